/*
 * Sends v1 requests through Volley as strings, adding the session header on the way out and
 * decoding the body on the way back.
 */
package com.galnovex.common.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.galnovex.common.config.UserConfig;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The v1 string request: the answer is read as UTF-8, and a signed-in user's session token goes
 * in the user-token header.
 */
public class MyStringRequest extends StringRequest {

    public MyStringRequest(int method, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copied into a new map because Volley's default header map is empty and immutable, so
        // putting into it would throw.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        if (UserConfig.getInstance().isLogin()) {
            headers.put("user-token", UserConfig.getInstance().getToken());
        }
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decodes as UTF-8 whatever charset the response declares, unlike StringRequest, which
        // falls back to ISO-8859-1; the cache headers are kept.
        return Response.success(new String(response.data, StandardCharsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
