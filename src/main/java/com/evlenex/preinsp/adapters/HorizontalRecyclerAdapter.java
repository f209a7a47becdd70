/*
 * Shows the thumbnails of one image row as a list of ImageViews. It takes that row's ImageData
 * list out of a list of rows by index. Tapping a thumbnail hands its ImageData to the ViewImages
 * callback, which decides how to display it. The row adapters in this package create one instance
 * per bound row and pass down a shared callback and claim number.
 */
package com.evlenex.preinsp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.ImageRowModel;
import com.evlenex.preinsp.models.ImageData;

import java.util.ArrayList;

public class HorizontalRecyclerAdapter extends RecyclerView.Adapter<HorizontalRecyclerAdapter.MyViewHolder> {

    /**
     * Holds whatever list getImageDataArrayList returns for the chosen row, so the item count
     * follows that list's size.
     */
    private ArrayList<ImageData> horizontalList;
    private Context context;
    private ImageDatabase imageDatabase;
    private String claimNumber;
    /**
     * A single callback, often shared by every strip that one row adapter creates.
     */
    ViewImages viewImages;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage, imageview_delete;

        public MyViewHolder(View view) {
            super(view);
            thumbImage = (ImageView) view.findViewById(R.id.thumbImage);
            imageview_delete = view.findViewById(R.id.imageview_delete);
        }
    }

    public HorizontalRecyclerAdapter(Context context, ArrayList<ImageRowModel> imageRowModels, int position, ViewImages viewImages, String claimNumber) {
        this.context = context;
        // position must be a valid index into imageRowModels, or get throws
        // IndexOutOfBoundsException before any field is set.
        this.horizontalList = imageRowModels.get(position).getImageDataArrayList();
        this.viewImages = viewImages;
        this.claimNumber = claimNumber;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.galleryitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Uses the holder's adapter position, which matches the position argument during a normal
        // bind.
        final ImageData imageData = horizontalList.get(holder.getAdapterPosition());
        // Sets the bitmap from the ImageData directly, so binding does no image loading of its
        // own.
        holder.thumbImage.setImageBitmap(imageData.getBitmapThumbnil());
        // The listener captures this bind's ImageData, so a tap always opens the image that is
        // currently shown in the holder.
        holder.thumbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewImages.showImageDialog(imageData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    /**
     * Callback contract that the screen implements. MandatoryImagesAdapter and OtherImagesAdapter
     * also use this type for the callback they pass to each strip.
     */
    public interface ViewImages {
        void showImageDialog(ImageData imageData);

        void imageDetetionEnabled();
    }

    private void removeImageAtPosition(ImageData imageData) {
        try {
            if (imageDatabase == null) {
                imageDatabase = new ImageDatabase(context);
            }
        } catch (Exception ex) {
            IPinApplication.fabricLog(ex);
        }
    }
}
