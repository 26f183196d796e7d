/*
 * Supplies the guide banner's pages: each GuideBean becomes a page whose image Picasso loads from
 * the bean's resource id. Only the final page shows a next button. Its taps go to the listener set
 * through setOnNextClickListener, which GuideActivity uses to close the guide.
 */
package com.solrotra.solrotra.dev2.module_mvc.splash;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.common.utils.SizeUtils;
import com.squareup.picasso.Picasso;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class GuideAdapter extends BannerAdapter<GuideBean, GuideAdapter.GuideVH> {

    public static final int BANNER_ROUND = 0;

    private List<GuideBean> dataList;

    public GuideAdapter(List<GuideBean> datas) {
        super(datas);
        this.dataList = datas;
    }

    @Override
    public GuideVH onCreateHolder(ViewGroup parent, int viewType) {

        ConstraintLayout layout = (ConstraintLayout) BannerUtils
                        .getView(parent, R.layout.banner_dev2_item_cl_);

        // The rounding call is made only on Lollipop or later; with BANNER_ROUND at 0 the corner
        // radius comes out as 0 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(layout, SizeUtils.dp2px(parent.getContext(), BANNER_ROUND));
        }
        return new GuideVH(layout);
    }

    @Override
    public void onBindView(GuideVH holder, GuideBean data, int position, int size) {
        Picasso.get()
                .load(data.getImageId())
                .into(holder.imageView);

        // Holders are recycled, so pages other than the last must hide the button and replace its
        // listener; otherwise a reused holder could keep the last page's visible button or its
        // click handler.
        if (position==getItemCount()-1){
            holder.tv_next.setVisibility(View.VISIBLE);
            holder.tv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before any listener is set do nothing.
                    if (mOnNextClickListener!=null){
                        mOnNextClickListener.onItemClick(GuideAdapter.this, holder.itemView, position);
                    }
                }
            });
        }else{
            holder.tv_next.setVisibility(View.GONE);
            holder.tv_next.setOnClickListener((v)->{});
        }
    }

    public class GuideVH extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView tv_next;

        /**
         * Both views are looked up once per holder, using the item layout ids iv_cl and tv_next.
         */
        public GuideVH(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_cl);

            tv_next = (TextView) view.findViewById(R.id.tv_next);
        }
    }

    public interface OnNextClickListener{
        void onItemClick(BannerAdapter adapter, View view, int position);
    }

    private OnNextClickListener mOnNextClickListener;

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        mOnNextClickListener = onNextClickListener;
    }
}
