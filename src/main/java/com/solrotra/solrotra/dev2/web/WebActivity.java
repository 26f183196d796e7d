/*
 * Shows one web page in a WebView, with an optional action bar title and an empty state when no
 * address is given. Callers launch it through the start helpers, which put the address and title
 * into the intent. onCreate reads them back and sets the layout, and setView then runs once: from
 * the first onResume, or from the inflate callback when isAsync is true. setView waits 100 ms,
 * applies cache and script settings, loads the page, and switches the multi-state view to content
 * when loading finishes. onDestroy tears down the WebView and nulls the field, so a still-pending
 * load runnable returns early.
 */
package com.solrotra.solrotra.dev2.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import butterknife.BindView;

import com.solrotra.solrotra.CustomWebViewClient;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;

import java.io.File;

public class WebActivity extends BaseActivity {
    /**
     * 隐私协议链接
     */
    public static final String URL_PRIVACY = Config.serverUrl() + "/privacy.html";
    /**
     * 用户协议链接
     */
    public static final String URL_TERMS = Config.serverUrl() + "/terms.html";

    public static final String TITLE_PRIVACY = "隐私协议";
    public static final String TITLE_TERMS = "用户协议";

    /**
     * Intent extra keys written by the start overloads and read back in onCreate; an extra that is
     * left out arrives as null.
     */
    public static final String KEY_URL = "URL";
    public static final String KEY_TITLE = "TITLE";

    /**
     * Copied from the intent in onCreate. setView treats null the same as an empty string.
     */
    private String url;
    private String title;

    @BindView(R.id.ab)
    ActionBarSolrotra ab;
    @BindView(R.id.wv_)
    WebView wv_;
    @BindView(R.id.msv)
    MultiStateView msv;


    /**
     * Launches with no title, so the action bar keeps the text its layout gives it.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * 是否异步加载布局文件
     */
    private boolean isAsync = false;

    /**
     * Set true just before the first setView call from onResume and never reset for this activity
     * instance.
     */
    private boolean viewSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        title = intent.getStringExtra(KEY_TITLE);
        url = intent.getStringExtra(KEY_URL);
        LogUtils.v("Web页面打开= " + url);

        // With isAsync false, the layout is set here and setView waits for onResume. With it true,
        // setView runs from the inflate callback once the view is attached, and onResume never
        // calls it.
        if (!isAsync) {
            setContentView(R.layout.dev2_activity_web);
        } else {
            new AsyncLayoutInflater(this).inflate(R.layout.dev2_activity_web, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(View view, int resid, ViewGroup parent) {
                    setContentView(view);
                    setView();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In the synchronous path setView runs on the first resume only, so later resumes keep
        // the current page.
        if (!isAsync && !viewSet) {
            viewSet = true;
            setView();
        }
    }

    private void setView() {
        // A null or empty title leaves the action bar text unchanged.
        if (!TextUtils.isEmpty(title)) {
            ab.getTitleTextView().setText(title);
        }

        // The Handler is created on the calling thread, which is the UI thread for both callers,
        // so the runnable runs there about 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // onDestroy nulls wv_, so if the activity is destroyed inside the 100 ms window,
                // this returns instead of touching a destroyed WebView.
                if (wv_ == null) {
                    return;
                }
                // No address: show the multi-state view's empty layout and load nothing.
                if (TextUtils.isEmpty(url)) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    // Settings are applied before loadUrl, so the first request already uses this
                    // cache mode and has JavaScript enabled.
                    setSet(wv_);
                    wv_.loadUrl(url);
                    wv_.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Web links open inside this WebView; other schemes go to a matching
                            // app. Returning true tells it the load was handled here.
                            return CustomWebViewClient.open(view, url);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // This is the only place the state switches to CONTENT; if the page
                            // never finishes, the multi-state view keeps its earlier state.
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                        }
                    });
                }
            }
        }, 100);
    }

    /**
     * 设置显示属性
     */
    private void setSet(WebView wv_) {
        WebSettings webSettings = wv_.getSettings();
        // The cache lives in an H5 folder under the app's private files directory.
        String cacheDirPath = getFilesDir().getAbsolutePath() + File.separator + "H5";
        LogUtils.i("H5缓存路径= " + cacheDirPath);
        // Together with LOAD_CACHE_ELSE_NETWORK below, any cached copy is used before the network,
        // so an updated page can show an older version while the cache holds one.
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        //优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);//DOM储存API接口
        webSettings.setJavaScriptEnabled(true);//支持JS
    }


    /**
     * Empty: this activity does its setup in onCreate and setView.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        // clearCache(true) also removes the WebView's disk cache. wv_ is nulled before super so
        // the delayed runnable sees it gone.
        if (wv_ != null) {
            wv_.clearCache(true);
            wv_.clearHistory();
            wv_.destroy();
            wv_ = null;
        }
        super.onDestroy();
    }
}
