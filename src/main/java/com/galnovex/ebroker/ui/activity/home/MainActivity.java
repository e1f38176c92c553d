package com.galnovex.ebroker.ui.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galnovex.common.config.UserConfig;
import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.IAdapterItemClickListener;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.ui.dialog.ActionSheetDialog;
import com.galnovex.common.ui.view.LoopViewPager.BasicViewPager;
import com.galnovex.common.ui.view.LoopViewPager.PreventParentLoopViewPager;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.ad.AdInfo;
import com.galnovex.common_content.response.news.NewsInfo;
import com.galnovex.common_logic.logic.ad.AdLogic;
import com.galnovex.common_logic.logic.news.NewsLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.HomeItemAdapter;
import com.galnovex.ebroker.adapter.HomeNewsAdapter;
import com.galnovex.ebroker.adapter.LoopPagerMainAdapter;
import com.galnovex.ebroker.module.condition.ConditionLogic;
import com.galnovex.ebroker.module.location.LocationLogic;
import com.galnovex.ebroker.module.map.MapLogic;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.ui.activity.agent.AtyAgentPerson;
import com.galnovex.ebroker.ui.activity.building.AtyBuildingMap;
import com.galnovex.ebroker.ui.activity.building.AtyBuildingSearch;
import com.galnovex.ebroker.ui.activity.building.AtyBussHouse;
import com.galnovex.ebroker.ui.activity.message.AtyMessageList;
import com.galnovex.ebroker.ui.activity.report.AtyMajorReport;
import com.galnovex.ebroker.ui.activity.report.AtyNewsDetail;
import com.galnovex.ebroker.ui.activity.service.AtyService;
import com.galnovex.ebroker.ui.activity.setting.AtySetSetting;
import com.galnovex.ebroker.ui.activity.setting.AtyUserLoading;
import com.galnovex.ebroker.ui.activity.setting.AtyUserSetting;
import com.galnovex.ebroker.ui.dialog.SelectCityDialog;
import com.galnovex.ebroker.ui.view.HomeListView;
import com.galnovex.ebroker.ui.view.SearchView;
import com.galnovex.ebroker.util.HomeItems;
import com.galnovex.ebroker.util.HomeUtil;
import com.galnovex.ebroker.util.IntentUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends EBrokerActivity {

    private SearchView sv_search;
    private View rl_message;
    private TextView tv_message_count;
    private ScrollView sv_home;
    private GridView gv_Items;
    private PreventParentLoopViewPager lvPager;

    private HomeListView newsListView;

    private NewsLogic newsLogic = new NewsLogic(REQUEST_TAG);
    private AdLogic adLogic = new AdLogic(REQUEST_TAG);

    private HomeItemAdapter itemAdapter;
    private HomeNewsAdapter newsAdapter;
    private LoopPagerMainAdapter adPagerAdapter;

    private TextView tv_count;
    private List<AdInfo> items;

    private Handler mHandler = new Handler();
    private EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            updateMessageCount();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            updateMessageCount();
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> list) {
            updateMessageCount();
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> list) {
            updateMessageCount();
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {
            updateMessageCount();
        }
    };

    @Override
    protected void init() {
        initView();
        initData();
        initListener();
        requestAdList();
        requestNewsList();
        startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateMessageCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑监听
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }

    private void initListener() {
        itemAdapter.setItemClickListener(new IAdapterItemClickListener() {
            @Override
            public void onItemClicked(Object obj) {
                if (obj != null) {
                    int position = (int) obj;
                    if (position == 0) {
                        Intent it = new Intent(MainActivity.this, AtyBussHouse.class);
                        it.putExtra("projectType", "2");
                        startActivity(it);
                    } else if (position == 1) {
                        Intent it = new Intent(MainActivity.this, AtyBussHouse.class);
                        it.putExtra("projectType", "1");
                        startActivity(it);
                    } else if (position == 2) {
                        startActivity(new Intent(MainActivity.this, AtyBuildingMap.class));
                    } else if (position == 3) {
                        startActivity(new Intent(MainActivity.this, AtyMajorReport.class));
                    } else if (position == 4) {
                        startActivity(new Intent(MainActivity.this, AtyService.class));
                    } else if (position == 5) {
                        startActivity(new Intent(MainActivity.this, AtyAgentPerson.class));
                    } else if (position == 6) {
                        IntentUtil.goToWebViewActivity(MainActivity.this, "关于我们", "http://portal.example/Public/html/setting/about_us.html");
                    } else if (position == 7) {
                        if (UserConfig.getInstance().isLogin()) {
                            if (UserConfig.getInstance().isAgent()){
                                startActivity(new Intent(MainActivity.this, AtyUserSetting.class));
                            }else{
                                startActivity(new Intent(MainActivity.this, AtySetSetting.class));
                            }
                        } else {
                            startActivity(new Intent(MainActivity.this, AtyUserLoading.class));
                        }
                    }
                }
            }
        });
        findViewById(R.id.btn_more_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AtyMajorReport.class);
                intent.putExtra("typeId", "news");
                startActivity(intent);
            }
        });

        lvPager.setOnPageChangeListener(new BasicViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (items != null && items.size() > 0) {
                    tv_count.setText("- " + (position + 1) + " / " + items.size() + " -");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        adPagerAdapter.setItemClickListener(new IAdapterItemClickListener() {
            @Override
            public void onItemClicked(Object obj) {
                if (obj != null && obj instanceof AdInfo) {
                    AdInfo info = (AdInfo) obj;
                    if (!TextUtils.isEmpty(info.getAttachment())) {
                        IntentUtil.goToWebViewActivity(MainActivity.this, info.getTitle(), info.getAttachment());
                    }
                }
            }
        });
        newsAdapter.setItemClickListener(new IAdapterItemClickListener() {
            @Override
            public void onItemClicked(Object obj) {
                if (obj != null && obj instanceof NewsInfo) {
                    NewsInfo newsInfo = (NewsInfo) obj;
                    Intent it = new Intent(MainActivity.this, AtyNewsDetail.class);
                    it.putExtra("newsInfo", newsInfo);
                    startActivity(it);
                }
            }
        });
        sv_search.setOnSearchViewClickListener(new SearchView.OnSearchViewClickListener() {
            @Override
            public void onCityClicked() {
                new ActionSheetDialog(MainActivity.this)
                        .builder()
                        .setTitle("选择城市")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("上海", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        onCityChanged("上海");
                                    }
                                }
                        ).addSheetItem("杭州", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                onCityChanged("杭州");
                            }
                        }
                ).addSheetItem("苏州", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                onCityChanged("苏州");
                            }
                        }
                ).addSheetItem("南京", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                onCityChanged("南京");
                            }
                        }
                ).addSheetItem("伦敦", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                onCityChanged("伦敦");
                            }
                        }
                ).show();            }

            @Override
            public void onSearch(String keyword) {
                if (TextUtils.isEmpty(keyword)) {
                    ToastMng.toastShow(R.string.search_text_empty);
                } else {
                    Intent intent = new Intent(MainActivity.this, AtyBuildingSearch.class);
                    intent.putExtra("keyword", keyword);
                    startActivity(intent);
                }
            }
        });
        rl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserConfig.getInstance().isLogin()) {
                    startActivity(new Intent(MainActivity.this, AtyMessageList.class));
                } else {
                    startActivity(new Intent(MainActivity.this, AtyUserLoading.class));
                }
            }
        });
        //注册监听
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    private void initData() {
        List<HomeItems> itList = HomeUtil.getInstance().getItemsList();
        itemAdapter = new HomeItemAdapter(this, itList);
        gv_Items.setAdapter(itemAdapter);
        if (newsAdapter == null) {
            newsAdapter = new HomeNewsAdapter(this, new ArrayList<NewsInfo>());
        }
        newsListView.setAdapter(newsAdapter);
        sv_home.setScrollY(0);
        adPagerAdapter = new LoopPagerMainAdapter(this, new ArrayList<AdInfo>());
        lvPager.setAdapter(adPagerAdapter);
        sv_search.setCity(ConditionLogic.getInstance().loadCity());
    }

    private void initView() {
        newsListView = (HomeListView) findViewById(R.id.home_news_item);
        lvPager = (PreventParentLoopViewPager) findViewById(R.id.lvp_pager);
        sv_home = (ScrollView) findViewById(R.id.sv_home);
        gv_Items = (GridView) findViewById(R.id.gv_home_item);
        tv_count = (TextView) findViewById(R.id.tv_main_count);
        sv_search = (SearchView) findViewById(R.id.sv_search);
        rl_message = findViewById(R.id.rl_message);
        tv_message_count = (TextView) findViewById(R.id.tv_message_count);
        lvPager.setNeedPreventView(sv_home);
    }

    private void requestNewsList() {
        newsLogic.getNewsList(0, 5, new ILogicListener() {
            @Override
            public void onSuccess(ResponseData data) {
                if (data.isSuccess()) {
                    if (data.getData() != null && data.getData() instanceof List) {
                        List<NewsInfo> items = (List<NewsInfo>) data.getData();
                        newsAdapter.updateData(items);
                        newsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastMng.toastShow(data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastMng.toastShow(R.string.request_error);
            }
        });
    }

    /**
     * 更新广告
     * @param data 网络请求结果
     */
    private void updateAd(ResponseData data) {
        if (data != null && data.isSuccess()) {
            Object obj = data.getData();
            if (obj != null && obj instanceof List) {
                items = (List<AdInfo>) obj;
                adPagerAdapter.updateData(items);
                adPagerAdapter.notifyDataSetChanged();
                lvPager.setCurrentItem(1);
            }
        }
    }

    private void requestAdList() {
        ResponseData data = adLogic.getAd(new ILogicListener() {
            @Override
            public void onSuccess(ResponseData data) {
                if (data.isSuccess()) {
                    updateAd(data);
                } else {
                    ToastMng.toastShow(data.getMsg());
                }

            }

            @Override
            public void onError(String msg) {
                ToastMng.toastShow(R.string.request_error);
            }
        });
        updateAd(data);
    }

    private void onCityChanged(String city) {
        ConditionLogic.getInstance().saveCity(city);
        sv_search.setCity(city);
    }

    private void updateMessageCount() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tv_message_count != null) {
                    int count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                    if (count <= 0) {
                        tv_message_count.setVisibility(View.INVISIBLE);
                    } else {
                        tv_message_count.setVisibility(View.VISIBLE);
                        String text = count + "";
                        if (count > 99) {
                            text = "99+";
                        }
                        tv_message_count.setText(text);
                    }
                }
            }
        });
    }

    @Override
    protected int initResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isShowStatus() {
        return false;
    }

    private long firstClickTime;
    private final long EXIT_TIME = 2000;

    // 捕捉返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - firstClickTime < EXIT_TIME) {
                ToastMng.cancelToast();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.this.finish();
                        System.exit(0);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 100);
            } else {
                firstClickTime = currentTime;
                ToastMng.toastShow(R.string.exit_app_tip);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        LocationLogic.getInstance(getApplicationContext())
                .setLocationListener(new LocationLogic.LocationListener() {
                    @Override
                    public void onSuccess(String city) {
                        // 定位成功，弹窗提示选择城市
                        final String realCity= MapLogic.parseCity(city);
                        if (city!=null && !ConditionLogic.getInstance().loadCity().equals(realCity)){
                            SelectCityDialog dialog=new SelectCityDialog(MainActivity.this,realCity);
                            dialog.setSelectCityListener(new SelectCityDialog.SelectCityListener() {
                                @Override
                                public void onSubmit() {
                                    sv_search.setCity(realCity);
                                    ConditionLogic.getInstance().saveCity(realCity);
                                }
                            });
                            dialog.show();
                        }
                    }
                }).startLocation();
    }
}
