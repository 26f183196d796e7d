/*
 * Renders carousel pages as a rounded card that shows a mock exam score and a course. The banner
 * library calls onCreateHolder to build each page view, then calls onBindView to fill it from the
 * matching BannerBean. Every page gets the same local background image, but only MockScoreBean
 * entries fill the two text views.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.rv;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.BannerBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.MockScoreBean;
import com.solrotra.common.utils.SizeUtils;
import com.squareup.picasso.Picasso;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class Banner2CLAdapter extends BannerAdapter<BannerBean, Banner2CLAdapter.Banner2CLVH> {

    public Banner2CLAdapter(List<BannerBean> datas) {
        super(datas);
    }

    @Override
    public Banner2CLAdapter.Banner2CLVH onCreateHolder(ViewGroup parent, int viewType) {

        // The cast requires the root of banner_dev2_item_cl to be a ConstraintLayout, or a
        // ClassCastException is thrown here.
        ConstraintLayout clImage = (ConstraintLayout) BannerUtils.getView(parent, R.layout.banner_dev2_item_cl);
        // Corner rounding runs only on API 21 and above, so on older devices the card keeps square
        // corners. The 8dp radius is turned into pixels for the current screen density.
        if (Build.VERSION.SDK_INT >= 21) {
            BannerUtils.setBannerRound(clImage, SizeUtils.dp2px(parent.getContext(), 8f));
        }

        return new Banner2CLVH(clImage);
    }

    @Override
    public void onBindView(Banner2CLVH holder, BannerBean data, int position, int size) {

        Context context = holder.itemView.getContext();

        // The background is a bundled drawable, so it does not depend on the bean; only the text
        // changes from page to page.
        Picasso.get().load(R.drawable.dev2_bg_banner2).into(holder.imageView);

        // Only MockScoreBean entries set the score and course text.
        if (data instanceof MockScoreBean) {
            MockScoreBean bean = ((MockScoreBean) data);

            // A score of 0 or below shows the no_fill string instead of a number. For example, 0
            // becomes no_fill and 560 becomes "560". An empty or null course is replaced in the
            // same way.
            String score = bean.getScore() > 0 ? String.valueOf(bean.getScore()) : context.getString(R.string.no_fill);
            String course = TextUtils.isEmpty(bean.getCourse()) ? context.getString(R.string.no_fill) : bean.getCourse();

            holder.tv_score.setText(context.getString(R.string.score_mock, score));
            holder.tv_course.setText(context.getString(R.string.course_mock, course));
        }

    }

    /**
     * Holds the views that onBindView writes to, looked up once when the holder is created from
     * the inflated card.
     */
    public class Banner2CLVH extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tv_score;
        TextView tv_course;

        public Banner2CLVH(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_cl);
            this.tv_score = view.findViewById(R.id.tv_score);
            this.tv_course = view.findViewById(R.id.tv_course);
        }
    }
}
