/*
 * Shows the signed-in user's profile, lets the user change it, and sends the changes to the
 * server. On start, updateUserInfo fetches the profile and saves it to LoginPrefs. loadProfile
 * then copies those stored values into the shared body and renderUi puts them on screen. Edits
 * come back in two ways: the sex and company-type popups and the city picker write straight into
 * body, while name, email and company name only change their TextViews and are read back into body
 * by commit. A successful commit saves body locally, posts a ProfileChangeEvent and closes the
 * screen.
 */
package com.galnovex.ebroker.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.entity.UpdateProfileBody;
import com.galnovex.ebroker.data.event.ProfileChangeEvent;
import com.galnovex.ebroker.data.info.UserInfo;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.activity.setting.SelectCityActivity;
import com.galnovex.ebroker.ui.view.SelectTypeItemPopup;
import com.galnovex.ebroker.util.InputChecker;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell which child screen returned; each code is
     * paired with exactly one startActivityForResult call in onClick.
     */
    private static final int REQUEST_EDIT_NAME = 100;
    private static final int REQUEST_EDIT_MAIL = 101;
    private static final int REQUEST_EDIT_COMPANY = 102;
    private static final int REQUEST_SELECT_CITY = 103;

    private Toolbar appBar;
    private ViewGroup rootLayout;
    private TextView mTvName;
    private TextView mTvSex;
    private TextView mTvPhone;
    private TextView mTvEmail;
    private TextView mTvComname;
    private TextView mTvComPro;
    private TextView mTvCity;

    /**
     * Built lazily on the first tap and then reused, so the two fixed sex options and their popup
     * are created only once per activity.
     */
    private SelectTypeItemPopup sexSelectPop;
    private List<TypeItem> sexTypes;

    /**
     * Loaded from the server on first use by queryData; while this list is null or empty, every
     * tap on the company-type field triggers a new query.
     */
    private SelectTypeItemPopup typeSelectPop;
    private List<TypeItem> companyTypes;

    /**
     * Single mutable request object shared by loading, the popups, the city result and commit;
     * whatever it holds when commit runs is what gets sent and saved.
     */
    private final UpdateProfileBody body = new UpdateProfileBody();

    /**
     * Only builds the Intent; the profile is loaded in onCreate, not passed in, so callers need no
     * extras.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, PersonInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfo);
        // Views must be bound first: setupToolbarNav needs appBar, and the load started next
        // renders into the TextViews.
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        updateUserInfo();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Refreshes the stored profile from the server before showing it. Both outcomes end in
     * loadProfile, so the screen still fills from the cached LoginPrefs values when the request
     * fails.
     */
    private void updateUserInfo() {
        new ProgressDialogTask<Void, Void, UserInfo>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.being_loaded2));
            }

            @Override
            protected UserInfo doTask(Void... args) throws Exception {
                return DataModule.instance().getUserProfile();
            }

            @Override
            protected void onSuccess(UserInfo userInfo) {
                super.onSuccess(userInfo);
                // The server copy replaces the stored profile first, because loadProfile reads
                // only from LoginPrefs, not from userInfo.
                LoginPrefs.getInstance().updateProfile(userInfo);
                loadProfile();
            }

            @Override
            protected void onException(Exception exception) {
                super.onException(exception);
                Toaster.show(PersonInfoActivity.this, exception, getString(R.string.Load_failed));
                loadProfile();
            }
        }.executeOnDefaultThreadPool();
    }

    private void initView() {
        appBar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        rootLayout = (ViewGroup) findViewById(R.id.layout_root);
        mTvName = (TextView) findViewById(R.id.personinfo_name);
        mTvSex = (TextView) findViewById(R.id.personinfo_sex);
        mTvPhone = (TextView) findViewById(R.id.personinfo_phone);
        mTvEmail = (TextView) findViewById(R.id.personinfo_email);
        mTvComname = (TextView) findViewById(R.id.personinfo_company);
        mTvComPro = (TextView) findViewById(R.id.personinfo_xz);
        mTvCity = (TextView) findViewById(R.id.personinfo_city);
        mTvName.setOnClickListener(this);
        mTvSex.setOnClickListener(this);
        mTvEmail.setOnClickListener(this);
        mTvPhone.setOnClickListener(this);
        mTvComname.setOnClickListener(this);
        mTvComPro.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        // The phone field gets a listener too, but the switch in onClick has no branch for it, so
        // a tap there falls through.
        findViewById(R.id.submit).setOnClickListener(this);
    }

    /**
     * Resets every field of body from LoginPrefs, which throws away any unsaved edits held in
     * body. Mobile is copied too, so commit sends the stored number unchanged.
     */
    private void loadProfile() {
        LoginPrefs prefs = LoginPrefs.getInstance();
        body.name = prefs.getUserName();
        body.companyName = prefs.getCompanyName();
        body.email = prefs.getEmail();
        body.sex = prefs.getUserSex();
        body.mobile = prefs.getUserMobile();
        body.companyCharacter = prefs.getCompanyType();
        body.companyCharacterName = prefs.getCompanyTypeName();
        body.city = prefs.getCity();
        body.cityName = prefs.getCityName();
        renderUi();
    }

    private void renderUi() {
        mTvName.setText(body.name);
        // Sex uses -1 for unset, 1 for female, and any other value for male. For example, 0 shows
        // the male string, 1 the female string, and -1 an empty field.
        mTvSex.setText(body.sex == -1 ? "" : getString(body.sex == 1 ? R.string.female : R.string.male));
        mTvPhone.setText(body.mobile);
        mTvEmail.setText(body.email);
        mTvComname.setText(body.companyName);
        mTvComPro.setText(body.companyCharacterName);
        mTvCity.setText(body.cityName);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()) {
            case R.id.personinfo_name:
                // The edit screen receives body.name as its starting text; its reply only updates
                // mTvName, and body.name changes later when commit reads the view.
                startActivityForResult(EditProfileActivity.actionView(this,
                                getString(R.string.r_name), body.name,
                                getString(R.string.user_update_name_hint), 10), REQUEST_EDIT_NAME
                );
                break;
            case R.id.personinfo_sex:
                showSexWindow();
                break;
            case R.id.personinfo_email:
                startActivityForResult(EditProfileActivity.actionView(this,
                                getString(R.string.email), body.email,
                                getString(R.string.user_update_email_hint), 30),
                        REQUEST_EDIT_MAIL
                );
                break;
            case R.id.personinfo_company:
                startActivityForResult(EditProfileActivity.actionView(this,
                                getString(R.string.r_factory_name), body.companyName,
                                getString(R.string.enter_name_company), 30),
                        REQUEST_EDIT_COMPANY
                );
                break;
            case R.id.personinfo_xz:
                showTypesWindow();
                break;
            case R.id.submit:
                commit();
                break;
            case R.id.personinfo_city:
                startActivityForResult(SelectCityActivity.actionView(this), REQUEST_SELECT_CITY);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The two options use ids "0" and "1", the same codes renderUi maps to male and female, so a
     * choice here round-trips through body.sex.
     */
    private void showSexWindow() {
        if (sexTypes == null || sexTypes.isEmpty()) {
            sexTypes = new ArrayList<>();
            TypeItem male = new TypeItem();
            male.id = "0";
            male.codeValue = getString(R.string.male);
            sexTypes.add(male);
            TypeItem female = new TypeItem();
            female.id = "1";
            female.codeValue = getString(R.string.female);
            sexTypes.add(female);
        }
        if (sexSelectPop == null) {
            sexSelectPop = new SelectTypeItemPopup(PersonInfoActivity.this,
                    getString(R.string.select_gender), sexTypes);
            sexSelectPop.setOnItemClickCallback(new SelectTypeItemPopup.OnItemClickCallback() {
                @Override
                public void onItemClick(TypeItem item) {
                    mTvSex.setText(item.codeValue);
                    // Safe to parse only because the ids above are the fixed digit strings "0" and
                    // "1".
                    body.sex = Integer.parseInt(item.id);
                    sexSelectPop.dismiss();
                }
            });
        }
        // Anchored to the root layout so the popup sits at the bottom edge, centred horizontally.
        sexSelectPop.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Works in two passes when no types are loaded: the first call only starts queryData, whose
     * success handler calls this method again. On that second call the list is filled, so the
     * popup is built and shown.
     */
    private void showTypesWindow() {
        if (companyTypes == null || companyTypes.isEmpty()) {
            queryData();
        } else {
            if (typeSelectPop == null) {
                typeSelectPop = new SelectTypeItemPopup(PersonInfoActivity.this,
                        getString(R.string.company_properties), companyTypes);
                typeSelectPop.setOnItemClickCallback(new SelectTypeItemPopup.OnItemClickCallback() {
                    @Override
                    public void onItemClick(TypeItem item) {
                        mTvComPro.setText(item.codeValue);
                        body.companyCharacter = item.id;
                        body.companyCharacterName = item.codeValue;
                        typeSelectPop.dismiss();
                    }
                });
            }
            typeSelectPop.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Requests the business-nature code list with displayRange set to 1 and hands the result to
     * showTypesWindow.
     */
    private void queryData() {
        new ProgressDialogTask<Void, Void, List<TypeItem>>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.loading_list));
            }

            @Override
            protected List<TypeItem> doTask(Void... params) throws Exception {
                // This local body is the query's TypeBody and hides the activity's profile body
                // inside doTask, so the profile object is not touched here.
                TypeBody body = new TypeBody();
                body.displayRange = 1;
                body.type = CodeMaster.BUSINESS_NATURE;
                return DataModule.instance().queryCodeMaster(body);
            }

            @Override
            protected void onSuccess(List<TypeItem> types) {
                super.onSuccess(types);
                // Stored even when empty, which keeps the list empty and makes the next tap query
                // again instead of showing an empty popup.
                companyTypes = types;
                if (types == null || types.isEmpty()) {
                    Toaster.show(PersonInfoActivity.this, getString(R.string.loading_list_error));
                    return;
                }
                showTypesWindow();
            }

            @Override
            protected void onException(Exception exception) {
                super.onException(exception);
                // On failure companyTypes is left as it was, so the user can simply tap again to
                // retry.
                Toaster.show(PersonInfoActivity.this, exception, getString(R.string.loading_list_error));
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Reads the three free-text fields back into body, checks the email, then submits. The name is
     * copied before the check, so a rejected email still leaves the new name in body.
     */
    private void commit() {
        body.name = InputChecker.getTrimText(mTvName);

        String email = InputChecker.getTrimText(mTvEmail);
        // An empty email is accepted and sent as empty; only a non-empty value must pass
        // checkEmail, and a failure stops the submit with a toast.
        if (!Texts.isTrimmedEmpty(email) && !InputChecker.checkEmail(email)) {
            Toaster.show(this, getString(R.string.enter_correct_email));
            return;
        }
        body.email = email;

        body.companyName = InputChecker.getTrimText(mTvComname);

        new ProgressDialogTask<Void, Void, UserInfo>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.Is_submitted));
            }

            @Override
            protected UserInfo doTask(Void... params) throws Exception {
                // Runs off the UI thread through the task's default pool; body is the activity
                // field here, not a copy.
                return DataModule.instance().editProfile(body);
            }

            @Override
            protected void onSuccess(UserInfo userInfo) {
                super.onSuccess(userInfo);
                // The local store is updated from the submitted body, not from the returned
                // userInfo, so the device keeps exactly what the user sent. The event tells other
                // screens to refresh before this one finishes.
                LoginPrefs.getInstance().updateProfile(body);
                DataModule.instance().postToUi(new ProfileChangeEvent());
                finish();
            }

            @Override
            protected void onException(Exception exception) {
                super.onException(exception);
                Toaster.show(PersonInfoActivity.this, exception, getString(R.string.Modify_failure));
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen or one that returns no Intent leaves the current values
        // untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT_NAME:
                // The edit screens return their text under the "data" key; only the view changes
                // here, and commit copies it into body.
                String name = data.getStringExtra("data");
                mTvName.setText(name);
                break;
            case REQUEST_EDIT_MAIL:
                String email = data.getStringExtra("data");
                mTvEmail.setText(email);
                break;
            case REQUEST_EDIT_COMPANY:
                String company = data.getStringExtra("data");
                mTvComname.setText(company);
                break;
            case REQUEST_SELECT_CITY:
                // The city id and display name go straight into body, and the view shows the name.
                TypeItem city = (TypeItem) data.getSerializableExtra("city");
                body.city = city.id;
                body.cityName = city.codeName;
                mTvCity.setText(city.codeName);
                break;
        }
    }

    /**
     * Each override from here on wraps the matching super call with the instrumentation agent's
     * hooks and adds no behaviour of its own.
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
        // Stop records a single event before super instead of the begin/end pair used by the other
        // lifecycle hooks.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
