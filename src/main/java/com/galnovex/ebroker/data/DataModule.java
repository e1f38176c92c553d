/*
 * Serves as the app's data gateway. installModule builds the single DataModule, loads the saved
 * login into the shared UserId and creates the Retrofit EbrokerService, whose token is fixed when
 * the adapter is built. Most read methods fill a request body and build a cache key from a path
 * string plus the body's JSON. With a connection they call the service synchronously and store the
 * result's JSON in CacheManager; offline they parse the cached JSON back. Paged screens get
 * PageCallable.Simple objects that run this path per page. Login, logout and installModule rebuild
 * the service after changing UserId, and UI notices go through postToUi.
 */
package com.galnovex.ebroker.data;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.body.SearchCompanyBody;
import com.galnovex.ebroker.data.entity.AdviserResponse;
import com.galnovex.ebroker.data.entity.AgentPersonDetailBody;
import com.galnovex.ebroker.data.entity.AgentPersonItem;
import com.galnovex.ebroker.data.entity.ApiResponse;
import com.galnovex.ebroker.data.entity.BannerBody;
import com.galnovex.ebroker.data.entity.BannerItem;
import com.galnovex.ebroker.data.entity.BuildingCountItem;
import com.galnovex.ebroker.data.entity.BuildingDetailBody;
import com.galnovex.ebroker.data.entity.BuildingNameItem;
import com.galnovex.ebroker.data.entity.BuildingSelectDataBody;
import com.galnovex.ebroker.data.entity.CancelCollectionRequest;
import com.galnovex.ebroker.data.entity.ClickHotLineBody;
import com.galnovex.ebroker.data.entity.CollectionItem;
import com.galnovex.ebroker.data.entity.CollectionRequest;
import com.galnovex.ebroker.data.entity.DeleteAccountBody;
import com.galnovex.ebroker.data.entity.CollectionResponse;
import com.galnovex.ebroker.data.entity.CollectionsCompanyItem;
import com.galnovex.ebroker.data.entity.CollectionsStockItem;
import com.galnovex.ebroker.data.entity.CommentBody;
import com.galnovex.ebroker.data.entity.CompanyLevelBody;
import com.galnovex.ebroker.data.entity.CompanyLevelItem;
import com.galnovex.ebroker.data.entity.CustomerIdBody;
import com.galnovex.ebroker.data.entity.DailiBuildingBody;
import com.galnovex.ebroker.data.entity.DeletMsgBody;
import com.galnovex.ebroker.data.entity.DistrictItem;
import com.galnovex.ebroker.data.entity.FilterItem;
import com.galnovex.ebroker.data.entity.FindBuildingBody;
import com.galnovex.ebroker.data.entity.FindBuildingResponse;
import com.galnovex.ebroker.data.entity.GeoCity;
import com.galnovex.ebroker.data.entity.HKBuildingBody;
import com.galnovex.ebroker.data.entity.HKBuildingDetailBody;
import com.galnovex.ebroker.data.entity.HKBuildingItem;
import com.galnovex.ebroker.data.entity.HKMapBody;
import com.galnovex.ebroker.data.entity.IndustryItem;
import com.galnovex.ebroker.data.entity.LeftMessageItem;
import com.galnovex.ebroker.data.entity.ListBody;
import com.galnovex.ebroker.data.entity.LocationSource;
import com.galnovex.ebroker.data.entity.LoginBody;
import com.galnovex.ebroker.data.entity.LoginErrorLogBody;
import com.galnovex.ebroker.data.entity.MapBuild;
import com.galnovex.ebroker.data.entity.MsgCountBody;
import com.galnovex.ebroker.data.entity.PageBody;
import com.galnovex.ebroker.data.entity.PageBuildingBody;
import com.galnovex.ebroker.data.entity.PageQuestionsBody;
import com.galnovex.ebroker.data.entity.PageSysMsgBody;
import com.galnovex.ebroker.data.entity.PersonListBody;
import com.galnovex.ebroker.data.entity.ProjectDetailBody;
import com.galnovex.ebroker.data.entity.ProjectItem;
import com.galnovex.ebroker.data.entity.ProjectMsgBody;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.entity.QueryCityIdBody;
import com.galnovex.ebroker.data.entity.QueryMapBody;
import com.galnovex.ebroker.data.entity.QuestionItem;
import com.galnovex.ebroker.data.entity.RegisterBody;
import com.galnovex.ebroker.data.entity.RegisterResponse;
import com.galnovex.ebroker.data.entity.ReportItem;
import com.galnovex.ebroker.data.entity.RequestBody;
import com.galnovex.ebroker.data.entity.ReservationVisitBody;
import com.galnovex.ebroker.data.entity.SalerTrackingPageBody;
import com.galnovex.ebroker.data.entity.SalesTrackingItem;
import com.galnovex.ebroker.data.entity.SaveAdviserBody;
import com.galnovex.ebroker.data.entity.SearchBody;
import com.galnovex.ebroker.data.entity.SearchBuildingItem;
import com.galnovex.ebroker.data.entity.StackingPlanBody;
import com.galnovex.ebroker.data.entity.StockLevelBody;
import com.galnovex.ebroker.data.entity.StockLevelItem;
import com.galnovex.ebroker.data.entity.SystemMessageItem;
import com.galnovex.ebroker.data.entity.TrackItem;
import com.galnovex.ebroker.data.entity.TrackRequest;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.entity.UnitBody;
import com.galnovex.ebroker.data.entity.UpdateProfileBody;
import com.galnovex.ebroker.data.entity.UserId;
import com.galnovex.ebroker.data.entity.VerifyCodeBody;
import com.galnovex.ebroker.data.event.CitySelectedEvent;
import com.galnovex.ebroker.data.event.CollectionEvent;
import com.galnovex.ebroker.data.event.LoginSuccessEvent;
import com.galnovex.ebroker.data.event.MsgCountEvent;
import com.galnovex.ebroker.data.event.SysMsgEvent;
import com.galnovex.ebroker.data.info.GeneralInfo;
import com.galnovex.ebroker.data.info.HKBuildingInfo;
import com.galnovex.ebroker.data.info.HistoryDealRecordInfo;
import com.galnovex.ebroker.data.info.LandlordInfomation;
import com.galnovex.ebroker.data.info.LandlordInfomationHistory;
import com.galnovex.ebroker.data.info.LandlordOwnerInfo;
import com.galnovex.ebroker.data.info.NewsInfo;
import com.galnovex.ebroker.data.info.OwnedPropertiesInfo;
import com.galnovex.ebroker.data.info.SalesTrackingInfo;
import com.galnovex.ebroker.data.info.StockLevelInfo;
import com.galnovex.ebroker.data.info.UserInfo;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.ui.activity.building.CompanyLevelInfoActivity;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.NetworkUtil;
import com.galnovex.ebroker.util.dataset.DataException;
import com.galnovex.ebroker.util.dataset.PageCallable;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.okhttp2.NBSOkHttp2Instrumentation;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Holds one shared instance, reached through instance(), uiBus(), app() and hasLogin(); those
 * statics dereference singleton, so installModule must run before any of them or they throw
 * NullPointerException.
 */
public class DataModule {
    /**
     * Stays null until the MSAL library calls onCreated in installModule; that callback arrives
     * asynchronously, so code reading this field soon after start-up can still see null.
     */
    public static ISingleAccountPublicClientApplication mSingleAccountApp;
    /**
     * Base address for the service and the pages below. share_page_prefix, H5_HOST and
     * proShareHtml copy its value once, at class initialisation, so reassigning HOST_NEW later
     * changes only what createRestAdapter reads on its next run.
     */
    public static String HOST_NEW = "https://ebroker.example:8013/";
    public static String share_page_prefix = HOST_NEW + "ebroker-api/";
    /**
     * Host of the H5 pages (approvals) that MineFragment opens in WebActivity; a static setting
     * like HOST_NEW.
     */
    public static String H5_HOST = HOST_NEW;

    /**
     * Prefix for an online document viewer: a PDF's address is appended after "url=" to show it
     * embedded.
     */
    public static String googlePdf = "http://docs.google.com/gview?embedded=true&url=";
    /**
     * Prefix for the pdf.js web viewer: a PDF's address is appended after "file=".
     */
    public static String pdfToHtml = "http://mozilla.github.io/pdf.js/web/viewer.html?file=";
    /**
     * Format string with two %s slots, filled in order with a user id and a user type, for example
     * through String.format.
     */
    public static String proShareHtml = share_page_prefix + "/public/share/projectChart.html?userId=%s&userType=%s";

    // 当前版本
    public static final int cur_version = 211;


    /**
     * Created only by installModule, and only when still null, so later installModule calls keep
     * the same object and just reload the login and service.
     */
    private static DataModule singleton;
    /**
     * Replaced by a new ApiRequestInterceptor every time createRestAdapter runs; it always holds
     * the interceptor of the most recently built service.
     */
    static ApiRequestInterceptor interceptor;
    /**
     * Static although set in the constructor, so each new DataModule replaces the LocationSource
     * that every instance and isHK, getMapBuilding and the search methods read.
     */
    public static LocationSource locationSource;
    /**
     * Passed to NetworkUtil and PushManager and returned by app(); it is the Application given to
     * the first installModule call.
     */
    private final Application app;
    private String cityId;

    /**
     * Default rows per page for callables built with PAGE_SIZE.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Page number passed to every PageCallable.Simple here, so paging starts at 1, and
     * loadResources receives 1 for the first page.
     */
    private static final int FIRST_PAGE = 1;

    /**
     * Null until installModule has run; installModule, both login methods and logout replace it
     * with a service built for the current token.
     */
    private EbrokerService api;
    private static final String CACHE_CONTROL = "CACHE_CONTROL";
    /**
     * One mutable object shared for the whole process; set() overwrites its id, token and token id
     * in place, and hasLogin and createRestAdapter read it.
     */
    private final UserId userId;
    /**
     * Wraps an Otto Bus; postToUi delivers through postSync on the main thread, so subscribers run
     * there.
     */
    private final EventBus uiEventBus;

    /**
     * Only fills in-memory state; the service and login are set up afterwards by installModule,
     * which must follow.
     */
    public DataModule(Application app) {
        this.app = app;
        userId = new UserId();

        locationSource = new LocationSource(this.app);
        uiEventBus = new EventBus(new Bus());
    }

    /**
     * Returns whatever service was built last, so a reference kept across login or logout still
     * carries the old token.
     */
    public EbrokerService getApi() {
        return api;
    }

    /**
     * Stores the item as JSON in MsgPrefs, makes it the picked city of LocationSource and then
     * tells subscribers; the three steps run in that order on the calling thread, while the event
     * reaches subscribers later on the main thread.
     */
    public void setSelectedCity(TypeItem item) {
        Gson gson = new Gson();
        // gson is a fresh non-null Gson, so the instanceof test is true and
        // NBSGsonInstrumentation.toJson produces the stored JSON; the same holds for every such
        // ternary in this class.
        MsgPrefs.getInstance().updatTypeItem(!(gson instanceof Gson) ? gson.toJson(item)
                : NBSGsonInstrumentation.toJson((Gson) gson, item));
        // The picked city gets coordinates 0.0, 0.0; only its id, code name and English-or-local
        // name come from the item.
        GeoCity city = new GeoCity(item.id, item.codeName, item.valueOrNameEn, 0.0, 0.0);
        locationSource.setPickedCity(city);
        CitySelectedEvent citySelectedEvent = new CitySelectedEvent();
        citySelectedEvent.cityId = item.id;
        // Subscribers receive only the new city id, for example item.id, and must read anything
        // else from LocationSource or MsgPrefs.
        postToUi(citySelectedEvent);

    }

    /**
     * Static access to the bus of the single instance; throws NullPointerException before
     * installModule has created it.
     */
    public static EventBus uiBus() {
        return singleton.uiEventBus;

    }

    /**
     * Posts the given event on the UI thread
     */
    public void postToUi(final Object event) {
        // The Handler is bound to the main looper, so this can be called from any thread; the
        // event is queued and delivered after the current main-thread work finishes.
        uiThread.post(new Runnable() {
            public void run() {
                uiEventBus.postSync(event);
            }
        });

    }

    /**
     * Instance field initialisers run before the constructor body, so this Handler exists even
     * though it is declared after postToUi.
     */
    private final Handler uiThread = new Handler(Looper.getMainLooper());

    /**
     * Returns the shared static LocationSource through the instance, so every DataModule sees the
     * same one.
     */
    public LocationSource getLocation() {
        return this.locationSource;
    }

    /**
     * Answers false when there is no LocationSource or no current location yet, instead of
     * throwing.
     */
    public boolean isHK() {
        if (getLocation() == null || getLocation().getCurLocation() == null) {
            return false;
        }
        // Compares the current location's city id with the fixed id 810000 by exact equality; a
        // null id gives false because equals is called on the literal.
        return "810000".equals(getLocation().getCurLocation().getCityId());

    }

    /**
     * Returns false when there is no current location; otherwise the result comes from testing the
     * picked city's id with String.contains against 810000.
     */
    public boolean isLocationHK() {
        if (getLocation().getCurLocation() == null) {
            return false;
        }
        return "810000".contains(getLocation().getPickedCity().getCityId());
    }

    /**
     * Hands out the shared object itself, so a caller calling set() on it changes hasLogin at once
     * but the token in requests only after the service is rebuilt.
     */
    public UserId getUserId() {
        return userId;
    }

    /**
     * Builds a complete service stack: a new ApiRequestInterceptor seeded with the current token,
     * an OkHttp client with logging and network interceptors, and a Retrofit adapter using the
     * shared Gson setup and ApiException.ERROR_HANDLER. It reads singleton, so singleton must
     * exist before it runs.
     */
    private static RestAdapter createRestAdapter() {
        interceptor = new ApiRequestInterceptor();
        // The token is copied into the interceptor once, when the adapter is built. A later change
        // to userId reaches requests only after this method runs again, as both login methods and
        // logout do.
        interceptor.setToken(singleton.userId.getToken());
        // The interceptor is registered on the OkHttp client and again, further down, as
        // Retrofit's RequestInterceptor, so both layers see each request.
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(interceptor);
        client.interceptors().add(new LoggingInterceptor());
        client.networkInterceptors().add(new NetInterceptor1());
        // Connect, write and read each allow 600 seconds, so a stalled request can block the
        // calling thread for up to ten minutes per phase.
        client.setConnectTimeout(600, TimeUnit.SECONDS);
        client.setWriteTimeout(600, TimeUnit.SECONDS);
        client.setReadTimeout(600, TimeUnit.SECONDS);
        // Restricts connections to HTTP/1.1; HTTP/2 is never negotiated with this client.
        client.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        // OkHttp may retry a request once a connection attempt fails, before the error reaches
        // ApiException.ERROR_HANDLER.
        client.setRetryOnConnectionFailure(true);

        RestAdapter.Builder builder = new RestAdapter.Builder();
        return builder
                .setConverter(new GsonConverter(createGson()))
                .setEndpoint(HOST_NEW + "ebroker-api")
                .setRequestInterceptor(interceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setClient(new OkClient(client))
                .setErrorHandler(ApiException.ERROR_HANDLER)
                .setLog(new AndroidLog("Retrofit"))
                .build();
    }

    /**
     * The returned Gson carries the ApiResponse factory and the null-string factory, registered in
     * that order; this converter is used for service calls only, while the cache code elsewhere
     * uses plain new Gson() instances.
     */
    private static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(ApiResponse.ADAPTER_FACTORY);
        builder.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>()).create();
        return builder.create();

    }

    /**
     * Safe to call more than once: the instance is made only the first time, but each call reloads
     * the saved login from LoginPrefs and rebuilds the service.
     */
    public static void installModule(Application app) {
        if (singleton == null) {
            singleton = new DataModule(app);
        }
        LoginPrefs instance = LoginPrefs.getInstance();
        // The saved id, token and token id must be loaded before the next line, because
        // createRestAdapter copies the token from this UserId.
        singleton.userId.set(instance.getUserId(), instance.getUserToken(), instance.getUserTokenId());
        // Replaces any earlier service, so callers that cached getApi() before this call still
        // hold the old one.
        singleton.api = createRestAdapter().create(EbrokerService.class);


        // Starts asynchronous creation of the single-account MSAL client from the raw config
        // resource; nothing waits for it, and installModule returns before it finishes.
        PublicClientApplication.createSingleAccountPublicClientApplication(app.getApplicationContext(),
                R.raw.auth_configbn_single_account, new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        // From here on mSingleAccountApp is non-null; the account query below only
                        // logs errors and its success callbacks do nothing.
                        mSingleAccountApp = application;

                        // Asks MSAL for the signed-in account; the result is not stored, and only
                        // an error leaves a trace, through LogUtils.
                        mSingleAccountApp.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
                            @Override
                            public void onAccountLoaded(IAccount activeAccount) {
                            }

                            @Override
                            public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
                            }

                            @Override
                            public void onError(MsalException exception) {
                                LogUtils.i(exception.getMessage());

                            }
                        });
                    }

                    @Override
                    public void onError(MsalException exception) {
                        LogUtils.i(exception.getMessage());

                    }
                });


    }

    /**
     * Returns null before installModule has run.
     */
    public static DataModule instance() {
        return singleton;
    }

    /**
     * Throws NullPointerException before installModule has run.
     */
    public static Application app() {
        return singleton.app;
    }

    /**
     * Checks only the in-memory UserId: a user counts as logged in when its user id is non-empty;
     * null and "" both give false.
     */
    public static boolean hasLogin() {
        return !TextUtils.isEmpty(singleton.userId.getUserId());
    }

    /**
     * Writes only LoginPrefs; the in-memory UserId, hasLogin and the service's token stay
     * unchanged until installModule or login runs.
     */
    public static void setUser(UserInfo info) {
        LoginPrefs.getInstance().updateLocalLoginPrefs(info);
    }

    /**
     * Each page load builds a fresh PageBody, so no state leaks between pages; the cache keeps one
     * entry per distinct body JSON, hence one per page.
     */
    public PageCallable<NewsInfo> pageHomeNewsList() {
        return new PageCallable.Simple<NewsInfo>(FIRST_PAGE, PAGE_SIZE) {
            @Override
            protected Collection<NewsInfo> loadResources(int pageNumber) throws DataException {
                List<NewsInfo> result;
                PageBody body = new PageBody();
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;
                // userId is cleared before the key is built; a plain Gson omits null fields, so no
                // user id appears in the key or cached entry name.
                body.userId = null;
                Gson gson = new Gson();
                // The key is the path string followed by the body JSON, for page 2 something like
                // "/news/getNewsList" plus JSON holding "pageNum":2 and "pageSize":10.
                String key = "/news/getNewsList";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                // Only the connectivity test picks the branch: with a connection the server is
                // asked, and a failing call throws and leaves the cache as it was; without one
                // only the cache is read.
                if (NetworkUtil.isNetworkAvailable(app)) {
                    // The service call is synchronous, so this blocks the calling thread; on
                    // Android it must not run on the main thread.
                    result = api.pageHomeNewsList(body).data;

                    // The cache always gets the latest server answer for this key, overwriting any
                    // older page stored under the same body JSON.
                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    // Offline, a missing entry makes getCache's result null and Gson.fromJson on a
                    // null string returns null, so the page result is null.
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<NewsInfo>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<NewsInfo>>() {
                            }.getType());
                }
                return result;
            }
        };
    }

    /**
     * Same path as pageHomeNewsList but against "/report/getReportByType"; searchReport and
     * pageSearchReport use that prefix too, and their keys differ only as far as their body JSON
     * differs.
     */
    public PageCallable<ReportItem> pageHomeReportList() {
        return new PageCallable.Simple<ReportItem>(FIRST_PAGE, PAGE_SIZE) {
            @Override
            protected Collection<ReportItem> loadResources(int pageNumber) throws DataException {
                List<ReportItem> result;
                PageBody body = new PageBody();
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;
                body.userId = null;
                Gson gson = new Gson();
                String key = "/report/getReportByType";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.pageHomeReportList(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<ReportItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<ReportItem>>() {
                            }.getType());
                }
                return result;
            }
        };
    }

    /**
     * Sends collectType "1" with each page; getBuildingCollection() sends the same type but to a
     * different service call and under a different key.
     */
    public PageCallable<CollectionItem> pageCollectionList() {
        return new PageCallable.Simple<CollectionItem>(FIRST_PAGE, PAGE_SIZE) {
            @Override
            protected Collection<CollectionItem> loadResources(int pageNumber) throws DataException {
                List<CollectionItem> result;
                PageBody body = new PageBody();
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;
                body.collectType = "1";
                body.userId = null;


                Gson gson = new Gson();
                String key = "/homeUser/getCollection";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.getCollection(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<CollectionItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<CollectionItem>>() {
                            }.getType());
                }
                return result;
            }
        };
    }

    /**
     * Key path "/homeUser/getMySignBuild" with paging fields only, so each page of the list is
     * cached separately.
     */
    public PageCallable<ProjectItem> pageMyProjectList() {
        return new PageCallable.Simple<ProjectItem>(FIRST_PAGE, PAGE_SIZE) {
            @Override
            protected Collection<ProjectItem> loadResources(int pageNumber) throws DataException {
                List<ProjectItem> result;
                PageBody body = new PageBody();
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;
                body.userId = null;


                Gson gson = new Gson();
                String key = "/homeUser/getMySignBuild";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.pageMyProjectList(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<ProjectItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<ProjectItem>>() {
                            }.getType());
                }
                return result;
            }
        };
    }


    /**
     * 留言列表
     */

    public PageCallable<LeftMessageItem> pageLeftMessageList() {
        // Each page is cached under "/homeUser/getMessage" plus its body JSON; offline the screen
        // shows only pages that were loaded online before.
        return new PageCallable.Simple<LeftMessageItem>(FIRST_PAGE, PAGE_SIZE) {
            @Override
            protected Collection<LeftMessageItem> loadResources(int pageNumber) throws DataException {
                List<LeftMessageItem> result;
                PageBody body = new PageBody();
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;
                body.userId = null;
                Gson gson = new Gson();
                String key = "/homeUser/getMessage";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.pageLeftMessageList(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<LeftMessageItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<LeftMessageItem>>() {
                            }.getType());
                }
                return result;
            }
        };
    }

    /**
     * 查询首页广告
     */
    public List<BannerItem> queryHomeBanners() throws ApiException {

        // Not paged: the body carries only the city id from LocationSource, so each city gets its
        // own cached banner list.
        List<BannerItem> result;
        BannerBody body = new BannerBody();
        body.city = locationSource.getCityId();
        body.userId = null;
        Gson gson = new Gson();
        String key = "/building/getAdList";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.queryHomeBanner(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<BannerItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<BannerItem>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * 查询业绩跟踪
     */
    public SalesTrackingInfo getCompanySaleInfo(String customId) throws ApiException {
        // Caches a single SalesTrackingInfo object per customer id; offline it is parsed back with
        // the class itself rather than a TypeToken.
        SalesTrackingInfo trackingInfos;
        CustomerIdBody body = new CustomerIdBody();
        body.customerId = customId;
        body.userId = null;
        Gson gson = new Gson();
        String key = "/building/getCompanySaleInfo";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            trackingInfos = api.getCompanySaleInfo(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(trackingInfos)
                    : NBSGsonInstrumentation.toJson((Gson) gson, trackingInfos));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            trackingInfos = !(gson1 instanceof Gson) ? gson1.fromJson(ret, SalesTrackingInfo.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, SalesTrackingInfo.class);
        }
        return trackingInfos;
    }

    /**
     * Returns the server's string as is; there is no JSON step, so the cache holds exactly the
     * received text.
     */
    public String getStackingPlan(String buildId) throws ApiException {

        String result;
        StackingPlanBody body = new StackingPlanBody();
        body.buildId = buildId;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getStackingPlan";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getStackingPlan(body).data;

            // The raw string is stored without encoding, so the offline branch can return the
            // cached value directly.
            CacheManager.getInstance().putCache(key, result);
        } else {
            result = CacheManager.getInstance().getCache(key);
        }
        return result;
    }

    /**
     * One object per customer id, cached as JSON and read back as OwnedPropertiesInfo.
     */
    public OwnedPropertiesInfo getCompanyOwnerInfo(String customId) throws ApiException {

        OwnedPropertiesInfo result;
        CustomerIdBody body = new CustomerIdBody();
        body.customerId = customId;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getCompanyOwnerInfo";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getCompanyOwnerInfo(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, OwnedPropertiesInfo.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, OwnedPropertiesInfo.class);
        }
        return result;
    }


    /**
     * 当前物业
     */
    public ListBody<OwnedPropertiesInfo.OwnedProperty> getCompanyOwnerPropertys(int pageNum) throws ApiException {

        // Paged by the caller's pageNum, but the customer comes from the static
        // CompanyLevelInfoActivity.customerId, which must be set before this runs; each customer
        // and page pair has its own cache entry.
        ListBody<OwnedPropertiesInfo.OwnedProperty> result;
        CustomerIdBody body = new CustomerIdBody();
        // No customerId parameter here: a stale or null static value sends and caches the request
        // for that value.
        body.customerId = CompanyLevelInfoActivity.customerId;
        body.pageNum = pageNum;
        body.userId = null;


        Gson gson = new Gson();
        String key = "/building/getCompanyOwnerPropertys";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getCompanyOwnerPropertys(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<ListBody<OwnedPropertiesInfo.OwnedProperty>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<ListBody<OwnedPropertiesInfo.OwnedProperty>>() {
                    }.getType());
        }
        return result;

    }

    /**
     * 历史业主
     */
    public ListBody<OwnedPropertiesInfo.POBRC> getCompanyOwnerCompanys(int pageNum) throws ApiException {
        // Same steps and precondition on CompanyLevelInfoActivity.customerId as
        // getCompanyOwnerPropertys, with POBRC rows under "/building/getCompanyOwnerCompanys".
        ListBody<OwnedPropertiesInfo.POBRC> result;
        CustomerIdBody body = new CustomerIdBody();
        body.customerId = CompanyLevelInfoActivity.customerId;
        body.pageNum = pageNum;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getCompanyOwnerCompanys";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getCompanyOwnerCompanys(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<ListBody<OwnedPropertiesInfo.POBRC>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<ListBody<OwnedPropertiesInfo.POBRC>>() {
                    }.getType());
        }
        return result;
    }


    /**
     * Single GeneralInfo per customer id passed in, cached under "/building/getCompanyBaseInfo"
     * plus the body JSON.
     */
    public GeneralInfo getCompanyBaseInfo(String customId) throws ApiException {

        GeneralInfo result;
        CustomerIdBody body = new CustomerIdBody();
        body.customerId = customId;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getCompanyBaseInfo";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getCompanyBaseInfo(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, GeneralInfo.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, GeneralInfo.class);
        }
        return result;
    }

    /**
     * Single LandlordInfomation per customer id passed in, cached and parsed back by class.
     */
    public LandlordInfomation getCompanyLandlordInfo(String customId) throws ApiException {

        LandlordInfomation result;
        CustomerIdBody body = new CustomerIdBody();
        body.customerId = customId;
        body.userId = null;


        Gson gson = new Gson();
        String key = "/building/getCompanyLandlordInfo";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getCompanyLandlordInfo(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, LandlordInfomation.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, LandlordInfomation.class);
        }
        return result;
    }

    /**
     * 获取 历史交易记录
     */
    public ListBody<HistoryDealRecordInfo> getCompanyHistoryDealRecords(int pageNum) throws ApiException {

        // Reads the customer from the static CompanyLevelInfoActivity.customerId, like the other
        // paged company lists, and caches a ListBody per page.
        ListBody<HistoryDealRecordInfo> result;
        CustomerIdBody body = new CustomerIdBody();
        body.customerId = CompanyLevelInfoActivity.customerId;
        body.pageNum = pageNum;
        body.userId = null;


        Gson gson = new Gson();
        String key = "/building/getCompanyHistoryDealRecords";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getCompanyHistoryDealRecords(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<ListBody<HistoryDealRecordInfo>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<ListBody<HistoryDealRecordInfo>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * Same pattern with LandlordOwnerInfo rows; the ListBody wrapper, not only its list, is what
     * gets cached.
     */
    public ListBody<LandlordOwnerInfo> getCompanyLandlordOwners(int pageNum) throws ApiException {

        ListBody<LandlordOwnerInfo> result;
        CustomerIdBody body = new CustomerIdBody();
        body.customerId = CompanyLevelInfoActivity.customerId;
        body.pageNum = pageNum;
        body.userId = null;


        Gson gson = new Gson();
        String key = "/building/getCompanyLandlordOwners";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getCompanyLandlordOwners(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<ListBody<LandlordOwnerInfo>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<ListBody<LandlordOwnerInfo>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * 获得历届业主信息
     */
    public List<LandlordInfomationHistory> getCompanyLandlordHistoryInfo(String customId) throws ApiException {

        // Returns a plain list for the customer id passed in, parsed offline through a TypeToken
        // for List<LandlordInfomationHistory>.
        List<LandlordInfomationHistory> result;
        CustomerIdBody body = new CustomerIdBody();
        body.customerId = customId;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getCompanyLandlordHistoryInfo";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getCompanyLandlordHistoryInfo(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<LandlordInfomationHistory>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<LandlordInfomationHistory>>() {
                    }.getType());
        }
        return result;
    }


    /**
     * 获取租户列表  历史数据列表
     */
    public PageCallable<CompanyLevelItem> getCompanyList(CompanyLevelBody body) {

        // The caller's body is captured and reused for every page, so its pageNum, pageSize and
        // userId are overwritten in place and the caller sees those changes.
        PageCallable<CompanyLevelItem> pageCallable = new PageCallable.Simple<CompanyLevelItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<CompanyLevelItem> loadResources(int pageNumber) throws DataException {

                List<CompanyLevelItem> result;
                // Writing the page number into the shared body before building the key makes each
                // page's key distinct, for example pageNum 1 and pageNum 2 give two entries.
                body.pageNum = pageNumber;
                // The server is asked for 20 rows per page. The PAGE_SIZE passed to Simple above is
                // a separate value.
                body.pageSize = 20;
                body.userId = null;
                Gson gson = new Gson();
                String key = "/building/getCompanyList";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.getCompanyList(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<CompanyLevelItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<CompanyLevelItem>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }

    /**
     * Like getCompanyList it mutates the caller's body per page, but asks for PAGE_SIZE rows and
     * cuts the result for users who are not logged in.
     */
    public PageCallable<StockLevelItem> getStockList(StockLevelBody body) {

        PageCallable<StockLevelItem> pageCallable = new PageCallable.Simple<StockLevelItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<StockLevelItem> loadResources(int pageNumber) throws DataException {

                List<StockLevelItem> result;
                // pageNum and pageSize are set before the key is built, so the key records the
                // page actually requested.
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;
                body.userId = null;
                Gson gson = new Gson();
                String key = "/building/getStockList";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.getStockList(body).data;
                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<StockLevelItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<StockLevelItem>>() {
                            }.getType());
                }
                // 未登录时只返回前三条
                // Offline with nothing cached, result is null, which PageCallable.Simple takes as
                // an empty page.
                if (result != null && result.size() >= 3) {
                    // The full page goes only to logged-in users; with 10 rows and no login, three
                    // rows come back, while a page of 2 rows skips this branch and is returned
                    // whole.
                    if (DataModule.hasLogin()) {
                        return result;
                    }
                    // subList returns a view backed by result, not a copy.
                    return result.subList(0, 3);
                }
                return result;
            }
        };

        return pageCallable;
    }

    /**
     * Sends the caller's body with whatever pageNum and pageSize it already holds; it shares the
     * "/building/getStockList" key prefix with getStockList, so equal body JSON from either method
     * reads and writes the same entry.
     */
    public List<StockLevelItem> getStockList1(StockLevelBody body) throws ApiException {

        List<StockLevelItem> result;
        // Only userId is cleared; the rest of the caller's body goes unchanged into both the
        // request and the key.
        body.userId = null;
        Gson gson = new Gson();
        String key = "/building/getStockList";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getStockList(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<StockLevelItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<StockLevelItem>>() {
                    }.getType());
        }
        // Offline with nothing cached, the list is empty.
        if (result == null) result = new ArrayList<>();
        int size = result.size();
        // 未登录时只保留前两条
        if (!DataModule.hasLogin()) {
            // Removes from the end down to index 2, leaving two rows: with 5 rows, indexes 4, 3
            // and 2 go; with 2 or fewer rows the loop does not run.
            for (int i = size - 1; i > 1; i--) {
                result.remove(i);
            }

            return result;
        }
        return result;
    }


    /**
     * Uses a RegisterBody as the request, with only userId cleared, so the key is the path plus
     * whatever that body serialises to by default.
     */
    public List<DistrictItem> getHKBaDistricts() throws ApiException {

        List<DistrictItem> result;
        RequestBody body = new RegisterBody();
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getHKBaDistricts";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getHKBaDistricts(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<DistrictItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<DistrictItem>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * 获得行业类型
     */
    public List<IndustryItem> getBaIndustrys() throws ApiException {

        // Same body and caching as getHKBaDistricts, returning industry types under
        // "/building/getBaIndustrys".
        List<IndustryItem> result;
        RequestBody body = new RegisterBody();
        body.userId = null;


        Gson gson = new Gson();
        String key = "/building/getBaIndustrys";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getBaIndustrys(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<IndustryItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<IndustryItem>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * Builds a new SearchBody per page with the captured keyword and 20 rows per page; the
     * PAGE_SIZE given to Simple is separate.
     */
    public PageCallable<BuildingNameItem> getHKBuildingNames(String keyword) {

        PageCallable<BuildingNameItem> pageCallable = new PageCallable.Simple<BuildingNameItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<BuildingNameItem> loadResources(int pageNumber) throws DataException {

                List<BuildingNameItem> result;
                SearchBody body = new SearchBody();
                body.keyword = keyword;
                body.pageNum = pageNumber;
                // The server is asked for 20 rows; a change here also changes every key, so pages
                // cached under the old size are no longer found.
                body.pageSize = 20;
                body.userId = null;
                Gson gson = new Gson();
                String key = "/building/getHKBuildingNames";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.getHKBuildingNames(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<BuildingNameItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<BuildingNameItem>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }

    /**
     * 搜索租户  历史数据
     */
    public List<BuildingNameItem> searchCompany(SearchCompanyBody body) throws ApiException {

        // Single-shot search with the caller's body; its key prefix is the same as
        // searchCompany1's, so matching body JSON shares one entry.
        List<BuildingNameItem> result;
        body.userId = null;


        Gson gson = new Gson();
        String key = "/building/searchCompany";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.searchCompany(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<BuildingNameItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<BuildingNameItem>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * 搜索租户  历史数据
     */
    public PageCallable<BuildingNameItem> searchCompany1(SearchCompanyBody body) {

        // Paged form of searchCompany: it writes pageNum and 20 rows into the captured caller body
        // on each load.
        PageCallable<BuildingNameItem> pageCallable = new PageCallable.Simple<BuildingNameItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<BuildingNameItem> loadResources(int pageNumber) throws DataException {
                List<BuildingNameItem> result;
                body.pageNum = pageNumber;
                body.pageSize = 20;
                body.userId = null;


                Gson gson = new Gson();
                String key = "/building/searchCompany";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.searchCompany(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<BuildingNameItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<BuildingNameItem>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }

    /**
     * 空置信息
     */
    public StockLevelInfo getStockLevelInfo(String unitId) throws ApiException {

        // Fixes dbSource to "HK" and caches one StockLevelInfo per unit id.
        StockLevelInfo result;
        UnitBody body = new UnitBody();
        body.unitId = unitId;
        body.dbSource = "HK";
        body.userId = null;


        Gson gson = new Gson();
        String key = "/building/getStockInfo";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getStockLevelInfo(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, StockLevelInfo.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, StockLevelInfo.class);
        }
        return result;
    }


    /**
     * 评论
     */
    public CollectionResponse comment(CommentBody body) throws ApiException {
        // Sends the comment straight to the service with no caching; a failing call throws
        // ApiException.
        return api.comment(body).data;
    }

    /**
     * Single-shot search scoped to the current city from LocationSource, so the same keyword in
     * two cities gives two cache entries.
     */
    public List<SearchBuildingItem> searchBuilding(String keyword) throws ApiException {

        List<SearchBuildingItem> result;
        SearchBody body = new SearchBody();
        body.keyword = keyword;
        body.city = locationSource.getCityId();
        body.userId = null;


        Gson gson = new Gson();
        String key = "/building/searchBuilding";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.searchBuilding(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<SearchBuildingItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<SearchBuildingItem>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * 搜索报告
     */
    public List<ReportItem> searchReport(String keyword) throws ApiException {

        // Sends only the keyword, without city or paging, under the "/report/getReportByType" key
        // prefix.
        List<ReportItem> result;
        SearchBody body = new SearchBody();
        body.keyword = keyword;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/report/getReportByType";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.searchReport(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<ReportItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<ReportItem>>() {
                    }.getType());
        }
        return result;
    }

    public PageCallable<ReportItem> pageSearchReport(String keyword) {

        // Paged report search: each page's body adds page number, PAGE_SIZE and the current city,
        // and it calls the same service method as searchReport.
        PageCallable<ReportItem> pageCallable = new PageCallable.Simple<ReportItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<ReportItem> loadResources(int pageNumber) throws DataException {

                List<ReportItem> result;
                SearchBody body = new SearchBody();
                body.keyword = keyword;
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;
                body.city = locationSource.getCityId();
                body.userId = null;

                Gson gson = new Gson();
                String key = "/report/getReportByType";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.searchReport(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<ReportItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<ReportItem>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }

    public PageCallable<SearchBuildingItem> pageSearchBuilding(String keyword) {

        // Paged form of searchBuilding with a fresh body per page, scoped to the current city.
        PageCallable<SearchBuildingItem> pageCallable = new PageCallable.Simple<SearchBuildingItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<SearchBuildingItem> loadResources(int pageNumber) throws DataException {

                List<SearchBuildingItem> result;
                SearchBody body = new SearchBody();
                body.keyword = keyword;
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;
                body.city = locationSource.getCityId();
                body.userId = null;


                Gson gson = new Gson();
                String key = "/building/searchBuilding";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.searchBuilding(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<SearchBuildingItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<SearchBuildingItem>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }

    public PageCallable<ProjectItem> pageBuilding(PageBuildingBody body) {

        // Mutates the caller's body per page, and also overwrites its cityId with LocationSource's
        // city, so a city set by the caller is replaced.
        PageCallable<ProjectItem> pageCallable = new PageCallable.Simple<ProjectItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<ProjectItem> loadResources(int pageNumber) throws DataException {

                List<ProjectItem> result;
                body.pageSize = PAGE_SIZE;
                body.pageNum = pageNumber;
                // The city is read on each page load, so a city change between pages affects the
                // next request and key.
                body.cityId = locationSource.getCityId();
                body.userId = null;


                Gson gson = new Gson();
                String key = "/building/getBuildingList";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.pageBuilding(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<ProjectItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<ProjectItem>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }


    public PageCallable<HKBuildingItem> searchHKBuilding(HKBuildingBody body) {

        // Sets page number and city on the caller's body but not pageSize, so the page size is
        // whatever the caller's body already holds.
        PageCallable<HKBuildingItem> pageCallable = new PageCallable.Simple<HKBuildingItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<HKBuildingItem> loadResources(int pageNumber) throws DataException {


                List<HKBuildingItem> result;
                body.pageNum = pageNumber;
                body.cityId = locationSource.getCityId();
                body.userId = null;


                Gson gson = new Gson();
                String key = "/building/searchHKBuilding";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.searchHKBuilding(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<HKBuildingItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<HKBuildingItem>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }


    /**
     * 经纪人列表
     */
    public List<AgentPersonItem> queryAgentPersonList(PersonListBody body) throws ApiException {

        // Caller's body with only userId cleared; the agent list is cached under
        // "/agent/getAgentList".
        List<AgentPersonItem> result;
        body.userId = null;


        Gson gson = new Gson();
        String key = "/agent/getAgentList";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.queryAgentPersonList(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<AgentPersonItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<AgentPersonItem>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * 楼盘统计数据
     */
    public BuildingCountItem getBuildingCountByCityId() throws ApiException {

        // The body is a bare RequestBody with userId cleared; nothing city-specific is set on it
        // here.
        BuildingCountItem result;
        RequestBody body = new RequestBody();
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getBuildingCountByCityId";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getBuildingCountByCityId(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, BuildingCountItem.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, BuildingCountItem.class);
        }
        return result;
    }

    /**
     * 经纪人个人信息
     */
    public AgentPersonItem queryPersonDetail(String agentId) throws ApiException {

        // One AgentPersonItem per agent id, cached as JSON and parsed back by class.
        AgentPersonItem result;
        AgentPersonDetailBody body = new AgentPersonDetailBody();
        body.agentId = agentId;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/agent/getAgentInfo";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.queryAgentPersonDetail(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, AgentPersonItem.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, AgentPersonItem.class);
        }
        return result;
    }

    /**
     * 获取项目详情
     */
    public ProjectItem queryProjectDetail(ProjectDetailBody body) throws ApiException {

        // Caller's body with userId cleared; the project detail is cached under
        // "/building/getAgentProjectDetail".
        ProjectItem result;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getAgentProjectDetail";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.queryProjectDetail(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, ProjectItem.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, ProjectItem.class);
        }
        return result;
    }

    /**
     * 查询楼盘详情
     */
    public ProjectItem queryBuildingDetail(BuildingDetailBody body) throws ApiException {

        // Caller's body with userId cleared; the building detail is cached as a ProjectItem under
        // "/building/getMobileBuildingDetail".
        ProjectItem buildingDetail;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getMobileBuildingDetail";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            buildingDetail = api.queryBuildingDetail(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(buildingDetail)
                    : NBSGsonInstrumentation.toJson((Gson) gson, buildingDetail));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            buildingDetail = !(gson1 instanceof Gson) ? gson1.fromJson(ret, ProjectItem.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, ProjectItem.class);
        }
        return buildingDetail;
    }

    /**
     * 查询楼盘筛选数据
     */
    public FilterItem getBuildingSelectData(BuildingSelectDataBody body) throws ApiException {

        // Returns the whole FilterItem and caches it; getBuildingSelectData1 uses the same key
        // prefix but stores only the list part.
        FilterItem filterData;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getBuildingSelectData";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            filterData = api.getBuildingSelectData(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(filterData)
                    : NBSGsonInstrumentation.toJson((Gson) gson, filterData));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            filterData = !(gson1 instanceof Gson) ? gson1.fromJson(ret, FilterItem.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, FilterItem.class);
        }
        return filterData;
    }

    public PageCallable<FilterItem.Item> getBuildingSelectData1(BuildingSelectDataBody body) {

        // Pages through the filter data's list: the caller's body gets page number and 20 rows per
        // load.
        PageCallable<FilterItem.Item> pageCallable = new PageCallable.Simple<FilterItem.Item>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<FilterItem.Item> loadResources(int pageNumber) throws DataException {

                List<FilterItem.Item> result;
                body.pageNum = pageNumber;
                body.pageSize = 20;
                body.userId = null;


                Gson gson = new Gson();
                String key = "/building/getBuildingSelectData";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    FilterItem ret1 = api.getBuildingSelectData(body).data;

                    // Only the list inside the FilterItem is kept and cached, so offline the entry
                    // parses as a list rather than as a FilterItem; the two entries stay apart
                    // only while the bodies serialise differently.
                    result = ret1.list;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<FilterItem.Item>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<FilterItem.Item>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }

    /**
     * 查询租户筛选数据
     */
    public FilterItem getCompanySelectData(BuildingSelectDataBody body) throws ApiException {

        // Same shape as getBuildingSelectData but for company filters, cached under
        // "/building/getCompanySelectData".
        FilterItem companyData;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getCompanySelectData";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            companyData = api.getCompanySelectData(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(companyData)
                    : NBSGsonInstrumentation.toJson((Gson) gson, companyData));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            companyData = !(gson1 instanceof Gson) ? gson1.fromJson(ret, FilterItem.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, FilterItem.class);
        }
        return companyData;
    }

    /**
     * 查询楼盘详情
     */
    public HKBuildingInfo getHKProjectDetail(HKBuildingDetailBody body) throws ApiException {

        // Caller's body with userId cleared; the detail is cached as HKBuildingInfo.
        HKBuildingInfo buildingDetail;
        body.userId = null;

        Gson gson = new Gson();
        String key = "/building/getHKProjectDetail";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            buildingDetail = api.getHKProjectDetail(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(buildingDetail)
                    : NBSGsonInstrumentation.toJson((Gson) gson, buildingDetail));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            buildingDetail = !(gson1 instanceof Gson) ? gson1.fromJson(ret, HKBuildingInfo.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, HKBuildingInfo.class);
        }
        return buildingDetail;
    }


    /**
     * Sends credentials, stores the returned ids in the shared UserId, rebuilds the service with
     * the new token and then posts LoginSuccessEvent; if the call throws ApiException, none of
     * these steps run and the previous login stays.
     */
    public UserInfo login(String user, String pwd, boolean isCompany) throws ApiException {
        LoginBody body = new LoginBody();
        // The flag goes out as a number: true gives 1, false gives 0.
        body.isCompany = isCompany ? 1 : 0;
        body.user = user;
        // For a company login the user name is also sent as userId; otherwise userId is left
        // unset.
        if (isCompany) {
            body.userId = user;
        }
        body.pwd = pwd;
        // The push client id is read at login time and sent as deviceToken.
        body.deviceToken = PushManager.getInstance().getClientid(app);

        Log.i("Retrofit", "deviceTokeb:" + body.deviceToken);
        // Never served from the cache: login always needs a live call and blocks the calling
        // thread.
        UserInfo info = api.login(body).data;
        // Must precede the rebuild below, because createRestAdapter copies the token from this
        // UserId.
        userId.set(info.id, info.token, info.tokenId);
        api = createRestAdapter().create(EbrokerService.class);
        // The event is queued on the main looper only now, so subscribers, which run later on the
        // UI thread, see the new user and service.
        postToUi(new LoginSuccessEvent());
        return info;
    }

    /**
     * The caller's body is sent unchanged, with the same order of steps as the other login: store
     * the ids, rebuild the service, then post the event.
     */
    public UserInfo login(LoginBody body) throws ApiException {

        Log.i("Retrofit", "deviceTokeb:" + body.deviceToken);
        // Throws before any state changes if the call fails, like the other login.
        UserInfo info = api.login(body).data;
        userId.set(info.id, info.token, info.tokenId);
        api = createRestAdapter().create(EbrokerService.class);
        postToUi(new LoginSuccessEvent());
        return info;
    }


    /**
     * Fire-and-forget upload of the failed attempt's user name, company flag and device token,
     * wrapped as JSON inside LoginErrorLogBody.reqParam; the pwd argument is not put into the
     * body.
     */
    public void uploadLoginErrorLog(String user, String pwd, boolean isCompany) {
        // 密码不写入错误日志
        LoginBody body = new LoginBody();
        body.isCompany = isCompany ? 1 : 0;
        body.user = user;
        body.deviceToken = PushManager.getInstance().getClientid(app);

        Log.i("Retrofit", "deviceTokeb:" + body.deviceToken);

        LoginErrorLogBody loginErrorLogBody = new LoginErrorLogBody();
        Gson gson = new Gson();
        // reqParam is a JSON string inside the outer JSON, so the request body holds the login
        // body serialised twice.
        loginErrorLogBody.reqParam = !(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body);

        // A new bare OkHttpClient: neither the service's interceptors nor its timeouts apply to
        // this request.
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
        Gson gson1 = new Gson();
        com.squareup.okhttp.RequestBody reqbody = com.squareup.okhttp.RequestBody.create(JSON,
                !(gson1 instanceof Gson) ? gson1.toJson(loginErrorLogBody)
                : NBSGsonInstrumentation.toJson((Gson) gson1, loginErrorLogBody));
        Request request = new Request.Builder()
                .post(reqbody)
                .url(share_page_prefix + "homeUser/uploadLoginErrorLog")
                .build();

        (!(client instanceof OkHttpClient) ? client.newCall(request) : NBSOkHttp2Instrumentation.newCall((OkHttpClient) client, request)).enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The call was enqueued, so this runs on an OkHttp worker thread; the response
                // text only goes to the log, and onFailure below does nothing.
                Log.d("r", response.body().string());
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });


    }

    public void logout() {
        // This clears only the in-memory ids, so hasLogin turns false at once. LoginPrefs is not
        // touched here. The service is rebuilt, as at login, so later requests carry no token.
        userId.set(null, null, null);
        api = createRestAdapter().create(EbrokerService.class);
    }

    /**
     * No caching and no login change: the service's RegisterResponse is returned, and ApiException
     * propagates on failure.
     */
    public RegisterResponse register(String mobile, String pwd, String code, String companyName
            , String companyCharacter, String city, String areaCode) throws ApiException {
        RegisterBody body = new RegisterBody();
        body.code = code;
        body.companyCharacter = companyCharacter;
        body.companyName = companyName;
        body.mobile = mobile;
        body.pwd = pwd;
        body.city = city;
        // The same city value fills both city and cityId.
        body.cityId = city;
        body.areaCode = areaCode;
        return api.register(body).data;
    }

    /**
     * Same request as regVerifyCode2 except type 1.
     */
    public String regVerifyCode(String mobile, String areaCode) throws ApiException {
        VerifyCodeBody body = new VerifyCodeBody();
        body.mobile = mobile;
        body.areaCode = areaCode;
        body.type = 1;
        return api.regVerifyCode(body).data;
    }

    /**
     * Same request as regVerifyCode except type 2.
     */
    public String regVerifyCode2(String mobile, String areaCode) throws ApiException {
        VerifyCodeBody body = new VerifyCodeBody();
        body.mobile = mobile;
        body.areaCode = areaCode;
        body.type = 2;
        return api.regVerifyCode(body).data;
    }

    /**
     * Uses ForgetPwdBody from this package; no cache and no change to the login.
     */
    public RegisterResponse forgetPwd(String mobile, String pwd, String code) throws ApiException {
        ForgetPwdBody body = new ForgetPwdBody();
        body.mobile = mobile;
        body.pwd = pwd;
        body.code = code;
        return api.forgetPwd(body).data;
    }

    /**
     * 根据类型查询
     */
    public List<TypeItem> queryCodeMaster(TypeBody body) throws ApiException {

        // Clears userId on the caller's body and caches the code list under
        // "/codeMaster/listCodeMasterByType" plus the body JSON.
        List<TypeItem> result;
        body.userId = null;


        Gson gson = new Gson();
        String key = "/codeMaster/listCodeMasterByType";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.queryTypeList(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<TypeItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<TypeItem>>() {
                    }.getType());
        }
        return result;
    }


    /**
     * 根据类型查询
     */
    public List<TypeItem> queryCodeMasterNoCache(TypeBody body) throws ApiException {

        // Performs the same steps with the same key as queryCodeMaster, so it also reads and
        // writes the cache.
        List<TypeItem> result;
        body.userId = null;


        Gson gson = new Gson();
        String key = "/codeMaster/listCodeMasterByType";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.queryTypeList(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<TypeItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<TypeItem>>() {
                    }.getType());
        }
        return result;
    }


    /**
     * 根据城市名查询城市ID
     */

    public String queryCity(String cityName) throws ApiException {

        // Returns the server's city id string unchanged and caches it raw under the city name key.
        String result;
        QueryCityIdBody body = new QueryCityIdBody();
        body.cityName = cityName;

        Gson gson = new Gson();
        String key = "/codeMaster/getCityIdByCityName";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.queryCityByLbs(body).data;

            CacheManager.getInstance().putCache(key, result);
        } else {
            result = CacheManager.getInstance().getCache(key);
        }
        return result;
    }

    public String queryProCity(String cityName) throws ApiException {
        // Differs from queryCity only by displayRange 1, which changes both the request and the
        // key, so the two keep separate entries.
        String result;
        QueryCityIdBody body = new QueryCityIdBody();
        body.cityName = cityName;
        body.displayRange = 1;

        Gson gson = new Gson();
        String key = "/codeMaster/getCityIdByCityName";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.queryCityByLbs(body).data;

            CacheManager.getInstance().putCache(key, result);
        } else {
            result = CacheManager.getInstance().getCache(key);
        }
        return result;
    }

    /**
     * 消息数
     */
    public int getMessageCount(MsgCountBody body) throws ApiException {
        // No caching; the result is unboxed to int directly from the response data.
        return api.getMessageCount(body).data;
    }


    /**
     * 业绩跟踪分页数据
     */
    public PageCallable<SalesTrackingItem> getSalesTrackingRecordList(String customerId
            , String type) {

        // A new body per page with customer id, type and page number; no pageSize is set here.
        PageCallable<SalesTrackingItem> pageCallable = new PageCallable.Simple<SalesTrackingItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<SalesTrackingItem> loadResources(int pageNumber) throws DataException {

                List<SalesTrackingItem> result;
                SalerTrackingPageBody body = new SalerTrackingPageBody();
                body.customerId = customerId;
                body.pageNum = pageNumber;
                body.type = type;
                body.userId = null;

                Gson gson = new Gson();
                String key = "/building/getSalesTrackingRecordList";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    // Only the list inside the server's ListBody is kept and cached, so offline
                    // the entry parses straight to a list.
                    ListBody<SalesTrackingItem> ret = api.getSalesTrackingRecordList(body).data;
                    result = ret.list;
                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<SalesTrackingItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<SalesTrackingItem>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }

    /**
     * 追踪项目
     */
    public PageCallable<TrackItem> trackProject(String projectId) {

        // Body is fresh per page with project id, a fixed project type and page number; userId is
        // not touched here.
        PageCallable<TrackItem> pageCallable = new PageCallable.Simple<TrackItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<TrackItem> loadResources(int pageNumber) throws DataException {

                List<TrackItem> result;
                TrackRequest body = new TrackRequest();
                body.projectId = projectId;
                // Every request is tagged BUSINESS_BUILDING, whatever the project is.
                body.projectType = ProjectType.BUSINESS_BUILDING;

                body.pageNum = pageNumber;

                Gson gson = new Gson();
                String key = "/homeUser/trackProject";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.trackProject(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<TrackItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<TrackItem>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }

    public PageCallable<SystemMessageItem> pageSysMsg(String msgId, String type) {

        // Builds a fresh body per page with message id, type, page number and PAGE_SIZE, and
        // caches each page.
        PageCallable<SystemMessageItem> pageCallable = new PageCallable.Simple<SystemMessageItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<SystemMessageItem> loadResources(int pageNumber) throws DataException {

                List<SystemMessageItem> result;
                PageSysMsgBody body = new PageSysMsgBody();
                body.id = msgId;
                body.type = type;
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;

                Gson gson = new Gson();
                String key = "/news/getNewMessageByType";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.pageSystemMsgList(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<SystemMessageItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<SystemMessageItem>>() {
                            }.getType());
                }
                // Posts MsgCountEvent after every page, online or offline, so subscribers can
                // refresh the unread count.
                postToUi(new MsgCountEvent());

                return result;
            }
        };

        return pageCallable;
    }

    /**
     * 收藏接口
     */
    public String collection(CollectionRequest request) throws ApiException {
        // Sends the collection request straight to the service; no cache and no event.
        return api.collection(request).data;
    }

    /**
     * 清空收藏接口
     */
    public String removeAllCollection(PageBody body) throws ApiException {
        // Direct call with the caller's PageBody; the cached collection lists are not cleared by
        // it.
        return api.removeAllCollection(body).data;
    }

    /**
     * 获取收藏接口（空置）
     */
    public List<CollectionsStockItem> getStockCollection(PageBody body) throws ApiException {

        // Uses the caller's body unchanged, userId included, for both the request and the key.
        List<CollectionsStockItem> result;
        Gson gson = new Gson();
        String key = "/homeUser/getStockCollection";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getStockCollection(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<CollectionsStockItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<CollectionsStockItem>>() {
                    }.getType());
        }
        return result;
    }


    /**
     * 获取收藏接口（分页）（空置）
     */
    public PageCallable<CollectionsStockItem> getStockCollection() {

        // Paged stock collections: each page body has collectType "3" and PAGE_SIZE rows.
        PageCallable<CollectionsStockItem> pageCallable = new PageCallable.Simple<CollectionsStockItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<CollectionsStockItem> loadResources(int pageNumber) throws DataException {

                List<CollectionsStockItem> result;
                PageBody body = new PageBody();
                body.collectType = "3";
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;


                Gson gson = new Gson();
                String key = "/homeUser/getStockCollection";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.getStockCollection(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<CollectionsStockItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<CollectionsStockItem>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }


    /**
     * 获取收藏接口（分页）（租户）
     */
    public PageCallable<CollectionsCompanyItem> getCompanyCollection() {

        // Paged company collections with collectType "2"; like pageSysMsg it posts MsgCountEvent
        // after each page.
        PageCallable<CollectionsCompanyItem> pageCallable = new PageCallable.Simple<CollectionsCompanyItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<CollectionsCompanyItem> loadResources(int pageNumber) throws DataException {

                List<CollectionsCompanyItem> result;
                PageBody body = new PageBody();
                body.collectType = "2";
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;


                Gson gson = new Gson();
                String key = "/homeUser/getCompanyCollection";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.getCompanyCollection(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<CollectionsCompanyItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<CollectionsCompanyItem>>() {
                            }.getType());
                }
                // Queued on the main thread while loadResources goes on to return the page.
                postToUi(new MsgCountEvent());

                return result;
            }
        };

        return pageCallable;
    }

    /**
     * 获取收藏接口（租户）
     */
    public List<CollectionsCompanyItem> getCompanyCollection(PageBody body) throws ApiException {

        // Non-paged form using the caller's body unchanged for request and key.
        List<CollectionsCompanyItem> result;
        Gson gson = new Gson();
        String key = "/homeUser/getCompanyCollection";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getCompanyCollection(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<CollectionsCompanyItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<CollectionsCompanyItem>>() {
                    }.getType());
        }
        return result;
    }


    /**
     * 获取所有收藏接口（楼盘）
     */
    public List<CollectionItem> getBuildingCollection(PageBody body) throws ApiException {

        // Non-paged building collections with the caller's body unchanged.
        List<CollectionItem> result;
        Gson gson = new Gson();
        String key = "/homeUser/getBuildingCollection";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getBuildingCollection(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<CollectionItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<CollectionItem>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * 获取收藏接口（分页）（楼盘）
     */
    public PageCallable<CollectionItem> getBuildingCollection() {

        // Paged building collections: collectType "1" and PAGE_SIZE rows in a fresh body each
        // time.
        PageCallable<CollectionItem> pageCallable = new PageCallable.Simple<CollectionItem>(FIRST_PAGE, PAGE_SIZE) {

            @Override
            protected Collection<CollectionItem> loadResources(int pageNumber) throws DataException {

                List<CollectionItem> result;
                PageBody body = new PageBody();
                body.pageNum = pageNumber;
                body.pageSize = PAGE_SIZE;
                body.collectType = "1";


                Gson gson = new Gson();
                String key = "/homeUser/getBuildingCollection";
                key += (!(gson instanceof Gson) ? gson.toJson(body)
                        : NBSGsonInstrumentation.toJson((Gson) gson, body));
                if (NetworkUtil.isNetworkAvailable(app)) {
                    result = api.getBuildingCollection(body).data;

                    CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                            : NBSGsonInstrumentation.toJson((Gson) gson, result));
                } else {
                    String ret = CacheManager.getInstance().getCache(key);
                    Gson gson1 = new Gson();
                    result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<CollectionItem>>() {
                    }.getType())
                            : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<CollectionItem>>() {
                            }.getType());
                }
                return result;
            }
        };

        return pageCallable;
    }


    /**
     * 取消收藏
     */
    public String cancelCollection(CancelCollectionRequest request) throws ApiException {
        // CollectionEvent is posted only after the call returns; if it throws, subscribers are not
        // told.
        String data = api.cancelCollection(request).data;
        postToUi(new CollectionEvent());
        return data;
    }

    /**
     * 删除消息
     */
    public String cancelMsg(DeletMsgBody body) throws ApiException {
        // SysMsgEvent follows a successful delete only, on the main thread.
        String data = api.deletMsg(body).data;
        postToUi(new SysMsgEvent());

        return data;

    }


    /**
     * 分页查询
     */
    public List<QuestionItem> pageQuesionList(PageQuestionsBody body) throws ApiException {
        // Caller's body with userId cleared, cached under "/building/getBuildingInterlocution";
        // despite its name it returns one list, not a PageCallable.
        List<QuestionItem> result;
        body.userId = null;
        Gson gson = new Gson();
        String key = "/building/getBuildingInterlocution";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.pageQuestionList(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<QuestionItem>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<QuestionItem>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * Overwrites cityName, cityId and userId on the caller's body before the key is built, so the
     * key reflects the city actually sent.
     */
    public List<MapBuild> getMapBuilding(QueryMapBody body, String cityName) throws ApiException {

        List<MapBuild> result;
        // An empty cityName falls back to LocationSource's own city name; cityName must not be
        // null because length() is called on it.
        if (cityName.length() > 0) {
            body.cityName = cityName;
        } else {
            body.cityName = locationSource.getMyCityName();
        }
        body.cityId = locationSource.getCityId();
        body.userId = null;


        Gson gson = new Gson();
        String key = "/building/getMapBuilding";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getMapBuilding(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<MapBuild>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<MapBuild>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * Same steps as getMapBuilding with HKMapBody, cached under "/building/getHKMapBuilding2".
     */
    public List<MapBuild> getHKMapBuilding(HKMapBody body, String cityName) throws ApiException {
        List<MapBuild> result;
        if (cityName.length() > 0) {
            body.cityName = cityName;
        } else {
            body.cityName = locationSource.getMyCityName();
        }
        body.cityId = locationSource.getCityId();
        body.userId = null;


        Gson gson = new Gson();
        String key = "/building/getHKMapBuilding2";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getHKMapBuilding(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, new TypeToken<List<MapBuild>>() {
            }.getType())
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, new TypeToken<List<MapBuild>>() {
                    }.getType());
        }
        return result;
    }


    /**
     * 预约看房
     */
    public CollectionResponse reservationVisit(String budId, String agentId, String comment, long orderDate
            , boolean isTime) throws ApiException {
        // Sends the visit booking straight to the service with no cache.
        ReservationVisitBody body = new ReservationVisitBody();
        body.budId = budId;
        body.agentId = agentId;
        // The flag is inverted: isTime true sends orderTime 0, false sends 1.
        body.orderTime = !isTime ? 1 : 0;
        body.orderDate = orderDate;
        body.comment = comment;

        return api.reservationVisit(body).data;
    }

    /**
     * 保存定制顾问
     */
    public AdviserResponse saveAdviser(SaveAdviserBody body) throws ApiException {
        // Direct call; returns the server's AdviserResponse or throws ApiException.
        return api.saveAdviser(body).data;
    }

    /**
     * 找楼
     */
    public FindBuildingResponse findBuilding(FindBuildingBody body) throws ApiException {
        // Calls saveFindBuilding on the service; nothing is cached.
        return api.saveFindBuilding(body).data;
    }


    /**
     * 保存代理楼盘
     */
    public AdviserResponse saveAgentBuilding(DailiBuildingBody body) throws ApiException {
        // Direct call with the caller's body.
        return api.saveAgentBuilding(body).data;
    }

    /**
     * 修改用户信息
     */
    public UserInfo editProfile(UpdateProfileBody body) throws ApiException {
        // Returns the updated UserInfo but does not write it to LoginPrefs or UserId.
        return api.editProfile(body).data;
    }

    public UserInfo getUserProfile() throws ApiException {

        // Key is the path plus an empty RequestBody's JSON, and userId is not cleared here.
        UserInfo userInfo;
        RequestBody body = new RequestBody();


        Gson gson = new Gson();
        String key = "/homeUser/getUserInfo";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            userInfo = api.getUserInfo(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(userInfo)
                    : NBSGsonInstrumentation.toJson((Gson) gson, userInfo));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            userInfo = !(gson1 instanceof Gson) ? gson1.fromJson(ret, UserInfo.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, UserInfo.class);
        }
        return userInfo;
    }

    /**
     * 提交留言
     */
    public String submitMessage(ProjectMsgBody body) throws ApiException {
        // Direct call; nothing is cached or posted.
        return api.submitMessage(body).data;
    }


    /**
     * 报告订阅接口
     */
    public String subscribeReport() throws ApiException {
        // Sends a bare RequestBody; the response string is returned as is.
        return api.subscribeReport(new RequestBody()).data;
    }


    /**
     * 地图 最近楼盘
     */
    public MapBuild getMapNearestBuilding(QueryMapBody body) throws ApiException {

        // Overwrites cityId and userId on the caller's body; the city comes through
        // DataModule.instance(), the same shared LocationSource.
        MapBuild result;
        body.cityId = DataModule.instance().getLocation().getCityId();
        body.userId = null;


        Gson gson = new Gson();
        // This key has no leading path slash, unlike most keys here, so it cannot meet entries of
        // the other methods.
        String key = "getMapNearestBuilding";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getMapNearestBuilding(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, MapBuild.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, MapBuild.class);
        }
        return result;
    }

    /**
     * HK counterpart of getMapNearestBuilding, cached under "getHKMapNearestBuilding" plus the
     * body JSON.
     */
    public MapBuild getHKMapNearestBuilding(HKMapBody body) throws ApiException {

        MapBuild result;
        body.cityId = DataModule.instance().getLocation().getCityId();
        body.userId = null;


        Gson gson = new Gson();
        String key = "getHKMapNearestBuilding";
        key += (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson((Gson) gson, body));
        if (NetworkUtil.isNetworkAvailable(app)) {
            result = api.getHKMapNearestBuilding(body).data;

            CacheManager.getInstance().putCache(key, !(gson instanceof Gson) ? gson.toJson(result)
                    : NBSGsonInstrumentation.toJson((Gson) gson, result));
        } else {
            String ret = CacheManager.getInstance().getCache(key);
            Gson gson1 = new Gson();
            result = !(gson1 instanceof Gson) ? gson1.fromJson(ret, MapBuild.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson1, ret, MapBuild.class);
        }
        return result;
    }

    /**
     * 点击热线
     */
    public String clickHotLine(ClickHotLineBody body) throws ApiException {
        // Direct call with the caller's body; no cache.
        return api.clickHotLine(body).data;
    }

    /**
     * Direct call; the in-memory login and LoginPrefs are not changed here.
     */
    public String deleteAccount(DeleteAccountBody body) throws ApiException {
        return api.deleteAccount(body).data;
    }
}
