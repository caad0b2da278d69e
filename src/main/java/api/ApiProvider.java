package api;

import app.di.provider.NetworkModule;
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;

import converter.ConverterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * The ApiService that view models share, built on the component's base URL, converter and
 * synchronous RxJava calls.
 */
public final class ApiProvider {
    public static final ApiService apiService = new Retrofit.Builder()
            .client(new OkHttpClient())
            .baseUrl(new NetworkModule().baseUrl())
            .addConverterFactory(new ConverterFactory())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build()
            .create(ApiService.class);

    private ApiProvider() {
    }
}
