/*
 * Lets the user pick an area and a format for a person list query, then hands the edited
 * PersonListBody back to the caller. The body arrives as a serializable intent extra, is changed
 * in place by the public onAreaSelected and onFormatSelected callbacks, and is returned under the
 * "args" key when confirm is pressed. Two radio tabs switch one container between a
 * CityGridFragment and a FormatListFragment, and currentFragmentTag records which one is visible.
 * onCreate must run initView, then initFragments, then initChoose, because the toolbar setup needs
 * appBar and initChoose writes into cityFragment.
 */
package com.galnovex.ebroker.ui.activity.agent;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.entity.PersonListBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.fragment.CityGridFragment;
import com.galnovex.ebroker.ui.fragment.FormatListFragment;
import com.galnovex.ebroker.util.NavHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SelectPersonActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private Toolbar appBar;
    private RadioGroup tabRg;
    private RadioButton cityRadio;
    private RadioButton formatRadio;

    /**
     * Both fragments are created once in initFragments and reused, and switching only hides and
     * shows them, so each keeps its state across tab changes.
     */
    private CityGridFragment cityFragment;
    private FormatListFragment formatFragment;

    private final String TAG_FORMAT = "tag_format";
    private final String TAG_AREA = "tag_area";
    /**
     * Tag of the fragment now visible; switchContentFragment uses it to find the fragment to hide
     * and to skip switching to the tab already shown.
     */
    private String currentFragmentTag;
    /**
     * The same instance is edited by the selection callbacks and returned as the result, so
     * changes made before confirm go back to the caller.
     */
    private PersonListBody args;
    /**
     * Key used by actionView and read back in onCreate; the result uses the separate key "args".
     */
    private static final String EXTRA_ARGS = "extra_args";

    /**
     * The body is stored as a serializable extra, which onCreate reads back with
     * getSerializableExtra.
     */
    public static Intent actionView(Context context, PersonListBody args) {
        return new Intent(context, SelectPersonActivity.class).putExtra(EXTRA_ARGS, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_person);
        args = (PersonListBody) getIntent().getSerializableExtra(EXTRA_ARGS);
        // A launch without the extra gets an empty body, so the field reads in initChoose and the
        // callbacks still have an object to use.
        if (args == null) {
            args = new PersonListBody();
        }
        Log.i("initChoose", String.valueOf(args.cityId));

        initView();

        NavHelper.setupToolbarNav(this, appBar);
        initFragments();
        initChoose();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Seeds cityFragment's areaFrgState with the city already in the body and shows that city's
     * name on the area tab, so an earlier choice is visible before the user picks again.
     */
    private void initChoose() {
        TypeItem area = new TypeItem();
        area.id = args.cityId;
        area.codeName = args.city;
        Log.i("initChoose", area.id + "===" + area.codeName);
        cityFragment.areaFrgState = area;

        setRadioText(cityRadio, area.codeName);
    }


    private void initView() {
        appBar = findViewById(R.id.app_toolbar);
        tabRg = findViewById(R.id.rg_tabs);
        tabRg.setOnCheckedChangeListener(this);
        cityRadio = findViewById(R.id.radio_area);
        formatRadio = findViewById(R.id.radio_format);

        // Confirm returns the body, including every change made through the selection callbacks,
        // with RESULT_OK under the key "args".
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                Intent intent = new Intent();
                intent.putExtra("args", args);
                setResult(RESULT_OK, intent);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // initial check state
        cityRadio.setChecked(true);
    }

    private void setRadioText(RadioButton radioButton, String text) {
        radioButton.setText(text);
    }

    /**
     * For either tab, the fragment now showing is looked up by currentFragmentTag and passed as
     * the one to hide; ids other than the two tabs are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.radio_area:
                switchContentFragment(getFragmentManager().findFragmentByTag(currentFragmentTag), cityFragment, TAG_AREA);
                break;

            case R.id.radio_format:
                switchContentFragment(getFragmentManager().findFragmentByTag(currentFragmentTag), formatFragment, TAG_FORMAT);
                break;
        }
    }

    /**
     * Back leaves with RESULT_CANCELED, and no body is attached.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Copies the chosen area's id and codeName into the body and puts that name on the area tab;
     * for example, choosing an area named "North" makes the tab read "North".
     */
    public void onAreaSelected(TypeItem area) {

        args.cityId = (area.id);
        args.city = (area.codeName);
        setRadioText(cityRadio, area.codeName);
        Log.e("initChoose", "onAreaSelected\n" + args);
    }

    /**
     * Only the format id is stored, in businessState, while the tab label uses codeValue rather
     * than codeName as the area does.
     */
    public void onFormatSelected(TypeItem format) {

        args.businessState = (format.id);
        setRadioText(formatRadio, format.codeValue);

    }

    /**
     * Only the city fragment is placed at start, with replace, so the container holds just that
     * fragment. executePendingTransactions applies the commit at once, so a later
     * findFragmentByTag(TAG_AREA) can find it.
     */
    private void initFragments() {

        FragmentManager m = getFragmentManager();
        cityFragment = new CityGridFragment();
        formatFragment = new FormatListFragment();

        currentFragmentTag = TAG_AREA;
        m.beginTransaction().replace(R.id.container, cityFragment, currentFragmentTag).commit();
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Does nothing when the target tag is already current. Otherwise it hides the old fragment and
     * adds the target on its first visit or shows it on later ones. For example, area to format
     * the first time hides the city grid and adds the format list as tag_format; format back to
     * area hides the list and shows the city grid, which is already added.
     */
    private void switchContentFragment(Fragment from, Fragment to, String tag) {

        if (TextUtils.equals(currentFragmentTag, tag)) {
            return;
        }

        FragmentManager manager = getFragmentManager();
        FragmentTransaction t = manager.beginTransaction();
        if (!to.isAdded()) {
            t.hide(from).add(R.id.container, to, tag).commit();
        } else {
            t.hide(from).show(to).commit();
        }
        currentFragmentTag = tag;
    }

    /**
     * The NBS instrumentation hooks here and in the lifecycle overrides below wrap or precede the
     * normal super call without changing its result.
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
