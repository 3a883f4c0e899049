/*
 * Adds a horizontal ProgressBar as a child view and installs its own WebChromeClient, which drives
 * the bar and forwards five callbacks to the client the caller set. Any other WebChromeClient
 * callback gets the default behaviour. The bar is created in the constructor, so it exists before
 * any client is set.
 */
package com.brarolia.dh.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top that follows the page load.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;
    private WebChromeClient chromeClient;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView extends AbsoluteLayout, so these params make the bar full width and 8 pixels
        // high, placed at x 0, y 0.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 8, 0, 0));
        addView(progressBar);
    }

    /** Wraps the page's chrome client so the progress bar follows the load as well. */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Every override below calls this client, so the caller must pass one that is not null.
        chromeClient = client;
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 42 the bar shows 42 of its default maximum of 100 and stays visible. At 100
                // it is hidden.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                // The caller's client still gets the progress after the bar is updated.
                chromeClient.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                chromeClient.onReceivedTitle(view, title);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                chromeClient.onPermissionRequest(request);
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                chromeClient.onPermissionRequestCanceled(request);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // The caller's return value is passed back, because true tells the WebView the
                // caller will answer the callback with the chosen files.
                return chromeClient.onShowFileChooser(view, callback, params);
            }
        });
    }
}
