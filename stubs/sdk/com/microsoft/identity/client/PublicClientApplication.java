// Stand-in for MSAL, the other half of the Microsoft sign-in that the ADAL stand-in (com.microsoft.aad.adal)
// stands in for: there is no Microsoft sign-in service here. The single-account app knows the
// account that the ADAL stand-in signed in, kept in SharedPreferences of its own so that it outlives
// an app restart; signOut forgets it. Callbacks come on the main thread, as MSAL's do.
package com.microsoft.identity.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalException;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    /** The stand-in's own store of the signed-in account; the ADAL stand-in writes it on a sign-in. */
    public static final String SIGN_IN_PREFS = "microsoft_sign_in";
    public static final String ACCOUNT = "account";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final SharedPreferences signIn;

    private PublicClientApplication(Context context) {
        signIn = context.getSharedPreferences(SIGN_IN_PREFS, Context.MODE_PRIVATE);
    }

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            ISingleAccountApplicationCreatedListener listener) {
        PublicClientApplication application = new PublicClientApplication(context);
        MAIN.post(() -> listener.onCreated(application));
    }

    private IAccount currentAccount() {
        String username = signIn.getString(ACCOUNT, null);
        if (username == null) {
            return null;
        }
        return new IAccount() {
            @Override
            public String toString() {
                return username;
            }
        };
    }

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        IAccount account = currentAccount();
        MAIN.post(() -> callback.onAccountLoaded(account));
    }

    @Override
    public void signOut(SignOutCallback callback) {
        if (currentAccount() == null) {
            MAIN.post(() -> callback.onError(new MsalException("no_current_account", "There is no signed-in account.")));
            return;
        }
        signIn.edit().remove(ACCOUNT).apply();
        MAIN.post(callback::onSignOut);
    }
}
