/*
 * Declares the two Retrofit GET calls for the promotion list and the version number, resolved
 * against the client's base address.
 */
package com.solvenix.android.api;

import com.photo.sharekit.CrossPromotionList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {

    @GET("crosspromotion.json")
    Call<CrossPromotionList> getMyJSON();

    @GET("version.json")
    Call<VersionList> getVersion();
}
