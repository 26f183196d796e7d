/*
 * Shows the signed-in user's subject combination, score and ranking, loaded from the server, and
 * sends taps to the history screen, profile editing, batch-based filling screens and a one-to-one
 * page. initView calls getNetData, whose success callback stores mId, firstChoice, secondChoice,
 * score and ranking. edit() later passes these stored values on, so tapping edit before a response
 * arrives sends null strings and zeros. Both filling buttons check the network first and then VIP
 * status. VIP users get a batch dialog kept in dialog_select, which goToMockFill or
 * goToSelectSubjectCategory dismisses before starting the next screen; other users get a
 * membership dialog that leads to MemberActivity.
 */
package com.solrotra.solrotra.dev1.module_mvc.aspiration;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.MockFillActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.ViewExcelActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.filt.FillProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.HistoryFillActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.parse.ParseUser;

//选填志愿首页
public class AdmissionActivity extends BaseActivity {
    /**
     * These labels are written only in the success path of getNetData, and only when the response
     * code is 200.
     */
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;

    /**
     * Batch chooser shared by both filling buttons. Each tap replaces it with a new dialog, so the
     * go-to methods dismiss only the one created last.
     */
    private Dialog dialog_select;

    /**
     * Values cached from the latest successful score response for edit(). They keep null and 0
     * until one arrives.
     */
    private String mId;
    private String firstChoice;
    private String secondChoice;
    private int score;
    private int ranking;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission);
    }

    @Override
    protected void initView() {
        myGlobals.track("L0301-进入志愿填报页","","");

        // Runs from initView, so the header text comes from the server rather than from local
        // state.
        getNetData();
    }

    private void getNetData() {
        // The request carries the session token from ParseUser.getCurrentUser() and the user's
        // object id. The current Parse user is dereferenced directly here.
        BaseRequest.netBean(mRxLife, SolrotraApi
                        .api()
                        .getUserCourseScoreInfo(
                                ParseUser.getCurrentUser().getSessionToken(), user.getObjectId())
                , new ResponseSolrotra<UserCourseScoreInfoBean>() {
                    @Override
                    public void onSuccess(int code, UserCourseScoreInfoBean bean) {
                        // Any code other than 200 leaves both the cached fields and the labels
                        // unchanged.
                        if (code == 200){
                            mId = bean.getId();
                            firstChoice = bean.getFirstChoice();
                            // Worked example: with firstChoice "X" and recleaning values "Y" and
                            // "Z", secondChoice becomes "Y,Z" and the subject label shows "X+Y+Z"
                            // followed by a new line and the province text.
                            secondChoice = bean.getRecleaning1()+","+bean.getRecleaning2();
                            score = bean.getScore();
                            ranking = bean.getRanking();

                            tv_subject.setText(firstChoice+"+"+bean.getRecleaning1()+"+"+bean.getRecleaning2()+"\n（广东省）");
                            // Label and number sit on separate lines; a score of 600 shows the
                            // label, a line break, then 600.
                            tv_score.setText("分数"+"\n"+score);
                            tv_ranking.setText("位次"+"\n"+ranking);
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failed request is only logged, so the screen keeps whatever text it
                        // had.
                        LogUtils.d("Error : " + msg);
                    }

                    @Override
                    public void onStart() {

                    }

                }
        );
    }

    /**
     * 历史志愿填报
     */
    @OnClick(R.id.tv_right)
    public void my_admission() {
        // The top activity from ActivityUtils is used as the starting context instead of this
        // activity.
        HistoryFillActivity.start(ActivityUtils.getTopActivity());
    }

    /**
     * 编辑信息
     */
    @OnClick(R.id.bt_edit)
    public void edit() {
        myGlobals.track("L0302-点击编辑志愿信息按钮","","");
        // The edit flag marks an update of existing data. The id and the other extras are whatever
        // the last successful response stored.
        Intent intent = new Intent(this, CompleteProfileActivity2.class);
        intent.putExtra("edit",true);
        intent.putExtra("id",mId);
        intent.putExtra("firstChoice",firstChoice);
        intent.putExtra("secondChoice",secondChoice);
        intent.putExtra("score",score);
        intent.putExtra("ranking",ranking);
        startActivity(intent);

    }

    /**
     * 院校优先填报
     */
    @OnClick(R.id.bt_school_admission)
    public void school_admission() {
        myGlobals.track("L0303-点击院校优先填报","","");
        // The network check comes before the VIP check, so an offline user sees only the
        // no-network toast, whatever their membership.
        if (!NetworkUtils.isConnected()) {
            SolrotraToast.showMiddleNoNetToast();
            return;
        }
        if (UserUtils.isVip()){
            // A fresh dialog is built on every tap. ColorDrawable(0) is a fully transparent color,
            // so the window adds no background around the dialog layout.
            dialog_select = new Dialog(this);
            dialog_select.setContentView(R.layout.dialog_batch);
            dialog_select.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog_select.findViewById(R.id.bt_undergraduate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myGlobals.track("L0305-选择批次","选择批次","本科批");
                    // The batch label string chosen here is passed unchanged to MockFillActivity.
                    goToMockFill("本科");
                }
            });   dialog_select.findViewById(R.id.bt_specialist).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myGlobals.track("L0305-选择批次","选择批次","专科批");
                    goToMockFill("专科");
                }
            });
            dialog_select.show();
        }else {

            // This membership dialog is a local variable, not dialog_select, so the go-to methods
            // never dismiss it. Confirm starts MemberActivity while the dialog stays open; only
            // the dismiss button closes it.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_admission_member);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Button dismiss_btn = dialog.findViewById(R.id.dismiss_btn);
            Button confirm_btn = dialog.findViewById(R.id.confirm_btn);
            dismiss_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            confirm_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AdmissionActivity.this, MemberActivity.class);
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }

    /**
     * 专业优先填报
     */
    @OnClick(R.id.bt_profession_admission)
    public void profession_admission() {
        myGlobals.track("L0304-点击专业优先填报","","");
        if (!NetworkUtils.isConnected()) {
            SolrotraToast.showMiddleNoNetToast();
            return;
        }
        // Same gating as school_admission, but the chosen batch goes to goToSelectSubjectCategory
        // and then to FillProfessionActivity.
        if (UserUtils.isVip()){
            dialog_select = new Dialog(this);
            dialog_select.setContentView(R.layout.dialog_batch);
            dialog_select.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog_select.findViewById(R.id.bt_undergraduate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myGlobals.track("L0305-选择批次","选择批次","本科批");
                    goToSelectSubjectCategory("本科");
                }
            });   dialog_select.findViewById(R.id.bt_specialist).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myGlobals.track("L0305-选择批次","选择批次","专科批");
                    goToSelectSubjectCategory("专科");
                }
            });
            dialog_select.show();
        }else {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_admission_member);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Button dismiss_btn = dialog.findViewById(R.id.dismiss_btn);
            Button confirm_btn = dialog.findViewById(R.id.confirm_btn);
            dismiss_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            confirm_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AdmissionActivity.this, MemberActivity.class);
                    startActivity(intent);
                }
            });
            dialog.show();
        }

    }

    @OnClick(R.id.rl_one2one)
    public void rl_one2one(View view){
        // Unlike the filling buttons, this path has no network or VIP check.
        ViewExcelActivity.startSRDA(this);// 1对1
    }

    /**
     * 进入模拟填报
     * @param subjectCategory
     */
    private void goToMockFill(String subjectCategory) {
        // The null check covers the case where no batch dialog was ever built.
        if (dialog_select != null) {
            dialog_select.dismiss();
        }
        MockFillActivity.start(this,subjectCategory);
    }

    /**
     * 进入专业填报
     */
    private void goToSelectSubjectCategory(String subjectCategory) {
        if (dialog_select != null) {
            dialog_select.dismiss();
        }
        FillProfessionActivity.start(this, subjectCategory);
    }

}
