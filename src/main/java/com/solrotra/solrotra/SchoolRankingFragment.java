/*
 * Shows a school's three ranking values and three lists (courses, subjects, professions) inside a
 * scrollable layout. onViewCreated binds every view and registers the scroll listener, so
 * setRankingInformations must be called after it. That method fills courses and professions as
 * rows of up to three cards, and subjects as one striped row per entry; an empty list hides its
 * title and container. Scrolling is debounced: an analytics event fires only once scrolling has
 * been idle for five seconds, and onDestroyView cancels any pending event.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SchoolRankingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SchoolRankingFragment extends Fragment {

    /**
     * Read only by onButtonPressed, which null-checks it, and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Holds the theme's bgColor14, resolved in onViewCreated. Its data is used as the background
     * of even-indexed subject rows.
     */
    private TypedValue typedValue;
    private MyGlobals myGlobals;
    /**
     * The three-slot row currently being filled. Both the course loop and the profession loop
     * reuse this field, and each inflates a new row whenever its slot index returns to 0.
     */
    private View course_row;
    private LinearLayout courses_layout, subjects_layout, professions_layout;
    private RelativeLayout courses_title_layout, subjects_title_layout, professions_title_layout;
    private ScrollView scrollView;
    private TextView rank_1, rank_2, rank_3;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Uses myGlobals, which is assigned in onViewCreated. It is posted only from the scroll
     * listener registered there, so myGlobals is set before this runs.
     */
    private Runnable detect_scrolling = new Runnable() {
        @Override
        public void run() {
            myGlobals.track("G0304-滑动院校详情页", "页面", "院校详情页-排行");
        }
    };
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    };

    public SchoolRankingFragment() {
        // Required empty public constructor
    }

    public static SchoolRankingFragment newInstance() {
        return new SchoolRankingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_school_ranking, container, false);
    }

    /**
     * Every view field used by setRankingInformations is assigned here. Calling that method before
     * this point would dereference null fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        myGlobals = new MyGlobals(getActivity());
        typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.bgColor14, typedValue, true);
        scrollView = view.findViewById(R.id.scroll_view);
        rank_1 = view.findViewById(R.id.rank_1);
        rank_2 = view.findViewById(R.id.rank_2);
        rank_3 = view.findViewById(R.id.rank_3);
        courses_title_layout = view.findViewById(R.id.courses_title_layout);
        subjects_title_layout = view.findViewById(R.id.subjects_title_layout);
        professions_title_layout = view.findViewById(R.id.professions_title_layout);
        courses_layout = view.findViewById(R.id.courses_layout);
        subjects_layout = view.findViewById(R.id.subjects_layout);
        professions_layout = view.findViewById(R.id.professions_layout);

        // OnScrollChangeListener needs API 23. On older devices no scroll event is ever tracked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Removing and then re-posting restarts the 5000 ms countdown on every scroll
                    // change. For example, scroll changes at 0 s, 1 s and 2 s produce a single
                    // event at 7 s.
                    mHandler.removeCallbacks(detect_scrolling);
                    mHandler.postDelayed(detect_scrolling, 5000);
                }
            });
        }
    }

    /**
     * Each rank string must parse as an int. A value of 0 or below shows "-". A
     * NumberFormatException from Integer.valueOf is not a JSONException, so it propagates to the
     * caller. Rows are appended without clearing the containers, so every call adds to what
     * earlier calls added.
     */
    public void setRankingInformations(String rank1, String rank2, String rank3, JSONArray courses, JSONArray subjects, JSONArray professions) {

        try {

            if (Integer.valueOf(rank1) > 0) {
                rank_1.setText(rank1);
            } else {
                rank_1.setText("-");
            }

            if (Integer.valueOf(rank2) > 0) {
                rank_2.setText(rank2);
            } else {
                rank_2.setText("-");
            }

            if (Integer.valueOf(rank3) > 0) {
                rank_3.setText(rank3);
            } else {
                rank_3.setText("-");
            }

            if (courses.length() > 0) {
                // index cycles 0, 1, 2 to pick the card slot. With 5 courses, the first row fills
                // cards 1–3 and a second row fills cards 1–2. Only slots that receive data are
                // made visible.
                int index = 0;
                for (int i = 0; i < courses.length(); i++) {
                    TextView text;
                    CardView card;

                    if (index == 0) {
                        // Inflated with a null parent and then attached with addView, so each
                        // entry at slot 0 adds a new row to the container.
                        course_row = getLayoutInflater().inflate(R.layout.item_school_course_row, null);
                        courses_layout.addView(course_row);

                        card = course_row.findViewById(R.id.card_1);
                        text = course_row.findViewById(R.id.text_1);
                        card.setVisibility(View.VISIBLE);
                        text.setVisibility(View.VISIBLE);
                        index++;
                    } else if (index == 1) {
                        card = course_row.findViewById(R.id.card_2);
                        text = course_row.findViewById(R.id.text_2);
                        card.setVisibility(View.VISIBLE);
                        text.setVisibility(View.VISIBLE);
                        index++;
                    } else if (index == 2) {
                        card = course_row.findViewById(R.id.card_3);
                        text = course_row.findViewById(R.id.text_3);
                        card.setVisibility(View.VISIBLE);
                        text.setVisibility(View.VISIBLE);
                        index = 0;
                    } else {
                        text = null;
                    }

                    // Each course element must be a JSON object with a "subject" string.
                    text.setText(courses.getJSONObject(i).getString("subject"));

                }
            } else {
                // Hides both the heading and the container, so an empty list takes no space.
                courses_title_layout.setVisibility(View.GONE);
                courses_layout.setVisibility(View.GONE);
            }

            if (subjects.length() > 0) {
                for(int i=0; i<subjects.length(); i++) {

                    JSONObject subject = subjects.getJSONObject(i);
                    View row = getLayoutInflater().inflate(R.layout.item_school_subject, null);
                    RelativeLayout bg = row.findViewById(R.id.subject_bg);
                    TextView text = row.findViewById(R.id.text);
                    TextView grade = row.findViewById(R.id.grade);

                    text.setText(subject.getString("name"));
                    grade.setText(subject.getString("type"));
                    // Even positions (0, 2, 4…) get the theme color, which produces alternating
                    // stripes. Odd rows keep the layout's own background.
                    if ((i & 1) == 0) {
                        bg.setBackgroundColor(typedValue.data);
                    }

                    subjects_layout.addView(row);

                }
            } else {
                subjects_title_layout.setVisibility(View.GONE);
                subjects_layout.setVisibility(View.GONE);
            }

            if (professions.length() > 0) {
                int index = 0;
                for(int i=0; i<professions.length(); i++) {

                    TextView text;
                    CardView card;

                    if (index == 0) {
                        // Same three-slot layout as the courses, filled from each element's
                        // "profession_name".
                        course_row = getLayoutInflater().inflate(R.layout.item_school_course_row, null);
                        professions_layout.addView(course_row);

                        text = course_row.findViewById(R.id.text_1);
                        card = course_row.findViewById(R.id.card_1);
                        text.setVisibility(View.VISIBLE);
                        card.setVisibility(View.VISIBLE);
                        index++;
                    } else if (index == 1) {
                        text = course_row.findViewById(R.id.text_2);
                        card = course_row.findViewById(R.id.card_2);
                        text.setVisibility(View.VISIBLE);
                        card.setVisibility(View.VISIBLE);
                        index++;
                    } else if (index == 2) {
                        text = course_row.findViewById(R.id.text_3);
                        card = course_row.findViewById(R.id.card_3);
                        text.setVisibility(View.VISIBLE);
                        card.setVisibility(View.VISIBLE);
                        index = 0;
                    } else {
                        text = null;
                    }

                    text.setText(professions.getJSONObject(i).getString("profession_name"));

                }
            } else {
                professions_title_layout.setVisibility(View.GONE);
                professions_layout.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending tracking event so it cannot fire after the view is gone.
        mHandler.removeCallbacks(detect_scrolling);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
