/*
 * Retrofit service for account and commerce calls: gold and silver bean prices, trades and
 * records, payment codes, tasks, friends, card packages, login and profile, gift packs, team,
 * messages, video ad counts, complaints and withdrawal. Each method is a POST with one @Body
 * object and returns an RxJava Observable of BaseResponse around typed data; exitLogin alone also
 * sends a header. Where data is typed Object, callers needing fields must convert the payload
 * themselves. A leading slash makes Retrofit resolve each path against the base URL's host, so a
 * base URL ending in /v1/ still sends /user/login to the host root.
 */
package app.network.api;

import com.app.huataolife.network.BaseResponse;
import com.app.huataolife.pojo.ht.AdNumInfo;
import com.app.huataolife.pojo.ht.CardBagNumInfo;
import com.app.huataolife.pojo.ht.CardBagResponse;
import com.app.huataolife.pojo.ht.ComplaintInfo;
import com.app.huataolife.pojo.ht.DaKaResponse;
import com.app.huataolife.pojo.ht.DuiCardBagInfo;
import com.app.huataolife.pojo.ht.FriendResponse;
import com.app.huataolife.pojo.ht.FriendsBean;
import com.app.huataolife.pojo.ht.GiftBagInfo;
import com.app.huataolife.pojo.ht.GoldBeanCommonInfo;
import com.app.huataolife.pojo.ht.GoldBeanPriceResponse;
import com.app.huataolife.pojo.ht.MedalInfo;
import com.app.huataolife.pojo.ht.MessageResponse;
import com.app.huataolife.pojo.ht.MessageTypeInfo;
import com.app.huataolife.pojo.ht.OrderCreateResponse;
import com.app.huataolife.pojo.ht.PayCodeInfo;
import com.app.huataolife.pojo.ht.RecordDetailResponse;
import com.app.huataolife.pojo.ht.TaskBean;
import com.app.huataolife.pojo.ht.TeamInfo;
import com.app.huataolife.pojo.ht.TeamRuleInfo;
import com.app.huataolife.pojo.ht.TeamUserResponse;
import com.app.huataolife.pojo.ht.UserAccountBean;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.ZhengInfo;
import com.app.huataolife.pojo.ht.request.BuyBeanRequest;
import com.app.huataolife.pojo.ht.request.BuyGiftRequest;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.pojo.ht.request.ComplaintRequest;
import com.app.huataolife.pojo.ht.request.ExBeanRequest;
import com.app.huataolife.pojo.ht.request.PayCodeRequest;
import com.app.huataolife.pojo.ht.request.PayResultRequest;
import com.app.huataolife.pojo.ht.request.RongUserRequest;
import com.app.huataolife.pojo.ht.request.SaleBeanRequest;
import com.app.huataolife.pojo.ht.request.TypeRequest;
import com.app.huataolife.pojo.ht.request.UploadCodeRequest;
import com.app.huataolife.pojo.ht.request.card.DuiCardRequest;
import com.app.huataolife.pojo.ht.request.card.MyCardRequest;
import com.app.huataolife.pojo.ht.request.card.ReleaseCardRequest;
import com.app.huataolife.pojo.ht.request.user.CodeRequest;
import com.app.huataolife.pojo.ht.request.user.LoginPhoneRequest;
import com.app.huataolife.pojo.ht.request.user.PriceTypeRequest;
import com.app.huataolife.pojo.ht.request.user.TypePageRequest;
import com.app.huataolife.pojo.ht.request.user.UpdateUserRequest;
import com.app.huataolife.pojo.ht.request.user.UserBindingRequest;
import com.app.huataolife.pojo.old.AddressInfo;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.pojo.old.request.user.UserAccountAliPayBindingRequest;
import com.app.huataolife.pojo.old.request.user.UserWithdrawalRequest;
import com.app.huataolife.pojo.old.user.VfCodeBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MallApi {


    // ---------------------------------金豆相关-------------------------------
    @POST("/goldenBeanPrice/getData")
    Observable<BaseResponse<GoldBeanCommonInfo>> getGoldPriceData(@Body RequestBaseBean requestBaseBean);

    /**
     * Unlike getGoldPriceData, which returns one GoldBeanCommonInfo, this selects its price data
     * by a PriceTypeRequest and returns a GoldBeanPriceResponse.
     */
    @POST("/goldenBeanPrice/getList")
    Observable<BaseResponse<GoldBeanPriceResponse>> getPriceList(@Body PriceTypeRequest priceTypeRequest);

    /**
     * The trade price comes back as data typed Object, so the caller has to read the value out of
     * the untyped payload itself.
     */
    @POST("/goldenBeanPrice/getTradePrice")
    Observable<BaseResponse<Object>> getTradePrice(@Body RequestBaseBean requestBaseBean);

    @POST("/userGoldenBean/buy")
    Observable<BaseResponse<Object>> buyBean(@Body BuyBeanRequest buyBeanRequest);

    @POST("/userGoldenBean/uploadPaymentImage")
    Observable<BaseResponse<Object>> uploadPaymentImage(@Body UploadCodeRequest uploadCodeRequest);

    @POST("/userGoldenBean/sale")
    Observable<BaseResponse<Object>> saleBean(@Body SaleBeanRequest saleBeanRequest);

    /**
     * getBuyRecordList and getBeanRecordList both read under /userGoldenBeanRecord and return
     * RecordDetailResponse, but the first pages with CommonRequest and the second with
     * TypePageRequest.
     */
    @POST("/userGoldenBeanRecord/getBuyList")
    Observable<BaseResponse<RecordDetailResponse>> getBuyRecordList(@Body CommonRequest commonRequest);

    /**
     * Posts the same PayCodeRequest type that savePaymentCode uses for storing a payment code.
     */
    @POST("/userGoldenBean/confirm")
    Observable<BaseResponse<Object>> confirmPayment(@Body PayCodeRequest payCodeRequest);

    @POST("/userGoldenBeanRecord/getList")
    Observable<BaseResponse<RecordDetailResponse>> getBeanRecordList(@Body TypePageRequest typePageRequest);

    /**
     * Silver bean records use the same TypePageRequest and RecordDetailResponse pair as the gold
     * bean record list above.
     */
    @POST("/userSilverBeanRecord/getList")
    Observable<BaseResponse<RecordDetailResponse>> getSilverBeanRecords(@Body TypePageRequest typePageRequest);

    /**
     * Silver bean release records come back as CardBagResponse, the type the card-package lists
     * use, filtered by a ReleaseCardRequest.
     */
    @POST("/userSilverBeanReleaseRecord/getList")
    Observable<BaseResponse<CardBagResponse>> getReleaseRecords(@Body ReleaseCardRequest releaseCardRequest);

    /**
     * exchangeSilverBean and exchangeBean take the same ExBeanRequest body and differ only in
     * path.
     */
    @POST("/userGoldenBean/exchangeSilverBean")
    Observable<BaseResponse<Object>> exchangeSilverBean(@Body ExBeanRequest exBeanRequest);

    @POST("/userGoldenBean/exchange")
    Observable<BaseResponse<Object>> exchangeBean(@Body ExBeanRequest exBeanRequest);


    // ---------------------------------支付码相关-------------------------------
    @POST("/userPaymentCode/insertOrUpdate")
    Observable<BaseResponse<Object>> savePaymentCode(@Body PayCodeRequest payCodeRequest);

    /**
     * Returns the codes as a bare List inside BaseResponse rather than a paged wrapper.
     */
    @POST("/userPaymentCode/selectList")
    Observable<BaseResponse<List<PayCodeInfo>>> selectPaymentCodes(@Body RequestBaseBean requestBaseBean);

    // ---------------------------------任务相关-------------------------------
    @POST("/task/list")
    Observable<BaseResponse<List<TaskBean>>> getTaskList(@Body RequestBaseBean requestBaseBean);

    /**
     * Takes a TypeRequest, the same body type markMessageRead sends, and returns a single
     * TaskBean.
     */
    @POST("/userTask/doUserTask")
    Observable<BaseResponse<TaskBean>> doUserTask(@Body TypeRequest typeRequest);

    // ---------------------------------好友相关-------------------------------
    @POST("/friendContacts/list")
    Observable<BaseResponse<FriendResponse>> getFriendList(@Body CommonRequest commonRequest);

    /**
     * Looks up one friend by RongUserRequest, returning a FriendsBean rather than the
     * FriendResponse type the list call uses.
     */
    @POST("/friendContacts/userInfo")
    Observable<BaseResponse<FriendsBean>> getFriendUserInfo(@Body RongUserRequest rongUserRequest);

    // ---------------------------------卡包相关-------------------------------
    @POST("/cardPackage/getList")
    Observable<BaseResponse<List<DuiCardBagInfo>>> getCardPackageList(@Body RequestBaseBean requestBaseBean);

    @POST("/userCardPackage/buy")
    Observable<BaseResponse<Object>> buyCard(@Body DuiCardRequest duiCardRequest);

    /**
     * getMyCardList and getReleasedCardList share MyCardRequest and CardBagResponse; only the path
     * differs.
     */
    @POST("/userCardPackage/getList")
    Observable<BaseResponse<CardBagResponse>> getMyCardList(@Body MyCardRequest myCardRequest);

    @POST("/userCardPackage/getReleasedList")
    Observable<BaseResponse<CardBagResponse>> getReleasedCardList(@Body MyCardRequest myCardRequest);

    /**
     * Returns counts as a list of CardBagNumInfo, one entry per item the server sends.
     */
    @POST("/userCardPackage/getReleasedNumber")
    Observable<BaseResponse<List<CardBagNumInfo>>> getReleasedNumber(@Body RequestBaseBean requestBaseBean);

    // ---------------------------------用户相关-------------------------------
    @POST("/user/loginExit")
    Observable<BaseResponse<Object>> exitLogin(@Header("token") String token, @Body RequestBaseBean requestBaseBean);

    /**
     * loginByPhone and logout both send LoginPhoneRequest; logout hits /user/logout, a different
     * path from exitLogin's /user/loginExit.
     */
    @POST("/user/login")
    Observable<BaseResponse<UserInfo>> loginByPhone(@Body LoginPhoneRequest phoneRequest);

    @POST("/user/logout")
    Observable<BaseResponse<Object>> logout(@Body LoginPhoneRequest phoneRequest);

    /**
     * Returns a VfCodeBean from the older pojo package, unlike most results here.
     */
    @POST("/sms/send")
    Observable<BaseResponse<VfCodeBean>> sendSmsCode(@Body CodeRequest codeRequest);

    @POST("/user/getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Body RequestBaseBean requestBaseBean);

    @POST("/userCertificate/select")
    Observable<BaseResponse<ZhengInfo>> selectCertificate(@Body RequestBaseBean requestBaseBean);

    @POST("/user/getAccountInfo")
    Observable<BaseResponse<UserAccountBean>> getAccountInfo(@Body RequestBaseBean requestBaseBean);

    /**
     * Bill records come back as RecordDetailResponse, the same result type as the bean, activity,
     * contribution and commission lists.
     */
    @POST("/user/getBillRecordList")
    Observable<BaseResponse<RecordDetailResponse>> getBillRecordList(@Body CommonRequest commonRequest);

    @POST("/userActivity/getList")
    Observable<BaseResponse<RecordDetailResponse>> getActivityList(@Body CommonRequest commonRequest);

    /**
     * Uses TypePageRequest, while the bill and activity lists just above page with CommonRequest.
     */
    @POST("/userContribution/getList")
    Observable<BaseResponse<RecordDetailResponse>> getContributionList(@Body TypePageRequest typePageRequest);

    @POST("/user/updateInfo")
    Observable<BaseResponse<Object>> updateUserInfo(@Body UpdateUserRequest updateUserRequest);

    @POST("/medal/getList")
    Observable<BaseResponse<List<MedalInfo>>> getMedalList(@Body RequestBaseBean requestBaseBean);

    @POST("/user/bindInviteCode")
    Observable<BaseResponse<Object>> bindInviteCode(@Body UserBindingRequest userBindingRequest);


    // ---------------------------------礼包相关-------------------------------
    @POST("/giftPackGoods/getList")
    Observable<BaseResponse<List<GiftBagInfo>>> getGiftList(@Body RequestBaseBean requestBaseBean);

    /**
     * Sends a PayResultRequest and gets untyped data back.
     */
    @POST("/giftPackOrder/select")
    Observable<BaseResponse<Object>> selectGiftOrder(@Body PayResultRequest payResultRequest);

    @POST("/giftPackCommission/selectList")
    Observable<BaseResponse<RecordDetailResponse>> getCommissionList(@Body TypePageRequest typePageRequest);

    @POST("/giftPackStatistics/selectList")
    Observable<BaseResponse<DaKaResponse>> getGiftStatistics(@Body TypePageRequest typePageRequest);

    /**
     * Returns an OrderCreateResponse, whereas buyBean and buyCard return untyped data.
     */
    @POST("/giftPackGoods/buy")
    Observable<BaseResponse<OrderCreateResponse>> buyGift(@Body BuyGiftRequest buyGiftRequest);

    /**
     * This path and the two withdrawal paths carry an /api prefix and use request or result types
     * from the older pojo package.
     */
    @POST("/api/user/address/getList")
    Observable<BaseResponse<AddressInfo>> getAddressList(@Body RequestBaseBean requestBaseBean);

    // ---------------------------------团队相关-------------------------------
    @POST("/team/promotionRules")
    Observable<BaseResponse<TeamRuleInfo>> getPromotionRules(@Body RequestBaseBean requestBaseBean);

    @POST("/team/myTeam")
    Observable<BaseResponse<TeamInfo>> getMyTeam(@Body RequestBaseBean requestBaseBean);

    /**
     * Direct-push team members are paged with CommonRequest and returned as TeamUserResponse.
     */
    @POST("/teamRelation/getDirectPushList")
    Observable<BaseResponse<TeamUserResponse>> getDirectPushList(@Body CommonRequest commonRequest);

    // ---------------------------------消息相关-------------------------------
    @POST("/message/selectType")
    Observable<BaseResponse<List<MessageTypeInfo>>> selectMessageTypes(@Body RequestBaseBean requestBaseBean);

    /**
     * Messages are fetched one type at a time with TypePageRequest, separate from
     * selectMessageTypes, which returns the list of MessageTypeInfo entries.
     */
    @POST("/message/selectListByType")
    Observable<BaseResponse<MessageResponse>> selectMessagesByType(@Body TypePageRequest typePageRequest);

    /**
     * Takes a TypeRequest body, the same type doUserTask uses.
     */
    @POST("/message/updateRead")
    Observable<BaseResponse<Object>> markMessageRead(@Body TypeRequest typeRequest);
    // ---------------------------------广告相关-------------------------------
    @POST("/userVideoRecord/save")
    Observable<BaseResponse<AdNumInfo>> saveVideoRecord(@Body RequestBaseBean requestBaseBean);

    @POST("/userVideoRecord/getNumber")
    Observable<BaseResponse<AdNumInfo>> getVideoNumber(@Body RequestBaseBean requestBaseBean);

    // ---------------------------------投诉相关-------------------------------
    @POST("/userComplaint/selectType")
    Observable<BaseResponse<List<ComplaintInfo>>> getComplaintTypes(@Body RequestBaseBean requestBaseBean);

    @POST("/userComplaint/save")
    Observable<BaseResponse<Object>> saveComplaint(@Body ComplaintRequest complaintRequest);

    // ---------------------------------提现相关-------------------------------
    @POST("/api/user/account/withdrawal")
    Observable<BaseResponse<Object>> withdraw(@Body UserWithdrawalRequest withdrawalRequest);

    /**
     * Returns a UserAccountBean, the same type getAccountInfo returns.
     */
    @POST("/api/user/account/aliPayBinding")
    Observable<BaseResponse<UserAccountBean>> bindAliPay(@Body UserAccountAliPayBindingRequest bindAliPayRequest);

}
