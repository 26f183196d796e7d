/*
 * Pages through pairs of choices: page i shows choices_1[i] and choices_2[i] on two buttons. The
 * page count comes from choices_1 alone, so choices_2 must be at least as long. Each new page is
 * handed to the fragment through storeView. A tap on either button calls the fragment's selectOne
 * or selectTwo.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class QuizChoiceAdapter extends PagerAdapter {

    private Context mContext;
    private QuizItemFragment fragment;
    private List<String> choices_1;
    private List<String> choices_2;
    private Button firstChoiceButton;
    private Button secondChoiceButton;

    public QuizChoiceAdapter(Context mContext, QuizItemFragment fragment, List<String> choices_1, List<String> choices_2) {
        this.mContext = mContext;
        this.choices_1 = choices_1;
        this.choices_2 = choices_2;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Three entries in choices_1 give three pages; a shorter choices_2 would make
        // instantiateItem throw on the missing index.
        return choices_1.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated with no parent and added to the container below, where the
        // ViewPager supplies its layout params.
        View view = View.inflate(mContext, R.layout.choices_layout, null);
        // These fields are overwritten on each call, so they hold the buttons of the most recently
        // created page. The pager may create neighbouring pages ahead of the visible one.
        firstChoiceButton = view.findViewById(R.id.btn_c1);
        secondChoiceButton = view.findViewById(R.id.btn_c2);
        firstChoiceButton.setText(choices_1.get(position));
        secondChoiceButton.setText(choices_2.get(position));
        firstChoiceButton.setOnClickListener(listener);
        secondChoiceButton.setOnClickListener(listener);
        container.addView(view);
        // Gives the fragment each page view with its position as soon as the page is created.
        fragment.storeView(view, position);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, which is why isViewFromObject can
        // compare by identity.
        container.removeView((View) object);
    }

    /**
     * One listener serves both buttons on every page. It passes only which button was tapped, not
     * the page position.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_c1:
                    fragment.selectOne();
                    break;
                case R.id.btn_c2:
                    fragment.selectTwo();
                    break;
            }
        }
    };
}
