/*
 * Shows the final ordered list of filled schools, each with its chosen professions, before the
 * user saves them. initView reads a ResultSchoolListBean from the intent, orders its school list
 * by preview order and hands it to a drag-enabled PreviewAdapter. The adapter calls back into
 * removeProfession and removeSchool, which clear the matching fill flags in the result's per-risk
 * full school lists. Going back returns the changed result to the caller. Saving turns the school
 * list into JSON and posts it, but only when it holds 3 to 45 schools.
 */
package com.solrotra.solrotra.dev1.module_mvc.aspiration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrotra.solrotra.MyGlobals;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SimpleItemTouchHelperCallback;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.MockFillActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.ResultSchoolListBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.ViewExcelActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.ExcelSchoolListBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.popup.FillProfessionBean;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.actionbar.ActionBarEx;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填报预览志愿（最终）
 */
public class PreviewAdmissionActivity extends BaseActivity {
    /**
     * Intent extra key for the ResultSchoolListBean, used both for reading the incoming result and
     * for returning it.
     */
    public static final String FILL_RESULT = "fill_result";
    /**
     * Label shown on the right bar button while not editing; TEXT_DISMISS is shown while editing.
     */
    public static final String TEXT_EDIT = "编辑";
    public static final String TEXT_DISMISS = "取消";
    @BindView(R.id.ab)
    ActionBarEx ab;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rv)
    RecyclerView rv;
    private List<FillSchoolBean> originalList = new ArrayList<>();
    private List<FillSchoolBean> fillSchoolList;
    private ResultSchoolListBean result;
    private PreviewAdapter mAdapter;
    /**
     * Edit-mode flag that startEdit toggles and pushes to the adapter, so only this activity and
     * the adapter's setEditing change it.
     */
    private boolean editing = false;
    private ResultSchoolListBean.FragmentAllSchool[] fragmentAllSchools;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview_admission);
    }

    @Override
    protected void initView() {
        // The extra must be present; result is dereferenced straight away.
        result = (ResultSchoolListBean) getIntent().getSerializableExtra(FILL_RESULT);
        // A non-empty priority profession swaps in another title bar layout through updateBar.
        if (!TextUtils.isEmpty(result.getPriorityProfession())) {
            updateBar(this, ab, R.layout.dev2_bar_fill_p3);
        }

        fillSchoolList = result.getFillSchoolList();
        // A preview order of -1 marks a school that has none yet, and it takes its list index. For
        // example, orders [-1, 0, -1] become [0, 0, 2].
        for (int i = 0; i < fillSchoolList.size(); i++) {
            if (fillSchoolList.get(i).getPreviewOrder() == -1) {
                fillSchoolList.get(i).setPreviewOrder(i);
            }
        }

        // 重新排序
        Collections.sort(fillSchoolList, new Comparator<FillSchoolBean>() {
            @Override
            public int compare(FillSchoolBean o1, FillSchoolBean o2) {
                // Compares with explicit branches rather than subtraction and sorts in ascending
                // order. Collections.sort is stable, so in the example above the two schools at
                // order 0 keep their list order.
                return o1.getPreviewOrder() > o2.getPreviewOrder() ? 1 : o1.getPreviewOrder() < o2.getPreviewOrder() ? -1 : 0;
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        // The adapter gets the same list object that was just sorted, so its rows follow the
        // preview order.
        mAdapter = new PreviewAdapter(fillSchoolList, mRxLife);

        rv.setAdapter(mAdapter);
        // 拖拽机制
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter, null);
        // Lets the adapter reorder and dismiss rows by drag through SimpleItemTouchHelperCallback.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rv);
        myGlobals.track("L0701-进入预览志愿表页", "", "");
    }

    /**
     * Bound to the right bar button. Each click flips between editing and not editing, updates the
     * label, and logs the same tracking event in both directions.
     */
    @OnClick({R.id.tv_right})
    public void startEdit() {
        if (!editing) {
            editing = true;
            tv_right.setText(TEXT_DISMISS);
        } else {
            editing = false;
            tv_right.setText(TEXT_EDIT);
        }
        mAdapter.setEditing(editing);
        myGlobals.track("L0702-点击【编辑】按钮", "按钮来源", "院校列表");
    }

    /**
     * Maps the school's risk name to a fragment index: RISK_TYPE_NAME_CHONGSHANG gives 0,
     * RISK_TYPE_NAME_WENTUO gives 1, and any other value gives 2. It then finds the school by name
     * in that fragment's full list and clears the fill flag of each profession whose id matches.
     */
    public void removeProfession(FillSchoolBean school, FillProfessionBean profession) {
        int index;
        if (school.getRisk().equals(SolrotraApi.api().RISK_TYPE_NAME_CHONGSHANG)) {
            index = 0;
        } else {
            index = school.getRisk().equals(SolrotraApi.api().RISK_TYPE_NAME_WENTUO) ? 1 : 2;
        }
        // Schools are matched by name, not by object. Every same-named school in the fragment is
        // updated.
        for (FillSchoolBean allSchool : result.getFragmentsAllSchools()[index].allSchoolList) {
            if (allSchool.getName().equals(school.getName())) {
                for (FillProfessionBean allSchoolProfession : allSchool.getProfessionList()) {
                    if (allSchoolProfession.getId().equals(profession.getId())) {
                        allSchoolProfession.setFill(false);
                    }
                }
            }
        }
    }

    /**
     * Empties the school's own filled professions, then uses the same risk-to-index mapping as
     * removeProfession to empty the filled list and clear every fill flag of each same-named
     * school in the full list.
     */
    public void removeSchool(FillSchoolBean school) {
        school.getFillProfessionList().clear();

        int index;
        if (school.getRisk().equals(SolrotraApi.api().RISK_TYPE_NAME_CHONGSHANG)) {
            index = 0;
        } else {
            index = school.getRisk().equals(SolrotraApi.api().RISK_TYPE_NAME_WENTUO) ? 1 : 2;
        }

        for (FillSchoolBean allSchool : result.getFragmentsAllSchools()[index].allSchoolList) {
            if (allSchool.getName().equals(school.getName())) {
                allSchool.getFillProfessionList().clear();
                // The profession list may be null here, so its flags are only cleared when it
                // exists.
                if (allSchool.getProfessionList() != null) {
                    for (FillProfessionBean allSchoolProfession : allSchool.getProfessionList()) {
                        allSchoolProfession.setFill(false);
                    }
                }
            }
        }
    }

    /**
     * Shared by the back icon and the add-more button. Both hand back the result, including any
     * flags cleared by the remove methods, with MockFillActivity.RESULT_CODE.
     */
    @OnClick({R.id.iv_left, R.id.bt_addmore})
    public void iv_left() {
        Intent intent = new Intent();
        intent.putExtra(FILL_RESULT, result);
        setResult(MockFillActivity.RESULT_CODE, intent);
        finish();
    }

    /**
     * The JSON body is built before the count check. When the count is out of range, only a toast
     * is shown and nothing is sent.
     */
    @OnClick({R.id.bt_save})
    public void bt_save() {
        myGlobals.track("L0706-点击【保存志愿表】按钮", "", "");
        JSONObject request = new JSONObject();
        try {
            request.put("batch",result.getBatch());
            request.put("type","");
            JSONArray schoolList = new JSONArray();
            for (FillSchoolBean fillSchoolBean : result.getFillSchoolList()) {
                // Each school has its own try, so a JSONException drops only that school from
                // schoolList.
                try {
                    JSONObject schoolJSON = new JSONObject();
                    // index comes from the school's order field, not from its preview order.
                    schoolJSON.put("index", fillSchoolBean.getOrder());
                    schoolJSON.put("isRegulate", fillSchoolBean.isObey());
                    schoolJSON.put("academyName",fillSchoolBean.getName());
                    schoolJSON.put("academyId",fillSchoolBean.getId());
                    JSONArray professionalGroup = new JSONArray();
                    for (FillProfessionBean fillProfessionBean : fillSchoolBean.getFillProfessionList()) {
                        JSONObject professionJSON = new JSONObject();
                        professionJSON.put("professionName",fillProfessionBean.getName());
                        professionJSON.put("professionId",fillProfessionBean.getId());
                        professionalGroup.put(professionJSON);
                    }
                    schoolJSON.put("professionalGroup",professionalGroup);
                    schoolList.put(schoolJSON);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            request.put("schoolList",schoolList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int schoolCount = result.getFillSchoolList().size();
        // Limits are inclusive: 3 and 45 schools are sent, while 2 or 46 only show a toast.
        if (schoolCount > 45) {
            SolrotraToast.showMiddleToast("最多添加45个院校专业组，您已超出", false);
        } else if (schoolCount < 3) {
            SolrotraToast.showMiddleToast("请至少添加3个志愿", false);
        } else {
            // Posts the JSON as a UTF-8 application/json body, together with the current Parse
            // session token and the user's object id.
            BaseRequest.netBean(mRxLife, SolrotraApi.api().addVolunteerScoreDirectory(ParseUser.getCurrentUser().getSessionToken(), user.getObjectId(),
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString())), new ResponseSolrotra<ExcelSchoolListBean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int code, ExcelSchoolListBean excelListResult) {
                    // Only code 200 opens the sheet view, passing both the server result and the
                    // local result. Other success codes do nothing.
                    if (code == 200) {
                        ViewExcelActivity.start(PreviewAdmissionActivity.this.getContext(), excelListResult, result);
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    // Every failure is logged and shown as the no-network toast, whatever the code
                    // or message.
                    LogUtils.d("Error : " + message);
                    SolrotraToast.showMiddleNoNetToast();
                }
            });
        }
    }

    /**
     * Inflates barLayoutId into the action bar, when there is one, and wires its back view to
     * finish the activity directly, without the result intent that iv_left sets. Its right view is
     * wired to startEdit, so _this must be a PreviewAdmissionActivity or the click throws
     * ClassCastException.
     */
    public static void updateBar(Activity _this, ActionBarEx ab, int barLayoutId) {
        if (ab != null) {
            View titleBar = ab.inflateTitleBar(barLayoutId);
            ab.setTitleBarChild(titleBar);
            View left = titleBar.findViewById(R.id.iv_left);
            left.setOnClickListener(v -> {
                _this.finish();
            });
            View right = titleBar.findViewById(R.id.tv_right);
            right.setOnClickListener(v -> {
                ((PreviewAdmissionActivity) _this).startEdit();
            });
        }
    }

    /**
     * Adapters cast their context to this activity and call this method to reach tracking and dp
     * conversion.
     */
    @Override
    public MyGlobals getMyGlobals() {
        return myGlobals;
    }
}
