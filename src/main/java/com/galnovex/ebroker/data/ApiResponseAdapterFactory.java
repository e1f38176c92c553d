/*
 * Hooks into Gson reading of ApiResponse types to check the response envelope before the delegate
 * adapter deserializes it. A status other than "200" becomes a thrown result error carrying the
 * server's message. With checkNullData set, a missing or null data field also throws unless the
 * response's type argument allows null. Writing passes through unchanged.
 */
package com.galnovex.ebroker.data;

import com.galnovex.ebroker.data.entity.ApiResponse;
import com.galnovex.ebroker.util.Types;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public class ApiResponseAdapterFactory<T extends ApiResponse> extends HookedJsonAdapterFactory {

    private static final String KEY_STATUS = "status";
    private static final String KEY_ERROR_MSG = "message";
    private static final String KEY_DATA = "data";
    private static final String RESULT_OK = "200";
    private final boolean checkNullData;

    public ApiResponseAdapterFactory(Class<T> apiResponseType, boolean checkNullData) {
        super(apiResponseType);
        this.checkNullData = checkNullData;
    }

    @Override
    protected JsonElement hookRead(JsonElement json, TypeToken type, TypeAdapter delegate, Gson gson) {
        JsonObject object = json.getAsJsonObject();
        final JsonPrimitive primitiveResult = object.getAsJsonPrimitive(KEY_STATUS);
        if (!RESULT_OK.equals(primitiveResult.getAsString()))
            return handleResultNotOk(primitiveResult.getAsString(), object);

        JsonElement dataJson = object.get(KEY_DATA);

        if (checkNullData && (dataJson == null || dataJson.isJsonNull())) {
            // Resolves how the requested type parameterizes ApiResponse, so that subclasses are
            // judged by their data type argument.
            Type apiResponseType = Types.getSupertype(type.getType(), type.getRawType(), ApiResponse.class);
            if (!isNullDataAllowed(apiResponseType))
                throw ApiException.buildResultError(RESULT_OK, "");
        }

        return json;
    }

    /**
     * For ApiResponse<?> or ApiResponse<T>, null data is allowed. For ApiResponse<User> it is not,
     * and neither is ApiResponse<? extends Foo>, whose text is not "?". Raw and other types allow
     * it.
     */
    private boolean isNullDataAllowed(Type apiResponseType) {
        if (apiResponseType instanceof ParameterizedType) {
            Type dataType = ((ParameterizedType) apiResponseType).getActualTypeArguments()[0]; // 获得T的类型
            if (dataType instanceof WildcardType)
                return "?".equals(dataType.toString());
            if (dataType instanceof TypeVariable)
                return true;
            return false;
        }
        if (apiResponseType instanceof Class)
            return true; // service method returns raw Api response
        return true;
    }

    /**
     * The message may be a nested object carrying its own "message" field, for example
     * {"status":"500","message":{"message":"x"}} gives ResultError("500","x"). Any failure while
     * reading it leaves the message empty. The method always throws and never returns.
     */
    private JsonElement handleResultNotOk(String result, JsonObject object) {
        String errorMessage = "";
        try {
            JsonElement jsonMessage = object.get(KEY_ERROR_MSG);
            if (jsonMessage != null && jsonMessage.isJsonObject()) {
                JsonObject jsonObject = jsonMessage.getAsJsonObject();
                JsonPrimitive primitiveErrorMsg = jsonObject.getAsJsonPrimitive(KEY_ERROR_MSG);
                errorMessage = primitiveErrorMsg.getAsString();
            } else {
                errorMessage = object.getAsJsonPrimitive(KEY_ERROR_MSG).getAsString();
            }
        } catch (Exception e) {
            // ignore
        }
        throw ApiException.buildResultError(result, errorMessage);
    }


    @Override
    protected JsonElement hookWrite(Object value, JsonElement json, TypeToken type, TypeAdapter delegate, Gson gson) {
        return json;
    }
}
