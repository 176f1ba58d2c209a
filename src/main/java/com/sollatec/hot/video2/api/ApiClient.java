/*
 * Builds one Retrofit client and exposes two asynchronous form posts, an ad list and a page of
 * videos, that report back through ApiCallback. Each method enqueues its call and returns at once;
 * later, onSuccess gets the parsed body or onFailure gets the error message.
 */
package com.sollatec.hot.video2.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sollatec.hot.video2.model.TextHolder;
import com.sollatec.hot.video2.response.PagedResponse;
import com.sollatec.hot.video2.response.VideoListResponse;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private Retrofit retrofit;
    private ApiService service;
    /**
     * Used only when the constructor gets a null url.
     */
    private String baseUrl=" http://api.example/android/";

    /**
     * The Retrofit instance and service are built once here and reused by every call. They ask
     * the server at url, or the app's own server when url is null.
     */
    public ApiClient(String url) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full request and response bodies of every call.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.addInterceptor(loggingInterceptor);
        // A read may wait 30 seconds and a connect 10; running past either ends in onFailure.
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.connectTimeout(10, TimeUnit.SECONDS);
        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient client = httpClient.build();
        retrofit = new Retrofit.Builder()
                .baseUrl(url == null ? baseUrl : url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        service = retrofit.create(ApiService.class);
    }

    public void loadAds(final ApiCallback callback, String packageName, String developerName) {
        try {
            service.getAds(packageName, developerName).enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    // Network, timeout and conversion errors land here; the message passed on may
                    // be null.
                    callback.onFailure(t.getMessage());
                }

                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // Retrofit calls onResponse for any HTTP status; for a non-2xx reply body() is
                    // null, so onSuccess can receive null.
                    callback.onSuccess(response.body());
                }
            });
        } catch (Exception e) {
            // Failures while building or enqueuing are only printed; the callback is not called in
            // that case.
            e.printStackTrace();
        }
    }

    public void loadVideo(TextHolder deets, final ApiCallback callback, String page) {
        try {
            // A null deets throws here and ends in the catch below, leaving the callback uncalled.
            service.getVideo(deets.getValue(), page).enqueue(new Callback<PagedResponse>() {
                @Override
                public void onFailure(Call<PagedResponse> call, Throwable t) {
                    callback.onFailure(t.getMessage());
                }

                @Override
                public void onResponse(Call<PagedResponse> call, Response<PagedResponse> response) {
                    callback.onSuccess(response.body());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
