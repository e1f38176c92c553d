/*
 * Drives screens under Robolectric against the stub host, each built with the intent its caller
 * would send, then acted on through its views and checked by toast, started activity, result
 * intent or list contents. The @Before method leaves every test logged out with a chosen city, and
 * some tests register or log in through DataModule before building a screen. Results between
 * screens are passed by hand: the caller starts the picker for a result, the test builds the
 * picker from the captured intent, then feeds its result code and intent back with receiveResult.
 * Lists filled from the network are polled with Ui.waitFor rather than checked at once.
 */
package com.galnovex.ebroker.ui;

import static com.galnovex.ebroker.Ui.started;
import static com.galnovex.ebroker.Ui.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.StubHost;
import com.galnovex.ebroker.Ui;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.CollectionRequest;
import com.galnovex.ebroker.data.entity.PageBuildingBody;
import com.galnovex.ebroker.data.entity.PersonListBody;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.info.OsgCityInfo;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.activity.ad.AdActivity;
import com.galnovex.ebroker.ui.activity.agent.AgentProjectsActivity;
import com.galnovex.ebroker.ui.activity.agent.SelectPersonActivity;
import com.galnovex.ebroker.ui.activity.building.CompanyNameActivity;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.activity.home.SplashActivity;
import com.galnovex.ebroker.ui.activity.mine.CollectionsListActivity;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.osg.ScoreTemplateListActivity;
import com.galnovex.ebroker.ui.activity.osg.SelectScoreSheetItemActivity;
import com.galnovex.ebroker.ui.activity.report.PdfPreviewActivity;
import com.galnovex.ebroker.ui.activity.user.EmployeeLoginActivity;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.activity.user.RegisterActivity;
import com.galnovex.ebroker.ui.activity.user.SelectCompanyTypeActivity;
import com.galnovex.ebroker.ui.adapter.OfficePagerAdapter;
import com.galnovex.ebroker.ui.fragment.BuildingGridFragment;
import com.galnovex.ebroker.util.Base64;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

/** The screens that nothing in the program starts, each started as its caller or the host would. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensJobsTest {

    @Before
    public void loggedOutInShanghai() {
        // Login state is held both in LoginPrefs and in DataModule, so both are cleared and no
        // test inherits a logged-in user from the one before it.
        LoginPrefs.getInstance().clearLoginState();
        DataModule.instance().logout();
        TypeItem shanghai = new TypeItem();
        // This id is what later tests expect to come back as the filter's cityId and what they
        // give the OSG city info.
        shanghai.id = "310000";
        shanghai.codeName = "上海";
        DataModule.instance().setSelectedCity(shanghai);
    }

    @Test
    public void employeeLoginRefusesAnEmptyNameThenLogsTheEmployeeIn() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // typing.
        EmployeeLoginActivity login = Robolectric.buildActivity(EmployeeLoginActivity.class).setup().get();
        // Only the password is filled, so the empty-name check is the one that must stop the
        // click.
        type(login, R.id.edit_password_employee, "alice2024");
        login.findViewById(R.id.login).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        // No dialog at all means the screen stopped before showing any progress for a request.
        assertNull("no request was started", ShadowDialog.getLatestDialog());

        type(login, R.id.edit_username_employee, "alice.wong@corp.example");
        login.findViewById(R.id.login).performClick();
        started(login, MainActivity2.class);
        // The user id from the login response must be stored in LoginPrefs along with the login
        // name.
        assertEquals("20001", LoginPrefs.getInstance().getUserId());
        assertEquals("alice.wong@corp.example", LoginPrefs.getInstance().getLoginUser().loginame);
    }

    @Test
    public void adPagesShowTheGivenAdsAndTheLastOneLeadsToLogin() {
        ArrayList<TypeItem> ads = new ArrayList<>();
        // Three ads, each an image URL on the stub host, give the pager three pages.
        for (int i = 1; i <= 3; i++) {
            TypeItem ad = new TypeItem();
            ad.codeValue = StubHost.start().baseUrl() + "img/landing-" + i + ".png";
            ads.add(ad);
        }
        AdActivity ad = Robolectric.buildActivity(AdActivity.class,
                new Intent().putExtra(AdActivity.PUT_EXT_AD_LIST, ads)).setup().get();
        ViewPager pages = ad.findViewById(R.id.home_banner_pager);
        assertEquals(3, pages.getAdapter().getCount());
        // Page 1 of 3 is not the last, so the enter button stays hidden; page 2 is the last and
        // shows it.
        pages.setCurrentItem(1);
        assertEquals(View.GONE, ad.linkMan.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, ad.linkMan.getVisibility());
        ad.linkMan.performClick();
        started(ad, LoginActivity.class);
    }

    @Test
    public void aSingleAdShowsTheEnterButtonAtOnce() {
        TypeItem only = new TypeItem();
        only.codeValue = StubHost.start().baseUrl() + "img/landing-1.png";
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, new Intent()
                .putExtra(AdActivity.PUT_EXT_AD_LIST, new ArrayList<>(Arrays.asList(only)))).setup().get();
        assertEquals(View.VISIBLE, ad.linkMan.getVisibility());
    }

    @Test
    public void collectionsListShowsTheUsersCollectionsAndACancelledOneGoes() throws Exception {
        // A random seven-digit suffix, zero padded by %07d, gives a new eleven-digit number
        // starting with 1 on each run; for example 42 gives 13960000042.
        String mobile = String.format("1396%07d", ThreadLocalRandom.current().nextInt(10_000_000));
        // The code must be requested before registering, because register is given the code the
        // stub host last sent to this number.
        DataModule.instance().regVerifyCode(mobile, "86");
        DataModule.instance().register(mobile, b64("collect1"), StubHost.start().lastSmsCode(mobile),
                "", null, "310000", "86");
        logIn(mobile, "collect1", false);
        // Collects two projects so that cancelling one leaves exactly one row to check.
        for (String budId : new String[]{"1001", "1003"}) {
            CollectionRequest request = new CollectionRequest();
            request.projectId = budId;
            request.collectType = "1";
            request.dbSource = "CN";
            DataModule.instance().collection(request);
        }

        CollectionsListActivity list = Robolectric.buildActivity(CollectionsListActivity.class).setup().get();
        ListView rows = list.listView();
        // Both the adapter count and the laid-out children are awaited, because getChildAt returns
        // only rows that are already attached.
        Ui.waitFor("two collections", () -> items(rows) == 2 && rows.getChildCount() >= 2);
        assertEquals("徐汇滨江创意园", title(rows.getChildAt(0)));
        rows.getChildAt(0).findViewById(R.id.cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom_cancel).performClick(); // "yes"
        Ui.waitFor("one collection left", () -> items(rows) == 1);
        // After the cancel, the remaining row must be the other collected project.
        assertEquals("静安中心大厦", title(rows.getChildAt(0)));
    }

    @Test
    public void companyNameSearchReturnsThePickedName() {
        CompanyNameActivity search = Robolectric.buildActivity(CompanyNameActivity.class).setup().get();
        type(search, R.id.etKeyword, "汇丰");
        ListView rows = search.listView();
        // Typing the keyword starts the search; rows are awaited as in the collections test.
        Ui.waitFor("the two matching companies", () -> items(rows) == 2 && rows.getChildCount() >= 2);
        rows.getChildAt(1).findViewById(R.id.tv_building_name).performClick();
        // Clicking a row's name must finish the search with RESULT_OK and the picked name in the
        // companyName extra.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("汇丰亚洲物流有限公司", shadowOf(search).getResultIntent().getStringExtra("companyName"));
    }

    @Test
    public void companyTypePickedInTheListFillsTheRegisterForm() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The register screen starts the picker itself, so the shadow records the intent together
        // with request code 0x101, which receiveResult later matches.
        register.startActivityForResult(SelectCompanyTypeActivity.actionView(register, null), 0x101);
        Intent toPicker = shadowOf(register).getNextStartedActivityForResult().intent;
        SelectCompanyTypeActivity picker =
                Robolectric.buildActivity(SelectCompanyTypeActivity.class, toPicker).setup().get();
        ListView rows = picker.findViewById(R.id.list_view);
        // Exactly three rows are expected, with no footer row.
        Ui.waitFor("the business natures", () -> rows.getChildCount() == 3);
        assertEquals("租户", ((TextView) rows.getChildAt(1).findViewById(R.id.name_text)).getText().toString());
        // Clicks position 1 with id 1, the same row whose text was just checked.
        rows.performItemClick(rows.getChildAt(1), 1, 1);

        // Handing the picker's result back to the register screen is what fills its company type
        // field.
        shadowOf(register).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("租户", ((TextView) register.findViewById(R.id.company_type)).getText().toString());
    }

    @Test
    public void pdfPreviewDownloadsTheFileFromTheServerAndShowsIt() throws Exception {
        String url = StubHost.start().baseUrl() + "files/report-401.pdf";
        PdfPreviewActivity preview = Robolectric.buildActivity(PdfPreviewActivity.class,
                new Intent().putExtra("fileUrl", url)).setup().get();
        PDFView viewer = preview.findViewById(R.id.pdfView);
        // A recycled viewer means no document has been loaded yet.
        assertTrue("nothing shown before the download", viewer.isRecycled());

        // The device's download service: fetch the enqueued file and report it done.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) preview.getSystemService(Context.DOWNLOAD_SERVICE));
        // With one request queued, the count is 1 and the id is 0.
        long id = downloads.getRequestCount() - 1; // the shadow numbers requests from 0
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals(url, shadowOf(request).getUri().toString());
        byte[] pdf;
        // The file is read straight from the same URL and written to the destination path the
        // screen asked for.
        try (InputStream in = new URL(url).openStream()) {
            pdf = in.readAllBytes();
        }
        Files.write(new File(shadowOf(request).getDestination().getPath()).toPath(), pdf);
        // Size, bytes so far and status are set so that a query of this download reports it
        // complete.
        shadowOf(request).setTotalSize(pdf.length);
        shadowOf(request).setBytesSoFar(pdf.length);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Notifying this download's URI, which ends in its id, is what leads the preview to load
        // the file, as the wait below shows.
        preview.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);

        Ui.waitFor("the PDF in the viewer", () -> !viewer.isRecycled());
        assertEquals(View.GONE, preview.findViewById(R.id.rl_root).getVisibility());
        // ISO-8859-1 maps each byte to one character, so the first four bytes can be compared with
        // the PDF header.
        assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));

        // another document whose URL ends in the same file name is downloaded, not the first one shown
        String other = StubHost.start().baseUrl() + "files/2025/report-401.pdf";
        PdfPreviewActivity second = Robolectric.buildActivity(PdfPreviewActivity.class,
                new Intent().putExtra("fileUrl", other)).setup().get();
        assertTrue("the first document not shown", ((PDFView) second.findViewById(R.id.pdfView)).isRecycled());
        ShadowDownloadManager queue = shadowOf((DownloadManager) second.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(other, shadowOf(queue.getRequest(queue.getRequestCount() - 1)).getUri().toString());
    }

    @Test
    public void scoreSheetListsTheCitysBuildingsAndPassesThePickedIds() throws Exception {
        // The screen reads these static fields, so they are set before it is built.
        OSGActivity.osgLoginInfo = OSGDataModule.getOsgService().isOsgUser("alice.wong@corp.example").data.user;
        OSGActivity.cityInfo = new OsgCityInfo();
        OSGActivity.cityInfo.codeId = "310000";
        SelectScoreSheetItemActivity sheet = Robolectric.buildActivity(SelectScoreSheetItemActivity.class).setup().get();
        RecyclerView buildings = sheet.findViewById(R.id.auto_load_recycler_view);
        // At least three items and three laid-out children are needed before tap can find the
        // names on screen.
        Ui.waitFor("Shanghai's three buildings", () -> buildings.getAdapter().getItemCount() >= 3
                && buildings.getChildCount() >= 3);
        tap(buildings, "静安中心大厦");
        tap(buildings, "陆家嘴金融广场");
        sheet.findViewById(R.id.btnThan).performClick();

        Intent next = started(sheet, ScoreTemplateListActivity.class);
        // Each picked building becomes its id and source joined by a dash, each followed by a
        // comma, in the order tapped.
        assertEquals("1001-CN,1002-CN,", next.getStringExtra("bids"));
    }

    @Test
    public void agentProjectFilterReloadsTheAgentProjectList() {
        MainActivity2 main = mainScreen();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_office);
        ViewPager pager = main.findViewById(R.id.office_pager);
        // The first page's fragment holds the project grid; its recyclerView is null until its
        // view is created, hence the null check in the wait.
        BuildingGridFragment projects = ((OfficePagerAdapter) pager.getAdapter()).fragment1;
        Ui.waitFor("Shanghai's agent project", () -> projects.recyclerView() != null && projects(projects) == 1);

        PageBuildingBody body = new PageBuildingBody();
        body.projectType = ProjectType.AGENT_PROJECT;
        main.startActivityForResult(AgentProjectsActivity.actionView(main, body, null), 1);
        Intent toEditor = shadowOf(main).getNextStartedActivityForResult().intent;
        AgentProjectsActivity editor = Robolectric.buildActivity(AgentProjectsActivity.class, toEditor).setup().get();
        ((RadioGroup) editor.findViewById(R.id.rg_tabs)).check(R.id.radio_area);
        // Choosing the area tab shows the districts in the container, and tap waits for the
        // district to appear.
        tap(editor.findViewById(R.id.container), "静安区");
        ((RadioGroup) editor.findViewById(R.id.rg_tabs)).check(R.id.radio_price);
        // The "4-8" option fills priceMin 4 and priceMax 8.
        tap(editor.findViewById(R.id.container), "4-8");
        editor.findViewById(R.id.confirm).performClick();

        PageBuildingBody args = (PageBuildingBody) shadowOf(editor).getResultIntent().getSerializableExtra("args");
        assertEquals(Arrays.asList("31001"), args.areaIds);
        // cityId comes from the city chosen in the @Before method.
        assertArrayEquals(new String[]{"4", "8", "310000"}, new String[]{args.priceMin, args.priceMax, args.cityId});
        shadowOf(main).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The stub host's list for the filtered query is empty, so the grid drops from one item to
        // none.
        Ui.waitFor("the filtered (empty) list", () -> projects(projects) == 0);
    }

    @Test
    public void agentProjectSearchKeySendsTheTypedBuildingName() {
        MainActivity2 main = mainScreen();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_office);
        PageBuildingBody body = new PageBuildingBody();
        body.projectType = ProjectType.AGENT_PROJECT;
        main.startActivityForResult(AgentProjectsActivity.actionView(main, body, null), 1);
        Intent toEditor = shadowOf(main).getNextStartedActivityForResult().intent;
        AgentProjectsActivity editor = Robolectric.buildActivity(AgentProjectsActivity.class, toEditor).setup().get();
        TextView name = editor.findViewById(R.id.app_toolbar_title);
        name.setText("静安");
        // The keyboard's search action alone must finish the editor with the typed name as
        // buildingName.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(editor.isFinishing());
        assertEquals("静安", ((PageBuildingBody) shadowOf(editor).getResultIntent().getSerializableExtra("args")).buildingName);
    }

    @Test
    public void agentFilterReloadsTheAgentListWithTheCityAndFormat() {
        MainActivity2 main = mainScreen();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_office);
        ViewPager pager = main.findViewById(R.id.office_pager);
        // Page index 2 of the office pager holds the agent list, which does not exist until that
        // page is created.
        pager.setCurrentItem(2);
        Ui.waitFor("Shanghai's two agents", () -> pager.findViewById(R.id.list_view) != null && agents(pager) == 2);

        main.startActivityForResult(SelectPersonActivity.actionView(main, new PersonListBody()), 2);
        Intent toEditor = shadowOf(main).getNextStartedActivityForResult().intent;
        SelectPersonActivity editor = Robolectric.buildActivity(SelectPersonActivity.class, toEditor).setup().get();
        // Taps a city in the recycler, then switches to the format tab to pick a business type.
        tap(editor.findViewById(R.id.recycler), "北京");
        ((RadioGroup) editor.findViewById(R.id.rg_tabs)).check(R.id.radio_format);
        tap(editor.findViewById(R.id.container), "买卖");
        editor.findViewById(R.id.confirm).performClick();

        shadowOf(main).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Ui.waitFor("Beijing's sales agent", () -> agents(pager) == 1);
        ListView list = pager.findViewById(R.id.list_view);
        // The row is built from the adapter directly, so the check does not depend on the list
        // having been laid out again.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王磊", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
    }

    /** The main screen as the start reaches it: the splash applies the app's language and the picked city. */
    private static MainActivity2 mainScreen() {
        // started returns the intent the splash sent, so the main screen is built with the same
        // extras.
        Intent toMain = started(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity2.class);
        return Robolectric.buildActivity(MainActivity2.class, toMain).setup().get();
    }

    /** The list's rows, without its loading footer. */
    private static int items(ListView list) {
        int n = 0;
        // Stops at the first null item, so a loading footer with a null item is not counted; two
        // items plus a footer give a count of 3 and a result of 2.
        while (n < list.getCount() && list.getItemAtPosition(n) != null) {
            n++;
        }
        return n;
    }

    private static int projects(BuildingGridFragment grid) {
        // Throws if the fragment's view is not yet created, which is why callers test
        // recyclerView() for null first.
        return grid.recyclerView().getAdapter().getItemCount();
    }

    private static int agents(View pager) {
        return ((ListView) pager.findViewById(R.id.list_view)).getAdapter().getCount();
    }

    /** Waits until a shown view under root has text starting with text, and clicks it. */
    private static void tap(View root, String text) {
        // A one-element array lets the lambda store the match for use after the wait.
        View[] found = new View[1];
        // The assignment inside the condition both stores and tests the match on each poll.
        Ui.waitFor(text + " on screen", () -> (found[0] = find(root, text)) != null);
        found[0].performClick();
    }

    private static View find(View view, String text) {
        // Searches depth first in child order and returns the first shown TextView (including
        // buttons) whose text starts with the given text.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String title(View row) {
        TextView title = row.findViewById(R.id.title_text);
        return title.getText().toString();
    }

    private static void logIn(String user, String password, boolean employee) throws Exception {
        // The login response is stored in LoginPrefs, the same place the @Before method clears.
        LoginPrefs.getInstance().updateLocalLoginPrefs(DataModule.instance().login(user, b64(password), employee));
    }



    private static String b64(String password) {
        // getBytes uses the default charset; the ASCII passwords here give the same bytes in any
        // usual charset.
        return Base64.encode(password.getBytes());
    }
}
