/*
 * Loads the sales-tracking summary for the customer whose id is in
 * CompanyLevelInfoActivity.customerId and binds it to the layout through data binding. Two lists,
 * sales tracking and same-company entries, are filled only when the result has items. Each filled
 * list shows a more button that opens SalesTrackingListActivity, with "1" for sales tracking and
 * "2" for same company. The bottom margin of the sales-tracking list depends on whether it has
 * entries. A failed load is left to the base task's handling, and the views keep their initial
 * state.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.info.SalesTrackingInfo;
import com.galnovex.ebroker.databinding.FragmentSalesTrackingBinding;
import com.galnovex.ebroker.ui.activity.building.CompanyLevelInfoActivity;
import com.galnovex.ebroker.ui.activity.list.SalesTrackingListActivity;
import com.galnovex.ebroker.ui.adapter.SalesTrackingAdapter;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SalesTrackingFragment extends Fragment {


    /**
     * Set in onViewCreated before the load starts, so the success callback can use it.
     */
    FragmentSalesTrackingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.fragment_sales_tracking, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the already inflated view rather than inflating again, then starts the load.
        binding = DataBindingUtil.bind(view);
        getCompanySaleInfo();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }



    /**
     * Runs the query on a background pool with an indeterminate progress dialog and fills the
     * bound views on success.
     */
    private void getCompanySaleInfo() {
        ProgressDialogTask<Void, Void, SalesTrackingInfo> task = new ProgressDialogTask<Void, Void, SalesTrackingInfo>(getActivity()) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getResources().getString(R.string.being_loaded2));
            }

            @Override
            protected SalesTrackingInfo doTask(Void... voids) throws Exception {
                // Takes the customer id from the static field on CompanyLevelInfoActivity, so that
                // field must be set before this fragment's view is created.
                return DataModule.instance().getCompanySaleInfo(CompanyLevelInfoActivity.customerId);
            }

            @Override
            protected void onSuccess(SalesTrackingInfo infoBeans) {
                super.onSuccess(infoBeans);
                // The whole result is handed to the binding first; the lines below only handle the
                // lists, the more buttons and the margin.
                binding.setInfo(infoBeans);
                if(infoBeans.salesTracking!=null && infoBeans.salesTracking.size()>0){
                    binding.btnSalesTrackingMore.setVisibility(View.VISIBLE);
                    binding.btnSalesTrackingMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            // The "1" argument opens the full list for sales tracking; the
                            // same-company button below passes "2".
                            startActivity(SalesTrackingListActivity.actionView(getActivity(),"1"));
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    binding.lvSalesTracking.setAdapter(new SalesTrackingAdapter(getContext(),infoBeans.salesTracking,true));
                    // The cast requires the list's parent to be a LinearLayout. With entries the
                    // bottom margin is -10, which pulls the next content up; without entries it is
                    // 20.
                    LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) binding.lvSalesTracking.getLayoutParams();
                    linearParams.setMargins(0,0,0,-10);
                    binding.lvSalesTracking.setLayoutParams(linearParams);
                }else{
                    LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) binding.lvSalesTracking.getLayoutParams();
                    linearParams.setMargins(0,0,0,20);
                    binding.lvSalesTracking.setLayoutParams(linearParams);
                }
                // With no same-company entries, the same-company list and its more button are left
                // untouched.
                if(infoBeans.sameCompany!=null && infoBeans.sameCompany.size()>0){
                    binding.btnSameCompanyNameMore.setVisibility(View.VISIBLE);
                    binding.btnSameCompanyNameMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            startActivity(SalesTrackingListActivity.actionView(getActivity(),"2"));
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    binding.lvSameCompanyName.setAdapter(new SalesTrackingAdapter(getContext(),infoBeans.sameCompany,false));
                }
            }

            @Override
            protected void onException(Exception e) {
                // Only the base task's exception handling runs; no message is shown here.
                super.onException(e);

            }
        };
        task.executeOnDefaultThreadPool();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Lifecycle methods forward visibility, pause, resume and start events to the
        // instrumentation helpers and add no logic of their own.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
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
