/*
 * Shows a profession's details: responsibilities, focus and emerging areas, and work-hour and
 * overtime bars. An overlay hides them until the user is a paying member, and it also offers two
 * selectable membership price options plus login and member buttons. newInstance stores the mode
 * in arguments. onViewCreated looks up every view and attaches one shared click listener. The host
 * then fills data through setProfessionInformation and setMembershipPrice, which both need
 * onViewCreated to have run. onResume decides which overlay shows from the current ParseUser and
 * the mode field.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class ProfessionFragment extends Fragment {
    private static final String ARG_PARAM1 = "mode";
    private String mode = "";
    private OnFragmentInteractionListener mListener;
    private MyGlobals myGlobals;

    private TextView concentrated_areas_text;
    private TextView emerging_areas_text;
    private TextView workhours_text;
    private TextView overtime_text;
    private View workhours_bar;
    private View overtime_bar;
    private LinearLayout responsibilities_layout;
    private RelativeLayout overlay;
    private LinearLayout member_overlay;
    private LinearLayout login_overlay;
    private Button login_btn;
    private RelativeLayout layout_login;
    private Button member_btn;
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

    /**
     * Selected price option, 1 or 2, sent to MemberActivity as the member_option extra.
     */
    private int member_option = 1 ;
    private Handler mHandler = new Handler();
    /**
     * Set at each resume so onPause can log how long the page stayed visible.
     */
    private long onResumeTime;
    /**
     * Makes sure the responsibility rows are added only once per created view. onViewCreated
     * resets it together with the views.
     */
    private boolean isAdd = false;
    private boolean superUser;

    /**
     * Theme colors resolved in onViewCreated and used for the texts of whichever price option is
     * not selected.
     */
    private TypedValue typedValue1;
    private TypedValue typedValue2;
    private TypedValue typedValue3;

    public ProfessionFragment() {
        // Required empty public constructor
    }

    public static ProfessionFragment newInstance(String mode) {
        ProfessionFragment fragment = new ProfessionFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profession, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built here because the shared click listener calls it, and that listener is attached
        // only later in this method.
        myGlobals = new MyGlobals(getContext());

        typedValue1 = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();

        // Resolving with references followed leaves the final color value in data, which the
        // listener later passes straight to setTextColor.
        getActivity().getTheme().resolveAttribute(R.attr.txtColor32, typedValue1, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor34, typedValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor35, typedValue3, true);

        // superUser is true only for a non-anonymous user who has a Name and whose username equals
        // this literal.
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            if (ParseUser.getCurrentUser().getUsername().equals("123456")) {
                superUser = true;
            }else {
                superUser = false;
            }
        }else {
            superUser = false;
        }

        concentrated_areas_text = (TextView) view.findViewById(R.id.concentrated_areas_text);
        emerging_areas_text = (TextView) view.findViewById(R.id.emerging_areas_text);
        workhours_text = (TextView) view.findViewById(R.id.workhours_text);
        overtime_text = (TextView) view.findViewById(R.id.overtime_text);
        workhours_bar = (View) view.findViewById(R.id.workhours_bar);
        overtime_bar = (View) view.findViewById(R.id.overtime_bar);
        responsibilities_layout = (LinearLayout) view.findViewById(R.id.responsibilities_layout);
        isAdd = false;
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

        // ORing in the strike-through flag keeps the text's other paint flags.
        original_price_1.setPaintFlags(original_price_1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        original_price_2.setPaintFlags(original_price_2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // All four views share one listener, which switches on the view id.
        login_btn.setOnClickListener(listener);
        member_option_1.setOnClickListener(listener);
        member_option_2.setOnClickListener(listener);
        member_btn.setOnClickListener(listener);
    }

    /**
     * Does nothing unless the fragment is added, and it also needs onViewCreated to have run.
     * Responsibilities are added only on the first call for a view, while later calls refresh the
     * other fields. The mode must be non-null, and only "PAID" hides the overlay here.
     */
    public void setProfessionInformation(JSONArray responsibilities, String concentrated_areas, String emerging_areas, int workhours, int overtime, String workhours_text, String overtime_text, String mode){

        if (isAdded()){
            if (!isAdd) {
                // Each entry becomes one inflated row. If reading an entry throws, the stack trace
                // is printed and the row is still added with empty text.
                for (int i = 0; i < responsibilities.length(); i++) {
                    final View v = getLayoutInflater().inflate(R.layout.item_responsibility, null);
                    TextView text = (TextView) v.findViewById(R.id.text);
                    try {
                        LogUtils.d(i + " 工作职责(重复)= " + responsibilities.getString(i));
                        text.setText(responsibilities.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    responsibilities_layout.addView(v);
                }

                isAdd = true;
            }

            this.concentrated_areas_text.setText(concentrated_areas);
            this.emerging_areas_text.setText(emerging_areas);

            // The raw numbers become layout weights, so a larger value gives its bar a larger
            // share of the row.
            LinearLayout.LayoutParams bar_params = (LinearLayout.LayoutParams) workhours_bar.getLayoutParams();
            bar_params.weight = workhours;
            workhours_bar.setLayoutParams(bar_params);
            bar_params = (LinearLayout.LayoutParams) overtime_bar.getLayoutParams();
            bar_params.weight = overtime;
            overtime_bar.setLayoutParams(bar_params);

            this.workhours_text.setText("每周工作时间："+workhours_text);
            this.overtime_text.setText("加班可能性："+overtime_text);

            // Values 1 to 5 map to bars 1, 3, 5, 7 and 8, for example 2 selects profession_bar_3.
            // Any other value keeps the current background.
            switch (workhours){
                case 1:
                    workhours_bar.setBackground(getResources().getDrawable(R.drawable.profession_bar_1));
                    break;
                case 2:
                    workhours_bar.setBackground(getResources().getDrawable(R.drawable.profession_bar_3));
                    break;
                case 3:
                    workhours_bar.setBackground(getResources().getDrawable(R.drawable.profession_bar_5));
                    break;
                case 4:
                    workhours_bar.setBackground(getResources().getDrawable(R.drawable.profession_bar_7));
                    break;
                case 5:
                    workhours_bar.setBackground(getResources().getDrawable(R.drawable.profession_bar_8));
                    break;
            }

            switch (overtime){
                case 1:
                    overtime_bar.setBackground(getResources().getDrawable(R.drawable.profession_bar_1));
                    break;
                case 2:
                    overtime_bar.setBackground(getResources().getDrawable(R.drawable.profession_bar_3));
                    break;
                case 3:
                    overtime_bar.setBackground(getResources().getDrawable(R.drawable.profession_bar_5));
                    break;
                case 4:
                    overtime_bar.setBackground(getResources().getDrawable(R.drawable.profession_bar_7));
                    break;
                case 5:
                    overtime_bar.setBackground(getResources().getDrawable(R.drawable.profession_bar_8));
                    break;
            }

            this.mode = mode;
            if (mode.equals("PAID")){
                overlay.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Must run after onViewCreated, because the TextView fields it writes are assigned there.
     */
    public void setMembershipPrice(String current_price_1, String original_price_1, String discount_1, String current_price_2, String original_price_2, String discount_2){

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

        // Logged-in means not anonymous and having a Name. Once mode is "PAID" it is never reset
        // here, so it stays paid for this fragment instance.
        ParseUser currentUser = ParseUser.getCurrentUser();

        // 判断用户是否登入
        if (!ParseAnonymousUtils.isLinked(currentUser) && currentUser.getString("Name") != null) {
            // 判断是否是永久会员
            if (currentUser.getUsername().equals("123456")) {
                mode = "PAID";
                // 判断是否是试用期会员或正式会员
            } else if (currentUser.getDate("membershipExpiration") != null
                    && currentUser.getDate("membershipExpiration").after(new Date())) {
                mode = "PAID";

            }

            // 判断是否是付费会员
            if (mode.equals("PAID")) {
                overlay.setVisibility(View.GONE);
            }else if (currentUser.getDate("membershipExpiration") == null) {
                // A user with no expiration date gets one set to one day before now, saved in the
                // background with errors ignored. On a later resume the date exists but is not
                // after now, so the final branch shows the member overlay.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);
                currentUser.put("membershipExpiration", calendar.getTime());
                currentUser.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                    }
                });
                // Only the inner overlays switch, and the outer overlay keeps its current
                // visibility.
                login_overlay.setVisibility(View.GONE);
                member_overlay.setVisibility(View.VISIBLE);
            }else if (currentUser.getDate("membershipExpiration").after(new Date())) {
                overlay.setVisibility(View.GONE);
            }else {
                overlay.setVisibility(View.VISIBLE);
                login_overlay.setVisibility(View.GONE);
                member_overlay.setVisibility(View.VISIBLE);

            }
        }else{
            // A guest sees the login overlay instead of the member offer.
            login_overlay.setVisibility(View.VISIBLE);
            member_overlay.setVisibility(View.GONE);
        }

        onResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {

        // Logs the time since onResume in seconds, for example 90500 ms gives 90.
        LogUtils.v("I0311-I0312："+"停留= "+TimeUtils.getTimeSpan(System.currentTimeMillis(), onResumeTime, TimeConstants.SEC));

        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both branches log the same message and differ only in the flag value they print.
        if (hidden) {
            LogUtils.i("I0311-I0312："+"隐藏= "+hidden);
        } else {
            LogUtils.i("I0311-I0312："+"隐藏= "+hidden);
        }
    }

    /**
     * Forwards the uri only when a listener is set.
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
        // Drops the listener reference so the detached host is not held.
        mListener = null;
    }

    /**
     * Callback for interaction events coming from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.login_btn:

                    // With no network the user sees a toast, and login is not attempted.
                    if (!NetworkUtils.isConnected()){
                        SolrotraToast.showMiddleNoNetToast();
                        return;
                    }

                    myGlobals.userLogin();
                    break;

                case R.id.member_option_1:
                    // The selected option gets the orange selected background and fixed dark
                    // texts, with a lighter gray for the struck-through price. The other option
                    // reverts to the theme colors.
                    member_option = 1;
                    member_option_1.setBackgroundResource(R.drawable.member_selected_orange);
                    member_option_2.setBackgroundResource(R.drawable.member_unselected_orange);

                    year_1_text.setTextColor(Color.parseColor("#333333"));
                    currency_sign_1.setTextColor(Color.parseColor("#333333"));
                    current_price_1.setTextColor(Color.parseColor("#333333"));
                    original_price_1.setTextColor(Color.parseColor("#999999"));

                    // typedValue3 colors the year text, typedValue1 the currency sign and current
                    // price, and typedValue2 the struck original price.
                    year_2_text.setTextColor(typedValue3.data);
                    currency_sign_2.setTextColor(typedValue1.data);
                    current_price_2.setTextColor(typedValue1.data);
                    original_price_2.setTextColor(typedValue2.data);
                    break;

                case R.id.member_option_2:
                    // Mirrors option 1 with the two options' roles swapped.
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

                    // Offline taps stop at a toast, before both the login check and any
                    // navigation.
                    if (!NetworkUtils.isConnected()){
                        SolrotraToast.showMiddleNoNetToast();
                        return;
                    }

                    // 判断用户是否登入
                    if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
                        // Logged-in users open MemberActivity with the chosen option and a slide
                        // transition applied after the start call. Anyone else is sent to login.
                        myGlobals.track("E0401进入【会员中心】页", "页面来源", "职业详情页-开通会员按钮");
                        Intent intent = new Intent(getActivity(), MemberActivity.class);
                        intent.putExtra("member_option", member_option);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.from_right, R.anim.to_left);

                    }else{
                        myGlobals.userLogin(); // 登录
                    }

                    break;
            }
        }
    };
}
