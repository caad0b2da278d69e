package com.velnevio.mydefaultpname.home;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit API for a home grid JSON file, named relative to the base URL.
 */
public interface HomeScreenDownloaderRester {
    @GET("{file}")
    Call<HomeScreenGrid> getHomeScreenGrid(@Path(value = "file", encoded = true) String file);
}
