/*
 * Binds each exchange option to a row showing membership days, gold cost and an image. The image
 * falls back to a bundled icon when the option has none. The row's exchange button tracks the tap
 * and asks for confirmation in a dialog. Only when the user confirms does it call the host
 * ExchangeActivity's exchange with that option. Load-more support comes from LoadMoreModule, which
 * the activity switches on after each list load.
 */
package com.solrotra.solrotra.dev2.module_mvc.gold;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.dialog.CommonDialog;
import com.solrotra.common.widget.dialog.OnSimpleDialogListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class ExchangeAdapter extends BaseQuickAdapter<ExchangeBean, BaseViewHolder> implements LoadMoreModule {
    public ExchangeAdapter() {
        super(R.layout.dev2_rv_item_gold);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExchangeBean item) {
        // A null item leaves the recycled row showing its previous content.
        if (item == null) {
            return;
        }

        holder.setText(R.id.tv_dayCount, getContext().getString(R.string.vip_day, item.getDayCount()));
        holder.setText(R.id.tv_golds, getContext().getString(R.string.d_gold, item.getGolds()));
        // Cancelling any pending Picasso load on this recycled ImageView stops an image requested
        // for an earlier item from replacing the default icon.
        if (TextUtils.isEmpty(item.getImages())) {
            Picasso.get().cancelRequest((ImageView) holder.getView(R.id.iv_));
            holder.setImageDrawable(R.id.iv_, ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.dev2_icon_solrotra));
        } else {
            Picasso.get().load(item.getImages()).placeholder(R.mipmap.bg_solrotra_placeholder).into((ImageView) holder.getView(R.id.iv_));
        }

        holder.getView(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside ExchangeActivity the button does nothing, not even tracking.
                if (getHostActivity() == null) return;

                getHostActivity().getMyGlobals().track("J0202-点击金币兑换按钮", "", "");

                new CommonDialog(getContext()).setTitle(getContext().getString(R.string.sure_exchange)).setOnDialogListener(new OnSimpleDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        // The host is looked up again when the dialog is confirmed; the exchange
                        // request is sent before the choice is tracked.
                        getHostActivity().exchange(item);

                        getHostActivity().getMyGlobals().track("J0203-点击确定兑换按钮", "兑换选项", item.getDayCount() + "天");
                    }
                }).show();
            }
        });
    }

    /**
     * Returns null when the adapter's context is not an ExchangeActivity, which callers must
     * check.
     */
    private ExchangeActivity getHostActivity() {
        if (getContext() instanceof ExchangeActivity) {
            return (ExchangeActivity) getContext();
        }else {
            return null;
        }
    }
}
