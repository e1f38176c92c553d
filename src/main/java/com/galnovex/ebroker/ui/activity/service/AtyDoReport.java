/*
 * Collects a request for a custom report. The user picks a report name from a selection dialog,
 * fills in company, job, name and phone plus optional other needs, and submits them through
 * ValueServiceLogic. init binds the views first and then creates the logic object that itemClick
 * later uses to submit; onDestroy cancels it. itemClick routes clicks by view id: it opens the
 * picker, starts a phone call, or validates and sends the form. A successful server response
 * closes the screen, while a rejected one leaves it open and shows the server message.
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
import com.galnovex.ebroker.util.IntentUtil;

/**
 * 做报告
 *
 */

public class AtyDoReport extends EBrokerActivity {

    private TextView tv_report_name;
    private EditText et_other_need;
    private EditText et_company_name;
    private EditText et_job;
    private EditText et_user_name;
    private EditText et_phone;
    /**
     * Checked once a report name has been picked, marking that the selection row is filled.
     */
    private ToggleButton tb_report_select;

    /**
     * Created in initData and released in onDestroy; the submit branch relies on it being
     * non-null.
     */
    private ValueServiceLogic valueServiceLogic;
    @Override
    protected int initResId() {
        return R.layout.activity_do_report;
    }

    @Override
    protected void init() {
        showLeftBackButton();
        setTitleRes(R.string.do_report);
        // Views must be bound before anything reads them; the logic object is created afterwards
        // because it is only needed once the user submits.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips cleanup when the object was never created or was already released;
        // clearing the reference after cancelRequest stops later code from reusing it.
        if(valueServiceLogic !=null){
            valueServiceLogic.cancelRequest();
            valueServiceLogic = null;
        }
    }

    private void initData(){
        valueServiceLogic = new ValueServiceLogic(REQUEST_TAG);
    }

    private void initView(){
        tv_report_name = (TextView) findViewById(R.id.tv_report_name);
        et_other_need = (EditText) findViewById(R.id.et_other_need_report);
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_job = (EditText) findViewById(R.id.et_job);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tb_report_select = (ToggleButton) findViewById(R.id.tb_do_report_select);
    }

    /**
     * Shared by every report-name dialog this screen opens; it copies the picked item into the
     * name row, switches the row to the selected text colour and checks the toggle.
     */
    private ServiceSelectDialog.ServiceClickListener listener =new ServiceSelectDialog.ServiceClickListener() {
        @Override
        public void serviceClick(Object obj) {
            // instanceof is already false for null, so a null or non-String pick leaves the row
            // untouched.
            if (obj != null && obj instanceof String) {
                tv_report_name.setText((String)obj);
                tv_report_name.setTextColor(getResources().getColor(R.color.user_loading_write_select));
                tb_report_select.setChecked(true);
            }
        }
    };

    @Override
    protected boolean isShowStatus() {
        return true;
    }

    public void itemClick(View v){
        int id = v.getId();
        if(id == R.id.rl_report_name_selected){
                // A new dialog is built on every click and filled with the report-name items from
                // ServiceLogic; its third argument is the px320 dimension.
                ServiceSelectDialog dialog = new ServiceSelectDialog(this, 0, getResources().getDimensionPixelOffset(R.dimen.px320));
                dialog.setData(ServiceLogic.getReportNameItems());
                dialog.setServiceClickListener(listener);
                dialog.show();
        }else if(id == R.id.ll_contact){
            //拨打电话
            IntentUtil.goToPhoneActivity(this,"02155550100");
        }else if(id == R.id.ll_submit_doreport){
            //提交信息
            String reportName = tv_report_name.getText().toString();
            String companyName = et_company_name.getText().toString();
            String companyJob = et_job.getText().toString();
            String userName = et_user_name.getText().toString();
            String userPhone = et_phone.getText().toString();
            String otherNeed = et_other_need.getText().toString();
            // Fields are checked in form order, and only the first empty one is reported; the
            // method returns before any loading indicator appears. Other needs is optional and may
            // be sent empty.
            if (TextUtils.isEmpty(reportName)) {
                ToastMng.toastShow("请选择报告名称");
                return;
            }

            if (TextUtils.isEmpty(companyName)) {
                ToastMng.toastShow("公司名称不能为空");
                return;
            }

            if (TextUtils.isEmpty(companyJob)) {
                ToastMng.toastShow("职位不能为空");
                return;
            }

            if (TextUtils.isEmpty(userName)) {
                ToastMng.toastShow("名称不能为空");
                return;
            }

            if (TextUtils.isEmpty(userPhone)) {
                ToastMng.toastShow("联系方式不能为空");
                return;
            }

            // Both callbacks hide the loading indicator, so every outcome of the request clears
            // it.
            showLoading();
            valueServiceLogic.addCustomReport(reportName, companyName, companyJob, userName, userPhone, otherNeed,
                    new ILogicListener() {
                        @Override
                        public void onSuccess(ResponseData data) {
                            hideLoading();
                            // Only a response marked successful closes the screen; otherwise the
                            // server's own message is shown and the entered data stays for another
                            // try.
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
}
