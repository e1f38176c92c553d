/*
 * Declares the server endpoints as a Retrofit interface. Each method maps to a path and either
 * sends its argument as the JSON request body (@Body) or puts it into the URL (@Path). It returns
 * the decoded ApiResponse wrapper directly rather than through a callback, so each call blocks the
 * calling thread. The endpoints cover buildings and maps, users, take-look plans and feedback,
 * score templates and tags. Every method except uploadFile declares ApiException.
 */
package com.galnovex.ebroker.data;

import com.galnovex.ebroker.data.body.AgentListBody;
import com.galnovex.ebroker.data.body.AllTagBody;
import com.galnovex.ebroker.data.body.BuildingIndustryBody;
import com.galnovex.ebroker.data.body.ReportBody;
import com.galnovex.ebroker.data.body.SaveTakeLookBuildingBody;
import com.galnovex.ebroker.data.body.SaveTakeLookPlanBody;
import com.galnovex.ebroker.data.entity.ApiResponse;
import com.galnovex.ebroker.data.entity.OSGBuildingsBody;
import com.galnovex.ebroker.data.entity.OSGDistrict;
import com.galnovex.ebroker.data.entity.OSGLatLng;
import com.galnovex.ebroker.data.entity.OSGMapBody;
import com.galnovex.ebroker.data.entity.OsgBannerBody;
import com.galnovex.ebroker.data.entity.OsgPageBody;
import com.galnovex.ebroker.data.entity.PlanIdBody;
import com.galnovex.ebroker.data.entity.TakeLookBody;
import com.galnovex.ebroker.data.info.AgentInfo;
import com.galnovex.ebroker.data.info.BuildingIndustryInfo;
import com.galnovex.ebroker.data.info.FeedbackListInfo;
import com.galnovex.ebroker.data.info.OSGBannersInfo;
import com.galnovex.ebroker.data.info.OSGBuildingsInfo;
import com.galnovex.ebroker.data.info.OSGMapInfo;
import com.galnovex.ebroker.data.info.OsgUserInfo;
import com.galnovex.ebroker.data.info.ReportInfo;
import com.galnovex.ebroker.data.info.ScoreTemplateInfo;
import com.galnovex.ebroker.data.info.TagInfo;
import com.galnovex.ebroker.data.info.TakeLookInfo;
import com.google.gson.JsonElement;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;

public interface OSGService {

    @POST("/building/getMapBuilding")
    ApiResponse<OSGMapInfo> getMapBuilding(@Body OSGMapBody body) throws ApiException;

    /**
     * Takes the same OSGMapBody as getMapBuilding but calls a separate endpoint.
     */
    @POST("/building/getMapBuildingWithClient")
    ApiResponse<OSGMapInfo> getMapBuildingWithClient(@Body OSGMapBody body) throws ApiException;

    /**
     * OSGLatLng serves as both the request body and the response payload type.
     */
    @POST("/building/getMapCenterPoint")
    ApiResponse<OSGLatLng> getMapCenterPoint(@Body OSGLatLng body) throws ApiException;

    @POST("/building/getAllBuilding")
    ApiResponse<List<OSGBuildingsInfo>> getAllBuilding(@Body OSGBuildingsBody body) throws ApiException;

    /**
     * Accepts a raw JsonElement, so callers build the JSON themselves, and the reply is a plain
     * list of strings.
     */
    @POST("/building/getIndustry2s")
    ApiResponse<List<String>> getIndustry2s(@Body JsonElement body) throws ApiException;

    @POST("/building/getBuildingIndustry")
    ApiResponse<List<BuildingIndustryInfo>> getBuildingIndustry(@Body BuildingIndustryBody body) throws ApiException;

    @POST("/building/getBuildings")
    ApiResponse<List<OSGBuildingsInfo>> getBuildings(@Body OSGBuildingsBody body) throws ApiException;

    /**
     * The username is substituted into the {userName} path segment rather than sent as a body.
     */
    @GET("/user/isOsgUser/{userName}")
    ApiResponse<OsgUserInfo> isOsgUser(@Path("userName") String username) throws ApiException;

    @POST("/building/getReportList")
    ApiResponse<List<ReportInfo>> getReportList(@Body ReportBody bean) throws ApiException;

    /**
     * Multipart upload of one file part with an empty part name; the reply payload is a string.
     */
    @Multipart
    @POST("/building/uploadFile")
    ApiResponse<String> uploadFile(@Part("") MultipartBody.Part file);

    /**
     * Both values go into the path, type first and then cityCode.
     */
    @GET("/building/getAreas/{type}/{cityCode}")
    ApiResponse<List<OSGDistrict>> getAreas(@Path("type") String type, @Path("cityCode") String cityCode) throws ApiException;

    @POST("/building/getBanners")
    ApiResponse<List<OSGBannersInfo>> getBanners(@Body OsgBannerBody body) throws ApiException;

    @POST("/takeLook/getTakeLookPlanList")
    ApiResponse<List<TakeLookInfo>> getTakeLookPlanList(@Body TakeLookBody body) throws ApiException;

    /**
     * getTakeLookPlan, getTakeLookFeedbackByPlanId and deleteTakeLookPlan all take the same
     * PlanIdBody.
     */
    @POST("/takeLook/getTakeLookPlan")
    ApiResponse<TakeLookInfo> getTakeLookPlan(@Body PlanIdBody planIdBody) throws ApiException;

    @POST("/takeLook/getTakeLookFeedbackByPlanId")
    ApiResponse<List<FeedbackListInfo>> getTakeLookFeedbackByPlanId(@Body PlanIdBody planIdBody) throws ApiException;

    @POST("/takeLook/deleteTakeLookPlan")
    ApiResponse<String> deleteTakeLookPlan(@Body PlanIdBody bean) throws ApiException;

    /**
     * FeedbackListInfo is both the body sent here and the element type returned by
     * getTakeLookFeedbackByPlanId.
     */
    @POST("/takeLook/saveTakeLookFeedback")
    ApiResponse<String> saveTakeLookFeedback(@Body FeedbackListInfo feedbackListInfo) throws ApiException;

    @POST("/takeLook/saveTakeLookPlan")
    ApiResponse<String> saveTakeLookPlan(@Body SaveTakeLookPlanBody bean) throws ApiException;

    @POST("/takeLook/saveTakeLookBuilding")
    ApiResponse<String> saveTakeLookBuilding(@Body SaveTakeLookBuildingBody bean) throws ApiException;

    @POST("/user/getAgentList")
    ApiResponse<List<AgentInfo>> getAgentList(@Body AgentListBody body) throws ApiException;

    /**
     * Sends an OsgPageBody directly; ReportBody extends the same class for getReportList.
     */
    @POST("/score/getScoreTemplateList")
    ApiResponse<List<ScoreTemplateInfo>> getScoreTemplateList(@Body OsgPageBody bean) throws ApiException;

    @POST("/tag/getAllTag")
    ApiResponse<List<TagInfo>> getAllTag(@Body AllTagBody bean) throws ApiException;
}
