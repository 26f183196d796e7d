package com.solrotra.core.rxhttp.request.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A request that failed before the server's answer could be read: the cause and a code (the
 * HTTP status, or one of the negative codes below).
 */
public class ExceptionHandle extends Exception {

    /** No connection or timeout. */
    public static final int NETWORK_ERROR = -1;
    /** The answer was not the expected JSON. */
    public static final int PARSE_ERROR = -2;
    /** Anything else. */
    public static final int UNKNOWN = -3;

    private final int code;

    public ExceptionHandle(Throwable cause) {
        super(messageOf(cause), cause);
        this.code = codeOf(cause);
    }

    public int getCode() {
        return code;
    }

    private static int codeOf(Throwable e) {
        if (e instanceof HttpException) {
            return ((HttpException) e).code();
        } else if (e instanceof IOException) {
            return NETWORK_ERROR;
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return PARSE_ERROR;
        }
        return UNKNOWN;
    }

    private static String messageOf(Throwable e) {
        if (e instanceof HttpException) {
            return "HTTP " + ((HttpException) e).code();
        } else if (e instanceof IOException) {
            return "网络连接失败";
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return "数据解析错误";
        }
        return String.valueOf(e.getMessage());
    }
}
