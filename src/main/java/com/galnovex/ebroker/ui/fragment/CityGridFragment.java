/*
 * Shows a city picker with two views of one city list: a three-column grid of hot and all cities
 * in a RecyclerView, and a sectioned ListView that an IndexBar scrolls. onViewCreated builds both
 * adapters and registers this fragment as callback for them and for the index bar, then queryData
 * loads hot and all cities, swaps in English names when the app language is English, sorts all
 * cities by codeValue and builds the index letters. A pick in either view runs the same steps:
 * both adapters mark the item, the host SelectPersonActivity is told, and areaFrgState keeps it.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.activity.agent.SelectPersonActivity;
import com.galnovex.ebroker.ui.adapter.CityIndexAbleAdapter;
import com.galnovex.ebroker.ui.view.IndexBar;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class CityGridFragment extends BaseFragment implements CheckCallback, IndexBar.SelectCallback,
        CityIndexAbleAdapter.CitySelectedCallback {
    private RecyclerView recyclerView;
    private IndexBar indexBar;
    private GridCitySelectorAdapter adapter;
    /**
     * Column count of the grid; the span sizes below are measured against it, so a full-width row
     * uses all 3 spans and a city cell uses 1.
     */
    private final int MAX_COLUMN_COUNT = 3;
    private TextView cityText;
    private List<TypeItem> allCities;
    private List<TypeItem> hotCities;
    /**
     * Currently chosen city; whatever it holds when onViewCreated runs becomes the initial checked
     * item of both adapters, and each later pick overwrites it.
     */
    public TypeItem areaFrgState;
    public ListView listView;
    public CityIndexAbleAdapter indexAbleAdapter2;
    /**
     * Distinct codeValue strings of all cities joined in sorted order, handed to the list adapter
     * as the section letters the IndexBar shows.
     */
    public String sections = "";
    /**
     * Serialized copies of the city lists made in setList; they are only read, for valueOrNameEn.
     */
    ArrayList<TypeItem> commonCities2 = new ArrayList<TypeItem>();
    ArrayList<TypeItem> hotCities2 = new ArrayList<TypeItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.fragment_city_grids, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cityText = ViewFinder.findView(view, R.id.city_text);
        cityText.setText(DataModule.instance().getLocation().getMyCityName());
        recyclerView = ViewFinder.findView(view, R.id.recycler);
        adapter = new GridCitySelectorAdapter(getActivity(), areaFrgState);

        listView = ViewFinder.findView(view, R.id.list_view);
        indexAbleAdapter2 = new CityIndexAbleAdapter(getActivity());
        indexAbleAdapter2.defItem = areaFrgState;
        listView.setAdapter(indexAbleAdapter2);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The grid reports taps through CheckCallback, the list through CitySelectedCallback, and
        // the index bar reports a touched section through SelectCallback.
        adapter.setCheckCallback(this);
        indexBar = ViewFinder.findView(view, R.id.index_bar);
        indexBar.setCallback(this);
        indexAbleAdapter2.setCallback(this);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), MAX_COLUMN_COUNT);
        // With 3 spans per row, a label or list row fills a whole row while each city cell takes
        // one span, so cells wrap three to a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // label and list rows take the full row
                if (type == GridCitySelectorAdapter.TYPE_LABEL
                        || type == GridCitySelectorAdapter.TYPE_SECTION_LIST_ITEM
                        || type == GridCitySelectorAdapter.TYPE_LIST_ITEM) {
                    return MAX_COLUMN_COUNT;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Loading starts only after both adapters and the index bar exist, because onSuccess
        // writes into all three.
        queryData();
    }

    private void queryData() {
        new ProgressDialogTask<Void, Void, Void>(getActivity()) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.loading_list));
            }

            @Override
            protected Void doTask(Void... voids) throws Exception {
                TypeBody body = new TypeBody();
                // The same body serves both queries; only type changes between them, displayRange
                // stays as set.
                body.displayRange = 1;
                body.type = CodeMaster.HOT_CITY;
                hotCities = DataModule.instance().queryCodeMaster(body);
                body.type = CodeMaster.CITY;
                allCities = DataModule.instance().queryCodeMaster(body);
                // English names are swapped in here, before onSuccess sorts the list and hands it
                // to the adapters.
                setList();
                return null;
            }

            @Override
            protected void onSuccess(Void aVoid) {
                super.onSuccess(aVoid);
                if (allCities != null && !allCities.isEmpty()) {
                    // Collections.sort is stable, and a pair with a null codeValue on either side
                    // compares equal, so such items keep their relative order.
                    Collections.sort(allCities, new Comparator<TypeItem>() {
                        @Override
                        public int compare(TypeItem o1, TypeItem o2) {
                            String first = o1.codeValue;
                            String second = o2.codeValue;
                            if (first != null && second != null) {
                                return first.compareTo(second);
                            }
                            return 0;
                        }
                    });

                    // Walks the sorted cities and appends each codeValue not yet contained in
                    // sections; sorted values A, A, B, C give "ABC". Since sections is a field, a
                    // second load keeps letters already present.
                    for (int i = 0; i < allCities.size(); i++) {
                        TypeItem typeItem = allCities.get(i);
                        if (typeItem.codeValue != null && !sections.contains(typeItem.codeValue)) {
                            sections += typeItem.codeValue;
                        }
                    }

                }

                // Both adapters receive the same list instances, and this runs even when allCities
                // is null or empty.
                adapter.setData(allCities, hotCities, areaFrgState);

                indexAbleAdapter2.setData(allCities, areaFrgState);
                indexAbleAdapter2.notifyDataSetChanged();
                // sections is assigned before setIndexer, so the IndexBar gets the letters built
                // above.
                indexAbleAdapter2.sections = sections;
                indexBar.setIndexer(indexAbleAdapter2);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                ToastMng.toastShow("加载列表失败");
            }
        }.executeOnDefaultThreadPool();
    }

    private void setList() {

        // Only under English is anything changed; otherwise the copies stay empty lists and
        // codeName keeps what the query returned.
        if (LanguageUtil.isEngLish()) {
            commonCities2 = (ArrayList<TypeItem>) deepCopy(allCities);

            hotCities2 = (ArrayList<TypeItem>) deepCopy(hotCities);

            // Each item's codeName is overwritten with the valueOrNameEn of the copy at the same
            // index, the copies matching the originals position by position.
            for (int i = 0; i < hotCities.size(); i++) {
                hotCities.get(i).codeName = hotCities2.get(i).valueOrNameEn;
            }

            for (int m = 0; m < allCities.size(); m++) {
                allCities.get(m).codeName = commonCities2.get(m).valueOrNameEn;
            }
        }
    }

    /**
     * Copies a list by writing it to a byte buffer with Java serialization and reading it back, so
     * the result shares no objects with src; every element must be Serializable. On any exception
     * it prints the stack trace and returns a new empty ArrayList, never null.
     */
    public <E> List<E> deepCopy(List<E> src) {
        List<E> dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<E>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return dest;
    }

    /**
     * Sale and price checks belong to CheckCallback but have no effect in this fragment.
     */
    @Override
    public void onSaleChecked(TypeItem item) {

    }

    @Override
    public void onPriceChecked(TypeItem item) {

    }

    /**
     * Handles a grid tap; null is ignored. Both adapters get the item as defItem and redraw so the
     * two views show the same choice; getActivity() is cast, so the host must be a
     * SelectPersonActivity.
     */
    @Override
    public void onAreaChecked(TypeItem item) {
        if (item != null) {
            adapter.defItem = item;
            adapter.notifyDataSetChanged();
            indexAbleAdapter2.defItem = item;
            indexAbleAdapter2.notifyDataSetChanged();
            ((SelectPersonActivity) getActivity()).onAreaSelected(item);
            areaFrgState = item;
        }
    }

    /**
     * Scrolls the list view to the position the index bar gives for the touched letter.
     */
    @Override
    public void onSelect(int position) {
        listView.setSelection(position);
    }

    /**
     * Same steps as onAreaChecked, for a tap in the list view.
     */
    @Override
    public void onSelected(TypeItem item) {
        if (item != null) {
            adapter.defItem = item;
            adapter.notifyDataSetChanged();
            indexAbleAdapter2.defItem = item;
            indexAbleAdapter2.notifyDataSetChanged();
            ((SelectPersonActivity) getActivity()).onAreaSelected(item);
            areaFrgState = item;
        }
    }

    @Override
    public void onResume() {
        // The NBS begin and end calls bracket the super call so the session records both sides of
        // this lifecycle step.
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
