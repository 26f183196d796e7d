/*
 * Keeps a local SQLite copy of interviews in database "solrotra", version 1, table Interview, one
 * row per unique id. insertInterview writes rows, getData looks one up by id, and deleteInterview
 * removes one. getAllInterviews reads them back newest first as Interview objects, turning the
 * integer active flag and the millisecond created_at into a boolean and a Date.
 */
package com.solrotra.solrotra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;

public class InterviewHelper extends SQLiteOpenHelper {

    public static final String DATABSE_NAME = "solrotra";
    public static final String INTERVIEW_DATABASE_NAME = "Interview";
    public static final String INTERVIEW_ID = "id";
    public static final String INTERVIEW_TITLE = "title";
    public static final String INTERVIEW_DESCRIPTION = "description";
    public static final String INTERVIEW_VIDEO = "video";
    public static final String INTERVIEW_IMAGE = "image";
    public static final String INTERVIEW_RECOMMENDATION = "recommendation";
    public static final String INTERVIEW_OCCUPATIONS = "occupations";
    public static final String INTERVIEW_ACTIVE = "active";
    public static final String INTERVIEW_CREATED_AT = "created_at";

    public InterviewHelper(Context context) {
        super(context, DATABSE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE(id) makes a second insert with an existing id fail instead of adding a duplicate
        // row.
        db.execSQL("create table " + INTERVIEW_DATABASE_NAME +
                " (id text, title text, description text, video text, image text, recommendation text, occupations text, active int, created_at long, UNIQUE(" + INTERVIEW_ID + "))"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + INTERVIEW_DATABASE_NAME);
    }

    /**
     * Returns true whatever happens. SQLiteDatabase.insert reports a failure such as a duplicate
     * id by returning -1, which is ignored here, so an existing row keeps its old values.
     */
    public boolean insertInterview(String id, String title, String description, String video, String image, String recommendation, String occupations, int active, long created_at) {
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
        contentValues.put(INTERVIEW_CREATED_AT, created_at);
        db.insert(INTERVIEW_DATABASE_NAME, null, contentValues);
        return true;
    }

    /**
     * Returns an open cursor over zero or one row; the caller must close it.
     */
    public Cursor getData(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("Select * from " + INTERVIEW_DATABASE_NAME + " where id=?", new String[]{id});
    }

    public Integer deleteInterview(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The integer id is passed as text to match the text id column.
        return db.delete(INTERVIEW_DATABASE_NAME, "id = ? ", new String[]{Integer.toString(id)});
    }

    public ArrayList<Interview> getAllInterviews() {
        ArrayList<Interview> interviewslist = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + INTERVIEW_DATABASE_NAME + " order by " + INTERVIEW_CREATED_AT + " desc", null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            Interview interview = new Interview();
            interview.put(INTERVIEW_ID, res.getString(res.getColumnIndex(INTERVIEW_ID)));
            interview.put(INTERVIEW_TITLE, res.getString(res.getColumnIndex(INTERVIEW_TITLE)));
            interview.put(INTERVIEW_VIDEO, res.getString(res.getColumnIndex(INTERVIEW_VIDEO)));
            interview.put(INTERVIEW_IMAGE, res.getString(res.getColumnIndex(INTERVIEW_IMAGE)));
            interview.put(INTERVIEW_DESCRIPTION, res.getString(res.getColumnIndex(INTERVIEW_DESCRIPTION)));
            interview.put(INTERVIEW_RECOMMENDATION, res.getString(res.getColumnIndex(INTERVIEW_RECOMMENDATION)));
            interview.put(INTERVIEW_OCCUPATIONS, res.getString(res.getColumnIndex(INTERVIEW_OCCUPATIONS)));
            boolean active = false;
            // Only the stored value 1 maps to true; any other value reads as false.
            if (res.getInt(res.getColumnIndex(INTERVIEW_ACTIVE)) == 1) {
                active = true;
            }
            interview.put(INTERVIEW_ACTIVE, active);
            // created_at holds epoch milliseconds and is restored as a Date.
            interview.put(INTERVIEW_CREATED_AT, new Date(res.getLong(res.getColumnIndex(INTERVIEW_CREATED_AT))));

            interviewslist.add(interview);
            res.moveToNext();
        }
        res.close();
        return interviewslist;
    }
}
