/*
 * City picker that loads a JSON list of cities from LoginPrefs, shows their names in a ListView
 * and returns the tapped city. Intent flags equal to 1 select a mode where the list comes from one
 * of several pref keys chosen by the intent type, and an "All" entry is prepended. The tap is
 * stored both in a static field of OSGActivity and in the result intent. The NBS calls bracket
 * each lifecycle and input method for instrumentation.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.info.OsgCityInfo;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.databinding.ActivityOsgSelectCityBinding;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.util.Texts;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class OsgSelectCityActivity extends BaseActivity {
    /**
     * Backing list for the adapter; list positions and click positions index it directly,
     * including the prepended entry in flag-1 mode.
     */
    ArrayList<OsgCityInfo> osgCityInfos;
    ActivityOsgSelectCityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_osg_select_city);
        // The intent type is used here as a key selector, not as a MIME type.
        String  type = getIntent().getType();
        // Exact comparison on the whole flags int: only a value of exactly 1 enables the
        // multi-source mode, and any other value uses the single KEY_OSG_City_List source.
        if (getIntent().getFlags() == 1) {
            // A null, empty or whitespace-only type falls back to the general city list.
            if(Texts.isTrimmedEmpty(type)){
                osgCityInfos = new Gson().fromJson(LoginPrefs.getInstance().getString("KEY_OSG_City_List"), new TypeToken<List<OsgCityInfo>>() {}.getType());
            }
            else{
                        if(type.equals("成交数据")){
                            osgCityInfos = new Gson().fromJson(LoginPrefs.getInstance().getString("orderDataCitys"), new TypeToken<List<OsgCityInfo>>(){}.getType());
                        }
                        else if(type.equals("团队成交")){
                            osgCityInfos = new Gson().fromJson(LoginPrefs.getInstance().getString("teamCitys"), new TypeToken<List<OsgCityInfo>>(){}.getType());
                        }
                        else{
                            // Any other non-blank type reads orderReportCitys.
                            osgCityInfos = new Gson().fromJson(LoginPrefs.getInstance().getString("orderReportCitys"), new TypeToken<List<OsgCityInfo>>(){}.getType());
                        }
            }
            // If Gson yields null, for example when nothing is stored, an empty list is used so
            // the "All" entry can still be inserted and the adapter has a list.
            if(osgCityInfos==null){
                osgCityInfos = new ArrayList<>();
            }
            // "All" entry with an empty id goes first
            OsgCityInfo osgCityInfo = new OsgCityInfo();
            osgCityInfo.codeName = "全部";
            osgCityInfo.codeId="";
            // Inserted at index 0, so in this mode position 0 is always "全部" with an empty codeId
            // and every stored city shifts down by one.
            osgCityInfos.add(0,osgCityInfo);
        }
        else{
            osgCityInfos = new Gson().fromJson(LoginPrefs.getInstance().getString("KEY_OSG_City_List"), new TypeToken<List<OsgCityInfo>>() {
            }.getType());
            if(osgCityInfos==null){
                osgCityInfos = new ArrayList<>();
            }
        }

        String[] finalCities = new String[osgCityInfos.size()];
        int i = 0;
        for (OsgCityInfo info : osgCityInfos) {
            finalCities[i] = info.codeName;
            i++;
        }

        binding.lvCity.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return osgCityInfos.size();
            }

            @Override
            public Object getItem(int position) {
                return osgCityInfos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // A new row is inflated on each call, using the platform's single-TextView layout.
                convertView = LayoutInflater.from(OsgSelectCityActivity.this).inflate(android.R.layout.simple_list_item_1, parent, false);
                TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
                tv.setText(osgCityInfos.get(position).codeName);
                tv.setTextSize(getResources().getDimension(R.dimen.x10));
                tv.setTextColor(getResources().getColor(R.color.black));
                return convertView;
            }
        });
        // The click position maps straight into osgCityInfos. For example, in flag-1 mode with two
        // stored cities, position 0 returns the "All" entry and position 2 the second stored city.
        binding.lvCity.setOnItemClickListener((parent, view, position, id) ->{
            // The flags are checked again so the selection goes to the static field that matches
            // the mode used to build the list.
            if (getIntent().getFlags() == 1) {
                OSGActivity.dealCityInfo = osgCityInfos.get(position);}
                else{
                OSGActivity.cityInfo = osgCityInfos.get(position);
            }
            Intent intent = new Intent();
            intent.putExtra("city", osgCityInfos.get(position));
            // Result code 100 with the chosen city under "city". The caller must check for 100
            // rather than RESULT_OK.
            setResult(100, intent);
            finish();
        } );
        // Cancel finishes without setResult, so the caller receives RESULT_CANCELED and the static
        // fields stay unchanged.
        binding.tvCancel.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            finish();
            NBSActionInstrumentation.onClickEventExit();
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * This override and the ones below only wrap the superclass call with NBS instrumentation
     * hooks, keeping the default behaviour.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
