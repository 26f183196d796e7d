/*
 * Builds the load-more footer in code as a 48 dp frame holding four overlapping state views, each
 * marked with a string tag. The four getters find those views again by tag in the holder's item
 * view and hand them to the library base class. The label and dp helpers give the texts one look
 * and convert sizes with the density of the parent's context.
 */
package com.solrotra.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The list footer shown while more items load: "加载中…" with a spinner, nothing once a page is
 * loaded, "没有更多了" at the end and "加载失败，点击重试" on failure (a tap on the footer retries, as
 * the load-more module handles it). Built in code, so it needs no layout.
 */
public class CustomLoadMoreView extends BaseLoadMoreView {

    /**
     * These tags are the only link between the views built in getRootView and the getters below,
     * so a tag changed in one place only makes findViewWithTag return null despite the NonNull
     * contract.
     */
    private static final String TAG_LOADING = "load_more_loading";
    private static final String TAG_COMPLETE = "load_more_complete";
    private static final String TAG_END = "load_more_end";
    private static final String TAG_FAIL = "load_more_fail";

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        Context context = parent.getContext();
        // The dp helper uses the density reported by the parent's context, so the footer height
        // follows that density and not a fixed pixel count.
        int height = dp(context, 48);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setTag(TAG_LOADING);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        ProgressBar bar = new ProgressBar(context);
        int barSize = dp(context, 20);
        loading.addView(bar, new LinearLayout.LayoutParams(barSize, barSize));
        TextView loadingText = label(context, "加载中…");
        loadingText.setPadding(dp(context, 8), 0, 0, 0);
        loading.addView(loadingText);
        // All four children fill the same frame and sit on top of each other, so the footer reads
        // right only while one of them is visible.
        root.addView(loading, matchParent());

        // An empty plain view keeps the footer at its full height while showing nothing after a
        // page has loaded.
        View complete = new View(context);
        complete.setTag(TAG_COMPLETE);
        root.addView(complete, matchParent());

        TextView end = label(context, "没有更多了");
        end.setTag(TAG_END);
        root.addView(end, matchParent());

        TextView fail = label(context, "加载失败，点击重试");
        fail.setTag(TAG_FAIL);
        root.addView(fail, matchParent());
        return root;
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        // The search runs over the item view, which is the root built in getRootView, so each tag
        // is found once.
        return holder.itemView.findViewWithTag(TAG_LOADING);
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_COMPLETE);
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_END);
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_FAIL);
    }

    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return tv;
    }

    /**
     * Rounds to the nearest pixel, e.g. 20 dp at density 2.75 gives 55.0 plus 0.5, which is cut to
     * 55.
     */
    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
