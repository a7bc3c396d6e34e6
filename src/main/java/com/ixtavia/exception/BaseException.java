/*
 * Common parent of the app's network and response exceptions; it passes messages and causes on to
 * Exception.
 */
package com.ixtavia.exception;

public class BaseException extends Exception {
    public BaseException() {
    }

    public BaseException(String s) {
        super(s);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
