/*
 * Runs the second step of sign-up for the phone number passed in the launching intent's "phone"
 * extra. It collects a name, a password typed twice, a gender, how the user heard of the app and
 * consent to the terms. onCreate blurs the background image, turns parts of the terms line into
 * links to web pages, and fills a spinner whose first entry is a disabled hint. Listeners keep
 * gender, the consent flag and the spinner flag in fields that the finish button's handler checks
 * in a fixed order before contacting the server. A full pass fetches the first Settings record,
 * signs the user up, records a Registration activity, shows a dialog and closes two seconds later.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.solrotra.solrotra.dev2.web.WebActivity;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.SignUpCallback;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity2 extends Activity{

	private ImageView logo_profile;
	private TextView error_text, return_btn;
	private EditText edit_name, edit_pw, edit_pw_cfm;
	/**
	 * gender starts as "M", so sign-up sends a value even if no radio button is touched. The
	 * clickable spans index into terms by character position, so editing this text means moving
	 * those offsets.
	 */
	private String phone_number, gender = "M", terms = "同意千职鹤用户协议和隐私协议";
	private Spinner user_acquisition;
	private RadioButton radio_male, radio_female;
	private Button finish_btn;
	private CheckBox terms_checkbox;
	/**
	 * Both flags start false and change only in listeners; finishRegister reads them to block
	 * submission.
	 */
	private Boolean checked = false, user_acquisition_selected = false;
	/**
	 * Created with the activity on the main thread, so the delayed error-hiding and closing tasks
	 * run on its looper and may touch views.
	 */
	private Handler mHandler = new Handler();
	private MyGlobals myGlobals;

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myGlobals = new MyGlobals(this);
		myGlobals.getDarkMode(getWindow(), "#FC9131");
		setContentView(R.layout.activity_register_2);
		
		// This value becomes the account username at sign-up; it is null if the extra was not
		// supplied.
		phone_number = getIntent().getStringExtra("phone");
		
		logo_profile = (ImageView) findViewById(R.id.logo_profile);
		error_text = (TextView) findViewById(R.id.error_text);
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_pw = (EditText) findViewById(R.id.edit_pw);
		edit_pw_cfm = (EditText) findViewById(R.id.edit_pw_cfm);
		user_acquisition = (Spinner) findViewById(R.id.user_acquisition);
		radio_male = (RadioButton) findViewById(R.id.radio_male);
		radio_female = (RadioButton) findViewById(R.id.radio_female);
		return_btn = (TextView) findViewById(R.id.return_btn);
		finish_btn = (Button) findViewById(R.id.finish_btn);
		terms_checkbox = (CheckBox) findViewById(R.id.checkbox_terms);
		
		radio_male.setOnCheckedChangeListener(radio_listener);
		radio_female.setOnCheckedChangeListener(radio_listener);
		return_btn.setOnClickListener(returnToLogin);
		finish_btn.setOnClickListener(finishRegister);
		terms_checkbox.setOnCheckedChangeListener(checkTerms);

		//模糊背景
		ImageView background = (ImageView) findViewById(R.id.background);
		// The cast requires the layout to give this ImageView a BitmapDrawable.
		Bitmap overlay = ((BitmapDrawable) background.getDrawable()).getBitmap();

		RenderScript rs = RenderScript.create(RegisterActivity2.this);
		Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay);
		ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, overlayAlloc.getElement());
		blur.setRadius(20);
		blur.setInput(overlayAlloc);

		// The output bitmap matches the input's width, height and config so both allocations have
		// the same shape for the blur.
		Bitmap result = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), overlay.getConfig());
		Allocation outAlloc = Allocation.createFromBitmap(rs, result);
		blur.forEach(outAlloc);
		// copyTo moves the blurred pixels into result; this must happen before rs.destroy()
		// releases the RenderScript context.
		outAlloc.copyTo(result);
		rs.destroy();
		background.setImageBitmap(result);

		SpannableString ss = new SpannableString(terms);

		//协议,返回WebActivity
		ClickableSpan t_clickableSpan = new ClickableSpan() {
			public void onClick(View widget) {
				Intent i = new Intent(RegisterActivity2.this, WebActivity.class);
				i.putExtra("URL", com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/terms.html");
				startActivity(i);
			}

			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(true);
			}
		};
		//隐私,返回WebActivity
		ClickableSpan p_clickableSpan = new ClickableSpan() {
			public void onClick(View widget) {
				Intent i = new Intent(RegisterActivity2.this, WebActivity.class);
				i.putExtra("URL", com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/privacy.html");
				startActivity(i);
			}

			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(true);
			}
		};

		// Offsets are end-exclusive character indexes into terms. 2 to 9 covers the seven
		// characters naming the user agreement, and 10 to 14 covers the last four, the privacy
		// wording. Character 9, the joining word, stays plain text.
		ss.setSpan(t_clickableSpan, 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(p_clickableSpan, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView terms_text = (TextView) findViewById(R.id.terms_text);
		terms_text.setMovementMethod(LinkMovementMethod.getInstance());
		terms_text.setText(ss);
		terms_text.setMovementMethod(LinkMovementMethod.getInstance());
		// A transparent highlight stops a coloured box from flashing over a link when it is
		// tapped.
		terms_text.setHighlightColor(Color.TRANSPARENT);

		//下拉列表
		String[] user_acquisition_array = this.getResources().getStringArray(R.array.user_acquisition);

		List<CharSequence> acquisitions = new ArrayList<>();
		for(int i = 0 ; i < user_acquisition_array.length; i++) {
			acquisitions.add(user_acquisition_array[i]);
		}

		//指定自定义样式，系统不提供
		TypedValue typedValue = new TypedValue();
		Resources.Theme themename = getTheme();
		// Passing true makes resolveAttribute follow references, so resourceId holds the row
		// layout that the theme assigns to item_spinner.
		themename.resolveAttribute(R.attr.item_spinner, typedValue, true);
		ArrayAdapter<CharSequence> acquisitionAdapter = new ArrayAdapter<CharSequence>(this, typedValue.resourceId, acquisitions){
			//设置第一项不可用
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				TextView acquisition = (TextView) view;
				// Row 0 is the hint, so it is drawn grey; every other row is drawn black, since
				// convertView may be a recycled grey hint row.
				if(position == 0){
					// Set the hint text color gray
					acquisition.setTextColor(Color.GRAY);
				}
				else {
					acquisition.setTextColor(Color.BLACK);
				}
				return view;
			}

			@Override
			public boolean isEnabled(int position){
				// Disabling row 0 keeps it from being picked in the dropdown. The spinner still
				// shows it at first, because it starts on position 0.
				if(position == 0)
				{
					// Disable the first item from Spinner
					// First item will be use for hint
					return false;
				}
				else
				{
					return true;
				}
			}
		};

		user_acquisition.setAdapter(acquisitionAdapter);

		//判断是否选择
		user_acquisition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// The spinner reports its initial position 0 as a selection, and this check
				// ignores it. Once any real entry is chosen the flag stays true.
				if(pos != 0) {
					user_acquisition_selected = true;
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}

	//RadioButton点击监听
	private RadioButton.OnCheckedChangeListener radio_listener = new RadioButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Both buttons are cleared, then the one that fired gets isChecked back. This keeps
			// male and female mutually exclusive without a RadioGroup. Gender and the profile
			// image follow whichever button raised the event.
			radio_male.setChecked(false);
			radio_female.setChecked(false);
			buttonView.setChecked(isChecked);
			if (buttonView.equals(radio_male)) {
				gender = "M";
				logo_profile.setImageResource(R.mipmap.profile_male);
			} else {
				gender = "F";
				logo_profile.setImageResource(R.mipmap.profile_female);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ticking the box programmatically fires checkTerms, so checked becomes true as well.
		if(requestCode == 1 && resultCode == RESULT_OK) {
			//请求码为1且返回成功时，设置CheckBox已点
			terms_checkbox.setChecked(true);
		}
	}

	private View.OnClickListener finishRegister = new View.OnClickListener() {
		public void onClick(View v) {
			// TextUtils.isEmpty treats whitespace-only text as filled. The checks run in order:
			// fields, consent, spinner, then password match. Only the first failure is shown.
			if(!TextUtils.isEmpty(edit_name.getText().toString()) && !TextUtils.isEmpty(edit_pw.getText().toString()) && !TextUtils.isEmpty(edit_pw_cfm.getText().toString())) {
				if (!checked) {
					displayError("您还未同意用户协议");
				}
				else {
					if(!user_acquisition_selected) {
						displayError("您还未选择了解千职鹤的方式");
					}
					else {
						if(edit_pw.getText().toString().equals(edit_pw_cfm.getText().toString())){
							//从服务器获得设置（FreeOccupation）
							Settings.getQuery().getFirstInBackground(new GetCallback<Settings>() {
								public void done(Settings returnedsettings, ParseException e) {
									// When the settings query fails, an error is shown and no
									// sign-up starts.
									if (e == null) {
										//新建user，设置id等基本信息
										final ParseUser user = ParseUser.getCurrentUser();
										user.setUsername(phone_number);
										user.setPassword(edit_pw.getText().toString());
										user.put("Name", edit_name.getText().toString());
										user.put("Gender", gender);
										// The selected item is the CharSequence shown in the
										// spinner, not its position.
										user.put("comeFrom", user_acquisition.getSelectedItem());

										// add appends to the jobsOwned array field instead of
										// replacing it.
										user.add("jobsOwned", returnedsettings.getFreeOccupation());

										//会员到期时间设为前一天
										Calendar calendar = Calendar.getInstance();
										// Expiry is now minus one day, so the account starts with
										// membership already lapsed. For example, a sign-up on the
										// 10th stores the 9th at the same time of day.
										calendar.add(Calendar.DAY_OF_MONTH, -1);
										user.put("membershipExpiration", calendar.getTime());

										// A failed sign-up shows the generic error and stops
										// before any tracking or activity record.
										user.signUpInBackground(new SignUpCallback() {
											public void done(ParseException e) {
												if (e != null) {
													displayError("注册失败，请稍后再试");
													return;
												}
												myGlobals.track("注册成功", "注册成功", "");
												//在UserActivity中纪录
												final UserActivity userActivity = new UserActivity();
												userActivity.put("userId", user.getObjectId());
												userActivity.put("activityType", "Registration");
												// The success dialog is shown whether or not this
												// save succeeded, because e is never checked.
												userActivity.saveInBackground(new SaveCallback() {
													public void done(ParseException e) {
														final Dialog register_success_dialog = new Dialog(RegisterActivity2.this);
														register_success_dialog.setContentView(R.layout.dialog_verify_success);
														register_success_dialog.setCanceledOnTouchOutside(false);
														TextView verify_success_text = (TextView) register_success_dialog.findViewById(R.id.dialog_text);
														verify_success_text.setText(R.string.text_register_success);
														register_success_dialog.show();
														// After 2000 ms the dialog is dismissed and the
														// activity finishes, following
														// myGlobals.userLogin().
														mHandler.postDelayed(new Runnable() {
															public void run() {
																myGlobals.userLogin();
																register_success_dialog.dismiss();
																finish();
															}
														}, 2000);
													}
												});
											}
										});
									}
									else {
										displayError("注册失败，请稍后再试");
									}
								}
							});
						}
						else {
							displayError("您填写的密码不一致");
						}
					}
				}
			}
			else {
				displayError("请输入昵称或者密码");
			}
		}
	};

	private void displayError(String error) {
		myGlobals.track("注册失败", "注册失败", error);
		// The message is prefixed with the pointer string resource and is also sent as the failure
		// tracking event's detail.
		error_text.setText(getResources().getString(R.string.pointer) + error);
		error_text.setVisibility(View.VISIBLE);
		// Each call schedules its own hide 3000 ms later.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				error_text.setVisibility(View.INVISIBLE);
			}
		}, 3000);
	}

	//"返回"按钮
	private View.OnClickListener returnToLogin = new View.OnClickListener(){
		public void onClick(View v) {
			// The return button calls myGlobals.userLogin() and then closes this screen.
			myGlobals.userLogin();
			finish();
		}
	};

	@Override
	/**
	 * 点击"返回"按钮时销毁
	 */
	public void onBackPressed()
	{
		super.onBackPressed();
		// Called after super.onBackPressed() so the from_left/to_right exit animation replaces the
		// default transition.
		overridePendingTransition(R.anim.from_left, R.anim.to_right);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Each pause ends the page-tracking event, so the screen's tracked time closes whenever it
		// leaves the foreground.
		ZhugeStopTracking();
	}

	/**
	 * 是否同意"用户协议"
	 */
	private CheckBox.OnCheckedChangeListener checkTerms = new CheckBox.OnCheckedChangeListener () {
		public void onCheckedChanged(CompoundButton button, boolean ischecked) {
			// The registration checks read this field, so unticking the box blocks submission
			// again.
			checked = ischecked;
		}
	};

	private void ZhugeStopTracking(){
		try {
			JSONObject object = new JSONObject();
			// The event carries the page name and the current time.
			object.put("名称", "登记页面2");
			object.put("期数", new Date());
			ZhugeSDK.getInstance().endTrack("登记页面2", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
