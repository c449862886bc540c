package com.fenrotra.bhojpurivideo.services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    /**
     * The API's base URL, a setting. setBaseUrl changes it, and the next getClient builds for it.
     */
    private static String baseUrl = "http://localhost/";
    private static Retrofit retrofit = null;

    public static void setBaseUrl(String url) {
        baseUrl = url;
        retrofit = null;
    }

    /**
     * Scalars comes before Gson, so that a Call<String> gets the reply as plain text.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
