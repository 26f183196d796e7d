/*
 * Shows the signed-in user's personality result, lets the user retake the quiz, and lets them
 * share a screenshot. getPersonality runs two background Parse queries. One counts how many of the
 * user's latest ten QuizResult records were created today and sets ready. The other finds the
 * user's Personality record, shows its image and builds a four-page ViewPager whose tab titles are
 * highlighted to match the current page. redo_btn polls every second until ready, then either
 * shows a short blocking dialog or starts QuizActivity. mHandler is shared by those delayed tasks
 * and is cleared in onDestroy.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev3.utils.BitmapUtil;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PersonalityTestResultActivity extends BaseActivity {

    private RelativeLayout rl1, rl2, main_layout;
    private ImageView personality_image;
    private TextView spec_tab_title;
    private TextView trend_tab_title;
    private TextView adv_tab_title;
    private TextView rec_tab_title;
    private ViewPager view_pager;
    /**
     * Set by directToRecommendation and read once, inside the Personality query callback. It only
     * takes effect if it is set before that callback runs.
     */
    private boolean direct= false;
    /**
     * Number of QuizResult records created on the current calendar day, out of at most ten
     * fetched. redo_btn blocks the retake when this exceeds nine, which after one query means all
     * ten fall on today.
     */
    private int test_count = 0;

    private Button start_quiz_btn;

    private QuizFragment.OnFragmentInteractionListener mListener;

    private PersonalityPagerAdapter personalityPagerAdapter;

    private ParseUser user;

    /**
     * personality holds the objectId of a Personality record, read from the user's "personality"
     * field. It is matched against getObjectId, not against a title.
     */
    private String personality = "",history = "";
    private MyGlobals myGlobals;

    /**
     * Becomes true once the QuizResult query returns, even when it fails. On failure test_count
     * stays 0, so the retake is allowed.
     */
    private boolean ready = false;

    /**
     * Captured when the activity is created, so "today" means the creation day. With the yyyyMMdd
     * pattern, two instants on the same local day format to the same eight-digit key.
     */
    private Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    /**
     * Carries the dialog auto-dismiss and the redo_btn retry. removeCallbacksAndMessages(null) in
     * onDestroy drops whichever of them is still pending.
     */
    private Handler mHandler = new Handler();

    /**
     * Assigned, and cleared again, by PersonalityTestResultActivity_ViewBinding, which also routes
     * its clicks to tv_share().
     */
    @BindView(R.id.tv_share)     TextView tv_share;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");

        // Paired with BusUtils.unregister in onDestroy.
        BusUtils.register(this);

        setContentView(R.layout.fragment_personality);

        main_layout = (RelativeLayout) findViewById(R.id.main_layout);

        if (ParseUser.getCurrentUser() != null) {
            user = ParseUser.getCurrentUser();
        }

        personality = user.getString("personality");

        view_pager = (ViewPager) findViewById(R.id.view_pager);
        personality_image = (ImageView) findViewById(R.id.image);
        spec_tab_title = (TextView) findViewById(R.id.spec_tab_title);
        trend_tab_title = (TextView) findViewById(R.id.trend_tab_title);
        adv_tab_title = (TextView) findViewById(R.id.adv_tab_title);
        rec_tab_title = (TextView) findViewById(R.id.rec_tab_title);
        // All four tab titles share one listener, which switches on the view id to choose a pager
        // page.
        spec_tab_title.setOnClickListener(listener);
        trend_tab_title.setOnClickListener(listener);
        adv_tab_title.setOnClickListener(listener);
        rec_tab_title.setOnClickListener(listener);

        // Runs last because both query callbacks write into the views looked up above.
        getPersonality();
    }

    /**
     * Makes the pager open on the recommendation page, index 3, once the Personality query
     * completes.
     */
    public void directToRecommendation() {
        direct = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops a pending dismiss or retry runnable from touching the dialog or starting
        // QuizActivity after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        BusUtils.unregister(this);
    }

    public void getPersonality() {
        // Re-read on every call, so the match below uses the user's current stored value.
        personality = user.getString("personality");

        // need to check if already passed 10 times
        ParseQuery<ParseObject> query = ParseQuery.getQuery("QuizResult");
        // Fetches only the user's ten newest QuizResult records. That caps test_count at ten per
        // call.
        query.setLimit(10);
        query.addDescendingOrder("createdAt");
        query.whereEqualTo("userId", user.getObjectId());
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> quizResults, ParseException e) {
                // Set before the error check, so an unreachable server does not leave redo_btn
                // polling forever.
                ready = true;
                if(e == null) {
                    for (ParseObject quizResult : quizResults) {
                        // Both the record's createdAt and the captured calendar time are formatted
                        // in the calendar's zone. The comparison is therefore by local calendar
                        // day, not by UTC day.
                        sdf.setTimeZone(calendar.getTimeZone());

                        if(sdf.format(quizResult.getCreatedAt()).equals(sdf.format(calendar.getTime()))){
                            test_count++;
                        }
                    }
                } else {
                    e.printStackTrace();
                }
            }
        });

        // Fetches Personality records unfiltered; the match against the user's id is done in the
        // loop below.
        ParseQuery<Personality> personality_query = Personality.getQuery();

        personality_query.findInBackground(new FindCallback<Personality>() {
            @Override
            public void done(List<Personality> queue_personalities, ParseException e) {
                if (e == null) {
                    if (queue_personalities.size() > 0) {
                        // If no objectId matches, this freshly constructed Personality stays
                        // selected. If several match, the last one wins.
                        Personality select_personality = new Personality();
                        for (Personality queue_personality : queue_personalities) {
                            if(queue_personality.getObjectId().equals(personality)) {
                                select_personality = queue_personality;
                            }
                        }

                        // Sixteen known titles map to images bundled as mipmaps. Any other title
                        // falls to the default branch, which loads the record's "image" field by
                        // URL with a placeholder.
                        switch (select_personality.getTitle()) {
                            case "赵敏":
                                Picasso.get().load(R.mipmap.zm_image).into(personality_image);
                                break;
                            case "吕布":
                                Picasso.get().load(R.mipmap.lub_image).into(personality_image);
                                break;
                            case "张三丰":
                                Picasso.get().load(R.mipmap.zsf_image).into(personality_image);
                                break;
                            case "花木兰":
                                Picasso.get().load(R.mipmap.hml_image).into(personality_image);
                                break;
                            case "武则天":
                                Picasso.get().load(R.mipmap.wzt_image).into(personality_image);
                                break;
                            case "孙悟空":
                                Picasso.get().load(R.mipmap.swk_image).into(personality_image);
                                break;
                            case "黄蓉":
                                Picasso.get().load(R.mipmap.hr_image).into(personality_image);
                                break;
                            case "韦小宝":
                                Picasso.get().load(R.mipmap.wxb_image).into(personality_image);
                                break;
                            case "小龙女":
                                Picasso.get().load(R.mipmap.xln_image).into(personality_image);
                                break;
                            case "刘备":
                                Picasso.get().load(R.mipmap.lb_image).into(personality_image);
                                break;
                            case "貂蝉":
                                Picasso.get().load(R.mipmap.dc_image).into(personality_image);
                                break;
                            case "李小龙":
                                Picasso.get().load(R.mipmap.lxl_image).into(personality_image);
                                break;
                            case "诸葛亮":
                                Picasso.get().load(R.mipmap.zgl_image).into(personality_image);
                                break;
                            case "杨过":
                                Picasso.get().load(R.mipmap.yg_image).into(personality_image);
                                break;
                            case "包青天":
                                Picasso.get().load(R.mipmap.bqt_image).into(personality_image);
                                break;
                            case "关羽":
                                Picasso.get().load(R.mipmap.gy_image).into(personality_image);
                                break;
                            default:
                                Picasso.get().load(select_personality.getString("image")).placeholder(R.mipmap.bg_solrotra_placeholder).into(personality_image);
                                break;
                        }
                        // The pager's pages are built from the chosen personality. The adapter is
                        // replaced each time this callback runs.
                        personalityPagerAdapter = new PersonalityPagerAdapter(getSupportFragmentManager(), select_personality);
                        view_pager.setAdapter(personalityPagerAdapter);

                        if (direct) {
                            // Index 3 is the recommendation page, the same index that
                            // rec_tab_title and onPageSelected use.
                            view_pager.setCurrentItem(3);

                            // The page-change listener is only added below, so this jump does not
                            // trigger it. The tab highlight has to be applied here by hand.
                            resetTabTitles();

                            rec_tab_title.setTextSize(20);
                            rec_tab_title.setTextColor(Color.parseColor("#FD922E"));
                        }

                        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                // Page indices 0 to 3 correspond to the spec, trend, advice and
                                // recommendation titles, in the same order as the click listener.
                                switch (i) {
                                    case 0:
                                        resetTabTitles();

                                        spec_tab_title.setTextSize(20);
                                        spec_tab_title.setTextColor(Color.parseColor("#FD922E"));
                                        break;
                                    case 1:
                                        resetTabTitles();

                                        trend_tab_title.setTextSize(20);
                                        trend_tab_title.setTextColor(Color.parseColor("#FD922E"));
                                        break;
                                    case 2:
                                        resetTabTitles();

                                        adv_tab_title.setTextSize(20);
                                        adv_tab_title.setTextColor(Color.parseColor("#FD922E"));
                                        break;
                                    case 3:
                                        resetTabTitles();

                                        rec_tab_title.setTextSize(20);
                                        rec_tab_title.setTextColor(Color.parseColor("#FD922E"));
                                        break;
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }
                } else {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns every tab title to grey at size 13, so the caller can then enlarge and colour
     * exactly one title.
     */
    private void resetTabTitles() {
        spec_tab_title.setTextColor(Color.parseColor("#9C9C9C"));
        trend_tab_title.setTextColor(Color.parseColor("#9C9C9C"));
        adv_tab_title.setTextColor(Color.parseColor("#9C9C9C"));
        rec_tab_title.setTextColor(Color.parseColor("#9C9C9C"));

        spec_tab_title.setTextSize(13);
        trend_tab_title.setTextSize(13);
        adv_tab_title.setTextSize(13);
        rec_tab_title.setTextSize(13);
    }


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.spec_tab_title:
                    // Smooth-scrolls the pager. The restyling of the titles then happens in
                    // onPageSelected, not here.
                    view_pager.setCurrentItem(0, true);
                    break;
                case R.id.trend_tab_title:
                    view_pager.setCurrentItem(1, true);
                    break;
                case R.id.adv_tab_title:
                    view_pager.setCurrentItem(2, true);
                    break;
                case R.id.rec_tab_title:
                    view_pager.setCurrentItem(3, true);
                    break;
            }
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share API so that a third-party share flow can
        // report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_share)
    public void tv_share(){
        myGlobals.track("K0501-点击测试结果【分享】按钮", "分享测试类型", "性格测试");
        // Hands the whole main_layout to BitmapUtil, so the captured image covers the full result
        // screen.
        BitmapUtil.getViewBitmap(this, main_layout);
    }

    public void savePicSuccToShare(Activity mShareActivity) {
        // Acts only when the caller passes an instance of this activity; any other activity is
        // ignored.
        if (mShareActivity instanceof PersonalityTestResultActivity) {
            // Expects the capture at share.jpg in the app's external files directory. If it is
            // missing, a toast is shown and no share panel opens.
            File shareImage = new File(getExternalFilesDir(null) + "/share.jpg");
            if (!shareImage.exists()) {
                Toast.makeText(this, "剪切失败", Toast.LENGTH_SHORT).show();
                return;
            }
            UMImage image = new UMImage(this, shareImage);
            // Opens a share panel limited to WeChat, WeChat Moments and Sina Weibo. The outcome of
            // each share is reported by toast.
            new ShareAction(this).withMedia(image)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Toast.makeText(PersonalityTestResultActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            Toast.makeText(PersonalityTestResultActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Toast.makeText(PersonalityTestResultActivity.this, "取消分享", Toast.LENGTH_LONG).show();
                        }
                    }).open();
        }
    }

    /**
     * Gates the retake on the daily count. Until the count query returns, the method re-schedules
     * itself every second.
     */
    @OnClick(R.id.tv_right)
    public void redo_btn() {
        if(ready) {
            // Example: if all ten fetched results were created today, test_count is 10, so the
            // dialog is shown instead of the quiz.
            if(test_count>9) {
                final Dialog d = new Dialog(this);
                d.setContentView(R.layout.dialog_simple_message);
                // The dialog can't be dismissed by tapping outside it; the runnable below closes
                // it.
                d.setCanceledOnTouchOutside(false);
                // A zero colour drawable makes the window background fully transparent, so only
                // the dialog layout is visible.
                d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                d.show();

                // Closes the dialog after 2000 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        d.dismiss();
                    }
                },2000);

            } else {
                myGlobals.track("重新性格测试测试", "重新性格测试测试", "");
                startActivity(new Intent(this, QuizActivity.class));
                overridePendingTransition(R.anim.from_right, R.anim.to_left);
            }
        } else {
            // Removes any retry already queued, so repeated taps while not ready leave exactly one
            // pending retry.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    redo_btn();
                }
            },1000);
        }
    }

}
