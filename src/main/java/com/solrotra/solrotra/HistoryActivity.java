/*
 * Shows the occupations the user has viewed, newest first, as rows added to a vertical layout.
 * onCreate fetches all Occupation objects, then, inside that callback, up to 100 ViewOccupation
 * activity records ordered by updatedAt descending. Each record is matched to the occupation whose
 * object id equals the record's name, and only the first record per occupation makes a row. That
 * row shows the record's creation date and opens the occupation's detail screen on tap. Both
 * queries run in the background, so the layout fills only after both return.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    private LinearLayout history_layout;
    private ParseUser user;
    private String currentDate="";
    private String history="";
    /**
     * Null until the first query succeeds; getOccupation must not run before then.
     */
    private List<Occupation> occupations;
    /**
     * Occupations that already have a row; checked before adding a row, so each occupation appears
     * once.
     */
    private List<Occupation> visitedOccupations;
    private GridView gridView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyGlobals myGlobals=new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(),"#FC9131");
        setContentView(R.layout.activity_history);
        history_layout=(LinearLayout)findViewById(R.id.history_layout);
        user= ParseUser.getCurrentUser();
        visitedOccupations=new ArrayList<>();


        ParseQuery<Occupation> query= Occupation.getQuery();
        query.findInBackground(new FindCallback<Occupation>() {
            public void done(List<Occupation> occupationList, com.parse.ParseException e) {
                // When this first query fails, nothing is shown and no error is logged; only the
                // second query logs its failure.
                if (e == null) {
                    occupations=occupationList;
                    // Dates show as four-digit year, two-digit month and two-digit day joined by
                    // dots.
                    final SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy.MM.dd");
                    ParseQuery<UserActivity> query = UserActivity.getQuery();
                    query.whereEqualTo("activityType","ViewOccupation");
                    query.orderByDescending("updatedAt");
                    query.setLimit(100);
                    query.findInBackground(new FindCallback<UserActivity>() {
                        public void done(List<UserActivity> activityList, ParseException e) {
                            if (e == null) {
                                // Records are visited newest first, so each occupation's row
                                // carries the date of its latest record in update order; the inner
                                // scan is linear in the number of occupations.
                                for (UserActivity activity:activityList){
                                    for (Occupation occupation:occupations){
                                        if (occupation.getObjectId().equals(activity.getName())&&!visitedOccupations.contains(occupation)){
                                            View item_history=getLayoutInflater().inflate(R.layout.history_item,null);
                                            TextView title=(TextView)item_history.findViewById(R.id.title);
                                            TextView description=(TextView)item_history.findViewById(R.id.description);
                                            TextView date=(TextView)item_history.findViewById(R.id.date);
                                            ImageView imageView=(ImageView)item_history.findViewById(R.id.image);
                                            title.setText(occupation.getTitle());
                                            description.setText(occupation.getDescription());
                                            date.setText(simpleDateFormat.format(activity.getCreatedAt()));
                                            Picasso.get().load(occupation.getImage()).into(imageView);
                                            history_layout.addView(item_history);
                                            visitedOccupations.add(occupation);
                                            // A 12dp blank view follows each row to space the rows
                                            // apart.
                                            View spacer = new View(HistoryActivity.this);
                                            spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(12)));
                                            history_layout.addView(spacer);
                                            item_history.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    OccupationActivity.start(HistoryActivity.this,occupation);
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Converts dp to pixels by screen density, rounding to the nearest pixel: 12dp at density 2.0
     * gives 24, and at 1.5 gives 18.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Linear search of the loaded occupations by object id, returning null when none match.
     */
    private Occupation getOccupation(String id){
        for (Occupation occupation:occupations){
            if (occupation.getObjectId().equals(id)){
                return occupation;
            }
        }
        return null;
    }
}
