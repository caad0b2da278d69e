/*
 * A Retrofit converter factory that hands both request and response conversion to one
 * GsonConverterFactory. That factory is built around NetworkFactory.createGson(), so any adapters
 * registered on that Gson apply in both directions.
 */
package converter;

import app.di.NetworkFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converts the lead API's JSON with the app's Gson (Boolean and int read either way).
 */
public final class ConverterFactory extends Converter.Factory {
    /**
     * Created once for each instance of this factory and shared by both converter methods.
     */
    private final GsonConverterFactory gson = GsonConverterFactory.create(NetworkFactory.createGson());

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
