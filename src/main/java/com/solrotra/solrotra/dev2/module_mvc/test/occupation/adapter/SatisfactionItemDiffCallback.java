/*
 * Tells DiffUtil how to match and compare question entries when an adapter receives a new list
 * through setDiffNewData. Two entries are the same item when their ids match. They are unchanged
 * when id, satisfaction and the three texts agree.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean;

/**
 * @Description: 调试职业价值-
 * 满意的职业列表 Diff
 * Adapter.setDiffCallback(new SatisfactionItemDiffCallback());
 * 刷新列表：Adapter.setDiffNewData(成员变量列表集合);
 */
public class SatisfactionItemDiffCallback extends DiffUtil.ItemCallback<OccupationTestBean> {

    @Override
    public boolean areItemsTheSame(@NonNull OccupationTestBean oldItem, @NonNull OccupationTestBean newItem) {
        //根据唯一标识，判断条目是否是同一个对象，如果判定是同一个对象，才会走 areContentsTheSame() 方法
        return oldItem.getId() == newItem.getId();
    }

    /**
     * An empty or null old text counts as equal to any new text. For example, an old score of ""
     * against a new "5" still counts as unchanged. A non-empty old text against a null new text
     * gives false through equals.
     */
    @Override
    public boolean areContentsTheSame(@NonNull OccupationTestBean oldItem, @NonNull OccupationTestBean newItem) {
        // 判断同一条目的内容是否发生更改，决定是否刷新
        return oldItem.getId() == newItem.getId()
                && oldItem.getSatisfaction() == newItem.getSatisfaction()
                && (TextUtils.isEmpty(oldItem.getScore()) || oldItem.getScore().equals(newItem.getScore()))
                && (TextUtils.isEmpty(oldItem.getOrder()) || oldItem.getOrder().equals(newItem.getOrder()))
                && (TextUtils.isEmpty(oldItem.getContent()) || oldItem.getContent().equals(newItem.getContent()))
                ;
    }

    /**
     * With no payload, any changed row is fully rebound rather than partly updated.
     */
    @Nullable
    @Override
    public Object getChangePayload(@NonNull OccupationTestBean oldItem, @NonNull OccupationTestBean newItem) {
        return null;
    }
}
