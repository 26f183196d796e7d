/*
 * Shows one recommended service's web page and lets a signed-in user start an enquiry about it.
 * onCreate reads url, title and service_id from the intent, enables JavaScript and DOM storage,
 * and loads the page through loadWebData, which switches msv between its error and content states.
 * The enquiry button sends anonymous or nameless users into the login flow and otherwise starts
 * ServiceEnquiryActivity for a result. onActivityResult shows a toast when that result carries
 * completed=true.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.utils.MultiStateViewUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;

public class ServiceRecommendationDetailsActivity extends BaseActivity {
  private WebView web_view;

  private Button
      enquiry_btn,
      refresh_btn;

  private RelativeLayout no_network;

  private String recommendation_url, title_text, service_id;

  private MyGlobals myGlobals;

  private MultiStateView msv;

  private View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.enquiry_btn:
          if (!NetworkUtils.isConnected()) {
            SolrotraToast.showMiddleToast("网络不给力啊", false);
          } else {
            myGlobals.track("C0304-点击【咨询】按钮", "服务ID", service_id);
            // Login is required when the current Parse user is anonymous or has no "Name" field.
            if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) ||
                ParseUser.getCurrentUser().getString("Name") == null) {
              myGlobals.track("B0101-触发登录流程", "登录入口", "推荐服务详情页-咨询按钮");
              myGlobals.userLogin();
            } else {
              Intent intent = new Intent(ServiceRecommendationDetailsActivity.this, ServiceEnquiryActivity.class);
              intent.putExtra("service_id", service_id);
              intent.putExtra("title", title_text);
              intent.putExtra("url", recommendation_url);
              // Uses request code 1; onActivityResult does not check the code, only the
              // "completed" extra.
              startActivityForResult(intent, 1);
            }
          }
          break;
        case R.id.refresh_btn:
          no_network.setVisibility(View.GONE);
          // Reloads directly, without the connectivity check and msv update that loadWebData
          // performs.
          web_view.loadUrl(recommendation_url);
          break;
      }
    }

  };

  @BindView(R.id.tv_title)
  TextView title;

  @Override
  protected void initView() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    myGlobals = new MyGlobals(ServiceRecommendationDetailsActivity.this);
    myGlobals.getDarkMode(getWindow(), "#FFFFFF");

    setContentView(R.layout.activity_service_recommendation_details);
    msv = findViewById(R.id.msv);
    MultiStateViewUtils.initMsv(msv, new MultiStateViewUtils.ErrorClickListener() {
      @Override public void onClick() {
        loadWebData(recommendation_url);
        LogUtils.d("点击按钮");
      }
    });

    web_view = findViewById(R.id.webview);
    enquiry_btn = findViewById(R.id.enquiry_btn);
    no_network = findViewById(R.id.no_network);
    refresh_btn = findViewById(R.id.refresh_btn);

    WebSettings settings = web_view.getSettings();
    settings.setDomStorageEnabled(true);
    settings.setJavaScriptEnabled(true);

    Intent intent = getIntent();

    // Without a "url" extra, recommendation_url stays null and nothing loads; a later msv retry
    // then shows the error state through loadWebData's empty check.
    if (intent.hasExtra("url")) {
      recommendation_url = intent.getStringExtra("url");
      loadWebData(recommendation_url);
    }
    if (intent.hasExtra("title")) {
      title_text = intent.getStringExtra("title");
      title.setText(title_text);
    }

    service_id = intent.getStringExtra("service_id");

    web_view.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d("DEBUG", "Web Error");
        no_network.setVisibility(View.VISIBLE);
        super.onReceivedError(view, errorCode, description, failingUrl);
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.d("DEBUG", "Web Error 2");
        no_network.setVisibility(View.VISIBLE);
        // Forwards to the older callback, so both error paths show no_network and reach the
        // default handling.
        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true stops the WebView from following links clicked inside the page, and
        // nothing else opens them.
        return true;
      }
    });

    enquiry_btn.setOnClickListener(listener);
    refresh_btn.setOnClickListener(listener);
  }

  /**
   * Shows the error state when offline, when the WebView is not yet set up, or when url is null or
   * empty. Otherwise it starts loading and shows the content state at once, before the page
   * finishes.
   */
  private void loadWebData(String url) {
    if (!NetworkUtils.isConnected() || web_view == null || TextUtils.isEmpty(url)) {
      MultiStateViewUtils.setErrorView(msv, null);
    } else {
      web_view.loadUrl(url);
      MultiStateViewUtils.setContentView(msv, null);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Relies on ServiceEnquiryActivity always finishing with a result intent; completed=false from
    // its back path shows nothing.
    if (data.hasExtra("completed") && data.getBooleanExtra("completed", false)) {
      SolrotraToast.showMiddleToast("提交成功", false);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

  }

  @Override
  protected void onResume() {
    super.onResume();

    myGlobals.track("C0303-进入【服务详情】页", "", "");
  }

  @Override
  protected void onPause() {
    super.onPause();

  }
}
