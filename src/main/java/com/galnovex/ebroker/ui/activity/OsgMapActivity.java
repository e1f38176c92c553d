/*
 * Shows an AMap map of a city with markers for clients, lets the user narrow it with area, region,
 * tag and industry filters, and can switch to a heat map. All filters build up in the shared
 * `body`, and `requestData` sends `body` together with a map level from 1 to 4. That level is
 * taken from the camera zoom by `getMaplevels`, or forced to 4 by a search, a confirmed filter or
 * heat map mode. Each filter panel is inflated once in `onCreate`, placed in `flMap` by `addView`
 * when its tab checkbox is checked, and removed by `cancelPopwindow`. Clicking a marker below
 * level 4 asks the server for a centre point and zooms in one level. At level 4 a click highlights
 * the building and loads its client industries into a side list.
 */
package com.galnovex.ebroker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.WeightedLatLng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.body.AllTagBody;
import com.galnovex.ebroker.data.body.BuildingIndustryBody;
import com.galnovex.ebroker.data.entity.OSGDistrict;
import com.galnovex.ebroker.data.entity.OSGLatLng;
import com.galnovex.ebroker.data.entity.OSGMapBody;
import com.galnovex.ebroker.data.info.BuildingIndustryInfo;
import com.galnovex.ebroker.data.info.OSGMapInfo;
import com.galnovex.ebroker.data.info.OsgCityInfo;
import com.galnovex.ebroker.data.info.TagInfo;
import com.galnovex.ebroker.databinding.ActivityOsgMapBinding;
import com.galnovex.ebroker.databinding.OsgFilterAreaBinding;
import com.galnovex.ebroker.databinding.OsgFilterDistrictBinding;
import com.galnovex.ebroker.databinding.OsgFilterIndustrysBinding;
import com.galnovex.ebroker.databinding.OsgFilterTagBinding;
import com.galnovex.ebroker.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.galnovex.ebroker.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgSelectCityActivity;
import com.galnovex.ebroker.ui.adapter.OSGDistrictAdapter;
import com.galnovex.ebroker.ui.view.RangeSelectionView;
import com.galnovex.ebroker.ui.view.myAutoLoadFooterCreator;
import com.galnovex.ebroker.util.MapsApiUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Handles several kinds of events itself: tab and "all" checkbox changes through
 * `onCheckedChanged`, the city centre from the geocoding helper through `callBackCityLng`, marker
 * taps through `onMarkerClick`, and region section header taps through `onClick`.
 */
@NBSInstrumented
public class OsgMapActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, MapsApiUtils.GoogleApiCallBack, AMap.OnMarkerClickListener, View.OnClickListener {

    ActivityOsgMapBinding binding;
    AMap aMap ;  //构造 AMap 对象
    /**
     * Zoom thresholds by index: a zoom at or above `mapStep[i]` (and below the next entry) gives
     * level i+1. `requestCenter` also uses `mapStep[mapLevel]` as its target zoom, so each
     * recentre lands one level deeper.
     */
    float[] mapStep = new float[]{10, 12, 13, 15};
    /**
     * Current drill-down level, always 1 to 4. Levels 1–3 show aggregate markers (`Item`) and
     * level 4 shows building markers (`Item2`).
     */
    int    mapLevel = 1;
    /**
     * Request body shared by every filter panel, the search box and marker clicks. Whatever it
     * holds when `requestData` runs is what the server gets.
     */
    OSGMapBody body = new OSGMapBody();
    /**
     * One-shot flag. When it is set, the next render that has building results recentres on the
     * first building and then clears the flag.
     */
    boolean search = false;
    /**
     * Region id saved by a level-3 marker click. The camera listener restores it to
     * `body.district` when the user zooms back out to level 3.
     */
    Integer district = 0;
    boolean isOnclick = false;
    OSGDistrictAdapter administrativeRegionAdapter;
    OSGDistrictAdapter businessCircleAdapter;
    OSGDistrictAdapter subwayLineAdapter;
    OsgFilterAreaBinding osgFilterAreaBinding;
    OsgFilterDistrictBinding osgFilterDistrictBinding;
    /**
     * Self-reference used as the Context inside anonymous listeners and tasks.
     */
    OsgMapActivity osgMapActivity;
    OsgFilterIndustrysBinding osgFilterIndustrysBinding;
    /**
     * Industry names filled in asynchronously by `getIndustry2s`. They stay null until that call
     * succeeds.
     */
    ArrayList<String> industrys;
    OsgFilterTagBinding osgFilterTagBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The four filter panels are inflated detached (null parent) so that `addView` can move
        // any one of them into `flMap` on demand.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_osg_map);

        LayoutInflater mInflater = getLayoutInflater();
        osgFilterAreaBinding = DataBindingUtil.bind(mInflater.inflate(R.layout.osg_filter_area, null, false));
        osgFilterDistrictBinding = DataBindingUtil.bind(mInflater.inflate(R.layout.osg_filter_district, null, false));
        osgFilterIndustrysBinding = DataBindingUtil.bind(mInflater.inflate(R.layout.osg_filter_industrys, null, false));
        osgFilterTagBinding = DataBindingUtil.bind(mInflater.inflate(R.layout.osg_filter_tag, null, false));

        // The MapView must receive `onCreate` before `getMap` is used. The lifecycle overrides at
        // the end forward the other callbacks.
        binding.amap.onCreate(savedInstanceState);
        aMap =binding.amap.getMap();
        osgMapActivity = this;
        // Reads the static city shared with the owning screen. That city must already be set when
        // this activity starts, and `onActivityResult` overwrites it.
        binding.tvCityName.setText(OSGActivity.cityInfo.codeName);
        binding.tvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Request code 1 is the only one `onActivityResult` handles.
                startActivityForResult(new Intent(osgMapActivity, OsgSelectCityActivity.class), 1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        body.cityCode = OSGActivity.cityInfo.codeId;
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Each tab checkbox opens its panel when checked and closes it when unchecked (see
        // `onCheckedChanged`). The heat map box instead switches the render mode and reloads.
        binding.cbArea.setOnCheckedChangeListener(this);
        binding.cbDistrict.setOnCheckedChangeListener(this);
        binding.cbTag.setOnCheckedChangeListener(this);
        binding.cbPrice.setOnCheckedChangeListener(this);
        binding.cbHeatMap.setOnCheckedChangeListener(this);

        // Tapping anywhere on a tab row flips its checkbox, so the panel opens or closes through
        // the same checked-change path.
        binding.llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (binding.cbArea.isChecked()) {
                    binding.cbArea.setChecked(false);
                } else {
                    binding.cbArea.setChecked(true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.llDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (binding.cbDistrict.isChecked()) {
                    binding.cbDistrict.setChecked(false);
                } else {
                    binding.cbDistrict.setChecked(true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.llTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (binding.cbTag.isChecked()) {
                    binding.cbTag.setChecked(false);
                } else {
                    binding.cbTag.setChecked(true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (binding.cbPrice.isChecked()) {
                    binding.cbPrice.setChecked(false);
                } else {
                    binding.cbPrice.setChecked(true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Geocodes the city name. The result arrives in `callBackCityLng`, which centres the
        // camera, and the camera listener then makes the first map request.
        MapsApiUtils.getInstance().getMapLoaction(osgMapActivity, OSGActivity.cityInfo.codeName, this);
        // Starts loading industries now so that the industry panel has data by the time it is
        // opened.
        getIndustry2s();
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Zooming past a threshold changes the level. Zooming out to level 2 drops the
                // region filter, and zooming out to level 3 restores the region saved by the last
                // level-3 marker click.
                int maplevels = getMaplevels(cameraPosition.zoom);
                if (mapLevel != maplevels) {
                    if (mapLevel > maplevels) {
                        if (maplevels == 2) {
                            body.district = 0;
                        }
                        if (maplevels == 3) {
                            body.district = district;
                        }
                    }
                    mapLevel = maplevels;
                    // In heat map mode the request always uses level 4, so a zoom change would
                    // return the same data and no reload is made.
                    if(!binding.cbHeatMap.isChecked()){
                        requestData();
                    }
                }
                // Any camera move hides the building client panel, because the highlighted marker
                // may be off screen or replaced.
                isOnclick = false;
                binding.llEmpet.setVisibility(View.GONE);
                binding.lvClientInfo.setVisibility(View.GONE);
                binding.linearLayout.setVisibility(View.GONE);
            }
        });

        binding.etSerach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds non-blank text.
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
                NBSActionInstrumentation.onClickEventEnter(v);
                // Clearing the text also hides the icon through the watcher above. The level is
                // set to 2 without moving the camera, and the data is reloaded without a keyword.
                binding.etSerach.setText("");
                mapLevel = 2;
                body.keyword = "";
                requestData();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.etSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty search acts like the clear icon: level 2, no keyword, reload.
                    if (TextUtils.isEmpty(v.getText())) {
                        mapLevel = 2;
                        body.keyword = "";
                        requestData();
                        return true;
                    }
                    // A keyword search asks for building markers (level 4), and `search` makes the
                    // render recentre on the first match.
                    search = true;
                    mapLevel = 4;
                    body.keyword = v.getText().toString();
                    requestData();
                    return true;
                }
                return false;
            }
        });

        // Wires every panel once. The region panel also starts its three list loads and the tag
        // panel its first page.
        showAreaPopwindow();
        showTagPopwindow();
        showDistrictPopwindow();
        showIndustry();
        binding.ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                binding.linearLayout.setVisibility(View.GONE);
                // Restores the normal background on the marker that `onMarkerClick` highlighted.
                // That marker is always a building marker, so the cast to `Item2` holds.
                if (curMarker != null) {
                    View view = View.inflate(osgMapActivity, R.layout.osg_marker, null);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    TextView tvCount = view.findViewById(R.id.tv_count);
                    OSGMapInfo.Item2 item2 = (OSGMapInfo.Item2) curMarker.getObject();
                    tvName.setText(item2.name);
                    tvCount.setText("客户:" + item2.rentingCount);
                    view.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.osg_marker_bg);
                    curMarker.setIcon(BitmapDescriptorFactory.fromView(view));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.cancelPopwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                cancelPopwindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the city picker. A null intent, as when the picker is left with no choice,
        // changes nothing.
        if (requestCode == 1) {
            if (data != null) {
                // Replaces the shared static city, then updates the label, the request body and
                // the camera centre for the new city.
                OSGActivity.cityInfo = (OsgCityInfo) data.getSerializableExtra("city");
                binding.tvCityName.setText(OSGActivity.cityInfo.codeName);
                body.cityCode = OSGActivity.cityInfo.codeId;
                MapsApiUtils.getInstance().getMapLoaction(this, OSGActivity.cityInfo.codeName, this);
                // Reloads the three region lists for the new city. Fresh adapters replace the old
                // ones, so any checks held by the old adapters are lost, while `body`'s region
                // lists are left as they were.
                getAreas("1");
                getAreas("2");
                getAreas("3");
            }
        }
    }

    /**
     * Walks the thresholds from the highest down and stops at the first one the zoom reaches. Zoom
     * 16 stops at i=3 and returns 4, zoom 13 returns 3, zoom 12.5 returns 2, and zoom 9 matches
     * none, so the loop ends at i=0 and returns 1.
     */
    public int getMaplevels(float zoomLevel) {
        int i = mapStep.length;
        while (i > 0) {
            i--;
            if (zoomLevel >= mapStep[i]) {
                Log.i("mapZoomlevel", zoomLevel + "  : " + i);
                break;
            }
        }
        return i+1;
    }

    /**
     * Closes whichever panel is shown. The tab checkbox is not unchecked here.
     */
    private void cancelPopwindow() {
        binding.flMap.removeAllViews();
        binding.flMap.setVisibility(View.GONE);
        binding.cancelPopwindow.setVisibility(View.GONE);
    }

    private void showAreaPopwindow() {
        // The six preset buttons are split over two radio groups. Each handler clears the other
        // group, so together they behave as one choice of six.
        osgFilterAreaBinding.rbArea1.setOnCheckedChangeListener(areaListener);
        osgFilterAreaBinding.rbArea2.setOnCheckedChangeListener(areaListener);
        osgFilterAreaBinding.rbArea3.setOnCheckedChangeListener(areaListener);
        osgFilterAreaBinding.rbArea4.setOnCheckedChangeListener(areaListener);
        osgFilterAreaBinding.rbArea5.setOnCheckedChangeListener(areaListener);
        osgFilterAreaBinding.rbArea6.setOnCheckedChangeListener(areaListener);

        osgFilterAreaBinding.btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Resets the area filter to empty and the label to its default, then reloads
                // through `clearButton`.
                binding.cbArea.setText("面积");
                body.areaMax = "";
                body.areaMin = "";
                osgFilterAreaBinding.etMinArea.setText("");
                osgFilterAreaBinding.etMaxArea.setText("");
                osgFilterAreaBinding.radioGroup1.clearCheck();
                osgFilterAreaBinding.radioGroup2.clearCheck();
                clearButton(binding.cbArea, binding.ivArea);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        osgFilterAreaBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Raw text goes into `body` even when blank. A filter is applied only if at least
                // one bound is filled; for example min "100" and max "" gives the label "100 - "
                // and reloads. With both blank the panel just closes.
                body.areaMin = osgFilterAreaBinding.etMinArea.getText().toString();
                body.areaMax = osgFilterAreaBinding.etMaxArea.getText().toString();
                if (!Texts.isTrimmedEmpty(body.areaMin) || !Texts.isTrimmedEmpty(body.areaMax)) {
                    binding.cbArea.setText(osgFilterAreaBinding.etMinArea.getText().toString() + " - " + osgFilterAreaBinding.etMaxArea.getText().toString());
                    sureButton(binding.cbArea, binding.ivArea);
                }
                cancelPopwindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The range slider pushes its cursor values into the text boxes. The equality check stops
        // a loop with the text watchers below, which push text back into the slider.
        osgFilterAreaBinding.rsvCommission.setOnChangeListener(new RangeSelectionView.OnChangeListener() {
            @Override
            public void leftCursor(@NonNull String currentValue) {
                String cur = osgFilterAreaBinding.etMinArea.getText().toString();
                if (!Texts.isTrimmedEmpty(currentValue) && !currentValue.equals(cur)) {
                    osgFilterAreaBinding.etMinArea.setText(currentValue);
                }
            }

            @Override
            public void rightCursor(@NonNull String currentValue) {
                String cur = osgFilterAreaBinding.etMaxArea.getText().toString();
                if (!Texts.isTrimmedEmpty(currentValue) && !currentValue.equals(cur)) {
                    osgFilterAreaBinding.etMaxArea.setText(currentValue);
                }
            }
        });

        osgFilterAreaBinding.etMinArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank minimum is passed to the slider as "0" so its start cursor still has a
                // number.
                if (Texts.isTrimmedEmpty(s)) {
                    s = "0";
                }
                osgFilterAreaBinding.rsvCommission.setNumStart(String.valueOf(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to this text clears both radio groups, including a change made by a
                // preset button.
                osgFilterAreaBinding.radioGroup1.clearCheck();
                osgFilterAreaBinding.radioGroup2.clearCheck();
            }
        });
        osgFilterAreaBinding.etMaxArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The maximum is passed to the slider as is, blank included.
                osgFilterAreaBinding.rsvCommission.setNumEnd(String.valueOf(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                osgFilterAreaBinding.radioGroup1.clearCheck();
                osgFilterAreaBinding.radioGroup2.clearCheck();
            }
        });
    }

    /**
     * Removing a filter returns the map to level 1 and recenters on the city coordinates stored by
     * callBackCityLng. Until those coordinates are set, the camera is not moved. In heat map mode
     * the camera is left where it is. The request is built
     * from body as it is now, so callers reset their body fields before calling this.
     */
    private void clearButton(CheckBox cbArea, ImageView iv) {
        if(!binding.cbHeatMap.isChecked()) {
            mapLevel = 1;
            if (lng != null && lat != null) {
                requestCenter(lng, lat);
            }
        }
        // Black text and a black arrow mark a tab with no active filter. `sureButton` sets the
        // blue pair.
        cbArea.setTextColor(getResources().getColor(R.color.black));
        iv.setBackgroundResource(R.drawable.black_arrow);
        requestData();
        cancelPopwindow();
    }

    /**
     * Marks a tab as filtered and reloads. Outside heat map mode it switches to building markers
     * (level 4), and `search` makes the first result recentre the camera, since the camera itself
     * is not moved here.
     */
    private void sureButton(CheckBox cbArea, ImageView iv) {
        search = true;
        if(!binding.cbHeatMap.isChecked()) {
            mapLevel = 4;
        }
        cbArea.setTextColor(getResources().getColor(R.color.osg_tab));
        iv.setBackgroundResource(R.drawable.blue_arrow);
        requestData();
    }

    /**
     * Names of the checked industries and the checked tag objects. They survive closing the panel
     * and are copied into `body` only on confirm.
     */
    List<String> checkIndustry = new ArrayList<>();
    List<TagInfo> checkTags    = new ArrayList<>();
    List<String>  checkType   = new ArrayList<>();

    private void showTagPopwindow() {
        osgFilterTagBinding.arvTag.setLayoutManager(new GridLayoutManager(osgMapActivity, 2));
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(osgMapActivity).inflate(R.layout.osg_district_item, parent, false);
                return new RecyclerView.ViewHolder(view) {
                    @NonNull
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                NBSActionInstrumentation.setRowTagForList(holder, position);
                final CheckBox checkBox = holder.itemView.findViewById(R.id.cb_district);
                TagInfo data = tagInfos.get(position);
                String text = data.name;
                checkBox.setText(text);
                // Detaching the listener first keeps the `setChecked` calls below from firing a
                // listener left over from the row this recycled view last showed, which would add
                // or remove the wrong tag.
                checkBox.setOnCheckedChangeListener(null);
                // The loop leaves the box checked only if this tag's name matches a selected tag:
                // each pass overwrites the state and the loop stops at the first match.
                if(checkTags.size() == 0) {
                    checkBox.setChecked(false);
                }else {
                    for(TagInfo tagInfo : checkTags) {
                        checkBox.setChecked(text.equals(tagInfo.name));
                        if (checkBox.isChecked()) {
                            break;
                        }
                    }
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkTags.add(data);
                            // Picking a single tag unchecks "all". Unchecking "all" has no effect
                            // of its own, because its listener acts only when checked.
                            osgFilterTagBinding.cbAll.setChecked(false);
                        } else {
                            checkTags.remove(data);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return tagInfos.size();
            }

        };
        osgFilterTagBinding.arvTag.setAdapter(adapter);
        osgFilterTagBinding.arvTag.setAutoLoadViewCreator(new myAutoLoadFooterCreator());
        osgFilterTagBinding.arvTag.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                getAllTag(true);
            }
        });
        osgFilterTagBinding.arvTag.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int currentListSize) {
                getAllTag(false);
            }
        });
        getAllTag(true);
        // 全选
        osgFilterTagBinding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking "all" drops every selection and reloads page 1. The refresh redraws the
                // rows, so every box shows unchecked.
                if (isChecked) {
                    checkTags.clear();
                    getAllTag(true);
                }
            }
        });
        // 确定
        osgFilterTagBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // `body.tags` holds the selected tag ids in selection order. With none selected it
                // becomes an empty array and no request is made. The label shows the first
                // selected tag's name.
                body.tags = new Integer[checkTags.size()];
                for (int i=0; i<checkTags.size();i++) {
                    body.tags[i] = checkTags.get(i).id;
                }
                if (checkTags.size() > 0) {
                    binding.cbTag.setText(checkTags.get(0).name);
                    sureButton(binding.cbTag, binding.ivTag);
                }
                cancelPopwindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // 清除
        osgFilterTagBinding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Clearing sets `tags` to null rather than an empty array. Checking "all" clears
                // the selection only if the box was unchecked, since the listener fires only on a
                // real state change.
                body.tags = null;
                osgFilterTagBinding.cbAll.setChecked(true);
                binding.cbTag.setText("标签");
                clearButton(binding.cbTag, binding.ivTag);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void showIndustry() {
        osgFilterIndustrysBinding.rvIndustry.setLayoutManager(new GridLayoutManager(osgMapActivity, 2));
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(osgMapActivity).inflate(R.layout.osg_district_item, parent, false);
                return new RecyclerView.ViewHolder(view) {
                    @NonNull
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                NBSActionInstrumentation.setRowTagForList(holder, position);
                // Rows are kept out of the recycle pool so that a box's checked state and listener
                // never carry over to another industry. Binding only ever sets a box checked,
                // never unchecks it.
                holder.setIsRecyclable(false);
                final CheckBox checkBox = holder.itemView.findViewById(R.id.cb_district);
                String data = industrys.get(position);
                checkBox.setText(data);
                // Restores the check on rows already selected. This runs before the listener is
                // attached, so it does not add the industry to the list a second time.
                for (String industry : checkIndustry) {
                    if (data.equals(industry)) {
                        checkBox.setChecked(true);
                    }
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
                // the list arrives asynchronously and stays null if loading failed
                return industrys == null ? 0 : industrys.size();
            }

        };
        osgFilterIndustrysBinding.rvIndustry.setAdapter(adapter);
        // 全选
        osgFilterIndustrysBinding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clears the selection and rebinds every row so that all boxes show unchecked.
                if (isChecked) {
                    checkIndustry.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // 确定
        osgFilterIndustrysBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The industry filter uses the `cbPrice` tab and arrow. An empty selection leaves
                // `industrys` as an empty array and sends no request.
                body.industrys = new String[checkIndustry.size()];
                    for (int i=0; i<checkIndustry.size();i++) {
                        body.industrys[i] = checkIndustry.get(i);
                    }
                if (checkIndustry.size() > 0) {
                    binding.cbPrice.setText(checkIndustry.get(0));
                    sureButton(binding.cbPrice, binding.ivPrice);
                }
                cancelPopwindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // 清除
        osgFilterIndustrysBinding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Clearing sends an empty industry array, unlike the tag panel, which sends null.
                osgFilterIndustrysBinding.cbAll.setChecked(true);
                body.industrys = new String[]{};
                binding.cbPrice.setText("行业");
                clearButton(binding.cbPrice, binding.ivPrice);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Highlights one of the three section headers of the region panel and returns the other two to
     * the plain style.
     */
    private void setCheckedTrue(@NonNull TextView textView) {
        osgFilterDistrictBinding.rbXinzhengqu.setBackgroundColor(getResources().getColor(R.color.bg_person_color_white));
        osgFilterDistrictBinding.rbShangquan.setBackgroundColor(getResources().getColor(R.color.bg_person_color_white));
        osgFilterDistrictBinding.rbDitiexianlu.setBackgroundColor(getResources().getColor(R.color.bg_person_color_white));
        osgFilterDistrictBinding.rbXinzhengqu.setTextColor(getResources().getColor(R.color.black));
        osgFilterDistrictBinding.rbShangquan.setTextColor(getResources().getColor(R.color.black));
        osgFilterDistrictBinding.rbDitiexianlu.setTextColor(getResources().getColor(R.color.black));
        textView.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setTextColor(getResources().getColor(R.color.osg_tab));
    }

    private void showDistrictPopwindow() {
        // Types "1", "2" and "3" load the administrative region, business circle and subway line
        // lists respectively (see `getAreas`).
        getAreas("1");
        getAreas("2");
        getAreas("3");
        osgFilterDistrictBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Highlights the header of the section under the top of the scroll view. For
                // example, with business circle at top 800 and subway at 1600, scrollY 500 marks
                // the first section, 1000 the second and 1700 the third. At scrollY 0 nothing
                // changes.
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

        osgFilterDistrictBinding.rbXinzhengqu.setOnClickListener(this);
        osgFilterDistrictBinding.rbDitiexianlu.setOnClickListener(this);
        osgFilterDistrictBinding.rbShangquan.setOnClickListener(this);
        osgFilterDistrictBinding.cbAdministrativeRegion.setOnCheckedChangeListener(this);
        osgFilterDistrictBinding.cbBusinessCircle.setOnCheckedChangeListener(this);
        osgFilterDistrictBinding.cbSubwayLine.setOnCheckedChangeListener(this);
        osgFilterDistrictBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Collects the checked codes of each list into `body`, removing duplicates through
                // a `HashSet`, which does not keep their order. Region and business circle codes
                // are parsed as integers, while metro codes are kept as they are.
                if (administrativeRegionAdapter.chectlist != null && administrativeRegionAdapter.chectlist.size() > 0) {
                    body.districts = new ArrayList<>();
                    for (int i = 0; i < administrativeRegionAdapter.chectlist.size(); i++) {
                        body.districts.add(Integer.valueOf(administrativeRegionAdapter.chectlist.get(i).code_id));
                        if (i == 0)
                            binding.cbDistrict.setText(administrativeRegionAdapter.chectlist.get(i).code_value);
                    }
                    body.districts = new ArrayList<>(new HashSet(body.districts));
                } else {
                    body.districts.clear();
                }
                if (subwayLineAdapter.chectlist != null && subwayLineAdapter.chectlist.size() > 0) {
                    body.metros = new ArrayList<>();
                    for (int i = 0; i < subwayLineAdapter.chectlist.size(); i++) {
                        body.metros.add(subwayLineAdapter.chectlist.get(i).code_id);
                        if (i == 0)
                            binding.cbDistrict.setText(subwayLineAdapter.chectlist.get(i).code_value);
                    }
                    body.metros = new ArrayList<>(new HashSet(body.metros));
                } else {
                    body.metros.clear();
                }
                if (businessCircleAdapter.chectlist != null && businessCircleAdapter.chectlist.size() > 0) {
                    body.hots = new ArrayList<>();
                    for (int i = 0; i < businessCircleAdapter.chectlist.size(); i++) {
                        body.hots.add(Integer.valueOf(businessCircleAdapter.chectlist.get(i).code_id));
                        if (i == 0)
                            binding.cbDistrict.setText(businessCircleAdapter.chectlist.get(i).code_value);
                    }
                    body.hots = new ArrayList<>(new HashSet(body.hots));
                } else {
                    body.hots.clear();
                }
                // A reload happens only if at least one list has entries. Otherwise the panel
                // closes and the label stays as it was.
                if (body.districts.size() > 0 || body.hots.size() > 0 || body.metros.size() > 0) {
                    sureButton(binding.cbDistrict, binding.ivDistrict);
                }
                    cancelPopwindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        osgFilterDistrictBinding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Replaces the three filter lists with empty ones before `clearButton` builds its
                // request, then resets the "all" boxes and each adapter's checks so the panel
                // matches.
                body.districts = new ArrayList<>();
                body.hots = new ArrayList<>();
                body.metros = new ArrayList<>();
                binding.cbDistrict.setText("区域");
                clearButton(binding.cbDistrict, binding.ivDistrict);
                osgFilterDistrictBinding.cbSubwayLine.setChecked(true);
                osgFilterDistrictBinding.cbBusinessCircle.setChecked(true);
                osgFilterDistrictBinding.cbAdministrativeRegion.setChecked(true);
                administrativeRegionAdapter.chectlist = new ArrayList<>();
                businessCircleAdapter.chectlist = new ArrayList<>();
                subwayLineAdapter.chectlist = new ArrayList<>();
                administrativeRegionAdapter.notifyDataSetChanged();
                businessCircleAdapter.notifyDataSetChanged();
                subwayLineAdapter.notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void addTenantType(CheckBox cb) {
        if (cb.isChecked()) {
            body.tenantType.add(cb.getText().toString());
        }

    }

    /**
     * Loads one region list for the current city. Each success replaces that section's adapter,
     * tied to its "all" checkbox. Failures are dropped silently, leaving the previous adapter, or
     * none, in place.
     */
    private void getAreas(final String districtType) {
        new SafeAsyncTask<Void, Void, List<OSGDistrict>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected List<OSGDistrict> doTask(Void... voids) throws Exception {
                return OSGDataModule.getInstance().getAreas(districtType, OSGActivity.cityInfo.codeId);
            }

            @Override
            protected void onSuccess(List<OSGDistrict> result) {
                super.onSuccess(result);
                switch (districtType) {
                    case "1":
                        administrativeRegionAdapter = new OSGDistrictAdapter(osgMapActivity, result, osgFilterDistrictBinding.cbAdministrativeRegion);
                        osgFilterDistrictBinding.rvAdministrativeRegion.setLayoutManager(new GridLayoutManager(osgMapActivity, 2));
                        osgFilterDistrictBinding.rvAdministrativeRegion.setAdapter(administrativeRegionAdapter);
                        break;
                    case "2":
                        businessCircleAdapter = new OSGDistrictAdapter(osgMapActivity, result, osgFilterDistrictBinding.cbBusinessCircle);
                        osgFilterDistrictBinding.rvBusinessCircle.setLayoutManager(new GridLayoutManager(osgMapActivity, 2));
                        osgFilterDistrictBinding.rvBusinessCircle.setAdapter(businessCircleAdapter);
                        break;
                    case "3":
                        subwayLineAdapter = new OSGDistrictAdapter(osgMapActivity, result, osgFilterDistrictBinding.cbSubwayLine);
                        osgFilterDistrictBinding.rvSubwayLine.setLayoutManager(new GridLayoutManager(osgMapActivity, 2));
                        osgFilterDistrictBinding.rvSubwayLine.setAdapter(subwayLineAdapter);
                        break;
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
            }
        }.executeOnDefaultThreadPool();
    }

    ArrayList<TagInfo> tagInfos = new ArrayList<>();
    AllTagBody tagBody = new AllTagBody();

    /**
     * A refresh restarts at page 1, and each successful load moves to the next page, so
     * pull-to-load asks for the page after the last one received.
     */
    private void getAllTag(boolean isRefresh) {
        if (isRefresh) {
            tagBody.pageNum = 1;
        }
        new SafeAsyncTask<Void, Void, List<TagInfo>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // On refresh, the pull indicator is closed and "no more" is reset before the
                // request is sent, so a list that earlier reached its end can load again.
                if (isRefresh) {
                    osgFilterTagBinding.arvTag.completeRefresh();
                    osgFilterTagBinding.arvTag.setNoMore(false);
                }
            }

            @Override
            protected List<TagInfo> doTask(Void... voids) throws Exception {
                return OSGDataModule.getOsgService().getAllTag(tagBody).data;
            }

            @Override
            protected void onSuccess(List<TagInfo> result) {
                super.onSuccess(result);
                // The page advances only on success, so a failed load asks for the same page
                // again.
                tagBody.pageNum ++;
                if (isRefresh) {
                    tagInfos.clear();
                    tagInfos.addAll(result);
                    osgFilterTagBinding.arvTag.getAdapter().notifyDataSetChanged();
                } else {
                    tagInfos.addAll(result);
                    osgFilterTagBinding.arvTag.completeLoad(result.size());
                }
                // A page that returns fewer than pageSize tags is the last one, e.g. a page that
                // returns 8 when pageSize is 20.
                if (result.size() < tagBody.pageSize) {
                    osgFilterTagBinding.arvTag.setNoMore(true);
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // A failed refresh is silent. A failed load-more closes the footer with zero items
                // and shows a network error.
                if (!isRefresh) {
                    osgFilterTagBinding.arvTag.completeLoad(0);
                    Toaster.show(osgMapActivity, e, getString(R.string.network_error));
                }
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Fills `industrys` for the industry panel. A failure leaves it null, and the panel then shows
     * no rows.
     */
    private void getIndustry2s() {
        new SafeAsyncTask<Void, Void, List<String>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected List<String> doTask(Void... voids) throws Exception {
                return OSGDataModule.getOsgService().getIndustry2s(new JsonObject()).data;
            }

            @Override
            protected void onSuccess(List<String> result) {
                super.onSuccess(result);
                industrys = (ArrayList<String>) result;
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Sends `body` with the current level and redraws all markers or the heat layer from the
     * response, with a progress dialog shown while it runs.
     */
    private void requestData() {

        new ProgressDialogTask<Void, Void, OSGMapInfo>(osgMapActivity) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.Being_loaded_in));
            }

            @Override
            protected OSGMapInfo doTask(Void... voids) throws Exception {
                // Heat map mode always asks for level 4, so the heat layer is drawn from building
                // points whatever the zoom.
                if(binding.cbHeatMap.isChecked()) {
                    body.mapLevel = String.valueOf(4);
                }else {
                    body.mapLevel = String.valueOf(mapLevel);
                }
                return OSGDataModule.getInstance().getMapBuildingWithClient(body);
            }

            @Override
            protected void onSuccess(OSGMapInfo result) {
                super.onSuccess(result);
                // Every marker and overlay is removed first, so each response fully replaces the
                // previous drawing.
                aMap.clear();
                boolean empt = true;
                // The result counts as empty when it is null or when both marker lists are null or
                // empty. The user then gets an empty-list toast and a client count of zero.
                if (result == null || (result.map1s == null || result.map1s.size() == 0) && (result.map2s == null || result.map2s.size() == 0)) {

                } else {
                    empt = false;
                }
                if (empt) {
                    Toaster.show(osgMapActivity, R.string.empty_list_hint);
                    binding.tvProjectPremisesNumber.setText("客户数量: 0");
                } else {
                    renderAreaMap(result);
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * `map1s` becomes aggregate markers, each carrying its `Item` for `onMarkerClick` at levels
     * 1–3. `map2s` becomes either building markers carrying `Item2` or weighted heat points.
     */
    private void renderAreaMap(OSGMapInfo info) {
        binding.tvProjectPremisesNumber.setVisibility(View.VISIBLE);
        binding.tvProjectPremisesNumber.setText("客户数量: " + info.clientCount);
        if (info.map1s != null && !info.map1s.isEmpty()) {
            for (OSGMapInfo.Item item : info.map1s) {
                // Coordinates arrive as strings and are parsed here.
                double lat = Double.parseDouble(item.lat);
                double lng = Double.parseDouble(item.lng);
                View view = View.inflate(osgMapActivity, R.layout.osg_map_marker, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvCount = view.findViewById(R.id.tv_count);
                tvName.setText(item.name);
                tvCount.setText(item.count);
                MarkerOptions markerOption = new MarkerOptions()
                        .position(new LatLng(lat, lng));
                Marker marker = aMap.addMarker(markerOption);
                marker.setObject(item);
                marker.setIcon(BitmapDescriptorFactory.fromView(view));
                marker.hideInfoWindow();
            }
        }
        if (info.map2s != null && !info.map2s.isEmpty()) {

            WeightedLatLng[] data = new WeightedLatLng[info.map2s.size()];
            for (int i = 0; i < info.map2s.size(); i++) {
                OSGMapInfo.Item2 item = info.map2s.get(i);
                double lat = Double.parseDouble(item.lat);
                double lng = Double.parseDouble(item.lng);
                // In heat map mode each building adds a weighted point, with its client count as
                // the weight. Every index is filled, so the array has no gaps when handed to the
                // builder.
                if (binding.cbHeatMap.isChecked()) {
                    data[i] = new WeightedLatLng(new LatLng(lat, lng), Double.parseDouble(item.rentingCount));
                } else {
                    // Only the first building in the response recentres the camera after a search
                    // or a confirmed filter. Clearing `search` keeps later renders from moving the
                    // map.
                    if (search) {
                        if (i == 0) {
                            search = false;
                            requestCenter(lng, lat);
                        }
                    }
                    View view = View.inflate(osgMapActivity, R.layout.osg_marker, null);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    TextView tvCount = view.findViewById(R.id.tv_count);
                    tvName.setText(item.name);
                    tvCount.setText("客户:" + item.rentingCount);
                    MarkerOptions markerOption = new MarkerOptions()
                            .position(new LatLng(lat, lng));
                    Marker marker = aMap.addMarker(markerOption);
                    marker.setObject(item);
                    marker.setIcon(BitmapDescriptorFactory.fromView(view));
                    marker.hideInfoWindow();
                }
            }
            // One heat tile overlay is built from all the points. `aMap.clear()` at the next
            // request removes it.
            if (binding.cbHeatMap.isChecked()) {
                HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
                builder.weightedData(Arrays.asList(data));
                HeatmapTileProvider provider = builder.build();
                TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
                tileOverlayOptions.tileProvider(provider);
                aMap.addTileOverlay(tileOverlayOptions);
            }
        }

    }

    /**
     * Shows a filter panel and its dimming layer in place of any panel already shown.
     */
    private void addView(View view) {
        binding.flMap.setVisibility(View.VISIBLE);
        binding.cancelPopwindow.setVisibility(View.VISIBLE);
        binding.flMap.removeAllViews();
        binding.flMap.addView(view);
        // The click listener does nothing on its own, but it makes the container clickable, so
        // taps on the panel are consumed and do not reach the map beneath.
        binding.flMap.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked tab shows its panel. Since the tabs do not uncheck one another, opening a
        // second tab replaces the first panel while the first tab stays checked.
        if(isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_district:
                    addView(osgFilterDistrictBinding.getRoot());
                    break;
                case R.id.cbTag:
                    addView(osgFilterTagBinding.getRoot());
                    break;
                case R.id.cb_price:
                    addView(osgFilterIndustrysBinding.getRoot());
                    break;
                case R.id.cb_area:
                    addView(osgFilterAreaBinding.getRoot());
                    break;
                // The heat map label switches to the aggregate-layer label while checked, and the
                // map reloads in the other mode right away.
                case R.id.cbHeatMap:
                    binding.cbHeatMap.setText("聚合层");
                    requestData();
                    break;
                case R.id.rb_xinzhengqu:
                    osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbAdministrativeRegion.getTop());
                    break;
                case R.id.rb_ditiexianlu:
                    osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbSubwayLine.getTop());
                    break;
                case R.id.rb_shangquan:
                    osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbBusinessCircle.getTop());
                    break;
                // Checking a section's "all" box clears that section's individual picks.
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
            }
        }else {
            // Unchecking a tab closes whatever panel is shown. Unchecking heat map restores its
            // label and reloads as markers.
            switch (buttonView.getId()) {
                case R.id.cb_area:
                    cancelPopwindow();
                    break;
                case R.id.cb_district:
                    cancelPopwindow();
                    break;
                case R.id.cbTag:
                    cancelPopwindow();
                    break;
                case R.id.cb_price:
                    cancelPopwindow();
                    break;
                case R.id.cb_more:
                    cancelPopwindow();
                    break;
                case R.id.cbHeatMap:
                    binding.cbHeatMap.setText("热力图");
                    requestData();
                    break;
            }
        }
    }
    /**
     * City centre from the last geocode. `clearButton` recentres here; these stay null until the
     * first callback.
     */
    Double lng;
    Double lat;

    /**
     * Each geocoded city starts at level 1. Moving to zoom `mapStep[1]` (12) makes the camera
     * listener compute level 2, and that level change triggers the request for the first markers.
     */
    @Override
    public void callBackCityLng(Double lng, Double lat) {
        mapLevel = 1;
        this.lng = lng;
        this.lat = lat;
        requestCenter(lng, lat);
    }

    /**
     * Maps the level to a zoom: 1 gives 12, 2 gives 13, 3 gives 15, and 4 or more also gives 15.
     * Tilt and bearing are reset to 0. The camera listener then works out the level again from the
     * new zoom.
     */
    private void requestCenter(Double lng, Double lat) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat , lng), mapStep[mapLevel >= 4 ? 3 : mapLevel] , 0, 0));
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * Building marker currently highlighted, so the next click or the close button can restore its
     * normal background.
     */
    Marker curMarker;
    @Override
    public boolean onMarkerClick(Marker marker) {
        isOnclick = true;
        // Below level 4 the markers are aggregates carrying `Item`. Level 1 and 2 clicks clear the
        // region filter, while a level-3 click sets it to the clicked region and remembers it for
        // zooming back out.
        if (mapLevel < 4) {
            OSGMapInfo.Item item = (OSGMapInfo.Item) marker.getObject();
            body.district = item.id;
            switch (mapLevel) {
                case 1:
                    body.district = 0;
                    break;
                case 2:
                    body.district = 0;
                    break;
                case 3:
                    body.district = item.id;
                    district = item.id;
                    break;
            }
            // The server computes the centre to zoom to, and `requestCenter` then moves one level
            // deeper, for example from level 3 to zoom 15 and so to level 4.
            reuestOne(marker.getPosition());
        } else {
            // Returns the previously highlighted building to its normal background before the
            // clicked one gets the highlighted style.
            if (curMarker != null) {
                View view1 = View.inflate(osgMapActivity, R.layout.osg_marker, null);
                TextView tvName1 = view1.findViewById(R.id.tv_name);
                TextView tvCount1 = view1.findViewById(R.id.tv_count);
                OSGMapInfo.Item2 item2 = (OSGMapInfo.Item2) curMarker.getObject();
                tvName1.setText(item2.name);
                tvCount1.setText("客户:" + item2.rentingCount);
                view1.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.osg_marker_bg);
                curMarker.setIcon(BitmapDescriptorFactory.fromView(view1));
            }
            OSGMapInfo.Item2 item2 = (OSGMapInfo.Item2) marker.getObject();
            View view = View.inflate(osgMapActivity, R.layout.osg_marker, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvCount = view.findViewById(R.id.tv_count);
            tvName.setText(item2.name);
            tvCount.setText("客户:" + item2.rentingCount);
            view.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.osg_marker_bg_no);
            marker.setIcon(BitmapDescriptorFactory.fromView(view));

            binding.linearLayout.setVisibility(View.VISIBLE);
            // A count of exactly "0" shows the empty view without a request. Any other count
            // fetches the building's client industries using the same area, industry and tag
            // filters as the map.
            if(item2.rentingCount.equals("0")){
                binding.llEmpet.setVisibility(View.VISIBLE);
                binding.lvClientInfo.setVisibility(View.GONE);
            }else {
                binding.llEmpet.setVisibility(View.GONE);
                binding.lvClientInfo.setVisibility(View.VISIBLE);
                BuildingIndustryBody buildingIndustryBody = new BuildingIndustryBody();
                buildingIndustryBody.buildingId = item2.budId;
                buildingIndustryBody.dbSource = item2.db_source;
                buildingIndustryBody.areaMax = body.areaMax;
                buildingIndustryBody.areaMin = body.areaMin;
                buildingIndustryBody.industrys = body.industrys;
                buildingIndustryBody.tags = body.tags;
                getBuildingIndustry(buildingIndustryBody);
            }
            curMarker = marker;
        }
        // Returning true tells AMap the click is handled, so it does not apply its own
        // marker-click behaviour.
        return true;
    }

    /**
     * Loads the client industries of one building and shows them as a fresh list adapter. A
     * failure shows a network error and leaves the list as it was.
     */
    private void getBuildingIndustry(BuildingIndustryBody body) {
        new SafeAsyncTask<Void, Void, List<BuildingIndustryInfo>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected List<BuildingIndustryInfo> doTask(Void... voids) throws Exception {
                return OSGDataModule.getOsgService().getBuildingIndustry(body).data;
            }

            @Override
            protected void onSuccess(List<BuildingIndustryInfo> result) {
                super.onSuccess(result);
                binding.lvClientInfo.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return result.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return result.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        BuildingIndustryInfo info = result.get(position);
                        // A new row view is inflated on every call and `convertView` is not
                        // reused, so the project names appended below never stack on top of an old
                        // row's text.
                        View view = LayoutInflater.from(osgMapActivity).inflate(R.layout.item_client_info, parent, false);
                        TextView tvIndustry = view.findViewById(R.id.tvIndustry);
                        TextView tvProjectNames = view.findViewById(R.id.tvProjectNames);
                        // For example, an industry with projects A and B shows ":2个" after the
                        // industry name, and the names as "A,B,", each followed by a comma.
                        tvIndustry.setText(info.Industry + ":" + info.projectNames.size() + "个");
                        for (String s : info.projectNames)
                            tvProjectNames.append(s + ",");
                        return view;
                    }
                });
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(osgMapActivity, e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Asks the server for the centre point to use for the clicked aggregate marker, then zooms to
     * it at the current level's target zoom.
     */
    private void reuestOne(LatLng marker) {
        new SafeAsyncTask<Void, Void, OSGLatLng>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected OSGLatLng doTask(Void... voids) throws Exception {
                OSGLatLng osgLatLng = new OSGLatLng();
                osgLatLng.lat = marker.latitude;
                osgLatLng.lng = marker.longitude;
                return OSGDataModule.getInstance().getMapCenterPoint(osgLatLng);
            }

            @Override
            protected void onSuccess(OSGLatLng result) {
                super.onSuccess(result);
                requestCenter(result.lng, result.lat);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(osgMapActivity, e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Section header taps highlight that header and jump the region panel to the top of its
     * section.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        switch (view.getId()) {
            case R.id.rb_xinzhengqu:
                setCheckedTrue(osgFilterDistrictBinding.rbXinzhengqu);
                osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbAdministrativeRegion.getTop());
                break;
            case R.id.rb_ditiexianlu:
                setCheckedTrue(osgFilterDistrictBinding.rbDitiexianlu);
                osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbSubwayLine.getTop());
                break;
            case R.id.rb_shangquan:
                setCheckedTrue(osgFilterDistrictBinding.rbShangquan);
                osgFilterDistrictBinding.scrollView.scrollTo(0, osgFilterDistrictBinding.cbBusinessCircle.getTop());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Each preset writes a fixed range into the min and max boxes, and the text watchers carry it
     * on to the slider. The lowest preset leaves min blank and the highest leaves max blank,
     * making them open-ended.
     */
    CompoundButton.OnCheckedChangeListener areaListener = new CompoundButton.OnCheckedChangeListener() {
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
                }
            }
        }
    };

    /**
     * Passes each touch to the NBS gesture instrumentation, then on to normal dispatch.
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
        // AMap's MapView needs the activity's resume, pause, save and destroy callbacks forwarded
        // to it, as is done here and below.
        binding.amap.onResume();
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

    @Override
    public void onPause() {
        super.onPause();
        binding.amap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle that `onCreate` later hands
        // back to it.
        binding.amap.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed before the activity's own teardown.
        binding.amap.onDestroy();
        super.onDestroy();
    }
}
