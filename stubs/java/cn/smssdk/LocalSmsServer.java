// Part of the stand-in for Mob's SMSSDK (not served by any registry): the local server that issues and checks SMS
// codes in place of Mob's. It posts form fields to <server>/sms/send and <server>/sms/verify, where <server> is the
// app's setting (com.solrotra.solrotra.dev2.common.Config.serverUrl(), read reflectively) or http://127.0.0.1:1337.
package cn.smssdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public final class LocalSmsServer {

    private static final String DEFAULT_BASE = "http://127.0.0.1:1337";
    private static final String CONFIG_CLASS = "com.solrotra.solrotra.dev2.common.Config";

    private LocalSmsServer() {
    }

    /** The server's base URL, without a trailing slash. */
    public static String baseUrl() {
        String base = null;
        try {
            Method m = Class.forName(CONFIG_CLASS).getMethod("serverUrl");
            Object value = m.invoke(null);
            base = value == null ? null : value.toString();
        } catch (Exception ignored) {
            // the app has no such setting: use this machine
        }
        if (base == null || base.trim().isEmpty()) {
            base = DEFAULT_BASE;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /**
     * Posts the form to the path; returns null when the server accepts it (HTTP 2xx and no "success": false in its
     * JSON reply), else the failure as a JSON text {"status": code, "detail": text}, taken from the reply's
     * errorCode and message when it has them, else the HTTP status and body (status 0 when the server could not be
     * reached).
     */
    public static String post(String path, Map<String, String> form) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            String reply = read(code / 100 == 2 ? conn.getInputStream() : conn.getErrorStream());
            JSONObject json = null;
            try {
                json = new JSONObject(reply);
            } catch (Exception ignored) {
                // not a JSON reply: the HTTP status decides
            }
            if (code / 100 == 2 && (json == null || json.optBoolean("success", true))) {
                return null;
            }
            int status = code;
            String detail = reply;
            if (json != null) {
                status = json.optInt("errorCode", json.optInt("status", code));
                detail = json.optString("message", json.optString("detail", reply));
            }
            return failure(status, detail);
        } catch (Exception e) {
            return failure(0, "server unreachable: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String failure(int status, String detail) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("detail", detail);
        } catch (Exception ignored) {
            // put only fails on non-finite numbers
        }
        return json.toString();
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
