/*
 * Produces small JPEG thumbnails of image files and copies image files into the device's shared
 * image collection. genThumbImgFile first reads only the image bounds, then decodes with a coarse
 * sample size, scales exactly and writes the result into the app cache dir. saveMedia2Album
 * inserts a media store row first and then streams the file bytes into it, removing the row if
 * copying fails.
 */
package cn.brimetec.chat.kit.third.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import cn.brimetec.chat.kit.ChatManagerHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image helpers: thumbnails for upload and saving into the system album.
 */
public class ImageUtils {
    /**
     * Target length in pixels of the thumbnail's longer side.
     */
    private static final int THUMB_SIZE = 320;

    /**
     * A JPEG copy of the image at path scaled to at most THUMB_SIZE on its longer side, in the cache dir; null if it cannot be read or written.
     */
    public static File genThumbImgFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: no pixels are allocated and only outWidth and outHeight are filled. A
        // file that is not an image leaves them non-positive, which the next check catches.
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        // Coarse reduction while decoding, which the decoder rounds down to a power of two. For
        // example, a 4000 px side gives 12, used as 8, so the image decodes at 500 px.
        options.inSampleSize = Math.max(1, longer / THUMB_SIZE);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Exact fit: 320 / 500 = 0.64 turns 500 px into 320. The cap at 1 keeps smaller images
        // from being enlarged, and each side stays at least 1 px.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // The timestamped name keeps successive thumbnails from overwriting each other unless they
        // are made in the same millisecond.
        File file = new File(ChatManagerHolder.gContext.getCacheDir(), "thumb_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copies the image file into the shared media store (the album).
     */
    public static void saveMedia2Album(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // Any name not ending in .png is recorded as JPEG.
        values.put(MediaStore.MediaColumns.MIME_TYPE, file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            // The media store refused the insert, so nothing was created and there is nothing to
            // undo.
            return;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Removes the row just inserted so no empty album entry is left behind.
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
