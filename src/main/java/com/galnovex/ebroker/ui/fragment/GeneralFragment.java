/*
 * Loads the base information of the company whose id is held in
 * CompanyLevelInfoActivity.customerId and renders it through data binding. Once the view exists,
 * getCompanyBaseInfo runs a ProgressDialogTask. Its onSuccess binds the result, hides rows with
 * blank values, sets the host activity's collection checkbox, builds a comma-joined mailing
 * address and fills two contact lists. The fragment must live in a CompanyLevelInfoActivity,
 * because onSuccess casts the host and writes to its fields. The remaining overrides only forward
 * lifecycle and visibility events to the FragmentTrackHelper and NBSFragmentSession hooks.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.ContactsListAdapter;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.info.GeneralInfo;
import com.galnovex.ebroker.databinding.FragmentGeneralBinding;
import com.galnovex.ebroker.ui.activity.building.CompanyLevelInfoActivity;
import com.galnovex.ebroker.util.ListViewUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class GeneralFragment extends Fragment {
    /**
     * Set in onViewCreated from the already inflated view; it is null before then, and onSuccess
     * relies on it.
     */
    FragmentGeneralBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.fragment_general, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        // Loading starts as soon as the view is bound, so customerId must already be set on the
        // activity by then.
        getCompanyBaseInfo();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void getCompanyBaseInfo() {
        new ProgressDialogTask<Void, Void, GeneralInfo>(getActivity()) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getResources().getString(R.string.being_loaded2));
            }

            @Override
            protected GeneralInfo doTask(Void... voids) throws Exception {
                // Reads the static customerId at the moment the task runs, not when the fragment
                // was created.
                return DataModule.instance().getCompanyBaseInfo(CompanyLevelInfoActivity.customerId);
            }

            @Override
            protected void onSuccess(GeneralInfo generalInfo) {
                super.onSuccess(generalInfo);
                // Bound first so the layout shows all fields. The checks below only hide views and
                // never make one visible again.
                binding.setInfo(generalInfo);

                ContactsListAdapter clientsContactsListAdater = new ContactsListAdapter(getActivity(), generalInfo.contactList);
                CompanyLevelInfoActivity activity = (CompanyLevelInfoActivity) getActivity();

                if (Texts.isTrimmedEmpty(generalInfo.license)) {
                    binding.tvLicense.setVisibility(View.GONE);
                }

                if (Texts.isTrimmedEmpty(generalInfo.rentFree)) {
                    binding.tvRentFree.setVisibility(View.GONE);
                }

                // Effective rent is hidden both when it is blank and when it is exactly 0.
                if (Texts.isTrimmedEmpty(generalInfo.effectiveRent) || generalInfo.effectiveRent == 0) {
                    binding.tvEffectiveRent.setVisibility(View.GONE);
                }
                if (Texts.isTrimmedEmpty(generalInfo.area)) {
                    binding.tvArea.setVisibility(View.GONE);
                }


                if (Texts.isTrimmedEmpty(generalInfo.purchasedPrice)) {
                    binding.tvPurchasedPice.setVisibility(View.GONE);
                }

                //是否收藏
                if (generalInfo.collectionId != null) {
                    activity.cancelCollectionRequest.collectionId = String.valueOf(generalInfo.collectionId);
                    activity.cbCollection.setChecked(true);
                } else {
                    activity.cbCollection.setChecked(false);
                }
                String addressString = generalInfo.mailingAddress1 == null ? "" : generalInfo.mailingAddress1;
                if (!Texts.isTrimmedEmpty(generalInfo.mailingAddress2)) {
                    if (!Texts.isTrimmedEmpty(addressString)) {
                        addressString += ",";
                    }
                    addressString += generalInfo.mailingAddress2;
                }
                if (!Texts.isTrimmedEmpty(generalInfo.mailingAddress3)) {
                    if (!Texts.isTrimmedEmpty(addressString)) {
                        addressString += ",";
                    }
                    addressString += generalInfo.mailingAddress3;
                }

                if (!Texts.isTrimmedEmpty(generalInfo.mailingAddress4)) {
                    if (!Texts.isTrimmedEmpty(addressString)) {
                        addressString += ",";
                    }
                    addressString += generalInfo.mailingAddress4;
                }

                if (!Texts.isTrimmedEmpty(generalInfo.mailingAddress5)) {
                    if (!Texts.isTrimmedEmpty(addressString)) {
                        addressString += ",";
                    }
                    addressString += generalInfo.mailingAddress5;
                }

                binding.tvAddress.setText(addressString);

                // Both lists use ContactsListAdapter: one for the company's own contacts and one
                // for contacts of companies with the same name.
                binding.lvGeneralContact.setAdapter(clientsContactsListAdater);
                binding.lvSameCompanyName.setAdapter(new ContactsListAdapter(getActivity(), generalInfo.sameCompanyContactList));
                // Called after each setAdapter, so the helper works from the list's current
                // adapter.
                ListViewUtil.setListViewHeightBasedOnChildren(binding.lvGeneralContact);
                ListViewUtil.setListViewHeightBasedOnChildren(binding.lvSameCompanyName);
            }

            @Override
            protected void onException(Exception ex) {
                // Failure handling is left to ProgressDialogTask; the fragment shows no message of
                // its own.
                super.onException(ex);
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
