/*
 * Logs each HTTP exchange that passes through this OkHttp interceptor to the Android log under the
 * "Retrofit" tag. The request is first rebuilt with a "Connection: close" header. The request line
 * is logged, then the body text if there is one and it is not content-encoded. The request is then
 * handed on with chain.proceed and timed, and the status, URL, elapsed milliseconds and size are
 * logged. The response body is buffered and a copy is logged, so the returned response can still
 * be read.
 */
package com.galnovex.ebroker.data;

import android.util.Log;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.http.HttpEngine;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

class LogInterceptor1 implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Request is immutable, so the header goes on a rebuilt copy that replaces the local; both
        // the logs and the forwarded call use this copy.
        request = request.newBuilder().addHeader("Connection", "close").build();

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        // Request line.
        String uri = "--> " + request.method() + ' ' + request.url();
        if (hasRequestBody) {
            // contentLength() may be -1 when the length is unknown, and that value is printed as
            // is.
            uri += " (" + requestBody.contentLength() + "-byte body)";
        }
        Log.i("Retrofit", uri);
        if (!hasRequestBody) {
            Log.i("Retrofit", "--> END " + request.method());
        } else if (bodyEncoded(request.headers())) {
            Log.i("Retrofit", "--> END " + request.method() + " (encoded body omitted)");
        } else {
            Buffer buffer = new Buffer();
            // Copies the body into a local buffer only to decode it as text for the log.
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(UTF8);
            }

            Log.i("Retrofit", buffer.readString(charset));
            Log.i("Retrofit", "--> END " + request.method()
                    + " (" + requestBody.contentLength() + "-byte body)");
        }

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        // Covers the whole downstream chain, so later interceptors count toward the time as well
        // as the network.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // -1 means unknown length; for example, 512 gives "512-byte".
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";

        uri = "<-- " + response.code() + ' ' + response.message() + ' '
                + response.request().url()
                + " (" + tookMs + "ms, " + bodySize + " body)";
        Log.i("Retrofit", uri);

        if (!HttpEngine.hasBody(response)) {
            Log.i("Retrofit", "<-- END HTTP");
        } else if (bodyEncoded(response.headers())) {
            Log.i("Retrofit", "<-- END HTTP (encoded body omitted)");
        } else {
            BufferedSource source = responseBody.source();
            // Pulls the whole body into the source's buffer without consuming it.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            if (contentLength != 0) {
                // Reads from a clone so the buffered bytes stay for the caller; a length of 0 is
                // skipped, but an unknown length (-1) is still logged.
                Log.i("Retrofit", buffer.clone().readString(charset));
            }

        }
        return response;
    }

    /**
     * True only when Content-Encoding is present and is not "identity", ignoring case, so "gzip"
     * gives true and a missing header gives false.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
