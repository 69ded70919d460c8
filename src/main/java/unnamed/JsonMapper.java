package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON text and back, through Gson.
 */
public class JsonMapper {

    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null text gives null.
     */
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
