/*
 * Shrinks an image file while decoding it and writes the result as a JPEG of quality 80 to a new
 * temporary file in the app's cache directory. saveFile relies on compressImage for the pixels.
 */
package cn.jalnofen.supplies.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：缩小到长边约 800 像素，保存为 JPEG
 */
public class FileCompressUtil {

    private static final int MAX_SIDE = 800;

    /**
     * 按采样率解码图片，使长边不超过约 800 像素
     */
    public static Bitmap compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int inSampleSize = 1;
        // Doubles the sample size until the long side fits. For 3000x2000, 3000 and then 1500
        // exceed 800 but 750 does not, so the factor is 4 and the bitmap is about 750x500.
        while (longSide / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把压缩后的图片以 JPEG 保存到缓存目录，返回该文件
     */
    public static File saveFile(String path, Context context) {
        Bitmap bitmap = compressImage(path);
        File file = null;
        FileOutputStream out = null;
        try {
            file = File.createTempFile("compress_", ".jpg", context.getCacheDir());
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
