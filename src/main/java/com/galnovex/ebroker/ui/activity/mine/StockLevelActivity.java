/*
 * Shows a paged list of stock-level items that the user can narrow with a filter popup and reorder
 * with a sort popup. Both popups write into one StockLevelBody. The initial load, the search
 * button and each sort pick pass that body to DataModule.getStockList and reload the presenter.
 * Filter rows open picker activities for a result. onActivityResult copies the returned ids and
 * names into the body and shows each name as a tappable chip in glChoice, while choiceList keeps
 * the chip labels in insertion order. Re-selection, chip taps and clear must keep choiceList, the
 * glChoice children and the body's parallel id/name lists in step.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.BuildingSelectDataBody;
import com.galnovex.ebroker.data.entity.DistrictItem;
import com.galnovex.ebroker.data.entity.FilterItem;
import com.galnovex.ebroker.data.entity.StockLevelBody;
import com.galnovex.ebroker.data.entity.StockLevelItem;
import com.galnovex.ebroker.databinding.OrderByFilterBinding;
import com.galnovex.ebroker.databinding.PopwindowStockFilterBinding;
import com.galnovex.ebroker.ui.activity.building.BuildingNameActivity;
import com.galnovex.ebroker.ui.activity.building.FilterActivity;
import com.galnovex.ebroker.ui.activity.building.FilterBuildingNameActivity;
import com.galnovex.ebroker.ui.activity.building.FilterDistrictActivity;
import com.galnovex.ebroker.ui.activity.building.FilterMultiSelectActivity;
import com.galnovex.ebroker.ui.activity.list.AbsDataSetListActivity;
import com.galnovex.ebroker.ui.adapter.OrderByAdapter;
import com.galnovex.ebroker.ui.adapter.StockLevelAdapter;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.PopupWindowUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * List screen for stock levels; it also acts as the click listener for the filter popup rows and
 * as the callback for the sort list, so one instance serves all three roles.
 */
@NBSInstrumented
public class StockLevelActivity extends AbsDataSetListActivity<StockLevelItem> implements OrderByAdapter.OrderByOnClick, View.OnClickListener {
    private static String ExtraName = "StockLevelBody";
    /**
     * Set to this in onCreate before initOderBy runs, because initOderBy passes it to
     * OrderByAdapter as both the context and the click callback.
     */
    StockLevelActivity stockLevelActivity;
    OrderByFilterBinding byFilterBinding;
    View viewOderBy;
    PopupWindowUtil popupWindowFilter;
    PopupWindowUtil popupWindowOderBy;
    /**
     * Holds every filter and sort value sent to getStockList. The clear button replaces it with a
     * new instance, so later code must read the field rather than keep an earlier reference.
     */
    StockLevelBody body;
    PopwindowStockFilterBinding popwindowStockFilterBinding;
    View viewGrade;
    View viewBuildingName;
    View viewBuildingType;
    /**
     * Single reusable chip for the purpose filter; the three-argument addView detaches it before
     * adding it again, so glChoice holds at most one purpose chip.
     */
    View viewPurpose;
    /**
     * Labels of the chips in glChoice. clearList, removeView and the purpose case treat an index
     * in this list as a child index of glChoice, so both must stay in the same order.
     */
    ArrayList<String> choiceList = new ArrayList<>();
    /**
     * Indexed directly by the sort list position in OrderByOnClick; for example, position 3 stores
     * "sellingPriceDesc" in body.ordingType.
     */
    String[] odingType = {"", "rentalFromDesc", "rentalFromAsc", "sellingPriceDesc", "sellingPriceAsc", "areaDesc", "areaAsc", "floorDesc", "floorAsc"};
    /**
     * Handed to the picker activities so they can show the current selection; the type, grade and
     * purpose results write their ids back into it.
     */
    BuildingSelectDataBody buildingSelectDataBody = new BuildingSelectDataBody();

    /**
     * Builds an explicit intent with no extras; the screen starts with an empty filter.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, StockLevelActivity.class);
    }

    /**
     * Calls setContentView for both layouts, so the second call (order_by_filter) decides the
     * window content and supplies the returned root, and the filter layout's root is later wrapped
     * in a popup by initFilter. The four item_choice views are inflated with no parent so they can
     * be added to glChoice later.
     */
    @Override
    public View onCreateView() {
        popwindowStockFilterBinding= DataBindingUtil.setContentView(this, R.layout.popwindow_stock_filter);
        byFilterBinding = DataBindingUtil.setContentView(this, R.layout.order_by_filter);
        viewGrade = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        viewBuildingName = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        viewBuildingType = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        viewPurpose = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        return byFilterBinding.getRoot();
    }

    /**
     * Order matters here: the bindings are read after super.onCreate, stockLevelActivity must be
     * set before initOderBy, and body must exist before the first getStockList call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        stockLevelActivity = this;
        body = new StockLevelBody();
        NavHelper.setupToolbarNav(this, byFilterBinding.appToolbar);
        byFilterBinding.appToolbarTitle.setText(getString(R.string.stock_level));
        //排序view
        viewOderBy = LayoutInflater.from(this).inflate(R.layout.window_order_by, null, false);
        initOderBy();
        //筛选框
        initFilter();
        // First load uses the newly created body, so no filter or sort is applied yet.
        getStockList();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Wraps the filter layout in a popup, routes all its rows and buttons to onClick, and opens
     * the popup from the screening button.
     */
    private void initFilter() {
        popupWindowFilter = new PopupWindowUtil(popwindowStockFilterBinding.getRoot());
        popwindowStockFilterBinding.llDistrict.setOnClickListener(this);
        popwindowStockFilterBinding.llGrade.setOnClickListener(this);
        popwindowStockFilterBinding.llBuildingName.setOnClickListener(this);
        popwindowStockFilterBinding.llBuildingType.setOnClickListener(this);
        popwindowStockFilterBinding.llPurpose.setOnClickListener(this);
        popwindowStockFilterBinding.btnSearch.setOnClickListener(this);
        popwindowStockFilterBinding.btnClear.setOnClickListener(this);
        popwindowStockFilterBinding.etSerch.setOnClickListener(this);
        // Only swaps the checkbox label; the matching likeSearch value is read when search is
        // pressed.
        popwindowStockFilterBinding.cbSerch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                popwindowStockFilterBinding.cbSerch.setText(getString(R.string.Accurate_search));
            } else {
                popwindowStockFilterBinding.cbSerch.setText(getString(R.string.Fuzzy_search));
            }
        });
        byFilterBinding.rbScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                popupWindowFilter.show(byFilterBinding.rbScreening);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Each picker uses its own request code (1 to 5, and 101 for the keyword field), and
     * onActivityResult uses that code to tell the results apart.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        switch (view.getId()) {
            case R.id.ll_district:
                // The district picker receives the current district ids from body; the other
                // pickers receive buildingSelectDataBody.
                this.startActivityForResult(FilterDistrictActivity.actionView(this, body.districts, "DISTRICT"), 1);
                break;
            case R.id.ll_building_name:
                this.startActivityForResult(FilterBuildingNameActivity.actionView(this, buildingSelectDataBody, "BUILDINGNAME"), 2);
                break;
            case R.id.ll_building_type:
                this.startActivityForResult(FilterMultiSelectActivity.actionView(this, buildingSelectDataBody, "BUILDINGTYPE"), 3);
                break;
            case R.id.ll_grade:
                this.startActivityForResult(FilterMultiSelectActivity.actionView(this, buildingSelectDataBody, "BUILDINGGRADE"), 4);
                break;
            case R.id.ll_purpose:
                this.startActivityForResult(FilterActivity.actionView(this, buildingSelectDataBody, "PURPOSE"), 5);
                break;
            // Clear resets every filter and also the sort order, because ordingType lives in body.
            // It empties the text fields and chips through init and then empties choiceList. The
            // list is not reloaded until search is pressed. districtsName is set to an empty list
            // so clearList sees a non-null list.
            case R.id.btn_clear:
                body = new StockLevelBody();
                body.districtsName = new ArrayList<>();
                buildingSelectDataBody = new BuildingSelectDataBody();
                init();
                choiceList.clear();
                break;
            // Copies the popup's text fields into body as raw strings without parsing, then
            // reloads the list and closes the popup.
            case R.id.btn_search:
                body.keyword = popwindowStockFilterBinding.etSerch.getText().toString();
                body.rentalTo = popwindowStockFilterBinding.etRentalTo.getText().toString();
                body.rentalFrom = popwindowStockFilterBinding.etRentalFrom.getText().toString();
                body.sellingPriceMax = popwindowStockFilterBinding.etSellingPriceTo.getText().toString();
                body.sellingPriceMin = popwindowStockFilterBinding.etSellingPriceFrom.getText().toString();
                body.floorMin = popwindowStockFilterBinding.etFloorFrom.getText().toString();
                body.floorMax = popwindowStockFilterBinding.etFloorTo.getText().toString();
                body.areaMin = popwindowStockFilterBinding.etAreaFrom.getText().toString();
                body.areaMax = popwindowStockFilterBinding.etAreaTo.getText().toString();
                // Checked shows the Accurate_search label and sends "0"; unchecked shows
                // Fuzzy_search and sends "1".
                if (popwindowStockFilterBinding.cbSerch.isChecked()) {
                    body.likeSearch = "0";
                } else {
                    body.likeSearch = "1";
                }
                getStockList();
                popupWindowFilter.dismiss();
                break;
            // Tapping the keyword field opens a building-name search; its result fills the field
            // under request code 101.
            case R.id.et_serch:
                this.startActivityForResult(new Intent(this, BuildingNameActivity.class), 101);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Empties the range and keyword fields and removes every chip from glChoice; the caller then
     * clears choiceList so both are empty together.
     */
    private void init() {
        popwindowStockFilterBinding.etSerch.setText("");
        popwindowStockFilterBinding.etFloorTo.setText("");
        popwindowStockFilterBinding.etFloorFrom.setText("");
        popwindowStockFilterBinding.etAreaFrom.setText("");
        popwindowStockFilterBinding.etAreaTo.setText("");
        popwindowStockFilterBinding.etRentalTo.setText("");
        popwindowStockFilterBinding.etRentalFrom.setText("");
        popwindowStockFilterBinding.etSellingPriceTo.setText("");
        popwindowStockFilterBinding.etSellingPriceFrom.setText("");
        popwindowStockFilterBinding.glChoice.removeAllViews();
        popwindowStockFilterBinding.tvDistrict1.setText("");
        popwindowStockFilterBinding.tvDistrict2.setText("");
        popwindowStockFilterBinding.tvGrade.setText("");
        popwindowStockFilterBinding.tvPurpose.setText("");
    }

    /**
     * Resets the presenter before loading so the list is rebuilt from the current body.
     */
    private void getStockList() {
        presenter().reset();
        presenter().load(DataModule.instance().getStockList(body));
    }

    /**
     * Every row is rendered by StockLevelAdapter.
     */
    @Override
    protected ArrayAdapter<StockLevelItem> createDataSetAdapter(ListView lv) {
        return new StockLevelAdapter(this, false);
    }


    /**
     * A null data intent means the picker closed without a result, and nothing changes. The
     * results only update body and the chips; the list is reloaded only when search is pressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case 1:
                // Removes the chips for the previous district names before body.districtsName is
                // rebuilt, since clearList matches chips against the old names.
                clearList();
                popwindowStockFilterBinding.tvDistrict1.setText("");
                List<DistrictItem.Item> districtList = (List<DistrictItem.Item>) data.getSerializableExtra(FilterDistrictActivity.EXTRA_ITEM);
                body.districts = new ArrayList<>();
                body.districtsName = new ArrayList<>();
                for (DistrictItem.Item item : districtList) {
                    body.districts.add(item.disId);
                    body.districtsName.add(item.districtName);
                }
                for (String item : body.districtsName) {
                    addView(popwindowStockFilterBinding.tvDistrict1, item);
                }
                break;
            case 2:
                List<FilterItem.Item> buildingNameList = (List<FilterItem.Item>) data.getSerializableExtra(FilterBuildingNameActivity.EXTRA_ITEM);
                // Removes the previous building-name chips by label before the id and name lists
                // are rebuilt.
                removeView(body.buildingName);
                body.buildingIds = new ArrayList<>();
                body.buildingName = new ArrayList<>();
                for (FilterItem.Item item : buildingNameList) {
                    body.buildingIds.add(item.id);
                    body.buildingName.add(item.name);
                }
                // Drops from the name list any label that already has a chip from another filter,
                // while buildingIds keeps every id. For example, if choiceList holds "North" and
                // the picker returns "North" and "Plaza", only "Plaza" gets a chip.
                List<String> buildingName = new ArrayList<>();
                buildingName.addAll(body.buildingName);
                if (choiceList.size() > 0) {
                    for (String item : body.buildingName) {
                        for (String item2 : choiceList) {
                            if (item2.equals(item)) {
                                buildingName.remove(item);
                            }
                        }
                    }
                }
                body.buildingName = buildingName;
                for (String item : body.buildingName) {
                    addView(popwindowStockFilterBinding.tvBuildingName, item);
                }
                break;
            case 3:
                List<FilterItem.Item> buildingTypeList = (List<FilterItem.Item>) data.getSerializableExtra(FilterMultiSelectActivity.EXTRA_ITEM);
                removeView(body.buildingTypeName);
                body.buildingType = new ArrayList<>();
                body.buildingTypeName = new ArrayList<>();
                // The type ids are copied into buildingSelectDataBody as well, so the type picker
                // reopens with them selected.
                buildingSelectDataBody.buildingType = new ArrayList<>();
                for (FilterItem.Item item : buildingTypeList) {
                    body.buildingType.add(item.id);
                    buildingSelectDataBody.buildingType.add(item.id);
                    body.buildingTypeName.add(item.name);
                }
                for (String item : body.buildingTypeName) {
                    addView(popwindowStockFilterBinding.tvBuildingType, item);
                }
                break;
            case 4:
                List<FilterItem.Item> gradeList = (List<FilterItem.Item>) data.getSerializableExtra(FilterMultiSelectActivity.EXTRA_ITEM);
                removeView(body.gradeName);
                body.grade = new ArrayList<>();
                body.gradeName = new ArrayList<>();
                buildingSelectDataBody.buildingGrade = new ArrayList<>();
                for (FilterItem.Item item : gradeList) {
                    body.grade.add(item.id);
                    buildingSelectDataBody.buildingGrade.add(item.id);
                    body.gradeName.add(item.name);
                }
                for (String item : body.gradeName) {
                    addView(popwindowStockFilterBinding.tvGrade, item);
                }
                break;
            case 5:
                // Purpose is a single choice; a missing item leaves the current purpose unchanged.
                FilterItem.Item item = (FilterItem.Item) data.getSerializableExtra(FilterActivity.EXTRA_ITEM);
                if (item == null) {
                    return;
                }
                // If the returned name already labels a chip, the method returns before
                // body.purpose is changed.
                for (String str : choiceList) {
                    if (str.equals(item.name)) {
                        return;
                    }
                }
                body.purpose = item.id;
                buildingSelectDataBody.purpose = item.id;
                // Uses the purpose chip's child index in glChoice as its index in choiceList to
                // drop the old label. For example, with chips [North, Office] and the purpose chip
                // at index 1, "Office" is removed before the new label is appended.
                int purposeIndex = popwindowStockFilterBinding.glChoice.indexOfChild(viewPurpose);
                if (purposeIndex >= 0) {
                    choiceList.remove(purposeIndex);
                }
                addView(popwindowStockFilterBinding.tvPurpose, item.name, viewPurpose);
                break;
            case 101:
                popwindowStockFilterBinding.etSerch.setText(data.getStringExtra("buildingName"));
                break;
        }
    }

    /**
     * Each pass removes the first chip whose label is in body.districtsName, then calls itself
     * again until no label matches. For example, choiceList [A, B, C] with districts [A, C]: pass
     * one removes A, pass two removes C at index 1, and pass three finds no match and stops,
     * leaving [B].
     */
    private void clearList() {
        if ((choiceList.size() > 0) & (body.districtsName != null)) {
            // Works on a copy so a removal cannot shift the list being scanned; each pass makes a
            // new copy, so index i in the copy is also i in choiceList.
            ArrayList<String> clearList = (ArrayList<String>) choiceList.clone();
            if (body.districtsName == null) {
                return;
            }
            int i = 0;
            boolean isClear = false;
            for (i = 0; i < clearList.size(); i++) {
                for (int y = 0; y < body.districtsName.size(); y++) {
                    if (clearList.get(i).equals(body.districtsName.get(y))) {
                        popwindowStockFilterBinding.glChoice.removeView(popwindowStockFilterBinding.glChoice.getChildAt(choiceList.indexOf(clearList.get(i))));
                        choiceList.remove(i);
                        isClear = true;
                        break;
                    }
                }
                if (isClear) {
                    break;
                }
            }
            if (isClear) {
                clearList();
            }
        } else {
            return;
        }
    }

    /**
     * Reuses the given chip view and detaches it first, because Android throws if a view that
     * already has a parent is added again. A blank label clears the text view and leaves the chip
     * detached. Tapping the chip removes the label shown in the text view from choiceList and
     * removes the chip.
     */
    public void addView(TextView textView, String item, View view1) {
        popwindowStockFilterBinding.glChoice.removeView(view1);
        if (Texts.isTrimmedEmpty(item)) {
            textView.setText("");
            return;
        }
        this.choiceList.add(item);
        textView.setText(item);
        TextView tv_choice = view1.findViewById(R.id.tv_choice_name);
        tv_choice.setText(item);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                choiceList.remove(textView.getText().toString());
                textView.setText("");
                popwindowStockFilterBinding.glChoice.removeView(view1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        popwindowStockFilterBinding.glChoice.addView(view1);
    }

    /**
     * Maps a chip's text view to the matching parallel id and name lists in body. Other views,
     * such as tvPurpose, match no branch and change nothing.
     */
    private void removeFilter(TextView textView, String item) {
        if (textView == popwindowStockFilterBinding.tvDistrict1) {
            removeId(body.districts, body.districtsName, item);
        } else if (textView == popwindowStockFilterBinding.tvBuildingName) {
            removeId(body.buildingIds, body.buildingName, item);
        } else if (textView == popwindowStockFilterBinding.tvBuildingType) {
            removeId(body.buildingType, body.buildingTypeName, item);
        } else if (textView == popwindowStockFilterBinding.tvGrade) {
            removeId(body.grade, body.gradeName, item);
        }
    }

    /**
     * Treats ids and names as parallel lists and removes the same index from both. For example,
     * names [X, Y], ids [7, 9] and item Y give i = 1, and both lists lose their second entry. A
     * null names list, or an ids list too short for the index, leaves ids untouched.
     */
    private void removeId(List<?> ids, List<String> names, String item) {
        int i = names == null ? -1 : names.indexOf(item);
        if (i >= 0) {
            names.remove(i);
            if (ids != null && i < ids.size()) {
                ids.remove(i);
            }
        }
    }

    List<View> viewList = new ArrayList<>();

    /**
     * For each old name, looks up the chip's index in choiceList before that label is removed,
     * because the lookup depends on the label still being present.
     */
    private void removeView(List<String> buildingTypeName) {
        if (buildingTypeName == null) {
            return;
        }
        View view;
        for (String item : buildingTypeName) {
            int poistion = choiceList.indexOf(item);
            view = popwindowStockFilterBinding.glChoice.getChildAt(poistion);
            popwindowStockFilterBinding.glChoice.removeView(view);
            choiceList.remove(item);
        }

    }

    /**
     * Inflates a new chip for each name; the text view ends up showing the last name added.
     * Tapping a chip removes its label from choiceList and its id and name from body, clears the
     * text view, and removes the chip.
     */
    public void addView(TextView textView, String item) {
        this.choiceList.add(item);
        textView.setText(item);
        View view = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        viewList.add(view);
        TextView tv_choice = view.findViewById(R.id.tv_choice_name);
        tv_choice.setText(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2);
                choiceList.remove(item);
                removeFilter(textView, item);
                textView.setText("");
                popwindowStockFilterBinding.glChoice.removeView(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        popwindowStockFilterBinding.glChoice.addView(view);
    }

    /**
     * Builds the five sort labels shown in the sort popup; their positions feed OrderByOnClick,
     * which indexes odingType with them.
     */
    private void initOderBy() {
        List<String> oderByList = new ArrayList<>();
        oderByList.add(getString(R.string.default_1));
        oderByList.add(getString(R.string.rental_from));
        oderByList.add(getString(R.string.selling_price));
        oderByList.add(getString(R.string.area));
        oderByList.add(getString(R.string.floor));
        OrderByAdapter adapter = new OrderByAdapter(stockLevelActivity, oderByList, stockLevelActivity);
        popupWindowOderBy = new PopupWindowUtil(viewOderBy);
        ListView lv = viewOderBy.findViewById(R.id.lv_order_by);
        lv.setAdapter(adapter);
        byFilterBinding.rbOrderBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                popupWindowOderBy.show(byFilterBinding.rbOrderBy);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Sorting applies at once: it stores the order key and reloads the list, unlike the filter
     * popup, which waits for the search button.
     */
    @Override
    public void OrderByOnClick(int position) {
        body.ordingType = odingType[position];
        getStockList();
        popupWindowOderBy.dismiss();
    }

    /**
     * Hands the touch event to the instrumentation hook and then returns the superclass result
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Records the key code for instrumentation, then returns the superclass result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The instrumentation begin and end calls bracket the superclass lifecycle call, so the hook
     * measures only that call.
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

    /**
     * Unlike the other lifecycle hooks, stop makes one instrumentation call, before the superclass
     * call.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
