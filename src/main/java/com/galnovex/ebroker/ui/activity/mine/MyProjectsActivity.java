/*
 * Shows the user's projects as a paged list on AbsDataSetListActivity. Tapping a row opens
 * CommentActivity with that project's budId and nameCn. onCreate sets up the toolbar, the title,
 * the empty hint and the click handler, then resets the presenter and loads pageMyProjectList.
 * onResume also repaints the status bar, and the other overrides wrap callbacks with
 * instrumentation.
 */
package com.galnovex.ebroker.ui.activity.mine;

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
import com.galnovex.ebroker.data.entity.ProjectItem;
import com.galnovex.ebroker.ui.activity.list.AbsDataSetListActivity;
import com.galnovex.ebroker.ui.adapter.MyProjectsAdapter;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import qiu.niorgai.StatusBarCompat;

@NBSInstrumented
public class MyProjectsActivity extends AbsDataSetListActivity<ProjectItem> {

    private Toolbar appBar;
    private TextView appTitleText;
    public static Intent actionView(Context context) {
        return new Intent(context, MyProjectsActivity.class);
    }

    @Override
    public View onCreateView() {
        // LayoutInflater.from(this) gives the same activity inflater as getLayoutInflater. With a
        // null parent, root layout_* attributes are ignored.
        return LayoutInflater.from(this).inflate(R.layout.activity_pj_list, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // initView must follow super.onCreate: it looks up views and calls listView(), which need
        // the content view already set.
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        presenter().reset();
        presenter().load(DataModule.instance().pageMyProjectList());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView () {
        appBar = (Toolbar) ViewFinder.findView(MyProjectsActivity.this, R.id.app_toolbar);
        ((TextView) findViewById(R.id.empty_list_hint)).setText(getString(R.string.No_contract_project));
        appTitleText = (TextView) ViewFinder.findView(this, R.id.app_toolbar_title);
        appTitleText.setText(getString(R.string.app_toolbar_title1));
        listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                // adapter is assigned in createDataSetAdapter, and the handler reads it only at
                // tap time. The position is used directly as the adapter index.
                ProjectItem item = adapter.getItem(position);
                startActivity(CommentActivity.actionView(MyProjectsActivity.this, item.budId, item.nameCn));
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * Kept so the click handler can map a position back to its ProjectItem.
     */
    private MyProjectsAdapter adapter;
    @Override
    protected ArrayAdapter<ProjectItem> createDataSetAdapter(ListView listView) {
        return adapter = new MyProjectsAdapter(this);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // This is set after super.onResume, so the color is applied again each time the screen
        // returns to the front, for example after CommentActivity closes.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
        NBSAppInstrumentation.activityResumeEndIns();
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
