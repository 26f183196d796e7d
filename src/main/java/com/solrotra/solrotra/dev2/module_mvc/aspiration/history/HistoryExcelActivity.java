/*
 * Shows one saved application table. initView reads the table id from the launching intent, and
 * getNetData fetches its rows and moves the MultiStateView through loading, empty, error or
 * content. On success, setTable builds the SmartTable columns and styles, and the batch picks the
 * tv_batch title. saveTable asks for storage permission, then exports that same SmartTable and
 * title to an .xls file under the path from FileUtil.getSDPath, and shows the outcome in a dialog.
 * The id field lets the retry button refetch. testTable sets a logging click listener and logs
 * styles read back from the table, some by reflection, into ExcelStyle values.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.column.ColumnInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.ResultSchoolListBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.ExcelFontStyle;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.ExportExcel;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.FileUtil;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.OnSaveExcelListener;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.hhd.ExcelStyle;
import com.solrotra.solrotra.dev2.utils.StringUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;
import com.solrotra.common.widget.dialog.CommonDialog;
import com.solrotra.common.widget.dialog.OnSimpleDialogListener;

import java.util.List;
import java.util.Objects;

/**
 * 查看单个填报历史志愿表。
 */
public class HistoryExcelActivity extends BaseActivity {

    /**
     * Intent extra key for the table's object id; start writes it and initView reads it back.
     */
    public static final String TABLE_ID = "table_id";
    @BindView(R.id.ab)
    ActionBarEx ab;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.table)
    SmartTable<HistoryExcelSchoolBean> table;
    @BindView(R.id.tv_batch)
    TextView tv_batch;

    /**
     * Opens this screen for one table; the id travels only as the TABLE_ID string extra.
     */
    public static void start(final Context context, String tableObjectId) {
        Intent intent = new Intent(context, HistoryExcelActivity.class);
        intent.putExtra(TABLE_ID, tableObjectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_fill_history_excel);

        // Records a page-entry analytics event, tagged with the list page as its source.
        myGlobals.track("L0803-进入查看志愿表详情页", "页面来源", "我的志愿表列表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is turned off, so the only way to reload is the retry button on the
        // error view.
        srl.setEnabled(false);

        initMsv();
        // The id is stored in the field before the first request; the retry listener set up in
        // initMsv reads it at click time, so it refetches this same table.
        String tableId = getIntent().getStringExtra(TABLE_ID);
        id = tableId;
        getNetData(tableId);
    }

    private void initMsv() {
        // Expects the MultiStateView to have an error view that contains bt_retry; requireNonNull
        // fails at once with the given message if the error view is absent.
        View error = msv.getView(MultiStateView.ViewState.ERROR);
        Objects.requireNonNull(error, "多状态控件不能为空").findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows loading right away; the request's onStart sets loading again when it
                // begins.
                msv.setViewState(MultiStateView.ViewState.LOADING);
                getNetData(id);
            }
        });
    }

    private String id;
    /**
     * Last batch label from a non-empty response; it stays empty while no rows have arrived.
     */
    private String batch = "";

    private void getNetData(String tableId) {
        // The request is bound to mRxLife and sent with the user's session token and object id
        // plus the selected table id.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getUserVolunteerInfo(
                user.getSessionToken()
                , user.getObjectId()
                , tableId
        ), new ResponseSolrotra<ExcelSchoolListBean>() {
            @Override
            public void onSuccess(int code, ExcelSchoolListBean data) {
                List<HistoryExcelSchoolBean> schoolList = data.getSchoolList();

                // A null or empty row list shows the empty state and leaves both the table and the
                // title as they were.
                if (null == schoolList || schoolList.isEmpty()) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    msv.setViewState(MultiStateView.ViewState.CONTENT);
                    batch = data.getBatch();
                    // Only the word 本科 decides the title: any other batch text gets the 专科 title
                    // resource. saveTable later reads this title back to name the exported file.
                    tv_batch.setText(
                            batch.contains("本科") ? getString(R.string.fill_result_title_bk) : getString(R.string.fill_result_title_zk)
                    );
                    // Passes each row's isObey result back into setObey before the rows are handed
                    // to the table.
                    for (int i = 0; i < schoolList.size(); i++) {
                        HistoryExcelSchoolBean school = schoolList.get(i);
                        school.setObey(school.isObey());
                    }

                    // 往表里写数据
                    setTable(table, schoolList);
                }

                // Logs the whole response, whichever branch ran above.
                LogUtils.d("新专业信息= " + data.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                // Any failure code shows the error view, whose retry button repeats this same
                // request.
                msv.setViewState(MultiStateView.ViewState.ERROR);
            }

            @Override
            public void onStart() {
                msv.setViewState(MultiStateView.ViewState.LOADING);
            }
        });

        // Runs as soon as the request is queued, not after it finishes. It only logs school names
        // from an optional fill_result extra, which start never sets.
        ResultSchoolListBean result = (ResultSchoolListBean) getIntent().getSerializableExtra("fill_result");
        if (null != result) {
            for (int i = 0; i < result.getFillSchoolList().size(); i++) {
                LogUtils.w("填报的学校(结果)个数= " + result.getFillSchoolList().size() + "；" + result.getFillSchoolList().get(i).getName());
            }
        }
    }

    @OnClick(R.id.iv_left)
    public void iv_left(View view) {
        finish();
    }

    @OnClick(R.id.tv_save)
    public void tv_save(View view) {
        // Exports whatever the table and title show at the moment of the tap.
        saveTable(table, tv_batch);

        myGlobals.track("L0805-点击导出表格到本地按钮", "", "");
    }

    /**
     * 将发起申请志愿的历史表保存到本地
     *
     * @param table    SmartTable库——被保存的表格
     * @param tv_batch 第一行标题
     */
    public static void saveTable(SmartTable<HistoryExcelSchoolBean> table, TextView tv_batch) {
        // Write-storage permission is requested first; all export work happens inside the result
        // callback.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionUtils.SingleCallback() {
                    @Override
                    public void callback(boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
                        if (isAllGranted) {
                            String text = tv_batch.getText().toString();
                            // 去掉表头文字里中间的换行符
                            String substring = StringUtils.replaceAllBlank(text);
                            // The yyyyMMdd-HHmm pattern gives minute precision, so two saves in
                            // the same minute with the same title produce the same file name.
                            String time = TimeUtils.millis2String(TimeUtils.getNowMills(), TimeUtils.getSafeDateFormat("yyyyMMdd-HHmm"));
                            LogUtils.d("去掉所有换行符= " + substring);
                            try {
                                String sdcard = FileUtil.getSDPath();
                                // The file is named 志愿表(本科)_<time>.xls when the cleaned title
                                // contains 本科 and 志愿表(专科)_<time>.xls otherwise. The title plus
                                // time and the bare title are passed as the next two arguments.
                                ExportExcel.exportExcel(
                                        sdcard,
                                        "志愿表(" +
                                                (substring.contains("本科") ?
                                                        "本科" : "专科") +
                                                ")_" + time + ".xls",
                                        substring + time,
                                        substring,
                                        table,
                                        new OnSaveExcelListener() {
                                            @Override
                                            public void onSuccess(String path) {
                                                // The dialog uses the table's context, so it appears
                                                // over the screen that owns the table.
                                                new CommonDialog(table.getContext())
                                                        .setTitle("保存成功")
                                                        .setMessage("表格路径: " + path)
                                                        .setPositive("确定")
                                                        .setSingle(true)
                                                        .show();
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                new CommonDialog(table.getContext())
                                                        .setTitle("保存失败，稍后再试")
                                                        .setPositive("确定")
                                                        .setSingle(true)
                                                        .show();
                                            }
                                        }
                                );
                            } catch (Exception e) {
                                // Exceptions thrown directly by getSDPath or exportExcel are only
                                // logged and show no dialog; failures passed to onFail do show the
                                // failure dialog.
                                LogUtils.e("保存异常= " + e);
                            }
                        } else if (!deniedForever.isEmpty()) {
                            new CommonDialog(table.getContext())
                                    .setTitle("保存表格需要读写外置存储权限，是否前往授权")
                                    .setOnDialogListener(new OnSimpleDialogListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            PermissionUtils.launchAppDetailsSettings();
                                        }
                                    })
                                    .show();
                        }
                    }
                })
                .request();
    }

    /**
     * Static, so any SmartTable of HistoryExcelSchoolBean can be filled with it. Widths are given
     * in dp and converted to pixels. The layout is order, code, name and group code, then a 专业代码
     * header over six subject columns, and the obey column last. The title and content styles,
     * paddings and backgrounds set here are the ones testTable reads back.
     */
    public static void setTable(SmartTable<HistoryExcelSchoolBean> table, final List<HistoryExcelSchoolBean> schoolList) {
        Context context = table.getContext();
        // dp 又名 dip，全称 Density independent pixels，即独立密度像素
        int pxInZero = DensityUtils.dp2px(context, 0f);
        int pxInEight = SizeUtils.dp2px(context, 8f);
        int pxInTitle = SizeUtils.dp2px(context, 34f);
        int pxIndex = SizeUtils.dp2px(context, 39f);
        int pxObey = SizeUtils.dp2px(context, 40f);
        int pxMajor = SizeUtils.dp2px(context, 68f);
        int pxInOther = SizeUtils.dp2px(context, 76f);
        LogUtils.d("值= " + "院校代码" + "；列宽= " + pxInOther + "，高= " + pxInTitle);

        // The second argument is the field path read from each row bean; dotted paths such as
        // p1.name read a field of a nested object.
        Column<String> cIndex = new Column<>("志愿号", "order");
        // The 34dp minimum title height is set only on this first column.
        cIndex.setMinHeight(pxInTitle);
        cIndex.setWidth(pxIndex);
        Column<String> c0 = new Column<>("院校代码", "code");
        c0.setWidth(pxInOther);
        Column<String> c1 = new Column<>("院校名称", "name");
        c1.setWidth(pxInOther);
        Column<String> c2 = new Column<>("院校专业组代码", "groupCode");
        c2.setWidth(pxInOther);
        Column<String> column4 = new Column<>("是否服从调剂", "obey");
        column4.setWidth(pxObey);
        Column<String> column9 = new Column<>("1", "p1.name");
        column9.setWidth(pxInOther);
        Column<String> column8 = new Column<>("2", "p2.name");
        column8.setWidth(pxInOther);
        Column<String> column7 = new Column<>("3", "p3.name");
        column7.setWidth(pxInOther);
        Column<String> column6 = new Column<>("4", "p4.name");
        column6.setWidth(pxInOther);
        Column<String> column5 = new Column<>("5", "p5.name");
        column5.setWidth(pxInOther);
        Column<String> column3 = new Column<>("6", "p6.name");
        column3.setWidth(pxInOther);
        // This parent column has no field of its own. It only groups the six subject columns under
        // one header, and its 68dp minimum height sizes that grouped title area.
        Column<String> c3 = new Column<>("专业代码", column9, column8, column7, column6, column5, column3);
        c3.setMinHeight(pxMajor);
        // The argument order sets the display order, so column4, the obey column, comes after the
        // subject group even though it was created earlier. The table title passed here is hidden
        // by setShowTableTitle(false) below.
        TableData<HistoryExcelSchoolBean> tableData = new TableData<>("查看志愿表", schoolList, cIndex, c0, c1, c2, c3, column4);

        // Title and content both use 12 and the text_surface color; only the weight differs, with
        // bold for titles and regular for content.
        ExcelFontStyle colTitleStyle = new ExcelFontStyle(context,
                12, ContextCompat.getColor(context, R.color.text_surface));
        colTitleStyle.setTextBold(Typeface.DEFAULT_BOLD);
        table.getConfig().setColumnTitleStyle(colTitleStyle);

        ExcelFontStyle contentStyle = new ExcelFontStyle(context,
                12, ContextCompat.getColor(context, R.color.text_surface));
        contentStyle.setTextBold(Typeface.DEFAULT);
        table.getConfig().setContentStyle(contentStyle);

        // Column titles get 8dp of padding both vertically and horizontally.
        table.getConfig().setColumnTitleVerticalPadding(pxInEight);
        table.getConfig().setColumnTitleHorizontalPadding(pxInEight);
        table.getConfig().setShowTableTitle(false);
        // Both backgrounds are BaseBackgroundFormat instances. testTable casts them back to that
        // type without a check, so swapping in another format type would make that cast throw.
        table.getConfig().setColumnTitleBackground(
                new BaseBackgroundFormat(context.getResources().getColor(R.color.background)));
        table.getConfig().setContentBackground(
                new BaseBackgroundFormat(context.getResources().getColor(R.color.foreground)));
        LogUtils.v("表头底色= " + ContextCompat.getColor(context, R.color.background));
        LogUtils.v("表中底色= " + ContextCompat.getColor(context, R.color.foreground));

        // 隐藏行、列序号
        table.getConfig().setShowYSequence(false).setShowXSequence(false);
        // Turns zoom on with 5 and 0.5f as the scale limits.
        table.setZoom(true, 5, 0.5f);
        // The data is set only after all the configuration above.
        table.setTableData(tableData);
    }

    /**
     * 利用反射测试一下表格的那些属性，为了将 excel 表表头、表主体的样式做的和 table 表一样。
     */
    public static void testTable(SmartTable<HistoryExcelSchoolBean> table) {
        // getTableData is dereferenced without a check, so this needs setTable or another
        // setTableData call to have run first. The click listener only logs the column, row and
        // value.
        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
//              row是行，col是列，value则为当前表格的值，如果是图片数据，则为图片的url
                LogUtils.d("每项的点击事件=列:" + col + " 行：" + row + "；数据：" + value);
            }
        });

        TableConfig config = table.getConfig();
        if (config.getColumnTitleBackground() instanceof BaseBackgroundFormat) {
            BaseBackgroundFormat tableTitleBgStyle = (BaseBackgroundFormat) config.getColumnTitleBackground();
            // backgroundColor is read through ReflectUtils by field name, so this lookup depends
            // on that private field name in BaseBackgroundFormat.
            int value = (int) ReflectUtils.reflect(tableTitleBgStyle).field("backgroundColor").get();
            LogUtils.v("表头底色= " + value);
        }
        Log.i("【DEV】", "表头大小= " + config.getColumnTitleStyle().getTextSize() + "，颜色= " + config.getColumnTitleStyle().getTextColor());

        if (config.getContentBackground() instanceof BaseBackgroundFormat) {
            BaseBackgroundFormat tableContentBgStyle = (BaseBackgroundFormat) config.getContentBackground();
            int value = (int) ReflectUtils.reflect(tableContentBgStyle).field("backgroundColor").get();
            LogUtils.v("表中底色= " + value);
        }

        Log.i("【DEV】", "表中大小= " + config.getContentStyle().getTextSize() + "，颜色= " + config.getContentStyle().getTextColor());

        // Goes through every ColumnInfo, including the child columns under the grouped header; for
        // a child, the parent's value, width and height are logged as well.
        List<ColumnInfo> cs = table.getTableData().getColumnInfos();
        for (int i = 0; i < cs.size(); i++) {
            ColumnInfo p = cs.get(i).getParent();
            LogUtils.w("值= " + cs.get(i).value + "；列宽= " + cs.get(i).width + "，高= " + cs.get(i).height);
            if (p != null) {
                LogUtils.d("值= " + cs.get(i).value + "；列宽= " + cs.get(i).width + "，高= " + cs.get(i).height);
                LogUtils.d("【父】值= " + p.value + "；【父】列宽= " + p.width + "，【父】高= " + p.height);
            } else {
                LogUtils.d("值= " + cs.get(i).value + "；列宽= " + cs.get(i).width + "，高= " + cs.get(i).height);
            }
        }

        // Builds the content style from the live table: background by reflection, text size and
        // color from the configured content style, and width and height taken only from the first
        // ColumnInfo.
        ExcelStyle contentStyle = new ExcelStyle();
        contentStyle.background = (int) ReflectUtils.reflect((BaseBackgroundFormat) (table.getConfig().getContentBackground()))
                .field("backgroundColor").get();
        contentStyle.width = table.getTableData().getColumnInfos().get(0).width;
        contentStyle.height = table.getTableData().getColumnInfos().get(0).height;
        contentStyle.textSize = table.getConfig().getContentStyle().getTextSize();
        contentStyle.textColor = table.getConfig().getContentStyle().getTextColor();
        contentStyle.textBold = false;
        LogUtils.v("表中样式：背景= " + contentStyle.background
                + "，宽= " + contentStyle.width
                + "，高= " + contentStyle.height
                + "；字号= " + contentStyle.textSize
                + "，字色= " + contentStyle.textColor
                + "，粗体= " + contentStyle.textBold
        );

        ExcelStyle titleStyle = new ExcelStyle();
        titleStyle.background = (int) ReflectUtils.reflect((BaseBackgroundFormat) (table.getConfig().getColumnTitleBackground()))
                .field("backgroundColor").get();
        // The title style reuses the content width and height instead of measuring a title cell.
        titleStyle.width = contentStyle.width;
        titleStyle.height = contentStyle.height;
        titleStyle.textSize = table.getConfig().getColumnTitleStyle().getTextSize();
        titleStyle.textColor = table.getConfig().getColumnTitleStyle().getTextColor();
        // Bold matches the DEFAULT_BOLD typeface that setTable gives the column titles.
        titleStyle.textBold = true;
        LogUtils.d("表头样式：背景= " + titleStyle.background
                + "，宽= " + titleStyle.width
                + "，高= " + titleStyle.height
                + "；字号= " + titleStyle.textSize
                + "，字色= " + titleStyle.textColor
                + "，粗体= " + titleStyle.textBold
        );
    }
}
