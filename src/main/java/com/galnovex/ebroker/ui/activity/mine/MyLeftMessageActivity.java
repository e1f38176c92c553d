/*
 * Shows the user's left messages as a paged list built on AbsDataSetListActivity. The base class
 * gets its content view, adapter and UI controller from the factory overrides here. onCreate finds
 * the toolbar, resets the presenter and starts loading from pageLeftMessageList. The remaining
 * overrides wrap lifecycle and input callbacks with instrumentation.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.LeftMessageItem;
import com.galnovex.ebroker.ui.activity.list.AbsDataSetListActivity;
import com.galnovex.ebroker.ui.adapter.LeftMessagesAdapter;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.dataset.DataSetHeaderListUiController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MyLeftMessageActivity extends AbsDataSetListActivity<LeftMessageItem> {

    private Toolbar appBar;

    /**
     * Builds a plain intent with no extras for opening this screen.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, MyLeftMessageActivity.class);
    }

    @Override
    public View onCreateView() {
        // Inflated with a null parent, so the root's layout_* attributes are not applied.
        return getLayoutInflater().inflate(R.layout.activity_my_left_messages, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // initView runs after super.onCreate because findViewById returns null until a content
        // view is set.
        super.onCreate(savedInstanceState);
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        // reset is called before load, so loading starts from the presenter's reset state.
        presenter().reset();
        presenter().load(DataModule.instance().pageLeftMessageList());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView () {
        appBar = (Toolbar) findViewById(R.id.app_toolbar);
    }
    /**
     * Set as a side effect of createDataSetAdapter, which returns the same instance it stores.
     */
    private LeftMessagesAdapter adapter;
    @Override
    protected ArrayAdapter<LeftMessageItem> createDataSetAdapter(ListView listView) {
        return adapter = new LeftMessagesAdapter(this);
    }

    @Override
    protected DataSetHeaderListUiController<LeftMessageItem> createUiController(View contentView) {
        // The controller receives the text "无更多留言" ("no more messages").
        return new UiController(contentView, "无更多留言");
    }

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
