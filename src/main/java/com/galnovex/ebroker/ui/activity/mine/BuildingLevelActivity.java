/*
 * Shows a paged list of buildings that the user can sort from one popup and narrow from a second,
 * filter popup. Picks made in separate picker activities come back through onActivityResult. Their
 * ids are written into hkBuildingBody, the query that queryData sends, and some are copied into
 * buildingSelectDataBody so the pickers open with the current selection. Each chosen label also
 * appears as a tappable chip in the filter popup's grid, and choiceList holds the chip labels in
 * grid order. A sort pick and the search button both rerun the query with the body as it stands.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.BuildingSelectDataBody;
import com.galnovex.ebroker.data.entity.DistrictItem;
import com.galnovex.ebroker.data.entity.FilterItem;
import com.galnovex.ebroker.data.entity.HKBuildingBody;
import com.galnovex.ebroker.data.entity.HKBuildingItem;
import com.galnovex.ebroker.databinding.FilterHkbuildinglevelBinding;
import com.galnovex.ebroker.ui.activity.building.BuildingNameActivity;
import com.galnovex.ebroker.ui.activity.building.FilterActivity;
import com.galnovex.ebroker.ui.activity.building.FilterDistrictActivity;
import com.galnovex.ebroker.ui.activity.building.FilterMultiSelectActivity;
import com.galnovex.ebroker.ui.activity.list.AbsDataSetListActivity;
import com.galnovex.ebroker.ui.adapter.BuildingLevelAdapter;
import com.galnovex.ebroker.ui.adapter.OrderByAdapter;
import com.galnovex.ebroker.ui.fragment.BuildingGrid2Fragment;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.PopupWindowUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from the adapter returned by createDataSetAdapter. The activity itself is the click
 * listener for the filter popup's rows and buttons, and the OrderByOnClick callback for the sort
 * list.
 */
@NBSInstrumented
public class BuildingLevelActivity extends AbsDataSetListActivity<HKBuildingItem> implements
        View.OnClickListener ,OrderByAdapter.OrderByOnClick{




    /**
     * Popup wrapper around viewOderBy, created in initOderBy and anchored to rbOrderBy when shown.
     */
    PopupWindowUtil popupWindowOderBy;

    /**
     * Popup wrapper around viewFilter, created in initFilter and anchored to rbScreening.
     */
    PopupWindowUtil popupWindowFilter;
    private Toolbar appBar;
    RadioButton rbOrderBy;
    RadioButton rbScreening;

    View viewFilter;
    View viewOderBy;

    /**
     * Reusable chip views. Ownership, agency project and availability pass theirs to the
     * three-argument addView, so each new pick in those filters replaces the same chip instead of
     * adding another.
     */
    View viewGrade;
    View viewBuildingType;
    View viewOwnership;
    View viewAvailability;
    View viewAgencyProject;

    String type;

    FilterHkbuildinglevelBinding binding;

    BuildingGrid2Fragment buildingGrid2Fragment;

    /**
     * Query sent to searchHKBuilding. onCreate and the clear button each replace it with a new
     * instance, so nothing should keep a reference to an older one.
     */
    public HKBuildingBody hkBuildingBody = new HKBuildingBody();

    /**
     * Labels of the chips now shown. removeView and clearList use a label's index here as the
     * child index in glChoice, so the list and the grid must stay in the same order.
     */
    ArrayList<String> choiceList = new ArrayList<>();
    /**
     * Sort codes looked up by the index that OrderByOnClick receives, with index 0 as the blank
     * default. An index above 6 throws ArrayIndexOutOfBoundsException.
     */
    String[] odingType = {"","nameDesc","nameAsc","rentalFromDesc","rentalFromAsc",
    "sellingPriceDesc","sellingPriceAsc"};

    /**
     * Current selections handed to the grade, building-type, ownership, agency and availability
     * pickers. It is kept in step with hkBuildingBody where both hold the same id.
     */
    BuildingSelectDataBody buildingSelectDataBody = new BuildingSelectDataBody();

    public static Intent actionView(Context context) {
        return new Intent(context, BuildingLevelActivity.class);
    }

    /**
     * Inflates the popup contents and chip templates, then returns the screen layout. binding is
     * bound to the filter layout, so every binding field refers to a view inside the filter popup,
     * not to the returned content view.
     */
    @Override
    public View onCreateView() {

        viewFilter = LayoutInflater.from(this).inflate(R.layout.filter_hkbuildinglevel, null, false);

        viewOderBy = LayoutInflater.from(this).inflate(R.layout.window_order_by, null, false);

        viewGrade = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        viewBuildingType = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        viewOwnership = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        viewAvailability = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        viewAgencyProject = LayoutInflater.from(this).inflate(R.layout.item_choice, null);

         binding = DataBindingUtil.bind(viewFilter);

        return LayoutInflater.from(this).inflate(R.layout.activity_building_level, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);


        // Stores the toolbar in appBar and hands it to NavHelper in the same call.
        NavHelper.setupToolbarNav(this,appBar=findViewById(R.id.app_toolbar));

        rbOrderBy = findViewById(R.id.rb_order_by);
        rbScreening = findViewById(R.id.rb_screening);
        // Replaces the instance made by the field initializer and copies type into it before the
        // first query runs.
        hkBuildingBody = new HKBuildingBody();
        hkBuildingBody.type = type;
        // Both init methods attach listeners to rbOrderBy and rbScreening, so those must be looked
        // up first.
        initOderBy();
        initFilter();

        // First load, with no filters set and the default sort.
        queryData();

        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * The order of the four labels sets the position the adapter reports through OrderByOnClick.
     */
    private void initOderBy() {
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.default_1));
        stringList.add(getString(R.string.name));
        stringList.add(getString(R.string.rental_from));
        stringList.add(getString(R.string.selling_price));
        OrderByAdapter orderByAdapter = new OrderByAdapter(this, stringList,this);
        popupWindowOderBy = new PopupWindowUtil(viewOderBy);
        ListView lv_order_by = viewOderBy.findViewById(R.id.lv_order_by);
        lv_order_by.setAdapter(orderByAdapter);

        // Opens the sort popup below the sort button.
        rbOrderBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                popupWindowOderBy.show(rbOrderBy);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Every row and button in the filter popup routes to onClick, which switches on the view id.
     */
    private void initFilter() {

        popupWindowFilter = new PopupWindowUtil(viewFilter);

        binding.tvAgencyProjectName.setText(getString(R.string.all)+"/"+getString(R.string.agent_building_title));
        binding.tvRental.setText(getString(R.string.rental_from)+" sf./Mth");
        binding.tvSellingPrice.setText(getString(R.string.selling_price)+" (sf.");
        binding.llDistrict.setOnClickListener(this);
        binding.llGrade.setOnClickListener(this);
        binding.llOwnership.setOnClickListener(this);
        binding.llAgencyProject.setOnClickListener(this);
        binding.llBuildingType.setOnClickListener(this);
        binding.llAvailability.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.btnClear.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.etSerch.setOnClickListener(this);
        // Only the first two district names get chips here, one for each of the two district text
        // views.
        if(hkBuildingBody.districtsName!=null) {
            if (hkBuildingBody.districtsName.size() > 0) {
                addView(binding.tvDistrict1, hkBuildingBody.districtsName.get(0));
            }
            if (hkBuildingBody.districtsName.size() > 1) {
                addView(binding.tvDistrict2, hkBuildingBody.districtsName.get(1));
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
     * Clears all input text, the district and filter labels and every chip. It does not reset
     * choiceList or the query bodies, so the caller must do that.
     */
    private void init(){
        binding.etSerch.setText("");
        binding.etRentalTo.setText("");
        binding.etRentalFrom.setText("");
        binding.etSellingPriceTo.setText("");
        binding.etSellingPriceFrom.setText("");
        binding.glChoice.removeAllViews();
        binding.tvDistrict1.setText("");
        binding.tvDistrict2.setText("");
        binding.tvGrade.setText("");
        binding.tvOwnership.setText("");
        binding.tvBuildingType.setText("");
        binding.tvAgencyProject.setText("");
        binding.tvAvailability.setText("");
    }



    /**
     * Shows or hides a single-choice chip that is reused across picks. textView still holds the
     * previous label, which is removed from choiceList first. For example, picking ownership A and
     * then B leaves B in choiceList and on the chip. The chip is always removed before it is
     * added, because Android throws IllegalStateException when adding a view that already has a
     * parent.
     */
    public void addView(TextView textView,String s,View view) {

        if(Texts.isTrimmedEmpty(s)) {
//            新的或者刚刚选过的没有值，之前有值
            choiceList.remove(textView.getText().toString());
            binding.glChoice.removeView(view);
            textView.setText("");
        }else{
//            新的有值，之前没值或者不同的类型
            choiceList.remove(textView.getText().toString());
            choiceList.add(s);
            textView.setText(s);
            binding.glChoice.removeView(view);
            TextView tv_choice_name = view.findViewById(R.id.tv_choice_name);
            tv_choice_name.setText(s);
            // The listener is replaced on each pick. Tapping the chip removes the label then shown
            // in textView from choiceList, clears the text and removes the chip.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    choiceList.remove(textView.getText().toString());
                    textView.setText("");
                    binding.glChoice.removeView(view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            binding.glChoice.addView(view);
        }

    }

    /**
     * Removes the chip for each label, using its position in choiceList as the grid index. The
     * view is taken out before the label, so indexOf still finds it. For example, choiceList [A,
     * B, C] and list [B] removes child 1 and leaves [A, C].
     */
    private void removeView(List<String> list){
        if(list==null){
            return;
        }
        for (String s:list) {
            View view = binding.glChoice.getChildAt(choiceList.indexOf(s));
            binding.glChoice.removeView(view);
            choiceList.remove(s);
        }

    }

    /**
     * names, ids and selectIds are parallel lists kept in the same order, so one index removes the
     * same entry from each. For example, names [A, B, C], ids [1, 2, 3] and s B give i = 1,
     * leaving [A, C] and [1, 3]. A null names list or an absent s changes nothing. Shorter id
     * lists are left alone.
     */
    public static void removeSelected(List<String> names, List<?> ids, List<?> selectIds, String s) {
        int i = names == null ? -1 : names.indexOf(s);
        if (i < 0) {
            return;
        }
        names.remove(i);
        if (ids != null && i < ids.size()) {
            ids.remove(i);
        }
        if (selectIds != null && i < selectIds.size()) {
            selectIds.remove(i);
        }
    }

    /**
     * Inflates a new chip on each call and ignores blank values. Tapping the chip drops s from
     * choiceList and from the selected names and ids.
     */
    public void addView(TextView textView,String s) {
        // Blank labels get no chip and are not added to choiceList.
        if(Texts.isTrimmedEmpty(s)) {
            return;
        }
        choiceList.add(s);
        textView.setText(s);
        // A new chip is inflated on every call, so several values from one multi-select each get
        // their own chip.
        View view = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        TextView tv_choice_name = view.findViewById(R.id.tv_choice_name);
        tv_choice_name.setText(s);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                choiceList.remove(s);
                // Reference comparison against the binding fields picks which pair of id and name
                // lists to update.
                if (textView == binding.tvGrade) {
                    removeSelected(hkBuildingBody.gradeName, hkBuildingBody.grade, buildingSelectDataBody.buildingGrade, s);
                } else if (textView == binding.tvBuildingType) {
                    removeSelected(hkBuildingBody.buildingTypeName, hkBuildingBody.buildingType, buildingSelectDataBody.buildingType, s);
                } else if (textView == binding.tvDistrict1 || textView == binding.tvDistrict2) {
                    // District selections have no copy in buildingSelectDataBody, so no third list
                    // is passed.
                    removeSelected(hkBuildingBody.districtsName, hkBuildingBody.districts, null, s);
                }
                textView.setText("");
                binding.glChoice.removeView(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.glChoice.addView(view);

    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // The request codes passed here (1 to 6, and 101) are the cases that onActivityResult
        // handles.
        switch (v.getId()){
            case R.id.ll_district:
                // The district picker gets the current district ids and returns its result under
                // request 1.
                startActivityForResult(FilterDistrictActivity.actionView(this,hkBuildingBody.districts,"DISTRICT"),1);
                break;
            case R.id.ll_grade:
                // Grade and building type share the multi-select picker and the same selection
                // body. The string key picks the list, and results return under 2 and 6.
                startActivityForResult(FilterMultiSelectActivity.actionView(this,buildingSelectDataBody, "BUILDINGGRADE"),2);
                break;
            case R.id.ll_building_type:
                startActivityForResult(FilterMultiSelectActivity.actionView(this,buildingSelectDataBody, "BUILDINGTYPE"),6);
                break;
            case R.id.ll_ownership:
                startActivityForResult(FilterActivity.actionView(this,buildingSelectDataBody,"OWNERSHIP"),3);
                break;
            case R.id.ll_agency_project:
                startActivityForResult(FilterActivity.actionView(this,buildingSelectDataBody,"AGENCYPROJECT"),4);
                break;
            case R.id.ll_availability:
                startActivityForResult(FilterActivity.actionView(this,buildingSelectDataBody,"AVAILABILITY"),5);
                break;
            // Copies the keyword and the rental and price ranges from the inputs into the query,
            // runs it and closes the popup.
            case R.id.btn_search:
                hkBuildingBody.keyword = binding.etSerch.getText().toString();
                hkBuildingBody.rentalTo= Texts.toDouble(binding.etRentalTo.getText().toString());
                hkBuildingBody.rentalFrom= Texts.toDouble(binding.etRentalFrom.getText().toString());
                hkBuildingBody.salePriceTo= Texts.toDouble(binding.etSellingPriceTo.getText().toString());
                hkBuildingBody.salePriceFrom= Texts.toDouble(binding.etSellingPriceFrom.getText().toString());
                queryData();
                popupWindowFilter.dismiss();
                break;
            // Resets both bodies and choiceList, then clears the popup. districtsName is set to an
            // empty list rather than left null. No query runs, so the list keeps its results until
            // the next search.
            case R.id.btn_clear:
                hkBuildingBody = new HKBuildingBody();
                buildingSelectDataBody=new BuildingSelectDataBody();
                hkBuildingBody.districtsName=new ArrayList<>();
                choiceList = new ArrayList<>();
                init();
                break;
            case R.id.et_serch:
                // The name picker returns its pick under request 101, and that pick fills the
                // search box.
                startActivityForResult(new Intent(this,BuildingNameActivity.class),101);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<FilterItem.Item> list = null;
        List<DistrictItem.Item> list1 = null;

        if(data==null){
            return;
        }

        FilterItem.Item item = (FilterItem.Item) data.getSerializableExtra(FilterActivity.EXTRA_ITEM);
        LogUtils.i(new Gson().toJson(item));

        // For the single-choice pickers (3, 4 and 5), a missing item or a label already shown as a
        // chip ends handling. Picking ownership X while an X chip is shown therefore does nothing.
        // The non-short-circuit | gives the same result as || here.
        boolean b = requestCode == 3 | requestCode == 4 | requestCode == 5;
        if(b) {
            if (item == null) {
                return;
            }
            for (String s : choiceList) {
                if(s.equals(item.name)){
                    return;
                }

            }
        }
         switch (requestCode){
             case 101:
                 binding.etSerch.setText(data.getStringExtra("buildingName"));
                 break;
            // clearList matches against the old districtsName, so it has to run before that list
            // is replaced below.
            case 1:
                clearList();
                binding.tvDistrict1.setText("");
                list1 = (List<DistrictItem.Item>)data.getSerializableExtra(FilterDistrictActivity.EXTRA_ITEM);
                hkBuildingBody.districts = new ArrayList<>();
                hkBuildingBody.districtsName = new ArrayList<>();
                // Ids and names are added in the same order so that removeSelected can drop both
                // by one index.
                for (DistrictItem.Item item3:list1) {
                    hkBuildingBody.districts.add(item3.disId);
                    hkBuildingBody.districtsName.add(item3.districtName);
                }

                for (String s:hkBuildingBody.districtsName) {
                    // Every district gets its own chip, all attached to tvDistrict1, which ends up
                    // showing the last name.
                    addView(binding.tvDistrict1,s);
                }
                break;
            // removeView uses the previous gradeName, so it runs before the three lists are
            // rebuilt together from the picker result.
            case 2:
                list = (List<FilterItem.Item>)data.getSerializableExtra(FilterMultiSelectActivity.EXTRA_ITEM);
                removeView(hkBuildingBody.gradeName);
                hkBuildingBody.grade = new ArrayList<>();
                hkBuildingBody.gradeName = new ArrayList<>();
                buildingSelectDataBody.buildingGrade = new ArrayList<>();
                for (FilterItem.Item item2:list) {
                    hkBuildingBody.grade.add(item2.id);
                    buildingSelectDataBody.buildingGrade.add(item2.id);
                    hkBuildingBody.gradeName.add(item2.name);
                }

                for (String s:hkBuildingBody.gradeName) {
                    addView(binding.tvGrade,s);
                }
                break;
            case 3:
                // The ownership id goes into both bodies so the picker can show it next time.
                hkBuildingBody.ownerShip = item.id;
                buildingSelectDataBody.ownerShip = item.id;
                addView(binding.tvOwnership,item.name,viewOwnership);
                break;
            case 4:
                // The agency project id is stored only in the query body.
                hkBuildingBody.projectType = item.id;
                // Uses the reusable chip, so each new agency-project pick replaces the previous
                // chip.
                addView(binding.tvAgencyProject,item.name,viewAgencyProject);
                break;
            case 5:
                // The availability id goes into both bodies, as with ownership.
                hkBuildingBody.hasPurposeStock = item.id;
                buildingSelectDataBody.hasPurposeStock = item.id;
                addView(binding.tvAvailability,item.name,viewAvailability);
                break;
            case 6:
                // Same steps as grade, but for the building type lists.
                list = (List<FilterItem.Item>)data.getSerializableExtra(FilterMultiSelectActivity.EXTRA_ITEM);
                removeView(hkBuildingBody.buildingTypeName);
                hkBuildingBody.buildingType = new ArrayList<>();
                hkBuildingBody.buildingTypeName = new ArrayList<>();
                buildingSelectDataBody.buildingType = new ArrayList<>();
                for (FilterItem.Item item2:list) {
                    hkBuildingBody.buildingType.add(item2.id);
                    buildingSelectDataBody.buildingType.add(item2.id);
                    hkBuildingBody.buildingTypeName.add(item2.name);
                }
                for (String s:hkBuildingBody.buildingTypeName) {
                    addView(binding.tvBuildingType,s);
                }
                break;
            default:
                break;
        }

    }

    // Removes one district chip per pass, then recurses until no selected district remains.
    private void clearList() {
        // Stops when there are no chips or no district names to match.
        if(choiceList.size()<=0||hkBuildingBody.districtsName==null) {
            return;
        }
        // Loops over a copy because choiceList shrinks during the pass. For example, choiceList
        // [G, D1, D2] and districts [D1, D2]: the first pass removes index 1, leaving [G, D2], and
        // the next pass removes D2. The third pass finds no match and stops.
        ArrayList<String> arrayList = (ArrayList<String>) choiceList.clone();
        boolean b = false;
        for(int i=0;i<arrayList.size();i++){
            for(int j=0;j<hkBuildingBody.districtsName.size();j++){
                if(arrayList.get(i).equals(hkBuildingBody.districtsName.get(j))){

                    View view = binding.glChoice.getChildAt(choiceList.indexOf(arrayList.get(i)));
                    binding.glChoice.removeView(view);
                    choiceList.remove(i);
                    b = true;
                    break;
                }
            }
            if (b){
                break;
            }

        }
        if(b){
            clearList();
        }

    }


    /**
     * The first create, a sort pick and a search all come through here. The presenter is reset and
     * then given a search built from the current hkBuildingBody.
     */
    private void queryData() {
        presenter().reset();
        presenter().load(DataModule.instance().searchHKBuilding(hkBuildingBody));
    }

    @Override
    protected ArrayAdapter<HKBuildingItem> createDataSetAdapter(ListView listView) {
        return new BuildingLevelAdapter(this);
    }

    @Override
    public void OrderByOnClick(int i) {
        hkBuildingBody.ordingType = odingType[i];
        queryData();
        popupWindowOderBy.dismiss();
    }

    /**
     * This override and the ones below only wrap the superclass call in instrumentation hooks.
     * Each begin and end pair must stay on either side of its super call.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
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
