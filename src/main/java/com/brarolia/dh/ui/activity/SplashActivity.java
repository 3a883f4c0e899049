/*
 * Splash screen that decides whether to show a launch ad before opening WebViewActivity, and that
 * separately refreshes a downloaded H5 bundle. onCreate checks the stored privacy flag and, if it
 * is set, requests ad IDs and the H5 version. onSuccess stores the ad IDs, starts a fallback
 * countdown and initialises the ad SDK, which loads and shows a splash ad. Every path (SDK
 * failure, load or render failure, ad close, countdown completion, request error) ends in init,
 * which the started flag limits to one launch of the main screen. The H5 zip is downloaded and
 * unzipped on a plain background thread, and its secret key is recorded only after the unzip
 * succeeds.
 */
package com.brarolia.dh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.brarolia.dh.R;
import com.brarolia.dh.bean.AdBean;
import com.brarolia.dh.bean.H5VersionInfo;
import com.brarolia.dh.presenter.AdMediaIdPresenter;
import com.brarolia.dh.presenter.H5VersionPresenter;
import com.brarolia.dh.ui.base.PresenterCallback;
import com.brarolia.dh.ui.base.ViewCallback;
import com.brarolia.dh.ui.dialog.UpdateDialog;
import com.brarolia.dh.ui.rxlifecycle4.RxAppCompatActivity;
import com.brarolia.dh.utils.ActivityStackManager;
import com.brarolia.dh.utils.ActivityUtils;
import com.brarolia.dh.utils.ScreenUtils;
import com.brarolia.dh.utils.SpUtils;
import com.brarolia.dh.utils.StatusBarUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SplashActivity extends RxAppCompatActivity implements ViewCallback, PresenterCallback {

    private FrameLayout adContainer;
    private RelativeLayout adLayout;
    private LinearLayout appLayout;
    AdMediaIdPresenter adMediaIdPresenter;
    private LinearLayout progressLayout;
    H5VersionPresenter h5VersionPresenter;
    Disposable countdownDisposable;
    /**
     * Set by the first init call so later callbacks from the ad, the countdown or the presenters
     * do not open the main screen twice.
     */
    private boolean started;

    /**
     * Each permission hook returns true, and personalised ads are not limited. The privacy map
     * passes "uip" as "0". The SDK reads these through buildAdConfig.
     */
    private TTCustomController createCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public Map<String, Object> userPrivacyConfig() {
                Map<String, Object> privacyConfig = new HashMap<>();
                privacyConfig.put("uip", "0");
                return privacyConfig;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }
        };
    }

    /**
     * init must precede start. start reports success or failure through the callback, and only
     * success goes on to load the splash ad.
     */
    private void initAdSdk(Context context) {
        //初始化SDK
        TTAdSdk.init(context, buildAdConfig(context));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                loadSplashAd(SplashActivity.this);
            }

            @Override
            public void fail(int code, String msg) {
                // init 失败时直接进入 App 主界面
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disposeCountdown();
                        init();
                    }
                });
                Log.e("czb", "init sdk fail" + msg);
            }
        });
    }

    /**
     * Runs on the thread created by downloadH5InBackground. Any exception is only printed, so the
     * secret key stays unsaved and the next launch sees a differing key and downloads again.
     */
    private void downloadAndUnzipH5(String url, String secretKey) {
        try {
            File zipFile = downloadZip(url);
            File outputDir = new File(getFilesDir(), "dh_h5");
            unzip(zipFile, outputDir);
            if (!TextUtils.isEmpty(secretKey)) {
                // Saved only after a successful unzip, so onSuccess treats the bundle as current
                // only once it is fully extracted.
                SpUtils.put("KEY_H5_SECRET_KEY", secretKey);
            }

            // Called off the main thread, which is why showUpdateDialog posts to the UI thread.
            showUpdateDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the placement ID stored by onSuccess through buildAdSlot. Both failure callbacks
     * dispose the countdown and call init, so a failed ad moves straight on to the main screen
     * instead of waiting for the fallback.
     */
    private void loadSplashAd(Activity context) {
        //创建GroMoreAdNative
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        //创建AdSlot
        AdSlot adSlot = buildAdSlot();

        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("czb", "展示1111");
                    }
                });

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e("czb", error.getCode() + "init sdk fail1" + error.getMsg());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("czb", "展示22222");
                        disposeCountdown();
                        init();
                    }
                });
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // Clears the container before showing, so only the newly rendered ad view is in
                // it.
                adContainer.removeAllViews();
                showSplashAd(csjSplashAd, adContainer);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                Log.e("czb", error.getCode() + "init sdk fail2" + error.getMsg());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("czb", "失败" + error.getMsg());
                        disposeCountdown();
                        init();
                    }
                });

            }
        }, 3000);

    }

    private void showUpdateDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdateDialog dialog = new UpdateDialog(SplashActivity.this, 13, 0, "发现新版本"
                        , "新版本已经准备好了，是否立即体验？", "立即体验", "立即体验", true);
                dialog.showDialog();
            }
        });
    }

    /**
     * The listener is attached before showSplashView so the show and close events are delivered to
     * it.
     */
    private void showSplashAd(CSJSplashAd csjSplashAd, FrameLayout frameLayout) {
        if (csjSplashAd == null || frameLayout == null) {
            return;
        }

        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd1) {
                Log.e("czb", "展示");
                // Once the ad is visible, the fallback countdown is stopped so it cannot open the
                // main screen under the ad. From then on, the close callback is what moves on.
                disposeCountdown();
                MediationBaseManager mediationManager = csjSplashAd.getMediationManager();
                if (mediationManager != null) {
                    if (mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo bestEcpm = mediationManager.getShowEcpm();
                        bestEcpm.getEcpm();
                        bestEcpm.getSdkName();
                        bestEcpm.getSlotId();
                    }
                }

            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd1) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd1, int closeType) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disposeCountdown();
                        init();
                    }
                });
            }
        });


        csjSplashAd.showSplashView(frameLayout);
    }

    /**
     * Nulling the reference makes repeated calls from the many exit paths no-ops.
     */
    private void disposeCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * Extracts into outputDir, overwriting files with the same name. Parent directories are
     * created as needed, since entries may list files before their folders.
     */
    private void unzip(File zipFile, File outputDir) throws IOException {
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // The trailing separator stops a sibling such as "dh_h5x" from passing the prefix check
        // against "dh_h5".
        String outputPath = outputDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(outputDir, entry.getName());
                // 跳过解压后会落在目标目录之外的条目
                if (!file.getCanonicalPath().startsWith(outputPath)) {
                    zis.closeEntry();
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    }
                }
                zis.closeEntry();
            }
        }
    }

    /**
     * The network download and unzip cannot run on the main thread, so a new thread is started for
     * them. It is not tied to the activity's lifecycle.
     */
    private void downloadH5InBackground(final String zipUrl, final String secretKey) {
        new Thread(() -> downloadAndUnzipH5(zipUrl, secretKey)).start();
    }

    /**
     * The app ID and name come from the values onSuccess stored. They default to empty strings if
     * nothing was saved.
     */
    private TTAdConfig buildAdConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(SpUtils.get("KEY_GM_AD_ID", ""))
                .appName(SpUtils.get("KEY_GM_AD_NAME", ""))
                .useMediation(true)
                .debug(false)
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(createCustomController())
                .build();
    }

    /**
     * Requests one ad, sized to the screen width with a height of 0.
     */
    private AdSlot buildAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(SpUtils.get("KEY_GM_SPLASH_AD_ID", ""))
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), 0)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("show_adn_load_error_detail", true).build())
                .build();
    }

    /**
     * interval emits 0, 1, 2 under take(3), which map maps to 3, 2, 1. The value 2 arrives after
     * about one second and reveals the progress layout. Completion after the third value, at about
     * two seconds, calls init. The error path also calls init. The DESTROY binding ends the
     * sequence if the activity is destroyed first.
     */
    private void startCountdown() {
        countdownDisposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .take(3)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) {
                        return 3 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long i) throws Throwable {
                        if (i == 2) {
                            progressLayout.setVisibility(View.VISIBLE);
                        }
                        if (i <= 0) {
                            Log.e("czb", "倒计时1");
                            init();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.e("czb", "倒计时2");
                        init();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Throwable {
                        Log.e("czb", "倒计时3");
                        init();
                    }
                });
    }

    /**
     * Always writes to the same dh_h5_zip/h5.zip, replacing the previous download. It allows 15 s
     * to connect and 30 s between reads.
     */
    private File downloadZip(String urlStr) throws IOException {
        File dir = new File(getFilesDir(), "dh_h5_zip");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "h5.zip");

        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("GET");
        conn.connect();

        try {
            // Any status other than 200 is thrown as an IOException, which downloadAndUnzipH5
            // catches, so no unzip or key update happens.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("download h5 zip failed, code=" + conn.getResponseCode());
            }

            try (InputStream is = conn.getInputStream();
                 FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            }
        } finally {
            // Runs on success and failure alike, releasing the connection after the body is copied
            // or the status check throws.
            conn.disconnect();
        }

        return file;
    }

    @Override
    public void onClick(View v, Object data) {

    }

    @Override
    public void onAdLoadStart(String tag) {

    }

    @Override
    public void onAdLoadEnd(String tag) {

    }

    /**
     * Disposes the countdown first so its completion cannot call back in afterwards.
     */
    public void init() {
        disposeCountdown();
        // 倒计时结束后广告才返回时，关闭或失败回调会再调用 init：主界面只打开一次
        if (started) {
            return;
        }
        started = true;
        ActivityUtils.startActivity(this, WebViewActivity.class, false);
    }

    @Override
    public void onError(String tag, String errorCode, String msg) {
        // Only a failed ad-ID request moves on to the main screen. H5 version errors are ignored,
        // since that request does not gate navigation.
        if (TextUtils.equals(tag, "GetAdMediaIdPresenterTag")) init();
    }

    @Override
    public void onSuccess(String tag, Object object) {
        if (TextUtils.equals(tag, "GetAdMediaIdPresenterTag")) {
            List<AdBean> adBeans = (List<AdBean>) object;
            // Clearing all three keys first means a disabled or empty response leaves no stale IDs
            // from an earlier launch for the SDK to read.
            SpUtils.put("KEY_GM_AD_ID", "");
            SpUtils.put("KEY_GM_AD_NAME", "");
            SpUtils.put("KEY_GM_SPLASH_AD_ID", "");
            if (adBeans != null && adBeans.size() > 0 && adBeans.get(0) != null && TextUtils.equals(adBeans.get(0).getStatus(), "1")) {
                SpUtils.put("KEY_GM_AD_ID", adBeans.get(0).getMediaId());
                SpUtils.put("KEY_GM_AD_NAME", adBeans.get(0).getName());
                SpUtils.put("KEY_GM_SPLASH_AD_ID", adBeans.get(0).getAdvertPlacementId());
                // The countdown starts before the SDK, so the fallback exists even if
                // initialisation never calls back.
                startCountdown();
                initAdSdk(this);
            } else {
                init();
            }
        } else {
            // Any tag other than the ad-ID tag is treated as the H5 version result.
            H5VersionInfo info = (H5VersionInfo) object;
            String secretKey = info.getSecretKey();
            String oldSecretKey = SpUtils.get("KEY_H5_SECRET_KEY", "");
            // Downloads only when the server key is non-empty and differs from the stored one. For
            // example, stored "" and server "k1" triggers a download, while "k1" and "k1" does
            // not.
            if (!TextUtils.isEmpty(secretKey) && !TextUtils.equals(secretKey, oldSecretKey)) {
                downloadH5InBackground(info.getHtmlUrl(), secretKey);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes a launcher-started copy that is not the task root, so tapping the icon while
        // the app is already running resumes the existing task instead of stacking a second
        // splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightStatusBar(this);
        setContentView(R.layout.activity_splash);
        ActivityStackManager.getInstance().addActivity(this);
        adContainer = findViewById(R.id.ad_view);
        adLayout = findViewById(R.id.ad_rl);
        appLayout = findViewById(R.id.app_ll);
        progressLayout = findViewById(R.id.pr_ll);

        Object isCheckPrivacy = SpUtils.get("KEY_PRIVACY", Boolean.FALSE);


        // Without the privacy flag stored as TRUE, no ad or H5 requests are made and the main
        // screen opens at once.
        if (!Boolean.TRUE.equals(isCheckPrivacy)) {
            init();
            return;
        }

        adMediaIdPresenter = new AdMediaIdPresenter("GetAdMediaIdPresenterTag", this);
        adMediaIdPresenter.getAdMediaId();
        // Runs alongside the ad-ID request. Its result only affects the H5 bundle, not navigation.
        h5VersionPresenter = new H5VersionPresenter("H5VersionPresenterTag", this);
        h5VersionPresenter.getH5Version();
    }
}
