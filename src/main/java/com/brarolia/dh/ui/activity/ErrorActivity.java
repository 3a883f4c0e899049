/*
 * Shows an offline screen and keeps the user on it until a network connection is present. It
 * closes in three ways: a bus event with code 4 arrives, the button is pressed while connected, or
 * a key is pressed while connected. It registers with RxBus in initData and unregisters in
 * onDestroy, so bus events reach it only for its lifetime.
 */
package com.brarolia.dh.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brarolia.dh.R;
import com.brarolia.dh.rxbus.EventThread;
import com.brarolia.dh.rxbus.RxBus;
import com.brarolia.dh.rxbus.RxSubscribe;
import com.brarolia.dh.ui.base.BaseActivity;
import com.brarolia.dh.utils.ClickUtils;
import com.brarolia.dh.utils.NetworkUtils;
import com.brarolia.dh.utils.ShapeUtils;
import com.brarolia.dh.utils.ToastUtils;

public class ErrorActivity extends BaseActivity {
    TextView button;

    @Override
    protected int getToolbarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error;
    }

    @RxSubscribe(code = 4, observeOnThread = EventThread.MAIN)
    public void netConnect(String isConnect) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // Uses the button field assigned in initData, so it relies on that having run first;
        // otherwise a null view is passed.
        ClickUtils.setOnThrottledClick(button, this);
    }

    @Override
    public void onClick(View v, Object data) {
        if (v.getId() == R.id.btn){
            if (NetworkUtils.isNetworkConnected(this)){
                finish();
            }else{
                ToastUtils.showToast("网络未连接，请检查网络环境 ~");
            }

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RxBus.getDefault().register(this);
        button = findViewById(R.id.btn);
        ShapeUtils.setRoundedBorderBackground(button, 0f, 0, 10, R.color.color_49c167);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While offline, every key, back included, is consumed by returning true, so the screen
        // cannot be left this way.
        if (!NetworkUtils.isNetworkConnected(this)){
            ToastUtils.showToast("网络未连接，请检查网络环境 ~");
            return true;
        }
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
