/*
 * Supplies SpinnerData entries to a list or spinner widget and narrows them by search text. The
 * constructor keeps the given list as the displayed list and copies its entries into
 * spinnerDataList as a fixed master copy. filter and reset rebuild the displayed list from that
 * copy, then call notifyDataSetChanged so the widget redraws. Each row uses the platform's
 * simple_list_item_1 layout and shows getValue in the app's menu option text colour.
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
import com.evlenex.preinsp.models.SpinnerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint({"InflateParams"})
public class SpinnerAdapter extends BaseAdapter implements Filterable {
    // The constructor makes this the same object as the list it is given, so the clear and addAll
    // calls in filter and reset also change the caller's list.
    public List<SpinnerData> filterSpinnerData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private MyFilter myFilter = null;
    private List<SpinnerData> spinnerDataList;

    public SpinnerAdapter(Context context, List<SpinnerData> modelList) {
        this.context = context;
        this.filterSpinnerData = modelList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Snapshot taken once; entries added to the caller's list later are shown until the next
        // filter or reset, which rebuilds from this copy and drops them.
        this.spinnerDataList = new ArrayList<>();
        spinnerDataList.addAll(this.filterSpinnerData);
    }

    @SuppressLint("DefaultLocale")
    public void filter(String charText) {
        // Lower-cased with the default locale and trimmed, so "  Del " becomes "del" and matches
        // "New Delhi"; charText must not be null.
        String charText2 = charText.toLowerCase(Locale.getDefault()).trim();
        this.filterSpinnerData.clear();
        // Blank or all-space input restores every entry instead of filtering.
        if (charText2.length() == 0) {
            this.filterSpinnerData.addAll(this.spinnerDataList);
        } else {
            for (SpinnerData spinnerdata : this.spinnerDataList) {
                // Case-insensitive substring match on getValue, which must not be null; entries
                // keep their master-copy order.
                if (spinnerdata.getValue().toLowerCase(Locale.getDefault()).contains(charText2)) {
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

    public SpinnerData getItem(int position) {
        return this.filterSpinnerData.get(position);
    }

    public long getItemId(int position) {
        // Returns the entry's own id, so ids follow entries rather than positions after filtering.
        return this.filterSpinnerData.get(position).getId();
    }

    @SuppressLint("ResourceType")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the widget has no recycled row to reuse.
        if (convertView == null) {
            convertView = this.inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = convertView.findViewById(android.R.id.text1);
        // The colour is set on every call because a reused row could otherwise keep another
        // colour.
        textView.setTextColor(ContextCompat.getColor(context,R.color.color_menu_option_text));
        textView.setText(this.filterSpinnerData.get(position).getValue());
        return convertView;
    }

    // Same effect as filter with blank text.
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
