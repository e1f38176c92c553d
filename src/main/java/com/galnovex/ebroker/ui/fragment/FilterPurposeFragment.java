/*
 * Shows a sale, lease or all choice and maps it to a string code: "0" for sales, "1" for lease,
 * null for all. The code passed to the constructor checks its button in onViewCreated, check()
 * reads the live choice, and clear() resets to all.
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
public class FilterPurposeFragment extends BaseFragment {
    String purpose;
    RadioGroup rgPurpose;

    public FilterPurposeFragment() {
    }

    public FilterPurposeFragment(String purpose) {
        this.purpose=purpose;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        View view= inflater.inflate(R.layout.fragment_filter_purpose,container,false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rgPurpose=view.findViewById(R.id.rg_purpose);
        if(purpose==null) {
            rgPurpose.check(R.id.rb_all);
        }else {
            // Any other non-null code checks no button here, leaving the layout's default.
            if(purpose.equals("0")) {
                rgPurpose.check(R.id.rb_sales);
            }
            if(purpose.equals("1")) {
                rgPurpose.check(R.id.rb_lease);
            }
        }
    }

    public void clear() {
        rgPurpose.check(R.id.rb_all);
    }

    public String check() {
        // Unlike the other filters, no stored value is returned before the view exists: the
        // constructor's purpose is ignored and null, meaning all, comes back.
        if (rgPurpose==null) {
            return null;
        }
        switch (rgPurpose.getCheckedRadioButtonId()) {
            case R.id.rb_lease:
                return "1";
            case R.id.rb_sales:
                return "0";
            // rb_all and no checked button both give null.
            default:
                return null;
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
