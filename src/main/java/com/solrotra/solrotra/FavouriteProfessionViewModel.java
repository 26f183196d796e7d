/*
 * Holds one favourite-profession row and fills it in bindData. The row shows a rank badge for the
 * first five positions, a short two-character name, a coloured type label, the categories, and an
 * image chosen by study category. Clicking the row queries Parse for the profession and opens
 * ProfessionActivity with its id. The remove button posts the profession on BusUtils. The edit
 * flag snaps the card sideways and turns the remove button on or off, matching what the fragment
 * does to rows already on screen.
 */
package com.solrotra.solrotra;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.utils.ProfessionImageUtils;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

public class FavouriteProfessionViewModel extends RecyclerView.ViewHolder {

    private View view;
    private Context context;
    private MyGlobals myGlobals;
    private TypedValue typedValue;
    private TypedValue typedValue2;



    public FavouriteProfessionViewModel(View itemView, Context context) {
        super(itemView);

        this.view = itemView;
        this.context = context;
        myGlobals = new MyGlobals(context);

    }


    public void bindData(final FavouriteProfession profession, int position, boolean edit) {
        // The two theme colours are resolved again on every bind and used as the background of the
        // type label.
        typedValue = new TypedValue();
        typedValue2 = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.bgColor25,
                typedValue, true);
        context.getTheme().resolveAttribute(R.attr.bgColor26,
                typedValue2, true);
        ImageButton removeBtn = view.findViewById(R.id.remove_btn);
        View  layout= view.findViewById(R.id.card_layout);

        TextView bigNameTxt = view.findViewById(R.id.profession_big_name);
        TextView nameTxt = view.findViewById(R.id.profession_name);
        TextView typeTxt = view.findViewById(R.id.profession_type);
        TextView studyCategoryTxt = view.findViewById(R.id.study_category);
        TextView subjectCategoryTxt = view.findViewById(R.id.subject_category);
        ImageView imageView = view.findViewById(R.id.profession_image);

        ImageView favPosition=(ImageView)view.findViewById(R.id.fav_position);

        // Positions 0 to 4 get badges 1 to 5. Every other position sets GONE explicitly, so a
        // recycled holder does not keep an old badge.
        switch (position){
            case 0:
                favPosition.setVisibility(View.VISIBLE);
                favPosition.setImageResource(R.mipmap.fav_1);
                break;
            case 1:
                favPosition.setVisibility(View.VISIBLE);
                favPosition.setImageResource(R.mipmap.fav_2);
                break;
            case 2:
                favPosition.setVisibility(View.VISIBLE);
                favPosition.setImageResource(R.mipmap.fav_3);
                break;
            case 3:
                favPosition.setVisibility(View.VISIBLE);
                favPosition.setImageResource(R.mipmap.fav_4);
                break;
            case 4:
                favPosition.setVisibility(View.VISIBLE);
                favPosition.setImageResource(R.mipmap.fav_5);
                break;
            default:
                favPosition.setVisibility(View.GONE);


        }

        // Takes up to the first two characters of the name.
        bigNameTxt.setText(profession.getName().substring(0, Math.min(2, profession.getName().length())));
        nameTxt.setText(profession.getName());
        // The match is an exact string comparison; every other type value falls through to the
        // second label and its blue styling.
        if (profession.getType().equals("本科")) {
            typeTxt.setText("本科");
            typeTxt.setTextColor(Color.parseColor("#FC9131"));
            typeTxt.setBackgroundColor(typedValue.data);
        } else {
            typeTxt.setText("专科");
            typeTxt.setTextColor(Color.parseColor("#4593EF"));
            typeTxt.setBackgroundColor(typedValue2.data);
        }
        studyCategoryTxt.setText(profession.getStudy_category());

        subjectCategoryTxt.setText(profession.getSubject_category());

        // The image resource is picked from the study category, not from the profession's own id.
        imageView.setImageResource(ProfessionImageUtils.getResId(profession.getStudy_category()));

        // A new listener is set on every bind and replaces the old one, so a recycled holder opens
        // the profession it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myGlobals.track("E0307点击收藏列表", "点击类型", "专业");

                ParseQuery<Profession> professionQuery = Profession.getQuery();
                professionQuery.whereEqualTo("objectId", profession.getId());
                // The lookup runs in the background; on any error the click does nothing.
                professionQuery.getFirstInBackground(new GetCallback<Profession>() {
                    @Override
                    public void done(Profession object, ParseException e) {
                        if (e == null) {
                            Intent intent = new Intent(context, ProfessionActivity.class);
                            intent.putExtra("profession_id", object.getObjectId());
                            context.startActivity(intent);
                        }
                    }
                });
            }
        });

        // Both branches set the translation with zero-duration animators, because a recycled view
        // may still carry the previous row's offset.
        if (edit) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(layout, "translationX", dpToPx(48));
            anim.setDuration(0);
            anim.start();
            removeBtn.setEnabled(true);
        } else {
            ObjectAnimator anim = ObjectAnimator.ofFloat(layout, "translationX", dpToPx(0));
            anim.setDuration(0);
            anim.start();
            removeBtn.setEnabled(false);
        }


        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // The whole profession object is posted under this tag; deleting it is up to
              // whichever subscriber receives it.
              BusUtils.post("com.solrotra.solrotra.bus.favourite.deleteProfession",profession);

            }
        });
    }

    public View getView() {
        return view;
    }

    public int dpToPx(int dp) {
        // Converts dp to pixels with the context's density, rounded to the nearest pixel.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
