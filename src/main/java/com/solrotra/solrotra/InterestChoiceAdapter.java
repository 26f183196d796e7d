/*
 * Supplies the answer pages of an interest test to a ViewPager, one page per expected answer. Each
 * page inflates the same choice layout, with five choice buttons plus next and previous buttons,
 * all sharing one listener that forwards clicks to the InterestTestActivity by view id. The
 * activity receives each new page through storeView. The button fields keep the views of the page
 * instantiated last, and that is the page enableNext and enablePrevious act on.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class InterestChoiceAdapter extends PagerAdapter {
    private Context mContext;
    private InterestTestActivity activity;
    /**
     * Page count, fixed at construction from answerCount.
     */
    private int answers=0;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private RelativeLayout interest_1_btn;
    private RelativeLayout interest_2_btn;
    private RelativeLayout interest_3_btn;
    private RelativeLayout interest_4_btn;
    private RelativeLayout interest_5_btn;
    private Button next_btn;
    private Button previous_btn;

    public InterestChoiceAdapter(Context c,InterestTestActivity activity,int answerCount){
        super();
        this.mContext=c;
        this.activity=activity;
        this.answers=answerCount;
    }

    /**
     * Shows and enables the next button of the last instantiated page; instantiateItem never
     * changes the next button, so its starting state comes from the layout.
     */
    public void enableNext(){
        next_btn.setVisibility(View.VISIBLE);
        next_btn.setEnabled(true);
    }

    public void enablePrevious(){
        previous_btn.setVisibility(View.VISIBLE);
        previous_btn.setEnabled(true);
    }

    @Override
    public int getCount() {
        return answers;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        preferences=activity.getSharedPreferences("solrotra",Context.MODE_PRIVATE);
        editor=preferences.edit();
        View view=View.inflate(mContext,R.layout.interest_choice_layout,null);

        interest_1_btn=(RelativeLayout)view.findViewById(R.id.interest_1_btn);
        interest_2_btn=(RelativeLayout)view.findViewById(R.id.interest_2_btn);
        interest_3_btn=(RelativeLayout)view.findViewById(R.id.interest_3_btn);
        interest_4_btn=(RelativeLayout)view.findViewById(R.id.interest_4_btn);
        interest_5_btn=(RelativeLayout)view.findViewById(R.id.interest_5_btn);
        next_btn=(Button)view.findViewById(R.id.next_btn);
        previous_btn=(Button)view.findViewById(R.id.previous_btn);

        // The first page disables its previous button and hides it with INVISIBLE, which keeps its
        // layout space; later pages show and enable it.
        if (position>0){
            previous_btn.setEnabled(true);
            previous_btn.setVisibility(View.VISIBLE);
        }else{
            previous_btn.setEnabled(false);
            previous_btn.setVisibility(View.INVISIBLE);
        }

        interest_1_btn.setOnClickListener(listener);
        interest_2_btn.setOnClickListener(listener);
        interest_3_btn.setOnClickListener(listener);
        interest_4_btn.setOnClickListener(listener);
        interest_5_btn.setOnClickListener(listener);
        next_btn.setOnClickListener(listener);
        previous_btn.setOnClickListener(listener);

        container.addView(view);
        // Hands the page and its position to the activity once the page is in the container; the
        // same view object is returned as the page key.
        activity.storeView(view,position);
        return view;
    }

    /**
     * One listener serves every button on every page and picks the activity call from the clicked
     * view's id; ids not listed are ignored.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.interest_1_btn:
                    activity.select1();
                    break;
                case R.id.interest_2_btn:
                    activity.select2();
                    break;
                case R.id.interest_3_btn:
                    activity.select3();
                    break;
                case R.id.interest_4_btn:
                    activity.select4();
                    break;
                case R.id.interest_5_btn:
                    activity.select5();
                    break;
                case R.id.next_btn:
                    activity.goToNext();
                    break;
                case R.id.previous_btn:
                    activity.goToPrevious();
                    break;
            }
        }
    };

    /**
     * Removes the page view, which is its own key because isViewFromObject compares by identity.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
