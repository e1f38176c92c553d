/*
 * Lets the user pick districts from four top-level groups, each with a group checkbox and a
 * two-column grid of sub-district checkboxes, plus an "all" checkbox that resets everything. The
 * group list loads on a background task; only when it succeeds are the four adapters built and the
 * group listeners attached, so the clear and search actions check adapter1 for null first. Ids
 * passed in by the caller pre-check matching group and sub-district boxes through the shared
 * checkStringList. Search collects every child of each checked group plus each adapter's checked
 * items and returns them as the activity result.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.DistrictItem;
import com.galnovex.ebroker.databinding.ActivityFilterDistrictBinding;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FilterDistrictActivity extends BaseActivity {
	public static String EXTRA_ITEM="DistrictItem.Item";
	FilterDistrictActivity activity;
	ActivityFilterDistrictBinding binding;
	public List<DistrictItem> districtItemList;
	private List<DistrictItem.Item> checkDistrictItemList=new ArrayList<>();
	private List<String> checkStringList=new ArrayList<>();
	public DistrictAdapter adapter1;
	public DistrictAdapter adapter2;
	public DistrictAdapter adapter3;
	public DistrictAdapter adapter4;

	/**
	 * The ids travel as a Serializable extra under EXTRA_ITEM, which onCreate reads back as a
	 * string array list, and type becomes the intent's MIME type via setType.
	 */
	public static Intent actionView(Activity context, List<String> checkStringList, String type) {
		return new Intent(context, FilterDistrictActivity.class).putExtra(EXTRA_ITEM, (Serializable) checkStringList).setType(type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.activityCreateBeginIns(this);
		super.onCreate(savedInstanceState);
		binding=DataBindingUtil.setContentView(this, R.layout.activity_filter_district);
		activity=this;
		binding.setActivity(this);
		NavHelper.setupToolbarNav(this, binding.appToolbar);
		// May be null when the extra is absent; onSuccess and onBindViewHolder both test for null
		// and empty before iterating.
		checkStringList=getIntent().getStringArrayListExtra(EXTRA_ITEM);
		getHKBaDistricts();
		binding.btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				clear();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		binding.btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				Intent intent=new Intent();
				// adapter1 is only set once loading succeeds, so a press before then ends without
				// a result and the screen stays open.
				if (adapter1==null) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				// The selection is rebuilt from scratch on each press, so repeated presses never
				// accumulate earlier results.
				checkDistrictItemList.clear();
				// A checked group contributes all of its children; e.g. with groups 1 and 3
				// checked, indexes 0 and 2 of districtItemList are expanded.
				if (binding.cbDistrict1.isChecked()) {
					setCheckDistrictItemList(0);
				}
				if (binding.cbDistrict2.isChecked()) {
					setCheckDistrictItemList(1);
				}
				if (binding.cbDistrict3.isChecked()) {
					setCheckDistrictItemList(2);
				}
				if (binding.cbDistrict4.isChecked()) {
					setCheckDistrictItemList(3);
				}
				checkDistrictItemList.addAll(adapter1.getCheckList());
				checkDistrictItemList.addAll(adapter2.getCheckList());
				checkDistrictItemList.addAll(adapter3.getCheckList());
				checkDistrictItemList.addAll(adapter4.getCheckList());
				intent.putExtra(EXTRA_ITEM, (Serializable) checkDistrictItemList);
				setResult(RESULT_OK, intent);
				finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// Only the checked transition acts; clear() sets cbAll to true again, which fires nothing
		// because CompoundButton notifies only on a change.
		binding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					clear();
				}
			}
		});
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void setCheckDistrictItemList(int position) {
		// position must be 0 to 3 and districtItemList must already be loaded.
		checkDistrictItemList.addAll(districtItemList.get(position).child);
	}

	/**
	 * Resets every checkbox and selection; emptying checkStringList also stops later rebinds from
	 * re-checking the caller's preselected ids.
	 */
	private void clear() {
		binding.cbAll.setChecked(true);
		binding.cbDistrict1.setChecked(false);
		binding.cbDistrict2.setChecked(false);
		binding.cbDistrict3.setChecked(false);
		binding.cbDistrict4.setChecked(false);
		checkDistrictItemList=new ArrayList<>();
		checkStringList=new ArrayList<>();
		// clear() can run from the button or cbAll before the load finishes, when no adapters
		// exist yet.
		if (adapter1==null) {
			return;
		}
		adapter1.checkList.clear();
		adapter2.checkList.clear();
		adapter3.checkList.clear();
		adapter4.checkList.clear();
		// Rebinds each grid so its rows redraw after the selection lists were emptied.
		adapter1.notifyDataSetChanged();
		adapter2.notifyDataSetChanged();
		adapter3.notifyDataSetChanged();
		adapter4.notifyDataSetChanged();
	}

	private void getHKBaDistricts() {
		new ProgressDialogTask<Void, Void, List<DistrictItem>>(this) {
			@Override
			protected void onStart() {
				super.onStart();
				showIndeterminate(getResources().getString(R.string.being_loaded2));
			}

			@Override
			protected List<DistrictItem> doTask(Void... params) throws Exception {
				return DataModule.instance().getHKBaDistricts();
			}

			@Override
			protected void onSuccess(List<DistrictItem> districtItems) {
				super.onSuccess(districtItems);
				activity.districtItemList=districtItems;
				// Matches preselected ids against the four group ids; these group boxes are
				// checked before their listeners are attached below, so their adapters keep type
				// false and an empty checkList.
				if (checkStringList!=null&&checkStringList.size()>0) {
					for (String s : checkStringList) {
						if (districtItems.get(0).disId.equals(s)) {
							binding.cbDistrict1.setChecked(true);
						}
						if (districtItems.get(1).disId.equals(s)) {
							binding.cbDistrict2.setChecked(true);
						}
						if (districtItems.get(2).disId.equals(s)) {
							binding.cbDistrict3.setChecked(true);
						}
						if (districtItems.get(3).disId.equals(s)) {
							binding.cbDistrict4.setChecked(true);
						}
					}
				}
				// Assumes the loaded list holds at least four groups, since indexes 0 to 3 are
				// read directly.
				binding.cbDistrict1.setText(districtItems.get(0).name);
				binding.cbDistrict2.setText(districtItems.get(1).name);
				binding.cbDistrict3.setText(districtItems.get(2).name);
				binding.cbDistrict4.setText(districtItems.get(3).name);
				// Each adapter receives its group's children and that group's checkbox, so
				// checking a child row can uncheck the whole-group box.
				adapter1=new DistrictAdapter(districtItems.get(0).child, binding.cbDistrict1);
				adapter2=new DistrictAdapter(districtItems.get(1).child, binding.cbDistrict2);
				adapter3=new DistrictAdapter(districtItems.get(2).child, binding.cbDistrict3);
				adapter4=new DistrictAdapter(districtItems.get(3).child, binding.cbDistrict4);
				binding.rvDistrict1.setLayoutManager(new GridLayoutManager(activity, 2));
				binding.rvDistrict2.setLayoutManager(new GridLayoutManager(activity, 2));
				binding.rvDistrict3.setLayoutManager(new GridLayoutManager(activity, 2));
				binding.rvDistrict4.setLayoutManager(new GridLayoutManager(activity, 2));
				binding.rvDistrict1.setAdapter(adapter1);
				binding.rvDistrict2.setAdapter(adapter2);
				binding.rvDistrict3.setAdapter(adapter3);
				binding.rvDistrict4.setAdapter(adapter4);
				// Checking a group discards the adapter's selected items and sets type so every
				// row rebinds unchecked; nothing in this class sets type back to false.
				binding.cbDistrict1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							adapter1.checkList=new ArrayList<>();
							adapter1.type=true;
							adapter1.notifyDataSetChanged();
						}
					}
				});
				binding.cbDistrict2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							adapter2.checkList=new ArrayList<>();
							adapter2.type=true;
							adapter2.notifyDataSetChanged();
						}
					}
				});
				binding.cbDistrict3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							adapter3.checkList=new ArrayList<>();
							adapter3.type=true;
							adapter3.notifyDataSetChanged();
						}
					}
				});
				binding.cbDistrict4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							adapter4.checkList=new ArrayList<>();
							adapter4.type=true;
							adapter4.notifyDataSetChanged();
						}
					}
				});
			}

			@Override
			protected void onException(Exception e) {
				super.onException(e);
				// Reports the load failure through Toaster with the network_error string; the
				// adapters stay null, so search does nothing afterwards.
				Toaster.show(activity, e, getString(R.string.network_error));
			}
		}.executeOnDefaultThreadPool();
	}

	/**
	 * Shows one group's sub-districts as checkboxes and records the checked ones in checkList,
	 * which search reads through getCheckList.
	 */
	@NBSInstrumented
	public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.ViewHolder> {

		private List<DistrictItem.Item> districtItemList;
		/**
		 * The live list is returned by getCheckList; group listeners replace it and clear()
		 * empties it.
		 */
		private List<DistrictItem.Item> checkList=new ArrayList<>();
		CheckBox checkBox;
		/**
		 * When true, every bound row is forced unchecked instead of restoring the caller's
		 * preselected ids.
		 */
		boolean type=false;

		DistrictAdapter(List<DistrictItem.Item> districtItemList, CheckBox checkBox) {
			this.districtItemList=districtItemList;
			this.checkBox=checkBox;
		}

		public List<DistrictItem.Item> getCheckList() {
			return checkList;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_district,  parent, false));
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, final int position) {
			NBSActionInstrumentation.setRowTagForList(holder, position);
			holder.cbDistrictName.setText(districtItemList.get(position).districtName);
			// The listener is replaced on every bind before any setChecked call below, so a
			// recycled holder never fires a listener holding an older position, and the
			// programmatic checks below update checkList through it.
			holder.cbDistrictName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						// Picking a single sub-district cancels "all" and the whole-group choice;
						// unchecking the group box fires no action because its listener reacts
						// only to checking.
						binding.cbAll.setChecked(false);
						checkBox.setChecked(false);
						checkList.add(districtItemList.get(position));
					} else {
						// Removal uses List.remove(Object), so the item is found by equals.
						checkList.remove(districtItemList.get(position));
					}
				}
			});
			// Setting a checked row to false fires the listener above, which removes the item from
			// the new empty checkList with no effect.
			if (type) {
				holder.cbDistrictName.setChecked(false);
			} else if (checkStringList!=null&&checkStringList.size()>0) {
				for (String s : checkStringList) {
					// A matching preselected id checks the row, and the listener then adds the
					// item to checkList and unchecks cbAll and the group box.
					if (districtItemList.get(position).disId.equals(s)) {
						holder.cbDistrictName.setChecked(true);
					}
				}
			}
		}

		@Override
		public int getItemCount() {
			return districtItemList.size();
		}

		/**
		 * Caches the row's checkbox so binding avoids repeated view lookups.
		 */
		class ViewHolder extends RecyclerView.ViewHolder {
			CheckBox cbDistrictName;

			public ViewHolder(View itemView) {
				super(itemView);
				cbDistrictName=(CheckBox) itemView.findViewById(R.id.cb_district_name);
			}
		}
	}

	/**
	 * Passes each touch event to the NBS gesture instrumentation before normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		NBSGestureInstrument.dispatchTouchEvent(motionEvent);
		return super.dispatchTouchEvent(motionEvent);
	}

	/**
	 * Records the key code with the NBS action instrumentation, then defers to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each lifecycle override below wraps the superclass call with NBS instrumentation begin and
	 * end calls, or a single stop call.
	 */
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
