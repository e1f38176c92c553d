/*
 * Caches the signed-in user's profile, token, remembered login credentials and onboarding flags in
 * the private SharedPreferences file "login", through one lazily created shared instance.
 * updateLocalLoginPrefs pushes a whole UserInfo through the individual update methods, while the
 * updateProfile overloads refresh only the editable profile fields. getLoginUser and the
 * saveLoginuser overloads use key names held in the inner LoginUser class. clearLoginState wipes
 * the file except for the privacy, permission and first-launch flags. Getters return a fixed
 * default when a key is absent, mostly "".
 */
package com.galnovex.ebroker.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.entity.UpdateProfileBody;
import com.galnovex.ebroker.data.info.UserInfo;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.Texts;

/**
 * 登录参数管理类
 */
public class LoginPrefs {

    private static final String PREF_NAME = "login";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_TOKEN_ID = "user_token_id";
    private static final String KEY_USER_PHOTO = "user_photo";
    private static final String KEY_NAME = "name";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_SEX = "sex";
    private static final String KEY_COMPANY_NAME = "company_name";
    private static final String KEY_COMPANY_TYPE = "company_type";
    private static final String KEY_COMPANY_TYPE_NAME = "company_type_name";
    private static final String KEY_CITY = "key_city";
    private static final String KEY_CITY_NAME = "key_city_name";
    private static final String Fist_key = "Fist_key";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_USER_TYPE = "key_user_type";
    /**
     * Public keys; within this class, KEY_OSG_City_List, KEY_OSG_USER and the three city-list keys
     * below have no dedicated accessor, so they are reached only through getString/putString.
     */
    public static final String KEY_OSG_City_List = "KEY_OSG_City_List";
    public static final String KEY_USER_AUTH_STR = "key_user_auth_str";
    private static final String KEY_USER_COUNTRY = "key_user_country";
    private static final String KEY_IS_OSG_USER = "key_is_Osg_User";

    public static final String KEY_OSG_USER = "key_osg_user";

    public static final String teamCitys = "teamCitys";

    public static final String orderDataCitys = "orderDataCitys";

    public static final String orderReportCitys = "orderReportCitys";

    //隐私政策是否同意
    public static final String KEY_POLICY_HAS_AGREE = "key_policy_has_agree";
    //隐私政策弹窗是否弹过
    public static final String KEY_POLICY_DIALOG_SHOW = "key_policy_dialog_show";
    //权限请求是否处理过
    public static final String KEY_REQUEST_PERMISSION_HAS_HANDLE = "key_request_permission_has_handle";

    private static LoginPrefs instance;

    private final SharedPreferences prefs;

    private LoginPrefs(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 登录参数管理实例对象
     */
    public synchronized static LoginPrefs getInstance() {
        // Synchronized, so only one instance is built; the Context comes from DataModule.app().
        if (instance == null) {
            instance = new LoginPrefs(DataModule.app());
        }
        return instance;
    }

    /**
     * 更新本地登录状态
     */
    public void updateLocalLoginPrefs(UserInfo user) {
        // Each field is written by its own update method with its own edit and apply, rather than
        // as one combined edit.
        updateUserId(user.id);
        // The token and token id are written only when Texts.isTrimmedEmpty says the token is not
        // empty, so a UserInfo without a token keeps the previously stored token and token id.
        if (!Texts.isTrimmedEmpty(user.token))
            updateUserToken(user.token, user.tokenId);
        updateUserPhoto(user.image);
        updateUserName(user.name);
        // Null sex and city are replaced on the caller's UserInfo object itself, not just in
        // storage: sex becomes -1 and city becomes "".
        if (user.sex == null)
            user.sex = -1;
        updateUserSex(user.sex);
        updateUserMobile(user.mobile);
        updateCompany(user.companyName, user.companyCharacter, user.companyCharacterName);
        if (user.city == null)
            user.city = "";
        updateCity(user.city, user.cityName);
        updateEmail(user.email);
        updateUserType(user.userType);
        updateUserCountry(user.country);
        updateUserAuthStr(user.authStr);
        // Skipped when null, so the stored flag keeps its earlier value (0 if never written).
        if (user.isOsgUser != null)
            updateIsOsgUser(user.isOsgUser);

    }


    /**
     * 更新个人信息
     */
    public void updateProfile(UpdateProfileBody body) {
        // Refreshes only profile fields; id, token, photo, country, auth string and OSG flag stay
        // as stored. A null sex is stored as -1 by updateUserSex.
        updateUserName(body.name);
        updateUserSex(body.sex);
        updateUserMobile(body.mobile);
        updateCompany(body.companyName, body.companyCharacter, body.companyCharacterName);
        updateCity(body.city, body.cityName);
        updateEmail(body.email);
        updateUserType(body.userType);
    }


    /**
     * 更新个人信息
     */
    public void updateProfile(UserInfo user) {
        // Writes the same fields as the UpdateProfileBody overload. Unlike updateLocalLoginPrefs,
        // it does not rewrite a null city as "". A null city here removes the key through
        // Editor.putString, and getCity then reads "".
        updateUserName(user.name);
        updateUserSex(user.sex);
        updateUserMobile(user.mobile);
        updateCompany(user.companyName, user.companyCharacter, user.companyCharacterName);
        updateCity(user.city, user.cityName);
        updateEmail(user.email);
        updateUserType(user.userType);
    }

    /**
     * 更新用户id
     */
    public void updateUserId(String userId) {
        prefs.edit().putString(KEY_USER_ID, userId).apply();
    }

    /**
     * 获取用户id
     */
    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    /**
     * 更新用户token
     */
    public void updateUserToken(String token, String tokenId) {
        // Token and token id go into one edit, so they are applied together.
        prefs.edit()
                .putString(KEY_USER_TOKEN, token)
                .putString(KEY_USER_TOKEN_ID, tokenId)
                .apply();
    }

    /**
     * 获得用户token
     */
    public String getUserToken() {
        return prefs.getString(KEY_USER_TOKEN, "");
    }

    /**
     * 获取用户token id
     */
    public String getUserTokenId() {
        return prefs.getString(KEY_USER_TOKEN_ID, "");
    }

    /**
     * 获取用户头像
     */
    public String getUserPhoto() {
        return prefs.getString(KEY_USER_PHOTO, "");
    }

    /**
     * 获取用户姓名
     */
    public String getUserName() {
        return prefs.getString(KEY_NAME, "");
    }

    /**
     * 获取用户手机
     */
    public String getUserMobile() {
        return prefs.getString(KEY_MOBILE, "");
    }

    /**
     * Generic accessor for any key in the "login" file, including the public key constants above;
     * absent keys read as "".
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // Values that Texts.isTrimmedEmpty treats as empty are stored as "" instead of the given
        // value, so getString returns "" for them just as it does for absent keys.
        if (Texts.isTrimmedEmpty(value)) {
            prefs.edit().putString(key, "").apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * 获取用户性别
     */
    public Integer getUserSex() {
        // -1 is returned when no sex was stored; updateUserSex also writes -1 for null, so both
        // cases read the same.
        return prefs.getInt(KEY_SEX, -1);
    }

    /**
     * 获取公司名称
     */
    public String getCompanyName() {
        return prefs.getString(KEY_COMPANY_NAME, "");
    }

    /**
     * 获取公司性质
     */
    public String getCompanyType() {
        return prefs.getString(KEY_COMPANY_TYPE, "");
    }

    /**
     * 获取公司性质名称
     */
    public String getCompanyTypeName() {
        return prefs.getString(KEY_COMPANY_TYPE_NAME, "");
    }

    /**
     * 获取城市名称
     */
    public String getCityName() {
        return prefs.getString(KEY_CITY_NAME, "");
    }

    /**
     * 获取城市id
     */

    public String getCity() {
        return prefs.getString(KEY_CITY, "");
    }


    public String getUserCountry() {
        return prefs.getString(KEY_USER_COUNTRY, "");
    }

    /**
     * 获取是否为OSG用户
     */
    public int getIsOsgUser() {
        // 0 when never written; updateLocalLoginPrefs writes this only for a non-null isOsgUser.
        return prefs.getInt(KEY_IS_OSG_USER, 0);
    }

    public void updateIsOsgUser(int isOsgUser) {
        prefs.edit().putInt(KEY_IS_OSG_USER, isOsgUser).apply();
    }



    /**
     * 更新用户国家
     */
    public void updateUserCountry(String country) {
        prefs.edit().putString(KEY_USER_COUNTRY, country).apply();
    }


    /**
     * 更新用户认证状态
     */
    public void updateUserAuthStr(String authStr) {
        prefs.edit().putString(KEY_USER_AUTH_STR, authStr).apply();
    }


    /**
     * 更新用户头像
     */
    public void updateUserPhoto(String photo) {
        prefs.edit().putString(KEY_USER_PHOTO, photo).apply();
    }

    /**
     * 更新用户手机
     */
    public void updateUserMobile(String mobile) {
        prefs.edit().putString(KEY_MOBILE, mobile).apply();
    }

    /**
     * 更新用户公司信息
     */
    public void updateCompany(String companyName, String companyType, String companyTypeName) {
        prefs.edit()
                .putString(KEY_COMPANY_NAME, companyName)
                .putString(KEY_COMPANY_TYPE, companyType)
                .putString(KEY_COMPANY_TYPE_NAME, companyTypeName)
                .apply();
    }

    /**
     * 更新用户城市信息
     */
    public void updateCity(String cityId, String cityName) {
        prefs.edit()
                .putString(KEY_CITY, cityId)
                .putString(KEY_CITY_NAME, cityName)
                .apply();
    }

    /**
     * 不是第一次启动
     */
    public void updateFirst() {
        // Sets the first-launch flag to false; isFrist reads true until this runs.
        prefs.edit()
                .putBoolean(Fist_key, false)
                .apply();
    }

    /**
     * 是否第一次启动
     */
    public boolean isFrist() {
        return prefs.getBoolean(Fist_key, true);
    }

    /**
     * 是否已经弹过隐私政策窗口
     */
    public boolean hasShowPrivacyPolicyDialog() {
        return prefs.getBoolean(KEY_POLICY_DIALOG_SHOW, false);
    }

    /**
     * 已经弹过隐私政策窗口
     */
    public void updateShowPrivacyPolicyDialog() {
        // Within this class the three policy and permission flags are written only as true by
        // these methods, or copied back unchanged by clearLoginState.
        prefs.edit()
                .putBoolean(KEY_POLICY_DIALOG_SHOW, true)
                .apply();
    }

    /**
     * 是否同意隐私政策
     */
    public boolean hasAgreePrivacyPolic() {
        return prefs.getBoolean(KEY_POLICY_HAS_AGREE, false);
    }

    /**
     * 已经同意隐私政策
     */
    public void updateAgreePrivacyPolicy() {
        prefs.edit()
                .putBoolean(KEY_POLICY_HAS_AGREE, true)
                .apply();
    }

    /**
     * 是否已经处理过权限请求
     */
    public boolean hasHandleRequestPermission() {
        return prefs.getBoolean(KEY_REQUEST_PERMISSION_HAS_HANDLE, false);
    }

    /**
     * 已经处理过权限请求
     */
    public void updateHandleRequestPermission() {
        prefs.edit()
                .putBoolean(KEY_REQUEST_PERMISSION_HAS_HANDLE, true)
                .apply();
    }

    /**
     * 更新性别
     */
    public void updateUserSex(Integer sex) {
        // A null sex is stored as -1, matching getUserSex's default.
        if (sex == null)
            sex = -1;
        prefs.edit()
                .putInt(KEY_SEX, sex)
                .apply();
    }

    /**
     * 更新用户姓名
     */
    public void updateUserName(String userName) {
        LogUtils.i(userName);
        prefs.edit()
                .putString(KEY_NAME, userName)
                .apply();
    }

    /**
     * 更新邮箱
     */
    public void updateEmail(String email) {
        prefs.edit()
                .putString(KEY_EMAIL, email)
                .apply();
    }

    /**
     * 获取邮箱
     */
    public String getEmail() {
        return prefs.getString(KEY_EMAIL, "");
    }

    /**
     * 获取用户实名认证状态
     */
    public String getUserAuthStr() {
        // Defaults to "N" rather than "" when no auth string is stored.
        return prefs.getString(KEY_USER_AUTH_STR, "N");
    }

    /**
     * 更新用户类型
     */
    public void updateUserType(AccountType userType) {
        // A null type is stored as "0"; getUserType then maps it to GENERAL unless "0" equals the
        // YEZHU or EMPLOYEE type string.
        String type = userType == null ? "0" : userType.getType();
        prefs.edit()
                .putString(KEY_USER_TYPE, type)
                .apply();
    }

    /**
     * 获取用户类型
     */
    public AccountType getUserType() {
        // Maps the stored string back by comparing it with each type's getType(). Anything that
        // matches neither YEZHU nor EMPLOYEE becomes GENERAL, including the missing-key default.
        String type = prefs.getString(KEY_USER_TYPE, AccountType.GENERAL.getType());
        if (type.equals(AccountType.YEZHU.getType())) {
            return AccountType.YEZHU;
        } else if (type.equals(AccountType.EMPLOYEE.getType())) {
            return AccountType.EMPLOYEE;
        } else {
            return AccountType.GENERAL;
        }
    }

    /**
     * 登录信息缓存
     */

    public LoginUser getLoginUser() {

        // Key names are instance fields of LoginUser, so this instance first supplies them and is
        // then filled and returned; every absent key reads as "".
        LoginUser loginUser = new LoginUser();
        String loginame = prefs.getString(loginUser.loginUserkey, "");
        String loginPasswrod = prefs.getString(loginUser.loginPasswrod, "");
        String loginTypeStr = prefs.getString(loginUser.loginType, "");
        String areaCode = prefs.getString(loginUser.areaChoodeKey, "");

        Log.i("loginUser", "name" + loginame);

        loginUser.loginame = loginame;
        loginUser.password = loginPasswrod;
        loginUser.type = loginTypeStr;
        loginUser.businessPhones = prefs.getString(loginUser.businessPhonesKey, "");
        loginUser.displayName = prefs.getString(loginUser.displayNameKey, "");
        loginUser.givenName = prefs.getString(loginUser.givenNameKey, "");
        loginUser.jobTitle = prefs.getString(loginUser.jobTitleKey, "");
        loginUser.mobilePhone = prefs.getString(loginUser.mobilePhoneKey, "");
        loginUser.officeLocation = prefs.getString(loginUser.officeLocationKey, "");
        loginUser.surname = prefs.getString(loginUser.surnameKey, "");
        loginUser.id = prefs.getString(loginUser.idKey, "");
        // accountType comes from the key_user_type entry, not from any LoginUser key.
        loginUser.accountType = getUserType();
        return loginUser;
    }

    public void clearLoginUser() {
        // Blanks only the four credential keys (login id, password, type and area key); the
        // profile fields saved by the longer saveLoginuser overload are left in place.
        LoginUser loginUser = new LoginUser();
        prefs.edit().
                putString(loginUser.loginUserkey, "")
                .putString(loginUser.loginPasswrod, "")
                .putString(loginUser.loginType, "")
                .putString(loginUser.areaChoodeKey, "")
                .apply();
    }

    public void saveLoginuser(String emailPhoneNumber, String password, String type) {
        LoginUser loginUser = new LoginUser();
        // Writes only the three credential keys; profile fields from an earlier call of the longer
        // overload keep their values.
        prefs.edit().
                putString(loginUser.loginUserkey, emailPhoneNumber)
                .putString(loginUser.loginPasswrod, password)
                .putString(loginUser.loginType, type)
                .apply();
    }

    public void saveLoginuser(
            String loginname, String password, String type,
            String businessPhone, String displayName,
            String givenName, String jobTitle, String mobilePhone,
            String officeLocation, String surname, String id
    ) {
        LoginUser loginUser = new LoginUser();
        // All eleven values go in one edit, so they are applied together; null values remove their
        // keys and later read back as "".
        prefs.edit()
                .putString(loginUser.loginUserkey, loginname)
                .putString(loginUser.loginPasswrod, password)
                .putString(loginUser.loginType, type)
                .putString(loginUser.businessPhonesKey, businessPhone)
                .putString(loginUser.displayNameKey, displayName)
                .putString(loginUser.givenNameKey, givenName)
                .putString(loginUser.jobTitleKey, jobTitle)
                .putString(loginUser.mobilePhoneKey, mobilePhone)
                .putString(loginUser.officeLocationKey, officeLocation)
                .putString(loginUser.surnameKey, surname)
                .putString(loginUser.idKey, id)
                .apply();
    }

    /**
     * 清空SharedPreferences中的登录数据
     */
    public void clearLoginState() {
        // The four flags are read before clearing because the wipe erases them; they are then
        // written back, so clearing does not reset them.
        boolean policyAgree = hasAgreePrivacyPolic();
        boolean policyDialogShow = hasShowPrivacyPolicyDialog();
        boolean permissionHandled = hasHandleRequestPermission();
        boolean first = isFrist();
        // SharedPreferences.Editor performs clear() before the puts of the same edit regardless of
        // call order. The four flags therefore survive, while every other key is removed,
        // including token, profile and saved credentials.
        prefs.edit().clear()
                .putBoolean(KEY_POLICY_HAS_AGREE, policyAgree)
                .putBoolean(KEY_POLICY_DIALOG_SHOW, policyDialogShow)
                .putBoolean(KEY_REQUEST_PERMISSION_HAS_HANDLE, permissionHandled)
                .putBoolean(Fist_key, first)
                .apply();
    }


    /**
     * Non-static inner class, so it needs a LoginPrefs instance; each object carries both the
     * loaded values and the fixed key names used to store them.
     */
    public class LoginUser {

        public String loginame;
        public String password;
        public String type;
        public String id;
        public String surname;
        public String officeLocation;
        public String mobilePhone;
        public String jobTitle;
        public String givenName;
        public String displayName;
        public String businessPhones;
        public AccountType accountType;

        /**
         * Key names for the credential entries; they are per-instance fields, so every read or
         * write creates a LoginUser just to get them.
         */
        public String loginUserkey = "loginId";
        public String loginPasswrod = "loginPasswrod";
        public String loginType = "loginType";
        public String areaChoodeKey = "areaChoodeKey";

        /**
         * Key names for the profile entries, which only the eleven-argument saveLoginuser writes.
         */
        public String businessPhonesKey = "businessPhones";
        public String displayNameKey = "displayName";
        public String givenNameKey = "givenName";
        public String jobTitleKey = "jobTitle";
        public String mobilePhoneKey = "mobilePhone";
        public String officeLocationKey = "officeLocation";
        public String surnameKey = "surname";
        public String idKey = "id";

    }

}
