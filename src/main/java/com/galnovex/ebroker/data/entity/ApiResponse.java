package com.galnovex.ebroker.data.entity;

import com.galnovex.ebroker.data.ApiResponseAdapterFactory;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope every v2 and OSG call returns: {status, message, data}. A status other than "200"
 * never reaches a caller through the Gson built with ADAPTER_FACTORY, it is thrown as an
 * ApiException carrying a ResultError instead.
 */
public class ApiResponse<T> {
    /**
     * Registered in DataModule.createGson. Null data is let through, so callers get a null data
     * field rather than an error.
     */
    public static final TypeAdapterFactory ADAPTER_FACTORY =
            new ApiResponseAdapterFactory<ApiResponse>(ApiResponse.class, false);

    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public T data;
}
