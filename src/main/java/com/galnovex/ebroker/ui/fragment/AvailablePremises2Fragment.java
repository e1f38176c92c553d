/*
 * Shows a paged list of vacant units for the building held by the host HKBuildingDetail2Activity,
 * with pull-to-refresh, load-more, sort and filter popups, and a collection checkbox on each row.
 * One shared StockLevelBody carries the host's broker and project ids plus every filter, sort and
 * page value. onViewCreated seeds it, the popups and refresh handler change it, and getStockList
 * sends it from a background task. pageNum decides whether a result replaces the list (page 1) or
 * is appended to it. Showing the fragment again after it was hidden discards all filters and
 * starts over from page 1.
 */
package com.galnovex.ebroker.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CancelCollectionRequest;
import com.galnovex.ebroker.data.entity.CollectionRequest;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.entity.StockLevelBody;
import com.galnovex.ebroker.data.entity.StockLevelItem;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetail2Activity;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.adapter.AvailablePremises2Adapter;
import com.galnovex.ebroker.ui.adapter.OrderByAdapter;
import com.galnovex.ebroker.ui.view.MyLinearLayout;
import com.galnovex.ebroker.util.PopupWindowUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
  * @Description:  空置物业
 */

@NBSInstrumented
public class AvailablePremises2Fragment extends BaseFragment implements OrderByAdapter.OrderByOnClick, AvailablePremises2Adapter.OnClick {
    /**
     * Request sent by every getStockList call; onHiddenChanged replaces it with a new instance, so
     * values set on it before that are lost.
     */
    StockLevelBody body = new StockLevelBody();
    /**
     * All rows loaded so far across pages, in the order received; onClick looks up tapped rows in
     * it by position.
     */
    List<StockLevelItem> stockLevelItemList = new ArrayList<>();
    /**
     * Popup content views, inflated once in onCreateView and handed to PopupWindowUtil by
     * initFilter and initOderBy.
     */
    View viewFilter;
    View viewOderBy;
    public MyLinearLayout myLinearLayout;
    public String[] buildingType = {"", "I/O", "Industrial", "Residential", "Retail", "Office", "Warehouse", "I/O"};
    /**
     * Sort keys looked up by the position passed to OrderByOnClick; index 0 is an empty key.
     */
    String[] odingType = {"", "rentalFromDesc", "rentalFromAsc", "sellingPriceDesc", "sellingPriceAsc", "areaDesc", "areaAsc"};
    // 默认，租金高到低，租金低到高，售价高到低，售价低到高，面积大到小，面积小到大
    RecyclerView recyclerView;
    AvailablePremises2Adapter adapter;
    /**
     * Host activity, cast in onViewCreated; it supplies the broker id, the project id and
     * smoothScrollTo.
     */
    HKBuildingDetail2Activity HKBuildingDetailActivity;
    AvailablePremises2Fragment availablePremisesFragment;
    /**
     * One-based page number. Refresh, search, sort and re-show set it to 1, load-more increments
     * it, and doTask reads it when the request runs.
     */
    int pageNum = 1;
    RadioGroup radioGroup;
    RadioButton rbOrderBy, rbScreening;
    public PtrClassicFrameLayout ptrLayout;
    /**
     * Empty-result message, made visible only for users who are not logged in.
     */
    TextView tvMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.fragment_available, container, false);
        // The popup layouts are inflated with the container only for layout params and are not
        // attached to it.
        viewFilter = inflater.inflate(R.layout.window_stock_level_filter, container, false);
        viewOderBy = inflater.inflate(R.layout.window_order_by, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.app_toolbar).setVisibility(View.GONE);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        // Signed-out users don't get the sort and filter buttons.
        if (!DataModule.hasLogin()) {
            radioGroup.setVisibility(View.GONE);
        }
        rbOrderBy = (RadioButton) view.findViewById(R.id.rb_order_by);
        rbScreening = (RadioButton) view.findViewById(R.id.rb_screening);
        ptrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_available_premises);
        myLinearLayout = (MyLinearLayout) view.findViewById(R.id.myLinearLayout);
        // The cast requires the host to be HKBuildingDetail2Activity; any other host throws
        // ClassCastException here.
        HKBuildingDetailActivity = (HKBuildingDetail2Activity) getActivity();
        availablePremisesFragment = this;
        // initOderBy needs rbOrderBy and availablePremisesFragment assigned above, since it sets
        // the button's listener and passes this fragment as the sort callback.
        initOderBy();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter reports checkbox toggles back through onClick(int, boolean).
        adapter = new AvailablePremises2Adapter(getActivity(), availablePremisesFragment);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        initEvent();
        // Signed-out users see a login panel whose button opens LoginActivity.
        if (!DataModule.hasLogin()) {
            view.findViewById(R.id.ll_login).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    startActivity(LoginActivity.actionView(getActivity()));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        pageNum = 1;
        // Seed the request from the host. A non-blank broker id also sets projectType to "1"; a
        // blank one leaves it unset.
        body.borkerId = HKBuildingDetailActivity.borkerId;
        body.projectId = HKBuildingDetailActivity.item.budId;
        if (!Texts.isTrimmedEmpty(body.borkerId)) {
            body.projectType = "1";
        }
        // initFilter runs after seeding so it can copy any selling price already on body into the
        // popup fields; getStockList then loads page 1.
        initFilter();
        getStockList();
    }
    /**
     * Stores a selling price range on body. It shows in the filter popup the next time initFilter
     * runs and is sent by the next getStockList, unless onHiddenChanged replaces body first.
     */
    public void setSellingPrice(String sellingPriceMax, String sellingPriceMin) {
        body.sellingPriceMax = sellingPriceMax;
        body.sellingPriceMin = sellingPriceMin;
    }

    /**
     * Pull up loads the next page and pull down reloads from page 1, each after a one second
     * delay. getStockList only starts a background task, so notifyDataSetChanged and
     * refreshComplete run before its result arrives; onSuccess updates the list later.
     */
    private void initEvent() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // 加载下一页
                frame.postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        pageNum++;
                        getStockList();
                        adapter.notifyDataSetChanged();
                        // 停止刷新
                        ptrLayout.refreshComplete();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 1000);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // 从第一页开始检索
                        pageNum = 1;
                        getStockList();
                        adapter.notifyDataSetChanged();
                        // 停止刷新
                        ptrLayout.refreshComplete();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Fills the sort popup with four labels. The button asks the host to scroll, then opens the
     * popup under itself, and the chosen position comes back through OrderByOnClick.
     */
    private void initOderBy() {
        List<String> listData = new ArrayList<String>();
        listData.add(getString(R.string.default_1));
        listData.add(getString(R.string.rental_from));
        listData.add(getString(R.string.selling_price));
        listData.add(getString(R.string.area));
        OrderByAdapter adapter = new OrderByAdapter(getActivity(), listData, availablePremisesFragment);
        final PopupWindowUtil popupWindowUtil = new PopupWindowUtil(viewOderBy);
        ListView listView = (ListView) viewOderBy.findViewById(R.id.lv_order_by);
        listView.setAdapter(adapter);
        rbOrderBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                HKBuildingDetailActivity.smoothScrollTo();
                popupWindowUtil.show(rbOrderBy);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Builds the filter popup. It is called from onViewCreated and onHiddenChanged, and each call
     * creates a new PopupWindowUtil and sets new listeners, replacing the earlier ones on the same
     * views.
     */
    private void initFilter() {
        final PopupWindowUtil popupWindowUtil = new PopupWindowUtil(viewFilter);
        final EditText etAreaMax = (EditText) viewFilter.findViewById(R.id.et_area_max);
        final EditText etAreaMin = (EditText) viewFilter.findViewById(R.id.et_area_min);
        final EditText etRemtalFrom = (EditText) viewFilter.findViewById(R.id.et_rental_from);
        final EditText etRentalTo = (EditText) viewFilter.findViewById(R.id.et_rental_to);

        final EditText etSellingPriceMin = (EditText) viewFilter.findViewById(R.id.et_selling_price_min);
        final EditText etSellingPriceMax = (EditText) viewFilter.findViewById(R.id.et_selling_price_max);

        final RadioGroup rgPurpose = (RadioGroup) viewFilter.findViewById(R.id.rg_purpose);
        // Opening state: purpose 0, with area and rental-from empty. Rental-to keeps whatever text
        // it had.
        rgPurpose.check(R.id.rb_purpose0);
        etAreaMax.setText("");
        etAreaMin.setText("");
        etRemtalFrom.setText("");

        // Selling prices are shown only when set and not the literal text "null"; otherwise the
        // fields keep their previous text.
        if ((body.sellingPriceMin != null) && (!body.sellingPriceMin.equals("null"))) {
            etSellingPriceMin.setText(body.sellingPriceMin);
        }
        if((body.sellingPriceMax!=null)&&(!body.sellingPriceMax.equals("null"))) {
            etSellingPriceMax.setText(body.sellingPriceMax);
        }

        // Clear resets purpose, area and rental. Selling prices keep their text and are sent with
        // the next search.
        viewFilter.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                rgPurpose.check(R.id.rb_purpose0);
                etAreaMax.setText("");
                etAreaMin.setText("");
                etRemtalFrom.setText("");
                etRentalTo.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewFilter.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                popupWindowUtil.dismiss();
                // Purpose 0 clears the filter (null), purpose 1 sends "1" and purpose 2 sends "0".
                // Any other id leaves body.purpose unchanged.
                switch (rgPurpose.getCheckedRadioButtonId()) {
                    case R.id.rb_purpose0:
                        body.purpose = null;
                        break;
                    case R.id.rb_purpose1:
                        body.purpose = "1";
                        break;
                    case R.id.rb_purpose2:
                        body.purpose = "0";
                        break;
                }

                // Field text is copied as typed, so an empty field sends an empty string rather
                // than null.
                body.areaMax = etAreaMax.getText().toString();
                body.areaMin = etAreaMin.getText().toString();
                body.rentalFrom = etRemtalFrom.getText().toString();
                body.rentalTo = etRentalTo.getText().toString();
                body.rentalTo = etRentalTo.getText().toString();

                body.sellingPriceMin = etSellingPriceMin.getText().toString();
                body.sellingPriceMax = etSellingPriceMax.getText().toString();

                // A new search restarts at page 1, so onSuccess replaces the list instead of
                // appending.
                pageNum = 1;
                getStockList();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rbScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                HKBuildingDetailActivity.smoothScrollTo();
                popupWindowUtil.show(rbScreening);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Sends body for page pageNum in a ProgressDialogTask that shows a loading dialog while it
     * runs.
     */
    private void getStockList() {
        new ProgressDialogTask<Void, Void, List<StockLevelItem>>(getActivity()) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(AvailablePremises2Fragment.this.getString(R.string.being_loaded2));
            }

            @Override
            protected List<StockLevelItem> doTask(Void... params) throws Exception {
                // pageNum is read when the background work runs, not when the task is created.
                body.pageNum = pageNum;
                return DataModule.instance().getStockList1(body);
            }

            @Override
            protected void onSuccess(List<StockLevelItem> v) {
                super.onSuccess(v);
                // Page 1 drops earlier rows from both the adapter and the local list; later pages
                // append.
                if (pageNum == 1) {
                    adapter.clearList();
                    stockLevelItemList.clear();
                }
                stockLevelItemList.addAll(v);
                // The emptiness test uses the accumulated list. Example: page 1 returns 10 rows
                // and page 2 returns 0, so the list still holds 10, the else branch runs and the
                // adapter is handed an empty page. With no rows at all, the message appears only
                // when signed out; otherwise its visibility is left as it was.
                if (stockLevelItemList == null || stockLevelItemList.size() == 0) {
                    if(!DataModule.hasLogin()){
                    tvMsg.setVisibility(View.VISIBLE);}
                } else {
                    tvMsg.setVisibility(View.GONE);
                    // Only this page's rows are passed, not the accumulated list.
                    adapter.setStockLevelItemList(v);
                    if (pageNum == 1) {
                        // On page 1 the adapter is attached again, so the RecyclerView lays out
                        // the replaced list from scratch.
                        recyclerView.setAdapter(adapter);
                    }
                }

            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // The failed page is requested again on the next load-more.
                if (pageNum > 1) {
                    pageNum--;
                }
                // The toast is skipped when the fragment is detached or its activity is closing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toaster.show(getActivity(), e, "加载失败");
                }
            }

        }.executeOnDefaultThreadPool();
    }

    @Override
    public void OrderByOnClick(int postion) {
        // position must be 0 to 6 to index odingType; 0 sends the empty default key, and 6 sends
        // "areaAsc".
        body.ordingType = odingType[postion];
        pageNum = 1;
        getStockList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only when the fragment becomes visible while resumed. The new body drops
        // filters, sort and selling prices: after choosing "areaDesc", hiding and then showing the
        // fragment lists page 1 in default order.
        if (!hidden && isResumed()) {
            pageNum = 1;
            body = new StockLevelBody();
            body.borkerId = HKBuildingDetailActivity.borkerId;
            body.projectId = HKBuildingDetailActivity.item.budId;
            if (!Texts.isTrimmedEmpty(body.borkerId)) {
                body.projectType = "1";
            }
            initFilter();
            getStockList();
        }
    }

    @Override
    public void onClick(final int position, final boolean isCheck) {
        // position indexes both stockLevelItemList and the RecyclerView layout, so the two must be
        // in the same order.
        final StockLevelItem stockLevelItem = stockLevelItemList.get(position);
        final AvailablePremises2Adapter.ViewHolder viewHolder = (AvailablePremises2Adapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        // Signed-out users get the checkbox unticked and a login prompt, and no request is sent.
        if (!DataModule.hasLogin()) {
            TipDialog tipDialog = new TipDialog(getActivity());
            viewHolder.binding.cbCollection.setChecked(false);
            tipDialog.LoginFunction();
        } else {
            new ProgressDialogTask<Void, Void, String>(getActivity()) {

                @Override
                protected void onStart() {
                    super.onStart();
                    showIndeterminate(context.getString(R.string.is_the_operation));
                }

                @Override
                protected String doTask(Void... params) throws Exception {
                    // Ticking adds a collection for the unit with a fixed source, project type and
                    // collect type. Unticking cancels it by the collectionId stored on the row.
                    if (isCheck) {
                        CollectionRequest collectionRequest = new CollectionRequest();
                        collectionRequest.unitId = stockLevelItem.unitId;
                        collectionRequest.dbSource = "HK";
                        collectionRequest.projectType = ProjectType.BUSINESS_BUILDING;
                        collectionRequest.collectType = "3";
                        return DataModule.instance().collection(collectionRequest);

                    } else {
                        CancelCollectionRequest cancelCollectionRequest = new CancelCollectionRequest();
                        cancelCollectionRequest.collectionId = stockLevelItem.collectionId;
                        return DataModule.instance().cancelCollection(cancelCollectionRequest);
                    }

                }

                @Override
                protected void onSuccess(String v) {
                    super.onSuccess(v);
                    // A non-blank reply other than "0" is taken as the new collection id and
                    // stored on the row, so a later untick can cancel it. For any other reply,
                    // only an add is reverted by unticking.
                    if (!Texts.isTrimmedEmpty(v) && !v.equals("0")) {
                        Toaster.show((Activity) context, AvailablePremises2Fragment.this.getString(R.string.added));
                        viewHolder.binding.cbCollection.setChecked(true);
                        stockLevelItemList.get(position).collectionId = v;
                    } else {
                        if (isCheck) {
                            viewHolder.binding.cbCollection.setChecked(false);
                        }
                    }
                }

                @Override
                protected void onException(Exception e) {
                    super.onException(e);
                    // On failure the checkbox goes back to its state before the tap.
                    viewHolder.binding.cbCollection.setChecked(!isCheck);
                }
            }.executeOnDefaultThreadPool();
        }

    }

    @Override
    public void onResume() {
        // The NBS calls mark the start and end of the super call for the instrumentation agent.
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
