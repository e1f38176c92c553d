/*
 * Declares the app's remote HTTP API as a Retrofit interface: each method is one POST endpoint
 * whose path is given in its annotation. The single body argument is serialized as the request
 * body, and the reply is parsed into an ApiResponse wrapping the typed payload: a single item, a
 * List, or a ListBody. Only delFileDirectory and getDirectoryData take an extra argument, which
 * fills the {fileDirectoryId} segment of their path. pageHomeReportList and searchReport post to
 * the same /report/getReportByType path but send different body types.
 */
package com.galnovex.ebroker.data;

import com.galnovex.ebroker.data.body.SearchCompanyBody;
import com.galnovex.ebroker.data.body.ToCollectBody;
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
import com.galnovex.ebroker.data.entity.CityListBody;
import com.galnovex.ebroker.data.entity.ClickHotLineBody;
import com.galnovex.ebroker.data.entity.CollectionItem;
import com.galnovex.ebroker.data.entity.CollectionRequest;
import com.galnovex.ebroker.data.entity.CollectionResponse;
import com.galnovex.ebroker.data.entity.CollectionsCompanyItem;
import com.galnovex.ebroker.data.entity.CollectionsStockItem;
import com.galnovex.ebroker.data.entity.CommentBody;
import com.galnovex.ebroker.data.entity.CompanyLevelBody;
import com.galnovex.ebroker.data.entity.CompanyLevelItem;
import com.galnovex.ebroker.data.entity.CustomerIdBody;
import com.galnovex.ebroker.data.entity.DailiBuildingBody;
import com.galnovex.ebroker.data.entity.DeletMsgBody;
import com.galnovex.ebroker.data.entity.DeleteAccountBody;
import com.galnovex.ebroker.data.entity.DistrictItem;
import com.galnovex.ebroker.data.entity.FilterItem;
import com.galnovex.ebroker.data.entity.FindBuildingBody;
import com.galnovex.ebroker.data.entity.FindBuildingResponse;
import com.galnovex.ebroker.data.entity.HKBuildingBody;
import com.galnovex.ebroker.data.entity.HKBuildingDetailBody;
import com.galnovex.ebroker.data.entity.HKBuildingItem;
import com.galnovex.ebroker.data.entity.HKMapBody;
import com.galnovex.ebroker.data.entity.IndustryItem;
import com.galnovex.ebroker.data.entity.LeftMessageItem;
import com.galnovex.ebroker.data.entity.ListBody;
import com.galnovex.ebroker.data.entity.LoginBody;
import com.galnovex.ebroker.data.entity.LoginErrorLogBody;
import com.galnovex.ebroker.data.entity.MapBuild;
import com.galnovex.ebroker.data.entity.MapInfoItem;
import com.galnovex.ebroker.data.entity.MsgCountBody;
import com.galnovex.ebroker.data.entity.PageBody;
import com.galnovex.ebroker.data.entity.PageBuildingBody;
import com.galnovex.ebroker.data.entity.PageQuestionsBody;
import com.galnovex.ebroker.data.entity.PageSysMsgBody;
import com.galnovex.ebroker.data.entity.PersonListBody;
import com.galnovex.ebroker.data.entity.ProjectDetailBody;
import com.galnovex.ebroker.data.entity.ProjectItem;
import com.galnovex.ebroker.data.entity.ProjectMsgBody;
import com.galnovex.ebroker.data.entity.ProjectReportBody;
import com.galnovex.ebroker.data.entity.ProjectReportItem;
import com.galnovex.ebroker.data.entity.QueryCityIdBody;
import com.galnovex.ebroker.data.entity.QueryMapBody;
import com.galnovex.ebroker.data.entity.QuestionItem;
import com.galnovex.ebroker.data.entity.RegisterBody;
import com.galnovex.ebroker.data.entity.RegisterResponse;
import com.galnovex.ebroker.data.entity.ReportItem;
import com.galnovex.ebroker.data.entity.RequestBody;
import com.galnovex.ebroker.data.entity.ReservationVisitBody;
import com.galnovex.ebroker.data.entity.SalesTrackingItem;
import com.galnovex.ebroker.data.entity.SaveAdviserBody;
import com.galnovex.ebroker.data.entity.SearchBody;
import com.galnovex.ebroker.data.entity.SearchBuildingItem;
import com.galnovex.ebroker.data.entity.ServerCity;
import com.galnovex.ebroker.data.entity.StackingPlanBody;
import com.galnovex.ebroker.data.entity.StockLevelBody;
import com.galnovex.ebroker.data.entity.StockLevelItem;
import com.galnovex.ebroker.data.entity.SystemMessageItem;
import com.galnovex.ebroker.data.entity.TrackItem;
import com.galnovex.ebroker.data.entity.TrackRequest;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.entity.UnitBody;
import com.galnovex.ebroker.data.entity.UnitPageBody;
import com.galnovex.ebroker.data.entity.UpdateProfileBody;
import com.galnovex.ebroker.data.entity.VerifyCodeBody;
import com.galnovex.ebroker.data.info.DirectoryDataItemInfo;
import com.galnovex.ebroker.data.info.DirectoryListItem;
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

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface EbrokerService {

    /**
     * 注册
     */
    @POST("/homeUser/register")
    ApiResponse<RegisterResponse> register(@Body RegisterBody body) throws ApiException;


    /**
     * 注册时发送验证码
     */
    @POST("/homeUser/registerSendMsg")
    ApiResponse<String> regVerifyCode(@Body VerifyCodeBody body) throws ApiException;

    /**
     * 登陆
     */
    @POST("/homeUser/login")
    ApiResponse<UserInfo> login(@Body LoginBody body) throws ApiException;


    /**
     * 主页轮播项
     */
    @POST("/building/getAdList")
    ApiResponse<List<BannerItem>> queryHomeBanner(@Body BannerBody body) throws ApiException;

    /**
     * 查询物业名称，供模糊搜索用
     */
    @POST("/building/searchBuilding")
    ApiResponse<List<SearchBuildingItem>> searchBuilding(@Body SearchBody body) throws ApiException;

    /**
     * 根据关键字搜索房地产
     */
    @POST("/building/searchCompany")
    ApiResponse<List<BuildingNameItem>> searchCompany(@Body SearchCompanyBody body) throws ApiException;


    /**
     * 查询香港物业名称
     */
    @POST("/building/getHKBuildingNames")
    ApiResponse<List<BuildingNameItem>> getHKBuildingNames(@Body SearchBody body) throws ApiException;

    /**
     * 分页查询物业（首页列表、搜索）
     */
    @POST("/building/getBuildingList")
    ApiResponse<List<ProjectItem>> pageBuilding(@Body PageBuildingBody body) throws ApiException;

    /**
     * 获取物业筛选条件
     */
    @POST("/building/getBuildingSelectData")
    ApiResponse<FilterItem> getBuildingSelectData(@Body BuildingSelectDataBody body) throws ApiException;


    /**
     * 查询城市列表
     */
    @POST("/building/getCityName")
    ApiResponse<List<ServerCity>> queryCityList(@Body CityListBody body) throws ApiException;

    /**
     * 根据城市名称查询城市ID
     */
    @POST("/codeMaster/getCityIdByCityName")
    ApiResponse<String> queryCityByLbs(@Body QueryCityIdBody body) throws ApiException;


    /**
     * 查询项目统计
     */
    @POST("/building/getBuildingCountByCityId")
    ApiResponse<BuildingCountItem> getBuildingCountByCityId(@Body RequestBody body) throws ApiException;


    /**
     * 提交找楼需求
     */
    @POST("/homeUser/saveFindBuilding")
    ApiResponse<FindBuildingResponse> saveFindBuilding(@Body FindBuildingBody body) throws ApiException;

    /**
     * 分页查询报告
     */
    @POST("/report/getReportByType")
    ApiResponse<List<ReportItem>> pageHomeReportList(@Body PageBody body) throws ApiException;

    /**
     * 热线点击统计
     */
    @POST("/news/clickHotLine")
    ApiResponse<String> clickHotLine(@Body ClickHotLineBody body) throws ApiException;

    /**
     * 按类型查询代码列表
     */
    @POST("/codeMaster/listCodeMasterByType")
    ApiResponse<List<TypeItem>> queryTypeList(@Body TypeBody body) throws ApiException;

    /**
     * 分页查询物业问答
     */
    @POST("/building/getBuildingInterlocution")
    ApiResponse<List<QuestionItem>> pageQuestionList(@Body PageQuestionsBody body) throws ApiException;

    /**
     * 提问
     */
    @POST("/building/submitMessage")
    ApiResponse<String> submitMessage(@Body ProjectMsgBody body) throws ApiException;

    /**
     * 分页查询经纪人信息
     */
    @POST("/agent/getAgentList")
    ApiResponse<List<AgentPersonItem>> queryAgentPersonList(@Body PersonListBody body) throws ApiException;

    /**
     * 查询经纪人详细信息
     */
    @POST("/agent/getAgentInfo")
    ApiResponse<AgentPersonItem> queryAgentPersonDetail(@Body AgentPersonDetailBody body) throws ApiException;

    /**
     * 提交在线顾问服务请求
     */
    @POST("/homeUser/saveAdviserService")
    ApiResponse<AdviserResponse> saveAdviser(@Body SaveAdviserBody body) throws ApiException;


    /**
     * 查询物业信息
     */
    @POST("/building/getAgentProjectDetail")
    ApiResponse<ProjectItem> queryProjectDetail(@Body ProjectDetailBody body) throws ApiException;

    /**
     * 添加物业到用户收藏夹
     */
    @POST("/homeUser/collection")
    ApiResponse<String> collection(@Body CollectionRequest body) throws ApiException;

    /**
     * 查询跟踪项目
     */
    @POST("/homeUser/trackProject")
    ApiResponse<List<TrackItem>> trackProject(@Body TrackRequest body) throws ApiException;

    /**
     * 查询首页新闻列表
     */
    @POST("/news/getNewsList")
    ApiResponse<List<NewsInfo>> pageHomeNewsList(@Body PageBody body) throws ApiException;


    /**
     * 用户中心获取个人信息
     */
    @POST("/homeUser/getUserInfo")
    ApiResponse<UserInfo> getUserInfo(@Body RequestBody body) throws ApiException;

    /**
     * 用户中心编辑个人信息
     */
    @POST("/homeUser/editUserInfo")
    ApiResponse<UserInfo> editProfile(@Body UpdateProfileBody body) throws ApiException;

    /**
     * 修改密码
     */
    @POST("/homeUser/editPwd")
    ApiResponse<RegisterResponse> forgetPwd(@Body ForgetPwdBody body) throws ApiException;

    /**
     * 查询用户收藏
     */

    @POST("/homeUser/getCollection")
    ApiResponse<List<CollectionItem>> getCollection(@Body PageBody body) throws ApiException;

    /**
     * 取消收藏
     */
    @POST("/homeUser/removeCollectionById")
    ApiResponse<String> cancelCollection(@Body CancelCollectionRequest body) throws ApiException;

    /**
     * 获取用户消息数量
     */
    @POST("/news/getNewMessageNum")
    ApiResponse<Integer> getMessageCount(@Body MsgCountBody body) throws ApiException;

    /**
     * 分页查询消息
     */
    @POST("/news/getNewMessageByType")
    ApiResponse<List<SystemMessageItem>> pageSystemMsgList(@Body PageSysMsgBody body) throws ApiException;

    /**
     * 分页查询留言
     */
    @POST("/homeUser/getMessage")
    ApiResponse<List<LeftMessageItem>> pageLeftMessageList(@Body PageBody body) throws ApiException;

    /**
     * 查询物业详情
     */
    @POST("/building/getMobileBuildingDetail")
    ApiResponse<ProjectItem> queryBuildingDetail(@Body BuildingDetailBody body) throws ApiException;

    /**
     * 删除留言、消息
     */
    @POST("/news/deleteMessage")
    ApiResponse<String> deletMsg(@Body DeletMsgBody body) throws ApiException;

    /**
     * 分页查询我的项目
     */
    @POST("/homeUser/getMySignBuild")
    ApiResponse<List<ProjectItem>> pageMyProjectList(@Body PageBody body) throws ApiException;

    /**
     * 评论
     */
    @POST("/homeUser/submitBuildEvaluation")
    ApiResponse<CollectionResponse> comment(@Body CommentBody body) throws ApiException;

    /**
     * 订阅报告
     */
    @POST("/homeUser/saveReportSubscribe")
    ApiResponse<String> subscribeReport(@Body RequestBody body) throws ApiException;

    /**
     * 获取报告列表
     */
    @POST("/report/getReportByType")
    ApiResponse<List<ReportItem>> searchReport(@Body SearchBody body) throws ApiException;

    /**
     * 获取所有城市收藏
     */
    @POST("/homeUser/getBuildingCollection")
    ApiResponse<List<CollectionItem>> getBuildingCollection(@Body PageBody body) throws ApiException;

    /**
     * 提交代理物业
     */
    @POST("/homeUser/saveAgentBuilding")
    ApiResponse<AdviserResponse> saveAgentBuilding(@Body DailiBuildingBody body) throws ApiException;

    /**
     * 上传登录错误日志
     */
    @POST("/homeUser/uploadLoginErrorLog")
    ApiResponse<String> uploadLoginErrorLog(@Body LoginErrorLogBody body) throws ApiException;

    /**
     * 销户
     */
    @POST("/homeUser/cancel")
    ApiResponse<String> deleteAccount(@Body DeleteAccountBody body) throws ApiException;

    /**
     * 清空收藏
     */
    @POST("/homeUser/removeAllCollection")
    ApiResponse<String> removeAllCollection(@Body PageBody body) throws ApiException;

    /**
     * 在线预约看房
     */
    @POST("/building/addAppointment")
    ApiResponse<CollectionResponse> reservationVisit(@Body ReservationVisitBody body) throws ApiException;

    /**
     * 查询地图范围内的物业
     */
    @POST("/building/getMapBuilding")
    ApiResponse<List<MapBuild>> getMapBuilding(@Body QueryMapBody body)throws ApiException;

    /**
     * 查询地图上最近的物业
     */
    @POST("/building/getMapNearestBuilding")
    ApiResponse<MapBuild> getMapNearestBuilding(@Body QueryMapBody body)throws ApiException;

    /**
    * 添加收藏
    */
    @POST("/other/addToCollect")
    ApiResponse<String> addToCollect(@Body ToCollectBody body)throws ApiException;

    /**
     * 查询房地产收藏
     */
    @POST("/homeUser/getCompanyCollection")
    ApiResponse<List<CollectionsCompanyItem>> getCompanyCollection(@Body PageBody body)throws ApiException;

    /**
     * 删除我的文件夹
     */
    @POST("/other/delFileDirectory/{fileDirectoryId}")
    ApiResponse<String> delFileDirectory(@Path("fileDirectoryId") String fileDirectoryId , @Body ToCollectBody body)throws ApiException;

    /**
     *删除我的文件
     */
    @POST("/other/delFileData")
    ApiResponse<String> delFileData(@Body ToCollectBody body)throws ApiException;

    /**
     *新增文件夹
     */
    @POST("/other/addFileDirectory")
    ApiResponse<String> addFileDirectory(@Body ToCollectBody body)throws ApiException;

    /**
     *查询文件夹下文件详情
     */
    @POST("/other/getDirectoryData/{fileDirectoryId}")
    ApiResponse<DirectoryDataItemInfo> getDirectoryData(@Path("fileDirectoryId") String fileDirectoryId , @Body ToCollectBody body)throws ApiException;

    /**
     *查询用户文件夹列表
     */
    @POST("/other/getDirectoryList")
    ApiResponse<List<DirectoryListItem>> getDirectoryList(@Body PageBody body)throws ApiException;

    /**
     *查询房地产基本信息
     */
    @POST("/building/getCompanyBaseInfo")
    ApiResponse<GeneralInfo> getCompanyBaseInfo(@Body CustomerIdBody body)throws ApiException;

    /**
     *查询房地产业主信息
     */
    @POST("/building/getCompanyLandlordInfo")
    ApiResponse<LandlordInfomation> getCompanyLandlordInfo(@Body CustomerIdBody body)throws ApiException;

    /**
     *查询房地产历史业主信息
     */
    @POST("/building/getCompanyLandlordHistoryInfo")
    ApiResponse<List<LandlordInfomationHistory>> getCompanyLandlordHistoryInfo(@Body CustomerIdBody body)throws ApiException;

    /**
     *查询房地产历史交易记录信息
     */
    @POST("/building/getCompanyHistoryDealRecords")
    ApiResponse<ListBody<HistoryDealRecordInfo>> getCompanyHistoryDealRecords(@Body CustomerIdBody body)throws ApiException;

    /**
     *查询房地产业主列表
     */
    @POST("/building/getCompanyLandlordOwners")
    ApiResponse<ListBody<LandlordOwnerInfo>> getCompanyLandlordOwners(@Body CustomerIdBody body)throws ApiException;

    /**
     *查询房地产当前业主物业
     */
    @POST("/building/getCompanyOwnerPropertys")
    ApiResponse<ListBody<OwnedPropertiesInfo.OwnedProperty>> getCompanyOwnerPropertys(@Body CustomerIdBody body)throws ApiException;

    /**
     *查询房地产当前物业信息
     */
    @POST("/building/getCompanyOwnerInfo")
    ApiResponse<OwnedPropertiesInfo> getCompanyOwnerInfo(@Body CustomerIdBody body)throws ApiException;

    /**
     *查询房地产当前业主公司
     */
    @POST("/building/getCompanyOwnerCompanys")
    ApiResponse<ListBody<OwnedPropertiesInfo.POBRC>> getCompanyOwnerCompanys(@Body CustomerIdBody body)throws ApiException;

    /**
     *查询房地产 物业公司的销售信息
     */
    @POST("/building/getCompanySaleInfo")
    ApiResponse<SalesTrackingInfo> getCompanySaleInfo(@Body CustomerIdBody body)throws ApiException;

    /**
     *查询房地产列表
     */
    @POST("/building/getCompanyList")
    ApiResponse<List<CompanyLevelItem>> getCompanyList(@Body CompanyLevelBody body)throws ApiException;

    /**
     *获取房地产筛选条件
     */
    @POST("/building/getCompanySelectData")
    ApiResponse<FilterItem> getCompanySelectData(@Body BuildingSelectDataBody body)throws ApiException;

    /**
     *分页查询销售跟踪记录
     */
    @POST("/building/getSalesTrackingRecordList")
    ApiResponse<ListBody<SalesTrackingItem>> getSalesTrackingRecordList(@Body UnitPageBody body)throws ApiException;

    /**
     * 查询单元列表
     */
    @POST("/building/getStockList")
    ApiResponse<List<StockLevelItem>> getStockList(@Body StockLevelBody body)throws ApiException;

    /**
     *查询单元信息
     */
    @POST("/building/getStockInfo")
    ApiResponse<StockLevelInfo> getStockLevelInfo(@Body UnitBody body)throws ApiException;

    /**
     * 获取行业列表
     */
    @POST("/building/getBaIndustrys")
    ApiResponse<List<IndustryItem>> getBaIndustrys(@Body RequestBody body)throws ApiException;

    /**
     * 获取香港区域列表
     */
    @POST("/building/getHKBaDistricts")
    ApiResponse<List<DistrictItem>> getHKBaDistricts(@Body RequestBody body)throws ApiException;



    /**
     * 查询单元收藏
     */
    @POST("/homeUser/getStockCollection")
    ApiResponse<List<CollectionsStockItem>> getStockCollection(@Body PageBody body)throws ApiException;

    /**
     * 查询楼层平面图
     */
    @POST("/building/getStackingPlan")
    ApiResponse<String> getStackingPlan(@Body StackingPlanBody body)throws ApiException;

    /**
     * 查询项目报告
     */
    @POST("/homeUser/getProjectReportByUserId")
    ApiResponse<List<ProjectReportItem>> getXiangMuBaoGao(@Body ProjectReportBody body)throws ApiException;



    /**
     * 按位置查询物业列表
     */
    @POST("/building/getBuildingListByLocation2")
    ApiResponse<List<MapInfoItem>> queryMapInfo(@Body QueryMapBody body)throws ApiException;


    /**
     * 查询香港地图范围内的物业
     */
    @POST("/building/getHKMapBuilding2")
    ApiResponse<List<MapBuild>> getHKMapBuilding(@Body HKMapBody body)throws ApiException;

    /**
     * 搜索香港物业
     */
    @POST("/building/searchHKBuilding")
    ApiResponse<List<HKBuildingItem>> searchHKBuilding(@Body HKBuildingBody body)throws ApiException;

    /**
     * 查询香港项目详情
     */
    @POST("/building/getHKProjectDetail")
    ApiResponse<HKBuildingInfo> getHKProjectDetail(@Body HKBuildingDetailBody body)throws ApiException;


    /**
     * 查询香港地图上最近的物业
     */
    @POST("/building/getHKMapNearestBuilding")
    ApiResponse<MapBuild> getHKMapNearestBuilding(@Body HKMapBody body)throws ApiException;
}
