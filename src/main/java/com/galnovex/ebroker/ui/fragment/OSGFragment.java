/*
 * Hosts the OSG web app inside a WebView and turns navigations requested by the page into native
 * actions. Once the view exists, the page URLs are built from OSGActivity.osgLoginInfo, the My
 * page is loaded, and a routing WebViewClient inspects each requested URL. Matching routes open
 * native screens, share, sign out or start a photo pick, and onPageFinished shows the bottom radio
 * group only on top-level pages. Photos come from the camera (after permission 105) or the gallery
 * and are uploaded on a worker thread. The server's reply goes back through OsgMessageHandler,
 * which loads the resulting page via setUrl; setUrl also records homeUrl, which later routes
 * reload.
 */
package com.galnovex.ebroker.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.activity.building.MapActivity;
import com.galnovex.ebroker.ui.activity.building.StreetViewActivity;
import com.galnovex.ebroker.ui.activity.common.PDFActivity;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.osg.DaiKanJiHuaActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgDealActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgShareImageActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgWebActivity;
import com.galnovex.ebroker.ui.activity.osg.ProjectThanActivity;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.ShareUtils;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

@NBSInstrumented
public class OSGFragment extends Fragment {
    View view;
    boolean isFirst = true;

    /**
     * Saved in onSaveInstanceState and restored in onViewCreated, so the path survives the
     * fragment being recreated while the camera app is in front.
     */
    String mFilePath; // 拍照保存地址
    /**
     * Content URI of the MediaStore row inserted on API 24 and up; onActivityResult deletes it
     * when the capture is cancelled.
     */
    Uri mPhotoUri;
    /**
     * Created along with the fragment, so it posts to the looper of the thread that built the
     * fragment; uploadFile uses it to get from the worker thread back to setUrl.
     */
    Handler handler = new OsgMessageHandler(OSGFragment.this);

    public String HOME;
    /**
     * Built when the fragment is constructed, so OSGActivity.osgLoginInfo must already be set by
     * then; the other page URLs are built later, in onViewCreated.
     */
    public String MINE = OSGDataModule.HOST_NEW2 + "/index.html#!/my/" + OSGActivity.osgLoginInfo.id + "/" +
            OSGActivity.osgLoginInfo.name_en;
    public String PROJECT;
    public String ClinchDeal;
    /**
     * Return values of uploadFile.
     */
    public static final String SUCCESS = "1";
    public static final String FAILURE = "0";

    WebView webView;
    OSGActivity osgActivity;
    /**
     * Last URL passed to setUrl, already with its spaces escaped; the ishowBar route and request
     * code 3 reload it.
     */
    String homeUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The NBS session calls bracket the inflation so the monitoring agent can time view
        // creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_osg, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the camera output path after a recreation that happened while the camera app
        // was open.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
        }
        // HOME, PROJECT, ClinchDeal and MINE are the top-level pages; onPageFinished compares each
        // finished URL against them to decide whether the radio group shows.
        HOME = OSGDataModule.HOST_NEW2 + "/index.html#!/mainHome/" + OSGActivity.osgLoginInfo.id + "/" +
                OSGActivity.osgLoginInfo.email + "/宝山区";
        PROJECT = OSGDataModule.HOST_NEW2 + "/index.html#!/mianProject/" + OSGActivity.osgLoginInfo.id + "/" +
                OSGActivity.osgLoginInfo.email;
        ClinchDeal = OSGDataModule.HOST_NEW2 + "/index.html#!/deal/" + OSGActivity.osgLoginInfo.id + "/" +
                OSGActivity.osgLoginInfo.email;
        webView = view.findViewById(R.id.webView);
        osgActivity = (OSGActivity) getActivity();
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        // This plain client is replaced by the routing client that is set further down.
        NBSWebLoadInstrument.setWebViewClient(webView, new WebViewClient());
        // Remote debugging of WebView content is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // 禁止加载缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Starts on the My page, which also becomes homeUrl.
        setUrl(MINE);
        NBSWebLoadInstrument.setWebViewClient(webView, new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // Decodes the whole URL first, so percent-encoded route text is matched in plain
                // form; if decoding fails, the raw string is kept.
                try {
                    s = URLDecoder.decode(s, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String uri = s.substring(7);
                uri = uri.substring(uri.indexOf("/") + 1);
                uri = uri.substring(uri.indexOf("/") + 1);
                // Checks use contains and run in order, so the first matching route wins;
                // returning true keeps the WebView from loading it. ishowBar brings the radio
                // group back and reloads homeUrl.
                if (uri.contains("ishowBar")) {
                    osgActivity.binding.radioGroup.setVisibility(View.VISIBLE);
                    setUrl(homeUrl);
                    return true;
                }
                //  控制地图
                if (uri.contains("goMap")) {
                    // Switches OSGActivity to its map fragment and keeps the radio group visible.
                    osgActivity.showOSGMapFragment();
                    osgActivity.binding.radioGroup.setVisibility(View.VISIBLE);
                    return true;
                }
                // 退出控制
                if (uri.contains("closeOsg")) {
                    // Leaves the OSG section by starting MainActivity2; the current activity is
                    // not finished here.
                    startActivity(MainActivity2.actionView(getActivity()));
                    return true;
                }
                // Asks for confirmation in a custom dialog; only the OK button signs out.
                if (uri.contains("logOut")) {
                    // 退出控制
                    View dialogView = LayoutInflater.from(osgActivity).inflate(R.layout.dialog_osg_base, null);
                    Button btnCancel = (Button) dialogView.findViewById(R.id.btn_bottom_cancel);
                    Button btnOk = (Button) dialogView.findViewById(R.id.btn_bottom_sure);

                    Dialog dialog = new AlertDialog.Builder(osgActivity).setView(dialogView).create();
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 取消
                            NBSActionInstrumentation.onClickEventEnter(v);
                            dialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });

                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            // Signs out of the MSAL single-account app. On success, local login
                            // state is cleared, the login screen opens and the current activity
                            // finishes.
                            DataModule.mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                                @Override
                                public void onSignOut() {
                                    DataModule.instance().logout();
                                    startActivity(LoginActivity.actionView1(getActivity()));
                                    LoginPrefs.getInstance().clearLoginState();
                                    LoginPrefs.getInstance().updateFirst();
                                    getActivity().finish();
                                }

                                @Override
                                public void onError(@NonNull MsalException e) {
                                    // When MSAL sign-out fails, non-EMPLOYEE accounts are still
                                    // logged out locally. EMPLOYEE accounts stay signed in, the
                                    // dialog closes and a failure toast shows.
                                    if (LoginPrefs.getInstance().getLoginUser().accountType != AccountType.EMPLOYEE) {
                                        DataModule.instance().logout();
                                        startActivity(LoginActivity.actionView1(getActivity()));
                                        LoginPrefs.getInstance().clearLoginState();
                                        LoginPrefs.getInstance().updateFirst();
                                        getActivity().finish();
                                    } else {
                                        e.printStackTrace();
                                        dialog.dismiss();
                                        Toast.makeText(osgActivity, "退出登录失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    // Shows the dialog only while the fragment is attached to an activity.
                    if (isAdded()) {
                        dialog.show();
                    }
                    return true;
                }

                // 拍照或者相册
                if (uri.contains("takePhoto")) {
                    // Opens the camera or gallery chooser; the upload result later comes back
                    // through the handler.
                    showDialog();
                    return true;
                }

                if (uri.contains("detailJeijing/")) {
                    LogUtils.i(uri);
                    // The part after the first 28 characters, laid out as lat/lng/name, is kept in
                    // streetViewUrl because streetView reads it only after the user answers the
                    // permission prompt.
                    streetViewUrl = uri.substring(28);
                    // Request code 106 ties this request to streetView through PermissionGen's
                    // @PermissionSuccess annotation.
                    PermissionGen.needPermission(OSGFragment.this, 106, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE});
                    return true;
                }

                if (uri.contains("detailMap/")) {
                    // After 24 characters are skipped, the rest is lat/lng/name. For
                    // 31.2/121.4/Tower, lat is 31.2, lng is 121.4 and name is Tower. The name
                    // takes everything after the second slash, and a non-numeric lat or lng makes
                    // parseDouble throw.
                    String str = uri.substring(24);
                    String lat = str.substring(0, str.indexOf("/"));
                    str = str.substring(str.indexOf("/") + 1);
                    String lng = str.substring(0, str.indexOf("/"));
                    String name = str.substring(str.indexOf("/") + 1);
                    try {
                        name = URLDecoder.decode(name, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    startActivity(MapActivity.actionView(getActivity(), Double.parseDouble(lat), Double.parseDouble(lng), name));
                    return true;
                }

                if (uri.contains("pdfUrl/")) {
                    // Everything after the first 21 characters is passed to PDFActivity as the
                    // document address.
                    String str = uri.substring(21);
                    startActivity(PDFActivity.actionView(getActivity(), str, "", ""));
                    return true;
                }

                if (uri.contains("wx/")) {
                    LogUtils.i(uri);
                    // After a 17-character skip, the payload is desc, share URL, picture and title
                    // joined by "@*@". For example, d@*@u@*@p@*@t gives desc d, urlShare u, pic p
                    // and title t. With fewer than three separators, indexOf returns -1 and
                    // substring throws.
                    String str = uri.substring(17);
                    String desc = str.substring(0, str.indexOf("@*@"));
                    str = str.substring(str.indexOf("@*@") + 3);
                    String urlShare = str.substring(0, str.indexOf("@*@"));
                    str = str.substring(str.indexOf("@*@") + 3);
                    String pic = str.substring(0, str.indexOf("@*@"));
                    String title = str.substring(str.indexOf("@*@") + 3);

                    ShareUtils.shareShare(SHARE_MEDIA.WEIXIN, getActivity(), title, desc, pic, urlShare);
                    return true;
                }

                if (uri.contains("friends/")) {
                    // Same four-field "@*@" layout as the wx route, read after 22 characters and
                    // shared to WEIXIN_CIRCLE.
                    String str = uri.substring(22);
                    String desc = str.substring(0, str.indexOf("@*@"));
                    str = str.substring(str.indexOf("@*@") + 3);
                    String urlShare = str.substring(0, str.indexOf("@*@"));
                    str = str.substring(str.indexOf("@*@") + 3);
                    String pic = str.substring(0, str.indexOf("@*@"));
                    String title = str.substring(str.indexOf("@*@") + 3);

                    ShareUtils.shareShare(SHARE_MEDIA.WEIXIN_CIRCLE, getActivity(), title, desc, pic, urlShare);
                    return true;
                }

                if (uri.contains("email/")) {
                    // Same four-field layout, read after 20 characters and shared by email.
                    String str = uri.substring(20);
                    String desc = str.substring(0, str.indexOf("@*@"));
                    str = str.substring(str.indexOf("@*@") + 3);
                    String urlShare = str.substring(0, str.indexOf("@*@"));
                    str = str.substring(str.indexOf("@*@") + 3);
                    String pic = str.substring(0, str.indexOf("@*@"));
                    String title = str.substring(str.indexOf("@*@") + 3);

                    ShareUtils.shareShare(SHARE_MEDIA.EMAIL, getActivity(), title, desc, pic, urlShare);
                    return true;
                }

                //查看交易数据
                if (uri.contains("replaceMe/project/dealData/")) {
                    // Builds a loadable address from the full decoded URL by swapping the
                    // replaceMe placeholder for the index.html#! route prefix; mode 4 is passed to
                    // OsgDealActivity.
                    String url1 = s.replace("replaceMe", "index.html#!");
                    startActivity(
                            OsgDealActivity.actionView(getActivity(), url1, 4)
                    );

                    return true;
                }

                if (uri.contains("replaceMe/project/stackingPlan/")) {
                    String url1 = s.replace("replaceMe", "index.html#!");
                    OsgWebActivity.intent(getActivity(), url1);
                    return true;
                }

                // Opens the share-image screen with the address rebuilt the same way.
                if (uri.contains("/project/cloudViewing/")) {
                    String url1 = s.replace("replaceMe", "index.html#!");
                    OsgShareImageActivity.intent(getActivity(), url1);
                    return true;
                }

                // Mode 1 opens the user's own deals; the two team routes below use modes 2 and 3.
                if (uri.contains("my/myDeal")) {
                    String url1 = s.replace("replaceMe", "index.html#!");
                    startActivity(
                            OsgDealActivity.actionView(getActivity(), url1, 1)
                    );

                    return true;
                }

                // Built once for both team-deal routes. Neither route string contains the other,
                // because contains is case-sensitive and "many" follows my1/ in the second.
                String url1 = s.replace("replaceMe", "index.html#!");
                if (uri.contains("my1/teamDeal")) {
                    startActivity(
                            OsgDealActivity.actionView(getActivity(), url1, 2)
                    );

                    return true;
                }

                if (uri.contains("my1/manyTeamDeal")) {
                    startActivity(
                            OsgDealActivity.actionView(getActivity(), url1, 3)
                    );
                    return true;
                }

                // 我的-》项目对比
                if (uri.contains("my/myProjectVs")) {
                    // Opens the project comparison screen without passing any data from the URL.
                    startActivity(new Intent(getActivity(), ProjectThanActivity.class));
                    return true;
                }

                if (uri.contains("takeLook/takeLookPlan")) {
                    // Opens the viewing-plan screen without passing any data from the URL.
                    startActivity(new Intent(getActivity(), DaiKanJiHuaActivity.class));
                    return true;
                }

                // Any other route gets the default decision, which is made on the trimmed route
                // rather than on the full URL.
                return super.shouldOverrideUrlLoading(view, uri);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // HOME holds non-ASCII text, so the finished URL is decoded before the exact
                // comparisons. Any mainHome route counts as home, whatever id and text follow it.
                String url = Uri.decode(s);
                if (url.equals(HOME) || url.contains(OSGDataModule.HOST_NEW2 + "/index.html#!/mainHome/")) {
                    osgActivity.binding.radioGroup.setVisibility(View.VISIBLE);
                } else if (url.equals(PROJECT)) {
                    osgActivity.binding.radioGroup.setVisibility(View.VISIBLE);
                } else if (url.equals(ClinchDeal)) {
                    osgActivity.binding.radioGroup.setVisibility(View.VISIBLE);
                } else if (url.equals(MINE)) {
                    osgActivity.binding.radioGroup.setVisibility(View.VISIBLE);
                } else {
                    // On every other page the radio group is hidden, so only the four top-level
                    // pages show the native tabs.
                    osgActivity.binding.radioGroup.setVisibility(View.GONE);
                }
                super.onPageFinished(webView, url);
            }
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results to PermissionGen, which calls the @PermissionSuccess method with
        // the matching request code: 105 for the camera, 106 for street view.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    String streetViewUrl;

    @PermissionSuccess(requestCode = 106)
    public void streetView() {
        // Parses streetViewUrl the same way detailMap is parsed, overwriting the field as it cuts
        // off the latitude.
        LogUtils.i(streetViewUrl);
        Double lat = Double.valueOf(streetViewUrl.substring(0, streetViewUrl.indexOf("/")));
        streetViewUrl = streetViewUrl.substring(streetViewUrl.indexOf("/") + 1);
        Double lng = Double.valueOf(streetViewUrl.substring(0, streetViewUrl.indexOf("/")));
        String name = streetViewUrl.substring(streetViewUrl.indexOf("/") + 1);

        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.i(e.getMessage());
            e.printStackTrace();
        }
        startActivity(StreetViewActivity.actionView(getActivity(), lat, lng, name));
    }

    @PermissionSuccess(requestCode = 105)
    public void doSomething() {
        // Runs once camera and storage permissions are granted. The photo is named with the
        // current time in milliseconds plus .png and placed in the app's external files directory.
        Intent camera = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        mFilePath = getActivity()
                .getApplicationContext()
                .getExternalFilesDir(null)
                .getPath()
                + "/"
                + System.currentTimeMillis()
                + ".png";
        File f = new File(mFilePath);
        mPhotoUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mFilePath);
            mPhotoUri = getActivity()
                    .getApplicationContext()
                    .getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(camera, 1);
        } else {
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            startActivityForResult(camera, 1);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onViewCreated.
        outState.putString("mFilePath", mFilePath);
    }

    public void setUrl(String url) {
        // Only spaces are escaped, so "a b" becomes "a%20b"; other characters reach the WebView
        // unchanged, and homeUrl stores the escaped form.
        url = url.replaceAll(" ", "%20");
        homeUrl = url;
        NBSWebLoadInstrument.loadUrl(webView, url);
    }

    Dialog dialog;

    public void showDialog() {
        // Builds a bottom dialog with camera, gallery and cancel options; each option dismisses
        // the dialog before acting.
        View view = LayoutInflater.from(osgActivity).inflate(R.layout.c8_dialog_add_picture, null);
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        /**
         * 显示一个dialog的View
         */
        dialog = new Dialog(osgActivity, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        /**
         * 设置宽铺满屏幕
         */
        Display display = osgActivity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();    // 获取对话框当前的参数值
        p.width = display.getWidth();
        dialog.getWindow().setAttributes(p);

        dialog.show();// 显示dialog

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dialog.dismiss();  // 取消dialog
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dialog.dismiss();
                // The camera opens from doSomething only after PermissionGen reports request 105
                // as granted.
                PermissionGen.needPermission(OSGFragment.this,
                        105,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        });
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dialog.dismiss();
                //  在相册中选取
                Intent intent = new Intent(
                        Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick result returns to onActivityResult with request code 4; no permission
                // is requested for this path.
                startActivityForResult(intent, 4);

                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 请求相机
            case 1:
                // A cancelled or failed capture leaves an empty MediaStore row on API 24 and up,
                // which is deleted here.
                if (resultCode != Activity.RESULT_OK) {
                    if (mPhotoUri != null) {
                        getActivity().getContentResolver().delete(mPhotoUri, null, null);
                        mPhotoUri = null;
                    }
                    break;
                }
                // Uploads on a new thread because HttpURLConnection calls on the main thread throw
                // NetworkOnMainThreadException; mFilePath is read when the thread runs.
                new Thread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // 上传拍摄的照片
                        uploadFile(new File(mFilePath));
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }).start();

                break;
            case 2:
                // Request code 2 reloads the My page; request code 3 reloads homeUrl.
                setUrl(MINE);
                break;

            case 3:
                setUrl(homeUrl);
                break;

            // 请求图库
            case 4:
                // A cancelled pick delivers null data, so nothing is uploaded.
                if (data == null) {
                    return;
                }
                Cursor cursor = null;
                try {
                    // 取出所选图片的路径
                    Uri uri = data.getData();
                    // Resolves the picked content URI to a file path through the DATA column of
                    // the first row. The cursor is closed in finally even if the query or the read
                    // fails.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    cursor = getActivity().getContentResolver().query(uri, filePathColumn,
                            null, null, null);
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    final String path = cursor.getString(columnIndex);
                    // 开启线程上传图片
                    new Thread(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            uploadFile(new File(path));
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    }).start();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;

            default:
                break;
        }
    }

    // 上传服务器响应超时
    private static final int TIME_OUT = 100000000;
    // set utf-8
    private static final String CHARSET = "utf-8";
    private static final String TAG = "uploadFile";

    //  上传文件
    private String uploadFile(File file) {
        // Posts the file as a single multipart/form-data part named file. Returns SUCCESS only
        // after a 200 reply whose JSON data field was handed to the handler. A non-200 status
        // returns FAILURE silently; any exception also shows a toast.
        String result = FAILURE;
        // boundary 就是request头和上传文件内容的分隔符
        String BOUNDARY = UUID.randomUUID().toString();
        String BASE_URL = OSGDataModule.BASE_URL + "/building/uploadFile";
        HttpURLConnection conn = null;
        try {
            URL url = new URL(BASE_URL);
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);  // 允许输入流
            conn.setDoOutput(true); // 允许输出流
            conn.setUseCaches(false);  // 不允许使用缓存

            conn.setRequestMethod("POST"); //请求方式
            conn.setRequestProperty("Charset", CHARSET);  // 字符编码
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

            if (file != null) {
                /*** 当文件不为空，把文件包装并且上传 ***/
                OutputStream outputSteam = conn.getOutputStream();
                DataOutputStream dos = new DataOutputStream(outputSteam);
                StringBuffer sb = new StringBuffer();
                // Part header: the boundary line, a disposition carrying the file name, the
                // content type, then a blank line before the raw bytes.
                sb.append("--").append(BOUNDARY).append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n");
                sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + "\r\n");//这里配置的Content-type很重要的 ，用于服务器端辨别文件的类型的
                sb.append("\r\n");
                byte[] data = sb.toString().getBytes();
                dos.write(data);
                InputStream is = new FileInputStream(file);
                try {
                    int len = 0;
                    byte[] bytes = new byte[1024];
                    // Copies the file in 1 KB chunks; the input stream is closed even if a read
                    // fails.
                    while ((len = is.read(bytes)) != -1) {
                        dos.write(bytes, 0, len);
                    }
                } finally {
                    is.close();
                }
                // A CRLF ends the part, and the boundary followed by -- ends the whole body.
                dos.write("\r\n".getBytes());
                byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();
                dos.write(end_data);
                dos.flush();
                dos.close();
                /**
                 * 获取响应码 200=成功
                 * 当响应成功，获取响应的流
                 */
                conn.getResponseCode();
                StringBuffer sb1 = new StringBuffer();
                // The first getResponseCode call sends the request and reads the status; this
                // second call returns the same stored status.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    try {
                        while ((line = reader.readLine()) != null) {
                            sb1.append(line);
                        }
                    } finally {
                        reader.close();
                    }
                    JSONObject jsonObject1 = new JSONObject(sb1.toString());

                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    // Every slash in the server's data string is turned into a hyphen, so
                    // a/b/c.png becomes a-b-c.png. The result is appended to the addStockInfo
                    // route on HOST_NEW.
                    String id = jsonObject1.getString("data");
                    id = id.replace("/", "-");

                    while (id.indexOf("/") > 0) {
                        id = id.substring(0, id.indexOf("/")) + "-" + id.substring(id.indexOf("/") + 1);
                    }
                    bundle.putString("url", OSGDataModule.HOST_NEW + "/index.html#!/my1/addStockInfo/" + id);
                    msg.setData(bundle);
                    // what 0 is the only code OsgMessageHandler acts on; it loads the url on the
                    // handler's thread.
                    msg.what = 0;
                    handler.sendMessage(msg);

                    result = SUCCESS;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Shows a toast on the UI thread and returns FAILURE; the connection is disconnected
            // in finally on every path.
            showUploadError();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    private void showUploadError() {
        final Activity activity = getActivity();
        // The upload thread can finish after the fragment has detached, when getActivity returns
        // null; then no toast is shown.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The lifecycle overrides below only forward events to the NetworkBench tracking helpers
     * around the super calls.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(OSGFragment.this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(OSGFragment.this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
