/*
 * Builds one page of a section pager in code, without a layout file: a scroll view around a
 * vertical list of text views for the section title, the description and the name of each module.
 * The section and its index come from the fragment arguments on every onCreateView; empty or
 * missing texts add no view.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelSection;

/**
 * One page of FragmentSections: shows the title, description and module names of the section
 * passed in the arguments ("ModelSection", with its zero-based index under "SectionNumber").
 */
public class SectionFragment extends Fragment {

    ModelSection section;
    int sectionNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments section stays null and the page is an empty scroll view.
        if (arguments != null) {
            section = arguments.getParcelable("ModelSection");
            sectionNumber = arguments.getInt("SectionNumber", 0);
        }

        // The scroll view wraps one vertical layout, so a section with many modules scrolls
        // instead of being cut off.
        ScrollView rootView = new ScrollView(getContext());
        LinearLayout sectionLayout = new LinearLayout(getContext());
        sectionLayout.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(sectionLayout);

        if (section != null) {
            addText(sectionLayout, section.getSectionTitle());
            addText(sectionLayout, section.getSectionDescription());
            if (section.getModulesList() != null) {
                for (Object module : section.getModulesList()) {
                    // The module list holds plain objects cast to ModelCourseModules; an element
                    // of any other type throws ClassCastException and the page is not built.
                    addText(sectionLayout, ((ModelCourseModules) module).getModuleName());
                }
            }
        }
        return rootView;
    }

    private void addText(LinearLayout layout, String text) {
        // Null or empty texts add nothing, so a section with no description shows its module names
        // directly under the title.
        if (text == null || text.isEmpty()) {
            return;
        }
        AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setText(text);
        layout.addView(textView);
    }
}
