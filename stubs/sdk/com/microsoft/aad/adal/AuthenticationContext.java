// Stand-in for the ADAL sign-in library (the served build needs the old support library): keeps what it is given; acquireToken() always reports an error, as there is no Microsoft sign-in service here.
package com.microsoft.aad.adal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AuthenticationContext {
    private final Context context;
    private final String authority;
    private final boolean validateAuthority;

    public AuthenticationContext(Context context, String authority, boolean validateAuthority) {
        this.context = context;
        this.authority = authority;
        this.validateAuthority = validateAuthority;
    }

    public void acquireToken(Activity activity, String resource, String clientId, String redirectUri,
                             PromptBehavior prompt, AuthenticationCallback<AuthenticationResult> callback) {
        if (callback != null) {
            callback.onError(new Exception("Sign-in failed: no Microsoft sign-in service here"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No sign-in activity was started, so there is no result to handle.
    }
}
