/*
 * Receives ApiClient results: parsed bodies on success, error messages on failure.
 */
package com.sollatec.hot.video2.api;

public interface ApiCallback {
    void onSuccess(Object o);

    void onFailure(Object o);
}
