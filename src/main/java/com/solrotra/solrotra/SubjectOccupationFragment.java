/*
 * Shows a scrollable list of occupation cards built from the occupations passed in through the
 * fragment arguments. On API 23 and above, cards are added twelve at a time, with a further batch
 * each time the scroll view reaches its exact bottom; older devices build every card at once
 * because scroll-change listeners are not available there. Scrolling also sends a tracking event
 * after five seconds without scrolling. Tapping a card tracks the tap, looks the occupation up in
 * the background and opens the detail screen.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubjectOccupationFragment extends Fragment {
	/**
	 * Bundle key under which newInstance stores the occupation list and onCreate reads it back.
	 */
	private static final String ARG_OCCUPATIONS = "occupation";
	private static final String ARG_MODE = "mode";

	private ArrayList<Occupation> occupations;
	private VideoSwitcher videoSwitcher;

	private OnFragmentInteractionListener mListener;
	/**
	 * Index of the next occupation to turn into a card; it only grows, by the size of each batch.
	 */
	private int occupation_count = 0;
	private int occupation_limit = 12;
	private LinearLayout occupation_list;
	/**
	 * Guard that stops the bottom-of-scroll check from starting another batch while one is being
	 * added.
	 */
	private boolean loaded = true;

	private Handler mHandler = new Handler();
	private MyGlobals myGlobals;
	/**
	 * Posted with a delay and cancelled on every scroll change, so it only runs after scrolling
	 * has stopped for the full delay.
	 */
	private Runnable detect_scrolling = new Runnable() {

		@Override
		public void run() {
			myGlobals.track("C0411-滑动选科查询结果-职业列表", "", "");
		}
	};

	public SubjectOccupationFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment SubjectOccupationFragment.
	 */
	public static SubjectOccupationFragment newInstance(ArrayList<Occupation> occupation) {
		// Creating the fragment here is the only shown way the list reaches onCreate; without
		// these arguments the list stays null.
		SubjectOccupationFragment fragment = new SubjectOccupationFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList(ARG_OCCUPATIONS, occupation);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			occupations = getArguments().getParcelableArrayList(ARG_OCCUPATIONS);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		return inflater.inflate(R.layout.fragment_subject_occupation, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		myGlobals = new MyGlobals(getActivity());
		myGlobals.getDarkMode(getActivity().getWindow(),"#FFFFFF");

		final ScrollView scrollView = view.findViewById(R.id.scroll_view);
		occupation_list = view.findViewById(R.id.occupation_list);

		// setOnScrollChangeListener exists only on API 23 and above, so incremental loading is
		// limited to those versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					if (occupation_list.getBottom()-(scrollView.getHeight() + scrollView.getScrollY()) == 0 && loaded) {
						loaded = false;
						loadMoreOccupations();
					}
				}
			});
			loadMoreOccupations();
		}else{
			loadAllOccupations();
		}

		// A view holds one scroll-change listener, so this one replaces the listener set above; it
		// repeats the bottom check and adds the delayed tracking.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Track scrolling once it has been idle for five seconds
			scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					mHandler.removeCallbacks(detect_scrolling);
					mHandler.postDelayed(detect_scrolling, 5000);
					// The gap is zero only when the visible bottom of the scroll view lines up
					// exactly with the bottom of the list.
					if (occupation_list.getBottom()-(scrollView.getHeight() + scrollView.getScrollY()) == 0 && loaded) {
						loaded = false;
						loadMoreOccupations();
					}
				}
			});
		}

	}

	/**
	 * Adds the next batch of at most twelve cards, starting at occupation_count. With 30
	 * occupations the calls add items 0–11, then 12–23, then, since 24 + 12 is not below 30, only
	 * the remaining 6 (24–29); any later call adds nothing.
	 */
	private void loadMoreOccupations() {
		if(occupation_count + 12<occupations.size()){
			occupation_limit = 12;
		}else{
			occupation_limit = occupations.size() - occupation_count;
		}

		for (int i = occupation_count; i < occupation_count+occupation_limit; i++) {
			final Occupation occupation = occupations.get(i);
			View occupationCard = getLayoutInflater().inflate(R.layout.item_subject_occupation, null);
			final TextView title = occupationCard.findViewById(R.id.title);
			final TextView salary = occupationCard.findViewById(R.id.salary);
			final TextView business = occupationCard.findViewById(R.id.business);
			final ImageView image = occupationCard.findViewById(R.id.image);
			final LinearLayout tags_layout = occupationCard.findViewById(R.id.tags_layout);

			title.setText(occupation.getTitle());
			Picasso.get().load(occupation.getImage()).placeholder(R.mipmap.bg_solrotra_placeholder).into(image);

			business.setText("行业："+occupation.getString("business"));

			salary.setText("平均薪资："+occupation.getString("compensation"));

			final String id = occupation.getString("id");
			// Starts empty so an occupation without tags gets no tag views.
			String tags[] = new String[0];
			String _tags = occupation.getString("tags");
			if(_tags!=null){
				// Splits on single spaces, so two spaces in a row produce an empty tag view.
				tags = occupation.getString("tags").split(" ");

			}
			for (int t = 0; t < tags.length ; t++) {
				TextView mTag = new TextView(getActivity());
				LinearLayout.LayoutParams paramMTag = new LinearLayout.LayoutParams
						(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.MATCH_PARENT
						);
				mTag.setLayoutParams(paramMTag);
				mTag.setBackgroundColor(Color.parseColor("#FFF0E7"));
				mTag.setTextColor(Color.parseColor("#FC9131"));
				mTag.setGravity(Gravity.CENTER);
				mTag.setPadding(3,1,3,1);
				mTag.setText(tags[t]);

				tags_layout.addView(mTag);

				// Spacer six dp wide placed after each tag, including the last one.
				View space = new View(getActivity());
				RelativeLayout.LayoutParams paramsSpace = new RelativeLayout.LayoutParams(
						dpToPx(6),1
				);
				space.setLayoutParams(paramsSpace);
				tags_layout.addView(space);
			}
			occupation_list.addView(occupationCard);
			occupationCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					myGlobals.track("C0412-点击选科查询结果-职业列表", "职业名称", occupation.getTitle());
					ParseQuery<Occupation> query = Occupation.getQuery();
					query.whereEqualTo("objectId", id);
					// The detail screen is opened with the card's own occupation once the lookup
					// succeeds; on an error nothing happens.
					query.getFirstInBackground(new GetCallback<Occupation>() {
						@Override
						public void done(@Nullable final Occupation result, @Nullable ParseException e) {
							if (e == null) {
								OccupationActivity.start(getActivity(), occupation);
							}
						}
					});
				}
			});
		}
		occupation_count += occupation_limit;
		// Reopens the scroll listener's check for the next batch.
		loaded = true;
	}

	/**
	 * Builds a card for every occupation in one pass; used before API 23, where no batches are
	 * loaded.
	 */
	private void loadAllOccupations() {
		for (final Occupation occupation : occupations) {
			View occupationCard = getLayoutInflater().inflate(R.layout.item_subject_occupation, null);
			final TextView title = occupationCard.findViewById(R.id.title);
			final TextView salary = occupationCard.findViewById(R.id.salary);
			final TextView business = occupationCard.findViewById(R.id.business);
			final ImageView image = occupationCard.findViewById(R.id.image);
			final LinearLayout tags_layout = occupationCard.findViewById(R.id.tags_layout);


			title.setText(occupation.getTitle());
			Picasso.get().load(occupation.getImage()).placeholder(R.mipmap.bg_solrotra_placeholder).into(image);
			business.setText("行业："+occupation.getString("business"));

			salary.setText("平均薪资："+occupation.getString("compensation"));

			final String id = occupation.getString("id");
			String tags[] = new String[0];
			if(occupation.getString("tags")!=null){
				// Splits on runs of whitespace, so repeated spaces do not produce empty tags.
				tags = occupation.getString("tags").split("\\s+");
			}

			for (int i = 0; i < tags.length ; i++) {
				TextView mTag = new TextView(getActivity());
				LinearLayout.LayoutParams paramMTag = new LinearLayout.LayoutParams
						(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.MATCH_PARENT
						);
				mTag.setLayoutParams(paramMTag);
				mTag.setBackgroundColor(Color.parseColor("#FFF0E7"));
				mTag.setTextColor(Color.parseColor("#FC9131"));
				mTag.setGravity(Gravity.CENTER);
				mTag.setPadding(3,1,3,1);
				mTag.setText(tags[i]);

				tags_layout.addView(mTag);

				View space = new View(getActivity());
				RelativeLayout.LayoutParams paramsSpace = new RelativeLayout.LayoutParams(
						dpToPx(6),1
				);
				space.setLayoutParams(paramsSpace);
				tags_layout.addView(space);
			}
			occupation_list.addView(occupationCard);
			occupationCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					myGlobals.track("C0412-点击选科查询结果-职业列表", "职业名称", occupation.getTitle());
					ParseQuery<Occupation> query = Occupation.getQuery();
					query.whereEqualTo("objectId", id);
					query.getFirstInBackground(new GetCallback<Occupation>() {
						@Override
						public void done(@Nullable final Occupation result, @Nullable ParseException e) {
							if (e == null) {
								OccupationActivity.start(getActivity(), occupation);
							}
						}
					});
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		myGlobals.track("C0410-进入选科查询结果-职业列表", "", "");
	}

	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Scales by screen density and rounds, e.g. 6 dp at density 2.0 gives 12 px.
		return Math.round(dp * (displayMetrics.density));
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
		// Removes a pending tracking run so it cannot fire after this fragment's view is gone.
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
