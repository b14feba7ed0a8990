/*
 * Feeds numbered product benefit rows into an ArrayAdapter, each showing a serial prefix, the
 * benefit name and its description. Rows come from the product features layout and are reused
 * through convertView. A holder stored as the view's tag means the widgets are looked up only once
 * per inflated row.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelProductBenifits;
import com.zennenor.karnatak.R;

import java.util.List;

public class BenefitAdapter extends ArrayAdapter<ModelProductBenifits> {

    /**
     * The same list handed to the ArrayAdapter super constructor, kept here so getView can index
     * it directly.
     */
    private List<ModelProductBenifits> benefits;

    // Constructor
    public BenefitAdapter(Context context, List<ModelProductBenifits> benefits) {
        super(context, R.layout.item_prod_features, benefits);
        this.benefits = benefits;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Model Product Benefit
        ModelProductBenifits benifit = benefits.get(position);

        // The serial is one-based: position 0 shows "1. " and position 4 shows "5. ".
        int count = position+1;
        int serial = count;

        BenefitViewHolder holder;
        View view;

        if(convertView == null){

            holder = new BenefitViewHolder();

            view = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_prod_features, parent, false);

            // Initialize Widgets
            holder.serialText = (AppCompatTextView) view.findViewById(R.id.prodSerial);
            holder.benefitText = (AppCompatTextView) view.findViewById(R.id.prodFeature);
            holder.descriptionText = (AppCompatTextView) view.findViewById(R.id.feature_description);

            // The else branch below depends on this tag, because it casts getTag back to the
            // holder when a row is reused.
            view.setTag(holder);

        }else{
            holder = (BenefitViewHolder) convertView.getTag();
            view = convertView;
        }

        // Set Serial
        holder.serialText.setText(serial+". ");

        // Set Benefit Name And Description
        holder.benefitText.setText(benifit.getBenefitName());
        // Name and description are set on every call, so a reused row never keeps values from the
        // previous item.
        holder.descriptionText.setText(benifit.getBenefitDescription());

        // Return View
        return view;
    }

    // View Holder
    private static class BenefitViewHolder {

        // Widgets
        AppCompatTextView serialText, benefitText, descriptionText;
    }
}
