// Stand-in for MSAL, the other half of the Microsoft sign-in that the ADAL stand-in (com.microsoft.aad.adal)
// stands in for: there is no Microsoft sign-in service here. An error that a callback gets, with MSAL's error code.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    public MsalException(String errorCode, String message) {
        super(errorCode + ": " + message);
    }
}
