// Stand-in for the PermissionGen library (not served here): checks runtime permissions, requests
// the missing ones, and calls the target's @PermissionSuccess / @PermissionFail method for the
// request code by reflection.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PermissionGen {

    private PermissionGen() {
    }

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        String[] denied = denied(activity, permissions);
        if (denied.length == 0) {
            invoke(activity, PermissionSuccess.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied, requestCode);
        }
    }

    @SuppressWarnings("deprecation")
    public static void needPermission(Fragment fragment, int requestCode, String[] permissions) {
        String[] denied = denied(fragment.requireContext(), permissions);
        if (denied.length == 0) {
            invoke(fragment, PermissionSuccess.class, requestCode);
        } else {
            fragment.requestPermissions(denied, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        dispatch(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode,
            String[] permissions, int[] grantResults) {
        dispatch(fragment, requestCode, grantResults);
    }

    private static String[] denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    private static void dispatch(Object target, int requestCode, int[] grantResults) {
        // An empty or missing result array counts as denied here, unlike PermissionGen, which
        // calls the @PermissionSuccess method whenever no result in the array is denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        invoke(target, granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    /** Calls the no-argument method of target (or a superclass) annotated for requestCode. */
    private static void invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation a = method.getAnnotation(type);
                if (a == null || method.getParameterCount() != 0 || codeOf(a) != requestCode) {
                    continue;
                }
                // An exception from the called method is thrown on here, unlike PermissionGen,
                // which catches the reflection exceptions and only prints their stack trace.
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
                return;
            }
        }
    }

    private static int codeOf(Annotation a) {
        return a instanceof PermissionSuccess
                ? ((PermissionSuccess) a).requestCode()
                : ((PermissionFail) a).requestCode();
    }
}
