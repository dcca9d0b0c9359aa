/*
 * Declares the server endpoints as Retrofit calls. Each path is resolved against the base URL from
 * ApiFactory, @Body objects are turned into JSON by the Gson converter, and replies are parsed
 * into the declared types. uploadVideo is the only call that takes a raw OkHttp RequestBody; that
 * body skips Gson, so its caller supplies the content and media type.
 */
package com.welnevel.avitemplates.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.welnevel.avitemplates.AdConfigResponse;
import com.welnevel.avitemplates.PageRequest;
import com.welnevel.avitemplates.category.model.CategoryFilters;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.category.model.VideoQuery;
import com.welnevel.avitemplates.search.model.KeywordRequest;
import com.welnevel.avitemplates.search.model.SearchResponse;
import com.welnevel.avitemplates.videodetails.model.RelatedVideoRequest;
import com.welnevel.avitemplates.videodetails.model.ReportRequest;
import com.welnevel.avitemplates.widget.BaseResponse;

public interface VideoApi
{

    /**
     * Sends a VideoQuery body. The same VideoListResponse type is reused by the popular, search,
     * related and trending calls.
     */
    @POST("video-list")
    Call<VideoListResponse> getVideoList(@Body VideoQuery videoQuery);

    @POST("popular-video")
    Call<VideoListResponse> getPopularVideos(@Body PageRequest pageRequest);

    /**
     * The only GET endpoint here, so it sends no request body.
     */
    @GET("ids-list")
    Call<AdConfigResponse> getIdsList();


    /* Register device for push notifications */
    @POST("register-notificaton")
    Call<BaseResponse> registerDevice(@Body DeviceRegistration deviceRegistration);


    /* Upload video to server */
    @POST("video-upload")
    Call<BaseResponse> uploadVideo(@Body RequestBody body);

    @POST("search-list")
    Call<SearchResponse> getSearchList();

    @POST("search-video")
    Call<VideoListResponse> searchVideos(@Body KeywordRequest keywordRequest);


    /* Categories & languages for filtering the video list */
    @POST("category-lang")
    Call<CategoryFilters> getCategoryLanguages();

    /* API for sending a view or like update request */
    @POST("save-viewlike")
    Call<BaseResponse> saveViewLike(@Body SaveViewLikeRequest saveViewLikeRequest);

    /**
     * @param relatedVideoRequest related video request object
     * @return list of video callback
     */
    @POST("related-video")
    Call<VideoListResponse> getRelatedVideos(@Body RelatedVideoRequest relatedVideoRequest);


    @POST("reports")
    Call<BaseResponse> reportVideo(@Body ReportRequest request);

    @POST("trending-video")
    Call<VideoListResponse> getTrendingVideos();
}
