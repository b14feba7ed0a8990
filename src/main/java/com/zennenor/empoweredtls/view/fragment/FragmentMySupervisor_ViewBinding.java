/*
 * Assigns FragmentMySupervisor's six view fields from its inflated layout when ButterKnife.bind
 * runs. Each id must exist with the stated type, or the lookup throws IllegalStateException.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMySupervisor_ViewBinding implements Unbinder {
    public FragmentMySupervisor_ViewBinding(FragmentMySupervisor target, View source) {
        // The fragment only ever hides this progress bar, so whether it is shown at first depends
        // on the layout.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.layoutSupervisor = Utils.findRequiredViewAsType(source, R.id.layoutSupervisor, "field 'layoutSupervisor'", LinearLayout.class);
        target.noSupervisors = Utils.findRequiredViewAsType(source, R.id.noSupervisors, "field 'noSupervisors'", AppCompatTextView.class);
        target.imageProfileSupervisor = Utils.findRequiredViewAsType(source, R.id.imageProfileSupervisor, "field 'imageProfileSupervisor'", CircleImageView.class);
        target.userNameSupervisor = Utils.findRequiredViewAsType(source, R.id.userNameSupervisor, "field 'userNameSupervisor'", AppCompatTextView.class);
        target.userRoleSupervisor = Utils.findRequiredViewAsType(source, R.id.userRoleSupervisor, "field 'userRoleSupervisor'", AppCompatTextView.class);
    }

    /**
     * Empty, so the fields still refer to the views after unbind.
     */
    @Override
    public void unbind() {

    }
}
