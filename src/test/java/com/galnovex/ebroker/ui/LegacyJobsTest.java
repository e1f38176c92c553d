/*
 * Drives the app's older screens end to end under Robolectric, reading their data from the server
 * that StubHost.start() returns. Each test starts an activity with an Intent, waits on its views
 * through Ui.waitFor, and follows the Intent that a click starts into the next screen. The server
 * is also queried directly for the forms it stored and the SMS codes it issued. The helpers chain
 * together: start builds and idles an activity, next takes the Intent the previous screen started,
 * checks its class and starts it, and list, rowText, clickRow and pick reach into pull-to-refresh
 * lists and choice dialogs. Tests that need a signed-in user call logIn before they start the
 * screen, so the session exists when the screen is created.
 */
package com.galnovex.ebroker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.galnovex.common.config.UserConfig;
import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.common.util.MD5Util;
import com.galnovex.common_content.response.ad.AdInfo;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.StubHost;
import com.galnovex.ebroker.Ui;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.module.condition.ConditionLogic;
import com.galnovex.ebroker.stubserver.StubServer;
import com.galnovex.ebroker.ui.activity.agent.AtyAgentPerson;
import com.galnovex.ebroker.ui.activity.building.AtyBuildingInfoMap;
import com.galnovex.ebroker.ui.activity.building.AtyBuildingMap;
import com.galnovex.ebroker.ui.activity.building.AtyBuildingSearch;
import com.galnovex.ebroker.ui.activity.building.AtyBussHouse;
import com.galnovex.ebroker.ui.activity.building.AtyProjectDetail;
import com.galnovex.ebroker.ui.activity.common.AtyWebView;
import com.galnovex.ebroker.ui.activity.home.MainActivity;
import com.galnovex.ebroker.ui.activity.message.AtyMessageDetail;
import com.galnovex.ebroker.ui.activity.message.AtyMessageList;
import com.galnovex.ebroker.ui.activity.report.AtyMajorReport;
import com.galnovex.ebroker.ui.activity.report.AtyNewsDetail;
import com.galnovex.ebroker.ui.activity.service.AtyDoReport;
import com.galnovex.ebroker.ui.activity.service.AtyFindBuild;
import com.galnovex.ebroker.ui.activity.service.AtyService;
import com.galnovex.ebroker.ui.activity.setting.AtyFindPassword;
import com.galnovex.ebroker.ui.activity.setting.AtyRegister;
import com.galnovex.ebroker.ui.activity.setting.AtySetSetting;
import com.galnovex.ebroker.ui.activity.setting.AtyUpdataMessage;
import com.galnovex.ebroker.ui.activity.setting.AtyUpdatePassword;
import com.galnovex.ebroker.ui.activity.setting.AtyUserLoading;
import com.galnovex.ebroker.ui.activity.setting.AtyUserSetting;
import com.galnovex.ebroker.ui.dialog.SubscriberReportDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.rico.common_pulltorefresh.PullToRefreshBase;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

/** The other version's (v1) screens, each started by the host as its own activity. */
@RunWith(RobolectricTestRunner.class)
public class LegacyJobsTest {

    /**
     * JUnit builds a new test instance for every test method, so StubHost.start() is called once
     * per test; forms and lastSmsCode later read back what this server recorded.
     */
    private final StubServer server = StubHost.start();

    @Before
    public void freshInstall() {
        LoginPrefs.getInstance().clearLoginState();
        DataModule.instance().logout();
        EMClient.getInstance().logout(true);
        ConditionLogic.getInstance().saveCity("上海");
    }

    @Test
    public void homeShowsBannersAndNewsAndItsGridOpensEachScreen() {
        MainActivity home = start(MainActivity.class, null);
        TextView count = home.findViewById(R.id.tv_main_count);
        AbsListView news = home.findViewById(R.id.home_news_item);
        // Both conditions are awaited together because the banner counter and the news list fill
        // from separate answers; the counter text "- 1 / 3 -" then means the first of three
        // banners is showing.
        Ui.waitFor("the banners and the news", () -> count.getText().length() > 0 && news.getChildCount() > 0);
        assertEquals("- 1 / 3 -", count.getText().toString());
        assertEquals("上海新增两座甲级写字楼入市", text(news.getChildAt(0), R.id.home_news_title));

        AbsListView grid = home.findViewById(R.id.gv_home_item);
        // One entry per grid cell, in cell order; the first two cells both open AtyBussHouse, so
        // this array must follow the grid's layout exactly.
        Class<?>[] screens = {AtyBussHouse.class, AtyBussHouse.class, AtyBuildingMap.class, AtyMajorReport.class,
                AtyService.class, AtyAgentPerson.class, AtyWebView.class, AtyUserLoading.class};
        for (int i = 0; i < screens.length; i++) {
            grid.getChildAt(i).performClick();
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the
            // Intent from its own click; a cell that starts nothing gives null here and the test
            // fails.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aBannerOpensItsBuildingsPage() throws Exception {
        MainActivity home = start(MainActivity.class, null);
        ViewGroup pager = home.findViewById(R.id.lvp_pager);
        // A one-element array lets the lambda store the found view, since a lambda may only
        // capture effectively final locals.
        View[] banner = new View[1];
        Ui.waitFor("the 静安中心大厦 banner", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Each bound pager page carries its AdInfo as a tag under common_adapter_data_tag;
                // pages without a tag are skipped, and the last matching page wins.
                AdInfo ad = (AdInfo) pager.getChildAt(i).getTag(R.id.common_adapter_data_tag);
                if (ad != null && ad.getTitle().startsWith("静安中心大厦")) banner[0] = pager.getChildAt(i);
            }
            return banner[0] != null;
        });
        banner[0].performClick();
        AtyWebView web = next(home, AtyWebView.class);
        // Robolectric's WebView only records the URL passed to it, so the test reads that URL and
        // fetches the page itself over HTTP to check its content.
        String page = fetch(shadowOf((WebView) web.findViewById(R.id.wv_view)).getLastLoadedUrl());
        assertTrue(page, page.contains("<h3>静安中心大厦</h3>"));
    }

    @Test
    public void theHomeScreensCityNamesTheBuildingsListed() {
        MainActivity home = start(MainActivity.class, null);
        AbsListView hangzhou = officesIn(home, "杭州");
        // An empty list gives no row to wait for, so the closing of the latest dialog is the sign
        // that the 杭州 request has answered; the next lines then check that this dialog was the
        // LoadingDialog and that the list stayed empty.
        Ui.waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertEquals(0, hangzhou.getCount());
        // The same sheet, used again for 上海, must now list exactly one building.
        AbsListView shanghai = officesIn(home, "上海");
        assertEquals("静安中心大厦", rowText(shanghai, R.id.tv_name));
        assertEquals(1, shanghai.getCount());
    }

    @Test
    public void buildingListFiltersByRentOrSalePagesAndOpensTheDetail() {
        AtyBussHouse list = start(AtyBussHouse.class, new Intent().putExtra("projectType", "2"));
        // grid is the pull-to-refresh wrapper used for paging; cells is the list inside it, used
        // for reading rows.
        PullToRefreshBase<?> grid = list.findViewById(R.id.gv_bus_house);
        AbsListView cells = list(list, R.id.gv_bus_house);
        assertEquals("静安中心大厦", rowText(cells, R.id.tv_name));

        // ll_push_1 opens the first filter panel, whose options appear in gv_pd_content.
        list.findViewById(R.id.ll_push_1).performClick();
        AbsListView options = list.findViewById(R.id.gv_pd_content);
        Ui.waitFor("the sale options", () -> options.getChildCount() > 0);
        options.getChildAt(0).performClick();
        Ui.waitFor("the buildings for sale", () -> "陆家嘴金融广场".equals(text(cells.getChildAt(0), R.id.tv_name)));
        // pullUpToRefresh asks for the next page; once isRefreshing turns false the request has
        // ended, and a count still at 1 shows the next page added nothing.
        grid.pullUpToRefresh();
        Ui.waitFor("the next page", () -> !grid.isRefreshing());
        assertEquals(1, cells.getCount());

        cells.getChildAt(0).performClick();
        AtyProjectDetail detail = next(list, AtyProjectDetail.class);
        Ui.waitFor("the building", () -> "陆家嘴金融广场".equals(text(detail, R.id.tv_building_name)));
        assertEquals("万元/m²", text(detail, R.id.tv_unit));
    }

    @Test
    public void mapShowsTheBuildingsInsideItsBounds() {
        AtyBuildingMap map = start(AtyBuildingMap.class, null);
        map.findViewById(R.id.ll_push_2).performClick();
        AbsListView types = map.findViewById(R.id.gv_pd_content);
        Ui.waitFor("the project types", () -> types.getChildCount() > 0);
        // clickRow compares each row's tb_title_name text with the label, here taken from a string
        // resource so it matches the app's language.
        clickRow(types, map.getString(R.string.other_project));
        MapView view = map.findViewById(R.id.bmap_view);
        View card = map.findViewById(R.id.ll_building_info);
        // Projects a coordinate in the building's area into the map view's pixels, so the tap
        // lands where its marker is drawn.
        Point inside = view.getMap().getProjection().toScreenLocation(new LatLng(31.2295, 121.4551));
        // The tap is repeated inside the wait because the marker may not exist yet; a tap before
        // it is drawn leaves the card hidden.
        Ui.waitFor("the marker of the building in view", () -> {
            tap(view, inside);
            return card.getVisibility() == View.VISIBLE;
        });
        assertEquals("静安中心大厦", text(card, R.id.tv_building_name));
        card.performClick();
        // "1001" is the same building id that appears in the share link checked in the
        // detail-share test.
        assertEquals("1001", shadowOf(map).getNextStartedActivity().getStringExtra("budId"));
    }

    @Test
    public void keywordSearchListsTheMatches() {
        AtyBuildingSearch search = start(AtyBuildingSearch.class, new Intent().putExtra("keyword", "陆家嘴"));
        AbsListView rows = list(search, R.id.lv_search_list);
        assertEquals("陆家嘴金融广场", rowText(rows, R.id.tv_building_name));
        EditText keyword = search.findViewById(R.id.et_keyword);
        keyword.setText("静安");
        // onEditorAction with IME_ACTION_SEARCH triggers the field's editor-action listener as the
        // keyboard's search key would, so the new keyword is searched without pressing a button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitFor("the new matches", () -> "静安中心大厦".equals(text(rows.getChildAt(0), R.id.tv_building_name)));
        assertEquals(1, rows.getCount());
    }

    @Test
    public void agencyProjectFiltersByAreaAndItsDetailLeadsToTheAgentAndTheMap() throws Exception {
        logIn("13800000001", "secret123");
        AtyBussHouse list = start(AtyBussHouse.class, new Intent().putExtra("projectType", "1"));
        AbsListView cells = list(list, R.id.gv_bus_house);
        assertEquals("徐汇滨江创意园", rowText(cells, R.id.tv_name));
        list.findViewById(R.id.ll_push_2).performClick();
        AbsListView areas = list.findViewById(R.id.gv_pd_content);
        Ui.waitFor("the areas", () -> areas.getChildCount() > 0);
        clickRow(areas, "静安区");
        // A count of zero would also hold before any load, but cells already showed a row earlier,
        // so reaching zero here means the area filter emptied the list.
        Ui.waitFor("no agency project in 静安区", () -> cells.getCount() == 0);

        // The detail screen is started directly with the extras a list row passes on: budId,
        // projectType and dbSource.
        AtyProjectDetail detail = start(AtyProjectDetail.class, new Intent().putExtra("budId", "1003")
                .putExtra("projectType", "1").putExtra("dbSource", "CN"));
        Ui.waitFor("the project", () -> "徐汇滨江创意园".equals(text(detail, R.id.tv_building_name)));
        assertEquals("项目亮点", text(detail, R.id.tv_title1));
        detail.findViewById(R.id.ll_contact).performClick();
        // next checks that the contact row started the chat screen, and the userId extra names the
        // project's agent, "301", the same id the chat test uses.
        assertEquals("301", next(detail, AtyMessageDetail.class).getIntent().getStringExtra("userId"));
        // goToMap is called directly with null instead of through a view click; the test only
        // checks which activity it starts.
        detail.goToMap(null);
        assertEquals(AtyBuildingInfoMap.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDetailSharesTheBuildingsLinkTextAndFirstPicture() throws Exception {
        MainActivity home = start(MainActivity.class, null);
        ((AbsListView) home.findViewById(R.id.gv_home_item)).getChildAt(0).performClick();
        AtyBussHouse list = next(home, AtyBussHouse.class);
        AbsListView cells = list(list, R.id.gv_bus_house);
        assertEquals("静安中心大厦", rowText(cells, R.id.tv_name));
        cells.getChildAt(0).performClick();
        AtyProjectDetail detail = next(list, AtyProjectDetail.class);
        Ui.waitFor("the building", () -> "静安中心大厦".equals(text(detail, R.id.tv_building_name)));
        // ll_right opens the share dialog and wx_share picks a share target; ShareAction.last then
        // holds the link, text and image of that share.
        detail.findViewById(R.id.ll_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_share).performClick();
        assertEquals("http://broker.example/api.php/Share/normalBuild/id/1001/soruce/CN", ShareAction.last.link());
        // Fetching the shared link proves it serves the building's page, not just that a string
        // was built.
        assertTrue(fetch(ShareAction.last.link()).contains("<h3>静安中心大厦</h3>"));
        // The text is the name and the price line, each followed by "\n\r", compared exactly.
        assertEquals("静安中心大厦\n\r价格：8.5 - 11元/m²·天\n\r", ShareAction.last.text());
        assertEquals(server.baseUrl() + "img/jingan-1.png", ShareAction.last.image());
    }

    @Test
    public void reportsExpertOpinionsAndNewsListAndOpenAndSubscribeIsStored() throws Exception {
        logIn("13800000001", "secret123");
        AtyMajorReport reports = start(AtyMajorReport.class, null);
        AbsListView all = list(reports, R.id.lv_all_report);
        // The adapter count can reach 4 before any row is laid out, so the wait also needs a drawn
        // child to click.
        Ui.waitFor("the reports", () -> all.getCount() == 4 && all.getChildCount() > 0);
        all.getChildAt(0).performClick();
        assertTrue(shadowOf(reports).getNextStartedActivity().getStringExtra("url").endsWith("report-403.pdf"));
        reports.findViewById(R.id.ll_all_report_bottom).performClick();
        Ui.waitFor("the subscription", () -> ShadowDialog.getLatestDialog() instanceof SubscriberReportDialog);
        // The stored subscription form must carry userId "10001", the id the log-in of this phone
        // gives, as the log-in test shows.
        assertTrue(server.forms("reportSubscribe").toString().contains("\"userId\":\"10001\""));

        reports.findViewById(R.id.ll_push_2).performClick();
        // Idling the main looper runs the work queued by the tab click, so the expert list exists
        // before list() looks it up.
        ShadowLooper.idleMainLooper();
        AbsListView experts = list(reports, R.id.lv_expert_report);
        Ui.waitFor("the expert opinions", () -> experts.getCount() == 1 && experts.getChildCount() > 0);
        assertEquals("研究部  专题：上海科技企业选址趋势", text(experts.getChildAt(0), R.id.tv_name));
        experts.getChildAt(0).performClick();
        assertEquals(AtyWebView.class.getName(), shadowOf(reports).getNextStartedActivity().getComponent().getClassName());

        reports.findViewById(R.id.ll_push_3).performClick();
        ShadowLooper.idleMainLooper();
        AbsListView news = list(reports, R.id.report_news_item);
        Ui.waitFor("the news", () -> news.getCount() == 3 && news.getChildCount() > 0);
        news.getChildAt(0).performClick();
        AtyNewsDetail detail = next(reports, AtyNewsDetail.class);
        assertEquals("上海新增两座甲级写字楼入市", text(detail, R.id.tv_news_detail_title));
    }

    @Test
    public void aReportTypeListsOnlyItsReports() {
        MainActivity home = start(MainActivity.class, null);
        ((AbsListView) home.findViewById(R.id.gv_home_item)).getChildAt(3).performClick();
        AtyMajorReport reports = next(home, AtyMajorReport.class);
        AbsListView rows = list(reports, R.id.lv_all_report);
        Ui.waitFor("all the reports", () -> rows.getCount() == 4);
        reports.findViewById(R.id.ll_push_1).performClick();
        AbsListView types = reports.findViewById(R.id.gv_pd_content);
        Ui.waitFor("the report types", () -> types.getChildCount() > 0);
        clickRow(types, "季度报告");
        // Choosing 季度报告 must shrink the four reports to the single quarterly one.
        Ui.waitFor("the quarterly reports", () -> rows.getCount() == 1);
        assertEquals("2024年第三季度北京商业地产季报", rowText(rows, R.id.tv_name));
    }

    @Test
    public void serviceFormsAreRefusedEmptyAndStoredFull() {
        AtyService service = start(AtyService.class, null);
        service.findViewById(R.id.iv_find_build).performClick();
        AtyFindBuild find = next(service, AtyFindBuild.class);
        // The count is taken before submitting so the check is on an increase by one, whatever the
        // server already held.
        int stored = server.forms("findBuildingV1").size();
        find.findViewById(R.id.ll_submit_find_build).performClick();
        // An empty submit is refused with a toast naming the first missing choice, and nothing is
        // stored.
        assertEquals("请选择租售类型", ShadowToast.getTextOfLatestToast());
        pick(find, R.id.rl_hire);
        pick(find, R.id.rl_city);
        ((EditText) find.findViewById(R.id.tv_area_name)).setText("500");
        ((EditText) find.findViewById(R.id.tv_rent_name)).setText("5-7");
        pick(find, R.id.rl_house_type);
        find.findViewById(R.id.ll_submit_find_build).performClick();
        // The form screen finishing is the sign that the request was answered.
        Ui.waitFor("the stored request", find::isFinishing);
        assertEquals(stored + 1, server.forms("findBuildingV1").size());
        // Index stored is the newly added form: with 3 forms before, the new one is at index 3.
        assertEquals("500", server.forms("findBuildingV1").get(stored).getAsJsonObject().get("area").getAsString());

        service.findViewById(R.id.iv_do_report).performClick();
        AtyDoReport report = next(service, AtyDoReport.class);
        report.findViewById(R.id.ll_submit_doreport).performClick();
        // Refusals come one field at a time: first the report name, then, once it is picked, the
        // company name.
        assertEquals("请选择报告名称", ShadowToast.getTextOfLatestToast());
        pick(report, R.id.rl_report_name_selected);
        report.findViewById(R.id.ll_submit_doreport).performClick();
        assertEquals("公司名称不能为空", ShadowToast.getTextOfLatestToast());
        // Counted before the full submit for the same reason as the find-building form above.
        int reports = server.forms("customReport").size();
        ((EditText) report.findViewById(R.id.et_company_name)).setText("明远贸易");
        ((EditText) report.findViewById(R.id.et_job)).setText("经理");
        ((EditText) report.findViewById(R.id.et_user_name)).setText("李明");
        ((EditText) report.findViewById(R.id.et_phone)).setText("13800000001");
        report.findViewById(R.id.ll_submit_doreport).performClick();
        Ui.waitFor("the stored report request", report::isFinishing);
        assertEquals("明远贸易", server.forms("customReport").get(reports).getAsJsonObject().get("companyName").getAsString());
    }

    @Test
    public void agentListAndAnAgentsPageShowTheirData() {
        AtyAgentPerson agents = start(AtyAgentPerson.class, null);
        AbsListView rows = list(agents, R.id.lv_agent_person_content);
        assertEquals("周晓雯", rowText(rows, R.id.tv_name));
        assertEquals("13700000301", text(rows.getChildAt(0), R.id.tv_phone));
        rows.getChildAt(0).performClick();
        AtyUserSetting agent = next(agents, AtyUserSetting.class);
        Ui.waitFor("the agent's page", () -> "周晓雯".equals(text(agent, R.id.tv_name)));
        assertEquals("zhou@agent.example", text(agent, R.id.tv_email));
        // The project-count line is the agent_project string formatted with "1", built here the
        // same way so the check matches either language.
        assertEquals(agent.getString(R.string.agent_project, "1"), text(agent, R.id.tv_project_count));
    }

    @Test
    public void logInChecksThePassword() {
        AtyUserLoading login = start(AtyUserLoading.class, null);
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("wrong-password");
        login.findViewById(R.id.login).performClick();
        // The refusal comes from an answer that arrives later, so the toast is awaited rather than
        // read at once.
        Ui.waitFor("the refusal", () -> login.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserConfig.getInstance().isLogin());
        ((EditText) login.findViewById(R.id.edit_password)).setText("secret123");
        login.findViewById(R.id.login).performClick();
        // After the correct password the user counts as logged in, with id "10001".
        Ui.waitFor("the log in", () -> UserConfig.getInstance().isLogin());
        assertEquals("10001", UserConfig.getInstance().getUserId());
    }

    @Test
    public void settingsEditInfoChangePasswordAndLogOut() throws Exception {
        // A freshly registered user is used because this test changes the name and password,
        // leaving the shared account used by other tests untouched.
        String phone = newUser("secret123");
        // Logs in with the lower-case MD5 hex of the password, the same form the registration test
        // uses.
        logIn(phone, MD5Util.MD5("secret123").toLowerCase());
        MainActivity home = start(MainActivity.class, null);
        ((AbsListView) home.findViewById(R.id.gv_home_item)).getChildAt(7).performClick();
        AtySetSetting settings = next(home, AtySetSetting.class);
        Ui.waitFor("the user", () -> phone.equals(text(settings, R.id.tv_mobile)));

        settings.findViewById(R.id.ll_updata_message).performClick();
        // Peeking leaves the Intent queued for next() while keeping its requestCode, which decides
        // below whether a result is delivered.
        ShadowActivity.IntentForResult editing = shadowOf(settings).peekNextStartedActivityForResult();
        AtyUpdataMessage edit = next(settings, AtyUpdataMessage.class);
        Ui.waitFor("the form", () -> phone.equals(((EditText) edit.findViewById(R.id.et_mobile)).getText().toString()));
        ((EditText) edit.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) edit.findViewById(R.id.et_email)).setText("wang@mail.example.com");
        edit.findViewById(R.id.ll_submit).performClick();
        // The save is finished once the latest dialog has closed.
        Ui.waitFor("the saved info", () -> !ShadowDialog.getLatestDialog().isShowing());
        edit.findViewById(R.id.ll_left).performClick();
        if (editing.requestCode >= 0) { // as Android, which hands a result back only to a start for one
            shadowOf(settings).receiveResult(editing.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        }
        // The settings screen must show the new name and email once the edit screen's result is
        // delivered.
        assertEquals("王小明", text(settings, R.id.tv_name));
        assertEquals("wang@mail.example.com", text(settings, R.id.tv_email));

        AtyUpdatePassword password = start(AtyUpdatePassword.class, null);
        ((EditText) password.findViewById(R.id.et_old_password)).setText("not-my-password");
        ((EditText) password.findViewById(R.id.et_new_pwd)).setText("newsecret1");
        ((EditText) password.findViewById(R.id.et_repeat_pwd)).setText("newsecret1");
        password.findViewById(R.id.ll_edit_pwd).performClick();
        // A wrong old password is refused with a toast, and the screen stays open for the next
        // try.
        Ui.waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) password.findViewById(R.id.et_old_password)).setText("secret123");
        password.findViewById(R.id.ll_edit_pwd).performClick();
        Ui.waitFor("the new password", password::isFinishing);
        // Logging in with the new password exercises it against the server.
        DataModule.instance().login(phone, "newsecret1", false);

        settings.findViewById(R.id.ll_is_close).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup yes = dialog.findViewById(R.id.ll_is_close_yes);
        // Checks the dialog's wording: the confirm text sits in the first child of yes's parent,
        // and the yes and no labels in the first child of each button row.
        assertEquals(dialog.getContext().getString(R.string.Confirm_log_out), text(((ViewGroup) yes.getParent()).getChildAt(0)));
        assertEquals(dialog.getContext().getString(R.string.layA_logout), text(yes.getChildAt(0)));
        assertEquals(dialog.getContext().getString(R.string.layA_cancel), text(((ViewGroup) dialog.findViewById(R.id.ll_is_close_no)).getChildAt(0)));
        yes.performClick();
        // Confirming the log-out ends the session and closes the settings screen.
        assertFalse(UserConfig.getInstance().isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aMessageSentToAnAgentShowsInTheConversation() throws Exception {
        logIn("13800000001", "secret123");
        AtyMessageDetail chat = start(AtyMessageDetail.class, new Intent().putExtra("userId", "301"));
        Ui.waitFor("the agent", () -> "周晓雯".equals(text(chat, R.id.tv_name)));
        ((EditText) chat.findViewById(R.id.et_message_content)).setText("请问还有空置单位吗？");
        chat.findViewById(R.id.btn_send).performClick();
        AbsListView messages = list(chat, R.id.lv_message);
        assertEquals("请问还有空置单位吗？", rowText(messages, R.id.tv_right));
        // Reading the last message of conversation "301" from the chat client shows the text was
        // sent through it, not only shown in the list.
        assertEquals("请问还有空置单位吗？", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("301").getLastMessage().getBody()).getMessage());

        AtyMessageList conversations = start(AtyMessageList.class, null);
        AbsListView rows = conversations.findViewById(R.id.lv_message);
        // The conversation list then shows the same text as that conversation's latest message.
        assertEquals("请问还有空置单位吗？", rowText(rows, R.id.tv_message));
    }

    @Test
    public void registerAndFindPasswordWithTheSmsCode() throws Exception {
        // %08d pads the random number to eight digits, so nextInt giving 42 yields "13600000042";
        // each run thus registers a phone that is unlikely to exist already.
        String phone = "136" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
        AtyRegister register = start(AtyRegister.class, null);
        for (int id : new int[] {R.id.et_name, R.id.tv_get_code, R.id.et_code, R.id.et_pwd}) {
            // All four register fields must be on screen before any is filled.
            assertTrue(register.findViewById(id).isShown());
        }
        ((EditText) register.findViewById(R.id.et_name)).setText(phone);
        register.findViewById(R.id.tv_get_code).performClick();
        // The SMS code is read from the server, which records the last code issued for each phone.
        Ui.waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) register.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        EditText pwd = register.findViewById(R.id.et_pwd);
        pwd.setText("secret123");
        // IME_ACTION_DONE on the password field submits the form, as the keyboard's done key
        // would.
        pwd.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Ui.waitFor("the registration", register::isFinishing);
        DataModule.instance().login(phone, MD5Util.MD5("secret123").toLowerCase(), false);

        AtyFindPassword find = start(AtyFindPassword.class, null);
        ((EditText) find.findViewById(R.id.et_name)).setText(phone);
        // The registration code is kept so the wait below can tell a newly issued code from it.
        String registerCode = server.lastSmsCode(phone);
        find.findViewById(R.id.tv_get_code).performClick();
        Ui.waitFor("the new SMS code", () -> !registerCode.equals(server.lastSmsCode(phone)));
        ((EditText) find.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        ((EditText) find.findViewById(R.id.et_pwd)).setText("another456");
        find.findViewById(R.id.ll_is_find_pwd_submit).performClick();
        Ui.waitFor("the new password", find::isFinishing);
        // Logging in with the new password's hash exercises the password reset against the server.
        DataModule.instance().login(phone, MD5Util.MD5("another456").toLowerCase(), false);
    }

    // ---------------------------------------------------------------- helpers

    /** Starts a screen as the host does; BaseActivity runs its init() 300 ms after onCreate. */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, and idling for 400 ms then
        // covers the 300 ms delayed init with 100 ms to spare.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes, and so removes, the Intent the previous screen started, checks its class and
        // starts that screen with the same extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    private static void logIn(String phone, String password) throws Exception {
        DataModule.instance().login(phone, password, false);
    }

    /** A user registered through the v1 log-in layer, for a job that changes its user. */
    private String newUser(String password) {
        // The 137 prefix keeps these numbers apart from the 136 numbers of the registration test.
        String phone = "137" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
        AtyRegister register = start(AtyRegister.class, null);
        ((EditText) register.findViewById(R.id.et_name)).setText(phone);
        register.findViewById(R.id.tv_get_code).performClick();
        Ui.waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) register.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        ((EditText) register.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) register.findViewById(R.id.et_pwd)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Ui.waitFor("the registration", register::isFinishing);
        return phone;
    }

    /** Picks city in the home screen's city sheet and opens 商业楼宇; its list. */
    private static AbsListView officesIn(MainActivity home, String city) {
        home.findViewById(R.id.views_search_city).performClick();
        ArrayList<View> rows = new ArrayList<>();
        // Collects the views in the sheet's window whose text matches the city, and the first one
        // found is clicked; with no match, get(0) throws and the test fails.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, city, View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        ((AbsListView) home.findViewById(R.id.gv_home_item)).getChildAt(0).performClick();
        return list(next(home, AtyBussHouse.class), R.id.gv_bus_house);
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 fails the test, with the URL as the message.
        assertEquals(url, 200, connection.getResponseCode());
        // The whole body is read as UTF-8, and try-with-resources closes the stream even when
        // reading fails.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static AbsListView list(Activity activity, int id) {
        // The id must name a pull-to-refresh wrapper; getRefreshableView returns the list inside
        // it that holds the rows.
        return (AbsListView) ((PullToRefreshBase<?>) activity.findViewById(id)).getRefreshableView();
    }

    /** The text of view id in the first row, once the list shows one. */
    private static String rowText(AbsListView rows, int id) {
        // Waits until at least one row is laid out, so the first row's text is never read from an
        // empty list.
        Ui.waitFor("a row", () -> rows.getChildCount() > 0);
        return text(rows.getChildAt(0), id);
    }

    private static void clickRow(AbsListView rows, String label) {
        // Only laid-out children are searched, so a row scrolled out of view cannot be found; the
        // first exact match is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (label.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tb_title_name)).getText())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // No match fails the test, naming the missing label.
        throw new AssertionError("no row " + label);
    }

    /** Opens the choice row's dialog and takes its first choice. */
    private static void pick(Activity activity, int row) {
        activity.findViewById(row).performClick();
        // The choice list is looked up in the latest dialog, so the row's click must have shown
        // that dialog.
        AbsListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_listview);
        Ui.waitFor("the choices", () -> choices.getChildCount() > 0);
        choices.getChildAt(0).performClick();
    }

    private static void tap(View view, Point at) {
        // Down and up share one time and point, so the view sees a tap and not a drag.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View parent, int id) {
        // A null parent, such as a row not yet laid out, gives null, so the equals checks in the
        // waits stay false until the row appears.
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }
}
