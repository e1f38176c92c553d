/*
 * Shows a from/to pair of date fields, filled from timestamp strings kept in the fragment
 * arguments. onViewCreated formats each stored bound with DataUtil, and tapping either field opens
 * a date picker that writes into that field. The chosen dates stay in the TextViews of the public
 * binding, which a caller reads directly, and clear() empties both.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.databinding.FragmentRangeBinding;
import com.galnovex.ebroker.util.DataUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FilterLastModifyDataFragment extends BaseFragment {
    /**
     * For the framework, which recreates the fragment with its saved arguments.
     */
    public FilterLastModifyDataFragment() {
    }

    /**
     * Either bound may be null, meaning no bound. A non-numeric string throws
     * NumberFormatException in onViewCreated. The bounds are kept in the arguments, so a
     * recreated fragment shows them again.
     */
    public FilterLastModifyDataFragment(String createDateFrom,String createDateTo) {
        this.expiryDateFrom=createDateFrom;
        this.expiryDateTo=createDateTo;
        Bundle args = new Bundle();
        args.putString("expiryDateFrom", createDateFrom);
        args.putString("expiryDateTo", createDateTo);
        setArguments(args);
    }
    /**
     * Overwritten from the arguments in onViewCreated, so the arguments, not these fields, are the
     * source of the shown bounds.
     */
    String expiryDateFrom;
    String expiryDateTo;
    /**
     * Public so the host can read the chosen dates from tvDataFrom and tvDataTo; it is set in
     * onCreateView and is null before that.
     */
    public FragmentRangeBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_range,container,false);
        View view=binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expiryDateFrom = getArguments().getString("expiryDateFrom");
        expiryDateTo = getArguments().getString("expiryDateTo");
        // Each non-null bound is parsed with Long.parseLong and passed to DataUtil.getDateToString
        // for display; a null bound shows an empty field.
        if(expiryDateTo==null){
            binding.tvDataTo.setText("");
        }else {
            binding.tvDataTo.setText(DataUtil.getDateToString(Long.parseLong(expiryDateTo)));
        }
        if(expiryDateFrom==null) {
            binding.tvDataFrom.setText("");
        }else {
            binding.tvDataFrom.setText(DataUtil.getDateToString(Long.parseLong(expiryDateFrom)));
        }
        // Each picker gets its own TextView and writes the picked date there; expiryDateFrom and
        // expiryDateTo are not updated by a pick.
        binding.tvDataTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                DataUtil.showDatePickerDialog(binding.tvDataTo,getActivity());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.tvDataFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                DataUtil.showDatePickerDialog(binding.tvDataFrom,getActivity());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Empties only the shown text; the arguments still hold the original bounds, so a recreated
     * view shows them again.
     */
    public void clear() {
        binding.tvDataFrom.setText("");
        binding.tvDataTo.setText("");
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
