/*
 * Binds a list of InterpretationBean items to rows of dev2_rv_otr1, putting the title and the
 * interpretation text into two TextViews.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.result;

import android.text.TextUtils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.OccupationTestActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class InterpretationAdapter extends BaseQuickAdapter<InterpretationBean, BaseViewHolder> {

    public InterpretationAdapter(List<InterpretationBean> data) {
        super(R.layout.dev2_rv_otr1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterpretationBean item) {
        if (item != null) {
            // Empty or null text is shown as an empty string, and a null item sets nothing on the
            // row.
            helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle())//标题
                    .setText(R.id.tv_content, !TextUtils.isEmpty(item.getInterpretation()) ? item.getInterpretation() : "");//内容

        }
    }

    /**
     * Returns null when the adapter's context is not an OccupationTestActivity, so callers must
     * check the result.
     */
    private OccupationTestActivity getActivity() {
        if (getContext() instanceof OccupationTestActivity) {
            return (OccupationTestActivity) getContext();
        }

        return null;
    }


}
