/*
 * Binds a list of SudokuType entries to rows inflated from CreateGamesItemBinding, one row per
 * list element, and reports taps on a row's llApps view to the listener given through
 * setOnItemClickListener. The list is kept by reference, so getItemCount and each bind read it as
 * it stands at that moment.
 */
package com.brararix.sudokupro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brararix.sudokupro.databinding.CreateGamesItemBinding;
import com.brararix.sudokupro.models.SudokuType;

import java.util.List;

/**
 * Shows the generator's levels (title, status, description, date); a tap on a row hands its
 * entry to the OnItemClickListener.
 */
public class SudokGamesAdapter extends RecyclerView.Adapter<SudokGamesAdapter.ViewHolder> {

    private final Context mContext;
    private final List<SudokuType> mItems;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, SudokuType obj);
    }

    public SudokGamesAdapter(Context context, List<SudokuType> items) {
        mContext = context;
        mItems = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CreateGamesItemBinding binding;

        ViewHolder(CreateGamesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CreateGamesItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // obj is final so the click handler below keeps the entry of this bind; each bind sets a
        // fresh handler, so a recycled holder never reports the entry it showed before.
        final SudokuType obj = mItems.get(position);
        holder.binding.tvAppsTitle.setText(obj.getTitle());
        holder.binding.tvAppsStatus.setText(obj.getStatus());
        holder.binding.tvAppsDesc.setText(obj.getDesc());
        holder.binding.date.setText(obj.getDate());
        holder.binding.llApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, obj);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so a change to the list shows only once
        // the adapter is told to refresh.
        return mItems.size();
    }
}
