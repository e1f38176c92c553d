/*
 * Lists stock items in a data-set list fragment and keeps sort and filter choices in a
 * StockLevelBody. onViewCreated creates the body, fills the order list and wires the filter
 * popup's buttons. Searches and sort choices write into body and then call getStockList, which
 * resets the presenter and loads from DataModule's stock collection source.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CollectionsStockItem;
import com.galnovex.ebroker.data.entity.StockLevelBody;
import com.galnovex.ebroker.data.entity.StockLevelItem;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.ui.adapter.AvailablePremisesAdapter;
import com.galnovex.ebroker.ui.adapter.OrderByAdapter;
import com.galnovex.ebroker.util.PopupWindowUtil;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AvailablePremisesFragment extends AbsDataSetListFragment<CollectionsStockItem> implements OrderByAdapter.OrderByOnClick {
    /**
     * Null until onViewCreated; the search and sort callbacks write into it.
     */
    StockLevelBody body;
    List<StockLevelItem> stockLevelItemList;
    View viewFilter;
    View viewOderBy;
    public String[] buildingType = {"", "I/O", "Industrial", "Residential", "Retail", "Office", "Warehouse", "I/O"};
    /**
     * Sort keys looked up by OrderByOnClick position, 0 to 8, including two last-update keys that
     * AvailablePremises2Fragment lacks.
     */
    String[] odingType = {"", "rentalFromDesc", "rentalFromAsc", "sellingPriceDesc", "sellingPriceAsc", "areaDesc", "areaAsc", "lastUpdateDesc", "lastUpdateAsc"};
    AvailablePremisesAdapter adapter;
    HKBuildingDetailActivity HKBuildingDetailActivity;
    AvailablePremisesFragment availablePremisesFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Swipe-refresh list layout; the two popup views are inflated but not attached.
        View view = inflater.inflate(R.layout.ml_fragment_swipe_refresh, container, false);
        viewFilter = inflater.inflate(R.layout.window_stock_level_filter, container, false);
        viewOderBy = inflater.inflate(R.layout.window_order_by, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // body must exist before any filter or sort callback fires; getStockList then starts the
        // first load.
        body = new StockLevelBody();
        availablePremisesFragment = this;
        initOderBy();
        initFilter();
        getStockList();
    }

    @Override
    protected ArrayAdapter<CollectionsStockItem> createDataSetAdapter(ListView listView) {
        // Assigned here as well as in onViewCreated, so the adapter gets this fragment whichever
        // of the two runs first.
        availablePremisesFragment = this;
        return new AvailablePremisesAdapter(getActivity(), false,availablePremisesFragment);
    }

    /**
     * Fills the order popup's list with four labels; choices come back through OrderByOnClick.
     */
    private void initOderBy() {
        List<String> listData = new ArrayList<String>();
        listData.add(getString(R.string.default_1));
        listData.add(getString(R.string.rental_from));
        listData.add(getString(R.string.selling_price));
        listData.add(getString(R.string.area));
        OrderByAdapter adapter = new OrderByAdapter(getActivity(), listData, availablePremisesFragment);
        new PopupWindowUtil(viewOderBy);
        ListView listView = (ListView) viewOderBy.findViewById(R.id.lv_order_by);
        listView.setAdapter(adapter);

    }

    /**
     * Clear resets purpose, area and rental; search copies them into body, dismisses the popup and
     * reloads. This popup sets no selling price fields.
     */
    private void initFilter() {
        final PopupWindowUtil popupWindowUtil = new PopupWindowUtil(viewFilter);
        final EditText etAreaMax = (EditText) viewFilter.findViewById(R.id.et_area_max);
        final EditText etAreaMin = (EditText) viewFilter.findViewById(R.id.et_area_min);
        final EditText etRemtalFrom = (EditText) viewFilter.findViewById(R.id.et_rental_from);
        final EditText etRentalTo = (EditText) viewFilter.findViewById(R.id.et_rental_to);
        final RadioGroup rgPurpose = (RadioGroup) viewFilter.findViewById(R.id.rg_purpose);
        viewFilter.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                rgPurpose.check(R.id.rb_purpose0);
                etAreaMax.setText("");
                etAreaMin.setText("");
                etRemtalFrom.setText("");
                etRentalTo.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewFilter.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                popupWindowUtil.dismiss();
                // Here purpose 1 sends "0" and purpose 2 sends "1", while purpose 0 sends null.
                switch (rgPurpose.getCheckedRadioButtonId()) {
                    case R.id.rb_purpose0:
                        body.purpose = null;
                        break;
                    case R.id.rb_purpose1:
                        body.purpose = "0";
                        break;
                    case R.id.rb_purpose2:
                        body.purpose = "1";
                        break;
                }

                body.areaMax = etAreaMax.getText().toString();
                body.areaMin = etAreaMin.getText().toString();
                body.rentalFrom = etRemtalFrom.getText().toString();
                body.rentalTo = etRentalTo.getText().toString();
                getStockList();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Resets the presenter, then loads from DataModule's getStockCollection(), which takes no
     * arguments; search and sort both restart the list through here.
     */
    public void getStockList() {
        presenter().reset();
        presenter().load(DataModule.instance().getStockCollection());
    }
    @Override
    public void OrderByOnClick(int postion) {
        // position must fall within odingType's nine entries.
        body.ordingType = odingType[postion];
        getStockList();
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
