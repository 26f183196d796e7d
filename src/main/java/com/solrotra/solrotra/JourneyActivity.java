/*
 * Shows a timeline of the current user's first Registration, Purchase, Survey, Evaluation and
 * Voucher activity. onCreate queries the user's UserActivity rows of those types, oldest first,
 * and the callback keeps the first row of each type, appending it to journey_list and a matching
 * JourneyObject to journey_object_list at the same index. addJourneyItems then walks journey_list
 * and inflates one row per entry into journey_layout. Each row pairs the activity's formatted
 * update time with its JourneyObject description.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class JourneyActivity extends BaseActivity {

    private LinearLayout journey_layout;
    private SimpleDateFormat sdf, sdf2;

    /**
     * Parallel lists: both are appended together in the query callback, so index i in one matches
     * index i in the other.
     */
    private List<UserActivity> journey_list;
    private List<JourneyObject> journey_object_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey);

        journey_layout = findViewById(R.id.journey_layout);
        sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        journey_list = new ArrayList<>();
        journey_object_list = new ArrayList<>();

        ParseUser user = ParseUser.getCurrentUser();

        // get the user's activities of the journey types, oldest first
        List<String> activity_list = new ArrayList<>();
        activity_list.add("Registration");
        activity_list.add("Purchase");
        activity_list.add("Survey");
        activity_list.add("Evaluation");
        activity_list.add("Voucher");

        ParseQuery<UserActivity> query = UserActivity.getQuery();
        query.whereEqualTo("userId", user.getObjectId());
        query.whereContainedIn("activityType", activity_list);
        // Ascending order makes the first row seen for each type the oldest one, and that is the
        // one kept.
        query.orderByAscending("createdAt");
        query.findInBackground(new FindCallback<UserActivity>() {
            @Override
            public void done(List<UserActivity> activities, ParseException e) {
                if (e == null) {
                    // keep only the first activity of each type
                    for (UserActivity a : activities) {
                        JourneyObject obj = new JourneyObject(a.getType());
                        if (!journey_object_list.contains(obj)) {
                            boolean flag = true;
                            // This scan does the de-duplication: a second Purchase row finds the
                            // Purchase entry already kept, clears flag and is skipped.
                            for (JourneyObject o : journey_object_list) {
                                if (o.getType().equals(a.getType()))
                                    flag = false;
                            }
                            if (flag) {
                                journey_list.add(a);
                                journey_object_list.add(obj);
                            }
                        }
                    }

                    // Runs only after a successful query; on error the layout stays empty.
                    addJourneyItems();
                }
            }
        });
    }

    private void addJourneyItems() {
        for (UserActivity activity : journey_list) {
            // indexOf locates the activity in journey_list, and that index picks its JourneyObject
            // from the parallel list; e.g. the second kept row uses journey_object_list.get(1).
            addItem(sdf.format(activity.getUpdatedAt()), journey_object_list.get(journey_list.indexOf(activity)).getDesc());
        }
    }

    private void addItem(String date, String desc) {
        View item_view = getLayoutInflater().inflate(R.layout.item_journey, null);
        TextView text1 = item_view.findViewById(R.id.date);
        text1.setText(date);
        TextView text2 = item_view.findViewById(R.id.desc);
        text2.setText(desc);
        journey_layout.addView(item_view);
    }


    @Override
    protected void initView() {

    }
}
