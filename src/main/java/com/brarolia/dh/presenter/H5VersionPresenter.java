/*
 * Each getH5Version call fetches the android H5 bundle version; BasePresenter passes the
 * H5VersionInfo or the error to the callback.
 */
package com.brarolia.dh.presenter;

import com.brarolia.dh.ui.base.PresenterCallback;

/**
 * The server's H5 bundle version.
 */
public class H5VersionPresenter extends BasePresenter {

    public H5VersionPresenter(String tag, PresenterCallback callback) {
        super(tag, callback);
    }

    public void getH5Version() {
        request(api().getH5Version(PLATFORM));
    }
}
