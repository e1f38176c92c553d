/*
 * Serves as a Retrofit RequestInterceptor that adds token, user-agent and city headers, and as an
 * OkHttp Interceptor that retries unsuccessful responses. A static flag, locked on the class,
 * makes only one concurrent 401 raise the unauthorized error.
 */
package com.galnovex.ebroker.data;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import retrofit.RequestInterceptor;

public class ApiRequestInterceptor implements RequestInterceptor, Interceptor {

    private final String HEADER_TOKEN = "user-token";

    private String token;

    private  String cityId;


    /**
     * Static, so all instances share it; it is read and written only under the class lock.
     */
    public static   boolean isQuit  = false;

    @Override
    public void intercept(RequestFacade request) {
        if (token != null) request.addHeader(HEADER_TOKEN, token);
       request.addHeader("user-Agent","Android");
        request.addHeader("cityId", DataModule.locationSource.getCityId());
        Log.i("Retrofit",  "heard" + "" + DataModule.locationSource.getCityId());
    }

    public void setToken(String token) {
        this.token = token;
    }


    public void setCityId(String cityId) {this.cityId = cityId;}

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int tryCount = 0;
        while (!response.isSuccessful() && tryCount < 3) {
            if (response.code() == 401) {
                synchronized (ApiRequestInterceptor.class) {
                    if (!isQuit) {
                        isQuit = true;
                        response.body().close();
                        throw ApiException.buildUnauthorizedError("登录过期，请重新登录");
                    }
                }
            }
            tryCount++;
            // retry the request
            response.body().close();
            response = chain.proceed(request);
        }
        synchronized (ApiRequestInterceptor.class) {
            isQuit = false;
        }
        return response;
    }
}
