/*
 * Retrofit service for identity, file upload, version and app-config calls: real-name and face
 * verification, trade password and account binding, IP lookup, app data and poster lists.
 * Non-upload calls take one @Body object; the five upload methods all POST multipart data to
 * /user/upload and differ only in how the parts are passed.
 */
package app.network.api;

import com.app.huataolife.network.BaseResponse;
import com.app.huataolife.pojo.ht.CertifyInfo;
import com.app.huataolife.pojo.ht.PostersTitle;
import com.app.huataolife.pojo.ht.PtIpInfo;
import com.app.huataolife.pojo.ht.ShenHeInfo;
import com.app.huataolife.pojo.ht.VerifyResult;
import com.app.huataolife.pojo.ht.request.BindRequest;
import com.app.huataolife.pojo.ht.request.CertifyRequest;
import com.app.huataolife.pojo.ht.request.PasswordRequest;
import com.app.huataolife.pojo.ht.request.RealNameRequest;
import com.app.huataolife.pojo.ht.request.TypeRequest;
import com.app.huataolife.pojo.ht.request.VerifyRequest;
import com.app.huataolife.pojo.old.AppDataResponse;
import com.app.huataolife.pojo.old.PlateBean;
import com.app.huataolife.pojo.old.UpdateVersion;
import com.app.huataolife.pojo.old.request.RequestBaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UserApi  {

    @POST("/user/realNameAuth")
    Observable<BaseResponse<Object>> realNameAuth(@Body RealNameRequest certifyRequest);

    @Multipart
    @POST("/user/upload")
    Observable<BaseResponse<Object>> uploadFile(@Part MultipartBody.Part filePart);

    @Multipart
    @POST("/user/upload")
    Observable<BaseResponse<Object>> uploadParts(@Part List<MultipartBody.Part> partList);

    @Multipart
    @POST("/user/upload")
    Observable<BaseResponse<Object>> uploadPartMap(@PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("/user/upload")
    Observable<BaseResponse<Object>> uploadWithTypeAndMap(
            @Part("uploadType") RequestBody uploadType, @PartMap Map<String, RequestBody> partMap);

    /**
     * Sends the ready-made file part plus a form part named uploadType, so the server gets the
     * file and its upload type in one request.
     */
    @Multipart
    @POST("/user/upload")
    Observable<BaseResponse<Object>> uploadFileWithType(
            @Part MultipartBody.Part filePart, @Part("uploadType") RequestBody uploadType);

    /**
     * upgradeVersion and getVersionUpdate both return UpdateVersion but read different paths, one
     * under /api/setting and one under /app.
     */
    @POST("/api/setting/version/upgrade")
    Observable<BaseResponse<UpdateVersion>> upgradeVersion(@Body RequestBaseBean requestBaseBean);

    @POST("/app/getVersionUpdate")
    Observable<BaseResponse<UpdateVersion>> getVersionUpdate(@Body RequestBaseBean requestBaseBean);

    @POST("/app/getVersionReview")
    Observable<BaseResponse<ShenHeInfo>> getVersionReview(@Body RequestBaseBean requestBaseBean);

    /**
     * initFaceVerify returns CertifyInfo from a VerifyRequest; describeFaceVerify takes a
     * CertifyRequest and returns a VerifyResult.
     */
    @POST("/aliYunAuth/initFaceVerify")
    Observable<BaseResponse<CertifyInfo>> initFaceVerify(@Body VerifyRequest certifyRequest);

    @POST("/aliYunAuth/describeFaceVerify")
    Observable<BaseResponse<VerifyResult>> describeFaceVerify(@Body CertifyRequest certifyRequest);

    @POST("/user/getIpAddress")
    Observable<BaseResponse<PtIpInfo>> getIpAddress(@Body RequestBaseBean requestBaseBean);

    @POST("/user/setTradePassword")
    Observable<BaseResponse<Object>> setTradePassword(@Body PasswordRequest passwordRequest);

    @POST("/user/bindAccount")
    Observable<BaseResponse<Object>> bindAccount(@Body BindRequest bindRequest);

    @POST("/user/getAppData")
    Observable<BaseResponse<AppDataResponse>> getAppData(@Body RequestBaseBean requestBaseBean);

    @POST("/poster/getTextList")
    Observable<BaseResponse<List<PostersTitle>>> getPosterTextList(@Body RequestBaseBean requestBaseBean);

    @POST("/poster/list")
    Observable<BaseResponse<List<PlateBean>>> getPosterList(@Body TypeRequest TypeRequest);
}
