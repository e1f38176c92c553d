package com.galnovex.ebroker.data;

import com.galnovex.ebroker.data.body.SaveTakeLookBuildingBody;
import com.galnovex.ebroker.data.entity.ApiResponse;
import com.galnovex.ebroker.data.entity.OSGBuildingsBody;
import com.galnovex.ebroker.data.entity.OSGDistrict;
import com.galnovex.ebroker.data.entity.OSGLatLng;
import com.galnovex.ebroker.data.entity.OSGMapBody;
import com.galnovex.ebroker.data.entity.OsgBannerBody;
import com.galnovex.ebroker.data.entity.PlanIdBody;
import com.galnovex.ebroker.data.entity.TakeLookBody;
import com.galnovex.ebroker.data.info.FeedbackListInfo;
import com.galnovex.ebroker.data.info.OSGBannersInfo;
import com.galnovex.ebroker.data.info.OSGBuildingsInfo;
import com.galnovex.ebroker.data.info.OSGMapInfo;
import com.galnovex.ebroker.data.info.TakeLookInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * The OSG hosts and the OSG Retrofit service. The wrappers below return the envelope's data;
 * a status other than "200" arrives as an ApiException, as with DataModule.
 */
public class OSGDataModule {
    // No host is named in the code, so all four start as a local placeholder. They are plain
    // static settings: assign them before the first use. None ends with "/", since every caller
    // appends a path that starts with one.

    /**
     * Web app host of the OSG stock pages: OSGFragment loads "/index.html#!/my1/addStockInfo/..."
     * on it.
     */
    public static String HOST_NEW = "http://localhost";
    /**
     * Web app host of the OSG single-page app: "/index.html#!/..." and
     * "/#!/project/cloudViewing/...".
     */
    public static String HOST_NEW2 = "http://localhost";
    /**
     * OSG API host: the Retrofit endpoint of OSGService, and the base of the upload URL and the
     * share pages.
     */
    public static String BASE_URL = "http://localhost";
    /**
     * Put in front of the path an upload returns.
     */
    public static String File_URL = "http://localhost";

    private static OSGDataModule singleton;
    private static OSGService osgService;
    /**
     * BASE_URL as it was when osgService was built.
     */
    private static String serviceEndpoint;

    private OSGDataModule() {
    }

    public static synchronized OSGDataModule getInstance() {
        if (singleton == null) {
            singleton = new OSGDataModule();
        }
        return singleton;
    }

    /**
     * Built on first use from the current BASE_URL, and built again when BASE_URL has been
     * assigned a different value since.
     */
    public static synchronized OSGService getOsgService() {
        if (osgService == null || !BASE_URL.equals(serviceEndpoint)) {
            serviceEndpoint = BASE_URL;
            osgService = createRestAdapter(serviceEndpoint).create(OSGService.class);
        }
        return osgService;
    }

    /**
     * The same client set-up as DataModule.createRestAdapter, without the v2 token interceptor:
     * OSG bodies name the OSG user themselves.
     */
    private static RestAdapter createRestAdapter(String endpoint) {
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(new LoggingInterceptor());
        client.networkInterceptors().add(new NetInterceptor1());
        client.setConnectTimeout(600, TimeUnit.SECONDS);
        client.setWriteTimeout(600, TimeUnit.SECONDS);
        client.setReadTimeout(600, TimeUnit.SECONDS);
        client.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        client.setRetryOnConnectionFailure(true);

        return new RestAdapter.Builder()
                .setConverter(new GsonConverter(createGson()))
                .setEndpoint(endpoint)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setClient(new OkClient(client))
                .setErrorHandler(ApiException.ERROR_HANDLER)
                .setLog(new AndroidLog("Retrofit"))
                .build();
    }

    private static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(ApiResponse.ADAPTER_FACTORY);
        builder.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>());
        return builder.create();
    }

    public OSGMapInfo getMapBuilding(OSGMapBody body) throws ApiException {
        return getOsgService().getMapBuilding(body).data;
    }

    public OSGMapInfo getMapBuildingWithClient(OSGMapBody body) throws ApiException {
        return getOsgService().getMapBuildingWithClient(body).data;
    }

    public OSGLatLng getMapCenterPoint(OSGLatLng body) throws ApiException {
        return getOsgService().getMapCenterPoint(body).data;
    }

    public List<OSGBuildingsInfo> getAllBuilding(OSGBuildingsBody body) throws ApiException {
        return getOsgService().getAllBuilding(body).data;
    }

    public List<OSGBuildingsInfo> getBuildings(OSGBuildingsBody body) throws ApiException {
        return getOsgService().getBuildings(body).data;
    }

    /**
     * type and cityCode go into the path, so neither may be null.
     */
    public List<OSGDistrict> getAreas(String type, String cityCode) throws ApiException {
        return getOsgService().getAreas(type, cityCode).data;
    }

    public List<OSGBannersInfo> getBanners(OsgBannerBody body) throws ApiException {
        return getOsgService().getBanners(body).data;
    }

    public List<TakeLookInfo> getTakeLookPlanList(TakeLookBody body) throws ApiException {
        return getOsgService().getTakeLookPlanList(body).data;
    }

    public TakeLookInfo getTakeLookPlan(PlanIdBody body) throws ApiException {
        return getOsgService().getTakeLookPlan(body).data;
    }

    /**
     * Gson fills a List field with an ArrayList, which DaiKanFanKuiActivity casts to.
     */
    public List<FeedbackListInfo> getTakeLookFeedbackByPlanId(PlanIdBody body) throws ApiException {
        return getOsgService().getTakeLookFeedbackByPlanId(body).data;
    }

    public String saveTakeLookBuilding(SaveTakeLookBuildingBody body) throws ApiException {
        return getOsgService().saveTakeLookBuilding(body).data;
    }
}
