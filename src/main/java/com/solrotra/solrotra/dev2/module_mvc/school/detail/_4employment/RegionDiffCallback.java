/*
 * Lets the adapter's setDiffNewData work out which rows changed when it switches between the
 * collapsed and expanded lists. Rows are matched by name and count as unchanged only when both
 * name and value are equal.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._4employment;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

public class RegionDiffCallback extends DiffUtil.ItemCallback<EmploymenBean> {
    @Override
    public boolean areItemsTheSame(@NonNull EmploymenBean oldItem, @NonNull EmploymenBean newItem) {
        // The name is the identity key, so two entries with the same name count as the same item.
        return TextUtils.equals(oldItem.getName(), newItem.getName());
    }

    @SuppressLint("DiffUtilEquals")
    @Override
    public boolean areContentsTheSame(@NonNull EmploymenBean oldItem, @NonNull EmploymenBean newItem) {
        return TextUtils.equals(oldItem.getName(), newItem.getName())
                && oldItem.getData() == newItem.getData();
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull EmploymenBean oldItem, @NonNull EmploymenBean newItem) {
        // With no payload, a changed row is rebound in full through convert.
        return null;
    }
}
