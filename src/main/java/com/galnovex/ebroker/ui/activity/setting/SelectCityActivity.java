/*
 * Lets the user pick a city from a code-master list fetched through DataModule and returns the
 * chosen TypeItem to the caller. onCreate builds the views and the shared CityIndexAbleAdapter
 * first, then queryData loads the list on a background task behind a progress dialog, optionally
 * swaps in English names, sorts it by codeValue and hands it to the adapter. The adapter backs
 * both the list view and the index bar, and the search field drives its filter. Picking a city
 * puts the item under the "city" extra of the result intent and finishes. The close button
 * finishes without setting a result. The input and lifecycle overrides other than onCreate only
 * call instrumentation hooks around or before the superclass calls.
 */
package com.galnovex.ebroker.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.adapter.CityIndexAbleAdapter;
import com.galnovex.ebroker.ui.view.IndexBar;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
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
public class SelectCityActivity extends BaseActivity {

    private View searchBar;
    private TextView lbsCityText, searchText;
    private EditText searchEdit;
    private ListView listView;
    private IndexBar indexBar;
    private CityIndexAbleAdapter indexAbleAdapter;
    /**
     * Holds the deep copy made during the latest English-mode load. It is written from the
     * background doTask thread.
     */
    ArrayList<TypeItem> result2 = new ArrayList<>();

    /**
     * Builds an explicit intent for this screen. The selection comes back through setResult with
     * the TypeItem under "city".
     */
    public static Intent actionView(Context context) {
        return new Intent(context, SelectCityActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // initView must run before queryData because onSuccess writes into indexAbleAdapter, which
        // initView creates.
        initView();
        queryData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Copies the list by serializing it to a byte array and reading it back, so the list and every
     * element must be Serializable. Any exception is printed and yields a new empty list instead
     * of a partial copy.
     */
    public <E> List<E> deepCopy(List<E> src) {
        List<E> dest = new ArrayList<>();
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<E>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            dest = new ArrayList<>();
        }
        return dest;
    }

    private void queryData() {
        new ProgressDialogTask<Void, Void, List<TypeItem>>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                // Shows an indeterminate progress message saying the city list is loading, until
                // the task ends.
                showIndeterminate("正在加载城市列表");
            }

            @Override
            protected List<TypeItem> doTask(Void... params) throws Exception {
                // Requests the CITY code type with displayRange 0. The returned list is the one
                // later sorted and shown.
                TypeBody body = new TypeBody();
                body.displayRange = 0;
                body.type = CodeMaster.CITY;
                List<TypeItem> result = DataModule.instance().queryCodeMaster(body);

                // In English mode, show the English city names
                if (LanguageUtil.isEngLish()) {
                    result2 = (ArrayList<TypeItem>) deepCopy(result);
                    // Overwrites each item's codeName with the English name read from the copy at
                    // the same index. This relies on the copy having the same size and order as
                    // result.
                    for (int i = 0; i < result.size(); i++) {
                        result.get(i).codeName = result2.get(i).valueOrNameEn;
                    }
                }

                // A null or empty result skips sorting and is passed unchanged to onSuccess.
                if (result != null && !result.isEmpty()) {
                    Collections.sort(result, new Comparator<TypeItem>() {
                        @Override
                        public int compare(TypeItem lhs, TypeItem rhs) {
                            // Sorts by codeValue with String.compareTo, which compares character
                            // by character. So "10" sorts before "9", and "B" sorts before "a"
                            // because uppercase letters have lower char values.
                            return lhs.codeValue.compareTo(rhs.codeValue);
                        }
                    });
                }
                return result;
            }

            @Override
            protected void onSuccess(List<TypeItem> result) {
                super.onSuccess(result);
                // Runs on the UI thread after doTask. It replaces the adapter's data and refreshes
                // both the list and the index bar, which reads from the same adapter.
                indexAbleAdapter.setData(result);
                indexAbleAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // On any failure, shows a toast saying the city list failed to load. The adapter
                // keeps whatever data it had before.
                ToastMng.toastShow("城市列表加载失败");
            }
        }.executeOnDefaultThreadPool();
    }

    private void initView() {
        lbsCityText = findViewById(R.id.city_lbs_text);
        // Shows the city name from the stored location next to the list.
        lbsCityText.setText(DataModule.instance().getLocation().getMyCityName());
        searchBar = findViewById(R.id.search_bar);
        searchText = findViewById(R.id.search_holder);
        searchEdit = findViewById(R.id.search_edit);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Tapping the search bar swaps the placeholder text for the editable field and
                // focuses it.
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
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Runs the adapter's filter on every edit, including when the text is cleared. An
                // empty string is passed through as the filter input.
                indexAbleAdapter.getFilter().filter(input);
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves the field and its text is empty or only whitespace, the
                // placeholder is shown again. Any non-blank text keeps the field visible.
                if (!hasFocus) {
                    if (Texts.isTrimmedEmpty(searchEdit.getText().toString())) {
                        searchEdit.setVisibility(View.GONE);
                        searchText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        listView = findViewById(R.id.list_view);
        indexAbleAdapter = new CityIndexAbleAdapter(this);
        indexAbleAdapter.setCallback(new CityIndexAbleAdapter.CitySelectedCallback() {
            @Override
            public void onSelected(TypeItem item) {
                Intent data = new Intent();
                data.putExtra("city", item);
                // When this activity is hosted inside a parent activity, the result is set on the
                // parent so that it reaches the caller.
                if (getParent() == null) {
                    setResult(RESULT_OK, data);
                } else {
                    getParent().setResult(RESULT_OK, data);
                }
                finish();
            }
        });
        listView.setAdapter(indexAbleAdapter);
        indexBar = findViewById(R.id.index_bar);
        // The adapter also serves as the section indexer, so the bar's letters follow the loaded
        // data.
        indexBar.setIndexer(indexAbleAdapter);
        indexBar.requestLayout();
        indexBar.setListView(listView);
        indexBar.setCallback(new IndexBar.SelectCallback() {
            @Override
            public void onSelect(int position) {
                Log.i("SelectCallback", position + "");
                // Scrolls the list so that the position chosen on the index bar is at the top.
                listView.setSelection(position);
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Finishes without calling setResult, so the caller receives the default canceled
                // result and no "city" extra.
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports each touch event to the instrumentation hook before normal dispatch. The return
        // value comes unchanged from the superclass.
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
        // Unlike the other lifecycle overrides, this one makes a single hook call before super,
        // with no matching end call.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
