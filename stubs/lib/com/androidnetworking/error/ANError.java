// Stand-in for Fast Android Networking (not served by any registry): the error of a request.
// errorDetail is "connectionError" (no answer), "responseFromServerError" (HTTP status >= 400, with
// errorCode and errorBody), "parseError" (the answer could not be read as asked) or
// "requestCancelledError".
package com.androidnetworking.error;

public class ANError extends Exception {

    private String errorBody;
    private int errorCode = 0;
    private String errorDetail;

    public ANError() {
    }

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }

    public String getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
