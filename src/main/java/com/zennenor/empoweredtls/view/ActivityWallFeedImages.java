/*
 * Shows a vertical list of feed images whose paths arrive as a serializable list in the imagesList
 * extra and are handed to FeedImageAdapter.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.FeedImageAdapter;
import com.zennenor.karnatak.R;

import java.util.List;

public class ActivityWallFeedImages extends ActivityBase {

    RecyclerView recyclerViewImages;
    FeedImageAdapter imagesAdapter;
    private List<String> imagePaths;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_feed_images);
        ButterKnife.bind(this);
        Intent i=getIntent();
        if (i!=null)
        {
            // Unchecked cast: the sender must put a Serializable list of strings, such as an
            // ArrayList of paths. Without the extra, imagePaths stays null and the adapter
            // receives null.
            imagePaths= (List<String>) i.getSerializableExtra("imagesList");
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerViewImages.setLayoutManager(layoutManager);
        imagesAdapter=new FeedImageAdapter(this,imagePaths);
        recyclerViewImages.setAdapter(imagesAdapter);
    }
}
