/*
 * Edits a building search filter passed in as an HKMapBody and returns it, updated, as the "args"
 * result. Each filter row opens a picker with its own request code, and onActivityResult writes
 * the choice into two bodies kept in step: hkBuildingBody, which is returned, and
 * buildingSelectDataBody, which is passed to the pickers so they open with the current ids. Every
 * chosen value also appears as a chip in glChoice. choiceList holds the chip strings in the same
 * order as glChoice's children, so a string's index in choiceList is the index of its chip. The
 * search button copies the text fields into the body before returning it.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.BuildingSelectDataBody;
import com.galnovex.ebroker.data.entity.DistrictItem;
import com.galnovex.ebroker.data.entity.FilterItem;
import com.galnovex.ebroker.data.entity.HKMapBody;
import com.galnovex.ebroker.databinding.ActivityFilterProjectsBinding;
import com.galnovex.ebroker.util.Texts;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FilterProjectsActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityFilterProjectsBinding  binding;


    private static final String EXTRA_ARGS = "extra_args";
    private HKMapBody hkBuildingBody;
    /**
     * Every chip added or removed must change this list at the same position, because chip lookups
     * use choiceList.indexOf as a child index.
     */
    ArrayList<String> choiceList = new ArrayList<>();

    /**
     * Holds only ids; it is the query context handed to the pickers.
     */
    BuildingSelectDataBody buildingSelectDataBody = new BuildingSelectDataBody();

    public static Intent actionView(Context context, HKMapBody hkBuildingBody) {
        return new Intent(context, FilterProjectsActivity.class)
                .putExtra(EXTRA_ARGS, hkBuildingBody);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter_projects);
        Intent intent = getIntent();
        // The extra is used without a null check, so callers must start this screen through
        // actionView.
        hkBuildingBody = (HKMapBody) intent.getSerializableExtra(EXTRA_ARGS);
        if (hkBuildingBody.keyword == null){
            binding.etSerch.setText("");
        }else{
            binding.etSerch.setText(hkBuildingBody.keyword);
        }
        // One chip is added per saved name; each label ends up showing the last name of its list.
        if (hkBuildingBody.districtsName != null){
            for (String str:hkBuildingBody.districtsName) {
                addView1(binding.tvDistrict1,str);
            }
        }
        if (hkBuildingBody.buildingTypeName != null){
            for (String str:hkBuildingBody.buildingTypeName) {
                addView1(binding.tvBuildingType,str);
            }
        }
        if (hkBuildingBody.gradeName != null){
            for (String str:hkBuildingBody.gradeName) {
                addView1(binding.tvGrade,str);
            }
        }
        // The id lists are copied, so the picker body and the returned body hold separate lists.
        if (hkBuildingBody.buildingType != null){
            buildingSelectDataBody.buildingType = new ArrayList<>(hkBuildingBody.buildingType);
        }
        if (hkBuildingBody.grade != null){
            buildingSelectDataBody.buildingGrade = new ArrayList<>(hkBuildingBody.grade);
        }
        // Ownership is a single value, so addView replaces its chip rather than appending one.
        addView(binding.tvOwnership,hkBuildingBody.ownerShip);
        binding.tvAgencyProjectName.setText(getString(R.string.all) + "/" + getString(R.string.agent_building_title));
        binding.tvRental.setText(getString(R.string.rental_from) + " sf./Mth");
        binding.tvSellingPrice.setText(getString(R.string.selling_price) + " (/sf.");
        binding.btnClear.setOnClickListener(this);
        binding.llBuildingType.setOnClickListener(this);
        binding.llDistrict.setOnClickListener(this);
        binding.llOwnership.setOnClickListener(this);
        binding.llAgencyProject.setOnClickListener(this);
        binding.llGrade.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.etSerch.setOnClickListener(this);

        binding.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }
    /**
     * Resets every filter except hasPurposeStock, which is carried into the new body.
     * districtsName becomes an empty list while the other lists stay null, and the chips and
     * choiceList are emptied together so that they stay aligned.
     */
    private void clear(){
        String hasPurposeStock = hkBuildingBody.hasPurposeStock;
        hkBuildingBody = new HKMapBody();
        buildingSelectDataBody = new BuildingSelectDataBody();
        hkBuildingBody.hasPurposeStock = hasPurposeStock;
        hkBuildingBody.districtsName = new ArrayList<>();
        binding.etSerch.setText("");
        binding.etRentalFrom.setText("");
        binding.etRentalTo.setText("");
        binding.etSellingPriceFrom.setText("");
        binding.etSellingPriceTo.setText("");
        binding.tvBuildingType.setText("");
        binding.tvDistrict1.setText("");
        binding.tvDistrict2.setText("");
        binding.tvGrade.setText("");
        binding.tvOwnership.setText("");
        binding.tvAgencyProject.setText("");
        binding.glChoice.removeAllViews();
        choiceList.clear();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // The request codes are 1 for district, 2 for building type, 3 for grade, 4 for ownership,
        // 5 for agency project and 101 for building name; onActivityResult dispatches on these
        // same numbers.
        switch (v.getId()){
            case R.id.ll_grade:
                startActivityForResult(FilterMultiSelectActivity.actionView(this,buildingSelectDataBody,"BUILDINGGRADE"),3);
                break;
            case R.id.ll_ownership:
                startActivityForResult(FilterActivity.actionView(this,buildingSelectDataBody,"OWNERSHIP"),4);
                break;
            case R.id.ll_agency_project:
                startActivityForResult(FilterActivity.actionView(this,buildingSelectDataBody,"AGENCYPROJECT"),5);
                break;
            case R.id.et_serch:
                startActivityForResult(new Intent(this,BuildingNameActivity.class),101);
                break;
            case R.id.ll_district:
                // The district picker gets the ids from hkBuildingBody rather than from
                // buildingSelectDataBody.
                startActivityForResult(FilterDistrictActivity.actionView(this,hkBuildingBody.districts,"DISTRICT"),1);
                break;
            case R.id.ll_building_type:
                startActivityForResult(FilterMultiSelectActivity.actionView(this,buildingSelectDataBody,"BUILDINGTYPE"),2);
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_search:
                hkBuildingBody.keyword = binding.etSerch.getText().toString();
                hkBuildingBody.rentalTo = Texts.toDouble(binding.etRentalTo.getText().toString());
                hkBuildingBody.rentalFrom = Texts.toDouble(binding.etRentalFrom.getText().toString());
                hkBuildingBody.salePriceTo = Texts.toDouble(binding.etSellingPriceTo.getText().toString());
                hkBuildingBody.salePriceFrom = Texts.toDouble(binding.etSellingPriceFrom.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("args",hkBuildingBody);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that finished without result data changes nothing.
        if (data == null){
            return;
        }
        // Request 101 only fills the search field; no switch case below matches it.
        if (requestCode == 101){
            binding.etSerch.setText(data.getStringExtra("buildingName"));
        }
        FilterItem.Item item = (FilterItem.Item) data.getSerializableExtra(FilterActivity.EXTRA_ITEM);
        // Codes 4 and 5 carry a single item. A missing item, or one whose name is already a chip,
        // ends here so that the same chip is not added twice; for example, picking the ownership
        // already shown returns before addView.
        if (requestCode > 3){
            if (item == null){
                return;
            }
            for (String s : choiceList) {
                if (s.equals(item.name)){
                    return;
                }
            }
        }
        switch (requestCode){
            case 1:
                // The old district chips go first, found by the names still held in districtsName,
                // before those names are replaced.
                clearList();
                binding.tvDistrict1.setText("");
                List<DistrictItem.Item> districtList = (List<DistrictItem.Item>) data.getSerializableExtra(FilterDistrictActivity.EXTRA_ITEM);
                hkBuildingBody.districts = new ArrayList<>();
                hkBuildingBody.districtsName = new ArrayList<>();
                buildingSelectDataBody.district = new ArrayList<>();
                // Ids and names are appended in the picker's order, so index i in districts and in
                // districtsName belongs to the same district, which removeChosen relies on.
                for (DistrictItem.Item districtItem:districtList) {
                    hkBuildingBody.districts.add(districtItem.disId);
                    buildingSelectDataBody.district.add(districtItem.disId);
                    hkBuildingBody.districtsName.add(districtItem.districtName);
                }
                for (String str:hkBuildingBody.districtsName) {
                    addView1(binding.tvDistrict1, str);
                }
                break;
            case 2:
                // addView1 never removes chips, so the old type chips are removed by name before
                // the new list is added; for example, two old types and three new ones leave three
                // chips.
                removeView(hkBuildingBody.buildingTypeName);
                List<FilterItem.Item> buildingTypeList = (List<FilterItem.Item>) data.getSerializableExtra(FilterMultiSelectActivity.EXTRA_ITEM);
                hkBuildingBody.buildingType = new ArrayList<>();
                hkBuildingBody.buildingTypeName = new ArrayList<>();
                buildingSelectDataBody.buildingType = new ArrayList<>();
                for (FilterItem.Item Item:buildingTypeList) {
                    hkBuildingBody.buildingType.add(Item.id);
                    buildingSelectDataBody.buildingType.add(Item.id);
                    hkBuildingBody.buildingTypeName.add(Item.name);
                }
                for (String str:hkBuildingBody.buildingTypeName) {
                    addView1(binding.tvBuildingType, str);

                }
                break;
            case 3:
                // This follows the same order as case 2: remove the old grade chips, then rebuild
                // the three lists and add the chips.
                removeView(hkBuildingBody.gradeName);
                List<FilterItem.Item> gradeList = (List<FilterItem.Item>) data.getSerializableExtra(FilterMultiSelectActivity.EXTRA_ITEM);
                hkBuildingBody.grade = new ArrayList<>();
                hkBuildingBody.gradeName = new ArrayList<>();
                buildingSelectDataBody.buildingGrade = new ArrayList<>();
                for (FilterItem.Item Item:gradeList) {
                    hkBuildingBody.grade.add(Item.id);
                    buildingSelectDataBody.buildingGrade.add(Item.id);
                    hkBuildingBody.gradeName.add(Item.name);
                }
                for (String str:hkBuildingBody.gradeName) {
                    addView1(binding.tvGrade, str);

                }
                break;
            case 4:
                // A single value replaces the previous one in both bodies, and addView swaps the
                // chip.
                hkBuildingBody.ownerShip = item.id;
                buildingSelectDataBody.ownerShip = item.id;
                addView(binding.tvOwnership,item.name);
                break;
            case 5:
                hkBuildingBody.projectType = item.id;
                buildingSelectDataBody.projectType = item.id;
                addView(binding.tvAgencyProject,item.name);
                break;
        }
    }
    /**
     * For each name, the chip at that name's index in choiceList is removed and then the string is
     * removed, which keeps the two aligned; a null list means nothing was chosen before.
     */
    private void removeView(List<String>nameList){
        if (nameList == null){
            return;
        }
        for (String s:nameList) {
            View view = binding.glChoice.getChildAt(choiceList.indexOf(s));
            binding.glChoice.removeView(view);
            choiceList.remove(s);
        }
    }
    // removes one district chip per pass and recurses until none is left
    public void clearList(){
        // isExist ends up true only when districtsName is non-null and choiceList is non-empty.
        // Each pass walks a fresh clone, removes the first chip whose string matches any district
        // name and then breaks, so the clone index i still matches choiceList. For example,
        // choiceList [T, D1, D2] with districts [D1, D2] takes three passes: D1 is removed, then
        // D2, and the third pass finds no match.
        boolean isClear = false;
        boolean isExist = true;
        if (isExist & hkBuildingBody.districtsName != null) {
            isExist = true;
        } else {
            isExist = false;
        }

        if (isExist & choiceList.size() > 0) {
            isExist = true;
        } else {
            isExist = false;
        }

        if (isExist) {
            ArrayList<String> arrayList = (ArrayList<String>) choiceList.clone();
            for (int i = 0 ; i < arrayList.size() ; i++ ) {
                for (int j = 0; j < hkBuildingBody.districtsName.size() ; j++) {
                    if(arrayList.get(i).equals(hkBuildingBody.districtsName.get(j))){
                        isClear = true;
                        binding.glChoice.removeView(binding.glChoice.getChildAt(choiceList.indexOf(arrayList.get(i))));
                        choiceList.remove(i);
                        break;
                    }
                }
                if (isClear) {
                    break;
                }
            }
            if (isClear){
                clearList();
            }
        }
    }
    /**
     * names and ids are parallel lists, so the name's index locates its id, and that id object is
     * then removed from selected by equals, first occurrence only. A null names list or an absent
     * name does nothing. For example, names [N1, N2] with ids [a, b]: removing N2 drops index 1
     * from both lists, then b from selected.
     */
    private void removeChosen(List<String> names, List<?> ids, List<?> selected, String name) {
        int i = names == null ? -1 : names.indexOf(name);
        if (i < 0) {
            return;
        }
        names.remove(i);
        if (ids != null) {
            Object id = ids.remove(i);
            if (selected != null) {
                selected.remove(id);
            }
        }
    }
    /**
     * Every chip added to glChoice is also appended here.
     */
    List<View> viewList = new ArrayList<>();
    /**
     * Used for multi-value fields: it appends a chip without removing this field's previous one,
     * so callers remove old chips first. The label ends up showing only the last string. Clicking
     * a chip removes its own string from choiceList and from the matching filter lists.
     */
    public void addView1(final TextView textView,final String str){
        choiceList.add(str);
        textView.setText(str);
        final View view = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        TextView choiceText = view.findViewById(R.id.tv_choice_name);
        choiceText.setText(str);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                choiceList.remove(str);
                // The label the chip was made for tells which field it belongs to; the label is
                // cleared even if other chips of that field remain.
                if (textView == binding.tvDistrict1) {
                    removeChosen(hkBuildingBody.districtsName, hkBuildingBody.districts, buildingSelectDataBody.district, str);
                } else if (textView == binding.tvBuildingType) {
                    removeChosen(hkBuildingBody.buildingTypeName, hkBuildingBody.buildingType, buildingSelectDataBody.buildingType, str);
                } else if (textView == binding.tvGrade) {
                    removeChosen(hkBuildingBody.gradeName, hkBuildingBody.grade, buildingSelectDataBody.buildingGrade, str);
                }
                textView.setText("");
                binding.glChoice.removeView(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewList.add(view);
        binding.glChoice.addView(view);
    }
    /**
     * For a single-value chip, the label's current text identifies the old chip, whose choiceList
     * index is its child index, so the old chip and its string go before the new one is added. A
     * blank str only clears the label. For example, with the label showing O1 and a new value O2,
     * O1's chip and string are removed and O2 is appended at the end.
     */
    public void addView(final TextView textView,String str){
        int index = choiceList.indexOf(textView.getText().toString());
        if (index >= 0){
            binding.glChoice.removeView(binding.glChoice.getChildAt(index));
        }
        choiceList.remove(textView.getText().toString());
        if (Texts.isTrimmedEmpty(str)){
            textView.setText("");
            return;
        }
        choiceList.add(str);
        textView.setText(str);
        final View view = LayoutInflater.from(this).inflate(R.layout.item_choice, null);
        TextView choiceText = view.findViewById(R.id.tv_choice_name);
        choiceText.setText(str);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The chip finds its string through the label's current text, not through the str
                // it was built with.
                choiceList.remove(textView.getText().toString());
                textView.setText("");
                binding.glChoice.removeView(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewList.add(view);
        binding.glChoice.addView(view);
    }
    /**
     * This override and the lifecycle overrides below forward to the superclass with
     * instrumentation calls around it or before it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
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
