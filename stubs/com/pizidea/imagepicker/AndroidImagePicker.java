// Stand-in for AndroidImagePicker: one image from the system picker (ACTION_GET_CONTENT), copied to a cache file.
package com.pizidea.imagepicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;

import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AndroidImagePicker {
    public interface OnImagePickCompleteListener {
        void onImagePickComplete(List<ImageItem> items);
    }

    public interface OnImageCropCompleteListener {
        void onImageCropComplete(Bitmap bmp, float ratio);
    }

    private static final AndroidImagePicker INSTANCE = new AndroidImagePicker();
    private OnImagePickCompleteListener pickListener;
    private OnImageCropCompleteListener cropListener;
    private int cropSize;

    public static AndroidImagePicker getInstance() {
        return INSTANCE;
    }

    /**
     * showCamera is ignored here, while the library's grid picker shows a camera tile first when
     * it is true.
     */
    public void pickSingle(Activity activity, boolean showCamera, OnImagePickCompleteListener listener) {
        pickListener = listener;
        cropListener = null;
        activity.getFragmentManager().beginTransaction().add(new ResultFragment(), "image-picker").commitAllowingStateLoss();
    }

    public void pickAndCrop(Activity activity, boolean showCamera, int cropSize, OnImageCropCompleteListener listener) {
        pickSingle(activity, showCamera, null);
        cropListener = listener;
        this.cropSize = cropSize;
    }

    /** Hands the picked file (null: nothing picked) to the pending listener; the result path and tests call it. */
    public void onImagePicked(String path) {
        OnImagePickCompleteListener pick = pickListener;
        OnImageCropCompleteListener crop = cropListener;
        pickListener = null;
        cropListener = null;
        if (path == null) return;
        if (pick != null) {
            List<ImageItem> items = new ArrayList<>();
            items.add(new ImageItem(path));
            pick.onImagePickComplete(items);
        }
        Bitmap bmp = crop == null ? null : BitmapFactory.decodeFile(path);
        // The image is center-cropped to a square without asking, while the library first lets the
        // user move the crop frame.
        if (bmp != null) crop.onImageCropComplete(ThumbnailUtils.extractThumbnail(bmp, cropSize, cropSize), 1f);
    }

    /** Starts the system picker and takes its result. */
    public static class ResultFragment extends Fragment {
        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (state == null)
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            String path = null;
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                try {
                    File f = new File(getActivity().getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
                    InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                    OutputStream out = new FileOutputStream(f);
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    in.close();
                    out.close();
                    path = f.getPath();
                } catch (Exception e) {
                    path = null;
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            getInstance().onImagePicked(path);
        }
    }
}
