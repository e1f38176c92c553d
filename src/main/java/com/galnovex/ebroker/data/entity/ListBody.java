/*
 * Wrapper for a JSON object whose "list" array holds the items. Gson can fill T with a concrete
 * type only when given a parameterized type such as a TypeToken; otherwise the items arrive as
 * generic maps.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListBody<T> implements Serializable {
    @SerializedName("list")
    public List<T> list;
}
