/*
 * Declares the lead-retrieval HTTP endpoints as a Retrofit interface: listing and fetching leads,
 * claiming and releasing a licence, submitting a scan, saving or syncing a lead's rating, tags,
 * notes and answers, updating a lead's profile and sending a badge scan. Each method returns an
 * RxJava Single, so a request goes out only when a caller subscribes, and the result or failure
 * arrives through that Single. GET methods put their arguments in the query string. Methods marked
 * @FormUrlEncoded send theirs as a form-encoded POST body, with int arguments written as text.
 */
package com.velnevio.mydefaultpname.architecture.data.network.rest;

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadListResponse;
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse;
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse;
import com.velnevio.mydefaultpname.badges.QRBadgeResponse;

import io.reactivex.rxjava3.core.Single;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The lead-retrieval endpoints of the event API. */
public interface ApiService {

    /**
     * The caller chooses the page through pageNumber and pageSize. deviceGuid tells the server
     * which device is asking.
     */
    @GET("leads/list")
    Single<LeadListResponse> getLeadList(@Query("eventId") String eventId, @Query("clientId") String clientId,
            @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("deviceGuid") String deviceGuid);

    /**
     * getLicense and relinquishLicense use the same path. The two requests differ only in the
     * parameters they carry (licenseType here, exhibitorId there) and in the action value the
     * caller passes.
     */
    @GET("leads/license")
    Single<VelriVikLicenseResponse> getLicense(@Query("eventId") String eventId, @Query("licenseId") int licenseId,
            @Query("accountId") String accountId, @Query("licenseType") String licenseType,
            @Query("deviceGuid") String deviceGuid, @Query("deviceName") String deviceName, @Query("action") String action);

    /**
     * Unlike getLicense, this request sends exhibitorId and no licenseType. The result is the same
     * licence response type.
     */
    @GET("leads/license")
    Single<VelriVikLicenseResponse> relinquishLicense(@Query("eventId") String eventId, @Query("exhibitorId") int exhibitorId,
            @Query("accountId") String accountId, @Query("licenseId") int licenseId,
            @Query("deviceGuid") String deviceGuid, @Query("deviceName") String deviceName, @Query("action") String action);

    /**
     * Submits one scan. leadGuid and leadDateScanned go to the server exactly as the caller
     * formats them.
     */
    @FormUrlEncoded
    @POST("leads/submit")
    Single<LeadSubmittedResponse> submitLead(@Field("eventId") String eventId, @Field("exhibitorId") int exhibitorId,
            @Field("accountId") String accountId, @Field("staffId") int staffId, @Field("deviceGuid") String deviceGuid,
            @Field("deviceName") String deviceName, @Field("leadAccountId") int leadAccountId,
            @Field("licenseId") int licenseId, @Field("leadGuid") String leadGuid, @Field("leadDateScanned") String leadDateScanned);

    /**
     * exhibitorId is a String here, while the other endpoints take it as an int.
     * LeadBatchSyncFunction fills it with its accountId turned into text and fills staffId with
     * its userId.
     */
    @FormUrlEncoded
    @POST("leads/rating")
    Single<ResponseBody> saveRatings(@Field("leadId") String leadId, @Field("eventId") String eventId,
            @Field("exhibitorId") String exhibitorId, @Field("staffId") int staffId, @Field("rating") int rating,
            @Field("deviceGuid") String deviceGuid);

    /**
     * LeadActionFunction picks saveTags, saveNotes or saveAnswers by its kind (0, 1 or any other
     * value). Each of the three sends the whole payload as one text field.
     */
    @FormUrlEncoded
    @POST("leads/tags")
    Single<ResponseBody> saveTags(@Field("eventId") String eventId, @Field("accountId") String accountId,
            @Field("userId") String userId, @Field("leadId") String leadId, @Field("tags") String tags,
            @Field("deviceGuid") String deviceGuid);

    @FormUrlEncoded
    @POST("leads/notes")
    Single<ResponseBody> saveNotes(@Field("eventId") String eventId, @Field("accountId") String accountId,
            @Field("userId") String userId, @Field("leadId") String leadId, @Field("notes") String notes,
            @Field("deviceGuid") String deviceGuid);

    @FormUrlEncoded
    @POST("leads/answers")
    Single<ResponseBody> saveAnswers(@Field("eventId") String eventId, @Field("accountId") String accountId,
            @Field("userId") String userId, @Field("leadId") String leadId, @Field("answerJson") String answerJson,
            @Field("deviceGuid") String deviceGuid);

    /** The background sync of a lead's tags, notes and answers saved on the device (LeadRemoteApi, for the sync workers). */
    @FormUrlEncoded
    @POST("leads/sync/tags")
    Single<ResponseBody> syncTags(@Field("eventId") String eventId, @Field("accountId") String accountId,
            @Field("userId") String userId, @Field("leadId") String leadId, @Field("tags") String tags,
            @Field("deviceGuid") String deviceGuid);

    /**
     * Same fields as saveNotes, but sent to the sync path.
     */
    @FormUrlEncoded
    @POST("leads/sync/notes")
    Single<ResponseBody> syncNotes(@Field("eventId") String eventId, @Field("accountId") String accountId,
            @Field("userId") String userId, @Field("leadId") String leadId, @Field("notes") String notes,
            @Field("deviceGuid") String deviceGuid);

    /**
     * Same fields as saveAnswers, but sent to the sync path.
     */
    @FormUrlEncoded
    @POST("leads/sync/answers")
    Single<ResponseBody> syncAnswers(@Field("eventId") String eventId, @Field("accountId") String accountId,
            @Field("userId") String userId, @Field("leadId") String leadId, @Field("answerJson") String answerJson,
            @Field("deviceGuid") String deviceGuid);

    /**
     * Fetches a single lead's data for leadAccountId. The result is one LeadData, not a page of
     * leads.
     */
    @GET("leads/lead")
    Single<LeadListResponse.LeadData> getLeadTags(@Query("eventId") String eventId, @Query("clientId") String clientId,
            @Query("leadAccountId") String leadAccountId);

    /**
     * Every profile value goes as a text field, photoDeleteFlag included. The response body is
     * read as a Boolean.
     */
    @FormUrlEncoded
    @POST("leads/profile")
    Single<Boolean> updateProfile(@Field("leadId") String leadId, @Field("token") String token,
            @Field("eventId") String eventId, @Field("fn") String fn, @Field("ln") String ln, @Field("pos") String pos,
            @Field("org") String org, @Field("country") String country, @Field("cell") String cell,
            @Field("office") String office, @Field("email") String email, @Field("bio") String bio,
            @Field("lin") String lin, @Field("fb") String fb, @Field("twitter") String twitter, @Field("web") String web,
            @Field("city") String city, @Field("state") String state, @Field("pronouns") String pronouns,
            @Field("photoDeleteFlag") String photoDeleteFlag, @Field("photoURL") String photoURL);

    /** A scanned badging code with the Base64 "eventId|accountId|email|printOption" of the scanning account. */
    @FormUrlEncoded
    @POST("badges/scan")
    Single<QRBadgeResponse> sendBadgeQRData(@Field("badging") String badging, @Field("appTurbo") String appTurbo);
}
