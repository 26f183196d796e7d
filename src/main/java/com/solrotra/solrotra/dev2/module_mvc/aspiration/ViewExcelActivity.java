/*
 * Shows a saved application table. start puts the table bean and an optional session bean into the
 * intent. initView reads them back, picks the title from the batch, and fills a SmartTable through
 * HistoryExcelActivity.setTable, or shows the empty state. A consultation banner is shown unless
 * it was closed less than 24 hours ago, which is tracked by a stored timestamp. The buttons finish
 * the screen, export the table through HistoryExcelActivity.saveTable, or open a service details
 * page.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.ServiceRecommendationDetailsActivity;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.ExcelSchoolListBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.HistoryExcelActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.HistoryExcelSchoolBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;

import java.util.List;

public class ViewExcelActivity extends BaseActivity {

  /**
   * Preference key holding the time in milliseconds when the banner was last closed.
   */
  private static final String SP_GONE_ONE2ONE_TIME = "SP_GONE_ONE2ONE_TIME";
  @BindView(R.id.ab)
  ActionBarEx ab;
  @BindView(R.id.srl)
  SwipeRefreshLayout srl;
  @BindView(R.id.msv)
  MultiStateView msv;

  @BindView(R.id.tv_batch)
  TextView tv_batch;
  @BindView(R.id.table)
  SmartTable<HistoryExcelSchoolBean> table;
  @BindView(R.id.cl_one2one)
  ConstraintLayout cl_one2one;

  /**
   * Used only to decide whether the action bar switches layout.
   */
  private ResultSchoolListBean result;
  /**
   * Stays empty unless table data with a school list arrived.
   */
  private String batch = "";

  public static final String FILL_TABLE = "FILL_TABLE";
  private ExcelSchoolListBean excelData;

  /**
   * Both beans travel as Serializable extras; either may be null, and initView checks for that.
   */
  public static void start(Context context, ExcelSchoolListBean excelBean, ResultSchoolListBean resultBean) {
    Intent starter = new Intent(context, ViewExcelActivity.class);
    starter.putExtra(FILL_TABLE, excelBean);
    starter.putExtra("fill_result", resultBean);
    context.startActivity(starter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dev2_activity_fill_view_excel);
    myGlobals.track("L0803-进入查看志愿表详情页", "页面来源", "保存查看志愿表");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void initView() {
    excelData = ((ExcelSchoolListBean) getIntent().getSerializableExtra(FILL_TABLE));
    result = ((ResultSchoolListBean) getIntent().getSerializableExtra("fill_result"));
    // The bar layout changes only when a priority profession was carried over.
    if (result != null && !TextUtils.isEmpty(result.getPriorityProfession())) {
      LogUtils.v("携带参数= " + result.getBatch() + "；" + result.getPriorityProfession());
      MockFillActivity.updateBar(this, ab, R.layout.dev2_bar_fill_p4);
    }
    // Pull-to-refresh is turned off, since all data comes from the intent.
    srl.setEnabled(false);
    // A missing bean or a missing list shows the empty state; an empty but non-null list still
    // goes to the content state.
    if (excelData == null || excelData.getSchoolList() == null) {
      msv.setViewState(MultiStateView.ViewState.EMPTY);
    } else {
      List<HistoryExcelSchoolBean> list = excelData.getSchoolList();
      batch = excelData.getBatch();
      SolrotraApi.api();
      // A batch containing 本科 selects fill_result_title_bk; any other batch selects
      // fill_result_title_zk.
      tv_batch.setText(getString(batch.contains("本科") ? R.string.fill_result_title_bk : R.string.fill_result_title_zk));
      for (int i = 0; i < list.size(); i++) {
        HistoryExcelSchoolBean item = list.get(i);
        item.setObey(item.isObey());
      }
      HistoryExcelActivity.setTable(table, list);
      msv.setViewState(MultiStateView.ViewState.CONTENT);
    }

    initOne2One();
  }

  private void initOne2One() {
    // A missing or non-positive value counts as never closed.
    long lastSet = SPStaticUtils.getLong(SP_GONE_ONE2ONE_TIME);
    // The span is the stored time minus now, so negating it gives the elapsed milliseconds: closed
    // at 1,000 and opened at 90,001,000 gives 90,000,000 ms, which is 25 hours, so the banner
    // shows.
    long timeGone = -TimeUtils.getTimeSpanByNow(lastSet, TimeConstants.MSEC);
    LogUtils.d("求时间差，当前= " + TimeUtils.getNowMills() + "，之前= " + lastSet + "；差= " + timeGone);
    // Show again if never closed or closed more than a day ago
    if (lastSet <= 0 || timeGone > 24 * TimeConstants.HOUR) {
      // This only ever shows the banner; riv_close is the one place that hides it.
      cl_one2one.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.iv_left)
  public void iv_left(View v) {
    finish();
  }

  @OnClick(R.id.tv_edit)
  public void tv_edit(View v) {
    myGlobals.track("L0804-点击修改志愿按钮", "", "");
    finish();
  }

  @OnClick(R.id.tv_save)
  public void tv_save(View view) {
    // Passes the batch label along with the table for the export.
    HistoryExcelActivity.saveTable(table, tv_batch);
    myGlobals.track("L0805-点击导出表格到本地按钮", "", "");
  }

  @OnClick(R.id.riv_close)
  public void riv_close(View view) {
    cl_one2one.setVisibility(View.GONE);
    // Records the close time that initOne2One compares against on later openings.
    SPStaticUtils.put(SP_GONE_ONE2ONE_TIME, System.currentTimeMillis());
  }

  @OnClick(R.id.riv_one2one)
  public void riv_one2one(View view) {
    startSRDA(this);
  }

  /**
   * Static so other activities can open the same service page; the service id, title and page
   * address are fixed.
   */
  public static void startSRDA(Activity activity) {
    Intent starter = new Intent(activity, ServiceRecommendationDetailsActivity.class);
    starter.putExtra("service_id", "DXhw27dUQR");
    starter.putExtra("title", "高考志愿填报");
    starter.putExtra("url", "https://mp.weixin.qq.com/s/A3xRWtbb0eqDjYJX4HB8wg");
    activity.startActivity(starter);
  }

}
