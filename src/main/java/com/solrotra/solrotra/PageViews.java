/*
 * Static helpers that fill a vertical LinearLayout with views built in code for the simple pages.
 * addText is the base: it creates the TextView, styles it and appends it with an 8dp top margin.
 * addHeading restyles that result, and addFact builds on it too, while addFeatured and addButton
 * append their own views. Every helper appends at the end, so the page reads in the order of the
 * calls.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.function.Consumer;

/**
 * Builds the plain pages of activity_simple_page / fragment_simple_content: a header with back
 * and title, and a column of headings, paragraphs, facts, occupation rows and buttons.
 */
final class PageViews {

    /**
     * No instances; every member is static.
     */
    private PageViews() {
    }

    /**
     * Sets the header title; back finishes the screen as the back key does.
     */
    static void setHeader(final Activity activity, CharSequence title) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        // Expects tv_title and iv_left in the activity's current layout, so setContentView must
        // have run before this is called.
        activity.findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    static TextView addHeading(LinearLayout column, CharSequence text) {
        // Built on addText, so a heading keeps the 8dp top margin and the line spacing, and only
        // its size, weight and colour change.
        TextView view = addText(column, text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setTextColor(Color.parseColor("#222222"));
        return view;
    }

    static TextView addText(LinearLayout column, CharSequence text) {
        TextView view = new TextView(column.getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#555555"));
        view.setLineSpacing(0, 1.2f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(column, 8);
        column.addView(view, params);
        return view;
    }

    /** A "name：value" line, left out when there is no value. */
    static void addFact(LinearLayout column, String name, String value) {
        // TextUtils.isEmpty treats null and "" alike, so callers can pass getter results straight
        // in.
        if (!TextUtils.isEmpty(value)) {
            addText(column, name + "：" + value);
        }
    }

    /** The occupations as featured rows, or a note when there are none; a tap hands the occupation to open. */
    static void addOccupations(LinearLayout column, List<Occupation> occupations, final Consumer<Occupation> open) {
        // The note is added only for an empty list; the loop below then adds nothing.
        if (occupations.isEmpty()) {
            addText(column, "暂无推荐职业");
        }
        for (final Occupation o : occupations) {
            addFeatured(column, o.getImage(), o.getTitle(), o.getDescription(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open.accept(o);
                }
            });
        }
    }

    /** A featured row (item_featured: picture, title, description) that opens on a tap. */
    static View addFeatured(LinearLayout column, String image, CharSequence title, CharSequence desc, View.OnClickListener open) {
        View item = LayoutInflater.from(column.getContext()).inflate(R.layout.item_featured, null);
        // Without an image URL the picture view keeps what the layout gives it; otherwise Picasso
        // loads the picture into it.
        if (!TextUtils.isEmpty(image)) {
            Picasso.get().load(image).into((ImageView) item.findViewById(R.id.job_image));
        }
        ((TextView) item.findViewById(R.id.job_title)).setText(title);
        ((TextView) item.findViewById(R.id.job_desc)).setText(desc);
        item.setOnClickListener(open);
        column.addView(item);
        return item;
    }

    static Button addButton(LinearLayout column, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(column.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#FC9131"));
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(column, 44));
        params.topMargin = dp(column, 16);
        column.addView(button, params);
        return button;
    }

    static int dp(View view, int dp) {
        // Rounds to the nearest pixel: 44dp at density 2.75 is 121px, and 8dp at density 1.5 is
        // 12px.
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
