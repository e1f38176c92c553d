/*
 * Shows the message center screen and lets the user open the message list for the system-message
 * or project-comment type. When the screen is created, queryData's task first fills typeItems with
 * two placeholder entries, using ids saved in MsgPrefs and the local string labels. It then asks
 * DataModule for the message-type code list. A non-empty answer replaces typeItems and writes the
 * ids of the two known types back to MsgPrefs for later launches. onClick searches typeItems by
 * label and starts MessageListActivity with the matching item, and the lifecycle overrides wrap
 * each super call in instrumentation calls.
 */
package com.galnovex.ebroker.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
@NBSInstrumented
public class MessageCenterActivity  extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in initView, so it is non-null only after that call.
     */
    private Toolbar appBar;
    /**
     * Set in the task's onStart, so it is null until the task starts, which is why onClick checks
     * for null.
     */
    private List<TypeItem> typeItems;

    /**
     * Plain explicit intent with no extras, because this screen loads its own data.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, MessageCenterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Must come before setupToolbarNav, because appBar is only assigned inside initView.
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        //查询消息类型
        queryData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Runs the task on the default pool, so the screen does not wait for the server answer.
     */
    private void queryData(){
        new SafeAsyncTask<Void, Void, List<TypeItem>>(){
            @Override
            protected void onStart() {
                // The placeholders let the buttons work before or without a server answer: ids
                // come from earlier successful queries, and labels are the local strings that
                // onClick also accepts.
                MsgPrefs msgPrefs=MsgPrefs.getInstance();
                typeItems=new ArrayList<>();
                TypeItem sys=new TypeItem();
                sys.id=msgPrefs.getSystemId();
                sys.codeValue=getString(R.string.system_msg);
                typeItems.add(sys);

                TypeItem project=new TypeItem();
                project.id=msgPrefs.getProjectId();
                project.codeValue=getString(R.string.project_comment);
                typeItems.add(project);
        }

            @Override
            protected List<TypeItem> doTask(Void... params) throws Exception {
                // Request for the MESSAGE_TYPE code list; displayRange is passed as is.
                TypeBody body=new TypeBody();
                body.displayRange=1;
                body.type= CodeMaster.MESSAGE_TYPE;
                return DataModule.instance().queryCodeMaster(body);
            }

            @Override
            protected void onSuccess(List<TypeItem> data) {
                // On a null or empty answer the placeholders stay, so taps still open lists with
                // the saved ids.
                if(data==null||data.isEmpty()){

                    return;

                }

                // Replaces the whole list, including any entries that no button matches.
                typeItems=data;

                //保存各消息类型的 id
                MsgPrefs msgPrefs=MsgPrefs.getInstance();

                // Only entries whose code value equals one of the two fixed labels update prefs,
                // and a later duplicate label overwrites an earlier id.
                for(TypeItem item:data){
                    if("系统消息".equals(item.codeValue)){
                        msgPrefs.updateSystemId(item.id);
                    }else  if("项目评价".equals(item.codeValue)){
                        msgPrefs.updateProjectId(item.id);
                    }
                }
            }
        }.executeOnDefaultThreadPool();

    }

    private void initView() {
        appBar = (Toolbar) findViewById(R.id.app_toolbar);

        // Each of the four ids wired here has a case in onClick.
        findViewById(R.id.system_msg).setOnClickListener(this);
        findViewById(R.id.project_comment).setOnClickListener(this);
        findViewById(R.id.news).setOnClickListener(this);
        findViewById(R.id.communication).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()){
            case R.id.system_msg://系统消息
                // Guards against a tap that comes before the task has created the list.
                if(typeItems==null||typeItems.isEmpty()){
                    break;
                }

                // Only the first entry whose label equals the fixed text or the local label opens.
                // With no match the tap does nothing.
                for(TypeItem item:typeItems){
                    if("系统消息".equals(item.codeValue)||getString(R.string.system_msg).equals(item.codeValue)){
                        startActivity(MessageListActivity.actionView(this,item));
                        break;
                    }
                }
                break;

            case R.id.project_comment://项目评论
                if(typeItems==null||typeItems.isEmpty()){
                    break;
                }

                for(TypeItem item:typeItems){
                    // The server's code value, as onSuccess above knows it, or the local label.
                    if("项目评价".equals(item.codeValue)||getString(R.string.project_comment).equals(item.codeValue)){
                        startActivity(MessageListActivity.actionView(this,item));
                        break;
                    }
                }
                break;

            // These two entries are wired for clicks but take no action.
            case R.id.news://新闻
                //不做

                break;

            case R.id.communication://信息交流
                //不做
            break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Forwards the event to instrumentation first and keeps super's result, so normal touch
        // handling is unchanged.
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
