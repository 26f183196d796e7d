package com.solrotra.solrotra.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.solrotra.core.rxhttp.core.RxLife;
import com.solrotra.core.rxhttp.request.exception.ExceptionHandle;
import com.solrotra.solrotra.common.http.cache.SolrotraCache;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a SolrotraApi request and hands its answer to a callback on the main thread. The server
 * answers {"success": bool, "errorCode": int, "message": String, "data": ...}; data is read into
 * the type the callback names (ResponseSolrotra<OrderBean> reads an OrderBean). Requests are tied
 * to the RxLife of the screen that started them.
 */
public class BaseRequest {

    static final Gson GSON = new Gson();
    static final int CODE_OK = 200;

    /** The answer of one request, read off the main thread. */
    static final class Result<T> {
        int code;
        boolean success;
        String message;
        T data;
        String dataJson;
    }

    /** What every callback type is reduced to. */
    interface Handler<T> {
        void start();

        void result(Result<T> result);

        void error(ExceptionHandle e);
    }

    public static <T> void netBean(RxLife life, Observable<?> observable, final ResponseSolrotra<T> response) {
        run(life, observable, typeOf(response, ResponseSolrotra.class), new Handler<T>() {
            public void start() {
                response.onStart();
            }

            public void result(Result<T> r) {
                if (r.success) response.onSuccess(r.code, r.data);
                else response.onFailed(r.code, r.message);
            }

            public void error(ExceptionHandle e) {
                response.onFailed(e.getCode(), e.getMessage());
            }
        });
    }

    public static <T> void netBean(RxLife life, Observable<?> observable, final ResponseSuccess<T> response) {
        run(life, observable, typeOf(response, ResponseSuccess.class), new Handler<T>() {
            public void start() {
                response.onStart();
            }

            public void result(Result<T> r) {
                if (r.success) response.onSuccess(r.code, r.data);
                else response.onFailed(r.code, r.message);
            }

            public void error(ExceptionHandle e) {
                response.onFailed(e.getCode(), e.getMessage());
            }
        });
    }

    public static <T> void netBean(RxLife life, Observable<?> observable, final ResponseFinish<T> response) {
        run(life, observable, typeOf(response, ResponseFinish.class), finishHandler(response));
    }

    public static <T> void netBean(RxLife life, Observable<?> observable, final ResponseListener<T> response) {
        run(life, observable, typeOf(response, ResponseListener.class), new Handler<T>() {
            public void start() {
                response.onStart();
            }

            public void result(Result<T> r) {
                if (r.success) response.onSuccess(r.code, r.data);
                else response.onFailed(r.code, r.message);
                response.onFinish();
            }

            public void error(ExceptionHandle e) {
                response.onError(e);
                response.onFinish();
            }
        });
    }

    /** A request whose data is a list; the callback names the list type. */
    public static <T> void netList(RxLife life, Observable<?> observable, ResponseSolrotra<T> response) {
        netBean(life, observable, response);
    }

    /**
     * Unless refresh is set, first hands the data cached under cacheKey to the callback; then runs
     * the request, caches its data and hands it on. A failed request after cached data was shown
     * calls back no more.
     */
    public static <T> void cacheAndNetBean(RxLife life, Observable<?> observable, boolean refresh, String cacheKey,
                                           Class<?> clazz, ResponseFinish<T> response) {
        cacheAndNet(life, observable, refresh, cacheKey, clazz, response);
    }

    /** As cacheAndNetBean, for data that is a list of clazz. */
    public static <T> void cacheAndNetList(RxLife life, Observable<?> observable, boolean refresh, String cacheKey,
                                           Class<?> clazz, ResponseFinish<T> response) {
        cacheAndNet(life, observable, refresh, cacheKey,
                TypeToken.getParameterized(List.class, clazz).getType(), response);
    }

    @SuppressWarnings("unchecked")
    private static <T> void cacheAndNet(RxLife life, Observable<?> observable, boolean refresh, final String cacheKey,
                                        Type type, final ResponseFinish<T> response) {
        boolean shown = false;
        if (!refresh) {
            String json = SolrotraCache.get(cacheKey);
            if (json != null) {
                try {
                    T cached = GSON.fromJson(json, type);
                    response.onStart();
                    response.onFinish(CODE_OK, cached, "cache");
                    shown = true;
                } catch (RuntimeException ignored) {
                    // an unreadable cache is replaced by the answer below
                }
            }
        }
        final boolean cacheShown = shown;
        final Handler<T> handler = finishHandler(response);
        run(life, observable, type, new Handler<T>() {
            public void start() {
                if (!cacheShown) handler.start();
            }

            public void result(Result<T> r) {
                if (r.success && r.dataJson != null) {
                    SolrotraCache.put(cacheKey, r.dataJson);
                }
                if (r.success || !cacheShown) handler.result(r);
            }

            public void error(ExceptionHandle e) {
                if (!cacheShown) handler.error(e);
            }
        });
    }

    private static <T> Handler<T> finishHandler(final ResponseFinish<T> response) {
        return new Handler<T>() {
            public void start() {
                response.onStart();
            }

            public void result(Result<T> r) {
                response.onFinish(r.code, r.data, r.message);
            }

            public void error(ExceptionHandle e) {
                response.onFinish(e.getCode(), null, e.getMessage());
            }
        };
    }

    private static <T> void run(final RxLife life, Observable<?> observable, final Type type, final Handler<T> handler) {
        handler.start();
        final Disposable[] holder = new Disposable[1];
        Disposable d = observable
                .map(new Function<Object, Result<T>>() {
                    @Override
                    public Result<T> apply(Object body) {
                        return read(body, type);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<T>>() {
                    @Override
                    public void accept(Result<T> result) {
                        handler.result(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handler.error(new ExceptionHandle(throwable));
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        if (life != null && holder[0] != null) life.remove(holder[0]);
                    }
                });
        holder[0] = d;
        if (life != null && !d.isDisposed()) {
            life.add(d);
        }
    }

    /** Reads the envelope and its data. */
    @SuppressWarnings("unchecked")
    static <T> Result<T> read(Object body, Type type) {
        JsonObject json = body instanceof JsonObject ? (JsonObject) body : GSON.toJsonTree(body).getAsJsonObject();
        Result<T> r = new Result<>();
        r.code = json.has("errorCode") && !json.get("errorCode").isJsonNull()
                ? json.get("errorCode").getAsInt() : CODE_OK;
        r.success = json.has("success") && !json.get("success").isJsonNull()
                ? json.get("success").getAsBoolean() : r.code == CODE_OK;
        r.message = json.has("message") && !json.get("message").isJsonNull()
                ? json.get("message").getAsString() : "";
        JsonElement data = json.get("data");
        if (data != null && !data.isJsonNull()) {
            r.dataJson = data.toString();
            r.data = type == null ? (T) data : (T) GSON.fromJson(data, type);
        }
        return r;
    }

    /** The type argument the callback's class gives its callback type, or null if unknown. */
    static Type typeOf(Object callback, Class<?> callbackType) {
        Class<?> c = callback.getClass();
        while (c != null && c != Object.class) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == callbackType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
