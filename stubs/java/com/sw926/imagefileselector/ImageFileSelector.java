package com.sw926.imagefileselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Replacement for the ImageFileSelector library (camera part): takePhoto() starts the camera app
 * with an output file in the cache directory, shared through the app's FileProvider;
 * onActivityResult() re-encodes the photo as JPEG at the set quality and reports the new file's
 * path, or onError() when there is no usable image. Callers ask for the camera and storage
 * permissions themselves before takePhoto().
 */
public class ImageFileSelector {

    private static final int REQUEST_TAKE_PHOTO = 0x3a01;
    private static final String KEY_PHOTO = "ImageFileSelector.photo";

    private final Context context;
    private int quality = 80;
    private Callback callback;
    private String photoPath;

    public ImageFileSelector(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void takePhoto(Activity activity) {
        Intent intent = cameraIntent();
        if (intent != null) {
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    public void takePhoto(Fragment fragment) {
        Intent intent = cameraIntent();
        if (intent != null) {
            fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    private Intent cameraIntent() {
        try {
            File dir = new File(context.getCacheDir(), "image_selector");
            dir.mkdirs();
            File photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            photoPath = photo.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(context, fileProviderAuthority(), photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        } catch (Exception e) {
            callback.onError();
            return null;
        }
    }

    /** The authority of the androidx FileProvider the app's manifest declares. */
    private String fileProviderAuthority() throws PackageManager.NameNotFoundException {
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo provider : providers) {
                if (FileProvider.class.getName().equals(provider.name)) {
                    return provider.authority;
                }
            }
        }
        throw new PackageManager.NameNotFoundException("no FileProvider in the manifest");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = photoPath == null ? null : BitmapFactory.decodeFile(photoPath);
        if (bitmap == null) {
            callback.onError();
            return;
        }
        File out = new File(photoPath.replace(".jpg", "_q" + quality + ".jpg"));
        try {
            OutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            } finally {
                stream.close();
                bitmap.recycle();
            }
        } catch (Exception e) {
            callback.onError();
            return;
        }
        callback.onSuccess(out.getAbsolutePath());
    }

    /** Nothing of ours waits on a permission result: callers request permissions before takePhoto(). */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_PHOTO, photoPath);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PHOTO)) {
            photoPath = savedInstanceState.getString(KEY_PHOTO);
        }
    }

    public interface Callback {
        void onSuccess(String file);

        void onError();
    }
}
