/*
 * Shows one question thread and its answers for the id passed under KEY_INTENT_ID, and lets the
 * user post an answer and toggle a favourite. onCreate binds the views, draws any cached copy from
 * DbHelper, then fetches the first page of answers over Volley and writes each answer back into
 * the database. onResume separately asks the API whether the question still exists and whether it
 * is favourited. A single Handler carries a 5 s load timeout plus debounced tracking runnables,
 * and several paths clear all of its messages at once. The soft keyboard is detected from layout
 * height changes, which swap the submit bar and the favourite button.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.entity.FavouriteBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.QnaBean;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.LocalReceiver;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.core.rxhttp.core.RxLife;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QNADetailsActivity extends BaseActivity {

	/**
	 * Replaced in onCreate by the intent extra; getStringExtra returns null when the extra is
	 * absent, so every request would then carry a null id.
	 */
	private String id = "";
	public static final String KEY_INTENT_ID = "question_id";

	private Intent intent;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private InputMethodManager imm;
	private MyGlobals myGlobals;
	private DbHelper dbHelper;
	private RxLife mRxLife;

	private MultiStateView msv;
	private RelativeLayout rootView;
	private ScrollView scroll_view;
	private EditText comment_edit;
	private RelativeLayout submit_btn_layout;
	private ImageView submit_btn_overlay;
	private Button submit_btn;
	private RelativeLayout favourite_layout;
	private ImageView favourite_icon;
	private LinearLayout qna_list;
	private LinearLayout error_layout;
	private TextView error_text;
	/**
	 * Pixel difference between the window's root view and rootView, recomputed on every layout
	 * pass.
	 */
	private int heightDiff = 0;
	/**
	 * True while the keyboard is judged open; it resets to false only one second after a layout
	 * pass sees it closed, so quick relayouts do not re-run the open branch and its tracking.
	 */
	private boolean keyboard_visible = false;


	/**
	 * Shared by the timeout, the debounce runnables and the keyboard-close runnables;
	 * removeCallbacksAndMessages(null) anywhere cancels all of them together.
	 */
	private Handler mHandler;
	private boolean favourited = false;
	private boolean deleted = false;
	/**
	 * Guards the submit path so only one answer request is in flight; it is reset on a response,
	 * on a Volley error and on an exception.
	 */
	private boolean sending = false;
	private List<String> favourite_qna = new ArrayList<>();
	private RequestQueue qnaRequestQueue;


	@Override
	protected void initView() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the RxLife handed to every BaseRequest call, so the API calls started in
		// onResume are tied to this activity.
		if (mRxLife != null) {
			mRxLife.destroy();
		}
		// Matches the registration at the end of onCreate; without it the receiver would stay
		// registered after the activity is gone.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		// The queue is created lazily, so it is null if neither getDetails nor a submit ever ran.
		if (qnaRequestQueue != null) {
			qnaRequestQueue.stop();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.d("问答详情= " + id);
		// Runs on every resume, not only the first, so returning to the screen re-checks deletion
		// and favourite state; the answer list itself is loaded only from onCreate.
		getAnswerDetails(id);
		getCollectState(id);
		myGlobals.track("D0201进入问答详情页","",id);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRxLife = RxLife.create();
		myGlobals = new MyGlobals(this);
		myGlobals.getDarkMode(this.getWindow(), "#FFFFFF");
		// requireNonNull throws at once if the theme provides no action bar.
		Objects.requireNonNull(getSupportActionBar()).hide();

		setContentView(R.layout.activity_qna_details);



		sp			= getSharedPreferences("solrotra", MODE_PRIVATE);
		imm			= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		intent		= getIntent();
		id			= intent.getStringExtra(KEY_INTENT_ID);
		dbHelper	= new DbHelper(this);

		msv					= findViewById(R.id.msv);
		initMsv();
		rootView			= findViewById(R.id.rootView);
		scroll_view			= findViewById(R.id.scroll_view);
		comment_edit		= findViewById(R.id.comment_edit);
		submit_btn_layout	= findViewById(R.id.submit_btn_layout);
		submit_btn_overlay	= findViewById(R.id.submit_btn_overlay);
		submit_btn			= findViewById(R.id.submit_btn);
		favourite_layout	= findViewById(R.id.favourite_layout);
		favourite_icon		= findViewById(R.id.favourite_icon);
		qna_list			= findViewById(R.id.qna_list);
		error_layout		= findViewById(R.id.error_layout);
		error_text			= findViewById(R.id.error_text);

		// 监听按钮
		favourite_layout.setOnClickListener(listener);
		submit_btn.setOnClickListener(listener);

		// check_question 4 is the same value getAnswerDetails treats as deleted; here it marks the
		// thread deleted before any request, hiding the content, showing the empty state and
		// skipping both comment loads below.
		if (intent.hasExtra("check_question")) {
			if (intent.getIntExtra("check_question", 0) == 4) {
				scroll_view.setVisibility(View.GONE);
				deleted = true;
				msv.setViewState(MultiStateView.ViewState.EMPTY);
			}
		}

		// Losing focus closes the keyboard, which covers focus moves that do not come from a
		// touch.
		comment_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					hideKeyboard();
				}
			}
		});

		comment_edit.setOnClickListener(listener);


		comment_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Submit is enabled only for non-empty text; typing "a" hides the overlay and
				// enables it, deleting it restores both. Clearing the box after a post also passes
				// through here and disables the button again.
				if (s.length()>0) {
					submit_btn_overlay.setVisibility(View.GONE);
					submit_btn.setEnabled(true);
				} else {
					submit_btn_overlay.setVisibility(View.VISIBLE);
					submit_btn.setEnabled(false);
				}

				// Debounce: each edit restarts a 3 s countdown, so edits at 0, 1 and 2 s track
				// input once, at 5 s.
				mHandler.removeCallbacks(input_detected);
				mHandler.postDelayed(input_detected, 3000);
			}
		});



		// listen for keyboard visibility
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				// A shrinking content area is read as the keyboard being open; for example 1920 -
				// 1180 = 740 px exceeds 250 and counts as open.
				heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
				if (heightDiff > 250) {
					if (!keyboard_visible) {
						myGlobals.track("D0204点击评论框","","");
						// Clears every pending Handler message, including the 5 s load timeout and
						// any pending tracking, the first time the keyboard opens.
						mHandler.removeCallbacksAndMessages(null);
						keyboard_visible = true;
						submit_btn_layout.setVisibility(View.VISIBLE);
						favourite_layout.setVisibility(View.GONE);
					}
				} else {
					// Each closed-state layout pass posts its own runnable, so keyboard_visible
					// flips back one second after the last of them.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							keyboard_visible = false;
						}
					}, 1000);
					submit_btn_layout.setVisibility(View.GONE);
					favourite_layout.setVisibility(View.VISIBLE);
				}
			}
		});

		mHandler = new Handler();
		// If nothing cancels it within 5 s, timeout shows the load-failed message; a getDetails
		// response and the keyboard opening both cancel it.
		mHandler.postDelayed(timeout, 5000);

		// Returns false so the ScrollView still receives the touch and scrolls normally.
		scroll_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				hideKeyboard();
				return false;
			}
		});

		// View.setOnScrollChangeListener exists only from API 23, so older devices never send the
		// scroll tracking event.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// Same debounce as typing but with 5 s: the event fires once scrolling has
					// stopped for 5 s.
					mHandler.removeCallbacks(detect_scrolling);
					mHandler.postDelayed(detect_scrolling, 5000);
				}
			});
		}


		// 问答未删除时才加载评论
		if (!deleted) {
			loadFromLocalDetails();		// 先显示本地缓存的评论
			getDetails();				// 再从服务器拉取最新评论
		}

		// Only this one local action is registered; receiver uses it to refresh the favourite icon
		// after a login.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

	}

	private void initMsv() {
		// The retry button re-runs only the existence check; the answer list is not refetched from
		// here.
		msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getAnswerDetails(id);
			}
		});
	}

	// 问答详情
	private void getAnswerDetails(String askingId){
		// The result decides the view state: checkQuestion 4 switches to the empty view and
		// overwrites its text with the deleted message, any other value shows content, and a
		// failure shows the error view whose retry is wired in initMsv.
		BaseRequest.netBean(mRxLife, SolrotraApi.api().getAnswerPage(askingId), new ResponseSuccess<QnaBean>() {
			@Override
			public void onSuccess(int code, QnaBean data) {
				LogUtils.d("问答详情 成功(4.已删除)= " +  data.getCheckQuestion());
				if (data.getCheckQuestion() == 4) {
					msv.setViewState(MultiStateView.ViewState.EMPTY);
					((TextView)Objects.requireNonNull(msv.getView(MultiStateView.ViewState.EMPTY), "空视图的文本不能为空").findViewById(R.id.tv_profession_)).setText("该条问答已删除");
				} else {
					msv.setViewState(MultiStateView.ViewState.CONTENT);
				}
			}

			@Override
			public void onFailed(int code, String message) {
				super.onFailed(code, message);
				LogUtils.d("问答详情 失败= " + code + message);
				msv.setViewState(MultiStateView.ViewState.ERROR);
			}
		});


	}

	/**
	 * Needs a focused view for its window token; with nothing focused it does nothing.
	 */
	private void hideKeyboard() {
		if ( getCurrentFocus() != null ) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public boolean dispatchTouchEvent( MotionEvent ev ) {
		// Runs before any child sees the touch, so tapping anywhere except the input box or the
		// submit button closes the keyboard.
		if( getCurrentFocus() != comment_edit && getCurrentFocus() != submit_btn ) {
			hideKeyboard();
		}
		return super.dispatchTouchEvent( ev );
	}


	@OnClick(R.id.back_btn)
	public void back_btn() {
		hideKeyboard();
		onBackPressed();
	}

	/**
	 * Holds the cached answers read by loadFromLocalDetails; getDetails does not update this list.
	 */
	private List<QNADetails> qnaDetailsList = new ArrayList<>();
	private void loadFromLocalDetails() {
		// Header fields come from the getQNA cursor and answers from getAllQNADetails; answers are
		// drawn only when a header row exists for this id, so an uncached thread stays blank until
		// the network response.
		Cursor qna = dbHelper.getQNA(id);

		qnaDetailsList = dbHelper.getAllQNADetails(id);

		if (qna.moveToFirst()) {

			TextView user		= findViewById(R.id.thread_user);
			TextView question	= findViewById(R.id.thread_question);
			TextView time		= findViewById(R.id.thread_time);
			TextView tags		= findViewById(R.id.keyword_text);
			TextView count		= findViewById(R.id.comment_count);
			TextView count2		= findViewById(R.id.comment_count_2);
			ImageView portrait	= findViewById(R.id.portrait);
			ImageView badge		= findViewById(R.id.badge);

			user.setText(qna.getString(qna.getColumnIndex("user")));
			time.setText(qna.getString(qna.getColumnIndex("date")));
			question.setText(qna.getString(qna.getColumnIndex("question")));
			tags.setText(qna.getString(qna.getColumnIndex("keyword")));
			count.setText(qna.getString(qna.getColumnIndex("count")));
			count2.setText(qna.getString(qna.getColumnIndex("count")));

			Picasso.get()
					.load(qna.getString(qna.getColumnIndex("image")))
					.placeholder(R.mipmap.bg_solrotra_portrait_placeholder)
					.into(portrait);


			// 1 shows the official badge, 2 the VIP badge, any other value hides it with GONE,
			// whereas the network path uses INVISIBLE and keeps the badge's space.
			int official = qna.getInt(qna.getColumnIndex("official"));

			if (official == 1) {
				badge.setImageResource(R.mipmap.official_badge);
				badge.setVisibility(View.VISIBLE);
			} else if (official == 2) {
				badge.setImageResource(R.mipmap.ic_badge_vip);
				badge.setVisibility(View.VISIBLE);
			} else {
				badge.setVisibility(View.GONE);
			}

			// Cleared first so repeated calls do not stack duplicate rows.
			qna_list.removeAllViews();

			// Rows are appended in the order the database returns them, while getDetails prepends
			// each row.
			for (QNADetails details: qnaDetailsList) {

				View convertView = getLayoutInflater().inflate(R.layout.item_qna_comment, null);

				ImageView comment_portrait = convertView.findViewById(R.id.portrait);
				ImageView comment_badge = convertView.findViewById(R.id.badge);
				TextView comment_user = convertView.findViewById(R.id.comment_user);
				TextView comment_time = convertView.findViewById(R.id.comment_time);
				TextView comment_comment = convertView.findViewById(R.id.comment);

				Picasso.get()
						.load(details.getImage())
						.placeholder(R.mipmap.bg_solrotra_portrait_placeholder)
						.into(comment_portrait);

				if (details.getOfficial() == 1) {
					comment_badge.setVisibility(View.VISIBLE);
					comment_badge.setImageResource(R.mipmap.official_badge);
				} else if (details.getOfficial() == 2) {
					comment_badge.setVisibility(View.VISIBLE);
					comment_badge.setImageResource(R.mipmap.ic_badge_vip);
				} else {
					comment_badge.setVisibility(View.GONE);
				}

				comment_user.setText(details.getUser());
				comment_time.setText(details.getTime());
				comment_comment.setText(details.getComment());

				qna_list.addView(convertView);
			}
		}
		// Reached whether or not the cursor had a row, so the cursor is closed on both paths.
		qna.close();
	}

	/**
	 * Lazily creates one Volley queue shared by getDetails and the submit handler, so onDestroy
	 * has a single queue to stop.
	 */
	private RequestQueue getQnaRequestQueue() {
		if (qnaRequestQueue == null) {
			qnaRequestQueue = Volley.newRequestQueue(this);
		}
		return qnaRequestQueue;
	}

	private void getDetails(){
		try {
			RequestQueue requestQueue = getQnaRequestQueue();

			// Only the first page of up to 15 answers is requested; nothing here fetches a later
			// page.
			String pageNo = "1";
			String pageSize = "15";

			// Parameters travel in the query string even though the method is POST; the id is
			// concatenated as it is, without URL encoding.
			String GET_QNA_URL = Config.serverUrl() + "/qzhv1.7/biz/answer/getAnswerPage"
					+ "?pageSize="		+ pageSize
					+ "&pageNo="		+ pageNo
					+ "&askingId="		+ id;

			StringRequest stringRequest = new StringRequest(Request.Method.POST, GET_QNA_URL, new Response.Listener<String>() {
				@Override
				public void onResponse(String s) {

					try {
						// Any response, including one that later fails to parse, cancels the load
						// timeout and all pending tracking runnables.
						mHandler.removeCallbacksAndMessages(null);

						// Header, count and answerList are all read from "data"; a missing key
						// throws JSONException and stops drawing there, leaving fields already set
						// in place.
						JSONObject response = (new JSONObject(s)).getJSONObject("data");

						TextView user			= findViewById(R.id.thread_user);
						TextView question		= findViewById(R.id.thread_question);
						TextView time			= findViewById(R.id.thread_time);
						TextView tags			= findViewById(R.id.keyword_text);
						TextView count			= findViewById(R.id.comment_count);
						TextView count2			= findViewById(R.id.comment_count_2);
						ImageView portrait		= findViewById(R.id.portrait);
						ImageView badge			= findViewById(R.id.badge);


						user.setText(response.getString("username"));
						time.setText(response.getString("askingDate"));
						question.setText(response.getString("askingName"));
						tags.setText(response.getString("keywordName"));
						count.setText(String.valueOf(response.getInt("answerCount")));
						count2.setText(String.valueOf(response.getInt("answerCount")));

						Picasso.get()
								.load(response.getString("image"))
								.placeholder(R.mipmap.bg_solrotra_portrait_placeholder)
								.into(portrait);

						// Same 1 and 2 mapping as the cached path, and here the name is also
						// tinted blue or orange.
						int asking_official = response.getInt("askingCheckOfficial");
						if (asking_official == 1) {
							user.setTextColor(Color.parseColor("#4593EF"));
							badge.setVisibility(View.VISIBLE);
							badge.setImageResource(R.mipmap.official_badge);
						} else if (asking_official == 2) {
							user.setTextColor(Color.parseColor("#FC9131"));
							badge.setVisibility(View.VISIBLE);
							badge.setImageResource(R.mipmap.ic_badge_vip);
						} else {
							badge.setVisibility(View.INVISIBLE);
						}


						portrait.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								myGlobals.track("D0202点击用户头像","","");
							}
						});





						time.setText(response.getString("askingDate"));

						// Cleared before the loop so a refresh after posting replaces the previous
						// rows instead of appending to them.
						qna_list.removeAllViews();

						JSONArray comment_list = response.getJSONArray("answerList");
						// An empty answerList shows the no-comments text in error_layout; a
						// non-empty one hides it, which also hides a load-failed message the
						// timeout may have shown.
						if (comment_list.length() == 0) {
							error_text.setText("还没有人评论呢");
							error_layout.setVisibility(View.VISIBLE);
						} else {
							error_layout.setVisibility(View.GONE);
						}

						for (int i=0; i<comment_list.length(); i++) {
							JSONObject comment_data = comment_list.getJSONObject(i);

							View convertView = getLayoutInflater().inflate(R.layout.item_qna_comment, null);

							ImageView comment_portrait = convertView.findViewById(R.id.portrait);
							ImageView comment_badge = convertView.findViewById(R.id.badge);
							TextView comment_user = convertView.findViewById(R.id.comment_user);
							TextView comment_time = convertView.findViewById(R.id.comment_time);
							TextView comment_comment = convertView.findViewById(R.id.comment);

							Picasso.get()
									.load(comment_data.getString("answerImage"))
									.placeholder(R.mipmap.bg_solrotra_portrait_placeholder)
									.into(comment_portrait);

							comment_user.setText(comment_data.getString("answerName"));

							int answer_official = comment_data.getInt("answerCheckOfficial");
							if (answer_official == 1) {
								comment_user.setTextColor(Color.parseColor("#4593EF"));
								comment_badge.setVisibility(View.VISIBLE);
								comment_badge.setImageResource(R.mipmap.official_badge);
							} else if (answer_official == 2) {
								comment_user.setTextColor(Color.parseColor("#FC9131"));
								comment_badge.setVisibility(View.VISIBLE);
								comment_badge.setImageResource(R.mipmap.ic_badge_vip);
							} else {
								comment_badge.setVisibility(View.INVISIBLE);
							}

							comment_portrait.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									myGlobals.track("D0202点击用户头像","","");

								}
							});

							String answer_time = comment_data.getString("answerDate");

							comment_time.setText(answer_time);
							comment_comment.setText(comment_data.getString("answerText"));

							// Each answer is stored with the question's own _id as its parent so
							// loadFromLocalDetails can find it by id next time.
							QNADetails details = new QNADetails(
									comment_data.getString("_id"),
									response.getString("_id"),
									comment_data.getString("answerName"),
									comment_data.getInt("answerCheckOfficial"),
									comment_data.getString("answerImage"),
									answer_time,
									comment_data.getString("answerText")
							);

							dbHelper.insertQNADetails(
									details.getId(),
									details.getParent_id(),
									details.getUser(),
									details.getOfficial(),
									details.getImage(),
									details.getTime(),
									details.getComment()
							);

							// Inserting at index 0 reverses the server order: answers A, B, C
							// appear as C, B, A.
							qna_list.addView(convertView, 0);
						}


					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					volleyError.printStackTrace();
				}
			}){
				// Every request carries the current Parse user's object id and session token as
				// headers.
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<>();
					headers.put("Content-Type", "application/json; charset=UTF-8");
					headers.put("userId", ParseUser.getCurrentUser().getObjectId());
					headers.put("token", ParseUser.getCurrentUser().getSessionToken());
					return headers;
				}
			};

			requestQueue.add(stringRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posted by the text watcher and fires 3 s after the last edit.
	 */
	private Runnable input_detected = new Runnable() {
		@Override
		public void run() {
			myGlobals.track("D0205输入内容","","");
		}
	};

	/**
	 * Posted by the scroll listener and fires 5 s after the last scroll change.
	 */
	private Runnable detect_scrolling = new Runnable() {
		@Override
		public void run() {
			myGlobals.track("D0203滑动问答详情页","","");
		}
	};


	/**
	 * Writes its message into the same layout that shows the empty-list text.
	 */
	private Runnable timeout = new Runnable() {
		@Override
		public void run() {
			error_text.setText("评论加载失败");
			error_layout.setVisibility(View.VISIBLE);
		}
	};

	// 查看 收藏状态
	private boolean mIsCollect = false;
	/**
	 * Sets mIsCollect and the icon from the server result; with no current Parse user, or a null
	 * result, both keep their previous values.
	 */
	private void getCollectState(String questionId) {
		ParseUser user = ParseUser.getCurrentUser();
		if (user == null) {
			return;
		}
		String sessionToken = user.getSessionToken();
		String userId = user.getObjectId();

		BaseRequest.netBean(mRxLife, SolrotraApi.api().verifyFavourite(sessionToken, userId, "Asking",questionId, userId), new ResponseSuccess<FavouriteBean>() {
			@Override
			public void onSuccess(int code, FavouriteBean data) {
				if (data != null) {
					if (data.isFavouriteStatus()) {

						favourite_icon.setImageResource(R.mipmap.favourited);
						mIsCollect = true;

					} else {
						favourite_icon.setImageResource(R.mipmap.favourite_black);
						mIsCollect = false;
					}
				}
			}
		});
	}
	

	private void favourite(String questionId) {

		ParseUser user = ParseUser.getCurrentUser();
		if (user == null) {
			return;
		}
		String sessionToken = user.getSessionToken();
		String userId = user.getObjectId();
		// The favourite_change flag is written synchronously before either request, whatever the
		// request's outcome.
		editor		= sp.edit();
		editor.putBoolean("favourite_change", true);
		editor.commit();

		// Add or remove is chosen from mIsCollect, so it is only as current as the last
		// getCollectState or toggle result.
		if (!mIsCollect) {
			// 收藏

			BaseRequest.netBean(mRxLife, SolrotraApi.api().addFavourite(sessionToken, userId, "Asking",questionId, userId), new ResponseSuccess<FavouriteBean>() {
				@Override
				public void onSuccess(int code, FavouriteBean data) {
					if (data != null) {
						// State and icon change only when isFavourite() is true; otherwise nothing
						// visible happens.
						if (data.isFavourite()) {
							mIsCollect = true;
							favourite_icon.setImageResource(R.mipmap.favourited);
							SolrotraToast.showMiddleToast(R.string.fav_success,false);
							myGlobals.track("D0207点击【收藏】按钮","收藏结果","添加收藏成功");
						}
					}
				}

				@Override
				public void onFailed(int code, String message) {
					super.onFailed(code, message);
					myGlobals.track("D0207点击【收藏】按钮","收藏结果","添加收藏失败");
					// Code 0 is reported as a network error, any other code as a favourite
					// failure.
					if (code == 0) {
						SolrotraToast.showMiddleToast(R.string.net_error,false);
					} else {
						SolrotraToast.showMiddleToast(R.string.fav_faile,false);
					}

				}
			});

		} else {
			// 取消收藏
			BaseRequest.netBean(mRxLife, SolrotraApi.api().delFavourite(sessionToken, userId, questionId, userId), new ResponseSuccess<FavouriteBean>() {
				@Override
				public void onSuccess(int code, FavouriteBean data) {
					// 取消收藏成功
					if (data != null) {
						// The remove path also requires isFavourite() to be true before treating
						// the favourite as removed.
						if (data.isFavourite()) {
							mIsCollect = false;
							favourite_icon.setImageResource(R.mipmap.favourite_black);
							SolrotraToast.showMiddleToast(R.string.unfav_success,false);
							myGlobals.track("D0207点击【收藏】按钮","收藏结果","取消收藏成功");
						}
					}
				}

				@Override
				public void onFailed(int code, String message) {
					super.onFailed(code, message);
					myGlobals.track("D0207点击【收藏】按钮","收藏结果","取消收藏失败");
					if (code == 0) {
						SolrotraToast.showMiddleToast(R.string.net_error,false);
					} else {
						SolrotraToast.showMiddleToast(R.string.unfav_faile,false);
					}

				}
			});

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		hideKeyboard();
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.favourite_layout:{
					// Both buttons check connectivity first and show a no-network toast instead of
					// sending anything.
					if (!NetworkUtils.isConnected()){
						SolrotraToast.showMiddleNoNetToast();
						return;
					}
					// 收藏按钮
					if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())
							&& ParseUser.getCurrentUser().getString("Name") != null) {

						// 收藏或取消收藏
						favourite(id);
					} else {
						// Reached for anonymous users or users with no Name field; the click is
						// tracked and login starts instead of a toggle.
						myGlobals.track("D0207点击【收藏】按钮","收藏结果","进入登录流程");
						myGlobals.track("B0101-触发登录流程","登录入口","问答详情页-收藏按钮");
						myGlobals.userLogin();

					}
				}break;

				case R.id.submit_btn:{
					if (!NetworkUtils.isConnected()){
						SolrotraToast.showMiddleNoNetToast();
						return;
					}
					// 发布按钮
					hideKeyboard();

					// 已登录，发表评论
					if (UserUtils.isLogin()) {
						// A second tap while a post is in flight is ignored rather than queued.
						if (!sending) {
							sending = true;
							try {
								RequestQueue requestQueue = getQnaRequestQueue();

								// The text is URL-encoded as UTF-8 into the query string; any
								// exception in building or queueing the request lands in the catch
								// below, which resets sending.
								String comment = comment_edit.getText().toString();
								String comment_url = Config.serverUrl() + "/qzhv1.7/biz/answer/addAnswer?userId="
										+ ParseUser.getCurrentUser().getObjectId()
										+ "&content=" + URLEncoder.encode(comment, "UTF-8")
										+ "&askingId=" + id;

								StringRequest stringRequest = new StringRequest(
										Request.Method.POST,
										comment_url,
										new Response.Listener<String>() {
											@Override
											public void onResponse(String response) {
												sending = false;
												try {
													// The box is cleared before the success flag is
													// read, so it empties even when the server reports
													// failure.
													comment_edit.setText("");
													if( (new JSONObject(response)).getBoolean("success") ){
														myGlobals.track("D0206点击【发表】按钮","发表结果","评论成功");
														// On success the whole list is fetched again, which
														// is how the new answer appears.
														getDetails();
													}else{
														myGlobals.track("D0206点击【发表】按钮","发表结果","评论失败");
													}

												} catch (JSONException e) {
													myGlobals.track("D0206点击【发表】按钮","发表结果","评论失败");
													e.printStackTrace();
												}
											}
										}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										// Resetting here lets the user try again after a network
										// or server error.
										sending = false;
										myGlobals.track("D0206点击【发表】按钮", "发表结果", "评论失败");
										error.printStackTrace();
									}
								}) {
									@Override
									public Map<String, String> getHeaders() throws AuthFailureError {
										Map<String, String> headers = new HashMap<>();
										headers.put("Content-Type", "application/json; charset=UTF-8");
										headers.put("userId", ParseUser.getCurrentUser().getObjectId());
										headers.put("token", ParseUser.getCurrentUser().getSessionToken());
										return headers;
									}
								};

								requestQueue.add(stringRequest);

							} catch (Exception e) {
								sending = false;
								myGlobals.track("D0206点击【发表】按钮","发表结果","评论失败");
								e.printStackTrace();
							}
						}

					}else{
						// Users that UserUtils does not see as logged in are sent to login, with
						// the attempt tracked.
						myGlobals.track("D0206点击【发表】按钮","发表结果","进入登录流程");
						myGlobals.track("B0101-触发登录流程","登录入口","问答详情页-发表按钮");
						myGlobals.userLogin();
					}

				}break;

				// Tracks a tap on the input box; the keyboard-open branch of the layout listener
				// tracks the same event.
				case R.id.comment_edit:{
					myGlobals.track("D0204点击评论框","","");
				}break;
			}
		}
	};

	// 广播
	private LocalReceiver receiver = new LocalReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			super.onReceive(context, intent);
			// Only a broadcast carrying a user parcel triggers the refresh; any other is ignored
			// after the base handling.
			ParseUser parseUser = intent.getParcelableExtra(Config.SP_PARSE_USER);
			if (parseUser!=null){
				LogUtils.v("广播 登录成功用户(这里刷新用户信息)= "+ parseUser.getObjectId());
				getCollectState(id);
			}
		}
	};
}
