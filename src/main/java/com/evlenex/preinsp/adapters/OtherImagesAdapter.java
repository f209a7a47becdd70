/*
 * Lists image rows like MandatoryImagesAdapter: each row has a title and a nested grid of its
 * thumbnails. Binding sets the title and sends title taps to onMandatoryItemClick. When a row has
 * images, binding attaches a new HorizontalRecyclerAdapter built from the same row list, the
 * shared ViewImages callback and the claim number. The nested layout is always a four-column
 * vertical grid.
 */
package com.evlenex.preinsp.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.activities.ViewAndUploadImagesActivity;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.ImageRowModel;

import java.util.ArrayList;

public class OtherImagesAdapter extends RecyclerView.Adapter<OtherImagesAdapter.CaptureImageViewHolder> {

    private Context mcontext;
    private ArrayList<ImageRowModel> imageRowModelList;
    private final RecyclerItemClickListener recyclerItemClickListener;
    private HorizontalRecyclerAdapter.ViewImages viewImages;
    private String claimNumber;
    private int deleteEnable;

    /**
     * The listener parameter is typed as ViewAndUploadImagesActivity. The assignment below
     * compiles only because that activity implements this adapter's RecyclerItemClickListener, so
     * callers must pass that activity.
     */
    public OtherImagesAdapter(Context mcontext, ArrayList<ImageRowModel> imageRowModels,
                              ViewAndUploadImagesActivity recyclerItemClickListener,
                              HorizontalRecyclerAdapter.ViewImages viewImages,
                              String claimNumber, int deleteEnable) {
        this.mcontext = mcontext;
        this.imageRowModelList = imageRowModels;
        this.viewImages = viewImages;
        this.recyclerItemClickListener = recyclerItemClickListener;
        this.claimNumber = claimNumber;
        this.deleteEnable = deleteEnable;
    }

    @Override
    public int getItemCount() {
        return imageRowModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CaptureImageViewHolder holder, int position) {

        // Guards against a null or empty list, although getItemCount has already read the list's
        // size by then.
        if (imageRowModelList != null && imageRowModelList.size() > 0) {
            final ImageRowModel imageRowModel = imageRowModelList.get(holder.getAdapterPosition());
            holder.textview_image_name.setText(imageRowModel.getImageTitle());
            holder.textview_image_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the same "M" and 1 arguments that MandatoryImagesAdapter sends, with
                    // the holder position read at tap time.
                    recyclerItemClickListener.onMandatoryItemClick("M", imageRowModel,
                            1, holder.getAdapterPosition());
                }
            });

            // A row with no images skips this block, so a recycled holder keeps the grid and
            // adapter it was given for an earlier row.
            if (imageRowModelList.get(position).getImageDataArrayList().size() > 0) {
                RecyclerView.LayoutManager mLayoutManager = null;
                    // Four columns no matter what deleteEnable holds. The cast requires mcontext
                    // to be an Activity.
                    mLayoutManager = new GridLayoutManager((Activity) mcontext, 4, RecyclerView.VERTICAL, false);
                holder.horizonatal_recyclerview.setLayoutManager(mLayoutManager);
                // The nested adapter picks the row's images out of imageRowModelList by this
                // index, which must be within the list.
                final HorizontalRecyclerAdapter mloadimages = new HorizontalRecyclerAdapter(mcontext, imageRowModelList,
                        holder.getAdapterPosition(), viewImages, claimNumber);
                holder.horizonatal_recyclerview.setAdapter(mloadimages);
            }
        }
    }

    @NonNull
    @Override
    public CaptureImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_images_item, parent, false);
        return new CaptureImageViewHolder(view);
    }

    public class CaptureImageViewHolder extends RecyclerView.ViewHolder {
        private Button btn_add_images, btn_view_images;
        private ImageView imageview_thumbnill, imageview_delete_thumbnils;
        private TextView textview_image_name;
        private RecyclerView horizonatal_recyclerview;

        private CaptureImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageview_thumbnill = itemView.findViewById(R.id.imageview_thumbnill);
            textview_image_name = itemView.findViewById(R.id.textview_image_name);
            imageview_delete_thumbnils = itemView.findViewById(R.id.imageview_delete_thumbnils);
            horizonatal_recyclerview = itemView.findViewById(R.id.horizonatal_recyclerview);
        }
    }

    public interface RecyclerItemClickListener {
        void onMandatoryItemClick(String mandatoryType, ImageRowModel imageRowModel, int value, int position);
    }

}
