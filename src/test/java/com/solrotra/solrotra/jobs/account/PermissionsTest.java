/*
 * Grants only the camera permission, opens the permissions page from Settings and checks that the
 * camera row shows its opened text while the storage row shows the go-to-settings text. Tapping
 * the camera row must start the system's app details page for this package.
 */
package com.solrotra.solrotra.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SettingsActivity;
import com.solrotra.solrotra.dev3.activity.PermissionPageManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The permissions page from Settings shows each permission's state and opens the system's page for the app. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    @Test
    public void thePageShowsThePermissionsAndOpensTheSystemPage() {
        // Only the camera is granted, so the camera and storage rows must show different texts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.permission_management_btn).performClick();
        PermissionPageManagerActivity page = Account.follow(PermissionPageManagerActivity.class);

        String opened = page.getString(R.string.text_permission_opened);
        String goSetting = page.getString(R.string.text_permission_go_setting);
        assertEquals(opened, ((TextView) page.findViewById(R.id.camera_setting)).getText().toString());
        // No storage permission was granted, so this row offers to go to settings.
        assertEquals(goSetting, ((TextView) page.findViewById(R.id.sd_setting)).getText().toString());

        page.findViewById(R.id.permission_camera).performClick();
        // Robolectric records the started intent instead of launching it, so the test reads what
        // the camera row asked for.
        Intent system = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        // package: followed by the package name is the form Uri.fromParts("package", name, null)
        // gives.
        assertEquals("package:" + page.getPackageName(), system.getData().toString());
    }
}
