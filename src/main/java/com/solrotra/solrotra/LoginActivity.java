/*
 * Signs a user in against a Parse backend with phone and password, or starts the WeChat SDK auth
 * flow, then sends them to the main screen or to a content item named by the launching intent.
 * onCreate reads the intent extras into targetType, targetId and history. Those fields later
 * decide both where a successful login lands and what the back key does. The login click keeps a
 * per-phone "day,count" record in the "solrotra" preferences and shows the captcha row once the
 * same day's count passes two; performLogin raises that count when the server rejects the
 * credentials. After a successful login, the open* methods look up the target object, store it
 * through setTarget on the application and start its detail screen.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;

public class LoginActivity extends Activity {

	private ImageButton backButton, wechatButton;
	private Button loginButton;	
	private TextView errorText, registerButton, forgotButton;
	private LinearLayout verificationLayout;
	private CheckView checkView;
	private EditText accountInput, passwordInput, codeInput;
	/**
	 * Holds the autologin flag, the saved credentials, the last-login time, the WeChat flag and
	 * one login record per account, keyed by the phone string itself.
	 */
	private SharedPreferences preferences;
	/**
	 * Captured once when the activity is created, so every DAY_OF_YEAR read below uses that moment
	 * rather than the time of each click.
	 */
	private Calendar calendar = Calendar.getInstance();
	private Dialog progressDialog;
	private Editor editor;
	private Handler handler;	
	private ShareActionProvider shareProvider;
	/**
	 * Empty targetType means "no target": performLogin then opens MainActivity. history stays
	 * empty unless the intent carries a "history" extra.
	 */
	private String targetType = "", targetId = "", history = "";
	private AnalyticsHelper tracker;
	/**
	 * Recomputed by each login click before it is read, so it reflects only the most recent record
	 * lookup.
	 */
	private boolean captchaRequired = false;
	private CardView hintLayout;
	/**
	 * Filled from the stored record on each login click; performLogin increments loginCount on a
	 * credentials error, so its value depends on the click that came before.
	 */
	private int loginDay, loginCount;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = new AnalyticsHelper(LoginActivity.this);
		tracker.setupWindow(getWindow()); 
		setContentView(R.layout.activity_login);
		handler = new Handler();		
		hintLayout = (CardView) findViewById(R.id.hint_layout);
		verificationLayout = (LinearLayout) findViewById(R.id.verification_layout);
		errorText = (TextView) findViewById(R.id.error_text);
		accountInput = (EditText) findViewById(R.id.edit_acc);
		passwordInput = (EditText) findViewById(R.id.edit_pw);
		codeInput = (EditText) findViewById(R.id.edit_code);
		registerButton = (TextView) findViewById(R.id.register_btn);
		forgotButton = (TextView) findViewById(R.id.forgot_btn);
		loginButton = (Button) findViewById(R.id.login_btn);
		wechatButton = (ImageButton) findViewById(R.id.wechat_btn);
		backButton = (ImageButton) findViewById(R.id.back_btn);	
		checkView = (CheckView) findViewById(R.id.checkview);
		// add onClick listeners to buttons
		loginButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		wechatButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		// The forgot-password link has its own listener instead of going through the shared
		// clickListener switch.
		forgotButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent forgetPg1 = new Intent(LoginActivity.this, ForgetPasswordActivity2.class);
				startActivity(forgetPg1);
				overridePendingTransition(R.anim.from_right, R.anim.to_left);
			}
		});
		// redirect the enter key to the login button
		passwordInput.setOnKeyListener(keyListener);
		// loading dialog
		progressDialog = new Dialog(LoginActivity.this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setContentView(R.layout.dialog_login_progress);
		preferences = getSharedPreferences("solrotra", Context.MODE_PRIVATE);
		
		Intent i = getIntent();
		// targetId is read only when "type" is present; otherwise both stay empty and login falls
		// through to MainActivity.
		if (i.hasExtra("type")){
			targetType = i.getStringExtra("type");
			targetId = i.getStringExtra("targetId");
		}
		// The hint card is hidden with INVISIBLE after 3000 ms, so it keeps its layout space.
		if (i.hasExtra("feature") && i.getBooleanExtra("feature", false)) {
			hintLayout.setVisibility(View.VISIBLE);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					hintLayout.setVisibility(View.INVISIBLE);
				}
			}, 3000);
		}
		// if the activity is opened after a password change or a registration, clear history
		if (i.hasExtra("history")){
			history = i.getStringExtra("history");
			if (history.equals("changepassword") || history.equals("register")) {
				((ApplicationClass)getApplication()).clearHistory();
			}
		}		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Start and end events are paired per resume/pause cycle, so returning to this screen logs
		// a new start.
		tracker.trackEvent("登录页面开始", "登录页面开始", "");
	}

	@Override
	public void onPause() {
		super.onPause();
		tracker.trackEvent("登录页面结束", "登录页面结束", "");
	}
	
	@Override
	public void onBackPressed() {
		// After a password change the whole task is cleared, so MainActivity becomes the fresh
		// root. "home" only pops back to an existing MainActivity through CLEAR_TOP. Any other
		// history value uses the default back behaviour.
		if (history.equals("changepassword")){
			Intent splash = new Intent(LoginActivity.this, MainActivity.class);
			splash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(splash);
			overridePendingTransition(R.anim.from_left, R.anim.to_right);
			finish();
		} else if (history.equals("home")){
			Intent home = new Intent(LoginActivity.this, MainActivity.class);
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(home);
			overridePendingTransition(R.anim.from_left, R.anim.to_right);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Shows the progress dialog. Every branch of the callback dismisses it before routing or
	 * showing an error. Both success branches route by targetType in the same way; they differ
	 * only in whether session cleanup runs first.
	 */
	private void performLogin(final String phone, final String password){
		progressDialog.show();
		// Log in on the parse server
		ParseUser.logInInBackground(phone, password, new LogInCallback() {
			@Override
			public void done(ParseUser parseUser, ParseException e) {
				
				if (e == null) {
					// Fire-and-forget: the unlink result is not awaited and does not affect
					// routing.
					parseUser.unlinkFromInBackground("wechat");
					editor = preferences.edit();
					editor.putBoolean("autologin", true);
					editor.putString("username", phone);
					editor.putString("password", password);
					editor.putLong("lastlogin", Calendar.getInstance().getTimeInMillis());
					// commit writes synchronously, so the credentials and timestamp are stored
					// before any navigation below starts.
					editor.commit();
					// The guest account skips the session cleanup
					if(!phone.equals("123456")){
						// Look up the sessions, newest first, and delete all but the newest one
						ParseQuery<ParseObject> query = ParseQuery.getQuery("_Session");
						// Sorted newest first, so subList(1, size) is every session except index
						// 0. For example, with 3 sessions, indices 1 and 2 are deleted and the
						// current one is kept.
						query.orderByDescending("createdAt");		        	
						query.findInBackground(new FindCallback<ParseObject>() {
							@Override
							public void done(List<ParseObject> list, ParseException e1) {
								if(e1 == null) {		            		
									// keep the newest session
									if (list.size() > 1) ParseObject.deleteAllInBackground(list.subList(1, list.size()));
								} else {
									// A failed session lookup is only logged. The login itself
									// succeeded, so routing still runs below.
									e1.printStackTrace();
								}
								
									if (progressDialog != null)	progressDialog.dismiss();
									// The target types "news", "job", "interview" and "profession"
									// map to the four open* lookups. Any other value, including
									// empty, records "general" as the target and opens
									// MainActivity.
									if (targetType.equals("news")) {
										openArticle(targetId);
									} else if(targetType.equals("job")) {
										openOccupation(targetId);
									} else if (targetType.equals("interview")) {
										openInterview(targetId);
									} else if(targetType.equals("profession")) {
										openProfession(targetId);
									} else { 
										((ApplicationClass)getApplication()).setTarget("general", "");
										Intent splash = new Intent(LoginActivity.this, MainActivity.class);
										startActivity(splash);
										overridePendingTransition(R.anim.from_right, R.anim.to_left);
										LoginActivity.this.finish();
									}		
							}
						});
					} else {
						if (progressDialog != null)	progressDialog.dismiss();
						if (targetType.equals("news")) {
							openArticle(targetId);
						} else if(targetType.equals("job")) {
							openOccupation(targetId);
						} else if (targetType.equals("interview")) {
							openInterview(targetId);
						} else if(targetType.equals("profession")) {
							openProfession(targetId);
						} else { 
							((ApplicationClass)getApplication()).setTarget("general", "");
							Intent splash = new Intent(LoginActivity.this, MainActivity.class);
							startActivity(splash);
							overridePendingTransition(R.anim.from_right, R.anim.to_left);
							LoginActivity.this.finish();
						}			
					}
					
				} else if(e.getCode() == ParseException.INVALID_SESSION_TOKEN){
					if (progressDialog != null)	progressDialog.dismiss();
					Intent log = new Intent(LoginActivity.this, LoginActivity.class);
					startActivity(log);
					overridePendingTransition(R.anim.from_right, R.anim.to_left);
					LoginActivity.this.finish();
				} else if(e.getCode() == ParseException.OBJECT_NOT_FOUND) {
					if (progressDialog != null)	progressDialog.dismiss();
					editor = preferences.edit();
					editor.putString(phone, calendar.get(Calendar.DAY_OF_YEAR) + "," + (++loginCount));
					editor.commit();
					showError("手机号或密码有误");
				} else {
					e.printStackTrace();
					if (progressDialog != null)	progressDialog.dismiss();
					showError("登录失败，请稍后再试");
				}
			}
		});
					
	}

	private void showError(String error) {
		// Each call schedules its own 3000 ms hide, independent of any earlier call.
		errorText.setText(getResources().getString(R.string.pointer) + error);
		errorText.setVisibility(View.VISIBLE);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				errorText.setVisibility(View.INVISIBLE);
			}
		}, 3000);
	}
	
	/**
	 * Looks the article up by objectId. When nothing matches, nothing happens and the user stays
	 * on this screen with the dialog already dismissed.
	 */
	private void openArticle(final String id) {
		final ParseQuery<Article> query = Article.getQuery();
		query.whereEqualTo("objectId", id);
		query.findInBackground(new FindCallback<Article>() {

			@Override
			public void done(List<Article> list, ParseException e) {
				if(e == null){
					if (list.size() > 0) { 
						((ApplicationClass)getApplication()).setTarget("news", list.get(0).getObjectId());
						Intent splash = new Intent(LoginActivity.this, NewsActivity.class);	
						splash.putExtra("article", list.get(0));
						startActivity(splash);
						overridePendingTransition(R.anim.from_right, R.anim.to_left);
						LoginActivity.this.finish();
					}						
				} else if(e.getCode() == ParseException.INVALID_SESSION_TOKEN){
					AlertDialog.Builder dialog = new AlertDialog.Builder(LoginActivity.this);
					dialog.setMessage("登录已过期，请再次登录").setCancelable(false).setPositiveButton("登录", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
							// The relaunch carries type and targetId, so logging in again still
							// routes to the same item.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("type", targetType);
							intent.putExtra("targetId", targetId);
							startActivity(intent);
							overridePendingTransition(R.anim.from_right, R.anim.to_left);
							LoginActivity.this.finish();							
						}}).create().show();
				} else {
					e.printStackTrace();
				}							
			}
		});
	}
	
	/**
	 * Same pattern as openArticle, but the object is passed under the key constant defined by
	 * OccupationActivity.
	 */
	private void openOccupation(final String id) {
		final ParseQuery<Occupation> query = Occupation.getQuery();
		query.whereEqualTo("objectId", id);
		query.findInBackground(new FindCallback<Occupation>() {

			@Override
			public void done(List<Occupation> list, ParseException e) {
				if(e == null){
					if (list.size() > 0) { 
						((ApplicationClass)getApplication()).setTarget("ccupation", list.get(0).getObjectId());
						Intent splash = new Intent(LoginActivity.this, OccupationActivity.class);	
						splash.putExtra(OccupationActivity.KEY_BUNDLE_PROFESSION_PARSEOBJECT, list.get(0));
						startActivity(splash);
						overridePendingTransition(R.anim.from_right, R.anim.to_left);
						LoginActivity.this.finish();
					}						
				} else if(e.getCode() == ParseException.INVALID_SESSION_TOKEN){
					AlertDialog.Builder dialog = new AlertDialog.Builder(LoginActivity.this);
					dialog.setMessage("登录已过期，请再次登录").setCancelable(false).setPositiveButton("登录", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("type", targetType);
							intent.putExtra("targetId", targetId);
							startActivity(intent);
							overridePendingTransition(R.anim.from_right, R.anim.to_left);
							LoginActivity.this.finish();							
						}}).create().show();
				} else {
					e.printStackTrace();
				}							
			}
		});
	}
	
	/**
	 * Fetches all interviews without a filter and scans them for the id, so the detail screen also
	 * receives the full list. Errors and a missing id are silently ignored.
	 */
	private void openInterview(final String id) {
		ParseQuery<Interview> query = Interview.getQuery();
		query.findInBackground(new FindCallback<Interview>() {

			@Override
			public void done(List<Interview> list, ParseException e) {
				if (e == null) {
					if (list.size() > 0) { 
						for (Interview i : list) {
							if (i.getObjectId().equals(id)) {
								((ApplicationClass)getApplication()).setTarget("interview", i.getObjectId());
								Intent splash = new Intent(LoginActivity.this, InterviewDetailsActivity.class);
								
								splash.putExtra("interview", i);
								// The cast requires the returned List to be an ArrayList with
								// Parcelable elements; otherwise it throws ClassCastException.
								splash.putParcelableArrayListExtra("interviews", (ArrayList<? extends Parcelable>) list);
								splash.putExtra("history", "splash");
								startActivity(splash);
								LoginActivity.this.finish();
							}
						}
					}
				}
			}
		});
	}
	
	/**
	 * Same scan-the-whole-list pattern as openInterview, except that this activity is not finished
	 * and stays in the back stack.
	 */
	private void openProfession(final String id) {
		ParseQuery<Profession> query = Profession.getQuery();
		query.findInBackground(new FindCallback<Profession>() {

			@Override
			public void done(List<Profession> list, ParseException e) {
				if (e == null) {
					if (list.size() > 0) { 
						for (Profession profession : list) {
							if (profession.getObjectId().equals(id)) {
								((ApplicationClass)getApplication()).setTarget("profession", profession.getObjectId());
								
								Intent splash = new Intent(LoginActivity.this, ProfessionDetailsActivity.class);
								splash.putExtra("profession", profession);
								splash.putParcelableArrayListExtra("professions", (ArrayList<? extends Parcelable>) list);
								splash.putExtra("history", "splash");
								startActivity(splash);
							}
						}
					}
				}
			}
		});
	}
	
	/**
	 * One listener serves the back, login, register and WeChat controls, dispatching on the view
	 * id.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.back_btn:				
				onBackPressed();
				break;
			case R.id.login_btn:	
				tracker.trackEvent("点击登录", "点击登录", "");
				
				String phone = accountInput.getText().toString();
				String password = passwordInput.getText().toString();
				String code = codeInput.getText().toString();
				
				// retrieve the login record of this account as "day of year,count"
				String logtime = preferences.getString(phone, "");
				
				// The record has the form "dayOfYear,count". s[0] is the day of the last update
				// and s[1] is that day's failure count.
				if (logtime.length() > 0){
					String[] s = logtime.split(",");

					loginDay = Integer.valueOf(s[0]);
					loginCount = Integer.valueOf(s[1]);
					
					// if the logins happened on the same day, at least 3 times, show the checkview
					if (calendar.get(Calendar.DAY_OF_YEAR) == loginDay) {
						if (loginCount > 2) {
							verificationLayout.setVisibility(View.VISIBLE);
							captchaRequired = true;
						} else {
							verificationLayout.setVisibility(View.GONE);
							captchaRequired = false;
						}
					} else {
						// A record from an earlier day is reset to "day,0", both in memory and in
						// storage.
						verificationLayout.setVisibility(View.GONE);
						captchaRequired = false;
						loginCount = 0;
						editor = preferences.edit();
						editor.putString(phone, calendar.get(Calendar.DAY_OF_YEAR) + ",0");
						editor.commit();
					}
				} else {
					loginCount = 0;
					verificationLayout.setVisibility(View.GONE);
					captchaRequired = false;
					editor = preferences.edit();
					editor.putString(phone, calendar.get(Calendar.DAY_OF_YEAR) + ",0");
					editor.commit();
				}
				
				// The record has already been read or created above, so even a click with empty
				// fields stores one for the typed phone.
				if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)){
					showError("请输入您的手机号或密码");
				} else {
					if (captchaRequired) {
						if (TextUtils.isEmpty(code)) {
							showError("请输入验证码");
						} else if (code.equalsIgnoreCase(CheckView.text)){
							performLogin(phone, password);
						} else {
							codeInput.setText("");
							checkView.performClick();
							showError("验证码错误");
						}	
					} else {
						performLogin(phone, password);
					}
				}	
				break;
			case R.id.register_btn:
				Intent reg = new Intent(LoginActivity.this, RegisterActivity.class);
				startActivity(reg);
				overridePendingTransition(R.anim.from_right, R.anim.to_left);
				break;
			case R.id.wechat_btn:
				// The flag is committed before sendReq, so it is already stored when the WeChat
				// auth flow starts.
				Editor editor = preferences.edit();
				editor.putBoolean("wechat_firsttry", true);
				editor.commit();
				
				IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID");
				api.registerApp("YOUR_WECHAT_APP_ID");
				
				final SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo"; // Request information permission
				api.sendReq(req);
				break;
			}
		}
	};
	
	private OnKeyListener keyListener = new OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				// Reacting only to ACTION_DOWN stops one Enter press from firing two logins (down
				// and up). Returning false lets the EditText still handle the key.
				if (event.getAction() == KeyEvent.ACTION_DOWN) loginButton.performClick();
				break;

			}
			return false;
		}
	};
}
