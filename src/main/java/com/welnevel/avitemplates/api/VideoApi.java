package com.welnevel.avitemplates.api;

import a.ab;

import c.b.o;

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

    @o(a = "video-list")
    c.b_2<VideoListResponse> getVideoList(@c.b.a_2 VideoQuery categoryRequest);

    @o(a = "popular-video")
    c.b_2<VideoListResponse> getPopularVideos(@c.b.a_2 PageRequest pageRequest);

    @c.b.f(a = "ids-list")
    c.b_2<AdConfigResponse> getIdsList();


    /* Register device for push notifications */
    @o(a = "register-notificaton")
    c.b_2<BaseResponse> registerDevice(@c.b.a_2 DeviceRegistration deviceRegistration);


    /* Upload video to server */
    @o(a = "video-upload")
    c.b_2<BaseResponse> uploadVideo(@c.b.a_2 ab body);

    @o(a = "search-list")
    c.b_2<SearchResponse> getSearchList();

    @o(a = "search-video")
    c.b_2<VideoListResponse> searchVideos(@c.b.a_2 KeywordRequest keywordRequest);


    /* Categories & languages for filtering the video list */
    @o(a = "category-lang")
    c.b_2<CategoryFilters> getCategoryLanguages();

    /* API for sending a view or like update request */
    @o(a = "save-viewlike")
    c.b_2<BaseResponse> saveViewLike(@c.b.a_2 SaveViewLikeRequest saveViewLikeRequest);

    /**
     * @param relatedVideoRequest related video request object
     * @return list of video callback
     */
    @o(a = "related-video")
    c.b_2<VideoListResponse> getRelatedVideos(@c.b.a_2 RelatedVideoRequest relatedVideoRequest);


    @o(a = "reports")
    c.b_2<BaseResponse> reportVideo(@c.b.a_2 ReportRequest request);

    @o(a = "trending-video")
    c.b_2<VideoListResponse> getTrendingVideos();
}
