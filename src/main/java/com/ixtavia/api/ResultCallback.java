/*
 * Single-method callback that receives a result as a plain Object, so the receiver must cast it.
 */
package com.ixtavia.api;

public interface ResultCallback {
    void onResult(Object object);
}
