/*
 * DiffUtil item callback for ProfessionBean lists. Two rows are the same item when their names
 * match. They are unchanged when name, professionalId, averageScore, theMinimumNumber and
 * lowestMark all match.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

public class ProfessionBeanDiffCallback extends DiffUtil.ItemCallback<ProfessionBean> {
    @Override
    public boolean areItemsTheSame(@NonNull ProfessionBean oldItem, @NonNull ProfessionBean newItem) {
        // TextUtils.equals treats two null names as equal, so beans without a name match one
        // another.
        return TextUtils.equals(oldItem.getName(), newItem.getName());
    }

    @Override
    public boolean areContentsTheSame(@NonNull ProfessionBean oldItem, @NonNull ProfessionBean newItem) {
        // isProfessional and the other fields are not compared, so a change only there does not
        // rebind the row.
        return TextUtils.equals(oldItem.getName(), newItem.getName())
                && TextUtils.equals(oldItem.getProfessionalId(), newItem.getProfessionalId())
                && oldItem.getAverageScore() == newItem.getAverageScore()
                && oldItem.getTheMinimumNumber() == newItem.getTheMinimumNumber()
                && oldItem.getLowestMark() == newItem.getLowestMark();
    }

    /**
     * Returning null means there is no partial payload, so a changed row is rebound in full.
     */
    @Nullable
    @Override
    public Object getChangePayload(@NonNull ProfessionBean oldItem, @NonNull ProfessionBean newItem) {
        return null;
    }
}
