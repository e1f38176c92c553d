/*
 * Exercises MainActivity2, the main screen, and the screens it opens: the buildings tab and its
 * paged lists, city picking, the Hong Kong filters and orders, the Tencent map's markers and
 * panels, search, reports, agents and the value-added forms. Before each test the resources are
 * switched to Chinese, the user is logged in through DataModule, and Shanghai is made the selected
 * city; a test that needs another city calls pickCity before it builds the screen. Filter steps
 * open a picker activity and hand its result back to the main screen with returnTo. Map tests read
 * the markers on screen, tap projected coordinates, and call requestsDone before moving the camera
 * so that the move starts its load after the earlier ones have drawn.
 */
package com.galnovex.ebroker.ui;

import static com.galnovex.ebroker.Ui.started;
import static com.galnovex.ebroker.Ui.open;
import static com.galnovex.ebroker.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.Ui;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.prefs.AppPrefs;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.data.entity.HKBuildingItem;
import com.galnovex.ebroker.data.entity.MapBuild;
import com.galnovex.ebroker.data.entity.ProjectItem;
import com.galnovex.ebroker.ui.activity.agent.AgentPersonActivity;
import com.galnovex.ebroker.ui.activity.building.BuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.FilterActivity;
import com.galnovex.ebroker.ui.activity.building.FilterDistrictActivity;
import com.galnovex.ebroker.ui.activity.building.FilterMultiSelectActivity;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetail2Activity;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.activity.home.NewsDetailActivity;
import com.galnovex.ebroker.ui.activity.home.SearchActivity;
import com.galnovex.ebroker.ui.activity.report.ReportActivity;
import com.galnovex.ebroker.ui.activity.setting.SelectProjectCityActivity;
import com.galnovex.ebroker.ui.activity.setting.SettingsActivity;
import com.galnovex.ebroker.ui.activity.user.WeituoDailiActivity;
import com.galnovex.ebroker.ui.activity.user.ZengZhiActivity;
import com.galnovex.ebroker.ui.adapter.OfficePagerAdapter;
import com.galnovex.ebroker.ui.fragment.AbsDataSetListFragment;
import com.galnovex.ebroker.ui.fragment.AbsDataSetRecyclerFragment;
import com.galnovex.ebroker.ui.fragment.BuildingGrid2Fragment;
import com.galnovex.ebroker.ui.fragment.BuildingGridFragment;
import com.galnovex.ebroker.ui.fragment.HomeFragment;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.dataset.DataSetRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The jobs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    @Before
    public void signedInInShanghai() throws Exception {
        LoginPrefs.getInstance().clearLoginState();
        // The stored language, LanguageUtil and the application resources' locale are all reset,
        // so the Chinese texts asserted below match unless a test picks English itself.
        AppPrefs.getInstance().updateLanguage("");
        LanguageUtil.setLanguage("CN");
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        res.getConfiguration().locale = java.util.Locale.CHINESE;
        // Changing the Configuration's locale field has no effect until updateConfiguration
        // applies it to the resources.
        res.updateConfiguration(res.getConfiguration(), res.getDisplayMetrics());
        DataModule.instance().logout();
        // The session login returns is written to the log-in prefs, so screens built later find a
        // signed-in user; the password is sent Base64-encoded.
        LoginPrefs.getInstance().updateLocalLoginPrefs(DataModule.instance().login("13800000001",
                com.galnovex.ebroker.util.Base64.encode("secret123".getBytes()), false));
        // Shanghai's city id, 310000, is the default every test starts from.
        pickCity("310000", "上海");
    }

    @Test
    public void theBuildingsTabShowsAgencyProjectsAndCommercialBuildingsInEnglishAndInChinese() {
        // Each pass restarts the main screen in one language and checks the tab title against that
        // language's string and the row counts, 1 agency project and 2 commercial buildings, which
        // must not change with the language.
        for (int language : new int[]{R.id.english, R.id.chinese}) {
            MainActivity2 main = chooseLanguage(language);
            ((TextView) main.findViewById(R.id.tab_office)).performClick();
            CommonTabLayout tabs = main.findViewById(R.id.office_tabs);
            assertEquals(main.getString(R.string.main_broker_project), tabs.getTitleView(0).getText().toString());
            OfficePagerAdapter pages = (OfficePagerAdapter) ((ViewPager) main.findViewById(R.id.office_pager)).getAdapter();
            assertRows("agency projects of Shanghai", pages.fragment1, 1);
            assertRows("commercial buildings of Shanghai", pages.fragment2, 2);
        }
        // Checks that the English resources really hold the English title, so the loop above
        // compared different strings.
        assertEquals("Commercial Buildings", chooseLanguage(R.id.english).getString(R.string.main_commercial_building));
    }

    @Test
    public void aCitysCommercialBuildingsPageByTenAsTheUserScrollsDown() {
        pickCity("440100", "广州");
        MainActivity2 main = mainScreen(R.id.tab_office);
        ViewPager pager = main.findViewById(R.id.office_pager);
        // Page 1 of the office pager is the commercial-building list, fragment2.
        pager.setCurrentItem(1);
        BuildingGridFragment buildings = ((OfficePagerAdapter) pager.getAdapter()).fragment2;
        assertRows("the first page of Guangzhou's commercial buildings", buildings, 10);
        RecyclerView rows = buildings.recyclerView();
        // Scrolling by ten view heights reaches the bottom, which asks for the next page; 10 rows
        // becoming 11 means the second page held one more building.
        rows.scrollBy(0, 10 * rows.getHeight());
        assertRows("the second page", buildings, 11);
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < 11; i++) {
            ids.add(((ProjectItem) ((DataSetRecyclerAdapter<?>) rows.getAdapter()).getItem(i)).budId);
        }
        // Eleven distinct budIds across both pages prove the second page repeated no row of the
        // first.
        assertEquals(11, ids.size());
    }

    @Test
    public void pickingACityFromTheMapChangesTheCityOfTheListsAndSearches() {
        MainActivity2 main = mainScreen(R.id.tab_map);
        main.findViewById(R.id.location_ly).performClick();
        SelectProjectCityActivity picker = open(main, SelectProjectCityActivity.class);
        ListView cities = picker.findViewById(R.id.list_view);
        // More than one city must load before filtering, so the one row left afterwards comes from
        // the search.
        Ui.waitFor("the city list", () -> cities.getAdapter().getCount() > 1);
        picker.findViewById(R.id.search_bar).performClick();
        ((TextView) picker.findViewById(R.id.search_edit)).setText("北京");
        Ui.waitFor("Beijing on screen", () -> cities.getChildCount() == 1);
        // The click goes to the row's name_text view, not to the row itself.
        cities.getChildAt(0).findViewById(R.id.name_text).performClick();

        TextView title = main.findViewById(R.id.app_toolbar_title);
        // The main screen that opened the picker must also switch its map title to 北京.
        Ui.waitFor("the map's title in Beijing", () -> title.getText().toString().startsWith("北京"));
        // Picking a city starts a new main screen, which the rest of the test uses.
        MainActivity2 beijing = open(picker, MainActivity2.class);
        ((TextView) beijing.findViewById(R.id.tab_office)).performClick();
        OfficePagerAdapter pages = (OfficePagerAdapter) ((ViewPager) beijing.findViewById(R.id.office_pager)).getAdapter();
        assertRows("agency projects of Beijing", pages.fragment1, 1);
        // Beijing's only agency project has budId "1005".
        assertEquals("1005", ((ProjectItem) ((DataSetRecyclerAdapter<?>) pages.fragment1.recyclerView().getAdapter()).getItem(0)).budId);
        ((TextView) beijing.findViewById(R.id.tab_home)).performClick();
        SearchActivity search = search(beijing, "中心");
        Ui.waitFor("Beijing's buildings named 中心", () -> ((RecyclerView) search.findViewById(R.id.preview_recycler))
                .getAdapter().getItemCount() > 0);
        // The location source must now report Beijing's city id, 110000.
        assertEquals("110000", DataModule.locationSource.getCityId());
    }

    @Test
    public void hongKongBuildingsNarrowByEachFilterAndFollowEachOrder() {
        pickCity("810000", "香港");
        MainActivity2 main = mainScreen(R.id.tab_office);
        OfficePagerAdapter pages = (OfficePagerAdapter) ((ViewPager) main.findViewById(R.id.office_pager)).getAdapter();
        // The office pager holds two Hong Kong grids: offices (buildingGrid2Fragment) and the
        // industrial buildings (buildingGrid2Fragment2).
        BuildingGrid2Fragment offices = pages.buildingGrid2Fragment;
        assertNames(offices, "中环广场", "观塘商业中心", "葵涌商业大厦");
        assertNames(pages.buildingGrid2Fragment2, "观塘工业大厦", "青衣工业中心");

        // Tapping order row 3 twice gives one order and then its reverse; rows 2 and 1 then give
        // the two other orders checked.
        orderBy(offices, 3);
        assertNames(offices, "葵涌商业大厦", "观塘商业中心", "中环广场");
        orderBy(offices, 3);
        assertNames(offices, "中环广场", "观塘商业中心", "葵涌商业大厦");
        orderBy(offices, 2);
        assertNames(offices, "葵涌商业大厦", "观塘商业中心", "中环广场");
        orderBy(offices, 1);
        assertNames(offices, "中环广场", "葵涌商业大厦", "观塘商业中心");

        main.findViewById(R.id.rb_screening).performClick();
        // The filter popup's content view is kept and reused by every step below; search() reopens
        // the popup before the next step.
        View filter = latestPopup().getContentView();
        filter.findViewById(R.id.ll_district).performClick();
        FilterDistrictActivity districts = open(main, FilterDistrictActivity.class);
        // The fourth region's label may come in English or in Chinese, so either one shows that
        // the region list has loaded.
        Ui.waitFor("four regions", () -> "Islands".equals(text(districts, R.id.cb_district4))
                || "离岛".equals(text(districts, R.id.cb_district4)));
        ((CheckBox) districts.findViewById(R.id.cb_district2)).setChecked(true);
        ((CheckBox) districts.findViewById(R.id.cb_district3)).setChecked(true);
        districts.findViewById(R.id.btn_search).performClick();
        // Delivers the district screen's result to the main screen, as Android would when the
        // picker finishes.
        returnTo(main, districts);
        search(filter, offices, "葵涌商业大厦", "观塘商业中心");

        filter.findViewById(R.id.ll_grade).performClick();
        FilterMultiSelectActivity grades = open(main, FilterMultiSelectActivity.class);
        tapRow(grades, "乙级");
        grades.findViewById(R.id.btn_search).performClick();
        returnTo(main, grades);
        search(filter, offices, "葵涌商业大厦", "观塘商业中心");

        pickOne(main, filter, R.id.ll_ownership, "单一业权");
        search(filter, offices, "葵涌商业大厦");
        pickOne(main, filter, R.id.ll_agency_project, "代理项目");
        search(filter, offices, "葵涌商业大厦");
        pickOne(main, filter, R.id.ll_availability, "有可租售单位");
        // With the availability filter added no office is left, so search() with no names expects
        // an empty list.
        search(filter, offices);

        // a cleared filter keeps the tab's building type and takes the same pick again
        filter.findViewById(R.id.btn_clear).performClick();
        search(filter, offices, "中环广场", "观塘商业中心", "葵涌商业大厦");
        pickOne(main, filter, R.id.ll_ownership, "单一业权");
        search(filter, offices, "中环广场", "葵涌商业大厦");

        filter.findViewById(R.id.btn_clear).performClick();
        ((TextView) filter.findViewById(R.id.et_rental_from)).setText("31");
        search(filter, offices, "中环广场", "观塘商业中心");
        ((TextView) filter.findViewById(R.id.et_serch)).setText("Kwun");
        search(filter, offices, "观塘商业中心");
        // closed, as a tap outside does: a filter left open lays out against the next test's start
        latestPopup().dismiss();
    }

    @Test
    public void theHkBuildingListsComeBackWhenTheSystemRecreatesTheMainScreen() {
        pickCity("810000", "香港");
        // The controller is kept so recreate() can be called on it.
        ActivityController<MainActivity2> screen = Robolectric.buildActivity(MainActivity2.class).setup();
        ((TextView) screen.get().findViewById(R.id.tab_office)).performClick();
        // Idling lets the office fragments attach before the recreation.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // recreate() destroys the activity and builds a new one from its saved state, so the two
        // grids come back through the fragment manager.
        MainActivity2 main = screen.recreate().get();
        List<BuildingGrid2Fragment> restored = new ArrayList<>();
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof BuildingGrid2Fragment) {
                restored.add((BuildingGrid2Fragment) fragment);
            }
        }
        // Exactly two restored grids: one for offices and one for industrial buildings.
        assertEquals(2, restored.size());
        for (BuildingGrid2Fragment list : restored) {
            // Each restored grid must reload one of the two lists; the set does not tie a grid to
            // a type, only requires that it shows one of them in full.
            Ui.waitFor("one type's buildings", () -> list.recyclerView() != null
                    && Set.of("中环广场,观塘商业中心,葵涌商业大厦", "观塘工业大厦,青衣工业中心").contains(names(list)));
        }
    }

    @Test
    public void anHkBuildingWithUnitsForLeaseOnlyShowsTheLeaseBadge() {
        pickCity("810000", "香港");
        MainActivity2 main = mainScreen(R.id.tab_office);
        BuildingGrid2Fragment industrial = ((OfficePagerAdapter) ((ViewPager) main.findViewById(R.id.office_pager))
                .getAdapter()).buildingGrid2Fragment2;
        assertNames(industrial, "观塘工业大厦", "青衣工业中心");
        // Position 1 is the second industrial building; its holder exists only once the row is
        // laid out.
        Ui.waitFor("its row", () -> industrial.recyclerView().findViewHolderForAdapterPosition(1) != null);
        TextView badge = industrial.recyclerView().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_stock_msg);
        assertEquals("租", badge.getText().toString());
        // The background must come from R.drawable.lease, which the shadow drawable records as the
        // resource it was created from.
        assertEquals(R.drawable.lease, shadowOf(badge.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theMainlandMapShowsTheCitysBuildingsInTheCameraBoundsOpensATappedOneAndATapAwayClosesIt() {
        MainActivity2 main = mainScreen(R.id.tab_map);
        MapView view = main.findViewById(R.id.tencent_map);
        TencentMap map = view.getMap();
        // At the start the map shows one district marker whose countPro is "1", Shanghai's single
        // agency project.
        Ui.waitFor("the district of Shanghai's agency project", () -> markers(map).size() == 1);
        assertEquals("1", markers(map).get(0).countPro);

        main.findViewById(R.id.layout_project_type).performClick();
        // Item 1 of the project-type popup switches to commercial buildings to let, and item 1 of
        // the sale-type popup then to those for sale; each changes the district marker's id.
        tapItem(latestPopup(), 1);
        Ui.waitFor("the district of the commercial building to let", () -> "31001".equals(markers(map).get(0).id));
        main.findViewById(R.id.layout_sale_type).performClick();
        tapItem(latestPopup(), 1);
        Ui.waitFor("the district of the one for sale", () -> "31002".equals(markers(map).get(0).id));
        LatLng lujiazui = new LatLng(31.2397, 121.4998);
        // All earlier requests must have drawn before the camera moves, so the markers asserted
        // next come from the new bounds.
        requestsDone();
        // At zoom 17 over Lujiazui the map shows buildings, not districts, so the marker id
        // becomes the building's, "1002".
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(lujiazui, 17, 0, 0)));
        Ui.waitFor("the building for sale in the new bounds", () -> markers(map).size() == 1
                && "1002".equals(markers(map).get(0).id));

        tap(view, lujiazui);
        View panel = main.findViewById(R.id.ll_building_info2);
        assertEquals("陆家嘴金融广场", ((TextView) panel.findViewById(R.id.title_text)).getText().toString());
        // Checks that the panel shows and that a tap away closes it; the panel is clicked
        // afterwards to check what it opens.
        assertPanelClosesOnATapAway(view, panel);
        panel.performClick();
        Intent expected = HKBuildingDetailActivity.actionView(main, "1002", "CN");
        Intent detail = started(main, BuildingDetailActivity.class);
        // The started activity is BuildingDetailActivity, not the class actionView names, so only
        // the extras are compared, through their string form.
        assertEquals(expected.getExtras().toString(), detail.getExtras().toString());
    }

    @Test
    public void aCameraMoveOnTheMainlandMapKeepsTheChosenPriceAndAKeywordSearchNarrowsItsBuildings() {
        pickCity("440100", "广州");
        MainActivity2 main = mainScreen(R.id.tab_map);
        TencentMap map = ((MapView) main.findViewById(R.id.tencent_map)).getMap();
        main.findViewById(R.id.layout_project_type).performClick();
        tapItem(latestPopup(), 1);
        // Tianhe's district marker must count nine buildings to let before a price is chosen.
        Ui.waitFor("Tianhe's nine buildings to let", () -> markers(map).size() == 1 && "9".equals(markers(map).get(0).countPro));
        // The price ranges load after the popup first opens; while it holds two items or fewer it
        // is closed and opened again until the ranges are there.
        Ui.waitFor("the price ranges the screen loads", () -> {
            main.findViewById(R.id.layout_price).performClick();
            boolean loaded = ((ViewGroup) latestPopup().getContentView().findViewById(R.id.views_filter_items)).getChildCount() > 2;
            if (!loaded) latestPopup().dismiss();
            return loaded;
        });
        tapItem(latestPopup(), 2); // 4-8 a day
        // The chosen range cuts the nine to seven.
        Ui.waitFor("the seven in that price range", () -> markers(map).size() == 1 && "7".equals(markers(map).get(0).countPro));

        requestsDone();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(23.13, 113.30), 17, 0, 0)));
        // markerIds sorts the ids, so the check does not depend on marker order; the price choice
        // must survive the camera move.
        Ui.waitFor("the two in the new bounds", () -> "1007,1009".equals(markerIds(map)));
        main.findViewById(R.id.iv_search).performClick();
        // The keyword is typed into the search dialog and submitted with the search action.
        TextView keyword = ShadowDialog.getLatestDialog().findViewById(R.id.edt_search);
        keyword.setText("花城");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitFor("the one named 花城 there", () -> "1007".equals(markerIds(map)));
    }

    @Test
    public void afterACancelledKeywordSearchTheMainlandMapReloadsAsItMoves() {
        pickCity("440100", "广州");
        MainActivity2 main = mainScreen(R.id.tab_map);
        TencentMap map = ((MapView) main.findViewById(R.id.tencent_map)).getMap();
        main.findViewById(R.id.layout_project_type).performClick();
        tapItem(latestPopup(), 1);
        Ui.waitFor("Tianhe's buildings to let", () -> markers(map).size() == 1);
        CameraPosition tianhe = new CameraPosition(new LatLng(23.13, 113.30), 17, 0, 0);
        requestsDone();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(tianhe));
        Ui.waitFor("the buildings in the new bounds", () -> markers(map).size() > 1);
        // The unfiltered ids are kept to compare with the reload after the search is cancelled.
        String all = markerIds(map);
        main.findViewById(R.id.iv_search).performClick();
        TextView keyword = ShadowDialog.getLatestDialog().findViewById(R.id.edt_search);
        keyword.setText("花城");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitFor("the one named 花城", () -> "1007".equals(markerIds(map)));

        requestsDone();
        main.findViewById(R.id.iv_search).performClick();
        // tv_search in the dialog cancels the keyword search, and the next camera move must then
        // load every building again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_search).performClick();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(tianhe));
        Ui.waitFor("all of them again", () -> all.equals(markerIds(map)));
    }

    @Test
    public void theHongKongMapOpensWithNearbyBuildingsItsTabsDifferAndATapAwayClosesTheTappedOne() {
        pickCity("810000", "香港");
        MainActivity2 main = mainScreen(R.id.tab_map);
        MapView view = main.findViewById(R.id.tencent_map);
        TencentMap map = view.getMap();
        // At the start only buildings with units count, so Kwai Tsing's marker shows "1".
        Ui.waitFor("Kwai Tsing with one building that has units", () -> markers(map).size() == 1
                && "1".equals(markers(map).get(0).countPro));
        View allTab = ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getTitleView(1);
        // The title view itself may not take clicks, so the loop climbs to the nearest ancestor
        // that has a click listener.
        while (!allTab.hasOnClickListeners()) {
            allTab = (View) allTab.getParent();
        }
        allTab.performClick();
        // The all tab includes the buildings without units, so the count rises to "2".
        Ui.waitFor("Kwai Tsing with all its buildings", () -> markers(map).size() == 1
                && "2".equals(markers(map).get(0).countPro));

        LatLng central = new LatLng(22.281, 114.158);
        requestsDone();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(central, 17, 0, 0)));
        Ui.waitFor("Central Plaza, an agency project", () -> markers(map).size() == 1
                && "2001".equals(markers(map).get(0).id));
        tap(view, central);
        assertPanelClosesOnATapAway(view, main.findViewById(R.id.ll_building_info2));
        main.findViewById(R.id.ll_building_info2).performClick();
        // The panel opens the Hong Kong detail screen with the building's id in extra_id.
        assertEquals("2001", started(main, HKBuildingDetail2Activity.class).getStringExtra("extra_id"));
    }

    @Test
    public void aKeywordSearchFindsProjectsAndReportsOfTheWorkingCity() {
        SearchActivity search = search(mainScreen(R.id.tab_home), "静安");
        RecyclerView results = search.findViewById(R.id.preview_recycler);
        // allText gathers every text in the result rows, so the building is found whichever row
        // shows it.
        Ui.waitFor("静安中心大厦 in the results", () -> allText(results).contains("静安中心大厦"));
    }

    @Test
    public void reportsAndNewsOpenFromTheHomeTabAndAUserWithAnEmailSubscribes() {
        MainActivity2 main = mainScreen(R.id.tab_home);
        // The home tab is a fragment placed in main_content.
        HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.main_content);
        ViewPager lists = home.getView().findViewById(R.id.home_list_pager);
        // The page-0 fragment of the home pager is the report list, and its first row opens
        // ReportActivity.
        openFirstRow(main, (AbsDataSetListFragment<?>) lists.getAdapter().instantiateItem(lists, 0));
        ReportActivity report = open(main, ReportActivity.class);
        report.findViewById(R.id.tv_subscribe).performClick();
        Ui.waitFor("the subscription", () -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) home.getView().findViewById(R.id.tab_news)).performClick();
        // After the news tab is chosen, the page-1 fragment is the news list, and its first row
        // opens the news detail.
        openFirstRow(main, (AbsDataSetListFragment<?>) lists.getAdapter().instantiateItem(lists, 1));
        started(main, NewsDetailActivity.class);
    }

    @Test
    public void anAgentFromTheAgentsTabCanBeMailedAndCalled() {
        MainActivity2 main = mainScreen(R.id.tab_office);
        ViewPager pager = main.findViewById(R.id.office_pager);
        // Page 2 of the office pager is the agent list.
        pager.setCurrentItem(2);
        ListView agents = pager.findViewById(R.id.list_view);
        Ui.waitFor("the agents", () -> agents != null && agents.getChildCount() > 0);
        // Clicks the first visible layout_content of the agent rows.
        firstWithId(agents, R.id.layout_content).performClick();
        AgentPersonActivity agent = open(main, AgentPersonActivity.class);
        Ui.waitFor("the agent", () -> text(agent, R.id.tv_email).contains("@"));
        agent.findViewById(R.id.email_text).performClick();
        // The email click starts a chooser, and the mail Intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent mail = shadowOf(agent).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The address appears in the mailto URI with "@" encoded as "%40".
        assertEquals("mailto:" + text(agent, R.id.tv_email).replace("@", "%40"), mail.getDataString());
        // CALL_PHONE is granted first so the call click is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        agent.findViewById(R.id.mobile_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom_sure).performClick();
        // Peeking reads the action without taking the Intent: ACTION_CALL passes, and any other
        // action must be ACTION_DIAL.
        assertEquals(Intent.ACTION_CALL.equals(shadowOf(agent).peekNextStartedActivity().getAction())
                ? Intent.ACTION_CALL : Intent.ACTION_DIAL, shadowOf(agent).getNextStartedActivity().getAction());
    }

    @Test
    public void anAgencyRequestIsSentFromTheValueAddedServices() {
        MainActivity2 main = mainScreen(R.id.tab_mine);
        main.findViewById(R.id.value_added_services).performClick();
        ZengZhiActivity services = open(main, ZengZhiActivity.class);
        services.findViewById(R.id.img_wtdl).performClick();
        WeituoDailiActivity form = open(services, WeituoDailiActivity.class);
        // type fills each field of the agency request form before the submit.
        type(form, R.id.inner_projectName, "静安中心大厦");
        type(form, R.id.inner_username, "Li Lei");
        type(form, R.id.inner_contact, "13800000001");
        type(form, R.id.inner_region, "静安");
        type(form, R.id.inner_area, "500");
        type(form, R.id.inner_demandDesc, "整层出租");
        form.findViewById(R.id.btn_submit).performClick();
        Ui.waitFor("the answer", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the settings from the Mine tab, picks a language and returns the main screen it restarts. */
    private static MainActivity2 chooseLanguage(int button) {
        // Builds a main screen and goes through the Mine tab to the settings, where the language
        // choice is made.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TextView) main.findViewById(R.id.tab_mine)).performClick();
        main.findViewById(R.id.settings).performClick();
        SettingsActivity settings = open(main, SettingsActivity.class);
        settings.findViewById(R.id.tv_langage).performClick();
        // Idling lets the language DialogFragment be added, so it can be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) settings.getFragmentManager().findFragmentByTag("LanguageDialogFragment");
        dialog.getView().findViewById(button).performClick();
        // Choosing a language starts a new main screen from the settings, which is returned.
        return open(settings, MainActivity2.class);
    }

    private static MainActivity2 mainScreen(int tab) {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TextView) main.findViewById(tab)).performClick();
        // Idling lets the chosen tab's fragment attach before the caller reads its views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private static SearchActivity search(MainActivity2 main, String keyword) {
        main.findViewById(R.id.home_search).performClick();
        SearchActivity search = open(main, SearchActivity.class);
        TextView edit = search.findViewById(R.id.keyword_edit);
        edit.setText(keyword);
        // The search runs through the keyboard's search action; the caller waits for the results.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** Presses the filter popup's search button and waits for the list to show just these names. */
    private static void search(View filter, BuildingGrid2Fragment list, String... names) {
        filter.findViewById(R.id.btn_search).performClick();
        assertNames(list, names);
        // Taps the fragment's screening button again so the filter popup is showing for the next
        // step.
        list.getView().findViewById(R.id.rb_screening).performClick();
    }

    private static void assertNames(BuildingGrid2Fragment list, String... names) {
        // Names are joined with commas, so no names expects an empty list.
        String expected = String.join(",", names);
        try {
            Ui.waitFor(expected, () -> list.recyclerView() != null && expected.equals(names(list)));
        } catch (AssertionError e) {
            // On a timeout the error is rethrown with the names actually shown.
            throw new AssertionError(expected + " but was " + names(list));
        }
    }

    private static String names(BuildingGrid2Fragment list) {
        StringBuilder out = new StringBuilder();
        DataSetRecyclerAdapter<?> rows = (DataSetRecyclerAdapter<?>) list.recyclerView().getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            Object item = rows.getItem(i);
            // Every row is cast to HKBuildingItem, so this works only on the Hong Kong grids.
            out.append(out.length() > 0 ? "," : "").append(((HKBuildingItem) item).buildingName);
        }
        return out.toString();
    }

    /** Taps a row of the order-by popup (each tap of a row flips its direction, ascending first). */
    private static void orderBy(BuildingGrid2Fragment list, int row) {
        list.getView().findViewById(R.id.rb_order_by).performClick();
        ListView rows = latestPopup().getContentView().findViewById(R.id.lv_order_by);
        // Waits until the popup has more rows than the index to tap.
        Ui.waitFor("the order rows", () -> rows.getChildCount() > row);
        rows.getChildAt(row).performClick();
    }

    /** Opens a single-choice picker from the filter popup, taps a row and hands the result back. */
    private static void pickOne(MainActivity2 main, View filter, int field, String row) {
        filter.findViewById(field).performClick();
        // The field opens a FilterActivity, from which one row is picked and its result handed
        // back.
        FilterActivity picker = open(main, FilterActivity.class);
        tapRow(picker, row);
        returnTo(main, picker);
    }

    private static void tapRow(Activity picker, String name) {
        RecyclerView rows = picker.findViewById(R.id.rv_filter);
        // Waits until the name appears somewhere in the rows, then clicks the rb_filter text that
        // matches it exactly.
        Ui.waitFor(name, () -> rows.getAdapter() != null && rows.getChildCount() > 0
                && allText(rows).contains(name));
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.rb_filter);
            if (name.contentEquals(row.getText())) {
                row.performClick();
                return;
            }
        }
    }

    private static void returnTo(Activity main, Activity picker) {
        // The picker must be finishing, which means it has set its result.
        assertTrue(picker.isFinishing());
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        // Hands the picker's result code and data to the main screen as the answer to the Intent
        // it started for a result.
        shadowOf(main).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The map's requests run side by side and each shows its loading dialog until it has drawn. */
    private static void requestsDone() {
        // getShownDialogs lists every dialog shown so far, so this waits until none of them is
        // still showing.
        Ui.waitFor("the map's requests", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    private static List<MapBuild> markers(TencentMap map) {
        List<MapBuild> out = new java.util.ArrayList<>();
        // Each marker on screen carries its MapBuild as its tag.
        map.getScreenMarkers().forEach(m -> out.add((MapBuild) m.getTag()));
        return out;
    }

    private static String markerIds(TencentMap map) {
        return markers(map).stream().map(m -> m.id).sorted().collect(java.util.stream.Collectors.joining(","));
    }

    /** The tapped marker's panel shows, and a tap on the map away from the marker closes it. */
    private static void assertPanelClosesOnATapAway(MapView view, View panel) {
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The southwest corner of the visible region is the bottom-left edge of the view, away
        // from the marker in the middle.
        tap(view, view.getMap().getProjection().getVisibleRegion().latLngBounds.southwest);
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Taps the map view where a place shows. */
    private static void tap(MapView view, LatLng place) {
        // Projects the place into view pixels; down and up at the same point make a tap.
        Point at = view.getMap().getProjection().toScreenLocation(place);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }

    private static void tapItem(PopupWindow popup, int index) {
        ((ViewGroup) popup.getContentView().findViewById(R.id.views_filter_items)).getChildAt(index).performClick();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    private static View firstWithId(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Rows that lack the id or show it hidden are skipped.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null && found.getVisibility() == View.VISIBLE) {
                return found;
            }
        }
        // No visible match fails the test.
        throw new AssertionError("no row");
    }

    /** The text of every TextView under a view. */
    private static String allText(View view) {
        // Each TextView, including subclasses such as EditText, gives its text and a newline; a
        // view that is neither a TextView nor a group adds nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void openFirstRow(Activity main, AbsDataSetListFragment<?> list) {
        // Waits for loaded data and a laid-out row, since performItemClick needs the row's view.
        Ui.waitFor("the rows", () -> list.listView() != null && list.listView().getAdapter().getCount() > 0
                && list.listView().getChildCount() > 0);
        // performItemClick calls the list's item-click listener with position 0 and id 0.
        list.listView().performItemClick(list.listView().getChildAt(0), 0, 0);
    }

    private static void assertRows(String what, AbsDataSetRecyclerFragment<?> list, int rows) {
        // The adapter must hold exactly this many rows; more or fewer keeps the wait going until
        // it times out.
        Ui.waitFor(what, () -> list.recyclerView() != null && list.recyclerView().getAdapter().getItemCount() == rows);
    }

    private static void pickCity(String id, String name) {
        TypeItem city = new TypeItem();
        city.id = id;
        city.codeName = name;
        // The city is set both as the message prefs' name and as the data layer's selected city,
        // with its id and name.
        MsgPrefs.getInstance().setCity(name);
        DataModule.instance().setSelectedCity(city);
    }


}
