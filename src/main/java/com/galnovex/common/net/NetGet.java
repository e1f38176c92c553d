/*
 * Sends a GET request by appending the map entries to the URL as a query string, then relays the
 * string result or the error message to the listener. It falls back to the shared queue from
 * NetPost when none is passed.
 */
package com.galnovex.common.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galnovex.common.listener.INetListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 用于get请求的实现类
 */
public class NetGet extends NetPost {

    public static StringRequest request(RequestQueue mQueue, String url,
                                        Map<String, String> param, final INetListener listener) {
        if (mQueue == null) {
            mQueue = NetPost.getQueue();
        }
        String paramStr = "";

        if (param != null) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                try {
                    // Only values are URL-encoded; if encoding throws, that entry is left out of
                    // the query.
                    paramStr += "&" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!paramStr.isEmpty()) {
            // substring(1) drops the leading "&"; for example {a="x y", b="1"} gives "?a=x+y&b=1",
            // in the map's iteration order.
            url += "?" + paramStr.substring(1, paramStr.length());
        }
        // No timeout, retry policy or tag is set here, so NetPost.cancelRequest(tag) does not
        // match these requests.
        MyStringRequest stringRequest = new MyStringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onError(error.getMessage());
                }
            }
        });
        mQueue.add(stringRequest);

        return stringRequest;
    }
}
