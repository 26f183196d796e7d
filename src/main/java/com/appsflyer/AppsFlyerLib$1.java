/*
 * Receives the outcome of deep-link resolution. On success it merges the resolved pairs into the
 * shared params map, caches the map as JSON under "deeplinkAttribution" and hands it to
 * AppsFlyerLib.access$8500. On error it caches and reports the failure only when an attribution
 * listener is set.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

final
        class AppsFlyerLib$1 implements DeepLinkResolver.DeepLinkListener {
    private AppsFlyerLib appsFlyerLib;
    private Map params;
    private WeakReference contextRef;

    AppsFlyerLib$1(AppsFlyerLib appsFlyerLib, Map parameter, WeakReference context) {
        this.appsFlyerLib = appsFlyerLib;
        this.params = parameter;
        this.contextRef = context;
    }

    @Override
    public final void onSuccess(Map<String, String> deepLinkParams) {
        Iterator keyIterator = deepLinkParams.keySet().iterator();

        while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            // Resolved values overwrite any existing entries that have the same key.
            this.params.put(key, deepLinkParams.get(key));
        }

        this.cacheDeepLinkData(this.params);
        AppsFlyerLib.access$8500(this.params);
    }

    @Override
    public final void onError(String s) {
        if(AppsFlyerLib.attributionListener != null) {
            this.cacheDeepLinkData(this.params);
            AppsFlyerLib.attributionListener.onAttributionFailure(s);
        }

    }

    private void cacheDeepLinkData(Map<String, String> deepLinkData) {
        // Caching is skipped once the context has been collected.
        if(this.contextRef.get() != null) {
            String deepLinkJsonStr = (new JSONObject(deepLinkData)).toString();
            AppsFlyerLib.access$8400((Context)this.contextRef.get(), "deeplinkAttribution", deepLinkJsonStr);
        }

    }
}
