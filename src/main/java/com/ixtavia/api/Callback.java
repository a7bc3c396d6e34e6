/*
 * A single-method hook that receives a request's result as a plain Object.
 */
package com.ixtavia.api;

public interface Callback {
    void onResult(Object result);
}
