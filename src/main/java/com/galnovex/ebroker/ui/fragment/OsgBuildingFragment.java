package com.galnovex.ebroker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.OSGBuildingsBody;
import com.galnovex.ebroker.data.info.OSGBuildingsInfo;
import com.galnovex.ebroker.data.info.OsgCityInfo;
import com.galnovex.ebroker.databinding.FragmentOsgBuildingBinding;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgSelectCityActivity;
import com.galnovex.ebroker.ui.adapter.OSGBuildingAdapter;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * OSG building list of the current city, searchable by keyword and paged 20 at a time as the
 * list is scrolled to its end. The share box switches the rows into selection mode; the adapter
 * then writes the number of checked buildings into binding.tvCount. A row tap outside selection
 * mode opens the building's detail page (done by OSGBuildingAdapter). Must be hosted by
 * OSGActivity, whose osgLoginInfo must be set.
 */
@NBSInstrumented
public class OsgBuildingFragment extends Fragment {

    /**
     * Read by OSGBuildingAdapter for the selected count.
     */
    public FragmentOsgBuildingBinding binding;
    OSGActivity osgActivity;
    OSGBuildingAdapter osgBuildingAdapter;
    RecyclerView recyclerView;
    ArrayList<OSGBuildingsInfo> osgBuildingsInfos = new ArrayList<>();
    private OSGBuildingsBody osgBuildingsBody;
    /**
     * Set by a short page; cleared by every reload.
     */
    private boolean noMore;
    /**
     * One page request at a time, so scrolling does not ask for the same page twice.
     */
    private boolean loading;
    /**
     * Counts reloads; an answer started before the latest reload is dropped.
     */
    private int generation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = FragmentOsgBuildingBinding.inflate(inflater, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        osgActivity = (OSGActivity) getActivity();
        // Built here, not as a field, because the body reads OSGActivity.osgLoginInfo when it is
        // created.
        osgBuildingsBody = new OSGBuildingsBody();
        // The whole list of the city, as the OSG building picker asks for it.
        osgBuildingsBody.type = 3;
        // This list offers no district, price, area, more or sort panels.
        binding.llFilter.setVisibility(View.GONE);

        // The list widget holds the RecyclerView as its first child.
        recyclerView = (RecyclerView) binding.pullLoadMoreRecyclerView.getChildAt(0);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        osgBuildingAdapter = new OSGBuildingAdapter(osgActivity, osgBuildingsInfos, this);
        recyclerView.setAdapter(osgBuildingAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is asked for once scrolling settles with the last row in view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= osgBuildingsInfos.size() - 1
                        && !noMore) {
                    getBuildings(false);
                }
            }
        });

        showCity(OSGActivity.cityInfo);
        binding.tvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Request code 1 is the one onActivityResult handles as a picked city.
                startActivityForResult(new Intent(getActivity(), OsgSelectCityActivity.class), 1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.etSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    osgBuildingsBody.keyword = v.getText().toString().trim();
                    getBuildings(true);
                    return true;
                }
                return false;
            }
        });
        binding.etSerach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear mark shows only while there is text to clear.
                binding.ivCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Clearing the field also drops the keyword and lists the whole city again.
                binding.etSerach.setText("");
                osgBuildingsBody.keyword = "";
                getBuildings(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.cbShare1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSelectMode(isChecked);
            }
        });

        getBuildings(true);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Turns the row checkboxes on or off. Either way the selection starts empty, and the count
     * bar shows only while selecting.
     */
    private void setSelectMode(boolean select) {
        clearSelection();
        osgBuildingAdapter.setShowBox(select);
        osgBuildingAdapter.notifyDataSetChanged();
        binding.llShare.setVisibility(select ? View.VISIBLE : View.GONE);
    }

    /**
     * The adapter keeps checks by position, so they are dropped whenever the rows change.
     */
    private void clearSelection() {
        osgBuildingAdapter.getCheckList().clear();
        osgBuildingAdapter.getCheckOsgBuildingsInfos().clear();
        binding.tvCount.setText("0");
    }

    /**
     * Shows the city and makes it the one the list is asked for. A null city leaves the label
     * empty and sends no city.
     */
    private void showCity(OsgCityInfo city) {
        if (city == null) {
            return;
        }
        binding.tvCityName.setText(city.codeName);
        osgBuildingsBody.city = city.codeName;
        osgBuildingsBody.codeId = city.codeId;
        osgBuildingAdapter.setCityName(city.codeName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city screen also stores the pick in OSGActivity.cityInfo, so the other OSG pages
        // follow it.
        if (requestCode == 1 && data != null) {
            showCity((OsgCityInfo) data.getSerializableExtra("city"));
            getBuildings(true);
        }
    }

    /**
     * A refresh asks for page 1 and replaces the rows; otherwise the next page is appended.
     */
    private void getBuildings(final boolean refresh) {
        // A reload (new search or city) always goes out; a next page waits for the one in flight.
        if (loading && !refresh) {
            return;
        }
        loading = true;
        if (refresh) {
            generation++;
            osgBuildingsBody.page = 1;
            noMore = false;
        }
        final int requestGeneration = generation;
        new SafeAsyncTask<Void, Void, List<OSGBuildingsInfo>>() {
            @Override
            protected List<OSGBuildingsInfo> doTask(Void... params) throws Exception {
                return OSGDataModule.getInstance().getBuildings(osgBuildingsBody);
            }

            @Override
            protected void onSuccess(List<OSGBuildingsInfo> result) {
                super.onSuccess(result);
                if (requestGeneration != generation) {
                    return;
                }
                loading = false;
                // The page advances only on success, so a failed load asks for the same page
                // again.
                osgBuildingsBody.page++;
                if (refresh) {
                    osgBuildingsInfos.clear();
                    clearSelection();
                }
                if (result != null) {
                    osgBuildingsInfos.addAll(result);
                }
                // A short page is the last one.
                noMore = result == null || result.size() < osgBuildingsBody.size;
                osgBuildingAdapter.notifyDataSetChanged();
                boolean empty = osgBuildingsInfos.isEmpty();
                binding.ivNull.setVisibility(empty ? View.VISIBLE : View.GONE);
                binding.tvNull.setVisibility(empty ? View.VISIBLE : View.GONE);
                binding.pullLoadMoreRecyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                if (requestGeneration != generation) {
                    return;
                }
                loading = false;
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toaster.show(getActivity(), e, getString(R.string.network_error));
                }
            }
        }.executeOnDefaultThreadPool();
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
}
