package com.galnovex.ebroker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.microsoft.aad.adal.AuthenticationContext;
import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.UserInfo;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until the app's background work has delivered what a test waits for, and
 * follows the app from one screen to the next the way the tests drive it.
 */
public final class Ui {

    private Ui() {
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until from has started an activity, checks it is target (any, for null) and returns its intent. */
    public static Intent started(Activity from, Class<? extends Activity> target) {
        waitFor((target == null ? "an activity" : target.getSimpleName()) + " started",
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (target != null) {
            assertEquals(target.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** The activity from has started, checked to be target, created and shown. */
    public static <T extends Activity> T open(Activity from, Class<T> target) {
        return Robolectric.buildActivity(target, started(from, target)).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The employee signs in through the login screen's employee log in (the ADAL stand-in told who). */
    public static void employeeSignIn(String email) {
        AuthenticationContext.signInNextAs(new AuthenticationResult("token", new UserInfo("", "", email)));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.employee_login).performClick();
        started(login, MainActivity2.class);
    }
}
