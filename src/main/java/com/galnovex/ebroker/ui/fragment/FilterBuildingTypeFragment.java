/*
 * Radio-button picker for a building type, preselected from the string given to the constructor;
 * check() reads the chosen button back as a string from type.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.galnovex.ebroker.R;

public class FilterBuildingTypeFragment extends BaseFragment {

    String check;

    public FilterBuildingTypeFragment(String check) {
        this.check = check;
    }
    public RadioGroup radioGroup;

    public int checkIndex;

    public String buildingType ;

    public String type[]={"","I/O","Industrial","Office","Retail"};

    /**
     * checkId[i] pairs with type[i]; for example rb_industrial maps to "Industrial".
     */
    int [] checkId={R.id.rb_all,R.id.rb_io,R.id.rb_industrial,R.id.rb_office};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_building_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioGroup = (RadioGroup)view.findViewById(R.id.rg_building_type);
        if(check == null){
            clear();
        }else {
            for (int i=0;i<checkId.length;i++){
                // Matching uses endsWith, so a check of "Office" selects rb_office; the loop stops
                // at the first match.
                if (type[i].endsWith(check)){
                    radioGroup.check(checkId[i]);
                    return;
                }
            }
        }
    }

    public void clear(){
        radioGroup.check(checkId[0]);
    }

    /**
     * Returns type[0] when the view was never created; if no listed button is checked, checkIndex
     * keeps its previous value and that type is returned.
     */
    public String check(){
        if (radioGroup==null){
            return type[0];
        }
            for (int i=0;i<checkId.length;i++){
                if(radioGroup.getCheckedRadioButtonId()==checkId[i]){
                    checkIndex  = i;
                }
        }
        return buildingType = type[checkIndex];
    }
}
