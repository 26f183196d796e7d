/*
 * A pager adapter that creates one centred TextView per string in the list it is given, coloured
 * with the theme attribute txtColor42. The list is held by reference, so the fragment's questions
 * list, instruction page included, supplies both the page count and the text.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class QuizQuestionAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> questions;
    private TypedValue typedValue;
    private QuizItemFragment fragment;

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.btn_c1:
                    fragment.selectOne();
                    break;
                case R.id.btn_c2:
                    fragment.selectTwo();
                    break;
            }
        }
    };

    public QuizQuestionAdapter(Context context, List<String> questions) {
        this.mContext = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return this.questions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the TextView itself as the page key, so the key and the view are
        // compared directly.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.txtColor42, typedValue, true);

        TextView layout = new TextView(mContext);
        // The height 59 is passed to LayoutParams as raw pixels, not dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 59);
        layout.setLayoutParams(lp);
        layout.setText(questions.get(position));
        layout.setTextColor(typedValue.data);
        layout.setGravity(Gravity.CENTER);

        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }
}
