/*
 * Caches the app's server-fed content and the user's saved items in a local SQLite database
 * through one SQLiteOpenHelper subclass. The string constants name the columns, and onCreate
 * builds twenty-three tables from them, each keyed by a UNIQUE text column rather than a declared
 * primary key. Every insert method packs its arguments into ContentValues and upserts: it tries a
 * plain insert that SQLite skips on a key clash, then updates the clashing row with the same
 * values. Read methods run a select, walk the cursor from the first row to after-last and turn
 * each row into a model object, while three methods hand back the raw Cursor instead. Delete
 * methods remove one row by id or wipe a whole table with an id-not-equal-to-sentinel filter.
 */
package com.solrotra.solrotra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Keeps no instance fields beyond what SQLiteOpenHelper holds; each method asks the helper for a
 * database handle on every call. The helper opens the file lazily and keeps it open once opened,
 * so the first read or write on a fresh install is what triggers onCreate. The methods share no
 * state with each other and can be called in any order once an instance exists.
 */
public class DbHelper extends SQLiteOpenHelper
{
    //Data Store
    public static final String DATABSE_NAME = "solrotra";

    //ARTICLE
    public static final String ARTICLE_TABLE_NAME = "Article";
    /**
     * Column that the UNIQUE clause in onCreate constrains for Article. insertArticle's fallback
     * update and getData match it through the literal "id=?" rather than through this constant, so
     * the value here and those query strings have to change together.
     */
    public static final String ARTICLE_ID = "id";
    public static final String ARTICLE_ARTICLE = "article";
    public static final String ARTICLE_BANNER = "banner";
    public static final String ARTICLE_TITLE = "title";
    /**
     * Declared with SQL type "long", which holds none of SQLite's INT, TEXT, BLOB or REAL markers
     * and so gets NUMERIC affinity. The Java long that insertArticle puts is therefore kept as an
     * integer, which is why getAllArticles can order on it numerically and rebuild a Date from it
     * through getLong.
     */
    public static final String ARTICLE_CREATED_AT = "created_at";
    public static final String ARTICLE_IMAGE = "image";
    public static final String ARTICLE_FULL_TITLE = "full_title";

    //INTERVIEW
    public static final String INTERVIEW_ID = "id";
    public static final String INTERVIEW_TITLE = "title";
    public static final String INTERVIEW_VIDEO = "video";
    public static final String INTERVIEW_DESCRIPTION = "description";
    public static final String INTERVIEW_IMAGE = "image";
    public static final String INTERVIEW_RECOMMENDATION = "recommendation";
    public static final String INTERVIEW_OCCUPATIONS = "occupations";
    /**
     * Stored as an int. getAllInterviews maps only the exact value 1 to true, so a row saved with
     * active 2 reads back as inactive, and getInterview does not copy this column at all.
     */
    public static final String INTERVIEW_ACTIVE = "active";
    /**
     * Same NUMERIC-affinity "long" type as the Article timestamp. getAllInterviews sorts newest
     * first on it and wraps it in a Date, reading it as milliseconds since the epoch, so 0 becomes
     * the epoch instant itself.
     */
    public static final String INTERVIEW_CREATED_AT = "created_at";

    //OCCUPATION
    public static final String OCCUPATION_ID = "id";
    public static final String OCCUPATION_TITLE = "title";
    public static final String OCCUPATION_DESCRIPTION = "description";
    public static final String OCCUPATION_IMAGE = "image";
    public static final String OCCUPATION_ACTIVE = "active";
    public static final String OCCUPATION_COMPENSATION = "compensation";
    /**
     * getAllOccupations hands this column to each Occupation under the key "tags", so code reading
     * an Occupation uses the plural while inserts and the table use this singular name.
     */
    public static final String OCCUPATION_TAG = "tag";
    public static final String OCCUPATION_BUSINESS = "business";
    public static final String OCCUPATION_PART_DURATION = "part_duration";
    /**
     * Declared int and filled from insertOccupation's int argument, but getAllOccupations reads it
     * with getString, so a stored 1 reaches the Occupation as the text "1" rather than a number or
     * boolean.
     */
    public static final String OCCUPATION_VERIFY_VIDEO = "verify_video";
    public static final String OCCUPATION_GOLD = "gold";
    public static final String OCCUPATION_HOLLAND_CODE1 = "holland_code1";
    public static final String OCCUPATION_HOLLAND_CODE2 = "holland_code2";
    public static final String OCCUPATION_HOLLAND_CODE_TYPE = "holland_type";
    public static final String OCCUPATION_HOLLAND_ALL_ROUND = "holland_all_round";
    public static final String OCCUPATION_BUY = "buy";
    public static final String OCCUPATION_NEXT = "next";
    public static final String OCCUPATION_INTRODUCTION = "introduction";
    public static final String OCCUPATION_RESPONSIBILITIES = "responsibilities";
    public static final String OCCUPATION_CONCENTRATED_AREAS = "concentrated_areas";
    public static final String OCCUPATION_EMERGING_AREAS = "emerging_areas";
    public static final String OCCUPATION_WORKHOURS_VALUE = "workhours_value";
    public static final String OCCUPATION_OVERTIME_VALUE = "overtime_value";
    public static final String OCCUPATION_DEVELOPMENT = "development";
    public static final String OCCUPATION_JOB_CHANGE = "job_change";
    public static final String OCCUPATION_JOB_CHANGE_LEVEL = "job_change_level";
    public static final String OCCUPATION_SALARIES = "salaries";
    public static final String OCCUPATION_KNOWLEDGE_CATEGORIES = "knowledge_categories";
    public static final String OCCUPATION_KNOWLEDGEs = "knowledges";
    public static final String OCCUPATION_CERTIFICATES = "certificates";
    public static final String OCCUPATION_RECOMMENDED_SCHOOLS = "recommended_schools";
    public static final String OCCUPATION_TIPS = "tips";
    public static final String OCCUPATION_PERSONALITIES = "personalities";
    public static final String OCCUPATION_CHARACTERISTICS = "characteristics";
    public static final String OCCUPATION_TRAILERMP4 = "trailermp4";
    public static final String OCCUPATION_TRAILER_ORIENTATION = "trailer_orientation";
    public static final String OCCUPATION_PART_1 = "part_1";
    public static final String OCCUPATION_PART_2 = "part_2";
    public static final String OCCUPATION_PART_3 = "part_3";
    public static final String OCCUPATION_PART_4 = "part_4";
    public static final String OCCUPATION_PART_5 = "part_5";
    public static final String OCCUPATION_PART_6 = "part_6";
    public static final String OCCUPATION_PART_1_DURATION = "part_1_duration";
    public static final String OCCUPATION_PART_2_DURATION = "part_2_duration";
    public static final String OCCUPATION_PART_3_DURATION = "part_3_duration";
    public static final String OCCUPATION_PART_4_DURATION = "part_4_duration";
    public static final String OCCUPATION_PART_5_DURATION = "part_5_duration";
    public static final String OCCUPATION_PART_6_DURATION = "part_6_duration";
    public static final String OCCUPATION_PHYSICAL_ABILITIES = "physical_abilities";
    public static final String OCCUPATION_TECHNOLOGY_SKILLS = "technology_skills";
    public static final String OCCUPATION_COGNITIVE_ABILITIES = "cognitive_abilities";
    public static final String OCCUPATION_COMPREHENSION_EXPRESSION = "COMPREHENSION_EXPRESSION";
    public static final String OCCUPATION_SOCIAL_SKILLS = "social_skills";
    public static final String OCCUPATION_ORGANISATION_AND_EXECUTION_SKILLS = "organisation_and_execurtion_skills";
    public static final String OCCUPATION_PROBLEM_SOLVING_SKILLS = "problem_solving_skills";
    public static final String OCCUPATION_MANAGEMENTSKILLS = "managementskils";
    public static final String OCCUPATION_WORKHOURS_TEXT = "workhours_text";
    public static final String OCCUPATION_OVERTIME_TEXT = "overtime_text";
    public static final String OCCUPATION_KEYWORDS = "keywords";
    /**
     * getAllOccupations orders on this value descending, so the occupation with the largest
     * created_at is first in the list; like the other timestamps it is read back through getLong
     * into a Date.
     */
    public static final String OCCUPATION_CREATED_AT = "created_at";

    //PROFESSION
    public static final String PROFESSION_ID = "id";
    public static final String PROFESSION_NAME = "name";
    public static final String PROFESSION_STUDY_CATEGORY = "study_category";
    public static final String PROFESSION_SUBJECT_CATEGORY = "subject_category";
   public static final String PROFESSION_CODE = "profession_code";
    public static final String PROFESSION_SUBJECT_NAME = "subject_name";
    /**
     * Declared int and written from insertProfession's int argument, yet getAllProfessions reads
     * it with getString, so a study duration of 4 is passed to the Profession as "4".
     */
    public static final String PROFESSION_STUDY_DURATION = "study_duration";
    public static final String PROFESSION_INTRODUCTION = "profession_introduction";
    public static final String PROFESSION_KEYWORDS = "keywords";
    public static final String PROFESSION_GENERAL_RATIO = "general_ratio";
    public static final String PROFESSION_GENDER_RATIO = "gender_ratio";
    public static final String PROFESSION_RECOMMENDED_EMPLOYMENT = "recommended_employment";
    public static final String PROFESSION_RECOMMENDED_SCHOOL = "recommended_school";
    public static final String PROFESSION_SUBJECT_1 = "subject_1";
    public static final String PROFESSION_SUBJECT_2 = "subject_2";
    public static final String PROFESSION_EDUCATION_LEVEL = "education_level";
    /**
     * getAllProfessions stores this column under the key "profession_type", matching the column
     * text, while FavouriteProfession keeps its own separate column named just "type".
     */
    public static final String PROFESSION_TYPE = "profession_type";
    public static final String PROFESSION_COLOR_CODE = "color_code";
    public static final String PROFESSION_IMAGE = "image";
    public static final String PROFESSION_CREATED_AT = "created_at";

    //QNA
    public static final String QNA_TABLE_NAME = "QNA";
    public static final String QNA_ID = "id";
    public static final String QNA_USER = "user";
    public static final String QNA_IMAGE = "image";
    public static final String QNA_QUESTION = "question";
    public static final String QNA_ANSWER_CHECK_OFFICIAL = "answer_check_official";
    public static final String QNA_ANSWER_NAME = "answer_name";
    public static final String QNA_ANSWER_IMAGE = "answer_image";
    public static final String QNA_ANSWER = "answer";
    public static final String QNA_OFFICIAL = "official";
    public static final String QNA_COUNT = "count";
    /**
     * Kept as text, unlike the long timestamps of Article or Interview; getAllQNA does not order
     * on it and passes it on as a String.
     */
    public static final String QNA_DATE = "date";
    public static final String QNA_KEYWORD = "keyword";
    public static final String QNA_TOP = "selectedOrTop";
    /**
     * getAllQNA returns rows in ascending order of this int, so a question with sort 0 precedes
     * one with sort 5; rows with equal sort come back in whatever order SQLite yields.
     */
    public static final String QNA_SORT = "sort";

    //QNA DETAILS
    public static final String QNA_DETAILS_ID = "id";
    /**
     * Links a QNADetails row to the id of its QNA. getAllQNADetails(String) selects on it with an
     * equality test, so a detail saved with a NULL parent_id never matches that query.
     */
    public static final String QNA_DETAILS_PARENT_ID = "parent_id";
    public static final String QNA_DETAILS_USER = "user";
    public static final String QNA_DETAILS_OFFICIAL = "official";
    public static final String QNA_DETAILS_IMAGE = "image";
    public static final String QNA_DETAILS_TIME = "time";
    public static final String QNA_DETAILS_COMMENT = "comment";

    //MY QNA
    public static final String MY_QNA_ID = "id";
    public static final String MY_QNA_QUESTION = "question";
    public static final String MY_QNA_COUNT = "count";
    public static final String MY_QNA_NEW_COUNT = "new_count";
    public static final String MY_QNA_KEYWORD = "keyword";
    public static final String MY_QNA_DATE = "date";
    public static final String MY_QNA_CHECK_QUESTION = "check_question";

    //MY COMMENT
    public static final String MY_COMMENT_ID = "id";
    public static final String MY_COMMENT_QUESTION = "question";
    public static final String MY_COMMENT_COMMENT = "comment";
    public static final String MY_COMMENT_DATE = "date";
    /**
     * Stored as plain text beside the copied question text; nothing in this class joins it back to
     * the QNA table.
     */
    public static final String MY_COMMENT_QUESTION_ID = "question_id";

    //OCCUPATION CATEGORY
    public static final String OCCUPATION_CATEGORY_ID = "id";
    public static final String OCCUPATION_CATEGORY_NAME = "name";
    /**
     * One text cell holding several occupation ids joined by commas. getOccupationCategory and
     * getOccupationCategories split it back into a list, so "3,8,12" becomes the three strings
     * "3", "8" and "12".
     */
    public static final String OCCUPATION_OCCUPATION_ID = "occupation_id";

    //OCCUPATION LIST
    public static final String OCCUPATION_LIST_ID = "id";
    /**
     * onCreate lists this column without a type, so SQLite applies no affinity to it and keeps
     * each value in the storage class it arrived with; insertOccupationList passes a String here.
     */
    public static final String OCCUPATION_LIST_OCCUPATION_TITLE = "occupation_title";
    public static final String OCCUPATION_LIST_OCCUPATION_DESCRIPTION = "occupation_description";
    public static final String OCCUPATION_LIST_OCCUPATION_IMAGE = "occupation_image";
    /**
     * Written as an int. getOccupationWholeList treats any positive value as true, so 2 reads as
     * active while 0 or -1 read as inactive, a looser rule than the exact-1 test used for
     * Interview.
     */
    public static final String OCCUPATION_LIST_OCCUPATION_ACTIVE = "occupation_active";
    public static final String OCCUPATION_LIST_OCCUPATION_VERIFY_VIDEO = "occupation_verify_video";
    public static final String OCCUPATION_LIST_OCCUPATION_PART_DURATION = "occupation_part_duration";
    public static final String OCCUPATION_LIST_OCCUPATION_COMPENSATION = "occupation_compensation";
    public static final String OCCUPATION_LIST_OCCUPATION_TAG = "occupation_tag";
    public static final String OCCUPATION_LIST_OCCUPATION_BUSINESS = "occupation_business";
    public static final String OCCUPATION_LIST_OCCUPATION_TYPE = "occupation_type";

    //FAVOURITE OCCUPATION
    public static final String FAVOURITE_OCCUPATION_ID = "id";
    public static final String FAVOURITE_OCCUPATION_TITLE = "title";
    public static final String FAVOURITE_OCCUPATION_DESCRIPTION = "description";
    public static final String FAVOURITE_OCCUPATION_IMAGE = "image";
    public static final String FAVOURITE_OCCUPATION_VERIFY_VIDEO = "verify_video";
    public static final String FAVOURITE_OCCUPATION_COMPENSATION = "compensation";
    public static final String FAVOURITE_OCCUPATION_TAG = "tag";
    public static final String FAVOURITE_OCCUPATION_BUSINESS = "business";
    public static final String FAVOURITE_OCCUPATION_TYPE = "type";
    public static final String FAVOURITE_OCCUPATION_PART_DURATION = "part_duration";
    /**
     * Ascending order key for getAllFavouriteOccupations, also handed on to each
     * FavouriteOccupation; two favourites with the same sort come back in no defined order
     * relative to each other.
     */
    public static final String FAVOURITE_OCCUPATION_SORT = "sort";

    //FAVOURITE PROFESSION
    public static final String FAVOURITE_PROFESSION_ID = "id";
    public static final String FAVOURITE_PROFESSION_NAME = "name";
    public static final String FAVOURITE_PROFESSION_STUDY_CATEGORY = "study_category";
    public static final String FAVOURITE_PROFESSION_SUBJECT_CATEGORY = "subject_category";
    public static final String FAVOURITE_PROFESSION_TYPE = "type";
    public static final String FAVOURITE_PROFESSION_SORT = "sort";

    //FAVOURITE QNA
    public static final String FAVOURITE_QNA_ID = "id";
    public static final String FAVOURITE_QNA_QUESTION = "question";
    public static final String FAVOURITE_QNA_ANSWER_COUNT = "answer_count";
    public static final String FAVOURITE_QNA_NEW_ANSWER_COUNT = "new_answer_count";
    public static final String FAVOURITE_QNA_DATE = "date";
    public static final String FAVOURITE_QNA_KEYWORD = "keyword";
    public static final String FAVOURITE_QNA_CHECK_QUESTION = "check_question";
    public static final String FAVOURITE_QNA_SORT = "sort";

    //SERVICE RECOMMENDATION
    public static final String SERVICE_RECOMMENDATION_ID = "id";
    public static final String SERVICE_RECOMMENDATION_TITLE = "title";
    public static final String SERVICE_RECOMMENDATION_IMAGE = "image";
    public static final String SERVICE_RECOMMENDATION_URL = "url";

    //PROFESSION LIST STUDY CATEGORY
    public static final String PROFESSION_LIST_STUDY_CATEGORY_ID = "id";
    /**
     * Reused as a column name in three tables, ProfessionListStudyCategory,
     * ProfessionListSubjectCategory and the profession list item table, where it records the study
     * category a subject or item belongs to.
     */
    public static final String PROFESSION_LIST_STUDY_CATEGORY = "study_category";

    //PROFESSION LIST SUBJECT CATEGORY
    public static final String PROFESSION_LIST_SUBJECT_CATEGORY_ID = "id";
    /**
     * Reused by the profession list item table, so an item row carries both the subject category
     * and the study category it sits under.
     */
    public static final String PROFESSION_LIST_SUBJECT_CATEGORY = "subject_category";

    //PROFESSION LIST ITEM
    public static final String PROFESSION_LIST_ID = "id";
    public static final String PROFESSION_LIST_NAME = "name";

    //BANNER
    public static final String BANNER_IMAGE = "image";
    public static final String BANNER_TYPE = "type";
    public static final String BANNER_URL = "url";
    public static final String BANNER_PARAM = "param";
    /**
     * getAllBanners orders by this value ascending but builds each Banner from the other four
     * columns only.
     */
    public static final String BANNER_SORT = "sort";

    //MAINPAGE QNA
    public static final String MAINPAGE_QNA_QUESTION = "question";
    /**
     * Besides MainpageQNA, this "sort" name is the order column of MainpageRecommendation,
     * MainpagePopular, MainpageLatest and MainpageProfession, in their create statements and in
     * their insert and read methods alike.
     */
    public static final String MAINPAGE_QNA_SORT = "sort";

    //MAINPAGE RECOMMENDATION
    public static final String MAINPAGE_RECOMMENDATION_ID = "id";
    public static final String MAINPAGE_RECOMMENDATION_TITLE = "title";
    public static final String MAINPAGE_RECOMMENDATION_IMAGE = "image";
    /**
     * Declared text in the main-page tables, while Occupation, OccupationList and
     * FavouriteOccupation keep verify_video as an int; the main-page insert methods take it as a
     * String to match.
     */
    public static final String MAINPAGE_RECOMMENDATION_VERIFY_VIDEO = "verify_video";

    //MAINPAGE POPULAR
    public static final String MAINPAGE_POPULAR_ID = "id";
    public static final String MAINPAGE_POPULAR_TITLE = "title";
    public static final String MAINPAGE_POPULAR_IMAGE = "image";
    public static final String MAINPAGE_POPULAR_COMPENSATION = "compensation";
    public static final String MAINPAGE_POPULAR_BUSINESS = "business";
    /**
     * Plural "tags" here, whereas the Occupation, OccupationList and FavouriteOccupation tables
     * name the same kind of data with a singular "tag" or "occupation_tag".
     */
    public static final String MAINPAGE_POPULAR_TAGS = "tags";
    public static final String MAINPAGE_POPULAR_VERIFY_VIDEO = "verify_video";

    //MAINPAGE LATEST
    public static final String MAINPAGE_LATEST_ID = "id";
    public static final String MAINPAGE_LATEST_TITLE = "title";
    public static final String MAINPAGE_LATEST_IMAGE = "image";
    public static final String MAINPAGE_LATEST_COMPENSATION = "compensation";
    public static final String MAINPAGE_LATEST_BUSINESS = "business";
    public static final String MAINPAGE_LATEST_TAGS = "tags";
    public static final String MAINPAGE_LATEST_VERIFY_VIDEO = "verify_video";

    //MAINPAGE PROFESSION
    public static final String MAINPAGE_PROFESSION_ID = "id";
    public static final String MAINPAGE_PROFESSION_NAME = "name";
    public static final String MAINPAGE_PROFESSION_STUDY_CATEGORY = "study_category";

    /**
     * Binds the helper to the database file named by DATABSE_NAME; no file is opened here, only on
     * the first call that asks for a readable or writable database.
     */
    public DbHelper(Context context)
    {
        // Version 1 with the default cursor factory. SQLiteOpenHelper runs onCreate when the file
        // is new and onUpgrade when an existing file carries an older version than this number, so
        // raising it is how a schema change reaches installed copies.
        super(context, DATABSE_NAME, null, 1);
    }

    /**
     * Runs once, inside the helper's own transaction, when the database file does not yet exist.
     * Each table gets a text key guarded by UNIQUE instead of a declared primary key, so SQLite
     * keeps its implicit rowid and the insert methods rely on the UNIQUE clash to choose between
     * inserting and updating.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // SQLite treats NULLs as distinct under UNIQUE, so several Article rows with a NULL id can
        // coexist; insertArticle with a null id therefore adds a fresh row on each call instead of
        // updating one.
        db.execSQL("create table "+ARTICLE_TABLE_NAME+" (" +
                ARTICLE_ID + " text, " +
                ARTICLE_BANNER + " text, " +
                ARTICLE_TITLE + " text, " +
                ARTICLE_ARTICLE + " text," +
                ARTICLE_CREATED_AT + " long, " +
                ARTICLE_IMAGE + " text, " +
                ARTICLE_FULL_TITLE + " text, " +
                "UNIQUE(" + ARTICLE_ID + "))");
        // Interview keeps active as an int flag and created_at as a NUMERIC-affinity timestamp;
        // the table name is written literally here and in the Interview insert, read and drop
        // code.
        db.execSQL("create table Interview (" +
                INTERVIEW_ID + " text, " +
                INTERVIEW_TITLE + " text, " +
                INTERVIEW_DESCRIPTION + " text, " +
                INTERVIEW_VIDEO + " text, " +
                INTERVIEW_IMAGE+ " text, " +
                INTERVIEW_RECOMMENDATION + " text, " +
                INTERVIEW_OCCUPATIONS + " text, " +
                INTERVIEW_ACTIVE + " int, " +
                INTERVIEW_CREATED_AT + " long, " +
                "UNIQUE(" + INTERVIEW_ID + "))");
        // some column names here are spelled differently from their constants
        db.execSQL("create table Occupation (" + OCCUPATION_ID + " text, " + OCCUPATION_TITLE + " text, " +  OCCUPATION_DESCRIPTION + " text, " + OCCUPATION_IMAGE + " text, " + OCCUPATION_ACTIVE + " int, " + OCCUPATION_COMPENSATION + " text," + OCCUPATION_TAG + " text, " +
                OCCUPATION_BUSINESS + " text, " + OCCUPATION_PART_DURATION + " text, " + OCCUPATION_VERIFY_VIDEO + " int, " + OCCUPATION_GOLD + " int, " + OCCUPATION_HOLLAND_CODE1 + " text, " + OCCUPATION_HOLLAND_CODE2 + " text, " + OCCUPATION_HOLLAND_CODE_TYPE + " text, " +
                OCCUPATION_HOLLAND_ALL_ROUND + " text, " + OCCUPATION_BUY + " int, " + OCCUPATION_NEXT + " text, " + OCCUPATION_INTRODUCTION + " text, " + OCCUPATION_RESPONSIBILITIES + " text, " + OCCUPATION_CONCENTRATED_AREAS + " text, " + OCCUPATION_EMERGING_AREAS + " text, " +
                OCCUPATION_WORKHOURS_VALUE + " int, " + OCCUPATION_OVERTIME_VALUE + " int, " + OCCUPATION_DEVELOPMENT + " text, " + OCCUPATION_JOB_CHANGE + " text, " + OCCUPATION_JOB_CHANGE_LEVEL + " int, " + OCCUPATION_SALARIES + " text, " + OCCUPATION_KNOWLEDGE_CATEGORIES + " text, " +
                OCCUPATION_KNOWLEDGEs + " text, " + OCCUPATION_CERTIFICATES + " text, " + OCCUPATION_RECOMMENDED_SCHOOLS + " text, " + OCCUPATION_TIPS + " text, " + OCCUPATION_PERSONALITIES + " text, " +
                OCCUPATION_CHARACTERISTICS + " text, " + OCCUPATION_TRAILERMP4 + " text, " + OCCUPATION_TRAILER_ORIENTATION + " text, " + OCCUPATION_PART_1 + " text, " + OCCUPATION_PART_2 + " text, " + OCCUPATION_PART_3 + " text, " +
                OCCUPATION_PART_4 + " text, " + OCCUPATION_PART_5 + " text, " + OCCUPATION_PART_6 + " text, " + OCCUPATION_PART_1_DURATION + " text, " + OCCUPATION_PART_2_DURATION + " text, " + OCCUPATION_PART_3_DURATION + " text, " +
                OCCUPATION_PART_4_DURATION + " text, " + OCCUPATION_PART_5_DURATION + " text, " + OCCUPATION_PART_6_DURATION + " text, " + OCCUPATION_PHYSICAL_ABILITIES + " text, " + OCCUPATION_TECHNOLOGY_SKILLS + " text, " +
                OCCUPATION_COGNITIVE_ABILITIES + " text, comprehension_expression text, " + OCCUPATION_SOCIAL_SKILLS + " text, organisation_and_execution_skills text, " +
                OCCUPATION_PROBLEM_SOLVING_SKILLS + " text, managementskills text, " + OCCUPATION_WORKHOURS_TEXT + " text, " + OCCUPATION_OVERTIME_TEXT + " text, " + OCCUPATION_KEYWORDS + " text, " +OCCUPATION_CREATED_AT + " long, " +
                "UNIQUE(" + OCCUPATION_ID + "))");
        // Profession columns follow its constants one to one; study_duration is its only int
        // column and created_at its only timestamp, the column that getAllProfessions orders on.
        db.execSQL("create table Profession ("
                + PROFESSION_ID + " text, "
                + PROFESSION_NAME + " text, "
                + PROFESSION_STUDY_CATEGORY + " text, "
                + PROFESSION_SUBJECT_CATEGORY + " text, "
                + PROFESSION_CODE + " text, "
                + PROFESSION_SUBJECT_NAME + " text, "
                + PROFESSION_STUDY_DURATION + " int, "
                + PROFESSION_INTRODUCTION + " text, "
                + PROFESSION_KEYWORDS + " text, "
                + PROFESSION_GENERAL_RATIO + " text, "
                + PROFESSION_GENDER_RATIO +  " text,"

                + PROFESSION_RECOMMENDED_EMPLOYMENT + " text, "
                + PROFESSION_RECOMMENDED_SCHOOL + " text, "
                + PROFESSION_SUBJECT_1 + " text, "
                + PROFESSION_SUBJECT_2 + " text, "
                + PROFESSION_EDUCATION_LEVEL + " text, "
                + PROFESSION_TYPE + " text, "
                + PROFESSION_COLOR_CODE + " text, "
                + PROFESSION_IMAGE + " text, "
                + PROFESSION_CREATED_AT + " long, "
                + "UNIQUE(" + PROFESSION_ID + "))");

        // QNA gets two int flags, answer_check_official and official, an int count and the int
        // sort that getAllQNA orders on; its date column is text.
        db.execSQL("create table "+QNA_TABLE_NAME+" ("
                + QNA_ID + " text, "
                + QNA_USER + " text, "
                + QNA_IMAGE + " text, "
                + QNA_QUESTION + " text, "
                + QNA_ANSWER_CHECK_OFFICIAL + " int, "
                + QNA_ANSWER_NAME + " text, "
                + QNA_ANSWER_IMAGE + " text, "
                + QNA_ANSWER + " text, "
                + QNA_OFFICIAL + " int, "
                + QNA_COUNT + " int, "
                + QNA_DATE + " text, "
                + QNA_KEYWORD + " text, "
                + QNA_SORT + " int, "
                + "UNIQUE(" + QNA_ID + "))");
        // QNADetails rows point at their question through parent_id, which carries no constraint,
        // so a detail can be stored before, or without, its parent QNA row.
        db.execSQL("create table QNADetails (" + QNA_DETAILS_ID + " text, " + QNA_DETAILS_PARENT_ID + " text, " + QNA_DETAILS_USER + " text, " + QNA_DETAILS_OFFICIAL + " int, " + QNA_DETAILS_IMAGE + " text, " + QNA_DETAILS_TIME + " text, " + QNA_DETAILS_COMMENT + " text, " + "UNIQUE(" + QNA_DETAILS_ID + "))");
        // MyQNA keeps count, new_count and check_question as ints, all handed unchanged to MyQNA
        // by getAllMyQNAs.
        db.execSQL("create table MyQNA (" + MY_QNA_ID + " text, " + MY_QNA_QUESTION + " text, " + MY_QNA_COUNT + " int, " + MY_QNA_NEW_COUNT + " int, " + MY_QNA_KEYWORD + " text, " + MY_QNA_DATE + " text, " + MY_QNA_CHECK_QUESTION + " int, " + "UNIQUE(" + MY_QNA_ID + "))");
        // MyComment stores the question text next to question_id, so a comment can be listed
        // without reading the QNA table.
        db.execSQL("create table MyComment (" + MY_COMMENT_ID + " text, " + MY_COMMENT_QUESTION + " text, " + MY_COMMENT_COMMENT + " text, " + MY_COMMENT_DATE + " text, " + MY_COMMENT_QUESTION_ID + " text, "+ "UNIQUE(" + MY_COMMENT_ID + "))");
        // OccupationCategory keeps its member occupations as one comma-separated text value in
        // occupation_id rather than in a separate join table.
        db.execSQL("create table OccupationCategory (" + OCCUPATION_CATEGORY_ID + " text, " + OCCUPATION_CATEGORY_NAME + " text, " + OCCUPATION_OCCUPATION_ID + " text, "+ "UNIQUE(" + OCCUPATION_CATEGORY_ID + "))");
        // OccupationList's active and verify_video columns are int flags that
        // getOccupationWholeList turns into booleans with a greater-than-zero test.
        db.execSQL("create table OccupationList (" + OCCUPATION_LIST_ID + " text, " + OCCUPATION_LIST_OCCUPATION_TITLE + ", " + OCCUPATION_LIST_OCCUPATION_DESCRIPTION + " text, " + OCCUPATION_LIST_OCCUPATION_IMAGE + " text, " + OCCUPATION_LIST_OCCUPATION_ACTIVE + " int, " + OCCUPATION_LIST_OCCUPATION_VERIFY_VIDEO + " int, " + OCCUPATION_LIST_OCCUPATION_PART_DURATION + " text, " + OCCUPATION_LIST_OCCUPATION_COMPENSATION + " text, " + OCCUPATION_LIST_OCCUPATION_TAG + " text, " +  OCCUPATION_LIST_OCCUPATION_BUSINESS + " text, " + OCCUPATION_LIST_OCCUPATION_TYPE + " text, " + "UNIQUE(" + OCCUPATION_LIST_ID + "))");
        // FavouriteOccupation adds a literal "pos" int column that has no constant, beside the
        // sort column; verify_video holds 1 or 0 converted from the boolean given to
        // insertFavouriteOccupation.
        db.execSQL("create table FavouriteOccupation (" + FAVOURITE_OCCUPATION_ID + " text, " + FAVOURITE_OCCUPATION_TITLE + " text, " + FAVOURITE_OCCUPATION_DESCRIPTION + " text, " + FAVOURITE_OCCUPATION_IMAGE + " text, " + FAVOURITE_OCCUPATION_VERIFY_VIDEO + " int, " + FAVOURITE_OCCUPATION_PART_DURATION + " text, " + FAVOURITE_OCCUPATION_COMPENSATION + " text, " + FAVOURITE_OCCUPATION_TAG + " text, " + FAVOURITE_OCCUPATION_BUSINESS + " text, " + FAVOURITE_OCCUPATION_TYPE + " text, " + "pos int, " + FAVOURITE_OCCUPATION_SORT + " int, " + "UNIQUE(" + FAVOURITE_OCCUPATION_ID + "))");
        // FavouriteProfession pairs a literal pos column with the sort column that orders
        // getAllFavouriteProfession.
        db.execSQL("create table FavouriteProfession (" + FAVOURITE_PROFESSION_ID + " text, " + FAVOURITE_PROFESSION_NAME + " text, " + FAVOURITE_PROFESSION_STUDY_CATEGORY + " text, " + FAVOURITE_PROFESSION_SUBJECT_CATEGORY + " text, " + FAVOURITE_PROFESSION_TYPE + " text, " + "pos int, " + FAVOURITE_PROFESSION_SORT + " int, " + "UNIQUE(" + FAVOURITE_PROFESSION_ID + "))");
        // FavouriteQNA declares date as text although insertFavouriteQNA puts a long; TEXT
        // affinity stores the number as its decimal text, and getLong in getAllFavouriteQNA
        // converts it back to the same value.
        db.execSQL("create table FavouriteQNA (" + FAVOURITE_QNA_ID + " text, " + FAVOURITE_QNA_QUESTION + " text, " + FAVOURITE_QNA_ANSWER_COUNT + " int, " + FAVOURITE_QNA_NEW_ANSWER_COUNT + " int, " + FAVOURITE_QNA_DATE + " text, "  + FAVOURITE_QNA_KEYWORD + " text, " + FAVOURITE_QNA_CHECK_QUESTION + " int, " + FAVOURITE_QNA_SORT + " int, " + "UNIQUE(" + FAVOURITE_QNA_ID + "))");
        // ServiceRecommendation is a flat id, title, image and url table, read back without any
        // ordering.
        db.execSQL("create table ServiceRecommendation (" + SERVICE_RECOMMENDATION_ID + " text, " + SERVICE_RECOMMENDATION_TITLE + " text, " + SERVICE_RECOMMENDATION_IMAGE + " text, " + SERVICE_RECOMMENDATION_URL + " text, "+ "UNIQUE(" + SERVICE_RECOMMENDATION_ID + "))");
        // Study categories keyed by id; deleteProfessionListStudyCategory removes all rows except
        // the one whose id is "1".
        db.execSQL("create table ProfessionListStudyCategory (" + PROFESSION_LIST_STUDY_CATEGORY_ID + " text, " + PROFESSION_LIST_STUDY_CATEGORY + " text, "+ "UNIQUE(" + PROFESSION_LIST_STUDY_CATEGORY_ID + "))");
        // Subject categories carry the study_category they belong to, under the same column name
        // the study-category table uses.
        db.execSQL("create table ProfessionListSubjectCategory (" + PROFESSION_LIST_SUBJECT_CATEGORY_ID + " text, " + PROFESSION_LIST_SUBJECT_CATEGORY + " text, " + PROFESSION_LIST_STUDY_CATEGORY + " text, "+ "UNIQUE(" + PROFESSION_LIST_SUBJECT_CATEGORY_ID + "))");
        // Created as ProfessionlistItem with a lower-case l, while the insert, read and drop code
        // say ProfessionListItem; SQLite compares table names without regard to letter case, so
        // they all reach this table.
        db.execSQL("create table ProfessionlistItem (" + PROFESSION_LIST_ID + " text, " + PROFESSION_LIST_NAME + " text, " + PROFESSION_LIST_SUBJECT_CATEGORY + " text, " + PROFESSION_LIST_STUDY_CATEGORY + " text, "+ "UNIQUE(" + PROFESSION_LIST_ID + "))");
        // Banner is keyed by image alone and has no id column, which is why its upsert differs
        // from the others.
        db.execSQL("create table Banner (" + BANNER_IMAGE + " text, " + BANNER_TYPE + " text, " + BANNER_URL + " text, " + BANNER_PARAM + " text, " + BANNER_SORT + " int, "+ "UNIQUE(" + BANNER_IMAGE + "))");
        // MainpageQNA holds only the question text, which is its unique key, and that question's
        // sort position.
        db.execSQL("create table MainpageQNA (" + MAINPAGE_QNA_QUESTION + " text, " + MAINPAGE_QNA_SORT + " int, "+ "UNIQUE(" + MAINPAGE_QNA_QUESTION + "))");
        // MainpageRecommendation stores verify_video as text and orders by the shared sort column
        // named through MAINPAGE_QNA_SORT.
        db.execSQL("create table MainpageRecommendation (" + MAINPAGE_RECOMMENDATION_ID + " text, " + MAINPAGE_RECOMMENDATION_TITLE + " text, " + MAINPAGE_RECOMMENDATION_IMAGE + " text, " + MAINPAGE_QNA_SORT + " int, " + MAINPAGE_RECOMMENDATION_VERIFY_VIDEO + " text, "+ "UNIQUE(" + MAINPAGE_RECOMMENDATION_ID + "))");
        // MainpagePopular has the same column layout as MainpageLatest: text business,
        // compensation, tags and verify_video, plus the shared int sort.
        db.execSQL("create table MainpagePopular (" + MAINPAGE_POPULAR_ID + " text, " + MAINPAGE_POPULAR_TITLE + " text, " + MAINPAGE_POPULAR_IMAGE + " text, " + MAINPAGE_POPULAR_BUSINESS + " text, " + MAINPAGE_POPULAR_COMPENSATION + " text, " + MAINPAGE_POPULAR_TAGS + " text, " + MAINPAGE_POPULAR_VERIFY_VIDEO + " text, " + MAINPAGE_QNA_SORT + " int, "+ "UNIQUE(" + MAINPAGE_POPULAR_ID + "))");
        // Same layout as MainpagePopular; the two tables are filled and read by twin methods that
        // differ only in table name.
        db.execSQL("create table MainpageLatest (" + MAINPAGE_LATEST_ID + " text, " + MAINPAGE_LATEST_TITLE + " text, " + MAINPAGE_LATEST_IMAGE + " text, " + MAINPAGE_LATEST_BUSINESS + " text, " + MAINPAGE_LATEST_COMPENSATION + " text, " + MAINPAGE_LATEST_TAGS + " text, " + MAINPAGE_LATEST_VERIFY_VIDEO + " text, " + MAINPAGE_QNA_SORT + " int, "+ "UNIQUE(" + MAINPAGE_LATEST_ID + "))");
        // MainpageProfession keeps just id, name, study_category and the shared sort column.
        db.execSQL("create table MainpageProfession (" + MAINPAGE_PROFESSION_ID + " text, " + MAINPAGE_PROFESSION_NAME + " text, " + MAINPAGE_PROFESSION_STUDY_CATEGORY + " text, " + MAINPAGE_QNA_SORT + " int, "+ "UNIQUE(" + MAINPAGE_PROFESSION_ID + "))");
    }

    /**
     * Runs when the stored version is below the constructor's version number; it drops the tables
     * by name, and "if exists" keeps a table that was never created from raising an error and
     * aborting the upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Article is named literally here rather than through ARTICLE_TABLE_NAME, so renaming that
        // constant also means editing this line.
        db.execSQL("drop table if exists Article");
        db.execSQL("drop table if exists Interview");
        db.execSQL("drop table if exists Occupation");
        db.execSQL("drop table if exists Profession");
        db.execSQL("drop table if exists QNA");
        db.execSQL("drop table if exists QNADetails");
        db.execSQL("drop table if exists MyQNA");
        db.execSQL("drop table if exists MyComment");
        db.execSQL("drop table if exists OccupationCategory");
        db.execSQL("drop table if exists OccupationList");
        db.execSQL("drop table if exists FavouriteOccupation");
        db.execSQL("drop table if exists FavouriteProfession");
        db.execSQL("drop table if exists FavouriteQNA");
        db.execSQL("drop table if exists ServiceRecommendation");
        db.execSQL("drop table if exists ProfessionListSubjectCategory");
        db.execSQL("drop table if exists ProfessionListStudyCategory");
        db.execSQL("drop table if exists ProfessionListItem");
        db.execSQL("drop table if exists Banner");
        db.execSQL("drop table if exists MainpageQNA");
        db.execSQL("drop table if exists MainpageRecommendation");
        db.execSQL("drop table if exists MainpagePopular");
        db.execSQL("drop table if exists MainpageLatest");
        db.execSQL("drop table if exists MainpageProfession");
    }

    /**
     * Upserts one Article by id. It tries a plain insert first and, when UNIQUE(id) rejects it,
     * writes all seven columns over the existing row, so calling it twice with id "42" leaves one
     * row holding the second call's values.
     */
    public boolean insertArticle (String article_id, String banner, String title, String article, long createdAt, String image, String full_title)
    {
        // The writable handle is obtained on each call; the helper hands back the one it already
        // holds, and on a fresh install this is the point where onCreate runs.
        SQLiteDatabase db = this.getWritableDatabase();
        // Keys are column names, and each put replaces any earlier value under that key; a null
        // String is stored as SQL NULL.
        ContentValues contentValues = new ContentValues();
        contentValues.put(ARTICLE_ID, article_id);
        contentValues.put(ARTICLE_BANNER, banner);
        contentValues.put(ARTICLE_TITLE, title);
        contentValues.put(ARTICLE_ARTICLE, article);
        contentValues.put(ARTICLE_CREATED_AT, createdAt);
        contentValues.put(ARTICLE_IMAGE, image);
        contentValues.put(ARTICLE_FULL_TITLE, full_title);

        // With CONFLICT_IGNORE, SQLite skips a row that would break UNIQUE(id) and the call
        // returns -1 instead of the new rowid, which is what the test below looks for.
        long t = db.insertWithOnConflict(ARTICLE_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        // A -1 result is taken as an id clash, so the same values are written over the existing
        // row matched by "id=?"; the number of rows the update changed is not checked.
        if((int)t == -1)
            db.update(ARTICLE_TABLE_NAME, contentValues, "id=?", new String[] {article_id});
        // Returns true on both the insert and the update path, so the result cannot tell a caller
        // which of the two happened.
        return true;
    }

    /**
     * Upserts an Interview the same way as insertArticle, writing all nine columns; active is read
     * back as true only when it equals 1, and createdAt is turned into a Date as milliseconds.
     */
    public boolean insertInterview (String id, String title, String description, String video, String image, String recommendation, String occupations, int active, long createdAt)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(INTERVIEW_ID, id);
        contentValues.put(INTERVIEW_TITLE, title);
        contentValues.put(INTERVIEW_DESCRIPTION, description);
        contentValues.put(INTERVIEW_VIDEO, video);
        contentValues.put(INTERVIEW_IMAGE, image);
        contentValues.put(INTERVIEW_RECOMMENDATION, recommendation);
        contentValues.put(INTERVIEW_OCCUPATIONS, occupations);
        contentValues.put(INTERVIEW_ACTIVE, active);
        contentValues.put(INTERVIEW_CREATED_AT, createdAt);

        long t = db.insertWithOnConflict("Interview", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("Interview", contentValues, "id=?", new String[] {id});
        return true;
    }


    /**
     * Upserts a full Occupation row from 60 positional arguments given in the same order as the
     * Occupation columns in onCreate. Almost all are Strings, so swapping two neighbouring String
     * arguments still compiles and stores each value in the other's column.
     */
    public boolean insertOccupation (String id, String title, String description, String image, int active, String compensation,String tag, String business, String part_duration, int verify_video, int gold, String holland_code1, String holland_code2, String holland_code_type, String holland_all_round, int buy, String next, String introduction,
                                     String responsibilities, String concentrated_areas, String emerging_areas, int workhours_value, int overtime_value, String development, String job_change, int job_change_level, String salaries, String knowledge_categories,String knowledges, String certificates, String recommended_schools, String tips, String personalities, String characteristics,
                                     String trailermp4, String trailer_orientation, String part_1, String part_2, String part_3, String part_4, String part_5, String part_6, String part_1_duration, String part_2_duration, String part_3_duration, String part_4_duration, String part_5_duration, String part_6_duration, String physical_abilities,
                                     String technology_skills, String cognitive_abilities, String comprehension_expression, String social_skills, String organisation_and_execurtion_skills, String problem_solving_skills, String managementskils, String workhours_text, String overtime_text, String keywords,
                                     long createdAt) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(OCCUPATION_ID, id);
        contentValues.put(OCCUPATION_TITLE, title);
        contentValues.put(OCCUPATION_DESCRIPTION, description);
        contentValues.put(OCCUPATION_IMAGE, image);
        contentValues.put(OCCUPATION_ACTIVE, active);
        contentValues.put(OCCUPATION_COMPENSATION, compensation);
        contentValues.put(OCCUPATION_TAG, tag);
        contentValues.put(OCCUPATION_BUSINESS, business);
        contentValues.put(OCCUPATION_PART_DURATION, part_duration);
        contentValues.put(OCCUPATION_VERIFY_VIDEO, verify_video);
        contentValues.put(OCCUPATION_GOLD, gold);
        contentValues.put(OCCUPATION_HOLLAND_CODE1, holland_code1);
        contentValues.put(OCCUPATION_HOLLAND_CODE2, holland_code2);
        contentValues.put(OCCUPATION_HOLLAND_CODE_TYPE, holland_code_type);
        contentValues.put(OCCUPATION_HOLLAND_ALL_ROUND, holland_all_round);
        contentValues.put(OCCUPATION_BUY, buy);
        contentValues.put(OCCUPATION_NEXT, next);
        contentValues.put(OCCUPATION_INTRODUCTION, introduction);
        contentValues.put(OCCUPATION_RESPONSIBILITIES, responsibilities);
        contentValues.put(OCCUPATION_CONCENTRATED_AREAS, concentrated_areas);
        contentValues.put(OCCUPATION_EMERGING_AREAS, emerging_areas);
        contentValues.put(OCCUPATION_WORKHOURS_VALUE, workhours_value);
        contentValues.put(OCCUPATION_OVERTIME_VALUE, overtime_value);
        contentValues.put(OCCUPATION_DEVELOPMENT, development);
        contentValues.put(OCCUPATION_JOB_CHANGE, job_change);
        contentValues.put(OCCUPATION_JOB_CHANGE_LEVEL, job_change_level);
        contentValues.put(OCCUPATION_SALARIES, salaries);
        contentValues.put(OCCUPATION_KNOWLEDGE_CATEGORIES, knowledge_categories);
        contentValues.put(OCCUPATION_KNOWLEDGEs, knowledges);
        contentValues.put(OCCUPATION_CERTIFICATES, certificates);
        contentValues.put(OCCUPATION_RECOMMENDED_SCHOOLS, recommended_schools);
        contentValues.put(OCCUPATION_TIPS, tips);
        contentValues.put(OCCUPATION_PERSONALITIES, personalities);
        contentValues.put(OCCUPATION_CHARACTERISTICS, characteristics);
        contentValues.put(OCCUPATION_TRAILERMP4, trailermp4);
        contentValues.put(OCCUPATION_TRAILER_ORIENTATION, trailer_orientation);
        contentValues.put(OCCUPATION_PART_1, part_1);
        contentValues.put(OCCUPATION_PART_2, part_2);
        contentValues.put(OCCUPATION_PART_3, part_3);
        contentValues.put(OCCUPATION_PART_4, part_4);
        contentValues.put(OCCUPATION_PART_5, part_5);
        contentValues.put(OCCUPATION_PART_6, part_6);
        contentValues.put(OCCUPATION_PART_1_DURATION, part_1_duration);
        contentValues.put(OCCUPATION_PART_2_DURATION, part_2_duration);
        contentValues.put(OCCUPATION_PART_3_DURATION, part_3_duration);
        contentValues.put(OCCUPATION_PART_4_DURATION, part_4_duration);
        contentValues.put(OCCUPATION_PART_5_DURATION, part_5_duration);
        contentValues.put(OCCUPATION_PART_6_DURATION, part_6_duration);
        contentValues.put(OCCUPATION_PHYSICAL_ABILITIES, physical_abilities);
        contentValues.put(OCCUPATION_TECHNOLOGY_SKILLS, technology_skills);
        contentValues.put(OCCUPATION_COGNITIVE_ABILITIES, cognitive_abilities);
        // This literal key and the two below must equal the column names written out in onCreate's
        // Occupation statement; ContentValues keys become column names in the generated SQL, so a
        // key naming no column makes SQLite reject the whole insert.
        contentValues.put("comprehension_expression", comprehension_expression);
        contentValues.put(OCCUPATION_SOCIAL_SKILLS, social_skills);
        contentValues.put("organisation_and_execution_skills", organisation_and_execurtion_skills);
        contentValues.put(OCCUPATION_PROBLEM_SOLVING_SKILLS, problem_solving_skills);
        contentValues.put("managementskills", managementskils);
        contentValues.put(OCCUPATION_WORKHOURS_TEXT, workhours_text);
        contentValues.put(OCCUPATION_OVERTIME_TEXT, overtime_text);
        contentValues.put(OCCUPATION_KEYWORDS, keywords);
        contentValues.put(OCCUPATION_CREATED_AT, createdAt);

        long t = db.insertWithOnConflict("Occupation", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        // On an id clash the update rewrites all 60 columns, so refreshing one occupation still
        // needs every field passed, or stored values are overwritten with whatever was given,
        // nulls included.
        if((int)t == -1)
            db.update("Occupation", contentValues, "id=?", new String[] {id});
        return true;
    }

    /**
     * Upserts a Profession by id from twenty positional values. The puts below are not in
     * onCreate's column order, which does not matter because ContentValues matches values to
     * columns by name.
     */
    public boolean insertProfession (String id,
                                      String name,
                                      String study_category,
                                      String subject_category,
                                      String profession_code,
                                      String subject_name,
                                      int study_duration,
                                      String profession_introduction,
                                      String keywords,
                                      String general_ratio,
                                      String gender_ratio,
                                      String recommended_employment,
                                      String recommended_school,
                                      String subject_1,
                                      String subject_2,
                                      String education_level,
                                      String type,
                                      String color_code,
                                      String image,
                                      long createdAt )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROFESSION_ID, id);
        contentValues.put(PROFESSION_NAME, name);
        contentValues.put(PROFESSION_STUDY_CATEGORY, study_category);
        contentValues.put(PROFESSION_SUBJECT_CATEGORY, subject_category);
        contentValues.put(PROFESSION_CODE, profession_code);
        contentValues.put(PROFESSION_SUBJECT_NAME, subject_name);
        contentValues.put(PROFESSION_STUDY_DURATION, study_duration);
        contentValues.put(PROFESSION_INTRODUCTION, profession_introduction);
        contentValues.put(PROFESSION_KEYWORDS, keywords);
        contentValues.put(PROFESSION_GENERAL_RATIO, general_ratio);
        contentValues.put(PROFESSION_GENDER_RATIO, gender_ratio);
        contentValues.put(PROFESSION_SUBJECT_1, subject_1);
        contentValues.put(PROFESSION_SUBJECT_2, subject_2);
        contentValues.put(PROFESSION_RECOMMENDED_EMPLOYMENT, recommended_employment);
        contentValues.put(PROFESSION_RECOMMENDED_SCHOOL, recommended_school);
        contentValues.put(PROFESSION_EDUCATION_LEVEL, education_level);
        contentValues.put(PROFESSION_TYPE, type);
        contentValues.put(PROFESSION_COLOR_CODE, color_code);
        contentValues.put(PROFESSION_IMAGE, image);
        contentValues.put(PROFESSION_CREATED_AT, createdAt);

        long t = db.insertWithOnConflict("Profession", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("Profession", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a QNA row by id; sort fixes where the question appears in getAllQNA, which orders
     * ascending, and the int flags official and answer_check_official are stored exactly as given.
     */
    public boolean insertQNA (String id,
                                    String user,
                                    String image,
                                    String question,
                                    int answer_check_official,
                                    String answer_name,
                                    String answer_image,
                                    String answer,
                                    int official,
                                    int count,
                                    String date,
                                    String keyword,
                                    int sort,
                                    int top )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(QNA_ID, id);
        contentValues.put(QNA_USER, user);
        contentValues.put(QNA_IMAGE, image);
        contentValues.put(QNA_QUESTION, question);
        contentValues.put(QNA_ANSWER_CHECK_OFFICIAL, answer_check_official);
        contentValues.put(QNA_ANSWER_NAME, answer_name);
        contentValues.put(QNA_ANSWER_IMAGE, answer_image);
        contentValues.put(QNA_ANSWER, answer);
        contentValues.put(QNA_OFFICIAL, official);
        contentValues.put(QNA_COUNT, count);
        contentValues.put(QNA_DATE, date);
        contentValues.put(QNA_KEYWORD, keyword);
        contentValues.put(QNA_SORT, sort);

        long t = db.insertWithOnConflict(QNA_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update(QNA_TABLE_NAME, contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts one reply row by its own id. parent_id is what getAllQNADetails(String) filters on,
     * so it must hold the parent question's id exactly as stored there, since text equality is
     * case- and space-sensitive.
     */
    public boolean insertQNADetails (String id, String parent_id, String user, int official, String image, String time, String comment)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(QNA_DETAILS_ID, id);
        contentValues.put(QNA_DETAILS_PARENT_ID, parent_id);
        contentValues.put(QNA_DETAILS_USER, user);
        contentValues.put(QNA_DETAILS_OFFICIAL, official);
        contentValues.put(QNA_DETAILS_IMAGE, image);
        contentValues.put(QNA_DETAILS_TIME, time);
        contentValues.put(QNA_DETAILS_COMMENT, comment);

        long t = db.insertWithOnConflict("QNADetails", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("QNADetails", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a MyQNA row by id, storing count, new_count and check_question as given;
     * getAllMyQNAs returns these rows without any ordering.
     */
    public boolean insertMyQNA (String id, String question, int count, int new_count, String keyword, String date, int check_question)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MY_QNA_ID, id);
        contentValues.put(MY_QNA_QUESTION, question);
        contentValues.put(MY_QNA_COUNT, count);
        contentValues.put(MY_QNA_NEW_COUNT, new_count);
        contentValues.put(MY_QNA_KEYWORD, keyword);
        contentValues.put(MY_QNA_DATE, date);
        contentValues.put(MY_QNA_CHECK_QUESTION, check_question);

        long t = db.insertWithOnConflict("MyQNA", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("MyQNA", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a MyComment row by id, keeping the question text and question_id alongside the
     * comment and its date text.
     */
    public boolean insertMyComment (String id, String question, String comment, String date, String question_id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MY_COMMENT_ID, id);
        contentValues.put(MY_COMMENT_QUESTION, question);
        contentValues.put(MY_COMMENT_COMMENT, comment);
        contentValues.put(MY_COMMENT_DATE, date);
        contentValues.put(MY_COMMENT_QUESTION_ID, question_id);

        long t = db.insertWithOnConflict("MyComment", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("MyComment", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a category by id. occupation_id should already be the comma-joined list, such as
     * "4,9", because the readers split on commas without trimming, so "4, 9" would yield "4" and "
     * 9" with a leading space.
     */
    public boolean insertOccupationCategory (String id, String name, String occupation_id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(OCCUPATION_CATEGORY_ID, id);
        contentValues.put(OCCUPATION_CATEGORY_NAME, name);
        contentValues.put(OCCUPATION_OCCUPATION_ID, occupation_id);

        long t = db.insertWithOnConflict("OccupationCategory", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("OccupationCategory", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts an OccupationList row by id from eleven positional values; active and verifyVideo
     * are stored as ints, and on read any value above zero becomes true.
     */
    public boolean insertOccupationList (String id, String title, String description, String image, int active, int verifyVideo, String partDuration, String compensation,
                                         String tag, String business, String type)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(OCCUPATION_LIST_ID, id);
        contentValues.put(OCCUPATION_LIST_OCCUPATION_TITLE, title);
        contentValues.put(OCCUPATION_LIST_OCCUPATION_DESCRIPTION, description);
        contentValues.put(OCCUPATION_LIST_OCCUPATION_IMAGE, image);
        contentValues.put(OCCUPATION_LIST_OCCUPATION_ACTIVE, active);
        contentValues.put(OCCUPATION_LIST_OCCUPATION_VERIFY_VIDEO, verifyVideo);
        contentValues.put(OCCUPATION_LIST_OCCUPATION_PART_DURATION, partDuration);
        contentValues.put(OCCUPATION_LIST_OCCUPATION_COMPENSATION, compensation);
        contentValues.put(OCCUPATION_LIST_OCCUPATION_TAG, tag);
        contentValues.put(OCCUPATION_LIST_OCCUPATION_BUSINESS, business);
        contentValues.put(OCCUPATION_LIST_OCCUPATION_TYPE, type);

        long t = db.insertWithOnConflict("OccupationList", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("OccupationList", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a favourite occupation by id. Unlike insertOccupationList it takes verifyVideo as a
     * boolean and converts it, and it also records pos and sort, the latter ordering
     * getAllFavouriteOccupations.
     */
    public boolean insertFavouriteOccupation (String id, String title, String description, String image, boolean verifyVideo, String partDuration, String compensation,
                                         String tag, String business, String type, int sort, int pos)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FAVOURITE_OCCUPATION_ID, id);
        contentValues.put(FAVOURITE_OCCUPATION_TITLE, title);
        contentValues.put(FAVOURITE_OCCUPATION_DESCRIPTION, description);
        contentValues.put(FAVOURITE_OCCUPATION_IMAGE, image);
        // SQLite has no boolean type, so the flag is written as 1 or 0; getAllFavouriteOccupations
        // turns it back into a boolean with a greater-than-zero test.
        if (verifyVideo)
            contentValues.put(FAVOURITE_OCCUPATION_VERIFY_VIDEO, 1);
        else
            contentValues.put(FAVOURITE_OCCUPATION_VERIFY_VIDEO, 0);
        contentValues.put(FAVOURITE_OCCUPATION_PART_DURATION, partDuration);
        contentValues.put(FAVOURITE_OCCUPATION_COMPENSATION, compensation);
        contentValues.put(FAVOURITE_OCCUPATION_TAG, tag);
        contentValues.put(FAVOURITE_OCCUPATION_BUSINESS, business);
        contentValues.put(FAVOURITE_OCCUPATION_TYPE, type);
        // pos has no constant, so this literal must match the "pos int" column spelled out in
        // onCreate.
        contentValues.put("pos", pos);
        contentValues.put(FAVOURITE_OCCUPATION_SORT, sort);

        long t = db.insertWithOnConflict("FavouriteOccupation", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("FavouriteOccupation", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a favourite profession by id with a pos and a sort value; sort orders
     * getAllFavouriteProfession ascending.
     */
    public boolean insertFavouriteProfession (String id, String name, String study_category, String subject_category, String type, int sort, int pos)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FAVOURITE_PROFESSION_ID, id);
        contentValues.put(FAVOURITE_PROFESSION_NAME, name);
        contentValues.put(FAVOURITE_PROFESSION_STUDY_CATEGORY, study_category);
        contentValues.put(FAVOURITE_PROFESSION_SUBJECT_CATEGORY, subject_category);
        contentValues.put(FAVOURITE_PROFESSION_TYPE, type);
        contentValues.put("pos", pos);
        contentValues.put(FAVOURITE_PROFESSION_SORT, sort);

        long t = db.insertWithOnConflict("FavouriteProfession", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("FavouriteProfession", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a favourite question by id. date arrives as a long and is read back as a long by
     * getAllFavouriteQNA, and sort orders that list ascending.
     */
    public boolean insertFavouriteQNA (String id, String question, int answer_count, int new_answer_count, long date, String keyword, int check_question, int sort)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FAVOURITE_QNA_ID, id);
        contentValues.put(FAVOURITE_QNA_QUESTION, question);
        contentValues.put(FAVOURITE_QNA_ANSWER_COUNT, answer_count);
        contentValues.put(FAVOURITE_QNA_NEW_ANSWER_COUNT, new_answer_count);
        contentValues.put(FAVOURITE_QNA_DATE, date);
        contentValues.put(FAVOURITE_QNA_KEYWORD, keyword);
        contentValues.put(FAVOURITE_QNA_CHECK_QUESTION, check_question);
        contentValues.put(FAVOURITE_QNA_SORT, sort);

        long t = db.insertWithOnConflict("FavouriteQNA", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("FavouriteQNA", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a service recommendation by id with its title, image and url, overwriting all four
     * on an id clash.
     */
    public boolean insertServiceRecommendation (String id, String title, String image, String url)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SERVICE_RECOMMENDATION_ID, id);
        contentValues.put(SERVICE_RECOMMENDATION_TITLE, title);
        contentValues.put(SERVICE_RECOMMENDATION_IMAGE, image);
        contentValues.put(SERVICE_RECOMMENDATION_URL, url);

        long t = db.insertWithOnConflict("ServiceRecommendation", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("ServiceRecommendation", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a study category by id; deleteProfessionListStudyCategory later clears all of them
     * except id "1", so a row saved under id "1" outlives that wipe.
     */
    public boolean insertProfessionListStudyCategory (String id, String study_category)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROFESSION_LIST_STUDY_CATEGORY_ID, id);
        contentValues.put(PROFESSION_LIST_STUDY_CATEGORY, study_category);

        long t = db.insertWithOnConflict("ProfessionListStudyCategory", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("ProfessionListStudyCategory", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a subject category by id together with the study category it belongs to.
     */
    public boolean insertProfessionListSubjectCategory (String id, String subject_category, String study_category)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROFESSION_LIST_SUBJECT_CATEGORY_ID, id);
        contentValues.put(PROFESSION_LIST_SUBJECT_CATEGORY, subject_category);
        contentValues.put(PROFESSION_LIST_STUDY_CATEGORY, study_category);

        long t = db.insertWithOnConflict("ProfessionListSubjectCategory", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("ProfessionListSubjectCategory", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a profession list item by id with its subject and study category; the table name
     * differs in letter case from the one onCreate uses, which SQLite ignores.
     */
    public boolean insertProfessionListItem (String id, String name, String subject_category, String study_category)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROFESSION_LIST_ID, id);
        contentValues.put(PROFESSION_LIST_NAME, name);
        contentValues.put(PROFESSION_LIST_SUBJECT_CATEGORY, subject_category);
        contentValues.put(PROFESSION_LIST_STUDY_CATEGORY, study_category);

        long t = db.insertWithOnConflict("ProfessionListItem", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("ProfessionListItem", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a banner keyed by its image rather than an id, so a second call with the same image
     * but a new url or sort updates that one row.
     */
    public boolean insertBanner (String image, String type, String url, String param, int sort)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(BANNER_IMAGE, image);
        contentValues.put(BANNER_TYPE, type);
        contentValues.put(BANNER_URL, url);
        contentValues.put(BANNER_PARAM, param);
        contentValues.put(BANNER_SORT, sort);

        long t = db.insertWithOnConflict("Banner", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        // The fallback update matches on image, the column carrying Banner's UNIQUE constraint, so
        // it touches only the row that caused the clash.
        if((int)t == -1)
            db.update("Banner", contentValues, "image=?", new String[] {image});
        return true;

    }

    /**
     * Upserts a main-page question keyed by its own text; calling it again with the same text and
     * a new sort only moves that question within getAllMainpageQNAs.
     */
    public boolean insertMainpageQNA (String question, int sort)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MAINPAGE_QNA_QUESTION, question);
        contentValues.put(MAINPAGE_QNA_SORT, sort);

        long t = db.insertWithOnConflict("MainpageQNA", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("MainpageQNA", contentValues, "question=?", new String[] {question});
        return true;

    }

    /**
     * Upserts a main-page recommendation by id; verify_video is kept as text, and sort goes into
     * the shared column named by MAINPAGE_QNA_SORT.
     */
    public boolean insertMainpageRecommendation (String id, String title, String image, String verify_video, int sort)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MAINPAGE_RECOMMENDATION_ID, id);
        contentValues.put(MAINPAGE_RECOMMENDATION_TITLE, title);
        contentValues.put(MAINPAGE_RECOMMENDATION_IMAGE, image);
        contentValues.put(MAINPAGE_RECOMMENDATION_VERIFY_VIDEO, verify_video);
        contentValues.put(MAINPAGE_QNA_SORT, sort);

        long t = db.insertWithOnConflict("MainpageRecommendation", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("MainpageRecommendation", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a popular occupation for the main page by id; the columns and write path match
     * insertMainpageLatest, and only the table differs.
     */
    public boolean insertMainpagePopular (String id, String title, String image, String business, String compensation, String tags, String verify_video, int sort)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MAINPAGE_POPULAR_ID, id);
        contentValues.put(MAINPAGE_POPULAR_TITLE, title);
        contentValues.put(MAINPAGE_POPULAR_IMAGE, image);
        contentValues.put(MAINPAGE_POPULAR_BUSINESS, business);
        contentValues.put(MAINPAGE_POPULAR_COMPENSATION, compensation);
        contentValues.put(MAINPAGE_POPULAR_TAGS, tags);
        contentValues.put(MAINPAGE_POPULAR_VERIFY_VIDEO, verify_video);
        contentValues.put(MAINPAGE_QNA_SORT, sort);

        long t = db.insertWithOnConflict("MainpagePopular", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("MainpagePopular", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a latest occupation for the main page by id, mirroring insertMainpagePopular on the
     * MainpageLatest table.
     */
    public boolean insertMainpageLatest (String id, String title, String image, String business, String compensation, String tags, String verify_video, int sort)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MAINPAGE_LATEST_ID, id);
        contentValues.put(MAINPAGE_LATEST_TITLE, title);
        contentValues.put(MAINPAGE_LATEST_IMAGE, image);
        contentValues.put(MAINPAGE_LATEST_BUSINESS, business);
        contentValues.put(MAINPAGE_LATEST_COMPENSATION, compensation);
        contentValues.put(MAINPAGE_LATEST_TAGS, tags);
        contentValues.put(MAINPAGE_LATEST_VERIFY_VIDEO, verify_video);
        contentValues.put(MAINPAGE_QNA_SORT, sort);

        long t = db.insertWithOnConflict("MainpageLatest", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("MainpageLatest", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Upserts a main-page profession by id with its study category and sort position.
     */
    public boolean insertMainpageProfession (String id, String name, String study_category, int sort)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MAINPAGE_PROFESSION_ID, id);
        contentValues.put(MAINPAGE_PROFESSION_NAME, name);
        contentValues.put(MAINPAGE_PROFESSION_STUDY_CATEGORY, study_category);
        contentValues.put(MAINPAGE_QNA_SORT, sort);

        long t = db.insertWithOnConflict("MainpageProfession", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if((int)t == -1)
            db.update("MainpageProfession", contentValues, "id=?", new String[] {id});
        return true;

    }

    /**
     * Returns the open Cursor over Article rows whose id matches, at most one for a non-null id
     * because of UNIQUE(id), positioned before its first row; the caller owns it and must move it
     * and close it.
     */
    public Cursor getData(String id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null id into the text "null", so a null argument searches for
        // that literal text rather than for rows with a NULL id.
        return db.rawQuery("Select * from "+ARTICLE_TABLE_NAME+" where id=?", new String[] {String.valueOf(id)});
    }

    /**
     * Same as getData for the QNA table: an unread, caller-owned Cursor over at most one row.
     */
    public Cursor getQNA(String id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("Select * from "+QNA_TABLE_NAME+" where id=?", new String[] {String.valueOf(id)});
    }

    /**
     * Returns a caller-owned Cursor over the OccupationList row with this id, for callers that
     * read its columns themselves rather than through getOccupationWholeList.
     */
    public Cursor getOccupationList(String id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from OccupationList where id=?", new String[] {String.valueOf(id)});
    }

    /**
     * Builds one Interview from the row with this id, copying seven columns. It returns null when
     * no row matches, and unlike getAllInterviews it does not set active or created_at.
     */
    public Interview getInterview(String id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("Select * from Interview where id=?", new String[] {String.valueOf(id)});
        // Moves onto the only possible row; on an empty result moveToFirst just returns false, and
        // the count test below keeps the columns from being read.
        res.moveToFirst();
        Interview interview = null;
        if (res != null && res.getCount() > 0)
        {
            interview = new Interview();
            interview.put("id", res.getString(res.getColumnIndex(INTERVIEW_ID)));
            interview.put("title", res.getString(res.getColumnIndex(INTERVIEW_TITLE)));
            interview.put("video", res.getString(res.getColumnIndex(INTERVIEW_VIDEO)));
            interview.put("image", res.getString(res.getColumnIndex(INTERVIEW_IMAGE)));
            interview.put("description", res.getString(res.getColumnIndex(INTERVIEW_DESCRIPTION)));
            interview.put("recommendation", res.getString(res.getColumnIndex(INTERVIEW_RECOMMENDATION)));
            interview.put("occupations", res.getString(res.getColumnIndex(INTERVIEW_OCCUPATIONS)));
        }
        // Closed before returning because the needed values have already been copied into the
        // Interview.
        res.close();
        return interview;
    }

    /**
     * Returns the category with this id, or null when none is stored, turning its comma-joined
     * occupation_id text into a list of ids.
     */
    public OccupationCategory getOccupationCategory(String id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("Select * from OccupationCategory where id=?", new String[] {String.valueOf(id)});
        res.moveToFirst();
        OccupationCategory occupationCategory = null;
        if (res != null && res.getCount() > 0)
        {
            // split drops trailing empty strings, so "3,5," gives "3" and "5", while an empty cell
            // gives one empty string. Arrays.asList is fixed-size, so the result is copied into an
            // ArrayList that accepts adds and removes. occupation_id must be non-null, since split
            // is called on it directly.
            ArrayList<String> occupationIds = new ArrayList<String>(Arrays.asList((res.getString(res.getColumnIndex(OCCUPATION_OCCUPATION_ID))).split(",")));
            occupationCategory =new OccupationCategory(res.getString(res.getColumnIndex(OCCUPATION_CATEGORY_ID)),
                    res.getString(res.getColumnIndex(OCCUPATION_CATEGORY_NAME)), occupationIds);
        }
        res.close();
        return occupationCategory;
    }

    /**
     * Deletes the Article whose id equals the decimal text of this Integer and returns how many
     * rows went, 0 or 1. id 7 matches "7" but not "07", and a null argument throws
     * NullPointerException when unboxed.
     */
    public Integer deleteArticle (Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Article",
                "id = ? ",
                new String[] { Integer.toString(id) });
    }

    /**
     * Clears ProfessionListStudyCategory except the row whose id is "1" and returns the number of
     * rows deleted; rows with a NULL id also stay, because NULL != '1' is not true in SQL.
     */
    public Integer deleteProfessionListStudyCategory ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("ProfessionListStudyCategory",
                "id != ? ",
                new String[] {"1"});
    }


    /**
     * Reads all Articles newest first into Article objects, turning created_at into a Date stored
     * under "time_stamp"; an empty table yields an empty list.
     */
    public ArrayList<Article> getAllArticles()
    {
        ArrayList<Article> array_list = new ArrayList<Article>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+ARTICLE_TABLE_NAME+" order by "+ARTICLE_CREATED_AT+" desc", null );
        res.moveToFirst();
        // On an empty result isAfterLast is already true after moveToFirst, so the loop body never
        // runs and no column is read.
        while(res.isAfterLast() == false)
           {
            Article article = new Article();
            article.put("id", res.getString(res.getColumnIndex(ARTICLE_ID)));
            article.put("banner", res.getString(res.getColumnIndex(ARTICLE_BANNER)));
            article.put("title", res.getString(res.getColumnIndex(ARTICLE_TITLE)));
            article.put("image", res.getString(res.getColumnIndex(ARTICLE_IMAGE)));
            article.put("article", res.getString(res.getColumnIndex(ARTICLE_ARTICLE)));
            // created_at is read as milliseconds since the epoch; a row stored with 0 becomes the
            // epoch instant.
            article.put("time_stamp", new Date(res.getLong(res.getColumnIndex(ARTICLE_CREATED_AT))));
            article.put("full_title", res.getString(res.getColumnIndex(ARTICLE_FULL_TITLE)));
            array_list.add(article);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads all interviews newest first; it is the interview reader that also sets active and
     * created_at on each object.
     */
    public ArrayList<Interview> getAllInterviews()
    {
        ArrayList<Interview> array_list = new ArrayList<Interview>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from Interview order by created_at desc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            Interview interview = new Interview();
            interview.put("id", res.getString(res.getColumnIndex(INTERVIEW_ID)));
            interview.put("title", res.getString(res.getColumnIndex(INTERVIEW_TITLE)));
            interview.put("video", res.getString(res.getColumnIndex(INTERVIEW_VIDEO)));
            interview.put("image", res.getString(res.getColumnIndex(INTERVIEW_IMAGE)));
            interview.put("description", res.getString(res.getColumnIndex(INTERVIEW_DESCRIPTION)));
            interview.put("recommendation", res.getString(res.getColumnIndex(INTERVIEW_RECOMMENDATION)));
            interview.put("occupations", res.getString(res.getColumnIndex(INTERVIEW_OCCUPATIONS)));
            boolean active = false;
            // Only exactly 1 counts as active here; 0, 2, or a NULL that getInt reads as 0 all
            // give false.
            if (res.getInt(res.getColumnIndex(INTERVIEW_ACTIVE)) == 1)
                active = true;
            interview.put("active", active);
            interview.put("created_at", new Date(res.getLong(res.getColumnIndex(INTERVIEW_CREATED_AT))));
            array_list.add(interview);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads a summary of each Occupation newest first, copying only nine of its columns; the
     * detail columns such as parts, salaries and skills are not read here.
     */
    public ArrayList<Occupation> getAllOccupations()
    {
        ArrayList<Occupation> array_list = new ArrayList<Occupation>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from Occupation order by created_at desc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            Occupation occupation = new Occupation();
            occupation.put("id", res.getString(res.getColumnIndex(OCCUPATION_ID)));
            occupation.put("title", res.getString(res.getColumnIndex(OCCUPATION_TITLE)));
            occupation.put("image", res.getString(res.getColumnIndex(OCCUPATION_IMAGE)));
            occupation.put("description", res.getString(res.getColumnIndex(OCCUPATION_DESCRIPTION)));
            occupation.put("compensation", res.getString(res.getColumnIndex(OCCUPATION_COMPENSATION)));
            occupation.put("business", res.getString(res.getColumnIndex(OCCUPATION_BUSINESS)));
            occupation.put("tags", res.getString(res.getColumnIndex(OCCUPATION_TAG)));
            occupation.put("verify_video", res.getString(res.getColumnIndex(OCCUPATION_VERIFY_VIDEO)));
            occupation.put("created_at", new Date(res.getLong(res.getColumnIndex(OCCUPATION_CREATED_AT))));
            array_list.add(occupation);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads all Professions newest first, copying nineteen columns by name into each object;
     * created_at drives the order but is not copied.
     */
    public ArrayList<Profession> getAllProfessions()
    {
        ArrayList<Profession> array_list = new ArrayList<Profession>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from Profession order by "+PROFESSION_CREATED_AT+" desc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            Profession profession = new Profession();
            profession.put("id", res.getString(res.getColumnIndex(PROFESSION_ID)));
            profession.put("name", res.getString(res.getColumnIndex(PROFESSION_NAME)));
            profession.put("study_category", res.getString(res.getColumnIndex(PROFESSION_STUDY_CATEGORY)));
            profession.put("subject_category", res.getString(res.getColumnIndex(PROFESSION_SUBJECT_CATEGORY)));
            profession.put("subject_name", res.getString(res.getColumnIndex(PROFESSION_SUBJECT_NAME)));
            profession.put("profession_code", res.getString(res.getColumnIndex(PROFESSION_CODE)));
            profession.put("study_duration", res.getString(res.getColumnIndex(PROFESSION_STUDY_DURATION)));
            profession.put("profession_introduction", res.getString(res.getColumnIndex(PROFESSION_INTRODUCTION)));
            profession.put("keywords", res.getString(res.getColumnIndex(PROFESSION_KEYWORDS)));
            profession.put("general_ratio", res.getString(res.getColumnIndex(PROFESSION_GENERAL_RATIO)));
            profession.put("gender_ratio", res.getString(res.getColumnIndex(PROFESSION_GENDER_RATIO)));
            profession.put("subject_1", res.getString(res.getColumnIndex(PROFESSION_SUBJECT_1)));
            profession.put("subject_2", res.getString(res.getColumnIndex(PROFESSION_SUBJECT_2)));
            profession.put("recommended_employment", res.getString(res.getColumnIndex(PROFESSION_RECOMMENDED_EMPLOYMENT)));
            profession.put("recommended_school", res.getString(res.getColumnIndex(PROFESSION_RECOMMENDED_SCHOOL)));
            profession.put("education_level", res.getString(res.getColumnIndex(PROFESSION_EDUCATION_LEVEL)));
            profession.put("profession_type", res.getString(res.getColumnIndex(PROFESSION_TYPE)));
            profession.put("color_code", res.getString(res.getColumnIndex(PROFESSION_COLOR_CODE)));
            profession.put("image", res.getString(res.getColumnIndex(PROFESSION_IMAGE)));
            array_list.add(profession);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Empties the QNA table by deleting each row whose id is not "a" and returns the count; a row
     * with id "a" or with a NULL id survives, since only rows where the condition is true are
     * removed.
     */
    public Integer deleteAllQNA ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("QNA",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Same id != "a" wipe as deleteAllQNA, applied to Occupation; rows with id "a" or a NULL id
     * remain.
     */
    public Integer deleteAllOccupations ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Occupation",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Same id != "a" wipe, on QNADetails, returning the number of detail rows removed.
     */
    public Integer deleteAllQNADetails ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("QNADetails",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Same id != "a" wipe, on MyQNA, returning the number of rows removed.
     */
    public Integer deleteAllMyQNAs ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("MyQNA",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Same id != "a" wipe, on MyComment, returning the number of rows removed.
     */
    public Integer deleteAllMyComments ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("MyComment",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Same id != "a" wipe, on FavouriteOccupation; deleteFavouriteOccupation removes a single
     * favourite instead.
     */
    public Integer deleteAllFavouriteOccupations ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FavouriteOccupation",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Same id != "a" wipe, on FavouriteProfession; deleteFavouriteProfession removes a single
     * favourite instead.
     */
    public Integer deleteAllFavouriteProfessions ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FavouriteProfession",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Same id != "a" wipe, on FavouriteQNA; deleteFavouriteQNA removes a single favourite instead.
     */
    public Integer deleteAllFavouriteQNAs ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FavouriteQNA",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Same id != "a" wipe, on MainpageRecommendation, returning the number of rows removed.
     */
    public Integer deleteAllMainpageRecommendation ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("MainpageRecommendation",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Same id != "a" wipe, on MainpagePopular, returning the number of rows removed.
     */
    public Integer deleteAllMainpagePopular ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("MainpagePopular",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Same id != "a" wipe, on MainpageLatest, returning the number of rows removed.
     */
    public Integer deleteAllMainpageLatest ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("MainpageLatest",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Same id != "a" wipe, on MainpageProfession, returning the number of rows removed.
     */
    public Integer deleteAllMainpageProfession ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("MainpageProfession",
                "id != ?",
                new String[] {"a"});
    }

    /**
     * Builds one QNA per row in ascending sort order, passing thirteen columns positionally, so
     * the argument order below must track the QNA constructor's parameter order.
     */
    public ArrayList<QNA> getAllQNA()
    {
        ArrayList<QNA> array_list = new ArrayList<QNA>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+QNA_TABLE_NAME+" order by "+QNA_SORT+" asc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new QNA(
                    res.getString(res.getColumnIndex(QNA_ID)),
                    res.getString(res.getColumnIndex(QNA_USER)),
                    res.getString(res.getColumnIndex(QNA_IMAGE)),
                    res.getString(res.getColumnIndex(QNA_QUESTION)),
                    res.getInt(res.getColumnIndex(QNA_ANSWER_CHECK_OFFICIAL)),
                    res.getString(res.getColumnIndex(QNA_ANSWER_NAME)),
                    res.getString(res.getColumnIndex(QNA_ANSWER_IMAGE)),
                    res.getString(res.getColumnIndex(QNA_ANSWER)),
                    res.getInt(res.getColumnIndex(QNA_OFFICIAL)),
                    res.getInt(res.getColumnIndex(QNA_COUNT)),
                    res.getString(res.getColumnIndex(QNA_DATE)),
                    res.getString(res.getColumnIndex(QNA_KEYWORD)),
                    res.getInt(res.getColumnIndex(QNA_SORT))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Removes one favourite occupation by exact id and returns 1 when it was stored, 0 when it was
     * not.
     */
    public Integer deleteFavouriteOccupation (String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FavouriteOccupation",
                "id=?",
                new String[] {id});
    }

    /**
     * Removes one favourite profession by exact id and returns 1 when it was stored, 0 when it was
     * not.
     */
    public Integer deleteFavouriteProfession (String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FavouriteProfession",
                "id=?",
                new String[] {id});
    }

    /**
     * Removes one favourite question by exact id and returns 1 when it was stored, 0 when it was
     * not.
     */
    public Integer deleteFavouriteQNA (String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("FavouriteQNA",
                "id=?",
                new String[] {id});
    }

    /**
     * Reads the detail rows of all questions together, with no filter and no ORDER BY, so they
     * come back in no defined order.
     */
    public ArrayList<QNADetails> getAllQNADetails()
    {
        ArrayList<QNADetails> array_list = new ArrayList<QNADetails>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from QNADetails", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new QNADetails(
                    res.getString(res.getColumnIndex(QNA_DETAILS_ID)),
                    res.getString(res.getColumnIndex(QNA_DETAILS_PARENT_ID)),
                    res.getString(res.getColumnIndex(QNA_DETAILS_USER)),
                    res.getInt(res.getColumnIndex(QNA_DETAILS_OFFICIAL)),
                    res.getString(res.getColumnIndex(QNA_DETAILS_IMAGE)),
                    res.getString(res.getColumnIndex(QNA_DETAILS_TIME)),
                    res.getString(res.getColumnIndex(QNA_DETAILS_COMMENT))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Same mapping as the no-argument getAllQNADetails, limited to rows whose parent_id equals
     * qna_id; the rows come back in no defined order.
     */
    public ArrayList<QNADetails> getAllQNADetails(String qna_id)
    {
        ArrayList<QNADetails> array_list = new ArrayList<QNADetails>();
        SQLiteDatabase db = this.getReadableDatabase();
        // qna_id is bound as a parameter, so quotes or commas inside it are compared literally
        // instead of being parsed as SQL.
        Cursor res =  db.rawQuery( "select * from QNADetails where "+QNA_DETAILS_PARENT_ID+"=?", new String[] {String.valueOf(qna_id)} );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new QNADetails(
                    res.getString(res.getColumnIndex(QNA_DETAILS_ID)),
                    res.getString(res.getColumnIndex(QNA_DETAILS_PARENT_ID)),
                    res.getString(res.getColumnIndex(QNA_DETAILS_USER)),
                    res.getInt(res.getColumnIndex(QNA_DETAILS_OFFICIAL)),
                    res.getString(res.getColumnIndex(QNA_DETAILS_IMAGE)),
                    res.getString(res.getColumnIndex(QNA_DETAILS_TIME)),
                    res.getString(res.getColumnIndex(QNA_DETAILS_COMMENT))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads each MyQNA row, unsorted, passing seven columns positionally to the MyQNA constructor.
     */
    public ArrayList<MyQNA> getAllMyQNAs()
    {
        ArrayList<MyQNA> array_list = new ArrayList<MyQNA>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from MyQNA", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new MyQNA(
                    res.getString(res.getColumnIndex(MY_QNA_ID)),
                    res.getString(res.getColumnIndex(MY_QNA_QUESTION)),
                    res.getInt(res.getColumnIndex(MY_QNA_COUNT)),
                    res.getInt(res.getColumnIndex(MY_QNA_NEW_COUNT)),
                    res.getString(res.getColumnIndex(MY_QNA_KEYWORD)),
                    res.getString(res.getColumnIndex(MY_QNA_DATE)),
                    res.getInt(res.getColumnIndex(MY_QNA_CHECK_QUESTION))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads each MyComment row, unsorted, passing its five columns positionally to the MyComment
     * constructor.
     */
    public ArrayList<MyComment> getAllMyComments()
    {
        ArrayList<MyComment> array_list = new ArrayList<MyComment>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from MyComment", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new MyComment(
                    res.getString(res.getColumnIndex(MY_COMMENT_ID)),
                    res.getString(res.getColumnIndex(MY_COMMENT_QUESTION)),
                    res.getString(res.getColumnIndex(MY_COMMENT_COMMENT)),
                    res.getString(res.getColumnIndex(MY_COMMENT_DATE)),
                    res.getString(res.getColumnIndex(MY_COMMENT_QUESTION_ID))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads each category, splitting its occupation_id text on commas exactly as
     * getOccupationCategory does.
     */
    public ArrayList<OccupationCategory> getOccupationCategories()
    {
        ArrayList<OccupationCategory> array_list = new ArrayList<OccupationCategory>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from OccupationCategory", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            ArrayList<String> occupationIds = new ArrayList<String>(Arrays.asList((res.getString(res.getColumnIndex(OCCUPATION_OCCUPATION_ID))).split(",")));
            array_list.add(new OccupationCategory(
                    res.getString(res.getColumnIndex(OCCUPATION_CATEGORY_ID)),
                    res.getString(res.getColumnIndex(OCCUPATION_CATEGORY_NAME)),
                    occupationIds
            ));
            res.moveToNext();
        }
        return array_list;
    }

    /**
     * Loads each OccupationList row, turning the active and verify_video ints into booleans before
     * handing eleven values positionally to OccupationList.
     */
    public ArrayList<OccupationList> getOccupationWholeList()
    {
        ArrayList<OccupationList> array_list = new ArrayList<OccupationList>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from OccupationList", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            boolean active = false;
            // Greater-than-zero test: 1 or 2 give true, while 0, a negative value, or a NULL read
            // as 0 give false.
            if (res.getInt(res.getColumnIndex(OCCUPATION_LIST_OCCUPATION_ACTIVE)) > 0)
                active = true;

            boolean verifyVideo = false;
            if (res.getInt(res.getColumnIndex(OCCUPATION_LIST_OCCUPATION_VERIFY_VIDEO)) > 0)
                verifyVideo = true;

            array_list.add(new OccupationList(
                    res.getString(res.getColumnIndex(OCCUPATION_LIST_ID)),
                    res.getString(res.getColumnIndex(OCCUPATION_LIST_OCCUPATION_TITLE)),
                    res.getString(res.getColumnIndex(OCCUPATION_LIST_OCCUPATION_DESCRIPTION)),
                    res.getString(res.getColumnIndex(OCCUPATION_LIST_OCCUPATION_IMAGE)),
                    active,
                    verifyVideo,
                    res.getString(res.getColumnIndex(OCCUPATION_LIST_OCCUPATION_PART_DURATION)),
                    res.getString(res.getColumnIndex(OCCUPATION_LIST_OCCUPATION_COMPENSATION)),
                    res.getString(res.getColumnIndex(OCCUPATION_LIST_OCCUPATION_TAG)),
                    res.getString(res.getColumnIndex(OCCUPATION_LIST_OCCUPATION_BUSINESS)),
                    res.getString(res.getColumnIndex(OCCUPATION_LIST_OCCUPATION_TYPE))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads favourite occupations in ascending sort order, with verify_video turned back from 1 or
     * 0 into a boolean.
     */
    public ArrayList<FavouriteOccupation> getAllFavouriteOccupations()
    {
        ArrayList<FavouriteOccupation> array_list = new ArrayList<FavouriteOccupation>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from FavouriteOccupation order by "+FAVOURITE_OCCUPATION_SORT+" asc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            boolean verifyVideo = false;
            if (res.getInt(res.getColumnIndex(FAVOURITE_OCCUPATION_VERIFY_VIDEO)) > 0)
                verifyVideo = true;
            array_list.add(new FavouriteOccupation(
                    res.getString(res.getColumnIndex(FAVOURITE_OCCUPATION_ID)),
                    res.getString(res.getColumnIndex(FAVOURITE_OCCUPATION_TITLE)),
                    res.getString(res.getColumnIndex(FAVOURITE_OCCUPATION_DESCRIPTION)),
                    res.getString(res.getColumnIndex(FAVOURITE_OCCUPATION_IMAGE)),
                    verifyVideo,
                    res.getString(res.getColumnIndex(FAVOURITE_OCCUPATION_PART_DURATION)),
                    res.getString(res.getColumnIndex(FAVOURITE_OCCUPATION_COMPENSATION)),
                    res.getString(res.getColumnIndex(FAVOURITE_OCCUPATION_TAG)),
                    res.getString(res.getColumnIndex(FAVOURITE_OCCUPATION_BUSINESS)),
                    res.getString(res.getColumnIndex(FAVOURITE_OCCUPATION_TYPE)),
                    res.getInt(res.getColumnIndex(FAVOURITE_OCCUPATION_SORT))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads favourite professions in ascending sort order into FavouriteProfession objects.
     */
    public ArrayList<FavouriteProfession> getAllFavouriteProfession()
    {
        ArrayList<FavouriteProfession> array_list = new ArrayList<FavouriteProfession>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from FavouriteProfession order by "+FAVOURITE_PROFESSION_SORT+" asc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new FavouriteProfession(
                    res.getString(res.getColumnIndex(FAVOURITE_PROFESSION_ID)),
                    res.getString(res.getColumnIndex(FAVOURITE_PROFESSION_NAME)),
                    res.getString(res.getColumnIndex(FAVOURITE_PROFESSION_STUDY_CATEGORY)),
                    res.getString(res.getColumnIndex(FAVOURITE_PROFESSION_SUBJECT_CATEGORY)),
                    res.getString(res.getColumnIndex(FAVOURITE_PROFESSION_TYPE)),
                    res.getInt(res.getColumnIndex(FAVOURITE_PROFESSION_SORT))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads favourite questions in ascending sort order; date comes back through getLong from its
     * text column.
     */
    public ArrayList<FavouriteQNA> getAllFavouriteQNA()
    {
        ArrayList<FavouriteQNA> array_list = new ArrayList<FavouriteQNA>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from FavouriteQNA order by "+FAVOURITE_QNA_SORT+" asc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new FavouriteQNA(
                    res.getString(res.getColumnIndex(FAVOURITE_QNA_ID)),
                    res.getString(res.getColumnIndex(FAVOURITE_QNA_QUESTION)),
                    res.getInt(res.getColumnIndex(FAVOURITE_QNA_ANSWER_COUNT)),
                    res.getInt(res.getColumnIndex(FAVOURITE_QNA_NEW_ANSWER_COUNT)),
                    res.getLong(res.getColumnIndex(FAVOURITE_QNA_DATE)),
                    res.getString(res.getColumnIndex(FAVOURITE_QNA_KEYWORD)),
                    res.getInt(res.getColumnIndex(FAVOURITE_QNA_CHECK_QUESTION)),
                    res.getInt(res.getColumnIndex(FAVOURITE_QNA_SORT))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads each service recommendation, in no defined order, into ServiceRecommendation objects.
     */
    public ArrayList<ServiceRecommendation> getAllServiceRecommendation()
    {
        ArrayList<ServiceRecommendation> array_list = new ArrayList<ServiceRecommendation>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from ServiceRecommendation", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new ServiceRecommendation(
                    res.getString(res.getColumnIndex(SERVICE_RECOMMENDATION_ID)),
                    res.getString(res.getColumnIndex(SERVICE_RECOMMENDATION_TITLE)),
                    res.getString(res.getColumnIndex(SERVICE_RECOMMENDATION_IMAGE)),
                    res.getString(res.getColumnIndex(SERVICE_RECOMMENDATION_URL))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads each study category, unsorted; after deleteProfessionListStudyCategory it holds only
     * the id "1" row, plus rows with a NULL id and any added since.
     */
    public ArrayList<ProfessionListStudyCategory> getAllProfessionListStudyCategories()
    {
        ArrayList<ProfessionListStudyCategory> array_list = new ArrayList<ProfessionListStudyCategory>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from ProfessionListStudyCategory", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new ProfessionListStudyCategory(
                    res.getString(res.getColumnIndex(PROFESSION_LIST_STUDY_CATEGORY_ID)),
                    res.getString(res.getColumnIndex(PROFESSION_LIST_STUDY_CATEGORY))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads each subject category together with the study category it belongs to.
     */
    public ArrayList<ProfessionListSubjectCategory> getAllProfessionListSubjectCategories()
    {
        ArrayList<ProfessionListSubjectCategory> array_list = new ArrayList<ProfessionListSubjectCategory>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from ProfessionListSubjectCategory", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new ProfessionListSubjectCategory(
                    res.getString(res.getColumnIndex(PROFESSION_LIST_SUBJECT_CATEGORY_ID)),
                    res.getString(res.getColumnIndex(PROFESSION_LIST_SUBJECT_CATEGORY)),
                    res.getString(res.getColumnIndex(PROFESSION_LIST_STUDY_CATEGORY))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads each profession list item with its subject and study category, reading the table
     * onCreate created as ProfessionlistItem.
     */
    public ArrayList<ProfessionListItem> getAllProfessionListItem()
    {
        ArrayList<ProfessionListItem> array_list = new ArrayList<ProfessionListItem>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from ProfessionListItem", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new ProfessionListItem(
                    res.getString(res.getColumnIndex(PROFESSION_LIST_ID)),
                    res.getString(res.getColumnIndex(PROFESSION_LIST_NAME)),
                    res.getString(res.getColumnIndex(PROFESSION_LIST_SUBJECT_CATEGORY)),
                    res.getString(res.getColumnIndex(PROFESSION_LIST_STUDY_CATEGORY))
            ));
            res.moveToNext();
        }
        return array_list;
    }

    /**
     * Loads banners in ascending sort order; the sort value fixes their position in the list but
     * is not passed to Banner.
     */
    public ArrayList<Banner> getAllBanners()
    {
        ArrayList<Banner> array_list = new ArrayList<Banner>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from Banner order by "+BANNER_SORT+" asc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new Banner(
                    res.getString(res.getColumnIndex(BANNER_IMAGE)),
                    res.getString(res.getColumnIndex(BANNER_TYPE)),
                    res.getString(res.getColumnIndex(BANNER_URL)),
                    res.getString(res.getColumnIndex(BANNER_PARAM))
            ));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Loads main-page questions in ascending sort order, each with its own sort value.
     */
    public ArrayList<MainpageQNA> getAllMainpageQNAs()
    {
        ArrayList<MainpageQNA> array_list = new ArrayList<MainpageQNA>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from MainpageQNA order by "+MAINPAGE_QNA_SORT+" asc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new MainpageQNA(
                    res.getString(res.getColumnIndex(MAINPAGE_QNA_QUESTION)),
                    res.getInt(res.getColumnIndex(MAINPAGE_QNA_SORT))
            ));
            res.moveToNext();
        }
        return array_list;
    }

    /**
     * Loads main-page recommendations in sort order as OccupationList objects built from only id,
     * title, image and verify_video text.
     */
    public ArrayList<OccupationList> getAllMainpageRecommendation()
    {
        ArrayList<OccupationList> array_list = new ArrayList<OccupationList>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from MainpageRecommendation order by "+MAINPAGE_QNA_SORT+" asc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new OccupationList(
                    res.getString(res.getColumnIndex(MAINPAGE_RECOMMENDATION_ID)),
                    res.getString(res.getColumnIndex(MAINPAGE_RECOMMENDATION_TITLE)),
                    res.getString(res.getColumnIndex(MAINPAGE_RECOMMENDATION_IMAGE)),
                    res.getString(res.getColumnIndex(MAINPAGE_RECOMMENDATION_VERIFY_VIDEO))
            ));
            res.moveToNext();
        }
        return array_list;
    }

    /**
     * Loads main-page popular occupations in ascending sort order into OccupationList objects
     * through a seven-argument constructor.
     */
    public ArrayList<OccupationList> getAllMainpagePopular()
    {
        ArrayList<OccupationList> array_list = new ArrayList<OccupationList>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from MainpagePopular order by "+MAINPAGE_QNA_SORT+" asc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            // Arguments go positionally as id, title, image, business, compensation, verify_video,
            // tags, so this order has to match that constructor's parameter order.
            array_list.add(new OccupationList(
                    res.getString(res.getColumnIndex(MAINPAGE_POPULAR_ID)),
                    res.getString(res.getColumnIndex(MAINPAGE_POPULAR_TITLE)),
                    res.getString(res.getColumnIndex(MAINPAGE_POPULAR_IMAGE)),
                    res.getString(res.getColumnIndex(MAINPAGE_POPULAR_BUSINESS)),
                    res.getString(res.getColumnIndex(MAINPAGE_POPULAR_COMPENSATION)),
                    res.getString(res.getColumnIndex(MAINPAGE_POPULAR_VERIFY_VIDEO)),
                    res.getString(res.getColumnIndex(MAINPAGE_POPULAR_TAGS))
            ));
            res.moveToNext();
        }
        return array_list;
    }

    /**
     * Same reading as getAllMainpagePopular, from MainpageLatest, with the same positional
     * argument order.
     */
    public ArrayList<OccupationList> getAllMainpageLatest()
    {
        ArrayList<OccupationList> array_list = new ArrayList<OccupationList>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from MainpageLatest order by "+MAINPAGE_QNA_SORT+" asc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new OccupationList(
                    res.getString(res.getColumnIndex(MAINPAGE_LATEST_ID)),
                    res.getString(res.getColumnIndex(MAINPAGE_LATEST_TITLE)),
                    res.getString(res.getColumnIndex(MAINPAGE_LATEST_IMAGE)),
                    res.getString(res.getColumnIndex(MAINPAGE_LATEST_BUSINESS)),
                    res.getString(res.getColumnIndex(MAINPAGE_LATEST_COMPENSATION)),
                    res.getString(res.getColumnIndex(MAINPAGE_LATEST_VERIFY_VIDEO)),
                    res.getString(res.getColumnIndex(MAINPAGE_LATEST_TAGS))
            ));
            res.moveToNext();
        }
        return array_list;
    }

    /**
     * Loads main-page professions in ascending sort order with their id, name and study category.
     */
    public ArrayList<MainpageProfession> getAllMainpageProfessions()
    {
        ArrayList<MainpageProfession> array_list = new ArrayList<MainpageProfession>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from MainpageProfession order by "+MAINPAGE_QNA_SORT+" asc", null );
        res.moveToFirst();
        while(res.isAfterLast() == false)
        {
            array_list.add(new MainpageProfession(
                    res.getString(res.getColumnIndex(MAINPAGE_PROFESSION_ID)),
                    res.getString(res.getColumnIndex(MAINPAGE_PROFESSION_NAME)),
                    res.getString(res.getColumnIndex(MAINPAGE_PROFESSION_STUDY_CATEGORY))
            ));
            res.moveToNext();
        }
        return array_list;
    }



}
