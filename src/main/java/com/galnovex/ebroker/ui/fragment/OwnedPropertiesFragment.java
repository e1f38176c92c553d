/*
 * Shows two lists built from one OwnedPropertiesInfo: OwnedProperty entries and POBRC entries.
 * getCompanyOwnerInfo is started from onViewCreated. It fetches the data for the static
 * CompanyLevelInfoActivity.customerId on a background task behind an indeterminate progress
 * dialog, then gives each list view its own adapter. When a counter in the result is above 3, a
 * button opens ListActivity with 1 for the POBRC list or 2 for the property list. Both adapters
 * treat a null list as empty and reuse row views by keeping each row's data binding in the view's
 * tag.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.info.OwnedPropertiesInfo;
import com.galnovex.ebroker.databinding.FragmentOwnedPropertiesBinding;
import com.galnovex.ebroker.databinding.ItemOwnedPropertyBinding;
import com.galnovex.ebroker.databinding.ItemPobrcBinding;
import com.galnovex.ebroker.ui.activity.building.CompanyLevelInfoActivity;
import com.galnovex.ebroker.ui.activity.list.ListActivity;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class OwnedPropertiesFragment extends Fragment {

    /**
     * Bound in onViewCreated; onSuccess uses it, so it must be set before the load starts.
     */
    FragmentOwnedPropertiesBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.fragment_owned_properties, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the load, because the task's result is written straight into these
        // views.
        binding = DataBindingUtil.bind(view);
        getCompanyOwnerInfo();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Loads the data once per view creation; there is no refresh path, so a new view is needed to
     * reload.
     */
    private void getCompanyOwnerInfo() {
        new ProgressDialogTask<Void, Void, OwnedPropertiesInfo>(getActivity()) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getResources().getString(R.string.being_loaded2));
            }

            @Override
            protected OwnedPropertiesInfo doTask(Void... voids) throws Exception {
                // Reads the static customer id at call time, so it must be set before this
                // fragment's view is created.
                return DataModule.instance().getCompanyOwnerInfo(CompanyLevelInfoActivity.customerId);
            }

            @Override
            protected void onSuccess(OwnedPropertiesInfo info) {
                super.onSuccess(info);
                // Null lists in the result reach the adapters, which turn them into empty lists,
                // so a missing list shows no rows rather than failing.
                binding.lvOwnedProperty.setAdapter(new OwnedPropertyAdapter(getContext(), info.havePropertyList));
                binding.lvPobrc.setAdapter(new POBRCAdapter(getContext(), info.someCompanyList));
                // The buttons stay at their layout visibility unless the counter is above 3; a
                // count of 4 shows the button, a count of 3 does not.
                if (info.haveMoreCompany > 3) {
                    binding.btnPobrc.setVisibility(View.VISIBLE);
                    binding.btnPobrc.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v);
                                    startActivity(ListActivity.actionView(getActivity(), 1));
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                }
                if (info.haveMoreProperty > 3) {
                    binding.btnOwnedProperty.setVisibility(View.VISIBLE);
                    binding.btnOwnedProperty.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v);
                                    startActivity(ListActivity.actionView(getActivity(), 2));
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                }

            }

            @Override
            protected void onException(Exception e) {
                // Failures get only the base task's handling here; both lists stay without
                // adapters.
                super.onException(e);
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

    /**
     * Adapter for the OwnedProperty list; each row is an item_owned_property layout bound to one
     * entry.
     */
    public static class OwnedPropertyAdapter extends BaseAdapter {

        List<OwnedPropertiesInfo.OwnedProperty> ownedPropertyList = new ArrayList<>();
        Context context;

        public OwnedPropertyAdapter(Context context, List<OwnedPropertiesInfo.OwnedProperty> ownedPropertyList) {
            // A null list keeps the empty default, so getCount returns 0.
            if (ownedPropertyList != null) {
                this.ownedPropertyList = ownedPropertyList;
            }
            this.context = context;
        }

        @Override
        public int getCount() {
            return ownedPropertyList.size();
        }

        @Override
        public Object getItem(int position) {
            return ownedPropertyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable if the list's contents change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemOwnedPropertyBinding binding;
            // The binding is created once per inflated row and kept in its tag, so a recycled row
            // skips both inflating and binding.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_owned_property, null);
                binding = DataBindingUtil.bind(convertView);
                convertView.setTag(binding);
            } else {
                binding = (ItemOwnedPropertyBinding) convertView.getTag();
            }

            binding.setItem(ownedPropertyList.get(position));

            return convertView;
        }
    }

    /**
     * Adapter for the POBRC list; it follows the same row-reuse pattern with the item_pobrc
     * layout.
     */
    public static class POBRCAdapter extends BaseAdapter {

        List<OwnedPropertiesInfo.POBRC> pobrcList = new ArrayList<>();
        Context context;

        public POBRCAdapter(Context context, List<OwnedPropertiesInfo.POBRC> pobrcList) {
            this.context = context;
            // Returning early keeps the empty default list, so a null input gives zero rows.
            if (pobrcList == null) {
                return;
            }
            this.pobrcList = pobrcList;
        }

        @Override
        public int getCount() {
            return pobrcList.size();
        }

        @Override
        public Object getItem(int position) {
            return pobrcList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemPobrcBinding binding;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pobrc, null);
                binding = DataBindingUtil.bind(convertView);
                convertView.setTag(binding);
            } else {
                binding = (ItemPobrcBinding) convertView.getTag();
            }
            // Setting the item on the reused binding replaces whatever the row showed before.
            binding.setItem(pobrcList.get(position));

            return convertView;
        }
    }


}
