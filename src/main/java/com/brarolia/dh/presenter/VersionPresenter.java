/*
 * Each getVersion call fetches the android app version; BasePresenter passes the VersionInfo or
 * the error to the callback.
 */
package com.brarolia.dh.presenter;

import com.brarolia.dh.ui.base.PresenterCallback;

/**
 * The server's app version.
 */
public class VersionPresenter extends BasePresenter {

    public VersionPresenter(String tag, PresenterCallback callback) {
        super(tag, callback);
    }

    public void getVersion() {
        request(api().getVersion(PLATFORM));
    }
}
