/*
 * Fills a LinearLayout with TextView tags inflated from a given layout, one for each string, after
 * first removing any children already there. Every variant keeps a running total of characters and
 * skips any tag that brings the total to maxLength or beyond (16 when maxLength is not positive).
 * Each added view whose list index is above 0 gets a left margin given in dp. setTagMultiColor
 * also colours each tag by keyword and otherwise cycles through a palette held in a static field
 * shared by all calls. The two deprecated overloads read their tags from a ProfessionBean's
 * keywords or an OccupationBean's tags and use a fixed 4 dp gap.
 */
package com.solrotra.solrotra.dev2.utils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.ProfessionBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置 标签
 */
public class TagUtils {
    private final static String level_211 = "211";
    private final static String level_985 = "985";
    private final static String level_rate_流大学 = "流大学";
    private final static String level_rate_流学科 = "流学科";
    private final static String level_type_本科 = "本科";
    private final static String level_type_专科 = "专科";
    /**
     * Shared across all calls and threads: once a caller passes a palette it stays in use for
     * later calls that pass null. The default palette is built only once, from the first
     * container's context.
     */
    private static List<Integer> colors;

    /**
     * 设置多彩标签
     * @param ll 标签容器
     * @param resource
     * @param tags 标签
     * @param maxLength 总的字数限制
     * @param margLeft dp
     */
    public static void setTagMultiColor(LinearLayout ll, @LayoutRes int resource, List<String> tags, List<Integer> colorsI, int maxLength, int margLeft){
        // Any non-positive limit is replaced by 16 before the guard, so the limit is always at
        // least 1.
        if(maxLength<= 0) maxLength = 16;
        // This guard returns before the container is cleared, so a null tag list leaves the old
        // tags showing.
        if (ll==null || resource==0 || tags == null) {
            return;
        }
        LogUtils.v("标签 通过设置");
        if(colorsI != null){
            colors = colorsI;
        }else if(colors == null) {
            colors = new ArrayList<>();
            colors.add(ContextCompat.getColor(ll.getContext(), R.color.main11));
            colors.add(ContextCompat.getColor(ll.getContext(), R.color.main));
            colors.add(ContextCompat.getColor(ll.getContext(), R.color.main6));
            colors.add(ContextCompat.getColor(ll.getContext(), R.color.main4));
            colors.add(ContextCompat.getColor(ll.getContext(), R.color.main2));
        }
        // Clearing first lets the same container be filled again, for example on a recycled list
        // row, without stacking up duplicates.
        if (ll.getChildCount()>0) {
            ll.removeAllViews();
        }
        if (!tags.isEmpty()) {
            int count = 0;//总数
            try {
                for (int i = 0; i < tags.size(); i++) {
                    String str = tags.get(i);
                    // The running total only grows, and a skipped tag still adds its length, so
                    // once the limit is reached every later non-empty tag is skipped too. A null
                    // element throws here and is caught below.
                    count += str.length();
                    // The comparison is strict. With limit 16 and tags of length 6, 6 and 5, the
                    // totals are 6, 12 and 17, so the third tag is skipped; a total of exactly 16
                    // would be skipped as well.
                    if (count < maxLength && !TextUtils.isEmpty(str)) {//设置标签中的数据
                        // Inflating with the parent and attachToRoot false gives the view
                        // LinearLayout.LayoutParams from this container, which the cast below
                        // needs. The layout's root must be a TextView.
                        TextView tv = (TextView) LayoutInflater.from(ll.getContext()).inflate(resource, ll, false);
                        tv.setText(str);
                        // Keywords are checked in a fixed priority order, so "985 211" takes
                        // colour 0. A caller's palette therefore needs at least four entries. The
                        // fallback colour uses the list index modulo the palette size: with five
                        // colours, index 7 takes colour 2. The index counts skipped tags too.
                        if(str.contains(level_211)) tv.setTextColor(colors.get(0));
                        else if(str.contains(level_985)) tv.setTextColor(colors.get(1));
                        else if(str.contains(level_rate_流大学) || str.contains(level_rate_流学科)) tv.setTextColor(colors.get(2));
                        else if(str.contains(level_type_本科) || str.contains(level_type_专科)) tv.setTextColor(colors.get(3));
                        else {
                            //超过颜色数时循环使用
                            if(colors.size()>i) tv.setTextColor(colors.get(i));
                            else tv.setTextColor(colors.get(i%colors.size()));
                        }
                        // The view is added before its layout params are read, so they are the
                        // params made for this LinearLayout.
                        ll.addView(tv);
                        // The test uses the list index, not the number of views added, so if the
                        // first tag was skipped the first visible tag still gets a margin.
                        if (i > 0) {
                            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams)tv.getLayoutParams();
                            // margLeft is in dp and is converted to pixels for the current screen
                            // density.
                            ps.leftMargin = SizeUtils.dp2px(ll.getContext(), margLeft);//第一个不用加左边间距
                            tv.setLayoutParams(ps);
                        }
                    } else {
                        LogUtils.v("标签 字数超过= " + (i + 1));
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a null tag or a palette that is too short, ends the loop;
                // the tags added before it stay in the container.
                LogUtils.v("标签 设置失败(职业)= " + e);
            }
        }else{
            LogUtils.v("标签 个数为空");
        }
    }


    /**
     * 设置单彩标签
     * @param ll
     * @param resource
     * @param tags
     * @param maxLength
     * @param margLeft dp
     */
    public static void setTag(LinearLayout ll, @LayoutRes int resource, List<String> tags, int maxLength, int margLeft){
        // Same flow as setTagMultiColor without colouring: each tag keeps the text colour set in
        // the inflated layout.
        if(maxLength<= 0) maxLength = 16;
        if (ll==null || resource==0 || tags == null) {
            return;
        }
        LogUtils.v("标签 通过设置");
        if (ll.getChildCount()>0) {
            ll.removeAllViews();
        }
        if (!tags.isEmpty()) {
            int count = 0;//总数
            try {
                for (int i = 0; i < tags.size(); i++) {
                    String str = tags.get(i);
                    count += str.length();
                    if (count < maxLength && !TextUtils.isEmpty(str)) {//设置标签中的数据
                        TextView tv = (TextView) LayoutInflater.from(ll.getContext()).inflate(resource, ll, false);
                        tv.setText(str);
                        // Added before the margin step so that getLayoutParams returns this
                        // container's LinearLayout.LayoutParams.
                        ll.addView(tv);
                        if (i > 0) {
                            LogUtils.v("标签 设置第 " + (i + 1) + " 的左边距");
                            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams)tv.getLayoutParams();
                            ps.leftMargin = SizeUtils.dp2px(ll.getContext(), margLeft);//第一个不用加左边间距
                            tv.setLayoutParams(ps);
                        }
                    } else {
                        LogUtils.v("标签 字数超过= " + (i + 1));
                    }

                }
            } catch (Exception e) {
                LogUtils.v("标签 设置失败(职业)= " + e);
            }
        }else{
            LogUtils.v("标签 个数为空");
        }
    }

    /**
     * @deprecated 专有
     * 设置 专业的 标签值
     * @param ll
     * @param maxLength
     * @param profession
     * @param resource
     */
    @Deprecated
    public static void setTag(LinearLayout ll, @LayoutRes int resource, int maxLength, ProfessionBean profession){
        if(maxLength<= 0) maxLength = 16;
        if (ll==null || resource==0 || profession == null) {
            return;
        }
        LogUtils.v("标签 通过设置");
        if (ll.getChildCount()>0) {
            ll.removeAllViews();
        }
        // The container has already been cleared at this point, so a bean without keywords leaves
        // it empty.
        List<String> lStrings = profession.getKeywords();
        if (lStrings==null || lStrings.isEmpty()) {
            LogUtils.v("标签 个数为空");
            return;
        }else{
            int count = 0;//总数
            try{
                for (int i = 0; i < lStrings.size(); i++) {
                    String str = lStrings.get(i);
                    count += str.length();
                    if (count < maxLength && !TextUtils.isEmpty(str)) {
                        //设置标签1中的数据
                        TextView tv = (TextView) LayoutInflater.from(ll.getContext()).inflate(resource, ll, false);
                        ll.addView(tv);
                        tv.setText(str);
                        if (i > 0) {
                            LogUtils.v("标签 设置第 "+(i+1)+" 的左边距");
                            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams)tv.getLayoutParams();
                            // The gap is fixed at 4 dp here instead of coming from the caller.
                            ps.leftMargin = SizeUtils.dp2px(ll.getContext(), 4);//第一个不用加左边间距
                            tv.setLayoutParams(ps);
                        }
                    }else{
                        LogUtils.v("标签 字数超过= "+(i+1));
                    }

                }
            }catch (Exception e){
                LogUtils.v("标签 设置失败(职业)= "+e);
            }
        }
    }

    /**
     * @deprecated 用专用方法替代
     * 设置 职业的 标签值
     * @param ll
     * @param maxLength
     * @param bean
     * @param resource
     */
    @Deprecated
    public static void setTag(LinearLayout ll, @LayoutRes int resource, int maxLength, OccupationBean bean){
        if(maxLength<= 0) maxLength = 16;
        if (ll==null || resource==0 || bean == null) {
            return;
        }
        LogUtils.v("标签 通过设置");
        if (ll.getChildCount()>0) {
            ll.removeAllViews();
        }
        // Same steps as the ProfessionBean overload, but the strings come from the bean's tag
        // list.
        List<String> lStrings = bean.getTags();
        if (lStrings==null || lStrings.isEmpty()) {
            LogUtils.v("标签 个数为空");
            return;
        }else{
            int count = 0;//总数
            try{
                for (int i = 0; i < lStrings.size(); i++) {
                    String str = lStrings.get(i);
                    count += str.length();
                    if (count < maxLength && !TextUtils.isEmpty(str)) {
                        //设置标签1中的数据
                        TextView tv = (TextView) LayoutInflater.from(ll.getContext()).inflate(resource, ll, false);
                        ll.addView(tv);
                        tv.setText(str);
                        if (i > 0) {
                            LogUtils.v("标签 设置第 "+(i+1)+" 的左边距");
                            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams)tv.getLayoutParams();
                            ps.leftMargin = SizeUtils.dp2px(ll.getContext(), 4);//第一个不用加左边间距
                            tv.setLayoutParams(ps);
                        }
                    }else{
                        LogUtils.v("标签 字数超过= "+(i+1));
                    }

                }
            }catch (Exception e){
                LogUtils.v("标签 设置失败(职业)= "+e);
            }
        }
    }
}
