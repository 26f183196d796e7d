/*
 * Tells the list differ how to match school rows between two lists: a row keeps its identity while
 * its name matches, and it is rebound when the name, id, minimum rank or lowest mark differ.
 */
package com.solrotra.solrotra.dev1.module_mvc.profession;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.solrotra.solrotra.dev1.entity.SchoolBean;

/**
 * 刷新列表（录取最低分-学校-列表）用的比较器
 */

public class SchoolBeanDiffCallback extends DiffUtil.ItemCallback<SchoolBean> {
    @Override
    public boolean areItemsTheSame(@NonNull SchoolBean oldItem, @NonNull SchoolBean newItem) {
        // Two null names count as equal, so nameless schools all match each other.
        return TextUtils.equals(oldItem.getName(), newItem.getName());
    }

    @Override
    public boolean areContentsTheSame(@NonNull SchoolBean oldItem, @NonNull SchoolBean newItem) {
        return TextUtils.equals(oldItem.getName(), newItem.getName())
                && TextUtils.equals(oldItem.getId(), newItem.getId())
                && oldItem.getTheMinimumNumber() == newItem.getTheMinimumNumber()
                && oldItem.getLowestMark() == newItem.getLowestMark();
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull SchoolBean oldItem, @NonNull SchoolBean newItem) {
        // No payload is given, so a changed row is rebound in full through convert.
        return null;
    }
}
