/*
 * One GET to janus/settings. Retrofit adds version, source and ContainerID as query values,
 * leaving out any that are null, and the caller runs the returned Call.
 */
package com.velnevio.mydefaultpname.janus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit API of the Janus config server.
 */
public interface JanusRester {
    @GET("janus/settings")
    Call<JanusJson> getJanusJson(@Query("version") String version, @Query("source") String source,
            @Query("ContainerID") String containerId);
}
