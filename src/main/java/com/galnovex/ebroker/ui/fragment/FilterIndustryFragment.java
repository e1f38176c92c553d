/*
 * Loads the industry list from DataModule in the background and shows it as single-choice radio
 * buttons in a RecyclerView. The selection lives in mSelectedPos, an index into industryItemList,
 * and before binding in check, an indId from the constructor; binding turns check into
 * mSelectedPos the first time a matching row is bound. Tapping a row moves the highlight by hand
 * and, inside FilterIndustryActivity, returns the tapped item and finishes. clear() and the
 * all-industries checkbox drop the selection, and check() reports the chosen indId.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.IndustryItem;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class FilterIndustryFragment extends BaseFragment {
    RecyclerView rvIndustry;
    CheckBox cbAllIndustry;
    IndustryAdapter adapter;
    public List<IndustryItem> industryItemList;

    /**
     * Initial indId to preselect; a null constructor argument is ignored so that the equals call
     * in binding never runs on null.
     */
    String check = "";
    /**
     * Adapter position of the selected row, or -1 when no row is selected.
     */
    int mSelectedPos = -1;
    public FilterIndustryFragment() {
    }

    public FilterIndustryFragment(String check) {
        if(check!=null) {
            this.check = check;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);

        View view=inflater.inflate(R.layout.fragment_filter_industry,container,false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvIndustry=view.findViewById(R.id.rv_industry);
        cbAllIndustry = view.findViewById(R.id.cb_all_industry);
        adapter=new IndustryAdapter();
        GridLayoutManager manager= new GridLayoutManager(getActivity(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == industryItemList.size() + 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rvIndustry.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBaIndustrys();
        // Checking the all-industries box clears the row selection; unchecking it does nothing.
        cbAllIndustry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    clear();
                }
            }
        });
    }
    public void clear() {
        check="";
        // A visible row is updated in place; a row with no bound holder is rebound through
        // notifyItemChanged instead, and by then mSelectedPos is -1 so it draws unselected.
        IndustryAdapter.ViewHolder holder= (IndustryAdapter.ViewHolder) rvIndustry.findViewHolderForLayoutPosition(mSelectedPos);
        if(holder!=null){
            holder.rbIndustry.setSelected(false);
            holder.rbIndustry.setTextColor(0xFFA6AFBB);
        }else {
          adapter.notifyItemChanged(mSelectedPos);
        }
          mSelectedPos=-1;
    }

    private void getBaIndustrys() {
        // Runs the DataModule call through ProgressDialogTask on its default thread pool, with a
        // loading message shown from onStart.
        new ProgressDialogTask<Void, Void, List<IndustryItem>>(getActivity()) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getResources().getString(R.string.being_loaded2));
            }

            @Override
            protected List<IndustryItem> doTask(Void... voids) throws Exception {
                return DataModule.instance().getBaIndustrys();
            }
            @Override
            protected void onSuccess(List<IndustryItem> successParam) {
                super.onSuccess(successParam);
                FilterIndustryFragment.this.industryItemList = successParam;
                // The adapter is attached only after the list is stored, because getItemCount and
                // binding dereference industryItemList, which is null until this point.
                rvIndustry.setAdapter(adapter);
            }
            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // When the fragment has lost its activity or the activity is finishing, no toast
                // is shown for a screen that is going away.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Toaster.show(getActivity(), e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }

    public String check() {
        // A selected row wins and overwrites check with that row's indId; with no selection the
        // constructor value, or the value left by clear(), is returned.
        if(mSelectedPos>=0){
            check=industryItemList.get(mSelectedPos).indId;
        }
        return check;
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

    @NBSInstrumented
    private class IndustryAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This raw-typed override tags the row for the instrumentation and forwards to the
            // typed overload below.
            NBSActionInstrumentation.setRowTagForList(holder, position);
            onBindViewHolder((ViewHolder)holder,position);
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_industry, parent, false));
        }
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            holder.rbIndustry.setText(industryItemList.get(position).industryName);
            // Resolves the constructor's indId into a position once: the first bound row whose
            // indId equals check becomes selected, and later rows are skipped because mSelectedPos
            // is no longer negative. Rows are bound lazily, so a match far down the list is found
            // only when that row is bound.
            if (mSelectedPos < 0 && check.equals(industryItemList.get(position).indId)) {
                mSelectedPos = position;
            }
            boolean selected = position == mSelectedPos;
            holder.rbIndustry.setChecked(selected);
            holder.rbIndustry.setSelected(selected);
            holder.rbIndustry.setTextColor(selected ? 0xFF991B32 : 0xFFA6AFBB);
            holder.rbIndustry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Clears the previous row's look directly if its holder is on screen,
                    // otherwise asks for a rebind so it redraws unselected after mSelectedPos
                    // moves.
                    ViewHolder oldHolder= (ViewHolder) rvIndustry.findViewHolderForLayoutPosition(mSelectedPos);
                    if(oldHolder!=null){
                        oldHolder.rbIndustry.setSelected(false);
                        oldHolder.rbIndustry.setTextColor(0xFFA6AFBB);
                    }else {
                        notifyItemChanged(mSelectedPos);
                    }
                    mSelectedPos = position;
                    holder.rbIndustry.setSelected(true);
                    holder.rbIndustry.setTextColor(0xFF991B32);
                    // Only when hosted by FilterIndustryActivity does a tap end the screen,
                    // passing the whole IndustryItem back under that activity's Industry key with
                    // result code 0; elsewhere the choice is read later through check().
                    if(getActivity() instanceof com.galnovex.ebroker.ui.activity.building.FilterIndustryActivity) {
                        Intent intent=new Intent();
                        intent.putExtra(com.galnovex.ebroker.ui.activity.building.FilterIndustryActivity.Industry,industryItemList.get(position));
                        getActivity().setResult(0,intent);
                        getActivity().finish();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return industryItemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            RadioButton rbIndustry;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                rbIndustry = itemView.findViewById(R.id.rb_industry);
            }
        }
    }
}
