/*
 * Builds each server endpoint as a compile-time constant by string concatenation. API endpoints
 * append a controller/action path to HOST, while the static HTML pages append to WWW directly, so
 * changing WWW moves both groups at once.
 */
package com.galnovex.common.config;

/**
 * 网络请求URL地址配置
 */
public class NetUrlConfig {

    private static final String WWW = "http://app.example";
    /**
     * All API endpoints go through this entry script; for example LOGIN is WWW + "/api.php" +
     * "/HomeUser/login".
     */
    private static final String HOST = WWW + "/api.php";

    public static final String LOGIN = HOST + "/HomeUser/login";
    public static final String USER_INFO = HOST + "/HomeUser/getUserInfo";
    public static final String REGISTER = HOST + "/HomeUser/register";
    public static final String REGISTER_SEND_MSG = HOST + "/HomeUser/registerSendMsg";
    public static final String EDIT_USER_INFO = HOST + "/HomeUser/editUserInfo";
    public static final String EDIT_PWD = HOST + "/HomeUser/editPwd";

    /**
     * Separate from EDIT_PWD: the two name different server actions, so callers must pick the one
     * that matches their flow.
     */
    public static final String EDIT_PWD_BY_SELF = HOST + "/HomeUser/editPwdBySelf";

    public static final String FORGET_PWD_MSG = HOST + "/HomeUser/forgetPwdSendMsg";

    /**
     * Both ValuesServices submissions, this one and CUSTOM_REPORT, are "add...Item" actions,
     * unlike the "get..." fetch endpoints of the Building and Report controllers.
     */
    public static final String FIND_BUILDING = HOST + "/ValuesServices/addFindBuildingItem";

    public static final String AGENT_LIST = HOST + "/Agent/getAgentList";
    public static final String AGENT_INFO = HOST + "/Agent/getAgentInfo";

    public static final String BUILDING_INFO = HOST + "/Building/getBuildingDetail";

    public static final String BUILDING_LIST_LOCATION2 = HOST + "/Building/getBuildingListByLocation2";

    public static final String BUILDING_LIST = HOST + "/Building/getBuildingList";

    public static final String BUILDING_SEARCH = HOST + "/Building/searchBuilding";

    public static final String REPORT_LIST = HOST + "/Report/getReportByType";
    public static final String NEWS_URL = HOST + "/News/getNewsList";
    public static final String AD_URL = HOST + "/Ad/getAdList";

    public static final String SHARE_AGENT_BUILD = HOST + "/Share/agentBuild";
    public static final String SHARE_NORMAL_BUILD = HOST + "/Share/normalBuild";

    public static final String EXPERT_OPINION_LIST = HOST + "/Report/getExpertOpinionList";

    public static final String CUSTOM_REPORT = HOST + "/ValuesServices/addCustomReportItem";

    public static final String SUBSCRIBE_REPORT = HOST + "/Report/subscribeReport";

    public static final String ABOUT_US = WWW+"/Public/html/setting/about_us.html";

    public static final String SERVICES_RENOVATION = WWW+"/Public/html/services/renovation.html";
    public static final String SERVICES_MANAGER = WWW+"/Public/html/services/manager.html";
}
