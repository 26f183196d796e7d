/*
 * Holds one favourite-question row and fills it from a FavouriteQNA with the question text,
 * keyword and answer count, plus a tap handler that opens QNADetailsActivity with the question id.
 * The editing flag passed by the adapter decides the card's position: in edit mode it sits shifted
 * 48dp right with its remove button enabled, otherwise it rests at 0 with the button disabled.
 */
package com.solrotra.solrotra;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FavouriteQNAViewModel extends RecyclerView.ViewHolder {

    private View view;
    private Context context;

    private MyGlobals myGlobals;

    public FavouriteQNAViewModel(View view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
        myGlobals = new MyGlobals(context);
    }

    public void bindData(final FavouriteQNA qna, boolean editing){
        RelativeLayout card_layout = (RelativeLayout)view.findViewById(R.id.card_layout);
        ImageButton remove_btn = (ImageButton)view.findViewById(R.id.remove_btn);

        TextView question = (TextView)view.findViewById(R.id.question);
        TextView keyword = (TextView)view.findViewById(R.id.keyword_text);
        TextView comment_count = (TextView)view.findViewById(R.id.comment_count);

        question.setText(qna.getQuestion());
        keyword.setText(qna.getKeyword());
        comment_count.setText(String.valueOf(qna.getAnswer_count()));

        // Set on each bind, so a recycled holder opens the question it now shows and not the one
        // it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myGlobals.track("E0307点击收藏列表", "点击类型", "问答");
                //link to question details
                Intent intent = new Intent(context, QNADetailsActivity.class);
                intent.putExtra("question_id", qna.getId());
                context.startActivity(intent);
            }
        });

        if (editing) {
            // Duration 0 makes rebound rows jump straight to the edit-mode offset.
            ObjectAnimator shifting = ObjectAnimator.ofFloat(card_layout, "translationX", dpToPx(48));
            shifting.setDuration(0);
            shifting.start();
            remove_btn.setEnabled(true);
        } else {
            // Resetting to 0 matters for recycled views that were shifted while edit mode was on.
            ObjectAnimator shifting = ObjectAnimator.ofFloat(card_layout, "translationX", dpToPx(0));
            shifting.setDuration(0);
            shifting.start();
            remove_btn.setEnabled(false);
        }
    }

    public View getView() {
        return view;
    }

    /**
     * Same conversion as the fragment's: dp times screen density, rounded.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.density));
    }

}
