/*
 * Shows the current user's favourited occupations as a list of cards. initView queries the user's
 * activity records newest first and keeps, for each occupation, only its most recent favourite or
 * unfavourite action. It then fetches the occupations still favourited and inflates one card per
 * match into collection_layout, with a spacer after each card. The lists built by the first
 * callback are read by the nested second callback, so the two queries always run in that order.
 * Tapping a card opens the occupation detail, and the "history" extra decides where the back
 * button leads.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {

    private LinearLayout collection_layout;
    /**
     * Set from the "history" intent extra and read in onBackPressed. It stays "" when the extra is
     * absent.
     */
    private String history = "";
    /**
     * Captured once when the activity object is constructed, not when the queries run.
     */
    private ParseUser user = ParseUser.getCurrentUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyGlobals myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_collection);
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        // Without the extra, history keeps "", which onBackPressed treats as an ordinary back.
        if(intent.hasExtra("history")){
            history = intent.getStringExtra("history");
        }

        collection_layout = findViewById(R.id.collection_layout);
        findViewById(R.id.back_btn).setOnClickListener(listener);

        // The local created in onCreate is out of scope here, so this myGlobals resolves to an
        // inherited member.
        myGlobals.track("点击我的收藏", "点击我的收藏", "");

        // Declared final so the anonymous callbacks can share them. favourite_id and
        // unfavourite_id record which occupations are already decided, and favourite_list keeps
        // the winning records in newest-first order.
        final List<String> favourite_id = new ArrayList<>();
        final List<String> unfavourite_id = new ArrayList<>();
        final List<UserActivity> favourite_list = new ArrayList<>();

        ParseQuery<UserActivity> query = UserActivity.getQuery();
        query.whereEqualTo("userId", user.getObjectId());
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<UserActivity>() {
            @Override
            public void done(final List<UserActivity> list, ParseException e) {
                if (e != null) {
                    Toast.makeText(CollectionActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Newest first: the latest favourite/unfavourite action per occupation wins
                for(UserActivity item : list){
                    final String objId = item.getName();
                    // An occupation id counts only the first time it appears. For records
                    // Unfavourite A, Favourite A, Favourite B (newest first), A goes into
                    // unfavourite_id, the older Favourite A is skipped, and only B is listed.
                    if(item.getType().equals("FavouriteOccupation") && !unfavourite_id.contains(objId) && !favourite_id.contains(objId)){
                        favourite_id.add(objId);
                        favourite_list.add(item);
                    } else if(item.getType().equals("UnfavouriteOccupation") && !favourite_id.contains(objId) && !unfavourite_id.contains(objId)){
                        unfavourite_id.add(objId);
                    }
                }

                ParseQuery<Occupation> occupation_query = Occupation.getQuery();
                // Fetches only the occupations whose ids survived the loop above.
                occupation_query.whereContainedIn("objectId", favourite_id);
                occupation_query.findInBackground(new FindCallback<Occupation>() {
                    @Override
                    public void done(final List<Occupation> list, ParseException e) {
                        if (e == null) {
                            // The outer loop runs over favourite_list, so cards follow favouriting
                            // order (newest first), not the order the server returns occupations
                            // in.
                            for (final UserActivity item2 : favourite_list) {
                                for (final Occupation occupation : list) {
                                    if (item2.getName().equals(occupation.getObjectId())) {
                                        View collection_item = getLayoutInflater().inflate(R.layout.collection_item, null);

                                        ImageView image = collection_item.findViewById(R.id.image);
                                        TextView occupation_title = collection_item.findViewById(R.id.occupation_title);
                                        TextView occupation_desc = collection_item.findViewById(R.id.occupation_desc);
                                        TextView date = collection_item.findViewById(R.id.date);

                                        Picasso.get().load(occupation.getImage())
                                                .into(image);
                                        occupation_title.setText(occupation.getTitle());
                                        occupation_desc.setLines(5);
                                        occupation_desc.setText(occupation.getDescription());
                                        // With a four-digit year the pattern gives exactly 10
                                        // characters, such as "2020.03.07", so substring keeps the
                                        // whole string. The date shown is when the favourite
                                        // record was created.
                                        String dateCreated = new SimpleDateFormat("yyyy.MM.dd").format(item2.getCreatedAt()).substring(0,10);
                                        date.setText(dateCreated);
                                        collection_layout.addView(collection_item);

                                        // A 12 dp blank view placed after each card as a gap.
                                        View space = new View(CollectionActivity.this);
                                        space.setLayoutParams(new ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(12)
                                        ));
                                        collection_layout.addView(space);

                                        collection_item.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // occupation is the loop variable captured for this
                                                // card, so each card opens its own occupation.
                                                OccupationActivity.start(CollectionActivity.this, occupation);
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(CollectionActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.back_btn:
                    onBackPressed();
                    break;
            }
        }
    };

    /**
     * Scales by the screen density and rounds. For example, 12 dp at density 2.0 gives 24 px, and
     * 6 dp at density 1.5 gives 9 px.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public void onBackPressed() {
        // super runs first and pops this screen. Only a "home" origin then restarts MainActivity
        // with CLEAR_TOP and NEW_TASK, so the main screen comes back on top.
        super.onBackPressed();

        if(history.equals("home")){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        // The slide-back animation applies whichever branch ran.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

}
