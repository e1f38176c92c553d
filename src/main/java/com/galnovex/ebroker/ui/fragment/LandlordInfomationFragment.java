/*
 * Shows a company's landlord details: contacts, the owner list and the transaction history, loaded
 * once when the view is created. onCreateView inflates the layout and attaches a data-binding
 * object. getCompanyLandlordInfo later fills that binding from a ProgressDialogTask, which shows a
 * loading message, fetches the data for the customer id held in CompanyLevelInfoActivity, and
 * fills the views on success. When the owner or history count exceeds three, a more button opens
 * the full list in ListActivity. The other lifecycle overrides forward to the superclass and
 * report to the NBS tracking helpers.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.ContactsListAdapter;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.info.LandlordInfomation;
import com.galnovex.ebroker.databinding.FragmentLandlordInfomationBinding;
import com.galnovex.ebroker.ui.activity.building.CompanyLevelInfoActivity;
import com.galnovex.ebroker.ui.activity.list.ListActivity;
import com.galnovex.ebroker.ui.adapter.HistoryTransationAdapter;
import com.galnovex.ebroker.ui.adapter.LandlordOwnerListAdapter;
import com.galnovex.ebroker.util.ListViewUtil;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LandlordInfomationFragment extends Fragment {

    /**
     * Set in onCreateView and used by the task's onSuccess, so the fetch must complete after the
     * view exists.
     */
    FragmentLandlordInfomationBinding binding;

    public LandlordInfomationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.fragment_landlord_infomation, container, false);
        // bind attaches the generated binding to the already inflated view instead of inflating
        // again.
        binding = DataBindingUtil.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the fetch once the view is created, so binding is ready when the result arrives.
        getCompanyLandlordInfo();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 获取联系人信息
     */
    private void getCompanyLandlordInfo() {
        new ProgressDialogTask<Void, Void, LandlordInfomation>(getActivity()) {

            @Override
            protected void onStart() {
                super.onStart();
                // Shows an indeterminate progress message from string resources before the fetch
                // begins.
                showIndeterminate(LandlordInfomationFragment.this.getResources().getString(R.string.being_loaded2));
            }

            @Override
            protected LandlordInfomation doTask(Void... params) throws Exception {

                // Reads the customer id from CompanyLevelInfoActivity's static field when the task
                // runs, so that value must already be set.
                return DataModule.instance().getCompanyLandlordInfo(CompanyLevelInfoActivity.customerId);
            }

            @Override
            protected void onSuccess(LandlordInfomation infomation) {
                super.onSuccess(infomation);
                // A null result returns before any view is touched.
                if (infomation == null) {
                    return;
                }

                // Pushes the whole record into the layout's binding variable, which drives the
                // bound fields.
                binding.setInfo(infomation);

                ContactsListAdapter contactsListAdapter = new ContactsListAdapter(LandlordInfomationFragment.this.getActivity(),infomation.contactList);
                binding.lvContacts.setAdapter(contactsListAdapter);

                //以下是重要代码，这就是解决问题的重点，因为ScrollView存在，系统认为只要显示内容的一部分就可以了
                //所以只会默认加载一条Item的内容，这样其他的视图就无法正常显示了
                ListViewUtil.setListViewHeightBasedOnChildren(binding.lvContacts);

                // The owner and history lists are optional; when one is null, its list view gets
                // no adapter.
                if (infomation.landlordOwnerList != null) {
                    LandlordOwnerListAdapter landlordOwnerListAdapter = new LandlordOwnerListAdapter(LandlordInfomationFragment.this.getContext(),infomation.landlordOwnerList);
                    binding.lvLandlordOwner.setAdapter(landlordOwnerListAdapter);
                }
                if (infomation.historyDealRecordList != null) {
                    HistoryTransationAdapter historyTransationAdapter = new HistoryTransationAdapter(LandlordInfomationFragment.this.getContext(),infomation.historyDealRecordList);
                    binding.lvHistoryTransation.setAdapter(historyTransationAdapter);
                }

                // The more buttons appear only when a count is above three; for example, 4 shows
                // the button and 3 does not. Each opens ListActivity, passing 3 for owners and 4
                // for history.
                if(infomation.haveMoreOwnerList > 3){
                    binding.btnLandlordOwnerMore.setVisibility(View.VISIBLE);
                    binding.btnLandlordOwnerMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            startActivity(ListActivity.actionView(LandlordInfomationFragment.this.getActivity(),3));
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

                if(infomation.haveMoreRecordList > 3){
                    binding.btnHistoryTransationMore.setVisibility(View.VISIBLE);
                    binding.btnHistoryTransationMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            startActivity(ListActivity.actionView(LandlordInfomationFragment.this.getActivity(),4));
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

            }

            @Override
            protected void onException(Exception e) {
                // Failures get only the base task's handling, and the views stay as inflated.
                super.onException(e);
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tracking helper is told about hide and show, pause and visibility-hint changes after
        // each super call.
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
