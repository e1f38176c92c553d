/*
 * Shows a from/to rental range in the shared range layout, filled from two strings kept in the
 * fragment arguments. Unlike the date filter, the bounds are shown as given, with no parsing, and
 * no click handlers are set here. A caller reads the fields through the public binding, and
 * clear() empties both.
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
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FilterRentalFromFragmnet extends BaseFragment {

    /**
     * For the framework, which recreates the fragment with its saved arguments.
     */
    public FilterRentalFromFragmnet() {
    }

    /**
     * The bounds are kept in the arguments, so a recreated fragment shows them again.
     */
    public FilterRentalFromFragmnet(String rentalFrom,String rentalTo) {
        this.rentalFrom = rentalFrom;
        this.rentalTo = rentalTo;
        Bundle args = new Bundle();
        args.putString("rentalFrom", rentalFrom);
        args.putString("rentalTo", rentalTo);
        setArguments(args);
    }

    /**
     * Overwritten from the arguments in onViewCreated; clear() does not reset them.
     */
    String rentalFrom;
    String rentalTo;
    /**
     * Set in onCreateView; public so the host can read tvDataFrom and tvDataTo, which hold the
     * range values.
     */
    public FragmentRangeBinding binding;

    @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_range,container, false);
            View view = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            rentalFrom = getArguments().getString("rentalFrom");
            rentalTo = getArguments().getString("rentalTo");

            // A null bound shows as an empty field; any other string is shown unchanged, so for
            // example "5000" appears as "5000".
            if (rentalTo == null) {
                binding.tvDataTo.setText("");
            } else {
                binding.tvDataTo.setText(rentalTo);
            }
            if (rentalFrom == null) {
                binding.tvDataFrom.setText("");
            } else {
                binding.tvDataFrom.setText(rentalFrom);
            }
        }

        /**
         * Only the visible text is emptied; the arguments keep the constructor's bounds, so a
         * recreated view fills the fields again.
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
