/*
 * Collects a request to find a building: rental type, city, area, rent range and building type,
 * plus optional extra needs, all submitted through ValueServiceLogic. Each selectable row opens a
 * ServiceSelectDialog tagged with a numeric code. setDialogListener reads that code back, writes
 * the picked name into the matching row, colours it and checks its toggle. The submit branch of
 * itemClick reads the displayed row texts, stops at the first empty required one, and otherwise
 * sends them all; a successful response closes the screen. onDestroy cancels the logic object that
 * init creates.
 */
package com.galnovex.ebroker.ui.activity.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_logic.logic.service.ValueServiceLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.module.condition.ServiceLogic;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.ui.dialog.ServiceSelectDialog;

/**
 * 找楼
 */

public class AtyFindBuild extends EBrokerActivity {

    private TextView tv_hire_name;
    private TextView tv_city_name;
    private TextView tv_area_name;
    private TextView tv_rent_name;
    private TextView tv_house_type_name;
    private EditText et_other_need;
    /**
     * These three toggles show which dialog-backed rows (hire type, city, building type) have a
     * picked value.
     */
    private ToggleButton tb_hire;
    private ToggleButton tb_city;
    private ToggleButton tb_house;
    /**
     * Created in initData, used by the submit branch, and cancelled and cleared in onDestroy.
     */
    private ValueServiceLogic valueServiceLogic;

    @Override
    protected int initResId() {
        return R.layout.activity_find_build;
    }

    @Override
    protected void init() {
        showLeftBackButton();
        setTitleRes(R.string.find_build);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips cleanup when the object was never created or was already released.
        if(valueServiceLogic !=null){
            valueServiceLogic.cancelRequest();
            valueServiceLogic = null;
        }
    }

    private void initData(){
        valueServiceLogic = new ValueServiceLogic(REQUEST_TAG);
    }

    private void initView(){
        tv_hire_name = (TextView) findViewById(R.id.tv_hire_name);
        tv_city_name = (TextView) findViewById(R.id.tv_city_name);
        tv_area_name = (TextView) findViewById(R.id.tv_area_name);
        tv_rent_name = (TextView) findViewById(R.id.tv_rent_name);
        tv_house_type_name = (TextView) findViewById(R.id.tv_house_type_name);
        et_other_need = (EditText) findViewById(R.id.et_other_need_build);
        tb_hire = (ToggleButton) findViewById(R.id.tb_hire);
        tb_city = (ToggleButton) findViewById(R.id.tb_city);
        tb_house = (ToggleButton) findViewById(R.id.tb_house);
    }

    @Override
    protected boolean isShowStatus() {
        return true;
    }

    public void itemClick(View v){
        // These are the base value and the per-row step for the dialogs below; each dialog gets
        // offset plus offset1 times its row index, so row 1 (city) gives px515 + px150.
        int offset = getResources().getDimensionPixelOffset(R.dimen.px515);
        int offset1 = getResources().getDimensionPixelOffset(R.dimen.px150);
        int id = v.getId();
        if(id == R.id.rl_hire) {
            ServiceSelectDialog dialog = new ServiceSelectDialog(this, 0, offset+0*offset1);
            dialog.setData(ServiceLogic.getRentTypeItem());
            // setDialogListener reads this code back, so it must be set before that call; codes 1,
            // 2 and 5 route the pick to the hire, city and building-type rows.
            dialog.setItemClickDialog(1);
            setDialogListener(dialog);
            dialog.show();
        }else if(id == R.id.rl_city){
            ServiceSelectDialog dialog = new ServiceSelectDialog(this, 0, offset+1*offset1);
            dialog.setData(ServiceLogic.getCityItems());
            dialog.setItemClickDialog(2);
            setDialogListener(dialog);
            dialog.show();
        }else if(id == R.id.rl_field){

        }else if(id == R.id.rl_rent){

        }else if(id == R.id.rl_house_type){
            // Row index 4 and code 5 keep the pattern code = row + 1 that the hire (0, 1) and city
            // (1, 2) dialogs follow.
            ServiceSelectDialog dialog = new ServiceSelectDialog(this, 0, offset+4*offset1);
            dialog.setData(ServiceLogic.getBuildingTypeItems());
            dialog.setItemClickDialog(5);
            setDialogListener(dialog);
            dialog.show();
        }else if(id == R.id.ll_submit_find_build){
            // Submission reads the texts shown in the rows, not dialog state, so a row counts as
            // filled only after text has been written into it.
            String hireType = tv_hire_name.getText().toString();
            String city = tv_city_name.getText().toString();
            String area = tv_area_name.getText().toString();
            String rent = tv_rent_name.getText().toString();
            String buildingType = tv_house_type_name.getText().toString();
            String otherNeed = et_other_need.getText().toString();

            // Checks run in form order and the first empty field gives the only toast; nothing is
            // sent and no loading indicator appears. Other needs is not checked.
            if (TextUtils.isEmpty(hireType)) {
                ToastMng.toastShow("请选择租售类型");
                return;
            }

            if (TextUtils.isEmpty(city)) {
                ToastMng.toastShow("请选择城市");
                return;
            }

            if (TextUtils.isEmpty(area)) {
                ToastMng.toastShow("面积不能为空");
                return;
            }

            if (TextUtils.isEmpty(rent)) {
                ToastMng.toastShow("租金范围不能为空");
                return;
            }

            if (TextUtils.isEmpty(buildingType)) {
                ToastMng.toastShow("请选择楼宇类型");
                return;
            }

            // Both callbacks hide the loading indicator. Only a response marked successful closes
            // the screen; otherwise the server message is shown and the form stays filled.
            showLoading();
            valueServiceLogic.addFindBuilding(hireType,city,area,rent,buildingType,otherNeed,
                    new ILogicListener() {
                @Override
                public void onSuccess(ResponseData data) {
                    hideLoading();
                    if (data.isSuccess()) {
                        ToastMng.toastShow(R.string.submit_success);
                        finish();
                    } else {
                        ToastMng.toastShow(data.getMsg());
                    }
                }

                @Override
                public void onError(String msg) {
                    hideLoading();
                    ToastMng.toastShow(R.string.request_error);
                }
            });
        }
    }

    private void setDialogListener(final ServiceSelectDialog mDialog){
        // Captured into a final local for the anonymous listener; a code other than 1, 2 or 5
        // makes the listener ignore the pick.
        final int itemClickDialog = mDialog.getItemClickDialog();
        mDialog.setServiceClickListener(new ServiceSelectDialog.ServiceClickListener() {
            @Override
            public void serviceClick(Object obj) {
                // A non-null selection is cast to String, so the dialog's items are expected to be
                // Strings.
                if(obj != null){
                    String name =(String)obj;
                    if(itemClickDialog == 1){
                        tv_hire_name.setText(name);
                        setSelectColor(tv_hire_name);
                        tb_hire.setChecked(true);
                    }else if(itemClickDialog == 2){
                        tv_city_name.setText(name);
                        setSelectColor(tv_city_name);
                        tb_city.setChecked(true);
                    }else if(itemClickDialog == 5){
                        tv_house_type_name.setText(name);
                        setSelectColor(tv_house_type_name);
                        tb_house.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Applies the same colour resource the report screen uses for a picked name.
     */
    private void setSelectColor(TextView textView){
        textView.setTextColor(getResources().getColor(R.color.user_loading_write_select));
    }
}
