// Stand-in for MSAL, the other half of the Microsoft sign-in that the ADAL stand-in (com.microsoft.aad.adal)
// stands in for: there is no Microsoft sign-in service here. The account that the ADAL stand-in signed in.
package com.microsoft.identity.client;

public interface IAccount {
}
