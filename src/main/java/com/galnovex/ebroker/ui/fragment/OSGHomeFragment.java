/*
 * Builds the home screen of the OSG section: a looping banner pager, a city label and three tabbed
 * child pages, with a header that scrolls as the user drags. The city is settled in one of three
 * ways. It comes from the device location, from the logged-in user's extension_attribute2, or from
 * OsgSelectCityActivity. Each path ends in initData, which shows the city, loads the banners and
 * passes the city code to the child pages. The city and the login data are the static cityInfo and
 * osgLoginInfo fields of OSGActivity, so they are shared with the hosting activity. onCreateView
 * must set binding before onViewCreated uses it, and header scrolling only has room once the first
 * banner load has set appBarBuildingHeight.
 */
package com.galnovex.ebroker.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.OsgBannerBody;
import com.galnovex.ebroker.data.info.OSGBannersInfo;
import com.galnovex.ebroker.data.info.OsgCityInfo;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.databinding.FragmentOsghomeBinding;
import com.galnovex.ebroker.ui.activity.common.PDFActivity;
import com.galnovex.ebroker.ui.activity.common.WebActivity;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgSelectCityActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgWebActivity;
import com.galnovex.ebroker.util.LocationUtils;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import static com.galnovex.ebroker.ui.activity.mine.OSGActivity.cityInfo;
import static com.galnovex.ebroker.ui.activity.mine.OSGActivity.osgLoginInfo;

/**
 * Implements LocationUtils.LocationCallback1, so the location request made in PermissionSuccess
 * reports back through onLocationCallback or onLocationError.
 */
@NBSInstrumented
public class OSGHomeFragment extends Fragment implements LocationUtils.LocationCallback1 {
    /**
     * Public because the tab and page listeners read its ismIsShow() state to decide whether
     * switching is allowed.
     */
    public OsgReportFragment osgReportFragment;
    OSGActivity osgActivity;
    OsgHomeBuildingFragment osgHomeBuildingFragment1;
    OsgHomeBuildingFragment osgHomeBuildingFragment2;
    FragmentOsghomeBinding binding;
    List<Fragment> fragments;
    /**
     * The tab labels match the pages by index: the two building fragments come first and the
     * report fragment last. Both getPageTitle and the custom tab views read from this array.
     */
    String[] title = {"周边房源", "最近浏览", "研究报告"};

    /**
     * Drag-tracking state written only by myOnTouchListener; yStart holds the Y of the previous
     * event so each move is measured from the last one.
     */
    float yDistance = 0, yStart = 0, yEnd = 0;
    /**
     * The current vertical scroll offset of binding.rl. The touch listener keeps it between 0 and
     * appBarBuildingHeight.
     */
    int yPosition = 0;
    /**
     * Stays 0 until the first non-empty banner load, so before then the header cannot scroll at
     * all.
     */
    int appBarBuildingHeight = 0;

    /**
     * Registered with OSGActivity in onViewCreated, so it sees the activity's touch events. It
     * returns false, so the events still reach the views below.
     */
    public OSGActivity.MyOnTouchListener myOnTouchListener = new OSGActivity.MyOnTouchListener() {
        @Override
        public boolean onTouch(MotionEvent ev) {
            switch (ev.getAction()) {
                // A new gesture resets the tracking so a jump between two separate drags is not
                // counted as movement.
                case MotionEvent.ACTION_DOWN:
                    yDistance = 0;
                    yStart = ev.getY();
                    yEnd = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    yEnd = ev.getY();
                    yDistance = yEnd - yStart;
                    yStart = yEnd;
                    // yDistance is measured from the previous move (or the ACTION_DOWN point),
                    // and it is subtracted on every move.
                    yPosition -= yDistance;
                    // Worked example with appBarBuildingHeight 200 and yPosition 150. A move up of
                    // 80 gives yDistance -80 and yPosition 230, which is clamped to 200. A later
                    // move down of 50 gives 150. Upward drags clamp at the top limit and downward
                    // drags clamp at 0.
                    if (yDistance < 0 && yPosition >= 0) {
                        if (yPosition > appBarBuildingHeight) yPosition = appBarBuildingHeight;
                        binding.rl.scrollTo(0, yPosition);
                    } else if (yDistance > 0 && yPosition <= appBarBuildingHeight) {
                        if (yPosition < 0) yPosition = 0;
                        binding.rl.scrollTo(0, yPosition);
                    }
                    break;
            }
            return false;
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the fragment is hosted by OSGActivity; the touch listener registration
        // and the banner clicks rely on it.
        osgActivity = (OSGActivity) getActivity();
        osgReportFragment = new OsgReportFragment();
        // Types 1 and 2 are stored in the arguments under "type", which the restore loop below
        // reads to tell the two instances apart.
        osgHomeBuildingFragment1 = OsgHomeBuildingFragment.newInstance(1);
        osgHomeBuildingFragment2 = OsgHomeBuildingFragment.newInstance(2);
        // Pages that the child manager restored are the ones the pager shows again, so they take
        // the place of the new ones and receive the city data.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (page instanceof OsgReportFragment) osgReportFragment = (OsgReportFragment) page;
            if (page instanceof OsgHomeBuildingFragment && page.getArguments().getInt("type") == 1) osgHomeBuildingFragment1 = (OsgHomeBuildingFragment) page;
            if (page instanceof OsgHomeBuildingFragment && page.getArguments().getInt("type") == 2) osgHomeBuildingFragment2 = (OsgHomeBuildingFragment) page;
        }
        fragments = new ArrayList<>();
        fragments.add(osgHomeBuildingFragment1);
        fragments.add(osgHomeBuildingFragment2);
        fragments.add(osgReportFragment);
        // The pages are held by this fragment's child manager.
        binding.viewPage.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        });


        // Inflates three custom tab views, one per title. The indicator bar is shown only on the
        // first tab so the initial look matches page 0.
        for (int i = 0; i < 3; i++) {
            View v = LayoutInflater.from(osgActivity).inflate(R.layout.tab_item_layout, null);
            TextView textView = (TextView) v.findViewById(R.id.tab_item_text);
            textView.setText(title[i]);
            View tab_item_indicator = v.findViewById(R.id.tab_item_indicator);
            if (i == 0) {
                tab_item_indicator.setBackgroundColor(getResources().getColor(R.color.osg_tab));
                tab_item_indicator.setVisibility(View.VISIBLE);
            }
            TabLayout.Tab tab = binding.tabLayout.newTab().setCustomView(v);
            binding.tabLayout.addTab(tab);
        }
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // When a tab is chosen, the pager moves to that page and the tab styles are redrawn. The
        // chosen tab gets the osg_tab colour and a visible indicator; every other tab gets black
        // text and a hidden indicator. Nothing happens while osgReportFragment reports ismIsShow()
        // as true.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (osgReportFragment.ismIsShow()) return;
                binding.viewPage.setCurrentItem(tab.getPosition());
                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = binding.tabLayout.getTabAt(i);
                    View customView = tabAt.getCustomView();
                    // Returns out of the whole method, so tabs after one without a custom view
                    // keep their old styling.
                    if (customView == null) return;
                    TextView textView = (TextView) customView.findViewById(R.id.tab_item_text);
                    View tab_item_indicator = customView.findViewById(R.id.tab_item_indicator);
                    if (i == tab.getPosition()) {
                        textView.setTextColor(getResources().getColor(R.color.osg_tab));
                        tab_item_indicator.setBackgroundColor(getResources().getColor(R.color.osg_tab));
                        tab_item_indicator.setVisibility(View.VISIBLE);
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.black));
                        tab_item_indicator.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Mirrors the tab listener: swiping to a page selects the matching tab, which then
        // restyles all tabs. It is blocked by the same ismIsShow() check.
        binding.viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (osgReportFragment.ismIsShow()) return;
                binding.tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping the city name opens the city picker with request code 1. The result arrives in
        // onActivityResult.
        binding.tvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                startActivityForResult(new Intent(getActivity(), OsgSelectCityActivity.class), 1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        osgActivity.registerMyOnTouchListener(myOnTouchListener);
        // When OSGActivity already holds a city with a non-blank name, the data is loaded right
        // away without waiting for location.
        if (cityInfo != null && !Texts.isTrimmedEmpty(cityInfo.codeName)) {
            initData();
        }
        // Request code 101 links this request to the PermissionSuccess and PermissionFail handlers
        // below; PermissionGen dispatches to them from onRequestPermissionsResult.
        PermissionGen.needPermission(OSGHomeFragment.this, 101, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_osghome, container, false);
        View root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    /**
     * Needs cityInfo to be non-null. It pushes the city to osgReportFragment and
     * osgHomeBuildingFragment2 only. osgHomeBuildingFragment1 receives its city, along with
     * coordinates, only from onLocationCallback.
     */
    private void initData() {
        binding.tvCityName.setText(cityInfo.codeName);
        getBanners();
        osgReportFragment.setCity(OSGActivity.cityInfo.codeId);
        osgHomeBuildingFragment2.setCity(cityInfo.codeName, OSGActivity.cityInfo.codeId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 101)
    public void PermissionSuccess() {
        // Passes this fragment as the callback, so the outcome comes back through
        // onLocationCallback or onLocationError.
        LocationUtils.getInstance().getLocation(this, getContext());
    }

    @PermissionFail(requestCode = 101)
    public void PermissionFail() {
        LogUtils.i("PermissionFail");
        //用户拒绝定位权限
        startActivityForResult(new Intent(getActivity(), OsgSelectCityActivity.class), 1);
    }

    /**
     * Pages banner images in a loop. Each page shows one banner image, and a tap opens that
     * banner's target depending on its type.
     */
    class BannerAdapter extends PagerAdapter {
        private final Context context;
        private final List<OSGBannersInfo> data;
        private final LayoutInflater inflater;

        public BannerAdapter(Context context, List<OSGBannersInfo> data) {
            this.context = context;
            // A null list becomes an empty one, so getCount returns 0 and never dereferences null.
            this.data = data == null ? new ArrayList<OSGBannersInfo>() : data;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Repeating the list gives a long run of pages for a looping effect. With 3 banners
            // there are 3000 pages, and page 3001 maps to banner 3001 % 3 = 1. A single banner
            // gives one page, so it cannot be swiped.
            if (data.size() > 1)
                return data.size() * 1000;
            else
                return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Folds the large page index back into the data range. getBanners only builds this
            // adapter with a non-empty list, so the modulo never divides by zero there.
            position = position % data.size();
            if (position < 0)
                position = position + data.size();
            View itemView = inflater.inflate(R.layout.item_banners, container, false);
            ImageView imageView = itemView.findViewById(R.id.banner_image);
            final OSGBannersInfo item = data.get(position);
            Picasso.with(context).load(item.img_url).placeholder(R.drawable.loading_big).error(R.drawable.loading_big).into(imageView);
            container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // Type "0" opens a project page in OsgWebActivity. The URL is built from the
                    // banner's db_source and budId plus the logged-in user's id and name_cn. Types
                    // other than "0", "1" and "3" do nothing on tap.
                    if (item.type.equals("0")) {
                        //楼盘信息
                        String url = OSGDataModule.HOST_NEW2 + "/index.html#!/project/projectDetil/" + item.db_source + "-" + item.budId + "/2/" + osgLoginInfo.id + "/" + osgLoginInfo.name_cn;
                        Intent intent = new Intent(getActivity(), OsgWebActivity.class);
                        intent.putExtra("url", url);
                        osgActivity.startActivity(intent);
                    }
                    if (item.type.equals("1")) {
                        // Chooses by the extension at the end of the url: png, jpg and jpeg open in
                        // WebActivity, anything else opens in PDFActivity. Types "1" and "3" are
                        // handled the same way.
                        String suffix = item.url.substring(item.url.length() - 3);
                        // The three-letter suffix of "a.jpeg" is "peg", so jpeg is matched with
                        // endsWith on the whole url instead of the suffix.
                        if (suffix.equals("png") || item.url.endsWith("jpeg") || suffix.equals("jpg")) {
                            Intent intent = WebActivity.actionView(getActivity(), item.url, item.name).setType("share");
                            osgActivity.startActivity(intent);
                        } else {
                            startActivity(PDFActivity.actionView(getActivity(), item.url, item.name, item.img_url).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        }
                    }

                    if (item.type.equals("3")) {
                        String suffix = item.url.substring(item.url.length() - 3);
                        if (suffix.equals("png") || item.url.endsWith("jpeg") || suffix.equals("jpg")) {
                            Intent intent = WebActivity.actionView(getActivity(), item.url, item.name).setType("share");
                            osgActivity.startActivity(intent);
                        } else {
                            startActivity(PDFActivity.actionView(getActivity(), item.url, item.name, item.img_url).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return itemView;
        }
    }

    /**
     * A single request body reused by every banner load; only cityCode is set before each call.
     */
    OsgBannerBody bannerBody = new OsgBannerBody();

    /**
     * Loads the banners for the current city on the default thread pool and fills the banner pager
     * in onSuccess. An empty or null result leaves the pager unchanged.
     */
    private void getBanners() {
        new SafeAsyncTask<Void, Void, List<OSGBannersInfo>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected List<OSGBannersInfo> doTask(Void... params) throws Exception {
                // Reads the shared cityInfo on the worker thread, so the city in effect when the
                // task runs is the one requested.
                bannerBody.cityCode = cityInfo.codeId;
                return OSGDataModule.getInstance().getBanners(bannerBody);
            }

            @Override
            protected void onSuccess(final List<OSGBannersInfo> infos) {
                super.onSuccess(infos);
                if (infos == null || infos.size() == 0) return;
                BannerAdapter pagerAdapter = new BannerAdapter(getActivity(), infos);
                binding.bannerPager.setAdapter(pagerAdapter);
                // Runs only on the first successful load. The scroll range becomes the banner
                // height minus the x50 dimension, and binding.rl is made taller by that same
                // amount so it has room to scroll. For example, a 400 px banner with x50 at 100 px
                // gives a range of 300 px.
                if (appBarBuildingHeight == 0) {
                    appBarBuildingHeight = (int) (binding.bannerPager.getHeight() - getResources().getDimension(R.dimen.x50));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.rl.getHeight() + appBarBuildingHeight);
                    binding.rl.setLayoutParams(params);
                }
                binding.bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Page positions run into the thousands, so they are reduced by the banner
                        // count to get the indicator dot. Page 1004 with 3 banners lights dot 2.
                        binding.bannerIndicator.setCurrentPosition(position % infos.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                binding.bannerIndicator.setCount(infos.size());
                binding.bannerPager.start();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Matches the located city against the city list saved under KEY_OSG_City_List. A match loads
     * the data and gives osgHomeBuildingFragment1 the city and the converted coordinates; no match
     * falls through to onLocationError.
     */
    @Override
    public void onLocationCallback(BDLocation location) {
        String city = location.getCity();
        // Drops the last character of the reported city name before it is compared with codeName.
        // A name of n characters becomes n-1.
        city = city.substring(0, city.length() - 1);
        double latitude = location.getLatitude(); //获取纬度信息
        double longitude = location.getLongitude(); //获取经度信息
        //百度经纬度 坐标转换
        double x = longitude - 0.0065, y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double lng = z * Math.cos(theta);
        double lat = z * Math.sin(theta);
        Gson gson = new Gson();
        List<OsgCityInfo> cityInfos = gson.fromJson(LoginPrefs.getInstance().getString("KEY_OSG_City_List"), new TypeToken<List<OsgCityInfo>>() {
        }.getType());
        boolean isFind = false;
        for (OsgCityInfo osgCityInfo : cityInfos) {
            if (city.equals(osgCityInfo.codeName)) {
                // A city already chosen is kept, but initData still runs and fragment 1 still
                // receives the located city.
                if (cityInfo == null) cityInfo = osgCityInfo;
                initData();
                osgHomeBuildingFragment1.setlat(lat, lng);
                osgHomeBuildingFragment1.setCity(osgCityInfo.codeName, osgCityInfo.codeId);
                isFind = true;
            }
        }
        if (!isFind) {
            onLocationError("");
        }
    }

    @Override
    public void onLocationError(String s) {
        // Falls back to the city whose codeId equals the user's extension_attribute2. This is
        // tried only while the city label is still blank, so a city already shown is not replaced.
        LogUtils.i(s);
        Gson gson = new Gson();
        List<OsgCityInfo> cityInfos = gson.fromJson(LoginPrefs.getInstance().getString("KEY_OSG_City_List"), new TypeToken<List<OsgCityInfo>>() {
        }.getType());
        if (Texts.isTrimmedEmpty(binding.tvCityName.getText())) {
            for (OsgCityInfo osgCityInfo : cityInfos) {
                if (osgCityInfo.codeId.equals(osgLoginInfo.extension_attribute2)) {
                    cityInfo = osgCityInfo;
                    initData();
                }
            }
        }
        // Checked again after the fallback, so the dialog appears only when neither location nor
        // the login data gave a city.
        if (Texts.isTrimmedEmpty(binding.tvCityName.getText())) {
            showLocationErrorDialog();
        }
    }

    /**
     * The dialog cannot be cancelled. Its button is the only way out, and it always opens the city
     * picker, whose result goes through onActivityResult again.
     */
    private void showLocationErrorDialog() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_locate_failure, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        dialog.setCancelable(false);
        dialog.show();
        Button button = view.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dialog.dismiss();
                startActivityForResult(new Intent(getActivity(), OsgSelectCityActivity.class), 1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with data means the picker returned a city under the "city" extra. Any other
        // result, such as backing out of the picker, shows the failure dialog again if there is
        // still no city code.
        if (requestCode == 1 && data != null) {
            cityInfo = (OsgCityInfo) data.getSerializableExtra("city");
            initData();
        } else {
            LogUtils.i(new Gson().toJson(cityInfo));
            if (cityInfo == null || cityInfo.codeId == null) {
                showLocationErrorDialog();
            }
        }
    }

    /**
     * This and the lifecycle methods below only add the monitoring hooks around the normal
     * Fragment behaviour. onResume and onStart wrap the super call between begin and end markers.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
