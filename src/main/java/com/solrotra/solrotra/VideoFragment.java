/*
 * Shows six video parts as cards with their durations and a locked overlay that offers login or a
 * choice of two membership plans. The host pushes data in through setVideoInformation (durations,
 * sources and mode) and setMembershipPrice, both of which write to views bound in onViewCreated
 * and so must be called after it. onResume re-checks the current Parse user on every resume and
 * can raise mode to "PAID", which hides the overlay. One shared click listener reads mode: in
 * "PAID" card taps go to the host's VideoSwitcher, otherwise taps drive login, plan selection and
 * opening MemberActivity with the chosen plan.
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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the {@link VideoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VideoFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the mode string.
     */
    private static final String ARG_MODE = "mode";

    private OnFragmentInteractionListener mListener;
    private VideoSwitcher videoSwitcher;

    private LinearLayout member_overlay;
    private LinearLayout login_overlay;
    private RelativeLayout overlay;
    /**
     * Source strings from the "videos" key of array entries 1 to 6, filled by setVideoInformation
     * and handed to playSource on a card tap; they stay null until that call.
     */
    private String p1;
    private String p2;
    private String p3;
    private String p4;
    private String p5;
    private String p6;
    /**
     * Each shows the "video_time" text of the matching part.
     */
    private TextView time_v1;
    private TextView time_v2;
    private TextView time_v3;
    private TextView time_v4;
    private TextView time_v5;
    private TextView time_v6;
    private Button login_btn;
    private Button member_btn;
    private RelativeLayout member_option_1;
    private RelativeLayout member_option_2;
    /**
     * Price views of the two plans; both original prices get strike-through in onViewCreated.
     */
    private TextView original_price_1, original_price_2, current_price_1, current_price_2, discount_1, discount_2;
    private TextView currency_sign_1, currency_sign_2;
    private TextView year_1_text, year_2_text;
    private RelativeLayout layout_login;

    private String mode = "";   // "PAID" unlocks the videos
    /**
     * Selected plan, 1 or 2, sent to MemberActivity as the "member_option" extra; plan 1 is the
     * default until the user taps another.
     */
    private int member_option = 1;

    private Handler mHandler = new Handler();
    /**
     * Set at the end of onResume and read in onPause to measure how long the screen was shown.
     */
    private long onResumeTime;

    private MyGlobals myGlobals;
    /**
     * Theme colours resolved in onViewCreated and used for the plan that is not selected.
     */
    private TypedValue typedValue1, typedValue2, typedValue3;
    /**
     * True only for a signed-in user who has a Name and whose username equals the fixed string
     * checked below.
     */
    private boolean superUser;


    public VideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mode PAID or another mode.
     * @return A new instance of fragment VideoFragment.
     */
    public static VideoFragment newInstance(String mode) {
        // The mode goes into the arguments Bundle under ARG_MODE.
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MODE, mode);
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
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Used for login and event tracking in the click listener.
        myGlobals = new MyGlobals(getContext());
        typedValue1 = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();
        // resolveRefs is true, so references are followed to the final value, and its data field
        // is later used directly as a colour int.
        getActivity().getTheme().resolveAttribute(R.attr.txtColor32, typedValue1, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor34, typedValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor35, typedValue3, true);

        // A user counts as signed in only when not anonymous and when a Name is stored. onResume
        // and the membership button use the same test.
        if(!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null){
            String userName = ParseUser.getCurrentUser().getUsername();
            superUser = userName.equals("123456");
        }else {
            superUser = false;
        }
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
        // The strike-through flag is OR-ed into the existing flags so other paint flags are kept.
        original_price_1.setPaintFlags(original_price_1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        original_price_2.setPaintFlags(original_price_2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The login button, the two plan options, the membership button and the six cards all
        // share one listener, which dispatches on the view id.
        login_btn.setOnClickListener(listener);
        member_option_1.setOnClickListener(listener);
        member_option_2.setOnClickListener(listener);
        member_btn.setOnClickListener(listener);

        // The host activity must implement VideoSwitcher for card taps to play. On a failed cast
        // the exception is only printed and videoSwitcher stays null.
        try {
            videoSwitcher = (VideoSwitcher) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        time_v1 = (TextView) view.findViewById(R.id.time_v1);
        time_v2 = (TextView) view.findViewById(R.id.time_v2);
        time_v3 = (TextView) view.findViewById(R.id.time_v3);
        time_v4 = (TextView) view.findViewById(R.id.time_v4);
        time_v5 = (TextView) view.findViewById(R.id.time_v5);
        time_v6 = (TextView) view.findViewById(R.id.time_v6);

        // Cards are kept only as locals; the listener tells them apart by id.
        CardView card_v1 = (CardView) view.findViewById(R.id.card_v1);
        CardView card_v2 = (CardView) view.findViewById(R.id.card_v2);
        CardView card_v3 = (CardView) view.findViewById(R.id.card_v3);
        CardView card_v4 = (CardView) view.findViewById(R.id.card_v4);
        CardView card_v5 = (CardView) view.findViewById(R.id.card_v5);
        CardView card_v6 = (CardView) view.findViewById(R.id.card_v6);

        card_v1.setOnClickListener(listener);
        card_v2.setOnClickListener(listener);
        card_v3.setOnClickListener(listener);
        card_v4.setOnClickListener(listener);
        card_v5.setOnClickListener(listener);
        card_v6.setOnClickListener(listener);
    }

    /**
     * Has three branches. In "PAID" only card taps do anything. With any other non-null mode it
     * handles login, the membership page and plan selection by background only. With a null mode
     * it does the same but also recolours the plan texts and skips tracking.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mode != null) {
                if (mode.equals("PAID")) {
                    switch (v.getId()) {
                        case R.id.card_v1:
                            videoSwitcher.playSource(p1, "part_1");
                            LogUtils.d("I0306_v_"  +"第一节");
                            break;
                        case R.id.card_v2:
                            videoSwitcher.playSource(p2, "part_2");
                            break;
                        case R.id.card_v3:
                            videoSwitcher.playSource(p3, "part_3");
                            LogUtils.d("I0306_v_"  +"第三节");
                            break;
                        case R.id.card_v4:
                            videoSwitcher.playSource(p4, "part_4");
                            break;
                        case R.id.card_v5:
                            videoSwitcher.playSource(p5, "part_5");
                            break;
                        case R.id.card_v6:
                            videoSwitcher.playSource(p6, "part_6");
                            LogUtils.d("I0306_v_"  +"第六节");
                            break;
                    }
                }else {
                    switch (v.getId()) {
                        case R.id.login_btn:
                            // The network check comes first, so no login or membership flow starts
                            // offline; a toast is shown and the tap is ignored.
                            if(!NetworkUtils.isConnected()){
                                SolrotraToast.showMiddleNoNetToast();
                                return;
                            }
                            myGlobals.track("B0101-触发登录流程", "登录入口","职业详情页-登录按钮");
                            myGlobals.userLogin();
                            break;
                        case R.id.member_btn:
                            if(!NetworkUtils.isConnected()){
                                SolrotraToast.showMiddleNoNetToast();
                                return;
                            }
                            // A user who is not signed in is sent to login instead of the
                            // membership page.
                            if(ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null){
                                myGlobals.userLogin();
                                return;
                            }
                            myGlobals.track("E0401进入【会员中心】页","页面来源","职业详情页-开通会员按钮");
                            Intent intent = new Intent(getActivity(), MemberActivity.class);
                            intent.putExtra("member_option", member_option);
                            startActivity(intent);
                            // Called right after startActivity so the slide animation applies to
                            // this transition.
                            getActivity().overridePendingTransition(R.anim.from_right, R.anim.to_left);
                            break;
                        // In this branch a selection only swaps the two backgrounds; the text
                        // colours stay as they were.
                        case R.id.member_option_1:
                            member_option = 1;
                            member_option_1.setBackgroundResource(R.drawable.member_selected_orange);
                            member_option_2.setBackgroundResource(R.drawable.member_unselected_orange);
                            break;
                        case R.id.member_option_2:
                            member_option = 2;
                            member_option_2.setBackgroundResource(R.drawable.member_selected_orange);
                            member_option_1.setBackgroundResource(R.drawable.member_unselected_orange);
                            break;
                    }
                }
            } else {
                switch (v.getId()) {
                    case R.id.login_btn:
                        if(!NetworkUtils.isConnected()){
                            SolrotraToast.showMiddleNoNetToast();
                            return;
                        }
                        myGlobals.userLogin();
                        break;
                    case R.id.member_btn:
                        if(!NetworkUtils.isConnected()){
                            SolrotraToast.showMiddleNoNetToast();
                            return;
                        }
                        if(ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null){
                            myGlobals.userLogin();
                            return;
                        }

                        Intent intent = new Intent(getActivity(), MemberActivity.class);
                        intent.putExtra("member_option", member_option);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.from_right, R.anim.to_left);
                        break;
                    case R.id.member_option_1:
                        member_option = 1;
                        member_option_1.setBackgroundResource(R.drawable.member_selected_orange);
                        member_option_2.setBackgroundResource(R.drawable.member_unselected_orange);
                        // The selected plan gets fixed dark text and a grey struck-out price. The
                        // other plan gets the theme colours: txtColor35 for the year label,
                        // txtColor32 for the sign and price, and txtColor34 for the original
                        // price.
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
                        // Mirror image of the option-1 case: plan 1 takes the theme colours and
                        // plan 2 the fixed ones.
                        year_1_text.setTextColor(typedValue3.data);
                        currency_sign_1.setTextColor(typedValue1.data);
                        current_price_1.setTextColor(typedValue1.data);
                        original_price_1.setTextColor(typedValue2.data);
                        year_2_text.setTextColor(Color.parseColor("#333333"));
                        currency_sign_2.setTextColor(Color.parseColor("#333333"));
                        current_price_2.setTextColor(Color.parseColor("#333333"));
                        original_price_2.setTextColor(Color.parseColor("#999999"));
                        break;
                }
            }
        }
    };


    /**
     * Reads indexes 1 to 6 and never index 0, so the array needs at least seven objects; for
     * example, a six-element array fails at index 6. A missing index or key throws a
     * JSONException, which is caught and printed. The fields read before the failure keep their
     * new values, and mode and the overlay stay unchanged.
     */
    public void setVideoInformation(final JSONArray videoInformationList, String mode) {
        try {
            final JSONObject part1Video = videoInformationList.getJSONObject(1);
            final JSONObject part2Video = videoInformationList.getJSONObject(2);
            final JSONObject part3Video = videoInformationList.getJSONObject(3);
            final JSONObject part4Video = videoInformationList.getJSONObject(4);
            final JSONObject part5Video = videoInformationList.getJSONObject(5);
            final JSONObject part6Video = videoInformationList.getJSONObject(6);

            time_v1.setText(part1Video.getString("video_time"));
            time_v2.setText(part2Video.getString("video_time"));
            time_v3.setText(part3Video.getString("video_time"));
            time_v4.setText(part4Video.getString("video_time"));
            time_v5.setText(part5Video.getString("video_time"));
            time_v6.setText(part6Video.getString("video_time"));
            p1 = part1Video.getString("videos");
            p2 = part2Video.getString("videos");
            p3 = part3Video.getString("videos");
            p4 = part4Video.getString("videos");
            p5 = part5Video.getString("videos");
            p6 = part6Video.getString("videos");

            // Reached only when all twelve reads succeeded, so mode is updated only for complete
            // data.
            this.mode = mode;

            // This call can hide the overlay but never shows it again; a null mode throws here.
            if (mode.equals("PAID")) {
                overlay.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the six strings as given, with no formatting; must run after onViewCreated has bound
     * the price views.
     */
    public void setMembershipPrice(String option1, String option1_original, String option1_discount, String option2, String option2_original, String option2_discount) {
        current_price_1.setText(option1);
        current_price_2.setText(option2);
        original_price_1.setText(option1_original);
        original_price_2.setText(option2_original);
        discount_1.setText(option1_discount);
        discount_2.setText(option2_discount);
    }

    /**
     * Does nothing while mListener is null; onDetach resets it to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from login or MemberActivity refreshes the overlays.
        super.onResume();
        ParseUser user = ParseUser.getCurrentUser();
        if (ParseAnonymousUtils.isLinked(user) || user.getString("Name") == null) {
            // A user who is not signed in sees the login overlay. The outer overlay is left as it
            // was.
            login_overlay.setVisibility(View.VISIBLE);
            member_overlay.setVisibility(View.GONE);
        } else {
            // This fixed username is always treated as paid, whatever its expiration.
            if(user.getUsername().equals("123456")) {
                mode = "PAID";
            }else {
                Date now = new Date();
                Date expire = user.getDate("membershipExpiration");
                // Only a date strictly after now counts as active. mode is raised to "PAID" here
                // but never cleared, so it stays paid for the fragment's life.
                if (expire != null && expire.after(now)) {
                    mode = "PAID";
                }
            }
            if (mode.equals("PAID")) {
                overlay.setVisibility(View.GONE);
            } else if(user.getDate("membershipExpiration") == null) {
                // No expiration yet: store yesterday so the user counts as expired
                Calendar cal = Calendar.getInstance();
                // Example: resuming at 10:00 stores 10:00 of the previous day, so later checks at
                // the expiration test find it already past and the member overlay shows.
                cal.add(Calendar.DATE, -1);
                user.put("membershipExpiration",cal.getTime());
                // The save runs in the background. The callback body is empty, so a failed save
                // leaves only the local value changed.
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {

                    }
                });
                login_overlay.setVisibility(View.GONE);
                member_overlay.setVisibility(View.VISIBLE);
            }else{
                Date now = new Date();
                Date expire = user.getDate("membershipExpiration");
                if(expire.after(now)) {
                    overlay.setVisibility(View.GONE);
                }else{
                    overlay.setVisibility(View.VISIBLE);
                    login_overlay.setVisibility(View.GONE);
                    member_overlay.setVisibility(View.VISIBLE);
                }
            }
        }

        onResumeTime = System.currentTimeMillis();

    }

    @Override
    public void onPause() {
        // TimeUtils.getTimeSpan gives the span in seconds between this pause and onResumeTime.
        long onPauseTime = System.currentTimeMillis();
        TimeUtils.getTimeSpan(onPauseTime, onResumeTime, TimeConstants.SEC);
        super.onPause();
    }

    /**
     * Scales by the display density and rounds; for example, 16 dp at density 2.75 gives 44 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches a host that is no longer attached.
        mListener = null;
    }

    /**
     * Callback the host can implement to receive a Uri from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
