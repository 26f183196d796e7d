/*
 * Binds a PermissionPageManagerActivity to its layout in the ButterKnife style. The constructor
 * finds four required views under the source view and stores them in the activity's fields. It
 * also gives both RelativeLayout rows debounced click listeners that call startPermission. The
 * binder keeps its own references to the two clickable views so unbind can detach their listeners
 * later. unbind may run once: it clears the target first, then the activity fields, then the
 * listeners.
 */
package com.solrotra.solrotra.dev3.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;

public class PermissionPageManagerActivity_ViewBinding implements Unbinder {
    private PermissionPageManagerActivity target;

    private View permissionExternalStotageView;
    private View permissionCameraView;

    public PermissionPageManagerActivity_ViewBinding(PermissionPageManagerActivity target) {
        // The window's decor view is the search root, so the layout must already be set, or
        // findRequiredView fails for the first missing id.
        this(target, target.getWindow().getDecorView());
    }

    public PermissionPageManagerActivity_ViewBinding(final PermissionPageManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.permission_external_stotage, "field 'permission_external_stotage' and method 'startPermission'");
        target.permission_external_stotage = Utils.castView(view, R.id.permission_external_stotage, "field 'permission_external_stotage'", RelativeLayout.class);
        permissionExternalStotageView = view;
        // With a debouncing listener, taps that arrive before the previous click has been handled
        // are dropped, so a quick double tap calls startPermission once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startPermission();
            }
        });
        target.sd_setting = Utils.findRequiredViewAsType(source, R.id.sd_setting, "field 'sd_setting'", TextView.class);
        view = Utils.findRequiredView(source, R.id.permission_camera, "field 'permission_camera' and method 'startPermission'");
        target.permission_camera = Utils.castView(view, R.id.permission_camera, "field 'permission_camera'", RelativeLayout.class);
        permissionCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The camera row calls the same startPermission as the storage row, and nothing
                // tells the method which row was tapped.
                target.startPermission();
            }
        });
        target.camera_setting = Utils.findRequiredViewAsType(source, R.id.camera_setting, "field 'camera_setting'", TextView.class);
    }

    @Override
    public void unbind() {
        PermissionPageManagerActivity target = this.target;
        // Clearing target just below makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.permission_external_stotage = null;
        target.sd_setting = null;
        target.permission_camera = null;
        target.camera_setting = null;

        // Removing the listeners drops the anonymous classes that captured the activity, so the
        // views no longer refer to it.
        permissionExternalStotageView.setOnClickListener(null);
        permissionExternalStotageView = null;
        permissionCameraView.setOnClickListener(null);
        permissionCameraView = null;
    }
}
