/*
 * Shows the details of one building that is picked by the id and data source passed in its launch
 * intent. onCreate binds the views in initView and starts queryData; when the load succeeds,
 * renderUi fills the photo banner and the text rows from the returned ProjectItem. Until that load
 * succeeds the item field stays null, so the share, address, chat and street-view handlers either
 * guard against it or are not yet attached. The user can then add or remove the building as a
 * favourite through collect and share a link through the share dialog. The user can also open a
 * map, street view, a contact dialog or a cloud-viewing page, and the street-view and contact
 * actions first request their runtime permission.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.entity.BuildingDetailBody;
import com.galnovex.ebroker.data.entity.CancelCollectionRequest;
import com.galnovex.ebroker.data.entity.CollectionRequest;
import com.galnovex.ebroker.data.entity.ProjectItem;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.home.SplashActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgShareImageActivity;
import com.galnovex.ebroker.ui.adapter.ImagePagerAdapter;
import com.galnovex.ebroker.ui.dialog.ShareDialog;
import com.galnovex.ebroker.ui.view.BannerViewPager;
import com.galnovex.ebroker.ui.view.SelectTypeItemPopup;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.NoticeInfoUtil;
import com.galnovex.ebroker.util.PermissionManager;
import com.galnovex.ebroker.util.ShareUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.UserUtil;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * A screen that displays information about Building
 */
@NBSInstrumented
public class BuildingDetailActivity extends BaseActivity implements View.OnClickListener, ShareDialog.Share{
    /**
     * Intent extra keys. actionView writes them and onCreate reads them back into budId and
     * dbSource.
     */
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_DBSOURCE = "extra_dbsource";

    private Toolbar appBar;
    private BannerViewPager bannerPager;
    private CircleIndicator bannerIndicator;
    private ImagePagerAdapter bannerAdapter;
    private ScrollView scrollView;

    private CheckBox collectCheck;
    private RelativeLayout rootLayout;

    private TextView cnNameText;
    private TextView enNameText;
    private TextView addressText;
    private TextView priceText;
    private TextView tvPrice;
    // 开发商
    private TextView kaifashangText;
    // 物业管理处
    private TextView wuyeText;
    // 竣工时间
    private TextView dateText;
    // 楼层
    private TextView loucengText;
    // 总建筑面积
    private TextView zongmianjiText;
    // 标准层面积
    private TextView biaozhuncengmianjiText;
    // 得方率
    private TextView defanglvText;
    // 净层高
    private TextView jingcenggaoText;
    // 地面状况
    private TextView dimianzhuangkuangText;
    // 货电梯
    private TextView hdiantiText;
    // 客电梯
    private TextView kdiantiText;
    // 空调系统
    private TextView kongtiaoText;
    // 主要租户
    private TextView zuhuText;
    // 停车位
    private TextView tingcheweiText;
    // 通讯供应商
    private TextView tongxunText;
    // 冷却水
    private TextView lengqueshuiText;
    // 承重
    private TextView chengzhongText;
    // 空调时间
    private TextView kongtiaoshijianText;
    // 吊顶
    private TextView diaodingText;
    // 物业费
    private TextView wuyefeiText;
    // 停车费
    private TextView tingchefeiText;
    // 配套设施
    private TextView peitaosheshiText;
    // 周边酒店
    private TextView jiudianText;
    // 地铁
    private TextView ditieText;
    /**
     * Built lazily by showDialog and kept for reuse. onPause only dismisses it, so the same
     * instance is shown again later.
     */
    private TipDialog dialog;
    private SelectTypeItemPopup typeSelectPop;
    private List<TypeItem> mItems;

    /**
     * Stays null until queryData succeeds. renderUi, share(int) and the address click all return
     * early or do nothing while it is null.
     */
    private ProjectItem item;
    private String budId;
    private String dbSource;
    /**
     * This same list instance is handed to ImagePagerAdapter in initView, so it must exist before
     * initView runs. renderUi later appends photo URLs to it.
     */
    private List<String> photoLists;
    private boolean generalUser;
    /**
     * Single-entry permission arrays, passed both to PermissionManager.lacksPermissions and to
     * requestPermissions. onRequestPermissionsResult therefore only reads index 0.
     */
    private final String[] LOCATION_PERMISSION = {"android.permission.ACCESS_COARSE_LOCATION"};
    private final String[] PHONE_PERMISSION = {"android.permission.CALL_PHONE"};

    /**
     * The two values are carried unchanged into the detail request, the share URL and the
     * cloud-viewing URL.
     */
    public static Intent actionView(Context context, String budId, String dbSource) {
        return new Intent(context, BuildingDetailActivity.class)
                .putExtra(EXTRA_ID, budId)
                .putExtra(EXTRA_DBSOURCE, dbSource);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated. NEW_TASK together with
        // CLEAR_TASK clears the current task and starts the splash screen in it, but the rest of
        // onCreate still runs on this instance.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        setContentView(R.layout.activity_building_detail);

        Intent intent = getIntent();
        budId = intent.getStringExtra(EXTRA_ID);
        dbSource = intent.getStringExtra(EXTRA_DBSOURCE);

        // Must be created before initView, because the banner adapter built there keeps this
        // reference.
        photoLists = new ArrayList<>();
        initView();
        // Comes after initView because appBar is only assigned there.
        NavHelper.setupToolbarNav(this, appBar);
        // Unlike the chat and street-view buttons, this listener is attached before any data
        // arrives. The cloud-viewing URL needs only the intent extras.
        findViewById(R.id.tv_cloud_checking).setOnClickListener(this);
        // Returns at once. renderUi runs later, and only if the query succeeds.
        queryData();

        generalUser = LoginPrefs.getInstance().getUserType() == AccountType.GENERAL;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void queryData() {
        // onStart shows the loading indicator and doTask performs the detail query through
        // DataModule. The result reaches onSuccess, while a thrown exception goes to onException
        // instead.
        new ProgressDialogTask<Void, Void, ProjectItem>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在加载");
            }

            @Override
            protected ProjectItem doTask(Void... voids) throws Exception {
                BuildingDetailBody body = new BuildingDetailBody();
                body.budId = budId;
                body.dbSource = dbSource;
                return DataModule.instance().queryBuildingDetail(body);
            }

            @Override
            protected void onSuccess(ProjectItem item) {
                super.onSuccess(item);
                // Stored on the activity field first because renderUi, share and the click
                // handlers all read the field rather than this parameter.
                BuildingDetailActivity.this.item = item;
                renderUi();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // After a failure the item stays null, so share and the address click do nothing,
                // and the chat and street-view listeners are never attached.
                Toaster.show(BuildingDetailActivity.this, e, "加载失败");
            }
        }.executeOnDefaultThreadPool();
    }

    private void initView() {
        this.rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        appBar = (Toolbar) findViewById(R.id.app_toolbar);
        // Every menu item opens the share dialog; the listener ignores which item was tapped and
        // always reports the click as handled.
        appBar.inflateMenu(R.menu.menu_share);
        appBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                NBSActionInstrumentation.onMenuItemClickEnter(item);
                share();
                NBSActionInstrumentation.onMenuItemClickExit();
                return true;
            }
        });

        scrollView = (ScrollView) findViewById(R.id.layout_scroll);
        // Keeps the toolbar transparent while the banner is still on screen and gives it the
        // primary colour once the scroll passes the banner height. For example, with a 600px
        // banner, scrollY 600 stays transparent and scrollY 601 turns coloured.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.getScrollY() > bannerPager.getHeight()) {
                    appBar.setBackgroundResource(R.color.colorPrimary);
                } else {
                    appBar.setBackgroundResource(android.R.color.transparent);
                }
            }
        });

        tvPrice = (TextView) findViewById(R.id.tv_price);
        // banner
        bannerPager = (BannerViewPager) findViewById(R.id.view_pager);
        // The adapter is bound to photoLists, so later appends show up after notifyDataSetChanged.
        bannerAdapter = new ImagePagerAdapter(this, photoLists);
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator = (CircleIndicator) findViewById(R.id.pager_indicator);
        bannerIndicator.setViewPager(bannerPager);
        // The indicator observes the adapter so that its dot count follows each
        // notifyDataSetChanged call.
        bannerAdapter.registerDataSetObserver(bannerIndicator.getDataSetObserver());
        bannerPager.start();

        collectCheck = (CheckBox) findViewById(R.id.checkbox_collection);
        // Only swaps the label. It fires for user taps and for the setChecked calls in renderUi
        // and collect alike, which keeps the label matched to the checked state.
        collectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    collectCheck.setText(getString(R.string.hasCollection));
                } else {
                    collectCheck.setText(getString(R.string.collection));
                }
            }
        });

        cnNameText = (TextView) findViewById(R.id.name_cn_text);
        enNameText = (TextView) findViewById(R.id.name_en_text);
        addressText = (TextView) findViewById(R.id.address_text);
        priceText = (TextView) findViewById(R.id.price_text);
        // Opens the map for the loaded item, but only once the item is non-null; see onClick.
        addressText.setOnClickListener(this);

        kaifashangText = (TextView) findViewById(R.id.developer_text);
        wuyeText = (TextView) findViewById(R.id.management_text);
        dateText = (TextView) findViewById(R.id.complete_date_text);
        loucengText = (TextView) findViewById(R.id.count_text);
        zongmianjiText = (TextView) findViewById(R.id.total_gfa_text);
        biaozhuncengmianjiText = (TextView) findViewById(R.id.typical_floor_area_text);
        defanglvText = (TextView) findViewById(R.id.efficiency_rate_text);
        jingcenggaoText = (TextView) findViewById(R.id.ceiling_height_text);
        dimianzhuangkuangText = (TextView) findViewById(R.id.dimianzhuangkuang_text);
        hdiantiText = (TextView) findViewById(R.id.h_dianti_text);
        kdiantiText = (TextView) findViewById(R.id.k_dianti_text);
        kongtiaoText = (TextView) findViewById(R.id.kongtiao_text);
        zuhuText = (TextView) findViewById(R.id.zuhu_text);
        tingcheweiText = (TextView) findViewById(R.id.tingchewei_text);
        tongxunText = (TextView) findViewById(R.id.tongxungongying_text);
        lengqueshuiText = (TextView) findViewById(R.id.lengqueshui_text);
        chengzhongText = (TextView) findViewById(R.id.chengzhong_text);
        kongtiaoshijianText = (TextView) findViewById(R.id.kongtiaoshijian__text);
        diaodingText = (TextView) findViewById(R.id.diaoding_text);
        wuyefeiText = (TextView) findViewById(R.id.wuyefei_text);
        tingchefeiText = (TextView) findViewById(R.id.tingchefei_text);
        peitaosheshiText = (TextView) findViewById(R.id.peitaosheshi_text);
        jiudianText = (TextView) findViewById(R.id.jiudian_text);
        ditieText = (TextView) findViewById(R.id.ditie_text);
    }

    private void renderUi() {
        if (item == null) {
            return;
        }
        // The banner is refreshed from item.images first; the building, plan and map photos are
        // appended to photoLists at the end of this method.
        bannerAdapter.resetData(item.images);
        bannerAdapter.notifyDataSetChanged();
        bannerPager.invalidate();

        cnNameText.setText(item.nameCn);
        // The English name row is hidden when the name is blank after trimming; its text is still
        // set afterwards.
        if (Texts.isTrimmedEmpty(item.nameEn)) {
            enNameText.setVisibility(View.GONE);
        }
        enNameText.setText(item.nameEn);
        addressText.setText(item.address3Cn + item.address4Cn);
        // Shows a range such as "5-8" built from the from and to rental prices. share(int) later
        // reads this text back from priceText.
        priceText.setText(item.rentalPrices + "-" + item.rentalPricesTo);
        tvPrice.setText(ConstantConfig.excuteSaleTypeCn(item.saleType, item.cityPriceUnit));

        // The building counts as collected when collectionId is non-blank. setChecked here also
        // triggers the label listener.
        collectCheck.setChecked(!Texts.isTrimmedEmpty(item.collectionId));
        // By the time onClick runs, the CheckBox has already toggled, so isChecked gives the new
        // state. Checking calls collect(true) to add and unchecking calls collect(false) to
        // cancel.
        collectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                boolean isCollected = collectCheck.isChecked();
                collect(isCollected);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // These two listeners are attached only after a successful load, so taps on them before
        // then do nothing.
        findViewById(R.id.chat_text).setOnClickListener(this);
        findViewById(R.id.show_in_street_view).setOnClickListener(this);

        // append keeps whatever text each view already holds from the layout and adds the value
        // after it.
        kaifashangText.append(item.developer);
        wuyeText.append(item.propertyManagement);
        dateText.append(item.completionDate);
        loucengText.append(item.storey);
        // The area values pass through Texts.splitDain and then get a unit suffix, while the
        // efficiency ratio gets a percent sign.
        zongmianjiText.append(Texts.splitDain(item.totalGfa) + "平方米");
        biaozhuncengmianjiText.append(Texts.splitDain(item.typicalFloorArea) + "平方米");
        defanglvText.append(Texts.splitDain(item.efficiencyRatio) + "%");
        jingcenggaoText.append(item.netCeilingHeight);
        dimianzhuangkuangText.append(item.flooringCn);
        kongtiaoText.append(item.hvacSystemNameCn);

        zuhuText.append(item.majorTenants);
        tingcheweiText.append(Texts.splitDain(item.privateQuantity));

        tongxunText.append(item.telProv);
        lengqueshuiText.append(item.chilledWaterCharges);
        chengzhongText.append(item.floorLoading);
        kongtiaoshijianText.append(item.centralAcSupply);
        diaodingText.append(item.falseCeiling);
        wuyefeiText.append(item.managementFee);
        tingchefeiText.append(Texts.splitDain(item.pFixMRent));
        peitaosheshiText.append(item.amenitiesCn);
        jiudianText.append(item.nearbyHotelsCn);
        ditieText.append(item.accessCn);

        // Only for employee accounts, any row whose value is blank after trimming is hidden; other
        // account types keep every row. The two lift rows are not part of this check.
        if (UserUtil.isEMPLOYEE()) {
            // 员工账号下, 字段为空时隐藏对应行
            if (Texts.isTrimmedEmpty(item.totalGfa)) {
                zongmianjiText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.storey)) {
                loucengText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.completionDate)) {
                dateText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.propertyManagement)) {
                wuyeText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.developer)) {
                kaifashangText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.hvacSystemNameCn)) {
                kongtiaoText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.flooringCn)) {
                dimianzhuangkuangText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.netCeilingHeight)) {
                jingcenggaoText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.efficiencyRatio)) {
                defanglvText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.typicalFloorArea)) {
                biaozhuncengmianjiText.setVisibility(View.GONE);
            }

            if (Texts.isTrimmedEmpty(item.accessCn)) {
                ditieText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.nearbyHotelsCn)) {
                jiudianText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.amenitiesCn)) {
                peitaosheshiText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.pFixMRent)) {
                tingchefeiText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.managementFee)) {
                wuyefeiText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.falseCeiling)) {
                diaodingText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.centralAcSupply)) {
                kongtiaoshijianText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.floorLoading)) {
                chengzhongText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.chilledWaterCharges)) {
                lengqueshuiText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.telProv)) {
                tongxunText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.privateQuantity)) {
                tingcheweiText.setVisibility(View.GONE);
            }
            if (Texts.isTrimmedEmpty(item.majorTenants)) {
                zuhuText.setVisibility(View.GONE);
            }
        }
        // The lift counts are appended only when non-null. An exception from either append is
        // printed, and the rest of renderUi still runs.
        try {
            if (item.liftPasQua != null) {
                kdiantiText.append(Texts.splitDain(item.liftPasQua));
            }
            if (item.liftCargoQua != null) {
                hdiantiText.append(Texts.splitDain(item.liftCargoQua));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // indexTemp counts how many of the building, plan and map photos are non-blank and is then
        // given to the adapter's index field. For example, if all three are set, indexTemp is 3.
        int indexTemp = 0;
        // 楼宇照片
        if (!Texts.isTrimmedEmpty(item.buildingPhoto)) {
            indexTemp++;
        }
        // Unlike the plan and map photos, the building photo is appended whether or not it is
        // blank; only the counter depends on the check.
        photoLists.add(item.buildingPhoto);
        // 楼盘表
        if (!Texts.isTrimmedEmpty(item.planPhoto)) {
            photoLists.add(item.planPhoto);
            indexTemp++;
        }
        // 微缩地图
        if (!Texts.isTrimmedEmpty(item.mapPhoto)) {
            photoLists.add(item.mapPhoto);
            indexTemp++;
        }

        bannerAdapter.index = indexTemp;
        bannerAdapter.notifyDataSetChanged();
    }

    private void collect(final boolean isCollected) {
        // Without a login the tap is undone: a login prompt is shown and the box is unchecked,
        // which also resets its label.
        if (!DataModule.hasLogin()) {
            new TipDialog(this).LoginFunction();
            collectCheck.setChecked(false);
            return;
        }

        new ProgressDialogTask<Void, Void, String>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.is_the_operation));
            }

            @Override
            protected String doTask(Void... voids) throws Exception {
                // Adding builds a CollectionRequest from budId, the BUSINESS_BUILDING type, the
                // loaded item's dbSource and collect type "1". Removing sends the collectionId
                // currently stored on the item.
                if (isCollected) {
                    CollectionRequest body = new CollectionRequest();
                    body.projectId = budId;
                    body.projectType = ProjectType.BUSINESS_BUILDING;
                    body.dbSource = item.dbSource;
                    body.collectType = "1";
                    return DataModule.instance().collection(body);
                } else {
                    CancelCollectionRequest info = new CancelCollectionRequest();
                    info.collectionId = item.collectionId;
                    return DataModule.instance().cancelCollection(info);
                }
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // The returned string replaces collectionId. After an add, this is the id that a
                // later cancel request sends.
                item.collectionId = s;
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // On failure the checkbox goes back to the state it had before the tap, and the
                // listener restores the matching label.
                collectCheck.setChecked(!isCollected);
            }
        }.executeOnDefaultThreadPool();
    }


    @Override
    public void share(int type) {
        if (item == null) {
            return;
        }

        String salTypeCn = ConstantConfig.excuteSaleTypeCn(item.saleType, item.cityPriceUnit);
        // For example, budId "B1" and dbSource "sh" give share_page_prefix +
        // "public/share/mobileBuild.html?budId=B1&dbSource=sh".
        String url = DataModule.share_page_prefix + "public/share/mobileBuild.html" + "?budId=" + budId + "&dbSource=" + dbSource;
        String strText = item.nameCn + "\n\r" + "价格：" + priceText.getText().toString() + salTypeCn + "\n\r";
        if (item.saleType != null && item.saleType.equals("1")) {
            strText = item.nameCn + "\n\r" + "价格：" + priceText.getText().toString() + salTypeCn + "\n\r";
        }
        if (item.saleType != null && item.saleType.equals("2")) {
            strText = item.nameCn + "\n\r" + "价格：" + priceText.getText().toString() + salTypeCn + "\n\r";
        }
        // Option 1 shares to WEIXIN, 2 to WEIXIN_CIRCLE and 4 to WHATSAPP, while 3 calls
        // ShareUtils.downImage; any other value does nothing. Every option uses the building photo
        // as its image.
        switch (type) {
            case 1:
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN, this, item.nameCn, strText, item.buildingPhoto, url);
                break;
            case 2:
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN_CIRCLE, this, item.nameCn, strText, item.buildingPhoto, url);
                break;
            case 3:
                ShareUtils.downImage(this, item.nameCn, strText, item.buildingPhoto, url);
                break;
            case 4:
                ShareUtils.shareShare(SHARE_MEDIA.WHATSAPP, this, item.nameCn, strText, item.buildingPhoto, url);
                break;
        }
    }

    private void share() {
        // Registers this activity as the callback before showing, so the option the user picks
        // reaches share(int).
        shareDialog.setShare(this);
        shareDialog.show(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        switch (view.getId()) {
            case R.id.address_text:
                if (item == null) {
                    break;
                }
                // Passes the item's lat and lot coordinates along with the Chinese name to the map
                // screen.
                startActivity(MapActivity.actionView(this, item.lat, item.lot, item.nameCn));
                break;
            case R.id.chat_text:
                // hotLineClick runs on every tap, whatever the permission outcome. On Android M
                // and later, a missing CALL_PHONE permission leads to a notice and a request with
                // code 400, and onRequestPermissionsResult resumes from there. Older versions
                // grant permissions at install time, so the contact dialog opens directly.
                hotLineClick(item.nameCn, 2);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (PermissionManager.getInstance().lacksPermissions(BuildingDetailActivity.this, PHONE_PERMISSION)) {
                        NoticeInfoUtil.noticeInfoSeccess(this, "咨询热线，请允许应用\"拨打电话\"权限");
                        requestPermissions(PHONE_PERMISSION, 400);
                    } else {
                        showDialog();
                    }
                } else {
                    showDialog();

                }
                break;
            case R.id.show_in_street_view:
                // Same flow as the chat button, but with the location permission and request code
                // 333. Once the permission is held, the street-view screen opens with the item's
                // coordinates.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (PermissionManager.getInstance().lacksPermissions(BuildingDetailActivity.this, LOCATION_PERMISSION)) {
                        NoticeInfoUtil.noticeInfoSeccess(this, "查看街景，请允许应用使用\"位置\"权限");
                        requestPermissions(LOCATION_PERMISSION, 333);
                    } else {
                        startActivity(StreetViewActivity.actionView(BuildingDetailActivity.this, item.lat, item.lot, item.nameCn));
                    }
                } else {
                    startActivity(StreetViewActivity.actionView(BuildingDetailActivity.this, item.lat, item.lot, item.nameCn));
                }
                break;
            case R.id.tv_cloud_checking:
                // For example, budId "B1" and dbSource "sh" give HOST_NEW2 +
                // "/#!/project/cloudViewing/B1/sh/0/ebroker".
                String url = OSGDataModule.HOST_NEW2 + "/#!/project/cloudViewing/" + budId + "/" + dbSource + "/0/ebroker";
                OsgShareImageActivity.intent(this, url);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The system can deliver empty arrays when the permission request is interrupted, and such
        // results are ignored.
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        // Code 333 continues to street view and code 400 continues to the contact dialog. A denial
        // shows PermissionManager's tip for that permission, and any other request code is
        // ignored.
        if(requestCode==333){
            String permission = permissions[0];
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(StreetViewActivity.actionView(BuildingDetailActivity.this, item.lat, item.lot, item.nameCn));
            } else {
                PermissionManager.getInstance().toastTip(BuildingDetailActivity.this, permission);
            }
        }else if(requestCode==400){
            String permission = permissions[0];
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialog();
            } else {
                PermissionManager.getInstance().toastTip(BuildingDetailActivity.this, permission);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the contact dialog when the screen loses focus; the instance is kept, and
        // showDialog reuses it.
        releaseDialog();
    }

    private void showDialog(){
        // The dialog is built and configured through ContactUs only on first use; later calls just
        // show the same instance again.
        if(dialog==null){
            dialog = new TipDialog(this);
            dialog.ContactUs();
        }
        dialog.show();
    }

    private void releaseDialog(){
        // Dismisses only a dialog that exists and is showing, so calling it before showDialog has
        // ever run is harmless.
        if(dialog!=null&& dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch and key events are reported to the NBS instrumentation first and are then handled
        // as usual by the superclass.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps its super call in the matching NBS begin and end hooks,
        // except onStop, which reports once before calling super.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
