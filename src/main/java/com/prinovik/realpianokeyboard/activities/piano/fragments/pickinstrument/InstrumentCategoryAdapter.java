/*
 * Lists instrument categories from the static SongCatalog.categories, one vertical row each,
 * showing the category name and a nested horizontal RecyclerView of its instruments. Each bind
 * builds a new InstrumentAdapter for that category and passes along the same InstrumentListener,
 * so selections from any row reach one receiver.
 */
package com.prinovik.realpianokeyboard.activities.piano.fragments.pickinstrument;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.InstrumentCategory;
import app.util.SongCatalog;

import com.prinovik.realpianokeyboard.R;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi"})
public class InstrumentCategoryAdapter extends RecyclerView.Adapter<InstrumentCategoryAdapter.CategoryViewHolder> {
    private Context context;
    // Handed unchanged to every nested InstrumentAdapter.
    private InstrumentAdapter.InstrumentListener listener;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView instrumentsRv;
        TextView categoryNameTv;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.instrumentsRv = itemView.findViewById(R.id.entry_pick_category_instruments_rv);
            this.categoryNameTv = itemView.findViewById(R.id.entry_pick_category_name_tv);
        }
    }

    InstrumentCategoryAdapter(Context context,  InstrumentAdapter.InstrumentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the shared static list on every call; null counts as zero categories.
        ArrayList<InstrumentCategory> categories = SongCatalog.categories;
        return categories != null ? categories.size() : 0;
    }

    @Override
    public void onBindViewHolder( CategoryViewHolder holder, int i) {
        // A new adapter and layout manager are made on every bind, so a recycled row never keeps
        // the previous category's instruments.
        InstrumentAdapter adapter = new InstrumentAdapter(
            this.context,
            this.listener,
            SongCatalog.categories.get(i).getInstruments(),
            SongCatalog.categories.get(i).getIconRes()
        );
        // Horizontal, so a category's instruments scroll sideways inside its row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        holder.instrumentsRv.setLayoutManager(layoutManager);
        holder.instrumentsRv.setAdapter(adapter);
        holder.categoryNameTv.setText(SongCatalog.categories.get(i).getName());
    }

    @Override
    public CategoryViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
        // Rows are inflated without being attached so the RecyclerView can add them itself.
        return new  CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_pick_category, parent, false));
    }
}
