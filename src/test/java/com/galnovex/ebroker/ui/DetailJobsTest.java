/*
 * Robolectric tests that drive the app's screens by clicking real views. They cover mainland
 * project and building details, the two HK building detail screens, collecting buildings, units
 * and companies, a dated favourites folder, tracking, booking, questions and sharing. Tests log in
 * either directly through DataModule, with the result stored in LoginPrefs, or through the login
 * screen once LocationClient.tellPosition has placed the device in Hong Kong. freshStart empties
 * both seeded users' collections and leave resets login, city, type item, language and location,
 * so tests don't see each other's state. Started screens are picked up with Ui.open, and
 * asynchronous loads are awaited by polling a condition with Ui.waitFor.
 */
package com.galnovex.ebroker.ui;

import static com.galnovex.ebroker.Ui.started;
import static com.galnovex.ebroker.Ui.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.Ui;
import com.galnovex.ebroker.data.ApiException;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.LocationSource;
import com.galnovex.ebroker.data.entity.PageBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.prefs.AppPrefs;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.baidu.location.LocationClient;
import com.galnovex.ebroker.ui.activity.building.BuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetail2Activity;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.mine.Collections2Activity;
import com.galnovex.ebroker.ui.activity.mine.BuildingLevelActivity;
import com.galnovex.ebroker.ui.activity.mine.CompanyLevelActivity;
import com.galnovex.ebroker.ui.activity.building.CompanyLevelInfoActivity;
import com.galnovex.ebroker.data.entity.CompanyLevelItem;
import com.galnovex.ebroker.data.entity.CollectionsCompanyItem;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.activity.building.ProjectDetailActivity;
import com.galnovex.ebroker.ui.activity.building.YuYueActivity;
import com.galnovex.ebroker.ui.activity.building.ZixunProjectActivity;
import com.galnovex.ebroker.ui.activity.mine.MyLeftMessageActivity;
import com.galnovex.ebroker.ui.activity.mine.MyFavoritesListActivity;
import com.galnovex.ebroker.ui.activity.mine.DirectoryDataActivity;
import com.galnovex.ebroker.ui.activity.list.TrackListActivity;
import com.galnovex.ebroker.data.entity.TrackItem;
import com.galnovex.ebroker.data.entity.LeftMessageItem;
import antistatic.spinnerwheel.AbstractWheel;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.adapter.OfficePagerAdapter;
import com.galnovex.ebroker.ui.fragment.AbsDataSetListFragment;
import com.galnovex.ebroker.ui.fragment.StockLevelFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.galnovex.ebroker.util.Base64;
import com.galnovex.ebroker.util.LanguageUtil;

import java.util.Calendar;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Details, collections, track, folders, share, booking, questions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class DetailJobsTest {

    /** A fresh install, with no collections kept for the seeded users on the shared server stand-in. */
    @Before
    public void freshStart() throws Exception {
        // Both accounts are cleared because different tests collect as different users, and each
        // removal runs right after that user's logIn. Types "1" and "2" are the ones the counting
        // helpers below use; "3" is cleared too.
        for (String[] user : new String[][]{{"13800000001", "secret123"}, {"91234567", "owner888"}}) {
            logIn(user[0], user[1]);
            for (String type : new String[]{"1", "2", "3"}) {
                PageBody body = new PageBody();
                body.collectType = type;
                DataModule.instance().removeAllCollection(body);
            }
        }
        // Called directly so that the cleanup's own logins don't carry over into the test about to
        // run.
        leave();
    }

    @After
    public void leave() {
        // Login is cleared both in the prefs and in the module through logout below; clearing only
        // one would leave the other user state behind.
        LoginPrefs.getInstance().clearLoginState();
        MsgPrefs.getInstance().setCity("");
        MsgPrefs.getInstance().updatTypeItem("");
        AppPrefs.getInstance().updateLanguage("");
        LanguageUtil.setLanguage("CN");
        DataModule.instance().logout();
        // Overwrites the Hong Kong position that several tests give the device.
        LocationClient.tellPosition(null, 0, 0);
        // a fresh process: no picked city, no place of the device yet
        DataModule.locationSource = new LocationSource(RuntimeEnvironment.getApplication());
    }

    /**
     * Shanghai is picked first so the office tab shows mainland lists. Row 0 of the first page
     * opens a project, and row 0 of the second page opens a building.
     */
    @Test
    public void mainlandProjectAndBuildingDetailsOpenFromTheirListRows() {
        pickCity("310000", "上海");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TextView) main.findViewById(R.id.tab_office)).performClick();
        ViewPager pager = main.findViewById(R.id.office_pager);
        OfficePagerAdapter pages = (OfficePagerAdapter) pager.getAdapter();

        tapRow(pages.fragment1::recyclerView, 0);
        ProjectDetailActivity project = open(main, ProjectDetailActivity.class);
        Ui.waitFor("the project", () -> text(project, R.id.name_cn_text).equals("徐汇滨江创意园"));
        // The tower section is expected to hold exactly two child views for this project.
        assertEquals(2, ((ViewGroup) project.findViewById(R.id.layout_tower)).getChildCount());
        assertEquals("滨江核心区", text(project, R.id.area_location_text));

        // Switching pages makes fragment2's list the one that tapRow reads next.
        pager.setCurrentItem(1);
        tapRow(pages.fragment2::recyclerView, 0);
        BuildingDetailActivity building = open(main, BuildingDetailActivity.class);
        Ui.waitFor("the building", () -> text(building, R.id.name_cn_text).equals("静安中心大厦"));
        // endsWith is used because only the management company's name at the end of the text is
        // checked.
        assertTrue(text(building, R.id.management_text).endsWith("仲量物业"));
    }

    /**
     * The same HK building is collected by each user in turn. Opened from the collections, it
     * starts HKBuildingDetailActivity for the HK user and HKBuildingDetail2Activity for the
     * mainland user.
     */
    @Test
    public void anHkBuildingOpensTheFourTabDetailForAnHkUserAndTheOtherForOthers() {
        LocationClient.tellPosition("香港", 22.2793, 114.1628);
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen picks up the device's position; waiting for isHK makes sure the city is
        // settled before anyone logs in.
        Ui.waitFor("the device's city", DataModule.instance()::isHK);
        Object[][] users = {{"91234567", "owner888", HKBuildingDetailActivity.class},
                {"13800000001", "secret123", HKBuildingDetail2Activity.class}};
        for (Object[] user : users) {
            MainActivity2 main = logInThroughTheScreen(first, (String) user[0], (String) user[1]);
            // From the second round on, the null makes logInThroughTheScreen log the previous user
            // out and build a new login screen.
            first = null;
            HKBuildingDetail2Activity fromList = firstHkBuilding(main);
            assertRows(fromList.findViewById(R.id.rv_available_premises), 2);
            fromList.findViewById(R.id.checkbox_collection).performClick();
            // freshStart emptied every collection, so each user's round expects exactly one
            // collected building.
            Ui.waitFor("collected", () -> buildingCollections() == 1);

            // The third column of users holds the expected detail class, hence the unchecked cast.
            Activity fromCollections = openCollectedBuilding(main, (Class<? extends Activity>) user[2]);
            Ui.waitFor("the HK building", () -> text(fromCollections, R.id.name_cn_text).equals("中环广场"));
            if (fromCollections instanceof HKBuildingDetailActivity) {
                CommonTabLayout tabs = fromCollections.findViewById(R.id.tab_layout);
                for (int tab : new int[]{1, 2}) { // its units, its companies
                    ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
                    // shownRows skips null items, so footer entries don't count towards the two
                    // rows.
                    Ui.waitFor("the rows of tab " + tab, () -> shownRows(fromCollections) == 2);
                }
                // both units' dates have passed, so both are free at once
                ListView units = null;
                // The last StockLevelFragment found supplies the units list; if none is present,
                // units stays null and the loop below throws.
                for (android.app.Fragment f : fromCollections.getFragmentManager().getFragments()) {
                    if (f instanceof StockLevelFragment) units = ((StockLevelFragment) f).listView();
                }
                // getView with a null convertView builds each row fresh, so both rows are checked
                // whether or not they are laid out.
                for (int i = 0; i < 2; i++) {
                    assertEquals(fromCollections.getString(R.string.immediate),
                            text(units.getAdapter().getView(i, null, units), R.id.tv_available));
                }
            }
        }
    }

    @Test
    public void collectingAndUncollectingABuildingAndAUnitShowOnTheDetailAndInTheCollections() {
        // The first half runs as a guest, where the collect box must raise the login prompt and
        // stay unchecked. The second half repeats the flow logged in.
        LocationClient.tellPosition("香港", 22.2793, 114.1628);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.waitFor("the device's city", DataModule.instance()::isHK);
        // The login screen built above stays open while the guest's main screen is built; it is
        // used for the real login further down.
        CheckBox guestsBox = firstHkBuilding(Robolectric.buildActivity(MainActivity2.class).setup().get())
                .findViewById(R.id.checkbox_collection);
        guestsBox.performClick();
        assertTrue("the login prompt", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(guestsBox.isChecked());

        MainActivity2 main = logInThroughTheScreen(login, "13800000001", "secret123");
        HKBuildingDetail2Activity detail = firstHkBuilding(main);
        CheckBox building = detail.findViewById(R.id.checkbox_collection);
        building.performClick();
        Ui.waitFor("the building collected", () -> buildingCollections() == 1);
        RecyclerView units = detail.findViewById(R.id.rv_available_premises);
        assertRows(units, 2);
        CheckBox unit = units.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_collection);
        unit.performClick();
        // A collected unit only shows up as a toast, so the wait compares the latest toast with
        // the added string.
        Ui.waitFor("the unit collected", () -> detail.getString(R.string.added).equals(ShadowToast.getTextOfLatestToast()));
        // With one building and one unit collected, the collections show two kinds.
        assertEquals(2, collectionTabs(main));

        // The reset makes shownToastCount below count only toasts from uncollecting, which are
        // expected to be none.
        ShadowToast.reset();
        unit.performClick();
        building.performClick();
        // Each poll re-reads the building count and opens a new collections screen through
        // collectionTabs.
        Ui.waitFor("both removed", () -> buildingCollections() == 0 && collectionTabs(main) == 0);
        assertFalse(unit.isChecked());
        assertFalse(building.isChecked());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aCollectedMainlandBuildingShowsItsPriceInTheCollections() throws Exception {
        pickCity("310000", "上海");
        logIn("13800000001", "secret123");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TextView) main.findViewById(R.id.tab_office)).performClick();
        ((ViewPager) main.findViewById(R.id.office_pager)).setCurrentItem(1);
        // Page 1's fragment2 holds the mainland building list; row 0 is the building checked by
        // name below.
        tapRow(((OfficePagerAdapter) ((ViewPager) main.findViewById(R.id.office_pager)).getAdapter()).fragment2::recyclerView, 0);
        BuildingDetailActivity building = open(main, BuildingDetailActivity.class);
        Ui.waitFor("the building", () -> text(building, R.id.name_cn_text).equals("静安中心大厦"));
        building.findViewById(R.id.checkbox_collection).performClick();
        Ui.waitFor("collected", () -> buildingCollections() == 1);

        ((TextView) main.findViewById(R.id.tab_mine)).performClick();
        main.findViewById(R.id.collections).performClick();
        View row = collectionRows(open(main, Collections2Activity.class)).getChildAt(0);
        // The collections row is expected to show the building's price range as text.
        assertEquals("8.5-11", ((TextView) row.findViewById(R.id.price_text)).getText().toString());
    }

    @Test
    public void aCollectedUnitsAreaReadsInSquareFeetInTheCollections() {
        MainActivity2 main = mainlandUserInHongKong();
        HKBuildingDetail2Activity detail = firstHkBuilding(main);
        RecyclerView units = detail.findViewById(R.id.rv_available_premises);
        assertRows(units, 2);
        units.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_collection).performClick();
        Ui.waitFor("the unit collected", () -> detail.getString(R.string.added).equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) main.findViewById(R.id.tab_mine)).performClick();
        main.findViewById(R.id.collections).performClick();
        View row = collectionRows(open(main, Collections2Activity.class)).getChildAt(0);
        // The area is expected with a thousands separator and the sf.(G) suffix.
        assertEquals("2,300 sf.(G)", ((TextView) row.findViewById(R.id.tv_unit_area)).getText().toString());
    }

    @Test
    public void collectingAndUncollectingACompanyShowOnItsDetailAndInTheCollections() throws Exception {
        logIn("91234567", "owner888");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        CompanyLevelActivity companies = companyDatabase(main);
        ListView rows = collectionRows(companies);
        // Reads the item at the first visible position, which is the view that getChildAt(0)
        // clicks next. Its name is matched later against the collections.
        String name = ((CompanyLevelItem) rows.getItemAtPosition(rows.getFirstVisiblePosition())).customerName;
        rows.getChildAt(0).findViewById(R.id.ll_company_level_item).performClick();
        CheckBox box = open(companies, CompanyLevelInfoActivity.class).findViewById(R.id.cb_collection);
        box.performClick();
        Ui.waitFor("the company collected", () -> companyCollections() == 1);
        main.findViewById(R.id.collections).performClick();
        Collections2Activity collections = open(main, Collections2Activity.class);
        // The collected company's name is compared, not just the count, so a wrong company being
        // stored fails the test.
        assertEquals(name, ((CollectionsCompanyItem) collectionRows(collections).getAdapter().getItem(0)).companyName);
        assertTrue(box.isChecked());

        box.performClick();
        // No kinds left in the collections means the company was the only thing collected.
        Ui.waitFor("the company removed", () -> companyCollections() == 0 && collectionTabs(main) == 0);
        assertFalse(box.isChecked());
    }

    /**
     * Company one is opened, then company two is opened and finished, and only then is company
     * one's box clicked. The stored company must be the one on that screen, not the last one
     * opened.
     */
    @Test
    public void aCompanyCollectedAfterAnotherCompanyWasOpenedIsTheOneItsDetailShows() throws Exception {
        logIn("91234567", "owner888");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        CompanyLevelActivity companies = companyDatabase(main);
        ListView rows = collectionRows(companies);
        String name = ((CompanyLevelItem) rows.getItemAtPosition(rows.getFirstVisiblePosition())).customerName;
        rows.getChildAt(0).findViewById(R.id.ll_company_level_item).performClick();
        CompanyLevelInfoActivity first = open(companies, CompanyLevelInfoActivity.class);
        // getView builds row 1 fresh, since it may not be a laid-out child yet.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.ll_company_level_item).performClick();
        // Finished right away; it only has to have loaded its company after the first screen did.
        open(companies, CompanyLevelInfoActivity.class).finish();
        first.findViewById(R.id.cb_collection).performClick();
        Ui.waitFor("the company collected", () -> companyCollections() == 1);
        main.findViewById(R.id.collections).performClick();
        Collections2Activity collections = open(main, Collections2Activity.class);
        assertEquals(name, ((CollectionsCompanyItem) collectionRows(collections).getAdapter().getItem(0)).companyName);
    }

    /** Mine, the company database, searched with no filter. */
    private static CompanyLevelActivity companyDatabase(MainActivity2 main) {
        ((TextView) main.findViewById(R.id.tab_mine)).performClick();
        main.findViewById(R.id.tv_company_level).performClick();
        CompanyLevelActivity companies = open(main, CompanyLevelActivity.class);
        // rb_screening opens the filter popup; pressing its search button with no choice made runs
        // the unfiltered search.
        companies.findViewById(R.id.rb_screening).performClick();
        // The popup is reached as the application's latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_search).performClick();
        return companies;
    }

    /** Mine, Collections: how many kinds (tabs) it shows. */
    private static int collectionTabs(MainActivity2 main) {
        ((TextView) main.findViewById(R.id.tab_mine)).performClick();
        main.findViewById(R.id.collections).performClick();
        Collections2Activity collections = open(main, Collections2Activity.class);
        ViewPager kinds = collections.findViewById(R.id.view_pager);
        // The adapter is only set once the collection kinds load, so it is awaited before
        // counting.
        Ui.waitFor("the collections", () -> kinds.getAdapter() != null);
        // Each call opens a new Collections2Activity, which lets waits poll a fresh count every
        // time.
        return kinds.getAdapter().getCount();
    }

    /**
     * Picking the folder expects a first choice named after today. After saving, exactly that one
     * folder lists the unit until it is deleted.
     */
    @Test
    public void aUnitSavedIntoTodaysFolderIsListedThereUntilTheFolderIsDeleted() {
        MainActivity2 main = mainlandUserInHongKong();
        HKBuildingDetail2Activity detail = firstHkBuilding(main);
        RecyclerView units = detail.findViewById(R.id.rv_available_premises);
        assertRows(units, 2);
        units.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addfavorites).performClick();
        MyFavoritesListActivity pick = open(detail, MyFavoritesListActivity.class);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 gives the shown month; for example, index 2
        // becomes 3 in "3月…日".
        String today = (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日";
        RecyclerView choices = pick.findViewById(R.id.recycler_view);
        Ui.waitFor("today's folder to choose", () -> choices.getChildCount() > 0);
        assertEquals(today, ((TextView) choices.getChildAt(0).findViewById(R.id.tvFileName)).getText().toString());
        choices.getChildAt(0).findViewById(R.id.linearLayout).performClick();
        // The chooser finishing is taken as the save having gone through.
        Ui.waitFor("saved", pick::isFinishing);

        ((TextView) main.findViewById(R.id.tab_mine)).performClick();
        main.findViewById(R.id.tvMyFavorites2).performClick();
        MyFavoritesListActivity folders = open(main, MyFavoritesListActivity.class);
        RecyclerView rows = folders.findViewById(R.id.recycler_view);
        // Exactly one folder is expected, so saving into today's folder must not add a second one.
        Ui.waitFor("today's folder", () -> rows.getChildCount() == 1
                && today.equals(((TextView) rows.getChildAt(0).findViewById(R.id.tvFileName)).getText().toString()));
        rows.getChildAt(0).findViewById(R.id.linearLayout).performClick();
        DirectoryDataActivity folder = open(folders, DirectoryDataActivity.class);
        // The folder holds the single unit that was saved.
        assertRows(folder.findViewById(R.id.rv_stock_list), 1);

        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // The adapter's item count is checked, not just the laid-out children, so the deletion
        // must reach the data.
        Ui.waitFor("no folder", () -> rows.getAdapter().getItemCount() == 0);
    }

    /**
     * The track button is expected to be visible on a collected HK building's row and to open a
     * list of its entries.
     */
    @Test
    public void trackingAnHkBuildingFromTheCollectionsListsItsEntries() {
        MainActivity2 main = mainlandUserInHongKong();
        firstHkBuilding(main).findViewById(R.id.checkbox_collection).performClick();
        Ui.waitFor("collected", () -> buildingCollections() == 1);

        ((TextView) main.findViewById(R.id.tab_mine)).performClick();
        main.findViewById(R.id.collections).performClick();
        Collections2Activity collections = open(main, Collections2Activity.class);
        View track = collectionRows(collections).getChildAt(0).findViewById(R.id.btn_track);
        assertEquals(View.VISIBLE, track.getVisibility());
        track.performClick();
        TrackListActivity entries = open(collections, TrackListActivity.class);
        // An item at index 1 that is a TrackItem means at least two entries have loaded.
        Ui.waitFor("the building's two units", () -> collectionRows(entries).getAdapter().getItem(1) instanceof TrackItem);
    }

    /** On a device located in Hong Kong, the mainland user logs in through the login screen. */
    private static MainActivity2 mainlandUserInHongKong() {
        LocationClient.tellPosition("香港", 22.2793, 114.1628);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waiting for isHK ensures the Hong Kong position has been taken up before the login.
        Ui.waitFor("the device's city", DataModule.instance()::isHK);
        return logInThroughTheScreen(login, "13800000001", "secret123");
    }

    /** The HK office list's first building, loaded. */
    private static HKBuildingDetail2Activity firstHkBuilding(MainActivity2 main) {
        ((TextView) main.findViewById(R.id.tab_office)).performClick();
        OfficePagerAdapter pages = (OfficePagerAdapter) ((ViewPager) main.findViewById(R.id.office_pager)).getAdapter();
        // With the device in Hong Kong, buildingGrid2Fragment's list is the one tapped.
        tapRow(pages.buildingGrid2Fragment::recyclerView, 0);
        HKBuildingDetail2Activity detail = open(main, HKBuildingDetail2Activity.class);
        Ui.waitFor("the HK building", () -> text(detail, R.id.name_cn_text).equals("中环广场"));
        return detail;
    }

    /** The rows (footers aside) of the list fragment an activity shows. */
    private static int shownRows(Activity activity) {
        // The first visible AbsDataSetListFragment with an adapter decides the count. If there is
        // none, the result is 0.
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            ListView list = f.isVisible() && f instanceof AbsDataSetListFragment ? ((AbsDataSetListFragment<?>) f).listView() : null;
            if (list != null && list.getAdapter() != null) {
                int rows = 0;
                // Null items are not counted, which is how footers are left out.
                for (int i = 0; i < list.getAdapter().getCount(); i++) rows += list.getAdapter().getItem(i) == null ? 0 : 1;
                return rows;
            }
        }
        return 0;
    }

    /**
     * The date wheels must render. Today's date is refused with the past-time toast, and moving
     * the year wheel forward lets the booking succeed.
     */
    @Test
    public void aBookingShowsItsDateWheelsRefusesAPastDateAndStoresAFutureOne() throws Exception {
        MainActivity2 main = signedInMainScreen();
        ProjectDetailActivity project = openAgencyProject(main);
        YuYueActivity booking = choose(project, R.string.make_appointment, YuYueActivity.class);
        Calendar today = Calendar.getInstance();
        // Each wheel's first child must have a width and text, so a wheel that is present but not
        // drawn fails.
        for (int id : new int[]{R.id.wheel_year, R.id.wheel_month, R.id.wheel_day}) {
            AbstractWheel wheel = booking.findViewById(id);
            TextView item = (TextView) wheel.getChildAt(0);
            assertTrue("a wheel showing " + item.getText(), item.getWidth() > 0 && item.length() > 0);
        }
        ((AbstractWheel) booking.findViewById(R.id.wheel_day)).setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
        booking.findViewById(R.id.btn_submit).performClick();
        assertEquals("过去的时间不能选择", ShadowToast.getTextOfLatestToast());

        ((AbstractWheel) booking.findViewById(R.id.wheel_year)).setCurrentItem(1);
        booking.findViewById(R.id.btn_submit).performClick();
        // The booking screen finishing shows that the booking was accepted.
        Ui.waitFor("the booking", booking::isFinishing);
        assertEquals(booking.getString(R.string.Make_appointment_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionIsStoredAndListedUnderMyQuestions() throws Exception {
        MainActivity2 main = signedInMainScreen();
        ZixunProjectActivity ask = choose(openAgencyProject(main), R.string.Consulting_projects, ZixunProjectActivity.class);
        ((TextView) ask.findViewById(R.id.content_text)).setText("可以分层租吗？");
        ask.findViewById(R.id.submit).performClick();
        Ui.waitFor("the question sent", ask::isFinishing);

        ((TextView) main.findViewById(R.id.tab_mine)).performClick();
        main.findViewById(R.id.my_messages).performClick();
        MyLeftMessageActivity mine = open(main, MyLeftMessageActivity.class);
        ListView rows = collectionRows(mine);
        // Item 0 is expected to be the question just sent, carrying the project it was asked on.
        LeftMessageItem first = (LeftMessageItem) rows.getAdapter().getItem(0);
        assertEquals("可以分层租吗？", first.question);
        assertEquals("徐汇滨江创意园", first.name);
    }

    @Test
    public void theShareDialogHandsTheProjectsTitleAndLinkToWeChat() {
        pickCity("310000", "上海");
        ProjectDetailActivity project = openAgencyProject(Robolectric.buildActivity(MainActivity2.class).setup().get());
        Toolbar bar = project.findViewById(R.id.app_toolbar);
        // Performs the toolbar menu's first item by its id, which is expected to open the share
        // dialog.
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_share).performClick();

        // ShareAction.last exposes the last share handed on, so its platform, title and link can
        // be checked.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform());
        assertEquals("徐汇滨江创意园", ShareAction.last.title());
        // The link is share_page_prefix plus the agent-build share page for budId 1003.
        assertEquals(DataModule.share_page_prefix + "public/share/agentBuild.html?budId=1003", ShareAction.last.link());
    }

    /**
     * The owner picks the building by name from the building database. Its toolbar's share entry
     * must pass on text with the name and the HK$ price per sf.(G) per month.
     */
    @Test
    public void anHkBuildingIsSharedWithItsPriceAndThePriceUnitShown() throws Exception {
        logIn("91234567", "owner888");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TextView) main.findViewById(R.id.tab_mine)).performClick();
        main.findViewById(R.id.tv_building_level).performClick();
        BuildingLevelActivity buildings = open(main, BuildingLevelActivity.class);
        ListView rows = buildings.listView();
        Ui.waitFor("the buildings", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0 && rows.getAdapter().getItem(0) != null);
        // Scans rows by name, building each one fresh; if no row matches, the scan runs past the
        // adapter's end and fails.
        int at = 0;
        while (!"青衣工业中心".equals(text(rows.getAdapter().getView(at, null, rows), R.id.tv_building_name))) {
            at++;
        }
        rows.getAdapter().getView(at, null, rows).performClick();
        HKBuildingDetailActivity detail = open(buildings, HKBuildingDetailActivity.class);
        Ui.waitFor("the HK building", () -> text(detail, R.id.name_cn_text).equals("青衣工业中心"));
        View hotline = detail.findViewById(R.id.chat_text);
        ViewGroup screen = (ViewGroup) hotline.getParent();
        // the screen's own toolbar, laid out before the hotline; the tabs' pages have one as well
        Toolbar bar = (Toolbar) screen.getChildAt(screen.indexOfChild(hotline) - 1);
        ((MenuBuilder) bar.getMenu()).performItemAction(bar.getMenu().getItem(1), 0); // its items have no ids
        // After the share dialog opens, WeChat is chosen from it.
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_share).performClick();
        // Both the name and the price line end with "\n\r" in the shared text.
        assertEquals("青衣工业中心\n\r价格：HK$ 11-15/sf.(G)/Mth\n\r", ShareAction.last.text());
    }

    /**
     * Logs in before picking the city, then builds the main screen so that it starts with both.
     */
    private static MainActivity2 signedInMainScreen() throws Exception {
        logIn("13800000001", "secret123");
        pickCity("310000", "上海");
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    /** The buildings tab's first agency project, loaded. */
    private static ProjectDetailActivity openAgencyProject(MainActivity2 main) {
        ((TextView) main.findViewById(R.id.tab_office)).performClick();
        OfficePagerAdapter pages = (OfficePagerAdapter) ((ViewPager) main.findViewById(R.id.office_pager)).getAdapter();
        // Row 0 of fragment1 is the agency project checked by name below.
        tapRow(pages.fragment1::recyclerView, 0);
        ProjectDetailActivity project = open(main, ProjectDetailActivity.class);
        Ui.waitFor("the project", () -> text(project, R.id.name_cn_text).equals("徐汇滨江创意园"));
        return project;
    }

    /** The project page's contact button, then the popup's choice of label. */
    private static <T extends Activity> T choose(ProjectDetailActivity project, int label, Class<T> target) {
        // The contact button opens a popup of labelled rows. Every row whose text equals the label
        // is clicked, and the started activity must be target.
        project.findViewById(R.id.chat_text).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = popup.getContentView().findViewById(R.id.layout_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView row = items.getChildAt(i).findViewById(R.id.company_type_text);
            // contentEquals is used because getText returns a CharSequence rather than a String.
            if (project.getString(label).contentEquals(row.getText())) {
                row.performClick();
            }
        }
        return open(project, target);
    }

    /** Mine, Collections, the first building row: checks the detail it starts is target and opens it. */
    private static <T extends Activity> T openCollectedBuilding(MainActivity2 main, Class<T> target) {
        ((TextView) main.findViewById(R.id.tab_mine)).performClick();
        main.findViewById(R.id.collections).performClick();
        Collections2Activity collections = open(main, Collections2Activity.class);
        ListView rows = collectionRows(collections);
        // Clicks row 0 through the list's item click path, with position 0 and id 0.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        return open(collections, target);
    }

    /** The rows of the collections' shown tab. */
    private static ListView collectionRows(Activity collections) {
        // Waits for a non-null first item, so a list that only holds a loading entry doesn't count
        // as loaded.
        Ui.waitFor("the first row", () -> {
            ListView rows = collections.findViewById(android.R.id.list);
            return rows != null && rows.getChildCount() > 0 && rows.getAdapter().getItem(0) != null;
        });
        // Looked up again after the wait, because the list view may only exist once the tab has
        // loaded.
        return collections.findViewById(android.R.id.list);
    }

    private static MainActivity2 logInThroughTheScreen(LoginActivity login, String phone, String password) {
        // A null login screen means another user is logged in; they are logged out and a new login
        // screen is built.
        if (login == null) {
            DataModule.instance().logout();
            LoginPrefs.getInstance().clearLoginState();
            login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        }
        ((TextView) login.findViewById(R.id.edit_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        // The login is expected to start MainActivity2, which is returned for the rest of the
        // test.
        return open(login, MainActivity2.class);
    }

    /**
     * Counts the logged-in user's building collections, type "1".
     */
    private static int buildingCollections() {
        PageBody body = new PageBody();
        body.collectType = "1";
        try {
            return DataModule.instance().getBuildingCollection(body).size();
        } catch (ApiException e) {
            // Rethrown unchecked so that the count can be used inside waitFor's conditions.
            throw new AssertionError(e);
        }
    }

    /**
     * Counts the logged-in user's company collections, type "2".
     */
    private static int companyCollections() {
        PageBody body = new PageBody();
        body.collectType = "2";
        try {
            return DataModule.instance().getCompanyCollection(body).size();
        } catch (ApiException e) {
            throw new AssertionError(e);
        }
    }


    private static void assertRows(RecyclerView list, int rows) {
        // Waits on the adapter's item count rather than on laid-out children.
        Ui.waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tapRow(Supplier<RecyclerView> list, int position) {
        // The supplier is read on every poll because the fragment's list may not exist yet when
        // the wait starts.
        Ui.waitFor("row " + position, () -> list.get() != null && list.get().findViewHolderForAdapterPosition(position) != null);
        list.get().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The city goes into both MsgPrefs, by name, and DataModule, as a TypeItem, so both readers
     * agree.
     */
    private static void pickCity(String id, String name) {
        TypeItem city = new TypeItem();
        city.id = id;
        city.codeName = name;
        MsgPrefs.getInstance().setCity(name);
        DataModule.instance().setSelectedCity(city);
    }

    /**
     * The password is sent Base64-encoded, and whatever login returns is stored as the local login
     * state.
     */
    private static void logIn(String user, String password) throws Exception {
        LoginPrefs.getInstance().updateLocalLoginPrefs(
                DataModule.instance().login(user, Base64.encode(password.getBytes()), false));
    }


}
