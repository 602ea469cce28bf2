/*
 * Turns a Uri from the camera, the gallery or a FileProvider into a real File that can be
 * uploaded. uriToFile tries three routes in order: a file-scheme Uri's own path, then the DATA
 * column a content provider may report when a file exists there, and otherwise a byte copy into
 * the app cache directory. getFPUriToPath wraps it and returns the path as a string.
 */
package com.valravex.mcs.widget.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把相机、相册和 FileProvider 给的 Uri 转成可以上传的文件
 */
public class FileUtils {

    /**
     * FileProvider 等 Uri 对应的文件路径
     */
    public static String getFPUriToPath(Context context, Uri uri) {
        File file = uriToFile(context, uri);
        // Returns an empty string rather than null when no file could be resolved.
        return file == null ? "" : file.getAbsolutePath();
    }

    /**
     * Uri 对应的文件：file 直接取路径，相册取它记录的路径，其余复制到缓存目录
     */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        // A provider without a DATA column may return null, return no row or throw, and each case
        // falls through to the copy below.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                // The recorded path is used only when a file exists at that path.
                if (path != null && new File(path).exists()) {
                    return new File(path);
                }
            }
        } catch (RuntimeException e) {
            // 没有路径列的 Uri，下面复制内容
        }
        // getLastPathSegment is already decoded, so getName keeps only the part after any slash in
        // it: a segment of a%2Fb.jpg becomes b.jpg.
        String name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        // The millisecond-timestamp prefix keeps two copies of the same name from overwriting each
        // other in the cache.
        File copy = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            // openInputStream can return null, and the method then returns null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            // Any read, write or permission failure yields null instead of a file.
            return null;
        }
        return copy;
    }
}
