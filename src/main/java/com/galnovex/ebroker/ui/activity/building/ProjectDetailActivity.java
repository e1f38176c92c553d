/*
 * Shows one property project's details, fetched by the id passed in the launch intent, and lets
 * the user favourite, share, map, contact or ask about it. onCreate reads the id and label
 * strings, initView wires the views, and queryData then fetches the project on a background task.
 * Its callbacks call renderUi, which fills the fields and tower rows, and loadQaData, which pages
 * question lists into the recycler as the user scrolls to its end. The loaded project is kept in
 * item and read by the click handlers, share and collect. The location and phone permission
 * prompts resume in onRequestPermissionsResult, which matches request codes 333 and 400.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.AgentPersonItem;
import com.galnovex.ebroker.data.entity.CancelCollectionRequest;
import com.galnovex.ebroker.data.entity.CollectionRequest;
import com.galnovex.ebroker.data.entity.PageQuestionsBody;
import com.galnovex.ebroker.data.entity.ProjectDetailBody;
import com.galnovex.ebroker.data.entity.ProjectItem;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.entity.QuestionItem;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.agent.CallPersonActivity;
import com.galnovex.ebroker.ui.activity.home.SplashActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgShareImageActivity;
import com.galnovex.ebroker.ui.adapter.ImagePagerAdapter;
import com.galnovex.ebroker.ui.adapter.ProQuestionAdapter;
import com.galnovex.ebroker.ui.dialog.ShareDialog;
import com.galnovex.ebroker.ui.view.BannerViewPager;
import com.galnovex.ebroker.ui.view.SelectTypeItemPopup;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.NoticeInfoUtil;
import com.galnovex.ebroker.util.PermissionManager;
import com.galnovex.ebroker.util.ShareUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.UserUtil;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Serves as click listener for the cloud-viewing, chat, street-view and address views, and as the
 * ShareDialog.Share receiver whose share(int) gets the chosen target number. The NBS* calls in the
 * lifecycle and input methods are instrumentation hooks placed around the normal super calls.
 */
@NBSInstrumented
public class ProjectDetailActivity extends BaseActivity implements View.OnClickListener , ShareDialog.Share {

    private RelativeLayout rootLayout;
    /**
     * Created on the first showTypesWindow call and reused afterwards.
     */
    private SelectTypeItemPopup typeSelectPop;
    /**
     * Passed to requestPermissions with code 333 before street view opens.
     */
    private final String[] LOCATION_PERMISSION = { Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * Requested with code 400 before the hotline dialog is shown.
     */
    private final String[] PHONE_PERMISSION = { Manifest.permission.CALL_PHONE};

    private static final String EXTRA_ID = "extra_id";

    /**
     * The id given here becomes budId. It is sent as the project id, the question list's budId,
     * the collection target and the share link parameter.
     */
    public static Intent actionView(Context context, String id) {
        return new Intent(context, ProjectDetailActivity.class).putExtra(EXTRA_ID, id);
    }

    private Toolbar appBar;

    private NestedScrollView scrollView;

    /** 顶部Banner图 */
    private BannerViewPager bannerPager;
    private ImagePagerAdapter bannerAdapter;
    private CircleIndicator bannerIndicator;

    private CheckBox collectCheck;
    /** 项目中文名称 */
    private TextView cnNameText;
    /** 项目英文名称 */
    private TextView enNameText;
    /** 项目地址 */
    private TextView addressText;
    /** 价格区间 */
    private TextView priceText;
    /** 项目亮点 */
    private TextView lightText;
    /** 区位信息 */
    private TextView areaText;
    /**
     * Receives one inflated row per tower from renderTower.
     */
    private LinearLayout towerLayout;
    private RecyclerView qaRecycler;
    /**
     * Accumulates every loaded page through addData.
     */
    private ProQuestionAdapter qaAdapter;
    private TextView tvPrice;
    private String budId;
    /**
     * Hotline dialog, built lazily by showDialog and dismissed in onPause.
     */
    private TipDialog dialog;
    /**
     * Null until queryProjectDetail succeeds; renderUi and share return early while it is null.
     */
    private ProjectItem item;
    /**
     * text1 to text4 are the four contact choices. showTypesWindow shows them, and its callback
     * tells them apart by comparing the tapped item's codeValue with these same strings.
     */
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    /**
     * Next question page to request; it starts at 1 and advances only on a successful load.
     */
    private int pageNum = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Set once a page comes back empty or short; after that the scroll listener stops requesting
     * pages.
     */
    private boolean noMore;
    /**
     * Both the fetch callbacks and the scroll listener call loadQaData, so this flag keeps their
     * requests from overlapping.
     */
    private boolean qaLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating this screen. SplashActivity is then
        // launched with NEW_TASK and CLEAR_TASK, which finishes the activities already in the
        // task, this one included.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        setContentView(R.layout.activity_project_detail);
        // Read before queryData, whose request carries it.
        budId = getIntent().getStringExtra(EXTRA_ID);
        // Loaded once so the popup labels and the comparisons in its click callback use identical
        // strings.
        text1 = getResources().getString(R.string.hotline);
        text2 = getResources().getString(R.string.Contact_with_agent);
        text3 = getResources().getString(R.string.Consulting_projects);
        text4 = getResources().getString(R.string.make_appointment);
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        queryData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void queryData() {
        new ProgressDialogTask<Void, Void, ProjectItem>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                // Shows an indeterminate progress message while the project is fetched.
                showIndeterminate(getString(R.string.being_loaded2));
            }

            @Override
            protected ProjectItem doTask(Void... params) throws Exception {
                ProjectDetailBody body = new ProjectDetailBody();
                body.id = budId;
                return DataModule.instance().queryProjectDetail(body);
            }

            @Override
            protected void onSuccess(ProjectItem result) {
                super.onSuccess(result);
                // Stored before renderUi, which reads every field from item.
                item = result;
                renderUi();
                loadQaData();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // On failure item keeps its previous value, so on a first load renderUi returns at
                // once. Questions are still requested because they depend only on budId.
                renderUi();
                loadQaData();
                Toaster.show(ProjectDetailActivity.this, e, "加载失败");
            }
        }.executeOnDefaultThreadPool();
    }

    private void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        appBar = (Toolbar) findViewById(R.id.app_toolbar);
        // The listener ignores which menu item was tapped and always opens the share dialog.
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
        initScrollView();
        findViewById(R.id.tv_cloud_checking).setOnClickListener(this);
        bannerPager = findViewById(R.id.view_pager);

        // Starts with no images; renderUi fills it once the project arrives.
        bannerAdapter = new ImagePagerAdapter(this, null);
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator = findViewById(R.id.pager_indicator);
        bannerIndicator.setViewPager(bannerPager);
        // Registering the indicator's observer lets its dots follow the resetData and
        // notifyDataSetChanged calls in renderUi.
        bannerAdapter.registerDataSetObserver(bannerIndicator.getDataSetObserver());
        tvPrice = findViewById(R.id.tv_price);
        collectCheck = findViewById(R.id.checkbox_collection);
        // This listener only updates the label. It therefore also runs for the setChecked calls in
        // renderUi and collect, without sending any request.
        collectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    collectCheck.setText(getString(R.string.hasCollection));
                } else {
                    collectCheck.setText(getString(R.string.collection));
                }
            }
        });
        bannerPager.start();
        cnNameText = findViewById(R.id.name_cn_text);
        enNameText = findViewById(R.id.name_en_text);
        addressText = findViewById(R.id.address_text);
        priceText = findViewById(R.id.price_text);
        lightText = ViewFinder.findView(this, R.id.project_light_text);
        areaText = ViewFinder.findView(this, R.id.area_location_text);
        towerLayout = ViewFinder.findView(this, R.id.layout_tower);
        qaRecycler = ViewFinder.findView(this, R.id.recycler);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        qaAdapter = new ProQuestionAdapter(this);
        qaRecycler.setLayoutManager(layoutManager);
        // Requests the next page when scrolling stops with the last item visible. With 10 items
        // loaded, a visible index of 9 satisfies 9 >= 10 - 1.
        qaRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition >= layoutManager.getItemCount() - 1
                        && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!noMore) {
                        loadQaData();
                    }
                }
            }
        });
        qaRecycler.setAdapter(qaAdapter);
    }

    /**
     * Loads the next page of questions for this project. The failure handler only clears the
     * loading flag, so a failed request leaves pageNum and noMore as they were, and the next scroll
     * to the end asks for the same page again.
     */
    private void loadQaData() {
        // Returns while a request is outstanding; both callbacks below clear the flag.
        if (qaLoading) {
            return;
        }
        qaLoading = true;
        new ProgressDialogTask<Void, Void, List<QuestionItem>>(this) {
            @Override
            protected List<QuestionItem> doTask(Void... params) throws Exception {
                PageQuestionsBody body = new PageQuestionsBody();
                body.budId = budId;
                body.pageNum = pageNum;
                body.pageSize = PAGE_SIZE;
                return DataModule.instance().pageQuesionList(body);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                qaLoading = false;
            }

            @Override
            protected void onSuccess(List<QuestionItem> result) {
                super.onSuccess(result);
                qaLoading = false;
                // The counter advances even on an empty result, but noMore then blocks further
                // requests.
                pageNum++;
                if (result == null || result.isEmpty()) {
                    noMore = true;
                } else {
                    // The recycler is made visible only once at least one question has arrived.
                    qaRecycler.setVisibility(View.VISIBLE);
                    qaAdapter.addData(result);
                    // A short page ends the list. For example, a first page of 7 items with
                    // PAGE_SIZE 10 sets noMore and leaves pageNum at 2.
                    if (result.size() < PAGE_SIZE) {
                        noMore = true;
                    }
                }
            }
        }.executeOnDefaultThreadPool();
    }

    private void renderUi() {
        if (item == null) {
            return;
        }
        // Replaces the banner images and notifies the adapter, so the indicator's observer redraws
        // its dots.
        bannerAdapter.resetData(item.images);
        bannerAdapter.notifyDataSetChanged();
        bannerPager.invalidate();

        cnNameText.setText(item.nameCn);
        // The English name view is hidden when the name is blank or only whitespace.
        if (Texts.isTrimmedEmpty(item.nameEn)) {
            enNameText.setVisibility(View.GONE);
        }
        enNameText.setText(item.nameEn);
        // address3Cn and address4Cn are joined with no separator.
        addressText.setText(item.address3Cn + item.address4Cn);
        // For example, priceMin 100 and priceMax 200 give "100-200". share later reads this text
        // back.
        priceText.setText(item.priceMin + "-" + item.priceMax);
        // tvPrice shows the sale-type wording that ConstantConfig derives from saleType and
        // cityPriceUnit.
        tvPrice.setText(ConstantConfig.excuteSaleTypeCn(item.saleType, item.cityPriceUnit));

        // These views read item in onClick, and they get listeners only here, after item is known
        // to be non-null.
        findViewById(R.id.chat_text).setOnClickListener(this);
        findViewById(R.id.show_in_street_view).setOnClickListener(this);
        addressText.setOnClickListener(this);

        // A non-blank collectionId marks the project as already favourited.
        boolean isCollected = !Texts.isTrimmedEmpty(item.collectionId);
        collectCheck.setChecked(isCollected);
        // The request is sent from a click listener because setChecked does not fire clicks, so
        // the call above and the reverts in collect send nothing. A CheckBox toggles before its
        // click listener runs, so isChecked() is the newly wanted state.
        collectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                boolean isCollected = collectCheck.isChecked();
                collect(isCollected);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        String lightSrc = item.projectLight;
        // A line break follows each semicolon: "Metro;Mall" becomes "Metro;" and "Mall" on two
        // lines.
        String lightText = lightSrc.replaceAll(";", ";\n");
        this.lightText.setText(lightText);

        String areaSrc = item.areaLocation;
        String areaText = areaSrc.replaceAll(";", ";\n");
        this.areaText.setText(areaText);

        // Adds one inflated row per tower to towerLayout.
        if (item.towerInfos != null) {
            for (final ProjectItem tower : item.towerInfos) {
                renderTower(tower);
            }
        }
    }

    /**
     * 项目楼栋信息展示
     */
    private void renderTower(ProjectItem item) {
        if (item == null) {
            return;
        }

        // Inflated against towerLayout to get its layout params, but attached only at the end of
        // the method.
        View towerView = LayoutInflater.from(this).inflate(R.layout.item_tower_info, towerLayout, false);
        TextView nameText = ViewFinder.findView(towerView, R.id.name_text);
        TextView countText = ViewFinder.findView(towerView, R.id.count_text);
        TextView typicalFloorAreaText = ViewFinder.findView(towerView, R.id.typical_floor_area_text);
        TextView ceilingHeightText = ViewFinder.findView(towerView, R.id.ceiling_height_text);
        TextView ketiText = ViewFinder.findView(towerView, R.id.keti_text);
        TextView huotiText = ViewFinder.findView(towerView, R.id.huoti_text);
        TextView jiaofuText = ViewFinder.findView(towerView, R.id.jiaofu_text);
        TextView kongtiaoText = ViewFinder.findView(towerView, R.id.kongtiao_text);
        TextView chengzhongText = ViewFinder.findView(towerView, R.id.chengzhong_text);

        // append keeps any text the layout already puts in each view and adds the value after it.
        // Numeric fields go through String.valueOf.
        nameText.append(item.name);

        // Each detail row is made visible unconditionally. For non-employees, the block below then
        // hides the individual value views whose data is blank.
        towerView.findViewById(R.id.layout_count_text).setVisibility(View.VISIBLE);
        countText.append(item.storey);

        towerView.findViewById(R.id.layout_typical_floor_area_text).setVisibility(View.VISIBLE);
        typicalFloorAreaText.append(String.valueOf(item.typicalFloorArea));
        towerView.findViewById(R.id.layout_ceiling_height_text).setVisibility(View.VISIBLE);
        ceilingHeightText.append(item.netCeilingHeight);

        towerView.findViewById(R.id.layout_keti_text).setVisibility(View.VISIBLE);
        ketiText.append(String.valueOf(item.liftPasQua));

        towerView.findViewById(R.id.layout_huoti_text).setVisibility(View.VISIBLE);
        huotiText.append(String.valueOf(item.liftCargoQua));

        towerView.findViewById(R.id.layout_jiaofu_text).setVisibility(View.VISIBLE);
        jiaofuText.append(item.deliveryStandard);

        towerView.findViewById(R.id.layout_kongtiao_text).setVisibility(View.VISIBLE);
        kongtiaoText.append(item.hvacSystemNameCn);

        towerView.findViewById(R.id.layout_chengzhong_text).setVisibility(View.VISIBLE);
        chengzhongText.append(item.floorLoading);
        // Employees see every value, blank or not. Other users lose each value view whose source
        // is blank or only whitespace.
        if(!UserUtil.isEMPLOYEE()){
            if(Texts.isTrimmedEmpty(item.floorLoading)) chengzhongText.setVisibility(View.GONE);
            if(Texts.isTrimmedEmpty(item.hvacSystemNameCn)) kongtiaoText.setVisibility(View.GONE);
            if(Texts.isTrimmedEmpty(item.deliveryStandard)) jiaofuText.setVisibility(View.GONE);
            if(Texts.isTrimmedEmpty(item.liftCargoQua)) huotiText.setVisibility(View.GONE);
            if(Texts.isTrimmedEmpty(item.liftPasQua)) ketiText.setVisibility(View.GONE);
            if(Texts.isTrimmedEmpty(item.netCeilingHeight)) ceilingHeightText.setVisibility(View.GONE);
            if(Texts.isTrimmedEmpty(item.typicalFloorArea)) typicalFloorAreaText.setVisibility(View.GONE);
            if(Texts.isTrimmedEmpty(item.storey)) countText.setVisibility(View.GONE);
        }

        towerLayout.addView(towerView);
    }

    /**
     * 收藏项目
     */
    private void collect(final boolean isCollected) {
        // Without a login, the login prompt opens and the box is forced back to unticked.
        // setChecked does not re-enter this method because it fires no click.
        if (!DataModule.hasLogin()) {
            TipDialog dialog=new TipDialog(this);
            dialog.LoginFunction();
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
                // isCollected is the box state after the click. true adds a collection for budId;
                // false cancels the one recorded in item.collectionId.
                if (isCollected) {
                    CollectionRequest request = new CollectionRequest();
                    request.projectId = budId;
                    request.projectType = ProjectType.AGENT_PROJECT;
                    request.collectType = "1";
                    return DataModule.instance().collection(request);
                } else {
                    CancelCollectionRequest request = new CancelCollectionRequest();
                    request.collectionId = item.collectionId;
                    return DataModule.instance().cancelCollection(request);
                }
            }

            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                // The server's reply is stored as the collection id, so a later cancel sends it.
                // After a cancel, the returned value replaces the old id.
                item.collectionId = result;
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // Restores the box to its state before the click; the checked-change listener then
                // updates the label.
                collectCheck.setChecked(!isCollected);
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public void share(int number) {
        // Does nothing until item is loaded. The price comes from priceText as shown on screen,
        // followed by the sale-type text.
        if (item == null) {
            return;
        }
        String saleTypeCn = ConstantConfig.excuteSaleTypeCn(item.saleType, item.cityPriceUnit);
        // The link points at the shared page for this budId under DataModule.share_page_prefix.
        String shareUrl = DataModule.share_page_prefix + "public/share/agentBuild.html?budId=" + budId;
        // The text is the Chinese name, then the price read from priceText, then the sale-type
        // wording.
        String text = item.nameCn + "\n\r价格："+priceText.getText().toString() + saleTypeCn +"\n\r";
        if (item.saleType!=null&&item.saleType.equals("1")){
            text = item.nameCn + "\n\r价格："+priceText.getText().toString() + saleTypeCn +"\n\r";
        }
        if (item.saleType!=null&&item.saleType.equals("2")){
            text = item.nameCn + "\n\r价格："+priceText.getText().toString() + saleTypeCn +"\n\r";
        }
        // Uses the first banner image, or null when there are none.
        String imgUrl = null ;
        if(item.images!=null&&!item.images.isEmpty()){
           imgUrl = item.images.get(0);
        }
        String title = item.nameCn ;
        LogUtils.i(imgUrl);
        // Targets 1, 2 and 4 share to SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE and WHATSAPP, 3 goes to
        // ShareUtils.downImage, and any other number does nothing.
        switch (number){
            case 1:
                //微信好友分享
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN,this,title,text,imgUrl,shareUrl);
                break;
            case 2:
                //朋友圈分享
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN_CIRCLE,this,title,text,imgUrl,shareUrl);
                break;
            case 3:
                ShareUtils.downImage(this,title,text,imgUrl,shareUrl);
                break;
            case 4:
                //WhatsApp分享
                ShareUtils.shareShare(SHARE_MEDIA.WHATSAPP,this,title,text,imgUrl,shareUrl);
                break;
        }
    }
    /**
     * Registers this activity as the dialog's Share callback, so the number chosen there comes
     * back through share(int).
     */
    private void share() {

        shareDialog.setShare(this);
        shareDialog.show(this);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()) {
            case R.id.address_text:
                // Opens the map at the project's lat and lot coordinates, with its name as the
                // label.
                startActivity(MapActivity.actionView(ProjectDetailActivity.this, item.lat,
                        item.lot, item.nameCn));
                break;
            case R.id.chat_text:
                //弹出选择方式
                showTypesWindow();
                break;

            case R.id.show_in_street_view:
                // Runtime permission checks exist from API 23; older versions open street view
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionManager permissionManager = PermissionManager.getInstance();
                    if (permissionManager.lacksPermissions(this, LOCATION_PERMISSION)) {
                        NoticeInfoUtil.noticeInfoSeccess(this, "查看街景，请允许应用使用\"位置\"权限");
                        // onRequestPermissionsResult matches code 333 and opens street view once
                        // the permission is granted.
                        requestPermissions(LOCATION_PERMISSION, 333);
                    } else {
                        startActivity(StreetViewActivity.actionView(ProjectDetailActivity.this,
                                item.lat, item.lot, item.nameCn));
                    }
                } else {
                    startActivity(StreetViewActivity.actionView(ProjectDetailActivity.this,
                            item.lat, item.lot, item.nameCn));
                }

                break;
            case R.id.tv_cloud_checking:
                // This listener is attached in initView, possibly before item exists, so it checks
                // for null itself.
                if (item == null) {
                    break;
                }
                LogUtils.i(new Gson().toJson(item));
                // The cloud-viewing URL is built from OSGDataModule.HOST_NEW2 and the project's
                // own budId field, then opened by OsgShareImageActivity.
                String url = OSGDataModule.HOST_NEW2+"/#!/project/cloudViewing/"+item.budId+"/agent/0/"+"ebroker";
                OsgShareImageActivity.intent(this,url);

                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    private void initScrollView() {
        scrollView = (NestedScrollView) findViewById(R.id.layout_scroll);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The toolbar turns opaque once the page scrolls past the banner. With a 600-pixel
                // banner, a scrollY of 601 colours it and 600 keeps it transparent.
                if (scrollView.getScrollY()>bannerPager.getHeight()){
                    appBar.setBackgroundResource(R.color.colorPrimary);
                }else {
                    appBar.setBackgroundResource(android.R.color.transparent);
                }
            }
        });
    }
    private void showTypesWindow() {
        // The list is rebuilt on every call, but only the first call's list reaches the popup
        // because the popup is created once.
        List<TypeItem> list = new ArrayList<>();

        TypeItem item1 = new TypeItem();
        item1.codeValue = text1;
        list.add(item1);
        TypeItem item2 = new TypeItem();
        item2.codeValue = text2;
        list.add(item2);
        TypeItem item3 = new TypeItem();
        item3.codeValue = text3;
        list.add(item3);
        TypeItem item4 = new TypeItem();
        item4.codeValue = text4;
        list.add(item4);

        if (typeSelectPop == null) {
            typeSelectPop = new SelectTypeItemPopup(this, "", list);
            typeSelectPop.setOnItemClickCallback(new SelectTypeItemPopup.OnItemClickCallback() {
                @Override
                public void onItemClick(TypeItem typeItem) {
                    // Choices are identified by their label text, so text1 to text4 must stay
                    // distinct.
                    if (typeItem.codeValue.equals(text1)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            PermissionManager permissionManager = PermissionManager.getInstance();
                            //检查是否有电话权限
                            if (permissionManager.lacksPermissions(ProjectDetailActivity.this, PHONE_PERMISSION)) {
                                NoticeInfoUtil.noticeInfoSeccess(ProjectDetailActivity.this, "咨询热线，请允许应用\"拨打电话\"权限");
                                // onRequestPermissionsResult matches code 400 and shows the
                                // hotline dialog once the permission is granted.
                                requestPermissions(PHONE_PERMISSION, 400);
                            } else {
                                showDialog();
                            }
                        }else {
                            showDialog();
                        }
                    } else if (typeItem.codeValue.equals(text2)) {
                        showAgent();
                    } else if (typeItem.codeValue.equals(text3)) {
                        startActivity(ZixunProjectActivity.actionView(ProjectDetailActivity.this,
                                item.budId, item.nameCn));
                    } else if (typeItem.codeValue.equals(text4)) {
                        startActivity(YuYueActivity.actionView(ProjectDetailActivity.this,
                                item.budId, item.agentId));
                    }
                    // The popup is dismissed after any choice, including when a permission prompt
                    // has just been requested.
                    typeSelectPop.dismiss();
                }
            });
        }
        typeSelectPop.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fetches the agent named by item.agentId and opens CallPersonActivity with the result; a
     * failure only shows a toast.
     */
    public void showAgent() {
        new ProgressDialogTask<Void, Void, AgentPersonItem>(ProjectDetailActivity.this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.loaded_contact_details));
            }

            @Override
            protected AgentPersonItem doTask(Void... params) throws Exception {
                return DataModule.instance().queryPersonDetail(item.agentId);
            }

            @Override
            protected void onSuccess(AgentPersonItem result) {
                super.onSuccess(result);
                startActivity(CallPersonActivity.actionView(ProjectDetailActivity.this, result));

            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(ProjectDetailActivity.this, e, "加载失败");
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the hotline dialog when the screen is left; the instance is kept so showDialog
        // can reuse it.
        if (dialog != null) {
            releaseDialog();
        }
    }
    private void showDialog(){
        // hotLineClick runs each time the hotline is chosen, before the dialog shows.
        hotLineClick(item.nameCn, 1);
        // The dialog is built and configured with ContactUs only once, then reused.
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
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // Only the first entry is read because each request here asks for one permission. A denial
        // shows PermissionManager's tip for that permission.
        if (requestCode == 333) {//街景
            String permission = permissions[0];
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(StreetViewActivity.actionView(ProjectDetailActivity.this,
                        item.lat, item.lot, item.nameCn));
            } else {
                PermissionManager.getInstance().toastTip(this, permission);
            }
        } else if (requestCode == 400) {
            String permission = permissions[0];
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialog();
            } else {
                PermissionManager.getInstance().toastTip(this, permission);
            }
        }
    }

    /**
     * Each of these input and lifecycle overrides calls its instrumentation hook and keeps the
     * superclass behaviour and return value.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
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
