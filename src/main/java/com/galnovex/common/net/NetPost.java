/*
 * Sends POST requests through one lazily created, process-wide Volley queue and lets callers
 * cancel them by tag. Each request takes its URL, body fields, timeout and tag from a NetParam and
 * reports the raw string response or an error to an INetListener.
 */
package com.galnovex.common.net;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galnovex.common.app.CommonBaseApplication;
import com.galnovex.common.listener.INetListener;

import java.util.Map;

/**
 * 用于POST方式请求的实现类
 */
public class NetPost {

    private static final String TAG = "NetPost";

    /**
     * 请求队列
     */
    private static RequestQueue mQueue;

    /**
     * 获取请求队列的实例
     *
     * @return 请求队列
     */
    protected static RequestQueue getQueue() {
        if (mQueue == null) {
            // Built from the application instance so the queue is not tied to a single screen; it
            // is created on first use and reused afterwards.
            mQueue = Volley.newRequestQueue(CommonBaseApplication.getInstance());
            mQueue.start();
        }
        return mQueue;
    }

    /**
     * 请求的方法，post
     *
     * @return 返回一个request实例
     */
    public static StringRequest request(RequestQueue mQueue, final NetParam param,
                                        final INetListener listener) {
        if (mQueue == null) {
            mQueue = getQueue();
        }
        // Logs only the parameter names, not their values.
        Log.d(TAG, "---->request:url=" + param.url + ", param:" + (param.param == null ? null : param.param.keySet()));
        MyStringRequest stringRequest = new MyStringRequest(Request.Method.POST, param.url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Log.d(TAG, "---->response-success: url=" + param.url + ", response:" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "---->response-error: url=" + param.url + " response error");
                if (listener != null) {
                    // The Volley error is not passed on; listeners always get an empty message
                    // here.
                    listener.onError("");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley builds the POST body from this map.
                return param.param;
            }
        };
        //自定义超时时间
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(param.timeOut * 1000,
                3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //加入tag
        stringRequest.setTag(param.requestTag);
        // The timeout above is converted from seconds to milliseconds, so timeOut 5 gives 5000 ms,
        // with up to 3 retries; the tag set above is what cancelRequest matches.
        mQueue.add(stringRequest);
        return stringRequest;
    }

    /**
     * 取消某一标签的请求
     */
    public static void cancelRequest(String tag) {
        // Does nothing if no request has created the queue yet or the tag is null; otherwise
        // cancels every pending request carrying that tag.
        if (mQueue != null && tag != null) {
            mQueue.cancelAll(tag);
        }
    }
}
