/*
 * Shows a list of StringObject10 records as RecyclerView rows, each with a PIN number and a
 * status, plus an image-capture area and a remark line. Whether those two appear depends on the
 * record's getStringval2 value, compared case-insensitively against entries of
 * MenuItemData.PREINSPECTION_STATUS. Taps on a row's capture and more-info views go to the
 * RecyclerItemClickListener given to the constructor, along with the record and the row's current
 * adapter position. The adapter reads the caller's list directly, so the row count and bound data
 * follow whatever that list holds at bind time.
 */
package com.evlenex.preinsp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.StringObject10;

import java.util.ArrayList;
import java.util.List;

public class PinGenerationListAdapter extends RecyclerView.Adapter<PinGenerationListAdapter.PinGenerationViewHolder> {

    /**
     * Replaced by the constructor argument, so this is the caller's own list, not a copy; it must
     * not be null because getItemCount calls size on it.
     */
    private List<StringObject10> pinGeneratedList = new ArrayList<>();
    private RecyclerItemClickListener recyclerItemClickListener;

    public PinGenerationListAdapter(Context context, List<StringObject10> pinGeneratedList, RecyclerItemClickListener recyclerItemClickListener) {
        this.pinGeneratedList = pinGeneratedList;
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    public int getItemCount() {
        return pinGeneratedList.size();
    }

    @Override
    public void onBindViewHolder(final PinGenerationViewHolder holder, int position) {
        // Looks the record up by the holder's adapter position instead of the position argument.
        final StringObject10 pinGenModel = pinGeneratedList.get(holder.getAdapterPosition());
        holder.textview_searched_pin_number.setText(pinGenModel.getStringval1());
        holder.textview_searched_pin_status.setText(pinGenModel.getStringval4());
        // A null or empty getStringval2 hides the capture area, and so does any value that matches
        // none of the checked statuses.
        if (pinGenModel.getStringval2() != null && !pinGenModel.getStringval2().equals("")) {
            // Indexes 1, 2 and 4 show the capture area; index 4 also shows the remark below, so an
            // index-4 row shows both.
            if (pinGenModel.getStringval2().equalsIgnoreCase(MenuItemData.PREINSPECTION_STATUS[1]) || pinGenModel.getStringval2().equalsIgnoreCase(MenuItemData.PREINSPECTION_STATUS[2]) || pinGenModel.getStringval2().equalsIgnoreCase(MenuItemData.PREINSPECTION_STATUS[4])) {
                // Every branch sets visibility explicitly because holders are recycled; otherwise
                // a row would keep the state left by the record it showed before.
                holder.linear_capture_image.setVisibility(View.VISIBLE);
            } else {
                holder.linear_capture_image.setVisibility(View.GONE);
            }
        }else {
            holder.linear_capture_image.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind, replacing the old one, so a recycled holder
        // never reports the record it showed earlier.
        holder.textview_capture_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is captured at bind time, but the position is read when the tap
                // happens, so it reflects any moves since binding.
                recyclerItemClickListener.onItemClick(pinGenModel, holder.getAdapterPosition());
            }
        });

        holder.textview_more_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                recyclerItemClickListener.onMoreInfoClicked(pinGenModel, holder.getAdapterPosition());

            }
        });

        //3 REJECTED, 4 ON HOLD
        if (pinGenModel.getStringval2() != null && (pinGenModel.getStringval2().equalsIgnoreCase(MenuItemData.PREINSPECTION_STATUS[3])
                || pinGenModel.getStringval2().equalsIgnoreCase(MenuItemData.PREINSPECTION_STATUS[4]))) {

            // Shown only for indexes 3 and 4; the text comes from getStringval6 when it is not
            // null.
            holder.textview_pin_reject_remark.setVisibility(View.VISIBLE);
            // For example, index 3 with a null getStringval6 shows "* Rejected", while index 4
            // with getStringval6 "Docs pending" shows "* Docs pending"; an empty getStringval6
            // gives just "* ".
            holder.textview_pin_reject_remark.setText("* " + (pinGenModel.getStringval2().equalsIgnoreCase(MenuItemData.PREINSPECTION_STATUS[3]) ?
                    (pinGenModel.getStringval6() != null ? pinGenModel.getStringval6() : "Rejected")
                    : (pinGenModel.getStringval6() != null ? pinGenModel.getStringval6() : "PIN on Hold")));
        } else {
            // Hidden explicitly for the same recycling reason as the capture area.
            holder.textview_pin_reject_remark.setVisibility(View.GONE);
        }
    }

    @Override
    public PinGenerationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the layout params are resolved.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pin_generated_adapter_items, viewGroup, false);
        return new PinGenerationViewHolder(view);
    }

    /**
     * Implemented by the screen hosting the list; both callbacks run on the UI thread from the
     * row's click handlers.
     */
    public interface RecyclerItemClickListener {
        void onItemClick(StringObject10 pinIncoming, int position);

        void onMoreInfoClicked(StringObject10 pinIncoming, int position);
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the references without
     * searching the view tree.
     */
    public class PinGenerationViewHolder extends RecyclerView.ViewHolder {
        private TextView textview_searched_pin_number, textview_searched_pin_status, textview_pin_reject_remark, textview_capture_images, textview_more_info;
        private LinearLayout linear_capture_image;

        private PinGenerationViewHolder(View itemView) {
            super(itemView);
            textview_searched_pin_number = (TextView) itemView.findViewById(R.id.textview_searched_pin_number);
            textview_searched_pin_status = (TextView) itemView.findViewById(R.id.textview_searched_pin_status);
            textview_pin_reject_remark = (TextView) itemView.findViewById(R.id.textview_pin_reject_remark);
            textview_capture_images = (TextView) itemView.findViewById(R.id.textview_capture_images);
            textview_more_info = (TextView) itemView.findViewById(R.id.textview_more_info);
            linear_capture_image = (LinearLayout) itemView.findViewById(R.id.linear_capture_image);

        }
    }
}
