/*
 * Shows a full-screen page whose content comes entirely from its layout; init does no setup. The
 * only click handled is the back image, which finishes the activity.
 */
package com.galnovex.ebroker.ui.activity.service;

import android.view.View;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;

public class AtyFishing extends EBrokerActivity {
    @Override
    protected int initResId() {
        return R.layout.activity_fishing;
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean isShowStatus() {
        return false;
    }
    public void itemClick(View v){
        int id = v.getId();
        if(id == R.id.iv_fishing_goback){
            finish();
        }
    }
}
