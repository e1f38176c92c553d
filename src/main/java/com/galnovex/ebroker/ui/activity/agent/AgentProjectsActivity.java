/*
 * Lets the user narrow a building search by sale type, area and price, then hands the filled-in
 * PageBuildingBody back to the caller as an activity result. onCreate reads an optional body and
 * title from the launching Intent, binds the views and installs the sale-type list fragment. The
 * three radio tabs then swap among a sale list, an area grid and a price fragment by hiding the
 * current one and adding or showing the next. The fragments report choices back through
 * onSaleTypeSelected and onPriceSelected, which update the tab labels and the shared saleType,
 * priceItem and args. confirm gathers that state and the typed building name into args and
 * finishes with RESULT_OK under the key "args".
 */
package com.galnovex.ebroker.ui.activity.agent;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.PageBuildingBody;
import com.galnovex.ebroker.data.entity.PriceType;
import com.galnovex.ebroker.data.entity.SaleType;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.fragment.AreaGridFragment;
import com.galnovex.ebroker.ui.fragment.GridSelectorAdapter;
import com.galnovex.ebroker.ui.fragment.PriceFragment;
import com.galnovex.ebroker.ui.fragment.SaleListFragment;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.PriceConvert;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择房源
 *
 */
@NBSInstrumented
public class AgentProjectsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    private Toolbar appBar;
    private RadioGroup tabRg;
    private RadioButton rentRadio;
    private RadioButton areaRadio;
    private RadioButton priceRadio;
    private EditText app_toolbar_title;


    /**
     * Intent extra keys written by actionView and read back in onCreate; the result built in
     * confirm goes under the literal key "args" instead.
     */
    private static final String EXTRA_Title = "extra_title";
    private static final String EXTRA_ARGS = "extra_args";

    /**
     * Fragment tags; currentFragmentTag holds one of them and is used to look up the visible
     * fragment before each switch.
     */
    final private String TAG_SALE = "tag_rent";
    final private String TAG_AREA = "tag_area";
    final private String TAG_PRICE = "tag_price";

    /**
     * Tag of the fragment currently shown; it is set to TAG_SALE in initFragments and after that
     * is changed only by switchContentFragment.
     */
    private String currentFragmentTag;


    private String title;


    private SaleListFragment saleFragment;
    private AreaGridFragment areaFragment;
    private PriceFragment priceFragment;

    /**
     * Search body built up from the screen's choices and returned by confirm; it is never null
     * after onCreate.
     */
    private PageBuildingBody args;

    /**
     * Current sale type, starting at RENT; it is passed to the sale list and price fragments when
     * their tabs open, and onPriceSelected uses it to pick the unit wording.
     */
    private SaleType saleType = SaleType.RENT;
    /**
     * Last chosen price item; until onPriceSelected runs it is a fresh TypeItem, and confirm
     * converts its codeValue into the min and max prices.
     */
    private TypeItem priceItem = new TypeItem();


    /**
     * Starts the screen with no body or title, so onCreate falls back to an empty
     * PageBuildingBody.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, AgentProjectsActivity.class);
    }

    /**
     * The body travels as a Serializable extra and is read back with getSerializableExtra in
     * onCreate.
     */
    public static Intent actionView(Context context, PageBuildingBody body, String title) {
        Intent intent = new Intent(context, AgentProjectsActivity.class);
        intent.putExtra(EXTRA_ARGS, body);
        intent.putExtra(EXTRA_Title, title);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_projects);

        title = getIntent().getStringExtra(EXTRA_Title);
        args = (PageBuildingBody) getIntent().getSerializableExtra(EXTRA_ARGS);

        // A missing extra gets a fresh body, so confirm and onPriceSelected can write fields
        // without null checks.
        if (args == null) {
            args = new PageBuildingBody();
        }

        // initView assigns appBar, so it has to run before NavHelper sets up the toolbar
        // navigation.
        initView();
        NavHelper.setupToolbarNav(this, appBar);

        initFragments();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView(){
        appBar = (Toolbar) findViewById(R.id.app_toolbar);
        tabRg = (RadioGroup) findViewById(R.id.rg_tabs);
        tabRg.setOnCheckedChangeListener(this);
        rentRadio = (RadioButton) findViewById(R.id.radio_rent);
        areaRadio = (RadioButton) findViewById(R.id.radio_area);
        priceRadio = (RadioButton) findViewById(R.id.radio_price);
        app_toolbar_title = (EditText) findViewById(R.id.app_toolbar_title);
        // Pressing search on the keyboard submits the form just as the confirm button does.
        app_toolbar_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action fires with or without a KeyEvent; IME_NULL only fires when a
                // KeyEvent comes with it, otherwise false leaves the default handling in place.
                if(actionId==EditorInfo.IME_ACTION_SEARCH || (actionId== EditorInfo.IME_NULL && event !=null)){
                    confirm();
                    return true;
                }

                return false;
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                confirm();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Starts with the sale-type tab selected, matching the sale list fragment that
        // initFragments installs.
        rentRadio.setChecked(true);
    }

    /**
     * Copies the area, line and hot selections from the area grid's adapter only when it has one,
     * so otherwise those fields keep their incoming values. It then splits the chosen price code
     * into min and max, records the sale type id, the current city from DataModule and the typed
     * building name, returns args with RESULT_OK and closes.
     */
    private void confirm(){
        Intent intent = new Intent();

        GridSelectorAdapter adapter = areaFragment.getAdapter();
        if (adapter != null) {
            args.areaIds = adapter.getSelectedAreas();
            args.lineIds = adapter.getSelectedLines();
            args.hotCIBDs = adapter.getSelectedHots();
        }
        // The converted array is read at index 0 as the minimum and at index 1 as the maximum.
        String[] prices = PriceConvert.convertStr2Params(priceItem.codeValue);
        args.priceMin = prices[0];
        args.priceMax = prices[1];
        args.saleType = saleType.getId();

        args.cityId = DataModule.instance().getLocation().getCityId();

        args.buildingName = app_toolbar_title.getText().toString();

        intent.putExtra("args", args);

        setResult(RESULT_OK, intent);

        this.finish();
    }

    private void setRadioText(RadioButton button, String text) {
        button.setText(text);
    }

    /**
     * Each branch looks up the fragment under currentFragmentTag before switching, because
     * switchContentFragment changes the tag. The sale and price fragments get the current saleType
     * first, so they reflect the latest choice.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_rent:
                saleFragment.setSaleType(saleType);
                switchContentFragment(getFragmentManager().findFragmentByTag(currentFragmentTag), saleFragment, TAG_SALE);
                break;
            case R.id.radio_price:
                priceFragment.setSaleType(saleType, null);
                switchContentFragment(getFragmentManager().findFragmentByTag(currentFragmentTag), priceFragment, TAG_PRICE);
                break;
            case R.id.radio_area:
                switchContentFragment(getFragmentManager().findFragmentByTag(currentFragmentTag), areaFragment, TAG_AREA);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_CANCELED and closes without returning args.
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        this.finish();
    }

    /**
     * Receives the user's sale type choice, stores it for confirm and the price tab, and shows its
     * text on the sale tab.
     */
    public void onSaleTypeSelected(SaleType saleType) {
        this.saleType = saleType;
        setRadioText(rentRadio, saleType.textValue());
    }

    /**
     * Stores the item for confirm and relabels the price tab. For day and month ranges it also
     * sets args.priceUnit and appends the unit suffix, taking the rent or sale wording from
     * saleType. For example, a month-range item under SALE shows codeValue followed by
     * PriceType.M.priceUnitForSale(). Any other type, or a null type, shows codeValue alone and
     * leaves priceUnit unchanged.
     */
    public void onPriceSelected(TypeItem item) {
        priceItem = item;
        switch (saleType) {
            case RENT: {
                if (item.type != null)
                    switch (item.type) {
                        case PRICE_RANGE_DAY:
                            args.priceUnit = PriceType.D;
                            priceRadio.setText(String.format("%s%s", item.codeValue, PriceType.D.priceUnitForRent()));
                            break;
                        case PRICE_RANGE_MONTH:
                            args.priceUnit = PriceType.M;
                            priceRadio.setText(String.format("%s%s", item.codeValue, PriceType.M.priceUnitForRent()));
                            break;
                        default:
                            priceRadio.setText(item.codeValue);
                            break;
                    }
                else
                    priceRadio.setText(item.codeValue);
            }
            break;
            case SALE: {
                if (item.type != null)
                    switch (item.type) {
                        case PRICE_RANGE_DAY:
                            args.priceUnit = PriceType.D;
                            priceRadio.setText(String.format("%s%s", item.codeValue, PriceType.D.priceUnitForSale()));
                            break;
                        case PRICE_RANGE_MONTH:
                            args.priceUnit = PriceType.M;
                            priceRadio.setText(String.format("%s%s", item.codeValue, PriceType.M.priceUnitForSale()));
                            break;
                        default:
                            priceRadio.setText(item.codeValue);
                            break;
                    }
                else
                    priceRadio.setText(item.codeValue);
            }
            break;
        }
    }

    /**
     * Creates all three fragments up front so the tab handler can switch to any of them, and
     * commits the sale list into the container under TAG_SALE.
     */
    private void initFragments() {
        FragmentManager fm = getFragmentManager();

        areaFragment = new AreaGridFragment();
        saleFragment = new SaleListFragment();
        priceFragment = new PriceFragment();

        currentFragmentTag = TAG_SALE;
        fm.beginTransaction()
                .replace(R.id.container, saleFragment, currentFragmentTag)
                .commit();
        // Runs the commit at once, so findFragmentByTag(TAG_SALE) finds the sale fragment on the
        // first tab switch.
        getFragmentManager().executePendingTransactions();
    }

    /**
     * 切换内容
     *
     * @param oldFragment
     * @param newFragment
     * @param tag
     */
    private void switchContentFragment(Fragment oldFragment, Fragment newFragment, String tag) {
        // Choosing the tab that is already shown does nothing, so the same fragment is never
        // hidden and then shown again.
        if (TextUtils.equals(currentFragmentTag, tag))
            return;

        currentFragmentTag = tag;
        // Once added, fragments stay in the container and are only hidden, so their state and
        // selections survive tab switches.
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        if (!newFragment.isAdded()) { // 先判断是否被add过
            transaction.hide(oldFragment)
                    .add(R.id.container, newFragment, tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(oldFragment).show(newFragment).commit(); // 隐藏当前的fragment，显示下一个
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Map<String, String> output = new HashMap<>();
    }

    /**
     * The remaining overrides pass touch, key and lifecycle events to the NBS instrumentation
     * around the superclass calls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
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
