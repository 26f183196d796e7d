/*
 * Shows one row per school id and fills each row asynchronously from a Parse "School" query by
 * objectId: the logo through Picasso, the name, and a row of star icons for the rating. getView
 * returns the inflated row at once, and its content appears when the query completes. Every logo
 * load that ends, in success or error, calls logoFinished, which counts against getCount and sets
 * the flag read through getCompleted.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> schools;
    /**
     * Counts logo loads that have ended, whether they succeeded or failed. It is never reset, so
     * repeated getView calls for one position each add to it.
     */
    private int logo_loaded = 0;
    private boolean inflate_completed = false;

    public SchoolAdapter(Context context, List<String> schools) {
        this.mContext = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if (schools == null) {
            this.schools = new ArrayList<>();
        } else {
            this.schools = schools;
        }
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row on every call: the recycled view is ignored, and a new query runs each time
        // a row is requested.
        final View itemView = View.inflate(mContext, R.layout.item_school, null);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("School");
        query.whereEqualTo("objectId", schools.get(position));
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject parseObject, ParseException e) {
                // On a query error nothing is filled and logoFinished is not called, so that row
                // does not count toward completion.
                if (e == null) {
                    ImageView logo = itemView.findViewById(R.id.school_logo);
                    TextView name = itemView.findViewById(R.id.school_name);
                    LinearLayout ratings_layout = itemView.findViewById(R.id.ratings_layout);

                    Picasso.get().load(parseObject.getString("image")).into(logo, new Callback() {
                        @Override
                        public void onSuccess() {
                            logoFinished();
                        }

                        @Override
                        public void onError(Exception e) {
                            logoFinished();
                        }
                    });
                    name.setText(parseObject.getString("name"));

                    double rating = parseObject.getDouble("rating");
                    // Example: rating 3.5 gives full 3, so three stars; the remaining 0.5 adds one
                    // half star. Any fractional part, such as 3.1, also yields a half star. Each
                    // icon has width 0 and weight 1, so the icons share the layout's width
                    // equally.
                    int full = (int) rating;
                    for (int i = 0; i < full; i++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                        imageView.setImageResource(R.mipmap.star);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setAdjustViewBounds(true);
                        imageView.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
                        ratings_layout.addView(imageView);
                    }

                    if (rating - full > 0) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                        imageView.setImageResource(R.mipmap.half_star);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setAdjustViewBounds(true);
                        imageView.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
                        ratings_layout.addView(imageView);
                    }
                }
            }
        });

        return itemView;
    }

    public boolean getCompleted() {
        return inflate_completed;
    }

    private void logoFinished() {
        logo_loaded++;
        // Completion is reached once the count equals or passes the number of ids; for example, 4
        // ids and 4 finished logos.
        if (logo_loaded >= getCount()) {
            inflate_completed = true;
        }
    }

    public int dpToPx(int dp) {
        // Example: 3 dp at density 2.0 gives 6 px; Math.round rounds to the nearest pixel.
        return java.lang.Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }
}
