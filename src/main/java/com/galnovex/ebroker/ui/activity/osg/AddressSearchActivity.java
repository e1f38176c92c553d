/*
 * Lets the user pick an address by typing: each change to the search field sends an asynchronous
 * input-tips query through the AMap services library, and the tips that come back replace the
 * string list behind the list view's adapter. Tapping a row returns that row's text to the caller
 * under the "address" extra with RESULT_OK, then closes the screen. The text watcher, the tips
 * callback and the item-click listener all work on the same stringList, so a tapped position is
 * read from the same list the adapter draws from.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索activity
 */
@NBSInstrumented
public class AddressSearchActivity extends OsgBaseActivity implements Inputtips.InputtipsListener {
    /**
     * Intent extra key under which the chosen address string is returned; the caller must read the
     * result with this same key.
     */
    static String Extra = "address";
    ListView listView;
    /**
     * Backing data for the adapter, replaced wholesale in onGetInputtips and read by position both
     * when rows are drawn and when one is tapped.
     */
    List<String> stringList = new ArrayList<>();
    BaseAdapter adapter;
    ArrayAdapter arrayAdapter;
    /**
     * Sequence number of the most recent tips request. Responses to earlier requests are ignored.
     */
    private int latestTipsRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The instrumentation begin call comes first and the end call last, so the whole setup,
        // super.onCreate included, falls inside the measured span.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        listView = (ListView) findViewById(R.id.listview);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ((EditText) findViewById(R.id.et_serach)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including one that empties the field, starts a new asynchronous tips
                // request. Only results of the latest request arrive in onGetInputtips.
                String newText = s.toString();
                // An empty string is passed as the second, city argument, so the query is made
                // from the typed keyword alone.
                InputtipsQuery inputquery = new InputtipsQuery(newText, "");
                Inputtips inputTips = new Inputtips(AddressSearchActivity.this, inputquery);
                // The request number is fixed before the query is sent; e.g. typing "a" then "ab"
                // starts requests 1 and 2, and if request 1's tips arrive last its check 1 == 2
                // fails, so the list keeps the "ab" tips.
                final int request = ++latestTipsRequest;
                // The activity is not registered as the listener directly; this wrapper filters
                // out stale responses before delegating to onGetInputtips.
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int i) {
                        if (request == latestTipsRequest) {
                            AddressSearchActivity.this.onGetInputtips(list, i);
                        }
                    }
                });
                inputTips.requestInputtipsAsyn();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                Intent intent = new Intent();
                // position indexes stringList directly, which matches the tapped row because
                // getView and getItem build every row from that same list in order.
                intent.putExtra(Extra, stringList.get(position));
                setResult(RESULT_OK, intent);
                finish();
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // Each getView call inflates a fresh row from the platform's one-line layout and ignores
        // convertView; item ids are simply positions.
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return stringList.size();
            }

            @Override
            public Object getItem(int position) {
                return stringList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setText(stringList.get(position));
                return view;
            }
        };
        listView.setAdapter(adapter);

        ToolbarUtil.show(this, "选择地址");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // The list is cleared first so the rows show only the latest accepted response, and
        // notifyDataSetChanged then redraws the list view from it.
        stringList.clear();
        for (Tip tip : list) {
            // Each tip becomes one row whose text is the district followed directly by the address
            // with no separator; e.g. district "D" and address "A" give "DA". The second callback
            // argument, the result code, is not examined.
            stringList.add(tip.getDistrict() + tip.getAddress());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events are reported to the gesture instrumentation first, then dispatched as
        // usual; the superclass's return value is passed back unchanged.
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
        // The lifecycle overrides from here on only wrap the superclass call with instrumentation
        // markers and add nothing else.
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
