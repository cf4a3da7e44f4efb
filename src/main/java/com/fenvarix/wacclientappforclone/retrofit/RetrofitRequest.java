package com.fenvarix.wacclientappforclone.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.fenvarix.wacclientappforclone.constants.Globals;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the salon server (Globals.BASE_URL, Gson bodies). Callbacks run
 * on the main thread.
 */
public class RetrofitRequest {

    public static Retrofit getSalonsRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(Globals.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .build();
    }
}
