/*
 * Tells DiffUtil how to match evaluation rows when the fragment swaps the collapsed and expanded
 * lists. The collapsed list is a prefix of the expanded one, so its rows match and keep their
 * views, while the extra rows are inserted or removed.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

public class EvaluationDiffCallback extends DiffUtil.ItemCallback<CategoryBean> {
    @Override
    public boolean areItemsTheSame(CategoryBean oldItem, CategoryBean newItem) {
        // Rows are matched by name.
        return TextUtils.equals(oldItem.getName(), newItem.getName());
    }

    //对于areItemsTheSame返回true的数据，此方法来检查这一个Item的内容是否有改变
    //如果内容改变了就会呼叫ViewHolder来修改，ui发生改变
    @Override
    public boolean areContentsTheSame(CategoryBean oldItem, CategoryBean newItem) {
        // Contents count as unchanged when name, id and type agree.
        return TextUtils.equals(oldItem.getName(), newItem.getName()) &&
                TextUtils.equals(oldItem.getId(), newItem.getId()) &&
                        TextUtils.equals(oldItem.getType(), newItem.getType());
    }

    @Nullable
    @Override
    public Object getChangePayload(CategoryBean oldItem, CategoryBean newItem) {
        // A null payload asks for a full rebind of any changed row.
        return null;
    }
}
