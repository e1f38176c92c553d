/*
 * Shows a three-column grid for picking districts, metro lines and business districts of the
 * current city. onViewCreated sets up the city label and a grid whose title rows span the full
 * width, then starts queryData. queryData fetches the three lists in one background task and gives
 * them to the GridSelectorAdapter only after all three have arrived. The adapter is exposed
 * through getAdapter for the owner of the fragment.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class AreaGridFragment extends BaseFragment {
    /**
     * Grid width in spans; label and "all" rows take all of it, and other cells take one.
     */
    private final int MAX_COLUMN_COUNT = 3;
    private GridSelectorAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * areas, lines and hots are written in doTask and handed to the adapter in onSuccess; they
     * stay null until the first load succeeds.
     */
    private List<TypeItem> areas;
    private List<TypeItem> lines;
    private List<TypeItem> hots;
    private TextView cityText;
    private String cityId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.fragment_area_grids, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cityText = ViewFinder.findView(view, R.id.city_text);
        // The label shows the location's city name, while the queries use the location's city id.
        cityText.setText(DataModule.instance().getLocation().getMyCityName());
        recyclerView = ViewFinder.findView(view, R.id.recycler);
        adapter = new GridSelectorAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), MAX_COLUMN_COUNT);
        // With 3 columns, a label row fills a whole row, and the following cells sit three to a
        // row. For example, seven cells after a label take rows of 3, 3 and 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // the label row and the "all" row are title rows spanning the whole width
                return type == GridSelectorAdapter.TYPE_LABEL
                        || type == GridSelectorAdapter.TYPE_ALL
                        ? MAX_COLUMN_COUNT
                        : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        queryData();
    }

    private void queryData() {
        new ProgressDialogTask<Void, Void, Void>(getActivity()) {

            @Override
            protected void onStart() {
                super.onStart();
                // Shows an indeterminate progress message with the loading_list string while the
                // task runs.
                showIndeterminate(getString(R.string.loading_list));
            }

            @Override
            protected Void doTask(Void... params) throws Exception {
                // One body is reused for all three queries and only its type changes, so the city
                // id and displayRange = 1 are the same for each. The queries run one after
                // another, and an exception from any of them goes to onException, so setData is
                // not reached.
                TypeBody body = new TypeBody();
                body.displayRange = 1;
                body.id = DataModule.instance().getLocation().getCityId();
                body.type = CodeMaster.DISTRICT;
                areas = DataModule.instance().queryCodeMasterNoCache(body);
                body.type = CodeMaster.METRO;
                lines = DataModule.instance().queryCodeMasterNoCache(body);
                body.type = CodeMaster.BUSINESS_DISRICT;
                hots = DataModule.instance().queryCodeMasterNoCache(body);
                return null;
            }

            @Override
            protected void onSuccess(Void aVoid) {
                super.onSuccess(aVoid);
                // The lists are passed in query order: DISTRICT, METRO, then BUSINESS_DISRICT
                // results.
                adapter.setData(areas, lines, hots);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // Any failure shows a single fixed toast, and the grid keeps whatever it showed
                // before.
                ToastMng.toastShow("加载列表失败");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Null until onViewCreated creates the adapter.
     */
    public GridSelectorAdapter getAdapter() {
        return adapter;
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
