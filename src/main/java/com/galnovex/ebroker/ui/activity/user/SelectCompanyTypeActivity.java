/*
 * Shows a list of business-nature codes loaded from the code master and hands the one the user
 * taps back to the calling activity. onCreate builds the views and adapter in initView before
 * queryData starts, because the task's onSuccess writes straight into that adapter.
 * CompTypeAdapter gives each row a ViewHolder that displays the item's codeValue. A tap puts the
 * chosen TypeItem into a result Intent and finishes the screen. The remaining overrides only wrap
 * framework callbacks with instrumentation calls.
 */
package com.galnovex.ebroker.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class SelectCompanyTypeActivity extends BaseActivity {

    /**
     * Intent extra key that actionView writes and onCreate reads back into selectedId.
     */
    private static final String EXTRA_SELECTED_ID = "extra_selected_id";//item的id

    private Toolbar appBar;
    private ListView listView;

    private CompTypeAdapter adapter;

    /**
     * Builds the launch Intent. A null id is allowed and simply makes selectedId null in onCreate.
     */
    public static Intent actionView(Context context, String id) {
        return new Intent(context, SelectCompanyTypeActivity.class).putExtra(EXTRA_SELECTED_ID, id);
    }

    private String selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company_type);
        selectedId = getIntent().getStringExtra(EXTRA_SELECTED_ID);

        // initView must run first: queryData's onSuccess fills the adapter created there, and
        // setupToolbarNav needs appBar to be already found.
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        queryData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Loads the list on a pool thread behind an indeterminate progress dialog, asking the code
     * master for type BUSINESS_NATURE with displayRange 1.
     */
    private void queryData() {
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
                body.type = CodeMaster.BUSINESS_NATURE;
                return DataModule.instance().queryCodeMaster(body);
            }

            @Override
            protected void onSuccess(List<TypeItem> types) {
                super.onSuccess(types);
                // Replaces the adapter's items with the loaded list, so the ListView shows one row
                // per returned TypeItem.
                adapter.setItems(types);
            }

            @Override
            protected void onException(Exception exception) {
                // On failure the list stays empty and only a toast is shown; nothing retries the
                // load.
                super.onException(exception);
                ToastMng.toastShow("加载列表失败");
            }
        }.executeOnDefaultThreadPool();
    }

    private void initView() {
        appBar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        listView = (ListView) ViewFinder.findView(this, R.id.list_view);
        adapter = new CompTypeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                // position maps directly to the adapter because no header rows are added to this
                // ListView.
                TypeItem selectCompType = adapter.getItem(position);
                Intent intent = new Intent();
                // The whole TypeItem, not just an id, goes under the key typeId, so the caller
                // reads an object back from the result.
                intent.putExtra("typeId",selectCompType);
                if (getParent() == null){ //表示当前不是在tab页面中。
                    setResult(Activity.RESULT_OK,intent);
                }else{ // tab页面中，使用当前activity的parent
                    getParent().setResult(Activity.RESULT_OK,intent);
                }
                // finish comes after setResult so the result set just above is what the starter
                // receives.
                finish();
                NBSActionInstrumentation.onItemClickExit();
            }
        });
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

    /**
     * Adapter over TypeItem rows inflated from item_city; that layout must contain name_text or
     * ViewHolder has nothing to bind.
     */
    private class CompTypeAdapter extends ArrayAdapter<TypeItem> {

        CompTypeAdapter(Context context) {
            super(context, R.layout.item_city);
        }

        @Override
        protected void onPostCreateView(View view, int position) {
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
        }

        @Override
        public void onBindView(TypeItem compType, int position, View view, boolean newView) {
            // Depends on the tag stored by onPostCreateView; a row view that never went through it
            // would give a null holder here.
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.bindData(compType);
        }
    }

    private class ViewHolder {

        private TextView nameText;

        ViewHolder(View itemView) {
            nameText = (TextView) itemView.findViewById(R.id.name_text);
        }

        void bindData(TypeItem compType) {
            // A null item leaves the row's previous text unchanged, which shows up when a recycled
            // view is rebound.
            if (compType == null) {
                return;
            }
            nameText.setText(compType.codeValue);
        }
    }
}
