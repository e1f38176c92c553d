/*
 * Supplies the fragments for a tab pager whose pages follow the titles in result, not fixed
 * positions. getCount is result's size, and getItem maps each title to a fragment by comparing it
 * with localized strings. The two BuildingGrid2Fragment and two BuildingGridFragment instances are
 * created once with the adapter and reused, while the agent page gets a new AgentPersonsFragment
 * on each call. Each request body from the constructor is passed to the matching fragment through
 * setParams.
 */
package com.galnovex.ebroker.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.legacy.app.FragmentStatePagerAdapter;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.PageBuildingBody;
import com.galnovex.ebroker.data.entity.PersonListBody;
import com.galnovex.ebroker.ui.fragment.AgentPersonsFragment;
import com.galnovex.ebroker.ui.fragment.BuildingGrid2Fragment;
import com.galnovex.ebroker.ui.fragment.BuildingGridFragment;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class OfficePagerAdapter extends FragmentStatePagerAdapter {
    private final int PAGE_COUNT = 3;
    private final int AGENT_PROJECT = 0;
    private final int BUSINESS_BUILDING = 1;
    private final int LOOK_FOR_AGENT = 2;
    Context context;
    private final PageBuildingBody proBody;
    private final PageBuildingBody buildingBody;
    private final PersonListBody personBody;
    ArrayList<CustomTabEntity> result;
    /**
     * These are public and created along with the adapter, so callers can reach the same instances
     * the pager shows.
     */
    public BuildingGridFragment fragment1 = new BuildingGridFragment();
    public BuildingGridFragment fragment2 = new BuildingGridFragment();
    public BuildingGrid2Fragment buildingGrid2Fragment2 = new BuildingGrid2Fragment("INDUSTRIAL");
    public BuildingGrid2Fragment buildingGrid2Fragment = new BuildingGrid2Fragment("OFFICE");

    public OfficePagerAdapter(FragmentManager fm, PageBuildingBody proBody, PageBuildingBody buildingBody, PersonListBody personBody, ArrayList<CustomTabEntity> result, Context context) {
        super(fm);
        this.proBody = proBody;
        this.buildingBody = buildingBody;
        this.personBody = personBody;
        this.result = result;
        this.context = context;
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of result yields a null fragment.
        if (position >= result.size()) {
            return null;
        }
        // Each title is matched against the string resource it was built from, in the current
        // language. A title matching none of them yields a null fragment.
        String title = result.get(position).getTabTitle().toString();

        if (title.equals(context.getString(R.string.industrial))) {
            return buildingGrid2Fragment2;
        } else if (title.equals(context.getString(R.string.normal_building_title))) {
            return buildingGrid2Fragment;
        } else  if (title.equals(context.getString(R.string.looking_for_agent))) {
            // FragmentStatePagerAdapter calls getItem whenever this page must be created, and each
            // call gets a fresh fragment with personBody.
            return new AgentPersonsFragment().setParams(personBody);
        } else if (title.equals(context.getString(R.string.main_broker_project))) {
            // setParams returns the fragment that the pager receives, so the same instance gets
            // proBody again each time this page is created.
            return fragment1.setParams(proBody);
        } else if (title.equals(context.getString(R.string.main_commercial_building))) {
            return fragment2.setParams(buildingBody);
        }

        return null;
    }
}
