package com.brarolia.dh.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.brarolia.dh.rxbus.RxBus;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

/**
 * Lets the user pick images or videos with the system picker ({@link #openGallery()}) or take one with the
 * camera ({@link #openCamera()}). The result is posted on RxBus code 1: an {@code ArrayList<LocalMedia>}
 * when something was picked, the Integer 0 when the user cancelled.
 */
public class PictureSelectHelper {

    private static final int CODE_RESULT = 1;

    private final ComponentActivity activity;
    private final boolean camera;
    private final String mimeType;
    private final int maxCount;
    private final int requestCode;

    private ActivityResultLauncher<Intent> launcher;
    private File captureFile;

    /**
     * @param camera      whether the camera is asked for (then {@link #openCamera()} is called)
     * @param mimeType    {@code MediaType.ofImage()} for images or {@code MediaType.ofVideo()} for videos
     * @param maxCount    how many items may be picked at most
     * @param requestCode the caller's request code; it names this helper's result slot
     */
    public PictureSelectHelper(ComponentActivity activity, boolean camera, String mimeType, int maxCount, int requestCode) {
        this.activity = activity;
        this.camera = camera;
        this.mimeType = mimeType;
        this.maxCount = maxCount;
        this.requestCode = requestCode;
    }

    /**
     * Opens the camera for a photo, or for a video when the type is video.
     */
    public void openCamera() {
        boolean video = mimeType.startsWith("video");
        File dir = activity.getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        captureFile = new File(dir, System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".h5.fileprovider", captureFile);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        launch(intent);
    }

    /**
     * Opens the system picker for the type, allowing several items when the count is above one.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        if (maxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        launch(intent);
    }

    private void launch(Intent intent) {
        launcher = activity.getActivityResultRegistry().register("PictureSelectHelper#" + requestCode,
                new ActivityResultContracts.StartActivityForResult(), this::onResult);
        launcher.launch(intent);
    }

    private void onResult(ActivityResult result) {
        launcher.unregister();
        ArrayList<LocalMedia> files = new ArrayList<>();
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (camera) {
                if (captureFile != null && captureFile.length() > 0) {
                    files.add(media(captureFile.getAbsolutePath()));
                } else if (data != null && data.getData() != null) {
                    files.add(media(data.getData().toString()));
                }
            } else if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && files.size() < maxCount; i++) {
                        files.add(media(clip.getItemAt(i).getUri().toString()));
                    }
                } else if (data.getData() != null) {
                    files.add(media(data.getData().toString()));
                }
            }
        }
        if (files.isEmpty()) {
            RxBus.getDefault().post(CODE_RESULT, 0);
        } else {
            RxBus.getDefault().post(CODE_RESULT, files);
        }
    }

    /** A picked item: a file path, or the content:// address the picker gave. */
    private static LocalMedia media(String path) {
        LocalMedia media = new LocalMedia();
        media.setRealPath(path);
        return media;
    }
}
