/*
 * Collects a first-choice subject (one of two), exactly two second-choice subjects out of four, a
 * score and a ranking, and posts them to the server as a new record or as an update to an existing
 * one. The subject buttons and both text fields write into shared fields (the per-button flags,
 * second_choice_selected, firstChoice, secondChoice, score, ranking). Every change ends in
 * checkFields, which hides the overlay and enables save only once two second choices, a positive
 * score and a positive ranking are all present. Score edits and first-choice taps schedule the
 * getRanking runnable one second later, which fills the ranking from the server. On a 200 save
 * response the screen opens AdmissionActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes.
 */
package com.solrotra.solrotra.dev1.module_mvc.aspiration;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev1.entity.InputFilterMinMax;
import com.solrotra.solrotra.dev1.entity.RankingBean;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.NullData;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.parse.ParseUser;

import io.reactivex.Observable;

public class CompleteProfileActivity2 extends BaseActivity {
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.bt_physics) Button bt_physics;
    @BindView(R.id.bt_history) Button bt_history;
    @BindView(R.id.bt_chemistry) Button bt_chemistry;
    @BindView(R.id.bt_biology) Button bt_biology;
    @BindView(R.id.bt_politics) Button bt_politics;
    @BindView(R.id.bt_geography) Button bt_geography;
    @BindView(R.id.et_score) EditText et_score;
    @BindView(R.id.et_ranking) EditText et_ranking;
    @BindView(R.id.overlay) ImageView overlay;
    @BindView(R.id.bt_save) Button bt_save;

    /**
     * Used to debounce ranking lookups: getRanking is posted with a one-second delay, and each
     * score edit removes any pending post first.
     */
    private Handler mHandler = new Handler();

    public static final String TEXT_PHYSICS = "物理";
    public static final String TEXT_HISTORY = "历史";
    public static final String TEXT_CHEMISTRY = "化学";
    public static final String TEXT_BIOLOGY = "生物";
    public static final String TEXT_POLITICS = "政治";
    public static final String TEXT_GEOGRAPHY = "地理";
    /**
     * Bounds are kept as strings because InputFilterMinMax is constructed from strings here; score
     * accepts 1 to 750 and ranking 1 to 400000.
     */
    public static final String MIN_SCORE = "1";
    public static final String MAX_SCORE = "750";
    public static final String MIN_RANKING = "1";
    public static final String MAX_RANKING = "400000";
    /**
     * Exactly this many second-choice subjects must be picked. Reaching it grays the unpicked
     * buttons and blocks further picks.
     */
    public static final int MAX_SECOND_CHOICE_COUNT = 2;

    /**
     * Extra keys read in initView. An edit caller supplies all of them, with INTENT_SECOND_CHOICE
     * as a comma-separated list of subject names.
     */
    public static final String INTENT_FIRST_CHOICE = "firstChoice";
    public static final String INTENT_SECOND_CHOICE = "secondChoice";
    public static final String INTENT_SCORE = "score";
    public static final String INTENT_RANKING = "ranking";
    public static final String INTENT_SCORE_EDIT = "edit";
    public static final String INTENT_ID = "id";

    /**
     * These flags, not the button colors, decide whether a tap toggles a subject on or off.
     */
    private boolean bt_physics_selected = false;
    private boolean bt_history_selected = false;
    private boolean bt_chemistry_selected = false;
    private boolean bt_biology_selected = false;
    private boolean bt_politics_selected = false;
    private boolean bt_geography_selected = false;

    /**
     * Changed only through the amount argument of setSelected and setUnselected. First-choice
     * buttons pass 0, so they never count toward it.
     */
    private int second_choice_selected = 0;
    private int score = 0;
    private int ranking = 0;
    /**
     * secondChoice is rebuilt only when the count reaches two. Below two it can still hold the
     * previous pair.
     */
    private String firstChoice = "";
    private String secondChoice = "";

    /**
     * edit makes saveScore send an update for the record named by id; otherwise saveScore creates
     * a record.
     */
    private boolean edit = false;
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile_2);
    }

    /**
     * In edit mode the stored record is restored by calling the same click handlers a user would
     * tap, so button styles, the count and secondChoice come out as if entered by hand. The
     * watchers and range filters are attached afterwards.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent.hasExtra(INTENT_SCORE_EDIT)) {
            edit = intent.getBooleanExtra(INTENT_SCORE_EDIT, true);
            if (edit) {
                id = intent.getStringExtra(INTENT_ID);
                tv_title.setText("修改分数");
                firstChoice = intent.getStringExtra(INTENT_FIRST_CHOICE);
                secondChoice = intent.getStringExtra(INTENT_SECOND_CHOICE);
                score = intent.getIntExtra(INTENT_SCORE, 0);
                ranking = intent.getIntExtra(INTENT_RANKING, 0);
                // Only the two first-choice names are recognized; any other value leaves both
                // buttons unselected. Either handler also schedules a ranking lookup, which can
                // later overwrite the restored ranking.
                if (firstChoice.equals(TEXT_PHYSICS)) {
                    bt_physics();
                } else if (firstChoice.equals(TEXT_HISTORY)) {
                    bt_history();
                }
                // For example, "化学,生物" splits into two names, and each is toggled through its
                // click handler. After the second one the count hits two and checkSecondChoices
                // rebuilds secondChoice.
                setSecondChoice(secondChoice.split(","));
                // These run before the watchers are attached, so they neither reparse nor trigger
                // a lookup. score and ranking were already assigned above, so save is enabled once
                // the second choices are restored.
                et_score.setText(String.valueOf(score));
                et_ranking.setText(String.valueOf(ranking));
                myGlobals.track("L0201-进入志愿填报完善/修改信息页", "进入入口", "修改资料");
            }
        } else {
            myGlobals.track("L0201-进入志愿填报完善/修改信息页", "进入入口", "初次完善资料");
        }

        et_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removing the pending lookup means rapid typing sends one request, one second
                // after the last keystroke. Typing 6, 0, 5 queries once, for 605.
                mHandler.removeCallbacks(getRanking);
                if (editable.length() > 0) {
                    score = Integer.parseInt(editable.toString());
                    mHandler.postDelayed(getRanking, 1000);
                } else {
                    // An empty score zeroes both score and ranking, so save is disabled.
                    score = 0;
                    ranking = 0;
                    checkFields();
                }
            }
        });

        et_ranking.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Manual edits and the setText calls in getRanking both pass through here, keeping
                // ranking in step with the field text; empty text gives 0.
                ranking = editable.length() > 0 ? Integer.parseInt(editable.toString()) : 0;
                checkFields();
            }
        });

        // The filters are set after the edit-mode setText calls, so the preset values are not
        // passed through them.
        et_score.setFilters(new InputFilter[]{new InputFilterMinMax(MIN_SCORE, MAX_SCORE)});
        et_ranking.setFilters(new InputFilter[]{new InputFilterMinMax(MIN_RANKING, MAX_RANKING)});
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A tap outside the focused EditText drops its focus and hides the keyboard. The event
        // still goes on to super, so the tap reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Selecting one first choice grays the other. The amount of 0 leaves the second-choice count
     * unchanged, but checkSecondChoices and checkFields still run.
     */
    @OnClick(R.id.bt_physics) public void bt_physics() {
        setSelected(bt_physics, 0);
        setUnselected(bt_history, 0);
        setGrayed(bt_history);
        bt_physics_selected = true;
        bt_history_selected = false;
        firstChoice = TEXT_PHYSICS;
        mHandler.postDelayed(getRanking, 1000);
    }
    @OnClick(R.id.bt_history) public void bt_history() {
        setSelected(bt_history, 0);
        setUnselected(bt_physics, 0);
        setGrayed(bt_physics);
        bt_physics_selected = false;
        bt_history_selected = true;
        firstChoice = TEXT_HISTORY;
        mHandler.postDelayed(getRanking, 1000);
    }
    @OnClick(R.id.bt_chemistry) public void bt_chemistry() {
        selectSecondChoice(1);
    }
    @OnClick(R.id.bt_biology) public void bt_biology() {
        selectSecondChoice(2);
    }
    @OnClick(R.id.bt_politics) public void bt_politics() {
        selectSecondChoice(3);
    }
    @OnClick(R.id.bt_geography) public void bt_geography() {
        selectSecondChoice(4);
    }

    /**
     * Options 1 to 4 are chemistry, biology, politics and geography. A picked button toggles off.
     * An unpicked one turns on only while fewer than two are picked; otherwise a toast is shown.
     * With chemistry and biology picked, tapping politics only shows the toast, while tapping
     * biology unpicks it, drops the count to 1 and restores the other buttons.
     */
    private void selectSecondChoice(int option) {
        switch (option) {
            case 1:
                if (bt_chemistry_selected) {
                    bt_chemistry_selected = false;
                    setUnselected(bt_chemistry, 1);
                } else if (second_choice_selected == MAX_SECOND_CHOICE_COUNT) {
                    SolrotraToast.showMiddleToast("只可以选择2个再选科目", false);
                } else {
                    bt_chemistry_selected = true;
                    setSelected(bt_chemistry, 1);
                }
                break;
            case 2:
                if (bt_biology_selected) {
                    bt_biology_selected = false;
                    setUnselected(bt_biology, 1);
                } else if (second_choice_selected == MAX_SECOND_CHOICE_COUNT) {
                    SolrotraToast.showMiddleToast("只可以选择2个再选科目", false);
                } else {
                    bt_biology_selected = true;
                    setSelected(bt_biology, 1);
                }
                break;
            case 3:
                if (bt_politics_selected) {
                    bt_politics_selected = false;
                    setUnselected(bt_politics, 1);
                } else if (second_choice_selected == MAX_SECOND_CHOICE_COUNT) {
                    SolrotraToast.showMiddleToast("只可以选择2个再选科目", false);
                } else {
                    bt_politics_selected = true;
                    setSelected(bt_politics, 1);
                }
                break;
            case 4:
                if (bt_geography_selected) {
                    bt_geography_selected = false;
                    setUnselected(bt_geography, 1);
                } else if (second_choice_selected == MAX_SECOND_CHOICE_COUNT) {
                    SolrotraToast.showMiddleToast("只可以选择2个再选科目", false);
                } else {
                    bt_geography_selected = true;
                    setSelected(bt_geography, 1);
                }
                break;
        }
    }

    /**
     * Styles the button, adjusts the count by amount (1 for second-choice buttons), then
     * re-evaluates the gray styling and the save state.
     */
    private void setSelected(Button button, int amount) {
        Resources res = getResources();
        button.setTextColor(res.getColor(R.color.orange));
        button.setBackground(res.getDrawable(R.drawable.rounded_outline_orange));
        second_choice_selected += amount;
        checkSecondChoices();
    }
    private void setUnselected(Button button, int amount) {
        Resources res = getResources();
        button.setTextColor(res.getColor(R.color.invert));
        button.setBackground(res.getDrawable(R.drawable.et_bg_rounded));
        second_choice_selected -= amount;
        checkSecondChoices();
    }
    /**
     * At two picks, unpicked buttons are grayed and secondChoice is rebuilt in the fixed order
     * chemistry, biology, politics, geography. The first picked name carries a trailing comma and
     * the second is appended, so biology and geography give "生物,地理". Below two, unpicked buttons
     * return to normal style.
     */
    private void checkSecondChoices() {
        if (second_choice_selected == MAX_SECOND_CHOICE_COUNT) {
            secondChoice = "";
            if (!bt_chemistry_selected) {
                setGrayed(bt_chemistry);
            } else {
                secondChoice = "化学,";
            }
            if (!bt_biology_selected) {
                setGrayed(bt_biology);
            } else if (secondChoice.length() == 0) {
                secondChoice = "生物,";
            } else {
                secondChoice += TEXT_BIOLOGY;
            }
            if (!bt_politics_selected) {
                setGrayed(bt_politics);
            } else if (secondChoice.length() == 0) {
                secondChoice = "政治,";
            } else {
                secondChoice += TEXT_POLITICS;
            }
            if (!bt_geography_selected) {
                setGrayed(bt_geography);
            } else if (secondChoice.length() == 0) {
                secondChoice = "地理,";
            } else {
                secondChoice += TEXT_GEOGRAPHY;
            }
        } else {
            if (!bt_chemistry_selected) {
                setNormal(bt_chemistry);
            }
            if (!bt_biology_selected) {
                setNormal(bt_biology);
            }
            if (!bt_politics_selected) {
                setNormal(bt_politics);
            }
            if (!bt_geography_selected) {
                setNormal(bt_geography);
            }
        }
        checkFields();
    }
    /**
     * Restores both text color and background, whereas setGrayed changes only the text color.
     */
    private void setNormal(Button button) {
        Resources res = getResources();
        button.setTextColor(res.getColor(R.color.invert));
        button.setBackground(res.getDrawable(R.drawable.et_bg_rounded));
    }

    private void setGrayed(Button button) {
        Resources res = getResources();
        button.setTextColor(res.getColor(R.color.gray));
    }

    /**
     * Save is enabled only with exactly two second choices and a positive score and ranking.
     */
    private void checkFields() {
        if (second_choice_selected == MAX_SECOND_CHOICE_COUNT &&
                score > 0 && ranking > 0) {
            enableSaveButton();
        } else {
            disableSaveButton();
        }
    }

    /**
     * The overlay is hidden whenever save is enabled and shown whenever it is disabled.
     */
    private void enableSaveButton() {
        overlay.setVisibility(View.INVISIBLE);
        bt_save.setEnabled(true);
    }

    private void disableSaveButton() {
        overlay.setVisibility(View.VISIBLE);
        bt_save.setEnabled(false);
    }

    private void setSecondChoice(String[] splitChoice) {
        for (int i = 0; i < splitChoice.length; i++) {
            switch (splitChoice[i]) {
                case TEXT_CHEMISTRY:
                    bt_chemistry();
                    break;
                case TEXT_BIOLOGY:
                    bt_biology();
                    break;
                case TEXT_POLITICS:
                    bt_politics();
                    break;
                case TEXT_GEOGRAPHY:
                    bt_geography();
                    break;
            }
        }
    }


    // Fetches the ranking for the current first choice and score
    private Runnable getRanking = new Runnable() {
        @Override
        public void run() {
            // No request is sent until a first choice and a positive score both exist.
            if (firstChoice.length() > 0 && score > 0) {
                BaseRequest.netBean(mRxLife, SolrotraApi.api().getRanking(firstChoice, score),
                        new ResponseSolrotra<RankingBean>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(int code, RankingBean bean) {
                                // A success callback with any other code leaves ranking and the
                                // field unchanged.
                                if (code == 200) {
                                    ranking = bean.getRanking();
                                    // This setText fires the ranking watcher, which parses the
                                    // value again and calls checkFields, so the save state follows
                                    // the fetched ranking.
                                    et_ranking.setText(String.valueOf(bean.getRanking()));
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                LogUtils.d("获取位次失败 : " + msg);
                                // On failure the ranking is cleared, and the empty text also keeps
                                // the watcher's value at 0, which disables save.
                                ranking = 0;
                                et_ranking.setText("");
                            }
                        });
            }
        }
    };

    @OnClick(R.id.bt_save) public void saveScore() {
        myGlobals.track("L0202-点击保存按钮", "填写首选", firstChoice);
        myGlobals.track("L0202-点击保存按钮", "填写再选", secondChoice);
        myGlobals.track("L0202-点击保存按钮", "填写分数", String.valueOf(score));
        SolrotraApi.api().saveUserScore(ParseUser.getCurrentUser().getSessionToken(),
                user.getObjectId(),
                secondChoice,
                firstChoice,
                score,
                ranking);

        Observable response;
        // edit selects the update call carrying the record id; otherwise the create call is used.
        // Both carry the session token and the user's object id.
        if (edit) {
            response = SolrotraApi.api().updateUserScore(
                    ParseUser.getCurrentUser().getSessionToken(),
                    user.getObjectId(),
                    id,
                    secondChoice,
                    firstChoice,
                    score,
                    ranking
            );
        } else {
            response = SolrotraApi.api().saveUserScore(ParseUser.getCurrentUser().getSessionToken(),
                    user.getObjectId(),
                    secondChoice,
                    firstChoice,
                    score,
                    ranking);
        }
        BaseRequest.netBean(mRxLife, response, new ResponseSolrotra<NullData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, NullData data) {
                // Only code 200 leaves the screen; any other success code keeps the user here.
                if (code == 200) {
                    Intent i = new Intent(CompleteProfileActivity2.this, AdmissionActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.d("Error : " + msg);
                // Any failure shows the same no-network toast, whatever the code.
                SolrotraToast.showMiddleNoNetToast();
            }
        });
    }
}
