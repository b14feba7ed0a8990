/*
 * Renders product features for a ListView-style ArrayAdapter, numbering rows from one and showing
 * each feature's name and description. getView reuses a recycled row when one is passed in, taking
 * its cached FeatureViewHolder from the view's tag instead of looking the text views up again, and
 * otherwise inflates a new row and caches a new holder in its tag.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelProductFeature;
import com.zennenor.karnatak.R;

import java.util.List;

public class ProductFeaturesAdapter extends ArrayAdapter<ModelProductFeature> {
    private List<ModelProductFeature> features;

    public ProductFeaturesAdapter(Context context, List<ModelProductFeature> features) {
        // The list goes to ArrayAdapter too, so the row count comes from the superclass while
        // getView reads the same list through the field.
        super(context, R.layout.item_prod_features, features);
        this.features = features;
    }

    /**
     * Holds one row's three text views so a reused row skips findViewById.
     */
    private static class FeatureViewHolder {
        AppCompatTextView serialText;
        AppCompatTextView featureText;
        AppCompatTextView descriptionText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        ModelProductFeature feature = features.get(position);
        // Check if an existing view is being reused, otherwise inflate the view
        FeatureViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new FeatureViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_prod_features, parent, false);
            viewHolder.serialText = convertView.findViewById(R.id.prodSerial);
            viewHolder.featureText = convertView.findViewById(R.id.prodFeature);
            viewHolder.descriptionText = convertView.findViewById(R.id.feature_description);

            // The tag is what the else branch reads back when this view is reused as convertView.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FeatureViewHolder) convertView.getTag();
        }

        // Positions start at 0, so position 0 shows "1. " and position 4 shows "5. ".
        int serialNumber = position+ 1;
        viewHolder.serialText.setText(String.valueOf(serialNumber)+ ". ");
        viewHolder.featureText.setText(feature.getFeatureName());
        viewHolder.descriptionText.setText(feature.getFeatureDescription());
        // Return the completed view to render on screen
        return convertView;
    }
}
