/*
 * Shows a list of the user's professions in a RecyclerView, and tapping a row opens that
 * profession's detail screen. Each bean supplies its own view type as a layout resource id.
 * onCreateViewHolder inflates only the matching layout and uses a bare empty holder for anything
 * else. onBindViewHolder fills the name and a category image, then wires a click that records a
 * tracking event and starts ProfessionActivity. The parent Context is captured during view
 * creation and read back by getActivity inside click handlers.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.rv;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.EmptyViewHolder;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.ProfessionBean;
import com.solrotra.solrotra.dev2.utils.ProfessionImageUtils;
import com.solrotra.common.utils.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProfessionBean> dataList;
    /**
     * Set in onCreateViewHolder from the parent, so it stays null until the first holder is
     * created. It is used only to reach MainActivity for tracking.
     */
    private Context context;

    public MyAdapter(List<ProfessionBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();

        // The view type is a layout id, so it can be passed straight to inflate. Any bean whose
        // getViewType returns another value is given an EmptyViewHolder over a plain View.
        if (viewType == R.layout.home_dev2_rv_my_item) {
            return new MyVH(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyVH) {

            MyVH vh = ((MyVH) holder);

            ProfessionBean profession = dataList.get(position);

            // A null or empty name becomes "", so both text views are always set and never show
            // text left over from a recycled row.
            String professionName = TextUtils.isEmpty(profession.getName()) ? "" : profession.getName();

            vh.tv_name.setText(professionName);
            vh.tv_nameImg.setText(professionName);

            String study_category = profession.getStudy_category();
            // The picture is a local resource chosen by study category; the placeholder covers the
            // time before Picasso sets it.
            int img = ProfessionImageUtils.getResId(study_category);

            Picasso.get().load(img).placeholder(R.mipmap.dev2_profession_def).into(vh.iv_my);

            // The listener captures this position's bean, so the click opens the profession that
            // was bound here. Tracking is skipped when the context is not a MainActivity, but
            // navigation still happens.
            vh.cl_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getActivity() != null) {
                        getActivity().getMyGlobals().track("C0112-点击我的大学列表", "", "");
                    }

                    // The intent is built from and started by the current top activity, not the
                    // adapter's stored context.
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), ProfessionActivity.class);
                    intent.putExtra("profession_id", profession.getId());
                    ActivityUtils.getTopActivity().startActivity(intent);
                }
            });
        } else {
            // Holders that are not MyVH are logged and hidden so they take no space in the list.
            LogUtils.w("不匹配 MyVH= " + holder.getClass().getName());
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls getItemViewType or
        // onBindViewHolder on it.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's layout id, which onCreateViewHolder compares against
        // home_dev2_rv_my_item.
        return dataList.get(position).getViewType();
    }

    class MyVH extends RecyclerView.ViewHolder {

        public ConstraintLayout cl_my;
        public RoundedImageView iv_my;
        public TextView tv_name;
        public TextView tv_nameImg;

        public MyVH(@NonNull View itemView) {
            super(itemView);
            this.cl_my = itemView.findViewById(R.id.cl_my);
            this.iv_my = itemView.findViewById(R.id.iv_my);
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.tv_nameImg = itemView.findViewById(R.id.tv_nameImg);
        }
    }

    /**
     * Returns the stored context as a MainActivity, or null when it has not been set yet or
     * belongs to another activity.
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
