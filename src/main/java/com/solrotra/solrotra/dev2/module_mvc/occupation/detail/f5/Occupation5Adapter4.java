/*
 * Shows certification entries in a horizontal list, each with a name and a Picasso image, capped
 * at three entries. The cap is enforced twice: getDefItemCount reports at most three, and convert
 * binds only positions below three.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f5;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.common.widget.dialog.SolrotraDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 认证证书适配器
 *
 */
public class Occupation5Adapter4 extends BaseQuickAdapter<Occupation5Bean.o5_4Data, BaseViewHolder> {
    private SolrotraDialog solrotraDialog;

    public Occupation5Adapter4(List<Occupation5Bean.o5_4Data> data) {
        super(R.layout.item_rv_occupation_5_4, data);
    }

    //仅前三条
    @Override
    protected int getDefItemCount() {
        // For example, five certificates give min(5, 3) = 3 rows, and two give 2.
        return Math.min(super.getDefItemCount(), 3);
    }

    @Override
    protected void convert(BaseViewHolder helper, Occupation5Bean.o5_4Data item) {
        //仅前三条
        if (helper.getAdapterPosition() < 3) {
            // Null or empty values become "", so no null is bound to a view.
            String name = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
            String text = TextUtils.isEmpty(item.getDescribe()) ? "" : item.getDescribe();
            helper.setText(R.id.tv_name, name);
            // Empty URLs become null because Picasso accepts null and shows the placeholder,
            // whereas an empty path is rejected.
            Picasso.get().load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage()).placeholder(R.drawable.dev2_icon_solrotra).into((ImageView) helper.getView(R.id.riv_));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() instanceof OccupationActivity) {
                        OccupationActivity context = (OccupationActivity) getContext();
                    }
                }
            });
        }
    }
}
