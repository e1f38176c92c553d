/*
 * Reads the logged-in user's country and type from LoginPrefs; isHK throws if getUserCountry
 * returns null, since equals is called on it.
 */
package com.galnovex.ebroker.util;

import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.prefs.LoginPrefs;

public class UserUtil {

    public static boolean isHK(){
        String userCountry = LoginPrefs.getInstance().getUserCountry();
        return userCountry.equals("HKG") ;
    }

    public static boolean isEMPLOYEE(){
        return LoginPrefs.getInstance().getUserType().equals(AccountType.EMPLOYEE);
    }

}
