/*
 * Shows a city picker: it requests the device location, loads the regular and hot city lists on a
 * background task, and shows them in a sectioned ListView and a four-column RecyclerView grid,
 * with a side IndexBar and a search box that filters the list. Loading fills commonCities and
 * hotCities, appends one hand-built item, swaps names to English when the UI is in English, sorts
 * by codeValue and builds the sections string that both adapters share. A tap in either adapter
 * goes to selectCity, which stores the choice and then applies a language, restarts the main
 * screen or offers login. Location results only update the location label.
 */
package com.galnovex.ebroker.ui.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.prefs.AppPrefs;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.adapter.CityIndexAbleAdapter;
import com.galnovex.ebroker.ui.adapter.HotCityIndexAbleAdapter;
import com.galnovex.ebroker.ui.view.IndexBar;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.LocationUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.github.promeg.pinyinhelper.Pinyin;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class SelectProjectCityActivity extends BaseActivity implements LocationUtils.LocationCallback1 {

    // 搜索列表
    private View searchBar;
    private TextView searchText;
    private EditText searchEdit;
    private ListView listView;
    private TextView tvLoc;

    private IndexBar indexBar;
    private RecyclerView recyclerView;
    /**
     * Column count of the grid; full-row items in the span lookup use all of it, and city cells
     * use one column.
     */
    private final int MAX_COLUMN_COUNT = 4;


    /**
     * Regular city list from the code master query; it is sorted by codeValue in place and handed
     * to both adapters.
     */
    private ArrayList<TypeItem> commonCities;
    private ArrayList<TypeItem> hotCities;

    private HotCityIndexAbleAdapter indexAbleAdapter;

    public CityIndexAbleAdapter indexAbleAdapter2;

    /**
     * Distinct codeValue strings of the sorted cities, joined in order with no separator, e.g.
     * values A, A, B, H give "ABH"; built on the background task and read in onSuccess.
     */
    private String sections;

    public String[] mSections = {};

    public static Intent actionView(Context context) {
        return new Intent(context, SelectProjectCityActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_project_city);
        // The location callback only sets tvLoc; the list loading below does not wait for it.
        LocationUtils.getInstance().getLocation(this, this);
        initView();
        queryData();
        // The notice appears only when location is off and no city has been picked before, so a
        // returning user with a saved pick never sees it.
        if (!LocationUtils.isLocation(SelectProjectCityActivity.this) && DataModule.instance().getLocation().getPickedCity() == null) {

            new AlertDialog.Builder(this)
                    .setMessage("您当前没有开启定位，请选择城市")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Loads both city lists off the UI thread behind an indeterminate progress dialog, then binds
     * them in onSuccess; on any exception from doTask the adapters keep their empty state and a
     * toast is shown.
     */
    private void queryData() {
        new ProgressDialogTask<Void, Void, Void>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在加载城市列表");
            }

            @Override
            protected Void doTask(Void... params) throws Exception {
                TypeBody body = new TypeBody();
                body.displayRange = 1;
                body.type = CodeMaster.CITY;
                // The cast requires the query to return an ArrayList, since the list is mutated
                // below by add and sort.
                commonCities = (ArrayList<TypeItem>) DataModule.instance().queryCodeMaster(body);
                // A hand-built item is appended to the regular list; its codeValue "H" places it
                // under the H section once sorted, and its id "810000" is the one selectCity
                // checks for its separate branch.
                TypeItem hk = new TypeItem();
                hk.codeName = "香港";
                hk.codeValue = "H";
                hk.description = "D";
                hk.display = "市";
                hk.id = "810000";
                hk.type = CodeMaster.CITY;
                hk.valueOrNameEn = "HongKong";
                hk.version = "0";
                commonCities.add(hk);

                // The same TypeBody is reused for the second query, so only the type changes
                // between the two requests.
                body.displayRange = 1;
                body.type = CodeMaster.HOT_CITY;
                hotCities = (ArrayList<TypeItem>) DataModule.instance().queryCodeMaster(body);

                // Runs before sorting, because setList pairs each city with its copy by index
                // while both lists are still in the same order.
                setList();

                if (commonCities != null && !commonCities.isEmpty()) {
                    // Items with a null codeValue compare as equal to everything, so their
                    // position after the sort is not fixed by this comparator.
                    Collections.sort(commonCities, new Comparator<TypeItem>() {
                        @Override
                        public int compare(TypeItem left, TypeItem right) {
                            String leftCodeValue = left.codeValue;
                            String rightCodeValue = right.codeValue;
                            if (leftCodeValue == null || rightCodeValue == null) {
                                return 0;
                            }
                            return leftCodeValue.compareTo(rightCodeValue);
                        }
                    });
                    sections = "";
                    for (int i = 0; i < commonCities.size(); i++) {
                        TypeItem cityItem = commonCities.get(i);
                        // The contains test is on the whole string, so each value is added once; a
                        // value already present as a substring of earlier ones is skipped too.
                        if (cityItem.codeValue != null && !sections.contains(cityItem.codeValue)) {
                            sections = sections + cityItem.codeValue;
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onSuccess(Void nothing) {
                super.onSuccess(nothing);
                Log.i("mCurrentSection", "sections" + sections);
                // Runs on the UI thread after doTask; the grid adapter gets both lists and the
                // section string in one call.
                indexAbleAdapter.setData(commonCities, hotCities, sections);
                // The default item is built from the stored location's city id and name and marked
                // in both adapters.
                TypeItem cityItem = new TypeItem();
                cityItem.id = DataModule.instance().getLocation().getCityId();
                cityItem.codeName = DataModule.instance().getLocation().getMyCityName();
                indexAbleAdapter.defItem = cityItem;

                indexAbleAdapter2.setData(commonCities);
                indexAbleAdapter2.defItem = cityItem;
                indexAbleAdapter2.sections = sections;
                indexAbleAdapter2.notifyDataSetChanged();
                // Replaces the indexer set in initView, so after loading the IndexBar reads
                // sections from the list adapter, matching the ListView it scrolls.
                indexBar.setIndexer(indexAbleAdapter2);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                e.printStackTrace();
                ToastMng.toastShow("城市列表加载失败");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * In English mode, keeps serialized copies of both lists and overwrites each live item's
     * codeName with its valueOrNameEn, taken from the copy at the same index. The copies keep the
     * original names, which selectCity later looks up by id.
     */
    private void setList() {
        if (LanguageUtil.isEngLish()) {
            commonCities2 = (ArrayList<TypeItem>) deepCopy(commonCities);
            hotCities2 = (ArrayList<TypeItem>) deepCopy(hotCities);
            for (int i = 0; i < hotCities.size(); i++) {
                hotCities.get(i).codeName = hotCities2.get(i).valueOrNameEn;
            }
            for (int i = 0; i < commonCities.size(); i++) {
                commonCities.get(i).codeName = commonCities2.get(i).valueOrNameEn;
            }
        }
    }

    ArrayList<TypeItem> commonCities2 = new ArrayList<>();
    ArrayList<TypeItem> hotCities2 = new ArrayList<>();

    /**
     * Copies a list by writing it through Java serialization and reading it back, so every element
     * must be Serializable; on any exception the stack trace is printed and an empty list is
     * returned.
     */
    public <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<E>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Handles a tap from either adapter; a null city or one without an id is ignored. The name
     * saved to MsgPrefs is whatever codeName holds at that moment, which in English mode is the
     * English name.
     */
    public void selectCity(TypeItem city) {
        if (city == null || city.id == null) {
            return;
        }
        MsgPrefs.getInstance().setCity(city.codeName);

        //香港
        if (city.id.equals("810000")) {
            // Outside English mode the display name is swapped to valueOrNameEn before saving,
            // e.g. "HongKong" for the hand-built item.
            if (!LanguageUtil.isEngLish()) {
                city.codeName = city.valueOrNameEn;
            }
            DataModule.instance().setSelectedCity(city);

            String app_lan = AppPrefs.getInstance().getLanguage();
            // A saved language is applied through LanguageUtil; with no saved language the main
            // screen is started with NEW_TASK and CLEAR_TASK so this picker is removed from the
            // back stack.
            if (!app_lan.equals("")) {
                LanguageUtil.set(app_lan, this);
            } else {
                Intent intent = new Intent(this, MainActivity2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            DataModule.instance().setSelectedCity(city);
            // The city is already saved before this check, so declining login still keeps the
            // choice.
            if (!DataModule.hasLogin()) {
                TipDialog dialog = new TipDialog(this);
                dialog.setMessage(getString(R.string.select_city_dialog));
                dialog.setLeftBtnText(getString(R.string.login));
                dialog.setRightBtnText(getString(R.string.sub_no));
                dialog.setTextGravity(Gravity.CENTER);
                dialog.hideTitleText();
                // The listener set as the cancel action opens the login screen; the sure action
                // below only dismisses the dialog.
                dialog.setOnCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        startActivity(LoginActivity.actionView(SelectProjectCityActivity.this));
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                dialog.setOnSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                dialog.show();
            } else {
                // Restores the name held in the serialized copy for the matching id, replacing the
                // English name that setList put on the live item.
                if (LanguageUtil.isEngLish()) {
                    for (TypeItem item : commonCities2) {
                        if (city.id.equals(item.id)) {
                            city.codeName = item.codeName;
                        }
                    }
                }
                // The language path depends on the launching intent's flags being exactly 1; any
                // other value applies "cn".
                if (getIntent().getFlags() == 1) {
                    LanguageUtil.setLanguageLogin(this);
                } else {
                    LanguageUtil.set("cn", this);
                }
            }
        }
    }

    public IndexBar getIndexBar() {
        return indexBar;
    }

    /**
     * Binds views and wires the search box, both adapters and the IndexBar; queryData relies on
     * this having run, since onSuccess writes into the adapters and indexBar created here.
     */
    private void initView() {
        searchBar = findViewById(R.id.search_bar);
        searchText = findViewById(R.id.search_holder);
        searchEdit = findViewById(R.id.search_edit);
        tvLoc = findViewById(R.id.city_lbs_text);
        listView = findViewById(R.id.list_view);
        // 搜索列表
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                searchText.setVisibility(View.GONE);
                searchEdit.setVisibility(View.VISIBLE);
                searchEdit.requestFocus();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String key = editable.toString();
                // Each edit passes the full current text to the list adapter's filter, so clearing
                // the box filters with an empty key.
                indexAbleAdapter2.getFilter().filter(key);
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The placeholder comes back only when focus leaves and the text is blank after
                // trimming; typed text keeps the edit field visible.
                if (!hasFocus && Texts.isTrimmedEmpty(searchEdit.getText().toString())) {
                    searchEdit.setVisibility(View.GONE);
                    searchText.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView = findViewById(R.id.recycler);
        indexAbleAdapter = new HotCityIndexAbleAdapter(this);

        indexAbleAdapter2 = new CityIndexAbleAdapter(this);
        indexAbleAdapter2.setCallback(new CityIndexAbleAdapter.CitySelectedCallback() {
            @Override
            public void onSelected(TypeItem city) {
                selectCity(city);
            }
        });
        listView.setAdapter(indexAbleAdapter2);

        GridLayoutManager layoutManager = new GridLayoutManager(this, MAX_COLUMN_COUNT);
        // The lookup asks the grid adapter for each position's view type, so it has to stay in
        // step with the types that adapter defines.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 标题类条目占满整行
                switch (indexAbleAdapter.getItemViewType(position)) {
                    // TYPE_SECTION_ITEM, TYPE_LIST_ITEM and TYPE_LABLE take the full row. All other
                    // types take one cell, so four cities fit in each row.
                    case HotCityIndexAbleAdapter.TYPE_SECTION_ITEM:
                    case HotCityIndexAbleAdapter.TYPE_LIST_ITEM:
                    case HotCityIndexAbleAdapter.TYPE_LABLE:
                        return MAX_COLUMN_COUNT;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(indexAbleAdapter);
        indexAbleAdapter.setCallback(new HotCityIndexAbleAdapter.CitySelectedCallback() {
            @Override
            public void onSelected(TypeItem city) {
                selectCity(city);
            }
        });
        indexBar = findViewById(R.id.index_bar);
        // This first indexer is replaced with the list adapter in onSuccess once data arrives.
        indexBar.setIndexer(indexAbleAdapter);
        indexBar.setCallback(new IndexBar.SelectCallback() {
            @Override
            public void onSelect(int position) {
                Log.d("SelectCallback", "position:" + position);
                // The IndexBar reports a position that is applied to the ListView, not the grid.
                listView.setSelection(position);
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onLocationCallback(BDLocation bdLocation) {
        String addr = bdLocation.getCity();
        if (LocationUtils.isLocation(this)) {
            if (LanguageUtil.isEngLish()) {
                // Drops the last character of the city name before converting to pinyin with no
                // separator, then capitalizes only the first letter, e.g. 上海市 becomes 上海 and then
                // Shanghai.
                String pinyin = Pinyin.toPinyin(addr.substring(0, addr.length() - 1), "");
                String first = pinyin.substring(0, 1);
                String rest = pinyin.substring(1);
                String capitalize = first.toUpperCase() + rest.toLowerCase();
                // A substring test against this literal replaces the result with the spaced form
                // "Hong Kong".
                if ("香港特别行政区HongKong".contains(capitalize)) {
                    capitalize = "Hong Kong";
                }
                tvLoc.setText(capitalize);
            } else {
                tvLoc.setText(addr);
            }
        } else {
            tvLoc.setText("定位失败");
        }
    }

    @Override
    public void onLocationError(String error) {
        tvLoc.setText("定位失败");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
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
