/*
 * Lists pending pin numbers, each row with an upload action. The action reports the row's current
 * position and pin string to the listener. After handling an upload, the caller can pass that
 * position to updateAdapter to remove the row and redraw the list.
 */
package com.evlenex.preinsp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.home.R;

import java.util.ArrayList;

public class PendingPinImagesAdapter extends RecyclerView.Adapter<PendingPinImagesAdapter.CaptureImageViewHolder> {

    private Context mcontext;
    /**
     * Held by reference, so removals made by updateAdapter also change the caller's list.
     */
    private ArrayList<String> pendingPinsList;
    private final RecyclerItemClickListener recyclerItemClickListener;

    public PendingPinImagesAdapter(Context mcontext, ArrayList<String> pendingPinsList,
                                   RecyclerItemClickListener recyclerItemClickListener) {
        this.mcontext = mcontext;
        this.pendingPinsList = pendingPinsList;
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    public int getItemCount() {
        return pendingPinsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CaptureImageViewHolder holder, int position) {
        // Reads the pin by the holder's adapter position, which matches the position argument
        // during a normal bind.
        final String pinNumber = pendingPinsList.get(holder.getAdapterPosition());
        holder.textview_pin_number.setText(pinNumber);
        holder.textview_upload_pin_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because earlier removals shift rows.
                // NO_POSITION means the item is gone or a layout is pending, and the tap is
                // dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The pin is read from the list again by the tap-time position, so it matches the
                // row as currently shown.
                recyclerItemClickListener.onUploadClicked(adapterPosition, pendingPinsList.get(adapterPosition));
            }
        });
    }

    @NonNull
    @Override
    public CaptureImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_pins_item, parent, false);
        return new CaptureImageViewHolder(view);
    }

    /**
     * position must lie between 0 and size minus 1, or remove throws. A null or empty list is
     * ignored. With [A, B, C], updateAdapter(1) leaves [A, C] and rebinds every row.
     */
    public void updateAdapter(int position) {
        if (pendingPinsList != null && pendingPinsList.size() > 0) {
            pendingPinsList.remove(position);
            notifyDataSetChanged();
        }
    }

    public class CaptureImageViewHolder extends RecyclerView.ViewHolder {
        private TextView textview_pin_number;
        private TextView textview_upload_pin_images;

        private CaptureImageViewHolder(@NonNull View itemView) {
            super(itemView);
            textview_upload_pin_images = itemView.findViewById(R.id.textview_upload_pin_images);
            textview_pin_number = itemView.findViewById(R.id.textview_pin_number);
        }
    }

    public interface RecyclerItemClickListener {
        void onUploadClicked(int positon, String pinNumber);
    }

}
