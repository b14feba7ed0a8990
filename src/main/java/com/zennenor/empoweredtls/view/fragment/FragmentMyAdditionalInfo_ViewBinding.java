/*
 * Fills FragmentMyAdditionalInfo's nine text-view fields from its layout; ButterKnife.bind calls
 * this constructor before populateFields runs.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentMyAdditionalInfo_ViewBinding implements Unbinder {
  /**
   * Each lookup is required and throws if the id is missing or the view is not an
   * AppCompatTextView.
   */
  public FragmentMyAdditionalInfo_ViewBinding(FragmentMyAdditionalInfo target, View source) {
    // txtDivision and txtDistrict are the views populateFields fills from the profile's area and
    // group.
    target.txtDivision = Utils.findRequiredViewAsType(source, R.id.division, "field 'txtDivision'", AppCompatTextView.class);
    target.txtDistrict = Utils.findRequiredViewAsType(source, R.id.district, "field 'txtDistrict'", AppCompatTextView.class);
    target.txtCollege = Utils.findRequiredViewAsType(source, R.id.college, "field 'txtCollege'", AppCompatTextView.class);
    target.txtDegree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'txtDegree'", AppCompatTextView.class);
    target.txtSemester = Utils.findRequiredViewAsType(source, R.id.semester, "field 'txtSemester'", AppCompatTextView.class);
    // Field case differs from the ids: txtlangOne takes lang_one and txtLangTwo takes lang_two.
    target.txtlangOne = Utils.findRequiredViewAsType(source, R.id.lang_one, "field 'txtlangOne'", AppCompatTextView.class);
    target.txtLangTwo = Utils.findRequiredViewAsType(source, R.id.lang_two, "field 'txtLangTwo'", AppCompatTextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.section, "field 'txtSection'", AppCompatTextView.class);
    target.txtBatch = Utils.findRequiredViewAsType(source, R.id.batch, "field 'txtBatch'", AppCompatTextView.class);
  }

    @Override
    public void unbind() {}
}
