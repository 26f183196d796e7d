package com.solrotra.solrotra.common.http.cache;

import com.blankj.utilcode.util.SPUtils;

/**
 * Keeps the last data of a request under its cache key (in memory and in the preferences file
 * "solrotra_cache"), so a screen can show it before the fresh answer arrives.
 */
public class SolrotraCache {

    private static final String SP_CACHE = "solrotra_cache";

    /** Keys of the caches whose data depends on the user. */
    public static class CacheKey {
        public static String GET_RECOMMEND_OCCUPATION(String userId) {
            return "qzhv1.7/getRecommendOccupation?userId=" + userId;
        }
    }

    private static final java.util.Map<String, String> MEMORY = new java.util.HashMap<>();

    /** The JSON stored under the key, or null. */
    public static synchronized String get(String key) {
        String json = MEMORY.get(key);
        if (json == null) {
            try {
                json = SPUtils.getInstance(SP_CACHE).getString(key, null);
            } catch (RuntimeException e) {
                json = null;
            }
            if (json != null) {
                MEMORY.put(key, json);
            }
        }
        return json;
    }

    public static synchronized void put(String key, String json) {
        MEMORY.put(key, json);
        try {
            SPUtils.getInstance(SP_CACHE).put(key, json);
        } catch (RuntimeException ignored) {
            // no preferences yet: the memory copy still serves this run
        }
    }
}
