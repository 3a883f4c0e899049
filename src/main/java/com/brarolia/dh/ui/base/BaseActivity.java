/*
 * Each screen supplies its layout and three setup steps. onCreate runs them in a fixed order after
 * the layout is set, so initViews can find views once initData has run. The screen joins
 * ActivityStackManager's stack on create and leaves it on destroy.
 */
package com.brarolia.dh.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brarolia.dh.permission.PermissionHelper;
import com.brarolia.dh.ui.rxlifecycle4.RxAppCompatActivity;
import com.brarolia.dh.utils.ActivityStackManager;

/**
 * Base screen: sets the layout, then runs initData, initViews and initListeners, and keeps itself on the activity stack.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements ViewCallback {

    protected abstract int getLayoutId();

    protected abstract int getToolbarId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initViews();

    public abstract void initListeners();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the layout is set, so the stack lists the screen even while it is being set
        // up.
        ActivityStackManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initViews();
        initListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, callers of PermissionHelper.requestPermissions would never get
        // an RxBus answer.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in onCreate.
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
