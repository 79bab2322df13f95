/*
 * Dagger module that builds the Retrofit stack behind the ApiManager interface. There are two
 * routes to a Retrofit. The static getClient(token) builds its own OkHttpClient with auth and
 * logging interceptors. The chain getHttpLoggingInterceptor → getOkHttpCleint → getRetrofit feeds
 * each result into the next step. getApiManager turns whichever Retrofit it receives into an
 * ApiManager. Both routes read the base URL from the application singleton at build time.
 */
package com.calrevik.di.module;

import com.calrevik.OwayApplication;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.BasicAuthInterceptor;
import com.calrevik.di.ApplicationContext;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class ApiClient {

    @ApplicationContext
    @Provides
    ApiManager getApiManager(Retrofit retrofit) {
        // Retrofit.create returns a proxy implementing ApiManager, whose calls go through this
        // Retrofit's client and base URL.
        return retrofit.create(ApiManager.class);
    }

   /**
    * The field is static, so every construction of an ApiClient overwrites it with a client built
    * for the newest key.
    */
   private static Retrofit retrofit;


    @Inject
    public ApiClient(String key) {
        retrofit = getClient(key);
    }

    @ApplicationContext
    @Provides
    public static Retrofit getClient(String ssoToken) {

        OkHttpClient client;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // Interceptors run in the order they are added: BasicAuthInterceptor first, then logging.
        // Logging is set to NONE here, so it records nothing.
        client = new OkHttpClient.Builder()
                .addInterceptor(new BasicAuthInterceptor(ssoToken))
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .addInterceptor(logging.setLevel(HttpLoggingInterceptor.Level.NONE))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(OwayApplication.getInstance().getBaseDomain())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;


    }


    @ApplicationContext
    @Provides
    Retrofit getRetrofit(OkHttpClient okHttpClient){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(OwayApplication.getInstance().getBaseDomain())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return  retrofit;
    }

    @ApplicationContext
    @Provides
    OkHttpClient getOkHttpCleint(HttpLoggingInterceptor httpLoggingInterceptor, String ssoToken) {
        OkHttpClient client;
        // Unlike getClient, this adds logging before auth and sets no timeouts, so OkHttp's
        // defaults apply.
        client = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new BasicAuthInterceptor(ssoToken))
                .build();
        return client;
    }

    @ApplicationContext
    @Provides
    HttpLoggingInterceptor getHttpLoggingInterceptor(){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs request and response lines, headers and full bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return  logging;
    }
}
