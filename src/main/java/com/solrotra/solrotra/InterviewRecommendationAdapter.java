/*
 * Shows recommended interviews from a JSON array as image thumbnails in a list or grid view. A tap
 * pauses the video when the host is InterviewDetailsActivity. It then opens
 * InterviewDetailsActivity for the tapped item's _id, with CLEAR_TOP and a slide transition.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrotra.solrotra.dev2.utils.ExoPlayerUtils;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewRecommendationAdapter extends BaseAdapter {

    private JSONArray interview_array;
    private Activity activity;

    public InterviewRecommendationAdapter(Activity activity, JSONArray interview_array) {
        this.activity = activity;
        this.interview_array = interview_array;
    }

    @Override
    public int getCount() {
        return interview_array.length();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position; getView reads the array
     * directly.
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call; convertView is not reused.
        View view = View.inflate(activity, R.layout.item_interview_thumbnail, null);

        try {
            final JSONObject interview = interview_array.getJSONObject(position);

            ImageView image = view.findViewById(R.id.image);

            Picasso.get().load(interview.getString("image")).placeholder(R.mipmap.bg_solrotra_portrait_placeholder).into(image);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //pause exoplayer
                    if (activity.getLocalClassName().equals("InterviewDetailsActivity")) {
                        ExoPlayerUtils.pausePlayer(((InterviewDetailsActivity) activity).exoPlayer, ((InterviewDetailsActivity) activity).player_view);
                    }

                    Intent intent = new Intent(activity, InterviewDetailsActivity.class);
                    try {
                        // If _id is missing, the intent still starts, without interview_id.
                        intent.putExtra("interview_id", interview.getString("_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With CLEAR_TOP, if InterviewDetailsActivity is already in the task, the
                    // activities above it are closed instead of detail screens stacking up.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.from_right, R.anim.to_left);
                }
            });

        } catch (JSONException e) {
            // On a bad element the thumbnail may be returned without its image or its click
            // handler.
            e.printStackTrace();
        }

        return view;
    }


}
