/*
 * Shows the sale types as a single-choice list and keeps the chosen one in saleType, which the
 * click listener and setSaleType both write. List rows follow SaleType.values() order, so a row's
 * position is its type's ordinal. The NBS session calls wrap each overridden lifecycle step so the
 * instrumentation can time it.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.SaleType;
import com.galnovex.ebroker.ui.activity.agent.AgentProjectsActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 租售
 * Single-choice list of the sale types (rent, sale) in enum order. A tap reports the type to the
 * host, which must be AgentProjectsActivity.
 */
@NBSInstrumented
public class SaleListFragment extends BaseFragment {
    /**
     * Null until onViewCreated runs, which is why setSaleType checks it before touching the list.
     */
    private ListView listView;
    /**
     * Defaults to RENT. setSaleType may run before the view exists, and onViewCreated then checks
     * whatever it stored.
     */
    private SaleType saleType = SaleType.RENT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin and end calls bracket only the inflate, so the measured time covers building
        // the layout.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.adp_fragment_sale_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.sale_list);
        List<String> names = new ArrayList<>();
        for (SaleType type : SaleType.values()) {
            // Any type other than RENT gets the sell label, so row i holds the label for
            // SaleType.values()[i].
            names.add(getString(type == SaleType.RENT ? R.string.rent : R.string.sell));
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
        // The stored type's ordinal picks the row, e.g. a type with ordinal 1 checks the second
        // row.
        listView.setItemChecked(saleType.ordinal(), true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                // The position indexes values() directly, which works because the labels were
                // added in that same order.
                saleType = SaleType.values()[position];
                ((AgentProjectsActivity) getActivity()).onSaleTypeSelected(saleType);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * Always stores the type; the checked row follows only once the view exists.
     */
    public void setSaleType(SaleType saleType) {
        this.saleType = saleType;
        if (listView != null) {
            listView.setItemChecked(saleType.ordinal(), true);
        }
    }

    @Override
    public void onResume() {
        // Same bracketing as in onCreateView, around the super call.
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
