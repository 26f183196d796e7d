/*
 * Downloads an image over HttpURLConnection and decodes the whole image to read its pixel width
 * and height, then scales the height in proportion to a target width. The network work blocks, so
 * on Android it has to run off the main thread. getImgH turns any failure into a height of 0;
 * getImgWH passes failures up to its caller.
 */
package com.solrotra.solrotra.dev2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.CloseUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片类
 */
public class TransformationUtils {
    /**
     * 给出图片地址和给定的宽度，返回等比例缩放后的图片高度
     * @param urlLandScape
     * @param width
     * @return
     */
    public static int getImgH(String urlLandScape, int width) {
        int h = 0;
        try {
            int[] ints = getImgWH(urlLandScape);
            // A zero width would cause division by zero, so that case keeps h at 0.
            if(ints.length==2 && ints[0]>0){
                // Integer arithmetic truncates: an 800x600 image at width 400 gives 600*400/800 =
                // 300. Multiplying before dividing keeps the precision.
                h = (ints[1] * width) / ints[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }

    /**
     * 根据图片网络地址获取该图片的宽和高，返回int数组
     */
    public static int[] getImgWH(String url) throws Exception {
        URL picUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
        conn.setDoInput(true);
        conn.connect();
        InputStream is = null;
        try {
            is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, and the size read on the next
            // line then throws; getImgH catches that and returns 0.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            int[] wh = new int[]{bitmap.getWidth(),bitmap.getHeight()};
            bitmap.recycle();
            return wh;
        } finally {
            // Runs on both success and failure, so the stream is closed and the connection
            // released either way.
            CloseUtils.closeIO(is);
            conn.disconnect();
        }
    }
}
