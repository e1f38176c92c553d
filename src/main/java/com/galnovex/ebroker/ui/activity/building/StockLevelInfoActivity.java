/*
 * Loads one unit's stock-level details by unit id, fills a data-bound layout with them, and lets a
 * logged-in user add the unit to their collection or remove it. onCreate reads the id from the
 * launch intent, sets one label for the current language, and starts getStockLevelInfo. That
 * method fetches StockLevelInfo in the background and, in onSuccess, binds it and builds the text
 * the views show. The collection checkbox listener is attached only after a successful load.
 * collect then sends a collect or a cancel request depending on the box's new state, using the
 * shared cancelCollectionRequest.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.ContactsListAdapter;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CancelCollectionRequest;
import com.galnovex.ebroker.data.entity.CollectionRequest;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.info.StockLevelInfo;
import com.galnovex.ebroker.databinding.ActivityStockLevelInfoBinding;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.ListViewUtil;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class StockLevelInfoActivity extends AppCompatActivity {

    /**
     * Set in onCreate; once the load succeeds it also holds the loaded info, which collect reads
     * back through getInfo.
     */
    ActivityStockLevelInfoBinding binding;

    private String unitId;

    /**
     * Intent extra key that actionView writes and onCreate reads with getStringExtra.
     */
    public static String UNITID = "unitId";

    public static Intent actionView(Context context, String unitId) {
        return new Intent(context, StockLevelInfoActivity.class).putExtra(UNITID, unitId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        unitId = getIntent().getStringExtra(UNITID);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_level_info);
        // Only one label is touched per language: the option label when not English, the remark
        // label when English.
        if (!LanguageUtil.isEngLish()) {
            binding.tvOptionName.setText("生约");
        } else {
            binding.tvRemark.setText("Remarks");
        }
        NavHelper.setupToolbarNav(this, binding.appToolbar);
        getStockLevelInfo();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void getStockLevelInfo() {
        // The progress dialog is shown in onStart; doTask runs on the default thread pool;
        // onSuccess or onException then updates the views.
        new ProgressDialogTask<Void, Void, StockLevelInfo>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getResources().getString(R.string.being_loaded2));
            }

            @Override
            protected StockLevelInfo doTask(Void... params) throws Exception {
                return DataModule.instance().getStockLevelInfo(unitId);
            }

            @Override
            protected void onSuccess(StockLevelInfo info) {
                super.onSuccess(info);
                // Binding the info first makes it available to collect through binding.getInfo(),
                // which reads unitId from it.
                binding.setInfo(info);

                // The singular check compares the raw achievableFreePeriod, not the processed
                // text: exactly "1" gets "Mth", any other non-blank value such as "3" gets
                // "Mth(s)".
                String freePeriod = Texts.digitalProcessing(info.achievableFreePeriod);
                if (!Texts.isTrimmedEmpty(freePeriod)) {
                    if (info.achievableFreePeriod.equals("1")) {
                        freePeriod = freePeriod + "Mth";
                    } else {
                        freePeriod = freePeriod + "Mth(s)";
                    }
                    binding.tvEstimatedRentFreePeriod.setText(freePeriod);
                }

                binding.tvAvailableTime.setText(getString(R.string.neg) + ":"
                        + info.nego + ", " + info.availabilityProvide);
                // Only a nego value of exactly "Y" shows the negotiable label; any other value
                // shows availabilityTime formatted as a date.
                if (info.nego.equals("Y")) {
                    binding.tvAvailability.setText(getString(R.string.negotiable));
                } else {
                    binding.tvAvailability.setText(DataUtil.getDateToString(info.availabilityTime));
                }


                binding.lvContact.setAdapter(new ContactsListAdapter(StockLevelInfoActivity.this, info.contactList));
                // Called after setAdapter so that it works on the contact adapter just set.
                ListViewUtil.setListViewHeightBasedOnChildren(binding.lvContact);

                String areaStr = getString(R.string.area) + ": " + Texts.digitalProcessing(info.unitArea) + "sf.(" + info.areaType + ")";
                // In English the localized area label is replaced by a fixed "Area : " prefix.
                // With unitArea "1200" and areaType "GFA", the result is "Area : " plus the
                // processed 1200, followed by "sf.(GFA)".
                if (LanguageUtil.isEngLish()) {
                    areaStr = "Area : " + Texts.digitalProcessing(info.unitArea) + "sf.(" + info.areaType + ")";
                }
                binding.tvArea.setText(areaStr);

                // The option value gets "years" appended directly with no space, and is set only
                // when the raw option is non-blank.
                if (!Texts.isTrimmedEmpty(info.option)) {
                    binding.tvOption.setText(Texts.digitalProcessing(info.option) + "years");
                }

                if (!Texts.isTrimmedEmpty(info.mgtAreaType)) {
                    binding.tvMgtAreaType.setText("(" + info.mgtAreaType + ")");
                }


                String replacement = getString(R.string.replacement);
                String sublet = getString(R.string.sublet);


                String leaseState = "";
                // Both flags "Y" gives "replacement/sublet". Only one flag "Y", with the other
                // blank or "N", gives that one label. Any other combination leaves leaseState
                // empty. Using "Y".equals keeps null flags from throwing.
                if ("Y".equals(info.leaseRentReplace) && "Y".equals(info.leaseRentTransfer)) {
                    leaseState = replacement + "/" + sublet;
                } else if ("Y".equals(info.leaseRentReplace) && (Texts.isTrimmedEmpty(info.leaseRentTransfer) || "N".equals(info.leaseRentTransfer))) {
                    leaseState = replacement;
                } else if ("Y".equals(info.leaseRentTransfer) && (Texts.isTrimmedEmpty(info.leaseRentReplace)
                        || "N".equals(info.leaseRentReplace))) {
                    leaseState = sublet;
                }

                if (!Texts.isTrimmedEmpty(leaseState)) {
                    // append adds to the text tvLease already holds, so the suffix follows its
                    // existing label instead of replacing it.
                    binding.tvLease.append(" (" + leaseState + ")");
                }


                binding.tvEfficiencyRatio.setText(Texts.digitalProcessing(String.valueOf(info.practicalRate)) + "%");


                binding.tvAreaNet.setText(Texts.digitalProcessing(info.netUnitArea) + "sf.");

                String askingRentStr = "";
                // The by-area part is written only when askingRentByArea is non-blank, and the
                // by-day part is added after a space. For example, 25 and 0.8 with GFA give "HK$
                // 25/sf.(GFA)/Mth 0.8/Day". With no area value the text starts with the space.
                if (!Texts.isTrimmedEmpty(info.askingRentByArea)) {
                    askingRentStr = "HK$ " + Texts.digitalProcessing(info.askingRentByArea) + String.format("/sf.(%s)/Mth", info.areaType);
                }
                String rentByDate = Texts.digitalProcessing(info.askingRentByDate);
                if (!Texts.isTrimmedEmpty(rentByDate)) {
                    askingRentStr += " " + rentByDate + "/Day";
                }
                binding.tvAskingRent.setText(askingRentStr);

                // Each "Y" flag adds its label and ", " in this fixed order, and the trailing
                // separator is cut off below. For example, std handover plus sea view gives the
                // two labels joined by ", ". No flags leave an empty string.
                String landlordProvisions = "";
                if ("Y".equals(info.lpStdHandover)) {
                    landlordProvisions += getString(R.string.std_handover) + ", ";
                }
                if ("Y".equals(info.lpFitted)) {
                    landlordProvisions += getString(R.string.fitted) + ", ";
                }
                if ("Y".equals(info.lpSeaView)) {
                    landlordProvisions += getString(R.string.sea_view) + ", ";
                }
                if ("Y".equals(info.lpCityView)) {
                    landlordProvisions += getString(R.string.city_view) + ", ";
                }
                if ("Y".equals(info.lpMountainView)) {
                    landlordProvisions += getString(R.string.mountain_view) + ", ";
                }
                if ("Y".equals(info.lpParkView)) {
                    landlordProvisions += getString(R.string.park_view) + ", ";
                }
                if ("Y".equals(info.lpDirectLiftLobby)) {
                    landlordProvisions += getString(R.string.direct_lift_lobby) + ", ";
                }
                if ("Y".equals(info.lpSurender)) {
                    landlordProvisions += getString(R.string.surrender) + ", ";
                }
                if ("Y".equals(info.lpSublet)) {
                    landlordProvisions += getString(R.string.sub_let) + ", ";
                }
                // drop the trailing separator
                if (landlordProvisions.endsWith(", ")) {
                    landlordProvisions = landlordProvisions.substring(0, landlordProvisions.length() - 2);
                }
                binding.tvLandlordProvision.setText(landlordProvisions);

                // A positive collectionId means the unit is already collected, so the box starts
                // checked and the id is kept for a later cancel.
                if (info.collectionId > 0) {
                    binding.cbCollection.setChecked(true);
                    cancelCollectionRequest.collectionId = String.valueOf(info.collectionId);
                }

                binding.cbCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        // The click has already toggled the box, so isChecked is the state the
                        // user is asking for.
                        boolean check = binding.cbCollection.isChecked();
                        collect(check);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(StockLevelInfoActivity.this, e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Shared between the load and collect: its collectionId comes from the loaded info or from a
     * successful collect, and a cancel sends it.
     */
    CancelCollectionRequest cancelCollectionRequest = new CancelCollectionRequest();

    /**
     * When the user is not logged in, a login prompt is shown, the box is forced unchecked, and no
     * request is sent.
     */
    private void collect(final boolean isCollected) {
        if (!DataModule.hasLogin()) {
            TipDialog tipDialog = new TipDialog(StockLevelInfoActivity.this);
            tipDialog.LoginFunction();
            binding.cbCollection.setChecked(false);
            return;
        }
        new ProgressDialogTask<Void, Void, String>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.is_the_operation));
            }

            @Override
            protected String doTask(Void... none) throws Exception {
                // The collect request is built from the bound info's unitId with fixed values:
                // dbSource "HK", business-building project type and collectType "3".
                if (isCollected) {
                    CollectionRequest collectionRequest = new CollectionRequest();
                    collectionRequest.unitId = binding.getInfo().unitId;
                    collectionRequest.dbSource = "HK";
                    collectionRequest.projectType = ProjectType.BUSINESS_BUILDING;
                    collectionRequest.collectType = "3";
                    return DataModule.instance().collection(collectionRequest);
                }
                return DataModule.instance().cancelCollection(cancelCollectionRequest);
            }

            @Override
            protected void onSuccess(String collectionId) {
                super.onSuccess(collectionId);
                // A non-blank result is kept as the id for the next cancel and re-checks the box;
                // a blank result leaves it unchecked.
                if (!Texts.isTrimmedEmpty(collectionId)) {
                    cancelCollectionRequest.collectionId = collectionId;
                    binding.cbCollection.setChecked(true);
                } else {
                    binding.cbCollection.setChecked(false);
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(StockLevelInfoActivity.this, e, "操作失败");
                // Any failure puts the box back to the state it had before the click.
                binding.cbCollection.setChecked(!isCollected);
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These overrides only wrap the super calls in NBSAppInstrumentation markers and add no
     * behaviour of their own.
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
