/*
 * Shows a text cut to maxLine lines with an ellipsis and an expand link, or the whole text with a
 * contract link, depending on the status field. render() lays out the content at the view's
 * current text width with a StaticLayout; if the text fits, or the width is still 0, it shows the
 * plain text. Otherwise it builds a spannable text whose ClickableSpan flips the status, renders
 * again and then notifies the listener. Because the constructor renders before layout,
 * onSizeChanged posts a second render once the width is known. setContent, doExpand and doContract
 * also change state and render again.
 */
package com.solrotra.common.widget.expandabletextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.solrotra.common.widget.expandabletextview.enum_.StatusType;

/**
 * A text that shows at most ep_max_line lines (4 unless set) and ends with "… 展开" when it is
 * longer; tapping 展开 shows the whole text followed by "收起", which shortens it again. The
 * owner can also switch with {@link #doExpand()} / {@link #doContract()}.
 * <p>
 * Layout attributes (app namespace, read by name): ep_text, ep_max_line, ep_need_expand,
 * ep_need_contract, ep_expand_text, ep_contract_text, ep_expand_color, ep_contract_color.
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * Told the new state after the reader tapped 展开 or 收起.
     */
    public interface OnExpandOrContractClickListener {
        /**
         * Receives the state the text has just switched to, after it has been drawn again.
         */
        void onClick(StatusType type);
    }

    private static final String ELLIPSIS = "…";

    private String content = "";
    private int maxLine = 4;
    private boolean needExpand = true;
    private boolean needContract = true;
    private String expandText = "展开";
    private String contractText = "收起";
    private int expandColor = Color.parseColor("#2C7BF6");
    private int contractColor = Color.parseColor("#2C7BF6");
    /**
     * A text starts contracted; setContent sets it back to contracted.
     */
    private StatusType status = StatusType.STATUS_CONTRACT;
    @Nullable
    private OnExpandOrContractClickListener expandOrContractClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("ep_max_line".equals(name)) {
                    // Clamped to at least 1, so render can always read line maxLine - 1.
                    maxLine = Math.max(1, attrs.getAttributeIntValue(i, maxLine));
                } else if ("ep_need_expand".equals(name)) {
                    needExpand = attrs.getAttributeBooleanValue(i, needExpand);
                } else if ("ep_need_contract".equals(name)) {
                    needContract = attrs.getAttributeBooleanValue(i, needContract);
                } else if ("ep_expand_text".equals(name)) {
                    expandText = text(context, attrs, i, expandText);
                } else if ("ep_contract_text".equals(name)) {
                    contractText = text(context, attrs, i, contractText);
                } else if ("ep_text".equals(name)) {
                    content = text(context, attrs, i, content);
                } else if ("ep_expand_color".equals(name)) {
                    expandColor = color(context, attrs, i, expandColor);
                } else if ("ep_contract_color".equals(name)) {
                    contractColor = color(context, attrs, i, contractColor);
                }
            }
        }
        // Runs after the attribute loop, so ep_text wins over android:text.
        if (content.isEmpty() && getText() != null) {
            // A plain android:text is taken as the content.
            content = getText().toString();
        }
        // A tapped link would otherwise be shaded with the default highlight colour.
        setHighlightColor(Color.TRANSPARENT);
        // At construction the width is 0, so this shows the whole text; the cut is made after the
        // size change.
        render();
    }

    /**
     * A string resource reference is resolved first; otherwise the literal value is used, and def
     * only when the value is missing.
     */
    private static String text(Context context, AttributeSet attrs, int index, String def) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) return context.getString(res);
        String value = attrs.getAttributeValue(index);
        return value == null ? def : value;
    }

    /**
     * A colour resource reference is resolved first; otherwise the attribute's integer value, or
     * def.
     */
    private static int color(Context context, AttributeSet attrs, int index, int def) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) return ContextCompat.getColor(context, res);
        return attrs.getAttributeIntValue(index, def);
    }

    public void setContent(String content) {
        // null becomes an empty text, and status returns to contracted so a new text starts short.
        this.content = content == null ? "" : content;
        this.status = StatusType.STATUS_CONTRACT;
        render();
    }

    public void setExpandOrContractClickListener(@Nullable OnExpandOrContractClickListener listener) {
        this.expandOrContractClickListener = listener;
    }

    public void doExpand() {
        status = StatusType.STATUS_EXPAND;
        render();
    }

    public void doContract() {
        status = StatusType.STATUS_CONTRACT;
        render();
    }

    /**
     * The number of lines the whole text takes at the view's width; 0 before the view is laid
     * out.
     */
    public int getExpandableLineCount() {
        Layout layout = fullLayout();
        return layout == null ? 0 : layout.getLineCount();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // The cut depends on the width, so it is made again once the width is known.
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private int textWidth() {
        // The width left for text after the padding and any compound drawables on both sides.
        return getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    }

    @Nullable
    private Layout fullLayout() {
        int width = textWidth();
        if (width <= 0) return null;
        // Uses the view's own paint, line spacing and font padding so the lines match what the
        // view would draw.
        return StaticLayout.Builder.obtain(content, 0, content.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    private void render() {
        Layout layout = fullLayout();
        if (layout == null || layout.getLineCount() <= maxLine) {
            // Fits (or the width is not known yet): the whole text, with no link.
            setText(content);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (status == StatusType.STATUS_CONTRACT) {
            // The bounds of the last line allowed to show; with maxLine 4 this is line index 3.
            int lineStart = layout.getLineStart(maxLine - 1);
            int end = layout.getLineEnd(maxLine - 1);
            String suffix = ELLIPSIS + (needExpand ? " " + expandText : "");
            TextPaint paint = getPaint();
            int width = textWidth();
            // Shortens the last line until it plus the suffix fits the width, and drops a trailing
            // newline so the ellipsis stays on that line; with a width of 300 px, a 290 px line
            // and a 40 px suffix, characters are removed until the line measures at most 260 px.
            // The loop stops at the line start, which leaves only the ellipsis on that line.
            while (end > lineStart && (content.charAt(end - 1) == '\n'
                    || paint.measureText(content, lineStart, end) + paint.measureText(suffix) > width)) {
                end--;
            }
            // Everything up to the cut, then the ellipsis, so the visible text is at most maxLine
            // lines.
            builder.append(content, 0, end).append(ELLIPSIS);
            if (needExpand) {
                builder.append(" ");
                appendLink(builder, expandText, expandColor, StatusType.STATUS_EXPAND);
            }
        } else {
            builder.append(content);
            if (needContract) {
                builder.append(" ");
                appendLink(builder, contractText, contractColor, StatusType.STATUS_CONTRACT);
            }
        }
        setText(builder);
        // A ClickableSpan only receives taps when the view has LinkMovementMethod.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void appendLink(SpannableStringBuilder builder, String text, final int color, final StatusType target) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Sets the new state and draws it before the listener runs, so the listener
                // already sees the new text.
                status = target;
                render();
                if (expandOrContractClickListener != null) {
                    expandOrContractClickListener.onClick(target);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                // The link is drawn in its colour without the default underline.
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
