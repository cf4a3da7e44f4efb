package com.fenvarix.wacclientappforclone.retrofit;

import com.fenvarix.wacclientappforclone.models.SearchSalonsModel;
import com.fenvarix.wacclientappforclone.models.companydetailsresponse.CompanyDetailsResponseModel;
import com.fenvarix.wacclientappforclone.models.confirm_appointments_response_model.ConfirmedAppointmentsResponseModel;
import com.fenvarix.wacclientappforclone.models.forgotpasswordresponse.ForgotPasswordResponseModel;
import com.fenvarix.wacclientappforclone.models.loginresponse.LoginResponseModel;
import com.fenvarix.wacclientappforclone.models.logoutresponse.LogoutResponseModel;
import com.fenvarix.wacclientappforclone.models.registrationresponse.RegistrationResponseModel;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The salon server's JSON API. The session token travels in the "token" header.
 */
public interface ApiRequest {

    /** The active salons; url is "api/schemalist/active". */
    @GET
    Call<SearchSalonsModel> getSearchSalons(@Url String url);

    /** Ends the session; body {clientid, dbName}. */
    @POST("api/client/logout")
    Call<LogoutResponseModel> makeLogout(@Header("token") String token, @Body JsonObject body);

    /** body {email, pin, deviceToken, dbname}. */
    @POST("api/client/login")
    Call<LoginResponseModel> login(@Body JsonObject body);

    /** body {username, dbname[, id]}: lists the accounts of an email, or resets the one picked. */
    @POST("api/client/forgotpassword")
    Call<ForgotPasswordResponseModel> forgotPassword(@Body JsonObject body);

    @GET("api/company/details")
    Call<CompanyDetailsResponseModel> getCompanyDetails(@Query("dbName") String dbName, @Header("token") String token);

    @POST("api/client/registration")
    Call<RegistrationResponseModel> registration(@Body JsonObject body);

    /** The client's appointments of type "past" or "upcoming" relative to dt ("yyyy-MM-dd HH:mm:ss"). */
    @GET("api/client/appointments")
    Call<ConfirmedAppointmentsResponseModel> getPastAppointments(@Header("token") String token, @Query("clientid") String clientId,
                                                                 @Query("type") String type, @Query("dt") String dateTime);
}
