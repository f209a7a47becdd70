package com.evlenex.preinsp.Retrofit;

import com.evlenex.preinsp.webservice_utils.WebServiceCall;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit API clients that send and read JSON through Gson.
 */
public class RetrofitService {

    private RetrofitService() {
    }

    /**
     * A new client for every call. baseUrl must end with "/"; WebServiceCall.resolve points it at
     * the configured server when one is set.
     */
    public static <T> T createService(Class<T> serviceClass, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WebServiceCall.resolve(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
