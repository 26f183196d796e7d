// Stand-in for sms.verify's SmsVerifier (not served by any registry): like Mob's SMSSDK, getting a code asks the local
// server to issue one (POST /sms/send) and verifying posts phone and code (POST /sms/verify); the registered handlers
// get the results on the main thread.
package sms.verify;

import android.os.Handler;
import android.os.Looper;

import cn.smssdk.LocalSmsServer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmsVerifier {

    public static final int EVENT_SEND_CODE = 2;
    public static final int EVENT_VERIFY_CODE = 3;
    public static final int RESULT_SUCCESS = -1;
    public static final int RESULT_FAILURE = 0;

    private static final List<SmsEventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SmsVerifier() {
    }

    public static void registerHandler(SmsEventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    /** Drops every registered handler. */
    public static void release() {
        HANDLERS.clear();
    }

    public static void sendCode(String country, String phone) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("phone", phone);
        request(EVENT_SEND_CODE, "/sms/send", form, phone);
    }

    public static void verify(String country, String phone, String code) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("phone", phone);
        form.put("code", code);
        request(EVENT_VERIFY_CODE, "/sms/verify", form, phone);
    }

    private static void request(final int event, final String path, final Map<String, String> form,
                                final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = LocalSmsServer.post(path, form);
                final int result = error == null ? RESULT_SUCCESS : RESULT_FAILURE;
                final Object data = error == null ? phone : new Throwable(error);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        for (SmsEventHandler handler : HANDLERS) {
                            handler.onEvent(event, result, data);
                        }
                    }
                });
            }
        }, "SmsVerifier").start();
    }
}
