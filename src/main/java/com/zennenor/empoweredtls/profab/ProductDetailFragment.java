/*
 * Displays one product passed under the "productDetails" argument: its title and description, an
 * image gallery stepped by left and right buttons, and lists of features, benefits and advantages.
 * onCreateView finds the views and prepares apiService, authToken and productId. onActivityCreated
 * then fills the texts, starts four asynchronous Retrofit requests only when NetworkUtils reports
 * a connection, and wires the buttons. Each request installs its adapter on a successful response,
 * while failures and handler exceptions show a warning dialog. A separate button opens
 * ActivityProfabProductDetails with the product's id and name.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.BenefitAdapter;
import com.zennenor.empoweredtls.adapter.ProductAdvantageAdapter;
import com.zennenor.empoweredtls.adapter.ProductFeaturesAdapter;
import com.zennenor.empoweredtls.adapter.ProfabImagesPagerAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProductAdvantage;
import com.zennenor.empoweredtls.model.ModelProductBenifits;
import com.zennenor.empoweredtls.model.ModelProductFeature;
import com.zennenor.empoweredtls.model.ModelProfabImages;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.ViewPagerCustomDuration;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailFragment extends Fragment {

	private View rootView;
	/**
	 * Read from the arguments in onCreateView. If it is null, productId stays 0 and the title and
	 * description stay blank, because those calls throw inside try blocks that only print the
	 * exception.
	 */
	private ModelProfabProducts product;
	private int productId;
	private String authToken = "";
	//views
	private AppCompatTextView titleView,descriptionView;
	private AppCompatImageView leftPagerButton,rightPagerButton;
	APIInterface apiService;
	ProgressBar progressBar;

	//images related data
	private int currentImageIndex,imageCount;
	/**
	 * currentImageIndex, which starts at 0, is the page the left and right buttons last moved to.
	 * imageCount stays 0 until loadImages succeeds. Only the buttons update the index.
	 */
	private List<ModelProfabImages> images;
	ProfabImagesPagerAdapter imagesAdapter;
	ViewPagerCustomDuration imagesPager;

	//features related data
	private List<ModelProductFeature> features;
	ListView featuresList;
	private ProductFeaturesAdapter featuresAdapter;

	//benifits related data
	private List<ModelProductBenifits> benefits;
	ListView benefitsList;
	private BenefitAdapter benefitsAdapter;

	//advatanges related data
	private List<ModelProductAdvantage> advantages;
	ListView advantagesList;
	private ProductAdvantageAdapter advantagesAdapter;

	//user alert dialogs
	private void showDataErrorDialog(){
		// Builds the same warning dialog as the comparison screen: one OK button that only
		// dismisses it.
		final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
		modelAlertDialog.setSuccess(true);
		modelAlertDialog.setInfo(true);
		modelAlertDialog.setAlertTitle(getActivity().getResources().getString(R.string.warningTitle));
		modelAlertDialog.setAlertMsg(getActivity().getResources().getString(R.string.fail_to_get_data));
		modelAlertDialog.setPositiveEnabled(true);
		modelAlertDialog.setNegativeEnabled(false);
		modelAlertDialog.setNeutralEnabled(false);
		modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
		final CustomAlertDialog dialog=new CustomAlertDialog(getActivity(),modelAlertDialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
			@Override
			public void onPositiveClick() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	private void showNoConnectionDialog(){
		// Unlike the data-error dialog, this one is marked neither success nor info, and its OK
		// button also finishes the host activity, not just this fragment.
		final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
		modelAlertDialog.setSuccess(false);
		modelAlertDialog.setInfo(false);
		modelAlertDialog.setAlertTitle(getActivity().getResources().getString(R.string.noConnection));
		modelAlertDialog.setAlertMsg(getActivity().getResources().getString(R.string.noInternet));
		modelAlertDialog.setPositiveEnabled(true);
		modelAlertDialog.setNegativeEnabled(false);
		modelAlertDialog.setNeutralEnabled(false);
		modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
		final CustomAlertDialog dialog=new CustomAlertDialog(getActivity(),modelAlertDialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back or an outside tap only dismisses this dialog. The activity is finished only through
		// the OK button.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
			@Override
			public void onPositiveClick() {
				dialog.dismiss();
				getActivity().finish();
			}
		});
		dialog.show();
	}
	//load data service calls

	private void loadAdvantages(final int productId) {
		// Requests the product's advantages and, on HTTP 200, binds them to advantagesList. Any
		// other status leaves the list as it was and shows no dialog.
		try {
			progressBar.setVisibility(View.GONE);
			Call<List<ModelProductAdvantage>> advantagesCall = apiService.getProfabProductAdvantantages(authToken,productId);
			advantagesCall.enqueue(new Callback<List<ModelProductAdvantage>>() {
				@Override
				public void onResponse(Call<List<ModelProductAdvantage>> call, Response<List<ModelProductAdvantage>> response) {
					try {
						if(response.code()==200){
							advantages =response.body();
							advantagesAdapter = new ProductAdvantageAdapter(getActivity(),advantages);
							advantagesList.setAdapter(advantagesAdapter);
						}
					}catch (Exception ex){
						DebugLog.logException(ex);
						showDataErrorDialog();
					}
				}
				@Override
				public void onFailure(Call<List<ModelProductAdvantage>> call, Throwable t) {
					progressBar.setVisibility(View.GONE);
					showDataErrorDialog();
				}
			});
		}catch (Exception ex){
			DebugLog.logException(ex);
			showDataErrorDialog();
		}
	}
	/**
	 * Same flow as loadAdvantages, but the result fills benefitsList.
	 */
	private void loadBenefits(int productId) {
		try {
			progressBar.setVisibility(View.GONE);
			Call<List<ModelProductBenifits>> benefitslCall = apiService.getProfabProductBenifits(authToken,productId);
			benefitslCall.enqueue(new Callback<List<ModelProductBenifits>>() {
				@Override
				public void onResponse(Call<List<ModelProductBenifits>> call, Response<List<ModelProductBenifits>> response) {
					try {
						if(response.code()==200){
							benefits =response.body();
							benefitsAdapter = new BenefitAdapter(getActivity(),benefits);
							benefitsList.setAdapter(benefitsAdapter);
						}
					}catch (Exception ex){
						DebugLog.logException(ex);
						showDataErrorDialog();
					}
				}
				@Override
				public void onFailure(Call<List<ModelProductBenifits>> call, Throwable t) {
					progressBar.setVisibility(View.GONE);
					showDataErrorDialog();
				}
			});
		}catch (Exception ex){
			DebugLog.logException(ex);
			showDataErrorDialog();
		}
	}
	/**
	 * Same flow as loadAdvantages, but the result fills featuresList.
	 */
	private void loadFeatures(int productId) {
		try {
			progressBar.setVisibility(View.GONE);
			Call<List<ModelProductFeature>> featuresCall = apiService.getProfabProductFeatures(authToken,productId);
			featuresCall.enqueue(new Callback<List<ModelProductFeature>>() {
				@Override
				public void onResponse(Call<List<ModelProductFeature>> call, Response<List<ModelProductFeature>> response) {
					try {
						if(response.code()==200){
							features =response.body();
							featuresAdapter = new ProductFeaturesAdapter(getActivity(),features);
							featuresList.setAdapter(featuresAdapter);
						}
					}catch (Exception ex){
						DebugLog.logException(ex);
						showDataErrorDialog();
					}
				}
				@Override
				public void onFailure(Call<List<ModelProductFeature>> call, Throwable t) {
					progressBar.setVisibility(View.GONE);
					showDataErrorDialog();
				}
			});
		}catch (Exception ex){
			DebugLog.logException(ex);
			showDataErrorDialog();
		}
	}
	/**
	 * Fetches the gallery images. On HTTP 200 it records imageCount for the right button's
	 * wrap-around and shows the first page.
	 */
	private void loadImages(int productId) {
		try {
			progressBar.setVisibility(View.GONE);
			Call<List<ModelProfabImages>> imagesCall = apiService.getProfabProductIamges(authToken,productId);
			imagesCall.enqueue(new Callback<List<ModelProfabImages>>() {
				@Override
				public void onResponse(Call<List<ModelProfabImages>> call, Response<List<ModelProfabImages>> response) {
					try {
						if(response.code()==200){
							images =response.body();
							// A null body throws here. The catch turns that into the error dialog,
							// and imageCount keeps its previous value.
							imageCount = images.size();
							imagesAdapter = new ProfabImagesPagerAdapter(images,getActivity());
							imagesPager.setScrollDurationFactor(2);
							imagesPager.setAdapter(imagesAdapter);
							// currentImageIndex is still 0 at this point even if the buttons were
							// pressed earlier. With imageCount at 0 the right button always resets
							// the index to 0, and the left button never lowers it below 0.
							imagesPager.setCurrentItem(0,true);
						}
					}catch (Exception ex){
						DebugLog.logException(ex);
						showDataErrorDialog();
					}
				}
				@Override
				public void onFailure(Call<List<ModelProfabImages>> call, Throwable t) {
					progressBar.setVisibility(View.GONE);
					showDataErrorDialog();
				}
			});
		}catch (Exception ex){
			DebugLog.logException(ex);
			showDataErrorDialog();
		}
	}
	//life cycle methods
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_profab_products, container, false);
		//set frame background
		FrameLayout layout = getActivity().findViewById(R.id.content_profab_frame);
		// Gives the shared activity frame a different colour from the comparison screen. The
		// colour stays on the frame after this fragment is replaced.
		layout.setBackgroundColor(getResources().getColor(R.color.colorPartitioner));
		//initialize views and components
		ButterKnife.bind(getActivity());
		titleView   = rootView.findViewById(R.id.productTitle);
		descriptionView = rootView.findViewById(R.id.productDescription);
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
		TextView notAvailableView = (TextView) rootView.findViewById(R.id.notAvailable);
		//features, benefits and advantages lists
		featuresList = (ListView)rootView.findViewById(R.id.list_features);
		benefitsList = (ListView)rootView.findViewById(R.id.list_benifits);
		advantagesList= (ListView)rootView.findViewById(R.id.list_advantages);

		//pager
		rightPagerButton   = rootView.findViewById(R.id.rightPagerImage);
		leftPagerButton   = rootView.findViewById(R.id.leftPagerImage);
		imagesPager   = rootView.findViewById(R.id.imagesViewPager);
		//get fragment arguments
		if(getArguments() !=null){
			product = (ModelProfabProducts) getArguments().getSerializable("productDetails");
		}
		//set product details
		try{
			// If product is null, the exception is printed and productId stays 0. Both the loaders
			// and the tabs button then use 0 as the id.
			productId = product.getProductId();
		}catch (Exception ex){
			ex.printStackTrace();
		}
		//set title
		((ActivityProfab)getActivity()).setTitleText("Product Details");
		//initialize api and authentication
		try{
			apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
			// The header is the token type and the access token joined by one space. If the
			// session has no login response, authToken keeps its initial value.
			authToken = AppSession.loginResponse.getToken_type()+" "+AppSession.loginResponse.getAccess_token();
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try{
			titleView.setText(product.getProductName());
			descriptionView.setText(product.getProductDescription());
		}catch (Exception ex){
			ex.printStackTrace();
		}
		//load details and other content data
		if(NetworkUtils.isConnected(getActivity())){
			// The four requests run concurrently, so the pager and the lists may be filled in any
			// order.
			loadImages(productId);
			loadFeatures(productId);
			loadBenefits(productId);
			loadAdvantages(productId);
		}else{
			showNoConnectionDialog();
		}
		// The product's tabs (features, advantages, benefits, content) from the product service.
		rootView.findViewById(R.id.buttonProductTabs).setOnClickListener(v -> {
			// The id and name travel in a nested Bundle under the "productBundle" extra rather
			// than as top-level extras. The product is read when the button is clicked, not when
			// the listener is set.
			Bundle bundle = new Bundle();
			bundle.putInt("productID", productId);
			bundle.putString("productName", product.getProductName());
			startActivity(new Intent(getActivity(), ActivityProfabProductDetails.class).putExtra("productBundle", bundle));
		});
		//set click  listeners  on left  image
		leftPagerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At the first image the left button keeps the pager where it is instead of
				// wrapping to the last image, which differs from the right button's behaviour.
				if(currentImageIndex==0){
					imagesPager.setCurrentItem(currentImageIndex,true);
				}else{
					// Pre-decrement drops the index by one first, so the pager moves to the
					// previous page. For example, at index 2 it calls setCurrentItem(1) and the
					// index becomes 1.
					imagesPager.setCurrentItem(--currentImageIndex,true);
				}
			}
		});
		//set click  listeners  on rightview
		rightPagerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This compares against the last index, imageCount - 1. For example, with 3 images
				// the index wraps from 2 back to 0, and the pager returns to the first page.
				if(currentImageIndex>=imageCount-1){
					// Before the images load, imageCount is 0, so the test is 0 >= -1 and every
					// press keeps the pager on page 0.
					currentImageIndex = 0;
					imagesPager.setCurrentItem(currentImageIndex,true);
				}else{
					// Pre-increment advances the index and then shows it. For example, at
					// index 0 it calls setCurrentItem(1) and the index becomes 1.
					imagesPager.setCurrentItem(++currentImageIndex,true);
				}
			}
		});
	}
}
