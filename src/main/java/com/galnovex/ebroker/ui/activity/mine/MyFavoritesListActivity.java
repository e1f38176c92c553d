/*
 * Lists the user's favorites directories and lets them add a new one by name. onCreate installs an
 * adapter over directoryList, wires the add button to showInput, and starts the first load.
 * showInput posts the typed name on a raw thread, and if the server answers "200" it shows a toast
 * and reloads. getDirectoryList fetches in a SafeAsyncTask and rebuilds directoryList in
 * onSuccess. When the screen was opened with a non-blank "id" extra, it may put a local entry
 * named after today's date first.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.ApiException;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.body.ToCollectBody;
import com.galnovex.ebroker.data.entity.PageBody;
import com.galnovex.ebroker.data.info.DirectoryListItem;
import com.galnovex.ebroker.databinding.ActivityMyFavoritesListBinding;
import com.galnovex.ebroker.ptlrecyclerview.Divider.BaseItemDecoration;
import com.galnovex.ebroker.ui.adapter.MyFavoritesListAdapter;
import com.galnovex.ebroker.ui.view.WrapContentLinearLayoutManager;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的收藏
 */
@NBSInstrumented
public class MyFavoritesListActivity extends BaseActivity {

    ActivityMyFavoritesListBinding binding;
    /**
     * Equals this. It lets anonymous inner classes reach the activity where "this" means the inner
     * instance.
     */
    MyFavoritesListActivity activity;
    /**
     * onSuccess installs a fresh MyFavoritesListAdapter, so after the first load this field no
     * longer refers to the adapter on screen.
     */
    MyFavoritesListAdapter favoritesListAdapter;
    /**
     * Shared list that onSuccess clears and refills on every load.
     */
    List<DirectoryListItem> directoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_favorites_list);
        NavHelper.setupToolbarNav(this, binding.appToolbar);
        favoritesListAdapter = new MyFavoritesListAdapter(this, directoryList);
        binding.recyclerView.setAdapter(favoritesListAdapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new BaseItemDecoration(this, R.color.light_blue, 1, 0));
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.tvAddToCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                showInput();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // First load. Later loads come from a successful add.
        getDirectoryList();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds the dialog around a fresh EditText, and reads its text only when the positive button
     * is pressed.
     */
    private void showInput() {
        final EditText editText = new EditText(this);
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
        inputDialog.setTitle(getString(R.string.Add_Favorites)).setView(editText);
        inputDialog.setPositiveButton(getString(R.string.sub_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        final ToCollectBody toCollectBody = new ToCollectBody();
                        // The text is sent as typed, including an empty string.
                        toCollectBody.fileName = editText.getText().toString();

                        new Thread(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                try {
                                    // Only the exact status string "200" counts as success, and
                                    // writing it as "200".equals also copes with a null status.
                                    // Any other status does nothing visible.
                                    if ("200".equals(DataModule.instance().getApi().addFileDirectory(toCollectBody).status)) {
                                        // Toasts must be shown on the main thread, so this hops
                                        // there before showing one.
                                        activity.runOnUiThread(new Runnable() {
                                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                            @Override
                                            public void run() {
                                                NBSRunnableInstrumentation.preRunMethod(this);
                                                Toast.makeText(activity, getString(R.string.Add_success), Toast.LENGTH_SHORT).show();
                                                NBSRunnableInstrumentation.sufRunMethod(this);
                                            }
                                        });
                                        // The reload is started from this worker thread, right
                                        // after the toast is posted.
                                        getDirectoryList();
                                    }
                                } catch (ApiException e) {
                                    // A failed add is only logged; the user gets no message.
                                    e.printStackTrace();
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        }).start();
                    }
                }).create().show();
    }

    /**
     * 获取收藏列表
     */
    public void getDirectoryList() {
        new SafeAsyncTask<Void, Void, List<DirectoryListItem>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected List<DirectoryListItem> doTask(Void... inputs) throws Exception {
                // Runs off the UI thread in doTask; the result reaches onSuccess or onException.
                return DataModule.instance().getApi().getDirectoryList(new PageBody()).data;
            }

            @Override
            protected void onSuccess(List<DirectoryListItem> directoryListItems) {
                super.onSuccess(directoryListItems);
                // Clearing first keeps repeated loads from stacking duplicate rows.
                directoryList.clear();
                // The today entry is offered only when the activity was started with a non-blank
                // "id" extra.
                if (!Texts.isTrimmedEmpty(getIntent().getStringExtra("id"))) {
                    Calendar calendar = Calendar.getInstance();
                    DirectoryListItem item = new DirectoryListItem();
                    // Calendar.MONTH counts from 0, hence the +1. For March 5, MONTH is 2 and the
                    // name becomes "3月5日".
                    item.fileName = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
                    // hasDate stays true only if no server entry already has today's name. One
                    // match is enough to clear it, and the loop keeps scanning after it.
                    boolean hasDate = true;
                    for (DirectoryListItem item1 : directoryListItems) {
                        if (item.fileName.equals(item1.fileName)) {
                            hasDate = false;
                        }
                    }
                    if (hasDate) {
                        // The date entry exists only in this local list and goes first, ahead of
                        // the server entries. It is not sent to the server here.
                        directoryList.add(item);
                    }
                }
                directoryList.addAll(directoryListItems);
                // A new adapter is installed on every load, instead of notifying the existing one.
                binding.recyclerView.setAdapter(new MyFavoritesListAdapter(activity, directoryList));
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // The exception and the network_error text are both handed to Toaster.
                Toaster.show(activity, e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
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
