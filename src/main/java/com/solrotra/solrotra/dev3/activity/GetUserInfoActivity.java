/*
 * Collects three answers (role, gender and education level) through toggle buttons, then saves
 * them and leaves the screen. Each click handler flips its own flag and clears the other flags in
 * its group, so at most one choice per group stays selected. It then stores a string value or null
 * and calls checkNextBtnOverlay, which enables the next button only when all three strings are
 * non-empty. The origin extra, read in initView, sets the title, button label and tracking event.
 * In gotoNext_btn it also decides whether the screen goes straight to the main screen or hands the
 * values to updateUserInfo.
 */
package com.solrotra.solrotra.dev3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.solrotra.solrotra.ApplicationClass;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;

public class GetUserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;          //标题
    @BindView(R.id.parent_btn)
    ImageButton parent_btn;     // 家长
    @BindView(R.id.student_btn)
    ImageButton student_btn;    // 学生
    @BindView(R.id.parent_tick)
    ImageView parent_tick;      // 对号
    @BindView(R.id.student_tick)
    ImageView student_tick;

    @BindView(R.id.gender_male)
    Button gender_male;         //男性
    @BindView(R.id.gender_female)
    Button gender_female;       //女性

    @BindView(R.id.btn_middle)
    Button btn_middle;      // 初中
    @BindView(R.id.btn_height)
    Button btn_height;      // 高中
    @BindView(R.id.btn_college)
    Button btn_college;     // 大学
    @BindView(R.id.btn_graduate)
    Button btn_graduate;    // 已毕业

    @BindView(R.id.gotoNext_btn)
    Button gotoNext_btn;    //完成

    @BindView(R.id.next_btn_overlay)
    ImageView next_btn_overlay;     //透明蒙版

    @BindView(R.id.tv_edu_child)
    TextView tv_edu_child;      // 教育水平文字

    /**
     * Selection flags mirror the button states. Within each group (role, gender, education) at
     * most one is true, and a flag is true only while the matching string field below holds that
     * button's value.
     */
    private boolean isParent, isStudent;
    private boolean isMale, isFemale;
    private boolean isMiddle, isHeight, isCollege, isGraduate;

    /**
     * Each is null until chosen and is set back to null when its selected button is tapped again;
     * checkNextBtnOverlay treats null or empty as unanswered.
     */
    private String role;        // 角色
    private String gender;     //  性别
    private String edu_level; // 教育水平

    /**
     * Read from the launch intent; "闪屏页" and "others" are the only values initView and
     * gotoNext_btn act on.
     */
    private String origin;      // 触发来源


    /**
     * Launch helper. origin picks the screen's mode, while eventName and eventValue are only used
     * by the tracking call made when origin is "others".
     */
    public static void start(Context context, String origin, String eventName, String eventValue) {
        Intent starter = new Intent(context, GetUserInfoActivity.class);
        starter.putExtra("origin", origin);
        starter.putExtra("eventName", eventName);
        starter.putExtra("eventValue", eventValue);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_user_info);

        // Runs once while role, gender and edu_level are all still null, so the screen opens with
        // the overlay shown and the next button disabled.
        checkNextBtnOverlay();
    }

    @Override
    protected void initView() {

        // Read up front but only passed on to tracking in the "others" branch.
        String eventName = getIntent().getStringExtra("eventName");
        String eventValue = getIntent().getStringExtra("eventValue");

        // 判断跳转来源
        if (getIntent().hasExtra("origin")) {
            origin = getIntent().getStringExtra("origin");
        }

        // The comparison ignores case. An origin matching neither value leaves the title and
        // button text unchanged and sends no tracking event.
        if (origin.equalsIgnoreCase("闪屏页")) {
            tv_title.setText("欢迎来到千职鹤");
            gotoNext_btn.setText("进入首页");
            myGlobals.track("A0501-进入【完善资料页】", "", "");

        } else if (origin.equalsIgnoreCase("others")) {
            tv_title.setText("完善资料");
            gotoNext_btn.setText("完成");
            //事件统计
            myGlobals.track(eventName, "触发来源", eventValue);
        }
    }

    /**
     * 检查next按钮的状态：
     * 选项全部完成时next按钮状态可用
     * 选项没有选择完毕时next按钮状态不可用
     */
    private void checkNextBtnOverlay() {
        // TextUtils.isEmpty treats null and "" alike, so deselecting any group (which sets its
        // value to null) disables the button again.
        if (!TextUtils.isEmpty(role)
                && !TextUtils.isEmpty(gender)
                && !TextUtils.isEmpty(edu_level)) {
            // The overlay and the button's enabled state are always switched together, so the two
            // never disagree.
            next_btn_overlay.setVisibility(View.GONE);
            gotoNext_btn.setEnabled(true);
        } else {
            next_btn_overlay.setVisibility(View.VISIBLE);
            gotoNext_btn.setEnabled(false);
        }
    }

    @OnClick(R.id.parent_btn)
    public void parent_btn(View v) {

        // Selecting parent also repaints the student button as unselected and clears isStudent,
        // which keeps the role pair exclusive. Tapping parent while it is already selected only
        // clears the parent side and leaves role null.
        if (!isParent) {
            parent_btn.setBackground(getDrawable(R.mipmap.parent_light));
            student_btn.setBackground(getDrawable(R.mipmap.male_portrait));
            isParent = true;
            isStudent = false;
            role = "家长";
            parent_tick.setVisibility(View.VISIBLE);
        } else {
            parent_btn.setBackground(getDrawable(R.mipmap.parent_default));
            isParent = false;
            role = null;
            parent_tick.setVisibility(View.GONE);
        }
        //到选择家长情况下，教育水平显示为孩子的年级
        tv_edu_child.setText("您孩子的年级");

        // Hidden in both branches; because selecting parent always clears isStudent, the student
        // tick can never show beside a parent selection.
        student_tick.setVisibility(View.GONE);
        checkNextBtnOverlay();
        LogUtils.i("角色是：" + role);
    }

    @OnClick(R.id.student_btn)
    public void student_btn(View v) {

        // Mirrors parent_btn: selecting student repaints parent as default and clears isParent.
        // The education label below switches to the student wording on every tap, including a tap
        // that deselects.
        if (!isStudent) {
            student_btn.setBackground(getDrawable(R.mipmap.male_portrait_light));
            parent_btn.setBackground(getDrawable(R.mipmap.parent_default));
            isStudent = true;
            isParent = false;
            role = "学生";
            student_tick.setVisibility(View.VISIBLE);
        } else {
            student_btn.setBackground(getDrawable(R.mipmap.male_portrait));
            isStudent = false;
            role = null;
            student_tick.setVisibility(View.GONE);
        }
        //到选择学生身份下，教育水平显示为自己的年级
        tv_edu_child.setText("您的年级");

        // As in parent_btn, the other role's tick is hidden whichever branch ran.
        parent_tick.setVisibility(View.GONE);
        checkNextBtnOverlay();
        LogUtils.i("角色是：" + role);
    }

    @OnClick(R.id.gender_male)
    public void gender_male(View v) {
        // Male and female form an exclusive pair. Selecting one repaints the other as unselected,
        // clears its flag and sets gender to "M" or "F". For example, male, then female, then
        // female again gives "M", then "F" with isMale false, then null with the next button
        // disabled.
        if (!isMale) {
            gender_male.setBackground(getDrawable(R.drawable.shape_gender_selected));
            gender_female.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            gender_male.setTextColor(getResources().getColor(R.color.orange));
            gender_female.setTextColor(getResources().getColor(R.color.black_666666));
            isMale = true;
            isFemale = false;
            gender = "M";
        } else {
            gender_male.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            gender_male.setTextColor(getResources().getColor(R.color.black_666666));
            isMale = false;
            gender = null;
        }
        checkNextBtnOverlay();
        LogUtils.i("性别是：" + gender);
    }

    @OnClick(R.id.gender_female)
    public void gender_female(View v) {
        // Same toggle as gender_male with the two sides swapped.
        if (!isFemale) {
            gender_female.setBackground(getDrawable(R.drawable.shape_gender_selected));
            gender_male.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            gender_female.setTextColor(getResources().getColor(R.color.orange));
            gender_male.setTextColor(getResources().getColor(R.color.black_666666));
            isFemale = true;
            isMale = false;
            gender = "F";
        } else {
            gender_female.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            gender_female.setTextColor(getResources().getColor(R.color.black_666666));
            isFemale = false;
            gender = null;
        }
        checkNextBtnOverlay();
        LogUtils.i("性别是：" + gender);
    }

    @OnClick(R.id.btn_middle)
    public void btn_middle(View v) {
        // The four education buttons share one edu_level. Selecting this one resets the other
        // three to the unselected style and clears their flags, so only one stays highlighted;
        // tapping it again sets edu_level to null.
        if (!isMiddle) {
            btn_middle.setBackground(getDrawable(R.drawable.shape_gender_selected));
            btn_middle.setTextColor(getResources().getColor(R.color.orange));
            isMiddle = true;
            edu_level = "初中";

            btn_height.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_height.setTextColor(getResources().getColor(R.color.black_666666));
            isHeight = false;
            btn_college.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_college.setTextColor(getResources().getColor(R.color.black_666666));
            isCollege = false;
            btn_graduate.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_graduate.setTextColor(getResources().getColor(R.color.black_666666));
            isGraduate = false;
        } else {
            btn_middle.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_middle.setTextColor(getResources().getColor(R.color.black_666666));
            isMiddle = false;
            edu_level = null;
        }
        checkNextBtnOverlay();
        LogUtils.i("教育水平是：" + edu_level);
    }

    @OnClick(R.id.btn_height)
    public void btn_height(View v) {
        // Same pattern as btn_middle, storing "高中" and resetting the other three buttons.
        if (!isHeight) {
            btn_height.setBackground(getDrawable(R.drawable.shape_gender_selected));
            btn_height.setTextColor(getResources().getColor(R.color.orange));
            isHeight = true;
            edu_level = "高中";
            btn_middle.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_middle.setTextColor(getResources().getColor(R.color.black_666666));
            isMiddle = false;
            btn_college.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_college.setTextColor(getResources().getColor(R.color.black_666666));
            isCollege = false;
            btn_graduate.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_graduate.setTextColor(getResources().getColor(R.color.black_666666));
            isGraduate = false;
        } else {
            btn_height.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_height.setTextColor(getResources().getColor(R.color.black_666666));
            isHeight = false;
            edu_level = null;
        }
        checkNextBtnOverlay();
        LogUtils.i("教育水平是：" + edu_level);
    }

    @OnClick(R.id.btn_college)
    public void btn_college(View v) {
        // Same pattern as btn_middle, storing "大学" and resetting the other three buttons.
        if (!isCollege) {
            btn_college.setBackground(getDrawable(R.drawable.shape_gender_selected));
            btn_college.setTextColor(getResources().getColor(R.color.orange));
            isCollege = true;
            edu_level = "大学";
            btn_middle.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_middle.setTextColor(getResources().getColor(R.color.black_666666));
            isMiddle = false;
            btn_height.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_height.setTextColor(getResources().getColor(R.color.black_666666));
            isHeight = false;
            btn_graduate.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_graduate.setTextColor(getResources().getColor(R.color.black_666666));
            isGraduate = false;
        } else {
            btn_college.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_college.setTextColor(getResources().getColor(R.color.black_666666));
            isCollege = false;
            edu_level = null;
        }
        checkNextBtnOverlay();
        LogUtils.i("教育水平是：" + edu_level);
    }

    @OnClick(R.id.btn_graduate)
    public void btn_graduate(View v) {
        // Same pattern as btn_middle, storing "已毕业" and resetting the other three buttons.
        if (!isGraduate) {
            btn_graduate.setBackground(getDrawable(R.drawable.shape_gender_selected));
            btn_graduate.setTextColor(getResources().getColor(R.color.orange));
            isGraduate = true;
            edu_level = "已毕业";
            btn_middle.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_middle.setTextColor(getResources().getColor(R.color.black_666666));
            isMiddle = false;
            btn_height.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_height.setTextColor(getResources().getColor(R.color.black_666666));
            isHeight = false;
            btn_college.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_college.setTextColor(getResources().getColor(R.color.black_666666));
            isCollege = false;
        } else {
            btn_graduate.setBackground(getDrawable(R.drawable.shape_gender_unselected));
            btn_graduate.setTextColor(getResources().getColor(R.color.black_666666));
            isGraduate = false;
            edu_level = null;
        }
        checkNextBtnOverlay();
        LogUtils.i("教育水平是：" + edu_level);
    }

    @OnClick(R.id.gotoNext_btn)
    public void gotoNext_btn(View v) {

        //判断网络情况，有网络-更新数据；无网络-直接进入首页
        if (!NetworkUtils.isConnected()) {
            SolrotraToast.showMiddleToast("网络不给力啊", false);
            // Leaves without calling putUserInfo, so nothing chosen here is stored on the offline
            // path, whatever the origin.
            goToMain();
        } else {

            // Saves all three values locally before branching on origin, so they are stored even
            // when origin matches neither case.
            putUserInfo();

            if (origin.equalsIgnoreCase("闪屏页")) {
                // Records in SharedPreferences, under user_info_skip, that this step was
                // completed; only the splash-origin path sets it.
                SPStaticUtils.put("user_info_skip", true);
                myGlobals.track("A0502-点击【进入首页】按钮", "", "");
                goToMain();
            } else if (origin.equalsIgnoreCase("others")) {
                myGlobals.track("B0808-点击【完成】按钮", "", "");
                // This branch hands the three values to updateUserInfo instead of navigating
                // directly.
                updateUserInfo(gender, edu_level, role);
            }
        }
    }

    /**
     * Writes the current selections under keys ending in _SPLASH, regardless of origin.
     */
    private void putUserInfo() {
        // 把用户数据保存到SP
        SPStaticUtils.put("class_level_SPLASH", edu_level);
        SPStaticUtils.put("Gender_SPLASH", gender);
        SPStaticUtils.put("role_SPLASH", role);
    }

    /**
     * Calls closeActivites on the application, then starts MainActivity and finishes this activity
     * so it does not stay on the back stack.
     */
    private void goToMain() {
        ApplicationClass app = (ApplicationClass) getApplication();
        app.closeActivites();
        LogUtils.v("结果码= 200");
        MainActivity.start(this);
        finish();
    }
}
