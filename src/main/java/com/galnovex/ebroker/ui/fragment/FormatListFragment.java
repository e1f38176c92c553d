/*
 * Shows the service-format codes as a single-choice radio list and reports the picked entry to the
 * hosting SelectPersonActivity. Each time the view is built, a fresh FormatListAdapter is seeded
 * with the last picked item, and queryData loads the codes in a ProgressDialogTask that fills the
 * adapter on success. Row clicks flow from the adapter through CheckCallback.onSaleChecked back to
 * this fragment. The fragment forwards the item to the activity and stores it in formatFrgState,
 * so a rebuilt view pre-checks it. The adapter keeps one active row by remembering the last
 * clicked radio button and its position.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.activity.agent.SelectPersonActivity;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务方式
 */

@NBSInstrumented
public class FormatListFragment extends BaseFragment implements CheckCallback {
    private ListView listView;
    private FormatListAdapter adapter;
    /**
     * Last entry the user picked. It outlives the view, and null means no row is pre-checked when
     * the adapter is next created.
     */
    private TypeItem formatFrgState;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.fragment_format_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = ViewFinder.findView(view, R.id.list_view);
        // The adapter starts empty and gets rows only when queryData succeeds; it must exist
        // before the query because onSuccess writes into it.
        adapter = new FormatListAdapter(getActivity(), formatFrgState);
        adapter.setCheckCallback(this);
        listView.setAdapter(adapter);
        // Runs on every view creation, so coming back to this fragment reloads the list from
        // DataModule.
        queryData();
    }

    private void queryData() {
        new ProgressDialogTask<Void, Void, List<TypeItem>>(getActivity()) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.loading_list));
            }

            @Override
            protected List<TypeItem> doTask(Void... voids) throws Exception {
                TypeBody body = new TypeBody();
                // Asks the code master for the SERVICE_FORMAT type with displayRange set to 1. The
                // list returned here is handed to onSuccess, and an exception thrown here goes to
                // onException.
                body.displayRange = 1;
                body.type = CodeMaster.SERVICE_FORMAT;
                return DataModule.instance().queryCodeMaster(body);
            }

            @Override
            protected void onSuccess(List<TypeItem> result) {
                super.onSuccess(result);
                // setData ignores a null or empty result, so an empty response leaves any rows
                // already shown.
                adapter.setData(result);
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
                ToastMng.toastShow("加载列表失败");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Called by the adapter on each row click. The cast requires the host activity to be
     * SelectPersonActivity or it throws ClassCastException; a null item is ignored and leaves
     * formatFrgState unchanged.
     */
    public void onSaleChecked(TypeItem item) {
        if (item!=null){
            ((SelectPersonActivity)getActivity()).onFormatSelected(item);
            formatFrgState=item;
        }
    }

    /**
     * Part of CheckCallback; this list reports clicks only through onSaleChecked, so this and
     * onPriceChecked do nothing.
     */
    public void onAreaChecked(TypeItem item) {

    }

    public void onPriceChecked(TypeItem item) {

    }

    private class FormatListAdapter extends BaseAdapter {
        private final List<TypeItem> data;
        private final LayoutInflater inflater;
        private CheckCallback checkCallback;
        /**
         * The id of this item is matched against rows while binding. It is cleared once a matching
         * row is bound, after which the check mark follows activePosition only.
         */
        private TypeItem defItem;

        FormatListAdapter(Context context, TypeItem defItem) {
            this.inflater = LayoutInflater.from(context);
            this.data = new ArrayList<>();
            this.defItem = defItem;
        }

        void setCheckCallback(CheckCallback callback) {
            this.checkCallback = callback;
        }

        /**
         * Replaces the rows only for a non-empty list, then asks the ListView to rebind.
         */
        void setData(List<TypeItem> data) {
            if (data != null && !data.isEmpty()) {
                this.data.clear();
                this.data.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are plain positions, so they change whenever setData reorders the rows.
            return i;
        }

        /**
         * Single-choice state shared by all rows: the position and button of the last checked row.
         * activePosition starts at 0 while activeRadioButton is null, and the null test in the
         * else branch below keeps row 0 from being marked before anything is chosen.
         */
        private int activePosition;
        private RadioButton activeRadioButton; // 当前点击的对象
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (null == view) {
                view = inflater.inflate(R.layout.item_list_selector, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final TypeItem item = (TypeItem) getItem(position);
            if (item != null) {
                holder.radioButton.setText(item.codeValue);
                // While a default is pending, only the row whose id equals the default's id is
                // checked and becomes active. Example: defItem has id 7 at position 3; binding
                // position 3 checks it, sets activePosition to 3 and clears defItem, so later
                // binds fall through to the activePosition test.
                if (defItem!=null){
                    if (defItem.id!=null&&defItem.id.equals(item.id)){
                        holder.radioButton.setChecked(true);
                        if (holder.radioButton != activeRadioButton) {
                            activeRadioButton = holder.radioButton;
                            activePosition = position;
                            defItem=null;
                        }
                    }else {
                        holder.radioButton.setChecked(false);
                    }
                } else {
                    holder.radioButton.setChecked(activeRadioButton != null && activePosition == position);
                }
            } else {
                if (activePosition == position) {
                    holder.radioButton.setChecked(true);
                    if (holder.radioButton != activeRadioButton) {
                        activeRadioButton = holder.radioButton;
                        activePosition = 0;
                    }
                } else {
                    holder.radioButton.setChecked(false);
                }
            }

            // The listener is replaced on every bind so it captures this row's position and item,
            // not those of the row the recycled view last showed.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // Rows are separate RadioButtons with no RadioGroup, so the previously active
                    // one is unchecked by hand. Clicking the row that is already active leaves it
                    // checked.
                    if (position != activePosition) {
                        if (activeRadioButton != null) {
                            activeRadioButton.setChecked(false);
                        }
                    }
                    activePosition = position;
                    activeRadioButton = (RadioButton) view;
                    if (checkCallback != null)
                        checkCallback.onSaleChecked(item);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return view;
        }
    }

    /**
     * Stored in the row view's tag so recycled rows skip the lookup of the radio button.
     */
    private class ViewHolder extends ViewFinder {
        RadioButton radioButton;

        ViewHolder(View view) {
            super(view);
            radioButton = find(R.id.radio_item);
        }
    }

    /**
     * Each lifecycle call is wrapped in NBSFragmentSession begin and end calls around the super
     * call.
     */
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
