package com.galnovex.ebroker.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.app.EBrokerApplication;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.prefs.AppPrefs;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.ui.activity.setting.SelectProjectCityActivity;
import com.galnovex.ebroker.util.LanguageUtil;

/**
 * Start screen after AdActivity2: installs the data module (AdActivity2 does so only for OSG and
 * employee accounts), applies the saved language (the app's default is Chinese, as LanguageUtil's),
 * then opens the working-city picker when no city was picked yet, else restores the picked city
 * that DataModule.setSelectedCity stored and opens the main screen.
 */
public class SplashActivity extends BaseActivity {

    public static Intent actionView(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataModule.installModule(EBrokerApplication.getInstance());
        String language = AppPrefs.getInstance().getLanguage();
        LanguageUtil.setLanguage(TextUtils.isEmpty(language) ? "cn" : language, this);
        String city = MsgPrefs.getInstance().getTypeItem();
        if (TextUtils.isEmpty(city)) {
            // Flags 1: after a city is picked the picker goes on to log in (SelectProjectCityActivity).
            Intent intent = new Intent(this, SelectProjectCityActivity.class);
            intent.setFlags(1);
            startActivity(intent);
        } else {
            DataModule.instance().setSelectedCity(new Gson().fromJson(city, TypeItem.class));
            startActivity(MainActivity2.actionView(this));
        }
        finish();
    }
}
