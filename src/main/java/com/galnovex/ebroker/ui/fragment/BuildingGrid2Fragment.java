/*
 * Shows building search results in a two-column grid and lets the user order them through one
 * popup and narrow them through another. Choices from picker activities return through
 * onActivityResult. They are written into hkBuildingBody, the search request, and some also go
 * into buildingSelectDataBody, which is handed back to the pickers. Each choice appears as a
 * removable chip in glChoice, and its text is kept in choiceList. queryData resets the presenter
 * and loads searchHKBuilding with the current hkBuildingBody. It runs on first view creation, on
 * Search, on an order choice, on condition and city bus events, and from setRequestBody.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.BuildingSelectDataBody;
import com.galnovex.ebroker.data.entity.DistrictItem;
import com.galnovex.ebroker.data.entity.FilterItem;
import com.galnovex.ebroker.data.entity.HKBuildingBody;
import com.galnovex.ebroker.data.entity.HKBuildingItem;
import com.galnovex.ebroker.data.event.CitySelectedEvent;
import com.galnovex.ebroker.data.event.ProjectConditionEvent2;
import com.galnovex.ebroker.databinding.ActivityFilterHkbuildingBinding;
import com.galnovex.ebroker.ui.activity.building.BuildingNameActivity;
import com.galnovex.ebroker.ui.activity.building.FilterActivity;
import com.galnovex.ebroker.ui.activity.building.FilterDistrictActivity;
import com.galnovex.ebroker.ui.activity.building.FilterMultiSelectActivity;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetail2Activity;
import com.galnovex.ebroker.ui.activity.mine.BuildingLevelActivity;
import com.galnovex.ebroker.ui.adapter.BuildingGrid2Adapter;
import com.galnovex.ebroker.ui.adapter.OrderByAdapter;
import com.galnovex.ebroker.ui.view.DividerGridItemDecoration;
import com.galnovex.ebroker.util.PopupWindowUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.dataset.DataSetLoadAction;
import com.galnovex.ebroker.util.dataset.DataSetRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BuildingGrid2Fragment extends AbsDataSetRecyclerFragment<HKBuildingItem> implements DataSetRecyclerAdapter.OnViewHolderItemClickListener<HKBuildingItem>, OrderByAdapter.OrderByOnClick, View.OnClickListener {


    private BuildingGrid2Adapter adapter;
    private static final int MAX_COLUMNS = 2;
    /**
     * This object is replaced outright by Clear, by setUserVisibleHint when hidden, by a condition
     * event and by setRequestBody, so a reference held elsewhere stops being the live request
     * after any of these.
     */
    public HKBuildingBody hkBuildingBody;

    //弹出框
    View viewFilter, viewOderBy, viewGrade, viewOwnership, viewAvailability, viewAgencyProject;
    //1 地区   2等级  3业主性质  4代理盘  5租赁性质
    PopupWindowUtil  popupWindowFilter, popupWindowOderBy;
    RadioButton rbOrderBy, rbScreening;
    BuildingGrid2Fragment buildingGrid2Fragment;
    ActivityFilterHkbuildingBinding binding;
    /**
     * Its order mirrors the children of glChoice: entry i is the text of chip i. removeView and
     * clearList look chips up by that index, so every add or remove must change both together.
     */
    ArrayList<String> choiceList = new ArrayList<>();
    //0：默认  1：名称降序 2：名称升序 3：租金降序 4：租金升序 5：售价降序 6：售价升序
    String[] odingType = {"", "nameDesc", "nameAsc", "rentalFromDesc", "rentalFromAsc", "salesDesc", "salesAsc"};
    /**
     * Filled again from the arguments in onViewCreated, because a fragment recreated through the
     * no-argument constructor has not set it.
     */
    String type;

    /**
     * For the framework, which recreates the fragment with its saved arguments.
     */
    public BuildingGrid2Fragment() {
    }

    /**
     * type is kept in the arguments too, so a recreated fragment has it. It is copied into both
     * request bodies in onViewCreated and again when they are reset by Clear or in
     * setUserVisibleHint.
     */
    public BuildingGrid2Fragment(String  type) {
        this.type=type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Registered here and unregistered in onDestroyView, so bus events reach this fragment
        // only while its view exists.
        DataModule.uiBus().register(this);
        viewFilter =inflater.inflate(R.layout.activity_filter_hkbuilding, container, false);
        viewOderBy = inflater.inflate(R.layout.window_order_by, container, false);
        // These four chip views are inflated once and reused by the three-argument addView. As a
        // result, each of those single-value categories shows at most one chip.
        viewGrade= LayoutInflater.from(getActivity()).inflate(R.layout.item_choice, null);
        viewOwnership= LayoutInflater.from(getActivity()).inflate(R.layout.item_choice, null);
        viewAvailability= LayoutInflater.from(getActivity()).inflate(R.layout.item_choice, null);
        viewAgencyProject= LayoutInflater.from(getActivity()).inflate(R.layout.item_choice, null);
        // The binding wraps the filter popup's layout, not the fragment's view, so every binding
        // field used below lives inside the popup.
        binding = DataBindingUtil.bind(viewFilter);
        View view = inflater.inflate(R.layout.fragment_building_grid2, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView().addItemDecoration(new DividerGridItemDecoration(getActivity(), 5));
        rbOrderBy = (RadioButton) view.findViewById(R.id.rb_order_by);
        rbScreening = (RadioButton) view.findViewById(R.id.rb_screening);
        buildingGrid2Fragment = BuildingGrid2Fragment.this;
        // Read from the arguments so the value survives recreation by the framework.
        type = getArguments().getString("type");
        // Must be set before initFilter runs, because initFilter reads districtsName from this
        // body.
        hkBuildingBody = new HKBuildingBody();
        hkBuildingBody.type=type;
        buildingSelectDataBody.type=type;
        initOderBy();
        initFilter();
        queryData();
    }

    private void initOderBy() {

        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.default_1));
        strings.add(getString(R.string.name));
        strings.add(getString(R.string.rental_from));
        strings.add(getString(R.string.selling_price));
        OrderByAdapter orderByAdapter = new OrderByAdapter(getActivity(), strings, this);
        popupWindowOderBy = new PopupWindowUtil(viewOderBy);
        ListView listViewOrderBy = (ListView) viewOderBy.findViewById(R.id.lv_order_by);
        listViewOrderBy.setAdapter(orderByAdapter);

        rbOrderBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                popupWindowOderBy.show(rbOrderBy);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initFilter() {
        // The popup wraps the bound filter layout and is later shown anchored to rbScreening.
        popupWindowFilter = new PopupWindowUtil(viewFilter);
        binding.tvAgencyProjectName.setText(getString(R.string.all) + "/" + getString(R.string.agent_building_title));
        binding.tvRental.setText(getString(R.string.rental_from) + " sf./Month");
        binding.tvSellingPrice.setText(getString(R.string.selling_price) + " (/sf.");
        binding.llDistrict.setOnClickListener(this);
        binding.llGrade.setOnClickListener(this);
        binding.llOwnership.setOnClickListener(this);
        binding.llAgencyProject.setOnClickListener(this);
        binding.llAvailability.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.btnClear.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.etSerch.setOnClickListener(this);
        // Rebuilds a chip for each district name that the body already carries.
        if(hkBuildingBody.districtsName!=null){
            for(int i=0;i<hkBuildingBody.districtsName.size();i++){
                addView(binding.tvDistrict1, hkBuildingBody.districtsName.get(i));
            }
        }
        rbScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                popupWindowFilter.show(rbScreening);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Empties the input fields and removes every chip with its label. The request bodies are reset
     * separately by the caller.
     */
    private void init() {
        binding.etStockAreaTo.setText("");
        binding.etStockAreaFrom.setText("");
        binding.etSerch.setText("");
        binding.etRentalTo.setText("");
        binding.etRentalFrom.setText("");
        binding.etSellingPriceTo.setText("");
        binding.etSellingPriceFrom.setText("");
        binding.glChoice.removeAllViews();
        choiceList.clear();
        binding.tvDistrict1.setText("");
        binding.tvDistrict2.setText("");
        binding.tvGrade.setText("");
        binding.tvOwnership.setText("");
        binding.tvAvailability.setText("");
        binding.tvAgencyProject.setText("");
    }

    /**
     * Replaces the one chip of a single-value category in place. Example: ownership "A" is chosen,
     * then "B". "A" is taken out of choiceList by the label's old text, "B" is appended, and the
     * chip is removed and re-added at the end so list and chip order still match. Tapping the chip
     * clears only the label, the list entry and the chip; the request field keeps its value.
     */
    public void addView(final TextView textView, final String s,final View finalView){
        choiceList.remove(textView.getText().toString());
        choiceList.add(s);
        textView.setText(s);
        binding.glChoice.removeView(finalView);
        TextView tvChoice= (TextView) finalView.findViewById(R.id.tv_choice_name);
        tvChoice.setText(s);
        finalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                choiceList.remove(textView.getText().toString());
                textView.setText("");
                binding.glChoice.removeView(finalView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.glChoice.addView(finalView);
    }

    /**
     * Finds each chip by the position of its text in choiceList, so the chip must be removed
     * before the entry, or the index would already be gone.
     */
    private void removeView(List<String> sList) {
        if (sList == null) {
            return;
        }
        View childAt;
        for (String  s : sList) {
            childAt=binding.glChoice.getChildAt(choiceList.indexOf(s));
            binding.glChoice.removeView(childAt);
            choiceList.remove(s);
        }

    }

    /**
     * Adds one new chip per value for multi-value categories (districts and grades). Blank text is
     * ignored. The label shows only the last value added.
     */
    public void addView(final TextView textView, final String s){
        if(Texts.isTrimmedEmpty(s))return;
        choiceList.add(s);
        textView.setText(s);
        final View view=LayoutInflater.from(getActivity()).inflate(R.layout.item_choice, null);
        TextView tvChoice= (TextView) view.findViewById(R.id.tv_choice_name);
        tvChoice.setText(s);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                choiceList.remove(s);
                if (textView == binding.tvGrade) {
                    // For grade and district chips, the request lists and the chip text are passed
                    // to BuildingLevelActivity.removeSelected so the body follows the chip being
                    // removed.
                    BuildingLevelActivity.removeSelected(hkBuildingBody.gradeName, hkBuildingBody.grade, buildingSelectDataBody.buildingGrade, s);
                } else if (textView == binding.tvDistrict1) {
                    BuildingLevelActivity.removeSelected(hkBuildingBody.districtsName, hkBuildingBody.districts, null, s);
                }
                textView.setText("");
                binding.glChoice.removeView(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.glChoice.addView(view);
    }

    /**
     * Passed to the grade, ownership, agency-project and availability pickers. A new one is
     * created on Clear.
     */
    BuildingSelectDataBody buildingSelectDataBody = new BuildingSelectDataBody();

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Request codes: 1 district, 2 grade, 3 ownership, 4 agency project, 5 availability, 101
        // building name. onActivityResult dispatches on these numbers.
        switch (v.getId()) {
            default:
                break;
            case R.id.ll_district:
                startActivityForResult(FilterDistrictActivity.actionView(getActivity(), hkBuildingBody.districts,"DISTRICT"), 1);
                break;
            case R.id.ll_grade:
                startActivityForResult(FilterMultiSelectActivity.actionView(getActivity(), buildingSelectDataBody,"BUILDINGGRADE"), 2);
                break;
            case R.id.ll_ownership:
                startActivityForResult(FilterActivity.actionView(getActivity(), buildingSelectDataBody,"OWNERSHIP"), 3);
                break;
            case R.id.ll_agency_project:
                startActivityForResult(FilterActivity.actionView(getActivity(), buildingSelectDataBody,"AGENCYPROJECT"), 4);
                break;
            case R.id.ll_availability:
                startActivityForResult(FilterActivity.actionView(getActivity(), buildingSelectDataBody,"AVAILABILITY"), 5);
                break;
            case R.id.btn_search:
                hkBuildingBody.keyword = binding.etSerch.getText().toString();
                hkBuildingBody.stockAreaFrom = binding.etStockAreaFrom.getText().toString();
                hkBuildingBody.stockAreaTo = binding.etStockAreaTo.getText().toString();
                hkBuildingBody.rentalTo = Texts.toDouble(binding.etRentalTo.getText().toString());
                hkBuildingBody.rentalFrom = Texts.toDouble(binding.etRentalFrom.getText().toString());
                hkBuildingBody.salePriceTo = Texts.toDouble(binding.etSellingPriceTo.getText().toString());
                hkBuildingBody.salePriceFrom = Texts.toDouble(binding.etSellingPriceFrom.getText().toString());
                queryData();
                popupWindowFilter.dismiss();
                break;
            case R.id.btn_clear:
                // Builds new bodies that keep only type. districtsName is set to an empty list so
                // clearList and initFilter see a non-null list. No query is run, so the shown
                // results stay until the next Search.
                hkBuildingBody = new  HKBuildingBody();
                hkBuildingBody.type=type;
                buildingSelectDataBody=new BuildingSelectDataBody();
                buildingSelectDataBody.type=type;
                hkBuildingBody.districtsName=new ArrayList<>();
                init();
                break;
            case R.id.et_serch:
                startActivityForResult(new Intent(getActivity(), BuildingNameActivity.class), 101);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for every request code.
        if(data==null)return;
        if (requestCode == 101) {
            binding.etSerch.setText(data.getStringExtra("buildingName"));
        }
        // Read for every code, but only codes 3, 4 and 5 use it; codes 1 and 2 read a list from
        // their own picker's extra instead.
        FilterItem.Item item = (FilterItem.Item) data.getSerializableExtra(FilterActivity.EXTRA_ITEM);

        // Codes 3, 4, 5 and 101 need a single item and stop early when its name already shows as a
        // chip. Example: ownership "X" is chosen while an "X" chip exists, so the method returns
        // and the body is left unchanged. Code 101 matches no case below.
        if (requestCode > 2) {
            if (item == null) return;
            for (String  s : choiceList) {
                if (s.equals(item.name)) {
                    return;
                }
            }

        }
        switch (requestCode) {
            case 1:
                // Old district chips are removed while districtsName still holds the previous
                // names. The lists are replaced only afterwards.
                clearList();
                binding.tvDistrict1.setText("");
                List<DistrictItem.Item> itemDistrict = (List<DistrictItem.Item>) data.getSerializableExtra(FilterDistrictActivity.EXTRA_ITEM);
                // districts and districtsName are built as parallel lists: one id and one name per
                // returned item.
                hkBuildingBody.districts = new ArrayList<>();
                hkBuildingBody.districtsName = new ArrayList<>();
                for (DistrictItem.Item e : itemDistrict) {
                    hkBuildingBody.districts.add(e.disId);
                    hkBuildingBody.districtsName.add(e.districtName);
                }
                for (String  s : hkBuildingBody.districtsName) {
                    addView(binding.tvDistrict1, s);
                }
                break;
            case 2:
                List<FilterItem.Item> itemGrade = (List<FilterItem.Item>) data.getSerializableExtra(FilterMultiSelectActivity.EXTRA_ITEM);
                // Old grade chips are removed by the previous gradeName before that list is
                // replaced.
                removeView(hkBuildingBody.gradeName);
                hkBuildingBody.grade = new ArrayList<>();
                hkBuildingBody.gradeName = new ArrayList<>();
                buildingSelectDataBody.buildingGrade=new ArrayList<>();
                for (FilterItem.Item e : itemGrade) {
                    hkBuildingBody.grade.add(e.id);
                    hkBuildingBody.gradeName.add(e.name);
                    // Grade ids go into both bodies so the grade picker opens with the current
                    // selection next time.
                    buildingSelectDataBody.buildingGrade.add(e.id);
                }
                for (String  s : hkBuildingBody.gradeName) {
                    addView(binding.tvGrade, s);
                }
                break;
            case 3:
                hkBuildingBody.ownerShip = item.id;
                // Ownership and availability are mirrored into buildingSelectDataBody; agency
                // project is written only to hkBuildingBody.
                buildingSelectDataBody.ownerShip=item.id;
                addView(binding.tvOwnership, item.name,viewOwnership);
                break;
            case 4:
                hkBuildingBody.projectType = item.id;
                addView(binding.tvAgencyProject, item.name,viewAgencyProject);
                break;
            case 5:
                hkBuildingBody.hasPurposeStock = item.id;
                buildingSelectDataBody.hasPurposeStock=item.id;
                addView(binding.tvAvailability, item.name,viewAvailability);
                break;
        }
    }

    /**
     * Removes one chip whose text is a current district name per call, then calls itself with a
     * fresh copy until none match. Example: choiceList [A, X, B] with districts [A, B]. Call one
     * removes A, giving [X, B]; call two removes B, giving [X]; call three finds no match and
     * stops. Because the loop stops after the first removal, index i in the copy equals i in
     * choiceList.
     */
    private void clearList() {
        // The non-short-circuit | evaluates both tests; the method returns when the list is empty
        // or there are no district names.
        if(choiceList.size()<=0 | hkBuildingBody.districtsName==null)return;
        boolean b=false;
        ArrayList<String> arrayList=(ArrayList<String>)choiceList.clone();

        for (int i = 0; i < arrayList.size(); i++) {
            for (int j = 0; j < hkBuildingBody.districtsName.size(); j++) {
                if (arrayList.get(i).equals(hkBuildingBody.districtsName.get(j))) {
                   binding.glChoice.removeView(binding.glChoice.getChildAt(choiceList.indexOf(arrayList.get(i))));
                    choiceList.remove(i);
                    b=true;
                    break;
                }
            }
            if(b){
                break;
            }
        }
        if(b){
            clearList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DataModule.uiBus().unregister(this);
    }

    @Override
    protected LinearLayoutManager createLinearLayoutManager(RecyclerView rv) {
        // Returned as a LinearLayoutManager, since GridLayoutManager extends it, and laid out as
        // two columns.
        return new GridLayoutManager(getActivity(), MAX_COLUMNS);
    }

    @Override
    protected DataSetRecyclerAdapter<HKBuildingItem> createDataSetAdapter(RecyclerView rv) {
        adapter = new BuildingGrid2Adapter(getActivity());
        adapter.setOnViewHolderItemClickListener(this);
        return adapter;
    }

    @Override
    protected void configureSwipe(SwipeRefreshLayout swipe) {
        super.configureSwipe(swipe);
        swipe.setColorSchemeColors(swipe.getResources().getIntArray(R.array.ml_swipe_refresh_colors));
    }

    @Override
    protected void showError(DataSetLoadAction action, Exception error) {
        Toaster.show(getActivity(), error, getString(R.string.network_error));
    }

    private void queryData() {
        // The presenter is reset before loading, so a new query replaces the list rather than
        // appending to the previous result.
        presenter().reset();
        presenter().load(DataModule.instance().searchHKBuilding((hkBuildingBody)));
    }

    @Override
    public void onViewHolderItemClick(HKBuildingItem item) {
        if (item != null) {
            // Both sale price bounds are handed to the detail activity as strings before it is
            // opened.
            HKBuildingDetail2Activity.setSellingPrice(String.valueOf(hkBuildingBody.salePriceTo),String.valueOf(hkBuildingBody.salePriceFrom));
            // When the request's projectType is "1", the detail screen is opened with "1" in place
            // of the item's dbSource.
            if("1".equals(hkBuildingBody.projectType)){
                startActivity(HKBuildingDetail2Activity.actionView1(getActivity(), item.budId,"1"));
            }else{
                startActivity(HKBuildingDetail2Activity.actionView(getActivity(), item.budId,item.dbSource));
            }
        }
    }


    @Subscribe
    public void onConditionChanged(ProjectConditionEvent2 event) {

        if (event != null && event.body != null) {
            Log.e("args", "onConditionChanged\n" + event.body);
            // The event body replaces the whole request, including type and the district and grade
            // lists. The chips in the popup are not rebuilt to match it.
            hkBuildingBody = event.body;
            queryData();
        }
    }

    public void setRequestBody(HKBuildingBody hkBuildingBody) {
        this.hkBuildingBody = hkBuildingBody;
        queryData();
    }

    @Subscribe
    public void onCitySelected(CitySelectedEvent event) {

       // Only the city changes; every other filter in the current body stays in force.
       hkBuildingBody.cityId = event.cityId;
        queryData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When hidden, only hkBuildingBody is reset, keeping type. buildingSelectDataBody, the
        // chips and the input fields stay as they were, and no query runs.
        if (!isVisibleToUser) {
            hkBuildingBody = new  HKBuildingBody();
            hkBuildingBody.type=type;

        }
    }

    @Override
    public void OrderByOnClick(int i) {
        hkBuildingBody.ordingType = odingType[i];
        queryData();
        popupWindowOderBy.dismiss();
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
