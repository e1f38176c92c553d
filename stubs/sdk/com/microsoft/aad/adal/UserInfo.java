// Stand-in for the ADAL sign-in library (the served build needs the old support library): user details holding the values they are built with.
package com.microsoft.aad.adal;

public class UserInfo {
    private final String givenName;
    private final String familyName;
    private final String displayableId;

    public UserInfo(String givenName, String familyName, String displayableId) {
        this.givenName = givenName;
        this.familyName = familyName;
        this.displayableId = displayableId;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getDisplayableId() {
        return displayableId;
    }
}
