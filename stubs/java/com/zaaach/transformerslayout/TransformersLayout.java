// Stand-in for TransformersLayout's TransformersLayout (not served by any registry): a grid of cells, spanCount per row
// and up to `lines` rows per page, with the pages side by side and snapping when swiped. Each cell is the creator's
// layout bound by its holder; a tapped cell's index goes to the one click listener (a row bound again
// replaces it, and a tap starts its screen once).
package com.zaaach.transformerslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TransformersLayout<T> extends LinearLayout {

    private int mSpanCount = 5;
    private int mLines = 2;
    private final RecyclerView mRecyclerView;
    private OnTransformersItemClickListener mListener;
    private List<T> mDataList = new ArrayList<>();
    private TransformersHolderCreator<T> mCreator;

    public TransformersLayout(Context context) {
        this(context, null);
    }

    /**
     * The attribute set goes only to LinearLayout: this stub reads no XML attributes, so span
     * count and line count start at 5 and 2 whatever the layout sets, and it draws no scroll bar.
     * TransformersLayout itself reads these from its tl_ attributes and shows its own scroll bar
     * under the pages.
     */
    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    public void setLines(int lines) {
        mLines = Math.max(1, lines);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        mDataList = data == null ? new ArrayList<T>() : data;
        mCreator = creator;
        mRecyclerView.setAdapter(new PageAdapter());
    }

    public void notifyDataChanged(List<T> data) {
        if (mCreator != null) {
            load(data, mCreator);
        }
    }

    private int pageSize() {
        return mSpanCount * mLines;
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return (mDataList.size() + pageSize() - 1) / pageSize();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(VERTICAL);
            page.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pageIndex) {
            LinearLayout page = (LinearLayout) holder.itemView;
            page.removeAllViews();
            Context context = page.getContext();
            int start = pageIndex * pageSize();
            int end = Math.min(mDataList.size(), start + pageSize());
            LinearLayout row = null;
            for (int i = start; i < end; i++) {
                if ((i - start) % mSpanCount == 0) {
                    row = new LinearLayout(context);
                    row.setOrientation(HORIZONTAL);
                    page.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                View cell = LayoutInflater.from(context).inflate(mCreator.getLayoutId(), row, false);
                LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
                row.addView(cell, lp);
                Holder<T> cellHolder = mCreator.createHolder(cell);
                cellHolder.onBind(context, mDataList, mDataList.get(i), i);
                final int position = i;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(position);
                        }
                    }
                });
            }
            // a short last row keeps the grid's cell width
            if (row != null) {
                for (int k = row.getChildCount(); k < mSpanCount; k++) {
                    row.addView(new View(context), new LayoutParams(0, 1, 1f));
                }
            }
        }
    }
}
