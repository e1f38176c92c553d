// Stand-in for MSAL, the other half of the Microsoft sign-in that the ADAL stand-in (com.microsoft.aad.adal)
// stands in for: there is no Microsoft sign-in service here.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IPublicClientApplication {

    interface ISingleAccountApplicationCreatedListener {
        void onCreated(ISingleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
