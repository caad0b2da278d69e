/*
 * Builds a Retrofit client for a base URL from the application's shared HTTP client and a Gson
 * converter from createGson, whose exclusion strategy and adapters shape JSON mapping.
 */
package app.di;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.BooleanAsIntAdapter;
import com.velnevio.mydefaultpname.network.IntAsBooleanAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class NetworkFactory {

    /**
     * Retrofit rejects a null client, so EventScribeApplication.httpClient must be set before this
     * runs; each call builds a new Gson and Retrofit.
     */
    public static Retrofit createRetrofit(String baseURL) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .client(EventScribeApplication.httpClient)
                .baseUrl(baseURL)
                .build();
    }

    public static Gson createGson() {
        BooleanAsIntAdapter booleanAsIntAdapter = new BooleanAsIntAdapter();
        IntAsBooleanAdapter intAsBooleanAdapter = new IntAsBooleanAdapter();
        // Each adapter is registered for both the boxed and the primitive type, because Gson looks
        // them up separately.
        return new GsonBuilder()
                .setExclusionStrategies(new ForeignCollectionExclusionStrategy())
                .registerTypeAdapter(Boolean.class, booleanAsIntAdapter)
                .registerTypeAdapter(Boolean.TYPE, booleanAsIntAdapter)
                .registerTypeAdapter(Integer.class, intAsBooleanAdapter)
                .registerTypeAdapter(Integer.TYPE, intAsBooleanAdapter)
                .create();
    }
}
