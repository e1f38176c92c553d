/*
 * Shows a single-choice list of building grades and converts between a grade string and the
 * checked radio button. The caller passes the current grade to the constructor, onViewCreated
 * checks the matching button, and check() reads the choice back as a string, while clear() resets
 * it to the all option.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.galnovex.ebroker.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FilterGradeFragment extends BaseFragment {


    public FilterGradeFragment(String check) {
        this.check = check;
    }

    RadioGroup rgGrade;
    int checkIndex=0;
    /**
     * Parallel to checkId: the string at index i is the value for the button at index i, so both
     * arrays must keep the same order and the same length of nine.
     */
    String[] buildingType = {"", "A", "A/B", "B", "C", "Business Park", "Grade A+", "Prime", "Creative Space"};
    int[] checkId={R.id.rb_all,R.id.rb_a,R.id.rb_a_b,R.id.rb_b,R.id.rb_c,R.id.rb_business_park,R.id.rb_grade_a,R.id.rb_prime,R.id.rb_creative_space};
    String check;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        View view = inflater.inflate(R.layout.fragment_grade,container,false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rgGrade = view.findViewById(R.id.rg_grade);
        if(check==null){
            rgGrade.check(checkId[0]);
        }else {
            // Linear search by string equality; for example check "A/B" matches index 2 and checks
            // rb_a_b. A string not in the list checks nothing here, leaving the layout's own
            // default.
            for(int i=0;i<checkId.length;i++){
                if(buildingType[i].equals(check)){
                    rgGrade.check(checkId[i]);
                    break;
                }
            }
        }
    }

    public void clear() {
        rgGrade.check(checkId[0]);
    }

    public String check() {
        // Before the view exists there is no group to read, so this returns the entry at
        // checkIndex, which stays 0 and so is the entry paired with rb_all.
        if(rgGrade==null) {
            return buildingType[checkIndex];
        }
        for(int i=0;i<checkId.length;i++){
            if(rgGrade.getCheckedRadioButtonId()==checkId[i]){
                return buildingType[i];
            }
        }
        // Reached only when the checked id matches none of the nine buttons, such as when nothing
        // is checked.
        return null;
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
