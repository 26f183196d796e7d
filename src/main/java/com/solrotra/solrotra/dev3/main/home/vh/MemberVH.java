/*
 * Holds the Banner with id b_member from a home list row, looked up once when the holder is
 * created.
 */
package com.solrotra.solrotra.dev3.main.home.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.youth.banner.Banner;

public class MemberVH extends RecyclerView.ViewHolder {
    public Banner b_member;

    public MemberVH(View itemView) {
        super(itemView);
        b_member = itemView.findViewById(R.id.b_member);
    }
}
