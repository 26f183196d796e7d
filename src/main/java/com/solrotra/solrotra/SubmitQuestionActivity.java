/*
 * Lets the user write a question, choose one topic keyword from a list loaded from the server, and
 * post both. onCreate wires the widgets, starts the keyword fetch in getKeywords and opens the
 * soft keyboard. A text watcher enables the submit button once the text is longer than four
 * characters. Keyword chips built from the response share keywords_layout_list and
 * keyword_selected with resetAllKeywordLayout, which returns each chip to its unselected look
 * before one is highlighted. The click listener checks the network, the chosen keyword and the
 * text length before it calls submitQuestion, which lets only one request run at a time and closes
 * the screen on success.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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
import com.solrotra.solrotra.dev2.entity.AskingBean;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.core.rxhttp.core.RxLife;
import com.google.android.flexbox.FlexboxLayout;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitQuestionActivity extends AppCompatActivity {

    /**
     * Created by getKeywords on its first call and reused after that.
     */
    private RequestQueue keywordsRequestQueue;
    private MyGlobals myGlobals;
    private InputMethodManager imm;
    /**
     * Holds the resolved bgColor18 theme attribute; resetAllKeywordLayout uses its data directly
     * as the background color of unselected chips.
     */
    private TypedValue typedValue;
    private FlexboxLayout keywords_layout;
    private EditText question_content;
    private ImageButton back_btn;
    private Button submit_btn;
    private ImageView submit_btn_overlay;
    /**
     * Holds each inflated keyword chip in server order. The spacer views added between chips are
     * left out, so every entry contains the chip's keyword_bg, hash and keyword_text children.
     */
    private List<View> keywords_layout_list = new ArrayList<>();
    /**
     * Object id of the chosen keyword, or empty when none is chosen; submitting needs it to be
     * non-empty.
     */
    private String keyword_selected = "";
    /**
     * Makes the input tracking event fire only once per activity instance, on the first text
     * change.
     */
    private boolean detected_input = false;
    private SharedPreferences sp;
    /**
     * True while an addAsking request is pending. It is cleared only on failure, because success
     * finishes the activity.
     */
    private boolean sending = false;
    private Handler mHandler;
    private RxLife mRxLife;
    private String blockCharacterSet = "<>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRxLife = RxLife.create();
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FFFFFF");

        setContentView(R.layout.activity_submitquestion);

        getSupportActionBar().hide();

        typedValue = new TypedValue();
        // With resolveRefs true, references are followed, so typedValue.data can be used as a
        // color value later.
        getTheme().resolveAttribute(R.attr.bgColor18, typedValue, true);

        back_btn = findViewById(R.id.back_btn);
        submit_btn = findViewById(R.id.submit_btn);
        submit_btn_overlay = findViewById(R.id.submit_btn_overlay);
        keywords_layout = findViewById(R.id.keywords_layout);
        question_content = findViewById(R.id.content);

        back_btn.setOnClickListener(listener);
        submit_btn.setOnClickListener(listener);

        mHandler = new Handler();

        question_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(final Editable s) {
                // Example: with "abcd" (length 4) the button stays disabled and the overlay covers
                // it; typing a fifth character enables the button and hides the overlay.
                if (s.length() > 4) {
                    submit_btn.setEnabled(true);
                    submit_btn_overlay.setVisibility(View.GONE);
                } else {
                    submit_btn.setEnabled(false);
                    submit_btn_overlay.setVisibility(View.VISIBLE);
                }

                if (!detected_input) {
                    detected_input = true;
                    myGlobals.track("D0303输入提问内容", "", "");
                }
            }
        });

        // The request is asynchronous, so chips appear in keywords_layout only when the response
        // arrives.
        getKeywords();

        question_content.requestFocus();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open for the focused question field as the screen appears; onPause
        // and onDestroy hide it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Releases the RxLife that submitQuestion hands to BaseRequest.netBean.
        if (mRxLife != null) mRxLife.destroy();
        super.onDestroy();
        hideKeyboard();
    }

    /**
     * Posts to the keyword endpoint, with the current user's id in the query string and in the
     * headers, then builds one chip per entry of the response's data array. Parse errors and any
     * exception thrown while building the request are only printed, and network errors are
     * ignored, so the chip list may stay empty.
     */
    private void getKeywords() {
        try {
            if (keywordsRequestQueue == null) keywordsRequestQueue = Volley.newRequestQueue(this);
            // If there is no current user, the call on it throws; the outer catch handles that and
            // no request is queued.
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/keyword/get_all_keyword?userId=" + ParseUser.getCurrentUser().getObjectId();

            StringRequest request = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonobject = new JSONObject(response);
                        JSONArray jsonarray = jsonobject.getJSONArray("data");

                        // Each entry needs string fields name and _id. A missing field throws
                        // JSONException, which ends the loop and keeps the chips already added.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            String title = jsonarray.getJSONObject(i).getString("name");
                            String keyword_id = jsonarray.getJSONObject(i).getString("_id");

                            // Inflated without a parent. The card's layout params are then cast to
                            // RelativeLayout params, so the item layout must place keyword_card
                            // inside a RelativeLayout.
                            View keyword = getLayoutInflater().inflate(R.layout.item_qna_keyword, null);

                            CardView keyword_card = keyword.findViewById(R.id.keyword_card);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyword_card.getLayoutParams();
                            // Adds a 12dp top margin above each chip.
                            layoutParams.setMargins(0, myGlobals.dpToPx(12), 0, 0);
                            keyword_card.setLayoutParams(layoutParams);

                            RelativeLayout keyword_bg = keyword.findViewById(R.id.keyword_bg);
                            ImageView hash = keyword.findViewById(R.id.hash);
                            hash.setImageResource(R.mipmap.keyword_hash_gray);

                            TextView keyword_text = keyword.findViewById(R.id.keyword_text);
                            keyword_text.setText(title);

                            keywords_layout.addView(keyword);
                            keywords_layout_list.add(keyword);

                            // The handler captures this chip's id, icon, text and background.
                            // Tapping the chip that is already chosen clears the choice. Tapping
                            // any other chip resets all chips and then highlights this one in
                            // blue.
                            keyword.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    myGlobals.track("D0304选择话题", "", "");
                                    if (keyword_selected == keyword_id) {
                                        resetAllKeywordLayout();
                                        keyword_selected = "";
                                    } else {
                                        keyword_selected = keyword_id;
                                        // The reset has to run before the highlight; in the other
                                        // order the reset would turn this chip gray again.
                                        resetAllKeywordLayout();
                                        hash.setImageResource(R.mipmap.keyword_hash);
                                        keyword_text.setTextColor(Color.parseColor("#4593EF"));
                                        keyword_bg.setBackgroundColor(Color.parseColor("#D9E6FF"));
                                    }
                                }
                            });

                            // An empty view 12dp wide and 1px high follows each chip and spaces
                            // the chips horizontally; it is not added to keywords_layout_list.
                            View divider_view = new View(SubmitQuestionActivity.this);
                            divider_view.setLayoutParams(new LinearLayout.LayoutParams(myGlobals.dpToPx(12), 1));
                            keywords_layout.addView(divider_view);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Built each time Volley asks for headers: a JSON content type plus the user
                    // id and session token of the current Parse user at that moment.
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    headers.put("userId", ParseUser.getCurrentUser().getObjectId());
                    headers.put("token", ParseUser.getCurrentUser().getSessionToken());

                    return headers;
                }
            };

            keywordsRequestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every chip to the unselected look: gray hash icon, light gray text and the theme
     * background resolved in onCreate. It leaves keyword_selected unchanged, so callers must set
     * it themselves.
     */
    private void resetAllKeywordLayout() {
        for (View keyword: keywords_layout_list) {
            RelativeLayout keyword_bg = keyword.findViewById(R.id.keyword_bg);
            ImageView hash = keyword.findViewById(R.id.hash);
            TextView keyword_text = keyword.findViewById(R.id.keyword_text);
            hash.setImageResource(R.mipmap.keyword_hash_gray);
            keyword_text.setTextColor(Color.parseColor("#BBBBBB"));
            keyword_bg.setBackgroundColor(typedValue.data);
        }
    }

    /**
     * Handles both the back button and the submit button, choosing the action by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    myGlobals.track("D0302点击【返回】按", "", "");
                    onBackPressed();
                    break;
                case R.id.submit_btn:
                    // The network check runs first, so a tap while offline shows the no-network
                    // toast and logs no tracking event.
                    if (!NetworkUtils.isConnected()){
                        SolrotraToast.showMiddleNoNetToast();
                        return;
                    }
                    myGlobals.track("D0305点击【发布】按钮", "", "");
                    // Both a chosen keyword and more than four characters are needed. Example: the
                    // text "hello" with no chip chosen goes to the else branch and shows the toast
                    // asking for a topic.
                    if (keyword_selected.length() > 0 && question_content.length() > 4) {
                        submitQuestion();
                    } else {
                        myGlobals.track("发布问答失败", "发布问答失败", "您还没选择话题呢");
                        SolrotraToast.showMiddleToast("您还没选择话题呢", false);
                    }
                    break;
            }
        }
    };

    /**
     * Reads the current user and the question text and stops with a toast if either is missing.
     * Otherwise it sends both, with keyword_selected, to addAsking through BaseRequest.netBean.
     */
    private void submitQuestion() {
        final ParseUser user = ParseUser.getCurrentUser();
        final String question = question_content.getText().toString();
        // Only logs the parameters as a URL-style string; the request itself goes through
        // SolrotraApi below.
        LogUtils.v("提问内容= " + com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/asking/addAsking?userId="+ ParseUser.getCurrentUser().getObjectId() +
                "&keywordId="+ keyword_selected +"&name="+question);
        if (user == null || TextUtils.isEmpty(question)){
            SolrotraToast.showMiddleToast("请检查用户或填写内容",false);
            return;
        }
        // A second tap while a request is still pending returns here, so only one question is
        // posted.
        if (sending) return;
        sending = true;
        BaseRequest.netBean(mRxLife, SolrotraApi.api().addAsking(user.getSessionToken(), user.getObjectId(), question, keyword_selected, user.getObjectId()), new ResponseSuccess<AskingBean>() {
            @Override
            public void onSuccess(int code, AskingBean askingBean) {
                SolrotraToast.showMiddleToast("发布成功", false);
                // Success finishes the activity without clearing sending, so the guard stays on
                // until the screen closes.
                myGlobals.track("D0306发布成功", "问答标签", askingBean.get_id());
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // Clearing the flag lets the user tap submit again after a failure.
                sending = false;
                // Code 0 gets the no-network toast; any other code gets the generic failure toast.
                if (code==0){
                    SolrotraToast.showMiddleNoNetToast();
                }else {
                    SolrotraToast.showMiddleToast("发布失败", false);
                }
                myGlobals.track("D0307发布失败", "", "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen logs the page-entry event again.
        myGlobals.track("D0301进入【发布提问】页", "", "");
    }

    /**
     * Hides the soft keyboard only when a view has focus, because the window token is taken from
     * the focused view.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
