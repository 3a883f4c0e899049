/*
 * Asks the server for the android ad config. BasePresenter hands the resulting AdBean list to the
 * callback.
 */
package com.brarolia.dh.presenter;

import com.brarolia.dh.ui.base.PresenterCallback;

/**
 * The splash ad config.
 */
public class AdMediaIdPresenter extends BasePresenter {

    public AdMediaIdPresenter(String tag, PresenterCallback callback) {
        super(tag, callback);
    }

    public void getAdMediaId() {
        request(api().getAdConfig(PLATFORM));
    }
}
