/*
 * Lets the user choose normal or dark display mode. The radio buttons are initialized from the
 * "darkmode" int in the "solrotra" preferences. Tapping either option opens a confirmation dialog.
 * On confirm, if the stored mode differs from the choice, the new mode and the theme-change flag
 * are committed and the views are rebuilt; in either case MainActivity is then finished and the
 * app is relaunched. Pressing back returns the stored mode to the caller with result code 1.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.common.widget.dialog.CommonDialog;
import com.solrotra.common.widget.dialog.OnDialogListener;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;

public class SelectDisplayModeActivity extends BaseActivity {

    /**
     * Preference key set to true whenever a confirmed choice changes the stored mode.
     */
    public static final String themechange =  "themechange";
    private RelativeLayout normal_btn, dark_btn;
    private RadioButton rb1, rb2;
    private TypedValue typedValue, typedValue2;
    private ColorStateList radiobutton_colors;
    private MyGlobals myGlobals;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.normal_btn:
                    relaunchApp(R.id.normal_btn);
                    break;
                case R.id.dark_btn:
                    relaunchApp(R.id.dark_btn);
                    break;
            }
            // Runs on every click of either option, whatever the user later answers in the dialog.
            myGlobals.darkModeDev2();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myGlobals = new MyGlobals(SelectDisplayModeActivity.this);
        myGlobals.getDarkMode(getWindow(),"#FC9131");

        // initVariables calls setContentView and binds rb1 and rb2, so it must run before
        // resetRadioButtons touches them.
        initVariables();
        resetRadioButtons();

        sp = getSharedPreferences("solrotra", MODE_PRIVATE);
        // Defaults to 0 when the key is absent. Any stored value other than MODE_NIGHT_YES checks
        // the normal option.
        int darkmode = sp.getInt("darkmode", 0);
        if( darkmode == MyGlobals.MODE_NIGHT_YES) {
            rb2.setChecked(true);
        } else {
            rb1.setChecked(true);
        }
    }

    @Override
    protected void initView() {
    }

    /**
     * Calling this again (as relaunchApp does) replaces the whole layout, re-binds every field and
     * listener, and re-resolves the theme colors.
     */
    private void initVariables() {

        setContentView(R.layout.activity_dark_mode);

        normal_btn = findViewById(R.id.normal_btn);
        dark_btn = findViewById(R.id.dark_btn);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        normal_btn.setOnClickListener(listener);
        dark_btn.setOnClickListener(listener);

        typedValue = new TypedValue();
        typedValue2 = new TypedValue();
        getTheme().resolveAttribute(R.attr.bgColor3, typedValue, true);
        getTheme().resolveAttribute(R.attr.txtColor13, typedValue2, true);

        // Both the unchecked and the checked state use txtColor13, so the button tint is the same
        // whichever state it is in.
        radiobutton_colors = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[] { typedValue2.data, typedValue2.data }
        );

        rb1.setButtonTintList(radiobutton_colors);
        rb2.setButtonTintList(radiobutton_colors);

        // Window.setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(typedValue.data);
        }

    }

    private void resetRadioButtons() {
        rb1.setChecked(false);
        rb2.setChecked(false);
    }

    private void relaunchApp(final int id) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(getString(R.string.relaunch_app, AppUtils.getAppName()))
                .setOnDialogListener(new OnDialogListener() {
                    @Override
                    public void onPositiveClick() {

                        switch (id) {
                            case R.id.normal_btn:
                                // The preferences are written only when the stored mode differs
                                // from the choice. If the user picks the current mode, nothing is
                                // written, but the code after the switch still finishes
                                // MainActivity and relaunches the app.
                                if (sp.getInt("darkmode", 0) != MyGlobals.MODE_NIGHT_NO) {
                                    editor = sp.edit();
                                    editor.putInt("darkmode", MyGlobals.MODE_NIGHT_NO);
                                    editor.putBoolean(themechange, true);

                                    // loggedIn is set only for a non-anonymous user with a Name.
                                    // Otherwise its stored value is left unchanged.
                                    if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null){
                                        editor.putBoolean("loggedIn", true);
                                    }
                                    // commit writes synchronously, so the new mode is stored
                                    // before the relaunch below.
                                    editor.commit();

                                    initVariables();
                                    resetRadioButtons();
                                    rb1.setChecked(true);
                                    myGlobals.getDarkMode(getWindow(), "#FC9131");
                                }
                                break;

                            case R.id.dark_btn:
                                if (sp.getInt("darkmode", 0) != MyGlobals.MODE_NIGHT_YES) {
                                    editor = sp.edit();
                                    editor.putInt("darkmode", MyGlobals.MODE_NIGHT_YES);
                                    if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
                                        editor.putBoolean("loggedIn", true);
                                    }
                                    editor.putBoolean(themechange, true);
                                    editor.commit();

                                    initVariables();
                                    resetRadioButtons();
                                    rb2.setChecked(true);
                                    myGlobals.getDarkMode(getWindow(),"#FC9131");
                                }
                                break;
                        }

                        // MainActivity is finished first, then the whole app is restarted.
                        ActivityUtils.finishActivity(MainActivity.class);
                        AppUtils.relaunchApp();
                    }

                    @Override
                    public void onNegativeClick() {
                        return;
                    }
                }).show();

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The stored mode is returned with result code 1, and
        // finish closes the screen.
        Intent intent = new Intent();
        intent.putExtra("darkmode", sp.getInt("darkmode", 0));
        setResult(1, intent);
        finish();
    }

}
