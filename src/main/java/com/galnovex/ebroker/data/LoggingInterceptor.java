package com.galnovex.ebroker.data;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Application interceptor that logs each call under the "Retrofit" tag: method, URL and body size
 * of the request, then status, time taken and body size of the response, since bodies carry
 * passwords, tokens and personal data. The request is sent unchanged.
 */
class LoggingInterceptor implements Interceptor {
    private static final String TAG = "Retrofit";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.i(TAG, "--> " + request.method() + ' ' + request.urlString());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // Written into a local buffer for the log; OkHttp writes the body again when sending.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Log.i(TAG, "(request body omitted, " + buffer.size() + " bytes)");
        }

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        Log.i(TAG, "<-- " + response.code() + ' ' + response.request().urlString() + " (" + tookMs + "ms)");

        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Buffers the whole body to log its size; the caller still reads all of it.
            source.request(Long.MAX_VALUE);
            Log.i(TAG, "(response body omitted, " + source.buffer().size() + " bytes)");
        }
        return response;
    }
}
