/*
 * Collects a building-search request and submits it through DataModule.findBuilding. The request
 * holds a rent or sale type chosen from a popup, plus name, contact, area, description and budget.
 * onCreate seeds saleItems with two local entries built from string resources, so the type popup
 * normally shows those. The code-master query in querySaleData runs only when that list is empty,
 * and on success it opens the popup. Picking a popup item stores its codeValue in saleId, which
 * checkInput requires and commit sends as the type. The lifecycle and input overrides only add
 * instrumentation calls.
 */
package com.galnovex.ebroker.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.FindBuildingBody;
import com.galnovex.ebroker.data.entity.FindBuildingResponse;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.view.SelectProjectTypePopup;
import com.galnovex.ebroker.ui.view.SelectTypeItemPopup;
import com.galnovex.ebroker.util.InputChecker;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class WeituozhaofangActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_SELECT_CITY = 100;

    private Toolbar appBar;
    private TextView typetext;

    EditText usernametext;
    EditText contacttext;

    EditText areatext;
    EditText descContenttext;
    EditText inner_budget;
    Button submitBtn;
    /**
     * Holds the codeValue of the chosen rent or sale item. It stays null until the user picks one,
     * and until then checkInput rejects the form.
     */
    private String saleId;

    private SelectTypeItemPopup typeSelectPop;
    private ViewGroup rootLayout;
    /**
     * Starts empty, gets its two local entries in onCreate, and may be replaced wholesale by
     * querySaleData.
     */
    private List<TypeItem> saleItems  = new ArrayList<TypeItem>();

    private SelectProjectTypePopup projectTypePopup;
    private final ProjectType[] projectTypes = {ProjectType.AGENT_PROJECT, ProjectType.BUSINESS_BUILDING};

    public static Intent actionView(Context context) {
        return new Intent(context, WeituozhaofangActivity.class);
    }

    private ProjectType projectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weituozhaofang);
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        // Each local entry uses one string resource for id, codeName and codeValue alike, so
        // picking it makes saleId that same text.
        TypeItem zuwu = new TypeItem();
        zuwu.id = getString(R.string.rent_office);
        zuwu.codeName = getString(R.string.rent_office);
        zuwu.codeValue = zuwu.codeName ;
        saleItems.add(zuwu);
        TypeItem shouwu = new TypeItem();
        shouwu.id =  getString(R.string.sale_office);
        shouwu.codeName =  getString(R.string.sale_office);
        shouwu.codeValue =shouwu.codeName ;
        saleItems.add(shouwu);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        appBar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        rootLayout = (ViewGroup) ViewFinder.findView(this, R.id.layout_root);
        usernametext = (EditText) ViewFinder.findView(this, R.id.inner_username);
        contacttext = (EditText) ViewFinder.findView(this, R.id.inner_contact);
        typetext = (TextView) ViewFinder.findView(this, R.id.inner_type);
        areatext = (EditText) ViewFinder.findView(this, R.id.inner_area);
        descContenttext = (EditText) ViewFinder.findView(this, R.id.inner_descContent);
        submitBtn = (Button) findViewById(R.id.btn_submit);
        inner_budget= (EditText) ViewFinder.findView(this, R.id.inner_budget);
        // When isHK() is false, the budget and requirement fields get fixed hint texts; otherwise
        // the layout's own hints stay.
        if (!DataModule.instance().isHK()){
            inner_budget.setHint("如4.0-5.0 元/平方米/天");
            descContenttext.setHint("您的需求：如上海白玉兰广场，1000平方米");
        }

        // typetext acts as a button that opens the type popup; the submit button validates and
        // then sends.
        typetext.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()) {
            case R.id.inner_type:
                showSaleTypesPop();
                break;
            case R.id.btn_submit:
                if (checkInput()) {
                    commit();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Fetches SALE_TYPE codes with displayRange 1 on a pool thread behind a progress dialog.
     */
    private void querySaleData() {
        new ProgressDialogTask<Void, Void, List<TypeItem>>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.loading_list));
            }

            @Override
            protected List<TypeItem> doTask(Void... params) throws Exception {
                TypeBody body = new TypeBody();
                body.displayRange = 1;
                body.type = CodeMaster.SALE_TYPE;
                return DataModule.instance().queryCodeMaster(body);
            }

            @Override
            protected void onSuccess(List<TypeItem> types) {
                super.onSuccess(types);
                // The list is replaced before the popup is shown. Since the popup is only built
                // while the list is non-empty, it has not been created yet on this path and is
                // built from the fetched list. An empty result sends showSaleTypesPop back into
                // querySaleData, which starts another load.
                saleItems = types;
                showSaleTypesPop();
            }

            @Override
            protected void onException(Exception exception) {
                super.onException(exception);
                Toaster.show(WeituozhaofangActivity.this, exception, "加载列表失败");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Shows the popup when there are items, otherwise loads them first and lets querySaleData's
     * onSuccess come back here.
     */
    private void showSaleTypesPop() {
        if (saleItems != null && !saleItems.isEmpty()) {
            // The popup is built once and reused. Later assigning a new list to saleItems does not
            // rebuild it.
            if (typeSelectPop == null) {
                typeSelectPop = new SelectTypeItemPopup(this,"请选择租债类型" ,saleItems );
                typeSelectPop.setOnItemClickCallback(new SelectTypeItemPopup.OnItemClickCallback() {
                    @Override
                    public void onItemClick(TypeItem item) {
                        // Both the visible label and saleId take codeValue; for the local entries
                        // that value is the string resource text.
                        typetext.setText(item.codeValue);
                        saleId = item.codeValue;
                        typeSelectPop.dismiss();
                    }
                });
            }
            // Anchored to rootLayout at the bottom centre with zero offsets.
            typeSelectPop.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            querySaleData();
        }
    }

    private void commit() {
        new ProgressDialogTask<Void, Void, FindBuildingResponse>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.Is_submitted));
            }

            @Override
            protected FindBuildingResponse doTask(Void... params) throws Exception {
                // Builds the request on the pool thread from the current field values and saleId,
                // after checkInput has passed.
                FindBuildingBody body = new FindBuildingBody();
                body.username = InputChecker.getTrimText(usernametext);
                body.contact = InputChecker.getTrimText(contacttext);
                body.area = InputChecker.getTrimText(areatext);
                body.descContent = InputChecker.getTrimText(descContenttext);
                // type carries the codeValue stored in saleId, not the item's id field.
                body.type = saleId;
                body.budget = InputChecker.getTrimText(inner_budget);
                return DataModule.instance().findBuilding(body);
            }

            @Override
            protected void onSuccess(FindBuildingResponse results) {
                super.onSuccess(results);
                Toaster.show(WeituozhaofangActivity.this, "提交成功");
                // Closes only on success. On failure the form stays open with its input intact.
                finish();
            }

            @Override
            protected void onException(Exception exception) {
                super.onException(exception);
                Toaster.show(WeituozhaofangActivity.this, exception, "提交失败");
            }
        }.executeOnDefaultThreadPool();
    }



    /**
     * Requires a chosen type first, then each text field in turn, stopping at the first missing
     * one so only one toast is shown. The type check uses isTrimmedEmpty, but the text fields only
     * test that the raw length is zero. So a field holding just spaces counts as filled, while a
     * blank saleId does not.
     */
    private boolean checkInput() {

        if (Texts.isTrimmedEmpty(saleId)) {
            Toaster.show(this, "请选择租售类型");
            return false;
        }
        if (usernametext.getText().toString().length() == 0) {
            Toaster.show(this, "请输入姓名");
            return false;
        }

        if (contacttext.getText().toString().length() == 0) {
            Toaster.show(this, "请输入联系方式");
            return false;
        }

        if (areatext.getText().toString().length() == 0) {
            Toaster.show(this, "请输入面积");
            return false;
        }
        if (descContenttext.getText().toString().length() == 0) {
            Toaster.show(this, "请输入需求");
            return false;
        }
        if (inner_budget.getText().toString().length() == 0) {
            Toaster.show(this, "请输入预算");
            return false;
        }
        return true;
    }

    /**
     * This and the following lifecycle and input overrides only call instrumentation hooks around
     * the normal framework behaviour.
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
