/*
 * Shows two occupations side by side: the first and last career stage, salaries for five cities
 * with proportional bars, work hours, overtime, knowledge categories, certificates and recommended
 * schools. initView reads both occupations from the launching intent, binds the views and wires
 * the click listener. It then loads the active occupation list from Parse and calls
 * compareOccupations only once that list arrives, so every view is filled from that callback. In
 * parallel it posts a mission request with Volley and may show a completion dialog. Tapping a
 * title opens a selection screen whose result replaces one side and redraws everything; the
 * occupations field doubles as the flag that drawing may run.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.widget.dialog.CompletedTaskDialog;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.json.JSONException;
import org.json.JSONObject;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public class CompareOccupationActivity2 extends BaseActivity {

    /**
     * The two occupations being compared: left is 1, right is 2. They are set from the intent in
     * initView and replaced in onActivityResult. The listener, compareOccupations and
     * ZhugeStopTracking read them directly, so both must be non-null while the screen is up.
     */
    private Occupation occupation_1, occupation_2;
    /**
     * Active occupations returned by the Parse query in initView. It stays null until that query
     * succeeds, and onActivityResult checks it before redrawing.
     */
    private List<Occupation> occupations;

    /**
     * Suffix 1 and 2 on name, year and salary hold the first development stage of the left and
     * right occupation, and 3 and 4 hold their last stage. City views use 1 for left and 2 for
     * right. Knowledge views use odd numbers for left and even numbers for right.
     */
    private TextView
            spinner_1, spinner_2, name_1, name_2, name_3, name_4, year_1, year_2, year_3, year_4,
            salary_1, salary_2, salary_3, salary_4, beijing_1, beijing_2, shanghai_1, shanghai_2,
            chengdu_1, chengdu_2, wuhan_1, wuhan_2, shenzhen_1, shenzhen_2,
            concentrated_areas_1, concentrated_areas_2, emerging_areas_1, emerging_areas_2,
            knowledge_category_1, knowledge_category_2, knowledge_category_3, knowledge_category_4,
            knowledge_category_5, knowledge_category_6, knowledge_category_7, knowledge_category_8,
            knowledge_1, knowledge_2, knowledge_3, knowledge_4, knowledge_5, knowledge_6, knowledge_7, knowledge_8,
            workhours_text_1, workhours_text_2;
    /**
     * Wave views showing each side's overtime as a percentage of 9.
     */
    private WaveLoadingView overtime_1, overtime_2;
    /**
     * Gauges that receive each side's work-hours value unchanged.
     */
    private CustomGauge pb1, pb2;
    /**
     * Grids that list each side's certificates. They are looked up and given a new adapter on
     * every redraw.
     */
    private MyGridView grid1, grid2;
    /**
     * Each bar is paired with the offset view of the same city and side. Their layout weights
     * always add up to 100, so the bar fills a share of the row.
     */
    private ImageView beijing_salary_bar1, beijing_salary_bar2, shanghai_salary_bar1, shanghai_salary_bar2,
            chengdu_salary_bar1, chengdu_salary_bar2, wuhan_salary_bar1, wuhan_salary_bar2,
            shenzhen_salary_bar1, shenzhen_salary_bar2;
    /**
     * Spacer views that take the weight the salary bar leaves over in its row.
     */
    private View beijing_salary_offset1, beijing_salary_offset2, shanghai_salary_offset1, shanghai_salary_offset2, chengdu_salary_offset1, chengdu_salary_offset2,
    wuhan_salary_offset1, wuhan_salary_offset2, shenzhen_salary_offset1, shenzhen_salary_offset2;

    /**
     * Containers that are emptied and refilled with one inflated item per recommended school
     * whenever the comparison is drawn.
     */
    private LinearLayout school_list_1;
    private LinearLayout school_list_2;

    private ParseUser user = ParseUser.getCurrentUser();

    /**
     * The occupation buttons open the detail screen for their side. The image buttons only receive
     * the occupation picture.
     */
    private ImageButton occupation_btn_1, occupation_btn_2, occupation_image_1, occupation_image_2;
    /**
     * Divisor for bar width. The salary plus 50000, divided by this cap and multiplied by 100,
     * gives the bar's weight out of 100.
     */
    private int salary_cap = 100000;

    /**
     * Helper for dark mode and event tracking. It is created in onCreate, and initView and
     * compareOccupations call track on it.
     */
    private MyGlobals myGlobals;

    // Mission ID
    private static String mission_id = "ZstJSrAtVr";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before the tracking calls, and the window colour is applied before
        // the layout is set.
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_compare2);
    }

    @Override
    protected void initView() {

        // Both extras "occupation1" and "occupation2" must be present, because compareOccupations
        // and the analytics call dereference them without checks.
        Intent intent = getIntent();
        occupation_1 = intent.getParcelableExtra("occupation1");
        occupation_2 = intent.getParcelableExtra("occupation2");

        spinner_1 = findViewById(R.id.occupation_1);
        spinner_2 = findViewById(R.id.occupation_2);

        occupation_btn_1 = findViewById(R.id.occupation_btn_1);
        occupation_btn_2 = findViewById(R.id.occupation_btn_2);

        occupation_image_1 = findViewById(R.id.occupation_image_1);
        occupation_image_2 = findViewById(R.id.occupation_image_2);

        name_1 = findViewById(R.id.name_1);
        name_2 = findViewById(R.id.name_2);
        name_3 = findViewById(R.id.name_3);
        name_4 = findViewById(R.id.name_4);

        year_1 = findViewById(R.id.year_1);
        year_2 = findViewById(R.id.year_2);
        year_3 = findViewById(R.id.year_3);
        year_4 = findViewById(R.id.year_4);

        salary_1 = findViewById(R.id.salary_1);
        salary_2 = findViewById(R.id.salary_2);
        salary_3 = findViewById(R.id.salary_3);
        salary_4 = findViewById(R.id.salary_4);

        beijing_1 = findViewById(R.id.beijing_salary_1);
        beijing_2 = findViewById(R.id.beijing_salary_2);
        shanghai_1 = findViewById(R.id.shanghai_salary_1);
        shanghai_2 = findViewById(R.id.shanghai_salary_2);
        chengdu_1 = findViewById(R.id.chengdu_salary_1);
        chengdu_2 = findViewById(R.id.chengdu_salary_2);
        wuhan_1 = findViewById(R.id.wuhan_salary_1);
        wuhan_2 = findViewById(R.id.wuhan_salary_2);
        shenzhen_1 = findViewById(R.id.shenzhen_salary_1);
        shenzhen_2 = findViewById(R.id.shenzhen_salary_2);

        concentrated_areas_1 = findViewById(R.id.concentrated_areas_text_1);
        concentrated_areas_2 = findViewById(R.id.concentrated_areas_text_2);

        emerging_areas_1 = findViewById(R.id.emerging_areas_text_1);
        emerging_areas_2 = findViewById(R.id.emerging_areas_text_2);

        knowledge_category_1 = findViewById(R.id.knowledge_category_1);
        knowledge_category_2 = findViewById(R.id.knowledge_category_2);
        knowledge_category_3 = findViewById(R.id.knowledge_category_3);
        knowledge_category_4 = findViewById(R.id.knowledge_category_4);
        knowledge_category_5 = findViewById(R.id.knowledge_category_5);
        knowledge_category_6 = findViewById(R.id.knowledge_category_6);
        knowledge_category_7 = findViewById(R.id.knowledge_category_7);
        knowledge_category_8 = findViewById(R.id.knowledge_category_8);

        knowledge_1 = findViewById(R.id.knowledge_1);
        knowledge_2 = findViewById(R.id.knowledge_2);
        knowledge_3 = findViewById(R.id.knowledge_3);
        knowledge_4 = findViewById(R.id.knowledge_4);
        knowledge_5 = findViewById(R.id.knowledge_5);
        knowledge_6 = findViewById(R.id.knowledge_6);
        knowledge_7 = findViewById(R.id.knowledge_7);
        knowledge_8 = findViewById(R.id.knowledge_8);

        workhours_text_1 = findViewById(R.id.workhours_text_1);
        workhours_text_2 = findViewById(R.id.workhours_text_2);

        beijing_salary_bar1 = findViewById(R.id.beijing_salary_bar_1);
        beijing_salary_bar2 = findViewById(R.id.beijing_salary_bar_2);
        shanghai_salary_bar1 = findViewById(R.id.shanghai_salary_bar_1);
        shanghai_salary_bar2 = findViewById(R.id.shanghai_salary_bar_2);
        chengdu_salary_bar1 = findViewById(R.id.chengdu_salary_bar_1);
        chengdu_salary_bar2 = findViewById(R.id.chengdu_salary_bar_2);
        wuhan_salary_bar1 = findViewById(R.id.wuhan_salary_bar_1);
        wuhan_salary_bar2 = findViewById(R.id.wuhan_salary_bar_2);
        shenzhen_salary_bar1 = findViewById(R.id.shenzhen_salary_bar_1);
        shenzhen_salary_bar2 = findViewById(R.id.shenzhen_salary_bar_2);

        beijing_salary_offset1 = findViewById(R.id.beijing_offset_1);
        beijing_salary_offset2 = findViewById(R.id.beijing_offset_2);
        shanghai_salary_offset1 = findViewById(R.id.shanghai_offset_1);
        shanghai_salary_offset2 = findViewById(R.id.shanghai_offset_2);
        chengdu_salary_offset1 = findViewById(R.id.chengdu_offset_1);
        chengdu_salary_offset2 = findViewById(R.id.chengdu_offset_2);
        wuhan_salary_offset1 = findViewById(R.id.wuhan_offset_1);
        wuhan_salary_offset2 = findViewById(R.id.wuhan_offset_2);
        shenzhen_salary_offset1 = findViewById(R.id.shenzhen_offset_1);
        shenzhen_salary_offset2 = findViewById(R.id.shenzhen_offset_2);

        pb1 = findViewById(R.id.workhours_progress_1);
        pb2 = findViewById(R.id.workhours_progress_2);

        overtime_1 = findViewById(R.id.overtime_progress_1);
        overtime_2 = findViewById(R.id.overtime_progress_2);

        school_list_1 = findViewById(R.id.school_list_1);
        school_list_2 = findViewById(R.id.school_list_2);

        // One shared listener dispatches by view id. Title taps start the selector with request
        // code 1 or 2, which onActivityResult uses to know which side to replace.
        occupation_btn_1.setOnClickListener(listener);
        occupation_btn_2.setOnClickListener(listener);
        spinner_1.setOnClickListener(listener);
        spinner_2.setOnClickListener(listener);
        myGlobals.track("开始职业对比", "开始职业对比", "");

        // Only active occupations are fetched. The list also serves as the readiness signal for
        // drawing.
        ParseQuery<Occupation> query = Occupation.getQuery();
        query.whereEqualTo("active", true);
        query.findInBackground(new FindCallback<Occupation>() {
            @Override
            public void done(List<Occupation> list, ParseException e) {
                // On failure nothing is drawn and occupations stays null, so a later selection
                // result will not redraw either.
                if(e == null) {
                    occupations = list;

                    // The comparison is first drawn here, on the callback, rather than directly in
                    // initView, so it runs only after the list exists.
                    compareOccupations(occupation_1, occupation_2);
                }
            }
        });

        // Mission
        try {
            // The whole mission block is inside a try. An exception while building the request,
            // such as a missing current Parse user, is printed and the screen carries on.
            RequestQueue queue = Volley.newRequestQueue(this);
            String url;
            // The user id and mission id travel as query parameters; the POST sends no body of its
            // own.
            url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/userMission/add_userMission?userId="+ ParseUser.getCurrentUser().getObjectId()
                    +"&missionId=" + mission_id;

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The response is parsed as JSON first. A body that is not valid JSON
                        // throws JSONException, so the dialog and the preference update are
                        // skipped.
                        JSONObject json = new JSONObject(response);

                        // The "solrotra" preferences hold two mission slots, "mission1" and
                        // "mission2". A missing key reads as "", which never equals the non-empty
                        // mission id, so the dialog shows only when a slot holds this id.
                        SharedPreferences sharedPref = getSharedPreferences("solrotra", Context.MODE_PRIVATE);
                        if (sharedPref.getString("mission1", "").equals(mission_id) || sharedPref.getString("mission2", "").equals(mission_id)) {
                            // The dialog is attached to whatever activity is on top when the
                            // response arrives, which may not be this screen if the user has moved
                            // on.
                            CompletedTaskDialog completedTaskDialog = new CompletedTaskDialog(ActivityUtils.getTopActivity());
                            completedTaskDialog.show();

                            SharedPreferences.Editor editor = sharedPref.edit();
                            // Only one slot is cleared. If both held the id, "mission1" is cleared
                            // and "mission2" keeps it.
                            if (sharedPref.getString("mission1", "").equals(mission_id)) {
                                editor.putString("mission1", "");
                            } else {
                                editor.putString("mission2", "");
                            }
                            // The completion flag is written in the same edit as the cleared slot,
                            // so both are saved together.
                            editor.putBoolean("mission_completed", true);

                            // commit writes synchronously on the thread that delivers Volley
                            // responses, the main thread by default.
                            editor.commit();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };
            // Adding the request to the queue starts it. The listeners above run later,
            // asynchronously.
            queue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every comparison view from the two occupations. Each development entry must be
     * comma-separated with at least four fields, and each salary list must have at least five
     * entries. An entry that breaks this format throws on the main thread.
     */
    private void compareOccupations(Occupation o1, Occupation o2) {
        // Records a result-page event tagged with both object ids, joined by a comma.
        myGlobals.track("对比结果页面", "对比结果页面", o1.getObjectId()+", "+o2.getObjectId());

        // This loop reads occupations, so the method must only be called after the Parse list has
        // arrived.
        String[] occupationNames = new String[occupations.size()];
        for (int i=0; i<occupations.size(); i++) {
            occupationNames[i] = occupations.get(i).getTitle();
        }

        spinner_1.setText(o1.getTitle());
        spinner_2.setText(o2.getTitle());
        // Picasso loads the pictures asynchronously into the image buttons.
        Picasso.get().load(o1.getImage()).into(occupation_image_1);
        Picasso.get().load(o2.getImage()).into(occupation_image_2);

        List<String> development1 = o1.getDevelopment();
        List<String> development2 = o2.getDevelopment();
        // Only the first and last stages are used; a single-stage list shows the same stage twice.
        // Field 0 is the year, 1 the name and 3 the salary. For example, "3,Engineer,x,8000" shows
        // year "3", name "Engineer" and salary "8000/月".
        String[] firstDevelopment1 = development1.get(0).split(",");
        String[] finalDevelopment1 = development1.get(development1.size()-1).split(",");
        String[] firstDevelopment2 = development2.get(0).split(",");
        String[] finalDevelopment2 = development2.get(development2.size()-1).split(",");

        // Rows 1 and 3 belong to the left occupation, and rows 2 and 4 to the right.
        name_1.setText(firstDevelopment1[1]);
        year_1.setText(firstDevelopment1[0]);
        salary_1.setText(firstDevelopment1[3] + "/月");

        name_2.setText(firstDevelopment2[1]);
        year_2.setText(firstDevelopment2[0]);
        salary_2.setText(firstDevelopment2[3] + "/月");

        name_3.setText(finalDevelopment1[1]);
        year_3.setText(finalDevelopment1[0]);
        salary_3.setText(finalDevelopment1[3] + "/月");

        name_4.setText(finalDevelopment2[1]);
        year_4.setText(finalDevelopment2[0]);
        salary_4.setText(finalDevelopment2[3] + "/月");

        List<String> salaries1 = o1.getSalaries();
        List<String> salaries2 = o2.getSalaries();

        // Salary entries are in a fixed city order: Beijing, Shanghai, Chengdu, Wuhan and
        // Shenzhen. The first three characters are dropped, and the characters - + . ^ : and comma
        // are removed. For example, "abc15,000" becomes "15000". The result must parse as a number
        // for setSalaryBar.
        String beijing_salaries_1 = salaries1.get(0).substring(3).replaceAll("[-+.^:,]","");
        String shanghai_salaries_1 = salaries1.get(1).substring(3).replaceAll("[-+.^:,]","");
        String chengdu_salaries_1 = salaries1.get(2).substring(3).replaceAll("[-+.^:,]","");
        String wuhan_salaries_1 = salaries1.get(3).substring(3).replaceAll("[-+.^:,]","");
        String shenzhen_salaries_1 = salaries1.get(4).substring(3).replaceAll("[-+.^:,]","");
        String beijing_salaries_2 = salaries2.get(0).substring(3).replaceAll("[-+.^:,]","");
        String shanghai_salaries_2 = salaries2.get(1).substring(3).replaceAll("[-+.^:,]","");
        String chengdu_salaries_2 = salaries2.get(2).substring(3).replaceAll("[-+.^:,]","");
        String wuhan_salaries_2 = salaries2.get(3).substring(3).replaceAll("[-+.^:,]","");
        String shenzhen_salaries_2 = salaries2.get(4).substring(3).replaceAll("[-+.^:,]","");

        beijing_1.setText(beijing_salaries_1);
        shanghai_1.setText(shanghai_salaries_1);
        chengdu_1.setText(chengdu_salaries_1);
        wuhan_1.setText(wuhan_salaries_1);
        shenzhen_1.setText(shenzhen_salaries_1);

        beijing_2.setText(beijing_salaries_2);
        shanghai_2.setText(shanghai_salaries_2);
        chengdu_2.setText(chengdu_salaries_2);
        wuhan_2.setText(wuhan_salaries_2);
        shenzhen_2.setText(shenzhen_salaries_2);

        // Each bar uses the same cleaned string that the matching text view shows.
        setSalaryBar(beijing_salaries_1, beijing_salary_bar1, beijing_salary_offset1);
        setSalaryBar(shanghai_salaries_1, shanghai_salary_bar1, shanghai_salary_offset1);
        setSalaryBar(chengdu_salaries_1, chengdu_salary_bar1, chengdu_salary_offset1);
        setSalaryBar(wuhan_salaries_1, wuhan_salary_bar1, wuhan_salary_offset1);
        setSalaryBar(shenzhen_salaries_1, shenzhen_salary_bar1, shenzhen_salary_offset1);

        setSalaryBar(beijing_salaries_2, beijing_salary_bar2, beijing_salary_offset2);
        setSalaryBar(shanghai_salaries_2, shanghai_salary_bar2, shanghai_salary_offset2);
        setSalaryBar(chengdu_salaries_2, chengdu_salary_bar2, chengdu_salary_offset2);
        setSalaryBar(wuhan_salaries_2, wuhan_salary_bar2, wuhan_salary_offset2);
        setSalaryBar(shenzhen_salaries_2, shenzhen_salary_bar2, shenzhen_salary_offset2);

        concentrated_areas_1.setText(o1.getConcentratedAreas());
        concentrated_areas_2.setText(o2.getConcentratedAreas());

        emerging_areas_1.setText(o1.getEmergingAreas());
        emerging_areas_2.setText(o2.getEmergingAreas());

        // Every call passes the two fields as o1 and o2, so reading the fields here reaches the
        // same objects.
        pb1.setValue(occupation_1.getWorkhours());
        // Text with a full-width parenthesis is split into three lines: up to the last full-width
        // colon, the part between the first colon and the last parenthesis, then the parenthesised
        // tail. For example, "A：B（C）" becomes "A：", "B" and "（C）". Without a parenthesis it
        // becomes "A：" and then "B".
        if (occupation_1.getWorkhoursText().contains("（")) {
            String reformatted_workhours_text_1 = occupation_1.getWorkhoursText().substring(0, occupation_1.getWorkhoursText().lastIndexOf("：")+1) + "\n"
                    + occupation_1.getWorkhoursText().substring(occupation_1.getWorkhoursText().indexOf("：")+1, occupation_1.getWorkhoursText().lastIndexOf("（")) + "\n"
                    + occupation_1.getWorkhoursText().substring(occupation_1.getWorkhoursText().lastIndexOf("（"));
            workhours_text_1.setText(reformatted_workhours_text_1);
        } else {
            // Without any full-width colon, lastIndexOf gives -1, so the first part is empty and
            // the whole text follows a leading newline.
            String reformatted_workhours_text_1 = occupation_1.getWorkhoursText().substring(0, occupation_1.getWorkhoursText().lastIndexOf("：")+1) + "\n"
                    + occupation_1.getWorkhoursText().substring(occupation_1.getWorkhoursText().indexOf("：")+1);
            workhours_text_1.setText(reformatted_workhours_text_1);
        }
        pb2.setValue(occupation_2.getWorkhours());
        if (occupation_2.getWorkhoursText().contains("（")) {
            String reformatted_workhours_text_2 = occupation_2.getWorkhoursText().substring(0, occupation_2.getWorkhoursText().lastIndexOf("：")+1) + "\n"
                    + occupation_2.getWorkhoursText().substring(occupation_2.getWorkhoursText().indexOf("：")+1, occupation_2.getWorkhoursText().lastIndexOf("（")) + "\n"
                    + occupation_2.getWorkhoursText().substring(occupation_2.getWorkhoursText().lastIndexOf("（"));
            workhours_text_2.setText(reformatted_workhours_text_2);
        } else {
            String reformatted_workhours_text_2 = occupation_2.getWorkhoursText().substring(0, occupation_2.getWorkhoursText().lastIndexOf("：")+1) + "\n"
                    + occupation_2.getWorkhoursText().substring(occupation_2.getWorkhoursText().indexOf("：")+1);
            workhours_text_2.setText(reformatted_workhours_text_2);
        }

        TextView overtime_text_1 = findViewById(R.id.overtime_text_1);
        TextView overtime_text_2 = findViewById(R.id.overtime_text_2);

        // Overtime is scaled against 9 and truncated. For example, 4.5 gives 50 and 9 gives 100.
        overtime_1.setProgressValue((int) (occupation_1.getOvertime()/9.0*100));
        // Only the text after the last full-width colon is shown. If there is no colon, the whole
        // text is shown.
        overtime_text_1.setText(occupation_1.getOvertimeText().substring(occupation_1.getOvertimeText().lastIndexOf("：")+1));
        overtime_2.setProgressValue((int) (occupation_2.getOvertime()/9.0*100));
        overtime_text_2.setText(occupation_2.getOvertimeText().substring(occupation_2.getOvertimeText().lastIndexOf("：")+1));

        List<String> knowledgeCategories1 = o1.getKnowledgeCategories();
        List<String> knowledgeCategories2 = o2.getKnowledgeCategories();

        // Occupation 1 fills the odd-numbered category views and occupation 2 the even-numbered
        // ones, so the two columns line up row by row. At most four categories are shown. A view
        // past the end of the list is left empty.
        knowledge_category_1.setText("");
        knowledge_category_2.setText("");
        knowledge_category_3.setText("");
        knowledge_category_4.setText("");
        knowledge_category_5.setText("");
        knowledge_category_6.setText("");
        knowledge_category_7.setText("");
        knowledge_category_8.setText("");
        if (knowledgeCategories1.size()>0) {
            // Each category gets a full-width colon appended, so it reads as a label for the
            // knowledge view in the same row.
            knowledge_category_1.setText(knowledgeCategories1.get(0)+"：");
        }
        if (knowledgeCategories1.size()>1) {
            knowledge_category_3.setText(knowledgeCategories1.get(1)+"：");
        }
        if (knowledgeCategories1.size()>2) {
            knowledge_category_5.setText(knowledgeCategories1.get(2)+"：");
        }
        if (knowledgeCategories1.size()>3) {
            knowledge_category_7.setText(knowledgeCategories1.get(3)+"：");
        }

        if (knowledgeCategories2.size()>0) {
            knowledge_category_2.setText(knowledgeCategories2.get(0)+"：");
        }
        if (knowledgeCategories2.size()>1) {
            knowledge_category_4.setText(knowledgeCategories2.get(1)+"：");
        }
        if (knowledgeCategories2.size()>2) {
            knowledge_category_6.setText(knowledgeCategories2.get(2)+"：");
        }
        if (knowledgeCategories2.size()>3) {
            knowledge_category_8.setText(knowledgeCategories2.get(3)+"：");
        }


        // Knowledge entry i goes to view 2i+1 for the left occupation and view 2i+2 for the right,
        // matching the category rows. Each entry is comma-separated and shown one item per line.
        // For example, "a,b,c" becomes "a\nb\nc\n", ending with a trailing newline.
        List<String> knowledges1 = o1.getKnowledges();
        List<String> knowledges2 = o2.getKnowledges();
        // All eight views are cleared first. A redraw after a new selection may have fewer
        // entries, and old text would otherwise remain.
        knowledge_1.setText("");
        knowledge_2.setText("");
        knowledge_3.setText("");
        knowledge_4.setText("");
        knowledge_5.setText("");
        knowledge_6.setText("");
        knowledge_7.setText("");
        knowledge_8.setText("");

        if (knowledges1.size()>0) {
            String []knowledges_array_1 = knowledges1.get(0).split(",");
            String result1 ="";
            for (int i=0; i<knowledges_array_1.length; i++) {
                result1 += knowledges_array_1[i] + "\n";
            }
            knowledge_1.setText(result1);
        }
        if (knowledges1.size()>1) {
            String []knowledges_array_1 = knowledges1.get(1).split(",");
            String result1 ="";
            for (int i=0; i<knowledges_array_1.length; i++) {
                result1 += knowledges_array_1[i] + "\n";
            }
            knowledge_3.setText(result1);
        }
        if (knowledges1.size()>2) {
            String []knowledges_array_1 = knowledges1.get(2).split(",");
            String result1 ="";
            for (int i=0; i<knowledges_array_1.length; i++) {
                result1 += knowledges_array_1[i] + "\n";
            }
            knowledge_5.setText(result1);
        }
        if (knowledges1.size()>3) {
            String []knowledges_array_1 = knowledges1.get(3).split(",");
            String result1 ="";
            for (int i=0; i<knowledges_array_1.length; i++) {
                result1 += knowledges_array_1[i] + "\n";
            }
            knowledge_7.setText(result1);
        }

        if (knowledges2.size()>0) {
            String []knowledges_array_2 = knowledges2.get(0).split(",");
            String result2 ="";
            for (int i=0; i<knowledges_array_2.length; i++) {
                result2 += knowledges_array_2[i] + "\n";
            }
            knowledge_2.setText(result2);
        }
        if (knowledges2.size()>1) {
            String []knowledges_array_2 = knowledges2.get(1).split(",");
            String result2 ="";
            for (int i=0; i<knowledges_array_2.length; i++) {
                result2 += knowledges_array_2[i] + "\n";
            }
            knowledge_4.setText(result2);
        }
        if (knowledges2.size()>2) {
            String []knowledges_array_2 = knowledges2.get(2).split(",");
            String result2 ="";
            for (int i=0; i<knowledges_array_2.length; i++) {
                result2 += knowledges_array_2[i] + "\n";
            }
            knowledge_6.setText(result2);
        }
        if (knowledges2.size()>3) {
            String []knowledges_array_2 = knowledges2.get(3).split(",");
            String result2 ="";
            for (int i=0; i<knowledges_array_2.length; i++) {
                result2 += knowledges_array_2[i] + "\n";
            }
            knowledge_8.setText(result2);
        }


        grid1 = findViewById(R.id.cert_list_1);
        grid2 = findViewById(R.id.cert_list_2);
        // A new adapter is built on each redraw, so the grids always show the certificates of the
        // current pair.
        CertificatesAdapter certificatesAdapter1 = new CertificatesAdapter(this, occupation_1.getCertificates(), true);
        CertificatesAdapter certificatesAdapter2 = new CertificatesAdapter(this, occupation_2.getCertificates(), true);
        grid1.setAdapter(certificatesAdapter1);
        grid2.setAdapter(certificatesAdapter2);

        // schools
        List<String> schoolsIds1 = o1.getRecommendedSchools();
        List<String> schoolsIds2 = o2.getRecommendedSchools();
        // The containers are emptied before the new queries start, so a redraw replaces the school
        // list instead of appending to it.
        school_list_1.removeAllViews();
        school_list_2.removeAllViews();
        // Fetches School objects whose objectId is in this occupation's recommended list. Each
        // result is inflated into school_list_1 inside the callback.
        ParseQuery schoolQuery1 = ParseQuery.getQuery("School");
        schoolQuery1.whereContainedIn("objectId", schoolsIds1);
        schoolQuery1.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                if (e==null) {
                    for(final ParseObject school : list) {
                        // Each school row is inflated with no parent and is added to the container
                        // after its stars are built.
                        View schoolView = getLayoutInflater().inflate(R.layout.item_school, null);
                        TextView name = schoolView.findViewById(R.id.school_name);
                        ImageView logo = schoolView.findViewById(R.id.school_logo);
                        LinearLayout ratingsLayout = schoolView.findViewById(R.id.ratings_layout);

                        Picasso.get().load(school.getString("image")).into(logo);
                        name.setText(school.getString("name"));

                        // The whole part of the rating gives full stars, and any fractional part
                        // adds one half star. For example, 3.2 shows three full stars and a half
                        // star, while 4.0 shows four full stars.
                        double rating = school.getDouble("rating");
                        for (int i=0; i<(int)rating; i++) {
                            ImageView star = new ImageView(CompareOccupationActivity2.this);
                            // Width 0 with weight 1 gives each star an equal share of the ratings
                            // row.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1
                            );
                            star.setLayoutParams(params);
                            star.setImageResource(R.mipmap.star);
                            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            star.setAdjustViewBounds(true);
                            // The 3dp padding is converted to pixels for the current screen
                            // density.
                            star.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));

                            ratingsLayout.addView(star);
                        }
                        if (rating-(int)rating>0) {
                            ImageView star = new ImageView(CompareOccupationActivity2.this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1
                            );
                            star.setLayoutParams(params);
                            star.setImageResource(R.mipmap.half_star);
                            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            star.setAdjustViewBounds(true);
                            star.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));

                            ratingsLayout.addView(star);
                        }

                        school_list_1.addView(schoolView);
                    }
                }
            }
        });

        // Same rendering as the first query, but for the right occupation's schools and its own
        // container.
        ParseQuery schoolQuery2 = ParseQuery.getQuery("School");
        schoolQuery2.whereContainedIn("objectId", schoolsIds2);
        schoolQuery2.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                if (e==null) {
                    for(final ParseObject school : list) {

                        View schoolView = getLayoutInflater().inflate(R.layout.item_school, null);
                        TextView name = schoolView.findViewById(R.id.school_name);
                        ImageView logo = schoolView.findViewById(R.id.school_logo);
                        LinearLayout ratingsLayout = schoolView.findViewById(R.id.ratings_layout);

                        Picasso.get().load(school.getString("image")).into(logo);
                        name.setText(school.getString("name"));

                        double rating = school.getDouble("rating");
                        for (int i=0; i<(int)rating; i++) {
                            ImageView star = new ImageView(CompareOccupationActivity2.this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1
                            );
                            star.setLayoutParams(params);
                            star.setImageResource(R.mipmap.star);
                            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            star.setAdjustViewBounds(true);
                            star.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));

                            ratingsLayout.addView(star);
                        }
                        if (rating-(int)rating>0) {
                            ImageView star = new ImageView(CompareOccupationActivity2.this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1
                            );
                            star.setLayoutParams(params);
                            star.setImageResource(R.mipmap.half_star);
                            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            star.setAdjustViewBounds(true);
                            star.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));

                            ratingsLayout.addView(star);
                        }

                        school_list_2.addView(schoolView);
                    }
                }
            }
        });


    }

    /**
     * Empties both school containers and detaches both certificate adapters. The grids are first
     * assigned in compareOccupations, so this must run after a comparison has been drawn.
     */
    private void resetAllViews() {
        school_list_1.removeAllViews();
        school_list_2.removeAllViews();

        grid1.setAdapter(null);
        grid2.setAdapter(null);
    }

    /**
     * The salary string must be numeric, otherwise parseDouble throws NumberFormatException. For
     * example, "20000" gives s = 70000 and percent 70, so the bar takes weight 70 and the offset
     * 30. A salary of 0 gives 50.
     */
    private void setSalaryBar(String salary, ImageView bar, View offset) {
        double s = Double.parseDouble(salary)+50000;
        // The cast truncates, so 0.689 becomes 68.
        int percent = (int) (s/salary_cap * 100);

        LinearLayout.LayoutParams bar_params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                percent
        );
        bar.setLayoutParams(bar_params);

        LinearLayout.LayoutParams offset_params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                100-percent
        );
        offset.setLayoutParams(offset_params);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            // Cases are matched by view id. The occupation buttons open the detail screen for
            // their side, and the title views open the selector.
            switch (v.getId()) {
                case R.id.occupation_btn_1:
                    OccupationActivity.start(CompareOccupationActivity2.this, occupation_1);
                    break;
                case R.id.occupation_btn_2:
                    OccupationActivity.start(CompareOccupationActivity2.this, occupation_2);
                    break;
                case R.id.occupation_1:
                    intent = new Intent(CompareOccupationActivity2.this, SelectOccupationActivity.class);
                    // Request codes 1 and 2 come back to onActivityResult to say which side to
                    // replace.
                    startActivityForResult(intent, 1);
                    break;
                case R.id.occupation_2:
                    intent = new Intent(CompareOccupationActivity2.this, SelectOccupationActivity.class);
                    startActivityForResult(intent, 2);
                    break;
                case R.id.back_btn:
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code tells which side was replaced: 1 for the left, 2 for the right. A
        // cancelled selection leaves both sides as they are. On RESULT_OK, data must carry the
        // "occupation" extra. The full comparison is then redrawn once the occupations list has
        // loaded, which also starts the school
        // queries again.
        if (requestCode==1 && resultCode==RESULT_OK) {
            occupation_1 = data.getParcelableExtra("occupation");
            if (occupations != null) compareOccupations(occupation_1, occupation_2);
        }

        if (requestCode==2 && resultCode==RESULT_OK) {
            occupation_2 = data.getParcelableExtra("occupation");
            if (occupations != null) compareOccupations(occupation_1, occupation_2);
        }
    }

    // Convert dips to pixels
    public int dpToPx(int dp) {
        // Multiplies by the screen density and rounds. For example, 3dp at density 2.625 gives
        // 7.875, which rounds to 8 pixels.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }


    // Zhuge
    @Override
    public void onBackPressed() {
        // The back action runs first, then the timed analytics event is ended with both occupation
        // ids.
        super.onBackPressed();
        ZhugeStopTracking();
    }
    @Override
    public void onPause() {
        super.onPause();

        // Ending the track on every pause records the viewing time even when the screen is left
        // without the back button.
        ZhugeStopTracking();
    }

    /**
     * Ends the timed comparison event with both object ids and the current Date. Only
     * JSONException is caught, so both occupation fields must be set whenever the activity pauses.
     */
    private void ZhugeStopTracking() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("职业一", occupation_1.getObjectId());
            jsonObject.put("职业二", occupation_2.getObjectId());
            jsonObject.put("期数", new Date());
            ZhugeSDK.getInstance().endTrack("职业对比详情", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
