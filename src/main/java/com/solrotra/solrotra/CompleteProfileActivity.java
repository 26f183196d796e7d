/*
 * Collects age, city, school, qualification and class level, then saves them to the current Parse
 * user. Five empty flags track the fields, and checkFields enables the finish button only when all
 * are cleared. A tap on finish saves in the background, guarded by processing. On success a
 * thumbs-up dialog shows for 3 seconds before InterestTestResultActivity opens with "firsttime"
 * set. exitTest, wired to tv_right by the binding class, skips to MainActivity.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.OnClick;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

public class CompleteProfileActivity extends BaseActivity {

    private Spinner age;
    private EditText city;
    private EditText school;
    private Spinner qualification;
    private EditText class_level;

    private Handler mHandler;

    private TypedValue typedValue;
    private TypedValue typedValue2;

    private Button finish_btn;

    /**
     * Spinner entries: 32 ages, filled in initView with "18" through "49".
     */
    private String[] ages = new String[32];
    private String[] qualifications = new String[8];

    /**
     * Each flag starts true and turns false when its field gets a value. Only the text fields can
     * set theirs back to true.
     */
    private boolean age_empty = true;
    private boolean city_empty = true;
    private boolean qualification_empty = true;
    private boolean school_empty = true;
    private boolean class_level_empty = true;

    /**
     * Set before a save starts. It resets only on failure, because success leaves the screen.
     */
    private boolean processing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyGlobals myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.fragment_quiz_end);
    }

    @Override
    protected void initView() {

        mHandler = new Handler();

        // i from 0 to 31 maps to ages 18 to 49. For example, i = 7 gives "25".
        for(int i=0; i<32; i++){
            ages[i] = String.valueOf(i+18);
        }

        // Index 0 is a placeholder entry, and the other seven are education levels.
        qualifications[0] = "还未填写";
        qualifications[1] = "小学";
        qualifications[2] = "初中";
        qualifications[3] = "高中";
        qualifications[4] = "专科";
        qualifications[5] = "本科";
        qualifications[6] = "硕士";
        qualifications[7] = "博士";

        age = findViewById(R.id.age);
        city = findViewById(R.id.city);
        school = findViewById(R.id.school);
        qualification = findViewById(R.id.qualification);
        class_level = findViewById(R.id.class_level);
        finish_btn = findViewById(R.id.finish_btn);

        finish_btn.setOnClickListener(listener);

        typedValue = new TypedValue();
        typedValue2 = new TypedValue();

        getTheme().resolveAttribute(R.attr.item_spinner, typedValue, true);
        getTheme().resolveAttribute(R.attr.orange_button, typedValue2, true);

        // The theme attribute supplies the item layout for both spinners.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, typedValue.resourceId, ages);
        age.setAdapter(adapter);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, typedValue.resourceId, qualifications);
        qualification.setAdapter(adapter2);

        // Spinner selection clears its flag but does not call checkFields. The button state is
        // recomputed only on the next text change.
        age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                age_empty = false;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        qualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                qualification_empty = false;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable e) {
                // Any non-empty text, even a space, counts as filled.
                if(e.length() != 0) city_empty = false;
                else city_empty = true;
                checkFields();
            }
        });

        school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable e) {
                if(e.length() != 0) school_empty = false;
                else school_empty = true;
                checkFields();
            }
        });

        class_level.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable e) {
                if(e.length() != 0) class_level_empty = false;
                else class_level_empty = true;
                checkFields();
            }
        });
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch(view.getId()){
                case R.id.finish_btn:
                    // The processing flag blocks a second save from repeated taps. A failed save
                    // resets it so the user can try again.
                    if(!processing) {
                        processing = true;
                        ParseUser user = ParseUser.getCurrentUser();
                        // Parses the selected age string into an Integer, so "25" is stored as the
                        // number 25. The qualification is stored as its display text.
                        user.put("Age", Integer.valueOf(age.getSelectedItem().toString()));
                        user.put("City", city.getText().toString());
                        user.put("School", school.getText().toString());
                        user.put("Qualification", qualification.getSelectedItem().toString());
                        user.put("Class_level", class_level.getText().toString());
                        user.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                // A failed save shows the message and clears processing so the
                                // button works again.
                                if (e != null) {
                                    processing = false;
                                    Toast.makeText(CompleteProfileActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                final Dialog pd = new Dialog(CompleteProfileActivity.this);
                                pd.setCanceledOnTouchOutside(false);
                                pd.setContentView(R.layout.dialog_image);
                                ImageView dialog_image = pd.findViewById(R.id.dialog_image);
                                dialog_image.setImageResource(R.mipmap.thumbs_up);
                                pd.show();
                                // Waits 3000 ms on the main thread's handler before dismissing the
                                // dialog and moving on.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        pd.dismiss();
                                        Intent intent = new Intent(CompleteProfileActivity.this, InterestTestResultActivity.class);
                                        // CLEAR_TOP removes activities above an existing
                                        // InterestTestResultActivity instance instead of stacking
                                        // a new one.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("firsttime", true);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                    }
                                }, 3000);
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Any flag still true greys the button and disables it. Only when all five are false does it
     * get the themed orange background and become enabled.
     */
    private void checkFields() {
        if(age_empty || city_empty || qualification_empty || school_empty || class_level_empty){
            finish_btn.setBackgroundResource(R.drawable.gray_button);
            finish_btn.setEnabled(false);
        } else {
            finish_btn.setBackgroundResource(typedValue2.resourceId);
            finish_btn.setEnabled(true);
        }
    }

    /**
     * Bound to tv_right by CompleteProfileActivity_ViewBinding, not by a listener set in this
     * class.
     */
    @OnClick(R.id.tv_right) public void exitTest() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
