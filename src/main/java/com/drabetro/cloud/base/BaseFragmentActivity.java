/*
 * A FragmentActivity with small helpers, mainly a permission check that reports denials through
 * one shared callback. Set the callback before checkPerms. The check reports at once when nothing
 * is missing; otherwise it asks the system for the missing permissions only, and
 * onRequestPermissionsResult later passes the denied ones to the same callback.
 */
package com.drabetro.cloud.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentActivity extends FragmentActivity {
    private static final int PERMISSION_REQUEST = 100;
    /**
     * Replaced by each setPermissionCallback call; while it is null, results go unreported.
     */
    private PermissionCallback permissionCallback;

    public interface PermissionCallback {
        /**
         * An empty list means every permission asked for is granted.
         */
        void noPermission(List<String> deniedPermissions);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void startActi(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void setPermissionCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
    }

    /**
     * True when all are granted already (the callback then hears an empty list); otherwise asks for
     * the missing ones and the callback hears the result.
     */
    public boolean checkPerms(String[] permissions) {
        List<String> missing = new ArrayList<>();
        // Example: asked for camera and location with camera already granted, only location is
        // requested, and if it is refused the callback gets a list holding just location.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (permissionCallback != null) {
                permissionCallback.noPermission(missing);
            }
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissionCallback != null) {
            permissionCallback.noPermission(denied);
        }
    }
}
