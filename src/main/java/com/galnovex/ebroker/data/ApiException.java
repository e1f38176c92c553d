/*
 * Turns failures from Retrofit calls into one exception type that callers can query for what went
 * wrong. The three nested error classes carry app-level failures through Retrofit. The build
 * methods wrap them in a conversion-kind RetrofitError, and RetrofitErrorHandler, reached directly
 * or through from, unwraps them again so the ApiException's cause is the inner error. Any other
 * RetrofitError stays as the cause, and the kind checks read its Kind. formatError maps the cause
 * to a message for the user.
 */
package com.galnovex.ebroker.data;

import com.galnovex.ebroker.util.dataset.DataException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

public class ApiException extends DataException {
    public static final RetrofitErrorHandler ERROR_HANDLER = new RetrofitErrorHandler();

    public ApiException(ResultError cause) {
        super(cause);
    }

    public ApiException(AuthorizationError cause) {
        super(cause);
    }

    public ApiException(UnauthorizedError cause) {
        super(cause);
    }

    public ApiException(RetrofitError cause) {
        super(cause);
    }

    /**
     * Checks run in a fixed order. Authorization, network and unexpected failures get fixed
     * messages. A conversion failure whose message holds Gson's "Expected BEGIN_OBJECT but was
     * STRING" (a text body where a JSON object was expected) gets a hint that network access may
     * need authentication, and any other conversion failure gets an empty string. Result errors
     * and HTTP-kind errors fall through to the cause's own localized message.
     */
    @Override
    public String formatError() {
        if (isUnauthorizedError()) {
             getCause().getLocalizedMessage();
        }
        if (isAuthorizationError())  return "登陆过期,请重新登陆";
        if (isNetworkError())  return "网络错误";
        if (isClientBug()) return "程序出现异常";
        if (isDataFormatError()) {
           String msg = getCause().getMessage();
            if (msg != null && msg.contains("Expected BEGIN_OBJECT but was STRING"))
                return "请确认您的网络访问是否需要认证";
            return "";
        }
        return getCause().getLocalizedMessage();
    }

    public boolean isUnauthorizedError() {
        return getCause() instanceof UnauthorizedError;
    }

    public boolean isAuthorizationError() {
        return getCause() instanceof AuthorizationError;
    }

    public boolean isResultError() {
        return getCause() instanceof ResultError;
    }

    /**
     * Casts without checking, so call it only after isResultError returns true; otherwise it
     * throws ClassCastException.
     */
    public ResultError getResultError() {
        return (ResultError) getCause();
    }

    public boolean isNetworkError() {
        return RetrofitError.Kind.NETWORK == getKind();
    }

    public boolean isHttpStatusNotOk() {
        return RetrofitError.Kind.HTTP == getKind();
    }

 
    public boolean isDataFormatError() {
        return RetrofitError.Kind.CONVERSION == getKind();
    }

    public boolean isClientBug() {
        return RetrofitError.Kind.UNEXPECTED == getKind();
    }

    /**
     * Returns null when the cause is one of the nested app errors. Because the Kind constant sits
     * on the left of each comparison above, those checks then return false instead of throwing.
     */
    private RetrofitError.Kind getKind() {
        if (!(getCause() instanceof RetrofitError)) return null;
        return ((RetrofitError) getCause()).getKind();
    }

    /**
     * If Retrofit reports an ApiException as an UNEXPECTED failure, that exception is returned
     * as-is so it is not wrapped twice; everything else goes through the handler.
     */
    public static ApiException from(RetrofitError error) {
        RetrofitError.Kind kind = error.getKind();
        if (RetrofitError.Kind.UNEXPECTED == kind && error.getCause() instanceof ApiException)
            return (ApiException) error.getCause();
        return ERROR_HANDLER.handleError(error);
    }

    public static boolean isUnauthorizedError(RetrofitError error) {
        return error.getCause() instanceof UnauthorizedError;
    }

    public static boolean isAuthorizationError(RetrofitError error) {
        return error.getCause() instanceof AuthorizationError;
    }

    public static boolean isResultError(RetrofitError error) {
        return error.getCause() instanceof ResultError;
    }

    /**
     * Each build method wraps its error as the cause of a conversion RetrofitError with no URL,
     * response, converter or type. The handler then recognises it by the cause's class, not by the
     * Kind.
     */
    public static RetrofitError buildUnauthorizedError(String error) {
        return RetrofitError.conversionError(null, null, null, null,
                new UnauthorizedError(error));
    }

    public static RetrofitError buildResultError(String result, String message) {
        return RetrofitError.conversionError(null, null, null, null,new ResultError(result, message));
    }

    public static RetrofitError buildAuthorizationError(int code, String message) {
        return RetrofitError.conversionError(null, null, null, null,new AuthorizationError(message));
    }

    /**
     * Holds the server's status string alongside the message, for example ResultError("500", "x").
     */
    public static class ResultError extends ConversionException {
        public final String result;
        public final String message;

        public ResultError(String result, String message) {
            super(message);
            this.result = result;
            this.message = message;
        }

        @Override
        public String toString() {
            return "ResultError{" +
                    "result=" + result +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    public static class UnauthorizedError extends ConversionException {
        public UnauthorizedError(String message) {
            super(message);
        }
    }

    public static class AuthorizationError extends ConversionException {

        public AuthorizationError(String message) {
            super(message);
        }
    }

    /**
     * 根据http请求的响应设置对应的异常包装类。
     * Retrofit框架会捕获此类异常，并作为异步请求的onFailure回调的参数
     */
    static class RetrofitErrorHandler implements ErrorHandler {
        private RetrofitErrorHandler() {
        }

        /**
         * Unwraps each of the three app error types so that isUnauthorizedError, isResultError and
         * isAuthorizationError on the returned exception see the inner error directly. Any other
         * error is kept whole as the cause.
         */
        @Override
        public ApiException handleError(RetrofitError cause) {
            if (ApiException.isUnauthorizedError(cause)) {
                UnauthorizedError error = (UnauthorizedError) cause.getCause();
                return new ApiException(error);
            }
            if (ApiException.isResultError(cause)) {
                ResultError error = (ResultError) cause.getCause();
                return new ApiException(error);
            }
            if (ApiException.isAuthorizationError(cause)) {
                AuthorizationError error = (AuthorizationError) cause.getCause();
                return new ApiException(error);
            }
            return new ApiException(cause);
        }
    }
}
