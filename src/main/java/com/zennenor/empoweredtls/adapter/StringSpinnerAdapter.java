/*
 * Feeds a fixed array of strings to a spinner or list view, one text row for each entry. The
 * position is used both as the index into the array and as the item id.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.karnatak.R;

public class StringSpinnerAdapter extends BaseAdapter {

    /**
     * Entries in display order; the array passed in is kept, not copied.
     */
    private String[] items;
    private LayoutInflater inflater;

    public StringSpinnerAdapter(Context context, String[] items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is not used, so each
        // call costs one inflation.
        View rowView = inflater.inflate(R.layout.spinner_text, viewGroup, false);

        // Set the text for the TextView
        AppCompatTextView textView = rowView.findViewById(R.id.text1);
        textView.setText(items[i]);

        return rowView;
    }
}
