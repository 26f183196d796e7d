/*
 * Stores two separate search-history lists, schools and occupations, as Gson JSON strings in a
 * named SharedPreferences file through SPUtils, using one lazily created shared instance. Saving a
 * null or empty list deletes that list's key. Reading returns null when nothing is stored, and
 * also when the stored text fails to parse, in which case the bad entry is removed as well.
 */
package com.solrotra.solrotra.dev2.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchHistoryUtils {

    private static final String SP_NAME = "search_history";
    /**
     * Bound once, in the constructor, to the store named SP_NAME, so both keys live in their own
     * preferences file.
     */
    private SPUtils mSPUtils;

    //key设计注意不要和其他东西冲突
    /** 学校搜索历史 */
    private static final String KEY_SEARCH_HISTORY_SCHOOL = "KEY_SEARCH_HISTORY_SCHOOL";
    /** 职业搜索历史 */
    private static final String KEY_SEARCH_HISTORY_OCCUPATION = "KEY_SEARCH_HISTORY_OCCUPATION";


    /** 搜索历史保存数量上限 */
    public static final int SAVE_MAX_COUNT = 10;

    private SearchHistoryUtils(){
        mSPUtils = SPUtils.getInstance(SP_NAME);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static SearchHistoryUtils getInstance(){
        if(instance == null){
            synchronized(SearchHistoryUtils.class){
                if(instance == null){
                    instance = new SearchHistoryUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Field initializers run as part of construction, so mGson is ready before getInstance hands
     * the object out.
     */
    private final Gson mGson = new Gson();

    /**
     * volatile makes a thread that reads a non-null reference also see the fields set up during
     * construction.
     */
    private static volatile SearchHistoryUtils instance;

    /**
     * 保存搜索院校的历史
     * 为空时清除已保存的历史
     * @param data
     */
    public void saveSchool(List<String> data) {
        if (data == null || data.isEmpty()) {
            removeSchool();
        } else {
            String json = mGson.toJson(data);
            mSPUtils.put(KEY_SEARCH_HISTORY_SCHOOL, json);
        }
    }

    public List<String> getSchool(){
        // The "" default makes a missing key take the isEmpty branch and return null.
        String his = mSPUtils.getString(KEY_SEARCH_HISTORY_SCHOOL, "");
        if (TextUtils.isEmpty(his)) {
            return null;
        } else {
            try {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a List
                // of String rather than a raw list.
                return mGson.fromJson(his, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                // Unparseable text is deleted so later reads go straight to null; control then
                // falls through to the final return null.
                removeSchool();
            }
        }
        return null;
    }

    public void removeSchool(){
        mSPUtils.remove(KEY_SEARCH_HISTORY_SCHOOL);
    }

    /**
     * 保存 搜索 职业的历史
     * 为空时清除已保存的历史
     * @param data
     */
    public void saveOccupation(List<String> data) {
        if (data == null || data.isEmpty()) {
            removeOccupation();
        } else {
            String json = mGson.toJson(data);
            mSPUtils.put(KEY_SEARCH_HISTORY_OCCUPATION, json);
        }
    }

    public List<String> getOccupation(){
        String his = mSPUtils.getString(KEY_SEARCH_HISTORY_OCCUPATION, "");
        if (TextUtils.isEmpty(his)) {
            return null;
        } else {
            try {
                return mGson.fromJson(his, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                removeOccupation();
            }
        }
        return null;
    }

    public void removeOccupation(){
        mSPUtils.remove(KEY_SEARCH_HISTORY_OCCUPATION);
    }
}
