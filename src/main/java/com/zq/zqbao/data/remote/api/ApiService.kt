/*
 * Declares the Retrofit contract between the app and its HTTP backend, grouped by feature: config,
 * reward tasks, invites and agent income, recipes and food logging, withdrawals, ads, red bags,
 * account and login, quizzes, games, messaging, comment tasks, feedback, trading, wecom group
 * joining and novels. Retrofit turns each annotated suspend method into one request. It resolves
 * the relative path against the base URL and encodes the @Query, @Path, @Field, @Part and @Body
 * arguments into that request. Every method returns ApiResponse<T>, so callers unwrap one envelope
 * shape whatever the endpoint. The interface keeps no state of its own.
 */
package com.zq.zqbao.data.remote.api

import com.google.gson.JsonElement
import com.zq.zqbao.data.remote.model.AccountFlowListResponse
import com.zq.zqbao.data.remote.model.ActivateResponse
import com.zq.zqbao.data.remote.model.AdGroupEnterRequest
import com.zq.zqbao.data.remote.model.AdPlacementResponse
import com.zq.zqbao.data.remote.model.AdRedPacketWatchRequest
import com.zq.zqbao.data.remote.model.AddFriendRequest
import com.zq.zqbao.data.remote.model.AddGroupMembersRequest
import com.zq.zqbao.data.remote.model.AgentCashWithdrawRequest
import com.zq.zqbao.data.remote.model.AgentCashWithdrawResponse
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.data.remote.model.AgentExplainResponse
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse
import com.zq.zqbao.data.remote.model.AgentInvitationResponse
import com.zq.zqbao.data.remote.model.AgentRuleResponse
import com.zq.zqbao.data.remote.model.AgentWalletDetailResponse
import com.zq.zqbao.data.remote.model.AppInitConfigResponse
import com.zq.zqbao.data.remote.model.ApplyJoinGroupRequest
import com.zq.zqbao.data.remote.model.CaipuDetailResponse
import com.zq.zqbao.data.remote.model.CaipuHotRecommendResponse
import com.zq.zqbao.data.remote.model.CaipuListResponse
import com.zq.zqbao.data.remote.model.CaipuPageResponse
import com.zq.zqbao.data.remote.model.CaipuSearchResponse
import com.zq.zqbao.data.remote.model.CaipuTodayRecommendResponse
import com.zq.zqbao.data.remote.model.CaipuToggleActionRequest
import com.zq.zqbao.data.remote.model.CaipuToggleActionResponse
import com.zq.zqbao.data.remote.model.CaipuVideoListResponse
import com.zq.zqbao.data.remote.model.CaipuVideoSwipeRewardRequest
import com.zq.zqbao.data.remote.model.CaipuVideoSwipeRewardResponse
import com.zq.zqbao.data.remote.model.CaipuVideoWatchRequest
import com.zq.zqbao.data.remote.model.CashWithdrawConfigResponse
import com.zq.zqbao.data.remote.model.ClaimFeedAdRewardRequest
import com.zq.zqbao.data.remote.model.ClaimInterstitialRequest
import com.zq.zqbao.data.remote.model.ClaimInterstitialResponse
import com.zq.zqbao.data.remote.model.ClaimRedPacketRequest
import com.zq.zqbao.data.remote.model.ClearFoodSearchHistoryResponse
import com.zq.zqbao.data.remote.model.CoinWithdrawRequest
import com.zq.zqbao.data.remote.model.CoinWithdrawResponse
import com.zq.zqbao.data.remote.model.CommentCreateSubmissionRequest
import com.zq.zqbao.data.remote.model.CommentPresignRequest
import com.zq.zqbao.data.remote.model.CommentPresignResponse
import com.zq.zqbao.data.remote.model.CommentResubmitSubmissionRequest
import com.zq.zqbao.data.remote.model.CommentStatusResponse
import com.zq.zqbao.data.remote.model.CommentSubmissionItem
import com.zq.zqbao.data.remote.model.CommentTaskConfigResponse
import com.zq.zqbao.data.remote.model.ConversationSettingRequest
import com.zq.zqbao.data.remote.model.CreateGroupRequest
import com.zq.zqbao.data.remote.model.CreateTradeAdRequest
import com.zq.zqbao.data.remote.model.CreateTradeOrderRequest
import com.zq.zqbao.data.remote.model.DeleteFoodRecordRequest
import com.zq.zqbao.data.remote.model.DeleteFoodRecordResponse
import com.zq.zqbao.data.remote.model.DeleteMessageRequest
import com.zq.zqbao.data.remote.model.DesktopWidgetConfigResponse
import com.zq.zqbao.data.remote.model.DesktopWidgetRewardRequest
import com.zq.zqbao.data.remote.model.DesktopWidgetRewardResponse
import com.zq.zqbao.data.remote.model.DeviceInfoRequest
import com.zq.zqbao.data.remote.model.EatActionRequest
import com.zq.zqbao.data.remote.model.EatActionResponse
import com.zq.zqbao.data.remote.model.EatMultiplierContextRequest
import com.zq.zqbao.data.remote.model.EatPageResponse
import com.zq.zqbao.data.remote.model.FeedbackPageResponse
import com.zq.zqbao.data.remote.model.FeedbackSubmitRequest
import com.zq.zqbao.data.remote.model.FeedbackSubmitResponse
import com.zq.zqbao.data.remote.model.FeedbackSupplementRequest
import com.zq.zqbao.data.remote.model.FoodPageResponse
import com.zq.zqbao.data.remote.model.FoodRecordsResponse
import com.zq.zqbao.data.remote.model.FoodSearchResponse
import com.zq.zqbao.data.remote.model.FuliActionRequest
import com.zq.zqbao.data.remote.model.FuliActionResponse
import com.zq.zqbao.data.remote.model.FuliClaimActionResponse
import com.zq.zqbao.data.remote.model.FuliClaimRequest
import com.zq.zqbao.data.remote.model.FuliGuideItem
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem
import com.zq.zqbao.data.remote.model.FuliPageResponse
import com.zq.zqbao.data.remote.model.FuliReserveActionResponse
import com.zq.zqbao.data.remote.model.FuliReservePageResponse
import com.zq.zqbao.data.remote.model.FuliReserveRequest
import com.zq.zqbao.data.remote.model.Game
import com.zq.zqbao.data.remote.model.GameCategory
import com.zq.zqbao.data.remote.model.GameListResponse
import com.zq.zqbao.data.remote.model.GroupMemberActionRequest
import com.zq.zqbao.data.remote.model.GroupMuteAllRequest
import com.zq.zqbao.data.remote.model.HandleRequestBody
import com.zq.zqbao.data.remote.model.ImAdGroupEnterResponse
import com.zq.zqbao.data.remote.model.ImAdGroupEntryResponse
import com.zq.zqbao.data.remote.model.ImAdGroupHeartbeatResponse
import com.zq.zqbao.data.remote.model.ImAdRedPacketCompleteResponse
import com.zq.zqbao.data.remote.model.ImAdRedPacketConfirmResponse
import com.zq.zqbao.data.remote.model.ImAdRedPacketProgressResponse
import com.zq.zqbao.data.remote.model.ImConversationDetailResponse
import com.zq.zqbao.data.remote.model.ImConversationListResponse
import com.zq.zqbao.data.remote.model.ImFeedAdRewardResponse
import com.zq.zqbao.data.remote.model.ImFriendListResponse
import com.zq.zqbao.data.remote.model.ImFriendRequestResponse
import com.zq.zqbao.data.remote.model.ImGroupJoinRequestResponse
import com.zq.zqbao.data.remote.model.ImGroupMarqueeListResponse
import com.zq.zqbao.data.remote.model.ImMessageListResponse
import com.zq.zqbao.data.remote.model.ImMessageSendResponse
import com.zq.zqbao.data.remote.model.ImRedPacketClaimResponse
import com.zq.zqbao.data.remote.model.ImRedPacketSendResponse
import com.zq.zqbao.data.remote.model.ImSearchResponse
import com.zq.zqbao.data.remote.model.ImSuccessResponse
import com.zq.zqbao.data.remote.model.ImSyncResponse
import com.zq.zqbao.data.remote.model.ImSystemNoticeResponse
import com.zq.zqbao.data.remote.model.ImTransferResponse
import com.zq.zqbao.data.remote.model.ImUnreadSummaryResponse
import com.zq.zqbao.data.remote.model.ImWsTicketRequest
import com.zq.zqbao.data.remote.model.ImWsTicketResponse
import com.zq.zqbao.data.remote.model.InviteDetailResponse
import com.zq.zqbao.data.remote.model.InviteStatsResponse
import com.zq.zqbao.data.remote.model.MarkTradeOrderPaidRequest
import com.zq.zqbao.data.remote.model.MessageDeliveredRequest
import com.zq.zqbao.data.remote.model.MessagePinRequest
import com.zq.zqbao.data.remote.model.MyFeedbackListResponse
import com.zq.zqbao.data.remote.model.NovelBatchBookIdsRequest
import com.zq.zqbao.data.remote.model.NovelBatchRemoveDto
import com.zq.zqbao.data.remote.model.NovelBookDetailDto
import com.zq.zqbao.data.remote.model.NovelBooksResponseDto
import com.zq.zqbao.data.remote.model.NovelBookshelfActionDto
import com.zq.zqbao.data.remote.model.NovelBookshelfActionRequest
import com.zq.zqbao.data.remote.model.NovelBookshelfResponseDto
import com.zq.zqbao.data.remote.model.NovelBookshelfTagRequest
import com.zq.zqbao.data.remote.model.NovelChapterContentDto
import com.zq.zqbao.data.remote.model.NovelChapterListDto
import com.zq.zqbao.data.remote.model.NovelChapterPurchaseDto
import com.zq.zqbao.data.remote.model.NovelHistoryResponseDto
import com.zq.zqbao.data.remote.model.NovelHomeResponseDto
import com.zq.zqbao.data.remote.model.NovelRankingMetaDto
import com.zq.zqbao.data.remote.model.NovelRankingResponseDto
import com.zq.zqbao.data.remote.model.NovelReadingProgressDto
import com.zq.zqbao.data.remote.model.NovelReadingProgressRequest
import com.zq.zqbao.data.remote.model.NovelStatusDto
import com.zq.zqbao.data.remote.model.OssUploadItem
import com.zq.zqbao.data.remote.model.PmdMessageItem
import com.zq.zqbao.data.remote.model.PushConfigListResponse
import com.zq.zqbao.data.remote.model.QuestionListResponse
import com.zq.zqbao.data.remote.model.QuestionResponse
import com.zq.zqbao.data.remote.model.QuestionTypeInfo
import com.zq.zqbao.data.remote.model.RedbagAdCallbackRequest
import com.zq.zqbao.data.remote.model.RedbagClickRequest
import com.zq.zqbao.data.remote.model.RedbagClickResponse
import com.zq.zqbao.data.remote.model.RedbagConfigResponse
import com.zq.zqbao.data.remote.model.RedbagSceneActionRequest
import com.zq.zqbao.data.remote.model.RewardedAdLoadFailPrompt
import com.zq.zqbao.data.remote.model.SaveFoodBodyMetricRequest
import com.zq.zqbao.data.remote.model.SaveFoodBodyMetricResponse
import com.zq.zqbao.data.remote.model.SaveFoodRecordRequest
import com.zq.zqbao.data.remote.model.SaveFoodRecordResponse
import com.zq.zqbao.data.remote.model.SaveFoodTargetRequest
import com.zq.zqbao.data.remote.model.SaveFoodTargetResponse
import com.zq.zqbao.data.remote.model.SendImMessageRequest
import com.zq.zqbao.data.remote.model.SendRedPacketRequest
import com.zq.zqbao.data.remote.model.SetGroupAdminRequest
import com.zq.zqbao.data.remote.model.SleepBonusRequest
import com.zq.zqbao.data.remote.model.SleepBonusResponse
import com.zq.zqbao.data.remote.model.SleepClaimRequest
import com.zq.zqbao.data.remote.model.SleepPageResponse
import com.zq.zqbao.data.remote.model.SleepRecordsResponse
import com.zq.zqbao.data.remote.model.SleepStartRequest
import com.zq.zqbao.data.remote.model.SleepStartResponse
import com.zq.zqbao.data.remote.model.SleepWakeRequest
import com.zq.zqbao.data.remote.model.SleepWakeResponse
import com.zq.zqbao.data.remote.model.SpinDrawRequest
import com.zq.zqbao.data.remote.model.SpinDrawResponse
import com.zq.zqbao.data.remote.model.SpinPageResponse
import com.zq.zqbao.data.remote.model.SpinPrizeRecordListResponse
import com.zq.zqbao.data.remote.model.SpinWatchAdRewardRequest
import com.zq.zqbao.data.remote.model.SpinWatchAdRewardResponse
import com.zq.zqbao.data.remote.model.SubmitTradeAppealRequest
import com.zq.zqbao.data.remote.model.SubmitTradeReviewRequest
import com.zq.zqbao.data.remote.model.SyncWechatWithdrawRequest
import com.zq.zqbao.data.remote.model.TakudBiddingLogRequest
import com.zq.zqbao.data.remote.model.TakudPlacementResponse
import com.zq.zqbao.data.remote.model.TakudWatchInfoRequest
import com.zq.zqbao.data.remote.model.TeenModeActionResponse
import com.zq.zqbao.data.remote.model.TeenModeDisableRequest
import com.zq.zqbao.data.remote.model.TeenModeEnableRequest
import com.zq.zqbao.data.remote.model.TeenModeState
import com.zq.zqbao.data.remote.model.TeenModeVerifyPasswordRequest
import com.zq.zqbao.data.remote.model.TeenModeVerifyPasswordResponse
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.model.SubmitRequestRequest
import com.zq.zqbao.data.remote.model.UserProfileUpdateRequest
import com.zq.zqbao.data.remote.model.TradeAdItem
import com.zq.zqbao.data.remote.model.TradeAdListResponse
import com.zq.zqbao.data.remote.model.TradeAppealResponse
import com.zq.zqbao.data.remote.model.TradeMarketResponse
import com.zq.zqbao.data.remote.model.TradeOrderCreateResponse
import com.zq.zqbao.data.remote.model.TradeOrderDetailResponse
import com.zq.zqbao.data.remote.model.TradeOrderItem
import com.zq.zqbao.data.remote.model.TradeOrderListResponse
import com.zq.zqbao.data.remote.model.TradePaymentMethod
import com.zq.zqbao.data.remote.model.TradeReviewItem
import com.zq.zqbao.data.remote.model.TransferCoinRequest
import com.zq.zqbao.data.remote.model.UpdateGroupRequest
import com.zq.zqbao.data.remote.model.UpdateTradeAdStatusRequest
import com.zq.zqbao.data.remote.model.UpdateTradeMerchantOnlineStatusRequest
import com.zq.zqbao.data.remote.model.UpdateTradePaymentCodesRequest
import com.zq.zqbao.data.remote.model.UserEventBatchRequest
import com.zq.zqbao.data.remote.model.VersionCheckResponse
import com.zq.zqbao.data.remote.model.VipConfigItem
import com.zq.zqbao.data.remote.model.VitalityFlowListResponse
import com.zq.zqbao.data.remote.model.WalkerBonusRequest
import com.zq.zqbao.data.remote.model.WalkerBonusResponse
import com.zq.zqbao.data.remote.model.WalkerClaimRequest
import com.zq.zqbao.data.remote.model.WalkerExchangeRequest
import com.zq.zqbao.data.remote.model.WalkerExchangeResponse
import com.zq.zqbao.data.remote.model.WalkerPageResponse
import com.zq.zqbao.data.remote.model.WalkerRecordsResponse
import com.zq.zqbao.data.remote.model.WalkerStepSyncRequest
import com.zq.zqbao.data.remote.model.WalkerStepSyncResponse
import com.zq.zqbao.data.remote.model.WalkerWechatBindRequest
import com.zq.zqbao.data.remote.model.WalkerWechatBindResponse
import com.zq.zqbao.data.remote.model.WalkerWechatWerunConfigResponse
import com.zq.zqbao.data.remote.model.WechatGroupLaunchResponse
import com.zq.zqbao.data.remote.model.WithdrawAmountItem
import com.zq.zqbao.data.remote.model.WithdrawConfigResponse
import com.zq.zqbao.data.remote.model.WithdrawRecordListResponse
import com.zq.zqbao.data.remote.response.ApiResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation at runtime from these annotations. No path has a leading
 * slash, so each one is appended to the base URL's path rather than replacing it. For a suspend
 * method that returns a body type, Retrofit throws HttpException on a non-2xx status, so
 * ApiResponse is decoded only from successful responses.
 */
interface ApiService {
    @GET("app/user/config")
    suspend fun getAppInitConfig(): ApiResponse<AppInitConfigResponse>

    @GET("app/vip/list")
    suspend fun getVipList(): ApiResponse<List<VipConfigItem>>

    /**
     * Data is declared as Any, so its runtime shape is whatever the converter produces and callers
     * must check types before use; the same holds for every ApiResponse<Any> in this interface.
     */
    @GET("app/common/config")
    suspend fun getAppConfig(): ApiResponse<Any>

    /**
     * Each map entry becomes one query parameter; the empty default adds none, so a plain call
     * requests app/common/banner with no query string.
     */
    @GET("app/common/banner")
    suspend fun getBanners(@QueryMap params: Map<String, String> = emptyMap()): ApiResponse<Any>

    @GET("app/pmd/list")
    suspend fun getPmdMessageList(): ApiResponse<List<PmdMessageItem>>

    @GET("app/wechat/share-config")
    suspend fun getWechatShareConfig(): ApiResponse<WechatShareConfigResponse>

    @GET("app/push/config")
    suspend fun getPushConfig(): ApiResponse<PushConfigListResponse>

    /**
     * The version string is required and sent as ?version=..., URL-encoded by Retrofit.
     */
    @GET("app/version/check")
    suspend fun checkVersion(@Query("version") version: String): ApiResponse<VersionCheckResponse>

    /**
     * Both values are non-null, so every call sends both parameters in declared order, as
     * ?phone=...&brand=....
     */
    @GET("app/fuli/page")
    suspend fun getFuliPage(
        @Query("phone") phone: String,
        @Query("brand") brand: String
    ): ApiResponse<FuliPageResponse>

    @GET("app/fuli/guide")
    suspend fun getFuliGuideList(): ApiResponse<List<FuliGuideItem>>

    @GET("app/fuli/more")
    suspend fun getFuliMoreList(): ApiResponse<List<FuliMoreConfigItem>>

    @POST("app/fuli/action")
    suspend fun postFuliAction(@Body body: FuliActionRequest): ApiResponse<FuliActionResponse>

    /**
     * The yuyue page, reserve and claim calls decode into the Fuli* reserve and claim models, so a
     * change to those types affects these three endpoints together.
     */
    @GET("app/yuyue/page")
    suspend fun getYuyuePage(): ApiResponse<FuliReservePageResponse>

    @POST("app/yuyue/reserve")
    suspend fun postYuyueReserve(@Body body: FuliReserveRequest): ApiResponse<FuliReserveActionResponse>

    @POST("app/yuyue/claim")
    suspend fun postYuyueClaim(@Body body: FuliClaimRequest): ApiResponse<FuliClaimActionResponse>

    @GET("app/eat/page")
    suspend fun getEatPage(): ApiResponse<EatPageResponse>

    /**
     * performEatAction, claimEatBase and claimEatBonus take the same EatActionRequest and return
     * the same EatActionResponse. Only the path tells the server which step is meant, so calling
     * the wrong one of the three compiles without error but hits a different endpoint.
     */
    @POST("app/eat/action")
    suspend fun performEatAction(@Body body: EatActionRequest): ApiResponse<EatActionResponse>

    @POST("app/eat/claim")
    suspend fun claimEatBase(@Body body: EatActionRequest): ApiResponse<EatActionResponse>

    /**
     * This is the only eat call that posts EatMultiplierContextRequest, and its response data is
     * untyped.
     */
    @POST("app/eat/bonus/context")
    suspend fun sendEatBonusContext(@Body body: EatMultiplierContextRequest): ApiResponse<Any>

    @POST("app/eat/bonus")
    suspend fun claimEatBonus(@Body body: EatActionRequest): ApiResponse<EatActionResponse>

    @POST("app/walker/start")
    suspend fun startWalker(@Body body: Map<String, @JvmSuppressWildcards Any> = emptyMap()): ApiResponse<Any>

    /**
     * When steps is null Retrofit leaves the parameter out, so getWalkerPage() requests
     * app/walker/page and getWalkerPage(3200) requests app/walker/page?steps=3200.
     */
    @GET("app/walker/page")
    suspend fun getWalkerPage(@Query("steps") steps: Long? = null): ApiResponse<WalkerPageResponse>

    /**
     * The default is always sent, so getWalkerRecords() becomes app/walker/records?limit=7.
     */
    @GET("app/walker/records")
    suspend fun getWalkerRecords(@Query("limit") limit: Int = 7): ApiResponse<WalkerRecordsResponse>

    @GET("app/walker/wechat-werun/config")
    suspend fun getWalkerWechatWerunConfig(): ApiResponse<WalkerWechatWerunConfigResponse>

    @POST("app/walker/wechat-bind")
    suspend fun bindWalkerWechat(@Body body: WalkerWechatBindRequest): ApiResponse<WalkerWechatBindResponse>

    @POST("app/walker/steps/sync")
    suspend fun syncWalkerSteps(@Body body: WalkerStepSyncRequest): ApiResponse<WalkerStepSyncResponse>

    /**
     * claimWalkerBase and claimWalkerBonus take different request types but both decode into
     * WalkerBonusResponse, so one result handler serves both claims. The sleep claims below follow
     * the same pattern with SleepBonusResponse.
     */
    @POST("app/walker/claim")
    suspend fun claimWalkerBase(@Body body: WalkerClaimRequest): ApiResponse<WalkerBonusResponse>

    @POST("app/walker/bonus")
    suspend fun claimWalkerBonus(@Body body: WalkerBonusRequest): ApiResponse<WalkerBonusResponse>

    @POST("app/walker/exchange")
    suspend fun exchangeWalker(@Body body: WalkerExchangeRequest): ApiResponse<WalkerExchangeResponse>

    @GET("app/sleep/page")
    suspend fun getSleepPage(): ApiResponse<SleepPageResponse>

    @POST("app/sleep/start")
    suspend fun startSleep(@Body body: SleepStartRequest): ApiResponse<SleepStartResponse>

    @POST("app/sleep/wake")
    suspend fun wakeSleep(@Body body: SleepWakeRequest): ApiResponse<SleepWakeResponse>

    @POST("app/sleep/claim")
    suspend fun claimSleepBase(@Body body: SleepClaimRequest): ApiResponse<SleepBonusResponse>

    @POST("app/sleep/bonus")
    suspend fun claimSleepBonus(@Body body: SleepBonusRequest): ApiResponse<SleepBonusResponse>

    /**
     * days defaults to 7 and is always sent, as ?days=7.
     */
    @GET("app/sleep/records")
    suspend fun getSleepRecords(@Query("days") days: Int = 7): ApiResponse<SleepRecordsResponse>

    @GET("app/spin/page")
    suspend fun getSpinPage(): ApiResponse<SpinPageResponse>

    @POST("app/spin/draw")
    suspend fun postSpinDraw(@Body body: SpinDrawRequest): ApiResponse<SpinDrawResponse>

    @POST("app/spin/watch-ad/reward")
    suspend fun postSpinWatchAdReward(@Body body: SpinWatchAdRewardRequest): ApiResponse<SpinWatchAdRewardResponse>

    /**
     * page and pageSize have no defaults and must be passed. includeTotal is sent even when false,
     * so getSpinPrizeRecords(2, 20) requests ?page=2&pageSize=20&includeTotal=false.
     */
    @GET("app/spin/prize-records")
    suspend fun getSpinPrizeRecords(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("includeTotal") includeTotal: Boolean = false
    ): ApiResponse<SpinPrizeRecordListResponse>

    /**
     * Like the other paged endpoints here, paging defaults to the first page and both values are
     * always sent. The default page size is set per method: 10 here, 20 for the wallet,
     * commission, coin and cash lists, 30 for conversation messages.
     */
    @GET("app/invite/detail")
    suspend fun getInviteDetail(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): ApiResponse<InviteDetailResponse>

    @GET("app/invite/stats")
    suspend fun getInviteStats(): ApiResponse<InviteStatsResponse>

    @GET("app/agent/home")
    suspend fun getAgentHome(): ApiResponse<AgentHomeResponse>

    @GET("app/agent/invitation")
    suspend fun getAgentInvitation(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): ApiResponse<AgentInvitationResponse>

    @GET("app/agent/invite-rules")
    suspend fun getAgentInviteRules(): ApiResponse<AgentRuleResponse>

    @GET("app/agent/income-stats")
    suspend fun getAgentIncomeStats(): ApiResponse<AgentIncomeStatsResponse>

    /**
     * A null date is dropped, so the request carries no date parameter at all rather than an empty
     * one.
     */
    @GET("app/agent/daily-income")
    suspend fun getAgentDailyIncome(@Query("date") date: String? = null): ApiResponse<AgentDailyIncomeResponse>

    @GET("app/agent/income-explain")
    suspend fun getAgentIncomeExplain(): ApiResponse<AgentExplainResponse>

    /**
     * The path sits outside the app/ prefix used by most other calls. The default body passes a
     * boolean and a second path-like string positionally to AgentLegacyProxyRequest, so callers
     * that override the body must supply both. Data stays a raw Gson JsonElement tree, and fields
     * are parsed at the call site.
     */
    @POST("agent/adRevenue")
    suspend fun getAgentWithdrawInfoV2(
        @Body request: AgentLegacyProxyRequest = AgentLegacyProxyRequest(false, "withdrawal/info")
    ): ApiResponse<JsonElement>

    /**
     * Shares CashWithdrawConfigResponse with getCashWithdrawConfig, so that model has to fit both
     * the agent and the general withdraw config endpoints.
     */
    @GET("app/agent/withdraw/config")
    suspend fun getAgentWithdrawConfig(): ApiResponse<CashWithdrawConfigResponse>

    @POST("app/agent/withdraw/cash")
    suspend fun submitAgentCashWithdraw(@Body body: AgentCashWithdrawRequest): ApiResponse<AgentCashWithdrawResponse>

    @GET("app/agent/wallet-details")
    suspend fun getAgentWalletDetails(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): ApiResponse<AgentWalletDetailResponse>

    /**
     * Same post-to-agent/ shape as getAgentWithdrawInfoV2, but the default string equals this
     * endpoint's own path. The result decodes into the typed AgentWalletDetailResponse shared with
     * the wallet-details and commission-records GETs.
     */
    @POST("agent/tuiDetailsV2")
    suspend fun getAgentWalletDetailsV2(
        @Body request: AgentLegacyProxyRequest = AgentLegacyProxyRequest(false, "agent/tuiDetailsV2")
    ): ApiResponse<AgentWalletDetailResponse>

    /**
     * assetType defaults to the literal all and is always sent alongside page and pageSize.
     */
    @GET("app/agent/commission-records")
    suspend fun getAgentCommissionRecords(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("assetType") assetType: String = "all"
    ): ApiResponse<AgentWalletDetailResponse>

    /**
     * Coin and cash records share AccountFlowListResponse and differ only by path. Vitality
     * records below use their own VitalityFlowListResponse and a default page size of 10 instead
     * of 20.
     */
    @GET("app/flow-meter/coin-records")
    suspend fun getCoinFlowRecords(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): ApiResponse<AccountFlowListResponse>

    @GET("app/flow-meter/cash-records")
    suspend fun getCashFlowRecords(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): ApiResponse<AccountFlowListResponse>

    @GET("app/flow-meter/vitality-records")
    suspend fun getVitalityRecords(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): ApiResponse<VitalityFlowListResponse>

    /**
     * recommendSize defaults to 12 and is always sent.
     */
    @GET("app/caipu/page")
    suspend fun getCaipuPage(@Query("recommendSize") recommendSize: Int = 12): ApiResponse<CaipuPageResponse>

    /**
     * categoryId is dropped when null, while the other four parameters are always sent.
     * getCaipuCategoryList() yields ?sortBy=default&page=1&pageSize=10&onlyCollected=false, and
     * getCaipuCategoryList(categoryId = 4) puts categoryId=4 first, since Retrofit appends queries
     * in parameter order.
     */
    @GET("app/caipu/list")
    suspend fun getCaipuCategoryList(
        @Query("categoryId") categoryId: Long? = null,
        @Query("sortBy") sortBy: String = "default",
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
        @Query("onlyCollected") onlyCollected: Boolean = false
    ): ApiResponse<CaipuListResponse>

    @GET("app/caipu/recommend/today")
    suspend fun getCaipuTodayRecommend(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): ApiResponse<CaipuTodayRecommendResponse>

    @GET("app/caipu/recommend/hot")
    suspend fun getCaipuHotRecommend(): ApiResponse<CaipuHotRecommendResponse>

    @GET("app/caipu/detail")
    suspend fun getCaipuDetail(@Query("recipeId") recipeId: Long): ApiResponse<CaipuDetailResponse>

    @POST("app/caipu/action")
    suspend fun toggleCaipuAction(@Body body: CaipuToggleActionRequest): ApiResponse<CaipuToggleActionResponse>

    /**
     * keyword is required. Retrofit URL-encodes it, so non-ASCII text is sent percent-encoded as
     * UTF-8.
     */
    @GET("app/caipu/search")
    suspend fun searchCaipuRecipes(
        @Query("keyword") keyword: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): ApiResponse<CaipuSearchResponse>

    /**
     * loop defaults to true and is always sent, so the default call is
     * ?page=1&pageSize=8&loop=true.
     */
    @GET("app/caipu/video/list")
    suspend fun getCaipuVideoList(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 8,
        @Query("loop") loop: Boolean = true
    ): ApiResponse<CaipuVideoListResponse>

    @POST("app/caipu/video/watch")
    suspend fun reportCaipuVideoWatch(@Body body: CaipuVideoWatchRequest): ApiResponse<Any>

    @POST("app/caipu/video/swipe-reward")
    suspend fun rewardCaipuVideoSwipe(@Body body: CaipuVideoSwipeRewardRequest): ApiResponse<CaipuVideoSwipeRewardResponse>

    /**
     * date is optional here and in getFoodRecords below, and is omitted when null; the records
     * call still always sends page and pageSize.
     */
    @GET("app/food/page")
    suspend fun getFoodPage(@Query("date") date: String? = null): ApiResponse<FoodPageResponse>

    @GET("app/food/records")
    suspend fun getFoodRecords(
        @Query("date") date: String? = null,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): ApiResponse<FoodRecordsResponse>

    /**
     * Both filters are nullable and dropped when null, so searchFoodItems() sends only
     * page=1&pageSize=10.
     */
    @GET("app/food/search")
    suspend fun searchFoodItems(
        @Query("keyword") keyword: String? = null,
        @Query("categoryKey") categoryKey: String? = null,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): ApiResponse<FoodSearchResponse>

    @Multipart
    @POST("app/food/upload/image")
    suspend fun uploadFoodImage(@Part file: MultipartBody.Part): ApiResponse<OssUploadItem>

    @POST("app/food/record/save")
    suspend fun saveFoodRecord(@Body body: SaveFoodRecordRequest): ApiResponse<SaveFoodRecordResponse>

    /**
     * Deletion is a POST with a body rather than an HTTP DELETE.
     */
    @POST("app/food/record/delete")
    suspend fun deleteFoodRecord(@Body body: DeleteFoodRecordRequest): ApiResponse<DeleteFoodRecordResponse>

    @POST("app/food/target/save")
    suspend fun saveFoodTarget(@Body body: SaveFoodTargetRequest): ApiResponse<SaveFoodTargetResponse>

    @POST("app/food/body-metric/save")
    suspend fun saveFoodBodyMetric(@Body body: SaveFoodBodyMetricRequest): ApiResponse<SaveFoodBodyMetricResponse>

    @POST("app/food/search/history/clear")
    suspend fun clearFoodSearchHistory(): ApiResponse<ClearFoodSearchHistoryResponse>

    /**
     * Takes free-form query parameters like getBanners, and the empty default sends none;
     * getCashWithdrawConfig below works the same way.
     */
    @GET("app/withdraw/config")
    suspend fun getWithdrawConfig(@QueryMap params: Map<String, String> = emptyMap()): ApiResponse<WithdrawConfigResponse>

    @GET("app/withdraw-amount/list")
    suspend fun getWithdrawAmountList(): ApiResponse<List<WithdrawAmountItem>>

    /**
     * submitCoinWithdraw and syncWechatWithdraw share CoinWithdrawResponse, so code reading that
     * result cannot tell from the type which call produced it.
     */
    @POST("app/withdraw/coin")
    suspend fun submitCoinWithdraw(@Body body: CoinWithdrawRequest): ApiResponse<CoinWithdrawResponse>

    @POST("app/withdraw/wechat-sync")
    suspend fun syncWechatWithdraw(@Body body: SyncWechatWithdrawRequest): ApiResponse<CoinWithdrawResponse>

    @POST("app/withdraw/alipay-auth")
    suspend fun alipayAuthCallback(@Body body: AlipayAuthRequest): ApiResponse<AlipayAuthResponse>

    @GET("app/withdraw/cash-config")
    suspend fun getCashWithdrawConfig(@QueryMap params: Map<String, String> = emptyMap()): ApiResponse<CashWithdrawConfigResponse>

    @GET("app/withdraw/records")
    suspend fun getWithdrawRecords(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): ApiResponse<WithdrawRecordListResponse>

    /**
     * Every filter except adFormat is nullable and omitted when null, so a call with only adFormat
     * sends just ?adFormat=.... Non-null Int filters are written as decimal text.
     */
    @GET("app/takud/placement")
    suspend fun getTakudPlacement(
        @Query("adFormat") adFormat: String,
        @Query("sceneId") sceneId: String? = null,
        @Query("coinTypeKey") coinTypeKey: String? = null,
        @Query("flowType") flowType: Int? = null,
        @Query("networkType") networkType: String? = null,
        @Query("ecpmMin") ecpmMin: Int? = null,
        @Query("ecpmMax") ecpmMax: Int? = null
    ): ApiResponse<TakudPlacementResponse>

    /**
     * Same shape as getTakudPlacement but under app/ad/: width and height replace networkType and
     * the ecpm bounds, and the result is an AdPlacementResponse.
     */
    @GET("app/ad/placement")
    suspend fun getAdPlacement(
        @Query("adFormat") adFormat: String,
        @Query("sceneId") sceneId: String? = null,
        @Query("coinTypeKey") coinTypeKey: String? = null,
        @Query("flowType") flowType: Int? = null,
        @Query("width") width: Int? = null,
        @Query("height") height: Int? = null
    ): ApiResponse<AdPlacementResponse>

    /**
     * The takud and ad calls come in parallel pairs: bidding-log, watch-info, queryAdvPrice and
     * reward-notify. The path prefix picks the route. The takud reports take Takud* request types,
     * while the ad reports take AdBiddingLogRequest and AdWatchInfoRequest.
     */
    @POST("app/takud/bidding-log")
    suspend fun reportTakudBiddingLog(@Body body: TakudBiddingLogRequest): ApiResponse<Any>

    @POST("app/takud/watch-info")
    suspend fun reportTakudWatchInfo(@Body body: TakudWatchInfoRequest): ApiResponse<Any>

    /**
     * Both price queries take a required adSessionId query value and decode into the same
     * AdvPriceData.
     */
    @GET("app/takud/queryAdvPrice")
    suspend fun queryTakudAdvPrice(@Query("adSessionId") adSessionId: String): ApiResponse<AdvPriceData>

    @POST("app/ad/bidding-log")
    suspend fun reportAdBiddingLog(@Body body: AdBiddingLogRequest): ApiResponse<Any>

    @POST("app/ad/watch-info")
    suspend fun reportAdWatchInfo(@Body body: AdWatchInfoRequest): ApiResponse<Any>

    /**
     * Both reward-notify calls post the same RewardNotifyRequest, so choosing the wrong one sends
     * the registration to the other route with no type error.
     */
    @POST("app/takud/reward-notify")
    suspend fun registerTakudRewardTransId(@Body body: RewardNotifyRequest): ApiResponse<Any>

    @POST("app/ad/reward-notify")
    suspend fun registerRewardTransId(@Body body: RewardNotifyRequest): ApiResponse<Any>

    @GET("app/ad/queryAdvPrice")
    suspend fun queryAdvPrice(@Query("adSessionId") adSessionId: String): ApiResponse<AdvPriceData>

    /**
     * sendAdvType and sendAdvTypeByType post the same SendAdvTypeRequest to two different paths.
     */
    @POST("app/ad/sendAdvType")
    suspend fun sendAdvType(@Body body: SendAdvTypeRequest): ApiResponse<Any>

    @POST("app/ad/sendAdvTypeByType")
    suspend fun sendAdvTypeByType(@Body body: SendAdvTypeRequest): ApiResponse<Any>

    /**
     * Looks up a reward result by transId, which is a required query value.
     */
    @GET("app/ad/reward-result")
    suspend fun getRewardResult(@Query("transId") transId: String): ApiResponse<RewardResultResponse>

    @GET("app/ad/rewarded-load-fail-prompt")
    suspend fun getRewardedAdLoadFailPrompt(): ApiResponse<RewardedAdLoadFailPrompt>

    @GET("app/redbag/config")
    suspend fun getRedbagConfig(): ApiResponse<RedbagConfigResponse>

    @POST("app/redbag/click")
    suspend fun redbagClick(@Body body: RedbagClickRequest): ApiResponse<RedbagClickResponse>

    /**
     * claimInterstitial and claimInterstitialWithResult hit the same path with the same body. The
     * first leaves data untyped as Any, while the second decodes it into
     * ClaimInterstitialResponse, so callers that need the result fields use the second.
     */
    @POST("app/redbag/claim-interstitial")
    suspend fun claimInterstitial(@Body body: ClaimInterstitialRequest): ApiResponse<Any>

    @POST("app/redbag/claim-interstitial")
    suspend fun claimInterstitialWithResult(@Body body: ClaimInterstitialRequest): ApiResponse<ClaimInterstitialResponse>

    /**
     * Kotlin evaluates the default expression on each call, so every call without an argument gets
     * a fresh RedbagSceneActionRequest(); redbagLeave below does the same.
     */
    @POST("app/redbag/enter")
    suspend fun redbagEnter(
        @Body request: RedbagSceneActionRequest = RedbagSceneActionRequest()
    ): ApiResponse<Any>

    @POST("app/redbag/leave")
    suspend fun redbagLeave(
        @Body request: RedbagSceneActionRequest = RedbagSceneActionRequest()
    ): ApiResponse<Any>

    @POST("app/redbag/ad-callback")
    suspend fun redbagAdCallback(@Body body: RedbagAdCallbackRequest): ApiResponse<Any>

    @POST("app/desktop-widget/reward")
    suspend fun claimDesktopWidgetReward(@Body body: DesktopWidgetRewardRequest): ApiResponse<DesktopWidgetRewardResponse>

    /**
     * All three filters are nullable and omitted when null. A non-null userId is written as a
     * decimal query value.
     */
    @GET("app/desktop-widget/config")
    suspend fun getDesktopWidgetConfig(
        @Query("source") source: String? = null,
        @Query("action") action: String? = null,
        @Query("userId") userId: Long? = null
    ): ApiResponse<DesktopWidgetConfigResponse>

    @POST("app/device/info")
    suspend fun uploadDeviceInfo(@Body body: DeviceInfoRequest): ApiResponse<Any>

    /**
     * TrackResponse is also the result type of logout, codeLogin, wechatLogin and wechatBindLogin
     * below.
     */
    @POST("app/user/track")
    suspend fun trackUser(@Body body: TrackRequest): ApiResponse<TrackResponse>

    @POST("app/user/logout")
    suspend fun logout(): ApiResponse<TrackResponse>

    @POST("app/user/privacy-click")
    suspend fun reportPrivacyClick(): ApiResponse<Any>

    @POST("app/user/lifecycle/in-app")
    suspend fun markLifecycleInApp(
        @Body body: Map<String, @JvmSuppressWildcards Any> = emptyMap()
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("app/user/login")
    suspend fun login(
        @Field("phone") phone: String,
        @Field("password") password: String
    ): ApiResponse<Any>

    @POST("app/user/cancel")
    suspend fun cancelAccount(): ApiResponse<Any>

    // UserRepository's fetchRemoteAccount, fetchMyUser, submitRequest and updateUserProfile call
    // these; the code names no path for them and nothing calls those four, so they carry no HTTP
    // annotation (Retrofit would refuse them if they were ever called).
    suspend fun getAccount(uuid: String): ApiResponse<Any>

    suspend fun getMyUser(limit: Int, offset: Int): ApiResponse<Any>

    suspend fun submitRequest(body: SubmitRequestRequest): ApiResponse<Any>

    suspend fun updateUserProfile(body: UserProfileUpdateRequest): ApiResponse<Any>

    @GET("app/user/teen-mode")
    suspend fun getTeenModeState(): ApiResponse<TeenModeState>

    /**
     * Enable and disable take different request types but share TeenModeActionResponse.
     */
    @POST("app/user/teen-mode/enable")
    suspend fun enableTeenMode(@Body body: TeenModeEnableRequest): ApiResponse<TeenModeActionResponse>

    @POST("app/user/teen-mode/disable")
    suspend fun disableTeenMode(@Body body: TeenModeDisableRequest): ApiResponse<TeenModeActionResponse>

    @POST("app/user/teen-mode/verify-password")
    suspend fun verifyTeenModePassword(
        @Body body: TeenModeVerifyPasswordRequest
    ): ApiResponse<TeenModeVerifyPasswordResponse>

    @POST("app/push/token")
    suspend fun registerPushToken(@Body body: Map<String, String>): ApiResponse<Any>

    @POST("app/push/token/unregister")
    suspend fun unregisterPushToken(@Body body: Map<String, String>): ApiResponse<Any>

    /**
     * The String id fills {id} and is percent-encoded by Retrofit, so a slash inside it cannot add
     * a path segment.
     */
    @POST("app/push/message/{id}/read")
    suspend fun markPushMessageRead(@Path("id") messageId: String): ApiResponse<Any>

    @GET("app/push/messages")
    suspend fun getPushMessages(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): ApiResponse<Any>

    @POST("app/activate")
    suspend fun activate(@Body body: ActivateRequest): ApiResponse<ActivateResponse>

    @POST("app/auth/send-code")
    suspend fun sendSmsCode(@Body body: SendSmsCodeRequest): ApiResponse<SendSmsCodeResponse>

    @POST("app/auth/code-login")
    suspend fun codeLogin(@Body body: SmsCodeLoginRequest): ApiResponse<TrackResponse>

    /**
     * The two WeChat login calls post the same WechatLoginRequest to app/auth/ and app/user/
     * respectively, and like codeLogin both return TrackResponse.
     */
    @POST("app/auth/wechat-login")
    suspend fun wechatLogin(@Body body: WechatLoginRequest): ApiResponse<TrackResponse>

    @POST("app/user/wechat-login")
    suspend fun wechatBindLogin(@Body body: WechatLoginRequest): ApiResponse<TrackResponse>

    /**
     * type is dropped when null, so getQuestionList() requests the path with no query string.
     */
    @GET("app/question/list")
    suspend fun getQuestionList(
        @Query("type") type: String? = null
    ): ApiResponse<QuestionListResponse>

    @GET("app/question/types")
    suspend fun getQuestionTypes(): ApiResponse<List<QuestionTypeInfo>>

    @GET("app/question/random")
    suspend fun getRandomQuestion(): ApiResponse<QuestionResponse>

    @POST("app/question/submit")
    suspend fun submitAnswer(@Body body: SubmitAnswerRequest): ApiResponse<SubmitAnswerResponse>

    @POST("app/question/record")
    suspend fun recordAnswer(@Body body: RecordAnswerRequest): ApiResponse<RecordAnswerResponse>

    @GET("app/game/list")
    suspend fun getGameList(
        @Query("categoryId") categoryId: Int? = null,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): ApiResponse<GameListResponse>

    @GET("app/game/hot")
    suspend fun getHotGames(): ApiResponse<List<Game>>

    @GET("app/game/recommend")
    suspend fun getRecommendGames(): ApiResponse<List<Game>>

    @GET("app/game/categories")
    suspend fun getGameCategories(): ApiResponse<List<GameCategory>>

    @GET("app/message/conversations")
    suspend fun getImConversations(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): ApiResponse<ImConversationListResponse>

    @GET("app/message/unread-summary")
    suspend fun getImUnreadSummary(): ApiResponse<ImUnreadSummaryResponse>

    /**
     * conversationId fills {id}; for example, 42 yields app/message/conversations/42.
     */
    @GET("app/message/conversations/{id}")
    suspend fun getImConversation(@Path("id") conversationId: Long): ApiResponse<ImConversationDetailResponse>

    /**
     * Only page and pageSize are always sent, and each cursor field is dropped when null, so the
     * caller selects paging style by which arguments it sets. For example, getImMessages(42,
     * cursor = true, beforeMessageSeq = 900) requests
     * conversations/42/messages?page=1&pageSize=30&cursor=true&beforeMessageSeq=900.
     */
    @GET("app/message/conversations/{id}/messages")
    suspend fun getImMessages(
        @Path("id") conversationId: Long,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 30,
        @Query("cursor") cursor: Boolean? = null,
        @Query("beforeMessageSeq") beforeMessageSeq: Long? = null,
        @Query("beforeMessageId") beforeMessageId: Long? = null,
        @Query("afterMessageSeq") afterMessageSeq: Long? = null,
        @Query("afterMessageId") afterMessageId: Long? = null,
        @Query("direction") direction: String? = null
    ): ApiResponse<ImMessageListResponse>

    /**
     * The four marker and filter parameters are dropped when null, while the three limits always
     * go out. A call with no markers therefore sends only
     * messageLimit=100&conversationLimit=80&lookbackDays=30.
     */
    @GET("app/message/sync")
    suspend fun syncIm(
        @Query("lastMessageId") lastMessageId: Long? = null,
        @Query("lastMessageSeq") lastMessageSeq: Long? = null,
        @Query("updatedAfter") updatedAfter: String? = null,
        @Query("conversationId") conversationId: Long? = null,
        @Query("messageLimit") messageLimit: Int = 100,
        @Query("conversationLimit") conversationLimit: Int = 80,
        @Query("lookbackDays") lookbackDays: Int = 30
    ): ApiResponse<ImSyncResponse>

    /**
     * keyword is required; conversationId and messageType are added only when non-null.
     */
    @GET("app/message/search")
    suspend fun searchIm(
        @Query("keyword") keyword: String,
        @Query("conversationId") conversationId: Long? = null,
        @Query("messageType") messageType: String? = null,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): ApiResponse<ImSearchResponse>

    /**
     * The friend list defaults to pages of 50, larger than the other message lists.
     */
    @GET("app/message/friends")
    suspend fun getImFriends(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 50
    ): ApiResponse<ImFriendListResponse>

    @GET("app/message/friends/requests")
    suspend fun getImFriendRequests(): ApiResponse<ImFriendRequestResponse>

    @GET("app/message/system-notices")
    suspend fun getImSystemNotices(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): ApiResponse<ImSystemNoticeResponse>

    @GET("app/message/ad-groups/entry")
    suspend fun getImAdGroupEntry(): ApiResponse<ImAdGroupEntryResponse>

    /**
     * Unlike getImMessages, cursor and direction are non-null here with defaults true and before.
     * Every call therefore sends cursor=true&direction=before unless overridden, and no page
     * parameter exists.
     */
    @GET("app/message/ad-groups/{id}/messages")
    suspend fun getImAdGroupMessages(
        @Path("id") conversationId: Long,
        @Query("pageSize") pageSize: Int = 30,
        @Query("cursor") cursor: Boolean = true,
        @Query("direction") direction: String = "before"
    ): ApiResponse<ImMessageListResponse>

    /**
     * Enter and heartbeat post the same AdGroupEnterRequest to different sub-paths; leave below
     * takes only the id.
     */
    @POST("app/message/ad-groups/{id}/enter")
    suspend fun enterImAdGroup(
        @Path("id") conversationId: Long,
        @Body body: AdGroupEnterRequest
    ): ApiResponse<ImAdGroupEnterResponse>

    @POST("app/message/ad-groups/{id}/heartbeat")
    suspend fun heartbeatImAdGroup(
        @Path("id") conversationId: Long,
        @Body body: AdGroupEnterRequest
    ): ApiResponse<ImAdGroupHeartbeatResponse>

    @POST("app/message/ad-groups/{id}/leave")
    suspend fun leaveImAdGroup(@Path("id") conversationId: Long): ApiResponse<ImSuccessResponse>

    @GET("app/message/groups/{id}/marquees")
    suspend fun getImGroupMarquees(
        @Path("id") conversationId: Long,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): ApiResponse<ImGroupMarqueeListResponse>

    @POST("app/message/ws-ticket")
    suspend fun createImWsTicket(@Body body: ImWsTicketRequest): ApiResponse<ImWsTicketResponse>

    @POST("app/message/messages")
    suspend fun sendImMessage(@Body body: SendImMessageRequest): ApiResponse<ImMessageSendResponse>

    /**
     * A PUT whose body, MessagePinRequest, goes with the message id in the path.
     */
    @PUT("app/message/messages/{id}/pin")
    suspend fun pinImMessage(
        @Path("id") messageId: Long,
        @Body body: MessagePinRequest
    ): ApiResponse<ImSuccessResponse>

    @HTTP(method = "DELETE", path = "app/message/messages/{id}", hasBody = true)
    suspend fun deleteImMessage(
        @Path("id") messageId: Long,
        @Body body: DeleteMessageRequest
    ): ApiResponse<ImSuccessResponse>

    @POST("app/message/conversations/{id}/read")
    suspend fun markImConversationRead(@Path("id") conversationId: Long): ApiResponse<ImSuccessResponse>

    @POST("app/message/conversations/{id}/delivered")
    suspend fun markImMessagesDelivered(
        @Path("id") conversationId: Long,
        @Body body: MessageDeliveredRequest
    ): ApiResponse<ImSuccessResponse>

    /**
     * A DELETE on the conversation resource, distinct from the POST to its clear sub-path below;
     * both take only the id.
     */
    @DELETE("app/message/conversations/{id}")
    suspend fun deleteImConversation(@Path("id") conversationId: Long): ApiResponse<ImSuccessResponse>

    @POST("app/message/conversations/{id}/clear")
    suspend fun clearImConversation(@Path("id") conversationId: Long): ApiResponse<ImSuccessResponse>

    @PUT("app/message/conversations/{id}/setting")
    suspend fun updateImConversationSetting(
        @Path("id") conversationId: Long,
        @Body body: ConversationSettingRequest
    ): ApiResponse<ImSuccessResponse>

    /**
     * Posting a friend request uses the same path that getImFriendRequests reads with GET.
     */
    @POST("app/message/friends/requests")
    suspend fun addImFriend(@Body body: AddFriendRequest): ApiResponse<ImSuccessResponse>

    /**
     * HandleRequestBody is also the body of handleImGroupJoinRequest, so friend-request and
     * group-join handling share one model.
     */
    @POST("app/message/friends/requests/{id}/handle")
    suspend fun handleImFriendRequest(
        @Path("id") requestId: Long,
        @Body body: HandleRequestBody
    ): ApiResponse<ImSuccessResponse>

    @DELETE("app/message/friends/{userId}")
    suspend fun removeImFriend(@Path("userId") userId: Long): ApiResponse<ImSuccessResponse>

    /**
     * Create and update both return ImConversationDetailResponse, the same model getImConversation
     * returns.
     */
    @POST("app/message/groups")
    suspend fun createImGroup(@Body body: CreateGroupRequest): ApiResponse<ImConversationDetailResponse>

    @PUT("app/message/groups/{id}")
    suspend fun updateImGroup(
        @Path("id") conversationId: Long,
        @Body body: UpdateGroupRequest
    ): ApiResponse<ImConversationDetailResponse>

    @POST("app/message/groups/{id}/members")
    suspend fun addImGroupMembers(
        @Path("id") conversationId: Long,
        @Body body: AddGroupMembersRequest
    ): ApiResponse<ImSuccessResponse>

    /**
     * Leaving is a POST to a sub-path, while dissolving below is a DELETE on the group itself.
     */
    @POST("app/message/groups/{id}/leave")
    suspend fun leaveImGroup(@Path("id") conversationId: Long): ApiResponse<ImSuccessResponse>

    @DELETE("app/message/groups/{id}")
    suspend fun dissolveImGroup(@Path("id") conversationId: Long): ApiResponse<ImSuccessResponse>

    /**
     * Kick and mute post the same GroupMemberActionRequest, and only the path differs.
     */
    @POST("app/message/groups/{id}/kick")
    suspend fun kickImGroupMember(
        @Path("id") conversationId: Long,
        @Body body: GroupMemberActionRequest
    ): ApiResponse<ImSuccessResponse>

    @POST("app/message/groups/{id}/mute")
    suspend fun muteImGroupMember(
        @Path("id") conversationId: Long,
        @Body body: GroupMemberActionRequest
    ): ApiResponse<ImSuccessResponse>

    @POST("app/message/groups/{id}/mute-all")
    suspend fun muteAllImGroup(
        @Path("id") conversationId: Long,
        @Body body: GroupMuteAllRequest
    ): ApiResponse<ImSuccessResponse>

    /**
     * Two placeholders are filled by name, not by position: {id} takes conversationId and {userId}
     * takes userId.
     */
    @POST("app/message/groups/{id}/admin/{userId}")
    suspend fun setImGroupAdmin(
        @Path("id") conversationId: Long,
        @Path("userId") userId: Long,
        @Body body: SetGroupAdminRequest
    ): ApiResponse<ImSuccessResponse>

    /**
     * There is no body: both the group and the target user travel in the path, and Retrofit sends
     * an empty POST body.
     */
    @POST("app/message/groups/{id}/owner/{userId}")
    suspend fun transferImGroupOwner(
        @Path("id") conversationId: Long,
        @Path("userId") userId: Long
    ): ApiResponse<ImSuccessResponse>

    /**
     * GET and POST share this join-requests path. The GET reads the group's join requests, and the
     * POST files one with ApplyJoinGroupRequest.
     */
    @GET("app/message/groups/{id}/join-requests")
    suspend fun getImGroupJoinRequests(@Path("id") conversationId: Long): ApiResponse<ImGroupJoinRequestResponse>

    @POST("app/message/groups/{id}/join-requests")
    suspend fun applyJoinImGroup(
        @Path("id") conversationId: Long,
        @Body body: ApplyJoinGroupRequest
    ): ApiResponse<ImSuccessResponse>

    /**
     * Here {id} is a join-request id, not a conversation id, and it sits under
     * groups/join-requests with no group segment.
     */
    @POST("app/message/groups/join-requests/{id}/handle")
    suspend fun handleImGroupJoinRequest(
        @Path("id") requestId: Long,
        @Body body: HandleRequestBody
    ): ApiResponse<ImSuccessResponse>

    @POST("app/message/transfers")
    suspend fun transferImCoin(@Body body: TransferCoinRequest): ApiResponse<ImTransferResponse>

    @POST("app/message/red-packets")
    suspend fun sendImRedPacket(@Body body: SendRedPacketRequest): ApiResponse<ImRedPacketSendResponse>

    /**
     * The claim carries everything in ClaimRedPacketRequest, whereas the ad red packet calls below
     * address the packet by message id in the path.
     */
    @POST("app/message/red-packets/claim")
    suspend fun claimImRedPacket(@Body body: ClaimRedPacketRequest): ApiResponse<ImRedPacketClaimResponse>

    /**
     * confirm posts no body. watch-complete and give-up post the same AdRedPacketWatchRequest and
     * return the same ImAdRedPacketCompleteResponse, so only the path separates them.
     */
    @POST("app/message/ad-red-packets/{messageId}/confirm")
    suspend fun confirmImAdRedPacket(@Path("messageId") messageId: Long): ApiResponse<ImAdRedPacketConfirmResponse>

    @POST("app/message/ad-red-packets/{messageId}/watch-complete")
    suspend fun completeImAdRedPacketWatch(
        @Path("messageId") messageId: Long,
        @Body body: AdRedPacketWatchRequest
    ): ApiResponse<ImAdRedPacketCompleteResponse>

    @POST("app/message/ad-red-packets/{messageId}/give-up")
    suspend fun giveUpImAdRedPacket(
        @Path("messageId") messageId: Long,
        @Body body: AdRedPacketWatchRequest
    ): ApiResponse<ImAdRedPacketCompleteResponse>

    @GET("app/message/ad-red-packets/{messageId}/progress")
    suspend fun getImAdRedPacketProgress(@Path("messageId") messageId: Long): ApiResponse<ImAdRedPacketProgressResponse>

    @POST("app/message/feed-ads/reward")
    suspend fun claimImFeedAdReward(@Body body: ClaimFeedAdRewardRequest): ApiResponse<ImFeedAdRewardResponse>

    @GET("app/comment/config")
    suspend fun getCommentTaskConfig(): ApiResponse<CommentTaskConfigResponse>

    /**
     * marketCode is required and sent as a query value.
     */
    @GET("app/comment/status")
    suspend fun getCommentTaskStatus(
        @Query("marketCode") marketCode: String
    ): ApiResponse<CommentStatusResponse>

    @POST("app/comment/media/presign")
    suspend fun createCommentPresign(@Body body: CommentPresignRequest): ApiResponse<CommentPresignResponse>

    /**
     * The idempotency key is a required value sent in the x-idempotency-key header.
     * resubmitCommentSubmission below sends no such header.
     */
    @POST("app/comment/submissions")
    suspend fun createCommentSubmission(
        @Body body: CommentCreateSubmissionRequest,
        @Header("x-idempotency-key") idempotencyKey: String
    ): ApiResponse<CommentSubmissionItem>

    /**
     * submissionNo is a String placed in the path and percent-encoded by Retrofit;
     * getCommentSubmission below addresses the same resource by GET.
     */
    @POST("app/comment/submissions/{submissionNo}/resubmit")
    suspend fun resubmitCommentSubmission(
        @Path("submissionNo") submissionNo: String,
        @Body body: CommentResubmitSubmissionRequest
    ): ApiResponse<CommentSubmissionItem>

    @GET("app/comment/submissions/{submissionNo}")
    suspend fun getCommentSubmission(@Path("submissionNo") submissionNo: String): ApiResponse<CommentSubmissionItem>

    @POST("app/user-event/batch")
    suspend fun reportUserEvents(@Body body: UserEventBatchRequest): ApiResponse<Any>

    @GET("app/feedback/my")
    suspend fun getMyFeedback(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): ApiResponse<MyFeedbackListResponse>

    @GET("app/feedback/page")
    suspend fun getFeedbackPageConfig(): ApiResponse<FeedbackPageResponse>

    @POST("app/feedback/submit")
    suspend fun submitFeedback(@Body body: FeedbackSubmitRequest): ApiResponse<FeedbackSubmitResponse>

    @POST("app/feedback/supplement")
    suspend fun submitFeedbackSupplement(@Body body: FeedbackSupplementRequest): ApiResponse<FeedbackSubmitResponse>

    @Multipart
    @POST("app/oss/upload/multiple")
    suspend fun uploadFeedbackImages(
        @Part files: List<MultipartBody.Part>,
        @Part("dir") dir: RequestBody
    ): ApiResponse<List<OssUploadItem>>

    @GET("app/trade/payment-methods")
    suspend fun getTradePaymentMethods(): ApiResponse<List<TradePaymentMethod>>

    /**
     * side is dropped when null, while page and pageSize are always sent.
     */
    @GET("app/trade/market")
    suspend fun getTradeMarket(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("side") side: Int? = null
    ): ApiResponse<TradeMarketResponse>

    /**
     * status is dropped when null, so the default call sends no status filter.
     */
    @GET("app/trade/ads/my")
    suspend fun getMyTradeAds(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("status") status: Int? = null
    ): ApiResponse<TradeAdListResponse>

    @POST("app/trade/ads")
    suspend fun createTradeAd(@Body body: CreateTradeAdRequest): ApiResponse<TradeAdItem>

    @PUT("app/trade/ads/{id}/status")
    suspend fun updateTradeAdStatus(
        @Path("id") adId: Long,
        @Body body: UpdateTradeAdStatusRequest
    ): ApiResponse<TradeAdItem>

    /**
     * There is no path id or query. The result data is declared as an untyped Map from strings to
     * values.
     */
    @PUT("app/trade/merchant/online-status")
    suspend fun updateTradeMerchantOnlineStatus(
        @Body body: UpdateTradeMerchantOnlineStatusRequest
    ): ApiResponse<Map<String, Any>>

    @GET("app/trade/orders")
    suspend fun getMyTradeOrders(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("status") status: Int? = null
    ): ApiResponse<TradeOrderListResponse>

    @GET("app/trade/orders/{id}")
    suspend fun getTradeOrderDetail(@Path("id") orderId: Long): ApiResponse<TradeOrderDetailResponse>

    @POST("app/trade/orders")
    suspend fun createTradeOrder(@Body body: CreateTradeOrderRequest): ApiResponse<TradeOrderCreateResponse>

    /**
     * This and the order calls below address the order by {id}. Payment codes, paid, review and
     * appeal carry a body, while complete and cancel send none.
     */
    @PUT("app/trade/orders/{id}/payment-codes")
    suspend fun updateTradePaymentCodes(
        @Path("id") orderId: Long,
        @Body body: UpdateTradePaymentCodesRequest
    ): ApiResponse<TradeOrderItem>

    @POST("app/trade/orders/{id}/paid")
    suspend fun markTradeOrderPaid(
        @Path("id") orderId: Long,
        @Body body: MarkTradeOrderPaidRequest
    ): ApiResponse<TradeOrderItem>

    @POST("app/trade/orders/{id}/complete")
    suspend fun completeTradeOrder(@Path("id") orderId: Long): ApiResponse<TradeOrderItem>

    @POST("app/trade/orders/{id}/cancel")
    suspend fun cancelTradeOrder(@Path("id") orderId: Long): ApiResponse<TradeOrderItem>

    @POST("app/trade/orders/{id}/review")
    suspend fun submitTradeReview(
        @Path("id") orderId: Long,
        @Body body: SubmitTradeReviewRequest
    ): ApiResponse<TradeReviewItem>

    @POST("app/trade/orders/{id}/appeal")
    suspend fun submitTradeAppeal(@Path("id") orderId: Long, @Body body: SubmitTradeAppealRequest): ApiResponse<TradeAppealResponse>

    /**
     * scene is optional and omitted when null.
     */
    @GET("app/twoauth/status")
    suspend fun getTwoauthStatus(@Query("scene") scene: String? = null): ApiResponse<TwoauthStatusResponse>

    @POST("app/twoauth/verify")
    suspend fun verifyTwoauth(@Body body: VerifyTwoauthRequest): ApiResponse<VerifyTwoauthResponse>

    /**
     * The three wecom group-join calls take no arguments and share WechatGroupLaunchResponse. The
     * launch and qr POSTs go out with an empty body.
     */
    @GET("app/wecom/group-join/check-status")
    suspend fun checkWechatGroupStatus(): ApiResponse<WechatGroupLaunchResponse>

    @POST("app/wecom/group-join/launch")
    suspend fun prepareWechatGroupLaunch(): ApiResponse<WechatGroupLaunchResponse>

    @POST("app/wecom/group-join/qr")
    suspend fun createWechatGroupQr(): ApiResponse<WechatGroupLaunchResponse>

    @GET("app/novel/status")
    suspend fun getNovelStatus(): ApiResponse<NovelStatusDto>

    /**
     * Every parameter has a default and is always sent, so getNovelHome() requests
     * ?audience=ALL&rankingType=RECOMMEND&recommendPage=1&recommendPageSize=20.
     */
    @GET("app/novel/home")
    suspend fun getNovelHome(
        @Query("audience") audience: String = "ALL",
        @Query("rankingType") rankingType: String = "RECOMMEND",
        @Query("recommendPage") recommendPage: Int = 1,
        @Query("recommendPageSize") recommendPageSize: Int = 20
    ): ApiResponse<NovelHomeResponseDto>

    /**
     * categoryId and keyword are dropped when null, while audience and sortBy always go out; this
     * call has no paging parameter.
     */
    @GET("app/novel/books")
    suspend fun getNovelBooks(
        @Query("categoryId") categoryId: Long? = null,
        @Query("audience") audience: String = "ALL",
        @Query("keyword") keyword: String? = null,
        @Query("sortBy") sortBy: String = "RECOMMEND"
    ): ApiResponse<NovelBooksResponseDto>

    /**
     * pageSize is nullable, unlike the paged lists above, so the default call sends no page size
     * at all.
     */
    @GET("app/novel/rankings")
    suspend fun getNovelRankings(
        @Query("audience") audience: String = "ALL",
        @Query("rankingType") rankingType: String = "RECOMMEND",
        @Query("categoryId") categoryId: Long? = null,
        @Query("pageSize") pageSize: Int? = null
    ): ApiResponse<NovelRankingResponseDto>

    @GET("app/novel/ranking-meta")
    suspend fun getNovelRankingMeta(
        @Query("audience") audience: String = "ALL"
    ): ApiResponse<NovelRankingMetaDto>

    /**
     * {id} is a book id here and in getNovelChapters, while getNovelChapterContent and
     * purchaseNovelChapter put a chapter id in the same placeholder name.
     */
    @GET("app/novel/books/{id}")
    suspend fun getNovelBookDetail(@Path("id") id: Long): ApiResponse<NovelBookDetailDto>

    @GET("app/novel/books/{id}/chapters")
    suspend fun getNovelChapters(@Path("id") id: Long): ApiResponse<NovelChapterListDto>

    @GET("app/novel/chapters/{id}")
    suspend fun getNovelChapterContent(@Path("id") id: Long): ApiResponse<NovelChapterContentDto>

    @POST("app/novel/chapters/{id}/purchase")
    suspend fun purchaseNovelChapter(@Path("id") id: Long): ApiResponse<NovelChapterPurchaseDto>

    @GET("app/novel/bookshelf")
    suspend fun getNovelBookshelf(): ApiResponse<NovelBookshelfResponseDto>

    /**
     * Adding is a POST with a body, removing one book is a DELETE by path, and removing several is
     * a POST to batch-remove with NovelBatchBookIdsRequest.
     */
    @POST("app/novel/bookshelf")
    suspend fun addNovelBookshelf(@Body body: NovelBookshelfActionRequest): ApiResponse<NovelBookshelfActionDto>

    @DELETE("app/novel/bookshelf/{bookId}")
    suspend fun removeNovelBookshelf(@Path("bookId") bookId: Long): ApiResponse<NovelBookshelfActionDto>

    @PUT("app/novel/bookshelf/{bookId}/tag")
    suspend fun updateNovelBookshelfTag(
        @Path("bookId") bookId: Long,
        @Body body: NovelBookshelfTagRequest
    ): ApiResponse<NovelBookshelfActionDto>

    @POST("app/novel/bookshelf/batch-remove")
    suspend fun batchRemoveNovelBookshelf(@Body body: NovelBatchBookIdsRequest): ApiResponse<NovelBatchRemoveDto>

    /**
     * Progress is read per book by path but saved by a POST whose details are all in
     * NovelReadingProgressRequest; both calls return NovelReadingProgressDto.
     */
    @GET("app/novel/reading-progress/{bookId}")
    suspend fun getNovelReadingProgress(@Path("bookId") bookId: Long): ApiResponse<NovelReadingProgressDto>

    @POST("app/novel/reading-progress")
    suspend fun saveNovelReadingProgress(@Body body: NovelReadingProgressRequest): ApiResponse<NovelReadingProgressDto>

    @GET("app/novel/history")
    suspend fun getNovelHistory(): ApiResponse<NovelHistoryResponseDto>

    /**
     * Shares NovelBatchBookIdsRequest and NovelBatchRemoveDto with the bookshelf batch removal,
     * and only the path differs.
     */
    @POST("app/novel/history/batch-remove")
    suspend fun batchRemoveNovelHistory(@Body body: NovelBatchBookIdsRequest): ApiResponse<NovelBatchRemoveDto>
}
