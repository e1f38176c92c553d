/*
 * Extends the app's own entity RequestBody, not OkHttp's, adding type, typeId, fileDirectoryId and
 * fileName; the boxed fileDirectoryId may be null.
 */
package com.galnovex.ebroker.data.body;

import com.galnovex.ebroker.data.entity.RequestBody;
import com.google.gson.annotations.SerializedName;

public class ToCollectBody extends RequestBody {

    @SerializedName("type")
    public String type;
    @SerializedName("typeId")
    public String typeId;
    @SerializedName("fileDirectoryId")
    public Integer fileDirectoryId;

    @SerializedName("fileName")
    public String fileName;
}
