/*
 * Lists the subcategories of one course category fetched from the server, with an extra "All
 * Subcategories" row at the top. onCreate reads the category id and name from the intent, builds
 * the Retrofit API and the auth header from the shared login, and calls loadSubcategories only
 * when the device is online. The callback refills the list, sets up the RecyclerView and its
 * adapter, and attaches a click listener. Tapping a row opens AllCoursesActivity for the whole
 * category or for one subcategory.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.SubcategoryAdapter2;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends AppCompatActivity directly rather than ActivityBase.
 */
public class ActivitySubCategorization extends AppCompatActivity {

    Toolbar toolbar;
    AppCompatTextView hoursText;
    AppCompatTextView competencesText;
    RecyclerView recyclerViewCategory;
    AppCompatTextView noSubcategoryAvailable;
    private DividerItemDecoration itemDecoration;
    private SubcategoryAdapter2 adapter;
    /**
     * Stays 0 when the caller passes no "categoryId" extra.
     */
    private int categoryId = 0;
    private String categoryName = "";
    /**
     * The adapter is given this same list object; each successful response clears it and fills it
     * again.
     */
    private List<ModelCourseSubcategory> subcategories = new ArrayList<>();
    /**
     * Stays empty if building the header fails, and the request is then sent with an empty token.
     */
    private String authToken = "";
    APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_categorization);
        ButterKnife.bind(this);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        categoryId = getIntent().getIntExtra("categoryId", 0);
        // The toolbar's back arrow takes the same path as the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // getString gives null when the extra is absent, and that null then becomes the toolbar
        // title and the name used for the all-subcategories row.
        categoryName = getIntent().getExtras().getString("categoryName");
        DebugLog.logDebug("Category Name", "--> " + categoryName);
        toolbar.setTitle(categoryName);
        // The token reads the shared login response; if no one is logged in the exception is
        // printed and the request goes without a token.
        try {
            // The client and the token are built in one try block, so a failure while building the
            // client also skips the token.
            apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
            // Header value is token type, a space, then the access token, for example "Bearer
            // abc123".
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When offline no request is made, and the list and message keep the state the layout
        // gives them.
        if (NetworkUtils.isConnected(this))
            loadSubcategories();
        else
            Toast.makeText(this, "Please connect to network", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Sends the fixed arguments -1, -1 and "null" as they stand, and only categoryId changes
     * between calls. On Android, Retrofit runs the callbacks on the main thread, so they can
     * update views directly.
     */
    public void loadSubcategories() {
        apiInterface.getCourseSubcategories(authToken, -1, -1, "null", categoryId).enqueue(new Callback<List<ModelCourseSubcategory>>() {
            @Override
            public void onFailure(Call<List<ModelCourseSubcategory>> call, Throwable t) {
                // A network or parsing failure only shows a toast and leaves the current views
                // unchanged.
                Toast.makeText(ActivitySubCategorization.this, "Not able to load subcategory", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<ModelCourseSubcategory>> call, Response<List<ModelCourseSubcategory>> response) {
                // Retrofit gives a null body for unsuccessful responses, and such a response
                // changes nothing on screen.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        // Rebuilds the list in order: first the all-row, then the server rows. For
                        // example, 3 server items give 4 rows, and positions 1 to 3 are the server
                        // items.
                        subcategories.clear();
                        // The all-row uses id 0 and carries the category id and name; its id is
                        // never sent, because position 0 is handled apart in the click listener.
                        subcategories.add(new ModelCourseSubcategory(0, categoryId, "null", "All Subcategories", categoryName));
                        subcategories.addAll(response.body());
                        recyclerViewCategory.setVisibility(View.VISIBLE);
                        // Draws the divider_subcategory drawable between rows of the vertical
                        // list.
                        itemDecoration = new DividerItemDecoration(ActivitySubCategorization.this, DividerItemDecoration.VERTICAL);
                        itemDecoration.setDrawable(ContextCompat.getDrawable(ActivitySubCategorization.this, R.drawable.divider_subcategory));
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivitySubCategorization.this, RecyclerView.VERTICAL, false);
                        adapter = new SubcategoryAdapter2(ActivitySubCategorization.this, subcategories);
                        recyclerViewCategory.setLayoutManager(linearLayoutManager);
                        recyclerViewCategory.addItemDecoration(itemDecoration);
                        recyclerViewCategory.setAdapter(adapter);
                        noSubcategoryAvailable.setVisibility(View.GONE);
                        if (adapter != null)
                            adapter.setOnSubcategoryClickListener(new SubcategoryAdapter2.OnSubcategoryClickListener() {
                                @Override
                                public void onSubcategoryClick(ModelCourseSubcategory subcategory, int pos) {
                                    // "category" is always sent, while "subcategory" is sent only
                                    // for a real row. Tapping position 2 sends the id and name of
                                    // the second server item, and position 0 sends only the
                                    // category with its name as the title.
                                    Intent intent = new Intent(ActivitySubCategorization.this, AllCoursesActivity.class);
                                    intent.putExtra("category", categoryId);
                                    String title;
                                    // Position 0 is the "All Subcategories" entry
                                    if (pos == 0)
                                        title = categoryName;
                                    else {
                                        intent.putExtra("subcategory", subcategory.getId());
                                        title = subcategory.getName();
                                    }
                                    intent.putExtra("PageTitle", title);
                                    startActivity(intent);
                                }
                            });
                    } else {
                        // An empty server list hides the list and shows the no-subcategory message
                        // instead.
                        recyclerViewCategory.setVisibility(View.GONE);
                        noSubcategoryAvailable.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

}
