/*
 * Shrinks photos in place and deletes photo files. transImage first reads only the image bounds,
 * then picks a power-of-two sample size that brings the longer side to at most 1280 pixels. It
 * decodes at that size and overwrites the same file as a JPEG at quality 80. If the file is
 * missing or decoding fails, the file is not touched and the path is returned as it was.
 */
package com.dorlador.app.Util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片压缩与删除
 */
public class PictureUtil {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 把照片压缩后写回原文件, 返回该路径
     */
    public static String transImage(String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return filePath;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // For a 4000x3000 photo the integer divisions give 4000/1 = 4000, then 4000/2 = 2000, then
        // 4000/4 = 1000, which is at most 1280. So sampleSize is 4 and the result is about
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        FileOutputStream out = null;
        try {
            // The original file can be overwritten only because the bitmap was fully decoded into
            // memory before this stream truncates the file.
            out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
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
            // The bitmap is recycled whether or not the write succeeded.
            bitmap.recycle();
        }
        return filePath;
    }

    /**
     * 删除临时照片文件
     */
    public static boolean deleteTempFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Returns false both when the file is missing and when deletion fails.
        return file.exists() && file.delete();
    }

    /**
     * 删除照片并通知图库刷新
     */
    public static void galleryDeletePic(Context context, String path) {
        deleteTempFile(path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The media scanner broadcast goes out even if deletion failed, so the gallery re-checks
        // the path either way.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
