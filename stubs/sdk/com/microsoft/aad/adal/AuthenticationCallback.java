// Stand-in for the ADAL sign-in library (the served build needs the old support library): the callback the app implements.
package com.microsoft.aad.adal;

public interface AuthenticationCallback<T> {
    void onSuccess(T result);

    void onError(Exception exc);
}
