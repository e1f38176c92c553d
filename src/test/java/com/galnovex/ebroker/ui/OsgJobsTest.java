/*
 * Robolectric UI tests that sign an employee in, open the OSG screens from AdActivity2 and drive
 * them by clicks, typed text and links from its web app, checking lists, maps, shares, started
 * intents and loaded pages. Most tests start from osgHome, which logs in, sets a located city and
 * waits until OSGActivity knows it. From there, link routes web-app paths through the mine tab's
 * WebViewClient, and pick runs a screen that returns a result and delivers that result back to its
 * caller. Loads finish asynchronously, so every check on fetched data polls through Ui.waitFor.
 * The tests share the prefs singletons, OSGActivity's static fields and ShareAction.last, so
 * freshInstall resets them first.
 */
package com.galnovex.ebroker.ui;

import static com.galnovex.ebroker.Ui.started;
import static com.galnovex.ebroker.Ui.open;
import static com.galnovex.ebroker.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.baidu.location.LocationClient;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.Ui;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.prefs.AppPrefs;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.ui.activity.OsgMapActivity;
import com.galnovex.ebroker.ui.activity.ad.AdActivity2;
import com.galnovex.ebroker.ui.activity.common.PDFActivity;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.osg.AgentListActivity;
import com.galnovex.ebroker.ui.activity.osg.BuildingListActivity;
import com.galnovex.ebroker.ui.activity.osg.DaiKanFanKuiActivity;
import com.galnovex.ebroker.ui.activity.osg.DaiKanJiHuaActivity;
import com.galnovex.ebroker.ui.activity.osg.EditTakeLookActivity;
import com.galnovex.ebroker.ui.activity.osg.EditTakeLookFeedbackActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgDealActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgSelectCityActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgWebActivity;
import com.galnovex.ebroker.ui.activity.osg.ProjectThanActivity;
import com.galnovex.ebroker.ui.activity.osg.ScoreTemplateListActivity;
import com.galnovex.ebroker.ui.activity.osg.TakeLookDetailActivity;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.fragment.OSGMapFragment;
import com.galnovex.ebroker.ui.fragment.OsgDelal1Fragment;
import com.galnovex.ebroker.ui.fragment.OsgHomeBuildingFragment;
import com.galnovex.ebroker.ui.fragment.OsgReportFragment;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The OSG sub-app, as the seed's OSG employee (Alice) from AdActivity2, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OsgJobsTest {

    /**
     * Runs before each test. The static fields of OSGActivity and the prefs singletons outlive a
     * single test, so each test must begin logged out, with no city, language or OSG login info
     * left over from the previous one.
     */
    @Before
    public void freshInstall() {
        LoginPrefs.getInstance().clearLoginState();
        MsgPrefs.getInstance().setCity("");
        AppPrefs.getInstance().updateLanguage("");
        DataModule.instance().logout();
        OSGActivity.osgLoginInfo = null;
        OSGActivity.cityInfo = null;
        OSGActivity.dealCityInfo = null;
        OSGActivity.teamCity = null;
        // Clears the reported position, so no city is located until a test sets one through
        // osgHome.
        LocationClient.tellPosition(null, 0, 0);
    }

    /**
     * The flag is set to 0 before the screen opens, so reading 1 afterwards shows that opening
     * OSGActivity asked the server and stored its answer.
     */
    @Test
    public void anEmployeeWhomTheOsgServerKnowsAsOsgUserGetsTheOsgApp() throws Exception {
        logInAlice();
        LoginPrefs.getInstance().updateIsOsgUser(0);

        // open takes the started OSGActivity out of the launched AdActivity2, so the screen is
        // reached through the app's own start path rather than built directly.
        OSGActivity osg = open(Robolectric.buildActivity(AdActivity2.class).setup().get(), OSGActivity.class);
        assertEquals(1, LoginPrefs.getInstance().getIsOsgUser());
        Ui.waitFor("the OSG home", () -> osg.getSupportFragmentManager().findFragmentByTag("home") != null);
        assertEquals("Alice Wong", OSGActivity.osgLoginInfo.name_en);
    }

    /**
     * Checks the located city's home: exactly 1 banner, 3 nearby buildings with a known first
     * name, and 2 history rows. Tapping the banner then opens a PDF.
     */
    @Test
    public void theHomeOfTheLocatedCityShowsItsBannersBuildingsAndHistory() throws Exception {
        OSGActivity osg = osgHome();
        ViewPager banners = osg.findViewById(R.id.bannerPager);
        Ui.waitFor("the city's banner", () -> banners.getAdapter() != null && banners.getChildCount() > 0);
        assertEquals(1, banners.getAdapter().getCount());
        // The home keeps one OsgHomeBuildingFragment per type; type 1 holds the nearby buildings
        // and type 2 the history.
        RecyclerView nearby = rows(buildings(osg, 1));
        Ui.waitFor("nearby buildings", () -> names(nearby).size() == 3);
        assertEquals("静安中心大厦", names(nearby).get(0));
        RecyclerView history = rows(buildings(osg, 2));
        Ui.waitFor("the history", () -> names(history).size() == 2);

        banners.getChildAt(0).performClick();
        assertPdf(open(osg, PDFActivity.class));
    }

    /**
     * A second OSGActivity is built from the first one's intent and recreated, as the system does
     * after a configuration change. Its nearby list must load its 3 rows again from that intent
     * and state alone.
     */
    @Test
    public void theHomesBuildingsComeBackWhenTheSystemRecreatesTheOsgApp() throws Exception {
        OSGActivity first = osgHome();
        ActivityController<OSGActivity> osg = Robolectric.buildActivity(OSGActivity.class, first.getIntent()).setup();
        RecyclerView nearby = rows(buildings(osg.recreate().get(), 1));
        Ui.waitFor("nearby buildings", () -> names(nearby).size() == 3);
    }

    /**
     * The banner must be laid out first, because the drag starts from a touch inside the header.
     */
    @Test
    public void theHomeHeaderFollowsAnUpwardDrag() throws Exception {
        OSGActivity osg = osgHome();
        ViewPager banners = osg.findViewById(R.id.bannerPager);
        Ui.waitFor("the city's banner", () -> banners.getAdapter() != null && banners.getChildCount() > 0);
        // Worked drag: the finger goes down at y 400 and the loop moves it to 390, 380 and 370,
        // three steps of 10. That is 30 pixels upward, which the header must follow with a scroll
        // of exactly 30.
        osg.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 390; y >= 370; y -= 10) {
            osg.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertEquals(30, osg.findViewById(R.id.rl).getScrollY());
    }

    /**
     * Page 2 of the home's ViewPager is the one that shows OsgReportFragment. The list must hold
     * only the located city's 2 reports, and tapping the first opens the PDF viewer.
     */
    @Test
    public void theReportsOfTheLocatedCityOpenAsPdf() throws Exception {
        OSGActivity osg = osgHome();
        ((ViewPager) osg.findViewById(R.id.viewPage)).setCurrentItem(2);
        RecyclerView reports = rows(fragment(osg, OsgReportFragment.class));
        Ui.waitFor("the city's reports", () -> rowsWith(reports, R.id.imageView) > 0);
        assertEquals("Shanghai's reports only", 2, rowsWith(reports, R.id.imageView));
        reports.getChildAt(0).findViewById(R.id.imageView).performClick();
        assertPdf(open(osg, PDFActivity.class));
    }

    /**
     * The share button puts the list into tick mode. The wait covers the second row's checkbox
     * becoming visible, because the taps on the images only tick rows once that mode is on.
     */
    @Test
    public void twoTickedReportsAreSentTogether() throws Exception {
        OSGActivity osg = osgHome();
        ((ViewPager) osg.findViewById(R.id.viewPage)).setCurrentItem(2);
        RecyclerView reports = rows(fragment(osg, OsgReportFragment.class));
        Ui.waitFor("the city's reports", () -> rowsWith(reports, R.id.imageView) == 2);
        osg.findViewById(R.id.fab_share).performClick();
        Ui.waitFor("the tick boxes", () -> rowsWith(reports, R.id.imageView) == 2
                && reports.getChildAt(1).findViewById(R.id.checkbox).getVisibility() == View.VISIBLE);
        reports.getChildAt(0).findViewById(R.id.imageView).performClick();
        reports.getChildAt(1).findViewById(R.id.imageView).performClick();
        osg.findViewById(R.id.ll_share).performClick();

        // The started intent carries the real send intent in EXTRA_INTENT, as a chooser does. It
        // must be ACTION_SEND_MULTIPLE with one stream per ticked report.
        Intent send = started(osg, null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> pdfs = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, pdfs.size());
        for (Uri pdf : pdfs) {
            // Each shared Uri's last segment names a file in the app's external report folder. The
            // file is read back to prove it was written there.
            File file = new File(new File(osg.getExternalFilesDir(null), "report"), pdf.getLastPathSegment());
            // Decoding as ISO-8859-1 maps each byte to one char, so the check on the "%PDF"
            // signature compares the raw bytes.
            assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
        }
    }

    /**
     * osgMap has already waited for the unfiltered counts. Choosing the rb_tian price unit with a
     * range of 10 to 15 must then hide the counts line and leave a single marker. Tapping that
     * marker fills the title and address card.
     */
    @Test
    public void theMapTabLoadsTheCitysBuildingsOnOpeningAndFiltersThemByPrice() throws Exception {
        OSGMapFragment map = osgMap();
        TextView counts = map.getView().findViewById(R.id.tvProjectPremisesNumber);

        map.getView().findViewById(R.id.llPrice).performClick();
        ((CompoundButton) map.getView().findViewById(R.id.rb_tian)).setChecked(true);
        ((TextView) map.getView().findViewById(R.id.et_min_price)).setText("10");
        ((TextView) map.getView().findViewById(R.id.et_max_price)).setText("15");
        map.getView().findViewById(R.id.btn_sure).performClick();
        AMap aMap = ((MapView) map.getView().findViewById(R.id.amap)).getMap();
        // The counts line turns GONE once a filter applies. The wait also needs the marker count,
        // so it does not pass on stale markers.
        Ui.waitFor("the buildings of that price", () -> counts.getVisibility() == View.GONE
                && aMap.getMapScreenMarkers().size() == 1);
        map.onMarkerClick(aMap.getMapScreenMarkers().get(0));
        assertEquals("静安中心大厦", ((TextView) map.getView().findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) map.getView().findViewById(R.id.tvAddress)).getText().toString().startsWith("静安区"));
    }

    /**
     * Ticking two delivery options in the More panel must show the buildings of either option
     * together: 2 markers in all.
     */
    @Test
    public void theMapsMoreFilterShowsTheBuildingsOfEachTickedDeliveryTime() throws Exception {
        OSGMapFragment map = osgMap();
        TextView counts = map.getView().findViewById(R.id.tvProjectPremisesNumber);

        map.getView().findViewById(R.id.llMore).performClick();
        ((CompoundButton) map.getView().findViewById(R.id.cb_xianfang)).setChecked(true);
        ((CompoundButton) map.getView().findViewById(R.id.cb_liugeyue)).setChecked(true);
        map.getView().findViewById(R.id.btn_search).performClick();
        AMap aMap = ((MapView) map.getView().findViewById(R.id.amap)).getMap();
        Ui.waitFor("the buildings delivered now or within six months", () -> counts.getVisibility() == View.GONE
                && aMap.getMapScreenMarkers().size() == 2);
    }

    /**
     * osgHome is called only for its side effects: the login and the located city that
     * OsgMapActivity reads. The client map first shows a count of 4. A minimum area of 2500 then
     * cuts it to 1 client and 1 marker.
     */
    @Test
    public void theClientMapCountsTheCitysClientsOnOpeningAndFiltersByArea() throws Exception {
        osgHome();
        OsgMapActivity clients = Robolectric.buildActivity(OsgMapActivity.class).setup().get();
        TextView counts = clients.findViewById(R.id.tv_project_premises_number);
        Ui.waitFor("the city's clients", () -> "客户数量: 4".contentEquals(counts.getText()));

        clients.findViewById(R.id.ll_area).performClick();
        ((TextView) clients.findViewById(R.id.et_min_area)).setText("2500");
        clients.findViewById(R.id.btn_sure).performClick();
        Ui.waitFor("the clients of buildings that large", () -> "客户数量: 1".contentEquals(counts.getText()));
        assertEquals(1, ((MapView) clients.findViewById(R.id.amap)).getMap().getMapScreenMarkers().size());
    }

    /**
     * pickBuildings ticks two rows. The form lists the chosen names joined by commas, with a
     * trailing comma after the last.
     */
    @Test
    public void aNewPlanPicksItsBuildingsFromTheBuildingList() throws Exception {
        OSGActivity osg = osgHome();
        link(osg, "my/takeLook/takeLookPlan");
        DaiKanJiHuaActivity plans = open(osg, DaiKanJiHuaActivity.class);
        plans.findViewById(R.id.iv_add_plan).performClick();
        EditTakeLookActivity edit = open(plans, EditTakeLookActivity.class);
        pickBuildings(edit, "静安中心大厦", "陆家嘴金融广场");
        assertEquals("静安中心大厦,陆家嘴金融广场,", text(edit, R.id.tv_take_look_project));
    }

    /**
     * Filtering from a date with no plans after it must empty the list. Reset with sure must bring
     * the seeded plan back. Deleting the first stop on the plan's detail screen must leave only
     * the stop that was second.
     */
    @Test
    public void theTimeFilterIsResetAndAStopIsTakenOffAPlansRoute() throws Exception {
        OSGActivity osg = osgHome();
        link(osg, "my/takeLook/takeLookPlan");
        DaiKanJiHuaActivity plans = open(osg, DaiKanJiHuaActivity.class);
        RecyclerView list = plans.findViewById(R.id.auto_load_recycler_view);
        Ui.waitFor("the seed's plan", () -> texts(list, R.id.tv_customer_name).equals(List.of("星云科技")));
        plans.findViewById(R.id.cb_time).performClick();
        type(plans, R.id.tv_takeLookTimeMin, "2025-01-01");
        plans.findViewById(R.id.btn_sure).performClick();
        Ui.waitFor("no plan from 2025 on", () -> texts(list, R.id.tv_customer_name).isEmpty());
        // the tab, tapped off and on again, opens the panel with the date still in it
        plans.findViewById(R.id.cb_time).performClick();
        plans.findViewById(R.id.cb_time).performClick();
        plans.findViewById(R.id.btn_resetting).performClick();
        plans.findViewById(R.id.btn_sure).performClick();
        Ui.waitFor("the plan without the time filter", () -> texts(list, R.id.tv_customer_name).equals(List.of("星云科技")));

        list.getChildAt(0).findViewById(R.id.linearlayout).performClick();
        TakeLookDetailActivity detail = open(plans, TakeLookDetailActivity.class);
        RecyclerView stops = detail.findViewById(R.id.recycler_view);
        Ui.waitFor("the plan's two stops", () -> texts(stops, R.id.tv_building_name).size() == 2);
        String second = texts(stops, R.id.tv_building_name).get(1);
        stops.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        Ui.waitFor("one stop left", () -> texts(stops, R.id.tv_building_name).equals(List.of(second)));
    }

    /**
     * Walks one plan through its whole life. Saving an empty form must raise a toast. A filled
     * form then creates the plan and opens its detail. The plan is edited and shared, then deleted
     * from the list. Feedback is added to the seeded plan, and a score sheet is opened for it.
     */
    @Test
    public void aPlanIsListedCreatedViewedEditedSharedDeletedAndGetsFeedbackAndAScore() throws Exception {
        OSGActivity osg = osgHome();
        link(osg, "my/takeLook/takeLookPlan");
        DaiKanJiHuaActivity plans = open(osg, DaiKanJiHuaActivity.class);
        RecyclerView list = plans.findViewById(R.id.auto_load_recycler_view);
        Ui.waitFor("the seed's plan", () -> texts(list, R.id.tv_customer_name).equals(List.of("星云科技")));

        plans.findViewById(R.id.iv_add_plan).performClick();
        EditTakeLookActivity edit = open(plans, EditTakeLookActivity.class);
        edit.findViewById(R.id.btn_save).performClick();
        // The form checks the agent before anything else, so saving it empty raises this toast
        // first.
        assertEquals("请选择带看人", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.tv_take_look_people).performClick();
        pick(edit, AgentListActivity.class, agents -> {
            RecyclerView rows = agents.findViewById(R.id.auto_load_recycler_view);
            Ui.waitFor("the agents", () -> texts(rows, android.R.id.text1).contains("Alice Wong"));
            // The row is found by the agent's name, because the list's order is not fixed.
            rows.getChildAt(texts(rows, android.R.id.text1).indexOf("Alice Wong")).performClick();
        });
        pickBuildings(edit, "徐汇滨江创意园");
        type(edit, R.id.et_customer_name, "银河贸易");
        type(edit, R.id.et_phone_number, "13600000002");
        type(edit, R.id.tv_take_look_time, "2025-01-20");
        edit.findViewById(R.id.btn_save).performClick();
        // The detail intent is kept, so that the same screen can be rebuilt after the plan is
        // deleted.
        Intent toDetail = started(edit, TakeLookDetailActivity.class);
        TakeLookDetailActivity detail = Robolectric.buildActivity(TakeLookDetailActivity.class, toDetail).setup().get();
        RecyclerView stops = detail.findViewById(R.id.recycler_view);
        Ui.waitFor("the plan's building", () -> texts(stops, R.id.tv_building_name).equals(List.of("徐汇滨江创意园")));

        detail.findViewById(R.id.iv_edit).performClick();
        EditTakeLookActivity again = open(detail, EditTakeLookActivity.class);
        type(again, R.id.et_customer_name, "银河贸易集团");
        again.findViewById(R.id.btn_save).performClick();
        open(again, TakeLookDetailActivity.class);
        detail.findViewById(R.id.iv_share).performClick();
        // The share sheet is a dialog. Its WeChat entry must record a share whose link points at
        // the building share page with a key, and must close the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wx_share).performClick();
        assertTrue(ShareAction.last.link().contains("takeLookBuildingShare.html?key="));
        assertFalse("the share sheet closes", sheet.isShowing());

        // link is called again so that a fresh list loads and shows both the seeded plan and the
        // new one under its edited name.
        link(osg, "my/takeLook/takeLookPlan");
        DaiKanJiHuaActivity back = open(osg, DaiKanJiHuaActivity.class);
        RecyclerView both = back.findViewById(R.id.auto_load_recycler_view);
        Ui.waitFor("both plans", () -> texts(both, R.id.tv_customer_name).contains("银河贸易集团"));
        both.getChildAt(texts(both, R.id.tv_customer_name).indexOf("银河贸易集团")).findViewById(R.id.tv_delete).performClick();
        Ui.waitFor("the plan deleted", () -> texts(both, R.id.tv_customer_name).equals(List.of("星云科技")));
        // the deleted plan's screen, opened again, loads nothing and so shares nothing
        TakeLookDetailActivity gone = Robolectric.buildActivity(TakeLookDetailActivity.class, toDetail).setup().get();
        // Cleared first, so that the share made earlier cannot satisfy the null check below.
        ShareAction.last = null;
        gone.share(1);
        assertNull(ShareAction.last);

        // After the delete only the seeded plan remains, so row 0 is that plan. Its feedback
        // screen lists its 2 buildings.
        both.getChildAt(0).findViewById(R.id.tv_take_look).performClick();
        DaiKanFanKuiActivity feedback = open(back, DaiKanFanKuiActivity.class);
        RecyclerView viewed = feedback.findViewById(R.id.recycler_view);
        Ui.waitFor("the plan's buildings", () -> rowsWith(viewed, R.id.btn_add) == 2);
        viewed.getChildAt(0).findViewById(R.id.btn_add).performClick();
        pick(feedback, EditTakeLookFeedbackActivity.class, form -> {
            type(form, R.id.et_client_feedback, "采光很好");
            form.findViewById(R.id.btn_save).performClick();
        });
        Ui.waitFor("the stored feedback", () -> texts(viewed, R.id.tvClientFeedback).contains("采光很好"));
        feedback.findViewById(R.id.btnSrore).performClick();
        ScoreTemplateListActivity scores = open(feedback, ScoreTemplateListActivity.class);
        RecyclerView templates = scores.findViewById(R.id.recycler_view);
        // Picking the second of the 2 score sheets must start the web page whose URL ends in that
        // sheet's rating path.
        Ui.waitFor("the score sheets", () -> texts(templates, R.id.textView).size() == 2);
        templates.getChildAt(1).findViewById(R.id.textView).performClick();
        scores.findViewById(R.id.btn_score_template).performClick();
        assertTrue(started(scores, OsgWebActivity.class).getStringExtra("url").endsWith("#!/score/rating/501/2/1"));
    }

    /**
     * With one project ticked, the compare button only raises a toast asking for at least two.
     * After a second tick it starts the result page, whose URL lists both project codes, each
     * followed by a comma.
     */
    @Test
    public void comparingTwoProjectsOfTheCityOpensTheResultPage() throws Exception {
        OSGActivity osg = osgHome();
        link(osg, "my/myProjectVs");
        ProjectThanActivity compare = open(osg, ProjectThanActivity.class);
        RecyclerView projects = compare.findViewById(R.id.auto_load_recycler_view);
        Ui.waitFor("the city's projects", () -> texts(projects, R.id.textView).size() == 3);
        projects.getChildAt(0).performClick();
        compare.findViewById(R.id.btnThan).performClick();
        assertEquals("最少选择2个项目", ShadowToast.getTextOfLatestToast());
        projects.getChildAt(1).performClick();
        compare.findViewById(R.id.btnThan).performClick();
        assertTrue(started(compare, OsgWebActivity.class).getStringExtra("url").matches(".*#!/my1/myProjectVsResult/CN-100\\d,CN-100\\d,"));
    }

    /**
     * Drives three web-app links. goMap shows the map tab and closeOsg starts MainActivity2.
     * takePhoto goes to the gallery, and the URL of the chosen picture's stock page must end up
     * loaded in the web view.
     */
    @Test
    public void theWebAppsLinksShowTheMapUploadAPictureAndLeave() throws Exception {
        OSGActivity osg = osgHome();
        link(osg, "my/goMap");
        assertTrue(osg.getSupportFragmentManager().findFragmentByTag("map").isVisible());
        link(osg, "my/closeOsg");
        started(osg, MainActivity2.class);

        File picture = new File(osg.getCacheDir(), "stock.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Installs Gallery under the "media" authority and points it at the three-byte file, so
        // the content URI returned below resolves to that file.
        Robolectric.setupContentProvider(Gallery.class, "media").path = picture.getPath();
        link(osg, "my/takePhoto");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent toGallery = started(osg, null);
        assertEquals(Intent.ACTION_PICK, toGallery.getAction());
        // Delivers the gallery's answer as if the user had picked a picture. The URI uses the
        // media authority that Gallery serves.
        shadowOf(osg).receiveResult(toGallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        WebView web = osg.findViewById(R.id.webView);
        Ui.waitFor("the stock page of the uploaded picture",
                () -> shadowOf(web).getLastLoadedUrl().contains("#!/my1/addStockInfo/-files-"));
    }

    /**
     * The logout needs MSAL's single-account app to exist. After the confirmation the login screen
     * starts, the login state is gone and OSGActivity finishes.
     */
    @Test
    public void theEmployeeLogsOutThroughTheWebAppsLink() throws Exception {
        Ui.employeeSignIn("alice.wong@corp.example");
        OSGActivity osg = osgHome();
        Ui.waitFor("MSAL's app", () -> DataModule.mSingleAccountApp != null);
        link(osg, "my/logOut");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom_sure).performClick();
        started(osg, LoginActivity.class);
        assertFalse(DataModule.hasLogin());
        assertTrue(osg.isFinishing());
    }

    /**
     * PageWebView keeps javascript: calls from replacing the last loaded URL, so loaded(page)
     * still returns the page's own address.
     */
    @Test
    @Config(shadows = PageWebView.class)
    public void theTeamDealPageFollowsThePickedPeriodAndCity() throws Exception {
        OSGActivity osg = osgHome();
        // The link names team T1 and a start and end month. Setting the end picker's month to 6
        // and choosing the city in row 1 must reload the page with that period and the city's
        // code.
        link(osg, "my1/manyTeamDeal/T1/2025-01/2025-03/");
        OsgDealActivity deals = open(osg, OsgDealActivity.class);
        WebView page = deals.findViewById(R.id.web_view);
        deals.findViewById(R.id.tvEndTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(android.R.id.content).findViewWithTag("month")).setValue(6);
        picker.findViewById(android.R.id.content).findViewWithTag("submit").performClick();
        deals.findViewById(R.id.tv_city_name).performClick();
        pick(deals, OsgSelectCityActivity.class, cities -> {
            ListView list = cities.findViewById(R.id.lv_city);
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        });
        assertEquals("上海", text(deals, R.id.tv_city_name));
        assertTrue(loaded(page).contains("#!/my1/manyTeamDeal/T1/2025-01/2025-06/?city=310000"));
    }

    /**
     * Cancelling the city picker must leave the deal tab on the located city. Choosing the last
     * row, which is checked to be a different city, must show that city instead.
     */
    @Test
    public void theDealTabKeepsItsCityWhenThePickerIsCancelledAndFollowsAPick() throws Exception {
        OSGActivity osg = osgHome();
        osg.findViewById(R.id.rb_clinch_deal).performClick();
        OsgDelal1Fragment deal = fragment(osg, OsgDelal1Fragment.class);
        Ui.waitFor("the deal tab", () -> deal.getView() != null);
        TextView city = deal.getView().findViewById(R.id.tvCityName);
        city.performClick();
        pick(osg, OsgSelectCityActivity.class, cities -> cities.findViewById(R.id.tv_cancel).performClick());
        assertEquals("上海", city.getText().toString());

        city.performClick();
        String[] picked = new String[1];
        pick(osg, OsgSelectCityActivity.class, cities -> {
            ListView list = cities.findViewById(R.id.lv_city);
            int last = list.getAdapter().getCount() - 1;
            picked[0] = ((TextView) list.getAdapter().getView(last, null, list)).getText().toString();
            list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
        });
        assertFalse("上海".equals(picked[0]));
        assertEquals(picked[0], city.getText().toString());
    }

    /** The device's picture gallery: one picture, stored at path. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test after the provider is created. It is the file path every query answers
         * with.
         */
        String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection and order. It answers every query with one row that holds
         * path, in the columns the caller asked for.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static void logInAlice() throws Exception {
        // The two flag updates run before the login result is stored. The account is then saved
        // with the EMPLOYEE type and an empty password.
        LoginPrefs prefs = LoginPrefs.getInstance();
        prefs.updateFirst();
        prefs.updateAgreePrivacyPolicy();
        prefs.updateLocalLoginPrefs(DataModule.instance().login("alice.wong@corp.example", "", true));
        prefs.saveLoginuser("alice.wong@corp.example", "", AccountType.EMPLOYEE.getType());
    }

    /** Alice's second start in Shanghai (Jing'an, as Baidu reports it) with location allowed. */
    private static OSGActivity osgHome() throws Exception {
        // Grants both location permissions before the position is set and the app opened, so
        // OSGActivity can locate the city at startup.
        logInAlice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationClient.tellPosition("上海市", 31.2353, 121.4616);
        OSGActivity osg = open(Robolectric.buildActivity(AdActivity2.class).setup().get(), OSGActivity.class);
        // The city arrives asynchronously. Returning before cityInfo is set would let callers see
        // the home before its city-based loads start.
        Ui.waitFor("the located city", () -> OSGActivity.cityInfo != null);
        assertEquals("上海", OSGActivity.cityInfo.codeName);
        return osg;
    }

    /** The OSG home's map tab, once it counts the city's buildings. */
    private static OSGMapFragment osgMap() throws Exception {
        // Switching to the map tab creates the fragment under the "map" tag. Its counts line then
        // shows the city's 3 projects and 13 listings before any filter applies.
        OSGActivity osg = osgHome();
        osg.findViewById(R.id.rb_map).performClick();
        OSGMapFragment map = (OSGMapFragment) osg.getSupportFragmentManager().findFragmentByTag("map");
        TextView counts = map.getView().findViewById(R.id.tvProjectPremisesNumber);
        Ui.waitFor("the city's buildings", () -> "项目: 3个, 房源: 13套".contentEquals(counts.getText()));
        return map;
    }

    /**
     * Searches only the children of the "home" fragment, matching the int "type" in each
     * fragment's arguments. If no page has that type, it fails with an AssertionError.
     */
    private static OsgHomeBuildingFragment buildings(OSGActivity osg, int type) {
        for (Fragment f : osg.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager().getFragments()) {
            if (f instanceof OsgHomeBuildingFragment && f.getArguments().getInt("type") == type) {
                return (OsgHomeBuildingFragment) f;
            }
        }
        throw new AssertionError("no building page of type " + type);
    }

    /**
     * Searches the activity's own fragments first and then the home's children, and returns the
     * first of the given class. It needs the "home" fragment to exist.
     */
    private static <T extends Fragment> T fragment(OSGActivity osg, Class<T> type) {
        List<Fragment> all = new ArrayList<>(osg.getSupportFragmentManager().getFragments());
        all.addAll(osg.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager().getFragments());
        for (Fragment f : all) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Waits for the fragment's view and then for the list's adapter, because both appear only
     * after the page is created and loaded.
     */
    private static RecyclerView rows(Fragment page) {
        Ui.waitFor("the page's list", () -> page.getView() != null);
        RecyclerView list = page.getView().findViewById(R.id.auto_load_recycler_view);
        Ui.waitFor("rows", () -> list.getAdapter() != null);
        return list;
    }

    /** The last page that web loaded. */
    private static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** A WebView runs a "javascript:" URL in its page and stays on it, as a device's does. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Any URL that is not a javascript: call goes to the normal shadow, which records it as
         * loaded. A javascript: call is dropped, so it never becomes the last loaded URL.
         */
        @Implementation
        @Override
        protected void loadUrl(String url) {
            if (!url.startsWith("javascript:")) {
                super.loadUrl(url);
            }
        }
    }

    /** Hands the web app's link to the WebViewClient of the OSG web pages (the mine tab). */
    private static void link(OSGActivity osg, String path) {
        // Tapping the mine tab creates the "web" fragment, whose WebView holds the client that
        // routes web-app links.
        osg.findViewById(R.id.rb_mine).performClick();
        WebView web = osg.getSupportFragmentManager().findFragmentByTag("web").getView().findViewById(R.id.webView);
        // Calls the client directly with a URL under the OSG host, as if the page had navigated.
        // The "/replaceMe/" segment sits between the host and the path.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, OSGDataModule.HOST_NEW2 + "/replaceMe/" + path);
    }

    /** Picks the buildings in BuildingListActivity, started from the plan form, and saves the choice. */
    private static void pickBuildings(EditTakeLookActivity edit, String... names) {
        // Tapping the project field starts BuildingListActivity. The rows are ticked only after
        // every wanted name appears, and the "保存" button then returns the choice to the form.
        edit.findViewById(R.id.tv_take_look_project).performClick();
        pick(edit, BuildingListActivity.class, picker -> {
            RecyclerView rows = picker.findViewById(R.id.auto_load_recycler_view);
            Ui.waitFor("the buildings", () -> texts(rows, R.id.project_name).containsAll(List.of(names)));
            for (String name : names) {
                ((CompoundButton) rows.getChildAt(texts(rows, R.id.project_name).indexOf(name))
                        .findViewById(R.id.checkbox)).setChecked(true);
            }
            tapText(picker, "保存");
        });
    }

    /** Opens the screen from started, lets choose act in it, and hands its result back. */
    private static <T extends Activity> void pick(Activity from, Class<T> screen, Consumer<T> choose) {
        // Order matters. The intent must first be taken from the caller's started activities, then
        // the screen is built from it and driven, and only after it finishes is its result code
        // and data handed back to the caller.
        Intent toScreen = started(from, screen);
        T opened = Robolectric.buildActivity(screen, toScreen).setup().get();
        choose.accept(opened);
        // Delivering the result before the screen finishes would pass an unset result.
        Ui.waitFor(screen.getSimpleName() + " done", opened::isFinishing);
        // receiveResult matches this intent to the caller's pending request, so it must be the
        // intent that was actually started.
        shadowOf(from).receiveResult(toScreen, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    private static void tapText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given string, ignoring
        // case. The first match is tapped, and if there is none the get throws.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the views with id in the rows of list. */
    private static List<String> texts(RecyclerView list, int id) {
        // Only rows currently attached to the list are read. Rows without the id are skipped, so
        // the list can be shorter than the child count.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The building names the rows of list show. */
    private static List<String> names(RecyclerView list) {
        // Reads the same way as texts, fixed to the Chinese building-name view of the home's
        // building rows.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_building_name_cn);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Counts the attached rows that hold the view. Tests use this as a sign that rows of a given
     * kind have loaded, for example 2 report rows with images.
     */
    private static int rowsWith(RecyclerView list, int id) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += list.getChildAt(i).findViewById(id) != null ? 1 : 0;
        }
        return n;
    }

    /** The PDF viewer has downloaded the document the stand-in serves. */
    private static void assertPdf(PDFActivity pdf) throws Exception {
        // A one-element array holds the found file, because the lambda can only write to a
        // captured object, not reassign a local.
        File[] files = {null};
        Ui.waitFor("the PDF", () -> {
            // listFiles returns null while the pdf folder does not exist yet. The wait then keeps
            // polling until a .pdf file with content appears.
            File[] all = new File(pdf.getExternalFilesDir(null), "pdf").listFiles((d, n) -> n.endsWith(".pdf"));
            files[0] = all == null || all.length == 0 ? null : all[0];
            return files[0] != null && files[0].length() > 0;
        });
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1").startsWith("%PDF"));
    }


}
