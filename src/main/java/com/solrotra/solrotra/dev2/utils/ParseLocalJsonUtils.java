/*
 * Reads a JSON file from assets into a string and deserializes it with Gson into the requested
 * class.
 */
package com.solrotra.solrotra.dev2.utils;

import android.content.Context;

import com.solrotra.common.utils.LogUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Describe:解析assets中的本地json
 */
public class ParseLocalJsonUtils {

    public static <T> T getBean(Context context, String fileName, Class<T> tClass) {
        T t = null;
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            String jsonString = stream2JsonString(inputStream);
            // Only IOException is caught, so a missing asset yields null while a Gson parse error
            // propagates to the caller.
            t = new Gson().fromJson(jsonString, tClass);
        } catch (IOException e) {
            LogUtils.d("解析本地Json出错= " + e);
            e.printStackTrace();
        }

        return t;
    }

    /**
     * 获取 json 转String
     * @param inputStream jsonInputStream
     * @return json String
     */
    private static String stream2JsonString(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder json = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are appended without their line breaks, which JSON does not need between
                // tokens.
                json.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs after a read error too, so the asset stream is released on every path; a
                // partial string is returned in that case.
                inputStream.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return json.toString();
    }
}
