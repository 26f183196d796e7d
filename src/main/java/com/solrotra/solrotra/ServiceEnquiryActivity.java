/*
 * Shows a questionnaire for one service and posts the user's answers. initView reads the service
 * id and title from the launching intent, then getQuestions fetches the question list and inflates
 * one row per question, collecting each answer field in answers in server order. Every edit
 * triggers checkFields, which enables the submit button only when all answers are non-empty.
 * sendEnquiry encodes the answers as numbered query parameters and allows one post at a time,
 * guarded by sending. The activity finishes with a "completed" result extra that the calling
 * screen reads.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceEnquiryActivity extends BaseActivity {

  /**
   * Container that getQuestions clears and refills with inflated question rows.
   */
  private LinearLayout question_list;

  private EditText
          name, college_name, university_level, gender, english_standard,
          profession_name, address, phone;

  /**
   * answers_string is rebuilt from scratch on each submit tap, so earlier taps leave nothing
   * behind in it.
   */
  private String service_id, answers_string = "", title_text = "", recommendation_url = "";

  private Button submit_btn;

  private FrameLayout button_overlay;

  /**
   * Answer fields in the same order as the server's question list; the field at position i becomes
   * query parameter q(i+1) in sendEnquiry.
   */
  private List<EditText> answers = new ArrayList<>();

  private MyGlobals myGlobals;

  private RequestQueue requestQueue;

  /**
   * True while a submit request is in flight; the success, error and exception paths all reset it
   * so a later tap can try again.
   */
  private boolean sending = false;

  private View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.submit_btn:
          sendEnquiry();
          break;
      }
    }

  };

  /**
   * Filled by ServiceEnquiryActivity_ViewBinding from R.id.tv_title rather than by findViewById.
   */
  @BindView(R.id.tv_title)
  TextView title;

  /**
   * Looks up views and sets the title, so it depends on setContentView having already installed
   * activity_service_enquiry.
   */
  @Override
  protected void initView() {
    Intent intent = getIntent();
    // getStringExtra returns null when the extra is absent, and string concatenation then puts the
    // text "null" into both request URLs.
    service_id = intent.getStringExtra("service_id");
    title_text = intent.getStringExtra("title");
    recommendation_url = intent.getStringExtra("url");

    question_list = findViewById(R.id.question_list);

    button_overlay = findViewById(R.id.button_overlay);

    submit_btn = findViewById(R.id.submit_btn);

    title.setText(title_text);

    submit_btn.setOnClickListener(listener);

    getQuestions();
  }

  /**
   * Styles the status bar and hides the action bar before installing the layout that initView's
   * lookups rely on.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    myGlobals = new MyGlobals(ServiceEnquiryActivity.this);
    myGlobals.getDarkMode(getWindow(), "#FFFFFF");

    getSupportActionBar().hide();

    setContentView(R.layout.activity_service_enquiry);
  }

  private void getQuestions() {
    // Removes rows drawn earlier before the asynchronous fetch refills the container.
    question_list.removeAllViews();

    try {
      RequestQueue requestQueue = getRequestQueue();
      String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/consult/getConsultTopicList?serviceId=" + service_id;
      // Volley delivers this callback on the main thread, so inflating and adding views here is
      // allowed.
      StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
          try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray questions = jsonObject.getJSONArray("data");

            for (int i = 0; i < questions.length(); i++) {
              final View question = getLayoutInflater().inflate(R.layout.item_enquiry_question, null);

              TextView question_text = question.findViewById(R.id.question);
              EditText answer = question.findViewById(R.id.answer);

              JSONObject question_item = questions.getJSONObject(i);

              question_text.setText(question_item.getString("name"));

              // Only the last answer's keyboard gets a Done action; earlier fields keep whatever
              // IME action the item layout gives them.
              if (i == questions.length() - 1) {
                answer.setImeOptions(EditorInfo.IME_ACTION_DONE);
              }

              answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                  // Re-checks every answer on each edit, so the button state follows the field
                  // that just changed.
                  checkFields();
                }
              });

              question_list.addView(question);

              // Adding right after addView keeps each index in answers aligned with its row in
              // question_list.
              answers.add(answer);
            }

          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          SolrotraToast.showMiddleToast("网络不给力啊", false);
          error.printStackTrace();
        }
      }) {
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
          // Sends the current Parse user's object id and session token as headers; sendEnquiry's
          // request builds the same set.
          Map<String, String>  params = new HashMap<String, String>();

          params.put("Content-Type", "application/json; charset=UTF-8");

          params.put("userId", ParseUser.getCurrentUser().getObjectId());
          params.put("token", ParseUser.getCurrentUser().getSessionToken());

          return params;
        }
      };
      requestQueue.add(request);
    } catch (Exception e) {
      // Failures while building or queuing the request get the same toast as a network error.
      SolrotraToast.showMiddleToast("网络不给力啊", false);
      e.printStackTrace();
    }
  }

  /**
   * Example: with three questions where the second is empty, can_submit ends false, so the button
   * is disabled and the overlay gets a translucent white foreground. With no questions the loop
   * never runs and the button is enabled.
   */
  private void checkFields() {
    boolean can_submit = true;
    for (EditText answer : answers) {
      if (answer.getText().length() == 0) {
        can_submit = false;
      }
    }

    if (can_submit) {
      submit_btn.setEnabled(true);
      button_overlay.setForeground(null);
    } else {
      submit_btn.setEnabled(false);
      button_overlay.setForeground(new ColorDrawable(Color.parseColor("#80FFFFFF")));
    }
  }

  /**
   * Example: answers "a b" and "c" give answers_string "&q1=a%20b&q2=c", which is appended after
   * userId and serviceId, so the answers travel in the URL's query string.
   */
  private void sendEnquiry() {
    answers_string = "";
    for (EditText answer : answers) {
      answers_string = answers_string + "&q" + (answers.indexOf(answer) + 1) + "=" + Uri.encode(answer.getText().toString());
    }

    // Offline taps only show a toast and leave sending untouched.
    if (!NetworkUtils.isConnected()) {
      SolrotraToast.showMiddleToast("网络不给力啊", false);
    } else if (!sending) {
      sending = true;

      try {
        RequestQueue requestQueue = getRequestQueue();
        String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/question/addQuestionnaireInfo" +
                "?userId=" + ParseUser.getCurrentUser().getObjectId() +
                "&serviceId=" + service_id +
                answers_string;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
            sending = false;
            try {
              JSONObject jsonObject = new JSONObject(response);

              // A missing "success" key throws, and the catch below tracks it as a failure.
              if (jsonObject.getBoolean("success")) {
                myGlobals.track("C0306-点击【提交】按钮", "提交结果", "提交成功");

                Intent intent = new Intent();
                intent.putExtra("completed", true);
                // RESULT_OK with completed=true is what makes the details page show its success
                // toast.
                setResult(Activity.RESULT_OK, intent);
                finish();
              } else {
                myGlobals.track("C0306-点击【提交】按钮", "提交结果", "提交失败");
                SolrotraToast.showMiddleToast("提交失败", false);
              }
            } catch (JSONException e) {
              myGlobals.track("C0306-点击【提交】按钮", "提交结果", "提交失败");
              e.printStackTrace();
            }
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            sending = false;

            myGlobals.track("C0306-点击【提交】按钮", "提交结果", "提交失败");
            SolrotraToast.showMiddleToast("网络不给力啊", false);
          }
        }) {
          @Override
          public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String>  params = new HashMap<String, String>();

            params.put("Content-Type", "application/json; charset=UTF-8");

            params.put("userId", ParseUser.getCurrentUser().getObjectId());
            params.put("token", ParseUser.getCurrentUser().getSessionToken());

            return params;
          }
        };
        requestQueue.add(request);
      } catch (Exception e) {
        // Resetting here lets the user retry after a request that could not be built or queued.
        sending = false;
        myGlobals.track("C0306-点击【提交】按钮", "提交结果", "提交失败");
        e.printStackTrace();
      }
    }
  }

  /**
   * The hardware back key and the iv_left view (wired by the binding class) both return RESULT_OK
   * with completed=false, so the caller always gets a result intent.
   */
  @OnClick(R.id.iv_left)
  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    intent.putExtra("completed", false);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Logs the page-view event on every resume, including when the user returns from another
    // screen.
    myGlobals.track("C0305-进入【提交咨询信息】页", "", "");
  }

  /**
   * Creates the queue lazily, once per activity instance; both requests share it.
   */
  private RequestQueue getRequestQueue() {
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(this);
    }
    return requestQueue;
  }

  @Override
  protected void onDestroy() {
    // The queue exists only if a request was made; stopping it halts its dispatchers as the
    // activity goes away.
    if (requestQueue != null) {
      requestQueue.stop();
    }
    super.onDestroy();
  }
}
