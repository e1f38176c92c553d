/*
 * Property-management page shown from its layout alone. init sets nothing up, and itemClick only
 * handles the back image, which finishes the activity.
 */
package com.galnovex.ebroker.ui.activity.service;

import android.view.View;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;

/**
 * 物业管理
 */

public class AtyTenment extends EBrokerActivity {
    @Override
    protected int initResId() {
        return R.layout.activity_tenement;
    }

    @Override
    protected void init() {

    }

    public void itemClick(View v){
        int id = v.getId();
        if(id == R.id.iv_tenement_goback){
            finish();
        }
    }

    @Override
    protected boolean isShowStatus() {
        return false;
    }


}
