package com.velnevio.mydefaultpname.qrcodes.printBadge;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit API of the kiosk badge printer: sends a scanned badge code (Base64) to a print station.
 */
public interface KioskRest {
    @GET("app/kiosk/KioskBadgingPrint.asp")
    Call<ResponseBody> getKioskBadgingPrint(@Query("EventID") String eventId, @Query("ClientID") String clientId,
            @Query("badgeStation") String badgeStation, @Query("qr") String qrCode);
}
