/*
 * Service hub screen that routes each tapped tile to its target. The building-search and report
 * tiles open their own activities, while the project-management and property-service tiles open
 * web pages through IntentUtil with a fixed title.
 */
package com.galnovex.ebroker.ui.activity.service;

import android.content.Intent;
import android.view.View;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.util.IntentUtil;

/**
 * 服务界面
 *
 */
public class AtyService extends EBrokerActivity {
    @Override
    protected int initResId() {
        return R.layout.activity_service;
    }

    @Override
    protected void init() {
        showLeftBackButton();
        setTitleRes(R.string.service);
    }

    @Override
    protected boolean isShowStatus() {
        return true;
    }

    public void itemClick(View v){
        int id = v.getId();
        if(id == R.id.iv_find_build){
            Intent intentFind = new  Intent(this,AtyFindBuild.class);
            startActivity(intentFind);
        }else if(id == R.id.iv_do_report){
            Intent intentReport = new  Intent(this,AtyDoReport.class);
            startActivity(intentReport);
        }else if(id == R.id.iv_fishing){
            // These two tiles show web pages instead of local screens; each passes a title string
            // and a page address to IntentUtil.
            IntentUtil.goToWebViewActivity(this,"项目管理","http://services.example/Public/html/services/renovation.html");
        }else if(id == R.id.iv_tenement){
            IntentUtil.goToWebViewActivity(this,"物业服务","http://services.example/Public/html/services/manager.html");
        }
    }
}
