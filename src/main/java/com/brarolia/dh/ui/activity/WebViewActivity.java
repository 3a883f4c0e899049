/*
 * Hosts an H5 front end in a WebView and links it to native features. On start it loads a locally
 * unpacked H5 bundle if one exists, otherwise the packaged asset page, and asks a presenter for
 * the latest H5 version. When the server reports a new secret key, a worker thread downloads and
 * unpacks a zip and can offer a reload. Page scripts call the bridge objects registered in init
 * for sharing, payment, login, downloads, permissions and update checks. Native results go back by
 * injecting JavaScript, and results from other components arrive through RxBus subscribers keyed
 * by integer codes, with shared fields such as filePathCallback, shareMode and versionInfo linking
 * a call to its later result.
 */
package com.brarolia.dh.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brarolia.dh.R;
import com.brarolia.dh.bean.AuthUserInfo;
import com.brarolia.dh.bean.H5VersionInfo;
import com.brarolia.dh.bean.PermissionInfo;
import com.brarolia.dh.bean.ShareBean;
import com.brarolia.dh.bean.ShareMiniBean;
import com.brarolia.dh.bean.ShareMiniCardBean;
import com.brarolia.dh.bean.VersionInfo;
import com.brarolia.dh.pay.AliPayManager;
import com.brarolia.dh.pay.WxPayManager;
import com.brarolia.dh.permission.PermissionHelper;
import com.brarolia.dh.presenter.H5VersionPresenter;
import com.brarolia.dh.presenter.VersionPresenter;
import com.brarolia.dh.rxbus.BaseBus;
import com.brarolia.dh.rxbus.EventThread;
import com.brarolia.dh.rxbus.RxBus;
import com.brarolia.dh.rxbus.RxSubscribe;
import com.brarolia.dh.ui.base.BaseActivity;
import com.brarolia.dh.ui.base.PresenterCallback;
import com.brarolia.dh.ui.base.ViewCallback;
import com.brarolia.dh.ui.dialog.ApkUpdateDialog;
import com.brarolia.dh.ui.dialog.ConfirmDialog;
import com.brarolia.dh.ui.dialog.UpdateDialog;
import com.brarolia.dh.ui.recriver.NetworkReceiver;
import com.brarolia.dh.ui.widget.ProgressWebView;
import com.brarolia.dh.utils.ActivityHelper;
import com.brarolia.dh.utils.ActivityStackManager;
import com.brarolia.dh.utils.ActivityUtils;
import com.brarolia.dh.utils.DeviceUtils;
import com.brarolia.dh.utils.MediaUtils;
import com.brarolia.dh.utils.NavigationBarUtils;
import com.brarolia.dh.utils.NetworkUtils;
import com.brarolia.dh.utils.PictureSelectHelper;
import com.brarolia.dh.utils.ScreenUtils;
import com.brarolia.dh.utils.SocialShare;
import com.brarolia.dh.utils.SpUtils;
import com.brarolia.dh.utils.StatusBarUtils;
import com.brarolia.dh.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import login.LoginCallback;
import login.LoginHelper;
import media.MediaType;
import update.AppUpdater;

/**
 * Implements the presenter, view, network and keyboard callbacks itself, so presenters, dialogs,
 * NetworkReceiver and ActivityHelper all report back into this one instance.
 */
public class WebViewActivity extends BaseActivity implements ViewCallback, PresenterCallback, NetworkReceiver.Callback, ActivityHelper.Callback {

    private String h5Url;

    private ProgressWebView webView;

    /**
     * URL of the last finished page, recorded in onPageFinished; the back-key and keyboard
     * handlers match its suffix or substrings, and it stays null until the first page finishes.
     */
    private String currentUrl;

    boolean httpLoaded = false;

    /**
     * Set by the first error the WebView reports for any request; nothing in this class clears it.
     */
    public boolean hasLoadError = false;

    /**
     * Wall-clock millis of the last back press that showed the exit hint; a second press within
     * 2000 ms of it exits.
     */
    private long lastBackPressTime = 0;

    /**
     * Read as each downloaded image arrives in downloadImages, so both image bridges set it before
     * calling downloadImages.
     */
    int shareMode = 0; //0、下载  1、微信分享

    /**
     * Request code shared by the system file picker and the PictureSelectHelper launches;
     * onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_FILE_CHOOSER = 1;
    /**
     * Content URI of a JPEG path that is never written here, rebuilt on each onShowFileChooser;
     * selectCallBack returns it as the fallback when a selected item has no usable path.
     */
    private Uri captureUri;
    /**
     * Pending WebView file-chooser callback; each handler that answers it passes a value or null
     * and then sets it to null, so a later result is not delivered twice.
     */
    private ValueCallback<Uri[]> filePathCallback;

    //微信第三方登录相关
    private IWXAPI wxApi;
    /**
     * Profile fields filled from the ShareSDK platform data in loginCallback.onComplete and sent
     * to the page as JSON.
     */
    private String wxNickname;
    private String wxHeadImg;
    private String wxUnionId;

    /**
     * Created by initLogin; runs the login flow whose outcome reaches loginCallback.
     */
    private LoginHelper loginHelper;

    //拨打电话相关
    public String callPhoneNumber;

    /**
     * Comma-separated URL list from the last image download or share bridge call.
     */
    String imageUrl;

    String base64ImageData;

    String videoUrl;

    String fileUrl;
    //-----------------更新相关----------
    VersionPresenter updatePresenter;

    /**
     * Last APK check result, kept for writeExternalStorage, which starts the download once the
     * storage permission result arrives.
     */
    VersionInfo versionInfo;

    /**
     * Shown for .apk updates and dismissed by writeExternalStorage unless the update type is "3".
     */
    private ApkUpdateDialog updateDialog;

    H5VersionPresenter h5Presenter;

    private int photoNum = 9;

    /**
     * Tag handed to VersionPresenter; onSuccess and onError compare against it to tell the APK
     * check apart from the H5 presenter, which uses a different tag.
     */
    String updateTag = "versionUpdate";

    /**
     * Set by the page's checkUpdate bridge so an update of type "1" is still shown; onSuccess
     * clears it only after the scope check passes.
     */
    boolean forceCheckUpdate = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Only the code-login, phone-login and album pages are told about keyboard changes; other
     * pages never receive webShowKeyBoard or webHideKeyBoard.
     */
    @Override
    public void onKeyboardShown() {
        if (currentUrl != null && (currentUrl.contains("codeLogin/index") || currentUrl.contains("phoneLogin/index") || currentUrl.contains("album/index"))) {
            showKeyBoard();
        }
    }

    @Override
    public void onClick(View v, Object o) {
    }

    @Override
    public void onKeyboardHidden() {
        if (currentUrl != null && (currentUrl.contains("codeLogin/index") || currentUrl.contains("phoneLogin/index") || currentUrl.contains("album/index"))) {
            hideKeyBoard();
        }
    }

    /**
     * Hands the APK URL and update type to AppUpdater; called directly on Android 10+ and, below
     * that, from writeExternalStorage once storage access is granted.
     */
    private void startApkUpdate(VersionInfo info) {
        AppUpdater.downloadApk(this, info.getUrl(), info.getUpdateType(), true);
    }

    /**
     * Called from the download worker thread in updateAndLoadH5, so the dialog is built on the UI
     * thread. Confirming loads the freshly unpacked bundle; dismissing leaves the current page
     * loaded.
     */
    private void showUpdateDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmDialog confirmDialog = new ConfirmDialog(WebViewActivity.this, 0, "发现新版本", "新版本已经准备好了，是否立即体验？", "", "立即体验", true);
                confirmDialog.setCancelable(true);
                confirmDialog.setCallback(new ViewCallback() {
                    @Override
                    public void onClick(View v, Object o) {
                        // The bundle is expected to hold dist/index.html under dh_h5, the same
                        // path initViews and downloadH5Suc use.
                        File destDir = new File(getFilesDir(), "dh_h5/dist/index.html");
                        h5Url = "file://" + destDir.getAbsolutePath();
                        // init runs before loadH5Page so the bridges are registered first; the
                        // WebView exposes newly added interfaces only from the next page load.
                        init();
                        loadH5Page();
                    }
                });
                confirmDialog.show();
            }
        });
    }

    // 依次尝试 UTF-8 和 GBK 文件名编码解压，成功后替换目标目录
    private void unzipH5(File zipFile, File destDir) throws IOException {
        // Unpacks into a sibling scratch directory so a half-written bundle never replaces the
        // live one; only a fully successful pass is moved over destDir. For destDir .../dh_h5 the
        // scratch directory is .../dh_h5_tmp.
        File tempDir = new File(destDir.getParentFile(), destDir.getName() + "_tmp");
        Charset[] candidates = new Charset[]{StandardCharsets.UTF_8, Charset.forName("GBK")};
        IOException lastError = null;
        for (Charset candidate : candidates) {
            // Each attempt starts from an emptied scratch directory so files from a failed charset
            // attempt do not mix into the next one.
            deleteRecursively(tempDir);
            if (!tempDir.exists() && !tempDir.mkdirs()) {
                throw new IOException("failed to create h5 temp dir: " + tempDir);
            }
            try {
                unzipEntries(zipFile, tempDir, candidate);
                moveDirectory(tempDir, destDir);
                return;
            } catch (IllegalArgumentException | ZipException e) {
                lastError = new IOException("unzip failed with charset " + candidate.displayName(), e);
            }
        }
        // deleteRecursively only empties a directory, so the scratch directory itself is removed
        // on the next line.
        deleteRecursively(tempDir);
        tempDir.delete();
        throw lastError == null ? new IOException("unzip failed") : lastError;
    }

    /**
     * Writes every entry of zipFile under outputRoot, decoding entry names with charset; a name
     * the charset cannot decode raises IllegalArgumentException or ZipException, which unzipH5
     * catches to try the next charset.
     */
    private void unzipEntries(File zipFile, File outputRoot, Charset charset) throws IOException {
        try (ZipFile file = new ZipFile(zipFile, charset)) {
            Enumeration<? extends ZipEntry> entries = file.entries();
            byte[] buffer = new byte[8192];
            // The trailing separator matters: with root /x/dh_h5_tmp, an entry resolving to
            // /x/dh_h5_tmp2/a would pass a bare prefix test but fails against /x/dh_h5_tmp/.
            String rootPrefix = outputRoot.getCanonicalPath() + File.separator;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // getCanonicalPath resolves ".." segments and symbolic links, so an entry such as
                // ../a resolves outside the root and is rejected below.
                File target = new File(outputRoot, entry.getName());
                String targetPath = target.getCanonicalPath();
                // 防止条目路径跳出解压目录
                if (!targetPath.startsWith(rootPrefix)) {
                    throw new IOException("unsafe zip entry: " + entry.getName());
                }
                // Directory entries only create folders; file entries create missing parents
                // themselves, since an archive need not list directory entries before their files.
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream inputStream = file.getInputStream(entry);
                     FileOutputStream outputStream = new FileOutputStream(target)) {
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, count);
                    }
                    outputStream.flush();
                }
            }
        }
    }

    /**
     * The download and unpack run on a new plain thread rather than the caller's thread; nothing
     * tracks or cancels it.
     */
    private void downloadAndUpdateH5(String zipUrl, String secretKey, String popSwitch) {
        new Thread(() -> updateAndLoadH5(zipUrl, secretKey, popSwitch)).start();
    }

    /**
     * Streams zipUrl into the fixed file dh_h5_zip/h5.zip, overwriting the previous download, and
     * returns it only after validateZip accepts it. A non-200 status becomes an IOException after
     * the connection is closed.
     */
    private File downloadH5Zip(String zipUrl) throws IOException {
        File cacheDir = new File(getFilesDir(), "dh_h5_zip");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File zipFile = new File(cacheDir, "h5.zip");

        HttpURLConnection conn = (HttpURLConnection) new URL(zipUrl).openConnection();
        // 15 s to connect and 30 s per read; exceeding either throws a timeout IOException, which
        // updateAndLoadH5 logs.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("GET");
        conn.connect();

        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("download h5 zip failed, code=" + code);
        }

        try (InputStream in = conn.getInputStream();
             FileOutputStream out = new FileOutputStream(zipFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            conn.disconnect();
        }

        validateZip(zipFile);

        return zipFile;
    }

    /**
     * Quick check before unzipping: the file must exist, hold at least 4 bytes and start with the
     * zip signature. Anything deeper, such as a truncated archive, fails later inside unzipH5.
     */
    private void validateZip(File zipFile) throws IOException {
        if (!zipFile.exists() || zipFile.length() < 4) {
            throw new IOException("invalid h5 zip: file empty or missing, size=" + zipFile.length());
        }
        try (FileInputStream fis = new FileInputStream(zipFile)) {
            byte[] head = new byte[4];
            if (fis.read(head) != 4) {
                throw new IOException("invalid h5 zip: not a zip file");
            }
            // zip 文件头 "PK"
            if (head[0] != 0x50 || head[1] != 0x4B) {
                throw new IOException("invalid h5 zip: not a zip file");
            }
        }
    }

    /**
     * Download, unpack, then remember the key. The secret key is stored only after unpacking
     * succeeds, so after a failure the old key remains and the next H5 version check, which
     * compares against it, tries again. Every exception is logged and swallowed.
     */
    private void updateAndLoadH5(String zipUrl, String secretKey, String popSwitch) {
        try {
            File zipFile = downloadH5Zip(zipUrl);

            File destDir = new File(getFilesDir(), "dh_h5");
            unzipH5(zipFile, destDir);

            if (!TextUtils.isEmpty(secretKey)) {
                SpUtils.put("KEY_H5_SECRET_KEY", secretKey);
            }
            // popSwitch "1" asks for the reload prompt; with any other value the new files are
            // only picked up the next time dist/index.html is loaded.
            if (TextUtils.equals("1", popSwitch)) {
                showUpdateDialog();
            }
        } catch (Exception e) {
            Log.e("WebViewActivity", "updateAndLoadH5 failed, url=" + zipUrl, e);
        }
    }

    /**
     * Deletes everything under file depth-first but not file itself; a missing path returns at
     * once, and a plain file is left as is because listFiles returns null for it.
     */
    private void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A child directory is emptied before its own delete, because File.delete fails on a
            // non-empty directory.
            if (child.isDirectory()) {
                deleteRecursively(child);
            }
            child.delete();
        }
    }

    /**
     * Replaces target with source by emptying and deleting target, then renaming source onto it;
     * both paths sit under the app files directory.
     */
    private void moveDirectory(File source, File target) {
        deleteRecursively(target);
        if (target.exists()) {
            target.delete();
        }
        source.renameTo(target);
    }

    /**
     * Keeps only http and https navigations inside the WebView, refuses pages with certificate
     * errors, and after each finished page writes device and version details into the page's
     * localStorage.
     */
    private class PageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every other scheme, including tel:, file: and app links, goes to the system as an
            // ACTION_VIEW intent; if no app takes it, the exception is ignored. Returning true
            // stops the WebView from loading it.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }
            // Returning false lets the WebView load the http(s) URL itself.
            httpLoaded = true;
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel stops the load, so a page with any certificate error is not shown.
            handler.cancel();
        }

        @Override
        @TargetApi(21)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only the first error sets the flag; later errors return early.
            if (hasLoadError) {
                return;
            }
            hasLoadError = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Read by onKeyDown and the keyboard callbacks to pick their behaviour.
            currentUrl = url;

            // These writes run after every finished page, so the values are put back into
            // localStorage even if the page cleared them.
            saveMobileModel();

            savePhoneModel();

            saveDhVersion();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * Grants WebView permission requests for local pages and routes file inputs to the picture
     * selector or the system picker.
     */
    private class FileChromeClient extends WebChromeClient {

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Answered on the UI thread; grant or deny is called on the request object itself.
            runOnUiThread(() -> grantPermission(request));
        }

        /**
         * Only requests whose origin scheme is file, meaning pages of the local bundle or packaged
         * assets, get every resource they ask for; all other origins are denied. An exception,
         * such as a null origin, is logged and leaves the request unanswered.
         */
        private static void grantPermission(PermissionRequest request) {
            // 只授权本地 H5 页面（file://）请求的权限，其他来源一律拒绝
            try {
                if (!"file".equals(request.getOrigin().getScheme())) {
                    request.deny();
                    return;
                }
                request.grant(request.getResources());
            } catch (Exception e) {
                Log.e("czb", "dsdsd");
            }
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Stores the callback, prepares captureUri, then opens one of three pickers chosen by the
         * first accept type; the result comes back through selectCallBack, cancelFilePathCallback
         * or onActivityResult. Returning true tells the WebView the app will deliver the result
         * itself.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            WebViewActivity.this.filePathCallback = filePathCallback;
            // Named from the current thread's CPU time in milliseconds, not wall-clock time.
            File tempFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
            captureUri = FileProvider.getUriForFile(WebViewActivity.this, getPackageName() + ".h5.fileprovider", tempFile);


            if (TextUtils.equals(fileChooserParams.getAcceptTypes()[0], "video/*")) { // 视频
                if (fileChooserParams.isCaptureEnabled()) {
                    new PictureSelectHelper(WebViewActivity.this, true, MediaType.ofVideo(), 1, REQUEST_FILE_CHOOSER).openCamera();
                } else {
                    new PictureSelectHelper(WebViewActivity.this, false, MediaType.ofVideo(), 1, REQUEST_FILE_CHOOSER).openGallery();
                }
            } else if (TextUtils.equals(fileChooserParams.getAcceptTypes()[0], "image/*")) {
                if (fileChooserParams.isCaptureEnabled()) {//拍照
                    new PictureSelectHelper(WebViewActivity.this, true, MediaType.ofImage(), 1, REQUEST_FILE_CHOOSER).openCamera();
                } else { // 相册选择
                    // Gallery image picks are the only case that allows more than one file, up to
                    // photoNum.
                    new PictureSelectHelper(WebViewActivity.this, false, MediaType.ofImage(), photoNum, REQUEST_FILE_CHOOSER).openGallery();
                }
            } else {
                // Generic files go through the system chooser; its single result returns in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                Intent chooser = Intent.createChooser(intent, "Choose File");
                startActivityForResult(chooser, REQUEST_FILE_CHOOSER);
            }

            return true;
        }
    }

    @Override
    public void onAdLoadStart(String imgUrl) {
    }

    @Override
    public void onConnected() {

    }

    /**
     * 没有更新
     */
    @JavascriptInterface
    private void noCheckUpdate() {
        // Two loadUrl calls in order: the first defines a global noCheckUpdate wrapper in the
        // page, the second calls it, which runs window.noUpdate. Both must run on the UI thread,
        // hence the post.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:function noCheckUpdate() {window.noUpdate();};");
                webView.loadUrl("javascript:noCheckUpdate();");
            }
        });
    }


    @Override
    public void onAdLoadEnd(String s) {

    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onMobileConnected() {
    }

    /**
     * Only failures of the APK version check tell the page there is no update; H5 version errors
     * are ignored.
     */
    @Override
    public void onError(String tag, String requestCode, String errorMsg) {
        if (TextUtils.equals(updateTag, tag)) {
            noCheckUpdate();
        }
    }

    /**
     * Handles results from both presenters: the updateTag branch decides whether to prompt for an
     * APK update, and any other tag is treated as an H5 bundle version.
     */
    @Override
    public void onSuccess(String tag, Object object) {
        if (TextUtils.equals(updateTag, tag)) {//版本更新检测
            versionInfo = (VersionInfo) object;
            String curVersionName = ScreenUtils.getVersionName(this);
            // The new version with dots removed, used only to test that a version was reported,
            // e.g. "1.2.0" becomes "120".
            String newVersionCode = versionInfo.getNewVersion().replaceAll("\\.", "");
            ArrayList<String> updateScope = new ArrayList<>();
            if (versionInfo.getUpdateScope() != null) {
                // split keeps spaces, so a scope of "1.0.8, 1.0.9" holds " 1.0.9", which does not
                // equal "1.0.9".
                Collections.addAll(updateScope, versionInfo.getUpdateScope().split(","));
            }
            // Outside the scope the method returns without calling noCheckUpdate, so the page gets
            // no reply, e.g. scope "1.0.8,1.0.9" with current 1.1.0.
            if (!updateScope.contains(curVersionName)) { //不在更新范围，直接返回
                return;
            }
            // Updates of type "1" are shown only when the page asked via checkUpdate; the
            // automatic check started in onPrivacyAccepted skips them without replying.
            if ("1".equals(versionInfo.getUpdateType()) && !forceCheckUpdate) {
                return;
            }
            // The flag is spent here, so each page-requested check forces at most one prompt.
            forceCheckUpdate = false;
            if (TextUtils.isEmpty(newVersionCode)) {
                noCheckUpdate();
                return;
            }
            // Prompts only when the server version is higher, e.g. current 1.0.9 against 1.0.10
            // compares the last segments 9 and 10 and gives a negative result.
            if (compareVersion(curVersionName, versionInfo.getNewVersion()) < 0) {
                if (versionInfo == null) {
                    return;
                }
                // Only .apk URLs open the dialog; a newer version with any other URL produces
                // neither a dialog nor noCheckUpdate.
                if (versionInfo.getUrl().endsWith(".apk")) {
                    updateDialog = new ApkUpdateDialog(WebViewActivity.this, versionInfo.getNewVersion(), versionInfo.getContent(), versionInfo.getUpdateType());
                    updateDialog.setCallback(new ViewCallback() {
                        @Override
                        public void onClick(View v, Object o) {
                            if (v.getId() == R.id.dialog_update_now) {
                                // From Android 10 the download starts at once; earlier versions
                                // first request WRITE_EXTERNAL_STORAGE with code 11, the code
                                // writeExternalStorage is subscribed on.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    startApkUpdate(versionInfo);
                                } else {
                                    PermissionHelper.requestPermissions(WebViewActivity.this, 11, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        }
                    });
                    updateDialog.applyUpdateType();
                    updateDialog.show();
                }
            } else {
                noCheckUpdate();
            }
        } else {//h5版本检测
            // Any tag other than updateTag is taken to be the H5 version presenter, and its object
            // is cast to H5VersionInfo.
            H5VersionInfo h5VersionInfo = (H5VersionInfo) object;
            String secretKey = h5VersionInfo.getSecretKey();
            String popSwitch = h5VersionInfo.getPopSwitch();
            String currentKey = SpUtils.get("KEY_H5_SECRET_KEY", "");
            // A missing key or "0" means no H5 update, and a key equal to the one stored after the
            // last successful unpack means the bundle is current. Anything else starts a download,
            // e.g. stored "k1" and reported "k2".
            if (!TextUtils.isEmpty(secretKey) && !TextUtils.equals(secretKey, "0")) {
                if (!TextUtils.isEmpty(secretKey) && TextUtils.equals(secretKey, currentKey)) {
                    return;
                }
                downloadAndUpdateH5(h5VersionInfo.getHtmlUrl(), secretKey, popSwitch);
            }
        }
    }

    // 按段比较版本号，如 1.0.10 > 1.0.9；缺少的段按 0 计
    private static int compareVersion(String current, String latest) {
        // Segments are compared as integers, missing ones as 0: "1.2" against "1.2.1" compares 0
        // with 1 and gives -1, while "2.0" against "2" gives 0. Each segment must parse as an
        // integer, otherwise Integer.parseInt throws NumberFormatException.
        String[] a = current.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }


    /**
     * Opens an UpdateDialog with the given type and texts and attaches object as its data;
     * writeExternalStorage uses type 12 with data "2", and goToSetting, subscribed on code 12,
     * opens app settings for "2".
     */
    public void showDialog(int type, String title, String left_text, String right_text, Object object) {
        UpdateDialog dialog = new UpdateDialog(this, type, 0, "", title, left_text, right_text, false);
        dialog.setCancelable(true);
        dialog.setData(object);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Answers only the generic file chooser. Only getDataString is read, so at most one URI
        // reaches the page; a cancel or an empty result sends null, which the WebView treats as no
        // selection.
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        if (filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    @JavascriptInterface
    private void noNetWork() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:function noNetWork() {window.noNetWork();};");
                webView.loadUrl("javascript:noNetWork();");
            }
        });
    }

    /**
     * Shares code 1 with selectCallBack but takes an int; it cancels the pending chooser by
     * passing null.
     */
    @RxSubscribe(code = 1, observeOnThread = EventThread.MAIN)
    private void cancelFilePathCallback(int type) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Turns selected media into URIs for the WebView. Each item uses its compressed path, else its
     * real path; if any item has neither, the whole selection is replaced by captureUri alone.
     */
    @RxSubscribe(code = 1, observeOnThread = EventThread.MAIN)
    private void selectCallBack(ArrayList<LocalMedia> files) {
        if (filePathCallback == null) {
            return;
        }
        Uri[] results = new Uri[files.size()];
        for (int i = 0; i < files.size(); i++) {
            Log.i("czb", "视频缩略图: " + files.get(i).getVideoThumbnailPath());
            String finalPath = files.get(i).getCompressPath();
            if (TextUtils.isEmpty(finalPath)) {
                finalPath = files.get(i).getRealPath();
            }
            // An item with no path drops results and stops the loop; the fallback below then
            // applies.
            if (TextUtils.isEmpty(finalPath)) {
                results = null;
                break;
            }
            // 压缩图片
            File compressedFile = compressImage(finalPath);
            // A null from compressImage, which videos and undecodable files give, falls back to
            // the original path below.
            Uri uri;
            if (compressedFile != null) {
                // 压缩成功，使用压缩后的路径
                uri = FileProvider.getUriForFile(this, getPackageName() + ".h5.fileprovider", compressedFile);
            } else {
                // 压缩失败，使用原路径
                if (finalPath.startsWith("content://")) {
                    uri = Uri.parse(finalPath);
                } else {
                    File file = new File(finalPath);
                    uri = FileProvider.getUriForFile(this, getPackageName() + ".h5.fileprovider", file);
                }
            }
            results[i] = uri;
        }
        if (results != null) {
            filePathCallback.onReceiveValue(results);
        } else {
            // Reached only when an item lacked a path; the page receives captureUri instead of the
            // selection.
            filePathCallback.onReceiveValue(new Uri[]{captureUri});
        }
        filePathCallback = null;
    }

    // 压缩图片方法
    private File compressImage(String path) {
        // Downsamples by a power of two and re-encodes as JPEG at quality 80 into the external
        // cache, returning null on any failure so the caller keeps the original path.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // 计算缩放比例
            int inSampleSize = 1;

            // E.g. height 4000 and width 3000: halves 2000 and 1500 meet both limits at size 1, so
            // size becomes 2; at size 2 they give 1000 and 750, which fail, leaving 2 and a
            // 2000x1500 decode. A 1920x1080 image keeps size 1.
            if (options.outHeight > 1920 || options.outWidth > 1080) {
                final int halfHeight = options.outHeight / 2;
                final int halfWidth = options.outWidth / 2;
                while ((halfHeight / inSampleSize) >= 1920 && (halfWidth / inSampleSize) >= 1080) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);

            // Files BitmapFactory cannot decode, videos included, return null here.
            if (bitmap == null) return null;

            // 保存压缩后的图片
            File compressedFile = new File(getExternalCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(compressedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            bitmap.recycle();

            return compressedFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Codes 6 and 7 carry a URL that is not read; they only relay success or failure to the page.
     */
    @RxSubscribe(code = 6, observeOnThread = EventThread.MAIN)
    public void downloadSuc(String downloadUrl) {
        downloadSuc();
    }

    @RxSubscribe(code = 7, observeOnThread = EventThread.MAIN)
    public void downloadFail(String downloadUrl) {
        downloadFail();
    }

    /**
     * Code 13 switches to the unpacked bundle and reloads, as confirming the update dialog does;
     * the message is not read.
     */
    @RxSubscribe(code = 13, observeOnThread = EventThread.MAIN)
    public void downloadH5Suc(String message) {
        h5Url = "file://" + new File(getFilesDir(), "dh_h5/dist/index.html").getAbsolutePath();
        init();
        loadH5Page();
    }

    /**
     * Outcome for the code-5 requests made by requestPermission: "1" calls the page's consent
     * hook, anything else its deny hook.
     */
    @RxSubscribe(code = 5, observeOnThread = EventThread.MAIN)
    public void setCheckPermission(String result) {
        if ("1".equals(result)) {
            permissonConsent();
        } else {
            permissonDeny();
        }
    }

    /**
     * Writes a PNG named by the current millis into Pictures/dh: through MediaStore on Android
     * 10+, or as a plain file under external storage with a scan broadcast on older versions.
     * Success and IOException are both reported to the page.
     */
    public void saveBitmapToGallery(Bitmap bitmap) {
        try {
            OutputStream fos;
            File file = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10及以上
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".png");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/dh");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                fos = getContentResolver().openOutputStream(uri);

            } else { // 低版本
                File dir = new File(Environment.getExternalStorageDirectory(), "dh");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dir, System.currentTimeMillis() + ".png");
                fos = new FileOutputStream(file);
            }

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Only the legacy path has a File to broadcast; MediaStore inserts are indexed by the
            // system.
            if (file != null) {
                // 写完后通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            downloadSuc();
        } catch (IOException e) {
            downloadFail();
            e.printStackTrace();
        }
    }

    /**
     * Only the exact JPEG data-URL prefix is removed; other prefixes, such as a PNG data URL,
     * reach Base64.decode unchanged. decodeByteArray returns null for bytes that are not an image.
     */
    public Bitmap base64ToBitmap(String base64) {
        base64 = base64.replace("data:image/jpeg;base64,", ""); // 去掉前缀
        byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }


    @Override
    public void onDestroy() {
        // The bus and network receiver are released first so no callback reaches the WebView after
        // it is destroyed.
        NetworkReceiver.unregister(this);
        RxBus.getDefault().unregister(this);
        // 处理WebView的资源释放，避免内存泄漏
        if (webView != null) {
            // The WebView is detached from its parent before teardown, since WebView.destroy
            // expects a view already removed from the window.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * On a root page, one whose URL ends in a listed suffix, back never navigates: the first press
     * shows the hint and a second within 2000 ms closes every activity. On other pages back walks
     * WebView history first. E.g. presses at t and t+1500 ms exit; at t and t+2500 ms the hint
     * shows twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 首页链接 直接关闭应用程序
            if (currentUrl != null && (currentUrl.endsWith("/#/") ||
                    currentUrl.endsWith("index/index") ||
                    currentUrl.endsWith("login/index") ||
                    currentUrl.endsWith("friends/index") ||
                    currentUrl.endsWith("control/index") ||
                    currentUrl.endsWith("message/index") ||
                    currentUrl.endsWith("my/index"))) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                    ToastUtils.showToast(R.string.double_click_exit_hint);
                    lastBackPressTime = System.currentTimeMillis();
                    return true;
                }
                ActivityStackManager.getInstance().finishAllActivities();
                // After finishAllActivities the default key handling still runs.
                return super.onKeyDown(keyCode, event);
            }
            // 能返回
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            // 双重返回键退出
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                ToastUtils.showToast(R.string.double_click_exit_hint);
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }
            ActivityStackManager.getInstance().finishAllActivities();
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Starts the H5 version check before loading, so its result may arrive while the page loads;
     * loads the unpacked bundle if dist/index.html exists, else the packaged asset.
     */
    @Override
    public void initViews() {
        h5Presenter = new H5VersionPresenter("H5VersionUpdatePresenterTag", this);
        h5Presenter.getH5Version();

        File htmlFile = new File(getFilesDir(), "dh_h5/dist/index.html");
        if (htmlFile.exists()) {
            h5Url = "file://" + htmlFile.getAbsolutePath();
        } else {
            h5Url = "file:///android_asset/index.html";
        }

        init();
        loadH5Page();
    }

    @Override
    public void initListeners() {

    }

    /**
     * Code 11: "1" means storage access was granted, so the APK download starts and the dialog
     * closes unless the update type is "3"; any other value offers app settings. Uses versionInfo
     * and updateDialog from the earlier onSuccess.
     */
    @RxSubscribe(code = 11, observeOnThread = EventThread.MAIN)
    public void writeExternalStorage(String apk) {
        if ("1".equals(apk)) {
            startApkUpdate(versionInfo);
            if (!TextUtils.equals("3", versionInfo.getUpdateType())) {
                updateDialog.dismiss();
            }
        } else {
            showDialog(12, getString(R.string.main_write_fail), getString(R.string.dialog_cancel), getString(R.string.admin_setting), "2");
        }

    }

    /**
     * webView must be found here before any loader or bridge uses it; the bus and network receiver
     * registered here are released in onDestroy.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        webView = findViewById(R.id.webview);
        RxBus.getDefault().register(this);
        ActivityHelper.watchKeyboard(this, this);
        new NetworkReceiver().register(this, this);
    }

    @Override
    protected int getToolbarId() {
        return 0;
    }

    /**
     * Does nothing while webView is unset.
     */
    public void loadH5Page() {
        if (webView == null) {
            return;
        }
        webView.loadUrl(h5Url);
    }


    /**
     * Configures the WebView and registers every bridge under the window name the page uses; it
     * runs again before each reload of h5Url.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// setUseWideViewPort方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式。
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setSupportZoom(true); // 支持缩放
        // The user agent is replaced entirely by this string, not appended to.
        webSettings.setUserAgentString("android_dh"); //自定义UA
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A page served over https may not load http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Remote debugging is switched on for every WebView in the process, whatever the build
        // type.
        WebView.setWebContentsDebuggingEnabled(true);
        // 与js交互
        webView.addJavascriptInterface(new ExitAppBridge(), "exitApp"); //退出应用
        // Each bridge is a separate object, so the page sees one window global per feature and
        // calls its method through it, e.g. window.downloadImg.downloadImg(url).
        webView.addJavascriptInterface(new ImageDownloadBridge(), "downloadImg"); //下载图片
        webView.addJavascriptInterface(new Base64ImageBridge(), "downloadBase64Img"); //下载base64图片
        webView.addJavascriptInterface(new WxLaunchBridge(), "openWx"); //启动微信
        webView.addJavascriptInterface(new WxImageShareBridge(), "shareImgWx"); //图片分享微信
        webView.addJavascriptInterface(new FavoriteBase64ShareBridge(), "shareBase64ImgWxFavorite"); //base64 图片分享到微信收藏
        webView.addJavascriptInterface(new QqImageShareBridge(), "shareImgQQ"); //图片分享qq
        webView.addJavascriptInterface(new QzoneImageShareBridge(), "shareImgQQZone"); //图片分享到qq空间
        webView.addJavascriptInterface(new WxBase64ShareBridge(), "shareBase64ImgWx"); //base64分享到微信会话
        webView.addJavascriptInterface(new TimelineBase64ShareBridge(), "shareBase64ImgWxTimeline"); //base64分享到微信朋友圈
        webView.addJavascriptInterface(new FavoriteLinkShareBridge(), "shareLinkToWechatFavorite"); //分享链接到微信收藏
        webView.addJavascriptInterface(new TimelineLinkShareBridge(), "shareLinkToWechatTimeline"); //分享链接到微信朋友圈
        webView.addJavascriptInterface(new WxLinkShareBridge(), "shareLinkToWechat"); //分享链接到微信
        webView.addJavascriptInterface(new WxTextShareBridge(), "shareTextToWechat"); //文字分享到微信
        webView.addJavascriptInterface(new TimelineTextShareBridge(), "shareTextToWechatTimeline"); //文字分享到微信朋友圈
        webView.addJavascriptInterface(new FavoriteTextShareBridge(), "shareTextToWechatFavorite"); //文字分享到微信收藏
        webView.addJavascriptInterface(new WxLoginBridge(), "wxLogin"); //登录微信
        webView.addJavascriptInterface(new WxPayBridge(), "wxPay"); //微信支付
        webView.addJavascriptInterface(new AliPayBridge(), "aliPay"); //支付宝支付
        webView.addJavascriptInterface(new PrivacyBridge(), "acceptPrivateAgreement"); //同意隐私协议
        webView.addJavascriptInterface(new DarkModeBridge(), "StatusBarDarkMode"); //暗色主题
        webView.addJavascriptInterface(new LightModeBridge(), "StatusBarLightMode"); //浅色主题
        webView.addJavascriptInterface(new PhotoNumBridge(), "setPhotoNum"); //图库最大照片数量
        webView.addJavascriptInterface(new PhoneCallBridge(), "callPhone"); //拨打电话
        webView.addJavascriptInterface(new MiniProgramBridge(), "openMiniProgram"); //打开小程序
        webView.addJavascriptInterface(new MiniShareBridge(), "shareMiniToWechat"); //分享小程序到微信
        webView.addJavascriptInterface(new OtherAppBridge(), "isOtherApp"); //判断是否是通过其他app进入
        webView.addJavascriptInterface(new PermissionCheckBridge(), "checkPermission"); //查询权限开启情况
        webView.addJavascriptInterface(new PermissionRequestBridge(), "requestPermission"); //请求权限(单个权限)
        webView.addJavascriptInterface(new SettingBridge(), "openSetting"); //打开app设置界面
        webView.addJavascriptInterface(new VideoDownloadBridge(), "downloadVideo"); //下载视频
        webView.addJavascriptInterface(new FileDownloadBridge(), "downloadFile");// 网页调用：window.downloadFile(url)
        webView.addJavascriptInterface(new UpdateCheckBridge(), "checkUpdate"); //检查版本更新
        webView.addJavascriptInterface(new RegistrationIdBridge(), "getRegistrationId"); //获取极光id
        webView.addJavascriptInterface(new VirtualNavBridge(), "getVirtualNavigation"); //获取虚拟导航栏状态

        // 设置支持文件选择
        webView.setWebChromeClient(new FileChromeClient());
        // The chrome client handles file inputs and permission prompts; the view client keeps
        // navigation to http(s) and writes localStorage after each page.
        webView.setWebViewClient(new PageWebViewClient());

        webView.setLongClickable(true);
    }

    /**
     * Stores coverBase64 in localStorage under video_cover by evaluating a script; the value sits
     * in single quotes, so escapeJs runs first.
     */
    private void saveVideoCover(String coverBase64) {

        String escapedCover = escapeJs(coverBase64);

        String script = "window.localStorage.setItem('video_cover', '" + escapedCover + "')";
        webView.evaluateJavascript(script, null);
    }

    // 读取文件并以 base64 保存为视频封面
    private void saveVideoCoverFromPath(String path) {
        // Reads the whole file with one read call into an array sized by the file length, then
        // encodes it with NO_WRAP so the string has no line breaks inside the script literal.
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            fis.read(bytes);
            fis.close();
            saveVideoCover(Base64.encodeToString(bytes, Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 简单的 JavaScript 字符串转义
    private String escapeJs(String input) {
        // Only single quotes are escaped; base64 text never contains quotes or backslashes, so for
        // cover data the string comes back unchanged.
        return input.replace("'", "\\'");
    }

    /**
     * Completion callback for MediaScannerConnection in saveVideoToGallery; it only logs.
     */
    private static void onMediaScanned(String path, Uri uri) {
        Log.d("SaveVideo", "Video saved to gallery: " + path);
    }

    // 处理意图页面
    private void handleIntentPage() {
        // The intent's type extra picks the H5 page; with no intent or no extra the page is asked
        // for page 7.
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            if (type != null) {
                goToPage(type);
            } else {
                goToPage("7");
            }
        } else {
            goToPage("7");
        }
    }

    // 保存手机型号
    private void saveMobileModel() {
        // The page reads this from localStorage key mobile_model; the value is refreshed after
        // every finished page.
        String brandName = android.os.Build.BRAND;
        String script = "window.localStorage.setItem('mobile_model', '" + brandName + "')";
        webView.evaluateJavascript(script, null);
    }

    // 保存设备型号
    private void savePhoneModel() {
        // Same pattern as the brand, under key phone_model.
        String model = DeviceUtils.getModel();
        String script = "window.localStorage.setItem('phone_model', '" + model + "')";
        webView.evaluateJavascript(script, null);
    }

    // 保存应用版本
    private void saveDhVersion() {
        // Formatted from the about_version string with the KEY_VERSION value that
        // onPrivacyAccepted stores; before that it formats an empty string.
        String version = ActivityUtils.getString(R.string.about_version, SpUtils.get("KEY_VERSION", ""));
        String script = "window.localStorage.setItem('dh_version', '" + version + "')";
        webView.evaluateJavascript(script, null);
    }

    // js交互类

    // 退出应用
    final class ExitAppBridge {

        /**
         * Bridge methods are invoked by the WebView on its own background thread, not the UI
         * thread; those below that touch views go through runOnUiThread or webView.post.
         */
        @JavascriptInterface
        public void exitApp() {
            ActivityStackManager.getInstance().exitApp();
        }
    }

    // 下载图片
    final class ImageDownloadBridge {
        /**
         * Mode 0 saves the listed images and reports success once, after the last one arrives.
         */
        @JavascriptInterface
        public void downloadImg(String imgUrl) {
            shareMode = 0;
            imageUrl = imgUrl;
            downloadImages(imgUrl);
        }
    }

    // 下载base64图片
    final class Base64ImageBridge {
        /**
         * Decodes and saves on the bridge thread; the page learns the outcome through downloadSuc
         * or downloadFail.
         */
        @JavascriptInterface
        public void downloadBase64Img(String base64Url) {
            base64ImageData = base64Url;
            Bitmap bitmap = base64ToBitmap(base64Url);
            saveBitmapToGallery(bitmap);
        }
    }

    // 启动微信
    final class WxLaunchBridge {
        /**
         * Starts the chat app's launcher activity by explicit component; if that app is missing,
         * startActivity throws ActivityNotFoundException back to the bridge call.
         */
        @JavascriptInterface
        public void openWx() {
            //打开微信
            Intent msgIntent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            msgIntent.setAction("android.intent.action.MAIN");
            msgIntent.addCategory("android.intent.category.LAUNCHER");
            msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            msgIntent.setComponent(comp);
            startActivity(msgIntent);
        }
    }

    // 分享图片到微信
    final class WxImageShareBridge {
        /**
         * Mode 1 shares each downloaded image one by one instead of saving; failures in this mode
         * are not reported to the page.
         */
        @JavascriptInterface
        public void shareImgWx(String imgUrl) {
            imageUrl = imgUrl;
            shareMode = 1;
            downloadImages(imgUrl);
        }
    }

    // 分享base64图片到微信收藏
    final class FavoriteBase64ShareBridge {
        @JavascriptInterface
        public void shareBase64ImgWxFavorite(String base64ImgUrl) {
            // Share results go to an empty callback, so the page gets no answer from this or the
            // other share bridges.
            SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                @Override
                public void onResult(int resultCode, Object object) {

                }
            }, WebViewActivity.this);
            socialShare.shareBase64ImageToWechatFavorite(base64ImgUrl);
        }
    }

    // 分享图片到qq
    final class QqImageShareBridge {
        @JavascriptInterface
        public void shareImgQQ(String imgUrl) {
            SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                @Override
                public void onResult(int resultCode, Object object) {

                }
            }, WebViewActivity.this);
            socialShare.shareImageToQQ(imgUrl);
        }
    }

    // 分享图片到qq空间
    final class QzoneImageShareBridge {
        @JavascriptInterface
        public void shareImgQQZone(String imgUrl) {
            SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                @Override
                public void onResult(int resultCode, Object object) {

                }
            }, WebViewActivity.this);
            socialShare.shareImageToQZone(imgUrl);
        }
    }

    // 分享base64图片到微信
    final class WxBase64ShareBridge {
        @JavascriptInterface
        public void shareBase64ImgWx(String base64ImgUrl) {
            Bitmap bitmap = base64ToBitmap(base64ImgUrl);

            SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                @Override
                public void onResult(int resultCode, Object object) {

                }
            }, WebViewActivity.this);
            socialShare.shareImageToWechat(bitmap);
        }
    }

    // 分享base64图片到微信朋友圈
    final class TimelineBase64ShareBridge {
        @JavascriptInterface
        public void shareBase64ImgWxTimeline(String base64ImgUrl) {
            Bitmap bitmap = base64ToBitmap(base64ImgUrl);

            SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                @Override
                public void onResult(int resultCode, Object object) {

                }
            }, WebViewActivity.this);
            socialShare.shareImageToWechatMoments(bitmap);
        }
    }

    // 分享链接到微信收藏
    final class FavoriteLinkShareBridge {
        @JavascriptInterface
        public void shareLinkToWechatFavorite(String message) {
            // The message must be JSON matching ShareBean; a parse error is rethrown unchecked
            // from the bridge call, and the other JSON bridges below follow the same rule.
            ObjectMapper mapper = new ObjectMapper();
            try {
                ShareBean shareBean = mapper.readValue(message, ShareBean.class);
                SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                    @Override
                    public void onResult(int resultCode, Object object) {

                    }
                }, WebViewActivity.this);
                socialShare.shareLinkToWechatFavorite(shareBean.getTitle(), shareBean.getDescription(), shareBean.getLink(), "");
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }

        }
    }

    // 分享链接到微信朋友圈
    final class TimelineLinkShareBridge {
        @JavascriptInterface
        public void shareLinkToWechatTimeline(String message) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                ShareBean shareBean = mapper.readValue(message, ShareBean.class);

                SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                    @Override
                    public void onResult(int resultCode, Object object) {

                    }
                }, WebViewActivity.this);
                // Moments sharing passes a fixed thumbnail URL where the other link shares pass an
                // empty string.
                socialShare.shareLinkToWechatMoments(shareBean.getTitle(), shareBean.getDescription(), shareBean.getLink(), "https://img.shetu66.com/2023/07/18/1689659210837955.png");
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }

        }
    }

    // 分享链接到微信
    final class WxLinkShareBridge {
        @JavascriptInterface
        public void shareLinkToWechat(String message) {

            ObjectMapper mapper = new ObjectMapper();
            try {
                ShareBean shareBean = mapper.readValue(message, ShareBean.class);

                SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                    @Override
                    public void onResult(int resultCode, Object object) {

                    }
                }, WebViewActivity.this);
                socialShare.shareLinkToWechat(shareBean.getTitle(), shareBean.getDescription(), shareBean.getLink(), "");
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // 文字分享到微信
    final class WxTextShareBridge {
        @JavascriptInterface
        public void shareTextToWechat(String message) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                // Text shares parse the same JSON shape used for mini-program sharing and use only
                // its text.
                ShareMiniBean shareMiniBean = mapper.readValue(message, ShareMiniBean.class);
                SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                    @Override
                    public void onResult(int resultCode, Object object) {

                    }
                }, WebViewActivity.this);
                socialShare.shareTextToWechat(shareMiniBean.getText());
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }

        }
    }

    // 文字分享到微信朋友圈
    final class TimelineTextShareBridge {
        @JavascriptInterface
        public void shareTextToWechatTimeline(String message) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                ShareMiniBean shareMiniBean = mapper.readValue(message, ShareMiniBean.class);
                SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                    @Override
                    public void onResult(int resultCode, Object object) {

                    }
                }, WebViewActivity.this);
                socialShare.shareTextToWechatMoments(shareMiniBean.getText());
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }

        }
    }

    // 文字分享到微信收藏
    final class FavoriteTextShareBridge {
        @JavascriptInterface
        public void shareTextToWechatFavorite(String message) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                ShareMiniBean shareMiniBean = mapper.readValue(message, ShareMiniBean.class);
                SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                    @Override
                    public void onResult(int resultCode, Object object) {

                    }
                }, WebViewActivity.this);
                socialShare.shareTextToWechatFavorite(shareMiniBean.getText());
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }

        }
    }

    // 登录微信
    final class WxLoginBridge {
        @JavascriptInterface
        public void wxLogin() {
            // When offline the auth request is skipped and a toast shown; the page gets no reply.
            if (NetworkUtils.isNetworkConnected(WebViewActivity.this)) {
                requestWxAuth();
            } else {
                ToastUtils.showToast("网络未连接，请检查网络环境 ~");
            }
        }
    }

    // 微信支付
    final class WxPayBridge {
        @JavascriptInterface
        public void wxPay(String message) {
            // The raw message goes to WxPayManager; wxPay, subscribed on code 2, later relays a
            // BaseResp error code to the page.
            WxPayManager wxPayManager = new WxPayManager(WebViewActivity.this);
            wxPayManager.subWXPayInfo(message);
        }
    }

    // 支付宝支付
    final class AliPayBridge {
        @JavascriptInterface
        public void aliPay(String message) {
            // The raw order message goes to AliPayManager; walletRecharge, subscribed on code 3,
            // relays the returned status string.
            AliPayManager.pay(WebViewActivity.this, message, 3);
        }
    }

    // 同意隐私协议
    final class PrivacyBridge {
        @JavascriptInterface
        public void acceptPrivateAgreement() {
            // Runs the SDK setup in onPrivacyAccepted on the bridge thread.
            onPrivacyAccepted();
        }
    }

    // 暗色主题
    final class DarkModeBridge {
        /**
         * Both status bar bridges make the bar transparent; this one passes true to
         * setLightStatusBar and the light-mode bridge passes false.
         */
        @JavascriptInterface
        public void StatusBarDarkMode() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StatusBarUtils.setTransparentStatusBar(WebViewActivity.this);
                    StatusBarUtils.setLightStatusBar(WebViewActivity.this, true);
                }
            });
        }
    }

    // 浅色主题
    final class LightModeBridge {
        @JavascriptInterface
        public void StatusBarLightMode() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StatusBarUtils.setTransparentStatusBar(WebViewActivity.this);
                    StatusBarUtils.setLightStatusBar(WebViewActivity.this, false);
                }
            });

        }
    }

    // 设置图库最大选择数量
    final class PhotoNumBridge {
        @JavascriptInterface
        public void setPhotoNum(int num) {
            // Taken as given, with no range check, for the next gallery image chooser.
            photoNum = num;
        }
    }

    // 拨打电话
    final class PhoneCallBridge {
        @JavascriptInterface
        public void callPhone(String num) {
            // ACTION_DIAL only fills in the dialer; placing the call is left to the user, so no
            // CALL_PHONE permission is involved.
            callPhoneNumber = num;
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    // 打开小程序
    final class MiniProgramBridge {
        @JavascriptInterface
        public void openMiniProgram(String message) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                // The message must match ShareMiniCardBean; only userName and path are used here,
                // on an API object created per call from the fixed app id.
                ShareMiniCardBean shareMiniCardBean = mapper.readValue(message, ShareMiniCardBean.class);
                IWXAPI api = WXAPIFactory.createWXAPI(WebViewActivity.this, "WX_APP_ID_PLACEHOLDER");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = shareMiniCardBean.getUserName(); // 小程序的原始id
                req.path = shareMiniCardBean.getPath(); //拉起小程序页面的可带参路径，没有默认是首页
                req.miniprogramType = 0; // 正式版
                api.sendReq(req);
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // 分享小程序到微信
    final class MiniShareBridge {
        @JavascriptInterface
        public void shareMiniToWechat(String message) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                ShareMiniCardBean shareMiniCardBean = mapper.readValue(message, ShareMiniCardBean.class);
                SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                    @Override
                    public void onResult(int resultCode, Object object) {

                    }
                }, WebViewActivity.this);
                // Sends title, description, userName, path and the base64 image field to
                // SocialShare in that order.
                socialShare.shareMiniProgramToWechat(shareMiniCardBean.getTitle(), shareMiniCardBean.getDescription(), shareMiniCardBean.getUserName(),
                        shareMiniCardBean.getPath(), shareMiniCardBean.getImgb64());
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }

        }
    }

    // 判断是否是通过其他app进入
    final class OtherAppBridge {
        @JavascriptInterface
        public void isOtherApp() {
            // Asks the page to open the page named by the launching intent's type extra.
            handleIntentPage();
        }
    }

    // 查询权限开启情况
    final class PermissionCheckBridge {
        @JavascriptInterface
        public void checkPermission() {
            // Builds a snapshot of granted permissions for window.checkPermissionCallBack. On
            // Android 13+ gallery photo, video and audio use the READ_MEDIA_* permissions; below
            // that all three follow WRITE_EXTERNAL_STORAGE. Storage counts as open on Android 10+
            // without a check.
            PermissionInfo permissionInfo = new PermissionInfo();

            //校验照相权限
            int hasCameraPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionInfo.setOpenCamera(false);
            } else {
                permissionInfo.setOpenCamera(true);
            }
            //读写外部存储的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int hasOtherPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.READ_MEDIA_IMAGES);
                    if (hasOtherPermission == PackageManager.PERMISSION_GRANTED) {
                        permissionInfo.setOpenGalleryPhoto(true);
                    } else {
                        permissionInfo.setOpenGalleryPhoto(false);
                    }
                } else {
                    int hasOtherPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasOtherPermission == PackageManager.PERMISSION_GRANTED) {
                        permissionInfo.setOpenGalleryPhoto(true);
                    } else {
                        permissionInfo.setOpenGalleryPhoto(false);
                    }
                }
            } else {
                int hasOtherPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasOtherPermission == PackageManager.PERMISSION_GRANTED) {
                    permissionInfo.setOpenGalleryPhoto(true);
                } else {
                    permissionInfo.setOpenGalleryPhoto(false);
                }
            }

            //读写外部存储--相册视频
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int hasOtherPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.READ_MEDIA_VIDEO);
                    if (hasOtherPermission == PackageManager.PERMISSION_GRANTED) {
                        permissionInfo.setOpenGalleryVideo(true);
                    } else {
                        permissionInfo.setOpenGalleryVideo(false);
                    }
                } else {
                    int hasOtherPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasOtherPermission == PackageManager.PERMISSION_GRANTED) {
                        permissionInfo.setOpenGalleryVideo(true);
                    } else {
                        permissionInfo.setOpenGalleryVideo(false);
                    }
                }
            } else {
                int hasOtherPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasOtherPermission == PackageManager.PERMISSION_GRANTED) {
                    permissionInfo.setOpenGalleryVideo(true);
                } else {
                    permissionInfo.setOpenGalleryVideo(false);
                }
            }

            //读写外部存储--相册音频
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int hasOtherPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.READ_MEDIA_AUDIO);
                    if (hasOtherPermission == PackageManager.PERMISSION_GRANTED) {
                        permissionInfo.setOpenGalleryAudio(true);
                    } else {
                        permissionInfo.setOpenGalleryAudio(false);
                    }
                } else {
                    int hasOtherPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasOtherPermission == PackageManager.PERMISSION_GRANTED) {
                        permissionInfo.setOpenGalleryAudio(true);
                    } else {
                        permissionInfo.setOpenGalleryAudio(false);
                    }
                }
            } else {
                int hasOtherPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasOtherPermission == PackageManager.PERMISSION_GRANTED) {
                    permissionInfo.setOpenGalleryAudio(true);
                } else {
                    permissionInfo.setOpenGalleryAudio(false);
                }
            }


            //获取外部内存权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10及以上
                permissionInfo.setOpenStorage(true);
            } else {
                int hasOtherPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasOtherPermission == PackageManager.PERMISSION_GRANTED) {
                    permissionInfo.setOpenStorage(true);
                } else {
                    permissionInfo.setOpenStorage(false);
                }
            }

            //获取通讯录权限
            int hasContactPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.READ_CONTACTS);
            if (hasContactPermission != PackageManager.PERMISSION_GRANTED) {
                permissionInfo.setOpenContacts(false);
            } else {
                permissionInfo.setOpenContacts(true);
            }

            //获取位置权限
            int hasLocationPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                permissionInfo.setOpenLocation(false);
            } else {
                permissionInfo.setOpenLocation(true);
            }

            //获取录音权限
            int hasAudioPermission = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.RECORD_AUDIO);
            if (hasAudioPermission != PackageManager.PERMISSION_GRANTED) {
                permissionInfo.setOpenAudio(false);
            } else {
                permissionInfo.setOpenAudio(true);
            }

            //获取通知权限
            boolean areEnable = areNotificationsEnabled(WebViewActivity.this);
            // Below Android 13 areNotificationsEnabled always reports true.
            if (areEnable) {
                permissionInfo.setOpenNotice(true);
            } else {
                permissionInfo.setOpenNotice(false);
            }

            ObjectMapper mapper = new ObjectMapper();
            try {
                // The JSON is embedded directly as a JavaScript object literal, e.g.
                // window.checkPermissionCallBack({...}), so the page receives an object, not a
                // string.
                String stringResult = mapper.writeValueAsString(permissionInfo);
                String s = "javascript:function checkPermissionResult() {window.checkPermissionCallBack(" + stringResult + ");};";
                // The JSON is built on the bridge thread and only the WebView calls are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(s);
                        webView.loadUrl("javascript:checkPermissionResult();");
                    }
                });
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // 请求权限(单个权限)
    final class PermissionRequestBridge {
        /**
         * Maps the page's code to runtime permissions, all requested with code 5, the code
         * setCheckPermission is subscribed on: 1 camera, 2 images, 3 video, 4 audio, 5 storage, 6
         * microphone, 7 notifications, 9 contacts. Any other code, 8 included, does nothing and
         * the page gets no reply.
         */
        @JavascriptInterface
        public void requestPermission(String code) {
            //相机权限
            if (TextUtils.equals(code, "1")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.CAMERA);
                    }
                });
            } else if (TextUtils.equals(code, "2")) {//2-相册图片权限
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10及以上
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // On Android 14+ the partial-access permission
                                // READ_MEDIA_VISUAL_USER_SELECTED is requested alongside.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
                                } else {
                                    PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.READ_MEDIA_IMAGES);
                                }
                            } else {
                                PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        } else {
                            PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            } else if (TextUtils.equals(code, "3")) {//相册视频权限
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10及以上
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
                                } else {
                                    PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.READ_MEDIA_VIDEO);
                                }
                            } else {
                                PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        } else {
                            PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            } else if (TextUtils.equals(code, "4")) {//相册音频权限
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10及以上
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
                                } else {
                                    PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.READ_MEDIA_AUDIO);
                                }
                            } else {
                                PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        } else {
                            PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            } else if (TextUtils.equals(code, "5")) {//存储权限
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                });
            } else if (TextUtils.equals(code, "6")) {//录音权限
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.RECORD_AUDIO);
                    }
                });
            } else if (TextUtils.equals(code, "7")) {//通知权限
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The notification permission exists only from Android 13; earlier
                        // versions report consent at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.POST_NOTIFICATIONS);
                        } else {
                            permissonConsent();
                        }
                    }
                });
            } else if (TextUtils.equals(code, "9")) {//请求通讯录权限
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PermissionHelper.requestPermissions(WebViewActivity.this, 5, Manifest.permission.READ_CONTACTS);
                    }
                });
            }

        }
    }

    //权限相关回调
    // 权限同意
    @JavascriptInterface
    private void permissonConsent() {
        // Like the other page notifiers below, it posts two loadUrl calls to the UI thread: the
        // first defines a global wrapper, the second calls it, which then invokes the page's own
        // hook, here window.webPermissonConsent.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:function permissonConsent() {window.webPermissonConsent();};");
                webView.loadUrl("javascript:permissonConsent();");
            }
        });
    }

    // 权限拒绝
    @JavascriptInterface
    private void permissonDeny() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:function permissonDeny() {window.webPermissonDeny();};");
                webView.loadUrl("javascript:permissonDeny();");
            }
        });
    }

    // 弹出软键盘
    @JavascriptInterface
    private void showKeyBoard() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:function showKeyBoard() {window.webShowKeyBoard();};");
                webView.loadUrl("javascript:showKeyBoard();");
            }
        });
    }

    // 收起软键盘
    @JavascriptInterface
    private void hideKeyBoard() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:function hideKeyBoard() {window.webHideKeyBoard();};");
                webView.loadUrl("javascript:hideKeyBoard();");
            }
        });
    }

    // 支付结果
    @JavascriptInterface
    private void paySuc(String code) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // code is pasted unquoted, so the page receives a number, e.g. paySuc("1") calls
                // window.webPaySuc(1).
                webView.loadUrl("javascript:function paySuc() {window.webPaySuc(" + code + ");};");
                webView.loadUrl("javascript:paySuc();");
            }
        });
    }

    // 下载保存成功
    @JavascriptInterface
    private void downloadSuc() {
        // Reached from RxBus handlers, the computation thread in downloadImages and bridge
        // threads, hence the UI-thread post.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:function downloadSuc() {window.webDownloadSuc();};");
                webView.loadUrl("javascript:downloadSuc();");
            }
        });
    }

    // 下载保存失败
    @JavascriptInterface
    private void downloadFail() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:function downloadFail() {window.webDownloadFail();};");
                webView.loadUrl("javascript:downloadFail();");
            }
        });
    }

    // 检查版本更新
    final class UpdateCheckBridge {
        @JavascriptInterface
        public void checkUpdate() {
            // The force flag is set before the request so an update of type "1" is shown for this
            // check; the presenter is created once and reused.
            forceCheckUpdate = true;
            if (updatePresenter == null) {
                updatePresenter = new VersionPresenter(updateTag, WebViewActivity.this);
            }
            updatePresenter.getVersion();
        }
    }

    // 跳转到应用设置界面
    final class SettingBridge {
        @JavascriptInterface
        public void openSetting() {
            ActivityUtils.openAppSettings(WebViewActivity.this);
        }
    }

    // 下载视频
    final class VideoDownloadBridge {
        @JavascriptInterface
        public void downloadVideo(String url) {
            // Downloads on an I/O thread, then copies into the gallery on the main thread.
            videoUrl = url;
            downloadVideoFile(url);
        }
    }

    // 下载文件
    final class FileDownloadBridge {
        @JavascriptInterface
        public void downloadFile(String url) {
            fileUrl = url;
            // The whole download is delegated to AppUpdater through downloadFileByUrl.
            downloadFileByUrl(url);
        }
    }

    // 获取极光注册id
    final class RegistrationIdBridge {
        /**
         * Calls window.getRegistrationIdSuccess only if the page defines it; the id is placed in
         * single quotes.
         */
        private void notifyRegistrationId(String registrationId) {
            webView.evaluateJavascript("window.getRegistrationIdSuccess && window.getRegistrationIdSuccess('"
                    + registrationId + "')", null);
        }

        @JavascriptInterface
        public void getRegistrationId() {
            String registrationID = JPushInterface.getRegistrationID(WebViewActivity.this);
            // 极光未返回时使用本地缓存的id
            String registrationId = TextUtils.isEmpty(registrationID) ? SpUtils.get("KEY_JPUSH_ID", "") : registrationID;
            // evaluateJavascript must run on the UI thread, so the call is posted to the WebView.
            webView.post(() -> notifyRegistrationId(registrationId));
        }
    }

    // 获取虚拟导航栏状态
    final class VirtualNavBridge {
        @JavascriptInterface
        public boolean getVirtualNavigation() {
            // Any exception from the utility counts as no navigation bar; the boolean is returned
            // synchronously to the calling script.
            boolean hasNavigation = false;
            try {
                hasNavigation = NavigationBarUtils.hasNavigationBar(WebViewActivity.this);
            } catch (Exception e) {
            }
            return hasNavigation;
        }
    }

    //微信登录回调的第三方接口
    LoginCallback loginCallback = new LoginCallback() {
        // Sends nickname, icon and unionid from the platform's stored user data as JSON to
        // window.wxLoginInfo; onError and onCancel send the same shape with empty strings.
        // onComplete sends nothing if the platform is not found, and every handler returns false.
        @Override
        public boolean onComplete(String platform, HashMap<String, Object> res) {
            Platform mPlatform = ShareSDK.getPlatform(platform);
            if (mPlatform != null) {
                // Concatenating with "" turns a missing nickname or icon into the text "null";
                // unionid is taken as returned.
                wxNickname = mPlatform.getDb().get("nickname") + "";
                wxHeadImg = mPlatform.getDb().get("icon") + "";
                wxUnionId = mPlatform.getDb().get("unionid");
                AuthUserInfo authUserInfo = new AuthUserInfo();
                authUserInfo.setNickname(wxNickname);
                authUserInfo.setHead_img(wxHeadImg);
                authUserInfo.setUnionid(wxUnionId);
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    String authUserInfostr = objectMapper.writeValueAsString(authUserInfo);
                    String s = "javascript:function loginInfo() {window.wxLoginInfo(" + authUserInfostr + ");};";
                    webView.loadUrl(s);
                    webView.loadUrl("javascript:loginInfo();");
                } catch (JsonProcessingException e) {
                    throw new RuntimeException(e);
                }
            }
            return false;
        }

        @Override
        public boolean onError() {
            AuthUserInfo authUserInfo = new AuthUserInfo();
            authUserInfo.setNickname("");
            authUserInfo.setHead_img("");
            authUserInfo.setUnionid("");
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                String authUserInfostr = objectMapper.writeValueAsString(authUserInfo);
                String s = "javascript:function loginInfo() {window.wxLoginInfo(" + authUserInfostr + ");};";
                webView.loadUrl(s);
                webView.loadUrl("javascript:loginInfo();");
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }
            return false;
        }

        @Override
        public boolean onCancel() {
            AuthUserInfo authUserInfo = new AuthUserInfo();
            authUserInfo.setNickname("");
            authUserInfo.setHead_img("");
            authUserInfo.setUnionid("");
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                String authUserInfostr = objectMapper.writeValueAsString(authUserInfo);
                String s = "javascript:function loginInfo() {window.wxLoginInfo(" + authUserInfostr + ");};";
                webView.loadUrl(s);
                webView.loadUrl("javascript:loginInfo();");
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }
            return false;
        }
    };

    //微信登录回调
    @RxSubscribe(code = 10, observeOnThread = EventThread.MAIN)
    public void wxLoginCode(String message) {
        // message is placed between double quotes as is and passed to window.wxLoginCode.
        String s = "javascript:window.wxLoginCode(\"" + message + "\");";
        webView.loadUrl(s);
    }

    //使用shareSdk第三方库
    private void initLogin(String wxAppId) {
        // LoginHelper gets the app id and loginCallback before login starts, so results reach the
        // page through wxLoginInfo.
        loginHelper = new LoginHelper();
        loginHelper.setWxAppId(wxAppId);
        loginHelper.setCallback(loginCallback);
        loginHelper.login(this);
    }

    private void requestWxAuth() {
        // Registers the app id with the SDK, then requests the snsapi_userinfo scope; the state
        // string is sent unchanged and returned with the response.
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    /**
     * Maps BaseResp codes to page results: ERR_OK to 1, ERR_USER_CANCEL to 3, anything else to 2.
     */
    @RxSubscribe(code = 2, observeOnThread = EventThread.MAIN)
    public void wxPay(int resultCode) {
        if (resultCode == BaseResp.ErrCode.ERR_OK) {
            paySuc("1");
        } else if (resultCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            paySuc("3");
        } else {
            paySuc("2");
        }
    }

    /**
     * Maps returned status strings to page results: "9000" to 1, "8000" to 4, "6001" to 3,
     * anything else to 2.
     */
    @RxSubscribe(code = 3, observeOnThread = EventThread.MAIN)
    public void walletRecharge(String code) {
        if (TextUtils.equals(code, "9000")) {
            paySuc("1");
        } else if (TextUtils.equals(code, "8000")) {
            paySuc("4");
        } else if (TextUtils.equals(code, "6001")) {
            paySuc("3");
        } else {
            paySuc("2");
        }
    }

    /**
     * Check if notifications are enabled.
     *
     * @param context The context to use.
     */
    public static boolean areNotificationsEnabled(Context context) {
        // Before Android 13 this returns true without asking NotificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            return notificationManager.areNotificationsEnabled();
        } else {
            // Android 12 and below
            return true;
        }
    }

    /**
     * Code 12 carries the UpdateDialog choice; only "2" opens app settings.
     */
    @RxSubscribe(code = 12, observeOnThread = EventThread.MAIN)
    public void goToSetting(String choice) {
        if (TextUtils.equals("2", choice)) {
            ActivityUtils.openAppSettings(this);
        }
    }

    /**
     * 前往指定页面
     */
    @JavascriptInterface
    private void goToPage(String type) {
        // type is inserted unquoted, so "7" becomes goToH5Page(7) in the page.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String s = "javascript:function goToPage() {window.goToH5Page(" + type + ");};";

                webView.loadUrl(s);
                webView.loadUrl("javascript:goToPage();");
            }
        });

    }

    /**
     * Splits the comma list and fetches one URL at a time, in order, through concatMap, each on an
     * I/O thread, with results handled on a computation thread. Input "a.jpg,b.jpg" gives
     * totalImages 2, so in download mode success is reported only after both files arrive. The
     * first failure ends the stream and later URLs are not fetched.
     */
    private void downloadImages(String urls) {
        String[] imageUrls = urls.split(",");
        Observable.fromArray(imageUrls)
                .concatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String url) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<File>() {
                            @Override
                            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                                try {
                                    // Integer.MIN_VALUE in both dimensions equals Glide's
                                    // SIZE_ORIGINAL, so the file is fetched at its original size.
                                    FutureTarget<File> future = Glide
                                            .with(WebViewActivity.this)
                                            .load(url)
                                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                    // future.get blocks this I/O thread until the download
                                    // finishes or fails.
                                    File file = future.get();
                                    emitter.onNext(file);
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    emitter.onError(e);
                                }
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.computation())
                .subscribe(new Observer<File>() {
                    private int imageCount = 0;
                    private int totalImages = imageUrls.length;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        imageCount++;
                        // Each file goes to the media scanner in both modes.
                        MediaUtils.scanFile(WebViewActivity.this, file);
                        if (shareMode == 0) {
                            if (imageCount == totalImages) {
                                downloadSuc();
                            }
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            SocialShare socialShare = new SocialShare(new SocialShare.ShareCallback() {
                                @Override
                                public void onResult(int resultCode, Object object) {

                                }
                            }, WebViewActivity.this);
                            socialShare.shareImageToWechat(bitmap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In share mode failures are dropped without a reply.
                        if (shareMode == 0) {
                            downloadFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 保存视频到相册
    private void saveVideoToGallery(Context context, File videoFile) {
        // Copies a downloaded video into shared Movies storage and reports the outcome to the
        // page. Below Android 10 it is a plain copy into the public Movies directory; from 10 on
        // it goes through MediaStore into Movies/MyApp with IS_PENDING 1 while writing, so the
        // gallery does not list a partial file, then 0.
        try {
            File galleryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            if (!galleryDir.exists()) {
                boolean created = galleryDir.mkdirs();
                // If the Movies directory cannot be created, the method returns without reporting
                // success or failure.
                if (!created) return;
            }

            File destFile = new File(galleryDir, videoFile.getName());

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try (FileInputStream in = new FileInputStream(videoFile);
                     FileOutputStream out = new FileOutputStream(destFile)) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                    }
                }
            } else {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/MyApp");
                values.put(MediaStore.Video.Media.IS_PENDING, 1);

                Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                Uri videoUri = context.getContentResolver().insert(collection, values);

                if (videoUri != null) {
                    try (OutputStream os = context.getContentResolver().openOutputStream(videoUri)) {
                        try (FileInputStream in = new FileInputStream(videoFile)) {
                            byte[] buffer = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = in.read(buffer)) != -1) {
                                os.write(buffer, 0, bytesRead);
                            }
                        }
                    } catch (IOException e) {
                        // On a write error the half-written MediaStore row is deleted and the
                        // exception rethrown to the outer catch, which reports failure.
                        context.getContentResolver().delete(videoUri, null, null);
                        throw e;
                    }

                    values.clear();
                    values.put(MediaStore.Video.Media.IS_PENDING, 0);
                    context.getContentResolver().update(videoUri, values, null, null);
                }
            }

            MediaScannerConnection.scanFile(context, new String[]{destFile.getAbsolutePath()}, null, WebViewActivity::onMediaScanned);
            downloadSuc();
        } catch (IOException e) {
            downloadFail();
            e.printStackTrace();
        }
    }

    // 在后台线程中下载视频
    private void downloadVideoFile(String videoUrl) {
        // Streams the URL to app-specific external storage on an I/O thread and emits the file; on
        // the main thread it is then copied into the gallery, and any error becomes downloadFail.
        Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        HttpURLConnection connection = null;
                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;
                        try {
                            URL url = new URL(videoUrl);
                            connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("GET");
                            // 10 s limits for connecting and for each read.
                            connection.setConnectTimeout(10000);
                            connection.setReadTimeout(10000);
                            connection.connect();

                            int responseCode = connection.getResponseCode();
                            if (responseCode != HttpURLConnection.HTTP_OK) {
                                // A non-200 status ends the stream with an error and no file; the
                                // finally block still disconnects.
                                emitter.onError(new Exception("Failed to connect: HTTP " + responseCode));
                                return;
                            }

                            // The name is the text after the last slash of the URL's file part,
                            // e.g. /media/clip.mp4 gives clip.mp4; a later download with the same
                            // name overwrites the earlier file.
                            String fileName = url.getFile().substring(url.getFile().lastIndexOf('/') + 1);
                            File destinationFile = new File(getExternalFilesDir(null), fileName);

                            inputStream = connection.getInputStream();
                            fileOutputStream = new FileOutputStream(destinationFile);

                            byte[] buffer = new byte[4096];
                            int bytesRead;

                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, bytesRead);
                            }

                            fileOutputStream.flush();

                            emitter.onNext(destinationFile);
                            emitter.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        } finally {
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Throwable {
                        saveVideoToGallery(WebViewActivity.this, file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        downloadFail();
                    }
                });
    }

    private void downloadFileByUrl(String fileUrl) {
        // Passes the URL straight to AppUpdater.downloadFile.
        AppUpdater.downloadFile(this, fileUrl, "2", false);
    }


    /**
     * Runs once the user accepts the privacy agreement in the page: records acceptance, starts the
     * push and sharing SDKs with consent, stores the version name for saveDhVersion, and starts
     * the APK update check. That check is not forced, so updates of type "1" are skipped.
     */
    private void onPrivacyAccepted() {
        BaseBus.config(AndroidSchedulers.mainThread(), null);
        RxBus.getDefault().register(this);
        SpUtils.put("KEY_PRIVACY", true);
        //极光初始化
        JPushInterface.init(this);
        //极光 用户隐私合规设置
        JCollectionAuth.setAuth(this, true);
        // The returned id is discarded here; RegistrationIdBridge fetches it again when the page
        // asks.
        JPushInterface.getRegistrationID(this);
        //记录当前版本号
        SpUtils.put("KEY_VERSION", ScreenUtils.getVersionName(this));
        MobSDK.submitPolicyGrantResult(true, null);//声明是否同意隐私合规授权
        //检查版本更新
        updatePresenter = new VersionPresenter(updateTag, WebViewActivity.this);
        updatePresenter.getVersion();
    }
}
