/*
 * Sets up the bottom tabs and the office panel of the main screen. onCreate first fills the public
 * static labels, then picks the map fragment by the working city, reuses fragments the
 * FragmentManager kept across recreation through restore, and checks the home tab, which routes
 * through show. The office tab has no fragment: selecting it only makes officeView, a ViewPager
 * with its own tab strip built in initOffice, visible, and hides the current fragment. Edited
 * filter bodies come back through onActivityResult and leave as UI events.
 */
package com.galnovex.ebroker.ui.activity.home;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.PageBuildingBody;
import com.galnovex.ebroker.data.entity.PersonListBody;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.event.PersonConditionEvent;
import com.galnovex.ebroker.data.event.ProjectConditionEvent;
import com.galnovex.ebroker.ui.adapter.OfficePagerAdapter;
import com.galnovex.ebroker.ui.fragment.HomeFragment;
import com.galnovex.ebroker.ui.fragment.Map1Fragment;
import com.galnovex.ebroker.ui.fragment.Map4Fragment;
import com.galnovex.ebroker.ui.fragment.MineFragment;

import java.util.ArrayList;

/**
 * The main screen: bottom tabs for home (reports and news), the building lists of
 * OfficePagerAdapter, the map (Hong Kong or mainland) and "mine". It also holds the labels that
 * the price, sale-type and project-type code shows, in the current language.
 */
public class MainActivity2 extends BaseActivity {

    /**
     * Filled in onCreate from string resources, so they hold the language current when this screen
     * was last created and are null before its first onCreate.
     */
    public static String allPrice;
    public static String brokerProject;
    public static String commercialBuilding;
    public static String rent;
    public static String sell;

    private Fragment homeFragment;
    private Fragment mapFragment;
    private Fragment mineFragment;
    /**
     * The fragment on screen now, or null while the office tab is selected; show hides it before
     * showing the next one.
     */
    private Fragment current;
    private View officeView;

    /**
     * These tags let restore find the fragments the FragmentManager re-adds after the activity is
     * recreated.
     */
    private static final String TAG_HOME = "main_home";
    private static final String TAG_MAP = "main_map";
    private static final String TAG_MINE = "main_mine";

    public static Intent actionView(Context context) {
        Intent intent = new Intent(context, MainActivity2.class);
        // NEW_TASK with CLEAR_TASK finishes every other activity in the task, so this screen
        // becomes its only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initOffice runs, since it uses brokerProject and commercialBuilding as tab
        // titles.
        allPrice = getString(R.string.no_price);
        brokerProject = getString(R.string.main_broker_project);
        commercialBuilding = getString(R.string.main_commercial_building);
        rent = getString(R.string.rent);
        sell = getString(R.string.sell);
        setContentView(R.layout.activity_main2);

        // Hong Kong as the working city shows the HK map and building lists.
        boolean hk = "810000".equals(DataModule.locationSource.getCityId());
        homeFragment = restore(TAG_HOME, new HomeFragment());
        mapFragment = restore(TAG_MAP, hk ? new Map4Fragment() : new Map1Fragment());
        mineFragment = restore(TAG_MINE, new MineFragment());
        officeView = findViewById(R.id.main_office);
        initOffice(hk);

        RadioGroup tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The office panel is a plain view, not a fragment, so it is toggled here apart
                // from show.
                officeView.setVisibility(checkedId == R.id.tab_office ? View.VISIBLE : View.GONE);
                if (checkedId == R.id.tab_home) {
                    show(homeFragment);
                } else if (checkedId == R.id.tab_map) {
                    show(mapFragment);
                } else if (checkedId == R.id.tab_mine) {
                    show(mineFragment);
                } else {
                    // Any other id, the office tab included, hides the current fragment and shows
                    // none.
                    show(null);
                }
            }
        });
        // Runs the listener above, which shows the home fragment, provided home was not already
        // checked.
        tabs.check(R.id.tab_home);
    }

    private void initOffice(boolean hk) {
        PageBuildingBody proBody = new PageBuildingBody();
        // Only projectType is set, so every other filter field keeps PageBuildingBody's defaults.
        proBody.projectType = ProjectType.AGENT_PROJECT;
        PageBuildingBody buildingBody = new PageBuildingBody();
        buildingBody.projectType = ProjectType.BUSINESS_BUILDING;
        ArrayList<CustomTabEntity> titles = new ArrayList<>();
        // In Hong Kong only the first two titles change; the bodies keep the same project types.
        if (hk) {
            titles.add(new TabEntity(getString(R.string.normal_building_title)));
            titles.add(new TabEntity(getString(R.string.industrial)));
        } else {
            titles.add(new TabEntity(brokerProject));
            titles.add(new TabEntity(commercialBuilding));
        }
        titles.add(new TabEntity(getString(R.string.looking_for_agent)));

        final CommonTabLayout tabLayout = findViewById(R.id.office_tabs);
        final ViewPager pager = findViewById(R.id.office_pager);
        pager.setAdapter(new OfficePagerAdapter(getFragmentManager(), proBody, buildingBody,
                new PersonListBody(), titles, this));
        tabLayout.setTabData(titles);
        // The tab strip and pager are kept in step both ways: a tab selection moves the pager, and
        // a page swipe moves the tab.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }

    /**
     * The filter editors of the office lists (AgentProjectsActivity, SelectPersonActivity) return
     * the edited body under "args"; it goes to the lists as the event they reload on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data leaves args null, so neither instanceof matches and
        // nothing is posted.
        Object args = resultCode == RESULT_OK && data != null ? data.getSerializableExtra("args") : null;
        if (args instanceof PageBuildingBody) {
            DataModule.instance().postToUi(new ProjectConditionEvent((PageBuildingBody) args));
        } else if (args instanceof PersonListBody) {
            DataModule.instance().postToUi(new PersonConditionEvent((PersonListBody) args));
        }
    }

    private void show(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment != null) {
            // A fragment is added on its first showing and only shown or hidden afterwards, so
            // each keeps its state while another tab is active.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                // The tag is chosen by identity; any fragment other than home and map falls to
                // TAG_MINE.
                transaction.add(R.id.main_content, fragment, fragment == homeFragment ? TAG_HOME
                        : fragment == mapFragment ? TAG_MAP : TAG_MINE);
            }
        }
        // commitNow applies the change at once, so current matches what is on screen before the
        // next tab change.
        transaction.commitNow();
        current = fragment;
    }

    /**
     * Returns the fragment kept under tag, or created when none was kept. A kept fragment of
     * another class, such as the other city's map after the working city changed, is removed and
     * created takes its place.
     */
    private Fragment restore(String tag, Fragment created) {
        Fragment restored = getFragmentManager().findFragmentByTag(tag);
        if (restored == null) {
            return created;
        }
        if (restored.getClass() != created.getClass()) {
            getFragmentManager().beginTransaction().remove(restored).commitNow();
            return created;
        }
        // A restored fragment is hidden here because current starts null, so show would not hide
        // it when another tab is chosen.
        getFragmentManager().beginTransaction().hide(restored).commitNow();
        return restored;
    }

    /**
     * A tab entry that carries only a title; both icon ids are zero.
     */
    static class TabEntity implements CustomTabEntity {
        private final String title;

        TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
