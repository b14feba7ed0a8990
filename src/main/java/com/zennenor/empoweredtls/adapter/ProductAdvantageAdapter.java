/*
 * Feeds numbered product advantage rows into an ArrayAdapter, each showing a serial prefix, the
 * advantage name and its description. It reuses the same product features layout as the benefit
 * rows. Rows are recycled through convertView, with a tagged holder that avoids repeated widget
 * lookups.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelProductAdvantage;
import com.zennenor.karnatak.R;

import java.util.List;

public class ProductAdvantageAdapter extends ArrayAdapter<ModelProductAdvantage> {

    /**
     * The same list passed to the super constructor, indexed directly in getView.
     */
    private List<ModelProductAdvantage> advantages;

    // Constructor
    public ProductAdvantageAdapter(Context context, List<ModelProductAdvantage> advantages) {
        super(context, R.layout.item_prod_features, advantages);
        this.advantages = advantages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ModelProductAdvantage advantage = advantages.get(position);
        // One-based numbering: position 0 shows "1. " and position 2 shows "3. ".
        int count = position+1;
        int serial = count;

        AdvantageViewHolder holder;
        View view;

        if(convertView == null){

            holder = new AdvantageViewHolder();

            view = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_prod_features, parent, false);

            holder.serialText = (AppCompatTextView) view.findViewById(R.id.prodSerial);
            holder.advantageText = (AppCompatTextView) view.findViewById(R.id.prodFeature);
            holder.descriptionText = (AppCompatTextView) view.findViewById(R.id.feature_description);

            // The holder is stored as the tag so the reuse branch below can cast it back without
            // calling findViewById again.
            view.setTag(holder);

        }else{
            holder = (AdvantageViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.serialText.setText(serial+". ");
        holder.advantageText.setText(advantage.getAdvantageName());
        // All three texts are rewritten on every call, so reused rows show only the current
        // advantage.
        holder.descriptionText.setText(advantage.getAdvantageDescription());

        return view;
    }

    // View Holder
    private static class AdvantageViewHolder{

        /**
         * Filled once per inflated row and reused for every later bind of that row.
         */
        AppCompatTextView serialText, advantageText, descriptionText;
    }
}
