/*
 * Shows a list of strings in a single-layout quick adapter, one string per row in its tv_title
 * view.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail;

import android.text.TextUtils;

import com.solrotra.solrotra.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OccupationStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OccupationStringAdapter(List<String> list) {
        super(R.layout.dev2_fragment_occupation3_rv1, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String str) {
        // Null or empty strings are shown as blank text.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(str) ? "" : str);
    }
}
