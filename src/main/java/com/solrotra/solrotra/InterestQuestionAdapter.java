/*
 * Pages a list of interest test questions in a ViewPager, one page per string, each inflated from
 * a layout that shows the question in a text view. The page view itself is returned as the page
 * key, so isViewFromObject compares by identity and destroyItem removes that view.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class InterestQuestionAdapter extends PagerAdapter {
    private Context mContext;
    private InterestTestActivity activity;
    private List<String> questions;

    public InterestQuestionAdapter(Context c, InterestTestActivity activity, List<String> questions){
        super();
        this.mContext=c;
        this.activity=activity;
        this.questions=questions;
    }

    @Override
    public int getCount() {
        // The page count follows the list, so the list must not change size without notifying the
        // adapter.
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view=View.inflate(mContext,R.layout.interest_questions_layout,null);
        TextView text=(TextView)view.findViewById(R.id.question_text);
        text.setText(questions.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
