/*
 * Shows the detail screen for one building project. It reads the project type, id and data source
 * from the launching Intent and requests the building record through BuildingLogic. From the reply
 * it fills an image pager, the name, address, price and four title/content sections. init finds
 * the views, creates the logic object and attaches listeners, all before the request goes out. The
 * request callback stores the record in mBuildingInfo, which the contact click, the map launch and
 * the share action read later. One of three section fillers is chosen from the project type and
 * show type, and the share text reuses the price and unit exactly as they were last displayed.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.ui.view.LoopViewPager.BasicViewPager;
import com.galnovex.common.ui.view.LoopViewPager.PreventParentLoopViewPager;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.building.BuildingInfo;
import com.galnovex.common_logic.logic.building.BuildingLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.ProjTopPagerAdapter;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.ui.dialog.ShareDialog;
import com.galnovex.ebroker.util.IntentUtil;
import com.galnovex.ebroker.util.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class AtyProjectDetail extends EBrokerActivity {

    /**
     * Scroll container handed to the image pager in initData through setNeedPreventView.
     */
    private ScrollView sv_building;

	private PreventParentLoopViewPager projectTopPager;

	/**
	 * Shows the pager position as "- current/total -". It is set once after loading and again on
	 * each page change.
	 */
	private TextView tvCount;

    private TextView tv_title1;

    private TextView tv_content1;

    private TextView tv_title2;

    private TextView tv_content2;

    private TextView tv_title3;

    private TextView tv_content3;

    private TextView tv_title4;

    private TextView tv_content4;

    private TextView tv_building_name;

    private TextView tv_address;

    private TextView tv_price;

    private TextView tv_unit;

    /**
     * Contact row. showBuildingInfo makes it visible only for project type "1", while the phone
     * row below is made visible for every project type.
     */
    private View ll_contact;

    private View ll_phone;


    /** 项目类型 */
    private String mProjectType;

    /** 项目ID */
    private String mBudId;

    /** 楼宇数据来源 */
    private String mDbSource;

    /** 楼宇详细信息 */
    private BuildingInfo mBuildingInfo;

    /** 大图数据 */
    private List<String> mImageItems;

    /**
     * Created in initData with REQUEST_TAG. requestBuildingInfo needs it to exist, and onDestroy
     * cancels through it.
     */
    private BuildingLogic mBuildingLogic;

	@Override
	protected int initResId() {
		return R.layout.activity_house_detail;
	}

	/**
	 * The extras must be read before requestBuildingInfo passes them on. initView must run before
	 * initData and initListener, because both call methods on the views it finds.
	 */
	@Override
	protected void init() {

        Intent intent = getIntent();
        mProjectType = intent.getStringExtra("projectType");
        mBudId = intent.getStringExtra("budId");
        mDbSource = intent.getStringExtra("dbSource");

		initNavigation();
		initView();
		initData();
		initListener();

        // Sent last, once the views, the logic object and the listeners are all in place to
        // receive the result.
        requestBuildingInfo();
	}

    @Override
    protected void onDestroy() {
        // Clearing the record makes later contact taps and share requests do nothing. The pending
        // request is then cancelled through the same logic object that started it.
        super.onDestroy();
        mBuildingInfo = null;
        if(mBuildingLogic != null) {
            mBuildingLogic.cancelRequest();
        }
    }

	@Override
	protected boolean isShowStatus() {
		return true;
	}

	private void initNavigation() {
		showLeftBackButton();
		showRightShareButton();
		// Fully transparent ARGB colour, so the status area shows whatever content lies behind it.
		setTopStatusBackground(Color.parseColor("#00000000"));
	}

	private void initListener() {

		projectTopPager.setOnPageChangeListener(new BasicViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// position is zero-based, so the text shows position + 1. For example, page 2 of 5
				// images displays "- 3/5 -". mImageItems is assigned in showBuildingInfo before
				// the pager gets its adapter.
				tvCount.setText("- " + (position + 1) + "/" + mImageItems.size() + " -");
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

        ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the reply arrives, or after destroy, fall through silently. Once
                // loaded, an empty agent shows a toast instead of opening the chat.
                if(mBuildingInfo != null) {
                    if(TextUtils.isEmpty(mBuildingInfo.getAgent())) {
                        ToastMng.toastShow(R.string.building_no_agent);
                    }else {
                        IntentUtil.goToChatActivity(AtyProjectDetail.this, mBuildingInfo.getAgent());
                    }
                }
            }
        });

        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials a fixed number whatever building is loaded.
                IntentUtil.goToPhoneActivity(AtyProjectDetail.this, "02155501234");
            }
        });
	}

	private void initData() {

        mBuildingLogic = new BuildingLogic(REQUEST_TAG);

        // Gives the pager the scroll view it works against.
        projectTopPager.setNeedPreventView(sv_building);

	}

    private void initView() {
        sv_building = (ScrollView) findViewById(R.id.sv_building);
        tvCount = (TextView) findViewById(R.id.tv_count);
        projectTopPager = (PreventParentLoopViewPager) findViewById(R.id.vp_project_top);
        tv_title1 = (TextView) findViewById(R.id.tv_title1);
        tv_content1 = (TextView) findViewById(R.id.tv_content1);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        tv_content2 = (TextView) findViewById(R.id.tv_content2);
        tv_title3 = (TextView) findViewById(R.id.tv_title3);
        tv_content3 = (TextView) findViewById(R.id.tv_content3);
        tv_title4 = (TextView) findViewById(R.id.tv_title4);
        tv_content4 = (TextView) findViewById(R.id.tv_content4);
        tv_building_name = (TextView) findViewById(R.id.tv_building_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        ll_contact = findViewById(R.id.ll_contact);
        ll_phone = findViewById(R.id.ll_phone);
    }

    public void itemClick(View view) {

    }

    public void goToMap(View view) {
        Intent intent = new Intent(this, AtyBuildingInfoMap.class);
        // Sends the current record under the "info" key. This is null if the request has not
        // succeeded yet.
        intent.putExtra("info", mBuildingInfo);
        startActivity(intent);
    }

	private void requestBuildingInfo(){

        // The loading indicator is hidden in both the success and error callbacks, so every reply
        // path removes it.
        showLoading();
        mBuildingLogic.getBuildingInfo(mBudId, mDbSource, mProjectType, new ILogicListener() {
            @Override
            public void onSuccess(ResponseData data) {
                hideLoading();
                // A delivered reply can still carry a failure flag. In that case its message is
                // toasted and nothing on screen changes.
                if(data.isSuccess()) {
                    mBuildingInfo = (BuildingInfo) data.getData();
                    showBuildingInfo();
                }else {
                    ToastMng.toastShow(data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                // Falls back to the generic request_error string when the error text is null or
                // empty.
                if(TextUtils.isEmpty(msg)) {
                    ToastMng.toastShow(R.string.request_error);
                }else {
                    ToastMng.toastShow(msg);
                }
            }
        });
	}

    /**
     * Fills the screen from mBuildingInfo and does nothing if the record is null. An image list
     * that is null leaves the pager and counter untouched; an empty list gives the pager an empty
     * adapter and blanks the counter.
     */
    private void showBuildingInfo(){
		
		if (mBuildingInfo != null) {

            if(mBuildingInfo.getImage() != null) {
                mImageItems = mBuildingInfo.getImage();
                ProjTopPagerAdapter topPagerAdapter = new ProjTopPagerAdapter(this, mImageItems);
                projectTopPager.setAdapter(topPagerAdapter);
                projectTopPager.setCurrentItem(1);
                if (mImageItems.size() > 0) {
                    // The counter starts at 1 to match the first image shown.
                    tvCount.setText("- " + 1 + "/" + mImageItems.size() + " -");
                } else {
                    tvCount.setText("");
                }
            }

            tv_building_name.setText(mBuildingInfo.getBuilding_name_cn());

            // The two address parts are joined with no separator between them.
            tv_address.setText(mBuildingInfo.getAddress3_cn() + mBuildingInfo.getAddress4_cn());

            // A null minimum becomes "". The maximum is appended only when it is non-empty and
            // differs from the minimum. For example, min "5" with max "8" gives "5 - 8", while min
            // "5" with max "5" stays "5".
            String price = mBuildingInfo.getPrice_min() == null ? "" : mBuildingInfo.getPrice_min();

            if(!TextUtils.isEmpty(mBuildingInfo.getPrice_max()) && !price.equals(mBuildingInfo.getPrice_max())) {
                price += " - " + mBuildingInfo.getPrice_max();
            }
			tv_price.setText(price);

            // Sale type "1" and "2" each set their own unit text. Any other value leaves tv_unit
            // as the layout defines it.
            if("1".equals(mBuildingInfo.getSale_type())) {
                tv_unit.setText("元/m²·天");
            }else if("2".equals(mBuildingInfo.getSale_type())) {
                tv_unit.setText("万元/m²");
            }

			// Project type "1" shows both rows and then picks showLondonInfo or showAgentInfo by
			// show type. Every other project type shows only the phone row and uses
			// showNormalInfo.
			if("1".equals(mBuildingInfo.getProject_type())) {
                ll_contact.setVisibility(View.VISIBLE);
                ll_phone.setVisibility(View.VISIBLE);
                if("1".equals(mBuildingInfo.getShow_type())) {
                    showLondonInfo();
                }else {
                    showAgentInfo();
                }
			}else {
                ll_phone.setVisibility(View.VISIBLE);
                showNormalInfo();
			}
		}
	}

    /**
     * Builds four sections with fixed titles. Each line is a bullet, a label, the value and a
     * newline, and is added only when its field is non-empty. A section with no non-empty fields
     * is set to an empty string.
     */
    private void showNormalInfo() {
        tv_title1.setText("项目概况");
        tv_title2.setText("租赁条款");
        tv_title3.setText("周边配套");
        tv_title4.setText("周边交通");
        StringBuilder content1 = new StringBuilder();
        StringBuilder content2 = new StringBuilder();
        StringBuilder content3 = new StringBuilder();
        StringBuilder content4 = new StringBuilder();
        if(!TextUtils.isEmpty(mBuildingInfo.getDeveloper_cn())) {
            content1.append(DIAN).append(" 开发商：").append(mBuildingInfo.getDeveloper_cn()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getProperty_management_cn())) {
            content1.append(DIAN).append(" 物业管理公司：").append(mBuildingInfo.getProperty_management_cn()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getCompletion_date())) {
            content1.append(DIAN).append(" 竣工日期：").append(mBuildingInfo.getCompletion_date()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getStorey())) {
            content1.append(DIAN).append(" 楼层数：").append(mBuildingInfo.getStorey()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getTotal_gfa())) {
            content1.append(DIAN).append(" 楼层总面积：").append(mBuildingInfo.getTotal_gfa()).append("平方米").append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getTypical_floor_area())) {
            content1.append(DIAN).append(" 标准楼层面积：").append(mBuildingInfo.getTypical_floor_area()).append("平方米").append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getEfficiency_ratio())) {
            content1.append(DIAN).append(" 得房率：").append(mBuildingInfo.getEfficiency_ratio()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getNet_ceiling_height_cn())) {
            content1.append(DIAN).append(" 净层高：").append(mBuildingInfo.getNet_ceiling_height_cn()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getFlooring_cn())) {
            content1.append(DIAN).append(" 地面状况：").append(mBuildingInfo.getFlooring_cn()).append(BR);
        }
        // The cargo count is appended only inside the passenger check, on the same line. For
        // example, passenger "4" and cargo "2" give "• 电梯：客梯 4   货梯 2". A cargo count with no
        // passenger count is not shown.
        if(!TextUtils.isEmpty(mBuildingInfo.getLift_pas_qua())) {
            content1.append(DIAN).append(" 电梯：客梯 ").append(mBuildingInfo.getLift_pas_qua());
            if(!TextUtils.isEmpty(mBuildingInfo.getLift_cargo_qua())) {
                content1.append("   货梯 ").append(mBuildingInfo.getLift_cargo_qua());
            }
            content1.append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getHvac_system_name_cn())) {
            content1.append(DIAN).append(" 空调系统：").append(mBuildingInfo.getHvac_system_name_cn()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getMajor_tenants())) {
            content1.append(DIAN).append(" 主要租户：").append(mBuildingInfo.getMajor_tenants()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getPrivate_quantity())) {
            content1.append(DIAN).append(" 停车位(个)：").append(mBuildingInfo.getPrivate_quantity()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getTel_prov_cn())) {
            content1.append(DIAN).append(" 通讯供应商：").append(mBuildingInfo.getTel_prov_cn()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getChilled_water_charges_cn())) {
            content1.append(DIAN).append(" 24小时冷却水：").append(mBuildingInfo.getChilled_water_charges_cn()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getFloor_loading())) {
            content1.append(DIAN).append(" 楼板承重(千克/平方米)：").append(mBuildingInfo.getFloor_loading()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getCentral_ac_supply())) {
            content1.append(DIAN).append(" 空调供应时间：").append(mBuildingInfo.getCentral_ac_supply()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getFalse_ceiling_cn())) {
            content1.append(DIAN).append(" 吊顶：").append(mBuildingInfo.getFalse_ceiling_cn()).append(BR);
        }

        // The second section holds only the two fee lines.
        if(!TextUtils.isEmpty(mBuildingInfo.getManagement_fee())) {
            content2.append(DIAN).append(" 物业费(人民币/平方米/月)：").append(mBuildingInfo.getManagement_fee()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getP_fix_m_rent())) {
            content2.append(DIAN).append(" 停车费(人民币/车位/月)：").append(mBuildingInfo.getP_fix_m_rent()).append(BR);
        }

        if(!TextUtils.isEmpty(mBuildingInfo.getAmenities_cn())) {
            content3.append(DIAN).append(" 周边配套设施：").append(mBuildingInfo.getAmenities_cn()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getNearby_hotels_cn())) {
            content3.append(DIAN).append(" 周边酒店：").append(mBuildingInfo.getNearby_hotels_cn()).append(BR);
        }

        if(!TextUtils.isEmpty(mBuildingInfo.getAccess_cn())) {
            content4.append(DIAN).append(" 地铁：").append(mBuildingInfo.getAccess_cn()).append(BR);
        }

        // All four content views are overwritten, which replaces any text left there by an earlier
        // fill.
        tv_content1.setText(content1.toString());
        tv_content2.setText(content2.toString());
        tv_content3.setText(content3.toString());
        tv_content4.setText(content4.toString());

    }

	/**
	 * Sets only three sections. The first two take their strings as-is, and the third is built
	 * line by line like showNormalInfo. The fourth title and content are not touched here.
	 */
	private void showAgentInfo(){
        tv_title1.setText("项目亮点");
        tv_title2.setText("区域位置");
        tv_title3.setText("项目概况");

        tv_content1.setText(mBuildingInfo.getProject_light());
        tv_content2.setText(mBuildingInfo.getArea_location());
        StringBuilder content3 = new StringBuilder();
        if(!TextUtils.isEmpty(mBuildingInfo.getStorey())) {
            content3.append(DIAN).append(" 楼层数：").append(mBuildingInfo.getStorey()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getLease_area())) {
            content3.append(DIAN).append(" 可租赁面积：").append(mBuildingInfo.getLease_area()).append("平方米").append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getTypical_floor_area())) {
            content3.append(DIAN).append(" 标准层面积：").append(mBuildingInfo.getTypical_floor_area()).append("平方米").append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getNet_ceiling_height_cn())) {
            content3.append(DIAN).append(" 净层高：").append(mBuildingInfo.getNet_ceiling_height_cn()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getLift_pas_qua())) {
            content3.append(DIAN).append(" 客梯：").append(mBuildingInfo.getLift_pas_qua()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getLift_cargo_qua())) {
            content3.append(DIAN).append(" 货梯：").append(mBuildingInfo.getLift_cargo_qua()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getWork_space())) {
            content3.append(DIAN).append(" 办公空间：").append(mBuildingInfo.getWork_space()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getHvac_system_name_cn())) {
            content3.append(DIAN).append(" 空调系统：").append(mBuildingInfo.getHvac_system_name_cn()).append(BR);
        }
        if(!TextUtils.isEmpty(mBuildingInfo.getFloor_loading())) {
            content3.append(DIAN).append(" 楼板承重：").append(mBuildingInfo.getFloor_loading()).append(BR);
        }

        tv_content3.setText(content3.toString());
	}

	private void showLondonInfo(){

        // Runs after showBuildingInfo has already set the price and unit, and rewrites both. For
        // example, a price of "300 - 500" becomes "￡300 - 500" with unit "万起".
        tv_unit.setText("万起");
        tv_price.setText("￡" + tv_price.getText().toString());

        tv_title1.setText("区域位置");
        tv_title2.setText("教育");
        tv_title3.setText("交通");
        tv_title4.setText("项目概况");

        tv_content1.setText(mBuildingInfo.getArea_location());
        tv_content2.setText(mBuildingInfo.getEdu());
        tv_content3.setText(mBuildingInfo.getTraffic());
        tv_content4.setText(mBuildingInfo.getProfile());

	}

    /**
     * Does nothing until a record has loaded. The share link depends on the project type: type "1"
     * uses only the building id, and other types also add the data source. The title is the
     * building name, and the image is the first image or null.
     */
    @Override
    protected void OnShareClicked() {

        if(mBuildingInfo == null) {
            return;
        }

        String imgUrl;
        String url;
        if("1".equals(mBuildingInfo.getProject_type())) {
            url = "http://broker.example/api.php/Share/agentBuild/id/" + mBuildingInfo.getBud_id();
        }else {
            url = "http://broker.example/api.php/Share/normalBuild/id/" + mBuildingInfo.getBud_id() + "/soruce/" + mBuildingInfo.getDb_source();
        }
        // Content is the building name, then a price line built from the on-screen price and unit
        // texts, each followed by "\n\r". For example, "5 - 8" with "万元/m²" produces "价格：5 -
        // 8万元/m²".
        StringBuilder sbContent = new StringBuilder(mBuildingInfo.getBuilding_name_cn());
        sbContent.append("\n\r");
        sbContent.append("价格：").append(tv_price.getText().toString()).append(tv_unit.getText().toString());
        sbContent.append("\n\r");
        if(mBuildingInfo.getImage() != null && mBuildingInfo.getImage().size() > 0) {
            imgUrl = mBuildingInfo.getImage().get(0);
        } else {
            imgUrl = null;
        }
        // The share sheet's choices 1-4 are WeChat, Moments, e-mail and WhatsApp, as on the v2 detail screens.
        ShareDialog dialog = new ShareDialog(this);
        // The dialog passes choice i, and i - 1 indexes the platform array, so choice 1 picks
        // index 0. The arguments are captured when the dialog is built.
        dialog.setShare(i -> ShareUtils.shareShare(new SHARE_MEDIA[] {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.EMAIL, SHARE_MEDIA.WHATSAPP}[i - 1], this, mBuildingInfo.getBuilding_name_cn(), sbContent.toString(), imgUrl, url));
        dialog.show(this);
    }

    /**
     * Bullet and line-break strings used by the section builders. Each section line ends with BR,
     * so lines stack vertically.
     */
    private final String DIAN = "•";
    private final String BR = "\n";


}
