/*
 * Shows a list of score templates, lets the user pick one, and opens a web page for the chosen
 * template. onCreate reads planId and bids from the launching intent and starts
 * getScoreTemplateList. When the fetch succeeds, the first template is marked as checked, the
 * adapter is built and the confirm button is wired up. The item click handlers and the button
 * handler share the fields id, planId and bids. The item handlers write id, and the button handler
 * builds the page URL from id, the stored user's id, and either planId or bids.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.OsgPageBody;
import com.galnovex.ebroker.data.info.OsgLoginInfo;
import com.galnovex.ebroker.data.info.ScoreTemplateInfo;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.databinding.ActivityScoreTemplateListBinding;
import com.galnovex.ebroker.ptlrecyclerview.Divider.BaseItemDecoration;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ScoreTemplateListActivity extends OsgBaseActivity {

    ActivityScoreTemplateListBinding binding;
    /**
     * A value of 0 means no plan was passed. The button handler then builds the project-details
     * URL from bids instead of the rating URL.
     */
    int planId;
    String bids;
    /**
     * Boxed so that null can mean that no template is selected yet. The confirm button checks for
     * null before navigating.
     */
    Integer id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_score_template_list);
        // A missing extra yields 0, which later sends the button down the bids branch.
        planId = getIntent().getIntExtra("planId", 0);
        bids = getIntent().getStringExtra("bids");
        // The confirm button gets its listener only inside onSuccess, so this class attaches no
        // handler to it until the list has loaded.
        getScoreTemplateList();
        ToolbarUtil.show(this, "打分表");
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void getScoreTemplateList() {
        new SafeAsyncTask<Void, Void, List<ScoreTemplateInfo>>() {
            protected void onStart() {
                super.onStart();

            }

            @Override
            protected List<ScoreTemplateInfo> doTask(Void... params) throws Exception {
                // Sends an empty page body and keeps only the data list of the response.
                return OSGDataModule.getOsgService().getScoreTemplateList(new OsgPageBody()).data;
            }

            @Override
            protected void onSuccess(List<ScoreTemplateInfo> infos) {
                super.onSuccess(infos);
                // When the list is not empty, the first template starts selected, and
                // its id becomes the default choice.
                if (!infos.isEmpty()) {
                    infos.get(0).isCheck = true;
                    id = infos.get(0).id;
                }
                // Each bind colours the row from isCheck. A checked row gets the osg_tab
                // background with white text, and an unchecked row gets the scoreTemplate
                // background with black text.
                binding.recyclerView.setAdapter(new SimpleAdapter<ScoreTemplateInfo>(activity, infos, R.layout.item_score_template) {
                    @Override
                    protected void onBindViewHolder(ViewHolder viewHolder, final ScoreTemplateInfo data) {
                        ((TextView) viewHolder.getView(R.id.textView)).setText(data.name);
                        if (data.isCheck) {
                            ((TextView) viewHolder.getView(R.id.textView)).setBackgroundColor(getResources().getColor(R.color.osg_tab));
                            ((TextView) viewHolder.getView(R.id.textView)).setTextColor(getResources().getColor(R.color.white));
                        } else {
                            ((TextView) viewHolder.getView(R.id.textView)).setBackgroundColor(getResources().getColor(R.color.scoreTemplate));
                            ((TextView) viewHolder.getView(R.id.textView)).setTextColor(getResources().getColor(R.color.black));
                        }

                        ((TextView) viewHolder.getView(R.id.textView)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                // Clearing every flag before setting the tapped one keeps at most
                                // one template checked. notifyDataSetChanged rebinds every row so
                                // the old highlight goes away. Example: after the first of three
                                // rows was checked, tapping the third leaves only the third
                                // flagged and sets id to its id.
                                for (ScoreTemplateInfo info : infos) {
                                    info.isCheck = false;
                                }
                                id = data.id;
                                data.isCheck = true;
                                notifyDataSetChanged();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                });
                // The decoration is added inside onSuccess, once for each successful load.
                binding.recyclerView.addItemDecoration(new BaseItemDecoration(activity, R.color.white, 10, 0));
                // Parses the login JSON stored under key_osg_user with Gson. Its id becomes the
                // first id segment of both URLs below.
                OsgLoginInfo info = new Gson().fromJson(LoginPrefs.getInstance().getString("key_osg_user"), OsgLoginInfo.class);
                binding.btnScoreTemplate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        // When the fetched list was empty nothing was defaulted, so id stays null
                        // and the button only shows a toast.
                        if (id == null) {
                            Toast.makeText(activity, "请选择模板", Toast.LENGTH_SHORT).show();
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }

                        // Example: user id 3, template 12 and planId 7 give HOST_NEW2 +
                        // "/index.html#!/score/rating/3/12/7", opened through
                        // OsgWebActivity.intent.
                        if (planId != 0) {
                            OsgWebActivity.intent(activity, OSGDataModule.HOST_NEW2 + "/index.html#!/score/rating/" + info.id + "/" + id + "/" + planId);
                        } else {
                            // With planId 0 the URL uses bids in place of the plan. For example,
                            // user 3, bids "5" and template 12 give
                            // ".../score/project/details/3/5/12". The URL goes in the url extra,
                            // and a fixed type string is set on the intent.
                            Intent intent = new Intent(activity, OsgWebActivity.class);
                            intent.putExtra("url", OSGDataModule.HOST_NEW2 + "/index.html#!/score/project/details/" + info.id + "/" + bids + "/" + id);
                            intent.setType("保存打分表");
                            startActivity(intent);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            protected void onException(Exception e) {
                // Adds nothing to the base failure handling, so after an error this class leaves
                // the list empty and the button without a listener.
                super.onException(e);

            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * This override and the ones below only wrap the standard input and lifecycle callbacks with
     * instrumentation begin and end calls around the superclass call.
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
