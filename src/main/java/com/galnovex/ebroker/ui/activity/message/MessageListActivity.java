/*
 * Shows a paged list of messages for the one TypeItem passed in the launching intent. onCreate
 * reads that item, uses its code value as the title and registers on the UI bus. It then resets
 * the presenter and loads page "0" of pageSysMsg for the item's id. A SysMsgEvent repeats that
 * reset and reload. After a LOAD result with items, the first item's id is saved in MsgPrefs under
 * the type id, and the bus registration made in onCreate is undone in onDestroy.
 */
package com.galnovex.ebroker.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.SystemMessageItem;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.event.SysMsgEvent;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.ui.activity.list.AbsDataSetListActivity;
import com.galnovex.ebroker.ui.adapter.SysMsgListAdapter;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.dataset.DataSet;
import com.galnovex.ebroker.util.dataset.DataSetHeaderListUiController;
import com.galnovex.ebroker.util.dataset.DataSetLoadAction;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 消息列表
 */
@NBSInstrumented
public class MessageListActivity extends AbsDataSetListActivity<SystemMessageItem> {
    /**
     * Key under which actionView stores the TypeItem and onCreate reads it back.
     */
    private static final String EXTRA_TYPE_ITEM="extra_type";
    private TextView titleText;

    private Toolbar appBar;
    /**
     * Its id selects which messages are paged and keys the saved message id, and its codeValue is
     * the title.
     */
    private TypeItem typeItem;

    public static Intent actionView(Context context,TypeItem typeItem) {
        return new Intent(context, MessageListActivity.class)
                .putExtra(EXTRA_TYPE_ITEM,typeItem);
    }

    @Override
    public View onCreateView() {
        // Inflated without a parent, so the base class places the returned view.
        return LayoutInflater.from(this).inflate(R.layout.activity_system_messages, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Read before the title and the first load, since both use it.
        typeItem=(TypeItem)getIntent().getSerializableExtra(EXTRA_TYPE_ITEM);

        initView();
        NavHelper.setupToolbarNav(this, appBar);
        titleText.setText(typeItem.codeValue);

        // Lets onSysMsgEvent receive bus events until onDestroy unregisters this screen.
        DataModule.uiBus().register(this);

        MsgPrefs.getInstance();
        // The reset before load makes the list start again from page "0" instead of adding to
        // earlier items.
        presenter().reset();
        presenter().load(DataModule.instance().pageSysMsg("0",typeItem.id));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView(){
        appBar=(Toolbar)ViewFinder.findView(this, R.id.app_toolbar);
        titleText=(TextView)ViewFinder.findView(this, R.id.app_toolbar_title);

        //列表项点击
        listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    protected ArrayAdapter<SystemMessageItem> createDataSetAdapter(ListView listView) {
        // The base class uses this adapter to show the loaded SystemMessageItem rows.
        return new SysMsgListAdapter(this);
    }

    @Subscribe
    public void onSysMsgEvent(SysMsgEvent event){

        presenter().reset();
        presenter().load(DataModule.instance().pageSysMsg("0",typeItem.id));
    }

    @Override
    protected DataSetHeaderListUiController<SystemMessageItem> createUiController(View uiView) {
        return new UiController(uiView,""){
            @Override
            public void showLoadResult(DataSetLoadAction action, DataSet<SystemMessageItem> rs) {
                // super runs first, so the result is shown before the id is saved.
                super.showLoadResult(action, rs);
                List<SystemMessageItem> ss=(List<SystemMessageItem>)rs.loadedResources();
                // Only a LOAD action with a non-empty page saves an id; for example, a page of
                // items with ids 57 and 56 stores 57 under typeItem.id.
                if(action==DataSetLoadAction.LOAD&&ss!=null&&!ss.isEmpty()){
                    MsgPrefs.getInstance().updateMsgId(typeItem.id,ss.get(0).id);
                }
            }
        };
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Unregistering balances the register call in onCreate, so the bus stops delivering events
        // to this finished screen.
        DataModule.uiBus().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the event to instrumentation before normal dispatch, keeping super's return
        // value.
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
