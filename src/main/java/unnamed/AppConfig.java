package unnamed;

import Utility.Utils;

public class AppConfig {

    /**
     * The app's folder under external storage, the same one as Utils.AppFolder.
     */
    public static final String appFolderName = Utils.AppFolder;
}
