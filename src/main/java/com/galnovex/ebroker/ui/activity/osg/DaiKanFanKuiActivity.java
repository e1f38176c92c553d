/*
 * Shows the feedback recorded for one viewing plan and lets the user add or edit it. onCreate
 * reads the plan id from the launching intent and starts getTakeLookFeedbackByPlanId, which
 * fetches a list of FeedbackListInfo off the main thread. It then binds each entry to a row that
 * shows either an add button or an edit icon with detail panels. Those panels hold image, file and
 * voice sublists. Add and edit both open EditTakeLookFeedbackActivity for a result, and any return
 * reloads the whole list. File and voice taps come back through this activity's listener methods
 * to open a document viewer or a playback dialog.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.PlanIdBody;
import com.galnovex.ebroker.data.entity.RecordingItem;
import com.galnovex.ebroker.data.info.FeedbackListInfo;
import com.galnovex.ebroker.data.info.OsgFile;
import com.galnovex.ebroker.databinding.ActivityDaiKanFanKuiBinding;
import com.galnovex.ebroker.listener.GridViewImageDeleteClickListen;
import com.galnovex.ebroker.listener.ProjectRFileAddDeleteClickListener;
import com.galnovex.ebroker.listener.ProjectRFileClickListener;
import com.galnovex.ebroker.listener.ProjectRVoiceAddDeleteClickListener;
import com.galnovex.ebroker.listener.ProjectRVoiceClickListener;
import com.galnovex.ebroker.ptlrecyclerview.Divider.BaseItemDecoration;
import com.galnovex.ebroker.ptlrecyclerview.LayoutManager.PTLLinearLayoutManager;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.galnovex.ebroker.ui.activity.common.PDFActivity;
import com.galnovex.ebroker.ui.adapter.GridViewImageRAddAdapter;
import com.galnovex.ebroker.ui.adapter.ProjectRFileAddAdapter;
import com.galnovex.ebroker.ui.adapter.ProjectRVoiceAddAdapter;
import com.galnovex.ebroker.ui.fragment.PlaybackDialogFragment;
import com.galnovex.ebroker.ui.view.MyGridView;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.hyphenate.util.DensityUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements both click-listener interfaces. The file and voice adapters created for
 * each row receive this activity, so their taps land in projectRFileClick and projectRVoiceClick.
 */
@NBSInstrumented
public class DaiKanFanKuiActivity extends OsgBaseActivity implements ProjectRFileClickListener<OsgFile>, ProjectRVoiceClickListener<OsgFile> {
    /**
     * One key serves both directions: the incoming int extra holding the plan id, and the outgoing
     * extra that carries a single FeedbackListInfo to the edit screen.
     */
    public static String Extra = "DaiKanFanKuiActivity";
    /**
     * The same request body is reused for every fetch. planId is set only once, in onCreate, so
     * every reload queries the same plan.
     */
    PlanIdBody byPlanIdBody = new PlanIdBody();
    ArrayList<FeedbackListInfo> takeLookProjectList;
    ActivityDaiKanFanKuiBinding binding;
    /**
     * These adapter and layout-param fields end up holding only the objects of the most recently
     * bound row. The delete listeners therefore use locals captured per row, not these fields.
     */
    private GridViewImageRAddAdapter gridViewImageRAddAdapter;
    private ProjectRFileAddAdapter projectRFileAddAdapter;
    private ProjectRVoiceAddAdapter projectRVoiceAddAdapter;
    private ViewGroup.LayoutParams layoutParamsF;
    private ViewGroup.LayoutParams layoutParamsV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Instrumentation begin and end calls bracket the whole creation body.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dai_kan_fan_kui);
        // The layout manager is attached now, while the adapter only arrives later from the
        // background fetch.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(DaiKanFanKuiActivity.this));
        ToolbarUtil.show(this, "带看反馈");
        // A missing extra yields 0, and the fetch is still sent with planId 0.
        byPlanIdBody.planId = getIntent().getIntExtra(Extra, 0);
        // The list stays empty until the fetch succeeds and onSuccess installs an adapter.
        getTakeLookFeedbackByPlanId();
        binding.btnSrore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The score template screen gets the plan id under the literal key "planId", not
                // under Extra.
                Intent intent = new Intent(activity, ScoreTemplateListActivity.class).putExtra("planId", byPlanIdBody.planId);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Called from onCreate and again from onActivityResult. Each successful run builds a brand-new
     * adapter and replaces the previous one, so every row is rebound from fresh server data.
     */
    private void getTakeLookFeedbackByPlanId() {
        new SafeAsyncTask<Void, Void, List<FeedbackListInfo>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected List<FeedbackListInfo> doTask(Void... params) throws Exception {
                // Runs on a pool thread. If it throws, control goes to onException and the current
                // list is left unchanged.
                return OSGDataModule.getInstance().getTakeLookFeedbackByPlanId(byPlanIdBody);
            }

            @Override
            protected void onSuccess(List<FeedbackListInfo> result) {
                super.onSuccess(result);
                // The result list is handed to the adapter as an ArrayList, and each row is bound
                // through the onBindViewHolder override below.
                SimpleAdapter<FeedbackListInfo> feedbackListInfoSimpleAdapter = new SimpleAdapter<FeedbackListInfo>(DaiKanFanKuiActivity.this, (ArrayList<FeedbackListInfo>) result, R.layout.item_daikanfankui) {
                    @Override
                    protected void onBindViewHolder(ViewHolder holder, FeedbackListInfo data) {

                        Picasso.with(mContext).load(data.buildingPhotoUrl).into((ImageView) holder.getView(R.id.iv_building_img));
                        ((TextView) holder.getView(R.id.tv_building_name)).setText(data.buildingNameCn);
                        ImageView iv_edit = (ImageView) holder.getView(R.id.iv_edit);
                        // A new intent is prepared at every bind, carrying this row's data object.
                        // The add and edit handlers below share it and only change its type before
                        // launching.
                        Intent intent = new Intent(DaiKanFanKuiActivity.this, EditTakeLookFeedbackActivity.class);
                        intent.putExtra(Extra, data);
                        intent.setFlags(holder.getAdapterPosition());
                        // There are three row states. A null isTakeLook shows only the add button.
                        // A value of 0 shows the edit icon with the no-feedback panel. Any other
                        // value shows the edit icon with the full feedback panels. Each branch
                        // sets visibility both ways because row views are recycled between
                        // entries.
                        if (data != null && data.isTakeLook != null) {
                            iv_edit.setVisibility(View.VISIBLE);
                            ((Button) holder.getView(R.id.btn_add)).setVisibility(View.GONE);
                            iv_edit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v);
                                    // The type string here differs from the empty one set by the
                                    // add button, so the launched screen can tell edit from add.
                                    // Request code 0 is not checked on return.
                                    intent.setType("编辑");
                                    startActivityForResult(intent, 0);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                            if (data.isTakeLook == 0) {
                                //未带看
                                ((RelativeLayout) holder.getView(R.id.rl_no_feedback)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_is_feedback)).setText("未带看");
                                ((RelativeLayout) holder.getView(R.id.rl_yes_feedback)).setVisibility(View.GONE);
                                ((LinearLayout) holder.getView(R.id.llYesFeedback)).setVisibility(View.GONE);
                            } else {
                                //已带看
                                ((RelativeLayout) holder.getView(R.id.rl_no_feedback)).setVisibility(View.GONE);
                                ((RelativeLayout) holder.getView(R.id.rl_yes_feedback)).setVisibility(View.VISIBLE);
                                ((LinearLayout) holder.getView(R.id.llYesFeedback)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_follow_content)).setText(data.clientFeedback);
                                ((TextView) holder.getView(R.id.tv_realTakeLookName)).setText(data.actualAgentName);
                                ((TextView) holder.getView(R.id.tv_lookTime)).setText(DataUtil.getLongToString(data.actualStartTime));
                                ((TextView) holder.getView(R.id.tvClientFeedback)).setText(data.clientFeedback);
                                ((TextView) holder.getView(R.id.tvRemark)).setText(data.agentRemark);

                                if (data.images != null) {
                                    // The image adapter is created only when the row has an image
                                    // list. It is assigned both to the field and to a local so
                                    // that the delete listener refers to this row's adapter.
                                    GridViewImageRAddAdapter imageAdapter = gridViewImageRAddAdapter = new GridViewImageRAddAdapter(data.images, activity);
                                    ((MyGridView) holder.getView(R.id.rv_add_img)).setAdapter(imageAdapter);
                                    imageAdapter.setGridViewImageDeleteClickListen(new GridViewImageDeleteClickListen() {
                                        @Override
                                        public void gridViewImageDelete(int position) {
                                            // Deletion edits only the in-memory list held by this
                                            // row's data object and redraws the grid. Nothing is
                                            // sent from here, and the next reload restores server
                                            // data.
                                            data.images.remove(position);
                                            imageAdapter.notifyDataSetChanged(data.images);
                                        }
                                    });
                                }
                                if (data.files != null) {
                                    // paramsF is captured as a local so that a later delete
                                    // resizes this row's list, even after another row's bind has
                                    // overwritten layoutParamsF.
                                    ViewGroup.LayoutParams paramsF = layoutParamsF = ((RecyclerView) holder.getView(R.id.rv_add_file)).getLayoutParams();
                                    layoutParamsF.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    // The list gets a fixed height of 70dp per file, converted to
                                    // pixels, so every file row is visible without inner
                                    // scrolling. For example, 3 files give 210dp.
                                    layoutParamsF.height = DensityUtil.dip2px(activity, 70) * data.files.size();
                                    ((RecyclerView) holder.getView(R.id.rv_add_file)).setLayoutParams(layoutParamsF);
                                    ProjectRFileAddAdapter fileAdapter = projectRFileAddAdapter = new ProjectRFileAddAdapter(activity, data.files, DaiKanFanKuiActivity.this);
                                    fileAdapter.setProjectRFileAddDeleteClickListener(new ProjectRFileAddDeleteClickListener() {
                                        @Override
                                        public void projectRFileAddDeleteClick(int position) {
                                            data.files.remove(position);
                                            fileAdapter.setDatas(data.files);
                                            // The height is recomputed after a removal. Going from
                                            // 3 files to 2 shrinks it to 140dp, and removing the
                                            // last file sets it to 0 so the list collapses.
                                            paramsF.height = DensityUtil.dip2px(activity, 70) * data.files.size();
                                            ((RecyclerView) holder.getView(R.id.rv_add_file)).setLayoutParams(paramsF);

                                        }
                                    });
                                    ((RecyclerView) holder.getView(R.id.rv_add_file)).setAdapter(projectRFileAddAdapter);
                                    ((RecyclerView) holder.getView(R.id.rv_add_file)).setLayoutManager(new PTLLinearLayoutManager(RecyclerView.VERTICAL));
                                    // Recycled row views keep their decorations, so a divider is
                                    // added only when none exists. Otherwise each rebind would
                                    // stack another one.
                                    if (((RecyclerView) holder.getView(R.id.rv_add_file)).getItemDecorationCount() == 0) {
                                        ((RecyclerView) holder.getView(R.id.rv_add_file)).addItemDecoration(new BaseItemDecoration(activity, R.color.light_blue, 0, 0));
                                    }
                                    ((RecyclerView) holder.getView(R.id.rv_add_file)).setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            // When a finger lifts anywhere on the list, any cached
                                            // open swipe menu is closed. Returning false leaves
                                            // the event unconsumed, so rows still receive it for
                                            // swipes and clicks.
                                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                                                if (viewCache != null) {
                                                    viewCache.smoothClose();
                                                }
                                            }
                                            return false;
                                        }
                                    });

                                }
                                if (data.sounds != null) {
                                    // The voice list follows the same pattern as the file list,
                                    // with 50dp per recording instead of 70dp.
                                    RecyclerView rvAddVoice = (RecyclerView) holder.getView(R.id.rv_add_voice);
                                    ViewGroup.LayoutParams paramsV = layoutParamsV = rvAddVoice.getLayoutParams();
                                    layoutParamsV.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    // For example, 4 recordings give 200dp. A removal recomputes
                                    // the height from the remaining count in the listener below.
                                    layoutParamsV.height = DensityUtil.dip2px(activity, 50) * data.sounds.size();
                                    rvAddVoice.setLayoutParams(layoutParamsV);
                                    ProjectRVoiceAddAdapter voiceAdapter = projectRVoiceAddAdapter = new ProjectRVoiceAddAdapter(activity, data.sounds, DaiKanFanKuiActivity.this);
                                    voiceAdapter.setProjectRVoiceAddDeleteClickListener(new ProjectRVoiceAddDeleteClickListener() {
                                        @Override
                                        public void projectRVoiceAddDeleteClick(int position) {
                                            data.sounds.remove(position);
                                            voiceAdapter.setDatas(data.sounds);
                                            paramsV.height = DensityUtil.dip2px(activity, 50) * data.sounds.size();
                                            rvAddVoice.setLayoutParams(paramsV);
                                        }
                                    });
                                    // The field was just assigned the same object as voiceAdapter,
                                    // so this attaches the adapter created for this row.
                                    rvAddVoice.setAdapter(projectRVoiceAddAdapter);
                                    rvAddVoice.setLayoutManager(new PTLLinearLayoutManager(RecyclerView.VERTICAL));
                                    // The same guard as for the file list keeps recycled views
                                    // from accumulating dividers.
                                    if (rvAddVoice.getItemDecorationCount() == 0) {
                                        rvAddVoice.addItemDecoration(new BaseItemDecoration(activity, R.color.light_blue, 0, 0));
                                    }
                                    // Same swipe-menu closing as on the file list: it acts on
                                    // finger lift and never consumes the event.
                                    rvAddVoice.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                                                if (viewCache != null) {
                                                    viewCache.smoothClose();
                                                }
                                            }
                                            return false;
                                        }
                                    });
                                }

                            }

                        } else {
                            ((RelativeLayout) holder.getView(R.id.rl_yes_feedback)).setVisibility(View.GONE);
                            ((LinearLayout) holder.getView(R.id.llYesFeedback)).setVisibility(View.GONE);
                            // The add branch also hides the feedback panels and the edit icon,
                            // undoing whatever a recycled view showed for a previous entry.
                            Button btnAdd = (Button) holder.getView(R.id.btn_add);
                            btnAdd.setVisibility(View.VISIBLE);
                            btnAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v);
                                    // An empty type marks the launch as an add, in contrast to the
                                    // edit icon's type string.
                                    intent.setType("");
                                    startActivityForResult(intent, 0);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                            iv_edit.setVisibility(View.GONE);
                        }


                    }

                };
                // Setting the new adapter discards the previous one along with any local deletions
                // made in its rows.
                binding.recyclerView.setAdapter(feedbackListInfoSimpleAdapter);
            }

            @Override
            protected void onException(Exception ex) {
                // Failure handling stops at the base class, with no retry here and no change to
                // the list.
                super.onException(ex);
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilding the adapter from a fresh fetch is how edits made on the other screen become
        // visible here.
        getTakeLookFeedbackByPlanId();
    }

    @Override
    public void projectRFileClick(OsgFile osgFile) {
        // A file whose statusType is "pdf" opens in the in-app PDF screen with its URL and name.
        // Every other type opens in a web view through an online document viewer page, with the
        // file's value appended as the src parameter.
        if (osgFile.statusType.equals("pdf")) {
            startActivity(PDFActivity.actionView(this, osgFile.value, osgFile.fileName, ""));
        } else {
            OsgWebActivity.intent(this, "https://view.officeapps.live.com/op/view.aspx?src=" + osgFile.value);
        }
    }

    @Override
    public void projectRVoiceClick(OsgFile osgFile) {
        // The voice file's value is wrapped as a RecordingItem file path, which is the form the
        // playback dialog takes.
        RecordingItem recordingItem = new RecordingItem();
        recordingItem.setFilePath(osgFile.value);
        PlaybackDialogFragment playbackDialogFragment = PlaybackDialogFragment.newInstance(recordingItem);
        // The fragment manager tag names the dialog instance.
        playbackDialogFragment.show(getSupportFragmentManager(), "PlaybackDialogFragment");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override wraps the superclass call in matching instrumentation begin and end
     * hooks, except onStop, which reports once before calling super.
     */
    @Override public void onRestart() {NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();NBSAppInstrumentation.activityRestartEndIns();}
    @Override public void onResume() {NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();NBSAppInstrumentation.activityResumeEndIns();}
    @Override public void onStart() {NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();NBSAppInstrumentation.activityStartEndIns();}
    @Override public void onStop() {NBSAppInstrumentation.activityStop(this);
        super.onStop();}
}
