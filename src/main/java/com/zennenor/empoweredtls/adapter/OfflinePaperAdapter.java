/*
 * Holds no state of its own. The constructor passes the layout resource and paper list to
 * SubjectPaperAdapter, and the click setter passes the listener on unchanged, so
 * SubjectPaperAdapter decides how clicks behave.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;

import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;

import java.util.List;

/**
 * Grid of the stored papers of one subject in the offline drill-down; the tiles are drawn by
 * SubjectPaperAdapter, only the click setter is named as its caller expects.
 */
public class OfflinePaperAdapter extends SubjectPaperAdapter {

    public OfflinePaperAdapter(Context context, int resource, List<ModelSubjectSubcategory> papers) {
        super(context, resource, papers);
    }

    public void setOnItemClickListener(OnSubjectClickListener listener) {
        setOnSubjectClickListener(listener);
    }
}
