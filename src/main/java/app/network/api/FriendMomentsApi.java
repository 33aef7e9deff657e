/*
 * Retrofit service declaring the social-feed HTTP calls: posting, deleting, listing and liking
 * moments, following users, listing follows and fans, commenting, and listing chat groups. Every
 * method is a POST that sends its single argument as the request body and returns an RxJava
 * Observable of BaseResponse wrapping the typed data. Paths start with a slash, so Retrofit
 * resolves them against the host of the base URL and replaces any path the base URL carries.
 */
package app.network.api;

import com.app.huataolife.network.BaseResponse;
import com.app.huataolife.pojo.ht.DynamicInfo;
import com.app.huataolife.pojo.ht.DynamicResponse;
import com.app.huataolife.pojo.ht.FansInfo;
import com.app.huataolife.pojo.ht.FansResponse;
import com.app.huataolife.pojo.ht.GroupResponse;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.pojo.ht.request.find.CommentListRequest;
import com.app.huataolife.pojo.ht.request.find.CommentRequest;
import com.app.huataolife.pojo.ht.request.find.DeleteRequest;
import com.app.huataolife.pojo.ht.request.find.FollowRequest;
import com.app.huataolife.pojo.ht.request.find.PersonalRequest;
import com.app.huataolife.pojo.ht.request.find.PublishRequest;
import com.app.huataolife.pojo.ht.request.find.ThumbsRequest;
import com.app.huataolife.pojo.ht.request.user.TypePageRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FriendMomentsApi {

    @POST("/friendMoments/insert")
    Observable<BaseResponse<Object>> publishMoment(@Body PublishRequest publishRequest);

    @POST("/friendMoments/delete")
    Observable<BaseResponse<Object>> deleteMoment(@Body DeleteRequest deleteRequest);

    @POST("/friendMoments/list")
    Observable<BaseResponse<DynamicResponse>> getMomentList(@Body TypePageRequest typePageRequest);

    /**
     * Reuses DeleteRequest as its body, the same type deleteMoment sends, so one request object
     * can identify a moment for both calls.
     */
    @POST("/friendMoments/details")
    Observable<BaseResponse<DynamicInfo>> getMomentDetails(@Body DeleteRequest deleteRequest);

    @POST("/friendMoments/getUserInfo")
    Observable<BaseResponse<FansInfo>> getMomentUserInfo(@Body PersonalRequest personalRequest);

    /**
     * Shares PersonalRequest with getMomentUserInfo and the DynamicResponse result type with
     * getMomentList.
     */
    @POST("/friendMoments/myList")
    Observable<BaseResponse<DynamicResponse>> getMyMoments(@Body PersonalRequest personalRequest);

    @POST("/friendMoments/doLike")
    Observable<BaseResponse<Object>> likeMoment(@Body ThumbsRequest thumbsRequest);

    @POST("/friendMomentsCare/care")
    Observable<BaseResponse<Object>> followUser(@Body FollowRequest followRequest);

    @POST("/friendMomentsCare/careList")
    Observable<BaseResponse<FansResponse>> getCareList(@Body CommonRequest commonRequest);

    @POST("/friendMomentsCare/fansList")
    Observable<BaseResponse<FansResponse>> getFansList(@Body CommonRequest commonRequest);

    @POST("/friendMomentsComment/insert")
    Observable<BaseResponse<Object>> commentMoment(@Body CommentRequest commentRequest);

    /**
     * Comment pages come back as DynamicResponse, the same type the moment lists use, but are
     * requested with a CommentListRequest.
     */
    @POST("/friendMomentsComment/list")
    Observable<BaseResponse<DynamicResponse>> getCommentList(@Body CommentListRequest commentRequest);

    @POST("/chatGroup/selectList")
    Observable<BaseResponse<GroupResponse>> getChatGroupList(@Body CommonRequest commonRequest);
}
