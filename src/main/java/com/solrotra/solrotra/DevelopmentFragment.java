/*
 * Shows a career-development chart and salary figures for five cities, and covers that content
 * with an overlay until the current Parse user is signed in and has an unexpired membership. The
 * host pushes data in through setDevelopmentInformation and setMembershipPrice, and both need the
 * views that onViewCreated binds. onResume picks the overlay state from the user's
 * membershipExpiration date. One shared click listener handles login, the choice between two
 * membership options, and opening MemberActivity with the chosen option. onPause logs how long the
 * fragment stayed resumed.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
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
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DevelopmentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DevelopmentFragment extends Fragment {

    /**
     * Salary labels for five cities; setDevelopmentInformation fills each one with a city prefix
     * followed by the value passed in.
     */
    private TextView beijing_salary;
    private TextView shanghai_salary;
    private TextView chengdu_salary;
    private TextView wuhan_salary;
    private TextView shenzhen_salary;

    /**
     * overlay covers the content, and onResume toggles login_overlay and member_overlay inside it
     * so that either the sign-in prompt or the purchase prompt shows.
     */
    private RelativeLayout overlay;
    private LinearLayout member_overlay;
    private LinearLayout login_overlay;
    private RelativeLayout layout_login;
    private Button login_btn;
    private Button member_btn;

    /**
     * Two selectable membership cards; the click listener restyles both, giving the chosen card
     * fixed dark and gray colors and the other card theme colors.
     */
    private RelativeLayout member_option_1;
    private RelativeLayout member_option_2;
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

    private boolean superUser;
    /**
     * Wall-clock milliseconds taken at the end of onResume, which onPause uses to compute how long
     * the fragment stayed.
     */
    private long onResumeTime;

    /**
     * Created in onViewCreated; the click listener uses it for login and for event tracking.
     */
    private MyGlobals myGlobals;
    private TypedValue typedValue1; //txtColor32
    private TypedValue typedValue2; //txtColor34
    private TypedValue typedValue3; //txtColor35

    /**
     * Becomes "PAID" when setDevelopmentInformation passes that value or when onResume finds a
     * qualifying user. After that, onResume keeps the overlay hidden until
     * setDevelopmentInformation passes another value.
     */
    private String mode = "";
    /**
     * Index of the selected membership card, 1 or 2, defaulting to 1; it is sent to MemberActivity
     * as the member_option extra.
     */
    private int member_option = 1;
    /**
     * Chart columns: col1 holds terms, col2 gets only the entry count, col3 holds titles and pay,
     * col4 is a layout positioned by margin, and col5 lists transfers.
     */
    private MyGridView col1;
    private MyGridView col2;
    private MyGridView col3;
    private RelativeLayout col4;
    private MyGridView col5;

    private Handler mHandler = new Handler();
    private static final String ARG_PARAM1 = "mode";

    private OnFragmentInteractionListener mListener;

    public DevelopmentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DevelopmentFragment.
     */
    public static DevelopmentFragment newInstance(String mode) {
        DevelopmentFragment fragment = new DevelopmentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_development, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolving with resolveRefs true leaves final color values in each data field, and the
        // click listener uses them for the unselected card.
        myGlobals = new MyGlobals(getContext());
        typedValue1 = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.txtColor32, typedValue1, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor34, typedValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor35, typedValue3, true);


        // update membership status
        if(!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) //is not Guest
        {
            // Only a signed-in, non-anonymous user with a Name field can qualify, and the username
            // is then compared with a fixed literal.
            superUser = ParseUser.getCurrentUser().getUsername().equals("123456"); //superuser account
        } else {
            superUser = false;
        }

        beijing_salary = (TextView) view.findViewById(R.id.beijing_salary);
        shanghai_salary = (TextView) view.findViewById(R.id.shanghai_salary);
        chengdu_salary = (TextView) view.findViewById(R.id.chengdu_salary);
        wuhan_salary = (TextView) view.findViewById(R.id.wuhan_salary);
        shenzhen_salary = (TextView) view.findViewById(R.id.shenzhen_salary);

        overlay = (RelativeLayout) view.findViewById(R.id.overlay);
        member_overlay = (LinearLayout) view.findViewById(R.id.member_overlay);
        login_overlay = (LinearLayout) view.findViewById(R.id.login_overlay);

        layout_login = (RelativeLayout) view.findViewById(R.id.layout_login);
        login_btn = (Button) view.findViewById(R.id.login_btn);
        member_btn = (Button) view.findViewById(R.id.member_btn);

        member_option_1 = (RelativeLayout) view.findViewById(R.id.member_option_1);
        member_option_2 = (RelativeLayout) view.findViewById(R.id.member_option_2);
        original_price_1 = (TextView) view.findViewById(R.id.original_price_1);
        original_price_2 = (TextView) view.findViewById(R.id.original_price_2);
        current_price_1 = (TextView) view.findViewById(R.id.current_price_1);
        current_price_2 = (TextView) view.findViewById(R.id.current_price_2);
        discount_1 = (TextView) view.findViewById(R.id.discount_1);
        discount_2 = (TextView) view.findViewById(R.id.discount_2);
        currency_sign_1 = (TextView) view.findViewById(R.id.currency_sign_1);
        currency_sign_2 = (TextView) view.findViewById(R.id.currency_sign_2);
        year_1_text = (TextView) view.findViewById(R.id.year_1_text);
        year_2_text = (TextView) view.findViewById(R.id.year_2_text);

        // member prices
        original_price_1.setPaintFlags(original_price_1.getPaintFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG);
        // The strike-through flag is OR'ed into the existing paint flags so flags already set stay
        // set, and both original prices show crossed out.
        original_price_2.setPaintFlags(original_price_2.getPaintFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG);

        // One listener serves all four clickable views and branches on the view id.
        login_btn.setOnClickListener(listener);
        member_option_1.setOnClickListener(listener);
        member_option_2.setOnClickListener(listener);
        member_btn.setOnClickListener(listener);

        // The chart columns are bound last; setDevelopmentInformation fills them only while the
        // fragment is added.
        col1 = (MyGridView) view.findViewById(R.id.col1);
        col2 = (MyGridView) view.findViewById(R.id.col2);
        col3 = (MyGridView) view.findViewById(R.id.col3);
        col4 = (RelativeLayout) view.findViewById(R.id.col4);
        col5 = (MyGridView) view.findViewById(R.id.col5);

    }

    /**
     * Routes clicks by view id: the login button, the two membership cards and the member button.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.login_btn:
                    // Login needs a network connection. Without one a toast is shown and the
                    // handler returns.
                    if(!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                        return;
                    }
                    myGlobals.userLogin();
                    break;
                case R.id.member_option_1:
                    // Choosing option 1 gives its texts fixed dark colors and a gray original
                    // price, and option 2 gets the theme colors. The option 2 case mirrors this.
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
                    // Guests, meaning anonymous users or users without a Name, are sent to login
                    // instead of the member screen, using the same test as onResume.
                    if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
                        myGlobals.userLogin();
                    } else {

                        // Records a tracking event, then opens MemberActivity with the selected
                        // option and a slide transition.
                        myGlobals.track("E0401进入【会员中心】页", "页面来源", "职业详情页-开通会员按钮");
                        Intent intent = new Intent(getActivity(), MemberActivity.class);
                        intent.putExtra("member_option", member_option);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    }
                    break;
            }

        }
    };

    /**
     * Builds the chart from a JSON array whose entries need term, job_title, job_english and
     * remuneration strings, with an optional transfers array. A missing key throws JSONException,
     * which is printed and ends that entry's processing. Values read before the failure stay in
     * their lists, so the lists can differ in length. Must be called after onViewCreated because
     * it writes to the bound views; mode must be non-null because equals is called on it.
     */
    public void setDevelopmentInformation(JSONArray jsonArray, String beijing, String shanghai, String chengdu, String wuhan, String shenzhen, String mode) {

        List<String> items1 = new ArrayList<>();
        List<String> items2 = new ArrayList<>();
        List<String> items3 = new ArrayList<>();
        List<String> items4 = new ArrayList<>();
        List<String> items5 = new ArrayList<>();


        // index of the last term that has transfers
        int j = 0;

        // Each entry adds one item to each of the first four lists in array order, so index i
        // refers to the same entry in all of them.
        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);

                String term = jsonObject.getString("term");
                items1.add(term);
                String job_title = jsonObject.getString("job_title");
                items2.add(job_title);
                String job_english = jsonObject.getString("job_english");
                items3.add(job_english);
                String remuneration = jsonObject.getString("remuneration");
                items4.add(remuneration);

                // Transfers from every entry that has them go into one flat list, and j ends as
                // the index of the last such entry. If no entry has transfers, j stays 0.
                if (!jsonObject.isNull("transfers")) {
                    j = i;

                    JSONArray jsonArray1 = jsonObject.getJSONArray("transfers");

                    for (int k = 0; k < jsonArray1.length(); k++) {
                        String transfer = jsonArray1.getString(k);
                        items5.add(transfer);
                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The adapters and labels need getActivity and getResources, which need an attached
        // fragment, so this part runs only while the fragment is added.
        if (this.isAdded()) {
            DevelopmentAdapter1 developmentAdapter1 = new DevelopmentAdapter1(getActivity(), items1);
            DevelopmentAdapter2 developmentAdapter2 = new DevelopmentAdapter2(getActivity(), jsonArray.length());
            DevelopmentAdapter3 developmentAdapter3 = new DevelopmentAdapter3(getActivity(), items2, items3, items4);

            col1.setAdapter(developmentAdapter1);
            col2.setAdapter(developmentAdapter2);
            col3.setAdapter(developmentAdapter3);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) col4.getLayoutParams();
            // col4 is pushed down 100dp for each row before the last transfer row, minus one row:
            // with j = 3 the top margin is dpToPx(200).
            params.setMargins(0, dpToPx((j - 1) * 100), 0, 0);
            col4.setLayoutParams(params);

            DevelopmentAdapter4 developmentAdapter4 = new DevelopmentAdapter4(getActivity(), items5);
            col5.setAdapter(developmentAdapter4);

            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) col5.getLayoutParams();
            // col5 starts from the same offset and moves up 50dp for each transfer after the
            // first: with j = 3 and three transfers the margin is 200 - 2 * 50 = 100dp.
            params5.setMargins(0, dpToPx((j - 1) * 100 - (items5.size() - 1) * 50), 0, 0);
            col5.setLayoutParams(params5);

            beijing_salary.setText("北京：" + beijing);
            shanghai_salary.setText("上海：" + shanghai);
            chengdu_salary.setText("成都  ：" + chengdu);
            wuhan_salary.setText("武汉：" + wuhan);
            shenzhen_salary.setText("深圳：" + shenzhen);
        }

        // mode is stored even when the fragment is not added. "PAID" hides the whole overlay; any
        // other value leaves the overlay as onResume set it.
        this.mode = mode;
        if (mode.equals("PAID")) {

            overlay.setVisibility(View.GONE);

        }

    }

    /**
     * Copies the six texts as given, with no formatting. The views must already be bound, so call
     * this after onViewCreated.
     */
    public void setMembershipPrice(String membership_current_price_1, String membership_original_price_1, String membership_discount_1, String membership_current_price_2, String membership_original_price_2, String membership_discount_2) {

        current_price_1.setText(membership_current_price_1);
        current_price_2.setText(membership_current_price_2);
        original_price_1.setText(membership_original_price_1);
        original_price_2.setText(membership_original_price_2);
        discount_1.setText(membership_discount_1);
        discount_2.setText(membership_discount_2);


    }

    @Override
    public void onResume() {

        super.onResume();

        ParseUser me = ParseUser.getCurrentUser();

        // Guests see the sign-in prompt. This branch leaves the visibility of the outer overlay
        // unchanged.
        if (ParseAnonymousUtils.isLinked(me) || me.getString("Name") == null) {
            this.login_overlay.setVisibility(View.VISIBLE);
            this.member_overlay.setVisibility(View.GONE);
        } else {
            // The account with the fixed username, or a membershipExpiration later than now, marks
            // this instance as PAID.
            if (me.getUsername().equals("123456")
                    || (me.getDate("membershipExpiration") != null && me.getDate("membershipExpiration").after(new Date()))) {
                this.mode = "PAID";
            }

            if (mode.equals("PAID")) {

                this.overlay.setVisibility(View.GONE);

            } else {


                // A signed-in user with no expiration date gets one set to one day ago, saved in
                // the background with an empty callback, so later checks see an expired date
                // instead of null. The purchase prompt then shows.
                if (me.getDate("membershipExpiration") == null) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, -1);

                    me.put("membershipExpiration", c.getTime());
                    me.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                        }
                    });

                    this.login_overlay.setVisibility(View.GONE);
                    this.member_overlay.setVisibility(View.VISIBLE);
                } else if (me.getDate("membershipExpiration").after(new Date())) {
                    this.overlay.setVisibility(View.GONE);
                } else {
                    // Expired membership: show the overlay with the purchase prompt.
                    this.overlay.setVisibility(View.VISIBLE);
                    this.login_overlay.setVisibility(View.GONE);
                    this.member_overlay.setVisibility(View.VISIBLE);
                }
            }
        }

        // Reset on every resume so onPause measures only the latest visible stretch.
        onResumeTime = System.currentTimeMillis();

    }

    @Override
    public void onPause() {

        // Seconds between now and the last onResume, computed before super.onPause and only
        // logged.
        long time = TimeUtils.getTimeSpan(System.currentTimeMillis(), onResumeTime, TimeConstants.SEC);
        LogUtils.v("I0311-I0312：停留= " + time);

        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only logs the new hidden flag; it does not affect the timing kept by onResume and
        // onPause.
        super.onHiddenChanged(hidden);

        if (hidden) {

            LogUtils.i("I0311-I0312：隐藏= " + hidden);

        } else {

            LogUtils.i("I0311-I0312：隐藏= " + hidden);

        }
    }


    /**
     * Forwards uri to mListener if one is set; onDetach clears mListener.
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
     * Converts dp to pixels using the display density, rounded to the nearest pixel: 100dp at
     * density 2.75 gives 275px. Needs an attached fragment for getResources.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Callback through which onButtonPressed hands a Uri to the host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
