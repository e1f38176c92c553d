package com.galnovex.common.config;

import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.prefs.LoginPrefs;

/**
 * The signed-in user as the v1 screens see it: the session that the log in (AtyUserLoading, through
 * DataModule) holds, and the profile LoginPrefs keeps. Staff accounts are the agents.
 */
public class UserConfig {

    private static final UserConfig INSTANCE = new UserConfig();

    public static UserConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return DataModule.hasLogin();
    }

    public boolean isAgent() {
        return LoginPrefs.getInstance().getUserType() == AccountType.EMPLOYEE;
    }

    public String getUserId() {
        return DataModule.instance().getUserId().getUserId();
    }

    /** The session token that the v1 requests send in the user-token header. */
    public String getToken() {
        return DataModule.instance().getUserId().getToken();
    }

    public String getHeadImage() {
        return LoginPrefs.getInstance().getUserPhoto();
    }

    public String getNickName() {
        return LoginPrefs.getInstance().getUserName();
    }

    /** Ends the session and forgets the stored login, as the program's own log out does. */
    public void logout() {
        DataModule.instance().logout();
        LoginPrefs.getInstance().clearLoginState();
    }
}
