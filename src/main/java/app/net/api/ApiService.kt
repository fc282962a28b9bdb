package app.net.api

import app.api.bean.AccountImgCodeBean
import app.api.bean.AccountInfoBean
import app.api.bean.BannerServerBean
import app.api.bean.ChainWrapBean
import app.api.bean.MachineBean
import app.api.bean.MachineInfoBean
import app.api.bean.MachineTaskBean
import app.api.bean.MachineTaskHistoryBean
import app.api.bean.MemberPowerBean
import app.api.bean.MessageApiBean
import app.api.bean.PlotConfigApiBean
import app.api.bean.ProductBean
import app.api.bean.ProductPriceBean
import app.device.bean.SetPlotConfigBean
import app.me.bean.AccountMemberInfoBean
import app.update.model.AppVersionBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's backend calls. The user token always goes in the "token" header; every answer except
 * getMemberInfo and logout is a ChainWrapBean, where status 0 is success.
 */
interface ApiService {

    // machines

    @GET("machines")
    fun getMachines(@Header("token") token: String): Observable<ChainWrapBean<List<MachineBean>>>

    @GET("machine/info")
    fun getMachineInfo(@Header("token") token: String, @Query("host_id") hostId: String,
                       @Query("uuid") uuid: String): Observable<ChainWrapBean<MachineInfoBean>>

    /**
     * Flags are 1 (on) or 2 (off); alarmHour is 0 while the timeout alarm is off.
     */
    @FormUrlEncoded
    @POST("machine/setting")
    fun updateMachineSetting(@Header("token") token: String, @Field("host_id") hostId: String,
                             @Field("uuid") uuid: String,
                             @Field("is_exception_alarm") exceptionAlarm: Int,
                             @Field("is_allow_upnp") allowUpnp: Int,
                             @Field("is_auto_sync") autoSync: Int,
                             @Field("is_manual_stop") manualStop: Int,
                             @Field("is_timeout_alarm") timeoutAlarm: Int,
                             @Field("alarm_hour") alarmHour: Int): Observable<ChainWrapBean<Any>>

    @FormUrlEncoded
    @POST("machine/hostname")
    fun setHostName(@Header("token") token: String, @Field("host_id") hostId: String,
                    @Field("host_name") hostName: String,
                    @Field("uuid") uuid: String): Observable<ChainWrapBean<Any>>

    @FormUrlEncoded
    @POST("machine/delete")
    fun deleteMachine(@Header("token") token: String, @Field("host_id") hostId: String,
                      @Field("uuid") uuid: String): Observable<ChainWrapBean<Any>>

    @GET("machine/tasks")
    fun getPlotTasks(@Header("token") token: String, @Query("host_id") hostId: String,
                     @Query("uuid") uuid: String): Observable<ChainWrapBean<MachineTaskBean>>

    @GET("machine/task/log")
    fun getPlotLog(@Header("token") token: String, @Query("host_id") hostId: String,
                   @Query("task_id") taskId: String,
                   @Query("uuid") uuid: String): Observable<ChainWrapBean<String>>

    /**
     * Pages start at 1. success is "" (all), "true" or "false"; sort is a field name with an
     * optional leading "-" for descending, e.g. "-end_at".
     */
    @GET("machine/tasks/finished")
    fun getFinishedTasks(@Header("token") token: String, @Query("host_id") hostId: String,
                         @Query("uuid") uuid: String, @Query("page") page: Int,
                         @Query("page_size") pageSize: Int, @Query("success") success: String,
                         @Query("sort") sort: String): Observable<ChainWrapBean<MachineTaskHistoryBean>>

    @GET("machine/plot-config")
    fun getPlotConfig(@Header("token") token: String, @Query("host_id") hostId: String,
                      @Query("uuid") uuid: String): Observable<ChainWrapBean<PlotConfigApiBean>>

    /**
     * Answers with the config as saved.
     */
    @POST("machine/plot-config")
    fun savePlotConfig(@Header("token") token: String,
                       @Body config: SetPlotConfigBean): Observable<ChainWrapBean<PlotConfigApiBean>>

    // home and app

    @GET("banners")
    fun getBanners(): Observable<ChainWrapBean<List<BannerServerBean>>>

    @GET("app/version")
    fun checkVersion(@Query("channel") channel: String): Observable<ChainWrapBean<AppVersionBean>>

    // account; account is "+<country code>:<phone>"

    /**
     * recordset.data is a data URI holding the picture.
     */
    @GET("account/pic-captcha")
    fun getPicCaptcha(@Query("account") account: String): Observable<ChainWrapBean<AccountImgCodeBean>>

    @FormUrlEncoded
    @POST("account/pic-captcha")
    fun validatePicCaptcha(@Field("account") account: String,
                           @Field("code") code: String): Observable<ChainWrapBean<Any>>

    /**
     * Sends an SMS code. Status 300001 asks for the picture captcha first, 100004 means a code
     * was sent too recently.
     */
    @FormUrlEncoded
    @POST("account/sms-code")
    fun getCaptcha(@Field("account") account: String): Observable<ChainWrapBean<Any>>

    /**
     * Checks the SMS code and signs in, creating the account when it is new. With checkOnly the
     * code is only checked and no session is made.
     */
    @FormUrlEncoded
    @POST("account/sms-login")
    fun validateCaptcha(@Field("account") account: String, @Field("code") code: String,
                        @Field("check_only") checkOnly: Boolean): Observable<ChainWrapBean<AccountInfoBean>>

    /**
     * A one-time key for login.
     */
    @GET("account/login-key")
    fun getLoginHmac(): Observable<ChainWrapBean<String>>

    /**
     * password is CommonUtils.hash(key + CommonUtils.hash("initap_" + plain password)).
     */
    @FormUrlEncoded
    @POST("account/login")
    fun login(@Field("account") account: String,
              @Field("password") password: String): Observable<ChainWrapBean<AccountInfoBean>>

    /**
     * Sets a new plain password for an account that is signed in.
     */
    @FormUrlEncoded
    @POST("account/password")
    fun resetPassword(@Field("account") account: String,
                      @Field("password") password: String): Observable<ChainWrapBean<Any>>

    @GET("account/member")
    fun getMemberInfo(@Header("token") token: String): Observable<AccountMemberInfoBean>

    @POST("account/logout")
    fun logout(@Header("token") token: String): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("account/device-token")
    fun registerDeviceToken(@Header("token") token: String,
                            @Field("device_token") deviceToken: String): Observable<ChainWrapBean<String>>

    // purchase

    @GET("products")
    fun getProducts(): Observable<ChainWrapBean<ProductBean>>

    /**
     * duration is a ProductDuration.duration value. Money is in hundredths.
     */
    @GET("products/price")
    fun getProductPrice(@Header("token") token: String, @Query("core") core: Int,
                        @Query("duration") duration: Int): Observable<ChainWrapBean<ProductPriceBean>>

    // messages; type is MessageType.value

    @GET("messages")
    fun getMessages(@Header("token") token: String, @Query("page") page: Int,
                    @Query("type") type: Int): Observable<ChainWrapBean<MessageApiBean>>

    /**
     * ids is one message id, or several joined with ",".
     */
    @FormUrlEncoded
    @POST("messages/read")
    fun readMessages(@Header("token") token: String,
                     @Field("ids") ids: String): Observable<ChainWrapBean<Any>>

    @GET("messages/unread-count")
    fun getUnreadCount(@Header("token") token: String): Observable<ChainWrapBean<Int>>

    // computing power

    @GET("member/power")
    fun getMemberPower(@Header("token") token: String): Observable<ChainWrapBean<MemberPowerBean>>
}
