/*
 * Tells DiffUtil how to match subject rows when CategoryAdapter swaps its collapsed and expanded
 * lists. Identity is the subject text. Contents also compare the id.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

public class CategoryDiffCallback extends DiffUtil.ItemCallback<CategoryBean> {
    @Override
    public boolean areItemsTheSame(CategoryBean oldItem, CategoryBean newItem) {
        return TextUtils.equals(oldItem.getSubject(), newItem.getSubject());
    }

    //对于areItemsTheSame返回true的数据，此方法来检查这一个Item的内容是否有改变
    //如果内容改变了就会呼叫ViewHolder来修改，ui发生改变
    @Override
    public boolean areContentsTheSame(CategoryBean oldItem, CategoryBean newItem) {
        return TextUtils.equals(oldItem.getSubject(), newItem.getSubject()) &&
                TextUtils.equals(oldItem.getId(), newItem.getId());
    }

    @Nullable
    @Override
    public Object getChangePayload(CategoryBean oldItem, CategoryBean newItem) {
        // A null payload means any changed row is rebound in full rather than partially.
        return null;
    }
}
