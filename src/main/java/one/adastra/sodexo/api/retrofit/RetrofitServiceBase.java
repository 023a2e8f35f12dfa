/*
 * Shared setup for Retrofit-based services: Gson factories with date handling, resource string
 * lookup, and a Retrofit builder that installs Gson conversion and the error-mapping Rx adapter on
 * Schedulers.io().
 */
package one.adastra.sodexo.api.retrofit;

import cardapi.LocalDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.schedulers.Schedulers;

import java.time.LocalDateTime;

import okhttp3.OkHttpClient;

import one.adastra.sodexo.application.Application;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitServiceBase {

    /**
     * Builds Gson with the default date pattern.
     */
    protected Gson defaultGson() {
        // The pattern has no zone or fraction part, so dates are read and written as local times
        // to the second.
        return dateGson("yyyy-MM-dd'T'HH:mm:ss");
    }


    /**
     * Builds Gson with the given date pattern and a LocalDateTime adapter.
     */
    protected Gson dateGson(String pattern) {
        // setDateFormat covers java.util.Date; LocalDateTime fields go through
        // LocalDateTimeAdapter, which is not given this pattern.
        return new GsonBuilder()
                .setDateFormat(pattern)
                .registerTypeAdapter(LocalDateTime.class, LocalDateTimeAdapter.INSTANCE)
                .create();
    }

    protected String getString(int resId) {
        // Relies on the Application singleton, which is set in Application.onCreate; before that,
        // getInstance returns null and this call throws.
        Application app = Application.getInstance();
        return app.getString(resId);
    }

    protected Retrofit buildRetrofit(String baseUrl, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .addCallAdapterFactory(ResultCallAdapterFactory.create(Schedulers.io()))
                .build();
    }

}
