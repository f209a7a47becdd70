/*
 * Supplies StateBranchCodeModel entries to a list or spinner widget, shown by getStateName and
 * narrowed by search text. The constructor keeps the given list as the displayed list and copies
 * its entries into spinnerDataList as a fixed master copy. filter and reset clear the displayed
 * list, refill it from that copy, and call notifyDataSetChanged. Item ids come from getStateID, so
 * a selection can be mapped back to its state whatever filter is active.
 */
package com.evlenex.preinsp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.models.StateBranchCodeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint({"InflateParams"})
public class SpinnerDataAdapter extends BaseAdapter implements Filterable {
    private Context context;
    // The constructor replaces this with the caller's list itself, so filter and reset also clear
    // and refill that list.
    private List<StateBranchCodeModel> filterSpinnerData = new ArrayList<>();
    private LayoutInflater inflater;
    private MyFilter myFilter = null;
    private List<StateBranchCodeModel> spinnerDataList;

    public SpinnerDataAdapter(Context context, List<StateBranchCodeModel> stateBranchCodeModels) {
        this.context = context;
        this.filterSpinnerData = stateBranchCodeModels;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Master copy taken once at construction; later changes to the caller's list last only
        // until the next filter or reset rebuilds from here.
        this.spinnerDataList = new ArrayList<>();
        spinnerDataList.addAll(this.filterSpinnerData);
    }

    @SuppressLint("DefaultLocale")
    public void filter(String charText) {
        // Default-locale lower-casing plus trim, so "  kar" becomes "kar" and matches "Karnataka";
        // charText must not be null.
        String charText2 = charText.toLowerCase(Locale.getDefault()).trim();
        this.filterSpinnerData.clear();
        // Empty text after trimming shows all states again.
        if (charText2.length() == 0) {
            this.filterSpinnerData.addAll(this.spinnerDataList);
        } else {
            for (StateBranchCodeModel spinnerdata : this.spinnerDataList) {
                // Case-insensitive substring match on getStateName, which must not be null;
                // matches keep master-copy order.
                if (spinnerdata.getStateName().toLowerCase(Locale.getDefault()).contains(charText2)) {
                    this.filterSpinnerData.add(spinnerdata);
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.filterSpinnerData.size();
    }

    public Filter getFilter() {
        if (this.myFilter == null) {
            this.myFilter = new MyFilter();
        }
        return this.myFilter;
    }

    public StateBranchCodeModel getItem(int position) {
        return this.filterSpinnerData.get(position);
    }

    public long getItemId(int position) {
        // Position 0 after filtering gives the matching entry's getStateID, not the first state's.
        return this.filterSpinnerData.get(position).getStateID();
    }

    @SuppressLint("ResourceType")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the widget supplies one.
        if (convertView == null) {
            convertView = this.inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = convertView.findViewById(android.R.id.text1);
        // Applied on every call so a reused row cannot keep an earlier colour.
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_menu_option_text));
        textView.setText(this.filterSpinnerData.get(position).getStateName());
        return convertView;
    }

    // Restores the full list, like filter with blank text.
    public void reset() {
        this.filterSpinnerData.clear();
        this.filterSpinnerData.addAll(this.spinnerDataList);
        notifyDataSetChanged();
    }

    private class MyFilter extends Filter {
        private MyFilter() {
        }

        final protected FilterResults performFiltering(CharSequence constraint) {
            constraint.toString().toLowerCase().trim();
            return null;
        }

        final protected void publishResults(CharSequence constraint, FilterResults results) {
        }
    }
}
