/*
 * Shows a two-column grid of price options for the host activity to pick from, loaded from the
 * code-master query and kept in three per-type caches (day, month, sale). In rent mode the radio
 * group is visible and switches the grid between the day and month lists. In sale mode the group
 * is hidden and the sale list is shown. setSaleType may be called before or after the view exists:
 * before, it only stores the mode and default id for onViewCreated to apply; after, it refreshes
 * the grid at once. A missing or empty cache triggers a background load, whose callbacks fill that
 * cache and push it to the adapter.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.PriceType;
import com.galnovex.ebroker.data.entity.SaleType;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.activity.agent.AgentProjectsActivity;
import com.galnovex.ebroker.ui.adapter.PriceGridAdapter;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 价格
 */
@NBSInstrumented
public class PriceFragment extends BaseFragment {
    private RadioGroup radioGroup;
    private RecyclerView recyclerView;
    private PriceGridAdapter adapter;
    /**
     * Starts in rent mode, so the radio group is shown unless setSaleType picks another mode
     * before the view is created.
     */
    private  SaleType saleType = SaleType.RENT;
    /**
     * Default selection id passed to the adapter with every list.
     */
    private  String defId;
    /**
     * Each cache stays null until its first successful load; an empty list counts as not loaded,
     * so it is queried again on the next switch.
     */
    private List<TypeItem> dayData;//天
    private List<TypeItem> monthData; //月
    private List<TypeItem> saleData; //售卖
    /**
     * Grid width in columns, shared by the layout manager and the span lookup.
     */
    private final int MAX_COLUMNS = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is wrapped in begin and end instrumentation hooks so the create-view time is
        // measured.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_price, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewFinder finder = new ViewFinder(view);
        recyclerView = finder.find(R.id.recycler);
        // Full-width rows and single cells come from the span lookup below: with 2 columns, a view
        // type 0 row takes both spans, and any other type takes one, so two cells sit per row.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(),MAX_COLUMNS);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                // view type 0 spans the whole row
                if(adapter.getItemViewType(pos) != 0){
                    return 1;
                }
                return MAX_COLUMNS;
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter = new PriceGridAdapter(getActivity());
        adapter.setCallback(new PriceGridAdapter.ItemSelectedCallback() {
            // The host must be an AgentProjectsActivity, because the chosen item goes straight to
            // its onPriceSelected.
            @Override
            public void onItemSelected(TypeItem item) {
                ((AgentProjectsActivity)getActivity()).onPriceSelected(item);
            }
        });
        recyclerView.setAdapter(adapter);
        radioGroup = finder.find(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               switch (checkedId){
                   case R.id.radio_day:
                       // Shows the cached day list if it has items; otherwise loads it, and the
                       // load's callbacks fill the grid.
                       if(dayData == null || dayData.isEmpty()){
                           queryData(PriceType.D);
                       }else {
                           adapter.setData(saleType,dayData,defId);
                       }
                       break;
                   case R.id.radio_month:
                       if(monthData == null || monthData.isEmpty()){
                           queryData(PriceType.M);
                       }else {
                           adapter.setData(saleType,monthData,defId);
                       }
                       break;
               }
            }
        });
        // Applies the mode stored by an earlier setSaleType, or the rent default, now that the
        // radio group exists. In rent mode, any checked state other than day falls through to the
        // month list.
        if(saleType == SaleType.RENT){
            radioGroup.setVisibility(View.VISIBLE);
            if(radioGroup.getCheckedRadioButtonId() == R.id.radio_day){
                if(dayData == null || dayData.isEmpty()){
                    queryData(PriceType.D);
                }else {
                    adapter.setData(saleType,dayData,defId);
                }
            }else {
                if(monthData == null || monthData.isEmpty()){
                    queryData(PriceType.M);
                }else {
                    adapter.setData(saleType,monthData,defId);
                }
            }
        }else {
            radioGroup.setVisibility(View.INVISIBLE);
            if(saleData == null || saleData.isEmpty()){
                queryData(PriceType.SALE);
            }else {
                adapter.setData(saleType,saleData,defId);
            }
        }
    }

    public void setSaleType(SaleType saleType,String defId){
        this.saleType = saleType;
        this.defId = defId;
        // Before onViewCreated the radio group is null, so only the fields are stored, and
        // onViewCreated applies them later.
        if(this.radioGroup != null){
            if(this.saleType == SaleType.RENT){
                this.radioGroup.setVisibility(View.VISIBLE);
                if(this.radioGroup.getCheckedRadioButtonId() == R.id.radio_day){
                    if(dayData == null || dayData.isEmpty()){
                        queryData(PriceType.D);
                    }else {
                        adapter.setData(this.saleType,dayData,defId);
                    }
                }else {
                    if(monthData == null || monthData.isEmpty()){
                        queryData(PriceType.M);
                    }else {
                        adapter.setData(this.saleType,monthData,defId);
                    }
                }
            }else {
                this.radioGroup.setVisibility(View.INVISIBLE);
                if(saleData == null || saleData.isEmpty()){
                    queryData(PriceType.SALE);
                }else {
                    adapter.setData(this.saleType,saleData,defId);
                }
            }
        }
    }


    /**
     * Runs the code-master query off the main thread with an indeterminate progress dialog, then
     * routes the result to the cache matching type.
     */
    private void queryData(final PriceType type){
        new ProgressDialogTask<Void, Void, List<TypeItem>>(getActivity()) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.loading_list));
            }

            @Override
            protected List<TypeItem> doTask(Void... voids) throws Exception {
                TypeBody body = new TypeBody();
                // The request asks for the code list of the price type's codeMaster value, with
                // displayRange fixed at 1.
                body.displayRange = 1;
                body.type = type.codeMaster();
                return DataModule.instance().queryCodeMaster(body);
            }

            @Override
            protected void onSuccess(List<TypeItem> typeItems) {
                super.onSuccess(typeItems);
                // D and SALE get their own caches; every other type, in practice M, is stored as
                // the month list.
                if(type == PriceType.D){
                    dayData = typeItems;
                    adapter.setData(saleType,dayData,defId);
                }else if(type == PriceType.SALE){
                    saleData = typeItems;
                    adapter.setData(saleType,saleData,defId);
                }else {
                    monthData = typeItems;
                    adapter.setData(saleType,monthData,defId);
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // On failure the grid is reset to whatever that type's cache already holds, which
                // may be null. A toast is shown only while the activity is still alive.
                if(type == PriceType.D){
                    adapter.setData(saleType,dayData,defId);
                }else if(type == PriceType.SALE){
                    adapter.setData(saleType,saleData,defId);
                }else {
                    adapter.setData(saleType,monthData,defId);
                }
                if(getActivity()!= null && !getActivity().isFinishing()){
                    Toaster.show(getActivity(),e,getString(R.string.network_error));
                }
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Delegates to the adapter, so this is valid only after onViewCreated has created it.
     */
    public TypeItem getSelectedItem(){
        return adapter.getSelectedItem();
    }

    @Override
    public void onResume() {
        // Lifecycle calls are bracketed by instrumentation hooks; no fragment logic of its own
        // runs here.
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
