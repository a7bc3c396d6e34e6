/*
 * No-network failure with a fixed message; handleError shows the no-network toast for it.
 */
package com.ixtavia.exception;

public class NetworkUnavailableException  extends BaseException {
    public NetworkUnavailableException() {
        super("NetworkNotAvailableException");
    }
}
