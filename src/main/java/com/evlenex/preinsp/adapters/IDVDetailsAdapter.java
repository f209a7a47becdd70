/*
 * Lists SpinnerData entries as pairs: each entry's value goes into a TextView and its isActive
 * field into a text input. The list is taken by reference, and its size sets the item count. Rows
 * have no click handling.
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
import com.evlenex.preinsp.model.AboutUsDataModel;
import com.evlenex.preinsp.models.SpinnerData;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class IDVDetailsAdapter extends RecyclerView.Adapter<IDVDetailsAdapter.IDVDetailsViewHolder> {

    /**
     * The constructor replaces this with its argument; the context argument is not stored.
     */
    private List<SpinnerData> idvDetailsDataList = new ArrayList<>();

    public IDVDetailsAdapter(Context context, List<SpinnerData> idvDetailsData) {
        this.idvDetailsDataList = idvDetailsData;
    }

    @Override
    public int getItemCount() {
        return idvDetailsDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final IDVDetailsViewHolder holder, int position) {
        // Looks the entry up by the holder's adapter position, which matches the position argument
        // during a normal bind.
        final SpinnerData idvDetailsData = idvDetailsDataList.get(holder.getAdapterPosition());
        holder.textview_idv_details.setText(idvDetailsData.getValue());
        // Sets the input's text on every bind, so a recycled holder always shows the current
        // entry's field rather than text left from an earlier row.
        holder.edittext_idv_details.setText(idvDetailsData.getIsActive());

    }

    @NonNull
    @Override
    public IDVDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.idv_details_adapter_items, parent, false);
        return new IDVDetailsViewHolder(view);
    }

    public class IDVDetailsViewHolder extends RecyclerView.ViewHolder {
        private TextView textview_idv_details;
        private TextInputEditText edittext_idv_details;

        private IDVDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            textview_idv_details = itemView.findViewById(R.id.textview_idv_details);
            edittext_idv_details = itemView.findViewById(R.id.edittext_idv_details);
        }
    }

    /**
     * Its callback parameter is AboutUsDataModel, the same signature as
     * AboutUsAdapter.RecyclerItemClickListener.
     */
    public interface RecyclerItemClickListener {
        void onItemClick(AboutUsDataModel aboutUsDataModel, int position);
    }

}
