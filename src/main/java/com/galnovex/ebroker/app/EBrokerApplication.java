/*
 * Process-wide application object that sets up image, blur, monitoring and data libraries at
 * start, and keeps a static instance for getInstance. Message type ids flow in two steps: the
 * static typeItems list is first filled from MsgPrefs, then a code-master query refreshes the
 * stored ids by matching their display text. It also keeps registered activities so onTerminate
 * can finish them, starts the map engine on request, and builds image loader settings.
 */
package com.galnovex.ebroker.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.galnovex.common.app.CommonBaseApplication;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.squareup.picasso.SafePicasso;
import com.wonderkiln.blurkit.BlurKit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class EBrokerApplication extends CommonBaseApplication {

    private final String TAG = getClass().getSimpleName();

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static EBrokerApplication instance;
    /**
     * Filled only through addActivity and walked in onTerminate.
     */
    private List<Activity> activities = new ArrayList<Activity>();

    /**
     * Built in initSysMsgId's onStart with two entries, system message then project comment, using
     * the ids read from MsgPrefs at that moment.
     */
    public static List<TypeItem> typeItems;

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        Fresco.initialize(this);
        // Forcing default configuration on the application's resources keeps the font scale at 1.0
        // from the start, matching BaseActivity.
        Resources resources = super.getResources(); // 获得res资源对象
        Configuration config = new Configuration(); // 获得设置对象
        config.setToDefaults(); // 将屏幕字体大小设置为默认
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        MultiDex.install(this);
        // Read before the main-process check below; null if this pid is not found among the
        // running processes.
        String appName = getAppName(android.os.Process.myPid());
        BlurKit.init(this);
        Log.d(TAG, "----->onCreate");
        // Must come before DataModule.installModule, which receives it, and before initSysMsgId,
        // whose query goes through DataModule.instance().
        instance = this;
        SafePicasso.install(this);
        DataModule.installModule(instance);
        initSysMsgId();

        // Monitoring starts only when this process's name equals the package name, so secondary
        // processes skip it.
        if ((appName != null && appName.equalsIgnoreCase(getPackageName()))) {
            // 启动Crash收集上报组件
            NBSAppAgent.setLicenseKey("YOUR_TINGYUN_LICENSE_KEY").setRedirectHost("wkrt.tingyun.com")
                    .start(this.getApplicationContext());
        } else {
            Log.e(TAG,"enter the service process!");
        }
        NBSAppInstrumentation.applicationCreateEndIns();

    }


    // 授权验证结果监听
    static class MyGeneralListener implements MKGeneralListener {

        @Override
        public void onGetPermissionState(int iError) {
            // A nonzero code means the map key check failed, and it is only logged; zero logs
            // success.
            if (iError != 0) {
                // 授权Key错误：
                LogUtils.i("请在AndoridManifest.xml中输入正确的授权Key,并检查您的网络连接是否正常！error: "
                        + iError);
            } else {
                LogUtils.i("key认证成功");
            }
        }
    }

    public BMapManager mBMapManager = null;

    /**
     * The manager is created once and reused, but init runs on every call. A failed init shows a
     * long toast through the application context.
     */
    public void initEngineManager(Context context) {
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }

        if (!mBMapManager.init(new MyGeneralListener())) {
            Toast.makeText(EBrokerApplication.getInstance().getApplicationContext(), "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
        Log.d("bmap", "initEngineManager");

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    /**
     * <p>初始化系统消息的id</p>
     */
    public void initSysMsgId() {
        new SafeAsyncTask<Void, Void, List<TypeItem>>() {

            // These entries keep the ids read here. onSuccess updates only MsgPrefs, so refreshed
            // ids reach typeItems on the next call of this method.
            @Override
            protected void onStart() {
                MsgPrefs msgPrefs = MsgPrefs.getInstance();
                typeItems = new ArrayList<TypeItem>();

                TypeItem systemMsg = new TypeItem();
                systemMsg.id = msgPrefs.getSystemId();
                systemMsg.codeValue = getString(R.string.system_msg);
                typeItems.add(systemMsg);

                TypeItem projectMsg = new TypeItem();
                projectMsg.id = msgPrefs.getProjectId();
                projectMsg.codeValue = getString(R.string.project_comment);
                typeItems.add(projectMsg);

            }

            @Override
            protected List<TypeItem> doTask(Void... param) throws Exception {
                TypeBody typeBody = new TypeBody();
                typeBody.displayRange = 1;
                typeBody.type = CodeMaster.MESSAGE_TYPE;
                return DataModule.instance().queryCodeMaster(typeBody);
            }

            @Override
            protected void onSuccess(List<TypeItem> result) {
                // A null or empty result leaves the stored ids unchanged. Items whose text matches
                // neither name are ignored, and a later match overwrites an earlier one.
                if (result != null && !result.isEmpty()) {
                    for (TypeItem item : result) {
                        if ("系统消息".equals(item.codeValue)) {
                            MsgPrefs.getInstance().updateSystemId(item.id);
                        } else if ("项目评价".equals(item.codeValue)) {
                            MsgPrefs.getInstance().updateProjectId(item.id);
                        }
                    }
                }
            }

        }.executeOnDefaultThreadPool();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }


    /**
     * Finishes each activity added through addActivity, then ends the process with exit code 0.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        for (Activity activity : activities) {
            activity.finish();
        }
        System.exit(0);
    }

    /**
     * Scans the running processes for the given pid and returns its name, or null when no entry
     * matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) i.next();
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * Caps the memory cache at 2 MB (2 * 1024 * 1024 = 2,097,152 bytes) and the disk cache at 50
     * MB or 100 files, with three loader threads. LIFO order loads the most recently requested
     * images first. Downloads allow 5 s to connect and 30 s to read.
     */
    private void initImageLoader(Context context) {

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800) // default = device screen
                // dimensions
                .threadPoolSize(3) // default
                .threadPriority(Thread.NORM_PRIORITY - 2) // default
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100) // 缓存的文件数量
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(
                        new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                        // connectTimeout (5 s), readTimeout (30 s)超时时间
                .writeDebugLogs() // Remove for release app
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * id is used as the corner radius in pixels for RoundedBitmapDisplayer. Images are cached in
     * memory and on disk and decoded as RGB_565.
     */
    public DisplayImageOptions getDisplayImageOptions(int id) {
        return new DisplayImageOptions.Builder()
                .showStubImage(
                        android.R.drawable.ic_menu_rotate)
                // 设置图片在下载期间显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)
                // 设置下载的图片是否缓存在SD卡中
                .displayer(new FadeInBitmapDisplayer(400))
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(id)).build();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static EBrokerApplication getInstance() {

        return instance;
    }
}
