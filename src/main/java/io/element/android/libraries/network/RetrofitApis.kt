/*
 * Declares the HTTP endpoints for OTP login, devices, user lookup, contacts, bios, room states and
 * app init, and Retrofit builds the implementation from the annotations. Every method suspends and
 * returns Response, so callers read the status code and body themselves; Retrofit does not throw
 * for non-2xx replies. Paths have no leading slash, so they resolve beneath the base URL's path.
 * Some calls pass the access token as a query parameter, while others carry everything in a JSON
 * or form body.
 */
package io.element.android.libraries.network

import io.element.android.libraries.network.init.AppInitResponse
import io.element.android.libraries.network.models.otp.OtpCheckResponse
import models.AddContactsRequest
import models.BasePaginatedResponse
import models.BaseResponse
import models.CheckOtpRequest
import models.DeleteAccountRequest
import models.Device
import models.MobileUserResponse
import models.RequestOtpResponse
import models.RoomStatesRequest
import models.SendOtpRequest
import models.SetBioRequest
import models.SetPasswordRequest
import models.UserLastSeenInfo
import models.UserResponse
import models.VerifyOtpRequest
import models.VerifyPasswordRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitApis {

    /***************** user auth  *************/

    @POST("api/otp/send")
    suspend fun requestOtp(
        @Body sendOtpRequest: SendOtpRequest,
        @Query("driver") driver: String
    ): Response<BaseResponse<RequestOtpResponse>>

    @POST("api/otp/check?_method=post")
    @FormUrlEncoded
    suspend fun getInAppOtp(
        @Field("access_token") accessToken:String,
    ): Response<OtpCheckResponse>



    /**
     * Returns the raw ResponseBody, so the caller must parse the reply; verifyPassword, checkOtp
     * and setPassword do the same.
     */
    @POST("api/otp/verify")
    suspend fun verifyOtp(@Body verifyOtpRequest: VerifyOtpRequest): Response<ResponseBody>

    @POST("api/otp/verify/password")
    suspend fun verifyPassword(@Body verifyPasswordRequest: VerifyPasswordRequest): Response<ResponseBody>

    @POST("api/otp/verify/check")
    suspend fun checkOtp(@Body checkOtpRequest: CheckOtpRequest): Response<ResponseBody>

    @POST("api/otp/verify/delete-account")
    suspend fun deleteAccount(@Body deleteAccountRequest: DeleteAccountRequest): Response<BaseResponse<Unit>>

    /**
     * The token is sent in the URL query string, and the reply is decoded straight into a list
     * with no wrapper.
     */
    @GET("api/devices")
    suspend fun getDevices(
        @Query("access_token") accessToken: String,
    ): Response<List<Device>>


    @GET("api/devices/check")
    suspend fun checkDevicePresence(
        @Query("access_token") accessToken: String,
        @Query("device_id") deviceId: String,
    ): Response<Boolean>
    @POST("api/devices/logout")
    suspend fun logoutDevice(
        @Query("access_token") accessToken: String,
        @Query("device_id") deviceId: String,
    ): Response<Unit>


    /**
     * Sends one number under the array-style key mobile_numbers[]; a null accessToken is left out
     * of the URL because Retrofit skips null query values.
     */
    @GET("api/users")
    suspend fun searchUsersByMobileNumber(
        @Query("access_token") accessToken: String?,
        @Query("mobile_numbers[]") mobileNumber: String,
        @Query("type") type: String,
    ): Response<List<MobileUserResponse>>
    /**
     * Retrofit repeats the key for each list item, so a list of "a" and "b" becomes
     * mobile_numbers[]=a&mobile_numbers[]=b on the same api/users path.
     */
    @GET("api/users")
    suspend fun searchUsersByMobileNumbers(
        @Query("access_token") accessToken: String?,
        @Query("mobile_numbers[]") mobileNumbers: List<String>,
    ): Response<List<MobileUserResponse>>

    @POST("api/set-password")
    suspend fun setPassword(@Body setPasswordRequest: SetPasswordRequest): Response<ResponseBody>



    /**
     * Because a null accessToken is dropped from the query, init can be called without a token.
     */
    @GET("api/init")
    suspend fun appInit(
        @Query("platform") platform: String,
        @Query("version") version: String,
        @Query("access_token") accessToken: String?,
    ): Response<BaseResponse<AppInitResponse>>



    /**
     * These fixed headers are sent on every call to this method.
     */
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @POST("api/contacts")
    suspend fun sendContacts(@Body request: AddContactsRequest): Response<Unit>

    @GET("api/contacts")
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * The page number goes in as a query value, and the user list comes back inside a paginated
     * envelope.
     */
    suspend fun getContacts(
        @Query("user_id")userId: String,
        @Query("access_token") accessToken: String,
        @Query("page") page: Int,
    ): Response<BasePaginatedResponse<List<UserResponse>>>


    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @POST("api/set-bio")
    suspend fun setBio(@Body request:SetBioRequest):Response<Boolean>


    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * The token goes in the URL and the room list goes in the JSON body; the reply is decoded as a
     * plain list of strings.
     */
    @POST("api/rooms-states")
    suspend fun getRoomStates(@Query("access_token") accessToken: String,@Body request:RoomStatesRequest):Response<List<String>>


    @Headers(
        "Accept: application/json",
    )
    /**
     * Shares api/users with the search methods; a null name or type is left out, a null list sends
     * no array key, and null items inside a list are skipped.
     */
    @GET("api/users")
    suspend fun getUsersLastSeen(
        @Query("access_token") accessToken: String,
        @Query("page") page: Int,
        @Query("name") name: String?,
        @Query("names[]") names: List<String?>?,
        @Query("mobile_numbers[]") mobileNumbers: List<String?>?,
        @Query("type") type: String?
    ):Response<List<UserLastSeenInfo>>
}
