/*
 * Shows one Hong Kong building's details: onCreate reads the building id and data source from the
 * intent, builds the views, then queryData loads an HKBuildingInfo off the main thread and
 * renderUi fills the banner, names, address, price and four tab fragments from it. The shared
 * field item stays null until that load succeeds, and the click, share, collect and permission
 * handlers read it afterwards. dispatchTouchEvent turns vertical drags into a scroll of the header
 * container, limited to a height computed in renderUi, and switches the toolbar background.
 * Favoriting goes through collect, which sends a collect or cancel request and keeps the check box
 * in step with the result.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.entity.CancelCollectionRequest;
import com.galnovex.ebroker.data.entity.CollectionRequest;
import com.galnovex.ebroker.data.entity.HKBuildingDetailBody;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.info.HKBuildingInfo;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.common.WebActivity;
import com.galnovex.ebroker.ui.activity.mine.MyFavoritesListActivity;
import com.galnovex.ebroker.ui.adapter.ImagePagerAdapter;
import com.galnovex.ebroker.ui.dialog.ShareDialog;
import com.galnovex.ebroker.ui.fragment.BuildingLevelFragment;
import com.galnovex.ebroker.ui.fragment.CompanyLevelFragment;
import com.galnovex.ebroker.ui.fragment.StackingPlanFragment;
import com.galnovex.ebroker.ui.fragment.StockLevelFragment;
import com.galnovex.ebroker.ui.view.BannerViewPager;
import com.galnovex.ebroker.ui.view.SelectTypeItemPopup;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.NoticeInfoUtil;
import com.galnovex.ebroker.util.PermissionManager;
import com.galnovex.ebroker.util.ShareUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.UserUtil;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

//香港楼盘详情
@NBSInstrumented
@SuppressWarnings("all")
public class HKBuildingDetailActivity extends BaseActivity implements View.OnClickListener,
        ShareDialog.Share, OnTabSelectListener  {

	/**
	 * Intent keys written by both factory methods and read back in onCreate.
	 */
	private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_DBSOURCE = "extra_dbsource";

	/**
	 * Fixed source tag sent with every collect request, unlike dbSource, which comes from the
	 * intent and is used for the detail load and the share link.
	 */
	public static final String DBSOURCE="HK";
	private String budId;
    private String dbSource;

    private Toolbar appBar;
    private BannerViewPager bannerPager;
    private CircleIndicator bannerIndicator;

    private TextView cnNameText;
    private TextView enNameText;
    private TextView addressText;
    private TextView priceText;

    private ImagePagerAdapter bannerAdapter;
    /**
     * The same list object is handed to the banner adapter in initView; renderUi appends the
     * building and plan photos to it before resetting the adapter with item.images.
     */
    private List<String> photoLists;

    private CheckBox collectCheck;

    private TextView tvPrice;
    private LinearLayout tvPanorama;

    private CommonTabLayout tabLayout;
    private FrameLayout fragment;

    private BuildingLevelFragment buildingLevelFragment;

    private StockLevelFragment stockLevelFragment;

    private CompanyLevelFragment companyLevelFragment;

    private StackingPlanFragment stackingPlanFragment;

    /**
     * Fragment currently shown; switchContentFragment hides it before showing the next one, and
     * onTabSelect does nothing while it is null, that is before renderUi has created the
     * fragments.
     */
    private Fragment fromFragment;

    private boolean generalUser;

    private List<TypeItem> mItems;
    private SelectTypeItemPopup typeSelectPop;
    /**
     * Null until queryData succeeds; renderUi, share and several click handlers read it.
     */
    public HKBuildingInfo item;

    private int fragmentHeight;

    private final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION};

    private final String[] PHONE_PERMISSION = new String[]{Manifest.permission.CALL_PHONE};
    private final String DEFAULT_MSG = "详细信息请垂询";
    /**
     * Tab entries; createTabData appends to this field, so calling it again would add another four
     * tabs after the first four.
     */
    private final ArrayList<CustomTabEntity> result = new ArrayList<>();

    LinearLayout llBuildingDetail;private TipDialog dialog;
    /**
     * Current vertical scroll offset of llBuilding, kept by dispatchTouchEvent between 0 and
     * appBarBuildingHeight.
     */
    private int yPosition = 0;
    /**
     * Computed in renderUi; until then it is 0, so an upward drag is clamped straight back to 0
     * and nothing scrolls.
     */
    private int appBarBuildingHeight;

    private LinearLayout llBuilding;

    /**
     * Filled by onWindowFocusChanged with the tab layout's window coordinates.
     */
    int[] location = new int[2];

    /**
     * Picks the screen to open: this activity when both DataModule and UserUtil report HK,
     * HKBuildingDetail2Activity when only DataModule does, and BuildingDetailActivity otherwise;
     * every branch passes the same two extras.
     */
    public static Intent actionView(Context context, String id, String dbSource) {
        if(DataModule.instance().isHK() && UserUtil.isHK()){
            return  new Intent(context, HKBuildingDetailActivity.class)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_DBSOURCE, dbSource);
        }else if(DataModule.instance().isHK()){
            return new Intent(context, HKBuildingDetail2Activity.class)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_DBSOURCE, dbSource);
        }else {
            return new Intent(context, BuildingDetailActivity.class)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_DBSOURCE, dbSource);
        }
    }

    /**
     * Always targets this activity, skipping the checks made by actionView.
     */
    public static Intent actionView1(Context context, String id, String dbSource) {
        return  new Intent(context, HKBuildingDetailActivity.class)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_DBSOURCE, dbSource);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hkbuilding_detail2);
        budId = getIntent().getStringExtra(EXTRA_ID);
        dbSource=getIntent().getStringExtra(EXTRA_DBSOURCE);
        photoLists = new ArrayList<>();
        // initView must run before setupToolbarNav, because appBar is only assigned inside
        // initView.
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        // Asynchronous; renderUi runs later, when the result arrives, so views depending on item
        // stay empty until then.
        queryData();
        generalUser = LoginPrefs.getInstance().getUserType() == AccountType.GENERAL;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Stores the tab layout's position in the window each time focus changes.
        tabLayout.getLocationInWindow(location);
    }

    private void queryData() {
        new ProgressDialogTask<Void, Void, HKBuildingInfo>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.being_loaded2));
            }

            @Override
            protected HKBuildingInfo doTask(Void... params) throws Exception {
                HKBuildingDetailBody detailBody = new HKBuildingDetailBody();
                detailBody.projectId = budId;
                detailBody.dbSource = dbSource;
                // The request carries the id and source taken from the intent; either may be null
                // if the caller left the extra out.
                return DataModule.instance().getHKProjectDetail(detailBody);
            }

            @Override
            protected void onSuccess(HKBuildingInfo item) {
                super.onSuccess(item);
                // A null result leaves item null and the screen unfilled, with no message shown.
                if(item == null) return;
                HKBuildingDetailActivity.this.item = item;
                // Resets the tab strip to the first tab, matching buildingLevelFragment, which
                // renderUi shows first.
                tabLayout.setCurrentTab(0);
                renderUi();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // Shows the exception's message, with the given text as a fallback.
                Toaster.show(HKBuildingDetailActivity.this, e, "加载失败");
            }
        }.executeOnDefaultThreadPool();
    }

    private void initView() {
        fragment = (FrameLayout) findViewById(R.id.fragment);
        tabLayout =  (CommonTabLayout)findViewById(R.id.tab_layout);
        // Sets the four tabs built by createTabData; the loop lets each title wrap onto several
        // lines.
        tabLayout.setTabData(createTabData());
        for (int i = 0; i < result.size(); i++) {
            tabLayout.getTitleView(i).setSingleLine(false);
        }
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setCurrentTab(0);

        llBuildingDetail = findViewById(R.id.ll_building_detail);
        llBuilding = findViewById(R.id.ll_building);

        appBar = findViewById(R.id.app_toolbar);

        appBar.inflateMenu(R.menu.menu_building);
        appBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                NBSActionInstrumentation.onMenuItemClickEnter(item);
                //若获取的标题名称为addfavorites，点击为加入自选，其他则为分享
                if ("addfavorites".equals(item.getTitle())) {
                    // Before the detail has loaded there is no id to pass, so the tap does
                    // nothing.
                    if (HKBuildingDetailActivity.this.item != null) {
                        startActivity(new Intent(HKBuildingDetailActivity.this, MyFavoritesListActivity.class)
                                .putExtra("id", HKBuildingDetailActivity.this.item.budId)
                                .setType("BUILD"));
                    }
                } else {
                    // Every other menu item opens the share dialog.
                    share();
                }
                NBSActionInstrumentation.onMenuItemClickExit();
                return true;
            }
        });

        tvPrice = (TextView) findViewById(R.id.tv_price);

        bannerPager = (BannerViewPager) findViewById(R.id.view_pager);
        bannerAdapter = new ImagePagerAdapter(this, photoLists);
        bannerPager.setAdapter(bannerAdapter);

        bannerIndicator = (CircleIndicator) findViewById(R.id.pager_indicator);
        bannerIndicator.setViewPager(bannerPager);
        // Lets the indicator dots update when renderUi changes the adapter's data.
        bannerAdapter.registerDataSetObserver(bannerIndicator.getDataSetObserver());
        bannerPager.start();


        collectCheck = (CheckBox) findViewById(R.id.checkbox_collection);

        // Only updates the label; the request is sent by the click listener set in renderUi, so
        // programmatic setChecked calls (initial state, rollback after failure) change the text
        // without contacting the server.
        collectCheck.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isCheck) {
                if (isCheck){
                    collectCheck.setText(getString(R.string.hasCollection));
                }else{
                    collectCheck.setText(getString(R.string.collection));
                }
            }
        });
        cnNameText = (TextView) findViewById(R.id.name_cn_text);
        enNameText = (TextView) findViewById(R.id.name_en_text);
        addressText = (TextView) findViewById(R.id.address_text);
        priceText = (TextView) findViewById(R.id.price_text);
        tvPanorama = (LinearLayout) findViewById(R.id.tv_panorama);

        addressText.setOnClickListener(this);
        tvPanorama.setOnClickListener(this);

    }
    /**
     * Per-gesture state for dispatchTouchEvent, reset on each ACTION_DOWN.
     */
    float yDistance =0;
    float yStart=0;
    float yEnd=0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                yDistance=0;
                yStart = event.getY();
                yEnd=0;
                break;
            case MotionEvent.ACTION_MOVE:
                yEnd = event.getY();  //手指当前在y轴上的位置
                // Distance is measured from the gesture's start, not from the previous move, and
                // divided by 5; for example moves 50 px and then 100 px upward give -10 and then
                // -20, so yPosition grows by 30 over the two events.
                yDistance = (yEnd-yStart)/5;
                //向上移动
                if(yDistance < 0 && yPosition >= 0 ){
                    // Subtracting a negative distance increases the offset, scrolling the content
                    // up.
                    yPosition -= yDistance;
                    appBar.setBackgroundResource(R.color.colorPrimary);
                    // Keeps the offset no larger than the height computed in renderUi.
                    if(yPosition > appBarBuildingHeight){
                        yPosition = appBarBuildingHeight;
                    }

                    llBuilding.scrollTo(0,yPosition);
                    //向下移动
                }else if (yDistance > 0){
                    // A downward drag only scrolls back while the offset is within range, and the
                    // offset never goes below 0.
                    if(yPosition <= appBarBuildingHeight) {
                        appBar.setBackgroundResource(android.R.color.transparent);
                        yPosition -= yDistance;
                        if (yPosition < 0){
                            yPosition = 0;
                        }
                        llBuilding.scrollTo(0, yPosition);
                    }
                }
                break;
        }
        // The event is always passed on, so child views still get their touches while the header
        // scrolls.
        return super.dispatchTouchEvent(event);
    }

    /**
     * The title is resolved from the resource on each call; icons of 0 mean tabs show text only.
     */
    private void addResult(final int titleRes) {
        result.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return getString(titleRes);
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
    }

    /**
     * This order fixes the positions 0 to 3 that onTabSelect maps to fragments.
     */
    private ArrayList<CustomTabEntity> createTabData() {
        addResult( R.string.building_level );
        addResult( R.string.stock_level);
        addResult( R.string.company_level );
        addResult( R.string.stacking_plan);
        return result;
    }


    private void renderUi(){
        if(item == null){
            return;
        }
        // Blank fields are skipped; the panorama button only becomes visible when a 360-degree URL
        // exists.
        if(!Texts.isTrimmedEmpty(item.buildingPhoto)) photoLists.add(item.buildingPhoto);
        if (!Texts.isTrimmedEmpty(item.planPhoto)) photoLists.add(item.planPhoto);
        if (!Texts.isTrimmedEmpty(item.url360degrees)) tvPanorama.setVisibility(View.VISIBLE);
        bannerAdapter.resetData(this.item.images);
        bannerAdapter.notifyDataSetChanged();
        bannerPager.invalidate();

        cnNameText.setText(item.buildingName);

        // English uses address1, any other language address4.
        if (LanguageUtil.isEngLish()){
            addressText.setText(item.address1);
        }else{
            addressText.setText(item.address4);
        }

        // For example prices "30" and "30" show "HK$ 30", while "30" and "45" show "HK$ 30-45".
        if (item.rentalPricesTo.equals(item.rentalPrices)) {
            priceText.setText("HK$ " + item.rentalPrices);
        } else {
            priceText.setText("HK$ " + item.rentalPrices + "-" + item.rentalPricesTo);
        }

        // For example an areaType of "G" gives "/sf.(G)/Mth"; share reads this text back for its
        // description.
        tvPrice.setText(String.format("/sf.(%s)/Mth", item.areaType));

        // A non-blank collectionId means the building is already a favorite; this only fires the
        // label listener.
        collectCheck.setChecked(!Texts.isTrimmedEmpty(item.collectionId));

        collectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // By the time onClick runs the box has already toggled, so this is the state the
                // user asked for.
                boolean checked = collectCheck.isChecked();
                collect(checked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.chat_text).setOnClickListener(this);

        findViewById(R.id.show_in_street_view).setOnClickListener(this);

        // All four fragments are created here and each added hidden in its own transaction, then
        // the first is shown.
        buildingLevelFragment = new BuildingLevelFragment(item);
        stockLevelFragment = new StockLevelFragment();
        companyLevelFragment = new CompanyLevelFragment();
        stackingPlanFragment = new StackingPlanFragment();
        // Set before the switch so hide() has a target; on this first call the same fragment is
        // hidden and then shown.
        fromFragment = buildingLevelFragment;
        addFragment(buildingLevelFragment);
        addFragment(stockLevelFragment);
        addFragment(companyLevelFragment);
        addFragment(stackingPlanFragment);
        switchContentFragment(buildingLevelFragment);

        // Uses measured view heights, minus a fixed 63 px; for example 600 - 150 - 63 = 387 px of
        // header travel.
        appBarBuildingHeight = llBuildingDetail.getHeight() - appBar.getHeight()- 63;

        // For example 387 + 1000 + 72 = 1459 px for the fragment container, enlarging it by the
        // header travel and the status bar height.
        fragmentHeight = appBarBuildingHeight + fragment.getHeight() + getStatusBarHeight();

        fragment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fragmentHeight));

    }

    /**
     * Reads the status_bar_height resource id by reflection from the platform's internal dimen
     * class, then converts it to pixels; any failure is printed and 0 is returned.
     */
    public int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
       return statusBarHeight;
    }


    private void collect( final boolean isCollected) {
        if (!DataModule.hasLogin()){
            // Without a login a prompt appears and the box goes back to unchecked, since it was
            // toggled before this call.
            new TipDialog(this).LoginFunction();
            collectCheck.setChecked(false);
        }else {
            new ProgressDialogTask<Void, Void, String>(this) {
                @Override
                protected void onStart() {
                    super.onStart();
                    showIndeterminate(getString(R.string.is_the_operation));
                }

                @Override
                protected String doTask(Void... params) throws Exception {
                    if (isCollected) {
                        CollectionRequest request = new CollectionRequest();
                        request.projectId = budId;
                        // Always the fixed source tag, whatever dbSource came with the intent.
                        request.dbSource = DBSOURCE;
                        request.projectType = ProjectType.BUSINESS_BUILDING;
                        request.collectType="1";
                        return DataModule.instance().collection(request);
                    } else {
                        CancelCollectionRequest request = new CancelCollectionRequest();
                        // Cancelling sends the collectionId from the initial load or the last
                        // successful collect.
                        request.collectionId = item.collectionId;
                        return DataModule.instance().cancelCollection(request);
                    }
                }

                @Override
                protected void onSuccess(String result) {
                    super.onSuccess(result);
                    // The returned string replaces collectionId, so after a collect a later cancel
                    // sends the new id.
                    item.collectionId = result;
                }

                @Override
                protected void onException(Exception e) {
                    super.onException(e);
                    // On failure the box returns to its state before the click; the label listener
                    // updates the text too.
                    collectCheck.setChecked(!isCollected);
                }
            }.executeOnDefaultThreadPool();
        }
    }

    @Override
    public void share(int flag) {
        if (item == null) return;
        String url;
        // The unit follows the price as the screen shows it, such as "/sf.(G)/Mth".
        String areaType = tvPrice.getText().toString();
        // Appended after the unit in the shared description.
        String prices = "\n\r" ;
        String lang;
        // The language picks the share page: English, "TW", or the default page for any other
        // language.
        if (LanguageUtil.isEngLish()) {
            lang = "HKmobileBuild";
        }else if (LanguageUtil.getLanguage().equals("TW")) {
            lang = "HKmobileBuildTw";
        }else {
            lang = "HKmobileBuildCn";
        }
        // The link carries the intent's budId and dbSource, not the fixed DBSOURCE.
        url = DataModule.share_page_prefix + "public/share/" + lang + ".html?budId="+ budId +"&dbSource=" + dbSource;
        // Built from the price as displayed, so it matches the screen; the saleType branches below
        // rebuild the same text.
        String description = item.buildingName + "\n\r价格：" + priceText.getText().toString() + areaType + prices;
        if (!Texts.isTrimmedEmpty(item.saleType) && item.saleType.equals("1")) {
            description = item.buildingName + "\n\r价格：" + priceText.getText().toString() + areaType + prices;
        }
        if (!Texts.isTrimmedEmpty(item.saleType) && item.saleType.equals("2")) {
            description = item.buildingName + "\n\r价格：" + priceText.getText().toString() + areaType + prices;
        }
        String img = item.buildingPhoto;
        String title = item.buildingName;
        // Flags 1, 2 and 4 share to a platform through ShareUtils, 3 downloads the image; any
        // other value does nothing.
        switch (flag){
            case 1:
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN, this, title, description, img, url);
                break;
            case 2:
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN_CIRCLE, this, title, description, img, url);
                break;
            case 3:
                ShareUtils.downImage(this, title, description, img, url);
                break;
            case 4:
                ShareUtils.shareShare(SHARE_MEDIA.WHATSAPP, this, title, description, img, url);
                break;
        }
    }


    private void share() {
        // Registers this activity as the callback, so the dialog's choice comes back through
        // share(int).
        shareDialog.setShare(this);
        shareDialog.show(this);
    }

    @Override
    public void onClick(View v) {
    	NBSActionInstrumentation.onClickEventEnter(v);
    	switch (v.getId()) {
            case R.id.address_text:
                // Before the detail has loaded there are no coordinates, so the tap is ignored.
                if (item == null) break;
                startActivity(MapActivity.actionView(this, item.lat, item.lot, item.buildingName));
                break;

            case R.id.chat_text:
                //热线统计
                hotLineClick(item.buildingName, 2);
                // From Android M on the call permission is checked at runtime; request code 400
                // routes the answer to onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionManager.getInstance().lacksPermissions(this, PHONE_PERMISSION)) {
                        NoticeInfoUtil.noticeInfoSeccess(this, "咨询热线，请允许应用\"拨打电话\"权限");
                        this.requestPermissions(PHONE_PERMISSION, 400);
                    } else {
                        showDialog();
                    }
                } else {
                    showDialog();
                }
                break;
            case R.id.show_in_street_view:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionManager.getInstance().lacksPermissions(this, LOCATION_PERMISSION)) {
                        NoticeInfoUtil.noticeInfoSeccess(this, "查看街景，请允许应用使用\"位置\"权限");
                        // Request code 333 routes the answer back to the street view branch of
                        // onRequestPermissionsResult.
                        this.requestPermissions(LOCATION_PERMISSION, 333);
                    } else {
                        startActivity(StreetViewActivity.actionView(this, item.lat, item.lot, item.buildingName));
                    }
                } else {
                    startActivity(StreetViewActivity.actionView(this, item.lat, item.lot, item.buildingName));
                }
                break;

            case R.id.tv_panorama:
                // This button is only made visible by renderUi when url360degrees is non-blank.
                startActivity(WebActivity.actionView(this, item.url360degrees, getString(R.string.panorama)));
                break;
            }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty arrays, as when the request is interrupted, are ignored.
        if (permissions.length == 0 || grantResults.length == 0) return;
        // Each request here asks for one permission, so only the first result is checked.
        if (requestCode == 333) {
            String locationString = permissions[0];
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(StreetViewActivity.actionView(this, item.lat, item.lot, item.buildingName));
            } else {
                PermissionManager.getInstance().toastTip(this, locationString);
            }
        } else if(requestCode == 400){
            String callString = permissions[0];
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialog();
            } else {
                PermissionManager.getInstance().toastTip(this, callString);
            }
        }
    }


   @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the contact dialog when leaving the screen; the instance is kept and reused by
        // showDialog.
        releaseDialog();
    }

    private void showDialog() {
        // Built once on first use and reused afterwards.
        if (null == dialog){
            dialog = new TipDialog(this);
            dialog.ContactUs();
        }
        dialog.show();
    }

    private void releaseDialog() {
        if (null != dialog && dialog.isShowing()){
            dialog.dismiss();
        }
    }


        /**
         * Positions match the order in createTabData; taps before renderUi are ignored because
         * fromFragment is still null.
         */
        @Override
        public void onTabSelect(int position) {
            if (fromFragment == null) return;
            switch (position){
                case 0:
                    switchContentFragment(buildingLevelFragment);
                    break;
                case 1:
                    switchContentFragment(stockLevelFragment);
                    break;
                case 2:
                    switchContentFragment(companyLevelFragment);
                    break;
                case 3:
                    switchContentFragment(stackingPlanFragment);
                    break;
            }
        }
    @Override
    public void onTabReselect(int position) {
    }

        //切换Fragment
        public void switchContentFragment(Fragment fragment) {
            // Hiding and showing, rather than replacing, keeps each fragment's view and state
            // between tab switches.
            getFragmentManager().beginTransaction().hide(fromFragment).show(fragment).commit();
            fromFragment = fragment;
        }

        //添加Fragment
        private void addFragment(Fragment fragment) {
            // Each fragment is added hidden under an empty tag, so only switchContentFragment
            // makes one visible.
            getFragmentManager().beginTransaction().add(R.id.fragment, fragment, "").hide(fragment).commit();
        }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This and the other lifecycle overrides below only wrap the superclass call in
     * instrumentation hooks.
     */
    @Override
    public void onRestart() {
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

    public void smoothScrollTo() {
    }
}
