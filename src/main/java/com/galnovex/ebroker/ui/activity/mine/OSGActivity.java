package com.galnovex.ebroker.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.info.OsgCityInfo;
import com.galnovex.ebroker.data.info.OsgLoginInfo;
import com.galnovex.ebroker.data.info.ReportInfo;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.databinding.ActivityOsgBinding;
import com.galnovex.ebroker.ui.fragment.OSGFragment;
import com.galnovex.ebroker.ui.fragment.OSGHomeFragment;
import com.galnovex.ebroker.ui.fragment.OSGMapFragment;
import com.galnovex.ebroker.ui.fragment.OsgDelal1Fragment;
import com.galnovex.ebroker.ui.fragment.OsgReportFragment;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.galnovex.ebroker.data.info.OsgUserInfo;
import com.galnovex.ebroker.data.OSGDataModule;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Host of the OSG sub-app. Five bottom tabs switch between the native home (OSGHomeFragment), the
 * office map (OSGMapFragment), the project pages of the OSG web app (OSGFragment), the deal
 * statistics (OsgDelal1Fragment) and the "mine" pages of the web app (the same OSGFragment).
 * The static fields carry the OSG login and the chosen cities to the OSG screens.
 */
public class OSGActivity extends BaseActivity {

    /**
     * The OSG user stored at sign-in (LoginPrefs key_osg_user); read again on every create.
     */
    public static OsgLoginInfo osgLoginInfo;
    /**
     * City of the home, map and deal tabs; null until located or picked.
     */
    public static OsgCityInfo cityInfo;
    /**
     * City of the deal data pages and of the team deal pages. Both start as the "all" entry,
     * the first one OsgSelectCityActivity offers for them.
     */
    public static OsgCityInfo dealCityInfo;
    public static OsgCityInfo teamCity;

    private static final int TAB_HOME = 0;
    private static final int TAB_MAP = 1;
    private static final int TAB_PROJECT = 2;
    private static final int TAB_DEAL = 3;
    private static final int TAB_MINE = 4;

    public ActivityOsgBinding binding;
    /**
     * The report file written last by a share.
     */
    File fileImage;

    private OSGHomeFragment osgHomeFragment;
    private OSGMapFragment osgMapFragment;
    private OSGFragment osgFragment;
    private OsgDelal1Fragment osgDelal1Fragment;
    private Fragment currentFragment;
    private int currentTab = -1;

    private final List<MyOnTouchListener> onTouchListeners = new ArrayList<>();
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private LoadingDialog loadingDialog;

    /**
     * Receives every touch of the screen while the home tab is shown.
     */
    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    public static Intent actionView(Context context) {
        return new Intent(context, OSGActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because fragments restored there read the login at once.
        osgLoginInfo = new Gson().fromJson(LoginPrefs.getInstance().getString(LoginPrefs.KEY_OSG_USER), OsgLoginInfo.class);
        if (dealCityInfo == null) {
            dealCityInfo = allCities();
        }
        if (teamCity == null) {
            teamCity = allCities();
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_osg);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setLoadingTip(getString(R.string.osgact_downloading));

        if (osgLoginInfo == null) {
            loadOsgUser();
        } else {
            initTabs();
        }
    }

    /**
     * The OSG user is stored when AdActivity2 checks an employee at start; a log in that set the
     * OSG flag without that check (LoginActivity) has none yet, so it is fetched here first, as
     * AdActivity2 does.
     */
    private void loadOsgUser() {
        final String user = LoginPrefs.getInstance().getLoginUser().loginame;
        loadingDialog.show();
        new SafeAsyncTask<Void, Void, OsgUserInfo>() {
            @Override
            protected OsgUserInfo doTask(Void... voids) throws Exception {
                return OSGDataModule.getOsgService().isOsgUser(user).data;
            }

            @Override
            protected void onSuccess(OsgUserInfo info) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                LoginPrefs.getInstance().putString(LoginPrefs.KEY_OSG_USER, gson.toJson(info.user));
                LoginPrefs.getInstance().putString(LoginPrefs.KEY_OSG_City_List, gson.toJson(info.positionCitys));
                if (info.orderDataCitys != null) {
                    LoginPrefs.getInstance().putString(LoginPrefs.orderDataCitys, gson.toJson(info.orderDataCitys));
                }
                if (info.teamCitys != null) {
                    LoginPrefs.getInstance().putString(LoginPrefs.teamCitys, gson.toJson(info.teamCitys));
                }
                if (info.orderReportCitys != null) {
                    LoginPrefs.getInstance().putString(LoginPrefs.orderReportCitys, gson.toJson(info.orderReportCitys));
                }
                osgLoginInfo = info.user;
                initTabs();
            }

            @Override
            protected void onException(Exception e) {
                loadingDialog.dismiss();
                Toaster.show(OSGActivity.this, e, getString(R.string.network_error));
                finish();
            }
        }.executeOnDefaultThreadPool();
    }

    private void initTabs() {
        FragmentManager fm = getSupportFragmentManager();
        osgHomeFragment = (OSGHomeFragment) fm.findFragmentByTag("home");
        osgMapFragment = (OSGMapFragment) fm.findFragmentByTag("map");
        osgFragment = (OSGFragment) fm.findFragmentByTag("web");
        osgDelal1Fragment = (OsgDelal1Fragment) fm.findFragmentByTag("deal");
        if (osgHomeFragment == null) osgHomeFragment = new OSGHomeFragment();
        if (osgMapFragment == null) osgMapFragment = new OSGMapFragment();
        if (osgFragment == null) osgFragment = new OSGFragment();
        if (osgDelal1Fragment == null) osgDelal1Fragment = new OsgDelal1Fragment();

        binding.rbHome.setOnClickListener(v -> selectTab(TAB_HOME));
        binding.rbMap.setOnClickListener(v -> selectTab(TAB_MAP));
        binding.rbProject.setOnClickListener(v -> selectTab(TAB_PROJECT));
        binding.rbClinchDeal.setOnClickListener(v -> selectTab(TAB_DEAL));
        binding.rbMine.setOnClickListener(v -> selectTab(TAB_MINE));

        // The share button belongs to the report page of the home tab, which shows it when it
        // becomes the visible page. The first tap starts choosing reports, the second shares them.
        binding.fabShare.setVisibility(View.GONE);
        binding.llShare.setVisibility(View.GONE);
        binding.tvCount.setVisibility(View.GONE);
        binding.fabShare.setCardBackgroundColor(getResources().getColor(R.color.osg_tab));
        binding.fabShare.setOnClickListener(v -> startChooseReports());
        binding.llShare.setOnClickListener(v -> shareReports());

        selectTab(TAB_HOME);
    }

    /**
     * Shows the map tab; the web app asks for it with its "goMap" link.
     */
    public void showOSGMapFragment() {
        selectTab(TAB_MAP);
    }

    public void registerMyOnTouchListener(MyOnTouchListener listener) {
        if (!onTouchListeners.contains(listener)) {
            onTouchListeners.add(listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (currentTab == TAB_HOME) {
            for (MyOnTouchListener listener : onTouchListeners) {
                listener.onTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        OsgReportFragment reportFragment = osgHomeFragment.osgReportFragment;
        if (reportFragment != null && reportFragment.ismIsShow()) {
            stopChooseReports();
            return;
        }
        // The web app hides the tab bar on its inner pages; back returns to the tab's first page.
        if (currentFragment == osgFragment && binding.radioGroup.getVisibility() != View.VISIBLE) {
            binding.radioGroup.setVisibility(View.VISIBLE);
            osgFragment.setUrl(currentTab == TAB_PROJECT ? osgFragment.PROJECT : osgFragment.MINE);
            return;
        }
        super.onBackPressed();
    }

    private void selectTab(int tab) {
        Fragment target;
        String tag;
        switch (tab) {
            case TAB_MAP:
                target = osgMapFragment;
                tag = "map";
                break;
            case TAB_PROJECT:
            case TAB_MINE:
                target = osgFragment;
                tag = "web";
                break;
            case TAB_DEAL:
                target = osgDelal1Fragment;
                tag = "deal";
                break;
            default:
                target = osgHomeFragment;
                tag = "home";
                break;
        }
        if (tab != TAB_HOME) {
            stopChooseReports();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment != target) {
            transaction.hide(currentFragment);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.fragment, target, tag);
        }
        // Run now, so a web page view exists before its URL is set below.
        transaction.commitNow();
        currentFragment = target;
        currentTab = tab;
        binding.radioGroup.setVisibility(View.VISIBLE);

        if (tab == TAB_PROJECT && osgFragment.getView() != null) {
            osgFragment.setUrl(osgFragment.PROJECT);
        } else if (tab == TAB_MINE && osgFragment.getView() != null) {
            osgFragment.setUrl(osgFragment.MINE);
        }
        showTabs();
        showShareButton();
    }

    private void showTabs() {
        showTab(binding.ivHome, binding.tvHome, currentTab == TAB_HOME);
        showTab(binding.ivMap, binding.tvMap, currentTab == TAB_MAP);
        showTab(binding.ivProject, binding.tvProject, currentTab == TAB_PROJECT);
        showTab(binding.ivClinchDeal, binding.tvClinchDeal, currentTab == TAB_DEAL);
        showTab(binding.ivMine, binding.tvMine, currentTab == TAB_MINE);
    }

    private void showTab(ImageView icon, TextView label, boolean selected) {
        int color = getResources().getColor(selected ? R.color.osg_tab : R.color.osg_tab_no);
        icon.setBackgroundColor(color);
        label.setTextColor(color);
    }

    /**
     * The share button shows only on the home tab while its report page is the visible page.
     */
    private void showShareButton() {
        OsgReportFragment reportFragment = osgHomeFragment.osgReportFragment;
        boolean reportShown = currentTab == TAB_HOME && reportFragment != null
                && reportFragment.isAdded() && reportFragment.getUserVisibleHint();
        binding.fabShare.setVisibility(reportShown ? View.VISIBLE : View.GONE);
        if (!reportShown) {
            binding.llShare.setVisibility(View.GONE);
            binding.tvCount.setVisibility(View.GONE);
        }
    }

    private void startChooseReports() {
        OsgReportFragment reportFragment = osgHomeFragment.osgReportFragment;
        if (reportFragment == null) {
            return;
        }
        reportFragment.setmIsShow(true);
        binding.fabShare.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.llShare.setVisibility(View.VISIBLE);
        binding.tvCount.setVisibility(View.VISIBLE);
        binding.tvCount.setText("0");
    }

    private void stopChooseReports() {
        OsgReportFragment reportFragment = osgHomeFragment.osgReportFragment;
        if (reportFragment != null && reportFragment.ismIsShow()) {
            reportFragment.setmIsShow(false);
        }
        binding.fabShare.setCardBackgroundColor(getResources().getColor(R.color.osg_tab));
        binding.llShare.setVisibility(View.GONE);
        binding.tvCount.setVisibility(View.GONE);
    }

    /**
     * Downloads the chosen reports into the app's files folder and offers them together in a
     * share chooser once every download has ended.
     */
    private void shareReports() {
        OsgReportFragment reportFragment = osgHomeFragment.osgReportFragment;
        final List<ReportInfo> reports = new ArrayList<>(reportFragment.checkReportInfos);
        if (reports.isEmpty()) {
            Toaster.show(this, R.string.osgact_choose_report);
            return;
        }
        stopChooseReports();
        loadingDialog.show();

        File directory = new File(getExternalFilesDir(null), "report");
        directory.mkdirs();
        final List<File> files = new ArrayList<>();
        final int[] left = {reports.size()};
        for (ReportInfo report : reports) {
            File file = new File(directory, fileName(report));
            for (int n = 1; files.contains(file); n++) {
                file = new File(directory, n + "-" + fileName(report));
            }
            files.add(file);
            fileImage = file;
            Request request = new Request.Builder().url(report.fileUrl).build();
            okHttpClient.newCall(request).enqueue(new DownloadCallback(this, file.getPath(), new BufferedSink[1]) {
                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    downloaded();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        super.onResponse(call, response);
                    } finally {
                        downloaded();
                    }
                }

                private void downloaded() {
                    synchronized (left) {
                        left[0]--;
                        if (left[0] > 0) {
                            return;
                        }
                    }
                    runOnUiThread(() -> sendFiles(files));
                }
            });
        }
    }

    private void sendFiles(List<File> files) {
        loadingDialog.dismiss();
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            if (file.exists() && file.length() > 0) {
                uris.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", file));
            }
        }
        if (uris.isEmpty()) {
            Toaster.show(this, R.string.network_error);
            return;
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.osgact_share_to)));
    }

    /**
     * The last segment of the report's address, e.g. ".../files/2023-q1.pdf" gives
     * "2023-q1.pdf"; the report id stands in when the address ends with "/".
     */
    private static String fileName(ReportInfo report) {
        String name = Uri.parse(report.fileUrl).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = report.id + ".pdf";
        }
        return name;
    }

    private OsgCityInfo allCities() {
        OsgCityInfo all = new OsgCityInfo();
        all.codeId = "";
        all.codeName = getString(R.string.osgact_all);
        return all;
    }
}
