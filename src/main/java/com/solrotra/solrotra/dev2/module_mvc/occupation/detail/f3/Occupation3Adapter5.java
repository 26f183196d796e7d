/*
 * Draws the four overtime-likelihood cells, one per adapter position. Each item holds the same
 * selected level (1–4). convert gives full colour to the cell whose position equals level minus
 * one and fades the others to 30% alpha. Labels and colours are loaded lazily from resources on
 * the first bind and then reused.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f3;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.solrotra.solrotra.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 加班可能性
 */

public class Occupation3Adapter5 extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Number of cells. It must match the four entries that init puts in strings and colors.
     */
    public static final int COUNT = 4;
    /**
     * Alpha fraction for cells that are not selected: 0.3 of full opacity.
     */
    private static final float ALPHA = 0.3f;
    /**
     * 颜色
     */
    private int[] colors;
    /**
     * 字符串
     */
    private String[] strings;
    private int textColor;

    public Occupation3Adapter5(List<Integer> data) {
        super(R.layout.dev2_fragment_occupation3_rv5, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer selectedItem) {
        // 1、获取控件
        ImageView v = helper.getView(R.id.iv_5);
        TextView tv = helper.getView(R.id.tv_tag);
        // Rows whose icon background is not a GradientDrawable are left unstyled, because the
        // colour is applied by recolouring that drawable.
        if (v == null || !(v.getBackground() instanceof GradientDrawable) || tv == null) {
            return;
        }

        // Needs getContext(), so the resource arrays are built on the first bind rather than in
        // the constructor.
        init();

        // Only the index equal to this row's adapter position is styled. A position of 4 or more
        // matches nothing and keeps its layout defaults.
        for (int i = 0; i < strings.length; i++) {
            if (helper.getAdapterPosition() == i) {
                // 2、匹配背景颜色
                int bgColor;
                int textColor;
                // 判断是否选中了该条目
                if (selectedItem - 1 == helper.getAdapterPosition()) {
                    bgColor = colors[i];
                    // This local shadows the field, and the field supplies the full-opacity text
                    // colour.
                    textColor = this.textColor;
                } else {
                    bgColor = ColorUtils.setAlphaComponent(colors[i], ALPHA);
                    textColor = ColorUtils.setAlphaComponent(this.textColor, ALPHA);
                }

                // 3、设置文字
                tv.setText(strings[i]);
                // 4、设置文字颜色
                tv.setTextColor(textColor);
                // 5、记得设置颜色
                ((GradientDrawable) v.getBackground()).setColor(bgColor);
            }
        }
    }

    private void init() {
        // textColor is set inside this branch, so it is loaded together with strings, exactly
        // once.
        if (strings == null) {
            strings = new String[]{getContext().getString(R.string.o_3_5_1),
                    getContext().getString(R.string.o_3_5_2),
                    getContext().getString(R.string.o_3_5_3),
                    getContext().getString(R.string.o_3_5_4)
            };
            textColor = ContextCompat.getColor(getContext(), R.color.text_second);
        }

        // The colours follow cell order 0 to 3, the same order as the strings.
        if (colors == null) {
            colors = new int[]{
                    ContextCompat.getColor(getContext(), R.color.main6),
                    ContextCompat.getColor(getContext(), R.color.main2),
                    ContextCompat.getColor(getContext(), R.color.main),
                    ContextCompat.getColor(getContext(), R.color.main11),
            };
        }
    }
}
