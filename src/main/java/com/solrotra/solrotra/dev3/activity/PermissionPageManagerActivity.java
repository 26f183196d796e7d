/*
 * Shows whether storage write and camera permissions are granted and sends the user to a
 * permission settings page to change them. onResume rechecks both permissions through
 * PermissionPageUtils each time the screen returns to the foreground, so the labels update after
 * the user comes back from settings. A tap on either row calls the same jumpPermissionPage.
 */
package com.solrotra.solrotra.dev3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrotra.solrotra.MyGlobals;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev3.utils.PermissionPageUtils;

public class PermissionPageManagerActivity extends BaseActivity {

    /**
     * Standard Android permission names, passed as plain strings to checkPermission.
     */
    public static final String PERMISSION_EXTERNAL_STOTAGE = "android.permission.WRITE_EXTERNAL_STORAGE"; // 外存读写权限
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";     // 相机权限

    @BindView(R.id.permission_external_stotage)
    RelativeLayout permission_external_stotage;
    @BindView(R.id.permission_camera)
    RelativeLayout permission_camera;
    @BindView(R.id.sd_setting)
    TextView sd_setting;
    @BindView(R.id.camera_setting)
    TextView camera_setting;

    private PermissionPageUtils permissionPageUtils;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PermissionPageManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MyGlobals(this).getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.dev3_activity_permissionpage_manager);
        // Created in onCreate because onResume, which always follows it, uses this helper.
        permissionPageUtils = new PermissionPageUtils(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionPageUtils.checkPermission(PERMISSION_EXTERNAL_STOTAGE)) {
            sd_setting.setText(R.string.text_permission_opened);
        } else {
            sd_setting.setText(R.string.text_permission_go_setting);
        }

        if (permissionPageUtils.checkPermission(PERMISSION_CAMERA)) {
            camera_setting.setText(R.string.text_permission_opened);
        } else {
            camera_setting.setText(R.string.text_permission_go_setting);
        }
    }

    /**
     * Both rows share this one handler, so the storage row and the camera row open the same page.
     */
    @OnClick({R.id.permission_external_stotage, R.id.permission_camera})
    public void startPermission() {
        permissionPageUtils.jumpPermissionPage();
    }
}
