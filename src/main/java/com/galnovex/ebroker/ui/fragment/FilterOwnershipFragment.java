/*
 * Shows a three-way ownership choice and maps it to an Integer: null for all, 1 for single, 2 for
 * strata. The value comes from the constructor or, after recreation, from the saved state;
 * onViewCreated checks the matching button, and check() reads the live choice back while caching
 * it in checkIndex.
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
public class FilterOwnershipFragment extends BaseFragment {
    Integer checkIndex;

    public FilterOwnershipFragment() {
    }

    public FilterOwnershipFragment(Integer checkIndex) {
        this.checkIndex = checkIndex;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key stands for null, since onSaveInstanceState writes the key only for a
            // non-null choice.
            checkIndex = savedInstanceState.containsKey("checkIndex") ? Integer.valueOf(savedInstanceState.getInt("checkIndex")) : null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the live choice so a selection made since creation is saved; null is left out
        // because a Bundle int cannot hold it.
        Integer current = check();
        if (current != null) {
            outState.putInt("checkIndex", current);
        }
    }

    RadioGroup radioGroup;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        View view = inflater.inflate(R.layout.fragment_filter_ownership,container,false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioGroup=view.findViewById(R.id.rg_ownership);
        // null checks rb_all; a value other than 1 or 2 checks nothing and leaves the layout's
        // default.
        if(checkIndex==null) {
            clear();
        }else {
            switch (checkIndex) {
                case 1:
                    radioGroup.check(R.id.rb_single);
                    break;
                case 2:
                    radioGroup.check(R.id.rb_strata);
                default:
            }
        }
    }

    public void clear() {
        radioGroup.check(R.id.rb_all);
    }

    public Integer check() {
        // Without a view, the last known value is returned, such as the constructor or restored
        // value.
        if(radioGroup==null) {
            return checkIndex;
        }
        // A checked id outside the three buttons leaves checkIndex unchanged, so the previous
        // value is returned.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_all:
                checkIndex = null;
                break;
            case R.id.rb_single:
                checkIndex = 1;
                break;
            case R.id.rb_strata:
                checkIndex = 2;
                break;
        }
        return checkIndex;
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
