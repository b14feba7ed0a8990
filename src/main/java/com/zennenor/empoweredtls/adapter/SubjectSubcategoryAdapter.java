/*
 * Lists subject subcategories as cards that show each name, and forwards card taps, with the
 * subcategory and its position, to an optional listener. After each forwarded tap the whole list
 * is rebound, so changes the listener makes to the items show in every visible row.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;
import com.zennenor.karnatak.R;

import java.util.List;

public class SubjectSubcategoryAdapter extends RecyclerView.Adapter<SubjectSubcategoryAdapter.SubcategoryViewHolder> {
    List<ModelSubjectSubcategory> subcategories;

    SubcategoryClickListener listener;

    Context context;

    public SubjectSubcategoryAdapter(Context context, List<ModelSubjectSubcategory> subcategories) {
        this.context = context;
        this.subcategories = subcategories;
    }


    @NonNull
    @Override
    public SubcategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets its layout params, without attaching it; the
        // RecyclerView attaches it later.
        return new SubcategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.offfline_unit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubcategoryViewHolder holder, int position) {
        holder.unitNameText.setText(subcategories.get(position).getName());

    }

    public void setListener(SubcategoryClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return subcategories.size();
    }

    public interface SubcategoryClickListener {
        void onSubcategoryClick( ModelSubjectSubcategory subcategory, int pos);
    }

    public class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView unitNameText;
        public CardView unitCard;


        public SubcategoryViewHolder(View view) {

            super(view);
            unitNameText = view.findViewById(R.id.UnitName);
            unitCard = view.findViewById(R.id.card_unit);
            unitCard.setOnClickListener(v -> {
                // The click is ignored while the position is unknown.
                int pos = getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onSubcategoryClick(subcategories.get(pos), pos);
                    // Runs only after the listener returns and rebinds every row. Without it,
                    // changes the listener made to the items would not be drawn until the rows
                    // were bound again.
                    SubjectSubcategoryAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
