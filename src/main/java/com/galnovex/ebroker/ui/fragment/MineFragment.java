/*
 * Shows the account page: it fills the user's name, phone and photo from LoginPrefs, shows or
 * hides menu entries by region, account type, approval flag and favorites access, and opens a
 * screen for each tapped entry. After the view is created, getDirectoryList fetches the favorites
 * directory in the background. Its success or failure sets isVisibilityMyFavorites and then calls
 * renderUi, which posts the visibility changes to the UI thread. The fragment is registered on the
 * UI bus from onCreateView to onDestroyView, so a ProfileChangeEvent in that span re-renders the
 * page with the latest prefs and the last fetched favorites flag.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.entity.PageBody;
import com.galnovex.ebroker.data.event.ProfileChangeEvent;
import com.galnovex.ebroker.data.info.DirectoryListItem;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.activity.common.WebActivity;
import com.galnovex.ebroker.ui.activity.home.SplashActivity;
import com.galnovex.ebroker.ui.activity.mine.BuildingLevelActivity;
import com.galnovex.ebroker.ui.activity.mine.Collections2Activity;
import com.galnovex.ebroker.ui.activity.mine.CompanyLevelActivity;
import com.galnovex.ebroker.ui.activity.mine.MyFavoritesListActivity;
import com.galnovex.ebroker.ui.activity.mine.MyLeftMessageActivity;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.mine.StackingPlanListActivity;
import com.galnovex.ebroker.ui.activity.mine.StockLevelActivity;
import com.galnovex.ebroker.ui.activity.setting.SettingsActivity;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.activity.user.PersonInfoActivity;
import com.galnovex.ebroker.ui.activity.user.ZengZhiActivity;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.UserUtil;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

/**
 * Each lifecycle override below wraps its super call in NBSFragmentSession begin/end calls, and
 * onClick wraps its switch in enter/exit calls, so the instrumentation always sees paired events.
 */
@NBSInstrumented
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Header views looked up in onViewCreated and written by renderUi.
     */
    private ImageView photoImage;
    private TextView  nameText, phoneText,completeProfile;
    /**
     * Starts as the share-page template and is replaced in onViewCreated by the formatted result;
     * that URL is what the project report entry opens.
     */
    public String proShraerl = DataModule.proShareHtml;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Registered here so onProfileChange can receive events; the matching unregister is in
        // onDestroyView, and without it the bus would keep a reference to this fragment after its
        // views are gone.
        DataModule.uiBus().register(this);
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DataModule.uiBus().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null bundle means the fragment is being restored by the system, so the app is
        // restarted from the splash screen in a fresh task; the rest of this method still runs
        // afterwards, as nothing returns here.
        if(savedInstanceState != null){
            Intent intent = new Intent(getActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        Log.i("savedInstanceState", "savedInstanceState:" +savedInstanceState);
        LoginPrefs prefs=LoginPrefs.getInstance();
        Log.i("isOsg", "isOsg:" + prefs.getIsOsgUser());
        Log.i("authStr", "authStr:" + prefs.getUserAuthStr());
        photoImage = (ImageView) view.findViewById(R.id.user_photo);
        phoneText = (TextView) view.findViewById(R.id.user_phone);
        nameText = (TextView) view.findViewById(R.id.user_name);
        tvMyFavorites=(TextView) view.findViewById(R.id.tvMyFavorites);
        completeProfile =(TextView) view.findViewById(R.id.complete_profile);
        // Order matters: the English label is set first and the not-logged-in check below
        // overwrites it, so a logged-out user sees the login text in either language.
        if(LanguageUtil.isEngLish()){
            completeProfile.setText("Improving personal data");
        }
        completeProfile.setOnClickListener(this);
        if(!DataModule.hasLogin()){
            completeProfile.setText(getString(R.string.login));
        }
        tvMyFavorites.setOnClickListener(this);
        view.findViewById(R.id.settings).setOnClickListener(this);
        view.findViewById(R.id.tvMyFavorites2).setOnClickListener(this);
        view.findViewById(R.id.collections).setOnClickListener(this);
        view.findViewById(R.id.my_messages).setOnClickListener(this);
        view.findViewById(R.id.value_added_services).setOnClickListener(this);
        view.findViewById(R.id.value_added_services1).setOnClickListener(this);
        view.findViewById(R.id.tv_company_level).setOnClickListener(this);
        view.findViewById(R.id.tv_stock_level).setOnClickListener(this);
        view.findViewById(R.id.about_us).setOnClickListener(this);
        view.findViewById(R.id.project_reports).setOnClickListener(this);
        view.findViewById(R.id.stacking_plan).setOnClickListener(this);
        view.findViewById(R.id.tv_building_level).setOnClickListener(this);
        view.findViewById(R.id.approve).setOnClickListener(this);
        view.findViewById(R.id.approve1).setOnClickListener(this);
        view.findViewById(R.id.approve2).setOnClickListener(this);
        Button btnOsg = (Button) view.findViewById(R.id.btn_osg);
        btnOsg.setOnClickListener(this);
        // Only the value 1 shows the OSG button; for any other value its visibility is left as the
        // layout declares it.
        if (LoginPrefs.getInstance().getIsOsgUser() == 1){
            btnOsg.setVisibility(View.VISIBLE);
        }
        // Fills the template's two placeholders with the user id and the account type code,
        // storing the result back in the same field for the project_reports click.
        proShraerl = String.format(proShraerl,prefs.getUserId(), prefs.getUserType().getType());
        // 获取我的收藏的项目列表,是否有权限
        getDirectoryList();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Several ids share one branch: both favorites entries open the same list, both
        // value-added entries open the same screen, and the three approve entries open the same
        // web page. Unknown ids fall to default and do nothing.
        switch (view.getId()) {

            case R.id.complete_profile:
                // Login state is read at click time, so the same entry leads to the profile editor
                // once logged in and to the login screen otherwise.
                if (DataModule.hasLogin()) {
                    startActivity(PersonInfoActivity.actionView(getActivity()));
                } else {
                    startActivity(LoginActivity.actionView(getActivity()));
                }
                break;
            case R.id.about_us:
                // Built on each tap from the current share page prefix plus a fixed path.
                String url = DataModule.share_page_prefix + "/public/html/setting/about_us.html";
                startActivity(WebActivity.actionView(getActivity(), url, getString(R.string.About_us)));
                break;
            case R.id.project_reports:
                startActivity(WebActivity.actionView(getActivity(),
                        proShraerl, getString(R.string.Project_report)));
                break;
            case R.id.tvMyFavorites:
            case R.id.tvMyFavorites2:
                startActivity(new Intent(getActivity(), MyFavoritesListActivity.class));
                break;
            case R.id.settings:
                startActivity(SettingsActivity.actionView(getActivity()));
                break;
            case R.id.collections:
                startActivity(Collections2Activity.actionView(getActivity()));
                break;
            case R.id.tv_building_level:
                startActivity(BuildingLevelActivity.actionView(getActivity()));
                break;
            case R.id.value_added_services:
                startActivity(ZengZhiActivity.actionView(getActivity()));
                break;
            case R.id.value_added_services1:
                startActivity(ZengZhiActivity.actionView(getActivity()));
                break;
            case R.id.tv_company_level:
                startActivity(CompanyLevelActivity.actionView(getActivity()));
                break;
            case R.id.tv_stock_level:
                startActivity(StockLevelActivity.actionView(getActivity()));
                break;
            case R.id.my_messages:
                startActivity(MyLeftMessageActivity.actionView(getActivity()));
                break;
            case R.id.approve:
            case R.id.approve1:
            case R.id.approve2:
                    // The user's email from LoginPrefs is appended as is to the query string after
                    // fromApp=1.
                    String h5FileUrl = DataModule.H5_HOST + "pages/index/index?fromApp=1&email="
                            + LoginPrefs.getInstance().getEmail();
                    startActivity(WebActivity.actionView(getActivity(), h5FileUrl,
                            getString(R.string.My_Approve)));
                break;
            case R.id.stacking_plan:  // 我的叠柜信息
                startActivity(StackingPlanListActivity.actionView(getActivity()));
                break;
            case R.id.btn_osg:
                startActivity(new Intent(getActivity(), OSGActivity.class));
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();

    }
    //是否可以看我的收藏?
    boolean isVisibilityMyFavorites = false;
    /**
     * Found in onViewCreated with the other header views; the flag above starts false and is only
     * ever set to true, by a non-empty directory fetch.
     */
    TextView tvMyFavorites;

    /**
     * Fetches the favorites directory once per onViewCreated. Either outcome ends in renderUi, so
     * the page is drawn whether or not the request works.
     */
    public void getDirectoryList() {
        new SafeAsyncTask<Void, Void, List<DirectoryListItem>>(){
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected List<DirectoryListItem> doTask(Void... params) throws Exception {
                // A freshly built PageBody is sent as the request, and only the data list of the
                // response is handed on to onSuccess.
                PageBody pageBody=new PageBody();
                DataModule dataModule =DataModule.instance();
                return dataModule.getApi().getDirectoryList(pageBody).data;
            }

            @Override
            protected void onSuccess(List<DirectoryListItem> directoryListItems) {
                super.onSuccess(directoryListItems);
                // Any non-empty list grants favorites access, while an empty list leaves the flag
                // unchanged. For example, three items set it to true, and zero items on a first
                // load keep it false.
                if (directoryListItems.size()>0){
                    isVisibilityMyFavorites = true;
                }
                renderUi();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // The toast is skipped when the fragment is detached or its activity is finishing,
                // since there is no screen to show it on. renderUi still runs, so the menu appears
                // with whatever favorites flag was last set.
                if(getActivity()!=null&&!getActivity().isFinishing()){
                    Toaster.show(getActivity(),e,getString(R.string.network_error));
                }
                // 显示一些界面
                renderUi();
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Header text and photo are set directly on the calling thread, while the menu visibility is
     * applied in a runnable that a new thread posts back to the UI thread. The account type is
     * read once into type and captured by that runnable.
     */
    private void renderUi() {
        LoginPrefs prefs = LoginPrefs.getInstance();
        AccountType type = prefs.getUserType();
        nameText.setText(prefs.getUserName());
        // A blank or whitespace-only mobile number hides the phone line instead of showing an
        // empty row.
        if (Texts.isTrimmedEmpty(prefs.getUserMobile())) {
            phoneText.setVisibility(View.GONE);
        } else {
            phoneText.setVisibility(View.VISIBLE);
            phoneText.setText(prefs.getUserMobile());
        }
        final int imageId;
        // Only the value 1 selects the woman icon, and every other value gets the man icon. The
        // same icon serves as placeholder and error image, so a missing or failed photo still
        // shows a head (Picasso refuses an empty path, so no photo is passed as null).
        if (prefs.getUserSex() == 1) {
            imageId = R.drawable.icon_head_woman;
        } else {
            imageId = R.drawable.icon_head_man;
        }
        Picasso.with(getActivity()).load(Texts.isTrimmedEmpty(prefs.getUserPhoto()) ? null : prefs.getUserPhoto())
                .placeholder(imageId)
                .error(imageId)
                .into(photoImage);
        // The background thread does no work of its own; it only hands the runnable to the UI
        // thread. The two checks below drop the update if the fragment has lost its activity or
        // view in the meantime.
        new Thread(() -> {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                if (getView() == null) {
                    return;
                }
                getView().findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
                LogUtils.i(LoginPrefs.getInstance().getUserCountry());
                // HK users lose the second value-added entry. With favorites access, the main
                // favorites block shows and the second one hides, and approve is VISIBLE only for
                // an EMPLOYEE whose auth string is exactly "Y", otherwise INVISIBLE so it keeps
                // its space. Without favorites access, only llMyFavorites2 is toggled, by the same
                // employee check.
                if (UserUtil.isHK()) {
                    Objects.requireNonNull(getView()).findViewById(R.id.value_added_services1).setVisibility(View.GONE);
                    if (isVisibilityMyFavorites) {
                        getView().findViewById(R.id.llMyFavorites).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.llMyFavorites2).setVisibility(View.GONE);
                        if (type == AccountType.EMPLOYEE && LoginPrefs.getInstance().getUserAuthStr().equals("Y")) {
                            getView().findViewById(R.id.approve).setVisibility(View.VISIBLE);
                        } else {
                            getView().findViewById(R.id.approve).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (type == AccountType.EMPLOYEE && LoginPrefs.getInstance().getUserAuthStr().equals("Y")) {
                            getView().findViewById(R.id.llMyFavorites2).setVisibility(View.VISIBLE);
                        } else {
                            getView().findViewById(R.id.llMyFavorites2).setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Outside HK, a GENERAL account loses the internal, first value-added, project
                    // report and stacking plan entries and gets the second value-added entry
                    // instead; tvMyFavorites2 follows the favorites flag.
                    if (type == AccountType.GENERAL) {
                        getView().findViewById(R.id.ll_internal_users).setVisibility(View.GONE);
                        getView().findViewById(R.id.value_added_services).setVisibility(View.GONE);
                        getView().findViewById(R.id.project_reports).setVisibility(View.GONE);
                        getView().findViewById(R.id.stacking_plan).setVisibility(View.GONE);
                        getView().findViewById(R.id.value_added_services1).setVisibility(View.VISIBLE);
                        //手机用户我的收藏只显示一个
                        if (isVisibilityMyFavorites) {
                            getView().findViewById(R.id.tvMyFavorites2).setVisibility(View.VISIBLE);
                        } else {
                            getView().findViewById(R.id.tvMyFavorites2).setVisibility(View.GONE);
                        }
                    } else {
                        // Other account types outside HK: with favorites, tvMyFavorites2 shows,
                        // llMyFavorites2 needs EMPLOYEE plus auth "Y", and approve1 hides. Without
                        // favorites, both favorites views hide and approve1 shows only for
                        // EMPLOYEE plus "Y". For example, an employee with auth "Y" and an empty
                        // directory sees approve1 and no favorites.
                        getView().findViewById(R.id.ll_internal_users).setVisibility(View.GONE);
                        getView().findViewById(R.id.stacking_plan).setVisibility(View.GONE);
                        //如果是内部员工但是没有收藏权限也显示一个
                        if (isVisibilityMyFavorites) {
                            getView().findViewById(R.id.tvMyFavorites2).setVisibility(View.VISIBLE);
                            if (type == AccountType.EMPLOYEE && LoginPrefs.getInstance().getUserAuthStr().equals("Y")) {
                                getView().findViewById(R.id.llMyFavorites2).setVisibility(View.VISIBLE);
                            } else {
                                getView().findViewById(R.id.llMyFavorites2).setVisibility(View.GONE);
                            }
                            getView().findViewById(R.id.approve1).setVisibility(View.GONE);
                        } else {
                            getView().findViewById(R.id.tvMyFavorites2).setVisibility(View.GONE);
                            getView().findViewById(R.id.llMyFavorites2).setVisibility(View.GONE);
                            if (type == AccountType.EMPLOYEE && LoginPrefs.getInstance().getUserAuthStr().equals("Y")) {
                                getView().findViewById(R.id.approve1).setVisibility(View.VISIBLE);
                            } else {
                                getView().findViewById(R.id.approve1).setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // The container is set visible again at the end, so the menu is shown after
                // whichever branch ran.
                getView().findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
            });
        }).start();
    }

    /**
     * Runs for each ProfileChangeEvent while registered. It redraws from the prefs but does not
     * refetch the directory, so the favorites flag keeps its last value.
     */
    @Subscribe
    public void onProfileChange(ProfileChangeEvent event) {
        renderUi();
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
}
