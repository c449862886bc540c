/*
 * Declares the server calls as a Retrofit interface. Each method is a GET on a script path,
 * resolved against the Retrofit client's base URL. Most paths already carry the dbname query built
 * from the name constant, and Retrofit appends each annotated argument as a further query
 * parameter. Methods return unexecuted Call objects, which callers run with enqueue or execute.
 * Methods with an offset page through results: the caller sends how many items it already holds.
 */
package com.fenrotra.bhojpurivideo.services;

import com.fenrotra.bhojpurivideo.model.Ad;
import com.fenrotra.bhojpurivideo.model.Category;
import com.fenrotra.bhojpurivideo.model.CategoryVideo;
import com.fenrotra.bhojpurivideo.model.Favourite;
import com.fenrotra.bhojpurivideo.model.HomeFragmentModel;
import com.fenrotra.bhojpurivideo.model.Setting;
import com.fenrotra.bhojpurivideo.model.Stats;
import com.fenrotra.bhojpurivideo.model.Video;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant and
     * can be joined into the annotation strings below.
     */
    final String name = "com_fenrotra_bhojpurivideo";


    @GET("getStats.php?dbname=" + name)
    Call<Stats> getStats();

    @GET("getCategories.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories();

    @GET("getCategories2.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories2();

    @GET("getCategories3.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories3();

    /**
     * The int offset is always sent; a null String argument is left out of the URL by Retrofit
     * rather than sent as empty.
     */
    @GET("getHomeVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userid, @Query("offset") int offset, @Query("filter") String filter);

    @GET("getHomeVideosByCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset, @Query("categoryid") int categoryid, @Query("filter") String filter);

    @GET("getHomeVideosBySubCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset, @Query("subcategoryid") int subcategoryid, @Query("filter") String filter);


    /**
     * Favourite, history and several other calls also send the app's package name, alongside the
     * user id, as the package parameter.
     */
    @GET("getFavouriteVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userid, @Query("package") String packageName);

    @GET("addFavouriteVideo.php?dbname=" + name)
    Call<ResponseBody> addFavouriteVideo(@Query("userid") String userid, @Query("package") String packageName, @Query("videoid") String videoid);


    @GET("removeFavouriteVideo.php?dbname=" + name)
    Call<ResponseBody> removeFavouriteVideo(@Query("userid") String userid, @Query("package") String packageName, @Query("videoid") String videoid);

    @GET("removeAllFavouriteVideos.php?dbname=" + name)
    Call<ResponseBody> removeAllFavouriteVideos(@Query("userid") String userid, @Query("package") String packageName);

    /**
     * This call names the user parameter uid, not userid, and parses the reply into a single Ad.
     */
    @GET("getAdsForVideoApp2.php?dbname=" + name)
    Call<Ad> getAds(@Query("uid") String uid, @Query("package") String packageName);


    @GET("getHistoryVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userid, @Query("offset") int offset, @Query("package") String packageName);

  @GET("removeHistoryVideo.php?dbname=" + name)
    Call<ResponseBody> removeHistory(@Query("userid") String userid, @Query("package") String packageName, @Query("videoid") String videoid);

  @GET("removeAllHistoryVideos.php?dbname=" + name)
    Call<ResponseBody> removeAllHistory(@Query("userid") String userid, @Query("package") String packageName);


    /**
     * Unlike the add and remove calls, which return a raw ResponseBody, this one parses the reply
     * into a Favourite.
     */
    @GET("setFavouriteVideo.php?dbname=" + name)
    Call<Favourite> setFavouriteVideo(@Query("userid") String userid, @Query("videoid") String videoid);

   

    @GET("saveReview.php?dbname=" + name)
    Call<String> saveReview(@Query("userid") String uid, @Query("review") String review);

    @GET("getNotificationVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getNotificationVideos(@Query("userid") String userid, @Query("offset") int offset, @Query("filter") String filter);

  @GET("getNotificationVideo1.php?dbname=" + name)
    Call<Video> getNotificationVideo(@Query("userid") String userid, @Query("package") String packageName);


    /**
     * The Java parameter is named rate but is sent as the count query.
     */
    @GET("getSettings.php?dbname=" + name)
    Call<Setting> getSettings(@Query("userid") String userid, @Query("count") int rate);

    @GET("getHomeFragment.php?dbname=" + name)
    Call<HomeFragmentModel> getHomeFragment(@Query("userid") String userid, @Query("offset") int offset);

    @GET("getUserId.php?dbname=" + name)
    Call<String> getUserId(@Query("deviceid") String deviceid);

    @GET("getTrendingVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset, @Query("filter") String filter);

    @GET("getLatestVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset, @Query("filter") String filter);

  @GET("getTodaysVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getTodaysVideos(@Query("userid") String userid,@Query("offset") int offset, @Query("package") String packageName);


    @GET("aboutus.php?dbname=" + name)
    Call<String> aboutUs();

    /**
     * The Java parameter is named count but is sent as offset.
     */
    @GET("getSearchVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userid, @Query("keyword") String keyword, @Query("offset") int count);

    /**
     * ApiService.name is the same constant that the other paths use without qualification.
     */
    @GET("updateUserName.php?dbname=" + ApiService.name)
    Call<ResponseBody> updateUserName(@Query("userid") String userid, @Query("name") String name);

    /**
     * This path has no dbname parameter, so only uid, package and feedback are sent.
     */
    @GET("updateRatingFeedback.php")
    Call<ResponseBody> updateRatingFeedback(@Query("uid") String uid, @Query("package") String packageName, @Query("feedback") String feedback);

    @GET("updateOnServerThatUserMadeAdFree.php?dbname=" + name)
    Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userid);

    /**
     * This overloads getLatestVideos by parameter list: it takes only a user id, calls a different
     * script and returns a CategoryVideo instead of a list.
     */
    @GET("getLatestVideosByCategory.php?dbname=" + name)
    Call<CategoryVideo> getLatestVideos(@Query("userid") String userid);

    @GET("getHomeFragment3.php?dbname=" + name)
    Call<CategoryVideo> getCategoryVideos(@Query("userid") String userid);

    @GET("getSuggestedVideos2.php?dbname=" + name)
    Call<Favourite> getSuggestedVideos(@Query("userid") String userid, @Query("videoid") String videoid, @Query("categoryid") int categoryid, @Query("package") String packageName);

    @GET("getTodaysVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getTodaysVideos2(@Query("userid") String userid, @Query("offset") int offset, @Query("package") String packageName);


    @GET("addComment.php?dbname=" + name)
    Call<String> addComment(@Query("userid") String userid, @Query("comment") String comment, @Query("videoid") String videoid);

    /**
     * The category id travels as a String here, while the category-filtered video calls take an
     * int.
     */
    @GET("insertUserVideo.php?dbname=" + name)
    Call<String> insertUserVideo(@Query("userid") String userid, @Query("videoid") String videoid, @Query("catid") String catagoryid);

    @GET("getHDVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

    @GET("updateVideoError.php?dbname=" + name)
    Call<String> updateVideoError(@Query("reason") String reason, @Query("videoid") String videoid, @Query("userid") String userid);

    @GET("suggestion.php?dbname=")
    Call<ResponseBody> feedback(@Query("name") String name, @Query("mobile") String mobile, @Query("type") String type, @Query("message") String message);

}
