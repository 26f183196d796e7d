/*
 * Keeps the signed-in user's profile in step across three places: the Parse SDK's current user, a
 * flat set of shared-preference (SP) keys, and UserBean objects. A session token given to login
 * becomes a Parse user, and putUserToSP copies its fields into SP and posts bus events so screens
 * refresh. getUserFromSP rebuilds a bean from those keys, getUserInfoByNet fetches a bean over
 * HTTP and caches it the same way, and logout clears most keys and the Parse session. Login and
 * VIP checks read the Parse user, which must be non-anonymous and carry a Name field. The
 * constants at the end serve both as Parse field names and as SP keys.
 */
package com.solrotra.solrotra.dev2.utils.user;

import android.text.TextUtils;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.MyGlobals;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.entity.UserBean;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.core.rxhttp.core.RxLife;
import com.parse.LogInCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * 用户相关
 */
public class UserUtils {

    //region ====================用户常用工具====================

    /**
     * 获取手机号（解析：登录用户名）
     */
    public static String getUserName(ParseUser p) {
        String s = "";
        try {
            // A null argument falls back to the current user; if that is also null, getUsername
            // throws, the catch logs it, and the empty string is returned.
            if (p == null) p=getUser();
            s = p.getUsername();
        } catch (Exception e) {
            LogUtils.v("获取用名称(手机号)称异常= " + e);
        }
        return s;
    }

    /**
     * 获取用户昵称
     */
    public static String getUserNick(ParseUser p) {
        String s = null;
        try {
            if (p==null) p=getUser();
            // Null is returned for a missing user, an anonymous Parse user, or one without the
            // Name field, the same rule isLogin applies.
            if (p != null && !ParseAnonymousUtils.isLinked(p) && (p.getString(UserUtils.SP_PARSE_USER_昵称) != null))
                s = p.getString(UserUtils.SP_PARSE_USER_昵称);
        } catch (Exception e) {
            LogUtils.v("获取用户昵称异常= " + e);
        }
        return s;
    }

    /**
     * 获取用户信息，字符串模式-年龄/城市/学校
     */
    public static String getUserInfo(UserBean bean) {
        // Only non-empty parts are joined, with "/" between them, and age "0" is skipped. Age "18",
        // city empty and school "X" gives "18岁/X". All empty gives "".
        if (bean == null) return "";
        StringBuilder message = new StringBuilder("");
        if (!TextUtils.isEmpty(bean.getAge()) && !"0".equals(bean.getAge())) {
            message.append(bean.getAge());
            message.append("岁");
        }
        if (!TextUtils.isEmpty(bean.getCity()))
            if (message.length() > 0) {
                message.append("/");
                message.append(bean.getCity());
            } else
                message.append(bean.getCity());

        if (!TextUtils.isEmpty(bean.getSchool()))
            if (message.length() > 0) {
                message.append("/");
                message.append(bean.getSchool());
            } else
                message.append(bean.getSchool());
        return message.toString();
    }

    /**
     * 获取用户信息，字符串模式-年龄/城市/学校
     */
    public static String getUserInfo(ParseUser p) {
        if (p==null) p=getUser();
        // getInt gives 0 for a missing Age and the age > 0 test drops it; age 20, no city and
        // school Y give "20岁/Y".
        int age = p.getInt(UserUtils.SP_PARSE_USER_年龄);
        String college = p.getString(UserUtils.SP_PARSE_USER_学校);
        String city = p.getString(UserUtils.SP_PARSE_USER_城市);
        StringBuilder message = new StringBuilder("");
        if (age > 0) {
            message.append(age);
            message.append("岁");
        }
        // Same joining rule as the bean overload: the slash is added only after a non-empty
        // prefix, so a city alone comes out bare.
        if (!TextUtils.isEmpty(city))
            if (message.length() > 0) {
                message.append("/");
                message.append(city);
            } else
                message.append(city);

        if (!TextUtils.isEmpty(college))
            if (message.length() > 0) {
                message.append("/");
                message.append(college);
            } else
                message.append(college);

        return message.toString();
    }

    /**
     * 校对SP存入的用户会员日期
     */
    public static String getVipDate(UserBean bean) {

        String vipDate = "";
        // Login is judged on the current Parse user, not on the bean, so a bean with an expiration
        // still yields "" while logged out.
        if (bean != null && isLogin() && isLogin()) {//先判断是否登录
            if (bean.getMembershipExpiration() != null) {
                // The pattern pads month and day to two digits, so month 3, day 5 show as ".03.05"
                // after the year.
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy." + "MM." + "dd");
                vipDate = simpleDateFormat1.format(Objects.requireNonNull(bean.getMembershipExpiration(), "会员期限为空"));
            }
        }
        return vipDate;
    }

    /**
     * 当前用户的会员日期
     */
    public static String getVipDate() {
        // getUser returns a ParseUser, so this call binds to the ParseUser overload below, not to
        // the bean one.
        return getVipDate(getUser());
    }

    /**
     * 远程用户的会员日期
     */
    public static String getVipDate(ParseUser p) {
        String m = "";
        if (p==null) p=getUser();
        if (p != null && p.getString(UserUtils.SP_PARSE_USER_昵称) != null
                && !ParseAnonymousUtils.isLinked(p)
                && (p.getDate(UserUtils.SP_PARSE_USER_员到期限) != null)) {
            // Formatted with TimeUtils' default pattern, so the text differs from the dotted form
            // the bean overload produces.
            m= TimeUtils.date2String(p.getDate(UserUtils.SP_PARSE_USER_员到期限));
        }
        return m;
    }

    /**
     * 获取用户唯一ID
     */
    public static String getUserId() {
        // Gives "" when there is no current user; getUser is called twice, each time reading the
        // SDK's current user.
        return getUser() != null ? getUser().getObjectId() : "";
    }

    /**
     * 获取用户Token
     */
    public static String getUserToken() {
        return getUser() != null ? getUser().getSessionToken() : "";
    }

    /**
     * 获取Parse用户对象
     */
    public static ParseUser getUser() {
        ParseUser p;
        try {
            // The SDK's current user may be null when nobody is signed in, which is why the
            // callers test for null.
            p = ParseUser.getCurrentUser();
        } catch (Exception e) {
            // On an exception a fresh unsaved ParseUser with only a marker username is returned;
            // it has no Name field, so isLogin reports false for it.
            p = new ParseUser();
            p.setUsername("获取用户失败");
        }
        return p;
    }

    //endregion

    //region ====================跳转登录页====================

    /**
     * 跳转登录
     */
    public static void goLogin(MyGlobals context) {
        //No Network
        if (!NetworkUtils.isConnected()) {
            // Without a connection only the no-network toast appears and the login flow on the
            // global object is not started.
            SolrotraToast.showMiddleNoNetToast();//无网络提示
            return;
        }
        context.userLogin();
    }

    //endregion


    //region ====================校验会员======================

    /**
     * 判断用户是否登录
     */
    public static boolean isLogin() {
        // Signed in means a current user exists, is not an anonymous Parse user, and has a Name
        // field; a registered user lacking Name counts as logged out.
        return getUser() != null
                && !ParseAnonymousUtils.isLinked(getUser())
                && (getUser().getString(UserUtils.SP_PARSE_USER_昵称) != null);
    }

    /**
     * 根据用户信息，判断实时时间是否在VIP期限的范围内
     *
     * @return true-是vip;false-不是vip
     */
    public static boolean isVip(UserBean bean) {
        boolean result = false;//默认不是vip
        // The bean supplies only the expiration; the login part of the test comes from the current
        // Parse user.
        if (bean != null && isLogin()) {//先判断是否登录
            if (bean.getMembershipExpiration() != null) {
                Date date = new Date();//当前时间
                // The expiration must be strictly later than now, so one equal to the current
                // instant or in the past is not VIP.
                if (bean.getMembershipExpiration().after(date)) result = true;
            }
        }
        return result;
    }

    /**
     * Because getUser returns a ParseUser, this binds to the ParseUser overload, not to the bean
     * overload above.
     */
    public static boolean isVip() {
        return isVip(getUser());
    }

    /**
     * 根据用户信息，判断实时时间是否在VIP期限的范围内
     *
     * @return true-是vip;false-不是vip
     */
    public static boolean isVip(ParseUser p) {
        if (p==null) p=getUser();
        boolean result = false;//默认不是vip
        // Same login rule as isLogin but applied to the given user, plus a stored expiration date.
        if (p != null && p.getString(UserUtils.SP_PARSE_USER_昵称) != null
                && !ParseAnonymousUtils.isLinked(p)
                && p.getDate(UserUtils.SP_PARSE_USER_员到期限) != null) {
            Date date = new Date();//当前时间
            if (p.getDate(UserUtils.SP_PARSE_USER_员到期限).after(date)) result = true;
        }
        return result;
    }

    //endregion

    //region ====================写入SP==========================

    /**
     * 从SP中，解析个人信息Bean
     */
    public static UserBean getUserFromSP() {
        // Every field defaults to "" when its key is absent, so after logout most fields come back
        // empty.
        UserBean bean = new UserBean();
        try {
            bean.setName(SPStaticUtils.getString(UserUtils.SP_PARSE_USER_昵称, ""));
            bean.setUsername(SPStaticUtils.getString(UserUtils.SP_PARSE_USER_名称_手机, ""));
            // Age is kept as text; putUserToSP(ParseUser) stores "0" for a missing age, which
            // getUserInfo(UserBean) skips.
            bean.setAge(SPStaticUtils.getString(SP_PARSE_USER_年龄, ""));
            bean.setCity(SPStaticUtils.getString(SP_PARSE_USER_城市, ""));
            bean.setSchool(SPStaticUtils.getString(SP_PARSE_USER_学校, ""));
            // putUserToSP stores the expiration as text through date2String, and string2Date reads
            // it back with the same default pattern.
            bean.setMembershipExpiration(TimeUtils.string2Date(SPStaticUtils.getString(UserUtils.SP_PARSE_USER_员到期限, "")));
            bean.setGender(SPStaticUtils.getString(SP_PARSE_USER_性别, ""));
            bean.setClass_level(SPStaticUtils.getString(SP_PARSE_USER_学历_闪屏页, ""));
            bean.setRole(SPStaticUtils.getString(SP_PARSE_USER_角色, ""));
            bean.setStudentId(SPStaticUtils.getString(SP_P_USER_学号, ""));
            bean.setId(SPStaticUtils.getString(SP_PARSE_USER_用户ID, ""));
        } catch (Exception e) {
            // If any read fails, the partly filled bean is returned with a marker name instead of
            // the exception propagating.
            bean.setName("请重新登录");
            LogUtils.w("解析SP用户出错= " + e);
        }
        return bean;
    }

    /**
     * 解析远程用户，转Bean
     *
     * @param remote 远程用户
     */
    public static UserBean parse2Bean(ParseUser remote) {
        // Null in gives null out, unlike getUserFromSP, which always returns a bean.
        if (remote == null)return null;
            UserBean bean = new UserBean();
            bean.setName(remote.getString(UserUtils.SP_PARSE_USER_昵称));
            LogUtils.d("检查Parse用户名称(手机)= " + remote.getUsername() + " - " + remote.getString(UserUtils.SP_PARSE_USER_名称_手机));
            // The bean's username comes from the Parse login name; the username field printed on
            // the line above is only logged.
            bean.setUsername(remote.getUsername());
            // getInt yields 0 for a missing age, so the bean gets "0". getUserInfo(UserBean)
            // skips "0", as the ParseUser overload skips 0.
            bean.setAge(String.valueOf(remote.getInt(UserUtils.SP_PARSE_USER_年龄)));
            bean.setCity(remote.getString(UserUtils.SP_PARSE_USER_城市));
            bean.setSchool(remote.getString(UserUtils.SP_PARSE_USER_学校));
            bean.setGender(remote.getString(UserUtils.SP_PARSE_USER_性别));
            bean.setClass_level(remote.getString(UserUtils.SP_PARSE_USER_学历_闪屏页));
            bean.setRole(remote.getString(UserUtils.SP_PARSE_USER_角色));
            bean.setMembershipExpiration(remote.getDate(SP_PARSE_USER_员到期限));
            bean.setProfilePicture(remote.getString(UserUtils.SP_PARSE_USER_头像));
            // Student id is not copied, so beans built from a Parse user leave it unset.
            bean.setId(remote.getObjectId());
        return bean;
    }


    /**
     * 写入个人信息SP
     *
     * @param user 远程用户
     */
    public static void putUserToSP(ParseUser user) {
        // Each Parse field is written under the SP key of the same name, then the session is
        // marked logged in and refresh events are posted.
        if (user != null) {
            SPStaticUtils.put(UserUtils.SP_PARSE_USER_昵称, user.getString(UserUtils.SP_PARSE_USER_昵称));
            SPStaticUtils.put(UserUtils.SP_PARSE_USER_名称_手机, user.getUsername());
            SPStaticUtils.put(SP_PARSE_USER_年龄, String.valueOf(user.getInt(UserUtils.SP_PARSE_USER_年龄)));
            SPStaticUtils.put(SP_PARSE_USER_城市, user.getString(UserUtils.SP_PARSE_USER_城市));
            SPStaticUtils.put(SP_PARSE_USER_学校, user.getString(UserUtils.SP_PARSE_USER_学校));
            Date date = user.getDate(UserUtils.SP_PARSE_USER_员到期限);
            // A missing expiration is stored as the current time, so the key always holds a
            // parseable date; a bean read back later is then not VIP because that time is no
            // longer after now.
            SPStaticUtils.put(UserUtils.SP_PARSE_USER_员到期限, TimeUtils.date2String(date != null ? date : new Date()));                    //会员到期时间
            SPStaticUtils.put(UserUtils.SP_PARSE_USER_头像, user.getString(UserUtils.SP_PARSE_USER_头像));    //头像
            SPStaticUtils.put(UserUtils.SP_PARSE_USER_性别, user.getString(UserUtils.SP_PARSE_USER_性别));    //性别
            SPStaticUtils.put(UserUtils.SP_PARSE_USER_学历_闪屏页, user.getString(UserUtils.SP_PARSE_USER_学历_闪屏页));    //学历
            SPStaticUtils.put(UserUtils.SP_PARSE_USER_角色, user.getString(UserUtils.SP_PARSE_USER_角色));    //角色
            SPStaticUtils.put(SP_PARSE_USER_用户ID, user.getObjectId());
            SPStaticUtils.put(SP_USER_会话TOKEN, user.getSessionToken());

            //登录标记，记录最后登录时间
            SPStaticUtils.put(UserUtils.SP_P_USER_最后登录, Calendar.getInstance().getTimeInMillis());//记录最后登录时间
            // The logged-in flag and last-login time are set here and, for the flag, in login; the
            // bean overload below touches neither.
            SPStaticUtils.put(SP_USER_已登录, true);
            BusUtils.post("com.solrotra.solrotra.bus.dev2.module_mvc.main.HomeFragment");//发送首页更新
            BusUtils.post("com.solrotra.solrotra.bus.dev2.module_mvc.occupation.detail.OccupationActivity");//职业详情页更新
            BusUtils.post("com.solrotra.solrotra.bus.base.user.update");//发送基础模块界面
            // Only this event carries data, the bean from parse2Bean; the other posts are bare
            // tags that tell listeners to refresh.
            BusUtils.post("com.solrotra.solrotra.bus.me.user.update", parse2Bean(user));
            BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment", null);//发送我的界面
            LogUtils.v("事件总线，发送用户= " + user.getUsername());
        }
    }

    /**
     * 写入个人信息SP
     *
     * @param user 用户Bean
     */
    public static void putUserToSP(UserBean user) {
        // Writes only the bean's fields: no logged-in flag, session token or last-login time.
        if (user != null) {
            SPStaticUtils.put(UserUtils.SP_PARSE_USER_昵称, user.getName());
            SPStaticUtils.put(UserUtils.SP_PARSE_USER_名称_手机, user.getUsername());
            SPStaticUtils.put(SP_PARSE_USER_年龄, user.getAge());
            SPStaticUtils.put(SP_PARSE_USER_城市, user.getCity());
            SPStaticUtils.put(SP_PARSE_USER_学校, user.getSchool());
            // A null expiration leaves the previously stored value in place rather than clearing
            // it.
            if (user.getMembershipExpiration() != null)
                SPStaticUtils.put(UserUtils.SP_PARSE_USER_员到期限, TimeUtils.date2String(user.getMembershipExpiration()));                    //会员到期时间
            SPStaticUtils.put(SP_PARSE_USER_性别, user.getGender());    //性别
            SPStaticUtils.put(SP_PARSE_USER_学历_闪屏页, user.getClass_level());    //学历
            SPStaticUtils.put(SP_PARSE_USER_角色, user.getRole());    //角色
            SPStaticUtils.put(UserUtils.SP_P_USER_学号, user.getStudentId());    //学号
            SPStaticUtils.put(SP_PARSE_USER_用户ID, user.getId());

            // Three of the five tags the Parse overload posts are sent here; the home and me
            // fragment tags are not.
            BusUtils.post("com.solrotra.solrotra.bus.dev2.module_mvc.occupation.detail.OccupationActivity");//职业详情页更新
            BusUtils.post("com.solrotra.solrotra.bus.base.user.update");//发送基础模块界面
            BusUtils.post("com.solrotra.solrotra.bus.me.user.update", user);
            LogUtils.v("事件总线，发送用户= " + user.getUsername());
        }
    }

    /**
     * 退出用户
     */
    public static void logout() {
        //登录标记
        SPStaticUtils.put(SP_USER_已登录, false);
        // The flag above is cleared before this block, so it stays false even if a later step
        // throws.
        try {
            // Membership expiration, avatar, student id and last-login keys are not removed, so
            // they survive logout.
            SPStaticUtils.remove(UserUtils.SP_PARSE_USER_昵称);
            SPStaticUtils.remove(UserUtils.SP_PARSE_USER_名称_手机);
            SPStaticUtils.remove(SP_PARSE_USER_年龄);
            SPStaticUtils.remove(SP_PARSE_USER_城市);
            SPStaticUtils.remove(SP_PARSE_USER_学校);
            SPStaticUtils.remove(SP_PARSE_USER_性别);    //性别
            SPStaticUtils.remove(SP_PARSE_USER_学历_闪屏页);    //学历
            SPStaticUtils.remove(SP_PARSE_USER_角色);    //角色
            SPStaticUtils.remove(SP_PARSE_USER_用户ID);
            SPStaticUtils.remove(SP_USER_会话TOKEN);
            //登录、闪屏页微信登录
            SPStaticUtils.remove(SP_USER_密码);
            SPStaticUtils.remove(SP_USER_微信登录);
            //闪屏页一键登录
            SPStaticUtils.remove(SP_USER_闪屏页_一键登录);
            SPStaticUtils.remove(SP_USER_闪屏页_一键登录);
            //退出
            ParseUser.logOut();
            // Posted after the keys are gone, so listeners get a bean with "" for removed fields
            // plus the still-stored expiration and student id.
            BusUtils.post("com.solrotra.solrotra.bus.me.user.update", getUserFromSP());
            BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment", null);//发送我的界面
            LogUtils.v("退出用户");
        } catch (Exception e) {
            // A failure is only logged; removals done before it stay done, and the later steps and
            // events are skipped.
            LogUtils.e("退出用户异常= " + e);
        }
    }

    //endregion

    //region ====================登录======================

    /**
     * 通过sessionToken，登录
     *
     * @param sessionToken 会话Token
     */
    public static void login(String sessionToken) {
        // Restores a Parse session from the token in the background; on success the user is cached
        // to SP, on failure nothing is written or reported.
        ParseUser.becomeInBackground(sessionToken, new LogInCallback() {
            @Override
            public void done(ParseUser p, ParseException e) {
                if (e == null) {
                    putUserToSP(p);
                    SPStaticUtils.put(SP_USER_已登录, true);
                    // The debug line reads both spellings of the gender and education keys side by
                    // side.
                    LogUtils.d("用户信息= " + getUser().getObjectId() + "，" + p.getObjectId() + "；"
                            + p.getString(SP_PARSE_USER_性别) + "，" + p.getString("gender") + "；"
                            + p.getString(UserUtils.SP_USER_学历) + "，" + p.getString("educationLevel")
                            + "\n" + p.toString());
                }
            }
        });
    }

    //endregion

    //region ====================远程修改用户======================

    public enum WriteType {
        /**
         * Result of checkGender, telling where a gender value was found.
         */
        REMOTE, SP, NON
    }

    /**
     * 判断是否需要填写性别信息
     *
     * @return REMOTE-远程已有性别;SP-SP已有性别;NON-远程、SP都没有
     */
    public static WriteType checkGender() {
        // The current Parse user is checked first, so a remote value wins even when SP also has
        // one; only an empty remote value falls through to SP.
        if (!TextUtils.isEmpty(getUser().getString(SP_PARSE_USER_性别))) {
            LogUtils.d("【一键登录】性别-远程已有");
            return WriteType.REMOTE;
        } else {
            LogUtils.d("【一键登录】性别-远程没有");
            if (!TextUtils.isEmpty(SPStaticUtils.getString(SP_PARSE_USER_性别, ""))) {
                LogUtils.d("【一键登录】性别-SP已有");
                return WriteType.SP;
            } else {
                LogUtils.d("【一键登录】性别-SP没有");
                LogUtils.d("【一键登录】性别-远程、SP没有");
                return WriteType.NON;
            }
        }
    }

    /**
     * 保存远程
     *
     * @param user 远程用户
     */
    public static void saveRemote(ParseUser user) {
        // Saves without waiting; the outcome is only logged, so callers cannot learn whether it
        // succeeded.
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    LogUtils.d("【一键登录】保存用户信息");
                } else {
                    LogUtils.v("【一键登录】保存用户信息失败");
                }
            }
        });
    }

    /**
     * 远程获取用户信息
     *
     * @param lifecycle 生命周期
     * @param response  返回
     */
    public static void getUserInfoByNet(RxLife lifecycle, ResponseSuccess<UserBean> response) {
        //获取用户信息
        ParseUser parseUser = UserUtils.getUser();
        // Without a current user that has an objectId no request is made and neither callback
        // fires.
        if (parseUser != null && !TextUtils.isEmpty(parseUser.getObjectId()))
            BaseRequest.netBean(lifecycle, SolrotraApi.api().getUserInfo(parseUser.getSessionToken(), parseUser.getObjectId(), parseUser.getObjectId()), new ResponseSuccess<UserBean>() {
                @Override
                public void onSuccess(int code, UserBean t) {
                    // The caller is notified before the bean is cached, and both happen only when
                    // the bean and the caller's callback are non-null.
                    if (t != null && response != null) {
                        response.onSuccess(code, t);//回调
                        // Caching goes through the bean overload, which posts its update events
                        // but leaves the login flag alone.
                        putUserToSP(t);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    // Base failure handling runs first, then the failure is forwarded to the
                    // caller if one was given.
                    super.onFailed(code, msg);
                    if (response != null) response.onFailed(code, msg);
                }
            });
    }

    //endregion

    //region ====================SP-KEY====================
    //TODO-后续优化，结合记录统一到SPUtils中

    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy.MM.dd");

    @Deprecated
    public static final String SP_GENDER = "SP_GENDER";
    @Deprecated
    public static final String SP_EDUCATION_LEVEL = "SP_EDUCATION_LEVEL";


    //------------------parse------------------

    /**
     * parse 用户信息中，用户昵称key值
     */
    public static final String SP_PARSE_USER_昵称 = "Name";
    /**
     * parse 用户信息中，用户手机号key值
     */
    public static final String SP_PARSE_USER_名称_手机 = "username";
    /**
     * parse 用户信息中，用户密码key值//TODO-后续优化，结合记录统一到SPUtils中
     */
    public static final String SP_USER_密码 = "password";
    /**
     * parse 用户信息中，用户学历key值
     */
    public static final String SP_USER_学历 = "EducationLevel";
    /**
     * parse 微信登录
     */
    public static final String SP_USER_微信登录 = "wechat";
    /**
     * 闪屏页 一键登录key值
     */
    public static final String SP_USER_闪屏页_一键登录 = "autologin";
    /**
     * parse 写入上次登录时间
     */
    public static final String SP_P_USER_最后登录 = "lastlogin";
    /**
     * parse 用户信息中，学号
     */
    public static final String SP_P_USER_学号 = "studentId";
    /**
     * parse 用户信息中，用户头像:profilePicture(String)
     */
    public static final String SP_PARSE_USER_头像 = "profilePicture";
    /**
     * parse 用户信息中，用户性别
     */
    public static final String SP_PARSE_USER_性别 = "Gender";
    /**
     * parse 用户信息中，资历
     */
    public static final String PARSE_USER_资历 = "Qualification";
    /**
     * parse 分享闪屏页中，用户性别
     */
    public static final String SP_PARSE_USER_SPLASH_性别 = "Gender_SPLASH";

    /**
     * parse 用户信息中，用户角色
     */
    public static final String SP_PARSE_USER_角色 = "role";
    /**
     * parse 用户信息中，用户角色-分享闪屏页更新
     */
    public static final String SP_PARSE_USER_SPLASH_角色 = "role_SPLASH";
    /**
     * parse 性格测试
     */
    public static final String PARSE_USER_性格测试 = "personality";
    /**
     * parse 用户信息中，用户(大学)-学历
     */
    public static final String SP_PARSE_USER_学历_闪屏页 = "class_level";
    /**
     * parse 用户信息中，用户(大学)-学历-分享闪屏页更新
     */
    public static final String SP_PARSE_USER_SPLASH_学历_闪屏页 = "class_level_SPLASH";
    /**
     * parse 用户信息中，用户年龄
     */
    public static final String SP_PARSE_USER_年龄 = "Age";
    /**
     * parse 用户信息中，用户大学
     */
    public static final String SP_PARSE_USER_学校 = "School";
    /**
     * parse 用户信息中，用户城市
     */
    public static final String SP_PARSE_USER_城市 = "City";
    /**
     * parse 用户信息中，用户会员到期时间
     */
    public static final String SP_PARSE_USER_员到期限 = "membershipExpiration";
    /**
     * parse 用户信息中，用户会话Token
     */
    public static final String SP_USER_会话TOKEN = "sessionToken";
    /**
     * parse 登录
     */
    public static final String SP_USER_已登录 = "loggedIn";
    /**
     * parse 用户信息中，用户ID
     */
    public static final String SP_PARSE_USER_用户ID = "userId";
    /**
     * parse 用户是否VIP
     */
    public static final String SP_USER_是否VIP = "isVip";


    //endregion
}
