/*
 * Callback for async work, reporting completion with or without success.
 */
package com.sollatec.hot.video2.utils;

public interface Callback2 {

    void onFinished();

    void onFinishedWithResult(boolean success);

}
