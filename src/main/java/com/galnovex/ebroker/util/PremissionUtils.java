/*
 * Requests Android runtime permissions for an activity kept in a static field, which the
 * constructor must set before any static call. needPermission asks for all six permissions at once
 * from API 23 up. Each single-permission helper checks one grant and, if it is missing, starts a
 * request and returns false. Outcomes are never returned directly: they reach the activity's
 * onRequestPermissionsResult later.
 */
package com.galnovex.ebroker.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * PermissionUtils
 */
public class PremissionUtils {
    /**
     * Every request below is sent with this code, so onRequestPermissionsResult receives 200 each
     * time and must tell requests apart by the permissions array it is given.
     */
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 200;
    /**
     * Shared by all instances; each construction overwrites it, so the most recently constructed
     * activity receives every later request.
     */
    static Activity context;

    public PremissionUtils(Activity context){
        this.context = context;
    }

    /**
     * Requests all permissions the app uses. Does nothing below API 23.
     */
    public static void  needPermission(int requestCode) {
        // Before API 23 permissions are granted at install time, so there is nothing to request at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        requestAllPermissions(requestCode);
    }

    /**
     * request multi permissions
     */
    private static void requestAllPermissions(int requestCode) {
        // One prompt sequence covers all six permissions; the call returns at once and the outcome
        // arrives through the activity callback.
        ActivityCompat.requestPermissions(context,
                new String[]{Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                MY_PERMISSIONS_REQUEST_CALL_PHONE);
    }

    /**
     * request individual permissions
     */
    private static boolean requesCallPhonePermissions(int requestCode) {
        // True means the permission is already granted; false means a request was just started and
        // its answer is still pending, so act in the callback.
        boolean needCallP = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED;
        if (needCallP) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        } else{
            return true;
        }
    }

    /**
     * read sdcard
     */
    private static boolean requestReadSDCardPermissions(int requestCode) {
        // Same check-then-request pattern as the phone helper, for external storage reads.
        boolean needReadStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
        if (needReadStorage) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        } else {
            return true;
        }
    }

    private static boolean requestCamerPermissions(int requestCode) {
        // Camera variant of the pattern: a granted permission returns true, otherwise a prompt is
        // shown and false is returned.
        boolean needCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED;
        if (needCamera) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        } else {
            return true;
        }
    }

    private static boolean requestReadConstantPermissions(int requestCode) {
        // Contacts variant of the same check-then-request pattern.
        boolean needReadContacts = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED;
        if (needReadContacts) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        } else {
            return true;
        }
    }

    private static boolean requestGET_ACCOUNTSPermissions(int requestCode) {
        // Accounts variant of the same pattern.
        boolean needGetAccounts = ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED;
        if (needGetAccounts) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.GET_ACCOUNTS},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The only public single-permission helper; after a false result, the location grant is known
     * only once onRequestPermissionsResult runs.
     */
    public static boolean requestLocationPermissions(int requestCode) {
        boolean needL = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;
        if (needL) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        } else {
            return true;
        }
    }
}
