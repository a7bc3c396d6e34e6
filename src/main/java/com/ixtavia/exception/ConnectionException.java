/*
 * Server-connection failure; the no-argument form uses an empty message rather than null.
 */
package com.ixtavia.exception;

/**
 * 服务器连接失败
 *
 */
public class ConnectionException extends BaseException {

    public ConnectionException() {
        super("");
    }

    public ConnectionException(String message) {
        super(message);
    }
}
