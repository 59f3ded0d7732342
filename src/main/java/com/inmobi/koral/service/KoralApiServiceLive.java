/*
 * Declares a Retrofit service with one GET call that answers a poll, plus a singleton Companion
 * that builds the service. create reads the live base URL from ConfigHelper and returns null when
 * none is configured. Otherwise it wires an OkHttp client with body logging, a redacted
 * Authorization header and 10-second connect and read timeouts, and adds a Gson converter for the
 * GenericResponse body.
 */
package com.inmobi.koral.service;

import com.google.gson.Gson;
import com.inmobi.koral.commons.ConfigHelper;
import com.inmobi.koral.model.dto.GenericResponse;
import com.inmobi.koral.model.dto.PollSummary;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface KoralApiServiceLive {

    Companion COMPANION = Companion.INSTANCE;

    /**
     * The path is relative, so it resolves against the base URL; pollId and optionId go in the
     * query string and the token goes in the Authorization header.
     */
    @GET("v1/polls/answer")
    Call<GenericResponse<PollSummary>> answerPoll(@Header("Authorization") String authToken, @Query("pollId") String pollId, @Query("optionId") String optionId);

    final class Companion {

        public final KoralApiServiceLive create() {
            String liveBaseUrl = ConfigHelper.INSTANCE.getLiveBaseUrl();
            // Callers must handle null when no live URL is set.
            if (liveBaseUrl == null) {
                return null;
            }
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.level(HttpLoggingInterceptor.Level.BODY);
            // Keep the auth token out of the request logs
            logging.redactHeader("Authorization");
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            Gson gson = new Gson();
            retrofitBuilder = retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofitBuilder = retrofitBuilder.client(okHttpClient);
            retrofitBuilder = retrofitBuilder.baseUrl(ConfigHelper.INSTANCE.getLiveBaseUrl());

            Retrofit retrofit = retrofitBuilder.build();
            return retrofit.create(KoralApiServiceLive.class);
        }

        static final Companion INSTANCE;

        private Companion() {
        }

        static  {
            INSTANCE = new Companion();
        }

    }

}
