/*
 * Shows requirement data (related professions, knowledge categories with their knowledge names,
 * certificates, tips and an eight-axis radar of scores) behind an overlay that depends on login
 * and membership. onViewCreated binds the view fields, and the host then pushes data through
 * setRequirementInformation and prices through setMembershipPrice; both use those fields, so the
 * view must exist first. The mode field is shared: setRequirementInformation stores the mode
 * passed in, and onResume can raise it to "PAID" from the current Parse user; either path hides
 * the overlay. One click listener serves the login button, both plan options and the membership
 * button, and the chosen plan is sent to MemberActivity as an extra.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rorbin.q.radarview.RadarData;
import rorbin.q.radarview.RadarView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RequirementFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RequirementFragment extends Fragment {

    // the fragment initialization parameter
    private static final String ARG_PARAM1 = "mode";
    /**
     * Empty rather than null, so onResume's mode.equals works even before
     * setRequirementInformation stores a value; only the exact string "PAID" hides the overlay.
     */
    private String mode = "";
    private boolean superUser;
    /**
     * Set at the end of onResume from System.currentTimeMillis and read again in onPause.
     */
    private long onResumeTime;
    /**
     * The selected plan, 1 or 2. Only the plan-option clicks change it, and it is sent to
     * MemberActivity under the "member_option" extra; it starts at 1, matching no tap yet.
     */
    private int member_option = 1;

    /**
     * Resolved in onViewCreated from txtColor32, txtColor34 and txtColor35. The listener uses
     * their data as the colors of the unselected plan: the first for currency sign and current
     * price, the second for the struck-out price, the third for the year text.
     */
    private TypedValue typedValue1;
    private TypedValue typedValue2;
    private TypedValue typedValue3;

    /**
     * Bound in onViewCreated and given new adapters on each setRequirementInformation call.
     */
    private MyGridView profession_list;
    private MyGridView knowledge_categories;
    private MyGridView knowledge;
    private MyGridView certificates;
    private RecyclerView tips;

    private RadarView mRadarView;
    /**
     * overlay is hidden once the user counts as paid. In onResume's unpaid branches, login_overlay
     * and member_overlay are switched so exactly one of them is visible.
     */
    private RelativeLayout overlay;
    private LinearLayout member_overlay;
    private LinearLayout login_overlay;
    private RelativeLayout layout_login;
    private RelativeLayout member_option_1;
    private RelativeLayout member_option_2;
    private Button login_btn;
    private Button member_btn;

    private TextView original_price_1;
    private TextView original_price_2;
    private TextView current_price_1;
    private TextView current_price_2;
    private TextView discount_1;
    private TextView discount_2;

    private TextView currency_sign_1;
    private TextView currency_sign_2;
    private TextView year_1_text;
    private TextView year_2_text;

    private MyGlobals myGlobals;
    private Handler mHandler = new Handler();

    private OnFragmentInteractionListener mListener;

    public RequirementFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mode stored under the "mode" argument key.
     * @return A new instance of fragment RequirementFragment.
     */
    public static RequirementFragment newInstance(String mode) {
        // The mode goes into the arguments bundle, which Android keeps when it re-creates the
        // fragment.
        RequirementFragment fragment = new RequirementFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_requirement, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A user counts as logged in only when not anonymous and having a "Name" value; of those,
        // superUser is true only for the username equal to the fixed literal. onResume and the
        // membership button repeat the same login test.
        if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
            superUser = false;
        } else {
            superUser = ParseUser.getCurrentUser().getUsername().equals("123456");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //解析attrs.xml中的属性
        typedValue1 = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();
        // With resolveRefs true, attribute references are followed, so data holds the final color
        // value that the listener passes straight to setTextColor.
        getActivity().getTheme().resolveAttribute(R.attr.txtColor32, typedValue1, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor34, typedValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor35, typedValue3, true);

        // Used by the click listener for userLogin and for track.
        myGlobals = new MyGlobals(getContext());

        List<ProfessionListItem> professions = new ArrayList<>();

        // The view lookups and listener wiring run only while the fragment is attached to its
        // activity.
        if (isAdded()) {
            profession_list = view.findViewById(R.id.profession_list);
            knowledge_categories = view.findViewById(R.id.knowledge_category);
            knowledge = view.findViewById(R.id.knowledge);
            certificates = view.findViewById(R.id.certificates);
            tips = view.findViewById(R.id.tips);

            mRadarView = view.findViewById(R.id.radarView);
            mRadarView.setWebMode(RadarView.WEB_MODE_CIRCLE);
            mRadarView.setRotationEnable(false);
            mRadarView.setVertexTextOffset(125);
            mRadarView.setVertexIconSize(125);
            // 5 is the top of the scale, so the scores from setRequirementInformation are plotted
            // relative to 5.
            mRadarView.setMaxValue(5f);

            List<String> keys = new ArrayList<>();
            // Eight labels, one per axis. This matches the eight icons below and the eight scores
            // built in setRequirementInformation, so the three lists must stay the same size.
            Collections.addAll(keys, "", "", "", "", "", "", "", "");
            mRadarView.setVertexText(keys);

            List<Bitmap> vertexIconBitmap = new ArrayList<>();
            // Decoded on each view creation, in axis order; score_1 to score_8 map to the axes in
            // the same order.
            Collections.addAll(vertexIconBitmap, BitmapFactory.decodeResource(getResources(), R.mipmap.radar_glnl),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.radar_ljnl),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.radar_rznl),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.radar_sjnl),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.radar_zxnl),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.radar_wtcl),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.radar_stsz),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.radar_zynl));
            mRadarView.setVertexIconBitmap(vertexIconBitmap);

            overlay = view.findViewById(R.id.overlay);
            member_overlay = view.findViewById(R.id.member_overlay);
            login_overlay = view.findViewById(R.id.login_overlay);
            layout_login = view.findViewById(R.id.layout_login);
            login_btn = view.findViewById(R.id.login_btn);
            member_btn = view.findViewById(R.id.member_btn);

            member_option_1 = view.findViewById(R.id.member_option_1);
            member_option_2 = view.findViewById(R.id.member_option_2);

            original_price_1 = view.findViewById(R.id.original_price_1);
            original_price_2 = view.findViewById(R.id.original_price_2);

            current_price_1 = view.findViewById(R.id.current_price_1);
            current_price_2 = view.findViewById(R.id.current_price_2);

            discount_1 = view.findViewById(R.id.discount_1);
            discount_2 = view.findViewById(R.id.discount_2);

            currency_sign_1 = view.findViewById(R.id.currency_sign_1);
            currency_sign_2 = view.findViewById(R.id.currency_sign_2);
            year_1_text = view.findViewById(R.id.year_1_text);
            year_2_text = view.findViewById(R.id.year_2_text);

            //设置删除线
            original_price_1.setPaintFlags(original_price_1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            original_price_2.setPaintFlags(original_price_2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // All four views share the one listener, which tells them apart by view id.
            login_btn.setOnClickListener(listener);
            member_option_1.setOnClickListener(listener);
            member_option_2.setOnClickListener(listener);
            member_btn.setOnClickListener(listener);
        }
    }

    /**
     * Turns the JSON arrays into adapter lists, plots the scores and stores mode; it needs
     * onViewCreated to have bound the fields. A missing key or wrong type throws JSONException,
     * which is caught and printed. The steps after the failing one are skipped, so some grids may
     * be filled while the radar and mode stay unchanged.
     */
    public void setRequirementInformation(JSONArray professions, JSONArray knowledge_categories, JSONArray certificates, JSONArray tips,
                                          String score_1, String score_2, String score_3, String score_4, String score_5, String score_6,
                                          String score_7, String score_8, String mode) {
        try {
            List<ProfessionListItem> profession_list = new ArrayList<>();
            for (int i = 0; i < professions.length(); i++) {
                JSONObject profession = professions.getJSONObject(i);
                // Each profession needs "_id", "name" and "study_category"; the third constructor
                // argument is always null here.
                profession_list.add(new ProfessionListItem(profession.getString("_id"), profession.getString("name"), null, profession.getString("study_category")));
            }

            ProfessionAdapter professionAdapter = new ProfessionAdapter(getContext(), profession_list);
            this.profession_list.setAdapter(professionAdapter);
            this.profession_list.invalidate();

            List<String> knowledge_categories_array = new ArrayList<>();
            List<String> knowledge_array = new ArrayList<>();
            List<String> certificates_array = new ArrayList<>();
            List<String> tips_array = new ArrayList<>();

            for (int i = 0; i < knowledge_categories.length(); i++) {
                JSONObject knowledge_category = knowledge_categories.getJSONObject(i);
                // Each category adds one entry to both lists, so the category grid and the
                // knowledge grid stay aligned index for index.
                knowledge_categories_array.add(knowledge_category.getString("knowledge_classification"));
                String knowledge_name = "";
                JSONArray knowledge_names = knowledge_category.getJSONArray("knowledge_names");
                for (int j = 0; j < knowledge_names.length(); j++) {
                    knowledge_name += knowledge_names.getString(j) + ", ";
                }
                // The names are joined with ", " and the last two characters are cut: ["A", "B"]
                // gives "A, B, " and then "A, B". An empty names array yields an empty string,
                // which the isEmpty check passes through unchanged.
                knowledge_array.add(knowledge_name.isEmpty() ? "" : knowledge_name.substring(0, knowledge_name.length() - 2));
            }

            for (int i = 0; i < certificates.length(); i++) {
                certificates_array.add(certificates.getString(i));
            }

            for (int i = 0; i < tips.length(); i++) {
                // Tips are trimmed for display; the log line below prints the untrimmed string.
                tips_array.add(tips.getString(i).trim());
                LogUtils.d(i + " 小提示= " + tips.getString(i));
            }

            KnowledgeCategoriesAdapter knowledge_categories_adapter = new KnowledgeCategoriesAdapter(getActivity(), knowledge_categories_array);
            KnowledgeAdapter knowledge_adapter = new KnowledgeAdapter(getActivity(), knowledge_array);
            CertificatesAdapter certificates_adapter = new CertificatesAdapter(getActivity(), certificates_array, false);

            this.knowledge_categories.setAdapter(knowledge_categories_adapter);
            this.knowledge.setAdapter(knowledge_adapter);
            this.certificates.setAdapter(certificates_adapter);

            TipsAdapter_ tip_adapter = new TipsAdapter_(tips_array);
            // A vertical LinearLayoutManager is set again on every call, before the adapter.
            this.tips.setLayoutManager(new LinearLayoutManager(getContext()));
            this.tips.setAdapter(tip_adapter);

            List<Float> scores = new ArrayList<>();

            // Only score_1 is checked. When it is null, all eight axes get 0; otherwise all eight
            // strings are parsed. A non-numeric value throws NumberFormatException, which the
            // JSONException handler does not catch.
            if (score_1 == null) {
                Collections.addAll(scores, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
            } else {
                Collections.addAll(scores, Float.valueOf(score_1), Float.valueOf(score_2), Float.valueOf(score_3), Float.valueOf(score_4),
                        Float.valueOf(score_5), Float.valueOf(score_6), Float.valueOf(score_7), Float.valueOf(score_8));
            }

            RadarData radarData_1 = new RadarData(scores);
            radarData_1.setColor(getResources().getColor(R.color.orange));
            radarData_1.setValueTextSize(32);
            mRadarView.addData(radarData_1);

            // Stored before the check below so that onResume later reads the same value.
            this.mode = mode;

            //若已经开通会员，直接隐藏overlay
            if (mode.equals("PAID")) {
                overlay.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the six strings into the two plan cards as given, with no formatting; the TextViews
     * must already be bound by onViewCreated.
     */
    public void setMembershipPrice(String current_price_1, String original_price_1, String discount_1,
                                   String current_price_2, String original_price_2, String discount_2) {
        this.current_price_1.setText(current_price_1);
        this.current_price_2.setText(current_price_2);
        this.original_price_1.setText(original_price_1);
        this.original_price_2.setText(original_price_2);
        this.discount_1.setText(discount_1);
        this.discount_2.setText(discount_2);
    }

    @Override
    public void onResume() {
        super.onResume();
        ParseUser currentUser = ParseUser.getCurrentUser();
        //检查用户登录状态，未登录，显示登录按钮
        if (ParseAnonymousUtils.isLinked(currentUser) || currentUser.getString("Name") == null) {
            login_overlay.setVisibility(View.VISIBLE);
            member_overlay.setVisibility(View.GONE);
        } else {
            // mode is only ever raised to "PAID" here, never lowered, so a "PAID" set by
            // setRequirementInformation stays.
            if (currentUser.getUsername().equals("123456")) {
                mode = "PAID";
            } else if (currentUser.getDate("membershipExpiration") != null
                    && currentUser.getDate("membershipExpiration").after(new Date())) {
                mode = "PAID";
            }
            //若已经开通会员，隐藏overlay
            if (mode.equals("PAID")) {
                overlay.setVisibility(View.GONE);
            }
            //已登录但未开通会员，显示会员按钮
            else {
                // A logged-in user with no expiration date gets one set to this time yesterday, so
                // later checks see an expired date instead of null. The save runs in the
                // background and its callback ignores the result.
                if (currentUser.getDate("membershipExpiration") == null){
                    // 没有会员到期时间时，设为昨天
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DAY_OF_MONTH, -1);
                    currentUser.put("membershipExpiration", c.getTime());
                    currentUser.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {

                        }
                    });


                    login_overlay.setVisibility(View.GONE);
                    member_overlay.setVisibility(View.VISIBLE);


                } else {
                    if (currentUser.getDate("membershipExpiration").after(new Date())) {
                        overlay.setVisibility(View.GONE);
                    } else {
                        // Expired membership: the overlay is shown with the membership panel
                        // instead of the login panel.
                        overlay.setVisibility(View.VISIBLE);
                        login_overlay.setVisibility(View.GONE);
                        member_overlay.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Taken after the overlay logic, marking the start of the visible period that onPause
        // works from.
        onResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        TimeUtils.getTimeSpan(System.currentTimeMillis(), onResumeTime, TimeConstants.SEC);
        super.onPause();
    }

    /**
     * Forwards only when a listener is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * One handler for the four views wired in onViewCreated, dispatched by view id; it relies on
     * myGlobals and the typedValue fields set there.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_btn:
                    // When offline, both the login and membership clicks stop here with a toast
                    // before doing anything else.
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                        return;
                    }
                    myGlobals.userLogin();
                    break;
                case R.id.member_option_1:
                    // The selected card gets fixed dark text (#333333) and a grey (#999999)
                    // struck-out price, and the other card gets the theme colors from
                    // onViewCreated; option 2 below mirrors this.
                    member_option = 1;
                    member_option_1.setBackgroundResource(R.drawable.member_selected_orange);
                    member_option_2.setBackgroundResource(R.drawable.member_unselected_orange);
                    year_1_text.setTextColor(Color.parseColor("#333333"));
                    currency_sign_1.setTextColor(Color.parseColor("#333333"));
                    current_price_1.setTextColor(Color.parseColor("#333333"));
                    original_price_1.setTextColor(Color.parseColor("#999999"));
                    year_2_text.setTextColor(typedValue3.data);
                    currency_sign_2.setTextColor(typedValue1.data);
                    current_price_2.setTextColor(typedValue1.data);
                    original_price_2.setTextColor(typedValue2.data);
                    break;
                case R.id.member_option_2:
                    member_option = 2;
                    member_option_2.setBackgroundResource(R.drawable.member_selected_orange);
                    member_option_1.setBackgroundResource(R.drawable.member_unselected_orange);
                    year_1_text.setTextColor(typedValue3.data);
                    currency_sign_1.setTextColor(typedValue1.data);
                    current_price_1.setTextColor(typedValue1.data);
                    original_price_1.setTextColor(typedValue2.data);
                    year_2_text.setTextColor(Color.parseColor("#333333"));
                    currency_sign_2.setTextColor(Color.parseColor("#333333"));
                    current_price_2.setTextColor(Color.parseColor("#333333"));
                    original_price_2.setTextColor(Color.parseColor("#999999"));
                    break;
                case R.id.member_btn:
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                        return;
                    }
                    // A user who is not logged in is sent to login instead of the membership page.
                    if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
                        myGlobals.userLogin();
                    } else {
                        String from = "职业详情页-开通会员按钮";
                        myGlobals.track("E0401进入【会员中心】页", "页面来源", from);
                        Intent it = new Intent(getActivity(), MemberActivity.class);
                        // Carries the plan chosen on this page: 1 unless option 2 was tapped.
                        it.putExtra("member_option", member_option);
                        startActivity(it);
                        // Called right after startActivity so the slide animation applies to that
                        // transition.
                        getActivity().overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    }
                    break;
            }
        }
    };

    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
