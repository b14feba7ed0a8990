/*
 * Supplies rows for a spinner-style AdapterView, one per media album, each showing the album name.
 * getView inflates the row layout only when it is not given a recycled view. It caches the title
 * view in a SpinnerViewHolder stored as the view's tag, and recycled views get that tag back.
 * getItem and getItemId both return the position itself.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.karnatak.R;

import java.util.List;

public class MediaSpinnerAdapter extends BaseAdapter{

    LayoutInflater inflater;
    List<ModelMediaLibrary> libraries;

    public MediaSpinnerAdapter(List<ModelMediaLibrary> libraries, Context context)
    {
        this.libraries = libraries;

        // The inflater is fetched once from the given Context and reused for every row.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return libraries.size();
    }

    @Override
    public Object getItem(int pos) {
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SpinnerViewHolder spinnerViewHolder = new SpinnerViewHolder();

        // A fresh view gets a holder set as its tag. A recycled view must have been made here,
        // because its tag is cast back to SpinnerViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_media_spinner, parent, false);

            spinnerViewHolder.title = convertView.findViewById(R.id.mediaSpinnerTitle);
            LinearLayout layout = convertView.findViewById(R.id.spinnerParent);

            convertView.setTag(spinnerViewHolder);
        }else
        {
            spinnerViewHolder = (SpinnerViewHolder)convertView.getTag();
        }

        // The list entry at this position must be non-null, because its album name is read
        // directly.
        spinnerViewHolder.title.setText(libraries.get(position).getAlbumName());

        return convertView;
    }

    public class SpinnerViewHolder{

        AppCompatTextView title;

    }
}
