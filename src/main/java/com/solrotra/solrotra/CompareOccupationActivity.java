/*
 * Lets the user pick two occupations and opens the side-by-side comparison screen. It also keeps a
 * history of compared pairs in shared preferences. Each select button starts
 * SelectOccupationActivity for a result, and onActivityResult fills slot o1 or o2, enabling the
 * compare button once both are set. Comparing appends the pair to compare_history_list, saved as
 * JSON under "compare_history", and populateHistoryList redraws the history chips newest first.
 * Tapping a chip resolves its stored ids against the occupations list, which comes from the intent
 * or an async query.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CompareOccupationActivity extends BaseActivity {

    /**
     * The two selected occupations, filled only through onActivityResult (request codes 1 and 2).
     */
    private Occupation o1;
    private Occupation o2;
    /**
     * typedValue holds the theme's enabled-button background, and typedValue2 holds the chip text
     * colour. Both are resolved in initView.
     */
    private TypedValue typedValue;
    private TypedValue typedValue2;
    private SharedPreferences sp;

    private Button compare_btn;
    private Button select_btn_1;
    private Button select_btn_2;
    private TextView clear_history_btn;

    private Gson gson;
    /**
     * Ordered oldest to newest. It is null until something is saved, because the stored string
     * defaults to "".
     */
    private List<CompareHistory> compare_history_list;
    private FlexboxLayout compare_history_layout;

    private String history = "";
    private ParseUser user = ParseUser.getCurrentUser();

    /**
     * Used only to look up history entries by object id. It stays null while the fetch is pending
     * or if it failed.
     */
    private List<Occupation> occupations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyGlobals myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        myGlobals.track("点击职业对比", "点击职业对比", "");
        setContentView(R.layout.activity_compare);
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The occupation list either comes with the intent or is fetched. The fetch is
        // asynchronous, and the loading dialog is dismissed when it returns.
        if(intent.hasExtra("occupations")){
            occupations = intent.getParcelableArrayListExtra("occupations");
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_message);
            ImageView dialog_image = dialog.findViewById(R.id.dialog_image);
            TextView dialog_text = dialog.findViewById(R.id.dialog_text);
            dialog_image.setImageResource(R.drawable.progress_voucher_rotate);
            dialog_text.setText("加载中");
            dialog.show();

            ParseQuery<Occupation> query = Occupation.getQuery();
            query.findInBackground(new FindCallback<Occupation>() {
                @Override
                public void done(List<Occupation> list, ParseException e) {
                    // The dialog is dismissed on error too. In that case occupations stays null
                    // and history taps do nothing.
                    dialog.dismiss();
                    if(e == null){
                        occupations = list;
                    }
                }
            });
        }
        if(intent.hasExtra("history")){
            history = intent.getStringExtra("history");
        }

        typedValue = new TypedValue();
        typedValue2 = new TypedValue();
        // The trailing true resolves references, so resourceId and data hold the final values.
        getTheme().resolveAttribute(R.attr.rounded_rectangle_button, typedValue, true);
        getTheme().resolveAttribute(R.attr.txtColor4, typedValue2, true);

        compare_history_layout = findViewById(R.id.compare_history_layout);
        clear_history_btn = findViewById(R.id.clear_history_btn);
        select_btn_1 = findViewById(R.id.select_btn_1);
        select_btn_2 = findViewById(R.id.select_btn_2);
        compare_btn = findViewById(R.id.compare_btn);
        select_btn_1.setOnClickListener(listener);
        select_btn_2.setOnClickListener(listener);
        compare_btn.setOnClickListener(listener);
        clear_history_btn.setOnClickListener(listener);

        sp = getSharedPreferences("solrotra", Context.MODE_PRIVATE);
        gson = new Gson();
        Type compare_history_type = new TypeToken<List<CompareHistory>>(){}.getType();
        String json = sp.getString("compare_history", "");
        // Gson returns null for an empty string, so on first use compare_history_list is null.
        // That is why every later use checks for null.
        compare_history_list = gson.fromJson(json, compare_history_type);

        populateHistoryList();

        String underlinedText = getString(R.string.text_clear_history);
        SpannableString content = new SpannableString(underlinedText);
        // Underlines the whole label so it reads as a link.
        content.setSpan(new UnderlineSpan(), 0, underlinedText.length(), 0);
        clear_history_btn.setText(content);

    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // The request code records which slot the chosen occupation fills: 1 for o1 and 2
                // for o2.
                case R.id.select_btn_1:
                    Intent i = new Intent(CompareOccupationActivity.this, SelectOccupationActivity.class);
                    startActivityForResult(i, 1);
                    break;
                case R.id.select_btn_2:
                    Intent i2 = new Intent(CompareOccupationActivity.this, SelectOccupationActivity.class);
                    startActivityForResult(i2, 2);
                    break;
                // Reached only after onActivityResult has enabled the button, which it does once
                // both o1 and o2 are set. The pair is saved to history before the comparison
                // screen opens.
                case R.id.compare_btn:
                    addToCompareHistory();
                    Intent intent = new Intent(CompareOccupationActivity.this, CompareOccupationActivity2.class);
                    intent.putExtra("occupation1", o1);
                    intent.putExtra("occupation2", o2);
                    startActivity(intent);
                    break;
                case R.id.clear_history_btn:
                    // Saves the emptied list, or "null" JSON when there was none, then redraws so
                    // the chips disappear at once.
                    if(compare_history_list != null) {
                        compare_history_list.clear();
                    }
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("compare_history", gson.toJson(compare_history_list));
                    editor.commit();
                    populateHistoryList();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // A cancelled pick leaves the slot and its button label unchanged.
            if(resultCode == RESULT_OK){
                Occupation occupation = data.getParcelableExtra("occupation");
                o1 = occupation;
                select_btn_1.setText(occupation.getTitle());
                // The button enables only when both slots are filled, whichever was picked last.
                if(o1 != null && o2 != null){
                    compare_btn.setEnabled(true);
                    compare_btn.setBackgroundResource(typedValue.resourceId);
                }
            }
        } else if (requestCode == 2){
            if(resultCode == RESULT_OK){
                Occupation occupation = data.getParcelableExtra("occupation");
                o2 = occupation;
                select_btn_2.setText(occupation.getTitle());
                if(o1 != null && o2 != null){
                    compare_btn.setEnabled(true);
                    compare_btn.setBackgroundResource(typedValue.resourceId);
                }
            }
        }
    }

    private void populateHistoryList(){
        // Clears the layout first, since this runs on every resume and after each clear.
        compare_history_layout.removeAllViews();
        if(compare_history_list!=null) {
            // Walks backwards so the most recently added pair appears first.
            for(int i = compare_history_list.size()-1; i>=0; i--){
                final CompareHistory ch = compare_history_list.get(i);
                TextView tv = new TextView(CompareOccupationActivity.this);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, dpToPx(6), 0);
                tv.setLayoutParams(lp);
                tv.setText(ch.getCompareName());
                tv.setBackgroundResource(R.drawable.gray_rounded);
                tv.setTextColor(typedValue2.data);
                tv.setPadding(dpToPx(6),dpToPx(6),dpToPx(6),dpToPx(6));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap before the occupation list is available does nothing.
                        if(occupations == null) {
                            return;
                        }
                        Intent intent = new Intent(CompareOccupationActivity.this, CompareOccupationActivity2.class);
                        // Linear scan by object id. If an id is no longer among the occupations,
                        // that extra is simply not put.
                        for(Occupation occupation : occupations) {
                            if(occupation.getObjectId().equals(ch.getObjId1())) {
                                intent.putExtra("occupation1", occupation);
                            }
                            if(occupation.getObjectId().equals(ch.getObjId2())) {
                                intent.putExtra("occupation2", occupation);
                            }
                        }
                        startActivity(intent);
                    }
                });

                compare_history_layout.addView(tv);

            }
        }
    }

    /**
     * Keeps each ordered pair once, with the latest comparison at the end. Matching entries are
     * removed, then the oldest entry is dropped while the size exceeds 10, and the new pair is
     * appended. With 11 entries left after removing duplicates, index 0 is dropped and the append
     * brings the count back to 11, so the list holds at most 11 entries.
     */
    private void addToCompareHistory(){
        SharedPreferences.Editor editor = sp.edit();
        CompareHistory ch = new CompareHistory(o1,o2);
        if(compare_history_list!=null){
            // Iterates from the end so removing by index does not shift entries still to be
            // checked.
            for(int i = compare_history_list.size()-1; i>=0; i--){
                if(isSamePair(compare_history_list.get(i), ch)){
                    compare_history_list.remove(i);
                }
            }
            if(compare_history_list.size() > 10){
                compare_history_list.remove(0);
            }
        } else{
            compare_history_list = new ArrayList<>();
        }
        compare_history_list.add(ch);
        editor.putString("compare_history", gson.toJson(compare_history_list));
        editor.commit();
    }

    /**
     * Order matters: A-B and B-A count as different pairs.
     */
    private boolean isSamePair(CompareHistory a, CompareHistory b){
        return a.getObjId1().equals(b.getObjId1()) && a.getObjId2().equals(b.getObjId2());
    }

    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws the chips when returning from the comparison screen, whose pair was added just
        // before it opened.
        populateHistoryList();
    }

    @Override
    public void onPause() {
        super.onPause();

        ZhugeStopTracking();
    }

    private void ZhugeStopTracking(){

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-back animation after super has finished the screen.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

}
