/*
 * Holds no state of its own: the unit list and listener go to SubjectSubcategoryAdapter. refresh
 * redraws every card from whatever data that parent holds, which is how a change to the units
 * becomes visible.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;

import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;

import java.util.List;

/**
 * Units stored under one subject and paper in the offline drill-down; the cards are drawn by
 * SubjectSubcategoryAdapter, only the setter and refresh are named as their caller expects.
 */
public class OfflineUnitAdapter extends SubjectSubcategoryAdapter {

    public OfflineUnitAdapter(Context context, List<ModelSubjectSubcategory> units) {
        super(context, units);
    }

    public void setOnItemClickListener(SubcategoryClickListener listener) {
        setListener(listener);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
