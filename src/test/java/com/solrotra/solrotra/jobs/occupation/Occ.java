package com.solrotra.solrotra.jobs.occupation;

import android.view.View;
import android.widget.TextView;

import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The occupation tests' data and users: occupations and categories stored with the master key (removed again by
 * AppTestSupport.cleanup), a logged-in user with an expired membership, a paid membership (test code only), and
 * finding shown views.
 */
final class Occ {

    static final String IMAGE = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/images/occupation.png";

    private Occ() {
    }

    /** Before each test: AppTestSupport.boot. */
    static void start() {
        AppTestSupport.boot();
    }

    /** Creates a user with a name and an expired membership, and logs the app in as that user. */
    static JSONObject login() {
        return AppTestSupport.loginLapsed("occ", "学生");
    }

    /**
     * An occupation with its detail sections (course, duties, development with pay per city, becoming one, traits)
     * and the fields the comparison reads.
     */
    static JSONObject occupation(String title, String menu, boolean free, boolean video) {
        try {
            JSONObject o = new JSONObject()
                    .put("title", title).put("description", title + "的工作内容").put("des", title + "的工作内容")
                    .put("image", IMAGE).put("active", true).put("menu", menu).put("isFree", free).put("verify_video", video)
                    .put("compensation", "9000-16000").put("business", "测试").put("tags", new JSONArray().put("测试"))
                    .put("professions", new JSONArray().put("计算机科学与技术"));
            JSONArray videos = new JSONArray();
            if (video) {
                videos.put(new JSONObject().put("name", title + "第一节").put("url", "http://127.0.0.1:1/v1.mp4").put("image", IMAGE));
                videos.put(new JSONObject().put("name", title + "第二节").put("url", "http://127.0.0.1:1/v2.mp4").put("image", IMAGE));
            }
            o.put("videoList", videos);
            o.put("course", videos);
            o.put("occupationInfo", new JSONObject()
                    .put("responsibilities", new JSONArray().put(title + "职责一").put(title + "职责二"))
                    .put("concentrated_areas", "一线城市").put("emerging_areas", "新一线城市")
                    .put("workingHours", 9).put("overtimePossibility", 3));
            o.put("develop", new JSONObject()
                    .put("careerDevelopmentList", new JSONArray()
                            .put(new JSONObject().put("_id", "d1").put("term", "0-3年").put("job_title", "初级" + title)
                                    .put("job_english", "Junior").put("remuneration", "8k-12k").put("transfers", new JSONArray())))
                    .put("beijing_pay", "15001").put("shanghai_pay", "15502").put("chengdu_pay", "10003")
                    .put("wuhan_pay", "9504").put("shenzhen_pay", "15005"));
            o.put("become", new JSONObject()
                    .put("professionalArrayList", new JSONArray().put(new JSONObject().put("name", "计算机科学与技术")))
                    .put("tips", new JSONArray().put("多实践")));
            o.put("peculiarity", new JSONObject()
                    .put("personality", new JSONObject().put("title", "INTJ").put("image", IMAGE).put("traits", title + "的性格气质"))
                    .put("characteristics", new JSONArray().put("细致")));
            // The fields the side-by-side comparison reads from the Parse class.
            o.put("development", new JSONArray().put("0-3年,初级" + title + ",Junior,8000").put("5-10年,资深" + title + ",Senior,20000"))
                    .put("salaries", new JSONArray().put("北京：15000").put("上海：15500").put("成都：10000").put("武汉：9500").put("深圳：15000"))
                    .put("concentrated_areas", "一线城市").put("emerging_areas", "新一线城市")
                    .put("workhours_value", 9).put("workhours_text", "工作时长：9小时").put("overtime_value", 3)
                    .put("overtime_text", "加班：偶尔").put("knowledge_categories", new JSONArray().put("专业知识"))
                    .put("knowledges", new JSONArray().put("编程,算法")).put("certificates", new JSONArray())
                    .put("recommended_schools", new JSONArray());
            return o;
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown view under root (itself included) whose text is this, or null. */
    static View withText(View root, String text) {
        return AppTestSupport.first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), true);
    }

    /** Whether the view and all its parents are shown. */
    static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return v != null;
    }
}
