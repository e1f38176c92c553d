package com.galnovex.ebroker.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.fragment.GeneralFragment;
import com.galnovex.ebroker.ui.fragment.LandlordInfomationFragment;
import com.galnovex.ebroker.ui.fragment.LandlordInfomationHistoryFragment;
import com.galnovex.ebroker.ui.fragment.OwnedPropertiesFragment;
import com.galnovex.ebroker.ui.fragment.SalesTrackingFragment;

/**
 * Five fixed tabs of the company detail screen: general info, landlord info, landlord history,
 * owned properties and sales tracking. Each fragment reads the company from
 * CompanyLevelInfoActivity.customerId, so none needs arguments. The general tab comes first
 * because it also sets the host's collect box.
 */
public class CompanyLevelViewPageAdapter extends FragmentPagerAdapter {
    private final int PAGE_COUNT = 5;
    private final int GENERAL = 0;
    private final int LANDLORD = 1;
    private final int LANDLORD_HISTORY = 2;
    private final int OWNED_PROPERTIES = 3;
    private final int SALES_TRACKING = 4;
    Context context;

    public CompanyLevelViewPageAdapter(FragmentManager fm, Context context) {
        // Only the shown page is resumed; its neighbours are created but stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case GENERAL:
                return new GeneralFragment();
            case LANDLORD:
                return new LandlordInfomationFragment();
            case LANDLORD_HISTORY:
                return new LandlordInfomationHistoryFragment();
            case OWNED_PROPERTIES:
                return new OwnedPropertiesFragment();
            case SALES_TRACKING:
                return new SalesTrackingFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case GENERAL:
                return context.getString(R.string.adp_tab_general);
            case LANDLORD:
                return context.getString(R.string.adp_tab_landlord_info);
            case LANDLORD_HISTORY:
                return context.getString(R.string.adp_tab_landlord_history);
            case OWNED_PROPERTIES:
                return context.getString(R.string.adp_tab_owned_properties);
            case SALES_TRACKING:
                return context.getString(R.string.sales_tracking);
        }
        return null;
    }
}
