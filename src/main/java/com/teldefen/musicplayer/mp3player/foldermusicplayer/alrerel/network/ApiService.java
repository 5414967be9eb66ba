/*
 * Declares Retrofit calls against two relative endpoints, search and videos, each returning a Call
 * whose body is parsed into AlreRelDataResponse. Every parameter becomes a query-string entry of
 * the same name, and Retrofit leaves out any parameter whose value is null. Most first-page
 * methods have a NextPage twin that adds pageToken to continue the same listing. maxResults is a
 * String and is sent exactly as given.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Free-text search on q; pass the same part, q and maxResults to the next-page twin so the
     * pages continue the same result set.
     */
    @GET("search")
    Call<AlreRelDataResponse> doSearchAndGetYVideos(@Query("part") String part, @Query("q") String q, @Query("key") String apiKey, @Query("maxResults") String maxResults);

    @GET("search")
    Call<AlreRelDataResponse> doSearchAndGetYVideosNextPage(@Query("part") String part, @Query("q") String q, @Query("key") String apiKey, @Query("maxResults") String maxResults, @Query("pageToken") String pageToken);

    /**
     * Looks up videos by id rather than by chart; the next-page twin drops fields and
     * videoCategoryId.
     */
    @GET("videos")
    Call<AlreRelDataResponse> doGetSearchYVideos(@Query("id") String videoId, @Query("part") String part, @Query("regionCode") String regionCode, @Query("key") String apiKey, @Query("maxResults") String maxResults, @Query("fields") String fields, @Query("videoCategoryId") String videoCategoryId);

    @GET("videos")
    Call<AlreRelDataResponse> doGetSearchYVideosNextPage(@Query("id") String videoId, @Query("part") String part, @Query("regionCode") String regionCode, @Query("key") String apiKey, @Query("maxResults") String maxResults, @Query("pageToken") String pageToken);

    /**
     * Search narrowed by order, type and videoDefinition alongside the query text.
     */
    @GET("search")
    Call<AlreRelDataResponse> getSearchYVideos(@Query("part") String part, @Query("order") String order, @Query("type") String type, @Query("videoDefinition") String videoDefinition, @Query("q") String q, @Query("key") String apiKey, @Query("maxResults") String maxResults);

    @GET("search")
    Call<AlreRelDataResponse> getNextPageSearchYVideos(@Query("part") String part, @Query("order") String order, @Query("type") String type, @Query("videoDefinition") String videoDefinition, @Query("q") String q, @Query("key") String apiKey, @Query("maxResults") String maxResults, @Query("pageToken") String pageToken);

    /**
     * Lists a chart of videos for regionCode, filtered by videoCategoryId and trimmed by the
     * fields mask.
     */
    @GET("videos")
    Call<AlreRelDataResponse> getYVideos(@Query("part") String part, @Query("chart") String chart, @Query("regionCode") String regionCode, @Query("key") String apiKey, @Query("maxResults") String maxResults, @Query("fields") String fields, @Query("videoCategoryId") String videoCategoryId);

    @GET("videos")
    Call<AlreRelDataResponse> getNextPageYVideos(@Query("part") String part, @Query("chart") String chart, @Query("regionCode") String regionCode, @Query("key") String apiKey, @Query("maxResults") String maxResults, @Query("pageToken") String pageToken);

    /**
     * Filters the videos listing by channelId and has no next-page twin.
     */
    @GET("videos")
    Call<AlreRelDataResponse> getChannelYVideos(@Query("part") String part, @Query("chart") String chart, @Query("regionCode") String regionCode, @Query("channelId") String id, @Query("key") String apiKey, @Query("maxResults") String maxResults);

    /**
     * Searches for videos related to relatedToVideoId; the next-page twin sends type but drops
     * videoCategoryId.
     */
    @GET("search")
    Call<AlreRelDataResponse> getRelatedYVideos(@Query("relatedToVideoId") String relatedToVideoId, @Query("part") String part, @Query("chart") String chart, @Query("regionCode") String regionCode, @Query("key") String apiKey, @Query("maxResults") String maxResults, @Query("videoCategoryId") String videoCategoryId, @Query("type") String type);

    @GET("search")
    Call<AlreRelDataResponse> getRelatedNextPageYVideos(@Query("relatedToVideoId") String relatedToVideoId, @Query("part") String part, @Query("chart") String chart, @Query("regionCode") String regionCode, @Query("key") String apiKey, @Query("maxResults") String maxResults, @Query("type") String type, @Query("pageToken") String pageToken);

    /**
     * Fetches only the parts named in part for one video id, with no paging.
     */
    @GET("videos")
    Call<AlreRelDataResponse> getVideoStatistics(@Query("part") String part, @Query("id") String videoId, @Query("key") String apiKey);

}
