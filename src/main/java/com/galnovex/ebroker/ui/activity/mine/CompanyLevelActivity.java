/*
 * Lists company-level records and lets the user narrow them through a filter popup and reorder
 * them through a sort popup. Filter picks come back from picker screens in onActivityResult and
 * are written both into body, the query sent to the list load, and into buildingSelectDataBody,
 * which is handed back to the pickers. Each chosen name is shown as a removable chip in glChoice.
 * choiceList holds the chip names in the same order as glChoice's children, and the removal code
 * finds a chip by the index of its name in that list, so the two must be changed together. Search
 * and sort both call getCompanyList, which reloads the list with the whole current body.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.BuildingSelectDataBody;
import com.galnovex.ebroker.data.entity.CompanyLevelBody;
import com.galnovex.ebroker.data.entity.CompanyLevelItem;
import com.galnovex.ebroker.data.entity.DistrictItem;
import com.galnovex.ebroker.data.entity.FilterItem;
import com.galnovex.ebroker.databinding.OrderByFilterBinding;
import com.galnovex.ebroker.databinding.PopwindowCompanyFilterBinding;
import com.galnovex.ebroker.ui.activity.building.FilterActivity;
import com.galnovex.ebroker.ui.activity.building.FilterDistrictActivity;
import com.galnovex.ebroker.ui.activity.building.FilterMultiSelectActivity;
import com.galnovex.ebroker.ui.activity.list.AbsDataSetListActivity;
import com.galnovex.ebroker.ui.adapter.CompanyLevelAdapter;
import com.galnovex.ebroker.ui.adapter.OrderByAdapter;
import com.galnovex.ebroker.util.DataUtil;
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

//  企业级别页面
@NBSInstrumented
public class CompanyLevelActivity
        extends AbsDataSetListActivity<CompanyLevelItem>
        implements OrderByAdapter.OrderByOnClick,
        View.OnClickListener {

    /**
     * Passed to Intent.setPackage on every picker intent sent from onClick.
     */
    public static String ExtraName = "CompanyLevelBody";
    /**
     * Query sent by getCompanyList; filled field by field by the search button, picker results and
     * sort choice, and replaced wholesale by the clear button.
     */
    CompanyLevelBody body;
    PopupWindowUtil popupWindowOderBy;
    PopupWindowUtil popupWindowFilter;
    /**
     * Names of the chips in glChoice, kept in the same order as its children; a name's index here
     * is used as the child index when removing its chip, and a name already present blocks a
     * repeated single-value pick.
     */
    ArrayList<String> choiceList = new ArrayList<>();
    /**
     * Set to this in onCreate before initOderBy runs, so the sort adapter gets a non-null context.
     */
    CompanyLevelActivity companyLevelActivity;
    TextView tvLoading;
    PopwindowCompanyFilterBinding companyFilterBinding;
    OrderByFilterBinding byFilterBinding;
    /**
     * viewCompanyType and viewIndustry are reused chips: the three-argument addView detaches and
     * re-adds the same view, so a new pick replaces the old chip instead of adding another.
     */
    View viewBuildingType;
    View viewCompanyType;
    View viewIndustry;
    /**
     * True while the search box searches by company name, false for building name; follows
     * cbEtSearch and decides which name field the search button fills.
     */
    boolean type = true;
    View viewOderBy;
    /**
     * Sort keys sent as body.ordingType, picked by the index OrderByOnClick receives; index 0 is
     * the empty default and, for example, index 3 sends areaDesc. An index above 10 throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] odingType = {"", "expiryDate", "expiryDateAsc",
            "areaDesc", "areaAsc", "buildingNameDesc", "buildingNameAsc", "companyNameDesc",
            "companyNameAsc", "floorDesc", "floorAsc"};

    /**
     * Current picks handed to the industry, building type and company type pickers; kept in step
     * with body and replaced by the clear button.
     */
    BuildingSelectDataBody buildingSelectDataBody = new BuildingSelectDataBody();

    public static Intent actionView(Context context) {
        return new Intent(context, CompanyLevelActivity.class);
    }

    /**
     * Both layouts are bound with setContentView, and the second call replaces the first as the
     * activity content, so only order_by_filter is on screen while the filter layout's root stays
     * free to serve as popup content. Returns that visible root.
     */
    @Override
    public View onCreateView() {
        companyFilterBinding = DataBindingUtil.setContentView(this,
                R.layout.popwindow_company_filter);
        byFilterBinding = DataBindingUtil.setContentView(this, R.layout.order_by_filter);
        viewBuildingType = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        viewCompanyType = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        viewIndustry = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        return byFilterBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // byFilterBinding is read after this call, so it must already have been set by
        // onCreateView.
        super.onCreate(savedInstanceState);
        companyLevelActivity = this;
        NavHelper.setupToolbarNav(this, byFilterBinding.appToolbar);
        byFilterBinding.appToolbarTitle.setText(getString(R.string.company_level));
        // Inflated before initOderBy, which wraps this view in the sort popup.
        viewOderBy = LayoutInflater.from(this).inflate(R.layout.window_order_by, null, false);
        body = new CompanyLevelBody();
        tvLoading = (TextView) findViewById(R.id.loading_tv);
        // Until the first search the empty-list text asks the user to search; the search button
        // switches it to the loading text.
        tvLoading.setText(getText(R.string.please_use_search_function));
        initOderBy();
        initFilter();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    //  初始化筛选
    private void initFilter() {
        // The filter layout becomes the body of the screening popup.
        popupWindowFilter = new PopupWindowUtil(companyFilterBinding.getRoot());

        // Picker rows, both buttons and the search box all go to onClick, which tells them apart
        // by view id.
        companyFilterBinding.llDistrict.setOnClickListener(this);
        companyFilterBinding.llIndustry.setOnClickListener(this);
        companyFilterBinding.llCompanyType.setOnClickListener(this);
        companyFilterBinding.llBuildingType.setOnClickListener(this);
        companyFilterBinding.btnSearch.setOnClickListener(this);
        companyFilterBinding.btnClear.setOnClickListener(this);
        companyFilterBinding.etSerch.setOnClickListener(this);
        byFilterBinding.rbScreening.setOnClickListener((v) -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            popupWindowFilter.show(byFilterBinding.rbScreening);
            NBSActionInstrumentation.onClickEventExit();
        });

        companyFilterBinding.cbEtSearch
                .setOnCheckedChangeListener(
                        new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                    boolean isChecked) {
                                // Keeps type in step with the checkbox and relabels the box:
                                // checked searches by company name, unchecked by building name.
                                type = isChecked;
                                if (isChecked) {
                                    companyFilterBinding.cbEtSearch.setText(getString(
                                            R.string.company_name));
                                    companyFilterBinding.etSerch.setHint(getString(
                                            R.string.company_name_search));
                                } else {
                                    companyFilterBinding.cbEtSearch.setText(getString(
                                            R.string.building_name));
                                    companyFilterBinding.etSerch.setHint(getString(
                                            R.string.building_name_search));
                                }
                            }
                        });

        // Each expiry date field opens a date picker that writes into that same text view; the
        // search button reads the text back through DataUtil.getTime.
        companyFilterBinding.tvExplryDataFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                DataUtil.showDatePickerDialog(companyFilterBinding.tvExplryDataFrom,
                        CompanyLevelActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        companyFilterBinding.tvExplryDataTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                DataUtil.showDatePickerDialog(companyFilterBinding.tvExplryDataTo,
                        CompanyLevelActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        Intent intent;
        // Request codes set here tell onActivityResult which filter came back: 1 district, 2
        // industry, 3 building type, 4 company type, 101 building name search, 102 company name
        // search.
        switch (v.getId()) {
            //  行政区
            case R.id.ll_district:
                // The district picker gets the district ids in body, while the other pickers get
                // buildingSelectDataBody.
                intent = FilterDistrictActivity.actionView(this, body.districts, "DISTRICT");
                intent.setPackage(ExtraName);
                startActivityForResult(intent, 1);
                break;
            //  行业
            case R.id.ll_industry:
                intent = FilterActivity.actionView(this, buildingSelectDataBody, "INDUSTRY");
                intent.setPackage(ExtraName);
                startActivityForResult(intent, 2);
                break;
            //  楼盘类型
            case R.id.ll_building_type:
                intent = FilterMultiSelectActivity.actionView(this, buildingSelectDataBody,
                        "BUILDINGTYPE");
                intent.setPackage(ExtraName);
                startActivityForResult(intent, 3);
                break;
            //  公司类型
            case R.id.ll_company_type:
                intent = FilterActivity.actionView(this, buildingSelectDataBody, "COMPANYTYPE");
                intent.setPackage(ExtraName);
                startActivityForResult(intent, 4);
                break;
            //  搜索
            case R.id.btn_search:
                // Only one name filter is sent: the other is set to null, so text entered under
                // the previous mode is not kept.
                if (type) {
                    body.buildingName = null;
                    body.companyName = companyFilterBinding.etSerch.getText().toString();
                } else {
                    body.companyName = null;
                    body.buildingName = companyFilterBinding.etSerch.getText().toString();
                }
                // Area and floor ranges are sent as the raw box text, so an empty box sends an
                // empty string.
                body.areaMax = companyFilterBinding.etAreaTo.getText().toString();
                body.areaMin = companyFilterBinding.etAreaFrom.getText().toString();
                body.expiryDateTo = DataUtil.getTime(
                        companyFilterBinding.tvExplryDataTo.getText().toString());
                body.expiryDateFrom = DataUtil.getTime(
                        companyFilterBinding.tvExplryDataFrom.getText().toString());
                body.stockFloorFrom = companyFilterBinding.etStockFloorFrom.getText().toString();
                body.stockFloorTo = companyFilterBinding.etStockFloorTo.getText().toString();

                // Starts the reload with the filled body, shows the loading text and closes the
                // popup.
                getCompanyList();
                tvLoading.setText(getText(R.string.loading));
                popupWindowFilter.dismiss();
                break;
            //  清空
            case R.id.btn_clear:
                // Clear starts from fresh bodies, which also drops the sort key, then empties
                // every field and chip through init; it does not reload the list.
                body = new CompanyLevelBody();
                buildingSelectDataBody = new BuildingSelectDataBody();
                body.districtsName = new ArrayList<>();
                init();
                break;
            case R.id.et_serch:
                // The checkbox state picks which search screen opens; both results are read from
                // the buildingName extra in onActivityResult.
                if (companyFilterBinding.cbEtSearch.isChecked()) {
                    startActivityForResult(
                            new Intent(this, SearchCompanyActivity.class).setType("CompanyName"),
                            102);
                } else {
                    startActivityForResult(
                            new Intent(this, SearchCompanyActivity.class).setType("BuildingName"),
                            101);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Resets only the views and choiceList; the caller replaces the bodies before this runs.
     */
    private void init() {
        companyFilterBinding.etSerch.setText("");
        companyFilterBinding.tvExplryDataTo.setText("");
        companyFilterBinding.tvExplryDataFrom.setText("");
        companyFilterBinding.etAreaFrom.setText("");
        companyFilterBinding.etAreaTo.setText("");

        // Chips and their names are cleared together so glChoice and choiceList stay paired.
        companyFilterBinding.glChoice.removeAllViews();
        choiceList.clear();

        companyFilterBinding.tvDistrict.setText("");
        companyFilterBinding.tvIndustry.setText("");
        companyFilterBinding.tvBuildingType.setText("");
        companyFilterBinding.tvCompanyType.setText("");
        companyFilterBinding.etStockFloorFrom.setText("");
        companyFilterBinding.etStockFloorTo.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent changes nothing.
        if (data == null) {
            return;
        }
        // For the search screens the text is set first, then handling continues to the checks
        // below, which end it when the Intent carries no EXTRA_ITEM.
        if (requestCode == 101 || requestCode == 102) {
            companyFilterBinding.etSerch.setText(data.getStringExtra("buildingName"));
        }
        FilterItem.Item item = (FilterItem.Item) data.getSerializableExtra(FilterActivity.EXTRA_ITEM);

        //  去重
        if (requestCode != 1 && requestCode != 3) {
            // For single-value codes a missing item ends handling and a name already shown as a
            // chip is ignored, so picking the current industry again leaves everything as it is.
            // Codes 1 and 3 skip this because they replace their whole set.
            if (item == null) {
                return;
            }
            for (String s : choiceList) {
                if (s.equals(item.name)) {
                    return;
                }
            }
        }
        // Company type and industry store the id in both bodies and swap the single reused chip to
        // the new name.
        if (requestCode == 4) { //  公司类型
            body.companyType = item.id;
            buildingSelectDataBody.companyType = item.id;
            addView(companyFilterBinding.tvCompanyType, item.name, viewCompanyType);

        } else if (requestCode == 3) { //  楼盘类型
            List<FilterItem.Item> list =
                    (List<FilterItem.Item>) data.getSerializableExtra(
                            FilterMultiSelectActivity.EXTRA_ITEM);
            // Old building type chips are removed before buildingTypeName is replaced, because
            // removeView looks them up by those old names; the id and name lists are then rebuilt
            // from the returned list, one chip per name.
            removeView(body.buildingTypeName);
            body.buildingType = new ArrayList<>();
            body.buildingTypeName = new ArrayList<>();
            buildingSelectDataBody.buildingType = new ArrayList<>();
            for (FilterItem.Item item_buildingType : list) {
                body.buildingType.add(item_buildingType.id);
                buildingSelectDataBody.buildingType.add(item_buildingType.id);
                body.buildingTypeName.add(item_buildingType.name);
            }
            for (String s : body.buildingTypeName) {
                addView(companyFilterBinding.tvBuildingType, s);
            }
        } else if (requestCode == 2) { //  行业
            body.industry = item.id;
            buildingSelectDataBody.industry = item.id;
            addView(companyFilterBinding.tvIndustry, item.name, viewIndustry);
        } else if (requestCode == 1) { //  行政区
            // clearList removes the chips of the previous districtsName, so it must run before
            // that list is replaced below.
            clearList();
            companyFilterBinding.tvDistrict.setText("");

            List<DistrictItem.Item> list =
                    (List<DistrictItem.Item>) data.getSerializableExtra(
                            FilterDistrictActivity.EXTRA_ITEM);
            body.districts = new ArrayList<>();
            body.districtsName = new ArrayList<>();
            for (DistrictItem.Item i : list) {
                body.districts.add(i.disId);
                body.districtsName.add(i.districtName);
            }
            for (String s : body.districtsName) {
                addView(companyFilterBinding.tvDistrict, s);
            }
        }
    }

    /**
     * 删除之前选中的行政区label
     */
    private void clearList() {
        // Removes, per pass, the first chip whose name is in districtsName, then calls itself
        // until a pass finds none. It loops over a clone so indexes stay fixed, and since each
        // pass stops after one removal, index i matches in the clone and choiceList. Example:
        // choiceList [A, Retail, B] with districts [A, B] removes A at 0, then B at 1 in the next
        // pass, then stops with [Retail].
        if (choiceList.size() > 0 && body.districtsName != null) {
            ArrayList<String> list = (ArrayList<String>) choiceList.clone();
            boolean isClear = false;
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < body.districtsName.size(); j++) {
                    if (list.get(i).equals(body.districtsName.get(j))) {
                        companyFilterBinding.glChoice.removeView(
                                companyFilterBinding.glChoice.getChildAt(choiceList.indexOf(
                                        list.get(i))));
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
        }
    }

    /**
     * Removes the chip and the name for each entry; the child index is read from choiceList before
     * the name goes, so the pairing with glChoice holds after each step. A null list does nothing.
     */
    private void removeView(List<String> style) {
        if (style == null) {
            return;
        }
        for (String s : style) {
            View view = companyFilterBinding.glChoice.getChildAt(choiceList.indexOf(s));
            companyFilterBinding.glChoice.removeView(view);
            choiceList.remove(s);
        }
    }

    /**
     * Shows a single-value filter through one reused chip. A blank name clears the chip, its name
     * and the row text. Otherwise the old name, read from the row text, is swapped for s in
     * choiceList, and the chip is detached and added again at the end to match s being appended; a
     * view already in glChoice could not be added a second time.
     */
    public void addView(TextView textView, String s, View view) {
        if (Texts.isTrimmedEmpty(s)) {
            choiceList.remove(textView.getText().toString());
            companyFilterBinding.glChoice.removeView(view);
            textView.setText("");
            return;
        }
        choiceList.remove(textView.getText().toString());
        choiceList.add(s);
        textView.setText(s);
        companyFilterBinding.glChoice.removeView(view);
        ((TextView) view.findViewById(R.id.tv_choice_name)).setText(s);
        // Tapping the chip removes its name, read from the row text that holds the current one,
        // clears that text and removes the chip.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                choiceList.remove(textView.getText().toString());
                textView.setText("");
                companyFilterBinding.glChoice.removeView(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        companyFilterBinding.glChoice.addView(view);
    }

    /**
     * Adds a new chip per name for the multi-value filters, building type and district; blank
     * names are skipped. Each call overwrites the row text, so after a loop it shows the last
     * name.
     */
    public void addView(TextView textView, String s) {
        if (Texts.isTrimmedEmpty(s)) {
            return;
        }

        choiceList.add(s);
        textView.setText(s);
        View view1 = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        ((TextView) view1.findViewById(R.id.tv_choice_name)).setText(s);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Tapping drops the name from choiceList and, chosen by which row the chip belongs
                // to, passes that row's name and id lists to BuildingLevelActivity.removeSelected
                // with the name; the district case has no third list.
                choiceList.remove(s);
                if (textView == companyFilterBinding.tvBuildingType) {
                    BuildingLevelActivity.removeSelected(body.buildingTypeName, body.buildingType, buildingSelectDataBody.buildingType, s);
                } else if (textView == companyFilterBinding.tvDistrict) {
                    BuildingLevelActivity.removeSelected(body.districtsName, body.districts, null, s);
                }
                textView.setText("");
                companyFilterBinding.glChoice.removeView(view1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        companyFilterBinding.glChoice.addView(view1);
    }

    @Override
    protected ArrayAdapter<CompanyLevelItem> createDataSetAdapter(ListView listView) {
        // Supplies the adapter for the loaded CompanyLevelItem rows.
        return new CompanyLevelAdapter(this, false);
    }

    /**
     * 排序
     */
    private void initOderBy() {
        // Six sort labels for the sort popup; OrderByAdapter reports a pick through
        // OrderByOnClick, whose index is looked up in odingType.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.default_1));
        list.add(getString(R.string.explry_data));
        list.add(getString(R.string.area));
        list.add(getString(R.string.building_name));
        list.add(getString(R.string.company_name));
        list.add(getString(R.string.floor));

        OrderByAdapter orderByAdapter = new OrderByAdapter(companyLevelActivity, list, this);
        popupWindowOderBy = new PopupWindowUtil(viewOderBy);
        ListView lv_orderBy = (ListView) viewOderBy.findViewById(R.id.lv_order_by);
        lv_orderBy.setAdapter(orderByAdapter);
        byFilterBinding.rbOrderBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                popupWindowOderBy.show(byFilterBinding.rbOrderBy);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void getCompanyList() {
        // Search and sort both come here and send the whole current body, so a new sort keeps the
        // filters and a new search keeps the chosen sort; the presenter is reset before each load.
        presenter().reset();
        presenter().load(DataModule.instance().getCompanyList(body));
    }

    @Override
    public void OrderByOnClick(int index) {
        // Stores the key, reloads, then closes the popup; for example index 1 sends expiryDate.
        body.ordingType = odingType[index];
        getCompanyList();
        popupWindowOderBy.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This and the lifecycle overrides below only wrap the standard calls with the NBS
        // instrumentation hooks placed around each super call.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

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

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
