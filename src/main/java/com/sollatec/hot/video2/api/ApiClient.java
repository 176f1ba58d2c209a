package com.sollatec.hot.video2.api;

import a.b.a_2;
import a.x;

import com.google.a.f;
import com.google.a.g;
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
    private String baseUrl=" http://api.example/android/";

    /**
     * The Retrofit instance and service are built once here and reused by every call.
     */
    public ApiClient(String url) {
        a_2 loggingInterceptor = new a_2();
        loggingInterceptor.a(a_2.a_3.BODY);
        x.a_2 httpClient = new x().y();
        httpClient.a(loggingInterceptor);
        httpClient.b(30, TimeUnit.SECONDS);
        httpClient.a(10, TimeUnit.SECONDS);
        f gson = new g().a().b();
        x client = httpClient.a();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        service = retrofit.create(ApiService.class);
    }

    public void loadAds(final ApiCallback callback, String packageName, String developerName) {
        try {
            // A failure reports only the throwable's message, which may be null.
            service.getAds(packageName, developerName).enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    callback.onFailure(t.getMessage());
                }

                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // Retrofit's body() is null for non-2xx responses, so onSuccess can receive
                    // null.
                    callback.onSuccess(response.body());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadVideo(TextHolder deets, final ApiCallback callback, String page) {
        try {
            // deets must be non-null. A null throws inside the try, is printed, and the callback
            // never fires.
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
