package Utility;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's folders on external storage and the images picked for a new video.
 */
public class Utils {

    public static String AppFolder = "BirthdayPhotoVideo";
    public static String VideoFolder = Environment.getExternalStorageDirectory().getPath() + File.separator + AppFolder + File.separator + "Video";

    public static ArrayList<Uri> Select_Image_Uri = new ArrayList<Uri>();
    public static ArrayList<Uri> Select_Image_Uri1 = new ArrayList<Uri>();

    /**
     * Deletes the folder with everything under it; true when it is gone.
     */
    public static boolean deleteDirectory(File path) {
        File[] files = path.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        return path.delete() || !path.exists();
    }

    /**
     * The paths of the video files directly in the folder; empty when there are none.
     */
    public static ArrayList<String> listAllVideo(String folder) {
        ArrayList<String> videos = new ArrayList<String>();
        File[] files = new File(folder).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4")) {
                    videos.add(file.getPath());
                }
            }
        }
        return videos;
    }
}
