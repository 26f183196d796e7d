// Stand-in for Mob's SMSSDK (not served by any registry): getting a code asks the local server to issue one for the
// phone (POST /sms/send, field phone); submitting a code asks it to check phone and code (POST /sms/verify). The
// registered EventHandlers get each result on the main thread.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static void unregisterAllEventHandler() {
        HANDLERS.clear();
    }

    /** Asks the server to send a code to the phone. */
    public static void getVerificationCode(final String country, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> form = new LinkedHashMap<>();
                form.put("phone", phone);
                String error = LocalSmsServer.post("/sms/send", form);
                if (error == null) {
                    dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
                } else {
                    dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable(error));
                }
            }
        }, "SMSSDK-send").start();
    }

    /** Asks the server whether the code is the one it sent to the phone. */
    public static void submitVerificationCode(final String country, final String phone, final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> form = new LinkedHashMap<>();
                form.put("phone", phone);
                form.put("code", code);
                String error = LocalSmsServer.post("/sms/verify", form);
                if (error == null) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("country", country);
                    data.put("phone", phone);
                    dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
                } else {
                    dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable(error));
                }
            }
        }, "SMSSDK-verify").start();
    }

    private static void dispatch(final int event, final int result, final Object data) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : HANDLERS) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
