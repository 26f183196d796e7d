/*
 * Builds a MagicIndicator tab bar with a fixed-width line slider and titles that scale and change
 * colour, in three variants that differ in how selection is driven. The array variant has no
 * ViewPager: a FragmentContainerHelper moves the slider when a title is tapped, and the callback
 * receives the tapped index. The two adapter variants take their count and titles from the pager
 * adapter and bind the indicator to the ViewPager so swipes animate it. They report the selected
 * position to the callback on every page change and on taps of the tab that is already current.
 * Each variant returns the CommonNavigator it installed.
 */
package com.solrotra.solrotra.dev2.utils.magicindicator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrotra.solrotra.R;
import com.solrotra.common.listener.SimpleCallback;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.fragment.dapter.MultiFragmentPagerAdapter;

import java.util.Objects;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MagicIndicatorUtils {

    // 滑块圆角半径
    public static final double ROUND_RADIUS = 2;
    // 滑块长度
    public static final double LINE_WIDTH = 20;
    // 滑块高度
    public static final double LINE_HEIGHT = 3;
    // 滑块结束时插值器
    public static final float END_INTERPOLATOR = 2.0f;
    // 文字大小(默认单位sp)
    public static final float TEXT_SIZE = 16;
    // 滑块缩放基准
    public static final float SCROLL_PIVOT_X = 0.65f;

    /**
     * Titles are parsed as HTML, and titleList is read each time the navigator builds its titles,
     * so its length sets the tab count; callback may be null.
     */
    public static CommonNavigator commonNavigator(String[] titleList, MagicIndicator magicIndicator, SimpleCallback<Integer> callback) {
        // The helper holds the selected index for this indicator alone and is captured by every
        // title's click listener, so all taps go through it.
        final FragmentContainerHelper helper = new FragmentContainerHelper();
        // 初始选中第一个
        helper.handlePageSelected(0, false);
        // 创建标题栏
        CommonNavigator commonNavigator = new CommonNavigator(magicIndicator.getContext());
        // 缩放基准
        commonNavigator.setScrollPivotX(SCROLL_PIVOT_X);
        // 该属性会影响adapter中的getTitleWeight()方法，若设置为false，则getTitleWeight无效。
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // 标题集合
                simplePagerTitleView.setText(Html.fromHtml(titleList[index]));
                // 文字大小
                simplePagerTitleView.setTextSize(TEXT_SIZE);
                // 选中或未选中颜色
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.text_surface));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_third));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The slider and title states move to the tapped index before the callback
                        // runs, and the callback fires even when the tapped title is already
                        // selected.
                        helper.handlePageSelected(index);
                        if (callback != null) {
                            callback.onResult(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at LINE_WIDTH and not at the title's width; for
                // example, 20 dp becomes 60 px on a screen with density 3.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 滑块的高度
                indicator.setLineHeight(UIUtil.dip2px(context, LINE_HEIGHT));
                // 滑块的宽度
                indicator.setLineWidth(UIUtil.dip2px(context, LINE_WIDTH));
                // 滑块的圆角
                indicator.setRoundRadius(UIUtil.dip2px(context, ROUND_RADIUS));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // A factor of END_INTERPOLATOR (2) makes the trailing end of the slider ease out
                // more sharply than the default factor of 1.
                indicator.setEndInterpolator(new DecelerateInterpolator(END_INTERPOLATOR));
                indicator.setColors(ContextCompat.getColor(context, R.color.main));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        helper.attachMagicIndicator(magicIndicator);
        return commonNavigator;
    }


    /**
     * 已加载的适配器
     * 把标题与VP绑定，然后判断用户的操作
     */
    public static <E, F extends Fragment> CommonNavigator commonNavigator(
            MagicIndicator magicIndicator, final ViewPager viewPager,
            final MultiFragmentPagerAdapter<E, F> adapter, final SimpleCallback<Integer> onClickCallback) {

        // 创建标题栏
        CommonNavigator commonNavigator = new CommonNavigator(viewPager.getContext());
        // 设置左右的padding
        int padding = UIUtil.dip2px(magicIndicator.getContext(), 10);
        // Adjust mode stays off in this variant, so titles keep their own widths, with 10 dp of
        // padding at each end, and the bar scrolls when they overflow.
        commonNavigator.setLeftPadding(padding);
        commonNavigator.setRightPadding(padding);

        // 重要： commonNavigator.getPagerTitleView 和 magicIndicator.MagicIndicator
        // 可以各自使用，也可结合 ViewPagerHelper 使用
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A null page title throws NullPointerException with the given message; otherwise
                // the title is trimmed and parsed as HTML.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // 标题集合
                simplePagerTitleView.setText(Html.fromHtml(Objects.requireNonNull(adapter.getPageTitle(index), "VP的标题不能为空").toString().trim()));
                // 文字大小
                simplePagerTitleView.setTextSize(TEXT_SIZE);
                // 选中或未选中颜色
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.text_surface));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_third));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bold is set at once on tap, and ScaleTransitionPagerTitleView also
                        // switches between bold and normal as the slider enters or leaves each
                        // title.
                        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // This must be read before setCurrentItem, because afterwards the current
                        // item always equals index.
                        boolean alreadyCurrent = viewPager.getCurrentItem() == index;
                        // VP设置显示那个页面
                        viewPager.setCurrentItem(index);
                        // Tapping a different tab makes the ViewPager select that page, so the
                        // page listener below fires the callback. Tapping the current tab fires
                        // it here, once.
                        if (onClickCallback != null && alreadyCurrent) {
                            onClickCallback.onResult(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 滑块的高度
                indicator.setLineHeight(UIUtil.dip2px(context, LINE_HEIGHT));
                // 滑块的宽度
                indicator.setLineWidth(UIUtil.dip2px(context, LINE_WIDTH));
                // 滑块的圆角
                indicator.setRoundRadius(UIUtil.dip2px(context, ROUND_RADIUS));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(END_INTERPOLATOR));
                indicator.setColors(ContextCompat.getColor(context, R.color.main));
                return indicator;
            }
        });

        // Fires for swipes, for programmatic page changes and for taps on another tab, so the
        // callback gets one call per page change.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (onClickCallback != null) {
                    onClickCallback.onResult(position);
                }
            }
        });

        // setNavigator makes the navigator build its title views from the adapter's current count
        // and titles.
        magicIndicator.setNavigator(commonNavigator);

        // Forwards the ViewPager's scroll and selection events to the indicator, and these events
        // drive the slider and the title scale and colour transitions.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        return commonNavigator;
    }

    /**
     * 已加载的适配器
     * 把标题与VP绑定，然后判断用户的操作
     */
    public static CommonNavigator commonNavigator(MagicIndicator magicIndicator, final ViewPager viewPager, final FragmentPagerAdapter adapter, final SimpleCallback<Integer> onClickCallback) {
        // 创建标题栏
        CommonNavigator commonNavigator = new CommonNavigator(magicIndicator.getContext());
        // Adjust mode spreads the titles over the whole width, and no padding is set, unlike the
        // ViewPager variant above.
        commonNavigator.setAdjustMode(true);

        // 重要： commonNavigator.getPagerTitleView 和 magicIndicator.MagicIndicator
        // 可以各自使用，也可结合 ViewPagerHelper 使用
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // 标题集合
                simplePagerTitleView.setText(Html.fromHtml(Objects.requireNonNull(adapter.getPageTitle(index), "VP的标题不能为空").toString().trim()));

                // Logs the title of page 0 each time any title view is built, whatever index is
                // being built.
                LogUtils.v("院校个数(响应)= " + adapter.getPageTitle(0));

                // 文字大小
                simplePagerTitleView.setTextSize(TEXT_SIZE);
                // 选中或未选中颜色
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.text_surface));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_third));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // The same rule as the variant above applies: the callback fires here only
                        // when the tapped tab was already current, and otherwise the page listener
                        // reports it.
                        boolean alreadyCurrent = viewPager.getCurrentItem() == index;
                        // VP设置显示那个页面
                        viewPager.setCurrentItem(index);
                        if (onClickCallback != null && alreadyCurrent) {
                            onClickCallback.onResult(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 滑块的高度
                indicator.setLineHeight(UIUtil.dip2px(context, LINE_HEIGHT));
                // 滑块的宽度
                indicator.setLineWidth(UIUtil.dip2px(context, LINE_WIDTH));
                // 滑块的圆角
                indicator.setRoundRadius(UIUtil.dip2px(context, ROUND_RADIUS));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(END_INTERPOLATOR));
                indicator.setColors(ContextCompat.getColor(context, R.color.main));
                return indicator;
            }
        });

        // Reports every page change, including the one caused by tapping another title.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (onClickCallback != null) {
                    onClickCallback.onResult(position);
                }
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, viewPager);

        return commonNavigator;
    }

}
