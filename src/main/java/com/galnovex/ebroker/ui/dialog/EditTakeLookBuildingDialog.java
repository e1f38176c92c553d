/*
 * Lets the user edit one stop on a viewing plan. It shows the building's name and address and
 * pre-fills the remark, plus a look time and a leave time taken from planTime. Tapping either time
 * field opens a picker through DataUtil that writes into that field. Save copies the remark, the
 * joined time range and the building id into buildingBody and posts it on a background task
 * through OSGDataModule. On success it dismisses and asks the owning TakeLookDetailActivity to
 * reload its plan.
 */
package com.galnovex.ebroker.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.body.SaveTakeLookBuildingBody;
import com.galnovex.ebroker.data.info.TakeLookInfo;
import com.galnovex.ebroker.databinding.DialogEditTakeLookBuildingBinding;
import com.galnovex.ebroker.ui.activity.osg.TakeLookDetailActivity;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EditTakeLookBuildingDialog extends Dialog implements View.OnClickListener {

    DialogEditTakeLookBuildingBinding buildingBinding;
    private TakeLookDetailActivity activity;
    TakeLookInfo.TakeLookBuilding takeLookProjectVO;
    /**
     * Reused request body; each save overwrites all three of its fields before sending.
     */
    SaveTakeLookBuildingBody buildingBody = new SaveTakeLookBuildingBody();

    /**
     * The activity serves both as the dialog's context and as the screen refreshed after a
     * successful save.
     */
    public EditTakeLookBuildingDialog(TakeLookDetailActivity context, TakeLookInfo.TakeLookBuilding takeLookProjectVO) {
        super(context, R.style.Theme_AppCompat_Dialog);
        this.activity = context;
        this.takeLookProjectVO = takeLookProjectVO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and attached by setContentView below, so the bound views
        // exist only after onCreate has run.
        buildingBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_edit_take_look_building, null, false);
        setContentView(buildingBinding.getRoot());
        buildingBinding.btnSave.setOnClickListener(this);
        buildingBinding.btnCancel.setOnClickListener(this);
        buildingBinding.tvBuildingName.setText(takeLookProjectVO.buildingNameCn);
        buildingBinding.tvAddress.setText(takeLookProjectVO.detailAddress);
        buildingBinding.etRemark.setText(takeLookProjectVO.remark);
        buildingBinding.tvLookTime.setOnClickListener(this);
        buildingBinding.tvLeaveTime.setOnClickListener(this);
        // planTime is split in the shape saveTakeLookBuilding writes it. For "09:30 - 10:15",
        // characters 0 to 4 give "09:30", and everything from index 8, past the " - " separator,
        // gives "10:15". A blank planTime leaves both fields with their layout text.
        if (!Texts.isTrimmedEmpty(takeLookProjectVO.planTime)) {
            buildingBinding.tvLookTime.setText(takeLookProjectVO.planTime.substring(0, 5));
            buildingBinding.tvLeaveTime.setText(takeLookProjectVO.planTime.substring(8));
        }

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getWindow().setAttributes(params);

        Window dialogWindow = this.getWindow();
        // A transparent window background means only the inflated layout is drawn, not the theme's
        // window background.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The dialog is 90 percent of the screen width, truncated to whole pixels; a 1080-pixel
        // screen gives 972.
        lp.width = (int) (activity.getResources().
                getDisplayMetrics()
                .widthPixels * 0.9);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()) {
            case R.id.btn_save:
                saveTakeLookBuilding();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.tv_lookTime:
                DataUtil.selectTime(activity, buildingBinding.tvLookTime);
                break;
            case R.id.tv_leaveTime:
                DataUtil.selectTime(activity, buildingBinding.tvLeaveTime);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void saveTakeLookBuilding() {
        buildingBody.remark = buildingBinding.etRemark.getText().toString();
        // Joins the two shown times with " - ", the separator onCreate splits on, so a saved value
        // loads back into the same two fields.
        buildingBody.planTime = buildingBinding.tvLookTime.getText().toString() + " - " + buildingBinding.tvLeaveTime.getText().toString();
        buildingBody.id = takeLookProjectVO.id;
        new SafeAsyncTask<Void, Void, String>() {
            @Override
            protected void onStart() {
                super.onStart();

            }

            @Override
            protected String doTask(Void... params) throws Exception {
                // Runs off the main thread; onSuccess below does not look at the returned string.
                return OSGDataModule.getInstance().saveTakeLookBuilding(EditTakeLookBuildingDialog.this.buildingBody);
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                EditTakeLookBuildingDialog.this.dismiss();
                EditTakeLookBuildingDialog.this.activity.getTakeLookPlan();
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);

            }
        }.executeOnDefaultThreadPool();
    }

}
