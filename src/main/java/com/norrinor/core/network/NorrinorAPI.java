/*
 * Declares the core REST calls as Retrofit methods relative to the base URL. getNews emits one
 * article parsed by Gson; the reaction calls only complete or fail. Path values fill the
 * placeholders, e.g. type NEWS, id 12 and reactionId 3 post to reaction/NEWS/12/3.
 */
package com.norrinor.core.network;

import com.norrinor.core.models.News;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Completable;
import rx.Observable;

/**
 * Retrofit endpoints of the core library, relative to the configured base URL.
 */
public interface NorrinorAPI {

    @GET("news/{id}")
    Observable<News> getNews(@Path("id") int id);

    @POST("reaction/{type}/{id}/{reactionId}")
    Completable setReactionOnPost(@Path("type") String type, @Path("id") int id, @Path("reactionId") int reactionId);

    @DELETE("reaction/{type}/{id}")
    Completable deleteReaction(@Path("type") String type, @Path("id") int id);
}
