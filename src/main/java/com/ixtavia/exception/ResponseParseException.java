/*
 * Wraps the parser's cause; handleError maps it to the parse-error toast.
 */
package com.ixtavia.exception;

/**
 * 返回的数据无法解析
 *
 */
public class ResponseParseException extends BaseException {

    public ResponseParseException(Throwable cause) {
        super(cause);
    }
}
