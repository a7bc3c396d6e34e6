/*
 * Carries a server error code and message inside a new Response. handleError toasts that msg,
 * while getMessage stays null.
 */
package com.ixtavia.exception;

import com.ixtavia.model.Response;

public class ResponseException extends BaseException {

    private Response response;

    public ResponseException(int code, String msg) {
        response = new Response();
        response.setCode(code);
        response.setMsg(msg);
    }

    public Response getResponse() {
        return response;
    }
}
