/*
 * Robolectric tests drive the app's Mine tab and the screens it leads to from end to end, against
 * the server that StubHost starts and serves. Each test first calls mineTab, which logs in through
 * DataModule, stores that login, starts at SplashActivity and switches MainActivity2 to the Mine
 * tab. From there a test taps views, follows each started intent with open() and reads lists
 * through rows, firstRow and texts. Pickers and editors run as separate Robolectric activities, so
 * their results are handed back by hand with receiveResult. The prefs, LanguageUtil and DataModule
 * singletons are shared by all tests, and freshInstall resets them before each one.
 */
package com.galnovex.ebroker.ui;

import static com.galnovex.ebroker.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.StubHost;
import com.galnovex.ebroker.Ui;
import com.galnovex.ebroker.data.ApiException;
import com.galnovex.ebroker.data.CacheManager;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.entity.ProjectMsgBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.prefs.AppPrefs;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.gt.GtInterService;
import com.galnovex.ebroker.ui.activity.ad.AdActivity2;
import com.galnovex.ebroker.ui.activity.building.CompanyLevelInfoActivity;
import com.galnovex.ebroker.ui.activity.building.FilterActivity;
import com.galnovex.ebroker.ui.activity.building.FilterMultiSelectActivity;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.StockLevelInfoActivity;
import com.galnovex.ebroker.ui.activity.common.WebActivity;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.activity.home.SplashActivity;
import com.galnovex.ebroker.ui.activity.message.MessageCenterActivity;
import com.galnovex.ebroker.ui.activity.message.MessageListActivity;
import com.galnovex.ebroker.ui.activity.mine.BuildingLevelActivity;
import com.galnovex.ebroker.ui.activity.mine.Collections2Activity;
import com.galnovex.ebroker.ui.activity.mine.CommentActivity;
import com.galnovex.ebroker.ui.activity.mine.CompanyLevelActivity;
import com.galnovex.ebroker.ui.activity.mine.MyLeftMessageActivity;
import com.galnovex.ebroker.ui.activity.mine.MyProjectsActivity;
import com.galnovex.ebroker.ui.activity.mine.StackingPlanListActivity;
import com.galnovex.ebroker.ui.activity.mine.StockLevelActivity;
import com.galnovex.ebroker.ui.activity.setting.SettingsActivity;
import com.galnovex.ebroker.ui.activity.user.EditProfileActivity;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.activity.user.PersonInfoActivity;
import com.galnovex.ebroker.util.Base64;
import com.galnovex.ebroker.util.LanguageUtil;
import com.google.gson.JsonArray;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

/** The Mine tab, settings, messages, the HK databases and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Runs before every test. LoginPrefs, MsgPrefs, AppPrefs, LanguageUtil and DataModule are
     * process-wide singletons, so without this reset a login, city or language left by one test
     * would carry into the next.
     */
    @Before
    public void freshInstall() {
        LoginPrefs.getInstance().clearLoginState();
        MsgPrefs.getInstance().setCity("");
        MsgPrefs.getInstance().updatTypeItem("");
        AppPrefs.getInstance().updateLanguage("");
        // Sets the language back to CN, which the settings test later switches to EN and checks.
        LanguageUtil.setLanguage("CN");
        // Drops any session an earlier test left in DataModule, so tests that assert hasLogin is
        // false after their own logout start from no login.
        DataModule.instance().logout();
    }

    /**
     * An employee's email edit: an invalid address is refused with a toast and the screen stays
     * open, while a valid one finishes the screen and reaches the stored prefs and the server,
     * with the account type still EMPLOYEE.
     */
    @Test
    public void anEmployeesProfileEditChecksTheEmailAndKeepsTheAccountType() throws Exception {
        MainActivity2 main = mineTab("bob.lee@corp.example", "", true);
        PersonInfoActivity profile = open(tap(main, R.id.complete_profile), PersonInfoActivity.class);
        TextView email = profile.findViewById(R.id.personinfo_email);
        // Waits until the profile is filled from the server, so the edits below apply to a loaded
        // profile.
        Ui.waitFor("the profile", () -> "Bob Lee".contentEquals(((TextView) profile.findViewById(R.id.personinfo_name)).getText()));

        // The invalid address goes through the editor screen exactly like a real edit; only the
        // submit below decides whether it is refused.
        editEmail(profile, "not-an-email");
        profile.findViewById(R.id.submit).performClick();
        assertEquals(profile.getString(R.string.enter_correct_email), ShadowToast.getTextOfLatestToast());
        editEmail(profile, "bob@corp.example");
        // The field shows the new address only because editEmail delivered the editor's result to
        // the profile.
        assertEquals("bob@corp.example", email.getText().toString());
        profile.findViewById(R.id.submit).performClick();
        // Saving is asynchronous, and the screen finishing is the sign that the save has returned.
        Ui.waitFor("the saved profile", profile::isFinishing);

        // The stored prefs and a fresh server read are both checked, so the test fails if the
        // email was only kept locally and never sent.
        assertEquals(AccountType.EMPLOYEE, LoginPrefs.getInstance().getUserType());
        assertEquals("bob@corp.example", LoginPrefs.getInstance().getEmail());
        assertEquals("bob@corp.example", DataModule.instance().getUserProfile().email);
    }

    /**
     * The email is edited in its own screen. A click on the field starts EditProfileActivity,
     * which is then built separately. The text is typed and confirmed there, and its result code
     * and intent are passed back to the profile with receiveResult, because the two built
     * activities are not linked by Robolectric.
     */
    private static void editEmail(PersonInfoActivity profile, String text) {
        profile.findViewById(R.id.personinfo_email).performClick();
        Intent toEditor = started(profile, EditProfileActivity.class);
        EditProfileActivity editor = open(toEditor, EditProfileActivity.class);
        ((TextView) editor.findViewById(R.id.editor)).setText(text);
        editor.findViewById(R.id.confirm).performClick();
        shadowOf(profile).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * A pushed type-30 message opens the message center. Its project comment row leads to the
     * message list and then the comment screen, and a submitted comment is stored at the server
     * under the project's budId.
     */
    @Test
    public void aProjectCommentMessageOpensAndItsCommentIsStored() throws Exception {
        mineTab("13800000001", "secret123", false);
        // pushed(30) returns the intent carried by the notification that the push service posts
        // for a type-30 message.
        MessageCenterActivity center = open(pushed(30), MessageCenterActivity.class);
        // the row opens once the server's message types have arrived
        Ui.waitFor("the project comments", () -> tap(center, R.id.project_comment) != null
                && shadowOf(center).peekNextStartedActivity() != null);
        MessageListActivity list = open(center, MessageListActivity.class);
        // firstRow waits until the adapter holds more than one item before taking the first child.
        View row = firstRow(list.listView());
        assertEquals("项目评价", ((TextView) row.findViewById(R.id.item_type)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ly_comment).getVisibility());

        row.findViewById(R.id.item_tocomment).performClick();
        CommentActivity comment = open(list, CommentActivity.class);
        ((TextView) comment.findViewById(R.id.comment_content)).setText("交付顺利");
        // The count is taken before submitting because the stub server is shared and may already
        // hold comments. The check after the submit then proves an addition rather than mere
        // presence.
        int before = StubHost.start().forms("comment").size();
        comment.findViewById(R.id.btn_submit).performClick();
        // Submitting is asynchronous; the success toast text is what marks the end of the request.
        Ui.waitFor("the app's word that the comment is in", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubHost.start().forms("comment").size() > before);
        JsonArray stored = StubHost.start().forms("comment");
        // The last stored form is the newest one, and its budId must be 1003, the project the
        // message row was about.
        assertEquals("1003", stored.get(stored.size() - 1).getAsJsonObject().get("budId").getAsString());
    }

    @Test
    public void settingsSwitchTheLanguageClearTheCacheAndLogOutForGood() throws Exception {
        MainActivity2 main = mineTab("13800000001", "secret123", false);
        SettingsActivity settings = open(tap(main, R.id.settings), SettingsActivity.class);
        // The version row is read as shown, including its "V " prefix.
        assertEquals("V 1.0", ((TextView) settings.findViewById(R.id.tv_version_code)).getText().toString());
        // Clearing the cache reports success with a toast rather than a dialog, so the latest
        // toast is checked directly.
        settings.findViewById(R.id.ll_clear_cahce).performClick();
        assertEquals(settings.getString(R.string.Clear_success), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.tv_langage).performClick();
        // Idling the main looper lets the dialog fragment's transaction commit. Without it,
        // findFragmentByTag may return null and the english option could not be found.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) settings.getFragmentManager().findFragmentByTag("LanguageDialogFragment"))
                .getDialog().findViewById(R.id.english).performClick();
        // Picking English restarts MainActivity2; started fails the test if that start was not
        // recorded.
        started(settings, MainActivity2.class);
        assertEquals("en", AppPrefs.getInstance().getLanguage());
        assertEquals("EN", LanguageUtil.getLanguage());

        // Waits for DataModule.mSingleAccountApp to be non-null before logging out; the same wait
        // comes before every logout and account deletion in these tests.
        Ui.waitFor("the MSAL app", () -> DataModule.mSingleAccountApp != null);
        settings.findViewById(R.id.tv_logout).performClick();
        // The logout is confirmed in the bottom dialog, which is the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom_sure).performClick();
        open(settings, LoginActivity.class);
        assertFalse(DataModule.hasLogin());
        // A direct profile call after logout must fail as unauthorized; a successful call would
        // mean the old token still works at the server.
        try {
            DataModule.instance().getUserProfile();
            fail("the logged-out user's token still reached the server");
        } catch (ApiException e) {
            assertTrue(e.isUnauthorizedError());
        }
        // A later launch through AdActivity2, the splash screen and MainActivity2 must still have
        // no login, which shows the logout was persisted and not only held in memory.
        AdActivity2 later = Robolectric.buildActivity(AdActivity2.class).setup().get();
        open(open(later, SplashActivity.class), MainActivity2.class);
        assertFalse(DataModule.hasLogin());
    }

    /**
     * An employee who signed in through Ui.employeeSignIn logs out from settings, and the stored
     * login user name ends up empty.
     */
    @Test
    public void anEmployeeSignedInThroughTheEmployeeLogInLogsOut() throws Exception {
        Ui.employeeSignIn("alice.wong@corp.example");
        MainActivity2 main = mineTab("alice.wong@corp.example", "", true);
        SettingsActivity settings = open(tap(main, R.id.settings), SettingsActivity.class);
        Ui.waitFor("the MSAL app", () -> DataModule.mSingleAccountApp != null);
        settings.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom_sure).performClick();
        open(settings, LoginActivity.class);
        assertFalse(DataModule.hasLogin());
        assertEquals("", LoginPrefs.getInstance().getLoginUser().loginame);
    }

    /**
     * The collections screen reports request_error twice: once offline with nothing cached, and
     * once online after a password reset elsewhere has ended the session.
     */
    @Test
    public void theCollectionsSayWhenTheyCannotBeCounted() throws Exception {
        // A random seven-digit suffix after 1395 gives a new eleven-digit number each run (nextInt
        // returning 42 gives 13950000042), so the registration does not clash with a user left on
        // the shared server.
        String mobile = String.format("1395%07d", ThreadLocalRandom.current().nextInt(10_000_000));
        DataModule.instance().regVerifyCode(mobile, "86");
        // The SMS code is read back from StubHost, which recorded the one sent for this mobile by
        // regVerifyCode.
        DataModule.instance().register(mobile, b64("first1"), StubHost.start().lastSmsCode(mobile),
                "", null, "310000", "86");
        MainActivity2 main = mineTab(mobile, "first1", false);
        // offline, with nothing cached, no count can be had
        CacheManager.getInstance().clear();
        ConnectivityManager network = (ConnectivityManager) DataModule.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the device look offline. The old value is kept in online and
        // restored in finally, so a failed wait does not leave the rest of the test offline.
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            open(tap(main, R.id.collections), Collections2Activity.class);
            Ui.waitFor("the app's word that the collections failed offline",
                    () -> main.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }
        // Both failures show the same request_error text, so toasts are reset to keep the next
        // wait from passing on the offline toast.
        ShadowToast.reset();

        // the password is reset on another phone, which ends this phone's session at the server
        DataModule.instance().regVerifyCode2(mobile, "86");
        // The reset goes straight through DataModule, acting as the other phone, while the app's
        // stored login is left as it was.
        DataModule.instance().forgetPwd(mobile, b64("second2"), StubHost.start().lastSmsCode(mobile));

        // The device is online again at this point, so this failure comes from the ended session
        // and not from the network.
        open(tap(main, R.id.collections), Collections2Activity.class);
        Ui.waitFor("the app's word that the collections failed",
                () -> main.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Deleting the account from settings leads to the login screen, and a later login with the old
     * password is refused by the server.
     */
    @Test
    public void deletingTheAccountRemovesTheUserAtTheServer() throws Exception {
        // The 1396 prefix keeps these numbers apart from the 1395 ones in the collections test.
        String mobile = String.format("1396%07d", ThreadLocalRandom.current().nextInt(10_000_000));
        DataModule.instance().regVerifyCode(mobile, "86");
        DataModule.instance().register(mobile, b64("delete1"), StubHost.start().lastSmsCode(mobile),
                "", null, "310000", "86");
        MainActivity2 main = mineTab(mobile, "delete1", false);
        SettingsActivity settings = open(tap(main, R.id.settings), SettingsActivity.class);
        Ui.waitFor("the MSAL app", () -> DataModule.mSingleAccountApp != null);
        settings.findViewById(R.id.ll_delete_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom_sure).performClick();

        // Only the start of LoginActivity is checked here; it is not opened.
        started(settings, LoginActivity.class);
        assertFalse(DataModule.hasLogin());
        try {
            // A refused login surfaces as an ApiException whose isResultError is true, unlike the
            // unauthorized error seen after a logout.
            DataModule.instance().login(mobile, b64("delete1"), false);
            fail("the deleted user still logs in");
        } catch (ApiException expected) {
            assertTrue(expected.isResultError());
        }
    }

    /**
     * A question submitted for project 1002 appears first under My questions, with the project
     * name and the user's text, each shown behind its prefix.
     */
    @Test
    public void myQuestionsListTheUsersQuestionsWithTheProject() throws Exception {
        MainActivity2 main = mineTab("91234567", "owner888", false);
        ProjectMsgBody question = new ProjectMsgBody();
        question.budId = "1002";
        question.message = "可以分层出租吗？";
        // The question is sent through DataModule before the screen opens, so the list's first row
        // is this question.
        DataModule.instance().submitMessage(question);
        MyLeftMessageActivity questions = open(tap(main, R.id.my_messages), MyLeftMessageActivity.class);
        View row = firstRow(questions.listView());
        // The row shows the project name and the question, each with its own fixed prefix as
        // asserted.
        assertEquals("项目：陆家嘴金融广场", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        assertEquals("我：可以分层出租吗？", ((TextView) row.findViewById(R.id.question_text)).getText().toString());
        assertEquals("我的留言", ((Toolbar) questions.findViewById(R.id.app_toolbar)).getTitle().toString());
    }

    @Test
    public void aSignedProjectIsRatedFromThePushedList() throws Exception {
        mineTab("13800000001", "secret123", false);
        // pushed(2) returns the intent of the notification for a type-2 message, which opens
        // MyProjectsActivity.
        MyProjectsActivity projects = open(pushed(2), MyProjectsActivity.class);
        View row = firstRow(projects.listView());
        assertEquals("徐汇滨江创意园", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        // The click goes through the list's item click with position 0 and id 0, the same path a
        // real tap on the first row takes.
        projects.listView().performItemClick(row, 0, 0);
        CommentActivity comment = open(projects, CommentActivity.class);
        ((RatingBar) comment.findViewById(R.id.rating_devices)).setRating(3);
        ((TextView) comment.findViewById(R.id.comment_content)).setText("设备一般");
        int before = StubHost.start().forms("comment").size();
        comment.findViewById(R.id.btn_submit).performClick();
        Ui.waitFor("the app's word that the rating is in", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubHost.start().forms("comment").size() > before);
        JsonArray stored = StubHost.start().forms("comment");
        // The rating of 3 set on rating_devices must arrive at the server as deviceStart in the
        // newest stored form.
        assertEquals(3, stored.get(stored.size() - 1).getAsJsonObject().get("deviceStart").getAsInt());
    }

    @Test
    public void theProjectReportPageComesFromTheServerWithTheUsersSignedProjects() throws Exception {
        MainActivity2 main = mineTab("alice.wong@corp.example", "", true);
        // The page URL must end with the employee's id and user type as its query; webPage then
        // fetches that URL itself.
        String page = webPage(tap(main, R.id.project_reports), "userId=20001&userType=2");
        // The page itself is the failure message, so a missing project shows what was actually
        // served.
        assertTrue(page, page.contains("静安中心大厦"));
    }

    @Test
    public void theApprovalsPageComesFromTheServerWithTheEmployeesPendingItems() throws Exception {
        MainActivity2 main = mineTab("alice.wong@corp.example", "", true);
        // The approvals entry must be visible for an employee before it can be tapped.
        assertEquals(View.VISIBLE, main.findViewById(R.id.approve1).getVisibility());
        String page = webPage(tap(main, R.id.approve1), "email=alice.wong@corp.example");
        // The page must list the pending item for this employee and must not list the other item.
        assertTrue(page, page.contains("静安中心大厦 12层 租约审批"));
        assertFalse(page, page.contains("国贸三期 报价审批"));
    }

    /**
     * The HK building database lists five buildings on one page, narrows to one when grade 甲级 is
     * picked, and opens that building's detail with id 2001.
     */
    @Test
    public void theHkBuildingDatabaseListsPagesFiltersByGradeAndOpensADetail() throws Exception {
        MainActivity2 main = mineTab("91234567", "owner888", false);
        BuildingLevelActivity buildings = open(tap(main, R.id.tv_building_level), BuildingLevelActivity.class);
        // rows waits until the list has rows, then counts those that have a building name.
        assertEquals(5, rows(buildings.listView(), R.id.tv_building_name).size());
        assertAllPagesShown(buildings.listView());

        searchGradeA(buildings);
        Ui.waitFor("the A-grade buildings", () -> rows(buildings.listView(), R.id.tv_building_name).size() == 1);
        assertEquals("中环广场", rows(buildings.listView(), R.id.tv_building_name).get(0));

        // The first laid-out child is clicked, and the started detail intent must carry extra_id
        // 2001.
        buildings.listView().getChildAt(0).performClick();
        assertEquals("2001", started(buildings, HKBuildingDetailActivity.class).getStringExtra("extra_id"));
    }

    @Test
    public void tappingTheGradeChipAwayDropsTheGradeFromTheNextSearch() throws Exception {
        MainActivity2 main = mineTab("91234567", "owner888", false);
        BuildingLevelActivity buildings = open(tap(main, R.id.tv_building_level), BuildingLevelActivity.class);
        View filter = searchGradeA(buildings);
        Ui.waitFor("the A-grade buildings", () -> rows(buildings.listView(), R.id.tv_building_name).size() == 1);

        ((ViewGroup) filter.findViewById(R.id.gl_choice)).getChildAt(0).performClick();
        filter.findViewById(R.id.btn_search).performClick();
        Ui.waitFor("all buildings again", () -> rows(buildings.listView(), R.id.tv_building_name).size() == 5);
    }

    @Test
    public void anHkBuildingsDetailIsShownAgainWhenTheScreenTurns() throws Exception {
        MainActivity2 main = mineTab("91234567", "owner888", false);
        BuildingLevelActivity buildings = open(tap(main, R.id.tv_building_level), BuildingLevelActivity.class);
        // Called only for its wait, so the list has laid-out children before getChildAt(0) is
        // used.
        rows(buildings.listView(), R.id.tv_building_name);
        buildings.listView().getChildAt(0).performClick();
        ActivityController<HKBuildingDetailActivity> detail =
                Robolectric.buildActivity(HKBuildingDetailActivity.class, started(buildings, HKBuildingDetailActivity.class)).setup();
        // The supplier goes through detail.get() on each call, because recreate replaces the
        // activity and the view it reads.
        Supplier<String> name = () -> ((TextView) detail.get().findViewById(R.id.name_cn_text)).getText().toString();
        Ui.waitFor("the building", () -> !name.get().isEmpty());
        // The name is captured before the recreate, so the later wait compares the new activity
        // against what the old one showed.
        String shown = name.get();
        detail.recreate();
        Ui.waitFor("the building again", () -> shown.equals(name.get()));
    }

    @Test
    public void anHkBuildingGradePickedAgainInThePickerNoLongerNarrowsTheList() throws Exception {
        MainActivity2 main = mineTab("91234567", "owner888", false);
        BuildingLevelActivity buildings = open(tap(main, R.id.tv_building_level), BuildingLevelActivity.class);
        // The first pass picks 甲级 and shows 1 building. The second pass taps 甲级 again in the
        // picker, which unpicks it, so all 5 return.
        for (int shown : new int[]{1, 5}) { // 甲级 picked, then tapped again in the picker
            searchGradeA(buildings);
            Ui.waitFor(shown + " buildings", () -> rows(buildings.listView(), R.id.tv_building_name).size() == shown);
        }
    }

    @Test
    public void theCompanyDatabaseFiltersByCompanyTypePagesAndOpensACompany() throws Exception {
        MainActivity2 main = mineTab("91234567", "owner888", false);
        CompanyLevelActivity companies = open(tap(main, R.id.tv_company_level), CompanyLevelActivity.class);
        companies.findViewById(R.id.rb_screening).performClick();
        View filter = latestPopup().getContentView();
        filter.findViewById(R.id.ll_company_type).performClick();
        // pick asserts that the picker lists these two options in this order, then picks the first
        // one.
        pick(companies, FilterActivity.class, "跨国公司", "本地公司");
        filter.findViewById(R.id.btn_search).performClick();
        // Three rows are expected, in this order, from the search.
        assertEquals(List.of("张先生(852-55501201)", "Ms. Chan(852-55503001)", "何小姐(852-55500505)"),
                rows(companies.listView(), R.id.tv_name_mobile));
        // Scrolling to the end must add no rows and show the end-of-list footer.
        assertAllPagesShown(companies.listView());

        // getView with a null convertView builds a new view for the first item and clicks it,
        // without depending on which rows are laid out.
        companies.listView().getAdapter().getView(0, null, companies.listView()).performClick();
        assertEquals("7001", started(companies, CompanyLevelInfoActivity.class).getStringExtra("customerId"));
    }

    @Test
    public void aCompanyTypePickedAgainAfterAnotherOneFiltersByItAgain() throws Exception {
        MainActivity2 main = mineTab("91234567", "owner888", false);
        CompanyLevelActivity companies = open(tap(main, R.id.tv_company_level), CompanyLevelActivity.class);
        companies.findViewById(R.id.rb_screening).performClick();
        View filter = latestPopup().getContentView();
        // The options are picked in the order 0, 1, 0, so the last pick is option 0 again and the
        // search must match the first company test exactly.
        for (int option : new int[]{0, 1, 0}) {
            filter.findViewById(R.id.ll_company_type).performClick();
            Intent toPicker = started(companies, FilterActivity.class);
            Activity picker = open(toPicker, FilterActivity.class);
            RecyclerView list = picker.findViewById(R.id.rv_filter);
            Ui.waitFor("the options", () -> list.getChildCount() == 2);
            list.getChildAt(option).findViewById(R.id.rb_filter).performClick();
            picker.findViewById(R.id.btn_search).performClick();
            // Each round hands the picker's result back before the next round opens a new picker.
            shadowOf(companies).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        filter.findViewById(R.id.btn_search).performClick();
        assertEquals(List.of("张先生(852-55501201)", "Ms. Chan(852-55503001)", "何小姐(852-55500505)"),
                rows(companies.listView(), R.id.tv_name_mobile));
    }

    @Test
    public void aCompanysFiveTabsShowThatCompanysData() throws Exception {
        MainActivity2 main = mineTab("91234567", "owner888", false);
        CompanyLevelActivity companies = open(tap(main, R.id.tv_company_level), CompanyLevelActivity.class);
        companies.findViewById(R.id.rb_screening).performClick();
        View filter = latestPopup().getContentView();
        ((CheckBox) filter.findViewById(R.id.cb_et_search)).setChecked(true);
        ((TextView) filter.findViewById(R.id.et_serch)).setText("汇丰亚洲贸易");
        filter.findViewById(R.id.btn_search).performClick();
        assertEquals(1, rows(companies.listView(), R.id.tv_name_mobile).size());
        companies.listView().getAdapter().getView(0, null, companies.listView()).performClick();
        CompanyLevelInfoActivity company = open(companies, CompanyLevelInfoActivity.class);

        ViewPager tabs = company.findViewById(R.id.view_pager);
        String[] shown = {"汇丰亚洲集团", "中环置业有限公司", "旧城置业有限公司", "观塘工业大厦", "租约将于2027年到期，有意续租"};
        for (int i = 0; i < shown.length; i++) {
            tabs.setCurrentItem(i);
            String text = shown[i];
            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
            // each tab's fragment is found by its position.
            String tag = "android:switcher:" + R.id.view_pager + ":" + i;
            // The supplier looks the fragment up again on each call, because the tab's view may be
            // built or filled after setCurrentItem.
            Supplier<List<String>> tab = () -> texts(company.getSupportFragmentManager().findFragmentByTag(tag).getView());
            Ui.waitFor("tab " + i, () -> tab.get().stream().anyMatch(t -> t.contains(text)));
            // No shown text may contain "null", so a field rendered from a null value fails the
            // test and names the tab.
            assertFalse("tab " + i + ": " + tab.get(), tab.get().stream().anyMatch(t -> t.contains("null")));
        }
    }

    @Test
    public void theStockDatabaseFiltersByBuildingTypeAndOpensAUnitWithItsContacts() throws Exception {
        MainActivity2 main = mineTab("91234567", "owner888", false);
        // offline, with nothing cached, the stock database opens empty
        CacheManager.getInstance().clear();
        ConnectivityManager network = (ConnectivityManager) DataModule.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            // The offline screen is checked first, and the network is restored in finally before
            // the online screen below is opened.
            StockLevelActivity offline = open(tap(main, R.id.tv_stock_level), StockLevelActivity.class);
            Ui.waitFor("the empty list", () -> offline.findViewById(R.id.empty_list_hint).getVisibility() == View.VISIBLE);
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }

        StockLevelActivity stock = open(tap(main, R.id.tv_stock_level), StockLevelActivity.class);
        // Six units are listed before any filter is applied.
        assertEquals(6, rows(stock.listView(), R.id.tv_unit).size());
        assertAllPagesShown(stock.listView());
        stock.findViewById(R.id.rb_screening).performClick();
        View filter = latestPopup().getContentView();
        filter.findViewById(R.id.ll_building_type).performClick();
        // The building type picker must offer these two types; pick takes the first one.
        pick(stock, FilterMultiSelectActivity.class, "写字楼", "工业大厦");
        filter.findViewById(R.id.btn_search).performClick();
        // Filtering by the picked type leaves four units.
        Ui.waitFor("the office units", () -> rows(stock.listView(), R.id.tv_unit).size() == 4);

        stock.listView().getAdapter().getView(0, null, stock.listView()).performClick();
        StockLevelInfoActivity unit = open(stock, StockLevelInfoActivity.class);
        View root = unit.findViewById(android.R.id.content);
        Ui.waitFor("the unit", () -> texts(root).stream().anyMatch(t -> t.contains("张先生")));
        // contains matches a whole text, so one shown text must be exactly "1201".
        assertTrue(texts(root).toString(), texts(root).contains("1201"));
        assertFalse(texts(root).toString(), texts(root).stream().anyMatch(t -> t.contains("null")));
    }

    @Test
    public void aBuildingsStackingPlanIsFetchedFromTheServer() throws Exception {
        MainActivity2 main = mineTab("91234567", "owner888", false);
        // A typed name narrows the building list, the first building's plan is requested, and the
        // saved PDF must hold the building's name and a unit line.
        StackingPlanListActivity plans = open(tap(main, R.id.stacking_plan), StackingPlanListActivity.class);
        ((TextView) plans.findViewById(R.id.et_serach_building_name)).setText("中环");
        ListView names = plans.findViewById(android.R.id.list);
        assertEquals(List.of("中环广场"), rows(names, R.id.tv_building_name));
        names.getAdapter().getView(0, null, names).performClick();
        // the user grants the storage permission that the plan asks for
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(storage[0], shadowOf(plans).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Robolectric does not answer permission requests, so the grant is set on the
        // application's shadow and the activity's callback is called by hand with request code
        // 105.
        plans.onRequestPermissionsResult(105, storage, new int[]{PackageManager.PERMISSION_GRANTED});

        // The file name carries the building id, here 2001.
        File plan = new File(plans.getExternalFilesDir(null), "stacking_plan_2001.pdf");
        Ui.waitFor("the saved plan", () -> plan.length() > 0 && plans.findViewById(R.id.ib_share).getVisibility() == View.VISIBLE);
        // ISO-8859-1 maps each byte to one char, so the binary PDF decodes without loss and its
        // text markers can be searched.
        String pdf = new String(Files.readAllBytes(plan.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Central Plaza") && pdf.contains("30/F  3001"));
    }

    // ---------------------------------------------------------------- helpers

    /** The texts of the shown text views under root. */
    private static List<String> texts(View root) {
        // Walks the tree depth first. A view that is not VISIBLE, together with everything under
        // it, adds nothing, so hidden placeholder text is never matched.
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The texts of the view id in the list's rows, once there are rows. */
    private static List<String> rows(ListView list, int id) {
        // One list is kept and refilled on each poll. Every adapter position gets a new row view
        // from getView with a null convertView, so rows that are not laid out are read too. Items
        // whose view lacks the id, such as a footer, are skipped, and the wait ends once at least
        // one text has been found.
        List<String> texts = new ArrayList<>();
        Ui.waitFor("the list rows", () -> {
            texts.clear();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                TextView text = list.getAdapter().getView(i, null, list).findViewById(id);
                if (text != null) texts.add(text.getText().toString());
            }
            return !texts.isEmpty();
        });
        return texts;
    }

    /** Scrolled to its end, the list says there is no more and shows each row once. */
    private static void assertAllPagesShown(ListView list) {
        // A scroll is sent as if positions 0 to count were all visible, which reaches the end of
        // the list. The last adapter position is read as the footer, whose text1 must show the end
        // text. A count that is still the same afterwards means no page was added twice.
        int count = list.getAdapter().getCount();
        shadowOf(list).getOnScrollListener().onScroll(list, 0, count, count);
        View footer = list.getAdapter().getView(count - 1, null, list);
        TextView end = footer.findViewById(android.R.id.text1);
        Ui.waitFor("the end of the list", () -> "没有更多了".contentEquals(end.getText()));
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals(count, list.getAdapter().getCount());
    }

    /** In the picker that from started, checks its options, picks the first one and returns the pick to from. */
    private static void pick(Activity from, Class<? extends Activity> pickerClass, String... options) {
        // The picker's start must have been recorded on from; it is then built as its own
        // activity.
        Intent toPicker = started(from, pickerClass);
        Activity picker = open(toPicker, pickerClass);
        RecyclerView list = picker.findViewById(R.id.rv_filter);
        // Waits until exactly as many option rows are laid out as options given, then checks each
        // label in order.
        Ui.waitFor("the options", () -> list.getChildCount() == options.length);
        for (int i = 0; i < options.length; i++) {
            assertEquals(options[i], ((TextView) list.getChildAt(i).findViewById(R.id.rb_filter)).getText().toString());
        }
        list.getChildAt(0).findViewById(R.id.rb_filter).performClick();
        picker.findViewById(R.id.btn_search).performClick();
        // The picker runs separately from from, so its result is delivered by hand.
        shadowOf(from).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The HK building database's filter: 甲级 picked (or, when already picked, tapped off) and searched. */
    private static View searchGradeA(BuildingLevelActivity buildings) {
        // The filter popup is opened again on each call, and latestPopup returns the newest one.
        buildings.findViewById(R.id.rb_screening).performClick();
        View filter = latestPopup().getContentView();
        filter.findViewById(R.id.ll_grade).performClick();
        pick(buildings, FilterMultiSelectActivity.class, "甲级", "乙级", "丙级");
        filter.findViewById(R.id.btn_search).performClick();
        return filter;
    }

    private static PopupWindow latestPopup() {
        // Robolectric records popup windows on the application's shadow; this returns the most
        // recent one shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the WebActivity from started, checks it loads the stand-in's URL with query and returns the page. */
    private static String webPage(Activity from, String query) throws Exception {
        // Robolectric's WebView records the loaded URL without fetching it, so the URL is checked
        // here and the page is fetched directly.
        WebActivity web = open(from, WebActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.wv_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StubHost.start().baseUrl()) && url.endsWith(query));
        // Proxy.NO_PROXY connects straight to the StubHost address, so no system proxy setting can
        // redirect the request.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // The body is read as UTF-8 so that Chinese text in the page can be matched.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs in (a stored login), starts at the splash screen in the user's city and opens the Mine tab. */
    private static MainActivity2 mineTab(String user, String password, boolean employee) throws Exception {
        // Logs in through DataModule and stores the result, then saves the user with the raw
        // password and the account type. Employees log in with an empty password, while other
        // users send the Base64 of theirs.
        LoginPrefs prefs = LoginPrefs.getInstance();
        prefs.updateFirst();
        prefs.updateLocalLoginPrefs(DataModule.instance().login(user, employee ? "" : b64(password), employee));
        prefs.saveLoginuser(user, password, (employee ? AccountType.EMPLOYEE : AccountType.GENERAL).getType());
        // The city id and name are read back from prefs after the login was stored, and that city
        // is given to MsgPrefs and DataModule before the splash screen starts.
        TypeItem city = new TypeItem();
        city.id = prefs.getCity();
        city.codeName = prefs.getCityName();
        MsgPrefs.getInstance().setCity(city.codeName);
        DataModule.instance().setSelectedCity(city);
        // The splash screen must start MainActivity2, which open then builds.
        MainActivity2 main = open(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity2.class);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_mine);
        // Switching tabs is not enough on its own; the wait holds until the Mine content layout is
        // visible.
        Ui.waitFor("the Mine tab", () -> main.findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Taps a view of the activity and returns the activity, for open(). */
    private static Activity tap(Activity activity, int id) {
        // Returns the same activity so calls chain as open(tap(activity, id), Target.class).
        activity.findViewById(id).performClick();
        return activity;
    }

    private static Intent pushed(int type) {
        // Feeds the push service a transmit message whose payload has the given type; type 30
        // gives {"type":30,"content":"message"}. It then returns the saved intent of the
        // notification the service posted with id 1.
        GtInterService service = Robolectric.setupService(GtInterService.class);
        String payload = "{\"type\":" + type + ",\"content\":\"message\"}";
        service.onReceiveMessageData(service, new GTTransmitMessage("app", "task", "msg",
                payload.getBytes(StandardCharsets.UTF_8), service.getPackageName(), "client"));
        Notification posted = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    private static View firstRow(ListView list) {
        // Needs more than one adapter item, so a list holding a single item does not pass this
        // wait.
        Ui.waitFor("a list row", () -> list.getAdapter() != null && list.getChildCount() > 0
                && list.getAdapter().getCount() > 1);
        return list.getChildAt(0);
    }


    /**
     * started asserts that from started target and returns that intent, which is then built as a
     * new activity.
     */
    private static <T extends Activity> T open(Activity from, Class<T> target) {
        return open(started(from, target), target);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> target) {
        // setup runs the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    private static String b64(String password) {
        // The password bytes, in the platform's default charset, are Base64-encoded as the tests
        // send them to login, register and forgetPwd.
        return Base64.encode(password.getBytes());
    }
}
