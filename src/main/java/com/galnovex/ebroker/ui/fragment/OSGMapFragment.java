/*
 * Shows a map of rental buildings as markers at four drill-down levels and lets the user narrow
 * them with keyword search and several filter panels. Every filter, the search box and marker
 * clicks write into the single shared request `body`, change `mapLevel`, and then call
 * `requestData`, which sends `body` and hands the reply to `renderAreaMap` to redraw the markers.
 * The filter panels are separate bound layouts inflated once in `onCreateView`. `addView` swaps
 * their roots into `flMap` when a tab checkbox is checked. At startup, `onViewCreated` wires every
 * listener and asks `MapsApiUtils` for the city's coordinates. Its `callBackCityLng` answer
 * centers the camera and makes the first data request. Camera changes, marker clicks and the
 * `isOnclick`/`isSliding` flags together decide when the level changes and when the camera
 * recenters.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.body.BuildingIndustryBody;
import com.galnovex.ebroker.data.entity.OSGDistrict;
import com.galnovex.ebroker.data.entity.OSGLatLng;
import com.galnovex.ebroker.data.entity.OSGMapBody;
import com.galnovex.ebroker.data.info.BuildingIndustryInfo;
import com.galnovex.ebroker.data.info.OSGMapInfo;
import com.galnovex.ebroker.data.info.OsgCityInfo;
import com.galnovex.ebroker.databinding.FragmentOsgmapBinding;
import com.galnovex.ebroker.databinding.OsgFilterAreaBinding;
import com.galnovex.ebroker.databinding.OsgFilterDistrictBinding;
import com.galnovex.ebroker.databinding.OsgFilterIndustrysBinding;
import com.galnovex.ebroker.databinding.OsgFilterMoreBinding;
import com.galnovex.ebroker.databinding.OsgFilterPriceBinding;
import com.galnovex.ebroker.databinding.OsgFilterTypeBinding;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgSelectCityActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgWebActivity;
import com.galnovex.ebroker.ui.adapter.OSGDistrictAdapter;
import com.galnovex.ebroker.ui.view.RangeSelectionView;
import com.galnovex.ebroker.util.MapsApiUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@NBSInstrumented
public class OSGMapFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, MapsApiUtils.GoogleApiCallBack, AMap.OnMarkerClickListener, View.OnClickListener {
    /**
     * Main layout binding, set in onCreateView and used by every method that touches the map,
     * tabs, counters or building card.
     */
    FragmentOsgmapBinding binding;
    /**
     * Taken from binding.amap in onViewCreated, so it is null until then; every marker, camera and
     * listener call goes through it.
     */
    AMap aMap;//地图视图对象
    /**
     * Zoom threshold for each level, indexed by mapLevel - 1. getMaplevels reads it to turn a zoom
     * into a level, and requestCenter reads it to pick the zoom for a level; for example level 3
     * uses zoom 13.
     */
    float[] mapStep = new float[]{10, 12, 13, 15};
    /**
     * requestCenter indexes mapStep[mapLevel - 1], so this must stay between 1 and 4. requestData
     * copies it into body.mapLevel as a string just before each request.
     */
    int mapLevel = 2;//地图显示等级  1一级为城市   2二级为行政区   3三级为商圈   4四级为明细
    /**
     * Host activity cast in onViewCreated; used as the context for the loading dialog, the
     * industry grid and the detail-page launch.
     */
    OSGActivity osgActivity;

    /**
     * Panel bindings inflated detached from the container; their roots are only inserted into
     * flMap by addView when the matching tab is checked, and they keep their state between
     * openings because they are inflated once.
     */
    OsgFilterPriceBinding osgFilterPriceBinding;
    OsgFilterMoreBinding osgFilterMoreBinding;
    OsgFilterAreaBinding osgFilterAreaBinding;
    OsgFilterDistrictBinding osgFilterDistrictBinding;
    OsgFilterIndustrysBinding osgFilterIndustrysBinding;
    OsgFilterTypeBinding osgFilterTypeBinding;
    /**
     * Built and set non-cancelable in onViewCreated with the loading tip text.
     */
    LoadingDialog progress;

    /**
     * Single request payload shared by every filter, the search box and marker clicks; each
     * requestData call sends whatever state has accumulated here, so a filter stays applied until
     * its clear button resets its fields.
     */
    OSGMapBody body = new OSGMapBody();
    boolean search = false;//地图搜索

    Integer district = 0;//区域

    /**
     * Starts true so the camera move made by the initial centering is not taken as a user zoom;
     * onMarkerClick sets it again so the camera move after a drill-down is skipped the same way,
     * and renderAreaMap recenters on the first aggregate marker only while it is true.
     */
    boolean isOnclick = true;
    /**
     * Becomes true once the camera settles at level 4 without a level change; while true,
     * renderAreaMap does not jump the camera to the first detail marker, so the user's pan
     * position is kept.
     */
    boolean isSliding = false;
    /**
     * City coordinates delivered to callBackCityLng; clearButton recenters on them, and they stay
     * null until that callback has run.
     */
    Double lng;
    Double lat;
    /**
     * Detail marker currently drawn highlighted; onMarkerClick redraws it with the normal
     * background before highlighting the next one.
     */
    Marker curMarker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Instrumentation session hooks bracket the view creation, so the End call must run before
        // the root is returned.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Each layout is inflated with the container for layout params but not attached; only the
        // main layout is returned as the fragment's view.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_osgmap, container, false));
        osgFilterPriceBinding = DataBindingUtil.bind(inflater.inflate(R.layout.osg_filter_price, container, false));
        osgFilterMoreBinding = DataBindingUtil.bind(inflater.inflate(R.layout.osg_filter_more, container, false));
        osgFilterAreaBinding = DataBindingUtil.bind(inflater.inflate(R.layout.osg_filter_area, container, false));
        osgFilterDistrictBinding = DataBindingUtil.bind(inflater.inflate(R.layout.osg_filter_district, container, false));
        osgFilterIndustrysBinding = DataBindingUtil.bind(inflater.inflate(R.layout.osg_filter_industrys, container, false));
        osgFilterTypeBinding = DataBindingUtil.bind(inflater.inflate(R.layout.osg_filter_type, container, false));
        View root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view must receive onCreate before getMap is called; onPause, onResume and
        // onDestroyView below forward the rest of its lifecycle.
        binding.amap.onCreate(savedInstanceState);
        aMap = binding.amap.getMap();
        // Assumes the fragment is hosted by OSGActivity, whose static cityInfo must already hold
        // the current city before this runs.
        osgActivity = (OSGActivity) getActivity();
        binding.tvCityName.setText(OSGActivity.cityInfo.codeName);
        binding.tvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至城市选择界面
                startActivityForResult(new Intent(getActivity(), OsgSelectCityActivity.class), 1);
            }
        });
        progress = new LoadingDialog(osgActivity);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setLoadingTip(getString(R.string.Being_loaded_in));
        // Seeds the request with the starting city so the first requestData call is scoped to it.
        body.cityCode = OSGActivity.cityInfo.codeId;
        aMap.getUiSettings().setZoomControlsEnabled(false);//关闭缩放按钮
        // The fragment itself handles the four tab checkboxes: checking one shows its panel and
        // unchecking removes it, in onCheckedChanged.
        binding.cbArea.setOnCheckedChangeListener(this);
        binding.cbDistrict.setOnCheckedChangeListener(this);
        binding.cbMore.setOnCheckedChangeListener(this);
        binding.cbPrice.setOnCheckedChangeListener(this);

        // Tapping the row around each tab flips its checkbox; the flip reaches onCheckedChanged,
        // which shows or removes the panel.
        binding.llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.cbArea.isChecked()) {
                    binding.cbArea.setChecked(false);
                } else {
                    binding.cbArea.setChecked(true);
                }
            }
        });
        binding.llDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.cbDistrict.isChecked()) {
                    binding.cbDistrict.setChecked(false);
                } else {
                    binding.cbDistrict.setChecked(true);
                }
            }
        });
        binding.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.cbMore.isChecked()) {
                    binding.cbMore.setChecked(false);
                } else {
                    binding.cbMore.setChecked(true);
                }
            }
        });
        binding.llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.cbPrice.isChecked()) {
                    binding.cbPrice.setChecked(false);
                } else {
                    binding.cbPrice.setChecked(true);
                }
            }
        });
        // Looks up the city's coordinates asynchronously; the answer arrives in callBackCityLng,
        // which centers the camera and makes the first requestData call.
        MapsApiUtils.getInstance().getMapLoaction(getActivity(), OSGActivity.cityInfo.codeName, this);
        // Starts loading the industry names that the industry grid adapter reads from the
        // industrys field.
        getIndustry2s();//初始化行业分类
        // Marker clicks drill down one level or, at level 4, open the building card; see
        // onMarkerClick.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Maps the settled zoom to a level; for example zoom 12.5 passes threshold 12 but
                // not 13, so it gives level 2.
                int currLevel = getMaplevels(cameraPosition.zoom);
                // Only a zoom that crosses a level boundary by the user's own gesture reloads
                // data; a move that follows a marker click or the first centering is skipped
                // because isOnclick is still true at that point.
                if (mapLevel != currLevel && !isOnclick) {//缩放等级跟上次不一样且没有手动点击地图
                    // A new zoom level drops the drill-down selection that onMarkerClick stored in
                    // body.district, so the next request is not limited to it.
                    body.district = 0;//清除   行政区或  商圈的选中状态
                    mapLevel = currLevel;
                    isSliding = false;
                    requestData();
                } else if (mapLevel == 4 && isSliding) {

                }
                // Settling again at level 4 means the user is panning among detail markers, so
                // later renders stop recentering on the first result.
                if (mapLevel == currLevel && mapLevel == 4) {
                    isSliding = true;
                }
                // Cleared after every settled move, so only the single camera move right after a
                // marker click or the initial centering is ignored.
                isOnclick = false;
                // Any settled camera move hides the building card opened by a detail marker click.
                binding.llBuildingInfo.setVisibility(View.GONE);
            }
        });
        //搜索输入框的监听
        binding.etSerach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //做输入框内容删除图标现隐实
                if (Texts.isTrimmedEmpty(s)) {
                    binding.ivCancel.setVisibility(View.GONE);
                } else {
                    binding.ivCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空输入框内容
                binding.etSerach.setText("");
                // Clearing the search returns to the district level with no keyword and reloads,
                // undoing the jump to level 4 made by a search.
                mapLevel = 2;
                body.keyword = "";
                //取消搜索
                requestData();
            }
        });
        binding.etSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    if (TextUtils.isEmpty(v.getText())) {
                        mapLevel = 2;
                        body.keyword = "";
                        requestData();
                        return true;
                    }
                    // A keyword search goes straight to level 4, so the reply is drawn as
                    // individual building markers instead of aggregates.
                    search = true;
                    mapLevel = 4;
                    //条件查询
                    body.keyword = v.getText().toString();
                    requestData();
                    return true;
                }
                return false;
            }
        });

        // Wires every panel's listeners once; showDistrictPopwindow also starts the three
        // area-list requests for the current city.
        showAreaPopwindow();
        showMorePopwindow();
        showPricePopwindow();
        showDistrictPopwindow();
        showIndustry();

        // Tapping the dim overlay closes whichever panel is shown without applying its selections.
        binding.cancelPopwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPopwindow();
            }
        });

        binding.flMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止下层页面点击
            }
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选中城市信息
        if (requestCode == 1 && data != null) {
            // Replaces the static city shared with OSGActivity, so later area requests and the
            // detail URL use the new city.
            OSGActivity.cityInfo = (OsgCityInfo) data.getSerializableExtra("city");
            binding.tvCityName.setText(OSGActivity.cityInfo.codeName);
            body.cityCode = OSGActivity.cityInfo.codeId;
            // Geocodes the new city; its callback recenters and reloads the map with the updated
            // cityCode.
            MapsApiUtils.getInstance().getMapLoaction(getActivity(), OSGActivity.cityInfo.codeName, this);
            // Reloads the three area lists for the new city; each success builds a fresh adapter,
            // which drops selections made for the previous city.
            getAreas("1");
            getAreas("2");
            getAreas("3");
        }
    }

    /**
     * Scans the thresholds from highest to lowest and takes the first one the zoom reaches, then
     * adds one to turn the index into a level. Zoom 14 stops at 13 (index 2) and gives level 3;
     * zoom 16 gives level 4; a zoom below 10 matches nothing, leaves level at 0 and gives level 1,
     * so the result is 1 to 4.
     */
    public int getMaplevels(float zoom) {
        int level = 0;
        for (int m = mapStep.length; m > 0; m--) {
            if (zoom >= mapStep[m - 1]) {
                level = m - 1;
                Log.i("mapZoomlevel", zoom + "  : " + (m - 1));
                break;
            }
        }
        level = level + 1;
        return level;
    }

    //隐藏布局
    private void cancelPopwindow() {
        // Removes the panel and hides the overlay; the tab checkbox state is left as it is.
        binding.flMap.removeAllViews();
        binding.cancelPopwindow.setVisibility(View.GONE);
    }

    //----------------面积筛选-------------------
    private void showAreaPopwindow() {
        // The preset radio buttons are split across two groups, so checking a button in one group
        // clears the other group by hand to keep a single preset selected. Each preset writes min
        // and max text, and an empty field means no bound on that side; rb_area1 gives no minimum
        // and a maximum of 100, rb_area6 gives a minimum of 1000 and no maximum.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch (buttonView.getId()) {
                        case R.id.rb_area1:
                            osgFilterAreaBinding.radioGroup2.clearCheck();
                            osgFilterAreaBinding.etMinArea.setText("");
                            osgFilterAreaBinding.etMaxArea.setText("100");
                            break;
                        case R.id.rb_area2:
                            osgFilterAreaBinding.radioGroup2.clearCheck();
                            osgFilterAreaBinding.etMinArea.setText("100");
                            osgFilterAreaBinding.etMaxArea.setText("300");
                            break;
                        case R.id.rb_area3:
                            osgFilterAreaBinding.radioGroup2.clearCheck();
                            osgFilterAreaBinding.etMinArea.setText("300");
                            osgFilterAreaBinding.etMaxArea.setText("500");
                            break;
                        case R.id.rb_area4:
                            osgFilterAreaBinding.radioGroup1.clearCheck();
                            osgFilterAreaBinding.etMinArea.setText("500");
                            osgFilterAreaBinding.etMaxArea.setText("700");
                            break;
                        case R.id.rb_area5:
                            osgFilterAreaBinding.radioGroup1.clearCheck();
                            osgFilterAreaBinding.etMinArea.setText("700");
                            osgFilterAreaBinding.etMaxArea.setText("1000");
                            break;
                        case R.id.rb_area6:
                            osgFilterAreaBinding.radioGroup1.clearCheck();
                            osgFilterAreaBinding.etMinArea.setText("1000");
                            osgFilterAreaBinding.etMaxArea.setText("");
                            break;
                        case R.id.rb_price1:
                            osgFilterPriceBinding.radioGroup2.clearCheck();
                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("1");
                                osgFilterPriceBinding.etMaxPrice.setText("3");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("30");
                                osgFilterPriceBinding.etMaxPrice.setText("90");
                            }

                            break;
                        case R.id.rb_price2:
                            osgFilterPriceBinding.radioGroup2.clearCheck();
                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("3");
                                osgFilterPriceBinding.etMaxPrice.setText("5");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("90");
                                osgFilterPriceBinding.etMaxPrice.setText("150");
                            }
                            break;
                        case R.id.rb_price3:
                            osgFilterPriceBinding.radioGroup2.clearCheck();
                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("5");
                                osgFilterPriceBinding.etMaxPrice.setText("7");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("150");
                                osgFilterPriceBinding.etMaxPrice.setText("210");
                            }
                            break;
                        case R.id.rb_price4:
                            osgFilterPriceBinding.radioGroup1.clearCheck();
                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("7");
                                osgFilterPriceBinding.etMaxPrice.setText("10");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("210");
                                osgFilterPriceBinding.etMaxPrice.setText("300");
                            }
                            break;
                        case R.id.rb_price5:
                            osgFilterPriceBinding.radioGroup1.clearCheck();

                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("10");
                                osgFilterPriceBinding.etMaxPrice.setText("15");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("300");
                                osgFilterPriceBinding.etMaxPrice.setText("450");
                            }
                            break;
                        case R.id.rb_price6:
                            osgFilterPriceBinding.radioGroup1.clearCheck();
                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("15");
                                osgFilterPriceBinding.etMaxPrice.setText("30");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("450");
                                osgFilterPriceBinding.etMaxPrice.setText("900");
                            }
                            break;
                    }

                }
            }
        };
        // Only the six area presets are wired to this listener.
        osgFilterAreaBinding.rbArea1.setOnCheckedChangeListener(listener);
        osgFilterAreaBinding.rbArea2.setOnCheckedChangeListener(listener);
        osgFilterAreaBinding.rbArea3.setOnCheckedChangeListener(listener);
        osgFilterAreaBinding.rbArea4.setOnCheckedChangeListener(listener);
        osgFilterAreaBinding.rbArea5.setOnCheckedChangeListener(listener);
        osgFilterAreaBinding.rbArea6.setOnCheckedChangeListener(listener);
        //清除
        osgFilterAreaBinding.btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cbArea.setText("面积");
                body.areaMax = "";
                body.areaMin = "";
                osgFilterAreaBinding.etMinArea.setText("");
                osgFilterAreaBinding.etMaxArea.setText("");
                osgFilterAreaBinding.radioGroup1.clearCheck();
                osgFilterAreaBinding.radioGroup2.clearCheck();
                clearButton(binding.cbArea, binding.ivArea);
            }
        });
        //确认
        osgFilterAreaBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel text is copied as typed into body, so an empty field sends an empty
                // string for that bound.
                body.areaMin = osgFilterAreaBinding.etMinArea.getText().toString();
                body.areaMax = osgFilterAreaBinding.etMaxArea.getText().toString();
                // When both bounds are blank, the tab keeps its label and no request is made;
                // otherwise the label becomes, for example, "100 - 300", and sureButton switches
                // to level 4 and reloads.
                if (Texts.isTrimmedEmpty(body.areaMin) && Texts.isTrimmedEmpty(body.areaMax)) {

                } else {
                    binding.cbArea.setText(osgFilterAreaBinding.etMinArea.getText().toString() + " - " + osgFilterAreaBinding.etMaxArea.getText().toString());
                    sureButton(binding.cbArea, binding.ivArea);
                }
                // The panel closes in both cases, after any request has started.
                cancelPopwindow();
            }
        });
        osgFilterAreaBinding.rsvCommission.setOnChangeListener(new RangeSelectionView.OnChangeListener() {
            @Override
            public void leftCursor(String num) {
                String numStart = osgFilterAreaBinding.etMinArea.getText().toString();
                // Writes only when the value differs, because the min field's watcher pushes its
                // text back into the slider and an identical write would keep the two updating
                // each other.
                if (!Texts.isTrimmedEmpty(num) && !num.equals(numStart)) {
                    osgFilterAreaBinding.etMinArea.setText(num);
                }
            }

            @Override
            public void rightCursor(String num) {
                String numEnd = osgFilterAreaBinding.etMaxArea.getText().toString();
                if (!Texts.isTrimmedEmpty(num) && !num.equals(numEnd)) {
                    osgFilterAreaBinding.etMaxArea.setText(num);
                }
                // A right cursor value of 4001.0 clears the maximum, leaving the upper bound open
                // the same way rb_area6 does.
                if (num.equals("4001.0")) {
                    osgFilterAreaBinding.etMaxArea.setText("");
                }
            }
        });
        osgFilterAreaBinding.etMinArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the slider's left cursor in step with typed or preset text, including when
                // the field is cleared.
                osgFilterAreaBinding.rsvCommission.setNumStart(String.valueOf(s));

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the field, typed or set by a preset, clears both preset groups, so
                // a hand-edited range is not shown as a preset.
                osgFilterAreaBinding.radioGroup1.clearCheck();
                osgFilterAreaBinding.radioGroup2.clearCheck();
            }
        });
        osgFilterAreaBinding.etMaxArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank maximum is not pushed to the slider, so an open upper bound leaves the
                // right cursor where it is.
                if (!Texts.isTrimmedEmpty(s)) {
                    osgFilterAreaBinding.rsvCommission.setNumEnd(String.valueOf(s));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                osgFilterAreaBinding.radioGroup1.clearCheck();
                osgFilterAreaBinding.radioGroup2.clearCheck();

            }
        });
    }

    /**
     * Shared reset used by every clear button: it goes back to level 2, moves the camera to the
     * stored city coordinates at zoom 12, restores the tab's black text and arrow, reloads, and
     * closes the panel. Callers reset their own body fields first, so the reload sends the cleared
     * filter.
     */
    private void clearButton(CheckBox checkBox, ImageView imageView) {
        mapLevel = 2;
        requestCenter(lng, lat);
        checkBox.setTextColor(getResources().getColor(R.color.black));
        imageView.setBackgroundResource(R.drawable.black_arrow);
        requestData();
        cancelPopwindow();
    }

    /**
     * Shared apply step: it marks the tab as active in the highlight color and switches to level
     * 4, so filtered results arrive as building markers. It does not close the panel; callers call
     * cancelPopwindow themselves.
     */
    private void sureButton(CheckBox checkBox, ImageView imageView) {
        search = true;
        checkBox.setTextColor(getResources().getColor(R.color.osg_tab));
        imageView.setBackgroundResource(R.drawable.blue_arrow);
        mapLevel = 4;
        requestData();
    }

    private void showIndustry() {
        // Two-column grid of industry names; the adapter reads the industrys field loaded by
        // getIndustry2s, and checkIndustry holds the names the user picked.
        osgFilterIndustrysBinding.rvIndustry.setLayoutManager(new GridLayoutManager(osgActivity, 2));
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(osgActivity).inflate(R.layout.osg_district_item, parent, false);
                return new RecyclerView.ViewHolder(view) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CheckBox cbDistrict = holder.itemView.findViewById(R.id.cb_district);
                String data = industrys.get(position);
                cbDistrict.setText(data);
                // The old listener is removed before the checked state is restored, so rebinding a
                // recycled row does not add or remove the previous row's name.
                cbDistrict.setOnCheckedChangeListener(null);
                cbDistrict.setChecked(checkIndustry.contains(data));
                cbDistrict.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Picking any industry unchecks the "all" box; unchecking removes that
                        // name from the selection.
                        if (isChecked) {
                            checkIndustry.add(data);
                            osgFilterIndustrysBinding.cbAll.setChecked(false);
                        } else {
                            checkIndustry.remove(data);
                        }
                    }
                });


            }

            @Override
            public int getItemCount() {
                return industrys.size();
            }
        };
        osgFilterIndustrysBinding.rvIndustry.setAdapter(adapter);
        osgFilterIndustrysBinding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking "all" empties the selection and rebinds every row so their boxes show
                // as unchecked.
                if (isChecked) {
                    checkIndustry.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        osgFilterIndustrysBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the picks into body in the order they were checked; an empty selection
                // becomes a zero-length array.
                body.industrys = new String[checkIndustry.size()];
                for (int i = 0; i < checkIndustry.size(); i++) {
                    body.industrys[i] = checkIndustry.get(i);
                }
                // The tab is relabeled with the first picked industry and the filter is applied
                // only when something was picked; with nothing picked the panel just closes.
                if (checkIndustry.size() > 0) {
                    binding.cbPrice.setText(checkIndustry.get(0));
                    sureButton(binding.cbPrice, binding.ivPrice);
                }
                cancelPopwindow();
            }
        });
        osgFilterIndustrysBinding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking "all" clears the picks through the listener above before the empty
                // array is sent by clearButton's reload.
                osgFilterIndustrysBinding.cbAll.setChecked(true);
                body.industrys = new String[0];
                clearButton(binding.cbPrice, binding.ivPrice);
            }
        });

    }

    /**
     * Section tabs behave as a single selection: all three are reset to the plain background and
     * black text, then only the given one is highlighted.
     */
    private void setCheckedTrue(TextView tv) {
        osgFilterDistrictBinding.rbXinzhengqu.setBackgroundColor(getResources().getColor(R.color.bg_person_color_white));
        osgFilterDistrictBinding.rbShangquan.setBackgroundColor(getResources().getColor(R.color.bg_person_color_white));
        osgFilterDistrictBinding.rbDitiexianlu.setBackgroundColor(getResources().getColor(R.color.bg_person_color_white));

        osgFilterDistrictBinding.rbXinzhengqu.setTextColor(getResources().getColor(R.color.black));
        osgFilterDistrictBinding.rbShangquan.setTextColor(getResources().getColor(R.color.black));
        osgFilterDistrictBinding.rbDitiexianlu.setTextColor(getResources().getColor(R.color.black));
        tv.setBackgroundColor(getResources().getColor(R.color.white));
        tv.setTextColor(getResources().getColor(R.color.osg_tab));
    }

    //---------------区域筛选-----------------
    private void showDistrictPopwindow() {
        // Type "1", "2" and "3" load the three sections (administrative region, business circle
        // and subway line); their adapters are created when each reply arrives.
        getAreas("1");
        getAreas("2");
        getAreas("3");
        osgFilterDistrictBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Highlights the section tab whose section contains the scroll position. Position
                // 0 matches none of the three tests, so the highlight is unchanged at the very
                // top.
                if (scrollY > 0 && scrollY < osgFilterDistrictBinding.cbBusinessCircle.getTop()) {
                    setCheckedTrue(osgFilterDistrictBinding.rbXinzhengqu);
                }
                if (osgFilterDistrictBinding.cbBusinessCircle.getTop() <= scrollY && scrollY < osgFilterDistrictBinding.cbSubwayLine.getTop()) {
                    setCheckedTrue(osgFilterDistrictBinding.rbShangquan);
                }
                if (scrollY >= osgFilterDistrictBinding.cbSubwayLine.getTop()) {
                    setCheckedTrue(osgFilterDistrictBinding.rbDitiexianlu);
                }
            }
        });
        // Tab clicks go to the fragment's onClick, which highlights the tab and scrolls to its
        // section.
        osgFilterDistrictBinding.rbXinzhengqu.setOnClickListener(this);
        osgFilterDistrictBinding.rbDitiexianlu.setOnClickListener(this);
        osgFilterDistrictBinding.rbShangquan.setOnClickListener(this);
        // Each section's "all" box is handled in onCheckedChanged, where checking it clears that
        // section's selections.
        osgFilterDistrictBinding.cbAdministrativeRegion.setOnCheckedChangeListener(this);
        osgFilterDistrictBinding.cbBusinessCircle.setOnCheckedChangeListener(this);
        osgFilterDistrictBinding.cbSubwayLine.setOnCheckedChangeListener(this);
        osgFilterDistrictBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each section with picks, the codes are copied into body and the tab is
                // labeled with that section's first pick. The sections run in the order
                // administrative region, subway line, business circle, so the last non-empty one
                // sets the final label.
                if (administrativeRegionAdapter != null && administrativeRegionAdapter.chectlist != null && administrativeRegionAdapter.chectlist.size() > 0) {
                    body.districts = new ArrayList<>();
                    for (int i = 0; i < administrativeRegionAdapter.chectlist.size(); i++) {
                        // District and business circle codes are parsed with Integer.valueOf,
                        // which throws NumberFormatException on a non-numeric code; subway codes
                        // are kept as strings.
                        body.districts.add(Integer.valueOf(administrativeRegionAdapter.chectlist.get(i).code_id));
                        if (i == 0) {
                            binding.cbDistrict.setText(administrativeRegionAdapter.chectlist.get(i).code_value);
                        }
                    }
                    // Passing the list through a HashSet removes duplicate codes but does not keep
                    // the pick order.
                    HashSet<Integer> h = new HashSet(body.districts);
                    body.districts = new ArrayList<>(h);
                } else {
                    // A section with no picks empties its existing list in body instead of
                    // replacing it.
                    body.districts.clear();
                }
                if (subwayLineAdapter != null && subwayLineAdapter.chectlist != null && subwayLineAdapter.chectlist.size() > 0) {
                    body.metros = new ArrayList<>();
                    for (int i = 0; i < subwayLineAdapter.chectlist.size(); i++) {
                        body.metros.add(subwayLineAdapter.chectlist.get(i).code_id);
                        if (i == 0) {
                            binding.cbDistrict.setText(subwayLineAdapter.chectlist.get(i).code_value);
                        }
                    }
                    HashSet<String> h = new HashSet(body.metros);
                    body.metros = new ArrayList<>(h);
                } else {
                    body.metros.clear();
                }
                if (businessCircleAdapter != null && businessCircleAdapter.chectlist != null && businessCircleAdapter.chectlist.size() > 0) {
                    body.hots = new ArrayList<>();
                    for (int i = 0; i < businessCircleAdapter.chectlist.size(); i++) {
                        body.hots.add(Integer.valueOf(businessCircleAdapter.chectlist.get(i).code_id));
                        if (i == 0) {
                            binding.cbDistrict.setText(businessCircleAdapter.chectlist.get(i).code_value);
                        }
                    }
                    HashSet<Integer> h = new HashSet(body.hots);
                    body.hots = new ArrayList<>(h);
                } else {
                    body.hots.clear();
                }
                // The filter is applied at level 4 only when at least one section has a pick;
                // otherwise the panel just closes.
                if (body.districts.size() > 0 || body.hots.size() > 0 || body.metros.size() > 0) {
                    sureButton(binding.cbDistrict, binding.ivDistrict);
                }
                cancelPopwindow();
            }
        });
        osgFilterDistrictBinding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fresh empty lists are sent by the reload inside clearButton.
                body.districts = new ArrayList<>();
                body.hots = new ArrayList<>();
                body.metros = new ArrayList<>();
                binding.cbDistrict.setText("区域");
                clearButton(binding.cbDistrict, binding.ivDistrict);
                // Re-checking each section's "all" box clears that adapter's picks through
                // onCheckedChanged when the box was unchecked.
                osgFilterDistrictBinding.cbSubwayLine.setChecked(true);
                osgFilterDistrictBinding.cbBusinessCircle.setChecked(true);
                osgFilterDistrictBinding.cbAdministrativeRegion.setChecked(true);

                // Replacing the lists and refreshing also clears sections whose "all" box was
                // already checked, since setChecked does not notify when the state is unchanged.
                administrativeRegionAdapter.chectlist = new ArrayList<>();
                businessCircleAdapter.chectlist = new ArrayList<>();
                subwayLineAdapter.chectlist = new ArrayList<>();
                administrativeRegionAdapter.notifyDataSetChanged();
                businessCircleAdapter.notifyDataSetChanged();
                subwayLineAdapter.notifyDataSetChanged();
            }
        });
    }

    //----------------------价格筛选-----------------------
    private void showPricePopwindow() {
        // The same preset scheme as the area panel, except each preset reads rbTian to choose its
        // range. For example rb_price2 gives 3 to 5 when rbTian is checked and 90 to 150
        // otherwise.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch (buttonView.getId()) {
                        case R.id.rb_price1:
                            osgFilterPriceBinding.radioGroup2.clearCheck();
                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("1");
                                osgFilterPriceBinding.etMaxPrice.setText("3");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("30");
                                osgFilterPriceBinding.etMaxPrice.setText("90");
                            }

                            break;
                        case R.id.rb_price2:
                            osgFilterPriceBinding.radioGroup2.clearCheck();
                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("3");
                                osgFilterPriceBinding.etMaxPrice.setText("5");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("90");
                                osgFilterPriceBinding.etMaxPrice.setText("150");
                            }
                            break;
                        case R.id.rb_price3:
                            osgFilterPriceBinding.radioGroup2.clearCheck();

                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("5");
                                osgFilterPriceBinding.etMaxPrice.setText("7");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("150");
                                osgFilterPriceBinding.etMaxPrice.setText("210");
                            }
                            break;
                        case R.id.rb_price4:
                            osgFilterPriceBinding.radioGroup1.clearCheck();

                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("7");
                                osgFilterPriceBinding.etMaxPrice.setText("10");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("210");
                                osgFilterPriceBinding.etMaxPrice.setText("300");
                            }
                            break;
                        case R.id.rb_price5:
                            osgFilterPriceBinding.radioGroup1.clearCheck();

                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("10");
                                osgFilterPriceBinding.etMaxPrice.setText("15");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("300");
                                osgFilterPriceBinding.etMaxPrice.setText("450");
                            }
                            break;
                        case R.id.rb_price6:
                            osgFilterPriceBinding.radioGroup1.clearCheck();

                            if (osgFilterPriceBinding.rbTian.isChecked()) {
                                osgFilterPriceBinding.etMinPrice.setText("15");
                                osgFilterPriceBinding.etMaxPrice.setText("30");
                            } else {
                                osgFilterPriceBinding.etMinPrice.setText("450");
                                osgFilterPriceBinding.etMaxPrice.setText("900");
                            }
                            break;
                    }
                }
            }
        };

        osgFilterPriceBinding.rbPrice1.setOnCheckedChangeListener(listener);
        osgFilterPriceBinding.rbPrice2.setOnCheckedChangeListener(listener);
        osgFilterPriceBinding.rbPrice3.setOnCheckedChangeListener(listener);
        osgFilterPriceBinding.rbPrice4.setOnCheckedChangeListener(listener);
        osgFilterPriceBinding.rbPrice5.setOnCheckedChangeListener(listener);
        osgFilterPriceBinding.rbPrice6.setOnCheckedChangeListener(listener);
        // Resets the price fields in body before clearButton reloads, then resets the panel's text
        // and presets.
        osgFilterPriceBinding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                body.priceMax = "";
                body.priceMin = "";
                binding.cbPrice.setText("价格");
                clearButton(binding.cbPrice, binding.ivPrice);
                osgFilterPriceBinding.etMinPrice.setText("");
                osgFilterPriceBinding.etMaxPrice.setText("");
                osgFilterPriceBinding.radioGroup1.clearCheck();
                osgFilterPriceBinding.radioGroup2.clearCheck();
            }
        });
        osgFilterPriceBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit goes with the range: "D" when rbTian is checked, otherwise "M";
                // showBuildingInfo later reads the same field to label prices.
                body.priceMin = osgFilterPriceBinding.etMinPrice.getText().toString();
                body.priceMax = osgFilterPriceBinding.etMaxPrice.getText().toString();
                if (osgFilterPriceBinding.rbTian.isChecked()) {
                    body.rentalRangeUnit = "D";
                } else {
                    body.rentalRangeUnit = "M";
                }

                // With both bounds blank the tab keeps its label, but the filter is still applied,
                // so the unit alone is sent at level 4.
                if (Texts.isTrimmedEmpty(body.priceMin) && Texts.isTrimmedEmpty(body.priceMax)) {
                    //判断筛选条件是否为空

                } else {
                    binding.cbPrice.setText(body.priceMin + " - " + body.priceMax);
                }
                sureButton(binding.cbPrice, binding.ivPrice);
                cancelPopwindow();
            }
        });
        osgFilterPriceBinding.rbTian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    osgFilterPriceBinding.rsvCommission.setEndNum(31);
                    osgFilterPriceBinding.rbPrice1.setText("1-3");
                    osgFilterPriceBinding.rbPrice2.setText("3-5");
                    osgFilterPriceBinding.rbPrice3.setText("5-7");
                    osgFilterPriceBinding.rbPrice4.setText("7-10");
                    osgFilterPriceBinding.rbPrice5.setText("10-15");
                    osgFilterPriceBinding.rbPrice6.setText(">15");
                } else {
                    osgFilterPriceBinding.rsvCommission.setEndNum(901);
                    osgFilterPriceBinding.rbPrice1.setText("30-90");
                    osgFilterPriceBinding.rbPrice2.setText("90-150");
                    osgFilterPriceBinding.rbPrice3.setText("150-210");
                    osgFilterPriceBinding.rbPrice4.setText("210-300");
                    osgFilterPriceBinding.rbPrice5.setText("300-450");
                    osgFilterPriceBinding.rbPrice6.setText("＞450");
                }
            }
        });
        osgFilterPriceBinding.rsvCommission.setOnChangeListener(new RangeSelectionView.OnChangeListener() {
            @Override
            public void leftCursor(String num) {
                String numStart = osgFilterPriceBinding.etMinPrice.getText().toString();
                // Writes only a different value, for the same reason as the area slider: the field
                // watcher writes back into the slider.
                if (!Texts.isTrimmedEmpty(num) && !num.equals(numStart)) {
                    osgFilterPriceBinding.etMinPrice.setText(num);
                }
            }

            @Override
            public void rightCursor(String num) {
                String numStart = osgFilterPriceBinding.etMaxPrice.getText().toString();
                if (!Texts.isTrimmedEmpty(num) && !num.equals(numStart)) {
                    osgFilterPriceBinding.etMaxPrice.setText(num);
                }
                // The slider's end values 31.0 and 901.0, set by setEndNum above, clear the
                // maximum and leave the upper bound open.
                if (num.equals("31.0") || num.equals("901.0")) {
                    osgFilterPriceBinding.etMaxPrice.setText("");
                }
            }
        });
        osgFilterPriceBinding.etMinPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the area minimum, a blank price minimum is not pushed to the slider.
                if (!Texts.isTrimmedEmpty(s)) {
                    osgFilterPriceBinding.rsvCommission.setNumStart(String.valueOf(s));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to either field clears the presets so the shown range is not mistaken
                // for a preset.
                osgFilterPriceBinding.radioGroup1.clearCheck();
                osgFilterPriceBinding.radioGroup2.clearCheck();

            }
        });
        osgFilterPriceBinding.etMaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!Texts.isTrimmedEmpty(s)) {
                    osgFilterPriceBinding.rsvCommission.setNumEnd(String.valueOf(s));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                osgFilterPriceBinding.radioGroup1.clearCheck();
                osgFilterPriceBinding.radioGroup2.clearCheck();

            }
        });
    }

    //---------------------更多筛选-------------------
    private void showMorePopwindow() {
        osgFilterMoreBinding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists are rebuilt on each confirm, so picks from an earlier confirm do not
                // pile up.
                body.tenantType = new ArrayList<>();
                body.deliverTime = new ArrayList<>();
                if (osgFilterMoreBinding.cbXianfang.isChecked()) {
                    // Each delivery option is sent as a code from 1 to 4, and the tab takes the
                    // label of the last checked option in this order.
                    body.deliverTime.add(1);
                    binding.cbMore.setText(osgFilterMoreBinding.cbXianfang.getText());
                }
                if (osgFilterMoreBinding.cbSangeyue.isChecked()) {
                    body.deliverTime.add(2);
                    binding.cbMore.setText(osgFilterMoreBinding.cbSangeyue.getText());
                }
                if (osgFilterMoreBinding.cbLiugeyue.isChecked()) {
                    body.deliverTime.add(3);
                    binding.cbMore.setText(osgFilterMoreBinding.cbLiugeyue.getText());
                }
                if (osgFilterMoreBinding.cbYinian.isChecked()) {
                    body.deliverTime.add(4);
                    binding.cbMore.setText(osgFilterMoreBinding.cbYinian.getText());
                }

                // Tenant types are sent as the checkbox labels themselves.
                addTenantType(osgFilterMoreBinding.cbGufenhezuozhiqiye);
                addTenantType(osgFilterMoreBinding.cbGuoyouqiye);
                addTenantType(osgFilterMoreBinding.cbJitiqiye);
                addTenantType(osgFilterMoreBinding.cbLianyingqiye);
                addTenantType(osgFilterMoreBinding.cbYouxianzerengongsi);
                addTenantType(osgFilterMoreBinding.cbSiyingqiye);
                // The filter is applied only when at least one box is checked; otherwise the panel
                // just closes.
                if (body.tenantType.size() > 0 || body.deliverTime.size() > 0) {
                    sureButton(binding.cbMore, binding.ivMore);
                }
                cancelPopwindow();
            }
        });
        osgFilterMoreBinding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties body's lists and unchecks every box before clearButton sends the reset
                // request.
                body.tenantType = new ArrayList<>();
                body.deliverTime = new ArrayList<>();
                osgFilterMoreBinding.cbXianfang.setChecked(false);
                osgFilterMoreBinding.cbGufenhezuozhiqiye.setChecked(false);
                osgFilterMoreBinding.cbGuoyouqiye.setChecked(false);
                osgFilterMoreBinding.cbJitiqiye.setChecked(false);
                osgFilterMoreBinding.cbLianyingqiye.setChecked(false);
                osgFilterMoreBinding.cbLiugeyue.setChecked(false);

                osgFilterMoreBinding.cbSangeyue.setChecked(false);
                osgFilterMoreBinding.cbYinian.setChecked(false);
                osgFilterMoreBinding.cbYouxianzerengongsi.setChecked(false);
                osgFilterMoreBinding.cbSiyingqiye.setChecked(false);
                binding.cbMore.setText("更多");
                clearButton(binding.cbMore, binding.ivMore);

            }
        });

    }

    /**
     * Appends the box's text when checked; body.tenantType must already hold a list, which the
     * confirm handler creates before calling this.
     */
    private void addTenantType(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            body.tenantType.add(checkBox.getText().toString());
        }
    }

    /**
     * Each adapter is null until getAreas succeeds for its type; its chectlist holds that
     * section's picks, which the district panel's confirm button reads.
     */
    OSGDistrictAdapter administrativeRegionAdapter;
    OSGDistrictAdapter businessCircleAdapter;
    OSGDistrictAdapter subwayLineAdapter;

    //获取行政区、商圈、地铁线路
    private void getAreas(String type) {
        // Runs the area request off the main thread; the city code is read when the task runs, so
        // it uses whatever city is current at that moment.
        new SafeAsyncTask<Void, Void, List<OSGDistrict>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected List<OSGDistrict> doTask(Void... p) throws Exception {
                return OSGDataModule.getInstance().getAreas(type, OSGActivity.cityInfo.codeId);
            }

            @Override
            protected void onSuccess(List<OSGDistrict> data) {
                super.onSuccess(data);
                // Each reply builds a new adapter bound to its section's "all" box, so a reload
                // for a new city drops earlier picks in that section.
                switch (type) {
                    case "1":
                        administrativeRegionAdapter = new OSGDistrictAdapter(getContext(), data, osgFilterDistrictBinding.cbAdministrativeRegion);
                        osgFilterDistrictBinding.rvAdministrativeRegion.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        osgFilterDistrictBinding.rvAdministrativeRegion.setAdapter(administrativeRegionAdapter);
                        break;
                    case "2":
                        businessCircleAdapter = new OSGDistrictAdapter(getContext(), data, osgFilterDistrictBinding.cbBusinessCircle);
                        osgFilterDistrictBinding.rvBusinessCircle.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        osgFilterDistrictBinding.rvBusinessCircle.setAdapter(businessCircleAdapter);
                        break;
                    case "3":
                        subwayLineAdapter = new OSGDistrictAdapter(getContext(), data, osgFilterDistrictBinding.cbSubwayLine);
                        osgFilterDistrictBinding.rvSubwayLine.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        osgFilterDistrictBinding.rvSubwayLine.setAdapter(subwayLineAdapter);
                        break;

                }

            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // The error toast is skipped when the fragment has no activity or the activity is
                // finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Toaster.show(getActivity(), e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Industry names for the grid, null until getIndustry2s succeeds; checkIndustry keeps the
     * picked names in the order they were checked.
     */
    ArrayList<String> industrys;
    List<String> checkIndustry = new ArrayList<>();

    private void getIndustry2s() {
        new SafeAsyncTask<Void, Void, List<String>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected List<String> doTask(Void... p) throws Exception {
                // The request body is an empty JSON object; only the data list of the reply is
                // kept.
                return OSGDataModule.getOsgService().getIndustry2s(new JsonObject()).data;
            }

            @Override
            protected void onSuccess(List<String> data) {
                super.onSuccess(data);
                // The reply is cast to ArrayList and stored; the grid adapter reads this field
                // each time it counts or binds rows.
                industrys = (ArrayList<String>) data;
            }

            @Override
            protected void onException(Exception e) {
                // A failure shows no message, and industrys keeps its earlier value.
                super.onException(e);
            }
        }.executeOnDefaultThreadPool();
    }

    //请求数据库包含   城市 行政区  商圈   地址信息  聚合显示
    private void requestData() {
        // Every reload shows an indeterminate progress dialog while the building query runs.
        new ProgressDialogTask<Void, Void, OSGMapInfo>(getActivity()) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.Being_loaded_in));
            }

            @Override
            protected OSGMapInfo doTask(Void... p) throws Exception {
                // The level is copied into body when the task runs, so the request uses the latest
                // level even if it changed after the task was created.
                body.mapLevel = String.valueOf(mapLevel);
                return OSGDataModule.getInstance().getMapBuilding(body);
            }

            @Override
            protected void onSuccess(OSGMapInfo data) {
                super.onSuccess(data);
                // All markers are removed before drawing, including the highlighted one held in
                // curMarker.
                aMap.clear();
                // A null reply counts as empty for both lists.
                boolean map1sEmpty = data == null || data.map1s == null || data.map1s.size() == 0;
                boolean map2sEmpty = data == null || data.map2s == null || data.map2s.size() == 0;
                if (map1sEmpty && map2sEmpty) {
                    Toaster.show(getActivity(), R.string.empty_list_hint);
                    // With no results, the counter is reset to zero in the format that matches the
                    // level, cities and projects at level 1 and projects and listings otherwise,
                    // and nothing is drawn.
                    if (mapLevel == 1) {
                        binding.tvProjectPremisesNumber.setText("城市: " + 0 + "个, " + "项目: " + 0 + "个");
                    } else {
                        binding.tvProjectPremisesNumber.setText("项目: " + 0 + "个, " + "房源: " + 0 + "套");
                    }
                    return;
                }
                renderAreaMap(data);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Draws the aggregate markers from map1s and the building markers from map2s; each marker
     * stores its item so onMarkerClick can read it back by casting to Item or Item2.
     */
    private void renderAreaMap(OSGMapInfo data) {
        if (data.map1s != null && !data.map1s.isEmpty()) {
            binding.tvProjectPremisesNumber.setVisibility(View.VISIBLE);
            //城市维度级别UI表现
            if (mapLevel == 1) {
                // Level 1 shows the number of city markers and the project total; the other levels
                // show the project and stock totals from the reply.
                binding.tvProjectPremisesNumber.setText("城市: " + data.map1s.size() + "个, " + "项目: " + data.projectTotalCount + "个");
            } else {
                binding.tvProjectPremisesNumber.setText("项目: " + data.projectTotalCount + "个, " + "房源: " + data.stockTotalCount + "套");
            }
            for (int i = 0; i < data.map1s.size(); i++) {
                OSGMapInfo.Item re = data.map1s.get(i);
                // Coordinates arrive as strings; Double.parseDouble throws on a value that is not
                // a number, which stops the rest of the drawing.
                double lat1 = Double.parseDouble(re.lat);
                double lng1 = Double.parseDouble(re.lng);
                // After a marker click the camera recenters on the first aggregate item at the new
                // level's zoom.
                if (i == 0 && isOnclick) {
                    requestCenter(lng1, lat1);
                }
                View view = View.inflate(getActivity(), R.layout.osg_map_marker, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvCount = view.findViewById(R.id.tv_count);
                tvName.setText(re.name);
                tvCount.setText(re.count);
                MarkerOptions options = new MarkerOptions();

                options.position(new LatLng(lat1, lng1));
                Marker marker = aMap.addMarker(options);
                marker.setObject(re);
                // The icon is a bitmap of the inflated label view, so name and count appear on the
                // map without an info window.
                marker.setIcon((BitmapDescriptorFactory.fromView(view)));
                marker.hideInfoWindow();
            }
        }
        if (data.map2s != null && !data.map2s.isEmpty()) {
            // Building markers hide the counter; the map2s list is handled after map1s, so the
            // counter stays hidden when both are present.
            binding.tvProjectPremisesNumber.setVisibility(View.GONE);
            for (int i = 0; i < data.map2s.size(); i++) {
                OSGMapInfo.Item2 re = data.map2s.get(i);
                double lat1 = Double.parseDouble(re.lat);
                double lng1 = Double.parseDouble(re.lng);

                // Jumps to the first building unless the user is panning at level 4, in which case
                // isSliding keeps the camera where it is.
                if (i == 0 && !isSliding) {
                    requestCenter(lng1, lat1);
                }
                View view = View.inflate(getActivity(), R.layout.osg_marker, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvCount = view.findViewById(R.id.tv_count);
                tvName.setText(re.name);
                tvCount.setText(re.rentingCount + "套");
                MarkerOptions options = new MarkerOptions();

                options.position(new LatLng(lat1, lng1));
                Marker marker = aMap.addMarker(options);
                marker.setObject(re);
                marker.setIcon((BitmapDescriptorFactory.fromView(view)));
                marker.hideInfoWindow();
            }
        }
    }

    private void addView(View view) {
        //显示布局
        binding.cancelPopwindow.setVisibility(View.VISIBLE);
        // A View can have only one parent, so the current panel is removed before the next one is
        // added; this also keeps a single panel on screen.
        binding.flMap.removeAllViews();
        binding.flMap.addView(view);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking a tab opens its panel through addView; checking a second tab replaces the
            // shown panel without unchecking the first tab.
            switch (buttonView.getId()) {
                case R.id.cb_area:
                    addView(osgFilterAreaBinding.getRoot());
                    break;
                case R.id.cb_more:
                    addView(osgFilterMoreBinding.getRoot());
                    break;
                case R.id.cb_price:
                    addView(osgFilterPriceBinding.getRoot());
                    break;
                case R.id.cb_district:
                    addView(osgFilterDistrictBinding.getRoot());
                    break;
                // Checking a section's "all" box clears that section's picks and refreshes its
                // grid.
                case R.id.cbAdministrativeRegion:
                    administrativeRegionAdapter.chectlist.clear();
                    administrativeRegionAdapter.notifyDataSetChanged();
                    break;
                case R.id.cbBusinessCircle:
                    businessCircleAdapter.chectlist.clear();
                    businessCircleAdapter.notifyDataSetChanged();
                    break;
                case R.id.cbSubwayLine:
                    subwayLineAdapter.chectlist.clear();
                    subwayLineAdapter.notifyDataSetChanged();
                    break;
                case R.id.rb_xinzhengqu:
                    osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbAdministrativeRegion.getTop());
                    break;
                case R.id.rb_shangquan:
                    osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbBusinessCircle.getTop());
                    break;
                case R.id.rb_ditiexianlu:
                    osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbSubwayLine.getTop());
                    break;
            }
        } else {
            // Unchecking a tab removes only its own panel; removeView does nothing if that panel
            // is not the one shown.
            switch (buttonView.getId()) {
                case R.id.cb_area:
                    binding.flMap.removeView(osgFilterAreaBinding.getRoot());
                    break;
                case R.id.cb_district:
                    binding.flMap.removeView(osgFilterDistrictBinding.getRoot());
                    break;
                case R.id.cb_more:
                    binding.flMap.removeView(osgFilterMoreBinding.getRoot());
                    break;
                case R.id.cb_price:
                    binding.flMap.removeView(osgFilterPriceBinding.getRoot());
                    break;
            }
        }
    }

    //获取城市经纬度重新设置坐标
    @Override
    public void callBackCityLng(Double lng, Double lat) {
        // Stored so clearButton can return the camera to the city later.
        this.lng = lng;
        this.lat = lat;
        // Centers at the current level's zoom, then reloads; this runs at startup and after each
        // city change.
        requestCenter(lng, lat);
        requestData();
    }

    private void requestCenter(Double lng, Double lat) {
        // The camera moves at once, without animation, to the point at the zoom given by mapStep
        // for the current level, for example zoom 12 at level 2, with no tilt or rotation.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), mapStep[mapLevel - 1], 0, 0));
        aMap.moveCamera(update);
    }

    //地图Marker点击回调
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Marks the next camera move as caused by this click, so onCameraChangeFinish does not
        // treat it as a user zoom.
        isOnclick = true;
        if (mapLevel < 4) {
            // Below level 4 the markers carry aggregate Item objects.
            OSGMapInfo.Item opject = (OSGMapInfo.Item) marker.getObject();
            switch (mapLevel) {
                case 1:
                    body.district = 0;
                    break;
                case 2:
                    body.district = 0;
                    break;
                // Only a level 3 click limits the next request to the clicked item's id; at levels
                // 1 and 2 the selection is reset to 0.
                case 3:
                    body.district = opject.id;
                    break;
            }
            // Moves one level deeper and reloads; for example a click at level 3 on an item with
            // id 57 sends district 57 at level 4.
            mapLevel++;
            requestData();
            return true;
        } else {
            // Redraws the previously highlighted building with the normal background before
            // highlighting the new one.
            if (curMarker != null) {
                View view = View.inflate(getActivity(), R.layout.osg_marker, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvCount = view.findViewById(R.id.tv_count);
                OSGMapInfo.Item2 opject2 = (OSGMapInfo.Item2) curMarker.getObject();
                tvName.setText(opject2.name);
                tvCount.setText(opject2.rentingCount + "套");
                view.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.osg_marker_bg);
                curMarker.setIcon((BitmapDescriptorFactory.fromView(view)));
            }
            OSGMapInfo.Item2 opject = (OSGMapInfo.Item2) marker.getObject();
            View view = View.inflate(getActivity(), R.layout.osg_marker, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvCount = view.findViewById(R.id.tv_count);
            tvName.setText(opject.name);
            tvCount.setText(opject.rentingCount + "套");
            // The clicked building gets the highlighted background and the card is opened for it;
            // it is then remembered so the next click can reset it.
            view.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.osg_marker_bg_no);
            marker.setIcon((BitmapDescriptorFactory.fromView(view)));
            showBuildingInfo(opject);
            curMarker = marker;
        }
        // Returning true marks the click as handled by this listener.
        return true;
    }

    private void showBuildingInfo(OSGMapInfo.Item2 data) {
        binding.llBuildingInfo.setVisibility(View.VISIBLE);
        // Loads the building image in the background and shows a placeholder until it arrives.
        Picasso.with(getActivity()).load(data.image).placeholder(R.drawable.loading_small).into(binding.ivBuildingImage);
        // A blank name is stored back on the item as an empty string, so later redraws of this
        // marker see the same value.
        data.name = Texts.isTrimmedEmpty(data.name) ? "" : data.name;
        binding.tvTitle.setText(data.name);
        binding.tvAddress.setText(data.district + data.address);
        binding.tvPremises.setText(data.rentingCount + " 套");
        // Shows one formatted price, or a range such as "2-3" when the upper price differs from
        // the lower one.
        String price1 = Texts.digitalProcessing(data.rental_prices);
        String price = price1;
        if (!data.rental_prices.equals(data.rental_prices_to)) {
            price = price1 + "-" + Texts.digitalProcessing(data.rental_prices_to);
        }
        binding.tvPrice.setText(price);
        // The unit follows the last confirmed price filter; before any price filter is confirmed
        // the field is null and the per-day unit is shown.
        if (body.rentalRangeUnit == null || body.rentalRangeUnit.equals("D")) {
            binding.tvPriceUnit.setText("元/㎡·天");
        } else {
            binding.tvPriceUnit.setText("元/㎡·月");
        }
        //详情
        binding.llBuildingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开详情页面
                String url = OSGDataModule.HOST_NEW2 + "/index.html#!/project/projectDetil/" + data.db_source + "-" + data.budId + "/2/" + OSGActivity.osgLoginInfo.id + "/" + OSGActivity.osgLoginInfo.name_cn;
                Intent intent = new Intent(getActivity(), OsgWebActivity.class);
                intent.putExtra("url", url);
                osgActivity.startActivity(intent);
            }
        });

    }

    //获取楼宇行业信息
    private void getBuildingIndustry(BuildingIndustryBody buildingIndustryBody) {
        // Fetches industry data for a building and fills the list view with it once the reply
        // arrives.
        new SafeAsyncTask<Void, Void, List<BuildingIndustryInfo>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected List<BuildingIndustryInfo> doTask(Void... p) throws Exception {
                return OSGDataModule.getOsgService().getBuildingIndustry(buildingIndustryBody).data;
            }

            @Override
            protected void onSuccess(final List<BuildingIndustryInfo> data) {
                super.onSuccess(data);
                binding.lvClientInfo.setVisibility(View.VISIBLE);
                binding.lvClientInfo.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // Reads the reply list directly, so the rows reflect exactly what the
                        // request returned.
                        return data.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return data.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        BuildingIndustryInfo item = data.get(position);
                        // A new row is inflated on each call; convertView is not reused.
                        View view = LayoutInflater.from(osgActivity).inflate(R.layout.item_client_info, parent, false);
                        TextView tvIndustry = view.findViewById(R.id.tvIndustry);
                        TextView tvProjectNames = view.findViewById(R.id.tvProjectNames);
                        // Each row shows the industry and its project count, then the project
                        // names, each followed by a comma, so names A and B read "A,B,".
                        tvIndustry.setText(item.Industry + ":" + item.projectNames.size() + "个");
                        for (String name : item.projectNames) {
                            tvProjectNames.append(name + ",");
                        }
                        return view;
                    }
                });
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Toaster.show(getActivity(), e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }

    //根据坐标获取地图中心点
    private void reuestOne(LatLng latlng) {
        // Sends the given point to the service and moves the camera to the center point it
        // returns, at the current level's zoom.
        new SafeAsyncTask<Void, Void, OSGLatLng>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected OSGLatLng doTask(Void... p) throws Exception {
                OSGLatLng latLng = new OSGLatLng();
                latLng.lat = latlng.latitude;
                latLng.lng = latlng.longitude;
                return OSGDataModule.getInstance().getMapCenterPoint(latLng);
            }

            @Override
            protected void onSuccess(OSGLatLng data) {
                super.onSuccess(data);
                requestCenter(data.lng, data.lat);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Toaster.show(getActivity(), e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }


    @Override
    public void onClick(View v) {
        // Section tab clicks highlight the tab and scroll the district panel to that section's
        // heading.
        switch (v.getId()) {
            case R.id.rb_xinzhengqu:
                setCheckedTrue(osgFilterDistrictBinding.rbXinzhengqu);
                osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbAdministrativeRegion.getTop());
                break;
            case R.id.rb_shangquan:
                setCheckedTrue(osgFilterDistrictBinding.rbShangquan);
                osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbBusinessCircle.getTop());
                break;
            case R.id.rb_ditiexianlu:
                setCheckedTrue(osgFilterDistrictBinding.rbDitiexianlu);
                osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbSubwayLine.getTop());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause to the map view, which has to receive the host's lifecycle calls.
        binding.amap.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed before the fragment's view is torn down.
        binding.amap.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Resumes the map view together with the fragment, between the instrumentation hooks.
        binding.amap.onResume();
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
