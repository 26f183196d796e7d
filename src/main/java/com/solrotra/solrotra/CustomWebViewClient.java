package com.solrotra.solrotra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotra.common.utils.LogUtils;

import java.net.URISyntaxException;

/**
 * Keeps links of a page inside the WebView that shows it, instead of opening a browser.
 */
public class CustomWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return open(view, request.getUrl().toString());
    }

    /**
     * Web links open inside the WebView; other schemes (mail, phone, intent) go to a matching app.
     * Returns true: the load is handled here.
     */
    public static boolean open(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            view.loadUrl(url);
            return true;
        }
        try {
            Intent intent = "intent".equalsIgnoreCase(scheme)
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException | URISyntaxException e) {
            LogUtils.i("无法打开链接= " + url);
        }
        return true;
    }
}
