/*
 * Lists stock entries for the building shown by the hosting HKBuildingDetailActivity, with an
 * order-by popup and a filter popup. Both popups write into one shared StockLevelBody request and
 * then reload the list through getStockList, which resets the presenter and loads the data
 * module's stock list for that body. The body, its project id and the filter popup are set up only
 * in onHiddenChanged, when the fragment is shown while resumed, so sorting or filtering needs that
 * step to have run first. Showing the fragment again replaces the body and resets the filter
 * fields, which drops earlier choices.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.StockLevelBody;
import com.galnovex.ebroker.data.entity.StockLevelItem;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.ui.adapter.OrderByAdapter;
import com.galnovex.ebroker.ui.adapter.StockLevelAdapter;
import com.galnovex.ebroker.util.PopupWindowUtil;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class StockLevelFragment extends AbsDataSetListFragment<StockLevelItem> implements OrderByAdapter.OrderByOnClick {
    RadioButton rbOrderBy;
    RadioButton rbScreening;
    /**
     * Request state shared by sorting and filtering; null until the fragment is first shown while
     * resumed.
     */
    StockLevelBody body;
    StockLevelFragment stockLevelFragment;
    /**
     * Inflated against the container but not attached, these two views become the content of the
     * filter and order-by popups.
     */
    View viewFilter;
    View viewOderBy;
    /**
     * Because this field has the same name as its type, HKBuildingDetailActivity.x in this class
     * refers to the field, that is, the host instance.
     */
    HKBuildingDetailActivity HKBuildingDetailActivity;
    public String[] buildingType = {"", "I/O", "Industrial", "Residential",
            "Retail", "Office", "Warehouse", "I/O"};
    /**
     * Indexed directly by the position passed to OrderByOnClick: entry 0 is the empty default,
     * followed by descending and ascending pairs for rental, selling price and area; a position
     * outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    String[] odingType = {"", "rentalFromDesc", "rentalFromAsc", "sellingPriceDesc", "sellingPriceAsc", "areaDesc", "areaAsc"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.order_by_filter, container, false);
        viewFilter = inflater.inflate(R.layout.window_stock_level_filter, container, false);
        viewOderBy = inflater.inflate(R.layout.window_order_by, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rbOrderBy = view.findViewById(R.id.rb_order_by);
        view.findViewById(R.id.app_toolbar).setVisibility(View.GONE);
        rbScreening = view.findViewById(R.id.rb_screening);
        // The host must be an HKBuildingDetailActivity, or this cast throws ClassCastException.
        HKBuildingDetailActivity = (HKBuildingDetailActivity) getActivity();
        stockLevelFragment = this;
        initOderBy();
    }

    private void initOderBy() {
        List<String> orderTypeList = new ArrayList<>();
        orderTypeList.add(getString(R.string.default_1));
        orderTypeList.add(getString(R.string.rental_from));
        orderTypeList.add(getString(R.string.selling_price));
        orderTypeList.add(getString(R.string.area));
        // The adapter gets four labels and this fragment as its click callback, and the positions
        // it reports are used to index odingType.
        OrderByAdapter orderByAdapter = new OrderByAdapter(getActivity(), orderTypeList, this);
        PopupWindowUtil popupWindowUtil = new PopupWindowUtil(viewOderBy);
        ((ListView) viewOderBy.findViewById(R.id.lv_order_by)).setAdapter(orderByAdapter);
        rbOrderBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The host activity scrolls first, and the popup is then anchored to the order-by
                // button.
                HKBuildingDetailActivity.smoothScrollTo();
                popupWindowUtil.show(rbOrderBy);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected ArrayAdapter<StockLevelItem> createDataSetAdapter(ListView listView) {
        return new StockLevelAdapter(getActivity(), true);
    }

    /**
     * Runs each time the fragment is shown: it blanks every field, selects rb_purpose0 and sets
     * new listeners that replace earlier ones, each bound to a new popup helper.
     */
    private void initFilter() {
        PopupWindowUtil popupWindowUtil = new PopupWindowUtil(viewFilter);
        EditText etAreaMax = viewFilter.findViewById(R.id.et_area_max);
        EditText etAreaMin = viewFilter.findViewById(R.id.et_area_min);
        EditText etBuildingName = viewFilter.findViewById(R.id.et_building_name);
        EditText etRemtalFrom = viewFilter.findViewById(R.id.et_rental_from);
        EditText etRentalTo = viewFilter.findViewById(R.id.et_rental_to);
        RadioGroup rgPurpose = viewFilter.findViewById(R.id.rg_purpose);

        etBuildingName.setVisibility(View.VISIBLE);
        etBuildingName.setHint(getString(R.string.floor) + "/" + getString(R.string.unit));
        etAreaMax.setText("");
        etAreaMin.setText("");
        etBuildingName.setText("");
        etRemtalFrom.setText("");
        etRentalTo.setText("");
        rgPurpose.check(R.id.rb_purpose0);
        viewFilter.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                etAreaMax.setText("");
                etAreaMin.setText("");
                etBuildingName.setText("");
                etRemtalFrom.setText("");
                etRentalTo.setText("");
                rgPurpose.check(R.id.rb_purpose0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewFilter.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                popupWindowUtil.dismiss();
                // rb_purpose0 clears the purpose filter (null), rb_purpose1 sends "0" and
                // rb_purpose2 sends "1"; any other id leaves the previous purpose unchanged.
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
                    default:
                        break;
                }
                // Text is copied as typed, with no numeric check, and a blank field sends an empty
                // string; for example, min blank and max "2000" sends areaMin "" and areaMax
                // "2000".
                body.areaMax = etAreaMax.getText().toString();
                body.areaMin = etAreaMin.getText().toString();
                body.keyword = etBuildingName.getText().toString();
                body.rentalFrom = etRemtalFrom.getText().toString();
                body.rentalTo = etRentalTo.getText().toString();
                getStockList();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rbScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                HKBuildingDetailActivity.smoothScrollTo();
                popupWindowUtil.show(rbScreening);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void getStockList() {
        // isAll is cleared on every reload, whether sorting or filtering caused it.
        body.isAll = "";
        // The reset makes the result replace the current list instead of adding to it.
        presenter().reset();
        presenter().load(DataModule.instance().getStockList(body));
    }

    @Override
    public void OrderByOnClick(int postion) {
        // The sort key stays in the body, so a later filter search keeps it; for example, position
        // 3 sends "sellingPriceDesc".
        body.ordingType = odingType[postion];
        getStockList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The isResumed check skips hide or show changes that happen before the fragment is
        // resumed.
        if (!hidden && isResumed()) {
            body = new StockLevelBody();
            // The building id comes from the host activity's current item.
            body.projectId = HKBuildingDetailActivity.item.budId;
            initFilter();
            getStockList();
        }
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
