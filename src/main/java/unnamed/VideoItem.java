package unnamed;

import java.util.Locale;

/**
 * A video of the MediaStore, with its duration and size made readable for a row.
 */
public class VideoItem {

    public String path;
    public String title;
    public String mimeType;
    public String thumbnailPath;
    private String time;
    private String size;

    /**
     * Takes MediaStore's DURATION, in milliseconds, as m:ss.
     */
    public void setTime(String durationMs) {
        long seconds = Long.parseLong(durationMs) / 1000;
        time = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public String getTime() {
        return time;
    }

    /**
     * Takes MediaStore's SIZE, in bytes, as KB below one MB and as MB from there.
     */
    public void setSize(String bytes) {
        double kb = Long.parseLong(bytes) / 1024.0;
        size = kb < 1024 ? String.format(Locale.US, "%.0f KB", kb) : String.format(Locale.US, "%.1f MB", kb / 1024);
    }

    public String getSize() {
        return size;
    }
}
