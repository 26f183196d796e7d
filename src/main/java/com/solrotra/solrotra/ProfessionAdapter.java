/*
 * Turns a list of ProfessionListItem into tappable tiles for a list or grid view. Each tile shows
 * a background image, the first two characters of the name and the full name. getView picks the
 * background from the study category, falls back to the subject category, and otherwise uses a
 * placeholder. The fields profession, profession_id, profession_name and subject_category hold the
 * last bound row and are overwritten on every getView call. A tap tracks two events and opens
 * ProfessionActivity with the row's id and name.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.utils.ProfessionImageUtils;

import java.util.List;

@Deprecated
public class ProfessionAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProfessionListItem> professions;
    private int logo_loaded = 0;
    private boolean inflate_completed = false;
    public static final String KEY_INTENT_PROFESSION_ID = "profession_id";
    public static final String KEY_INTENT_PROFESSION_NAME = "profession_name";

    private String subject_category = "";
    private String profession_id = "";
    private String profession_name = "";
    private ProfessionListItem profession;
    private MyGlobals myGlobals;

    public ProfessionAdapter(Context mContext, List<ProfessionListItem> professions) {
        this.mContext = mContext;
        this.professions = professions;
        myGlobals = new MyGlobals(mContext);
    }

    /**
     * Only swaps the list reference. The caller must still notify the adapter before the shown
     * tiles change.
     */
    public void setProfessions(List<ProfessionListItem> professions) {
        this.professions = professions;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return professions.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled view argument is ignored, so no
        // listener from an earlier row can linger on a tile.
        View v = View.inflate(mContext, R.layout.item_profession, null);
        TextView profession_big = (TextView) v.findViewById(R.id.profession_big);
        TextView profession_name_view = (TextView) v.findViewById(R.id.profession_name);
        ImageView bg = (ImageView) v.findViewById(R.id.profession_background);

        int resId;
        // When position is past the list end, the name and id fields keep the previous row's
        // values, so the tile shows that row's name on a placeholder.
        if (professions.size() > position) {
            profession = professions.get(position);
            profession_id = profession.getId();
            profession_name = profession.getName();
            subject_category = profession.getSubjectCategory();
            if (profession.getStudyCategory() != null) {
                resId = ProfessionImageUtils.getResId(profession.getStudyCategory());
            } else {
                if (subject_category != null) {
                    resId = ProfessionImageUtils.getResId(subject_category);
                }else {
                    resId = R.mipmap.bg_solrotra_portrait_placeholder;
                }
            }
        }else {
            resId = R.mipmap.bg_solrotra_portrait_placeholder;
        }

        bg.setImageResource(resId);
        // Shows at most the first two characters, for example "Doctor" becomes "Do" and "A" stays
        // "A".
        profession_big.setText(profession_name.substring(0, Math.min(2, profession_name.length())));
        profession_name_view.setText(profession_name);
        v.setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));

        // A row whose id equals this literal gets no click listener, so tapping its tile does
        // nothing.
        if (!profession_id.equals("wxDXRymsUD")) {
            if (position < professions.size()) {
                // The final position is captured, and the list is read again when the tap happens.
                // The handler therefore uses whatever list setProfessions last installed, not the
                // shared fields that later binds overwrite.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // name of the clicked item, not of the last bound one
                        String clicked_name = professions.get(position).getName();

                        // Each tap sends two tracking events with the same name, through the
                        // shared MyGlobals and through a fresh instance.
                        myGlobals.track("H0104-点击专业列表", "专业名称", clicked_name);
                        new MyGlobals(mContext).track("I0308-点击推荐专业", "专业名称", clicked_name);

                        Intent profession_details;
                        profession_details = new Intent(mContext, ProfessionActivity.class);
                        profession_details.putExtra(KEY_INTENT_PROFESSION_ID, professions.get(position).getId());
                        profession_details.putExtra(KEY_INTENT_PROFESSION_NAME, clicked_name);
                        profession_details.putExtra("KEY_FROM","职业详情页-成为");
                        mContext.startActivity(profession_details);
                    }
                });
            }
        }

        return v;
    }

    public boolean getCompleted(){
        return inflate_completed;
    }

    /**
     * Rounds dp times the display density, for example 6 dp at density 2.75 gives 16.5, which
     * rounds to 17 px.
     */
    public int dpToPx(int dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
