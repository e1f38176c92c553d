/*
 * Shows a paged, pull-to-refresh list of TakeLookInfo entries and a filter panel that edits the
 * shared TakeLookBody request used to load them. Every load goes through getTakeLookPlanList,
 * which runs the request on a SafeAsyncTask and writes the result into takeLookInfos, the list the
 * adapter reads. A refresh resets the page to 1 and bumps a generation counter so that late
 * results from older loads are dropped. Filter check boxes and radio buttons write status,
 * sortType or the time range into the body, and the list reloads when the filter is confirmed, a
 * row is deleted, or another started activity returns.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.PlanIdBody;
import com.galnovex.ebroker.data.entity.TakeLookBody;
import com.galnovex.ebroker.data.info.TakeLookInfo;
import com.galnovex.ebroker.databinding.ActivityDaiKanJiHuaBinding;
import com.galnovex.ebroker.ptlrecyclerview.Divider.BaseItemDecoration;
import com.galnovex.ebroker.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.galnovex.ebroker.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.galnovex.ebroker.ui.view.WrapContentLinearLayoutManager;
import com.galnovex.ebroker.ui.view.myAutoLoadFooterCreator;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DaiKanJiHuaActivity extends OsgBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	/**
	 * Holds every view reference used here; assigned in onCreate before any listener or load can
	 * run.
	 */
	ActivityDaiKanJiHuaBinding binding;
	/**
	 * Single request state shared by paging and filters: page advances after each accepted load,
	 * and filter choices persist across loads until changed or reset.
	 */
	TakeLookBody takeLookBody = new TakeLookBody();
	/**
	 * Counts refreshes; each load captures it at start and applies its result only if it still
	 * matches.
	 */
	private int loadGeneration;
	/**
	 * Backing list handed to the adapter, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private ArrayList<TakeLookInfo> takeLookInfos = new ArrayList<>();
	/**
	 * Created during field setup on the main thread, so posted runnables run on that thread's
	 * looper.
	 */
	private Handler handler = new Handler();
	PlanIdBody planIdBody = new PlanIdBody();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.activityCreateBeginIns(this);
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this,R.layout.activity_dai_kan_ji_hua);
		binding.autoLoadRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
		binding.autoLoadRecyclerView.setAdapter(new SimpleAdapter<TakeLookInfo>(this,takeLookInfos,R.layout.item_dkjh) {
			@Override
			protected void onBindViewHolder(ViewHolder holder, final TakeLookInfo data) {
				// Each row image is loaded at 90x90 pixels and center-cropped to fill that square.
				Picasso.with(DaiKanJiHuaActivity.this.activity).load (data.buildingPhotoUrl) .resize(90,90) .centerCrop().into((ImageView)holder.getView(R.id.ivBuildingPhoto));

				((TextView)holder.getView(R.id.tv_time)).setText(DataUtil.getLongToString(data.planTime));
				((TextView)holder.getView(R.id.tv_customer_name)).setText(data.clientName);
				// Joins the building names with "/", e.g. names A and B build "/A/B", which the
				// substring below turns into "A/B".
				StringBuilder nameStr = new StringBuilder();
				if (data.takeLookBuildings != null) {
					for (TakeLookInfo.TakeLookBuilding building : data.takeLookBuildings) {
						nameStr.append("/");
						nameStr.append(building.buildingNameCn);
					}
				}
				// drop the leading separator, if any names were added
				((TextView)holder.getView(R.id.tv_building_name)).setText(nameStr.length() > 0 ? nameStr.substring(1) : "");
				((TextView)holder.getView(R.id.tv_mobile)).setText(data.phone);
					((TextView)holder.getView(R.id.tv_take_look)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSActionInstrumentation.onClickEventEnter(v);
							Intent intent = new Intent(DaiKanJiHuaActivity.this, DaiKanFanKuiActivity.class);
							intent.putExtra(DaiKanFanKuiActivity.Extra,data.id);
							startActivity(intent);
							NBSActionInstrumentation.onClickEventExit();
						}
					});
					((LinearLayout)holder.getView(R.id.linearlayout)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v);
						Intent intent = new Intent(DaiKanJiHuaActivity.this, TakeLookDetailActivity.class);
						intent.putExtra(TakeLookDetailActivity.Extra,data.id);
						startActivity(intent);
						NBSActionInstrumentation.onClickEventExit();
					}
				});
				((TextView)holder.getView(R.id.tv_delete)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v);
						deleteTakeLookPlan(data.id);
						NBSActionInstrumentation.onClickEventExit();
					}
				});
				// A null or 0 status shows the first label and color; any other value shows the
				// second.
				if(data.status==null||data.status==0){
					((TextView)holder.getView(R.id.tvStatus)).setText("未跟进");
					((TextView)holder.getView(R.id.tvStatus)).setBackgroundColor(getResources().getColor(R.color.osg_tab_no));
				}else{
					((TextView)holder.getView(R.id.tvStatus)).setText("已跟进");
					((TextView)holder.getView(R.id.tvStatus)).setBackgroundColor(getResources().getColor(R.color.osg_tab));
				}
			}
		});     //setAdapter

		binding.autoLoadRecyclerView.setAutoLoadViewCreator(new myAutoLoadFooterCreator());
		binding.autoLoadRecyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onStartRefreshing() {
				// A zero delay still defers the reload to a later main-thread message instead of
				// running it inside the refresh callback.
				handler.postDelayed(new Runnable() {
					public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

					@Override
					public void run() {
						NBSRunnableInstrumentation.preRunMethod(this);
						getTakeLookPlanList(true);
						NBSRunnableInstrumentation.sufRunMethod(this);
					}
				}, 0);
			}
		});
		binding.autoLoadRecyclerView.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onStartLoading(int pageNo) {
				// The pageNo argument is not used; the next page number comes from
				// takeLookBody.page.
				handler.postDelayed(new Runnable() {
					public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

					@Override
					public void run() {
						NBSRunnableInstrumentation.preRunMethod(this);
						getTakeLookPlanList(false);
						NBSRunnableInstrumentation.sufRunMethod(this);
					}
				}, 0);
			}
		});

		// Draws a 1-unit light blue divider between rows.
		binding.autoLoadRecyclerView.addItemDecoration(new BaseItemDecoration(this, R.color.light_blue, 1, 0));
		// First load, run as a refresh so page starts at 1 and the generation is set.
		getTakeLookPlanList(true);
		binding.ivAddPlan.setOnClickListener(this);
		binding.cbFollowStatus.setOnCheckedChangeListener(this);
		binding.cbSort.setOnCheckedChangeListener(this);
		binding.cbTime.setOnCheckedChangeListener(this);
		binding.radioButton.setOnCheckedChangeListener(this);
		binding.radioButton1.setOnCheckedChangeListener(this);
		binding.radioButton2.setOnCheckedChangeListener(this);
		binding.tvTakeLookTimeMax.setOnClickListener(this);
		binding.tvTakeLookTimeMin.setOnClickListener(this);
		binding.btnResetting.setOnClickListener(this);
		binding.btnSure.setOnClickListener(this);
		binding.btnBack.setOnClickListener(this);
		binding.btnEmpet.setOnClickListener(this);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Sends a delete request for the given id and, only on success, reloads the list from page 1;
	 * a failure is left to the base task's handling.
	 */
	private void deleteTakeLookPlan(Integer businessId) {
		// doTask reads this body on the worker thread, so each call sends its own body and id.
		final PlanIdBody planIdBody = new PlanIdBody();
		planIdBody.planId=businessId;
		new SafeAsyncTask<Void, Void, String>(){
			@Override
			protected void onStart() {
				super.onStart();
			}

			@Override
			protected String doTask(Void... params) throws Exception {
				return OSGDataModule.getOsgService().deleteTakeLookPlan(planIdBody).data;
			}

			@Override
			protected void onSuccess(String result) {
				super.onSuccess(result);
				getTakeLookPlanList(true);
			}

			@Override
			protected void onException(Exception e) {
				super.onException(e);
			}
		}.executeOnDefaultThreadPool();

	}

	/**
	 * With refresh true, page is reset to 1 and the generation bumped before the task starts, so a
	 * load-more still in flight sees a different generation and discards its result.
	 */
	private void getTakeLookPlanList(final boolean refresh) {
		if (refresh){
			takeLookBody.page=1;
			loadGeneration++;
		}
		final int generation = loadGeneration;

		new SafeAsyncTask<Void, Void, List<TakeLookInfo>>(){
			@Override
			protected void onStart() {
				super.onStart();
				// The refresh indicator is closed as soon as the task starts, not when data
				// arrives, and the no-more flag is cleared so paging can resume.
				if(refresh){
					binding.autoLoadRecyclerView.completeRefresh();
					binding.autoLoadRecyclerView.setNoMore(false);
				}
			}

			@Override
			protected List<TakeLookInfo> doTask(Void... params) throws Exception {
				// Reads takeLookBody on the worker thread, including the page value current at
				// that moment.
				return OSGDataModule.getInstance().getTakeLookPlanList(takeLookBody);
			}

			@Override
			protected void onSuccess(List<TakeLookInfo> result) {
				super.onSuccess(result);
				// Stale result check, e.g. a load-more started under generation 3 returns after a
				// refresh moved it to 4, so it neither appends rows nor advances the page.
				if (generation != loadGeneration) {
					return;
				}
				// After an accepted load of page 1 the next load-more asks for page 2.
				takeLookBody.page++;
				if(refresh){
					takeLookInfos.clear();
					takeLookInfos.addAll(result);
					binding.autoLoadRecyclerView.completeLoad(result.size());
				}else{
					takeLookInfos.addAll(result);
					binding.autoLoadRecyclerView.completeLoad(result.size());
				}
				// A short page ends paging, e.g. with size 10 a result of 7 rows sets no-more; a
				// full page of 10 leaves it open.
				if(result.size() < takeLookBody.size){
					binding.autoLoadRecyclerView.setNoMore(true);
				}
			}

			@Override
			protected void onException(Exception e) {
				super.onException(e);
				// Only a current load-more needs its footer released; a refresh already closed its
				// indicator in onStart.
				if(!refresh && generation == loadGeneration){
					binding.autoLoadRecyclerView.completeLoad(0);
				}
			}
		}.executeOnDefaultThreadPool();
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v);
		switch (v.getId()) {
			case R.id.iv_add_plan:
				// Request code 1; onActivityResult reloads for every result, so the code is not
				// checked there.
				startActivityForResult(new Intent(this, EditTakeLookActivity.class),1);   //添加代看计划
				break;
			case R.id.btnEmpet:
				binding.llFilter.setVisibility(View.GONE);
				break;
			case R.id.tv_takeLookTimeMax:
				DataUtil.showDatePickerDialog(binding.tvTakeLookTimeMax,this);           //显示日期选择框
				break;
			case R.id.tv_takeLookTimeMin:
				DataUtil.showDatePickerDialog(binding.tvTakeLookTimeMin,this);           //显示日期选择框
				break;
			case R.id.btn_resetting:
				// Checking the first radio button fires onCheckedChanged, which writes status 0 or
				// sortType 3 into the body right away. Clearing the time fields clears planTimeFrom
				// and planTimeTo the same way.
				if(binding.cbTime.isChecked()){                                           //如果选择的是按时间筛选
					binding.tvTakeLookTimeMin.setText("");
					binding.tvTakeLookTimeMax.setText("");
					takeLookBody.planTimeFrom=null;
					takeLookBody.planTimeTo=null;
				}else {
					binding.radioButton.setChecked(true);                                //默认选择第一个按钮
				}
				break;
			case R.id.btn_sure:
				// Only non-empty date fields overwrite the body; an empty field keeps whatever
				// bound was set earlier unless reset cleared it.
				if(binding.cbTime.isChecked()) {
					String timeMax = binding.tvTakeLookTimeMax.getText().toString();
					String timeMin = binding.tvTakeLookTimeMin.getText().toString();
					if(!Texts.isTrimmedEmpty(timeMin)){
						takeLookBody.planTimeFrom=DataUtil.getLongTime(timeMin);
					}
					if(!Texts.isTrimmedEmpty(timeMax)){
						takeLookBody.planTimeTo=DataUtil.getLongTime(timeMax);
					}
				}
				// Reloads from page 1 with every filter value now in the body, then hides the
				// panel.
				getTakeLookPlanList(true);
				binding.llFilter.setVisibility(View.GONE);
				break;
			case R.id.btn_back:
				onBackPressed();
				break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads regardless of requestCode or resultCode, including a cancelled screen.
		getTakeLookPlanList(true);
	}

	/**
	 * The same three radio buttons serve two modes, so their labels are rewritten for the
	 * follow-status or sort mode; the time mode hides them and shows the date fields instead.
	 */
	private void showPopFilter(){
		binding.llFilter.setVisibility(View.VISIBLE);
		if(binding.cbFollowStatus.isChecked()){
			binding.llFilterTime.setVisibility(View.GONE);
			binding.radioGroup.setVisibility(View.VISIBLE);
			binding.radioButton.setText("不限");
			binding.radioButton1.setText("未跟进");
			binding.radioButton2.setText("已跟进");
		}
		if(binding.cbSort.isChecked()){
			binding.llFilterTime.setVisibility(View.GONE);
			binding.radioGroup.setVisibility(View.VISIBLE);
			binding.radioButton.setText("默认排序");
			binding.radioButton1.setText("更新日期正序");
			binding.radioButton2.setText("更新日期倒序");
		}
		if(binding.cbTime.isChecked()){
			binding.radioGroup.setVisibility(View.GONE);
			binding.llFilterTime.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			switch (buttonView.getId()) {
				// Unchecking the other two boxes re-enters this method with isChecked false, which
				// keeps the panel open because this box is checked; clearing the radio group lets
				// the next pick fire a change even if the same button was picked in the other
				// mode.
				case R.id.cb_followStatus:
					binding.cbSort.setChecked(false);
					binding.cbTime.setChecked(false);
					binding.cbFollowStatus.setChecked(true);
					binding.radioGroup.clearCheck();
					showPopFilter();
					break;
				case R.id.cb_sort:
					binding.cbFollowStatus.setChecked(false);
					binding.cbTime.setChecked(false);
					binding.cbSort.setChecked(true);
					binding.radioGroup.clearCheck();
					showPopFilter();
					break;
				// The radio group is not cleared here because it is hidden in time mode.
				case R.id.cb_time:
					binding.cbSort.setChecked(false);
					binding.cbFollowStatus.setChecked(false);
					binding.cbTime.setChecked(true);
					showPopFilter();
					break;
				// In follow-status mode the three buttons write status 0, 1, 2; otherwise they
				// write sortType 3, 1, 0, e.g. the second button in sort mode sets sortType 1.
				case R.id.radio_button:              //全不限选择后选择条件
					// The radio choice goes into the body at once, but the list only reloads when
					// the confirm button is pressed.
					if(binding.cbFollowStatus.isChecked()){
						takeLookBody.status=0;
					}else {
						takeLookBody.sortType=3;
					}
					break;
				case R.id.radio_button1:
					if(binding.cbFollowStatus.isChecked()){
						takeLookBody.status=1;
					}else {
						takeLookBody.sortType=1;
					}
					break;
				case R.id.radio_button2:
					if(binding.cbFollowStatus.isChecked()){
						takeLookBody.status=2;
					}else {
						takeLookBody.sortType=0;
					}
					break;

			}

		}else {
			// Unchecked radio buttons from clearCheck also land here; the panel closes only when
			// none of the three filter boxes remains checked, e.g. when the user unticks the
			// active one.
			if(!binding.cbFollowStatus.isChecked()&&!binding.cbTime.isChecked()&&!binding.cbSort.isChecked()){
				binding.llFilter.setVisibility(View.GONE);
			}


		}
	}

	/**
	 * Input and lifecycle overrides from here on only report each event to the instrumentation
	 * agent around the normal super call.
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
		// Stop is reported before super.onStop, with no matching end call as the other lifecycle
		// methods have.
		NBSAppInstrumentation.activityStop(this);
		super.onStop();
	}
}
