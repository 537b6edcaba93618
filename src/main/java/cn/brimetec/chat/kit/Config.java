package cn.brimetec.chat.kit;

import android.content.Context;

import java.io.File;

/**
 * Where saved photos and downloaded files go: folders in the app's external files dir (internal
 * files dir when there is no external storage). WfcUIKit.init sets them.
 */
public class Config {
    public static String PHOTO_SAVE_DIR;
    public static String FILE_SAVE_DIR;

    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        PHOTO_SAVE_DIR = new File(base, "photo").getAbsolutePath();
        FILE_SAVE_DIR = new File(base, "file").getAbsolutePath();
    }
}
