/*
 * Shows two selectable rows for the occupation sort mode and keeps the radio buttons in step with
 * the saved value. On creation it reads the stored mode and checks the matching radio button. A
 * click on either row clears both buttons, checks the chosen one and writes the new mode straight
 * away.
 */
package com.solrotra.solrotra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.solrotra.solrotra.dev2.base.BaseActivity;

/**
 * Lets the user pick the occupation sort mode. The choice is stored under "occupation_sort" in the
 * "solrotra" preferences as either "single" or "double".
 */
public class OccupationSortingActivity extends BaseActivity {

    private RelativeLayout single_sort_btn, double_sort_btn;
    private RadioButton rb1 , rb2;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * This is left empty because all view lookup and listener setup happens in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyGlobals myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");

        setContentView(R.layout.activity_occupation_sort);

        single_sort_btn = findViewById(R.id.single_sort_btn);
        double_sort_btn = findViewById(R.id.double_sort_btn);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        sp = this.getSharedPreferences("solrotra", MODE_PRIVATE);

        // If nothing is stored, the mode defaults to "single". Any stored value other than
        // "single" checks the second button.
        String occupation_sort = sp.getString("occupation_sort","single");
        if(occupation_sort.equals("single")){
            rb1.setChecked(true);
        }
        else{
            rb2.setChecked(true);
        }

        single_sort_btn.setOnClickListener(listener);
        double_sort_btn.setOnClickListener(listener);
    }

    /**
     * Both buttons are cleared first because the code checks them one by one, so the previous
     * choice does not stay checked next to the new one.
     */
    private void resetRadioButtons(){
        rb1.setChecked(false);
        rb2.setChecked(false);
    }



    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.single_sort_btn:
                    resetRadioButtons();
                    rb1.setChecked(true);
                    editor = sp.edit();
                    editor.putString("occupation_sort","single");
                    // commit writes to storage synchronously before returning, so the new mode is
                    // saved by the time the click handler ends.
                    editor.commit();
                    break;
                case R.id.double_sort_btn:
                    resetRadioButtons();
                    rb2.setChecked(true);
                    editor = sp.edit();
                    editor.putString("occupation_sort","double");
                    editor.commit();
                    break;
            }
        }
    };

}
