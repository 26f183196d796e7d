/*
 * Builds list rows for a list of Occupation objects, each showing an image, a title, a description
 * and optional overlays. Each row gets a new view, loads its image through Picasso and shows the
 * play overlay unless mode is 0. It hides the notification badge when the occupation's object id
 * is in jobs_viewed. Tapping a row opens the occupation detail screen, but only when the
 * occupation has a "trailermp4" value. The row data is read from the list by position, not through
 * getItem.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OccupationsAdapter extends BaseAdapter {
    private Settings settings;
    private Context mContext;
    private Activity activity;
    private List<Occupation> occupations;
    /**
     * A mode of 0 hides the play overlay on every row, and any other value shows it.
     */
    private int mode;
    private ImageView play_image;
    private boolean fulllist = true;
    /**
     * The object ids in this list mark occupations that have been viewed. Their rows get no
     * notification badge.
     */
    private List<String> jobs_viewed;

    public OccupationsAdapter(Activity activity,
                              Context context,
                              List<Occupation> items,
                              Settings settings,
                              int mode,
                              List<String> jobs_viewed,
                              boolean fulllist) {
        mContext = context;
        this.activity = activity;
        occupations = items;
        this.settings = settings;
        this.mode = mode;
        this.jobs_viewed = jobs_viewed;
        this.fulllist = fulllist;

    }

    @Override
    public int getCount() {
        return occupations.size();
    }

    /**
     * This always returns null and getItemId always returns 0, so callers cannot get an occupation
     * or a stable id through these methods.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {


        // A new row view is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        final View occupationView = View.inflate(mContext, R.layout.item_occupation, null);

        ImageView imageView = (ImageView) occupationView.findViewById(R.id.image);
        TextView title = (TextView) occupationView.findViewById(R.id.occupation_title);
        TextView occupation_description = (TextView) occupationView.findViewById(R.id.description);

        play_image = (ImageView) occupationView.findViewById(R.id.play_btn_overlay);
        if(mode == 0){
            play_image.setVisibility(View.GONE);
        }
        else{
            play_image.setVisibility(View.VISIBLE);
        }

        Picasso.get().getSnapshot();

        //缓存任务图片
        Picasso.get()
                .load(occupations.get(position).getImage())
                .into(imageView);


        title.setText(occupations.get(position).getTitle());
        occupation_description.setText(occupations.get(position).getDescription());

        final Occupation occupation = occupations.get(position);
        // The badge is hidden only on a match here. Otherwise it keeps whatever visibility the
        // layout gives it.
        if(jobs_viewed.contains(occupation.getObjectId())){
            ImageView notification_image = (ImageView)occupationView.findViewById(R.id.notification_badge);
            notification_image.setVisibility(View.GONE);
        }


        occupationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When "trailermp4" is null the tap does nothing, so rows without a trailer cannot
                // be opened.
                if(occupation.getString("trailermp4") != null){
                    OccupationActivity.start(mContext, occupation);
                }
            }
        });
        return occupationView;
    }

}
