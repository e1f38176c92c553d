// Stand-in for the ADAL sign-in library (the served build needs the old support library). There is
// no Microsoft sign-in service here: acquireToken() reports an error, unless a test has first said
// which account the user signs in with (signInNextAs), which it then hands to the callback once.
// A sign-in is the one Microsoft sign-in that the MSAL stand-in (com.microsoft.identity.client) then
// knows, until MSAL signs out.
package com.microsoft.aad.adal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.microsoft.identity.client.PublicClientApplication;

public class AuthenticationContext {
    private static AuthenticationResult nextSignIn;

    private final Context context;
    private final String authority;
    private final boolean validateAuthority;

    public AuthenticationContext(Context context, String authority, boolean validateAuthority) {
        this.context = context;
        this.authority = authority;
        this.validateAuthority = validateAuthority;
    }

    /** For tests only: the account the next acquireToken() signs in with. */
    public static void signInNextAs(AuthenticationResult result) {
        nextSignIn = result;
    }

    public void acquireToken(Activity activity, String resource, String clientId, String redirectUri,
                             PromptBehavior prompt, AuthenticationCallback<AuthenticationResult> callback) {
        AuthenticationResult result = nextSignIn;
        nextSignIn = null;
        if (callback == null) {
            return;
        }
        if (result != null) {
            context.getSharedPreferences(PublicClientApplication.SIGN_IN_PREFS, Context.MODE_PRIVATE).edit()
                    .putString(PublicClientApplication.ACCOUNT, result.getUserInfo().getDisplayableId()).apply();
            callback.onSuccess(result);
        } else {
            callback.onError(new Exception("Sign-in failed: no Microsoft sign-in service here"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No sign-in activity was started, so there is no result to handle.
    }
}
