/*
 * Lists the buildings handed in by the caller, and tapping one opens the device's messaging app
 * with a prepared text to that building's phone number announcing a planned viewing. The viewing
 * plan and the building list both arrive as serializable intent extras, and the message is
 * assembled from the plan's agent name, planned time, masked client name and masked client phone.
 * Nothing is returned to the caller; the screen only launches the SMS composer.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.data.body.SaveTakeLookPlanBody;
import com.galnovex.ebroker.data.info.BusinessContactsInfo;
import com.galnovex.ebroker.data.info.OSGBuildingsInfo;
import com.galnovex.ebroker.ptlrecyclerview.Divider.BaseItemDecoration;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.galnovex.ebroker.ui.adapter.BuildingListAdapter;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class BuildingList2Activity extends OsgBaseActivity {
    RecyclerView recyclerView;
    /**
     * Intent extra keys the caller must use: Extra carries the SaveTakeLookPlanBody, Extra2 the
     * ArrayList of OSGBuildingsInfo to list.
     */
    public static String Extra = "SaveTakeLookPlanBody";
    public static String Extra2 = "OSGBuildingsInfo";
    SaveTakeLookPlanBody takeLookPlanBody;
    ArrayList<OSGBuildingsInfo> takeLookBuildings = new ArrayList<>();
    BuildingListAdapter buildingListAdapter;

    ArrayList<BusinessContactsInfo> businessContactsInfos = new ArrayList<>();
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_list2);
        takeLookPlanBody = (SaveTakeLookPlanBody) getIntent().getSerializableExtra(Extra);
        // The passed list replaces the empty list the field was created with; the same list object
        // is then handed to both adapters below.
        takeLookBuildings = (ArrayList<OSGBuildingsInfo>) getIntent().getSerializableExtra(Extra2);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Gathers every building's businessContacts into one flat list, in the order of the
        // buildings.
        for (OSGBuildingsInfo osgBuildingsInfo : takeLookBuildings) {
            businessContactsInfos.addAll(osgBuildingsInfo.businessContacts);
        }

        buildingListAdapter = new BuildingListAdapter(this, takeLookBuildings);
        // Each row uses the platform's single-text-line layout and shows only the building's
        // building_name_cn.
        recyclerView.setAdapter(new SimpleAdapter<OSGBuildingsInfo>(this, takeLookBuildings, android.R.layout.simple_expandable_list_item_1) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final OSGBuildingsInfo data) {
                TextView textView = (TextView) holder.getView(android.R.id.text1);
                textView.setText(data.building_name_cn);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        String clientname = "";
                        // Only the first character of the client name is kept, followed by two
                        // asterisks; e.g. "ABC" becomes "A**". A null-or-blank name, as judged by
                        // Texts.isTrimmedEmpty, leaves the field empty.
                        if (!Texts.isTrimmedEmpty(takeLookPlanBody.clientName))
                            clientname = takeLookPlanBody.clientName.substring(0, 1) + "**";
                        String phonenum = "";
                        // The phone keeps its first three and last four characters with four
                        // asterisks between; e.g. "12345678901" becomes "123****8901".
                        if (!Texts.isTrimmedEmpty(takeLookPlanBody.phone))
                            phonenum = takeLookPlanBody.phone.substring(0, 3) + "****" + takeLookPlanBody.phone.substring(takeLookPlanBody.phone.length() - 4);
                        // The planned time is the plan's long planTime turned into text by
                        // DataUtil.getLongToString; the other parts are the building name, the
                        // planning agent's name and the masked client details.
                        String substance = data.building_name_cn + "的业主 您好，我是戴德梁行代理人"
                                + takeLookPlanBody.planAgentName + "，我将于"
                                + DataUtil.getLongToString(takeLookPlanBody.planTime)
                                + ",带客户" + clientname + ",联系方式：" + phonenum
                                + ",过去实地查看项目情况！";
                        // The message goes to the tapped building's own phone field, not to the
                        // client's number.
                        sendSmsWithBody(activity, data.phone, substance);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
        recyclerView.addItemDecoration(new BaseItemDecoration(this, R.color.light_blue, 1, 0));
        ToolbarUtil.show(this, "分享给业主");
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * ACTION_SENDTO with an smsto: URI is only handled by messaging apps; the text is pre-filled
     * through the sms_body extra and is sent only if the user sends it from that app.
     */
    private void sendSmsWithBody(Context context, String number, String body) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:" + number));
        sendIntent.putExtra("sms_body", body);
        context.startActivity(sendIntent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events are reported to the gesture instrumentation first, then dispatched as
        // usual.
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
        // The lifecycle overrides from here on only wrap the superclass call with instrumentation
        // markers and add nothing else.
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
