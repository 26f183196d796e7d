package com.solrotra.solrotra.dev2.common;

/**
 * App-wide constants, and the one setting that holds the server's address.
 */
public class Config {

    /** Preferences file shared by the login screens, the push receiver and SPStaticUtils. */
    public static final String SP_NAME = "solrotra";

    /** Intent extra that carries the current ParseUser to a screen. */
    public static final String SP_PARSE_USER = "parse_user";

    /** The server on this machine, used unless the system property below names another. */
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:1337";

    /** System property that points the app at another server, e.g. -Dsolrotra.server=http://host:1337 */
    public static final String SERVER_URL_PROPERTY = "solrotra.server";

    /**
     * Address of the server (scheme, host and port, no trailing slash) that every server address
     * of the app is pointed at: the REST API, the Parse server (at /parse) and the web pages.
     */
    public static String serverUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_SERVER_URL;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** The Parse server's URL, ending with a slash as the Parse SDK expects. */
    public static String parseServerUrl() {
        return serverUrl() + "/parse/";
    }
}
