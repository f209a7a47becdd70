/*
 * Shows the thumbnails from every image row in one flat list, where each thumbnail can be opened
 * or deleted. The constructor fills horizontalList through refresh. Binding wires a thumbnail tap
 * to ViewImages.showImageDialog and a delete-icon tap to a removal. The removal deletes the image
 * from ImageDatabase under the claim number, tells the callback, removes the item from the list
 * and redraws. The database helper is created on the first delete and reused after that.
 */
package com.evlenex.preinsp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.ImageRowModel;
import com.evlenex.preinsp.models.ImageData;
import com.evlenex.preinsp.ui_custom.CustomToastMessage;

import java.util.ArrayList;

public class HorizontalRecyclerAdapterNew extends
        RecyclerView.Adapter<HorizontalRecyclerAdapterNew.MyViewHolder> {

    /**
     * Created at declaration so getItemCount returns 0 rather than throwing when the constructor
     * gets null or no rows.
     */
    private ArrayList<ImageData> horizontalList = new ArrayList<>();
    private Context context;
    /**
     * Created lazily on the first delete tap, with the stored context.
     */
    private ImageDatabase imageDatabase;
    private String claimNumber;
    private int deleteEnable;
    ViewImages viewImages;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage, imageview_delete;

        public MyViewHolder(View view) {
            super(view);
            thumbImage = (ImageView) view.findViewById(R.id.thumbImage);
            imageview_delete = view.findViewById(R.id.imageview_delete);
        }
    }

    public HorizontalRecyclerAdapterNew(Context context, ArrayList<ImageRowModel> imageRowModels
            , int position, ViewImages viewImages, String claimNumber, int deleteEnable) {
        this.context = context;
        if(imageRowModels!=null && imageRowModels.size() >0)
            refresh(imageRowModels);
        this.viewImages = viewImages;
        this.claimNumber = claimNumber;
        this.deleteEnable = deleteEnable;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.galleryitem, parent,
                false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Skips all binding when the list is empty, so no listeners are attached in that case.
        if (horizontalList != null && horizontalList.size() > 0) {
            final ImageData imageData = horizontalList.get(holder.getAdapterPosition());
            holder.thumbImage.setImageBitmap(imageData.getBitmapThumbnil());
            holder.thumbImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewImages.showImageDialog(imageData);
                }
            });
            holder.imageview_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time because earlier deletions shift later
                    // items. NO_POSITION means the holder's item has been removed or a layout is
                    // still pending, so the tap is ignored.
                    int clickedPosition = holder.getAdapterPosition();
                    if (clickedPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ImageData imageData = horizontalList.get(clickedPosition);
                    // Any exception in these steps is logged and reported with a toast. If the
                    // database delete throws, the image stays in the list.
                    try {
                        if (imageDatabase == null) {
                            imageDatabase = new ImageDatabase(context);
                        }
                        // Without a claim number no database call is made and a toast is shown,
                        // but the image is still removed from the list below.
                        if (claimNumber != null) {
                            imageDatabase.DeleteImg2(context, claimNumber, imageData);
                            viewImages.imageDetetionEnabled();
                        } else {
                            CustomToastMessage.getInstance().showToastMessage(context, "Invalid Pin Number, cannot remove image",
                                    Toast.LENGTH_SHORT);
                        }
                        // Reads the holder position again rather than clickedPosition. Nothing in
                        // between changes the list or notifies the adapter, so both hold the same
                        // index.
                        horizontalList.remove(holder.getAdapterPosition());

                        // Rebinds every holder, so each one gets fresh listeners for its new
                        // position after the shift.
                        notifyDataSetChanged();
                    } catch (Exception ex) {
                        IPinApplication.fabricLog(ex);
                        CustomToastMessage.getInstance().showToastMessage(context, "Could not remove image",
                                Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public interface ViewImages {
        void showImageDialog(ImageData imageData);

        void imageDetetionEnabled();
    }

    // Appends the images of every row to a single flat list
    public void refresh(ArrayList<ImageRowModel> imageRowModels) {
        if (imageRowModels != null && imageRowModels.size() > 0) {
            for (ImageRowModel imageRowModel : imageRowModels) {
                if (imageRowModel.getImageDataArrayList() != null
                        && imageRowModel.getImageDataArrayList().size() > 0)
                    horizontalList.addAll(imageRowModel.getImageDataArrayList());
            }
        }
    }
}
