package com.evlenex.preinsp.ui_custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows one picture under a title, with a button to close it. The bitmap is held in a field, not
 * in the arguments, so it is not restored if the system recreates the fragment.
 */
public class ImageViewerDialogFragment extends DialogFragment {

    private String title;
    private Bitmap bitmap;

    public static ImageViewerDialogFragment newInstance(Context context, String title, Bitmap bitmap) {
        ImageViewerDialogFragment fragment = new ImageViewerDialogFragment();
        fragment.title = title;
        fragment.bitmap = bitmap;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ImageView imageView = new ImageView(requireContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);

        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(imageView)
                .setPositiveButton("Close", null)
                .create();
    }
}
