/*
 * Builds the settings screen, where each row tap goes through one shared click listener and opens
 * another screen, a web page, a confirmation dialog or a share panel. onCreate sets the status-bar
 * color and reads the "notification" flag from the "solrotra" preferences. It then inflates and
 * wires the views through initVariables, captures the current Parse user and the cache directory,
 * and shows the cache size. When the display-mode screen returns (request code 1), the color is
 * set again and initVariables runs again so the new layout is rebound. Clearing the cache walks
 * the cache directory recursively with deleteDir and measures it with getDirSize.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.PointBean;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.web.WebActivity;
import com.solrotra.solrotra.dev3.activity.PermissionPageManagerActivity;
import com.solrotra.common.utils.LogUtils;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends BaseActivity {
    /**
     * Main-thread handler that dismisses the "cache cleared" dialog after a delay.
     */
    private Handler mHandler;
    /**
     * Holds the "notification" flag, which onCreate reads and checkListener writes.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String history = "";
    private MyGlobals myGlobals;
    private Switch notification_switch;
    private TextView cache_text;
    private Button logout_btn;
    private Dialog dialog;
    private RelativeLayout occupation_sort_btn, theme_select_btn, change_password_btn, feedback_btn, about_us_btn, terms_btn, privacy_btn, delete_account_btn, share_btn, permission_management_btn, clear_cache_btn;
    /**
     * Read once in onCreate, after initVariables; only the delete-account branch uses this
     * snapshot, while the feedback and share branches call ParseUser.getCurrentUser() again.
     */
    private ParseUser user;
    /**
     * Mirrors the stored flag; initVariables copies it into the switch, so it must be loaded
     * before initVariables runs.
     */
    private boolean notification = false;
    /**
     * Cache directory captured in onCreate and reused by onActivityResult to redisplay the size.
     */
    private File dir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        mHandler = new Handler();
        sp = this.getSharedPreferences("solrotra", MODE_PRIVATE);
        notification = sp.getBoolean("notification", Boolean.FALSE);
        initVariables();
        user = ParseUser.getCurrentUser();
        dir = getCacheDir();
        // The cast applies before the division, so the byte count becomes an int and is then
        // integer-divided: 5,242,880 bytes shows "5M", while 1,000,000 bytes shows "0M".
        cache_text.setText((int) getDirSize(dir) / (1024 * 1024) + "M");
    }

    /**
     * Inflates the layout and wires every view; it runs from onCreate and again after a theme
     * change, so each call replaces all view references and listeners with those of the fresh
     * layout.
     */
    private void initVariables() {
        setContentView(R.layout.activity_settings);
        notification_switch = findViewById(R.id.notification_switch);
        cache_text = findViewById(R.id.cache_size);
        clear_cache_btn = findViewById(R.id.clear_cache_btn);
        occupation_sort_btn = findViewById(R.id.occupation_sort_btn);
        theme_select_btn = findViewById(R.id.theme_select_btn);
        change_password_btn = findViewById(R.id.change_password_btn);
        share_btn = findViewById(R.id.share_btn);
        feedback_btn = findViewById(R.id.feedback_btn);
        about_us_btn = findViewById(R.id.about_us_btn);
        terms_btn = findViewById(R.id.terms_btn);
        privacy_btn = findViewById(R.id.privacy_btn);
        delete_account_btn = findViewById(R.id.delete_account_btn);
        permission_management_btn = findViewById(R.id.permission_management_btn);
        logout_btn = findViewById(R.id.logout_btn);
        // The listener is attached before setChecked below, so restoring the saved state can fire
        // checkListener, which only writes the same value back.
        notification_switch.setOnCheckedChangeListener(checkListener);
        clear_cache_btn.setOnClickListener(listener);
        occupation_sort_btn.setOnClickListener(listener);
        theme_select_btn.setOnClickListener(listener);
        change_password_btn.setOnClickListener(listener);
        feedback_btn.setOnClickListener(listener);
        about_us_btn.setOnClickListener(listener);
        terms_btn.setOnClickListener(listener);
        privacy_btn.setOnClickListener(listener);
        delete_account_btn.setOnClickListener(listener);
        permission_management_btn.setOnClickListener(listener);
        logout_btn.setOnClickListener(listener);
        share_btn.setOnClickListener(listener);
        notification_switch.setChecked(notification);
    }

    /**
     * A single listener serves every row and picks its branch by the clicked view's id; each
     * branch that opens a screen overwrites the shared intent field.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        Intent intent;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.clear_cache_btn:
                    clearCache();
                    break;
                case R.id.occupation_sort_btn:
                    intent = new Intent(SettingsActivity.this, OccupationSortingActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    break;
                case R.id.theme_select_btn:
                    intent = new Intent(SettingsActivity.this, SelectDisplayModeActivity.class);
                    // onActivityResult checks for request code 1 to re-theme and rebuild the
                    // layout.
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    break;
                case R.id.change_password_btn:
                    intent = new Intent(SettingsActivity.this, VerifyPhoneActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    break;
                case R.id.feedback_btn:
                    // Anonymous users, and users without a "Name" field, get the login flow
                    // instead of the feedback screen.
                    if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
                        myGlobals.userLogin();
                    } else {
                        intent = new Intent(SettingsActivity.this, FeedbackActivity.class);
                        // Tells the feedback screen it was opened from settings.
                        intent.putExtra("source", "settings");
                        startActivity(intent);
                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    }
                    break;
                case R.id.about_us_btn:
                    intent = new Intent(SettingsActivity.this, AboutUsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    break;
                case R.id.terms_btn:
                    // The page path is appended to the configured server URL; the privacy row
                    // follows the same pattern.
                    WebActivity.start(SettingsActivity.this,"用户协议",com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/terms.html");
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    break;
                case R.id.privacy_btn:
                    WebActivity.start(SettingsActivity.this,"隐私协议",com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/privacy.html");
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    break;
                case R.id.delete_account_btn:
                    // The "delete" flag on the user captured in onCreate decides whether the
                    // status page or the deletion form opens.
                    if (user.getBoolean("delete")) {
                        intent = new Intent(SettingsActivity.this, DeleteAccountStatusActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(SettingsActivity.this, DeleteAccountActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.permission_management_btn:
                    PermissionPageManagerActivity.startActivity(SettingsActivity.this);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    break;
                case R.id.logout_btn:
                    final Dialog logout_dialog = new Dialog(SettingsActivity.this);
                    logout_dialog.setContentView(R.layout.dialog_logout_confirm);
                    // Outside taps are ignored, so only the two buttons close this dialog.
                    logout_dialog.setCanceledOnTouchOutside(false);
                    Button dismissBtn = logout_dialog.findViewById(R.id.dismiss_btn);
                    Button confirmBtn = logout_dialog.findViewById(R.id.confirm_btn);
                    dismissBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logout_dialog.dismiss();
                        }
                    });
                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logs out through UserUtils, then removes this device's JPush alias
                            // before the UI is switched.
                            UserUtils.logout();
                            JPushInterface.deleteAlias(SettingsActivity.this, 0);
                            //处理退出登录逻辑
                            BusUtils.post("com.solrotra.solrotra.bus.dev2.module_mvc.main.HomeFragment");
                            // The path depends on whether MainActivity is still in the stack: an
                            // existing one is switched by a bus event, otherwise a new one is
                            // started with a left-to-right animation.
                            if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                                //切到首页
                                BusUtils.post("com.solrotra.solrotra.bus.home.index", new PointBean(0));
                                LogUtils.v("退出登录-不新建");
                            } else {
                                //新建MainActivity 并切到首页
                                Intent mainIntent = new Intent(SettingsActivity.this, MainActivity.class);
                                mainIntent.putExtra("target", 3);
                                startActivity(mainIntent);
                                overridePendingTransition(R.anim.from_left, R.anim.to_right);
                                LogUtils.v("退出登录-新建");
                            }
                            //关闭当前Activity
                            finish();

                            logout_dialog.dismiss();
                        }
                    });
                    logout_dialog.show();
                    break;
                case R.id.share_btn:
                    // Records the tap with three analytics sinks in turn: MyGlobals tracking, a
                    // Zhuge event carrying the source and the current time, and a UserActivity row
                    // saved in the background.
                    myGlobals.track("分享按钮", "分享按钮", "设定页面");

                    // Only the JSON puts can throw here; if one does, the Zhuge event is skipped
                    // but the share still goes ahead.
                    try {
                        JSONObject pro = new JSONObject();
                        pro.put("来源", "设定页面");
                        pro.put("期数", new Date());

                        ZhugeSDK.getInstance().track(SettingsActivity.this, "分享APP", pro);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UserActivity activity = new UserActivity();
                    activity.put("userId", ParseUser.getCurrentUser().getObjectId());
                    activity.put("activityType", "ShareApp");
                    activity.put("activityName", "SettingsPage");
                    activity.saveInBackground();

                    // The link and the thumbnail both come from the configured server; the panel
                    // offers only the three platforms listed below.
                    UMWeb web = new UMWeb(com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/product_download.html");
                    web.setTitle("推荐一款超级好用的职业规划App【星途】");
                    web.setDescription("星途是一个提供全面及准确的各种职业选择信息，帮助学生实现职业梦想的平台。");
                    web.setThumb(new UMImage(SettingsActivity.this, com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/images/logo.png"));
                    new ShareAction(SettingsActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA).withMedia(web).open();
                break;
            }
        }
    };

    /**
     * Only the notification switch uses this listener; commit writes the choice synchronously, and
     * the field is updated to match the stored value.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.notification_switch:
                    editor = sp.edit();
                    editor.putBoolean("notification", isChecked);
                    editor.commit();
                    notification = isChecked;
                    break;
            }
        }
    };

    /**
     * Runs on the main thread: shows a message dialog, deletes the cache tree, refreshes the size
     * label, then swaps in a tick dialog that mHandler dismisses after 2000 ms.
     */
    private void clearCache() {
        dialog = new Dialog(SettingsActivity.this);
        dialog.setContentView(R.layout.dialog_message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        try {
            File dir = getCacheDir();
            // The result of deleteDir is ignored; the label below shows whatever is left, and a
            // path that no longer exists measures 0.
            deleteDir(dir);
            cache_text.setText((int) getDirSize(dir) / (1024 * 1024) + "M");
            dialog.dismiss();
            dialog = null;
            dialog = new Dialog(SettingsActivity.this);
            dialog.setContentView(R.layout.dialog_message);
            dialog.setCanceledOnTouchOutside(false);
            ImageView dialog_image = dialog.findViewById(R.id.dialog_image);
            TextView dialog_text = dialog.findViewById(R.id.dialog_text);
            dialog_image.setImageResource(R.mipmap.icon_tick);
            dialog_text.setText(this.getResources().getString(R.string.text_clear_cache_completed));
            dialog.show();
            // The Runnable reads the dialog field when it fires, so it dismisses whichever dialog
            // the field holds at that moment.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty; this screen builds its views in initVariables instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the display-mode row starts a request with code 1.
        if (requestCode == 1) {
            myGlobals.getDarkMode(getWindow(), "#FC9131");
            initVariables();
            cache_text.setText((int) getDirSize(dir) / (1024 * 1024) + "M");
        }
    }

    /**
     * Deletes depth-first, because a directory can only be removed once it is empty. It returns
     * false at the first child that fails, leaving the later siblings in place, and also for null
     * or for a path that is neither a file nor a directory. Example: for cache/img/b.png, b.png is
     * deleted, then img, then cache itself.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
// 目录此时为空，可以删除
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Sums file lengths recursively; null or missing paths add 0, so an empty or deleted directory
     * reports 0.
     */
    private static long getDirSize(File dir) {
        long size = 0;
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                size += getDirSize(new File(dir, children[i]));
            }
            return size;
        } else if (dir != null && dir.isFile()) {
            return dir.length();
        } else {
            return 0;
        }
    }
}
