/*
 * Shows another user's profile: reads UserID and UserRole from the intent, fetches the profile by
 * that id, then fills the header with the upper-cased name and the picture. Only after that reply
 * does it build a three-page ViewPager linked to a TabLayout. The pages are basic information,
 * which gets the role, additional information, and learning status, which gets the user id. A
 * non-cancelable progress dialog covers the request, and a no-connection dialog closes the screen
 * when offline.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileRequest;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.fragment.FragmentAdditionInformation;
import com.zennenor.empoweredtls.view.fragment.FragmentBasicInformation;
import com.zennenor.empoweredtls.view.fragment.FragmentLearningStatus;
import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamUserActivity extends ActivityBase {

	Toolbar toolbar;

	ProgressDialog progressDialog;
	AppCompatTextView mUserName;
	AppCompatTextView mUserEmail;
	CircleImageView mUserProfileImage;


	private ViewPager viewPager;
	private ProfilePagerAdapter pagerAdapter;
	public String userId;
	public String userRole;
	private APIInterface apiInterface;
	private String token;
	/**
	 * Set from the server reply, with userId copied in, before the pager is created.
	 */
	public ModelProfile profile;
	public List<ModelSettings> settings = new ArrayList<>();
	private ArrayList<Integer> hours = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_details);
		ButterKnife.bind(this);

		// Blocks screenshots and screen recording when enabled
		if (SubjectIcons.cacheEnabled)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		// The service and token must be ready before loadUserProfile runs below.
		apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
		token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
		// getExtras() must be non-null here; missing keys fall back to an empty string, which is
		// then sent as the id.
		userId = getIntent().getExtras().getString("UserID", "");
		userRole = getIntent().getExtras().getString("UserRole", "");

		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		try {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
		} catch (Exception ex) {
			DebugLog.logException(ex);
		}

		if (NetworkUtils.isConnected(TeamUserActivity.this)) {
			loadUserProfile();
		} else {
			ModelAlertDialog alertModel = new ModelAlertDialog();
			alertModel.setSuccess(false);
			alertModel.setInfo(false);
			alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
			alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
			alertModel.setPositiveEnabled(true);
			alertModel.setNegativeEnabled(false);
			alertModel.setNeutralEnabled(false);
			alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
			final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertModel);
			alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			alertDialog.setCancelable(true);
			alertDialog.setCanceledOnTouchOutside(true);
			CustomAlertDialog.PositiveListener positiveListener =
					new CustomAlertDialog.PositiveListener() {
						@Override
						public void onPositiveClick() {
							alertDialog.dismiss();
							finish();
						}
					};
			alertDialog.setPositiveListener(positiveListener);
			alertDialog.show();
		}
	}

	/**
	 * Builds each page on demand; getCount fixes the pages at three, matching the three positions
	 * handled in getItem.
	 */
	public class ProfilePagerAdapter extends FragmentPagerAdapter {

		public ProfilePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// Default for any position outside 0 to 2, which the pager never requests while
			// getCount returns 3.
			Fragment fragment = new FragmentBasicInformation();

			if (position == 0) {
				fragment = new FragmentBasicInformation();
				Bundle bundle = new Bundle();
				// Only the first page receives the role, and only the third receives the user id.
				bundle.putString("UserRole", userRole);
				fragment.setArguments(bundle);
				return fragment;

			} else if (position == 1) {

				fragment = new FragmentAdditionInformation();
				return fragment;

			} else if (position == 2) {

				fragment = new FragmentLearningStatus();
				Bundle bundle = new Bundle();
				bundle.putString("UserID", userId);
				fragment.setArguments(bundle);
				return fragment;

			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}
	}

	private void loadUserProfile() {

		// Non-cancelable, so the user waits for the reply or the failure callback, both of which
		// dismiss it.
		progressDialog = new ProgressDialog(TeamUserActivity.this, R.style.AppTheme_Dark_Dialog);
		progressDialog.setMessage(getResources().getString(R.string.please_wait));
		progressDialog.setCancelable(false);
		progressDialog.show();

		ModelProfileRequest profileRequest = new ModelProfileRequest();
		profileRequest.setID(userId);

		Call<ModelProfile> call = apiInterface.getUserByID(token, profileRequest);
		call.enqueue(new Callback<ModelProfile>() {
			@Override
			public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
				try {
					// Dismissed first so that every outcome of the reply, including the exception
					// path, hides it.
					progressDialog.dismiss();
					if (response.body() != null) {

						profile = response.body();
						profile.setUserId(userId);
						// A null user name throws here; the catch below only logs it, so the
						// header and the pager stay unset.
						mUserName.setText(profile.getUserName().toUpperCase());

						// The gray placeholder shows while the picture loads and replaces it when
						// the load fails.
						RequestOptions options = new RequestOptions()
								.placeholder(R.mipmap.profile_gray)
								.error(R.mipmap.profile_gray);
						RequestManager requestManager = Glide.with(TeamUserActivity.this);
						requestManager.setDefaultRequestOptions(options);
						// The picture address is the plain client's base URL string followed by
						// the path from the profile.
						requestManager.load(ApiClient.getPlainRetrofit()
										.baseUrl() + profile.getProfilePicture())
								.into(mUserProfileImage);

						// The pager is created only after the profile arrives, so its pages are
						// built once profile holds data.
						pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager());
						viewPager = (ViewPager) findViewById(R.id.container);
						viewPager.setAdapter(pagerAdapter);
						TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
						// The two listeners keep the tabs and pages in step in both directions:
						// swiping selects the tab, and tapping a tab moves the pager.
						viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
						tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

					} else {
						// A null body shows a server error and closes the screen.
						Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error),
								Toast.LENGTH_SHORT).show();
						finish();
					}
				} catch (Exception ex) {
					progressDialog.dismiss();
					ex.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ModelProfile> call, Throwable t) {
				try {
					progressDialog.dismiss();
					Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error),
							Toast.LENGTH_SHORT).show();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
