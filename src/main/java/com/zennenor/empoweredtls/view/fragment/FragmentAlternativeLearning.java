/*
 * Shows a menu of six tappable panels and routes each tap: three panels open another activity
 * (gamification, opinion poll list, media library) and three only show a short toast. onCreateView
 * inflates the layout and has ButterKnife fill the six panel fields through the matching binding
 * class. onActivityCreated, which the framework calls after onCreateView, then attaches one click
 * listener per panel. The listeners depend on that order, because every panel field stays null
 * until binding has run.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.view.GamificationActivity;
import com.zennenor.empoweredtls.view.MediaLibraryListActivity;
import com.zennenor.empoweredtls.view.OpinionPollListActivity;
import com.zennenor.karnatak.R;

public class FragmentAlternativeLearning extends Fragment {

    /**
     * Holds the inflated layout; it is only returned to the framework.
     */
    View rootView;


    /**
     * The six panel fields are filled by the binding class, not by code in this class.
     */
    RelativeLayout layoutGamification;

    RelativeLayout layoutVideo;

    RelativeLayout layoutRadio;

    RelativeLayout layoutWebinar;

    RelativeLayout layoutOpinionPoll;

    RelativeLayout layoutMediaLibrary;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself; passing the container still lets the root's layout params resolve.
        rootView = inflater.inflate(R.layout.activity_alternative_learning_path, container, false);
        // Binding fills all six panel fields; a layout without one of their ids throws here.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView has bound the fields, so each
        // setOnClickListener call reaches a non-null panel.
        setupClickListeners();

    }

    private void setupClickListeners() {
        // Each navigating panel starts a new activity on top of the host, so Back returns to this
        // menu.
        layoutGamification.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), GamificationActivity.class);
                        startActivity(intent);
                    }
                }
        );

        // The video, radio and webinar panels only show a toast and open no screen.
        layoutVideo.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Toast.makeText(getActivity(),"I am Video",Toast.LENGTH_SHORT).show();
                    }
                }
        );

        layoutRadio.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Toast.makeText(getActivity(),"I am Radio",Toast.LENGTH_SHORT).show();
                    }
                }
        );

        layoutWebinar.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Toast.makeText(getActivity(),"I am Webinar",Toast.LENGTH_SHORT).show();
                    }
                }
        );

        layoutOpinionPoll.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), OpinionPollListActivity.class);
                        startActivity(intent);
                    }
                }
        );

        layoutMediaLibrary.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MediaLibraryListActivity.class);
                        startActivity(intent);
                    }
                }
        );

    }

    /**
     * onCreate adds nothing beyond the superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
