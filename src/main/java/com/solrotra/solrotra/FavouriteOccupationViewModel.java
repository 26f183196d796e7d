/*
 * Binds one FavouriteOccupation into a list row. It sets a rank badge for the first five
 * positions, the title, the image through Picasso, the business and salary lines, and tag chips
 * built from the comma-joined tag string. The adapter passes in the edit state, so recycled rows
 * match the fragment's startEdit and finishEdit: the card is offset and the remove button enabled
 * or disabled. Tapping the row records a tracking event and opens the occupation's detail page.
 * Tapping remove posts the occupation on a BusUtils tag for deletion to be handled elsewhere.
 */
package com.solrotra.solrotra;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.squareup.picasso.Picasso;

public class FavouriteOccupationViewModel extends RecyclerView.ViewHolder {
    private View view;
    private MyGlobals myGlobals;
    private Context context;
    private TypedValue typedValue;
    public FavouriteOccupationViewModel(View view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
        myGlobals = new MyGlobals(context);
    }

    public void bindData(final FavouriteOccupation occupation, final int index, final boolean edit){
        // Resolves the theme attribute bgColor25; its data is used below as the tag background
        // colour.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.bgColor25, typedValue, true);
        final ImageButton remove_button = (ImageButton) view.findViewById(R.id.remove_btn);
        final View card_layout = (View) view.findViewById(R.id.card_layout);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView salary = (TextView) view.findViewById(R.id.salary);
        TextView business = (TextView) view.findViewById(R.id.business);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView favPosition = (ImageView) view.findViewById(R.id.fav_position);
        LinearLayout tags_layout = (LinearLayout) view.findViewById(R.id.tags_layout);

        // Positions 0 to 4 show badges fav_1 to fav_5. Every other position hides the badge, which
        // is needed because holders are recycled.
        switch(index){
            case 0: favPosition.setVisibility(View.VISIBLE);
                favPosition.setImageResource(R.mipmap.fav_1);
                break;
            case 1: favPosition.setVisibility(View.VISIBLE);
                favPosition.setImageResource(R.mipmap.fav_2);
                break;
            case 2: favPosition.setVisibility(View.VISIBLE);
                favPosition.setImageResource(R.mipmap.fav_3);
                break;
            case 3: favPosition.setVisibility(View.VISIBLE);
                favPosition.setImageResource(R.mipmap.fav_4);
                break;
            case 4: favPosition.setVisibility(View.VISIBLE);
                favPosition.setImageResource(R.mipmap.fav_5);
                break;
            default: favPosition.setVisibility(View.GONE);
                break;
        }
        title.setText(occupation.getTitle());
        Picasso.get().load(occupation.getImage()).placeholder(R.mipmap.bg_solrotra_placeholder).into(image);
        business.setText("行业：" + occupation.getBusiness());
        salary.setText("平均薪资：" + occupation.getCompensation());
        String id = occupation.getId();
        // tags
        String tag = occupation.getTag();
        // An empty tag string splits into one empty element, so one blank chip and one spacer are
        // still added.
        String[] tags = tag.split(",");

        // A recycled holder still has the previous row's chips, so they are removed before new
        // ones are added.
        tags_layout.removeAllViews();
        for(int i = 0; i < tags.length; i++){
            TextView text = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            text.setLayoutParams(params);
            text.setBackgroundColor(typedValue.data);
            text.setTextColor(Color.parseColor("#FC9131"));
            text.setGravity(Gravity.CENTER);
            // These padding values are raw pixels, not dp.
            text.setPadding(3, 1, 3, 1);
            text.setText(tags[i]);
            tags_layout.addView(text);
            // A spacer 6dp wide and 1px high follows every chip, including the last. Inside the
            // loop this local view shadows the row field.
            View view = new View(context);
            RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(dpToPx(6), 1);
            view.setLayoutParams(l);
            tags_layout.addView(view);
        }

        // Open the occupation's detail page
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myGlobals.track("E0307点击收藏列表", "点击类型", "职业");
                OccupationActivity.start(context, occupation);
            }
        });


        // Both branches set the offset and the button state, because a recycled holder may carry
        // the other state. Duration 0 applies the offset at once.
        if(edit){

            ObjectAnimator objectAnimator  = ObjectAnimator.ofFloat(card_layout, "translationX", dpToPx(48));
            objectAnimator.setDuration(0);
            objectAnimator.start();
            remove_button.setEnabled(true);
        } else {
            ObjectAnimator objectAnimator  = ObjectAnimator.ofFloat(card_layout, "translationX", dpToPx(0));
            objectAnimator.setDuration(0);
            objectAnimator.start();
            remove_button.setEnabled(false);
        }
        remove_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The occupation object itself is the payload, so a subscriber can find and remove
                // it.
                BusUtils.post("com.solrotra.solrotra.bus.favourite.deleteOccupation", occupation);
            }
        });
    }

    public View getView(){
        return view;
    }

    /**
     * Same density scaling as the fragment: 6dp becomes 12px at density 2.0.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }
}
