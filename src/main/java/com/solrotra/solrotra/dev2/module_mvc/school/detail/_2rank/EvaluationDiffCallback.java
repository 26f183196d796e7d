package com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

public class EvaluationDiffCallback extends DiffUtil.ItemCallback<CategoryBean> {
    @Override
    public boolean areItemsTheSame(CategoryBean oldItem, CategoryBean newItem) {
        // Rows are matched by name, and an old row with an empty name matches any new row.
        return TextUtils.isEmpty(oldItem.getName()) || oldItem.getName().equals(newItem.getName());
    }

    //对于areItemsTheSame返回true的数据，此方法来检查这一个Item的内容是否有改变
    //如果内容改变了就会呼叫ViewHolder来修改，ui发生改变
    @Override
    public boolean areContentsTheSame(CategoryBean oldItem, CategoryBean newItem) {
        // Contents count as unchanged when name, id and type agree. An empty field on the old row
        // is not compared.
        return (TextUtils.isEmpty(oldItem.getName()) || oldItem.getName().equals(newItem.getName())) &&
                (TextUtils.isEmpty(oldItem.getId()) || oldItem.getId().equals(newItem.getId())) &&
                        (TextUtils.isEmpty(oldItem.getType()) || oldItem.getType().equals(newItem.getType()));
    }

    @Nullable
    @Override
    public Object getChangePayload(CategoryBean oldItem, CategoryBean newItem) {
        return null;
    }
}
