package com.solrotra.core.rxhttp.core.utils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds JSON request bodies.
 */
public class RequestBodyUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The object serialised by Gson as the body of a JSON request. */
    public static RequestBody requestBodyByJson(Object object) {
        return RequestBody.create(JSON, new Gson().toJson(object));
    }
}
