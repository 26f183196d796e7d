/*
 * Edits the logged-in user, the user field of BaseActivity, and writes the result back to Parse.
 * initView finds the views, fills the two spinners from fixed arrays and copies the user's stored
 * values into the form. saveChanges validates the form, puts its values on the user and saves in
 * the background. On success it caches the user in the preferences and closes. Role and class
 * level are stored as the entry's text, so both arrays must match the values already saved.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.blankj.utilcode.util.NetworkUtils;
import com.parse.ParseException;
import com.parse.SaveCallback;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;

import java.util.Arrays;

/**
 * The logged-in user's profile: nickname, gender, role, grade, age, city and school, saved on the
 * ParseUser (and its copy in the preferences) by the save button. Save and back are bound by
 * ProfileActivity_ViewBinding.
 */
public class ProfileActivity extends BaseActivity {
    /**
     * The saved role is the entry's text, and indexOf maps it back to a position. If an entry is
     * renamed, older saved values no longer match and the spinner stays on its first entry.
     */
    private static final String[] ROLES = {"学生", "家长"};
    private static final String[] CLASS_LEVELS = {"初中", "高中", "大学", "已毕业"};

    private EditText et_name;
    private EditText et_age;
    private EditText et_city;
    private EditText et_school;
    private RadioButton rb_male;
    private RadioButton rb_female;
    private Spinner sp_role;
    private Spinner sp_class_level;
    /**
     * True from the start of a background save until its callback; it blocks a second save from
     * repeated taps.
     */
    private boolean saving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
    }

    @Override
    protected void initView() {
        et_name = findViewById(R.id.et_name);
        et_age = findViewById(R.id.et_age);
        et_city = findViewById(R.id.et_city);
        et_school = findViewById(R.id.et_school);
        rb_male = findViewById(R.id.rb_male);
        rb_female = findViewById(R.id.rb_female);
        sp_role = findViewById(R.id.sp_role);
        sp_class_level = findViewById(R.id.sp_class_level);

        // Adapters are set before the user check, so the spinners have entries even when no one is
        // logged in.
        sp_role.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, ROLES));
        sp_class_level.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, CLASS_LEVELS));

        // With no user the form stays blank, and saveChanges also does nothing.
        if (user == null) {
            return;
        }
        et_name.setText(user.getString(UserUtils.SP_PARSE_USER_昵称));
        // getInt gives 0 for a missing age, so an age of 0 or none leaves the field empty instead
        // of showing 0.
        int age = user.getInt(UserUtils.SP_PARSE_USER_年龄);
        if (age > 0) {
            et_age.setText(String.valueOf(age));
        }
        et_city.setText(user.getString(UserUtils.SP_PARSE_USER_城市));
        et_school.setText(user.getString(UserUtils.SP_PARSE_USER_学校));
        String gender = user.getString("Gender");
        // A gender other than "M" or "F" leaves both buttons unchecked.
        rb_male.setChecked("M".equals(gender));
        rb_female.setChecked("F".equals(gender));
        // indexOf gives -1 for a missing or unknown value, and the spinner then keeps its default
        // first entry.
        int role = Arrays.asList(ROLES).indexOf(user.getString("role"));
        if (role >= 0) {
            sp_role.setSelection(role);
        }
        int level = Arrays.asList(CLASS_LEVELS).indexOf(user.getString("class_level"));
        if (level >= 0) {
            sp_class_level.setSelection(level);
        }
    }

    /**
     * Saves the form on the user; a nickname is required.
     */
    public void saveChanges() {
        if (saving || user == null) {
            return;
        }
        // When offline the method returns before anything is put on the user.
        if (!NetworkUtils.isConnected()) {
            SolrotraToast.showMiddleNoNetToast();
            return;
        }
        // Trimmed first, so a nickname of only spaces counts as empty.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            SolrotraToast.showMiddleToast("请输入昵称", false);
            return;
        }
        user.put(UserUtils.SP_PARSE_USER_昵称, name);
        String age = et_age.getText().toString().trim();
        // An empty age field leaves the stored age unchanged instead of clearing it.
        if (!TextUtils.isEmpty(age)) {
            user.put(UserUtils.SP_PARSE_USER_年龄, Integer.parseInt(age));
        }
        user.put(UserUtils.SP_PARSE_USER_城市, et_city.getText().toString().trim());
        user.put(UserUtils.SP_PARSE_USER_学校, et_school.getText().toString().trim());
        // With neither button checked, the stored gender is kept.
        if (rb_male.isChecked()) {
            user.put("Gender", "M");
        } else if (rb_female.isChecked()) {
            user.put("Gender", "F");
        }
        // The selected position indexes the same array the adapter was built from, so the stored
        // text is the entry shown.
        user.put("role", ROLES[sp_role.getSelectedItemPosition()]);
        user.put("class_level", CLASS_LEVELS[sp_class_level.getSelectedItemPosition()]);

        // The flag is cleared first in the callback on both outcomes, so a failed save can be
        // tried again.
        saving = true;
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                saving = false;
                if (e == null) {
                    // The preference copy is updated only after the server save succeeds.
                    UserUtils.putUserToSP(user);
                    myGlobals.track("保存个人资料", "", "");
                    SolrotraToast.showMiddleToast("保存成功", false);
                    finish();
                } else {
                    SolrotraToast.showMiddleToast("保存失败，请稍后再试", false);
                }
            }
        });
    }

    /**
     * Leaves through onBackPressed without saving anything typed.
     */
    public void back_btn() {
        onBackPressed();
    }
}
