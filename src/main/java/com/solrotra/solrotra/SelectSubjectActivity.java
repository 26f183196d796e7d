/*
 * Lets the user pick one first subject (physics or history), exactly two of four further subjects,
 * a province and a category, then opens SelectActivity with those choices as intent extras. The
 * selection lives in choice_1 and the 0/1 flags sub_1 to sub_4; one shared click listener updates
 * them, and checkSub greys out further subjects and enables searching only when the picks are
 * complete. onResume reloads the past-search list through a Volley request and the remaining-tries
 * count through BaseRequest. A search runs only when tries_count is positive or isMember is set;
 * otherwise guests are sent to login and signed-in non-members get a membership dialog. initView
 * starts the province fetch, and the province picker waits on the gettingProvince flag until that
 * fetch ends.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev1.entity.CourseSelectionProvinceBean;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.SelectionCountBean;
import com.solrotra.solrotra.dev2.module_mvc.screen.SelectActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.core.rxhttp.core.RxLife;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSubjectActivity extends BaseActivity {
    private MyGlobals myGlobals;
    private ImageButton plus_btn;
    private Button search_btn, refresh_btn;
    private ImageView search_btn_overlay;
    private View chemistry_overlay, biology_overlay, politics_overlay, geography_overlay;
    private View chemistry_btn_overlay, biology_btn_overlay, politics_btn_overlay, geography_btn_overlay;
    private TextView physics_text, history_text;
    private TextView number_of_tries;
    private RelativeLayout physics_btn, history_btn;
    private RelativeLayout chemistry_btn, biology_btn, politics_btn, geography_btn;
    private RelativeLayout tries_layout, network_layout;
    private LinearLayout history_list;

    /**
     * First-subject choice: 0 means none picked, 1 physics, 2 history. setIntent_ turns 1 and 2
     * into subject names and leaves an empty string for 0, which gotoSelectIntent rejects by
     * returning null.
     */
    private int choice_1 = 0;
    /**
     * Picked flags for chemistry, biology, politics and geography, in that order. The listener
     * only stores 0 or 1 here, so their sum is the number of further subjects picked, and it never
     * lets that sum go past 2.
     */
    private int sub_1 = 0, sub_2 = 0, sub_3 = 0, sub_4 = 0;
    /**
     * Remaining searches as reported by the server. getNumberOfTries fetches it only for signed-in
     * non-members, so for guests and members it stays 0 and isMember decides instead.
     */
    private int tries_count = 0;
    /**
     * Shared by the refresh spinner and by showToastDialog. The history request callbacks and
     * dismissDialog close whatever dialog it holds at that moment.
     */
    private Dialog download_dialog;
    private boolean physics = false;
    private boolean history = false;
    private boolean chemistry = false;
    private boolean biology = false;
    private boolean politics = false;
    private boolean geography = false;

    /**
     * Set by getNumberOfTries from the membershipExpiration date. When true, both the search
     * button and history rows skip the tries check.
     */
    private boolean isMember = false;
    /**
     * typedValue holds the theme attribute bgColor15 and is used by its resourceId as the
     * background of the unselected first-subject button; typedValue2 holds txtColor32 and is used
     * by its data field as that button's text color.
     */
    private TypedValue typedValue;
    private TypedValue typedValue2;

    private RequestQueue historyRequestQueue;
    private RequestQueue triesRequestQueue;
    /**
     * Content strings of the history rows shown so far. It is used to drop duplicates and to cap
     * the list at six rows, and it is rebuilt on each getSubjectHistory call.
     */
    private List<String> search_name_history_list;

    private RelativeLayout rl_sub_;
    private RelativeLayout rl_sub_2;
    private TextView tv_profession_type;

    /**
     * Category labels for the rl_sub_ picker, with index 0 meaning no restriction. The picker runs
     * from 1 to 13, so value v maps to SUB_SUBJECTS[v - 1]; for example, value 3 gives "经济学".
     */
    public static String[] SUB_SUBJECTS = {"不限", "哲学", "经济学", "法学", "教育学", "文学",
            "历史学", "理学", "工学", "农学", "医学", "管理学", "艺术学"};
    /**
     * Injected through the BindView annotation instead of findViewById, so it exists only after
     * the binding runs. provinceClick is wired to this view the same way, through OnClick.
     */
    @BindView(R.id.tv_province)
    TextView tv_province;

    /**
     * Starts empty and is replaced only when getProvince gets status 200 with a non-null bean.
     * While it is empty, provinceClick starts a new fetch instead of opening the picker.
     */
    private String[] provinces = {};
    /**
     * Starts true, so taps that come before the first province response show the loading toast
     * instead of an empty picker.
     */
    private boolean gettingProvince = true;
    /**
     * Created in onCreate, passed to the BaseRequest.netBean calls made here, and destroyed in
     * onDestroy.
     */
    protected RxLife mRxLife;

    @Override
    protected void onDestroy() {
        // The null check means onDestroy does not rely on onCreate having reached RxLife.create.
        if (mRxLife != null) {
            mRxLife.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any request is made, because getProvince and getNumberOfTries both pass
        // it to BaseRequest.
        mRxLife = RxLife.create();
        myGlobals = new MyGlobals(SelectSubjectActivity.this);
        myGlobals.getDarkMode(getWindow(), "#FFFFFF");

        setContentView(R.layout.activity_select_subject);

        // Both theme values are resolved once here. The listener reuses them each time it resets
        // the first-subject button that was not chosen.
        typedValue = new TypedValue();
        typedValue2 = new TypedValue();
        getTheme().resolveAttribute(R.attr.bgColor15, typedValue, true);
        getTheme().resolveAttribute(R.attr.txtColor32, typedValue2, true);


        rl_sub_ = (RelativeLayout) findViewById(R.id.rl_sub_);
        tv_profession_type = (TextView) findViewById(R.id.tv_profession_type);
        // The category row shares the activity-wide listener; its rl_sub_ case opens the category
        // picker.
        rl_sub_.setOnClickListener(listener);

        physics_btn = (RelativeLayout) findViewById(R.id.physics_btn);
        history_btn = (RelativeLayout) findViewById(R.id.history_btn);
        chemistry_btn = (RelativeLayout) findViewById(R.id.chemistry_btn);
        biology_btn = (RelativeLayout) findViewById(R.id.biology_btn);
        politics_btn = (RelativeLayout) findViewById(R.id.politics_btn);
        geography_btn = (RelativeLayout) findViewById(R.id.geography_btn);
        tries_layout = (RelativeLayout) findViewById(R.id.tries_layout);
        network_layout = (RelativeLayout) findViewById(R.id.network_layout);
        history_list = (LinearLayout) findViewById(R.id.history_list);
        search_btn_overlay = (ImageView) findViewById(R.id.search_btn_overlay);
        physics_text = (TextView) findViewById(R.id.physics_text);
        history_text = (TextView) findViewById(R.id.history_text);
        number_of_tries = (TextView) findViewById(R.id.number_of_tries);
        chemistry_overlay = findViewById(R.id.chemistry_overlay);
        biology_overlay = findViewById(R.id.biology_overlay);
        politics_overlay = findViewById(R.id.politics_overlay);
        geography_overlay = findViewById(R.id.geography_overlay);
        chemistry_btn_overlay = findViewById(R.id.chemistry_btn_overlay);
        biology_btn_overlay = findViewById(R.id.biology_btn_overlay);
        politics_btn_overlay = findViewById(R.id.politics_btn_overlay);
        geography_btn_overlay = findViewById(R.id.geography_btn_overlay);

        plus_btn = (ImageButton) findViewById(R.id.plus_btn);
        search_btn = (Button) findViewById(R.id.search_btn);

        refresh_btn = (Button) findViewById(R.id.refresh_btn);

        // All nine views send their clicks to the same listener, which dispatches on the view id.
        physics_btn.setOnClickListener(listener);
        history_btn.setOnClickListener(listener);
        chemistry_btn.setOnClickListener(listener);
        biology_btn.setOnClickListener(listener);
        politics_btn.setOnClickListener(listener);
        geography_btn.setOnClickListener(listener);
        search_btn.setOnClickListener(listener);
        plus_btn.setOnClickListener(listener);
        refresh_btn.setOnClickListener(listener);
    }

    @Override
    protected void initView() {
        // Provinces are fetched here and not in onResume, so they are not fetched again on every
        // resume. A retry happens only from provinceClick, when the list is still empty.
        getProvince();
    }

    /**
     * Static helper that calls getCourseSelectionCount with the current user's session token and
     * object id (the id passed twice). It only logs the returned flag and changes no field of this
     * activity.
     */
    public static void subtractCount(RxLife mRxLife) {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getCourseSelectionCount(
                ParseUser.getCurrentUser().getSessionToken(),
                ParseUser.getCurrentUser().getObjectId(),
                ParseUser.getCurrentUser().getObjectId()
        ), new ResponseSuccess<SelectionCountBean>() {
            @Override
            public void onSuccess(int status, SelectionCountBean selectionCountBean) {
                LogUtils.w("开始减掉一次，(剩下)选科次数= " + selectionCountBean.isCheckUserCourseSelectionCount());

            }
        });
    }

    private void getNumberOfTries() {
        // Only signed-in users that are not anonymous and have a Name go further. For anyone else,
        // neither branch runs, tries_count and isMember keep their values, and the search button
        // then sends the user to login.
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            // An expiration later than now counts as membership. For example, an expiration of
            // tomorrow hides the tries layout and skips the count request.
            if (ParseUser.getCurrentUser().getDate("membershipExpiration").after(new Date())) {
                tries_layout.setVisibility(View.GONE);
                isMember = true;
            } else {
                isMember = false;
                // Non-members fetch their count asynchronously, so number_of_tries and tries_count
                // change only when the callback runs.
                BaseRequest.netBean(mRxLife,
                        SolrotraApi.api().getUserCourseCount(
                                ParseUser.getCurrentUser().getSessionToken(),
                                ParseUser.getCurrentUser().getObjectId(),
                                ParseUser.getCurrentUser().getObjectId()
                        ),
                        new ResponseSuccess<SelectionCountBean>() {
                            @Override
                            public void onSuccess(int statusCode, SelectionCountBean selectionCountBean) {
                                // A null bean is treated as zero tries. The label then shows 0 and
                                // the search button leads to the membership dialog.
                                if (selectionCountBean != null) {
                                    LogUtils.d("选科次数= " + selectionCountBean.getCourseCount());
                                    tries_count = selectionCountBean.getCourseCount();
                                } else {
                                    LogUtils.d("选科次数= " + selectionCountBean);
                                    tries_count = 0;
                                }
                                number_of_tries.setText(String.valueOf(tries_count));
                            }

                        });
            }
        }
    }

    /**
     * 从服务器获取可选省份
     */
    private void getProvince() {
        // Set before the request, so a tap on the province shows the loading toast instead of
        // starting a second fetch while this one is pending.
        gettingProvince = true;
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getCourseSelectionProvince(), new ResponseSolrotra<CourseSelectionProvinceBean>() {

            @Override
            public void onSuccess(int statusCode, CourseSelectionProvinceBean courseSelectionProvinceBean) {
                // Cleared before the status check, so a non-200 status or a null bean also ends
                // the loading state and leaves provinces as it was.
                gettingProvince = false;
                if (statusCode == 200 && courseSelectionProvinceBean != null) {
                    provinces = courseSelectionProvinceBean.getProvince();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(int statusCode, String errorMsg) {
                // The flag is cleared on failure too; provinces keeps its previous value, and while
                // it is still empty a tap on the province asks again instead of opening the picker.
                gettingProvince = false;
            }
        });
    }

    /**
     * Rebuilds the past-search list from the server each time it is called, from onResume and from
     * the refresh button. It sends a Volley POST with userId in the query and userId and token
     * headers. It expects JSON with a boolean "success" and a "data" array of objects holding
     * "content". Each distinct content string, up to six, becomes a row, and tapping a row repeats
     * that search.
     */
    private void getSubjectHistory() {
        // The old rows are removed before the request goes out, so the list stays empty until the
        // response arrives, and it stays empty if the request fails.
        history_list.removeAllViews();
        search_name_history_list = new ArrayList<>();
        try {
            // The queue is created on first use and reused by later refreshes.
            if (historyRequestQueue == null) {
                historyRequestQueue = Volley.newRequestQueue(this);
            }

            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/choice/getChoiceList?userId=" + ParseUser.getCurrentUser().getObjectId();

            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The error layout is hidden and the refresh dialog is closed before
                        // parsing, so both happen even when the JSON fails to parse.
                        network_layout.setVisibility(View.GONE);
                        if (download_dialog != null)
                            download_dialog.dismiss();

                        JSONObject res = new JSONObject(response);
                        if (res.getBoolean("success")) {
                            JSONArray array = res.getJSONArray("data");
                            for (int a = 0; a < array.length(); a++) {
                                JSONObject object = array.getJSONObject(a);
                                String search_name = object.getString("content");
                                // Duplicates are skipped, and once six distinct entries are shown,
                                // the remaining array items are still looped over but ignored.
                                if (!search_name_history_list.contains(search_name) && search_name_history_list.size() < 6) {
                                    // 按固定位置截取首选科目和两门再选科目
                                    String first_choice = search_name.substring(0, 2);
                                    // The names are read as two-character fields at offsets 0..1,
                                    // 3..4 and 6..7, so the characters at offsets 2 and 5 are
                                    // skipped.
                                    String second_choice = search_name.substring(3, 5);
                                    String third_choice = search_name.substring(6, 8);
                                    search_name_history_list.add(search_name);
                                    View view = getLayoutInflater().inflate(R.layout.item_subject_history, null);
                                    TextView subject_text = (TextView) view.findViewById(R.id.subject_selection);
                                    // The row shows the content without its last character.
                                    subject_text.setText(search_name.substring(0, search_name.length() - 1));
                                    history_list.addView(view);
                                    // Each row's listener captures the three names read for that
                                    // row and reads tries_count and isMember when tapped, not when
                                    // the list was built.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myGlobals.track("C0405-点击历史记录列表", "", "");

                                            // This is the same gate as the search button, but
                                            // without the guest check: a user with no tries and no
                                            // membership gets the membership dialog here.
                                            if (tries_count <= 0 && !isMember) {
                                                final Dialog confirm_dialog = new Dialog(SelectSubjectActivity.this);
                                                confirm_dialog.setContentView(R.layout.dialog_confirm);
                                                confirm_dialog.setCanceledOnTouchOutside(false);
                                                confirm_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                                                TextView dialog_title = (TextView) confirm_dialog.findViewById(R.id.dialog_title);
                                                TextView dialog_text = (TextView) confirm_dialog.findViewById(R.id.dialog_text);
                                                Button confirm_btn = (Button) confirm_dialog.findViewById(R.id.confirm_btn);
                                                Button dismiss_btn = (Button) confirm_dialog.findViewById(R.id.dismiss_btn);

                                                dialog_title.setText("剩余选科次数为 0");
                                                dialog_text.setText("开通会员即可不限次数查询");

                                                confirm_btn.setText("立即开通");
                                                dismiss_btn.setText("取消");

                                                confirm_btn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(SelectSubjectActivity.this, MemberActivity.class);
                                                        startActivity(intent);
                                                        confirm_dialog.dismiss();
                                                    }
                                                });

                                                dismiss_btn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        confirm_dialog.dismiss();
                                                    }
                                                });
                                                confirm_dialog.show();
                                            } else {
                                                Intent intent = new Intent(SelectSubjectActivity.this, SelectActivity.class);
                                                // Each of the six subjects gets a boolean extra.
                                                // Physics and history come from the first name only;
                                                // each further subject is true when either the
                                                // second or the third name matches it.
                                                if (first_choice.equals("物理")) {
                                                    intent.putExtra("physics", true);
                                                } else {
                                                    intent.putExtra("physics", false);
                                                }
                                                if (first_choice.equals("历史")) {
                                                    intent.putExtra("history", true);
                                                } else {
                                                    intent.putExtra("history", false);
                                                }
                                                if (second_choice.equals("化学") || third_choice.equals("化学")) {
                                                    intent.putExtra("chemistry", true);
                                                } else {
                                                    intent.putExtra("chemistry", false);
                                                }
                                                if (second_choice.equals("生物") || third_choice.equals("生物")) {
                                                    intent.putExtra("biology", true);
                                                } else {
                                                    intent.putExtra("biology", false);
                                                }
                                                if (second_choice.equals("政治") || third_choice.equals("政治")) {
                                                    intent.putExtra("politics", true);
                                                } else {
                                                    intent.putExtra("politics", false);
                                                }
                                                if (second_choice.equals("地理") || third_choice.equals("地理")) {
                                                    intent.putExtra("geography", true);
                                                } else {
                                                    intent.putExtra("geography", false);
                                                }

                                                // gotoSelectIntent adds the three names as string
                                                // extras, or returns null when one of them is empty,
                                                // in which case the toast is shown and nothing is
                                                // started.
                                                intent = gotoSelectIntent(intent, first_choice, second_choice, third_choice);
                                                if (intent == null) {
                                                    SolrotraToast.showMiddleToast("请检查选择科目", false);
                                                    return;
                                                }

                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure, the network error layout is shown in place of the list, and any
                    // refresh spinner is closed.
                    error.printStackTrace();
                    network_layout.setVisibility(View.VISIBLE);
                    if (download_dialog != null)
                        download_dialog.dismiss();
                }
            }) {
                // The headers are built when Volley sends the request, so they carry the current
                // user's id and session token at that time.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };
            historyRequestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after every further-subject tap. With exactly two picked, the two unpicked subjects get
     * a grey overlay, and search is enabled if a first subject is also chosen. With any other
     * count, all grey overlays are removed and search is disabled. For example, with chemistry and
     * biology picked, the politics and geography overlays become visible.
     */
    private void checkSub() {
        if (sub_1 + sub_2 + sub_3 + sub_4 == 2) {
            if (sub_1 == 0) {
                chemistry_overlay.setVisibility(View.VISIBLE);
            }
            if (sub_2 == 0) {
                biology_overlay.setVisibility(View.VISIBLE);
            }
            if (sub_3 == 0) {
                politics_overlay.setVisibility(View.VISIBLE);
            }
            if (sub_4 == 0) {
                geography_overlay.setVisibility(View.VISIBLE);
            }
            // With no first subject chosen, search stays disabled here; the physics or history tap
            // enables it later.
            if (choice_1 != 0) {
                search_btn_overlay.setVisibility(View.GONE);
                search_btn.setEnabled(true);
            }
        } else {
            chemistry_overlay.setVisibility(View.GONE);
            biology_overlay.setVisibility(View.GONE);
            politics_overlay.setVisibility(View.GONE);
            geography_overlay.setVisibility(View.GONE);
            search_btn_overlay.setVisibility(View.VISIBLE);
            search_btn.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        myGlobals.track("C0401-进入选科查询页", "C0401-进入选科查询页", "");
        // Both are reloaded on every resume, so returning from MemberActivity or SelectActivity
        // shows a fresh count and history.
        getSubjectHistory();
        getNumberOfTries();
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.physics_btn:
                    // Tapping the subject that is already chosen does nothing. Switching
                    // highlights the new button and resets the other one to the theme colors.
                    if (choice_1 != 1) {
                        physics_btn.setBackgroundResource(R.drawable.blue_gradient_button);
                        physics_text.setTextColor(Color.parseColor("#FFFFFF"));

                        history_btn.setBackgroundResource(typedValue.resourceId);
                        history_text.setTextColor(typedValue2.data);

                        choice_1 = 1;
                        physics = true;
                        history = false;
                        // The first-subject taps enable search on their own, because checkSub runs
                        // only on further-subject taps. For example, picking two further subjects
                        // and then physics reaches this line.
                        if (sub_1 + sub_2 + sub_3 + sub_4 == 2) {
                            search_btn_overlay.setVisibility(View.GONE);
                            search_btn.setEnabled(true);
                        }
                    }
                    break;
                case R.id.history_btn:
                    if (choice_1 != 2) {
                        history_btn.setBackgroundResource(R.drawable.orange_gradient_button);
                        history_text.setTextColor(Color.parseColor("#FFFFFF"));

                        physics_btn.setBackgroundResource(typedValue.resourceId);
                        physics_text.setTextColor(typedValue2.data);

                        choice_1 = 2;
                        history = true;
                        physics = false;
                        if (sub_1 + sub_2 + sub_3 + sub_4 == 2) {
                            search_btn_overlay.setVisibility(View.GONE);
                            search_btn.setEnabled(true);
                        }
                    }
                    break;
                case R.id.chemistry_btn:
                    // Toggle: a picked subject is unpicked; an unpicked one is picked only while
                    // fewer than two are picked, and otherwise a toast asks the user to unpick one
                    // first. checkSub runs afterwards in every case, including the rejected one.
                    if (sub_1 == 1) {
                        chemistry_btn_overlay.setVisibility(View.GONE);
                        sub_1 = 0;
                        chemistry = false;
                    } else {
                        if (sub_1 + sub_2 + sub_3 + sub_4 < 2) {
                            chemistry_btn_overlay.setVisibility(View.VISIBLE);
                            sub_1 = 1;
                            chemistry = true;
                        } else {
                            SolrotraToast.showMiddleToast("只能同时选择2项，请先取消已选中的科目", true);
                        }
                    }
                    checkSub();
                    break;
                case R.id.biology_btn:
                    if (sub_2 == 1) {
                        biology_btn_overlay.setVisibility(View.GONE);
                        sub_2 = 0;
                        biology = false;
                    } else {
                        if (sub_1 + sub_2 + sub_3 + sub_4 < 2) {
                            biology_btn_overlay.setVisibility(View.VISIBLE);
                            sub_2 = 1;
                            biology = true;
                        } else {
                            SolrotraToast.showMiddleToast("只能同时选择2项，请先取消已选中的科目", true);
                        }
                    }
                    checkSub();
                    break;
                case R.id.politics_btn:
                    if (sub_3 == 1) {
                        politics_btn_overlay.setVisibility(View.GONE);
                        sub_3 = 0;
                        politics = false;
                    } else {
                        if (sub_1 + sub_2 + sub_3 + sub_4 < 2) {
                            politics_btn_overlay.setVisibility(View.VISIBLE);
                            sub_3 = 1;
                            politics = true;
                        } else {
                            SolrotraToast.showMiddleToast("只能同时选择2项，请先取消已选中的科目", true);
                        }
                    }
                    checkSub();
                    break;
                case R.id.geography_btn:
                    if (sub_4 == 1) {
                        geography_btn_overlay.setVisibility(View.GONE);
                        sub_4 = 0;
                        geography = false;
                    } else {
                        if (sub_1 + sub_2 + sub_3 + sub_4 < 2) {
                            geography_btn_overlay.setVisibility(View.VISIBLE);
                            sub_4 = 1;
                            geography = true;
                        } else {
                            SolrotraToast.showMiddleToast("只能同时选择2项，请先取消已选中的科目", true);
                        }
                    }
                    checkSub();
                    break;

                case R.id.rl_sub_: {
                    final BottomSheetDialog dialog = new BottomSheetDialog(SelectSubjectActivity.this, R.style.AppBottomSheetDialogTheme);
                    dialog.setContentView(R.layout.dialog_picker);
                    final NumberPicker subSubjectPicker = (NumberPicker) dialog.findViewById(R.id.picker);
                    // The picker values run from 1 to SUB_SUBJECTS.length, so the confirm handler
                    // subtracts 1 to get the array index.
                    subSubjectPicker.setMinValue(1);
                    subSubjectPicker.setMaxValue(SUB_SUBJECTS.length);
                    subSubjectPicker.setDisplayedValues(SUB_SUBJECTS);

                    Button dismiss_btn = (Button) dialog.findViewById(R.id.dismiss_btn);
                    Button confirm_btn = (Button) dialog.findViewById(R.id.confirm_btn);

                    dismiss_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    confirm_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The picked label is written into tv_profession_type, and the search
                            // reads it back from there. For example, leaving the picker at 1 gives
                            // "不限".
                            tv_profession_type.setText(SUB_SUBJECTS[subSubjectPicker.getValue() - 1]);
                        }
                    });
                    dialog.show();
                }
                break;
                case R.id.search_btn: {
                    // The tries check comes first, so the guest check below is reached only when
                    // tries_count is 0 or less and isMember is false.
                    if (tries_count > 0 || isMember) {
                        Intent intent = new Intent(SelectSubjectActivity.this, SelectActivity.class);
                        // setIntent_ adds the subject extras, and then the province and category
                        // labels are read from their TextViews as extras.
                        intent = setIntent_(intent);

                        intent.putExtra("INTENT_PROVINCE", tv_province.getText().toString());
                        intent.putExtra("INTENT_PROFESSION_TYPE", tv_profession_type.getText().toString());
                        if (intent == null) {
                            SolrotraToast.showMiddleToast("请检查选择科目", false);
                        } else {
                            startActivity(intent);
                        }
                    } else if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
                        // 游客提示登录
                        myGlobals.userLogin();
                    } else {// 仅仅针对【不是】游客，并且没有【开通会员】弹框提示
                        // Reached only by signed-in non-members with no tries left. The dialog
                        // offers MemberActivity or cancel, and each choice is tracked.
                        myGlobals.track("C0402-点击查询按钮", "查询结果", "选科次数不足");
                        final Dialog confirm_dialog = new Dialog(SelectSubjectActivity.this);
                        confirm_dialog.setContentView(R.layout.dialog_confirm);
                        confirm_dialog.setCanceledOnTouchOutside(false);
                        confirm_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        TextView dialog_title = confirm_dialog.findViewById(R.id.dialog_title);
                        TextView dialog_text = confirm_dialog.findViewById(R.id.dialog_text);
                        Button confirm_btn = confirm_dialog.findViewById(R.id.confirm_btn);
                        Button dismiss_btn = confirm_dialog.findViewById(R.id.dismiss_btn);
                        dialog_title.setText("剩余选科次数为 0");
                        dialog_text.setText("开通会员即可不限次数查询");
                        confirm_btn.setText("立即开通");
                        dismiss_btn.setText("取消");
                        confirm_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myGlobals.track("C0403-弹出选科次数不足弹窗", "点击结果", "立即开通");
                                myGlobals.track("E0401进入【会员中心】页", "页面来源", "选科查询-选科次数不足弹窗");
                                Intent intent = new Intent(SelectSubjectActivity.this, MemberActivity.class);
                                startActivity(intent);
                                confirm_dialog.dismiss();
                            }
                        });
                        dismiss_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myGlobals.track("C0403-弹出选科次数不足弹窗", "点击结果", "取消按钮");
                                confirm_dialog.dismiss();
                            }
                        });
                        confirm_dialog.show();

                    }
                }
                break;
                case R.id.plus_btn:
                    myGlobals.track("C0404-点击【添加剩余选科次数】按钮", "", "");
                    myGlobals.track("E0401进入【会员中心】页", "页面来源", "选科查询-添加次数按钮");
                    Intent intent = new Intent(SelectSubjectActivity.this, MemberActivity.class);
                    startActivity(intent);
                    break;
                case R.id.refresh_btn:
                    // Shows a loading dialog that does not close on an outside touch. The history
                    // request's success and error callbacks both dismiss it.
                    download_dialog = new Dialog(SelectSubjectActivity.this);
                    download_dialog.setContentView(R.layout.dialog_downloading);
                    download_dialog.setCanceledOnTouchOutside(false);
                    download_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    download_dialog.show();
                    getSubjectHistory();
                    break;
            }
        }
    };

    /**
     * Maps choice_1 to a subject name and collects the picked further subjects in the fixed order
     * chemistry, biology, politics, geography, then passes the first two. For example, with sub_2
     * and sub_4 set, it passes "生物" and "地理". It needs two flags set, which the enabled search
     * button implies.
     */
    private Intent setIntent_(Intent intent) {
        String choice1 = "";
        List<String> choice_2 = new ArrayList<>();
        if (choice_1 == 1) {
            choice1 = "物理";
        } else if (choice_1 == 2) {
            choice1 = "历史";
        }
        if (sub_1 == 1) {
            choice_2.add("化学");
        }
        if (sub_2 == 1) {
            choice_2.add("生物");
        }
        if (sub_3 == 1) {
            choice_2.add("政治");
        }
        if (sub_4 == 1) {
            choice_2.add("地理");
        }
        return gotoSelectIntent(intent, choice1, choice_2.get(0), choice_2.get(1));
    }

    /**
     * Logs and tracks the three names before validating them, so the tracking event is sent even
     * when the intent is rejected. It sets the target to SelectActivity, returns null if any name
     * is empty, and otherwise adds the three names as string extras.
     */
    private Intent gotoSelectIntent(Intent intent, String ch1, String ch2, String ch3) {
        LogUtils.d("选科查询= " + ch1 + " " + ch2 + " " + ch3 + " ");
        myGlobals.track("C0402-点击查询按钮", "按钮名称", ch1 + ch2 + ch3);
        intent.setClass(SelectSubjectActivity.this, SelectActivity.class);
        if (TextUtils.isEmpty(ch1) || TextUtils.isEmpty(ch2) || TextUtils.isEmpty(ch3)) {
            return null;
        }
        intent.putExtra("INTENT_FIRST_CHOICE", ch1);
        intent.putExtra("INTENT_SECOND_CHOICE", ch2);
        intent.putExtra("INTENT_THIRD_CHOICE", ch3);
        return intent;
    }

    /**
     * Has three outcomes: a fetch still pending shows a toast; an empty list starts a new fetch
     * and shows a toast; a loaded list opens the picker.
     */
    @OnClick(R.id.tv_province)
    public void provinceClick() {
        if (gettingProvince) {
            SolrotraToast.showMiddleToast("正在加载数据。。。", false);
        } else if (provinces.length == 0) {
            // After a failed or empty fetch, this tap starts another one. The picker opens on the
            // first tap after a non-empty list arrives.
            getProvince();
            SolrotraToast.showMiddleToast("正在加载数据。。。", false);
        } else {
            final BottomSheetDialog dialog = new BottomSheetDialog(SelectSubjectActivity.this, R.style.AppBottomSheetDialogTheme);
            dialog.setContentView(R.layout.dialog_picker);
            final NumberPicker provincePicker = (NumberPicker) dialog.findViewById(R.id.picker);
            provincePicker.setMinValue(1);
            provincePicker.setMaxValue(provinces.length);
            provincePicker.setDisplayedValues(provinces);

            Button dismiss_btn = (Button) dialog.findViewById(R.id.dismiss_btn);
            Button confirm_btn = (Button) dialog.findViewById(R.id.confirm_btn);

            dismiss_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            confirm_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Picker value v maps to provinces[v - 1]; for example, value 1 selects the
                    // first province sent by the server.
                    tv_province.setText(provinces[provincePicker.getValue() - 1]);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showToastDialog(String message) {
        dismissDialog();
        download_dialog = new Dialog(this);
        download_dialog.setContentView(R.layout.dialog_toast);
        Objects.requireNonNull(download_dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        download_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView message_text = (TextView) download_dialog.findViewById(R.id.message);
        message_text.setText(message);
        download_dialog.show();
        // After the delay, dismissDialog closes whatever download_dialog holds at that point,
        // which may be a dialog shown later than this one.
        new Handler().postDelayed(this::dismissDialog, 1500L);
    }

    @Override
    public void dismissDialog() {
        // Only a dialog that is showing is dismissed and cleared, so calling this again, or with
        // nothing shown, does nothing.
        if (download_dialog != null && download_dialog.isShowing()) {
            download_dialog.dismiss();
            download_dialog = null;
        }
    }
}
