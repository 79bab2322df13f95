/*
 * Shows a list of Language entries in a RecyclerView, one row per entry, and forwards row taps to
 * an ItemClickCallBack as positions. A selected entry is drawn in the primary color with its check
 * image shown. The adapter never changes selection itself: the owner flips the Language flags and
 * then calls updateData or notifyDataSetChanged to redraw.
 */
package com.calrevik.ui.settingcontainer.language;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.ui.widgets.dialog.language.Language;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.ItemClickCallBack;

import java.util.ArrayList;

public class LanguageSettingAdapter extends RecyclerView.Adapter<LanguageSettingAdapter.LanguageViewHolder>{
    /**
     * May be null until updateData runs; getItemCount then reports zero, so onBindViewHolder is
     * never asked to index into it.
     */
    private ArrayList<Language> languages = null;
    private Context context = null;
    private ItemClickCallBack listener;

    public LanguageSettingAdapter(ArrayList<Language> languages, Context context, ItemClickCallBack listener) {
        this.languages = languages;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_language_setting, viewGroup, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        Language language = languages.get(position);
        holder.languageTV.setText(language.getCountryName());
        // Color and check mark both come only from Language.isSelected, so a row stays highlighted
        // until its owner clears the flag and refreshes.
        holder.languageTV.setTextColor(language.isSelected() ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.black));
        holder.selectedIV.setVisibility(language.isSelected() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position rather than the Language, so the listener must index into
                // the same list this adapter is showing.
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return languages == null ? 0 : languages.size();
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row, because the
     * whole list may differ.
     */
    public void updateData(ArrayList<Language> languages){
        this.languages = languages;
        notifyDataSetChanged();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder{

        FontTextView languageTV;
        ImageView selectedIV;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);

            languageTV = itemView.findViewById(R.id.tv_language);
            selectedIV = itemView.findViewById(R.id.iv_selected);
        }
    }
}
