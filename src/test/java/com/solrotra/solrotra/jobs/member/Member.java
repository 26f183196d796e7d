package com.solrotra.solrotra.jobs.member;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The membership, Me and settings tests' users: a logged-in user with a complete profile (removed again by
 * AppTestSupport.cleanup), and the user row as the server holds it.
 */
public final class Member {

    private Member() {
    }

    /** Creates a user with a complete profile and logs the app in as that user; returns the user row. */
    static JSONObject login() {
        return login("member", "会员甲");
    }

    /** The same, with the user name's prefix and the profile name given. */
    public static JSONObject login(String prefix, String profileName) {
        AppTestSupport.boot();
        try {
            String name = AppTestSupport.unique(prefix);
            JSONObject u = AppTestSupport.createUser(name, "pw-123456",
                    new JSONObject().put("Name", profileName).put("Gender", "M").put("role", "学生")
                            .put("class_level", "高中").put("EducationLevel", "高中"));
            AppTestSupport.removeAfter("/users/" + u.getString("objectId"));
            ParseUser.logIn(name, "pw-123456");
            com.blankj.utilcode.util.SPStaticUtils.put("loggedIn", true);
            UserUtils.putUserToSP(ParseUser.getCurrentUser());
            return u;
        } catch (JSONException | ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Orders the member centre's first plan (12 months) with Alipay; returns the order the server stored. */
    static JSONObject orderYearByAlipay(com.solrotra.solrotra.MemberActivity member, String userId) throws JSONException {
        member.findViewById(com.solrotra.solrotra.R.id.member_option_1).performClick();
        member.findViewById(com.solrotra.solrotra.R.id.alipay_btn).performClick();
        member.findViewById(com.solrotra.solrotra.R.id.confirm_purchase_btn_2).performClick();
        JSONObject where = new JSONObject().put("userId", userId);
        AppTestSupport.await("the order", () -> AppTestSupport.rows("PaymentOrder", where).length() == 1);
        return AppTestSupport.rows("PaymentOrder", where).getJSONObject(0);
    }

    /** The user row as the server holds it. */
    public static JSONObject user(String userId) {
        return AppTestSupport.parse("GET", "/users/" + userId, null);
    }
}
