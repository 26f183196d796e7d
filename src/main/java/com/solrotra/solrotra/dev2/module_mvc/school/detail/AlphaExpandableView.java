/*
 * Custom ConstraintLayout with an overlay image above a clickable label and arrow, switching
 * between a collapsed state (overlay shown, expand label, down arrow) and an expanded state
 * (overlay hidden, collapse label, up arrow). The attribute constructor inflates the layout and
 * applies the initial state through setShowLine(boolean). It then lets attribute-supplied icon,
 * text, color and background replace those defaults. Tapping the text flips mShowLine and reports
 * the new state to an optional OnExpandClickListener.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.expandabletextview.enum_.StatusType;

/**
 * 可展开/收起的遮罩视图
 */
public class AlphaExpandableView extends ConstraintLayout{

    private AppCompatImageView iv_alphaLine;

    private ConstraintLayout cl_text;
    private AppCompatImageView iv_bottom;
    private AppCompatTextView tv_text;
    private AppCompatImageView iv_textRight;
    private static final String expandLabel = "查看全部";
    private static final String collapseLabel = "收起";
    /**
     * Height in pixels for iv_bottom, read from attributes; 0 or less keeps the height from the
     * layout.
     */
    private int bottom = 0;
    /**
     * True while the overlay is shown, which is the collapsed state; setShowLine(boolean) keeps it
     * in step with the views.
     */
    private boolean mShowLine = true;
    private int mTextColor;
    private int mTextImageRes;
    private String mTextContent = expandLabel;
    private int mTextBgColor;


    /**
     * Inflates nothing, so every child view field stays null and the null-checked setters have no
     * effect.
     */
    public AlphaExpandableView(Context context) {
        super(context);
    }

    public AlphaExpandableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dev2_alpha_view, this);

        iv_alphaLine = findViewById(R.id.iv_alphaLine);

        cl_text = findViewById(R.id.cl_text);
        iv_bottom = findViewById(R.id.iv_bottom);
        tv_text = findViewById(R.id.tv_text);
        iv_textRight = findViewById(R.id.iv_textRight);
        tv_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setShowLine();
            }
        });
        // 属性索引：0 bottom，1 isShowLine，2 textBg，3 textColor，4 textContent，5 iconType
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AlphaExpandableView);
        mTextImageRes = a.getResourceId(R.styleable.AlphaExpandableView_aev_textImageRes, 0);
        // Null when the attribute is absent; the empty check below then keeps the label that
        // setShowLine chose.
        mTextContent = a.getString(R.styleable.AlphaExpandableView_aev_textContent);
        mTextColor = a.getColor(R.styleable.AlphaExpandableView_aev_textColor, ContextCompat.getColor(context,R.color.text_second));
        // Defaults to transparent, which equals 0, so without the attribute the background from
        // the layout is kept.
        mTextBgColor = a.getColor(R.styleable.AlphaExpandableView_aev_textBgColor, Color.TRANSPARENT);
        mShowLine = a.getBoolean(R.styleable.AlphaExpandableView_aev_showLine, mShowLine);
        bottom = a.getInt(R.styleable.AlphaExpandableView_aev_bottom, bottom);

        if (iv_bottom != null) {
            if (bottom > 0) {
                ViewGroup.LayoutParams params = iv_bottom.getLayoutParams();
                // Changes the params object in place before the first layout pass, e.g. aev_bottom
                // 40 makes iv_bottom 40 px tall.
                params.height = bottom;
            }
        }

        if(iv_alphaLine!=null){
            // No listener can be set yet, so no callback fires here; this only sets the default
            // label and arrow that the attribute values below may replace.
            setShowLine(mShowLine);
        }

        if (iv_textRight != null) {
            // Only an icon given in the attributes replaces the arrow chosen by setShowLine.
            if (mTextImageRes > 0) {
                setTitleImageResource(mTextImageRes);
            }
        }
        if (tv_text != null) {
            if (mTextColor != 0){
                tv_text.setTextColor(mTextColor);
            }
            if (!TextUtils.isEmpty(mTextContent)) {
                setTitleText(mTextContent);
            }
        }

        if (cl_text != null) {
            if (mTextBgColor != 0){
                cl_text.setBackgroundColor(mTextBgColor);
            }
        }

        a.recycle();
    }

    /**
     * Optional; while null, toggles are not reported to anyone.
     */
    private OnExpandClickListener listener;
    public void setListener(OnExpandClickListener listener){
        this.listener = listener;
    }
    public interface OnExpandClickListener {
        void onClick(StatusType statusType);
    }



    /**
     * Flips the state: e.g. while the overlay shows, a tap hides it, shows the collapse label and
     * up arrow, and reports STATUS_EXPAND.
     */
    public void setShowLine(){
        if(mShowLine){
            mShowLine = false;
            setShowLine(false);
        }else{
            mShowLine = true;
            setShowLine(true);
        }
    }

    public void setShowLine(boolean isShow){
        if (isShow) {
            iv_alphaLine.setVisibility(View.VISIBLE);
            setTitleText(expandLabel);
            setTitleImageResource(R.drawable.dev2_icon_down_expand);
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space, so the layout does not shift
            // when toggling.
            iv_alphaLine.setVisibility(View.INVISIBLE);
            setTitleText(collapseLabel);
            setTitleImageResource(R.drawable.dev2_icon_up_contract);
        }
        mShowLine = isShow;
        if(listener!=null){
            // The status names the state now shown: a visible overlay means contracted, a hidden
            // one means expanded.
            listener.onClick(isShow ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND);
        }
    }

    public void setTitleText(String str) {
        if (tv_text != null) {
            tv_text.setText(str);
        }
    }

    public void setTitleImageResource(int res) {
        if (iv_textRight != null) {
            iv_textRight.setImageResource(res);
        }
    }
}
