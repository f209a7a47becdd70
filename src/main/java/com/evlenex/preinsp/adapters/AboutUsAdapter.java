/*
 * Shows a list of about-us entries, each row with a logo resource, a heading, a name and an
 * address line that appears only when present. The constructor keeps a reference to the caller's
 * list and a click listener. The list's size sets the item count, and each bind reads the entry at
 * the holder's current adapter position. A row tap is checked against the holder's position at
 * click time before it is forwarded to the listener with the bound entry.
 */
package com.evlenex.preinsp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.AboutUsDataModel;

import java.util.ArrayList;
import java.util.List;

public class AboutUsAdapter extends RecyclerView.Adapter<AboutUsAdapter.AboutUsViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, so a null argument leaves this field
     * null and getItemCount throws. The context argument is not stored.
     */
    private List<AboutUsDataModel> aboutUsDataModelArrayList = new ArrayList<>();
    private final RecyclerItemClickListener recyclerItemClickListener;

    public AboutUsAdapter(Context context, List<AboutUsDataModel> aboutUsDataModels, RecyclerItemClickListener recyclerItemClickListener) {
        this.aboutUsDataModelArrayList = aboutUsDataModels;
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    public int getItemCount() {
        return aboutUsDataModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AboutUsViewHolder holder, int position) {

        // Looks the entry up by holder.getAdapterPosition() rather than the position parameter;
        // the two agree during a normal bind.
        final AboutUsDataModel aboutUsDataModel = aboutUsDataModelArrayList.get(holder.getAdapterPosition());
        holder.imageview_about_us.setImageResource(aboutUsDataModel.getHeaderLogo());
        holder.textview_heading.setText(aboutUsDataModel.getHeading());
        holder.textview_name.setText(aboutUsDataModel.getName());
        // Null and empty addresses both hide the view. Visibility is set on both branches because
        // holders are recycled: a holder that showed another entry's address would otherwise keep
        // it visible.
        if (aboutUsDataModel.getAddressLine() != null && !aboutUsDataModel.getAddressLine().equals("")) {
            holder.textview_address.setVisibility(View.VISIBLE);
            holder.textview_address.setText(aboutUsDataModel.getAddressLine());
        } else {
            holder.textview_address.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind. It captures this bind's entry but reads the
        // position when the tap happens. For example, tapping the row at index 2 calls
        // onItemClick(entry, 2), while tapping index 0 or 3 does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the second and third items react to clicks
                if (holder.getAdapterPosition() == 1) {
                    recyclerItemClickListener.onItemClick(aboutUsDataModel, holder.getAdapterPosition());
                }
                if (holder.getAdapterPosition() == 2) {
                    recyclerItemClickListener.onItemClick(aboutUsDataModel, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public AboutUsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_us_adapter_items, parent, false);
        return new AboutUsViewHolder(view);
    }

    public class AboutUsViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageview_about_us;
        private TextView textview_heading, textview_name, textview_address;

        private AboutUsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageview_about_us = itemView.findViewById(R.id.imageview_about_us);
            textview_heading = itemView.findViewById(R.id.textview_heading);
            textview_name = itemView.findViewById(R.id.textview_name);
            textview_address = itemView.findViewById(R.id.textview_address);
        }
    }

    /**
     * Implemented by the hosting screen to react to the rows that pass the position check.
     */
    public interface RecyclerItemClickListener {
        void onItemClick(AboutUsDataModel aboutUsDataModel, int position);
    }

}
