/*
 * Shows a one-time, full-screen image guide during the splash flow and reports back when it is
 * done. SplashActivity starts it for a result. initView moves the skip button below the status bar
 * and fills the banner with six image pages. Both the skip button and the next button on the last
 * page call skipOrNext, which sets the result, saves "firsttime" as true so checkGuide won't show
 * the guide again, and finishes.
 */
package com.solrotra.solrotra.dev2.module_mvc.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.solrotra.solrotra.R;
import com.solrotra.common.utils.SizeUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends SGBaseActivity {

    @BindView(R.id.b_guide)
    Banner<GuideBean, GuideAdapter> b_guide;
    @BindView(R.id.cl_root)
    ConstraintLayout cl_root;

    @BindView(R.id.tv_skip)
    TextView tv_skip;

    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, GuideActivity.class), SplashActivity.REQUEST_CODE_GUIDE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The transparent status bar lets the banner draw beneath it, which is why initView later
        // adds the status bar height to the skip button's top margin.
        BarUtils.transparentStatusBar(this);

        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initView() {

        //手动增加statusbar的距离
        if (BarUtils.isStatusBarVisible(this)){
            // For example, at a density of 3 with a 72 px status bar, the margin is 36 + 72 = 108
            // px.
            int margin = SizeUtils.dp2px(getContext(), 12) + BarUtils.getStatusBarHeight();
            // Cloning the current constraints and reapplying them changes only the skip button's
            // top connection and leaves the rest of the layout as it is.
            ConstraintSet set = new ConstraintSet();
            set.clone(cl_root);
            set.connect(tv_skip.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin);
            set.applyTo(cl_root);
        }

        initAdapter();
    }

    private void initAdapter() {

        int[] images = new int[]{
                R.mipmap.splash_1,
                R.mipmap.splash_2,
                R.mipmap.splash_3,
                R.mipmap.splash_4,
                R.mipmap.splash_5,
                R.mipmap.splash_6
        };
        List<GuideBean> list = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            // Labels are built from the loop index, so they run from 0 to 5, one per image.
            list.add(new GuideBean(images[i], "第"+i));
        }

        GuideAdapter adapter = new GuideAdapter(list);
        adapter.setOnNextClickListener((adapter1, view, pos) -> {
            skipOrNext();
        });
        b_guide.setAdapter(adapter, false);
        b_guide.setBannerRound(SizeUtils.dp2px(getContext(),0));
        b_guide.setOnBannerListener(new OnBannerListener<GuideBean>() {
            @Override
            public void OnBannerClick(GuideBean guideBean, int position) {
                list.size();
            }
        });

    }

    @OnClick(R.id.tv_skip)
    public void tv_skip(View view) {
        skipOrNext();
    }

    private void skipOrNext(){
        // The Intent carries no extras; SplashActivity's onActivityResult ignores the result code
        // and re-runs checkGuide, which now reads the saved flag as true.
        setResult(SplashActivity.RESULT_CODE, new Intent());
        SPStaticUtils.put("firsttime", true);

        finish();
    }

}
