/*
 * OkHttp interceptor that logs each call to the Android log under the tag Retrofit. It adds a
 * Connection: close header and logs the request line and the request body's size. It then times
 * chain.proceed, logs the status, URL, duration and length, and prints the response body as text
 * when it is not content-encoded. The response is returned to the caller with its body still
 * readable.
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

class LogInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Requests are immutable, so the header goes on a rebuilt copy, and that copy is the one
        // sent by proceed. The header asks the server to close the connection after this response
        // instead of keeping it for reuse.
        request = request.newBuilder().addHeader("Connection", "close").build();

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        String requestStartMessage =
                "--> " + request.method() + ' ' + request.url();
        if (hasRequestBody) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        Log.i(LOG_TAG, requestStartMessage);

        if (!hasRequestBody) {
            Log.i(LOG_TAG, "--> END " + request.method());
        } else if (bodyEncoded(request.headers())) {
            Log.i(LOG_TAG, "--> END " + request.method() + " (encoded body omitted)");
        } else {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            Log.i(LOG_TAG, "(request body omitted, " + buffer.size() + " bytes)");

            Log.i(LOG_TAG, "--> END " + request.method()
                    + " (" + requestBody.contentLength() + "-byte body)");
        }

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // contentLength is -1 when the server gave no length, as with chunked responses, which is
        // logged as unknown-length.
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        Log.i(LOG_TAG, "<-- " + response.code() + ' ' + response.message() + ' '
                + response.request().url() + " (" + tookMs + "ms, " + bodySize + " body)");

        // hasBody is false for responses that cannot carry a body, such as HEAD replies or 204 and
        // 304 statuses.
        if (!HttpEngine.hasBody(response)) {
            Log.i(LOG_TAG, "<-- END HTTP");
        } else if (bodyEncoded(response.headers())) {
            Log.i(LOG_TAG, "<-- END HTTP (encoded body omitted)");
        } else {
            BufferedSource source = responseBody.source();
            // The log reads from a clone of the buffer, so the buffered bytes stay in the source
            // and the caller still reads the whole body afterwards.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // Only a known length of 0 skips the print; an unknown length of -1 still prints
            // whatever was buffered.
            if (contentLength != 0) {
                Log.i(LOG_TAG, buffer.clone().readString(charset));
            }
        }

        return response;
    }

    /**
     * A Content-Encoding other than identity, such as gzip, means the bytes are compressed and
     * would not decode as text. A missing header counts as unencoded.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    private static final String LOG_TAG = "Retrofit";
}
