/*
 * Shows a list of landlord history records for the customer whose id is held in
 * CompanyLevelInfoActivity.customerId. Once the view exists, onViewCreated finds the ListView and
 * starts a background task that shows a progress message, fetches the records from DataModule and,
 * on success, binds them to the list through a LandlirdHistoryContactAdapter. The other lifecycle
 * overrides run the base method and report the event to instrumentation hooks.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.info.LandlordInfomationHistory;
import com.galnovex.ebroker.ui.activity.building.CompanyLevelInfoActivity;
import com.galnovex.ebroker.ui.adapter.LandlirdHistoryContactAdapter;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class LandlordInfomationHistoryFragment extends Fragment {

    /**
     * 列表对象
     */
    ListView lvLandlirdHistory;
    List<LandlordInfomationHistory> landlordInfomationHistoryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // The view is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_landlord_infomation_history, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list must be looked up before the load starts, because onSuccess writes its adapter
        // into this field.
        lvLandlirdHistory = view.findViewById(R.id.lv_landlird_history);

        // The load is started from onViewCreated, so it runs again each time the view is
        // recreated, for example when the fragment returns from the back stack.
        getCompanyLandlordHistoryInfo();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void getCompanyLandlordHistoryInfo() {

        // The type arguments mean the task takes no input, reports no progress and yields the
        // record list.
        new ProgressDialogTask<Void, Void, List<LandlordInfomationHistory>>(getActivity()) {
            @Override
            protected void onStart() {
                super.onStart();
                // The message is read from the fragment's resources, which throws if the fragment
                // is no longer attached when this runs.
                showIndeterminate(LandlordInfomationHistoryFragment.this.getResources().getString(R.string.being_loaded2));
            }

            @Override
            protected List<LandlordInfomationHistory> doTask(Void... params) throws Exception {
                // The static customer id is read when the task runs, so it has to be set on
                // CompanyLevelInfoActivity before this fragment's view is created.
                return DataModule.instance().getCompanyLandlordHistoryInfo(CompanyLevelInfoActivity.customerId);
            }

            @Override
            protected void onSuccess(List<LandlordInfomationHistory> landlordInfomationHistories) {
                super.onSuccess(landlordInfomationHistories);
                // A new adapter is built on each successful load and replaces whatever the list
                // showed before.
                LandlirdHistoryContactAdapter landlirdContactAdapter = new LandlirdHistoryContactAdapter(LandlordInfomationHistoryFragment.this.getContext(), landlordInfomationHistories);
                lvLandlirdHistory.setAdapter(landlirdContactAdapter);
            }

            @Override
            protected void onException(Exception exception) {
                // Failures get only the base task's handling, so the list keeps its previous
                // adapter, or none.
                super.onException(exception);
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {

        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket super.onResume so the hooks measure only the base resume
        // work.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        // Same bracketing as onResume, around the base start work.
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
