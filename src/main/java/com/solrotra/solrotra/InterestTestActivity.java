/*
 * Runs an interest questionnaire in two ViewPagers that move in step: one shows the question texts
 * and the other shows five answer buttons for each question. onCreate fetches the question list
 * with a GET request, fills the question adapter and sizes the answers list to match. Each select
 * handler then highlights one button, records an answer index from 0 to 4 for current_question and
 * advances both pagers. current_question is the shared cursor into stored_views, answers and the
 * pager positions, so every move must update it and scroll both pagers together. After the last
 * answer, all answers go out in one POST request, and the result screen opens on success.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterestTestActivity extends BaseActivity {
    /**
     * Built only after the question request succeeds, so both adapters stay null until then.
     */
    private InterestChoiceAdapter choices_adapter;
    private InterestQuestionAdapter questions_adapter;
    private boolean quit = false;
    private List<String> questions = new ArrayList<>();
    /**
     * Raw "data" array from the question response; only each element's "name" string is copied
     * into questions.
     */
    private JSONArray questions_array;
    private MyGlobals myGlobals;
    private boolean ready = true;
    /**
     * Zero-based index of the question being answered; shared by the select handlers, goToNext,
     * goToPrevious and setAnswer.
     */
    private int current_question = 0;
    /**
     * Stays "" unless the launching intent carries a "source" extra; back_btn compares it with
     * "mission".
     */
    private String source = "";
    private ViewPager questions_pager;
    private TextView question_text;

    private ViewPager choices_pager;
    private RelativeLayout interest_1_btn;
    private RelativeLayout interest_2_btn;
    private RelativeLayout interest_3_btn;
    private RelativeLayout interest_4_btn;
    private RelativeLayout interest_5_btn;
    /**
     * Answer-page views indexed by pager position; the select handlers read the entry at
     * current_question to find the buttons.
     */
    private List<View> stored_views=new ArrayList<>();
    /**
     * Created in onCreate, reused for the final POST, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * Replaces the entry at postion, or appends when postion equals the current size. postion
     * must not exceed the current size.
     */
    public void storeView(View view, int postion){
        // Because onCreate seeds 30 placeholder views, positions 0 to 29 take the replace branch.
        if(postion<stored_views.size()){
            stored_views.set(postion,view);
        }else{
            stored_views.add(postion,view);
        }

    }




    /***selection handlers**/
    public void select1(){
        // A placeholder View from onCreate has none of these ids, so the lookups return null and
        // the guard below skips the selection until a real page is stored.
        RelativeLayout interest_1_btn=stored_views.get(current_question).findViewById(R.id.interest_1_btn);
        RelativeLayout interest_2_btn=stored_views.get(current_question).findViewById(R.id.interest_2_btn);
        RelativeLayout interest_3_btn=stored_views.get(current_question).findViewById(R.id.interest_3_btn);
        RelativeLayout interest_4_btn=stored_views.get(current_question).findViewById(R.id.interest_4_btn);
        RelativeLayout interest_5_btn=stored_views.get(current_question).findViewById(R.id.interest_5_btn);


        if(interest_1_btn!=null && interest_2_btn!=null && interest_3_btn!=null && interest_4_btn!=null && interest_5_btn!=null){

            // The chosen button gets the selected drawable, and the other four are reset to the
            // theme's interest_rect background, so only one stays highlighted.
            stored_views.get(current_question).findViewById(R.id.interest_1_btn).setBackgroundResource(R.drawable.interest_bg_selected);
            stored_views.get(current_question).findViewById(R.id.interest_2_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_3_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_4_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_5_btn).setBackgroundResource(typedValue2.resourceId);

            // The first button is stored as answer 0; select2 to select5 store 1 to 4 in the same
            // way.
            setAnswer(0);
        }
    }
    /**
     * Same steps as select1 for the second button; records 1.
     */
    public void select2(){
        RelativeLayout interest_1_btn=stored_views.get(current_question).findViewById(R.id.interest_1_btn);
        RelativeLayout interest_2_btn=stored_views.get(current_question).findViewById(R.id.interest_2_btn);
        RelativeLayout interest_3_btn=stored_views.get(current_question).findViewById(R.id.interest_3_btn);
        RelativeLayout interest_4_btn=stored_views.get(current_question).findViewById(R.id.interest_4_btn);
        RelativeLayout interest_5_btn=stored_views.get(current_question).findViewById(R.id.interest_5_btn);



        if(interest_1_btn!=null && interest_2_btn!=null && interest_3_btn!=null && interest_4_btn!=null && interest_5_btn!=null){

            stored_views.get(current_question).findViewById(R.id.interest_1_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_2_btn).setBackgroundResource(R.drawable.interest_bg_selected);
            stored_views.get(current_question).findViewById(R.id.interest_3_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_4_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_5_btn).setBackgroundResource(typedValue2.resourceId);
            setAnswer(1);
        }
    }

    /**
     * Same steps for the third button; records 2.
     */
    public void select3(){
        RelativeLayout interest_1_btn=stored_views.get(current_question).findViewById(R.id.interest_1_btn);
        RelativeLayout interest_2_btn=stored_views.get(current_question).findViewById(R.id.interest_2_btn);
        RelativeLayout interest_3_btn=stored_views.get(current_question).findViewById(R.id.interest_3_btn);
        RelativeLayout interest_4_btn=stored_views.get(current_question).findViewById(R.id.interest_4_btn);
        RelativeLayout interest_5_btn=stored_views.get(current_question).findViewById(R.id.interest_5_btn);

        if(interest_1_btn!=null && interest_2_btn!=null && interest_3_btn!=null && interest_4_btn!=null && interest_5_btn!=null){
            stored_views.get(current_question).findViewById(R.id.interest_1_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_2_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_3_btn).setBackgroundResource(R.drawable.interest_bg_selected);
            stored_views.get(current_question).findViewById(R.id.interest_4_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_5_btn).setBackgroundResource(typedValue2.resourceId);
            setAnswer(2);
        }
    }

    /**
     * Same steps for the fourth button; records 3.
     */
    public void select4(){
        RelativeLayout interest_1_btn=stored_views.get(current_question).findViewById(R.id.interest_1_btn);
        RelativeLayout interest_2_btn=stored_views.get(current_question).findViewById(R.id.interest_2_btn);
        RelativeLayout interest_3_btn=stored_views.get(current_question).findViewById(R.id.interest_3_btn);
        RelativeLayout interest_4_btn=stored_views.get(current_question).findViewById(R.id.interest_4_btn);
        RelativeLayout interest_5_btn=stored_views.get(current_question).findViewById(R.id.interest_5_btn);

        if(interest_1_btn!=null && interest_2_btn!=null && interest_3_btn!=null && interest_4_btn!=null && interest_5_btn!=null){
            stored_views.get(current_question).findViewById(R.id.interest_1_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_2_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_3_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_4_btn).setBackgroundResource(R.drawable.interest_bg_selected);
            stored_views.get(current_question).findViewById(R.id.interest_5_btn).setBackgroundResource(typedValue2.resourceId);
            setAnswer(3);
        }
    }

    /**
     * Same steps for the fifth button; records 4.
     */
    public void select5(){
        RelativeLayout interest_1_btn=stored_views.get(current_question).findViewById(R.id.interest_1_btn);
        RelativeLayout interest_2_btn=stored_views.get(current_question).findViewById(R.id.interest_2_btn);
        RelativeLayout interest_3_btn=stored_views.get(current_question).findViewById(R.id.interest_3_btn);
        RelativeLayout interest_4_btn=stored_views.get(current_question).findViewById(R.id.interest_4_btn);
        RelativeLayout interest_5_btn=stored_views.get(current_question).findViewById(R.id.interest_5_btn);


        if(interest_1_btn!=null && interest_2_btn!=null && interest_3_btn!=null && interest_4_btn!=null && interest_5_btn!=null){
            stored_views.get(current_question).findViewById(R.id.interest_1_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_2_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_3_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_4_btn).setBackgroundResource(typedValue2.resourceId);
            stored_views.get(current_question).findViewById(R.id.interest_5_btn).setBackgroundResource(R.drawable.interest_bg_selected);
            setAnswer(4);
        }
    }
    /**
     * Moves the cursor and both pagers forward without recording an answer; the cursor and the
     * scroll must change together, or later selections are stored at the wrong index.
     */
    public void goToNext(){
        current_question++;
        questions_pager.arrowScroll(ViewPager.FOCUS_RIGHT);
        choices_pager.arrowScroll(ViewPager.FOCUS_RIGHT);
    }
    /**
     * Expects current_question to be at least 1 before the call, since the decremented value
     * indexes stored_views.
     */
    public void goToPrevious(){
        current_question--;
        questions_pager.arrowScroll(ViewPager.FOCUS_LEFT);
        choices_pager.arrowScroll(ViewPager.FOCUS_LEFT);
        // Shows and enables next_btn on the page just returned to, so the user can move forward
        // again without re-answering.
        stored_views.get(current_question).findViewById(R.id.next_btn).setVisibility(View.VISIBLE);
        stored_views.get(current_question).findViewById(R.id.next_btn).setEnabled(true);
    }


    private TextView instruction_text;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * Read once when the activity object is created; the submit URL takes its userId from here,
     * while request headers read the current user again.
     */
    private ParseUser user=ParseUser.getCurrentUser();
    private TypedValue typedValue;
    private TypedValue typedValue2;
    /**
     * The span offsets in onCreate are fixed character positions in this text, so any edit to it
     * needs matching offset changes.
     */
    private static String instruction = "这项评估将确定您在六个职业主题中的最强烈的职业兴趣\n" +
            "请根据您愿意执行的任务对以下42个任务进行评分。";
    /**
     * Empty until the questions arrive, so setAnswer does nothing before then; afterwards it is
     * replaced by a fixed-size list.
     */
    private List<Integer> answers= new ArrayList<>();//set答案
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /***判断是否夜间模式**/
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");

        setContentView(R.layout.activity_interest_test);

        Intent intent=getIntent();
        // When the extra is absent, source keeps its "" default.
        if(intent.hasExtra("source")){
            this.source = intent.getStringExtra("source");
        }

        questions_pager = findViewById(R.id.question_pager);
        choices_pager = findViewById(R.id.answer_pager);
        instruction_text = findViewById(R.id.instruction_text);

        //Get editor of SharedPreference
        sp = getSharedPreferences("solrotra", MODE_PRIVATE);
        editor = sp.edit();

        typedValue=new TypedValue();
        typedValue2=new TypedValue();
        // txtColor4 is used as a colour value (typedValue.data) for the instruction spans, and
        // interest_rect as a drawable id (typedValue2.resourceId) for unselected buttons.
        getTheme().resolveAttribute(R.attr.txtColor4, typedValue, true);
        getTheme().resolveAttribute(R.attr.interest_rect, typedValue2, true);


        /***获取 题库 并显示**/
        try {
            requestQueue = Volley.newRequestQueue(this);
            StringRequest stringRequest=new StringRequest(Request.Method.GET,
                com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/new/holland/getHollandTopic",
                //Success Listener
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects a JSON object whose "data" array holds objects with a "name"
                            // string; on a JSONException the stack trace is printed and both
                            // pagers stay without adapters.
                            JSONObject result=new JSONObject(response);
                            questions_array = result.getJSONArray("data");
                            for(int i=0; i<questions_array.length(); i++){
                                questions.add(questions_array.getJSONObject(i).getString("name"));
                            }
                            questions_adapter = new InterestQuestionAdapter(InterestTestActivity.this, InterestTestActivity.this, questions);

                            questions_pager.setAdapter(questions_adapter);
                            ready = true;

                            // Arrays.asList over a new Integer array gives a fixed-size list with
                            // null entries; set works, but add or remove would throw
                            // UnsupportedOperationException.
                            answers=Arrays.asList(new Integer[questions.size()]);
                            choices_adapter = new InterestChoiceAdapter(InterestTestActivity.this, InterestTestActivity.this, answers.size());

                            // Keeps half the pages alive on each side, e.g. 42 questions keep 21
                            // pages, so stored answer views stay attached while scrolling.
                            choices_pager.setOffscreenPageLimit(questions.size()/2);
                            choices_pager.setAdapter(choices_adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed question fetch shows a toast and closes the screen, since the
                        // test cannot run without questions.
                        Log.d("DEBUG", "Error : " + error.getMessage());
                        Toast.makeText(InterestTestActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }) {

                //**向header写入参数**
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Headers are built when Volley sends the request, so they carry the user id
                    // and session token of the Parse user current at that moment.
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


        //show the color text
        Spannable WordtoSpan = new SpannableString(instruction);
        // Characters 30 to 36 get a fixed red colour and bold style; ranges 0 to 28 and 38 to the
        // end get the theme colour from txtColor4.
        WordtoSpan.setSpan( new ForegroundColorSpan(Color.parseColor("#AD4444")), 30, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        WordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 30, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan( new ForegroundColorSpan(typedValue.data), 0, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        WordtoSpan.setSpan( new ForegroundColorSpan(typedValue.data), 38, instruction.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        instruction_text.setText(WordtoSpan, TextView.BufferType.SPANNABLE);

        myGlobals.track("点击性格测试", "点击性格测试", "");

        // Seeds 30 placeholder views so storeView can replace by index and the select handlers
        // find an entry for early positions.
        for(int i=0;i<30;i++){
            stored_views.add(new View(InterestTestActivity.this));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        myGlobals.track("性格测试开始开始", "性格测试开始开始", "");
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers when the screen is destroyed; requestQueue is null if
        // onCreate threw before creating it.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_left)
    public void back_btn() {
        // Asks for confirmation before leaving, because the dialog text warns that this test will
        // not be saved.
        dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_exit_test);

        //region declare
        TextView text;
        Button dismiss_btn, confirm_btn;
        //endregion

        //region Dialog Content
        text = dialog.findViewById(R.id.text);
        dismiss_btn = dialog.findViewById(R.id.dismiss_btn);
        confirm_btn = dialog.findViewById(R.id.confirm_btn);
        text.setText("退出测试后，本次测试不会被保存，是否退出？");
        //endregion

        //region onclick listener
        dismiss_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With source "mission", opens MainActivity with target 2 before finishing;
                // otherwise the screen just finishes.
                if (source.equals("mission")){
                    Intent intent = new Intent(InterestTestActivity.this, MainActivity.class);
                    intent.putExtra("target", 2);
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_left, R.anim.to_right);
                    finish();
                }else {
                    quit = true;
                    finish();
                }
            }
        });
        //endregion

        dialog.show();
        // Runs when the dialog opens, not when the user confirms.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    /**
     * Replaces the default finish with the same exit dialog as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        back_btn();
    }

    @Override
    protected void initView() {

    }
    private void setAnswer(int answer){
        // Ignores selections before the questions load (answers empty) and after the last answer,
        // so no index past the end is written.
        if(current_question<answers.size()) {
            answers.set(current_question, answer);
            // Both pagers scroll before the cursor increments; the new current_question matches
            // the page now shown.
            choices_pager.arrowScroll(ViewPager.FOCUS_RIGHT);
            questions_pager.arrowScroll(ViewPager.FOCUS_RIGHT);
            current_question++;

            // Reached only by the answer that fills the last slot, so the submit request is sent
            // once per pass.
            if (current_question == answers.size()) {

                //url组装
                String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/new/holland/addCalculateNew?userId="+ user.getObjectId();
                for(int i=0;i<answers.size();i++){
                    url+="&q"+(i+1)+"="+answers.get(i);
                }

                try {
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,

                            //Success Listener
                            new Response.Listener<String>()
                            {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject result = new JSONObject(response);
                                        // Only a true "success" opens the result screen; false
                                        // leaves the user on the last page with nothing shown.
                                        if (result.getBoolean("success")){
                                            Intent intent = new Intent(InterestTestActivity.this, InterestTestResultActivity.class);
                                            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above
                                            // an existing result screen in the task, and finish()
                                            // drops this screen from the back stack.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            },

                            //Error Listener
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Error handling
                                    Log.d("DEBUG", "Error : " + error.getMessage());
                                    // On a failed submit, opens MainActivity without finishing
                                    // this screen.
                                    Intent intent = new Intent(InterestTestActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }
                            }

                    ){
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {

                            //Send the Parameter to the Backend
                            Map<String, String> headers = new HashMap<>();
                            headers.put("Content-Type", "application/json; charset=UTF-8");
                            headers.put("userId", ParseUser.getCurrentUser().getObjectId());
                            headers.put("token", ParseUser.getCurrentUser().getSessionToken());

                            return headers;
                        }
                    };

                    // Uses the queue created in onCreate, so the question fetch and the submit
                    // share one queue.
                    requestQueue.add(stringRequest);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
