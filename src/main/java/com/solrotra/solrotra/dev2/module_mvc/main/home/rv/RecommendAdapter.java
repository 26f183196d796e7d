/*
 * Shows recommended occupations as image cards in a RecyclerView, and tapping a card opens that
 * occupation's detail screen. Each OccupationBean supplies its view type as a layout id. Only
 * home_dev2_rv_item_recommend is inflated, and any other type gets an empty holder that is hidden
 * at bind time. onBindViewHolder sets the title and a remote image, then wires a click that tracks
 * through MainActivity if available and starts OccupationActivity with the bean. The parent
 * Context saved in onCreateViewHolder is what getActivity uses for tracking.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.rv;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.EmptyViewHolder;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.common.utils.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OccupationBean> dataList;
    /**
     * Saved from the parent in onCreateViewHolder and null before that; it is used only for
     * tracking lookups.
     */
    private Context context;

    public RecommendAdapter(List<OccupationBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        this.context = parent.getContext();
        // The view type is passed to inflate as a layout id, so only beans that report
        // home_dev2_rv_item_recommend get a real card.
        if (viewType == R.layout.home_dev2_rv_item_recommend) {
            return new HotVH(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotVH) {
            HotVH vh = ((HotVH) holder);

            // The bean is captured in the click listener below, so the tap opens the occupation
            // bound at this position.
            OccupationBean occupation = dataList.get(position);

            String occupationName = occupation.getTitle();

            // A null or empty title is shown as "", which also clears text left over from a
            // recycled card.
            vh.tv_name.setText(TextUtils.isEmpty(occupationName) ? "" : occupationName);

            // Picasso loads the remote image and shows the placeholder until it arrives.
            Picasso.get().load(occupation.getImage()).placeholder(R.mipmap.bg_solrotra_placeholder).into(vh.iv_bg);

            // Tracking needs a MainActivity context, but navigation runs either way through the
            // current top activity.
            vh.sl_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getActivity() != null) {
                        getActivity().getMyGlobals().track("C0105-点击为您推荐列表", "", "");
                    }

                    // The whole bean is handed to OccupationActivity.start rather than just an id.
                    OccupationActivity.start(ActivityUtils.getTopActivity(), occupation);
                }
            });
        } else {
            // Holders of any other class are logged and set to GONE.
            LogUtils.w("不匹配 HotVH= " + holder.getClass().getName());
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so neither getItemViewType nor onBindViewHolder is
        // reached.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's layout id, which onCreateViewHolder checks.
        return dataList.get(position).getViewType();
    }

    /**
     * Its click target is the root layout with id sl_recommend.
     */
    class HotVH extends RecyclerView.ViewHolder {

        public ConstraintLayout sl_recommend;
        public ImageView iv_bg;
        public TextView tv_name;

        public HotVH(@NonNull View itemView) {
            super(itemView);
            this.sl_recommend = itemView.findViewById(R.id.sl_recommend);
            this.iv_bg = itemView.findViewById(R.id.iv_bg);
            this.tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Returns the saved context as a MainActivity, or null when it is unset or belongs to another
     * activity.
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
