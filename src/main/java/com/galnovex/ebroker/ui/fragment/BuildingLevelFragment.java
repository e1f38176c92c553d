/*
 * Shows a building's details from the HKBuildingInfo given to the constructor, using a data-bound
 * layout plus text views looked up by id. onViewCreated runs three steps in order: init() posts a
 * check that collapses long landlord names, init(View) caches the text views, and renderUi() binds
 * the item and appends each value after the text the layout already holds. Where
 * Texts.isTrimmedEmpty is true for a value, DEFAULT_MSG is appended in its place. When the host is
 * HKBuildingDetail2Activity, isHK() then hides the rows whose values are blank, along with some
 * section headings. onHiddenChanged posts the collapse check again each time the fragment is
 * shown.
 */
package com.galnovex.ebroker.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.info.HKBuildingInfo;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.databinding.FragmentBuildingLevelBinding;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetail2Activity;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.UserUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * One constructor takes the building, so the lint rule that asks fragments to use only a
 * no-argument constructor is silenced here.
 */
@SuppressLint("ValidFragment")
@NBSInstrumented
public class BuildingLevelFragment extends BaseFragment {
    /**
     * Bundle keys read in onCreate; neither constructor here sets arguments, so these keys only
     * have values if a caller supplies a Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Kept after onCreateView because renderUi, isHK and the posted collapse check all reach views
     * through it.
     */
    FragmentBuildingLevelBinding buildingLevelBinding;
    /**
     * Appended in place of any value that Texts.isTrimmedEmpty treats as blank.
     */
    private String DEFAULT_MSG = "";
    private TextView kaifashangText;//开发商
    private TextView wuyeText;//物业公司
    private TextView dateText;//建成日期
    private TextView loucengText;//楼层
    private TextView zongmianjiText;//总面积
    private TextView biaozhuncengmianjiText;//标准层面积
    private TextView defanglvText;
    private TextView jingcenggaoText;//净层高
    private TextView dimianzhuangkuangText;//地面状况
    private TextView hdiantiText;//货运电梯数量
    private TextView kdiantiText;//客运电梯数量
    private TextView kongtiaoText;
    private TextView zuhuText;
    private TextView tingcheweiText;
    private TextView tongxunText;//通讯供应商
    private TextView lengqueshuiText;
    private TextView chengzhongText;//承重
    private TextView kongtiaoshijianText;
    private TextView diaodingText;//吊顶
    private TextView wuyefeiText;
    private TextView tingchefeiText;
    private TextView peitaosheshiText;
    private TextView jiudianText;
    private TextView ditieText;
    private TextView tv_accessibillity;
    private TextView tvSupportingFacilities;
    private TextView tvLessingTerms;

    private String mParam1;
    private String mParam2;
    /**
     * Building to show; null after the no-argument constructor, in which case renderUi returns at
     * once and the collapse check does nothing.
     */
    private HKBuildingInfo item;

    /**
     * Used by the framework when it re-creates the fragment; item is then null.
     */
    public BuildingLevelFragment() {
    }

    /**
     * Keeps the building for renderUi without putting it in the arguments Bundle, so a copy the
     * framework re-creates through the no-argument constructor has no item.
     */
    public BuildingLevelFragment(HKBuildingInfo item) {
        this.item = item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The NBSFragmentSession begin and end calls bracket the inflation for the instrumentation
        // agent; onStart and onResume are wrapped the same way.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        buildingLevelBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_building_level, container, false);
        // Inflate the layout for this fragment
        View root = buildingLevelBinding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (UserUtil.isHK()) {
            DEFAULT_MSG = "";
        }
        // init() only posts a runnable, which runs after this method has returned and renderUi has
        // set the landlord text, so the check sees the filled text rather than an empty view.
        init();
        // The views must be cached before renderUi appends to them; with the order swapped,
        // renderUi would dereference null fields.
        init(view);
        renderUi();
    }

    /**
     * Caches the text views that renderUi appends to and isHK hides.
     */
    private void init(View inflate) {
        kaifashangText = (TextView) inflate.findViewById(R.id.developer_text);
        wuyeText = (TextView) inflate.findViewById(R.id.management_text);
        dateText = (TextView) inflate.findViewById(R.id.complete_date_text);
        loucengText = (TextView) inflate.findViewById(R.id.count_text);
        zongmianjiText = (TextView) inflate.findViewById(R.id.total_gfa_text);
        biaozhuncengmianjiText = (TextView) inflate.findViewById(R.id.typical_floor_area_text);
        defanglvText = (TextView) inflate.findViewById(R.id.efficiency_rate_text);
        jingcenggaoText = (TextView) inflate.findViewById(R.id.ceiling_height_text);
        dimianzhuangkuangText = (TextView) inflate.findViewById(R.id.dimianzhuangkuang_text);
        hdiantiText = (TextView) inflate.findViewById(R.id.h_dianti_text);
        kdiantiText = (TextView) inflate.findViewById(R.id.k_dianti_text);
        kongtiaoText = (TextView) inflate.findViewById(R.id.kongtiao_text);
        zuhuText = (TextView) inflate.findViewById(R.id.zuhu_text);
        tingcheweiText = (TextView) inflate.findViewById(R.id.tingchewei_text);
        tongxunText = (TextView) inflate.findViewById(R.id.tongxungongying_text);
        lengqueshuiText = (TextView) inflate.findViewById(R.id.lengqueshui_text);
        chengzhongText = (TextView) inflate.findViewById(R.id.chengzhong_text);
        kongtiaoshijianText = (TextView) inflate.findViewById(R.id.kongtiaoshijian__text);
        diaodingText = (TextView) inflate.findViewById(R.id.diaoding_text);
        wuyefeiText = (TextView) inflate.findViewById(R.id.wuyefei_text);
        tingchefeiText = (TextView) inflate.findViewById(R.id.tingchefei_text);
        peitaosheshiText = (TextView) inflate.findViewById(R.id.peitaosheshi_text);
        jiudianText = (TextView) inflate.findViewById(R.id.jiudian_text);
        ditieText = (TextView) inflate.findViewById(R.id.ditie_text);
        tv_accessibillity = (TextView) inflate.findViewById(R.id.tv_accessibillity);
        tvSupportingFacilities = (TextView) inflate.findViewById(R.id.tv_supporting_facilities);
        tvLessingTerms = (TextView) inflate.findViewById(R.id.tv_lessing_terms);
    }

    /**
     * Fills the rows from item. Each value goes through a blank test: a blank value gives
     * DEFAULT_MSG, and any other value is appended as is, or formatted by Texts.digitalProcessing
     * and given a unit suffix. append keeps the label text from the layout in front of the value,
     * so running this twice on the same views would repeat the values.
     */
    private void renderUi() {
        if (item==null) {
            return;
        }
        // Hands the item to the layout's binding expressions; the remaining rows are filled by
        // hand below.
        buildingLevelBinding.setInfo(item);
        // Builds the whole landlord line with setText: a bullet, the landlor string, a colon, then
        // the names or DEFAULT_MSG.
        buildingLevelBinding.tvLandlordNames.setText("• " + getString(R.string.landlor) + ": " + (Texts.isTrimmedEmpty(item.landlordNames)?DEFAULT_MSG:item.landlordNames));

        kaifashangText.append(Texts.isTrimmedEmpty(item.developer)?DEFAULT_MSG:item.developer);//开发商
        wuyeText.append(Texts.isTrimmedEmpty(item.propertyManagement)?DEFAULT_MSG:item.propertyManagement);
        dateText.append(Texts.isTrimmedEmpty(item.completionDate)?DEFAULT_MSG:item.completionDate);
        loucengText.append(Texts.isTrimmedEmpty(item.storey)?DEFAULT_MSG:item.storey);
        // For the area rows, the blank test runs on the formatted value, not the raw field, and
        // the /sf. suffix is added only when that formatted value is not blank.
        zongmianjiText.append(Texts.isTrimmedEmpty(Texts.digitalProcessing(item.totalGfa))?DEFAULT_MSG:Texts.digitalProcessing(item.totalGfa) + "/sf.");
        biaozhuncengmianjiText.append(Texts.isTrimmedEmpty(Texts.digitalProcessing(item.typicalFloorArea))?DEFAULT_MSG:Texts.digitalProcessing(item.typicalFloorArea) + "/sf.");
        // The efficiency ratio is tested on the raw field, then formatted, and the next line adds
        // a percent sign only to a non-blank ratio.
        String efficiencyRatio = Texts.isTrimmedEmpty(item.efficiencyRatio)?DEFAULT_MSG:Texts.digitalProcessing(item.efficiencyRatio);
        defanglvText.append(Texts.isTrimmedEmpty(item.efficiencyRatio)?DEFAULT_MSG:efficiencyRatio+"%");
        jingcenggaoText.append(Texts.isTrimmedEmpty(item.netCeilingHeight)?DEFAULT_MSG:item.netCeilingHeight);
        dimianzhuangkuangText.append(Texts.isTrimmedEmpty(item.flooring)?DEFAULT_MSG:item.flooring);
        // The lift counts skip the blank test and are appended only when non-null: liftPasQua goes
        // to kdiantiText and liftCargoQua to hdiantiText. An exception thrown while formatting
        // them is printed, and the remaining rows are still filled.
        try {
            if (item.liftPasQua != null)
                kdiantiText.append(Texts.digitalProcessing(item.liftPasQua));
            if (item.liftCargoQua != null)
                hdiantiText.append(Texts.digitalProcessing(item.liftCargoQua));
        } catch (Exception e) {
            e.printStackTrace();
        }

        kongtiaoText.append(Texts.isTrimmedEmpty(item.hvacSystemName)?DEFAULT_MSG:item.hvacSystemName);
        AccountType userType = LoginPrefs.getInstance().getUserType();
        if (userType == AccountType.GENERAL) {
        }
        zuhuText.append(Texts.isTrimmedEmpty(item.majorTenants)?DEFAULT_MSG:item.majorTenants);
        tingcheweiText.append(Texts.isTrimmedEmpty(Texts.digitalProcessing(item.privateQuantity))?DEFAULT_MSG:Texts.digitalProcessing(item.privateQuantity));
        tongxunText.append(Texts.isTrimmedEmpty(item.telProv)?DEFAULT_MSG:item.telProv);
        lengqueshuiText.append(Texts.isTrimmedEmpty(item.chilledWaterCharges)?DEFAULT_MSG:item.chilledWaterCharges);
        // Floor loading is tested raw but appended formatted, followed by the unit in full-width
        // brackets.
        chengzhongText.append(Texts.isTrimmedEmpty(item.floorLoading)?DEFAULT_MSG:Texts.digitalProcessing(item.floorLoading)+"（Kg/Square meter）");
        kongtiaoshijianText.append(Texts.isTrimmedEmpty(item.acRemark)?DEFAULT_MSG:item.acRemark);
        diaodingText.append(Texts.isTrimmedEmpty(item.falseCeiling)?DEFAULT_MSG:item.falseCeiling);
        wuyefeiText.append(Texts.isTrimmedEmpty(item.managementFee)?DEFAULT_MSG:item.managementFee);
        tingchefeiText.append(Texts.isTrimmedEmpty(Texts.digitalProcessing(item.pFixMRent))?DEFAULT_MSG:Texts.digitalProcessing(item.pFixMRent));
        peitaosheshiText.append(Texts.isTrimmedEmpty(item.amenities)?DEFAULT_MSG:item.amenities);
        jiudianText.append(Texts.isTrimmedEmpty(item.nearbyHotels)?DEFAULT_MSG:item.nearbyHotels);
        ditieText.append(Texts.isTrimmedEmpty(item.access)?DEFAULT_MSG:item.access);


        // Runs after every row is filled and only hides views; it changes no text.
        isHK();

    }

    /**
     * Acts only when the host is HKBuildingDetail2Activity; other hosts keep every row visible. A
     * row is hidden when its value fails the blank test, so in this host blank rows disappear
     * instead of showing DEFAULT_MSG.
     */
    private void isHK() {
        if (getActivity() instanceof HKBuildingDetail2Activity) {

            // specification, shortName, type, grade and ownership are shown only through the
            // binding, so their containers are hidden here.
            if (Texts.isTrimmedEmpty(item.specification)) {
                buildingLevelBinding.tvSpecification.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(item.shortName)) {
                buildingLevelBinding.llShortName.setVisibility(View.GONE);
            }


            if (Texts.isTrimmedEmpty(item.type)) {
                buildingLevelBinding.llBuildingType.setVisibility(View.GONE);

            }

            if (Texts.isTrimmedEmpty(item.grade)) {
                buildingLevelBinding.llGrade.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(item.ownership)) {
                buildingLevelBinding.llOwnership.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(item.landlordNames)) {
                buildingLevelBinding.tvLandlordNames.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.majorTenants)) {
                zuhuText.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(Texts.digitalProcessing(item.privateQuantity))) {
                tingcheweiText.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(item.telProv)) {
                tongxunText.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(item.chilledWaterCharges)) {
                lengqueshuiText.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(item.floorLoading)) {
                chengzhongText.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(item.acRemark)) {
                kongtiaoshijianText.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(item.falseCeiling)) {
                diaodingText.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(item.managementFee)) {
                wuyefeiText.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(Texts.digitalProcessing(item.pFixMRent))) {
                tingchefeiText.setVisibility(View.GONE);
            }

            // The lease-terms heading goes only when wuyefeiText and tingchefeiText are both
            // already gone, so this test depends on those two checks running first.
            if (wuyefeiText.getVisibility() == View.GONE & tingchefeiText.getVisibility() == View.GONE) {
                tvLessingTerms.setVisibility(View.GONE);
            }


            if (Texts.isTrimmedEmpty(item.amenities)) {
                peitaosheshiText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.nearbyHotels)) {
                jiudianText.setVisibility(View.GONE);

            }

            // The facilities heading goes only when amenities and nearbyHotels are both blank; it
            // re-tests the fields rather than the views.
            if (Texts.isTrimmedEmpty(item.amenities) && Texts.isTrimmedEmpty(item.nearbyHotels)) {
                tvSupportingFacilities.setVisibility(View.GONE);
            }


            // access has a single row, so its heading is hidden along with it.
            if (Texts.isTrimmedEmpty(item.access)) {
                ditieText.setVisibility(View.GONE);
                tv_accessibillity.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(item.developer))
                kaifashangText.setVisibility(View.GONE);//开发商
            if (Texts.isTrimmedEmpty(item.propertyManagement))
                wuyeText.setVisibility(View.GONE);
            if (Texts.isTrimmedEmpty(item.completionDate))
                dateText.setVisibility(View.GONE);
            if (Texts.isTrimmedEmpty(item.storey))
                loucengText.setVisibility(View.GONE);
            if (Texts.isTrimmedEmpty(Texts.digitalProcessing(item.totalGfa)))
                zongmianjiText.setVisibility(View.GONE);
            if (Texts.isTrimmedEmpty(Texts.digitalProcessing(item.typicalFloorArea)))
             biaozhuncengmianjiText.setVisibility(View.GONE);
            if (Texts.isTrimmedEmpty(item.efficiencyRatio))
                defanglvText.setVisibility(View.GONE);
            if (Texts.isTrimmedEmpty(item.netCeilingHeight))
                jingcenggaoText.setVisibility(View.GONE);
            if (Texts.isTrimmedEmpty(item.flooring))
                dimianzhuangkuangText.setVisibility(View.GONE);
            if (Texts.isTrimmedEmpty(item.hvacSystemName))
                kongtiaoText.setVisibility(View.GONE);
            // Lift rows are tested on the formatted count, whereas renderUi only checked these
            // fields for null.
            if (Texts.isTrimmedEmpty(Texts.digitalProcessing(item.liftCargoQua)))
                hdiantiText.setVisibility(View.GONE);
            if (Texts.isTrimmedEmpty(Texts.digitalProcessing(item.liftPasQua)))
                kdiantiText.setVisibility(View.GONE);

        }

    }

    /**
     * Each time the fragment is shown again, the collapse check is posted afresh, and a new
     * listener replaces any earlier one on cbMore.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            init();
        }
    }

    /**
     * Collapses long landlord names for strata buildings only. The check is posted to
     * tvLandlordNames so it runs later on the UI thread, once the text has been laid out, because
     * getLineCount depends on that layout.
     */
    private void init() {
        if (item != null && "strata".equals(item.ownership)) {
            buildingLevelBinding.tvLandlordNames.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // Example: names that wrap to 5 lines are cut to 3 lines ending in an
                    // ellipsis, and cbMore appears; text of 3 lines or fewer is left as is, and
                    // cbMore keeps its layout visibility.
                    if (buildingLevelBinding.tvLandlordNames.getLineCount() > 3) {
                        buildingLevelBinding.tvLandlordNames.setMaxLines(3);
                        buildingLevelBinding.tvLandlordNames.setEllipsize(TextUtils.TruncateAt.END);
                        buildingLevelBinding.cbMore.setVisibility(View.VISIBLE);
                        buildingLevelBinding.cbMore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // When checked, the text expands to every line and the box shows
                                // the back string with an up arrow; when unchecked, the 3-line
                                // ellipsized view returns and the box shows the more string with a
                                // down arrow.
                                if (isChecked) {
                                    buildingLevelBinding.cbMore.setText(getString(R.string.back) +"▲");
                                    buildingLevelBinding.tvLandlordNames.setEllipsize(null);
                                    buildingLevelBinding.tvLandlordNames.setMaxLines(Integer.MAX_VALUE);
                                } else {
                                    buildingLevelBinding.tvLandlordNames.setMaxLines(3);
                                    buildingLevelBinding.tvLandlordNames.setEllipsize(TextUtils.TruncateAt.END);
                                    buildingLevelBinding.cbMore.setText(getString(R.string.more) +"▼");
                                }
                            }
                        });
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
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
