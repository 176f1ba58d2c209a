/*
 * Each call is a form-encoded POST relative to the Retrofit base URL; the ad request posts the
 * package and developer names as pid and dev, the video request posts an id and page as id and p.
 */
package com.sollatec.hot.video2.api;

import com.sollatec.hot.video2.response.PagedResponse;
import com.sollatec.hot.video2.response.VideoListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @FormUrlEncoded
    @POST("ads/app.php?&detail=2")
    Call<VideoListResponse> getAds(
            @Field("pid") String packageName,
            @Field("dev") String developerName);

    @FormUrlEncoded
    @POST("video/app.php")
    Call<PagedResponse> getVideo(
            @Field("id") String deets,
            @Field("p") String page
    );
}
