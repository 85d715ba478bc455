/*
 * Binds each language row to the name, flag and code found at the same index and keeps the checked
 * radio button in step with the stored language. A tap on a row or on its radio button stores that
 * row's code, passes it to Library.updateLocale and rebinds every row, so that only the new choice
 * shows as checked.
 */
package com.solvenix.android.beautyeditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.android.Utils.Library;
import com.solvenix.android.databinding.LanguageRowBinding;

/**
 * Language list of the launch screen. One row is checked at a time: the one whose code is the
 * stored "languageToLoad" ("en" when nothing is stored yet).
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    /**
     * names, flags and codes are parallel arrays: index i of each describes one language. names
     * sets the row count, so codes and flags must be at least as long.
     */
    private final String[] names;
    private final TypedArray flags;
    private final String[] codes;
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Kept in memory so binding does not read preferences again. It is compared with equals, so a
     * stored code that appears nowhere in codes leaves every row unchecked.
     */
    private String selectedCode;

    public LanguageAdapter(String[] names, TypedArray flags, Context context, String[] codes) {
        this.names = names;
        this.flags = flags;
        this.codes = codes;
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        selectedCode = preferences.getString("languageToLoad", "en");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LanguageRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String code = codes[position];
        holder.binding.languageName.setText(names[position]);
        // getResourceId returns the fallback 0 when the array has no resource at this position.
        holder.binding.imgFlag.setImageResource(flags.getResourceId(position, 0));
        holder.binding.radioButton.setChecked(code.equals(selectedCode));

        // One listener is shared by the row and its radio button, so either tap does the same
        // thing. code is captured fresh at each bind, so a recycled holder never keeps an old
        // row's code.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCode = code;
                preferences.edit().putString("languageToLoad", code).apply();
                new Library(context).updateLocale(code);
                // A full rebind is needed because the previously checked row can be anywhere in
                // the list. Notifying only this position would leave the old radio button checked.
                notifyDataSetChanged();
            }
        };
        holder.binding.getRoot().setOnClickListener(listener);
        holder.binding.radioButton.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LanguageRowBinding binding;

        ViewHolder(LanguageRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
