/*
 * Receives a presenter's data or error code and message, tagged by request.
 */
package com.brarolia.dh.ui.base;

public interface PresenterCallback {

    void onSuccess(String tag, Object object);

    void onError(String tag, String errorCode, String msg);
}
