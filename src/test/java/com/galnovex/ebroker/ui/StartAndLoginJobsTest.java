/*
 * Robolectric tests that drive the app's start-up routing, first-run guide, city picker, phone and
 * employee log-in, registration, SMS password reset and push notifications, checking both screens
 * and the stored login state. Each test either seeds state directly through the LoginPrefs,
 * MsgPrefs and DataModule singletons or drives the screens, then follows launches with the Ui
 * helpers: open and started read the next started intent, type fills a field and waitFor polls a
 * condition for asynchronous replies. The @Before method wipes these shared singletons and the
 * static OSGActivity field, which live on from one test to the next. The private helpers at the
 * end check the main screen, tap popup rows and make test phone numbers and Base64 passwords.
 */
package com.galnovex.ebroker.ui;

import static com.galnovex.ebroker.Ui.started;
import static com.galnovex.ebroker.Ui.open;
import static com.galnovex.ebroker.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.StubHost;
import com.galnovex.ebroker.Ui;
import com.galnovex.ebroker.data.ApiException;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.prefs.AppPrefs;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.gt.GtInterService;
import com.galnovex.ebroker.ui.activity.ad.AdActivity2;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.activity.home.SplashActivity;
import com.galnovex.ebroker.ui.activity.message.MessageCenterActivity;
import com.galnovex.ebroker.ui.activity.mine.MyLeftMessageActivity;
import com.galnovex.ebroker.ui.activity.mine.MyProjectsActivity;
import com.galnovex.ebroker.ui.activity.setting.SelectCityActivity;
import com.galnovex.ebroker.ui.activity.setting.SelectProjectCityActivity;
import com.galnovex.ebroker.ui.activity.user.ForgetPwdActivity;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.activity.user.RegisterActivity;
import com.galnovex.ebroker.ui.fragment.HomeFragment;
import com.galnovex.ebroker.util.Base64;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

/** Start, guide, working city, log in, employee log in, register, reset, push. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginJobsTest {

    /** The app's preferences outlive one test's application, so each test starts as a fresh install. */
    @Before
    public void freshInstall() throws ReflectiveOperationException {
        // A log-out keeps the first-run and consent flags; a fresh install has none of them.
        Field prefs = LoginPrefs.class.getDeclaredField("prefs");
        // The field is private, so reflection has to open it; if it is renamed, getDeclaredField
        // throws and every test fails in setup.
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(LoginPrefs.getInstance())).edit().clear().commit();
        // These values sit outside LoginPrefs' own store, so each one is overwritten on its own.
        MsgPrefs.getInstance().setCity("");
        MsgPrefs.getInstance().updatTypeItem("");
        AppPrefs.getInstance().updateLanguage("");
        // Without this, an earlier test's session would make the DataModule.hasLogin() checks pass
        // or fail at random.
        DataModule.instance().logout();
        // This static field survives between tests, and the OSG test waits for it to turn
        // non-null, so a value left over from an earlier test would end that wait at once.
        OSGActivity.osgLoginInfo = null;
    }

    @Test
    public void firstRunShowsTheGuideThenPickingHongKongOpensTheMainScreen() {
        AdActivity2 ad = Robolectric.buildActivity(AdActivity2.class).setup().get();
        ViewPager guide = ad.findViewById(R.id.home_banner_pager);
        View enter = ad.findViewById(R.id.linkMan);
        // The guide has three pages, and the enter button shows only on the last one (index 2), so
        // page 1 must hide it.
        assertEquals(3, guide.getAdapter().getCount());
        guide.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        guide.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        SplashActivity splash = open(ad, SplashActivity.class);
        // The picker is built from the intent the splash actually started, so it gets the same
        // flags and extras as a real launch.
        Intent toPicker = started(splash, SelectProjectCityActivity.class);
        assertEquals(1, toPicker.getFlags());
        SelectProjectCityActivity picker =
                Robolectric.buildActivity(SelectProjectCityActivity.class, toPicker).setup().get();
        ListView cities = picker.findViewById(R.id.list_view);
        // The city list loads asynchronously; a count above one shows the data has arrived.
        Ui.waitFor("the city list", () -> cities.getAdapter().getCount() > 1);
        int all = cities.getAdapter().getCount();
        picker.findViewById(R.id.search_bar).performClick();
        ((TextView) picker.findViewById(R.id.search_edit)).setText("香港");
        // Both conditions are needed: a lower adapter count shows the filter ran, and an equal
        // child count shows the ListView has laid out the filtered rows, so getChildAt(0) is a
        // filtered row and not a stale one.
        Ui.waitFor("the filtered city list on screen", () -> cities.getAdapter().getCount() < all
                && cities.getChildCount() == cities.getAdapter().getCount());
        TextView hongKong = cities.getChildAt(0).findViewById(R.id.name_text);
        assertEquals("香港", hongKong.getText().toString());
        hongKong.performClick();

        // Picking a city must record it in both DataModule's location and MsgPrefs.
        assertEquals("810000", DataModule.instance().getLocation().getPickedCity().getCityId());
        assertEquals("香港", MsgPrefs.getInstance().getCity());
        assertMainScreen(open(picker, MainActivity2.class));
    }

    @Test
    public void secondStartWithAStoredLoginGoesStraightToTheMainScreen() throws Exception {
        LoginPrefs prefs = LoginPrefs.getInstance();
        // Marking the first run as done makes AdActivity2 skip the guide, which is why the pager
        // is absent below.
        prefs.updateFirst();
        // The log-in goes straight to DataModule with a Base64 password, while saveLoginuser keeps
        // the plain one, as the splash would find after a real log-in.
        prefs.updateLocalLoginPrefs(DataModule.instance().login("13800000001", b64("secret123"), false));
        prefs.saveLoginuser("13800000001", "secret123", AccountType.GENERAL.getType());
        TypeItem shanghai = new TypeItem();
        shanghai.id = "310000";
        shanghai.codeName = "上海";
        // The city is set in both MsgPrefs and DataModule; the first-run test, which had none, was
        // sent to the city picker instead of the main screen.
        MsgPrefs.getInstance().setCity(shanghai.codeName);
        DataModule.instance().setSelectedCity(shanghai);

        AdActivity2 ad = Robolectric.buildActivity(AdActivity2.class).setup().get();
        assertNull(ad.findViewById(R.id.home_banner_pager));
        SplashActivity splash = open(ad, SplashActivity.class);
        assertMainScreen(open(splash, MainActivity2.class));
    }

    @Test
    public void secondStartOfAnOsgEmployeeOpensTheOsgApp() throws Exception {
        LoginPrefs prefs = LoginPrefs.getInstance();
        prefs.updateFirst();
        prefs.updateAgreePrivacyPolicy();
        // An employee logs in with an empty password and the third argument true, and the stored
        // result must mark the account as OSG, as asserted next.
        prefs.updateLocalLoginPrefs(DataModule.instance().login("alice.wong@corp.example", "", true));
        prefs.saveLoginuser("alice.wong@corp.example", "", AccountType.EMPLOYEE.getType());
        assertEquals(1, prefs.getIsOsgUser());

        AdActivity2 ad = Robolectric.buildActivity(AdActivity2.class).setup().get();
        // The ad screen opens the OSG app directly, with no splash in between.
        OSGActivity osg = open(ad, OSGActivity.class);
        // setup cleared osgLoginInfo, so it becoming non-null shows this start loaded the user.
        Ui.waitFor("the OSG user", () -> OSGActivity.osgLoginInfo != null);
        assertTrue(osg.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }

    @Test
    public void aFailedOsgCheckAtTheSecondStartLeavesTheOsgAppOpen() {
        LoginPrefs prefs = LoginPrefs.getInstance();
        prefs.updateFirst();
        prefs.updateAgreePrivacyPolicy();
        // an employee whom the OSG server no longer knows, so the check that refreshes the flag fails
        prefs.saveLoginuser("gone@corp.example", "", AccountType.EMPLOYEE.getType());
        // No log-in is made here; the OSG flag is set by hand so that only the server check can
        // change the outcome.
        prefs.updateIsOsgUser(1);

        AdActivity2 ad = Robolectric.buildActivity(AdActivity2.class).setup().get();
        started(ad, OSGActivity.class);
        // Any log under this tag is taken as the sign that the check has finished, so the
        // assertion below runs after it.
        Ui.waitFor("the failed check", () -> !ShadowLog.getLogsForTag("LoginEm isOsg").isEmpty());
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void phoneLoginOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_password, "secret123");
        login.findViewById(R.id.login).performClick();

        started(login, MainActivity2.class);
        // The stored user id and login name come from the log-in reply for this phone.
        assertEquals("10001", LoginPrefs.getInstance().getUserId());
        assertEquals("13800000001", LoginPrefs.getInstance().getLoginUser().loginame);
        assertTrue(DataModule.hasLogin());
    }

    @Test
    public void loginRefusesAnEmptyPhoneItselfAndShowsTheServersMessageForAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_password, "secret123");
        login.findViewById(R.id.login).performClick();
        assertEquals("必须为11位大陆手机或8位香港手机号码", ShadowToast.getTextOfLatestToast());
        // With no dialog shown, the empty phone was refused before any request went out.
        assertNull("no request (its progress dialog) was started", ShadowDialog.getLatestDialog());

        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_password, "wrong-pass");
        login.findViewById(R.id.login).performClick();
        // The wrong-password message is accepted in either of two wordings, since setup cleared
        // the stored language.
        Ui.waitFor("the server's message", () -> {
            String toast = ShadowToast.getTextOfLatestToast();
            return "密码错误，请重新输入".equals(toast) || "Wrong password, please try again".equals(toast);
        });
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(DataModule.hasLogin());
    }

    @Test
    public void employeeSignInLogsInAsACompanyUser() {
        // Ui.employeeSignIn drives the whole employee sign-in; the assertions check what it left
        // in LoginPrefs.
        Ui.employeeSignIn("bob.lee@corp.example");
        assertEquals("20002", LoginPrefs.getInstance().getUserId());
        LoginPrefs.LoginUser stored = LoginPrefs.getInstance().getLoginUser();
        assertEquals("bob.lee@corp.example", stored.loginame);
        assertEquals(AccountType.EMPLOYEE, stored.accountType);
    }

    @Test
    public void registeringLogsTheNewUserIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = open(login, RegisterActivity.class);
        TextView areaCode = register.findViewById(R.id.area_code);
        // The area code label shows a placeholder string until the codes load, so a changed text
        // means they have arrived.
        Ui.waitFor("the area codes", () -> !register.getString(R.string.layA_area_code).contentEquals(areaCode.getText()));
        register.findViewById(R.id.choose_area).performClick();
        pick(latestPopup(), "中国大陆");
        assertEquals("+86", areaCode.getText().toString());

        // A new number per run keeps registration from hitting a mobile already registered on the
        // stub host.
        String mobile = freshMobile();
        type(register, R.id.edit_phone, mobile);
        TextView getCode = register.findViewById(R.id.get_verify_code);
        getCode.performClick();
        // The get-code button is disabled once the code request has gone out.
        Ui.waitFor("the SMS code", () -> !getCode.isEnabled());
        // The code is read from what StubHost reports for this mobile, not from an SMS.
        type(register, R.id.edit_verify_code, StubHost.start().lastSmsCode(mobile));
        type(register, R.id.edit_password, "newuser1");
        type(register, R.id.edit_company_name, "Harbour Trading");

        // The area popup is kept so the wait below can spot the business-nature popup by identity,
        // since both come from the same latestPopup call.
        PopupWindow areas = latestPopup();
        register.findViewById(R.id.company_type_btn).performClick();
        Ui.waitFor("the business natures", () -> latestPopup() != areas);
        pick(latestPopup(), "租户");

        register.findViewById(R.id.city_btn).performClick();
        // The city screen is not driven; receiveResult hands back a TypeItem under the "city"
        // extra as that screen's result.
        Intent toCity = started(register, SelectCityActivity.class);
        TypeItem shanghai = new TypeItem();
        shanghai.id = "310000";
        shanghai.codeName = "上海";
        shadowOf(register).receiveResult(toCity, Activity.RESULT_OK, new Intent().putExtra("city", shanghai));
        assertEquals("上海", ((TextView) register.findViewById(R.id.city)).getText().toString());
        ((CheckBox) register.findViewById(R.id.checkbox_agreement)).setChecked(true);
        register.findViewById(R.id.register).performClick();

        started(register, MainActivity2.class);
        assertEquals(mobile, LoginPrefs.getInstance().getUserMobile());
        // The screen shows the city name, but LoginPrefs stores its id.
        assertEquals("310000", LoginPrefs.getInstance().getCity());
        assertTrue(DataModule.hasLogin());
        // Registering with the agreement box ticked must also record privacy-policy consent.
        assertTrue(LoginPrefs.getInstance().hasAgreePrivacyPolic());
    }

    @Test
    public void aPasswordResetBySmsReplacesTheOldPassword() throws Exception {
        String mobile = freshMobile();
        // The account is made directly: request a code, then register with the code StubHost
        // reports, so the UI part starts from an existing user.
        DataModule.instance().regVerifyCode(mobile, "86");
        DataModule.instance().register(mobile, b64("oldpass1"), StubHost.start().lastSmsCode(mobile),
                "", null, "310000", "86");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_pwd).performClick();
        ForgetPwdActivity forget = open(login, ForgetPwdActivity.class);
        // chooseAreaItem is set once the area codes load; typing earlier could race with that
        // load.
        Ui.waitFor("the area codes", () -> forget.chooseAreaItem != null);
        type(forget, R.id.edit_phone, mobile);
        TextView getCode = forget.findViewById(R.id.get_verify_code);
        getCode.performClick();
        Ui.waitFor("the SMS code", () -> !getCode.isEnabled());
        type(forget, R.id.edit_verify_code, StubHost.start().lastSmsCode(mobile));
        type(forget, R.id.edit_password, "newpass2");
        forget.findViewById(R.id.submit).performClick();
        // The reset screen finishes itself once the reset succeeds.
        Ui.waitFor("the reset", forget::isFinishing);

        assertEquals(mobile, DataModule.instance().login(mobile, b64("newpass2"), false).mobile);
        try {
            DataModule.instance().login(mobile, b64("oldpass1"), false);
            fail("the old password still logs in");
        } catch (ApiException expected) {
            // The old password must fail as a result error, not as some other ApiException.
            assertTrue(expected.isResultError());
        }
    }

    @Test
    public void aPushedMessageNotifiesWithTheScreenOfItsType() {
        GtInterService service = Robolectric.setupService(GtInterService.class);
        NotificationManager notifications =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // Each pair maps a pushed message type to the screen its notification must open; two types
        // share MessageCenterActivity.
        Object[][] cases = {{2, MyProjectsActivity.class}, {31, MyLeftMessageActivity.class},
                {30, MessageCenterActivity.class}, {7, MessageCenterActivity.class}};
        for (Object[] c : cases) {
            String payload = "{\"type\":" + c[0] + ",\"content\":\"message " + c[0] + "\"}";
            service.onReceiveMessageData(service, new GTTransmitMessage("app", "task", "msg",
                    payload.getBytes(StandardCharsets.UTF_8), service.getPackageName(), "client"));
            // The notification is read under id 1 after every message, so each case's notification
            // must use that id and replace the one before.
            Notification posted = shadowOf(notifications).getNotification(1);
            assertEquals("message " + c[0], shadowOf(posted).getContentText().toString());
            // The PendingIntent's saved intent shows which activity a tap on the notification
            // opens.
            Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals("type " + c[0], ((Class<?>) c[1]).getName(), opens.getComponent().getClassName());
        }
    }

    /**
     * Checks that the home tab is selected and HomeFragment is visible in main_content, using the
     * framework FragmentManager rather than the support one.
     */
    private static void assertMainScreen(MainActivity2 main) {
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        assertEquals(R.id.tab_home, tabs.getCheckedRadioButtonId());
        Fragment shown = main.getFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(shown instanceof HomeFragment);
        assertTrue(shown.isVisible());
    }




    /**
     * Reads the popup most recently shown anywhere in the application, whichever screen opened it.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row showing text in a SelectTypeItemPopup. */
    private static void pick(PopupWindow popup, String text) {
        assertTrue(popup.isShowing());
        ViewGroup items = popup.getContentView().findViewById(R.id.layout_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView row = items.getChildAt(i).findViewById(R.id.company_type_text);
            // contentEquals compares the CharSequence directly, so styled row text needs no
            // toString.
            if (text.contentEquals(row.getText())) {
                row.performClick();
                // Tapping a row must also close the popup.
                assertFalse(popup.isShowing());
                return;
            }
        }
        fail("no " + text + " in the popup");
    }

    /**
     * Builds an 11-digit number: "1397" plus the random value padded to seven digits, so 42 gives
     * "13970000042".
     */
    private static String freshMobile() {
        return String.format("1397%07d", ThreadLocalRandom.current().nextInt(10_000_000));
    }

    /**
     * Passwords reach DataModule's log-in and register calls Base64-encoded, as these tests pass
     * them.
     */
    private static String b64(String password) {
        return Base64.encode(password.getBytes());
    }
}
