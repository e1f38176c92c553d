/*
 * Shows the company list for the building held by the host detail activity, with a sort popup and
 * a filter popup that both write into one CompanyLevelBody query. Each time the fragment becomes
 * visible while resumed, a fresh body is built with the building's budId, the filter popup is
 * reset and rewired, and the list reloads. Choosing a sort key or pressing search changes fields
 * of that same body and reloads, so sort and filter settings combine until the next show. The
 * industry filter is picked in FilterIndustryActivity and comes back through onActivityResult.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CompanyLevelBody;
import com.galnovex.ebroker.data.entity.CompanyLevelItem;
import com.galnovex.ebroker.data.entity.IndustryItem;
import com.galnovex.ebroker.ui.activity.building.FilterIndustryActivity;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.ui.adapter.CompanyLevelAdapter;
import com.galnovex.ebroker.ui.adapter.OrderByAdapter;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.PopupWindowUtil;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyLevelFragment extends AbsDataSetListFragment<CompanyLevelItem> implements OrderByAdapter.OrderByOnClick {

    CompanyLevelFragment companyLevelFragment;

    /**
     * Popup contents, inflated once in onCreateView and reused by the popups built in initOderBy
     * and initFilter.
     */
    View viewFilter;
    View viewOderBy;

    /**
     * The host activity, cast in onViewCreated; the fragment expects to sit in
     * HKBuildingDetailActivity and uses its item and its scroll method.
     */
    HKBuildingDetailActivity HKBuildingDetailActivity;

    RadioButton rbOrderBy;
    RadioButton rbScreening;
    TextView tvIndustryName;

    /**
     * Industry last picked; sent to FilterIndustryActivity as the current choice, and its indId
     * goes into body.industry on search.
     */
    IndustryItem industryItem = new IndustryItem();

    /**
     * Query sent with every load; replaced in onHiddenChanged and changed in place by the sort and
     * search handlers.
     */
    CompanyLevelBody body;

    /**
     * Sort keys indexed by the position OrderByOnClick receives; for example position 3 selects
     * "areaDesc", and position 0 leaves the sort key empty.
     */
    String odingType[]={"","expiryDateDesc","expiryDateAsc","areaDesc","areaAsc","companyNameDesc","companyNameAsc"};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_by_filter, container, false);
        viewFilter = inflater.inflate(R.layout.window_company_level_filter,container,false);
        viewOderBy = inflater.inflate(R.layout.window_order_by,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rbOrderBy = (RadioButton) view.findViewById(R.id.rb_order_by);
        // The layout's own toolbar is hidden here; the fragment is shown inside the host
        // activity's screen.
        view.findViewById(R.id.app_toolbar).setVisibility(View.GONE);
        rbScreening =(RadioButton)view.findViewById(R.id.rb_screening);
        HKBuildingDetailActivity = (HKBuildingDetailActivity) getActivity();

        // Assigned before initOderBy, which passes this reference to OrderByAdapter as its click
        // callback.
        companyLevelFragment = this;
        initOderBy();
    }

    /**
     * Builds the four sort labels and a popup listing them; tapping the sort button scrolls the
     * host activity first, then opens the popup anchored at that button.
     */
    private void initOderBy(){
        List<String> orderByList =new ArrayList<>();
        orderByList.add(getString(R.string.default_1));
        orderByList.add(getString(R.string.explry_data));
        orderByList.add(getString(R.string.area));
        orderByList.add(getString(R.string.company_name));
        OrderByAdapter orderByAdapter = new OrderByAdapter(getActivity(),orderByList,companyLevelFragment);

        PopupWindowUtil popupWindowUtil = new PopupWindowUtil(viewOderBy);
        ListView lvOrderBy = (ListView)viewOderBy.findViewById(R.id.lv_order_by);
        lvOrderBy.setAdapter(orderByAdapter);

        rbOrderBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HKBuildingDetailActivity.smoothScrollTo();
                popupWindowUtil.show(rbOrderBy);
            }
        });
    }

    @Override
    protected ArrayAdapter<CompanyLevelItem> createDataSetAdapter(ListView listView) {
        return new CompanyLevelAdapter(getActivity(), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent leaves the current industry and its label untouched.
        if (data == null) return;

        // tvIndustryName is assigned in initFilter, which also wires the row that starts
        // FilterIndustryActivity.
        IndustryItem item = (IndustryItem) data.getSerializableExtra(FilterIndustryActivity.Industry);
        this.industryItem = item;
        if (item!=null) {
            tvIndustryName.setText(item.industryName);
        }
    }

    /**
     * Runs on every show: builds a new popup over viewFilter, blanks the date, area and name
     * fields, selects occupant, and re-attaches all listeners, so values typed on an earlier visit
     * are dropped.
     */
    private void initFilter(){
        final PopupWindowUtil popupWindowUtil = new PopupWindowUtil(viewFilter);

        final TextView tvExplryDataFrom = (TextView) viewFilter.findViewById(R.id.tv_explry_date_from);
        final TextView tvExplryDataTo = (TextView) viewFilter.findViewById(R.id.tv_explry_date_to);
        final EditText etAreaMax = (EditText) viewFilter.findViewById(R.id.et_area_max);
        final EditText etAreaMin = (EditText) viewFilter.findViewById(R.id.et_area_min);
        final EditText etBuildingName = (EditText) viewFilter.findViewById(R.id.et_building_name);
        final RadioGroup rgCompanyType = (RadioGroup) viewFilter.findViewById(R.id.rg_company_type);

        LinearLayout llIndustry = (LinearLayout) viewFilter.findViewById(R.id.ll_industry);
        tvIndustryName = (TextView) viewFilter.findViewById(R.id.tv_industry_name);

        llIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(FilterIndustryActivity
                                .actionView(getActivity())
                                .putExtra(FilterIndustryActivity.Industry, industryItem)
                        , 1);
            }
        });

        tvExplryDataFrom.setText("");
        tvExplryDataTo.setText("");
        etAreaMax.setText("");
        etAreaMin.setText("");
        etBuildingName.setText("");
        rgCompanyType.check(R.id.rb_occupant);

        tvExplryDataFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataUtil.showDatePickerDialog(tvExplryDataFrom, getActivity());
            }
        });

        tvExplryDataTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataUtil.showDatePickerDialog(tvExplryDataTo, getActivity());
            }
        });

        // Clear blanks the inputs and the industry id but keeps the chosen company type and does
        // not reload.
        viewFilter.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvExplryDataFrom.setText("");
                tvExplryDataTo.setText("");
                etAreaMax.setText("");
                etAreaMin.setText("");
                etBuildingName.setText("");
                tvIndustryName.setText("");
                industryItem.indId="";

            }
        });

        viewFilter.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowUtil.dismiss();
                // Every field is copied as text, so empty inputs go into the body as empty
                // strings.
                body.expiryDateFrom =tvExplryDataFrom.getText().toString();
                body.expiryDateTo=tvExplryDataTo.getText().toString();
                body.areaMax=etAreaMax.getText().toString();
                body.areaMin=etAreaMin.getText().toString();
                body.companyName=etBuildingName.getText().toString();
                body.industry=industryItem.indId;

                // Radio buttons map to company type codes 0, 1 and 2; if none matches, companyType
                // keeps its earlier value.
                switch (rgCompanyType.getCheckedRadioButtonId()){
                    case R.id.rb_occupant:
                        body.companyType="0";
                        break;
                    case R.id.rb_landlord:
                        body.companyType="1";
                        break;
                    case R.id.rb_archive:
                        body.companyType="2";
                        break;
                }
                getCompanyList();
            }
        });

        rbScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HKBuildingDetailActivity.smoothScrollTo();
                popupWindowUtil.show(rbScreening);
            }
        });
    }

    /**
     * Shared reload path for showing, sorting and searching: the presenter is reset, then loaded
     * with a request built from the current body.
     */
    private void getCompanyList(){
        presenter().reset();
        presenter().load(DataModule.instance().getCompanyList(body));
    }

    @Override
    public void OrderByOnClick(int position) {
        // Only the sort key changes; the filter values already in body stay, so the sort applies
        // to the filtered list.
        body.ordingType=odingType[position];
        getCompanyList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Loading happens only when the fragment becomes visible while resumed; hiding it does
        // nothing.
        if (!hidden && isResumed()){
            // A new body discards earlier sort and filter values; projectId ties the query to the
            // building shown by the activity.
            body=new CompanyLevelBody();
            body.projectId= HKBuildingDetailActivity.item.budId;
            initFilter();
            getCompanyList();
        }
    }
}
