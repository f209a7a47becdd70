/*
 * Lists image rows, each with a title and a nested RecyclerView of that row's thumbnails. Binding
 * a row sets the title and routes a title tap to onMandatoryItemClick with type "M" and value 1.
 * When the row has images, binding also builds a new HorizontalRecyclerAdapter for that row, with
 * the shared ViewImages callback and claim number. deleteEnable chooses the nested layout: a
 * four-column vertical grid when nonzero, a single horizontal row when zero.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.ImageRowModel;

import java.util.ArrayList;

public class MandatoryImagesAdapter extends RecyclerView.Adapter<MandatoryImagesAdapter.CaptureImageViewHolder> {

    private Context mcontext;
    /**
     * The row list is shared by reference with every nested adapter, and each of those reads its
     * own row from it by index.
     */
    private ArrayList<ImageRowModel> imageRowModelList;
    private final RecyclerItemClickListener recyclerItemClickListener;
    private HorizontalRecyclerAdapter.ViewImages viewImages;
    private String claimNumber;
    private int deleteEnable;

    public MandatoryImagesAdapter(Context mcontext, ArrayList<ImageRowModel> imageRowModels,
                                  RecyclerItemClickListener recyclerItemClickListener,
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

        // Guards against a null or empty list. Note that getItemCount already dereferences the
        // list before any bind happens.
        if (imageRowModelList != null && imageRowModelList.size() > 0) {
            final ImageRowModel imageRowModel = imageRowModelList.get(holder.getAdapterPosition());
            holder.textview_image_name.setText(imageRowModel.getImageTitle());
            holder.textview_image_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it reflects moves made after this bind.
                    recyclerItemClickListener.onMandatoryItemClick("M", imageRowModel,
                            1, holder.getAdapterPosition());
                }
            });

            // Uses the position parameter where other lookups use the holder position; they match
            // during a bind. A row with no images skips this block, so a recycled holder keeps the
            // layout manager and adapter from its previous row.
            if (imageRowModelList.get(position).getImageDataArrayList().size() > 0) {
                RecyclerView.LayoutManager mLayoutManager = null;
                // Grid when deletion is enabled, a single horizontal row otherwise
                if(deleteEnable != 0) {
                    // The cast requires mcontext to be an Activity; any other Context throws
                    // ClassCastException here.
                    mLayoutManager = new GridLayoutManager((Activity) mcontext, 4, RecyclerView.VERTICAL, false);
                }else {
                    mLayoutManager = new LinearLayoutManager((Activity) mcontext, RecyclerView.HORIZONTAL, false);
                }
                holder.horizonatal_recyclerview.setLayoutManager(mLayoutManager);
                // A new nested adapter is created on every bind, which rebuilds the thumbnail
                // strip for whichever row the holder now shows.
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

    /**
     * The type argument and the constant value let the receiver tell apart callers that pass
     * different values.
     */
    public interface RecyclerItemClickListener {
        void onMandatoryItemClick(String mandatoryType, ImageRowModel imageRowModel, int value, int position);
    }

}
