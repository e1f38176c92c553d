package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.databinding.FragmentRangeBinding;

/**
 * Editor for an area range. The starting min and max come in through the constructor and are
 * kept in the arguments; a null value shows as empty text.
 */
public class FilterAreaFragment extends BaseFragment {
    private String areaMax;
    private String areaMin;

    /**
     * For the framework, which recreates the fragment with its saved arguments.
     */
    public FilterAreaFragment() {
    }

    /**
     * The bounds are kept in the arguments, so a recreated fragment shows them again.
     */
    public FilterAreaFragment(String areaMax,String areaMin) {
        this.areaMax = areaMax;
        this.areaMin = areaMin;
        Bundle args = new Bundle();
        args.putString("areaMax", areaMax);
        args.putString("areaMin", areaMin);
        setArguments(args);
    }

    public FragmentRangeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         binding = DataBindingUtil.inflate(inflater, R.layout.fragment_range, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        areaMax = getArguments().getString("areaMax");
        areaMin = getArguments().getString("areaMin");
        // tvDataTo holds the maximum and tvDataFrom holds the minimum.
        if (areaMax == null){
            binding.tvDataTo.setText("");
        }else {
            binding.tvDataTo.setText(areaMax);
        }
        if (areaMin == null){
            binding.tvDataFrom.setText("");
        }else {
            binding.tvDataFrom.setText(areaMin);
        }
    }

    /**
     * binding is set in onCreateView, so calling this before the view exists throws.
     */
    public void clear(){
        binding.tvDataTo.setText("");
        binding.tvDataFrom.setText("");
    }
}
