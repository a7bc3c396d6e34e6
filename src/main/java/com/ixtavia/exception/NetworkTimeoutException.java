/*
 * Timeout failure with a fixed message; handleError maps it to its timeout toast.
 */
package com.ixtavia.exception;

public class NetworkTimeoutException  extends BaseException {
    public NetworkTimeoutException() {
        super("NetworkTimeoutException");
    }

}
