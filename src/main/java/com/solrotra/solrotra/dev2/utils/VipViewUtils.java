/*
 * Shows the VIP area of a VipStateView in one of two modes. Guest mode switches to state 2 and
 * makes the tv_c_3 button start login. Non-VIP mode switches to state 1 and fetches membership
 * prices in the background. When the prices arrive it fills the yearly and half-year labels, lets
 * the two plan panels toggle their highlight, and makes tv_c_3 open MemberActivity. Both button
 * handlers first check the network and show a toast when offline. When online they send tracking
 * events and only then log in or navigate.
 */
package com.solrotra.solrotra.dev2.utils;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.MembershipBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.TextViewUtils;

/**
 * Dev2 VIP状态的View
 *
 */
public class VipViewUtils {

    /**
     * 游客
     * @param baseActivity
     * @param vipStateView
     */
    public static void setGuestView(BaseActivity baseActivity, VipStateView vipStateView,
                                    String zhuge, String zhugeK, String zhugeV){
        // The same index 2 is used for setViewState and getView, so the button is looked up inside
        // the layout that is actually shown.
        vipStateView.setViewState(2);
        vipStateView.getView(2).findViewById(R.id.tv_c_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the click only shows the toast: no tracking event is sent and
                // login is not started.
                if (!NetworkUtils.isConnected()){
                    SolrotraToast.showMiddleNoNetToast();
                }else {

                    // This fixed event is sent before the caller's event, so one click from
                    // ProfessionActivity can record two events.
                    if (baseActivity instanceof ProfessionActivity) {
                        baseActivity.getMyGlobals().track("B0101-触发登录流程","登录入口","专业详情-登录按钮");
                    }

                    // A null or empty zhuge skips the caller's event, and zhugeK and zhugeV are
                    // then ignored.
                    if (!TextUtils.isEmpty(zhuge)){
                        baseActivity.getMyGlobals().track(zhuge,zhugeK,zhugeV);
                    }
                    // Login starts only after the tracking calls above have been made.
                    baseActivity.getMyGlobals().userLogin();
                }
            }
        });
    }


    /**
     * 普通用户
     * @param baseActivity
     * @param vipStateView
     */
    public static void setNoVipView(BaseActivity baseActivity, VipStateView vipStateView,
                                    String zhuge,String zhugeK, String zhugeV){
        // The price labels keep their layout defaults until the network response arrives and
        // setYear and setHalf run.
        vipStateView.setViewState(1);
        View noVipView = vipStateView.getView(1);
        // 会员价格
        VipViewUtils.getMembershipPrice(baseActivity, new ResponseSuccess<MembershipBean>() {
            @Override
            public void onSuccess(int tag, MembershipBean bean) {
                setYear(bean, noVipView);
                setHalf(bean, noVipView);
            }
        });

        setBg(noVipView);

        noVipView.findViewById(R.id.tv_c_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same offline rule as the guest button: no tracking and no navigation.
                if (!NetworkUtils.isConnected()){
                    SolrotraToast.showMiddleNoNetToast();
                }else {

                    // As in the guest handler, this fixed event precedes the caller's optional
                    // event.
                    if (baseActivity instanceof ProfessionActivity){
                        baseActivity.getMyGlobals().track("E0401进入【会员中心】页","页面来源","专业详情页-开通会员按钮");
                    }

                    if (!TextUtils.isEmpty(zhuge)){
                        baseActivity.getMyGlobals().track(zhuge,zhugeK,zhugeV);
                    }
                    baseActivity.startActivity(new Intent(baseActivity, MemberActivity.class));
                }
            }
        });
    }


    /**
     * Makes the two plan panels act as a pair: clicking one gives it the _180 drawable and the
     * other the _108 drawable, so after any click exactly one panel carries _180. Before the first
     * click, the panels keep their layout backgrounds.
     */
    private static void setBg(View noVipView){
        ConstraintLayout cl_3_1 = noVipView.findViewById(R.id.cl_3_1);
        ConstraintLayout cl_3_2 = noVipView.findViewById(R.id.cl_3_2);

        cl_3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cl_3_1.setBackground(ContextCompat.getDrawable(noVipView.getContext(), R.drawable.dev2_bg_novip_180));
                cl_3_2.setBackground(ContextCompat.getDrawable(noVipView.getContext(), R.drawable.dev2_bg_novip_108));
            }
        });
        cl_3_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cl_3_2.setBackground(ContextCompat.getDrawable(noVipView.getContext(), R.drawable.dev2_bg_novip_180));
                cl_3_1.setBackground(ContextCompat.getDrawable(noVipView.getContext(), R.drawable.dev2_bg_novip_108));
            }
        });

    }


    /**
     * Builds the label text by concatenation. For example, discount 8.5 shows "8.5折" and original
     * price 298 shows " ¥298 ", with a space on each side.
     */
    private static void setYear(MembershipBean bean, View view){
        // 年度会员的折扣
        TextView tv_discountYear = view.findViewById(R.id.tv_discountYear);
        tv_discountYear.setText(bean.getDiscountOneYear()+"折");

        // 年度会员的原价
        TextView tv_priceYearO = view.findViewById(R.id.tv_priceYearO);
        tv_priceYearO.setText(" ¥"+bean.getOriginalPriceOneYear()+" ");
        // 删除线
        tv_priceYearO.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 年度会员的现价
        TextView tv_priceYear = view.findViewById(R.id.tv_priceYear);
        // The current price is passed as a string with the "¥ " prefix separately, and
        // setCocoBalance applies them to the view.
        TextViewUtils.setCocoBalance(tv_priceYear,"¥ ", String.valueOf(bean.getCurrentPriceOneYear()));
    }

    /**
     * Same layout rules as setYear, applied to the half-year fields and views.
     */
    private static void setHalf(MembershipBean bean, View view){
        // 半年会员的折扣
        TextView tv_discountHalf = view.findViewById(R.id.tv_discountHalf);
        tv_discountHalf.setText(bean.getDiscountHalfYear()+"折");

        // 半年会员的原价
        TextView tv_priceHalfO = view.findViewById(R.id.tv_priceHalfO);
        tv_priceHalfO.setText(" ¥"+bean.getOriginalPriceHalfYear()+" ");
        // 删除线
        tv_priceHalfO.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 半年会员的现价
        TextView tv_priceHalf = view.findViewById(R.id.tv_priceHalf);
        TextViewUtils.setCocoBalance(tv_priceHalf,"¥ ", String.valueOf(bean.getCurrentPriceHalfYear()));
    }


    /**
     * 会员价格
     */
    public static void getMembershipPrice(BaseActivity baseActivity, ResponseSuccess<MembershipBean> response) {
        // Asks for prices with the platform argument "Android" and binds the request to the
        // activity's getRxLife. It logs the result and passes tag and data unchanged to the
        // caller's callback.
        BaseRequest.netBean(baseActivity.getRxLife(), SolrotraApi.api().getMembershipPrice("Android"), new ResponseSuccess<MembershipBean>() {
            @Override
            public void onSuccess(int tag, MembershipBean data) {
                LogUtils.d(data);
                response.onSuccess(tag, data);
            }
        });
    }
}
