/*
 * Helpers for file paths: one takes the last "/"-separated segment of a path, and the others
 * delete a file or the contents of a directory tree.
 */
package obrelia.com.tool;

import java.io.File;

public class AdFileUtils {

    public static String getImgName(String path) {
        if (path == null || path.equals("")) {
            return "";
        }
        // Trailing empty segments are dropped by split, so "img/ad/x.png" and "img/ad/x.png/" both
        // yield "x.png".
        String[] parts = path.split("/");
        return parts[parts.length - 1];
    }


    /**
     * 删除文件
     */
    public static void deleteFile(String path) {
        File f = new File(path);
        deleteFile(f);
    }

    /**
     * 删除文件
     */
    public static void deleteFile(File f) {
        try {
            // On a directory, everything inside is removed but the directory itself stays; any
            // exception ends the walk silently.
            if (f.isDirectory()) {
                for (File sf : f.listFiles()) {
                    deleteFile(sf);
                    sf.delete();
                }
            } else {
                f.delete();
            }
        } catch (Exception e) {

        }
    }

}
