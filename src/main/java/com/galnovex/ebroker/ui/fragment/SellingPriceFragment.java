/*
 * Shows a minimum and maximum selling price in the two text fields of the range layout. Values
 * pass from the constructor into the fragment arguments, are read back in onViewCreated and are
 * written to the binding; clear() blanks the same two fields. The binding is public, so other
 * classes can reach the fields directly.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.databinding.FragmentRangeBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SellingPriceFragment extends BaseFragment {

    /**
     * Assigned in onCreateView, so clear() and any outside use of the fields need the view to
     * exist first.
     */
    public FragmentRangeBinding binding;
    /**
     * Overwritten from the arguments in onViewCreated, so the arguments hold the values that
     * count.
     */
    String sellingPriceMax;
    String sellingPriceMin;

    /**
     * For the framework, which recreates the fragment with its saved arguments.
     */
    public SellingPriceFragment() {
    }

    /**
     * The range is kept in the arguments, so a recreated fragment has it too. The view shows these
     * values each time it is created.
     */
    public SellingPriceFragment(String sellingPriceMax, String sellingPriceMin) {
        this.sellingPriceMax = sellingPriceMax;
        this.sellingPriceMin = sellingPriceMin;
        Bundle args = new Bundle();
        args.putString("sellingPriceMax", sellingPriceMax);
        args.putString("sellingPriceMin", sellingPriceMin);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_range,container,false);
        View root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading the arguments instead of the constructor fields keeps the range after the
        // framework recreates the fragment with the no-arg constructor.
        sellingPriceMax = getArguments().getString("sellingPriceMax");
        sellingPriceMin = getArguments().getString("sellingPriceMin");
        // A missing bound shows as a blank field: max goes to tvDataTo and min to tvDataFrom, so
        // max "500" with min null shows "500" in To and nothing in From.
        if (sellingPriceMax==null){
            binding.tvDataTo.setText("");
        }else{
            binding.tvDataTo.setText(sellingPriceMax);
        }
        if (sellingPriceMin==null){
            binding.tvDataFrom.setText("");
        }else{
            binding.tvDataFrom.setText(sellingPriceMin);
        }

    }
    /**
     * Only the shown text is cleared; the arguments keep the old range, so a recreated view shows
     * it again.
     */
    public void clear(){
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
