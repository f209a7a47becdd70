package com.evlenex.preinsp.ui_custom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evlenex.preinsp.adapters.SpinnerAdapter;
import com.evlenex.preinsp.models.SpinnerData;

/**
 * A list to pick one SpinnerData from, with a search field above it that filters the list as the
 * user types. The pick goes to the listener together with the fieldId given to newInstance, then
 * the dialog closes. The views are built in code, so no layout is needed.
 * <p>
 * The adapter and listener are held in fields, not in the arguments, so they are not restored if
 * the system recreates the fragment.
 */
public class SpinnerAutoCompleteDialogFragment extends DialogFragment {

    public interface SpinnerDataSelectedListener {
        void onSpinnerDataSelected(SpinnerData data, int fieldId);
    }

    private String title;
    private SpinnerAdapter adapter;
    private SpinnerDataSelectedListener listener;
    private int fieldId;

    public static SpinnerAutoCompleteDialogFragment newInstance(String title, SpinnerAdapter adapter,
                                                                SpinnerDataSelectedListener listener, int fieldId) {
        SpinnerAutoCompleteDialogFragment fragment = new SpinnerAutoCompleteDialogFragment();
        fragment.title = title;
        fragment.adapter = adapter;
        fragment.listener = listener;
        fragment.fieldId = fieldId;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding / 2, padding, 0);

        EditText searchText = new EditText(requireContext());
        searchText.setHint("Search");
        searchText.setSingleLine(true);
        searchText.setInputType(InputType.TYPE_CLASS_TEXT);
        layout.addView(searchText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(requireContext());
        listView.setAdapter(adapter);
        layout.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    adapter.filter(s.toString());
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onSpinnerDataSelected(adapter.getItem(position), fieldId);
                dismiss();
            }
        });

        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("Cancel", null)
                .create();
    }

    /**
     * The adapter filters the caller's own list in place, so the full list is put back whenever
     * the dialog closes, picked or cancelled.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (adapter != null) {
            adapter.reset();
        }
        super.onDismiss(dialog);
    }
}
