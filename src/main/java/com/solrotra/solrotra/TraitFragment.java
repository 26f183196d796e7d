/*
 * Shows a result screen with three personality thumbnails and names, two interest-type labels and
 * a list of trait rows, and covers it with a membership overlay unless the viewer counts as paid.
 * The host creates it through newInstance. The framework then binds every view in onViewCreated,
 * and only after that may the host push data through setTraitsInformation and setMembershipPrice.
 * The mode string is shared state: setTraitsInformation sets it from the caller, onResume may
 * raise it to PAID from the Parse current user, and either path hides the overlay. Taps on the two
 * plan boxes, the join button and the login button all go through one click listener, which
 * remembers the chosen plan for the member screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.constant.TimeConstants;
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

/**
 * 职业详情页，内容介绍页面
 * A simple {@link Fragment} subclass.
 * //@Update 使用 newInstance 创建。
 */
public class TraitFragment extends Fragment {
    /**
     * Key under which newInstance stores the mode in the fragment's arguments bundle.
     */
    private static final String ARG_MODE = "mode";

    /**
     * Read only by onButtonPressed and cleared in onDetach; calls are forwarded only while it is
     * non-null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Starts empty rather than null, so mode.equals in onResume cannot throw before
     * setTraitsInformation runs; "PAID" is the one value the code tests for.
     */
    private String mode = "";
    /**
     * overlay is the cover that paid viewers never see. onResume swaps login_overlay and
     * member_overlay so that a signed-out viewer gets the login prompt and a signed-in, unpaid
     * viewer gets the membership prompt.
     */
    private RelativeLayout overlay;
    private LinearLayout member_overlay;
    private LinearLayout login_overlay;
    private RelativeLayout layout_login;
    private Button login_btn;
    private Button member_btn;
    /**
     * Passed to MemberActivity as the "member_option" extra and changed only by tapping a plan
     * box.
     */
    private int member_option = 1;  //会员选择，1=选项一，2=选项二
    private RelativeLayout member_option_1;
    private RelativeLayout member_option_2;
    /**
     * Theme colours resolved in onViewCreated and applied to whichever plan box is not selected:
     * typedValue1 for the currency sign and current price, typedValue2 for the struck-out original
     * price, typedValue3 for the year label.
     */
    private TypedValue typedValue1;
    private TypedValue typedValue2;
    private TypedValue typedValue3;
    private TextView year_1_text;
    private TextView year_2_text;
    private TextView original_price_1,original_price_2,current_price_1,current_price_2,discount_1,discount_2,currency_sign_1,currency_sign_2;
    private TextView left_interest,right_interest;

    private Handler mHandler = new Handler();
    private TextView personality_name_1;
    private TextView personality_name_2;
    private TextView personality_name_3;
    private LinearLayout traits_layout;

    private ImageView personality_image_1;
    private ImageView personality_image_2;
    private ImageView personality_image_3;

    /**
     * Stamped at the end of onResume so that onPause can measure how long the screen stayed
     * visible, in seconds.
     */
    private long onResumeTime;
    /**
     * Created in onViewCreated; the click listener uses it for login and event tracking, so clicks
     * depend on that having run.
     */
    private MyGlobals myGlobals;
    /**
     * Set in onViewCreated; true only for a signed-in, named account whose username equals the
     * literal checked there.
     */
    private boolean superUser;


    /**
     * The framework re-creates fragments through this no-argument constructor, so data must arrive
     * through newInstance or the setters instead.
     */
    public TraitFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mode PAID or another mode.
     * @return A new instance of fragment TraitFragment.
     */
    public static TraitFragment newInstance(String mode) {
        // Keeping mode in the arguments bundle rather than a field lets it survive when the
        // framework re-creates the fragment.
        TraitFragment fragment = new TraitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // 暂无使用参数
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself; passing the container still lets the layout's root parameters resolve.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trait, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built here rather than in a field initializer because getContext is only available once
        // the fragment is attached.
        myGlobals = new MyGlobals(getContext());

        typedValue1 = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();

        // With resolveRefs set to true, references are followed, so data holds the final colour
        // value that the listener later passes straight to setTextColor.
        getActivity().getTheme().resolveAttribute(R.attr.txtColor32, typedValue1, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor34, typedValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor35, typedValue3, true);

        //区分admin用户（显示所有内容）和普通用户
        if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) { //未登录+匿名用户
            // An anonymous Parse user, or a user without a "Name" field, counts as not signed in;
            // the same test is repeated in the listener and in onResume.
            superUser = false;
        } else {
            // Only a named account reaches this branch; superUser is true only on an exact,
            // case-sensitive match.
            String username = ParseUser.getCurrentUser().getUsername();
            superUser = username.equals("123456");
        }

        // Every later method dereferences these fields without null checks, so any call made
        // before this point throws.
        left_interest = view.findViewById(R.id.left_interest);
        right_interest = view.findViewById(R.id.right_interest);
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
        // OR-ing the flag keeps the existing paint flags and adds strike-through; setText does not
        // reset paint flags, so prices set later by setMembershipPrice stay struck out.
        original_price_1.setPaintFlags(original_price_1.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
        original_price_2.setPaintFlags(original_price_2.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);

        // All four views share one listener, which branches on the view id.
        login_btn.setOnClickListener(listener);
        member_option_1.setOnClickListener(listener);
        member_option_2.setOnClickListener(listener);
        member_btn.setOnClickListener(listener);

        personality_image_1 = view.findViewById(R.id.personality_image_1);
        personality_image_2 = view.findViewById(R.id.personality_image_2);
        personality_image_3 = view.findViewById(R.id.personality_image_3);

        personality_name_1 = view.findViewById(R.id.personality_name_1);
        personality_name_2 = view.findViewById(R.id.personality_name_2);
        personality_name_3 = view.findViewById(R.id.personality_name_3);
        traits_layout = view.findViewById(R.id.traits_layout);
    }

    /**
     * Fills the three personality slots from the "title" of entries 0 to 2, maps both interest
     * codes to labels, rebuilds the trait rows and then applies mode. If personalities has fewer
     * than three entries, a JSONException is thrown at the missing index and caught below. Every
     * later step, including the traits and mode, is then skipped, while the earlier slots keep
     * their new text. The interest codes must be non-null, because a switch on a null string
     * throws NullPointerException, which is not caught here.
     */
    public void setTraitsInformation(JSONArray personalities,JSONArray traits,String left_interest,
                                     String right_interest, String practical_interest, final String mode) {
        try {
            // Sixteen titles have thumbnails; any other title still sets the name text but leaves
            // the previous image in place.
            String  personality_name = personalities.getJSONObject(0).getString("title");
            personality_name_1.setText(personality_name);
            switch (personality_name){
                case "赵敏":
                    personality_image_1.setImageResource(R.mipmap.zm_thumb);
                    break;
                case "吕布":
                    personality_image_1.setImageResource(R.mipmap.lub_thumb);
                    break;
                case "张三丰":
                    personality_image_1.setImageResource(R.mipmap.zsf_thumb);
                    break;
                case "花木兰":
                    personality_image_1.setImageResource(R.mipmap.hml_thumb);
                    break;
                case "武则天":
                    personality_image_1.setImageResource(R.mipmap.wzt_thumb);
                    break;
                case "孙悟空":
                    personality_image_1.setImageResource(R.mipmap.swk_thumb);
                    break;
                case "黄蓉":
                    personality_image_1.setImageResource(R.mipmap.hr_thumb);
                    break;
                case "韦小宝":
                    personality_image_1.setImageResource(R.mipmap.wxb_thumb);
                    break;
                case "小龙女":
                    personality_image_1.setImageResource(R.mipmap.xln_thumb);
                    break;
                case "刘备":
                    personality_image_1.setImageResource(R.mipmap.lb_thumb);
                    break;
                case "貂蝉":
                    personality_image_1.setImageResource(R.mipmap.dc_thumb);
                    break;
                case "李小龙":
                    personality_image_1.setImageResource(R.mipmap.lxl_thumb);
                    break;
                case "诸葛亮":
                    personality_image_1.setImageResource(R.mipmap.zgl_thumb);
                    break;
                case "杨过":
                    personality_image_1.setImageResource(R.mipmap.yg_thumb);
                    break;
                case "包青天":
                    personality_image_1.setImageResource(R.mipmap.bqt_thumb);
                    break;
                case "关羽":
                    personality_image_1.setImageResource(R.mipmap.gy_thumb);
                    break;
            }

            // Same title-to-thumbnail table as the first slot, applied to the second slot.
            personality_name = personalities.getJSONObject(1).getString("title");
            personality_name_2.setText(personality_name);
            switch (personality_name){
                case "赵敏":
                    personality_image_2.setImageResource(R.mipmap.zm_thumb);
                    break;
                case "吕布":
                    personality_image_2.setImageResource(R.mipmap.lub_thumb);
                    break;
                case "张三丰":
                    personality_image_2.setImageResource(R.mipmap.zsf_thumb);
                    break;
                case "花木兰":
                    personality_image_2.setImageResource(R.mipmap.hml_thumb);
                    break;
                case "武则天":
                    personality_image_2.setImageResource(R.mipmap.wzt_thumb);
                    break;
                case "孙悟空":
                    personality_image_2.setImageResource(R.mipmap.swk_thumb);
                    break;
                case "黄蓉":
                    personality_image_2.setImageResource(R.mipmap.hr_thumb);
                    break;
                case "韦小宝":
                    personality_image_2.setImageResource(R.mipmap.wxb_thumb);
                    break;
                case "小龙女":
                    personality_image_2.setImageResource(R.mipmap.xln_thumb);
                    break;
                case "刘备":
                    personality_image_2.setImageResource(R.mipmap.lb_thumb);
                    break;
                case "貂蝉":
                    personality_image_2.setImageResource(R.mipmap.dc_thumb);
                    break;
                case "李小龙":
                    personality_image_2.setImageResource(R.mipmap.lxl_thumb);
                    break;
                case "诸葛亮":
                    personality_image_2.setImageResource(R.mipmap.zgl_thumb);
                    break;
                case "杨过":
                    personality_image_2.setImageResource(R.mipmap.yg_thumb);
                    break;
                case "包青天":
                    personality_image_2.setImageResource(R.mipmap.bqt_thumb);
                    break;
                case "关羽":
                    personality_image_2.setImageResource(R.mipmap.gy_thumb);
                    break;
            }

            // Same table again, applied to the third slot.
            personality_name = personalities.getJSONObject(2).getString("title");
            personality_name_3.setText(personality_name);
            switch (personality_name){
                case "赵敏":
                    personality_image_3.setImageResource(R.mipmap.zm_thumb);
                    break;
                case "吕布":
                    personality_image_3.setImageResource(R.mipmap.lub_thumb);
                    break;
                case "张三丰":
                    personality_image_3.setImageResource(R.mipmap.zsf_thumb);
                    break;
                case "花木兰":
                    personality_image_3.setImageResource(R.mipmap.hml_thumb);
                    break;
                case "武则天":
                    personality_image_3.setImageResource(R.mipmap.wzt_thumb);
                    break;
                case "孙悟空":
                    personality_image_3.setImageResource(R.mipmap.swk_thumb);
                    break;
                case "黄蓉":
                    personality_image_3.setImageResource(R.mipmap.hr_thumb);
                    break;
                case "韦小宝":
                    personality_image_3.setImageResource(R.mipmap.wxb_thumb);
                    break;
                case "小龙女":
                    personality_image_3.setImageResource(R.mipmap.xln_thumb);
                    break;
                case "刘备":
                    personality_image_3.setImageResource(R.mipmap.lb_thumb);
                    break;
                case "貂蝉":
                    personality_image_3.setImageResource(R.mipmap.dc_thumb);
                    break;
                case "李小龙":
                    personality_image_3.setImageResource(R.mipmap.lxl_thumb);
                    break;
                case "诸葛亮":
                    personality_image_3.setImageResource(R.mipmap.zgl_thumb);
                    break;
                case "杨过":
                    personality_image_3.setImageResource(R.mipmap.yg_thumb);
                    break;
                case "包青天":
                    personality_image_3.setImageResource(R.mipmap.bqt_thumb);
                    break;
                case "关羽":
                    personality_image_3.setImageResource(R.mipmap.gy_thumb);
                    break;
            }

            // Each of six lowercase letter codes maps to a Chinese interest-type label. The match
            // is case-sensitive, so "R" or any unknown value leaves the previous label text
            // unchanged.
            switch (left_interest){
                case "r":
                    this.left_interest.setText("实际型");
                    break;
                case "a":
                    this.left_interest.setText("艺术型");
                    break;
                case "i":
                    this.left_interest.setText("调研型");
                    break;
                case "s":
                    this.left_interest.setText("社会型");
                    break;
                case "e":
                    this.left_interest.setText("企业型");
                    break;
                case "c":
                    this.left_interest.setText("常规型");
                    break;
            }

            // Same code-to-label mapping, applied to the right-hand label.
            switch (right_interest){
                case "r":
                    this.right_interest.setText("实际型");
                    break;
                case "a":
                    this.right_interest.setText("艺术型");
                    break;
                case "i":
                    this.right_interest.setText("调研型");
                    break;
                case "s":
                    this.right_interest.setText("社会型");
                    break;
                case "e":
                    this.right_interest.setText("企业型");
                    break;
                case "c":
                    this.right_interest.setText("常规型");
                    break;
            }

            // Cleared first so that a repeated call replaces the rows rather than appending to
            // them: two calls with 4 traits each leave 4 rows, not 8.
            traits_layout.removeAllViews();
            for ( int i = 0; i < traits.length(); i++) {
                // Inflated without a parent, so the row's root layout attributes are not applied
                // and the LinearLayout supplies default layout parameters.
                View view = getLayoutInflater().inflate(R.layout.item_trait, null);
                TextView text_textview = view.findViewById(R.id.text);
                text_textview.setText(traits.getString(i));

                traits_layout.addView(view);
            }

            // Stored so that onResume sees the caller's mode. Only "PAID" hides the overlay here;
            // any other value leaves its visibility as it was rather than showing it.
            this.mode = mode;
            if ( mode.equals("PAID") ){
                overlay.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets the text of the current price, original price and discount for each plan, so
     * callers pass strings that are already formatted. The currency signs and year labels are left
     * untouched.
     */
    public void setMembershipPrice(String current_price1,
                                    String original_price1,
                                    String discount1,
                                    String current_price2,
                                    String original_price2,
                                    String discount2){
        current_price_1.setText(current_price1);
        current_price_2.setText(current_price2);
        original_price_1.setText(original_price1);
        original_price_2.setText(original_price2);
        discount_1.setText(discount1);
        discount_2.setText(discount2);

    }

    /**
     * The field initializer runs during construction, so the listener already exists when
     * onViewCreated registers it.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // The selected box gets the selected drawable and fixed colours (#333333 for the
                // year, sign and current price, #999999 for the old price), and the other box gets
                // the theme colours; the two cases mirror each other.
                case R.id.member_option_1:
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
                    member_option_1.setBackgroundResource(R.drawable.member_unselected_orange);
                    member_option_2.setBackgroundResource(R.drawable.member_selected_orange);
                    year_1_text.setTextColor(typedValue3.data);
                    currency_sign_1.setTextColor(typedValue1.data);
                    current_price_1.setTextColor(typedValue1.data);
                    original_price_1.setTextColor(typedValue2.data);
                    year_2_text.setTextColor(Color.parseColor("#333333"));
                    currency_sign_2.setTextColor(Color.parseColor("#333333"));
                    current_price_2.setTextColor(Color.parseColor("#333333"));
                    original_price_2.setTextColor(Color.parseColor("#999999"));

                    break;
                // Order matters: the network check comes first, then the sign-in test, and only a
                // signed-in user is tracked and sent to MemberActivity.
                case R.id.member_btn:
                    //会员流程
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                        return;
                    }
                    if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name")==null){ //未登录+匿名用户
                        myGlobals.userLogin();
                    } else {
                        //已登录用户，进入会员流程 - E0401 进入【会员中心】页
                        myGlobals.track("E0401进入【会员中心】页","页面来源","职业详情页-开通会员按钮");

                        // The chosen plan travels as the int extra "member_option" (1 or 2);
                        // overridePendingTransition must follow startActivity to apply the slide
                        // animation to that transition.
                        Intent it = new Intent(getActivity(), MemberActivity.class);
                        it.putExtra("member_option",member_option);
                        startActivity(it);
                        getActivity().overridePendingTransition(R.anim.from_right,R.anim.to_left);
                    }
                    break;
                // Also requires a network connection, then goes straight to login without checking
                // the current sign-in state.
                case R.id.login_btn:
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                        return;
                    }
                    myGlobals.userLogin();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so returning from login or from MemberActivity refreshes the
        // overlays.
        ParseUser user = ParseUser.getCurrentUser();
        if (ParseAnonymousUtils.isLinked(user) || user.getString("Name")==null){ //未登录+匿名用户
            // For a signed-out viewer only the two prompts are switched; the main overlay's
            // visibility is not touched.
            login_overlay.setVisibility(View.VISIBLE);
            member_overlay.setVisibility(View.GONE);
        } else {
            // onResume only ever raises mode to PAID and never clears it, so a paid state from an
            // earlier resume or from setTraitsInformation lasts while the fragment lives.
            if ( user.getUsername().equals("123456") ){  //Admin用户显示所有会员内容。
                mode = "PAID";
            } else if ( user.getDate("membershipExpiration") != null && user.getDate("membershipExpiration").after(new Date())) { //用户会员没过期，显示所有会员内容。
                mode = "PAID";
            }

            //已登录用户
            if (mode.equals("PAID")) {  //会员，全部可看
                overlay.setVisibility(View.GONE);
            } else if (user.getDate("membershipExpiration") == null) {
                //当前用户未开通过会员，将membershipExpiration的值改成昨天，并显示会员开通提示。
                Calendar calendar = Calendar.getInstance();
                // A user who has never had a membership gets an expiry one day back: resuming at
                // 10:00 stores the previous day at 10:00, so the date is now non-null and past,
                // and later resumes take the expired branch.
                calendar.add(Calendar.DATE, -1);
                user.put("membershipExpiration", calendar.getTime());
                // Saved in the background; the callback ignores any error.
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) { }
                });

                login_overlay.setVisibility(View.GONE);
                member_overlay.setVisibility(View.VISIBLE);
            } else if (user.getDate("membershipExpiration").after(new Date())) {   //当前用户在有效期内
                overlay.setVisibility(View.GONE);
            } else {    //当前用户会员已过期
                // Expired: the cover is shown with the membership prompt instead of the login
                // prompt.
                overlay.setVisibility(View.VISIBLE);

                login_overlay.setVisibility(View.GONE);
                member_overlay.setVisibility(View.VISIBLE);
            }
        }

        // Stamped after the overlay checks; onPause measures from this value.
        onResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        // Computes the seconds elapsed since onResumeTime with the utility library's time helper.
        TimeUtils.getTimeSpan(System.currentTimeMillis(), onResumeTime, TimeConstants.SEC);
        super.onPause();
    }

    /**
     * Forwards the URI to the host only while mListener is set; after onDetach nothing is
     * forwarded.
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
        // Dropping the reference means the detached fragment no longer holds on to its host.
        mListener = null;
    }

    /**
     * Allows an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Host callback that carries a URI; it is invoked only through onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
