/*
 * Edits a take-look plan and saves it. onCreate reads an optional TakeLookInfo from the intent,
 * fills the form and copies its id and buildings into editTakeLookBody. The time, place, agent and
 * project fields open pickers, and onActivityResult writes their results into labels or into the
 * body. check() copies the form text into editTakeLookBody and validates it, and both the save
 * path and the share path call it before using the body. editCustomerTakeLook() posts the body on
 * a background task and, on success, opens TakeLookDetailActivity with the returned id.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.body.SaveTakeLookPlanBody;
import com.galnovex.ebroker.data.info.AgentInfo;
import com.galnovex.ebroker.data.info.OSGBuildingsInfo;
import com.galnovex.ebroker.data.info.TakeLookInfo;
import com.galnovex.ebroker.databinding.ActivityEditTakeLookBinding;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class EditTakeLookActivity extends OsgBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which callers put the serialized TakeLookInfo to edit; it is read
     * once in onCreate.
     */
    static String TakeLookDetailInfoExtra = "takeLookDetailInfo";

    /**
     * One request body is filled in three places: id and buildings in onCreate, buildings again in
     * onActivityResult, and the form text in check(). This same instance is saved and is also
     * handed to the share screen.
     */
    SaveTakeLookPlanBody editTakeLookBody = new SaveTakeLookPlanBody();
    TakeLookInfo takeLookDetailInfo;
    ActivityEditTakeLookBinding binding;
    /**
     * Buildings from the latest project pick; null until a pick returns. Share forwards it as it
     * is.
     */
    ArrayList<OSGBuildingsInfo> check;
    /**
     * Self reference used as the Context for toasts and inside the anonymous task and listener
     * classes.
     */
    EditTakeLookActivity editTakeLookActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused field stays visible above the keyboard instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_take_look);
        editTakeLookActivity = this;
        // Created before the extra is read, so check() and onActivityResult can size, clear and
        // add to it even when no plan was passed in.
        editTakeLookBody.takeLookBuildings = new ArrayList<>();

        // With no extra the form starts blank, and editTakeLookBody.id keeps its default value.
        takeLookDetailInfo = (TakeLookInfo) getIntent().getSerializableExtra(TakeLookDetailInfoExtra);
        if (takeLookDetailInfo != null) {
            // The loaded id is carried in the body so the save refers to this plan.
            editTakeLookBody.id = takeLookDetailInfo.id;
            binding.tvTakeLookTime.setText(DataUtil.getLongToString(takeLookDetailInfo.planTime));
            //公司
            binding.etWellmadestarm.setText(takeLookDetailInfo.company);
            //客户姓名
            binding.etCustomerName.setText(takeLookDetailInfo.clientName);
            //集合地点
            binding.tvAssemblingPlace.setText(takeLookDetailInfo.togetherAddress);
            //集合时间
            binding.tvWaktuBerkumpul.setText(DataUtil.getLongToString2(takeLookDetailInfo.togetherTime));
            //备注
            binding.etRemark.setText(takeLookDetailInfo.remark);
            //手机号
            binding.etPhoneNumber.setText(takeLookDetailInfo.phone);
            //带看人
            binding.tvTakeLookPeople.setText(takeLookDetailInfo.planAgentName);
            // The label joins names with a trailing space, for example "A B ". A later project
            // pick instead writes "A,B,".
            StringBuilder stringBuilder = new StringBuilder();
            // Each loaded building is also copied into the body, so saving without re-picking
            // still sends them.
            for (TakeLookInfo.TakeLookBuilding takeLookBuilding : takeLookDetailInfo.takeLookBuildings) {
                stringBuilder.append(takeLookBuilding.buildingNameCn).append(" ");
                SaveTakeLookPlanBody.TakeLookBuildings takeLookBuildings = new SaveTakeLookPlanBody.TakeLookBuildings();
                takeLookBuildings.buildingId = takeLookBuilding.buildingId;
                takeLookBuildings.buildingNameCn = takeLookBuilding.buildingNameCn;
                takeLookBuildings.dbSource = takeLookBuilding.dbSource;
                editTakeLookBody.takeLookBuildings.add(takeLookBuildings);
            }
            binding.tvTakeLookProject.setText(stringBuilder.toString());
        }

        // All pickers and both buttons route to onClick, which dispatches on the view id.
        binding.tvTakeLookTime.setOnClickListener(this);
        binding.tvWaktuBerkumpul.setOnClickListener(this);
        binding.tvTakeLookPeople.setOnClickListener(this);
        binding.tvTakeLookProject.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
        binding.tvAssemblingPlace.setOnClickListener(this);
        // 设置保存
        final TextView textView = new TextView(this);
        textView.setText("保存");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                editCustomerTakeLook();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ToolbarUtil.showRight(this, "新增带看计划", textView);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Validates in this order: agent, client, buildings, phone, then plan date. The first failure
     * shows a toast and returns false. Company, planTime, remark and address are copied only after
     * every check passes, while togetherTime is parsed before the date check.
     */
    private boolean check() {
        String takeLookPlanTime = binding.tvTakeLookTime.getText().toString();
        //客户 名字
        editTakeLookBody.clientName = binding.etCustomerName.getText().toString();
        //带看人
        editTakeLookBody.planAgentName = binding.tvTakeLookPeople.getText().toString();
        //电话号码
        editTakeLookBody.phone = binding.etPhoneNumber.getText().toString();
        if (Texts.isTrimmedEmpty(editTakeLookBody.planAgentName)) {
            Toast.makeText(editTakeLookActivity, "请选择带看人", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Texts.isTrimmedEmpty(editTakeLookBody.clientName)) {
            Toast.makeText(editTakeLookActivity, "请输入客户", Toast.LENGTH_SHORT).show();
            return false;
        }
        // This is empty when no plan was passed in and no project pick has returned yet.
        if (editTakeLookBody.takeLookBuildings == null || editTakeLookBody.takeLookBuildings.size() == 0) {
            Toast.makeText(editTakeLookActivity, "请选择项目", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Texts.isTrimmedEmpty(editTakeLookBody.phone)) {
            Toast.makeText(editTakeLookActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Gathering time is optional. A blank label leaves togetherTime as it was instead of
        // clearing it.
        String takeLookPlanTime2 = binding.tvWaktuBerkumpul.getText().toString();
        //集合时间
        if (!Texts.isTrimmedEmpty(takeLookPlanTime2)) {
            editTakeLookBody.togetherTime = DataUtil.getLongTime2(takeLookPlanTime2);
        }
        //请选择带看日期
        if (Texts.isTrimmedEmpty(takeLookPlanTime)) {
            Toast.makeText(editTakeLookActivity, "请选择带看日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        editTakeLookBody.company = binding.etWellmadestarm.getText().toString();
        // The label holds either text formatted by getLongToString in onCreate or text written by
        // the day picker; either way it must be parseable by getLongTime.
        editTakeLookBody.planTime = DataUtil.getLongTime(takeLookPlanTime);
        //备注
        editTakeLookBody.remark = binding.etRemark.getText().toString();
        //集合地点
        editTakeLookBody.togetherAddress = binding.tvAssemblingPlace.getText().toString();
        //电话号码
        editTakeLookBody.phone = binding.etPhoneNumber.getText().toString();
        return true;
    }

    /**
     * Returns at once if check() fails. Otherwise the save runs in doTask off the UI thread, and
     * onSuccess gets the response's data string.
     */
    public void editCustomerTakeLook() {
        if (!check()) {
            return;
        }
        new SafeAsyncTask<Void, Void, String>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected String doTask(Void... params) throws Exception {
                // The response's data field is used as the saved plan's id.
                return OSGDataModule.getOsgService().saveTakeLookPlan(editTakeLookBody).data;
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // The editor closes before the detail screen opens. Integer.valueOf needs s to be
                // a decimal integer such as "42"; any other text throws NumberFormatException.
                finish();
                Intent intent = new Intent(editTakeLookActivity.activity, TakeLookDetailActivity.class);
                intent.putExtra(TakeLookDetailActivity.Extra, Integer.valueOf(s));
                startActivity(intent);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()) {
            case R.id.btn_save:
                editCustomerTakeLook();
                break;
            case R.id.btn_share:
                // check() runs first so the body holds the current form text before it is passed
                // on. check may still be null here if no project was picked.
                if (check()) {
                    startActivity(new Intent(this, BuildingList2Activity.class).putExtra(BuildingList2Activity.Extra2, check).putExtra(BuildingList2Activity.Extra, editTakeLookBody));
                }
                break;
            case R.id.tv_take_look_time:
                // 选择带看日期
                DataUtil.selectDay(this, binding.tvTakeLookTime);
                break;
            case R.id.tv_waktu_berkumpul:
                //选择时间
                DataUtil.selectTime(this, binding.tvWaktuBerkumpul);
                break;
            case R.id.tv_assembling_place:
                // 集合地点
                Intent intentaddresssearch = new Intent(this, AddressSearchActivity.class);
                // Each picker uses its own request code so onActivityResult can tell the results
                // apart.
                startActivityForResult(intentaddresssearch, AddressActivity);
                break;
            case R.id.tv_take_look_people:
                //选择带看人
                Intent intent = new Intent(this, AgentListActivity.class);
                startActivityForResult(intent, AgentInfoActivity);
                break;
            case R.id.tv_take_look_project:
                // 选择项目
                Intent takeLookProjectintent = new Intent(this, BuildingListActivity.class);
                startActivityForResult(takeLookProjectintent, BuildingInfoActivity);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Request codes for the three pickers. The values must stay distinct, or a result would land
     * in the wrong case.
     */
    private static final int BuildingInfoActivity = 101;
    private static final int AgentInfoActivity = 103;
    private static final int AddressActivity = 102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without data is ignored. resultCode is not checked, so any result that
        // carries data is used.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case AddressActivity:
                //地点
                String stringExtra = data.getStringExtra(AddressSearchActivity.Extra);
                binding.tvAssemblingPlace.setText(stringExtra);
                break;
            case BuildingInfoActivity:
                //项目
                check = (ArrayList<OSGBuildingsInfo>) data.getExtras().get(BuildingListActivity.Extra);
                // A missing list keeps the earlier buildings and label unchanged.
                if (check == null) {
                    return;
                }
                // Picked buildings replace those in takeLookBuildings, which were loaded in
                // onCreate or picked earlier. The label is replaced with only
                // this pick, for example "A,B,".
                editTakeLookBody.takeLookBuildings.clear();
                String text = "";
                for (OSGBuildingsInfo osgBuildingsInfo : check) {
                    //带看项目
                    SaveTakeLookPlanBody.TakeLookBuildings takeLookBuildings = new SaveTakeLookPlanBody.TakeLookBuildings();
                    takeLookBuildings.dbSource = osgBuildingsInfo.db_source;
                    takeLookBuildings.buildingNameCn = osgBuildingsInfo.building_name_cn;
                    takeLookBuildings.buildingId = osgBuildingsInfo.bud_id;

                    // Each name is followed by a comma, so two picks give "A,B,".
                    text = text + osgBuildingsInfo.building_name_cn + ",";
                    editTakeLookBody.takeLookBuildings.add(takeLookBuildings);
                }
                binding.tvTakeLookProject.setText(text);
                break;
            case AgentInfoActivity:
                //带看人
                AgentInfo agentInfo = (AgentInfo) data.getSerializableExtra(AgentListActivity.Extra);
                binding.tvTakeLookPeople.setText(agentInfo.userName);

                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each of these overrides calls an instrumentation hook and otherwise defers to the normal
        // framework behavior.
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
