/*
 * Shows one article's web page and ties reading and sharing to the signed-in Parse user. initView
 * reads the "link", "article" and "history" extras into url, title_text, objId and history, loads
 * the page and registers a login broadcast receiver. checkUser runs on every onResume and on each
 * login broadcast. When the user is signed in, it hides the login prompt, saves a ViewArticle
 * record and POSTs a mission completion whose reply may clear a stored mission slot. share_btn
 * logs analytics and a ShareArticle record before opening the share panel, and onBackPressed picks
 * the next screen from history.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.module_mvc.library.LibraryActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.utils.user.LocalReceiver;
import com.solrotra.solrotra.dev2.widget.dialog.CompletedTaskDialog;
import com.solrotra.common.utils.LogUtils;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends BaseActivity {

    /**
     * history defaults to "home", so onBackPressed opens MainActivity unless the caller passed
     * "list"; url starts empty and is filled only from the "link" or "article" extras.
     */
    private String history = "home", url = "";
    private Article article;
    private boolean link = false;
    private RelativeLayout layout_login;
    private Button login_btn;
    protected MyGlobals myGlobals;
    @BindView(R.id.tv_title)
    TextView title;
    /**
     * Mission id sent as missionId in checkUser's request and compared against the "mission1" and
     * "mission2" preference slots when the reply arrives.
     */
    private static String mission_id = "YY21AeysA5";
    /**
     * Captured when the activity is constructed and refreshed by checkUser; share_btn reads this
     * field, not a fresh lookup, for its guest test.
     */
    private ParseUser user = ParseUser.getCurrentUser();
    /**
     * Created on the first signed-in checkUser and reused by later calls, so requests from
     * repeated resumes share one queue until onDestroy stops it.
     */
    private RequestQueue queue;
    /**
     * Both are set only in initView and then read by checkUser, share_btn and ZhugeStopTracking,
     * so they describe the page loaded at creation.
     */
    private String title_text = "";
    private String objId = "";
    /**
     * Reacts only when the broadcast carries a ParseUser under Config.SP_PARSE_USER; it then
     * re-runs checkUser so a login finished elsewhere updates this screen at once. An intent
     * without that extra changes nothing here.
     */
    private LocalReceiver receiver = new LocalReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);

            ParseUser parseUser = intent.getParcelableExtra(Config.SP_PARSE_USER);
            if (parseUser != null) {

                LogUtils.v("广播 登录成功用户(这里刷新用户信息)= " + parseUser.getObjectId());
                checkUser();

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        // Applies the orange status-bar colour before setContentView inflates the layout.
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_news);
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();

        // Only the presence of "link" is tested; the page address comes from the separate "url"
        // extra, the title is fixed and objId is cleared.
        if (intent.hasExtra("link")) {
            link = true;
            url = intent.getStringExtra("url");
            title_text = "文章";
            objId = "";
        }

        // Runs after the link branch, so when both extras are present the article's title, link
        // and id win. The id comes from getObjectId and falls back to getId when that is null.
        if (intent.hasExtra("article")) {
            article = intent.getParcelableExtra("article");
            title_text = article.getTitle();
            url = article.getLink();
            objId = article.getObjectId();
            if( objId == null)
                objId = article.getId();
        }

        if (intent.hasExtra("history")) {
            history = intent.getStringExtra("history");
        }
        login_btn = (Button) findViewById(R.id.login_btn);
        layout_login = (RelativeLayout) findViewById(R.id.layout_login);

        // The login button is wired by hand through listener, while the share icon is bound by
        // @OnClick.
        login_btn.setOnClickListener(listener);
        title.setText(title_text);

        WebView web = (WebView) findViewById(R.id.webview);
        web.setWebViewClient(new CustomWebViewClient());
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even an expired one,
        // and goes to the network only otherwise.
        web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(url);
        // 广播刷新用户
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app process
        // reach it; onDestroy unregisters the same instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * Counts the user as signed in only when the user is not anonymous and has a "Name" value;
     * otherwise it does nothing. Each signed-in call saves another ViewArticle record and sends
     * another request. For example, one resume followed by one login broadcast logs the article
     * twice.
     */
    private void checkUser() {

        user = ParseUser.getCurrentUser();
        // 更改登陆按钮显示
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            // 记录用户读取次数
            UserActivity userActivity = new UserActivity();
            userActivity.put("userId", ParseUser.getCurrentUser().getObjectId());
            userActivity.put("activityType", "ViewArticle");
            userActivity.put("activityName", objId);
            userActivity.saveInBackground();

            // INVISIBLE hides the login prompt but keeps its space in the layout.
            layout_login.setVisibility(View.INVISIBLE);

            // 完成新手任务
            try {
                if (queue == null)
                    queue = Volley.newRequestQueue(this);
                // The user id and mission id travel in the query string; the same user id and the
                // session token are also sent as headers in getHeaders.
                String URL = Config.serverUrl() + "/qzhv1.7/biz/userMission/add_userMission?" + "userId=" + ParseUser.getCurrentUser().getObjectId() + "&" + "missionId=" + mission_id;

                StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply is parsed only as a check: a body that is not JSON throws
                            // JSONException and skips the whole preference update.
                            JSONObject objectJsonObject = new JSONObject(response);

                            SharedPreferences sharedPreferences = getSharedPreferences("solrotra", 0);
                            // Acts only if this mission is stored in one of the two slots. It
                            // shows the completion dialog on the top activity, because the user
                            // may have left this screen by then. mission1 is checked first, so
                            // with mission1 = other and mission2 = mission_id only mission2 is
                            // cleared. mission_completed is then set to true.
                            if (sharedPreferences.getString("mission1", "").equals(mission_id) || sharedPreferences.getString("mission2", "").equals(mission_id)) {

                                new CompletedTaskDialog(ActivityUtils.getTopActivity()).show();

                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                if (sharedPreferences.getString("mission1", "").equals(mission_id))
                                    editor.putString("mission1", "");
                                else
                                    editor.putString("mission2", "");
                                editor.putBoolean("mission_completed", true);
                                // commit writes synchronously on the response thread before the
                                // callback returns.
                                editor.commit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server errors are only printed; there is no retry, and the
                        // login prompt stays hidden.
                        error.printStackTrace();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Headers carry the JSON content type and the Parse session token; the
                        // request sends no body.
                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/json; charset=UTF-8");
                        params.put("userId", ParseUser.getCurrentUser().getObjectId());
                        params.put("token", ParseUser.getCurrentUser().getSessionToken());
                        return params;
                    }
                };
                queue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Only the login button is routed here; the tracked event is recorded before the login
            // flow starts.
            if (view.getId() == R.id.login_btn) {
                myGlobals.track("B0101-触发登录流程", "登录入口", "图书馆详情页-登录按钮");
                myGlobals.userLogin();

            }
        }
    };

    /**
     * Uses the article's object id when an article was passed, otherwise objId; the analytics "期数"
     * property gets the current Date.
     */
    @OnClick(R.id.iv_right)
    public void share_btn() {
        // Reads article when present and falls back to objId for a screen opened with only a link.
        myGlobals.track("分享按钮", "分享按钮", "文章, " + (article != null ? article.getObjectId() : objId));
        // 分享文章
        try {
            JSONObject properties = new JSONObject();
            properties.put("来源", "文章");
            properties.put("ID", article != null ? article.getObjectId() : objId);
            properties.put("期数", new Date());

            ZhugeSDK.getInstance().track(this, "分享文章", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same signed-in test as checkUser, applied to the user field; an anonymous or nameless
        // user is recorded as "guest".
        String userId = "guest";
        if (!ParseAnonymousUtils.isLinked(user) && user.getString("Name") != null)
            userId = ParseUser.getCurrentUser().getObjectId();
        String activityName = article != null ? article.getObjectId() : objId;
        if( activityName == null)
            activityName = article.getId();
        UserActivity userActivity = new UserActivity();
        userActivity.put("userId", userId);
        userActivity.put("activityType", "ShareArticle");
        userActivity.put("activityName", activityName);
        userActivity.saveInBackground();

        // The shared card uses url, with title_text as both title and description; a thumbnail is
        // added only when an article was passed.
        UMWeb web = new UMWeb(url);
        web.setTitle(title_text);
        web.setDescription(title_text);
        if (article != null)
            web.setThumb(new UMImage(this, article.getImage()));
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .withMedia(web)
                .open();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checking here picks up a login done in another screen once the user returns.
        checkUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; stopping the queue ends its dispatch threads
        // for this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (queue != null)
            queue.stop();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then a new screen is opened: "list" starts
        // LibraryActivity, and any other value starts MainActivity with argument 0. The slide-out
        // animation applies in both cases.
        super.onBackPressed();

        if (history.equals("list")) {
            LibraryActivity.start(this);
            finish();
        } else {
            MainActivity.start(this, 0);
        }
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
        ZhugeStopTracking();
    }

    private void ZhugeStopTracking() {
        // Sent on every onPause, so each time the page leaves the foreground an end event is
        // recorded; it uses article.getId() rather than getObjectId.
        myGlobals.track("文章结束", "文章结束", article != null ? article.getId() : objId);
    }
}
