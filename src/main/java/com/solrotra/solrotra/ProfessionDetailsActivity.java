/*
 * Shows the details of one profession record that arrives as a Parcelable in the launching Intent.
 * onCreate reads the record's own fields into the header, introduction, gender ratio and subject
 * icons. It then fetches more details and keyword tags, recommended schools and matching
 * occupations, each of which fills views that onCreate looked up earlier. onResume runs again on
 * every return: it picks the login or membership overlay, loads the user's Favourite row and
 * reports a task to the server. The favourite button switches between add and remove calls based
 * on the favourited flag, and only server replies update that flag. onBackPressed and onPause log
 * an end event, and onDestroy stops the shared professionRequestQueue.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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
import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.widget.dialog.CompletedTaskDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ProfessionDetailsActivity extends BaseActivity {
    /**
     * Task identifier sent to the userMission endpoint in onResume and compared with the mission1
     * and mission2 preference slots to decide whether the completion dialog appears.
     */
    private static String mission_id = "M5UyXEQC3I";
    /**
     * Colour string read from the record's color_code field. Every Color.parseColor call in
     * onCreate reads it, and that parser throws IllegalArgumentException for a null or
     * unrecognised string, so the record must carry a form such as "#FC9131".
     */
    private String color_code;
    private MyGlobals myGlobals;
    /**
     * Queue created on first use and shared by the favourite add, remove and lookup calls and by
     * the task call in onResume. onDestroy stops it and sets it back to null. The detail and
     * school requests in onCreate each build their own queue instead.
     */
    private RequestQueue professionRequestQueue;
    /**
     * Record taken from the "profession" Intent extra. onCreate dereferences it with no null
     * check, so any caller must supply that extra.
     */
    private Profession profession;
    private TextView study_category;
    private TextView subject_category;
    private ProfessionPager view_pager;
    private ProfessionPagerAdapter professionPagerAdapter;
    /**
     * Parse Favourite row for the current user, loaded in onResume or created there when the
     * lookup fails.
     */
    private Favourite favourite;
    private ParseUser user;
    /**
     * Ids from the Favourite row's professions list. onResume replaces the whole list, and the
     * result may be null, which is why the contains check guards against null.
     */
    private List<String> favourite_professions = new ArrayList<>();
    private Button login_btn;
    private Button member_btn;
    private RelativeLayout layout_login;
    private LinearLayout login_overlay;
    private RelativeLayout overlay;
    private LinearLayout gender_layout;
    private LinearLayout member_overlay;
    private MyGridView recommended_schools_layout_a;
    private MyGridView recommended_schools_layout_b;
    private MyGridView recommended_schools_layout_c;
    private TextView introduction;
    private TextView gender_ratio;
    private TextView profession_big;
    private TextView profession_name;
    private TextView profession_code;
    private TextView education;
    private TextView duration;
    private RelativeLayout member_option_1;
    private RelativeLayout member_option_2;
    private TextView original_price_1;
    private TextView original_price_2;
    private TextView dot1;
    private TextView dot2;
    private TextView dot3;
    private TextView dot4;
    private TextView dot5;
    private FlexboxLayout keywords_layout;
    private View line1;
    /**
     * Filled from the gray_hollow_circle theme attribute. Its resourceId becomes the background of
     * every keyword tag built in the detail response.
     */
    private TypedValue typedValue;
    /**
     * The b01 to b17 values are resolved from theme attributes of the same names and give the
     * image for subject_2. The a01 to a03 values below give the image for subject_1.
     */
    private TypedValue typedValue_b01;
    private TypedValue typedValue_b02;
    private TypedValue typedValue_b03;
    private TypedValue typedValue_b04;
    private TypedValue typedValue_b05;
    private TypedValue typedValue_b06;
    private TypedValue typedValue_b07;
    private TypedValue typedValue_b08;
    private TypedValue typedValue_b09;
    private TypedValue typedValue_b10;
    private TypedValue typedValue_b11;
    private TypedValue typedValue_b12;
    private TypedValue typedValue_b13;
    private TypedValue typedValue_b14;
    private TypedValue typedValue_b15;
    private TypedValue typedValue_b16;
    private TypedValue typedValue_b17;
    private TypedValue typedValue_a01;
    private TypedValue typedValue_a02;
    private TypedValue typedValue_a03;
    private ImageView subject_1;
    private ImageView subject_2;
    private TextView gender_no_info;
    private TextView school_a_no_info;
    private TextView school_b_no_info;
    private TextView school_c_no_info;
    private TextView occupation_no_info;
    /**
     * Object id of the shown record, taken from getObjectId or, when that is null, from getId. The
     * favourite, detail, feedback, share and task calls and every analytics event use it.
     */
    private String id = "";
    /**
     * Names the screen that opened this one. onBackPressed treats the value "splash" differently.
     * The empty default lets equals run when the extra is absent.
     */
    private String history = "";
    private boolean intent_launched = false;
    /**
     * Set by onResume from the user's membershipExpiration date.
     */
    private boolean isMember = false;
    /**
     * Favourite state that favourite_btn reads to choose between add and remove. Only server
     * responses write it, so a tap before isFavouriteProfession answers is treated as not
     * favourited.
     */
    private boolean favourited = false;

    /**
     * Header button bound to iv_right. Its icon switches between the hollow and filled images as
     * the favourite state changes.
     */
    @BindView(R.id.iv_right)
    ImageButton favourite_btn;


    /**
     * A user counts as signed in only when the account is not anonymous and its Name field is set.
     * The feedback, share and onResume paths use the same test. A signed-in user's tap toggles the
     * favourite, and anyone else is sent to the login flow after a tracking event.
     */
    @OnClick(R.id.iv_right)
    public void favourite_btn() {

        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            // The request is chosen from the last state the server confirmed, not from the current
            // icon.
            if (favourited) {
                removeFavouriteProfession();
            } else {
                addFavouriteProfession();
            }
        } else {

            myGlobals.track("B0101-触发登录流程", "登录入口", "专业详情页-收藏按钮");
            myGlobals.userLogin();

        }

    }

    @Override
    protected void initView() {

    }

    /**
     * Adds this profession as a favourite. The ids go in the query string, and the screen's one
     * RequestQueue serves every call. The icon and flag change only after the server reports success.
     */
    private void addFavouriteProfession() {


        try {
            // Reuses the shared queue, creating it on first use, so this call and the later
            // favourite and task calls go through one queue.
            RequestQueue queue = professionRequestQueue != null ? professionRequestQueue : (professionRequestQueue = Volley.newRequestQueue(this));
            // The ids are concatenated into the URL as they are. With user "u1" and id "p9" the
            // URL ends "/favourite/addFavourite?userId=u1&type=Profession&favouriteId=p9".
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz" + "/favourite/addFavourite?" +
                    "userId=" + ParseUser.getCurrentUser().getObjectId() +
                    "&type=Profession" +
                    "&favouriteId=" + id;

            // This is a POST with no body: the query string and the headers carry every parameter.
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jObj = new JSONObject(response);
                                // If success is false, the icon and flag stay unchanged. If the
                                // key is missing, a JSONException is thrown and only logged, so
                                // the tap appears to do nothing.
                                if (jObj.getBoolean("success")) {
                                    favourite_btn.setImageResource(R.mipmap.white_favourited);
                                    SolrotraToast.showMiddleToast("收藏成功",false);
                                    favourited = true;

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();

                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };
            queue.add(postRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same as addFavouriteProfession but sent to delFavourite with no type parameter. On success
     * it restores the hollow icon and clears favourited.
     */
    private void removeFavouriteProfession() {
        try {
            RequestQueue queue = professionRequestQueue != null ? professionRequestQueue : (professionRequestQueue = Volley.newRequestQueue(this));
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz" + "/favourite/delFavourite?" +
                    "userId=" + ParseUser.getCurrentUser().getObjectId() +
                    "&favouriteId=" + id;

            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jObj = new JSONObject(response);
                                if (jObj.getBoolean("success")) {
                                    favourite_btn.setImageResource(R.mipmap.white_favourite);
                                    SolrotraToast.showMiddleToast("取消收藏",false);
                                    favourited = false;

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };
            queue.add(postRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the initial favourite state by fetching the user's favourite professions and looking
     * for id among their _id values. Only page 1 with a page size of 15 is requested, so a match
     * outside that page leaves favourited false.
     */
    private void isFavouriteProfession(final String id) {


        try {
            // Instantiate the RequestQueue.
            if (professionRequestQueue == null) {
                professionRequestQueue = Volley.newRequestQueue(this);
            }
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz" + "/favourite/getUserFavouriteProfession?" +
                    "pageSize=15&pageNo=1" +
                    "&userId=" + ParseUser.getCurrentUser().getObjectId();

            // Request a string response from the provided URL.
            StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jObj = new JSONObject(response);
                                if (jObj.getBoolean("success")) {
                                    JSONArray favouriteProfessions = jObj.getJSONArray("data");

                                    // Reset before the scan so only this response decides the
                                    // result. The loop sets the filled icon on a match, and this
                                    // method never sets the hollow one.
                                    favourited = false;

                                    for (int i = 0; i < favouriteProfessions.length(); i++) {
                                        JSONObject favouriteProAObj = favouriteProfessions.getJSONObject(i);
                                        // For example, with id "p9" and data
                                        // [{_id:"p1"},{_id:"p9"}], the second entry sets
                                        // favourited to true and fills the icon.
                                        if (favouriteProAObj.getString("_id").equals(id)) {
                                            favourited = true;
                                            favourite_btn.setImageResource(R.mipmap.white_favourited);


                                        }

                                    }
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
                    error.printStackTrace();
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };

            professionRequestQueue.add(getRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the screen in a fixed order: Intent extras, the derived id, the favourite check, view
     * lookups, data from the record, colours, theme images, click wiring, and then the detail,
     * school and occupation fetches. Their callbacks write to views found earlier in this method,
     * so the lookups must stay before the requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myGlobals = new MyGlobals(this);
        // Applies the window styling through the shared helper with this colour before the layout
        // is inflated.
        myGlobals.getDarkMode(getWindow(), "#FC9131");


        setContentView(R.layout.activity_profession_details);


        Intent intent = getIntent();

        // Without this extra, profession stays null and the getObjectId call below throws, so the
        // screen cannot open.
        if (intent.hasExtra("profession")) {
            this.profession = intent.getParcelableExtra("profession");
        }

        if (intent.hasExtra("history")) {
            this.history = intent.getStringExtra("history");
        }

        // Uses getId when the record has no Parse object id. id must be set here, before the
        // favourite check, the URLs and the analytics calls below read it.
        if (this.profession.getObjectId() != null) {
            this.id = this.profession.getObjectId();
        } else {
            this.id = this.profession.getId();
        }

        //check if favourite
        isFavouriteProfession(this.id);

        // Read before any parseColor call below, which all depend on it.
        this.color_code = this.profession.getString("color_code");
        this.favourite_btn = (ImageButton) findViewById(R.id.favourite_btn);


        this.view_pager = (ProfessionPager) findViewById(R.id.view_pager);
        this.profession_big = (TextView) findViewById(R.id.profession_big);
        this.profession_name = (TextView) findViewById(R.id.profession_name);
        this.profession_code = (TextView) findViewById(R.id.profession_code);
        this.education = (TextView) findViewById(R.id.education);
        this.duration = (TextView) findViewById(R.id.duration);

        this.study_category = (TextView) findViewById(R.id.study_category);
        this.subject_category = (TextView) findViewById(R.id.subject_category);

        this.overlay = (RelativeLayout) findViewById(R.id.overlay);
        this.gender_layout = (LinearLayout) findViewById(R.id.gender_layout);

        this.member_overlay = (LinearLayout) findViewById(R.id.member_overlay);

        this.login_overlay = (LinearLayout) findViewById(R.id.login_overlay);
        this.layout_login=(RelativeLayout) findViewById(R.id.layout_login);
        this.login_btn = (Button) findViewById(R.id.login_btn);

        this.member_option_1 = (RelativeLayout) findViewById(R.id.member_option_1);
        this.member_option_2 = (RelativeLayout) findViewById(R.id.member_option_2);
        this.original_price_1 = (TextView) findViewById(R.id.original_price_1);
        this.original_price_2 = (TextView) findViewById(R.id.original_price_2);

        this.member_btn = (Button) findViewById(R.id.member_btn);

        this.keywords_layout = (FlexboxLayout) findViewById(R.id.keywords_layout);
        this.recommended_schools_layout_a = (MyGridView) findViewById(R.id.recommended_school_a);
        this.recommended_schools_layout_b = (MyGridView) findViewById(R.id.recommended_school_b);
        this.recommended_schools_layout_c = (MyGridView) findViewById(R.id.recommended_school_c);

        //info
        this.introduction = (TextView) findViewById(R.id.introduction_text);
        this.gender_ratio = (TextView) findViewById(R.id.gender_ratio);
        this.subject_1 = (ImageView) findViewById(R.id.subject_1);
        this.subject_2 = (ImageView) findViewById(R.id.subject_2);

        this.gender_no_info = (TextView) findViewById(R.id.gender_no_info);
        this.school_a_no_info = (TextView) findViewById(R.id.school_a_no_info);
        this.school_b_no_info = (TextView) findViewById(R.id.school_b_no_info);
        this.school_c_no_info = (TextView) findViewById(R.id.school_c_no_info);
        this.occupation_no_info = (TextView) findViewById(R.id.occupation_no_info);

        this.introduction.setText(this.profession.getIntroduction());

        // An empty ratio hides the ratio row and shows the no-info label instead. A null ratio
        // would throw at length().
        if (this.profession.getGenderRatio().length() == 0) {
            this.gender_layout.setVisibility(View.GONE);
            this.gender_no_info.setVisibility(View.VISIBLE);
        } else {
            this.gender_ratio.setText(this.profession.getGenderRatio());
        }

        this.line1 = (View) findViewById(R.id.line1);
        this.dot1 = (TextView) findViewById(R.id.dot1);
        this.dot2 = (TextView) findViewById(R.id.dot2);
        this.dot3 = (TextView) findViewById(R.id.dot3);
        this.dot4 = (TextView) findViewById(R.id.dot4);
        this.dot5 = (TextView) findViewById(R.id.dot5);
        // The divider and all five dots take the record's colour, so each record tints this part
        // of the page with its own colour.
        this.line1.setBackgroundColor(Color.parseColor(color_code));
        this.dot1.setTextColor(Color.parseColor(color_code));
        this.dot2.setTextColor(Color.parseColor(color_code));
        this.dot3.setTextColor(Color.parseColor(color_code));
        this.dot4.setTextColor(Color.parseColor(color_code));
        this.dot5.setTextColor(Color.parseColor(color_code));

        // With resolveRefs true, resourceId receives the drawable that the active theme maps each
        // attribute to. The keyword tags and subject images read these values later.
        this.typedValue = new TypedValue();

        this.typedValue_a01 = new TypedValue();
        this.typedValue_a02 = new TypedValue();
        this.typedValue_a03 = new TypedValue();

        this.typedValue_b01 = new TypedValue();
        this.typedValue_b02 = new TypedValue();
        this.typedValue_b03 = new TypedValue();
        this.typedValue_b04 = new TypedValue();
        this.typedValue_b05 = new TypedValue();
        this.typedValue_b06 = new TypedValue();
        this.typedValue_b07 = new TypedValue();
        this.typedValue_b08 = new TypedValue();
        this.typedValue_b09 = new TypedValue();
        this.typedValue_b10 = new TypedValue();
        this.typedValue_b11 = new TypedValue();
        this.typedValue_b12 = new TypedValue();
        this.typedValue_b13 = new TypedValue();
        this.typedValue_b14 = new TypedValue();
        this.typedValue_b15 = new TypedValue();
        this.typedValue_b16 = new TypedValue();
        this.typedValue_b17 = new TypedValue();

        getTheme().resolveAttribute(R.attr.gray_hollow_circle, typedValue, true);

        getTheme().resolveAttribute(R.attr.a01, typedValue_a01, true);
        getTheme().resolveAttribute(R.attr.a02, typedValue_a02, true);
        getTheme().resolveAttribute(R.attr.a03, typedValue_a03, true);

        getTheme().resolveAttribute(R.attr.b01, typedValue_b01, true);
        getTheme().resolveAttribute(R.attr.b02, typedValue_b02, true);
        getTheme().resolveAttribute(R.attr.b03, typedValue_b03, true);
        getTheme().resolveAttribute(R.attr.b04, typedValue_b04, true);
        getTheme().resolveAttribute(R.attr.b05, typedValue_b05, true);
        getTheme().resolveAttribute(R.attr.b06, typedValue_b06, true);
        getTheme().resolveAttribute(R.attr.b07, typedValue_b07, true);
        getTheme().resolveAttribute(R.attr.b08, typedValue_b08, true);
        getTheme().resolveAttribute(R.attr.b09, typedValue_b09, true);
        getTheme().resolveAttribute(R.attr.b10, typedValue_b10, true);
        getTheme().resolveAttribute(R.attr.b11, typedValue_b11, true);
        getTheme().resolveAttribute(R.attr.b12, typedValue_b12, true);
        getTheme().resolveAttribute(R.attr.b13, typedValue_b13, true);
        getTheme().resolveAttribute(R.attr.b14, typedValue_b14, true);
        getTheme().resolveAttribute(R.attr.b15, typedValue_b15, true);
        getTheme().resolveAttribute(R.attr.b16, typedValue_b16, true);
        getTheme().resolveAttribute(R.attr.b17, typedValue_b17, true);


        // The cast requires the badge background in the layout to be a GradientDrawable. setColor
        // then fills that shape with the record's colour.
        GradientDrawable drawable = (GradientDrawable) profession_big.getBackground();
        drawable.setColor(Color.parseColor(color_code));

        // ORing in the strike-through flag keeps the paint flags that are already set, so both
        // original prices are shown crossed out.
        this.original_price_1.setPaintFlags(original_price_1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.original_price_2.setPaintFlags(original_price_2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // All six views share one listener that chooses what to do by view id.
        this.login_btn.setOnClickListener(listener);
        this.member_option_1.setOnClickListener(listener);
        this.member_option_2.setOnClickListener(listener);
        this.member_btn.setOnClickListener(listener);
        findViewById(R.id.share_btn).setOnClickListener(listener);
        findViewById(R.id.feedback_btn).setOnClickListener(listener);

        // Logs one view event tagged with this record's id.
        myGlobals.track("观看某一个专业", "观看某一个专业", this.id);


        // The header text, labels and keyword tags come only from this response, so if the request
        // fails they keep whatever the layout defines.
        try {
            // Instantiate the RequestQueue.
            RequestQueue queue = Volley.newRequestQueue(this);

            // For example, id "p9" gives ".../qzhv1.7/biz/professional/get_professional?_id=p9".
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz" + "/professional/get_professional?_id=" + this.id;

            // Request a string response from the provided URL.
            StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                JSONObject jObj = new JSONObject(response);
                                // Fields are read in order, so a missing one throws JSONException,
                                // and the labels after it and every tag are left unset.
                                JSONObject profession = jObj.getJSONObject("data");

                                // The badge shows the first two characters of the name; for
                                // example, "计算机科学与技术" shows "计算".
                                String name = profession.getString("name");
                                profession_big.setText(name.substring(0, Math.min(2, name.length())));
                                profession_name.setText(profession.getString("name"));
                                // Each label adds a fixed caption before the server value, which
                                // is shown as received.
                                profession_code.setText("专业代码：" + profession.getString("profession_code"));
                                education.setText("学位：" + profession.getString("education_level"));
                                duration.setText("修业年限：" + profession.getString("study_duration"));
                                study_category.setText("学科门类：" + profession.getString("study_category"));
                                subject_category.setText("专业大类：" + profession.getString("subject_category"));

                                //keywords_layout
                                JSONArray keywords = profession.getJSONArray("keywords");

                                // Adds one tag per keyword in array order. FlexboxLayout decides
                                // where tags wrap.
                                for (int i = 0; i < keywords.length(); i++) {

                                    TextView tv = new TextView(ProfessionDetailsActivity.this);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // The 6dp right and bottom margins space tags within a row and
                                    // between wrapped rows.
                                    params.setMargins(0, 0, dpToPx(6), dpToPx(6));
                                    tv.setLayoutParams(params);
                                    tv.setBackgroundResource(typedValue.resourceId);
                                    tv.setPadding(dpToPx(6), dpToPx(3), dpToPx(6), dpToPx(3));
                                    tv.setTextColor(getResources().getColor(R.color.white));
                                    tv.setTextSize(12);
                                    // toString also turns entries that are not strings, such as
                                    // numbers, into text.
                                    tv.setText(keywords.get(i).toString());
                                    tv.setMaxLines(1); //prevent texts go over multiple lines

                                    keywords_layout.addView(tv);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }
            );

            queue.add(getRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //professional images
        int profession_subject_1;
        // Lower-cases subject2 so "A02" and "a02" both give index 1. Codes a01 to a03 map to 0 to
        // 2, and anything else maps to -1. subject2 chooses the image for subject_1, and subject1
        // below chooses the image for subject_2.
        switch (this.profession.getSubject2().toLowerCase()) {

            case "a01":
                profession_subject_1 = 0;
                break;
            case "a02":
                profession_subject_1 = 1;
                break;
            case "a03":
                profession_subject_1 = 2;
                break;

            default:
                profession_subject_1 = -1;
        }

        int resource_number_a;

        // Turns the index into a drawable. -1, the value for an unknown code, falls back to the
        // a01 image, so the view always gets an image.
        switch (profession_subject_1) {

            case 0:
                resource_number_a = typedValue_a01.resourceId;
                break;
            case 1:
                resource_number_a = typedValue_a02.resourceId;
                break;
            case 2:
                resource_number_a = typedValue_a03.resourceId;
                break;

            default:
                resource_number_a = typedValue_a01.resourceId;
                break;
        }

        int profession_subject_2;
        // Same scheme for subject1: b01 to b17 map to 0 to 16. For example, "B10" lower-cases to
        // "b10" and becomes 9.
        switch (this.profession.getSubject1().toLowerCase()) {
            case "b01":
                profession_subject_2 = 0;
                break;
            case "b02":
                profession_subject_2 = 1;
                break;
            case "b03":
                profession_subject_2 = 2;
                break;
            case "b04":
                profession_subject_2 = 3;
                break;
            case "b05":
                profession_subject_2 = 4;
                break;
            case "b06":
                profession_subject_2 = 5;
                break;
            case "b07":
                profession_subject_2 = 6;
                break;
            case "b08":
                profession_subject_2 = 7;
                break;
            case "b09":
                profession_subject_2 = 8;
                break;
            case "b10":
                profession_subject_2 = 9;
                break;
            case "b11":
                profession_subject_2 = 10;
                break;
            case "b12":
                profession_subject_2 = 11;
                break;
            case "b13":
                profession_subject_2 = 12;
                break;
            case "b14":
                profession_subject_2 = 13;
                break;
            case "b15":
                profession_subject_2 = 14;
                break;
            case "b16":
                profession_subject_2 = 15;
                break;
            case "b17":
                profession_subject_2 = 16;
                break;
            default:
                profession_subject_2 = -1;
        }

        int resource_number_b;

        // Index 9 from the example above selects typedValue_b10. Unmatched codes show the b01
        // image.
        switch (profession_subject_2) {

            case 0:
                resource_number_b = typedValue_b01.resourceId;
                break;
            case 1:
                resource_number_b = typedValue_b02.resourceId;
                break;
            case 2:
                resource_number_b = typedValue_b03.resourceId;
                break;
            case 3:
                resource_number_b = typedValue_b04.resourceId;
                break;
            case 4:
                resource_number_b = typedValue_b05.resourceId;
                break;
            case 5:
                resource_number_b = typedValue_b06.resourceId;
                break;
            case 6:
                resource_number_b = typedValue_b07.resourceId;
                break;
            case 7:
                resource_number_b = typedValue_b08.resourceId;
                break;
            case 8:
                resource_number_b = typedValue_b09.resourceId;
                break;
            case 9:
                resource_number_b = typedValue_b10.resourceId;
                break;
            case 10:
                resource_number_b = typedValue_b11.resourceId;
                break;

            case 11:
                resource_number_b = typedValue_b12.resourceId;
                break;

            case 12:
                resource_number_b = typedValue_b13.resourceId;
                break;
            case 13:
                resource_number_b = typedValue_b14.resourceId;
                break;
            case 14:
                resource_number_b = typedValue_b15.resourceId;
                break;
            case 15:
                resource_number_b = typedValue_b16.resourceId;
                break;
            case 16:
                resource_number_b = typedValue_b17.resourceId;
                break;
            default:
                resource_number_b = typedValue_b01.resourceId;
        }

        this.subject_2.setImageResource(resource_number_b);
        this.subject_1.setImageResource(resource_number_a);


        // Requests schools for the record's subject category through a new queue of its own.
        // Uri.encode escapes the category so that characters such as CJK text and spaces are valid
        // in the query string.
        try {
            // Instantiate the RequestQueue.
            RequestQueue queue = Volley.newRequestQueue(this);

            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz" + "/school/getSchoolInfo?subject_name=" + android.net.Uri.encode(this.profession.getSubjectCategory());

            // Request a string response from the provided URL.
            StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                JSONObject jObj = new JSONObject(response);
                                JSONArray recommended_schools = jObj.getJSONArray("data");

                                List<JSONObject> a_schools = new ArrayList<JSONObject>();
                                List<JSONObject> b_schools = new ArrayList<JSONObject>();
                                List<JSONObject> c_schools = new ArrayList<JSONObject>();


                                // Splits schools into three groups by their type string. A type
                                // containing "A" goes to group A even if it also contains "B". A
                                // type with "B" but no "A" goes to group B. Every other type,
                                // including an empty one, goes to group C.
                                for (int i = 0; i < recommended_schools.length(); i++) {
                                    JSONObject school = recommended_schools.getJSONObject(i);

                                    if (school.getString("type").contains("A")) {
                                        a_schools.add(school);

                                    } else if (school.getString("type").contains("B")) {
                                        b_schools.add(school);

                                    } else {
                                        c_schools.add(school);

                                    }

                                }

                                // An empty group hides its grid and shows that group's no-info
                                // label. A group with schools gets a new adapter over its own
                                // list.
                                if (a_schools.size() < 1) {
                                    recommended_schools_layout_a.setVisibility(View.GONE);
                                    school_a_no_info.setVisibility(View.VISIBLE);

                                } else {
                                    RecommendedSchoolsAdapter recommendedSchoolsAdapter = new RecommendedSchoolsAdapter(ProfessionDetailsActivity.this, a_schools);
                                    recommended_schools_layout_a.setAdapter(recommendedSchoolsAdapter);

                                }

                                if (b_schools.size() < 1) {
                                    recommended_schools_layout_b.setVisibility(View.GONE);
                                    school_b_no_info.setVisibility(View.VISIBLE);

                                } else {
                                    RecommendedSchoolsAdapter recommendedSchoolsAdapter = new RecommendedSchoolsAdapter(ProfessionDetailsActivity.this, b_schools);
                                    recommended_schools_layout_b.setAdapter(recommendedSchoolsAdapter);

                                }

                                if (c_schools.size() < 1) {
                                    recommended_schools_layout_c.setVisibility(View.GONE);
                                    school_c_no_info.setVisibility(View.VISIBLE);

                                } else {
                                    RecommendedSchoolsAdapter recommendedSchoolsAdapter = new RecommendedSchoolsAdapter(ProfessionDetailsActivity.this, c_schools);
                                    recommended_schools_layout_c.setAdapter(recommendedSchoolsAdapter);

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
                    error.printStackTrace();
                }
            }
            );

            queue.add(getRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Declared final because the Parse callback below adds cards to it and changes its
        // visibility.
        final LinearLayout occupation_layout = (LinearLayout) findViewById(R.id.occupation_layout);

        List<String> recommendedOccupations = new ArrayList<String>();
        // The split keeps text exactly as written, so spaces after commas remain part of each
        // title. An empty string gives one empty title, which matches nothing. The hidden branch
        // below runs only for input made only of commas, such as ",", because split drops trailing
        // empty strings.
        String occupations[] = this.profession.getRecommendedOccupations().split(",");
        for (int i = 0; i < occupations.length; i++) {
            recommendedOccupations.add(occupations[i]);
        }
        if (recommendedOccupations.size() < 1) {
            occupation_layout.setVisibility(View.GONE);
            occupation_no_info.setVisibility(View.VISIBLE);

        } else {

            // Finds Occupation rows whose title exactly matches an entry in the list, newest
            // first.
            ParseQuery<Occupation> query = Occupation.getQuery();
            query.whereContainedIn("title", recommendedOccupations);
            query.orderByDescending("createdAt");
            query.findInBackground(new FindCallback<Occupation>() {
                public void done(final List<Occupation> occupations, ParseException e) {
                    // On a query error neither view changes, so the layout and the no-info label
                    // keep their layout defaults.
                    if (e == null) {
                        if (occupations.size() > 0) {

                            occupation_no_info.setVisibility(View.GONE);
                            occupation_layout.setVisibility(View.VISIBLE);


                            // Each occupation adds an inflated card and then a 12dp spacer, so the
                            // list also ends with a spacer.
                            for (final Occupation occupation : occupations) {
                                View featured = getLayoutInflater().inflate(R.layout.item_featured, null);

                                ImageView job_image = (ImageView) featured.findViewById(R.id.job_image);
                                TextView job_title = (TextView) featured.findViewById(R.id.job_title);
                                TextView job_desc = (TextView) featured.findViewById(R.id.job_desc);

                                // Picasso loads the image asynchronously into job_image, so the
                                // card is added before the image arrives.
                                Picasso.get().load(occupation.getImage()).into(job_image);
                                job_title.setText(occupation.getTitle());
                                job_desc.setText(occupation.getDescription());

                                occupation_layout.addView(featured);

                                View linebreaker = new View(ProfessionDetailsActivity.this);
                                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(12));
                                linebreaker.setLayoutParams(lp);
                                occupation_layout.addView(linebreaker);

                                // Capture click event on a occupation item
                                featured.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (!intent_launched) {
                                            intent_launched = true;
                                            OccupationActivity.start(ProfessionDetailsActivity.this, occupation);
                                            intent_launched = false;
                                        }
                                    }
                                });

                            }

                        } else {
                            occupation_no_info.setVisibility(View.VISIBLE);
                            occupation_layout.setVisibility(View.GONE);


                        }

                    }
                }
            });


        }
    }

    /**
     * Shared click handler for the login, membership option, membership, share and feedback views.
     * Each case checks sign-in status itself instead of relying on the overlays that onResume set.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.feedback_btn:
                    // A signed-in user opens feedback with source "profession" and this record's
                    // id as the target. Anyone else is sent to login after a tracking event.
                    if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
                        Intent intent = new Intent(ProfessionDetailsActivity.this, FeedbackActivity.class);
                        intent.putExtra("source","profession");
                        intent.putExtra("target",id);

                        ProfessionDetailsActivity.this.startActivity(intent);
                        // Forward navigation slides in from the right. onBackPressed uses the
                        // reverse pair of animations.
                        overridePendingTransition(R.anim.from_right, R.anim.to_left);

                    } else {

                        myGlobals.track("B0101-触发登录流程","登录入口","专业详情页-反馈按钮");
                        myGlobals.userLogin();

                    }
                    break;

                case R.id.share_btn:
                    // The share is logged twice, once through the shared tracker and once as a
                    // separate analytics event with a source, the id and the current time.
                    myGlobals.track("分享按钮", "分享按钮", "专业, " + id);
                    //--------------------诸葛IO------------------------
                    JSONObject Iobject = new JSONObject();
                    try {
                        Iobject.put("来源", "专业");
                        Iobject.put("ID", id);
                        Iobject.put("期数", new Date());
                        ZhugeSDK.getInstance().track(ProfessionDetailsActivity.this, "分享专业", Iobject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //--------------------诸葛IO end ------------------------
                    String userId;
                    // Users who are not signed in are recorded under the literal userId "guest",
                    // so their shares are still logged.
                    if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
                        userId = ParseUser.getCurrentUser().getObjectId();
                    } else {
                        userId = "guest";
                    }
                    // Saved in the background with no callback, so whether the save succeeds has
                    // no effect on the share sheet that opens below.
                    UserActivity userActivity = new UserActivity();
                    userActivity.put("userId", userId);
                    userActivity.put("activityType", "ShareInterview");
                    userActivity.put("activityName", id);
                    userActivity.saveInBackground();

                    // For example, id "p9" gives a link ending
                    // "/qzhv1.7/biz/profession/professionShare?id=p9". The thumbnail is the logo
                    // image on the same server.
                    String shareUrl = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/profession/professionShare?id=" + id;

                    UMImage image = new UMImage(ProfessionDetailsActivity.this, com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/images/logo.jpg");

                    UMWeb web = new UMWeb(shareUrl);
                    // The title and description come from the parcelled record, not from the
                    // detail response.
                    web.setTitle(profession.getName());//标题
                    web.setDescription(profession.getIntroduction());//描述
                    web.setThumb(image);

                    // The share panel offers exactly the three platforms listed and sends the web
                    // link with its title, description and thumbnail.
                    new ShareAction(ProfessionDetailsActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA).withMedia(web).open();


                    break;



                case R.id.login_btn:

                    myGlobals.track("B0101-触发登录流程","登录入口","专业详情页-登录按钮");
                    myGlobals.userLogin();


                    break;
                // The two plan options act as a pair: tapping one gives it the selected background
                // and the other the unselected one. Nothing else records the choice.
                case R.id.member_option_1:
                    member_option_1.setBackgroundResource(R.drawable.member_selected_orange);
                    member_option_2.setBackgroundResource(R.drawable.member_unselected_orange);

                    break;
                case R.id.member_option_2:
                    member_option_2.setBackgroundResource(R.drawable.member_selected_orange);
                    member_option_1.setBackgroundResource(R.drawable.member_unselected_orange);
                    break;
                case R.id.member_btn:

                    // This is the reverse of the sign-in test used elsewhere. Users who are not
                    // signed in go to login, and signed-in users are tracked and sent to the
                    // membership screen.
                    if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
                        myGlobals.userLogin();
                    } else {
                        myGlobals.track("E0401进入【会员中心】页", "页面来源", "专业详情页-开通会员按钮");

                        Intent intent = new Intent(ProfessionDetailsActivity.this, MemberActivity.class);
                        startActivity(intent);
                    }

            }
        }
    };

    /**
     * Multiplies by display density and rounds to the nearest pixel. For example, at density 2.75,
     * 6dp gives 16.5, which rounds to 17 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Runs every time the screen comes back, so these checks see changes made on the login or
     * membership screens. A signed-in user's visit loads the Favourite row, reports the task and
     * sets the overlays from membershipExpiration. Any other visitor sees the login overlay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        myGlobals.track("专业详情开始", "专业详情开始", this.id);
        user = ParseUser.getCurrentUser();

        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            // INVISIBLE hides the login area but keeps its space in the layout.
            layout_login.setVisibility(View.INVISIBLE);

            // Loads the user's first Favourite row. If its professions list contains id, the icon
            // is also filled. This path never changes favourited.
            ParseQuery<Favourite> query = Favourite.getQuery();
            query.whereEqualTo("userId", ParseUser.getCurrentUser().getObjectId());
            query.getFirstInBackground(new GetCallback<Favourite>() {
                @Override
                public void done(Favourite object, ParseException e) {

                    if (e == null) {
                        if (object != null) {
                            favourite = object;
                            favourite_professions = favourite.getProfessions();
                            if (favourite_professions != null && favourite_professions.contains(id)) {
                                favourite_btn.setImageResource(R.mipmap.white_favourited);
                            }
                        }
                    } else {
                        // Any query error, including the one Parse reports when no row matches,
                        // creates and saves a new row with empty professions and occupations
                        // lists.
                        e.printStackTrace();
                        favourite = new Favourite();
                        favourite.put("userId", ParseUser.getCurrentUser().getObjectId());
                        favourite.put("professions", new ArrayList<String>());
                        favourite.put("occupations", new ArrayList<String>());
                        favourite.saveInBackground();

                    }
                }
            });

            // Reports this task for the user on every signed-in visit, through the shared queue.
            try {
                // Instantiate the RequestQueue.
                RequestQueue queue = professionRequestQueue != null ? professionRequestQueue : (professionRequestQueue = Volley.newRequestQueue(this));
                String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz" + "/userMission/add_userMission?" +
                        "userId=" + ParseUser.getCurrentUser().getObjectId() +
                        "&missionId=" + mission_id;

                StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // A reply that is not JSON throws here and skips the dialog.
                                    // The dialog does not depend on any field in the reply.
                                    JSONObject jObj = new JSONObject(response);
                                    // The local slots decide the outcome. If mission1 or mission2
                                    // holds this task's id, the dialog appears, that slot is
                                    // cleared and mission_completed is set. A later visit then
                                    // finds neither slot matching and shows nothing.
                                    SharedPreferences preferences = getSharedPreferences("solrotra", Context.MODE_PRIVATE);
                                    String mission1 = preferences.getString("mission1", "");
                                    String mission2 = preferences.getString("mission2", "");

                                    if (mission1.equals(mission_id) || mission2.equals(mission_id)) {
                                        // The dialog is attached to whatever activity is on top
                                        // when the reply arrives, which may be another screen.
                                        CompletedTaskDialog completedTaskDialog = new CompletedTaskDialog(ActivityUtils.getTopActivity());
                                        completedTaskDialog.show();

                                        SharedPreferences.Editor editor = preferences.edit();
                                        if (mission1.equals(mission_id)) {
                                            editor.putString("mission1", "");
                                        } else {
                                            editor.putString("mission2", "");
                                        }
                                        editor.putBoolean("mission_completed", true);
                                        // commit writes synchronously, so the cleared slot is
                                        // saved before this callback returns.
                                        editor.commit(); // commit changes

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/json; charset=UTF-8");
                        params.put("userId", ParseUser.getCurrentUser().getObjectId());
                        params.put("token", ParseUser.getCurrentUser().getSessionToken());
                        return params;
                    }
                };
                queue.add(postRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A user with no expiration date gets one set to a day ago and saved, so later visits
            // take the expired branch. This visit shows the membership prompt directly. For
            // example, a visit at 10:00 stores 10:00 on the previous day.
            if (user.getDate("membershipExpiration") == null) {

                isMember = false;

                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);
                Date expiryTime = calendar.getTime();

                user.put("membershipExpiration", expiryTime);


                user.saveInBackground(new SaveCallback() {

                    public void done(ParseException e) {

                    }


                });
                login_overlay.setVisibility(View.GONE);
                member_overlay.setVisibility(View.VISIBLE);

            } else if (user.getDate("membershipExpiration").after(new Date())) {
                // An expiration date in the future means the membership is active, and the whole
                // overlay is hidden.
                isMember = true;
                overlay.setVisibility(View.GONE);

            } else {
                // An expiration date equal to or before now fails after(), so the overlay is shown
                // with the membership prompt instead of the login prompt.
                isMember = false;
                overlay.setVisibility(View.VISIBLE);
                login_overlay.setVisibility(View.GONE);
                member_overlay.setVisibility(View.VISIBLE);

            }


        } else {
            // Visitors who are not signed in see the login prompt instead of the membership
            // prompt.
            login_overlay.setVisibility(View.VISIBLE);
            member_overlay.setVisibility(View.GONE);

        }
    }

    @Override
    public void onBackPressed() {
        // Logs the end event before either back path runs.
        ZhugeStopTracking();
        overridePendingTransition(R.anim.from_left, R.anim.to_right);

        // When the screen was opened from the splash screen, back starts MainActivity in a new
        // task that clears the existing one, then finishes this screen. Any other origin uses the
        // normal back behaviour.
        if (history.equals("splash")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.from_left, R.anim.to_right);
            finish();

        } else {
            super.onBackPressed();

        }

    }

    /**
     * Logs the end event on every pause, matching the start event that onResume logs.
     */
    @Override
    public void onPause() {
        super.onPause();
        ZhugeStopTracking();
    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue and sets it to null. The queues created in onCreate for the
        // detail and school requests are separate and are not stopped here.
        if (professionRequestQueue != null) {
            professionRequestQueue.stop();
            professionRequestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * End-of-view event tagged with this record's id, used by both onPause and onBackPressed.
     */
    private void ZhugeStopTracking() {
        myGlobals.track("专业详情结束", "专业详情结束", this.id);
    }


}
