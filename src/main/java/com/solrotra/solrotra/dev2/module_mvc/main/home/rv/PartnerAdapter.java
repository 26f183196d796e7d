/*
 * Shows partner logos in a RecyclerView, loading each image from the bean's URL. Each PartnerBean
 * supplies its view type as a layout id. Only home_dev2_rv_partner_item is inflated, and any other
 * type gets an empty hidden holder. A tap on an item only records a tracking event, which needs
 * the captured parent Context to be a MainActivity.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev1.module_mvc.partner.PartnerBean;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.EmptyViewHolder;
import com.solrotra.common.utils.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PartnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PartnerBean> dataList;
    /**
     * Captured in onCreateViewHolder; getActivity reads it when an item is clicked.
     */
    private Context context;

    public PartnerAdapter(List<PartnerBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // The view type doubles as the layout resource to inflate, so a bean with a different view
        // type becomes an EmptyViewHolder.
        if (viewType == R.layout.home_dev2_rv_partner_item) {
            return new PartnerVH(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PartnerVH) {
            PartnerVH vh = ((PartnerVH) holder);

            // Picasso shows the placeholder until the image at this URL has loaded.
            String imageUrl = dataList.get(position).getImageUrl();

            Picasso.get().load(imageUrl).placeholder(R.mipmap.bg_solrotra_placeholder).into(vh.iv_partner);

            // The click records a tracking event and does nothing else. When the context is not a
            // MainActivity, the tap has no effect.
            vh.cl_partner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().getMyGlobals().track("C0114-点击合作伙伴列表", "", "");
                    }
                }
            });

        } else {
            // Non-partner holders are logged and set to GONE, so they take no space in the list.
            LogUtils.w("不匹配 MyVH= " + holder.getClass().getName());
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, which keeps the position-based lookups from running.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must be one of the layout ids that onCreateViewHolder checks; any other value ends up in
        // a hidden empty row.
        return dataList.get(position).getViewType();
    }

    class PartnerVH extends RecyclerView.ViewHolder {

        public ConstraintLayout cl_partner;
        public RoundedImageView iv_partner;

        public PartnerVH(@NonNull View itemView) {
            super(itemView);
            this.cl_partner = itemView.findViewById(R.id.cl_partner);
            // The field name differs from its layout id, riv_partner, which is the id the layout
            // must contain.
            this.iv_partner = itemView.findViewById(R.id.riv_partner);
        }
    }

    /**
     * Returns the captured context as a MainActivity, or null if it is unset or of another type.
     */
    private MainActivity getActivity() {
        if (this.context == null) {
            return null;
        }
        if (this.context instanceof MainActivity) {
            return ((MainActivity) this.context);
        }
        return null;
    }
}
