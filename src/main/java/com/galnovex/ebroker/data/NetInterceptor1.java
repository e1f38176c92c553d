package com.galnovex.ebroker.data;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Network interceptor: logs the names of the headers as they go over the wire, including the ones
 * OkHttp adds itself (Host, Accept-Encoding, ...), but not their values, which carry the user's
 * token, and the headers that come back, under the "Retrofit" tag. Bodies are not read here, since
 * a network response may still be gzip-encoded.
 */
class NetInterceptor1 implements Interceptor {
    private static final String TAG = "Retrofit";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.i(TAG, "--> " + request.method() + ' ' + request.urlString() + " via " + chain.connection()
                + '\n' + request.headers().names());
        Response response = chain.proceed(request);
        Log.i(TAG, "<-- " + response.code() + ' ' + response.message() + '\n' + response.headers());
        return response;
    }
}
