/*
 * Feeds menu entries to a list view. Each row holds two name views, a plain one and a selected one
 * inside its own layout. Which of these is visible depends on the selectedMenuId field of the
 * hosting UjjivanDashboardActivity. The context passed in must therefore be that activity, or
 * getView fails on the cast.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.karnatak.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ModelMenu> menuList;

    public MenuAdapter(Context context, List<ModelMenu> menuList) {
        this.context = context;
        this.menuList = menuList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the list index, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is only kept for a newly inflated row; a recycled row replaces it with
        // the holder stored in its tag.
        MenuViewHolder holder = new MenuViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_menu, parent, false);
            holder.selectedLayout = (LinearLayout) convertView.findViewById(R.id.menuNameSelectedLayout);
            holder.nameView = (AppCompatTextView) convertView.findViewById(R.id.menuName);
            holder.selectedNameView = (AppCompatTextView) convertView.findViewById(R.id.menuNameSelected);
            // Storing the holder on the view lets later reuse skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        ModelMenu menu = menuList.get(position);

        // Both name views get the same text, so switching visibility alone changes the row between
        // plain and selected.
        holder.selectedNameView.setText(menu.getMenuName());
        holder.nameView.setText(menu.getMenuName());

        // The selection is matched by menu id, not by position. Rows only reflect a new
        // selectedMenuId when getView runs again, for example after notifyDataSetChanged.
        if (menu.getMenuID() == ((UjjivanDashboardActivity) context).selectedMenuId) {
            holder.selectedNameView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.GONE);
            holder.selectedLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectedNameView.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.selectedLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the three views of one row so rebinding does not search the layout again.
     */
    private class MenuViewHolder {

        AppCompatTextView nameView;
        AppCompatTextView selectedNameView;
        LinearLayout selectedLayout;

    }
}
