/*
 * Binds one colour circle per entry of the colour array and tracks a single selected index. Every
 * bind sets the circle's colour and selected state, shows the selection mark only on the selected
 * row and attaches a click listener. A click reads the holder's position, marks it through
 * setSelectedPosition, which redraws all rows, and then reports the colour and index.
 */
package com.solvenix.android.beautyeditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.android.databinding.CircleImageviewBinding;

/**
 * Row of colour circles of the lip and eye tools. The chosen circle is marked, and a click marks
 * it and hands its colour and position to the listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    public interface OnColorSelectedListener {
        void onColorSelected(int color, int position);
    }

    private final int[] colors;
    private final OnColorSelectedListener listener;
    /**
     * -1 means no circle is marked, since no row position equals it.
     */
    private int selectedPosition = -1;

    public ColorAdapter(int[] colors, OnColorSelectedListener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, so the old mark is cleared and the new one shown in one step.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CircleImageviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        boolean selected = position == selectedPosition;
        holder.rowBinding.colorPicker.setColor(colors[position]);
        holder.rowBinding.colorPicker.setSelected(selected);
        // INVISIBLE rather than GONE keeps the row's size the same whether it is marked or not.
        holder.rowBinding.imageSelection.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.rowBinding.filterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's adapter position when the click happens rather than relying
                // on the bind-time value.
                int position = holder.getAdapterPosition();
                // The row is marked before the listener runs, so the listener sees the new
                // selection already in place.
                setSelectedPosition(position);
                listener.onColorSelected(colors[position], position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageviewBinding rowBinding;

        ViewHolder(CircleImageviewBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
        }
    }
}
