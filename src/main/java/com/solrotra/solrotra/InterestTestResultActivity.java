/*
 * Shows a user's interest test result: it loads six category scores and analysis data from the
 * server, draws the scores on a radar chart, and pages between an analysis tab and a
 * recommendation tab. onCreate starts three independent background jobs: a mission-completion POST
 * when a stored mission slot matches mission_id, a Parse query that counts today's tests and then
 * sets ready, and the result POST that fills the chart and the pager adapter. redo_btn does
 * nothing until ready is set, so the count is in place before the retake decision. Sharing takes
 * two steps: tv_share asks BitmapUtil to capture main_layout, and savePicSuccToShare opens the
 * share panel with the saved image.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.utils.chart.radar.RadarChartSolrotra;
import com.solrotra.solrotra.dev2.widget.dialog.CompletedTaskDialog;
import com.solrotra.solrotra.dev3.utils.BitmapUtil;
import com.github.mikephil.charting.charts.RadarChart;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterestTestResultActivity extends BaseActivity {
	private RelativeLayout main_layout;
	@BindView(R.id.tv_share)
	TextView tv_share;
	private Intent intent;
	/**
	 * Read once when the activity is constructed; every server URL below uses its objectId, so a
	 * logged-in user is a precondition of onCreate.
	 */
	private ParseUser user = ParseUser.getCurrentUser();
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Day-level key used to compare record creation dates with today; both sides are formatted in
	 * the calendar's time zone inside the query callback.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Number of today's holland_type records, written only by the Parse callback and read by
	 * redo_btn.
	 */
	private int test_count =0;
	/**
	 * Set once the count query finishes, whether it succeeded or failed; redo_btn ignores taps
	 * until then.
	 */
	private boolean ready = false;
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myGlobals = new MyGlobals(this);
		myGlobals.getDarkMode(getWindow(), "#FC9131");
		// Registered here and unregistered in onDestroy, so registration lasts the activity's
		// lifetime.
		BusUtils.register(this);
		setContentView(R.layout.activity_interest_test_result);
		main_layout = findViewById(R.id.main_layout);
		final SharedPreferences sp = getSharedPreferences("solrotra", Context.MODE_PRIVATE);
		// Runs only when mission_id is stored under either mission slot; a missing key yields the
		// default and does not match.
		if (sp.getString("mission1", "").equals(mission_id) || sp.getString("mission2", "").equals(mission_id)) {
			try {
				// Each request gets its own queue, and both of its listeners stop that queue once
				// the single response arrives.
				final RequestQueue mq = Volley.newRequestQueue(this);
				String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/userMission/add_userMission?userId=" + user.getObjectId()
						+ "&missionId=" + mission_id;
				StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								mq.stop();
								try {
									JSONObject jsonObject = new JSONObject(response);
									// The parsed object is not read; the dialog shows only if the
									// body is valid JSON, since a parse error jumps to the catch.
									// The top activity is used so the dialog attaches to whatever
									// screen is in front.
									new CompletedTaskDialog(ActivityUtils.getTopActivity()).show();
									SharedPreferences.Editor spe = sp.edit();
									// Clears whichever slot held the mission; if both held it,
									// only mission1 is cleared.
									if (sp.getString("mission1", "").equals(mission_id)) {
										spe.putString("mission1", "");
									} else {
										spe.putString("mission2", "");
									}
									// commit writes synchronously, so the cleared slot and the
									// flag are stored before the callback returns.
									spe.putBoolean("mission_completed", true);
									spe.commit();
								} catch (JSONException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mq.stop();
						error.printStackTrace();
						// A failed mission request closes this screen through onBackPressed.
						onBackPressed();
					}
				}) {
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						Map<String, String> headers = new HashMap<String, String>();
						headers.put("Content-Type", "application/json; charset=UTF-8");
						// Headers are built when Volley sends the request, so they read the
						// current user at that moment rather than the cached user field.
						headers.put("userId", ParseUser.getCurrentUser().getObjectId());
						headers.put("token", ParseUser.getCurrentUser().getSessionToken());
						return headers;
					}
				};
				mq.add(stringRequest);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 此处获取后台返回的性格测试次数，
		ParseQuery<ParseObject> query = ParseQuery.getQuery("holland_type");
		// Takes this user's ten newest records; only those created on today's date add to
		// test_count, e.g. three of the ten dated today give 3.
		query.whereEqualTo("userId", user.getObjectId());
		query.addDescendingOrder("createdAt");
		query.setLimit(10);
		query.findInBackground(new FindCallback<ParseObject>() {

			@Override
			public void done(List<ParseObject> objects, ParseException e) {
				if (e == null) {
					for (ParseObject po : objects) {
						// Setting the zone before formatting keeps the record date and today's
						// date in the same zone.
						sdf.setTimeZone(calendar.getTimeZone());
						String date_str = sdf.format(po.getCreatedAt());
						if (date_str.equals(sdf.format(calendar.getTime()))) {
							test_count++;
						}
					}
					// Both branches set ready, so a failed query still unlocks redo_btn with
					// test_count left at whatever was counted.
					ready = true;
				} else {
					ready = true;
					e.printStackTrace();
				}
			}
		});

		view_pager = (ViewPager) findViewById(R.id.view_pager);
		analysis_tab_title = (TextView) findViewById(R.id.interest_analysis_tab_title);
		recommendation_tab_title = (TextView) findViewById(R.id.occupation_recommendation_tab_title);
		// The adapter is created only when absent, so the result response later fills the same
		// instance the pager shows.
		if (resultPagerAdapter == null) {
			resultPagerAdapter = new InterestPagerAdapter(getSupportFragmentManager());
		}
		view_pager.setAdapter(resultPagerAdapter);

		// Both tab titles share one listener that switches on the clicked view's id.
		analysis_tab_title.setOnClickListener(listener);
		recommendation_tab_title.setOnClickListener(listener);

		try {
			final RequestQueue mq = Volley.newRequestQueue(InterestTestResultActivity.this);
			String URL = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/new/holland/check_holland?userId="
					+ user.getObjectId();

			StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					mq.stop();
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(response);
						// data goes to the adapter as a JSON string; spiderDiagram holds integer
						// scores under the keys r, i, a, s, e and c.
						data_array = jsonObject.getJSONArray("data");
						spider = jsonObject.getJSONObject("spiderDiagram");
						List<Float> entries = new ArrayList<>();
						// Score order must match the titles list below: index 0 pairs key r with
						// the first title, and so on up to key c with the sixth.
						Collections.addAll(entries, new Float[]{(float)spider.getInt("r"), (float)spider.getInt("i"),
								(float)spider.getInt("a"), (float)spider.getInt("s"),
								(float)spider.getInt("e"), (float)spider.getInt("c")});
						List<String> titles = new ArrayList<>();
						titles.add("现实型");
						titles.add("调研型");
						titles.add("艺术型");
						titles.add("社会型");
						titles.add("企业型");
						titles.add("常规型");
						// The chart is drawn before the adapter gets its analysis; a missing key
						// throws JSONException and skips both.
						initView(titles, entries);
						resultPagerAdapter.setAnalysis(data_array.toString());
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Failure is only logged, leaving the chart and analysis empty.
					mq.stop();
					Log.d("DEBUG", "Error : " + error.getMessage());
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Content-Type", "application/json; charset=UTF-8");
					headers.put("userId", ParseUser.getCurrentUser().getObjectId());
					headers.put("token", ParseUser.getCurrentUser().getSessionToken());
					return headers;
				}
			};
			mq.add(stringRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

        ArrayList<String> data = new ArrayList<String>();
        String[] types = { "现实型", "调研型", "艺术型", "社会型", "企业型", "常规型"};
        Collections.addAll(data, types);

		// Restyles the tab titles on every page change, so swipes and title taps both update the
		// highlight.
		view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					// Resetting first leaves only the selected title in the orange size-20 style.
					resetTabTitles();
					analysis_tab_title.setTextColor(Color.parseColor("#FC9131"));
					analysis_tab_title.setTextSize(20);
					break;

				case 1:
					resetTabTitles();
					recommendation_tab_title.setTextColor(Color.parseColor("#FC9131"));
					recommendation_tab_title.setTextSize(20);
					break;
				}
			}
		});
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A tapped title scrolls the pager smoothly; the page change listener then restyles
			// the titles.
			switch (v.getId()) {
			case R.id.interest_analysis_tab_title:
				view_pager.setCurrentItem(0, true);
				break;

			case R.id.occupation_recommendation_tab_title:
				view_pager.setCurrentItem(1, true);
				break;

			}
		}
	};
	private RadarChart radarChart;
	/**
	 * Called from the result response; looks up the rc_ chart and draws the titles and scores
	 * under one label.
	 */
	private void initView(List<String> titles, List<Float> scores) {
		radarChart = findViewById(R.id.rc_);
		RadarChartSolrotra radarChartSolrotra = new RadarChartSolrotra(radarChart);
		radarChartSolrotra.showRadarChart(titles, scores, "兴趣测试结果");
	}

	/**
	 * Returns both titles to the unselected style, grey at size 13.
	 */
	private void resetTabTitles() {
		analysis_tab_title.setTextColor(Color.parseColor("#9C9C9C"));
		recommendation_tab_title.setTextColor(Color.parseColor("#9C9C9C"));
		analysis_tab_title.setTextSize(13);
		recommendation_tab_title.setTextSize(13);
	}

	@OnClick(R.id.tv_right)
	public void redo_btn() {
		// Taps before the count query finishes are ignored.
		if(ready) {
			// On the first branch a message dialog shows and mHandler closes it after 2000 ms;
			// otherwise the test screen opens with a slide transition.
			if (test_count > 99) {
				final Dialog dialog = new Dialog(this);
				dialog.setContentView(R.layout.dialog_simple_message);
				dialog.setCanceledOnTouchOutside(false);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				}, 2000);
			} else {
				myGlobals.track("重新性格测试测试", "重新性格测试测试", "");
				startActivity(new Intent(this, InterestTestActivity.class));
				overridePendingTransition(R.anim.from_right, R.anim.to_left);
			}
		}
	}

	private ViewPager view_pager;
	private InterestPagerAdapter resultPagerAdapter;
	private TextView analysis_tab_title, recommendation_tab_title;
	private JSONArray data_array;
	private JSONObject spider;
	private MyGlobals myGlobals;
	/**
	 * Static, so shared by all instances; compared against the two stored mission slots in
	 * onCreate.
	 */
	private static String mission_id = "5AH8ehH9Sp";

	/**
	 * Base-class hook left empty; view setup happens in onCreate and in initView(List, List).
	 */
	@Override
	protected void initView() {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BusUtils.unregister(this);
	}
	@OnClick(R.id.tv_share)
	public void tv_share(){
		myGlobals.track("K0501-点击测试结果【分享】按钮", "分享测试类型", "兴趣测试");
		// Captures main_layout as an image; sharing continues only when savePicSuccToShare is
		// called with this activity.
		BitmapUtil.getViewBitmap(InterestTestResultActivity.this, main_layout);
	}
	/**
	 * Acts only when given an instance of this class; expects share.jpg in the app's external
	 * files directory and shows a toast when it is missing.
	 */
	public void savePicSuccToShare(Activity activity) {
		if (activity instanceof InterestTestResultActivity) {
			File file = new File(getExternalFilesDir(null) + "/share.jpg");
			if (!file.exists()) {
				Toast.makeText(InterestTestResultActivity.this, "剪切失败", Toast.LENGTH_SHORT).show();
			} else {
				UMImage image = new UMImage(this, file);
				// Offers three share targets and reports the outcome through shareListener.
				new ShareAction(this).withMedia(image)
						.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
						.setCallback(shareListener).open();
			}
		}
	}
	/**
	 * Shows a toast for each share outcome except onStart, which does nothing.
	 */
	private UMShareListener shareListener = new UMShareListener() {

		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(InterestTestResultActivity.this, "分享成功", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// The error toast shows the throwable's own message.
			Toast.makeText(InterestTestResultActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(InterestTestResultActivity.this, "取消分享", Toast.LENGTH_LONG).show();
		}
	};


}
