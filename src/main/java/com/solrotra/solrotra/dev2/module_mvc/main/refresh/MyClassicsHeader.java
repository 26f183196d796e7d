/*
 * Draws a pull-to-refresh header as two centred lines of text built in code rather than from a
 * layout. The refresh layout drives it through onStateChanged, which swaps the state text as the
 * user pulls and releases, and onFinish, which shows the result and, on success, records the new
 * refresh time. The second line stays hidden until setTimeFormat is called; after that, every
 * successful finish rewrites it with the stored time.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import java.text.DateFormat;
import java.util.Date;

/**
 * Pull-to-refresh header with two lines of text: the state ("下拉可以刷新", "释放立即刷新",
 * "正在刷新...", "刷新完成") and the time of the last successful refresh, in the given format.
 */
public class MyClassicsHeader extends SimpleComponent implements RefreshHeader {
    private static final String TEXT_PULLING = "下拉可以刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_FINISH = "刷新完成";
    private static final String TEXT_FAILED = "刷新失败";

    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    /**
     * Null until setTimeFormat runs; while null, the last-update line stays hidden and onFinish
     * leaves it alone.
     */
    private DateFormat mTimeFormat;
    /**
     * Starts at construction time, so setTimeFormat has a time to show before any refresh; only a
     * successful finish replaces it.
     */
    private Date mLastTime = new Date();

    public MyClassicsHeader(Context context) {
        this(context, null);
    }

    public MyClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Translate style: the header moves along with the content as it is pulled down.
        mSpinnerStyle = SpinnerStyle.Translate;
        // 16dp in pixels. For example, at a display density of 3 this is 48px, which gives a 192px
        // minimum height and 48px margins above and below the text block.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setMinimumHeight(padding * 4);

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.DKGRAY);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setText(TEXT_PULLING);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(Color.GRAY);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Kept hidden until a time format is supplied, since there is nothing to format it with
        // yet.
        mLastUpdateText.setVisibility(GONE);
        center.addView(mTitleText);
        center.addView(mLastUpdateText);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        lp.topMargin = padding;
        lp.bottomMargin = padding;
        addView(center, lp);
    }

    /**
     * Shows the last-update line, formatted with this format.
     */
    public MyClassicsHeader setTimeFormat(DateFormat format) {
        mTimeFormat = format;
        mLastUpdateText.setVisibility(VISIBLE);
        // Shows the stored time at once; before any successful refresh this is the moment the
        // header was constructed.
        mLastUpdateText.setText(mTimeFormat.format(mLastTime));
        return this;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            mTitleText.setText(TEXT_FINISH);
            mLastTime = new Date();
            if (mTimeFormat != null) {
                mLastUpdateText.setText(mTimeFormat.format(mLastTime));
            }
        } else {
            // A failed refresh keeps the earlier time, so the second line still shows the last
            // success.
            mTitleText.setText(TEXT_FAILED);
        }
        // Milliseconds the finished or failed text stays on screen before the header closes.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here keep their current text; the finish and failure texts are set
        // only in onFinish.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(TEXT_PULLING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(TEXT_RELEASE);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(TEXT_REFRESHING);
                break;
            default:
                break;
        }
    }
}
