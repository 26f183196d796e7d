/*
 * Shows a school's subject names in a grid, with one extra row that toggles between a shortened
 * and a full list. generateData builds both lists up front from the same source, and the adapter
 * keeps both. A click on a toggle row swaps the shown data with setDiffNewData, so the diff
 * callback set on the adapter decides which rows are inserted or removed. Toggle rows are
 * recognised only by their subject text.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校详情-第二页(分类)
 */
public class CategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    public static final int DEF_SHOW_COUNT = 9;
    public static final String DEF_NAME ="展开全部";
    public static final String DEF_NAME_ ="收起";
    /**
     * Collapsed list that the adapter starts with; shown again on a "收起" click.
     */
    private List<CategoryBean> data;
    /**
     * Expanded list, ending with the "收起" row; shown on a "展开全部" click.
     */
    private List<CategoryBean> allData;
    public CategoryAdapter(List<CategoryBean> data,List<CategoryBean> allData) {
        super(R.layout.dev2_item_school_category, data);
        this.data=data;
        this.allData=allData;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CategoryBean item) {
        String name = TextUtils.isEmpty(item.getSubject())?"":item.getSubject();
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(name);

        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                String name = TextUtils.isEmpty(item.getSubject())?"":item.getSubject();
                if (name.equals(DEF_NAME)) {
                    //展开全部
                    setDiffNewData(allData);

                    if (getContext() instanceof SchoolActivity) {
                        ((SchoolActivity) getContext()).getMyGlobals().track("G0306-点击【展开全部】按钮", "按钮来源","双一流学科");
                    }
                }else if (name.equals(DEF_NAME_)) {
                    //收起
                    setDiffNewData(data);

                } else{
                    // A row that is neither toggle only shows its subject in a toast and changes
                    // nothing.
                    SolrotraToast.showMiddleToast(name, true);
                    LogUtils.v("点击的不是【展开】也不是【收起】");
                }
            }
        });
        // Each bind sets the color in every branch, so a recycled view never keeps a toggle's
        // color. Toggle rows use the main color and all other subjects the surface text color.
        if (name.equals(DEF_NAME)) {
            tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
        } else if (name.equals(DEF_NAME_)) {
            tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
        } else {
            tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.text_surface));
        }

    }

    /**
     *
     * @param data 源数据
     * @param unExpand 是否为收起状态
     * @param unExpandSize 展开临界值
     */
    public static List<CategoryBean> generateData(List<CategoryBean> data,boolean unExpand,int unExpandSize){
        // With more than unExpandSize entries, the collapsed list keeps unExpandSize-1 subjects
        // plus the "展开全部" row, so it still has unExpandSize rows. For example, 12 subjects with a
        // limit of 9 gives 8 subjects plus the toggle, 9 rows in all. The expanded list gives 12
        // subjects plus "收起", 13 rows. With 9 or fewer subjects, both calls return a plain copy
        // and no toggle row appears.
        List<CategoryBean> list = new ArrayList<>();

        if (data.size()>unExpandSize) {
            if (unExpand) {
                list.addAll(data.subList(0,unExpandSize-1));
                list.add(new CategoryBean(DEF_NAME));
            } else {
                list.addAll(data);
                list.add(new CategoryBean(DEF_NAME_));
            }
        }else{
            list.addAll(data);
        }

        LogUtils.d("需要显示的长度= "+list.size()+"，默认长度= "+unExpandSize);

        return list;
    }
}
