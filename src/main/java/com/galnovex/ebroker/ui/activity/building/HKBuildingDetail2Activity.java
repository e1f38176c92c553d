/*
 * Shows a building's detail screen with HK$ prices. onCreate reads the building id, data source
 * and optional referrer id from the Intent, builds the views and tab bar in initView, then
 * queryData loads an HKBuildingInfo in a background task. renderUi fills the header, banner,
 * prices and address from that result and adds two tab fragments to one container.
 * switchContentFragment shows one fragment at a time and remembers it in fromFragment.
 * dispatchTouchEvent scrolls the building header with the finger, while click, menu and permission
 * callbacks lead to favourites, sharing, map, street view, panorama and a hotline dialog.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.galnovex.ebroker.ui.fragment.AvailablePremises2Fragment;
import com.galnovex.ebroker.ui.fragment.BuildingLevelFragment;
import com.galnovex.ebroker.ui.view.BannerViewPager;
import com.galnovex.ebroker.ui.view.SelectTypeItemPopup;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.NoticeInfoUtil;
import com.galnovex.ebroker.util.PermissionManager;
import com.galnovex.ebroker.util.ShareUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Acts as its own click listener, as the ShareDialog.Share callback that receives the chosen share
 * index, and as the tab layout's selection listener.
 */
@NBSInstrumented
public class HKBuildingDetail2Activity extends BaseActivity implements View.OnClickListener, ShareDialog.Share, OnTabSelectListener {

    /**
     * Intent extra keys written by actionView and actionView1 and read back in onCreate.
     */
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_DBSOURCE = "extra_dbsource";
    private static final String EXTRA_BORKERID = "extra_borkerId";

    /**
     * Both come from the Intent; budId is sent in the detail query, the collection request and the
     * share URL, and dbSource in the query and the share URL.
     */
    private String budId, dbSource;
    /**
     * Fixed source that actionView1 puts in the Intent and that collect always sends, whatever
     * dbSource the screen was opened with.
     */
    public static final String DBSOURCE = "HK";

    private TextView priceText;
    private CheckBox collectCheck;
    private TextView cnNameText, enNameText, addressText;

    private Toolbar appBar;
    private BannerViewPager bannerPager;
    /**
     * The same list instance is handed to bannerAdapter in initView; renderUi appends the building
     * and plan photos to it.
     */
    private List<String> photoLists;
    private ImagePagerAdapter bannerAdapter;
    private CircleIndicator bannerIndicator;
    private SelectTypeItemPopup typeSelectPop;
    private List<TypeItem> mItems;
    private LinearLayout tvPanorama;
    /**
     * Permission arrays checked before opening street view (location) and before showing the
     * hotline dialog (phone).
     */
    private final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private final String[] PHONE_PERMISSION = {Manifest.permission.CALL_PHONE};
    /**
     * Created lazily by showDialog, reused on later taps and dismissed in onPause.
     */
    private TipDialog dialog;
    private boolean generalUser;
    private TextView tvPrice, tvSellingPrice;
    private RelativeLayout rootLayout;

    private LinearLayout llSellingPrice;

    /**
     * 回报borkerId跳转过来的人id
     */
    public String borkerId;

    private final String DEFAULT_MSG = "详细信息请垂询";

    BuildingLevelFragment buildingLevelFragment;
    AvailablePremises2Fragment availablePremisesFragment;
    /**
     * Tab entries in tab order; createTabData appends to this list, so index 0 is available
     * premises and index 1 is building information, matching the cases in onTabSelect.
     */
    final ArrayList<CustomTabEntity> result = new ArrayList<>();
    private CommonTabLayout tabLayout;
    /**
     * Current vertical scroll of llBuilding in pixels, kept between 0 and appBarBuildingHeight by
     * dispatchTouchEvent.
     */
    int yPosition=0;
    /**
     * Null until queryData succeeds; the menu and address handlers check it before use.
     */
    public HKBuildingInfo item;
    /**
     * Largest header scroll allowed, computed in renderUi from the measured detail area.
     */
    int appBarBuildingHeight;
    int fragmentHeight;
    ScrollView svBuilding;
    FrameLayout fragment;
    LinearLayout.LayoutParams layoutParams;
    LinearLayout llBuildingDetail;
    LinearLayout llBuilding;
    /**
     * The fragment currently shown; it stays null until renderUi runs, so onTabSelect ignores taps
     * made before data arrives.
     */
    Fragment fromFragment;
    /**
     * Filled with the tab layout's window coordinates each time window focus changes.
     */
    int[] location = new int[2];

    /**
     * Builds an Intent that carries the caller's own data source and no referrer id.
     */
    public static Intent actionView(Context context, String budId, String dbSource) {
        return new Intent(context, HKBuildingDetail2Activity.class)
                .putExtra(EXTRA_ID, budId)
                .putExtra(EXTRA_DBSOURCE, dbSource);
    }

    /**
     * Builds an Intent that always uses DBSOURCE and also carries the referrer id read into
     * borkerId.
     */
    public static Intent actionView1(Context context, String budId, String borkerId) {
        return new Intent(context, HKBuildingDetail2Activity.class)
                .putExtra(EXTRA_ID, budId)
                .putExtra(EXTRA_DBSOURCE, DBSOURCE)
                .putExtra(EXTRA_BORKERID, borkerId);
    }

    /**
     * initView must run before NavHelper, which needs appBar, and before queryData, whose success
     * callback uses tabLayout and the views found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_detail2);
        budId = getIntent().getStringExtra(EXTRA_ID);
        dbSource = getIntent().getStringExtra(EXTRA_DBSOURCE);
        borkerId = getIntent().getStringExtra(EXTRA_BORKERID);
        photoLists = new ArrayList<>();

        initView();
        NavHelper.setupToolbarNav(this, appBar);
        queryData();
        generalUser = LoginPrefs.getInstance().getUserType() == AccountType.GENERAL;

        NBSAppInstrumentation.activityCreateEndIns();
    }
    //判断是否获取焦点

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured here because view positions are only known once the window has been laid out
        // and has focus.
        tabLayout.getLocationInWindow(location);
    }

    /**
     * Loads the building detail through a ProgressDialogTask run with executeOnDefaultThreadPool:
     * onStart shows a loading message, doTask builds the request from budId and dbSource, and
     * onSuccess or onException handles the outcome.
     */
    private void queryData() {
        new ProgressDialogTask<Void, Void, HKBuildingInfo>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.being_loaded2));
            }

            @Override
            protected HKBuildingInfo doTask(Void... params) throws Exception {
                HKBuildingDetailBody body = new HKBuildingDetailBody();
                body.projectId = budId;
                body.dbSource = dbSource;
                return DataModule.instance().getHKProjectDetail(body);
            }

            @Override
            protected void onSuccess(HKBuildingInfo item) {
                super.onSuccess(item);
                // A null result leaves item null, so the menu and address handlers do nothing and
                // the fragments are never created.
                if (item == null) {
                    return;
                }
                HKBuildingDetail2Activity.this.item = item;
                // Resets the tab bar to the first tab so it matches renderUi, which shows the
                // available premises fragment.
                tabLayout.setCurrentTab(0);
                renderUi(item);
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
                // Shows a toast built from the exception, with a fixed text as fallback.
                Toaster.show(HKBuildingDetail2Activity.this, ex, "加载失败");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Finds and wires the views; the views needed by renderUi are looked up here so that queryData
     * can fill them later.
     */
    private void initView() {
        tabLayout = (CommonTabLayout)findViewById(R.id.tab_layout);
        tabLayout.setTabData(createTabData());
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setCurrentTab(0);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

        appBar = (Toolbar) findViewById(R.id.app_toolbar);
        // The menu handler compares the item title with the literal "addfavorites" to open the
        // favourites list; any other item opens the share dialog; before data loads, every tap is
        // consumed without action.
        appBar.inflateMenu(R.menu.menu_building);
        appBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                NBSActionInstrumentation.onMenuItemClickEnter(menuItem);
                if (item == null) {
                    NBSActionInstrumentation.onMenuItemClickExit();
                    return true;
                }
                if ("addfavorites".equals(menuItem.getTitle())) {
                    startActivity(new Intent(HKBuildingDetail2Activity.this, MyFavoritesListActivity.class)
                            .putExtra("id", item.budId)
                            .setType("BUILD"));
                } else {
                    share();
                }

                NBSActionInstrumentation.onMenuItemClickExit();
                return true;
            }
        });
        tvPrice = (TextView) findViewById(R.id.tv_price);
        bannerPager = (BannerViewPager) findViewById(R.id.view_pager);
        // The adapter gets photoLists at construction, so changes made later through the adapter
        // reach the same banner.
        bannerAdapter = new ImagePagerAdapter(this, photoLists);
        bannerPager.setAdapter(bannerAdapter);

        bannerIndicator = (CircleIndicator) findViewById(R.id.pager_indicator);
        bannerIndicator.setViewPager(bannerPager);
        // The indicator observes the adapter so its dots follow data set changes made in renderUi.
        bannerAdapter.registerDataSetObserver(bannerIndicator.getDataSetObserver());
        bannerPager.start();

        collectCheck = (CheckBox) findViewById(R.id.checkbox_collection);
        cnNameText = (TextView) findViewById(R.id.name_cn_text);
        enNameText = (TextView) findViewById(R.id.name_en_text);
        addressText = (TextView) findViewById(R.id.address_text);
        priceText = (TextView) findViewById(R.id.price_text);
        tvSellingPrice = (TextView) findViewById(R.id.tv_selling_price);
        tvPanorama = (LinearLayout) findViewById(R.id.tv_panorama);
        llSellingPrice = (LinearLayout) findViewById(R.id.ll_selling_price);
        addressText.setOnClickListener(this);
        tvPanorama.setOnClickListener(this);
        llBuildingDetail = (LinearLayout)findViewById(R.id.ll_building_detail);
        llBuilding = (LinearLayout)findViewById(R.id.ll_building);
        fragment = (FrameLayout)findViewById(R.id.fragment);
    }

    /**
     * Appends one tab entry whose title is looked up from tabRes each time getTabTitle is called;
     * both icon getters return 0.
     */
    private void addResult(int tabRes) {
        result.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return getString(tabRes);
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

    //根据手指滑动距离联动滚动楼宇信息区域
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event still reaches super at the end; before renderUi creates the premises
        // fragment, events pass straight through with no header scrolling.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        if (availablePremisesFragment == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            // A new gesture starts with no distance and with the current finger position as the
            // reference point.
            case MotionEvent.ACTION_DOWN:
                //记录最初的位置
                yDistance = 0;
                yStart = ev.getY();
                yEnd = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                yEnd = ev.getY();
                // Distance is measured from the previous move (or the ACTION_DOWN point) and
                // divided by 5, so the header follows the finger at a steady fifth of its speed. For
                // example, a drag from y=500 to 400 adds 20; moving on to 390 adds 2 more.
                yDistance = (yEnd - yStart) / 5;
                yStart = yEnd;
                // A finger moving up gives a negative distance, which raises yPosition and scrolls
                // the header up with the toolbar in the primary colour. For example, with
                // appBarBuildingHeight 300 and yPosition 295, a distance of -20 gives 315, which
                // is clamped to 300 and clears the fragment layout's touch flag; inside the range
                // the flag is set.
                if (yDistance < 0 && yPosition >= 0) {
                    yPosition -= yDistance;
                    appBar.setBackgroundResource(R.color.colorPrimary);
                    if (yPosition > appBarBuildingHeight) {
                        yPosition = appBarBuildingHeight;
                        availablePremisesFragment.myLinearLayout.setTouch(false);
                    } else {
                        availablePremisesFragment.myLinearLayout.setTouch(true);
                    }
                    llBuilding.scrollTo(0, yPosition);
                } else if (yDistance > 0 && yPosition<= (appBarBuildingHeight)) {
                    appBar.setBackgroundResource(android.R.color.transparent);
                    yPosition = (int) (yPosition -yDistance);

                    if (yPosition < 0) {
                        yPosition = 0;
                        availablePremisesFragment.myLinearLayout.setTouch(false);
                    } else {
                        availablePremisesFragment.myLinearLayout.setTouch(true);
                    }
                    llBuilding.scrollTo(0, yPosition);

                }else{
                    if (availablePremisesFragment.myLinearLayout.isTouch()) {
                        availablePremisesFragment.myLinearLayout.setTouch(false);
                    }
                }
                break;

            // Lifting the finger always clears the touch flag.
            case MotionEvent.ACTION_UP:
                availablePremisesFragment.myLinearLayout.setTouch(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    float yDistance;
    float yStart;
    float yEnd;
    private ArrayList<CustomTabEntity> createTabData() {
        addResult(R.string.available_premises);
        addResult(R.string.building_information);
        return result;
    }
    /**
     * Static, so the values are shared by every instance of this screen; setSellingPrice may be
     * called before this screen exists, and renderUi passes the latest pair to the premises
     * fragment.
     */
    static String sellingPriceMax;
    static String sellingPriceMin;
    public static void setSellingPrice(String sellingPriceMax1, String sellingPriceMin1) {
        HKBuildingDetail2Activity.sellingPriceMax = sellingPriceMax1;
        HKBuildingDetail2Activity.sellingPriceMin = sellingPriceMin1;
    }
    /**
     * Builds both tab fragments for the loaded item, adds them to the container hidden, then shows
     * the premises fragment, which also sets fromFragment so tab switching starts to work.
     */
    private void renderUi(HKBuildingInfo item) {
        buildingLevelFragment = new BuildingLevelFragment(item);
        fromFragment= availablePremisesFragment = new AvailablePremises2Fragment();
        addFragment(buildingLevelFragment);
        addFragment(availablePremisesFragment);
        switchContentFragment(availablePremisesFragment);
        // The panorama entry is shown only when a non-blank 360-degree URL exists.
        if (!Texts.isTrimmedEmpty(item.url360degrees)) {
            tvPanorama.setVisibility(View.VISIBLE);
        }
        if (item == null) {
            return;
        }
        if (!Texts.isTrimmedEmpty(item.buildingPhoto)) {
            photoLists.add(item.buildingPhoto);
        }
        if (!Texts.isTrimmedEmpty(item.planPhoto)) {
            photoLists.add(item.planPhoto);
        }
        // The banner adapter is reset with the item's image list and the pager redrawn.
        bannerAdapter.resetData(item.images);
        bannerAdapter.notifyDataSetChanged();
        bannerPager.invalidate();

        cnNameText.setText(item.buildingName);
        // English address: every comma becomes a space, so "a,b,c" shows as "a b c".
        if (LanguageUtil.isEngLish()) {
            addressText.setText(item.address1.replace(",", " "));
        } else {
            // Other languages: the first comma is removed and the second replaced with "号,".
            // Tracing "A,B,C": at index 1 the comma is removed, giving "AB,C"; at index 2 the next
            // comma becomes "号,", giving "AB号,C"; the inserted comma is counted as the third and
            // left as it is, like any later comma.
            String string = item.address4;
            int count = 0;//计算字符串中逗号出现的次数
            for (int i = 0; i < string.length(); i++) {
                if (string.charAt(i) == ',') {//判断字符串中的每一个字符是否为逗号
                    count++;//如果为逗号则逗号次数加一
                    if (count == 1) {//当逗号第一次出现的时候
                        //将第一次出现的逗号替换为空串
                        StringBuilder sb = new StringBuilder(string);
                        sb.replace(i, i + 1, "");
                        string = sb.toString();
                    }
                    if (count == 2) {//当逗号第二次出现的时候
                        //将第二次出现的逗号替换为"号,"
                        StringBuilder sb = new StringBuilder(string);
                        sb.replace(i, i + 1, "号,");
                        string = sb.toString();
                    }
                }
            }
            addressText.setText(string);
        }
        // Equal rental bounds show one value such as "HK$ 30"; different bounds show a range such
        // as "HK$ 30-45".
        if (item.rentalPrices.equals(item.rentalPricesTo)) {
            priceText.setText("HK$ " + item.rentalPrices);
        } else {
            priceText.setText("HK$ " + item.rentalPrices + "-" + item.rentalPricesTo);
        }

        // The unit label includes the item's area type, for example "/sf.(G)/Mth" when areaType is
        // "G".
        tvPrice.setText(String.format("/sf.(%s)/Mth", item.areaType));
        String salesFrom = item.salesFrom;
        // The selling price row is hidden when salesFrom is blank; otherwise it shows one value or
        // a "from-to" range when salesTo differs.
        if (Texts.isTrimmedEmpty(salesFrom)) {
            llSellingPrice.setVisibility(View.GONE);
        } else {
            if(!item.salesFrom.equals(item.salesTo)){
                salesFrom = salesFrom+"-"+item.salesTo;
                tvSellingPrice.setText(salesFrom);
            }else{
                tvSellingPrice.setText(salesFrom);
            }
        }
        // The checkbox starts checked when the item already has a non-blank collection id.
        collectCheck.setChecked(!Texts.isTrimmedEmpty(item.collectionId));
        // A CheckBox has already toggled itself when this runs, so the new state decides whether
        // to add or remove the favourite.
        collectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                boolean isChecked = collectCheck.isChecked();
                collect(isChecked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These listeners are set only after data loads, so onClick can use item for them without
        // a null check.
        findViewById(R.id.chat_text).setOnClickListener(this);
        findViewById(R.id.show_in_street_view).setOnClickListener(this);

        // Header scroll limit: detail area height minus status bar and toolbar heights plus 40
        // pixels; for example 800 - 60 - 140 + 40 = 640. If the views have not been laid out yet,
        // getHeight returns 0 and the limit is smaller.
        appBarBuildingHeight = llBuildingDetail.getHeight()-getStatusBarHeight()-appBar.getHeight()+40;
        // The fragment container is sized to the screen height minus the status bar and toolbar,
        // so it fills the space below the toolbar once the header has scrolled away.
        fragmentHeight = getResources().getDisplayMetrics().heightPixels-getStatusBarHeight()-appBar.getHeight();
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fragmentHeight);
        fragment.setLayoutParams(layoutParams);
        availablePremisesFragment.setSellingPrice(sellingPriceMax, sellingPriceMin);

    }

    //获得状态栏高度
    public int getStatusBarHeight(){
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Adds the building to favourites when isCollected is true, otherwise removes it using the
     * stored collection id. A user who is not logged in gets a login prompt and the checkbox is
     * unchecked without a request.
     */
    private void collect(final boolean isCollected) {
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
            protected String doTask(Void... params) throws Exception {
                if (isCollected) {
                    CollectionRequest body = new CollectionRequest();
                    body.projectId = budId;
                    body.dbSource = DBSOURCE;
                    body.projectType = ProjectType.BUSINESS_BUILDING;
                    // Adds use the fixed DBSOURCE and business-building project type with collect
                    // type "1".
                    body.collectType = "1";
                    return DataModule.instance().collection(body);
                } else {
                    CancelCollectionRequest body = new CancelCollectionRequest();
                    body.collectionId = item.collectionId;
                    return DataModule.instance().cancelCollection(body);
                }
            }

            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                // The returned string replaces the stored collection id; after an add it is the id
                // a later cancel sends.
                item.collectionId = response;
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
                // On failure the checkbox goes back to the state it had before the tap.
                collectCheck.setChecked(!isCollected);
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public void share(int index) {
        // The unit follows the price as the screen shows it, such as "/sf.(G)/Mth".
        String buildingPrice = tvPrice.getText().toString();
        // Picks the share page by language: English, "TW", or any other language as the default
        // page.
        String share = LanguageUtil.isEngLish() ? "HKmobileBuild" : LanguageUtil.getLanguage().equals("TW") ? "HKmobileBuildTw" : "HKmobileBuildCn";
        // The shared link adds budId and dbSource as query parameters to the share page address.
        String url = DataModule.share_page_prefix + "public/share/" + share + ".html?budId=" + budId + "&dbSource=" + dbSource;
        // The description is the building name, then a price label with the rental text and unit
        // from the screen, each followed by "\n\r".
        String des = item.buildingName + "\n\r" + "价格：" + priceText.getText().toString()  + buildingPrice + "\n\r";
        if(!Texts.isTrimmedEmpty(item.saleType)&&item.saleType.equals("1")){
            des = item.buildingName + "\n\r" + "价格：" + priceText.getText().toString()  + buildingPrice + "\n\r";
        }
        if(item.saleType!=null&&item.saleType.equals("2")){
            des = item.buildingName + "\n\r" + "价格：" + priceText.getText().toString()  + buildingPrice + "\n\r";
        }
        String image = item.buildingPhoto;
        String title = item.buildingName;
        // Index 1 to 4 selects the share target; any other index shares nothing.
        switch (index) {
            case 1:
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN, this, title, des, image, url);
                break;
            case 2:
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN_CIRCLE, this, title, des, image, url);
                break;
            case 3:
                ShareUtils.shareShare(SHARE_MEDIA.EMAIL, this, title, des, image, url);
                break;
            case 4:
                ShareUtils.shareShare(SHARE_MEDIA.WHATSAPP, this, title, des, image, url);
                break;
            default:
                break;
        }
    }

    /**
     * shareDialog is inherited; registering this activity first makes the dialog call back
     * share(int) with the chosen target.
     */
    private void share() {
        shareDialog.setShare(this);
        shareDialog.show(this);
    }

    /**
     * Handles the address, hotline, street view and panorama views; the address view checks item
     * because its listener is set before data loads.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()) {
            case R.id.address_text:
                if (item != null) {
                    startActivity(MapActivity.actionView(this, item.lat, item.lot, item.buildingName));
                }
                break;

            case R.id.chat_text:
                // The hotline tap is recorded first. On Android 6.0 and later, a missing
                // CALL_PHONE permission triggers a notice and a request with code 400; otherwise
                // the contact dialog opens.
                hotLineClick(item.buildingName, 2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionManager.getInstance().lacksPermissions(this, PHONE_PERMISSION)) {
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
                // Street view needs location permission on Android 6.0 and later; if it is
                // missing, request code 333 is used and onRequestPermissionsResult opens street
                // view once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionManager.getInstance().lacksPermissions(this, LOCATION_PERMISSION)) {
                        NoticeInfoUtil.noticeInfoSeccess(this, "查看街景，请允许应用使用\"位置\"权限");
                        requestPermissions(LOCATION_PERMISSION, 333);
                    } else {
                        startActivity(StreetViewActivity.actionView(this, item.lat, item.lot, item.buildingName));
                    }
                } else {
                    startActivity(StreetViewActivity.actionView(this, item.lat, item.lot, item.buildingName));
                }

                break;
            case R.id.tv_panorama:
                startActivity(WebActivity.actionView(this, item.url360degrees, getString(R.string.panorama)));
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Empty arrays, as when a request is interrupted, are ignored; only the first permission and
     * result are checked, matching the single-permission requests made in onClick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        // Code 333 is the location request and opens street view when granted; code 400 is the
        // phone request and opens the contact dialog; a denial shows the permission tip instead.
        if (requestCode == 333) {
            String permission = permissions[0];
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功
                startActivity(StreetViewActivity.actionView(this, item.lat, item.lot, item.buildingName));
            } else {
                // 授权失败
                PermissionManager.getInstance().toastTip(this, permission);
            }
        } else if (requestCode == 400) {
            String permission = permissions[0];
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功
                showDialog();
            } else {
                // 授权失败
                PermissionManager.getInstance().toastTip(this, permission);
            }
        }
    }

    /**
     * Dismisses a contact dialog still on screen, so it is not left up while the activity is
     * paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        releaseDialog();
    }

    /**
     * Builds the contact dialog once and shows the same instance on later calls.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new TipDialog(this);
            dialog.ContactUs();
        }
        dialog.show();
    }

    private void releaseDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void smoothScrollTo(){

    }

    /**
     * Tab 0 shows available premises and tab 1 shows building information; taps before renderUi
     * are ignored because fromFragment is null.
     */
    @Override
    public void onTabSelect(int position) {
        if (fromFragment == null) {
            return;
        }
        switch (position){
            case 0:
                switchContentFragment(availablePremisesFragment);
                break;
            case 1:
                switchContentFragment(buildingLevelFragment);
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Hides the fragment that is currently shown, shows the target, then records the target as
     * current; passing the current fragment leaves it shown.
     */
    public void switchContentFragment(Fragment to) {
        getFragmentManager().beginTransaction().hide(fromFragment).show(to).commit();
        this.fromFragment = to;
    }

    /**
     * Fragments are added hidden with an empty tag, so only switchContentFragment makes one
     * visible.
     */
    private void addFragment(Fragment to) {
        getFragmentManager().beginTransaction()
                .add(R.id.fragment, to, "")
                .hide(to)
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides bracket the super call with begin and end instrumentation calls
     * and add no other behaviour.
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
}
