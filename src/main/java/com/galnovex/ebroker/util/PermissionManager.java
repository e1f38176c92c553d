package com.galnovex.ebroker.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.galnovex.ebroker.R;

/**
 * Runtime permission checks and the toast shown after the user refuses one.
 */
public class PermissionManager {

    private static PermissionManager instance;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        synchronized (PermissionManager.class) {
            if (instance == null) {
                instance = new PermissionManager();
            }
            return instance;
        }
    }

    /**
     * True when at least one of the permissions is not granted yet.
     */
    public boolean lacksPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Says which permission was refused, so the user knows why nothing happened, e.g. that
     * "phone calls" is needed to ring an agent.
     */
    public void toastTip(Activity activity, String permission) {
        String name = permissionName(activity, permission);
        Toast.makeText(activity, activity.getString(R.string.util_permission_denied, name),
                Toast.LENGTH_LONG).show();
    }

    /**
     * The phone and location permissions that the detail screens ask for have readable names.
     * Any other permission is named by the last part of its constant, e.g. "CAMERA".
     */
    private String permissionName(Context context, String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            return context.getString(R.string.util_permission_call_phone);
        }
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            return context.getString(R.string.util_permission_location);
        }
        return permission.substring(permission.lastIndexOf('.') + 1);
    }
}
