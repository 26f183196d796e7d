/*
 * Base for lazy-loading fragments hosted by SchoolActivity that refreshes an optional membership
 * view on every resume, so a login or VIP change made elsewhere shows when the user returns.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail;

import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.utils.VipViewUtils;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.VipStateView;

/**
 * 学校相关界面
 */

public abstract class BaseSchoolFragment extends BaseLazyFragment {
    /**
     * Assigned by subclasses; while null, onResume does nothing beyond the base class.
     */
    protected VipStateView vsv;

    @Override
    public void onResume() {
        super.onResume();
        if (vsv != null) {
            // 视图状态：2 未登录，1 非会员，0 会员
            if (!UserUtils.isLogin()) {
                vsv.setViewState(2);
                VipViewUtils.setGuestView(getSchoolActivity(), vsv, "", "", "");
            } else if (!UserUtils.isVip()) {
                vsv.setViewState(1);
                VipViewUtils.setNoVipView(getSchoolActivity(), vsv, "", "", "");
            } else {
                vsv.setViewState(0);
            }
        }
    }

    protected SchoolActivity getSchoolActivity() {
        // Throws if the fragment is detached or hosted by another activity, so callers can use the
        // result without checks.
        if (getActivity() == null || !(getActivity() instanceof SchoolActivity)) throw new NullPointerException("宿主 Activity 为空");
        return (SchoolActivity) getActivity();
    }
}
