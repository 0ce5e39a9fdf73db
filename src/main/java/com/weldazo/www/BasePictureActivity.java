/*
 * A BaseActivity that gets one picture for its subclass. showCamera takes a photo, showAlbum
 * lets the user pick one from the gallery; after setCrop the picture first goes through the
 * system crop screen (a square, when some app offers "com.android.camera.action.CROP"; otherwise
 * the step is skipped). The result is copied into a JPEG of this app's own pictures folder and its
 * path handed to photoResult. The camera writes into a new MediaStore entry, so no file:// Uri
 * leaves the app and no FileProvider is needed; it needs CAMERA (and, below Android 10,
 * WRITE_EXTERNAL_STORAGE), which the subclass asks for.
 */
package com.weldazo.www;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BasePictureActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 3001;
    private static final int REQUEST_ALBUM = 3002;
    private static final int REQUEST_CROP = 3003;

    /**
     * Whether a picture goes through the crop screen. setCrop turns it on for this screen.
     */
    private boolean crop = false;

    /**
     * The MediaStore entry the camera was told to write into; deleted again when the user backs
     * out of the camera.
     */
    private Uri cameraUri;

    /**
     * The picture being cropped, used as it is when the crop screen returns nothing.
     */
    private Uri cropSource;

    /**
     * Receives the local path of the final JPEG.
     */
    public abstract void photoResult(String path);

    public void setCrop() {
        crop = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraUri = savedInstanceState.getParcelable("cameraUri");
    }

    public void showCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            cameraUri = null;
        }
        if (cameraUri == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    public void showAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            try {
                startActivityForResult(content, REQUEST_ALBUM);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(this, "无法打开相册", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    picked(cameraUri);
                } else if (cameraUri != null) {
                    getContentResolver().delete(cameraUri, null, null);
                }
                cameraUri = null;
                break;
            case REQUEST_ALBUM:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    picked(data.getData());
                }
                break;
            case REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    cropped(data);
                }
                cropSource = null;
                break;
        }
    }

    /**
     * A picture arrived from the camera or the album: crop it when asked and possible, otherwise
     * hand it over as it is.
     */
    private void picked(Uri uri) {
        if (crop) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivityForResult(intent, REQUEST_CROP);
                cropSource = uri;
                return;
            } catch (ActivityNotFoundException e) {
                // No crop screen on this device: the picture goes on uncropped.
            }
        }
        try {
            photoResult(copyToFile(uri));
        } catch (IOException e) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The crop screen answers with the cropped bitmap in "data", or with a Uri of its output.
     */
    private void cropped(Intent data) {
        try {
            Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (bitmap != null) {
                photoResult(saveBitmap(bitmap));
            } else if (data != null && data.getData() != null) {
                photoResult(copyToFile(data.getData()));
            } else if (cropSource != null) {
                photoResult(copyToFile(cropSource));
            }
        } catch (IOException e) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    private File newPictureFile() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private String copyToFile(Uri uri) throws IOException {
        File file = newPictureFile();
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    private String saveBitmap(Bitmap bitmap) throws IOException {
        File file = newPictureFile();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
