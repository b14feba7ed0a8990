/*
 * Displays a profile as rows of key and value text, one row per entry of the list given to the
 * constructor. The adapter keeps a reference to that list and reads it on every bind and count, so
 * later changes show once the adapter is notified.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelProfileValues;
import com.zennenor.karnatak.R;

import java.util.List;

public class ProfileFieldAdapter extends RecyclerView.Adapter {
    List<ModelProfileValues> fields;
    Context context;

    //constructor
    public ProfileFieldAdapter(Context context, List<ModelProfileValues> fields) {
        this.fields = fields;
        this.context = context;
    }


    /**
     * Inflates with the constructor's context rather than the parent's, attaching to the parent
     * only for layout parameters.
     */
    @Override
    public FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating the layout
        View view = LayoutInflater.from(context).inflate(R.layout.item_profile_field, parent, false);
        return new FieldViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelProfileValues profileValues = fields.get(position);

        // The cast holds because onCreateViewHolder only creates FieldViewHolder instances, while
        // the class is declared with the raw holder type.
        FieldViewHolder fieldViewHolder = (FieldViewHolder) holder;
        fieldViewHolder.keyText.setText(profileValues.getKey());
        fieldViewHolder.valueText.setText(profileValues.getValue());
    }


    @Override
    public int getItemCount() {
        return fields.size();
    }



    public class FieldViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView keyText, valueText;

        public FieldViewHolder(View itemView) {
            super(itemView);
            keyText = (AppCompatTextView) itemView.findViewById(R.id.fieldKey);
            valueText = (AppCompatTextView) itemView.findViewById(R.id.fieldValue);

        }
    }

}
