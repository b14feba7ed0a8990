/*
 * Displays two products side by side. It reads a serialized list from the fragment arguments and
 * fills a name, description and thumbnail for each product. It then starts six asynchronous
 * Retrofit requests, one each for the features, benefits and advantages of both products, and each
 * successful response installs an adapter on the matching list. onCreateView must run first,
 * because it finds the views, builds apiService and composes authToken, which onActivityCreated
 * and the loaders all use. When the list does not hold exactly two entries, the fragment replaces
 * itself with a ProductDetailFragment for the first entry.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.adapter.BenefitAdapter;
import com.zennenor.empoweredtls.adapter.ProductAdvantageAdapter;
import com.zennenor.empoweredtls.adapter.ProductFeaturesAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProductAdvantage;
import com.zennenor.empoweredtls.model.ModelProductBenifits;
import com.zennenor.empoweredtls.model.ModelProductFeature;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the activity's back listener, so a back press is passed on to
 * ActivityProfab.navigateBack rather than handled inside this fragment.
 */
public class ProductComparisonFragment extends Fragment implements ActivityProfab.BackListener {

	private View rootView;
	/**
	 * Filled from the "productDetails" argument, where index 0 feeds the One views and index 1
	 * feeds the Two views. It stays null if no arguments were set, and then size() in
	 * onActivityCreated throws and that method's catch only logs it.
	 */
	private List<ModelProfabProducts> products;

	ProgressBar progressBar;
	//data set
	private AppCompatTextView nameOne,nameTwo;
	private AppCompatTextView descriptionOne,descriptionTwo;
    AppCompatImageView imageOne,imageTwo;

	/**
	 * Created in onCreateView and used by every loader, so no loader may run before that method
	 * has built it.
	 */
	APIInterface apiService;
	//features related data
	private List<ModelProductFeature> featuresData;
    ListView featuresListOne,featuresListTwo;
	/**
	 * Shared by loadFeaturesOne and loadFeaturesTwo. Each successful response overwrites both this
	 * adapter and featuresData, so after both return they describe whichever response arrived
	 * last, while each ListView keeps the adapter it was given.
	 */
	private ProductFeaturesAdapter featuresAdapter;

	//benifits related data
	private List<ModelProductBenifits> benefitsData;
    ListView benefitsListOne,benefitsListTwo;
	/**
	 * Shared by loadBenefitsOne and loadBenefitsTwo in the same way the feature fields are shared
	 * by the feature loaders.
	 */
	private BenefitAdapter benefitsAdapter;

	//advatanges related data
	private List<ModelProductAdvantage> advantagesData;
    ListView advantagesListOne,advantagesListTwo;
	/**
	 * Shared by loadAdvantagesOne and loadAdvantagesTwo in the same way the feature fields are
	 * shared by the feature loaders.
	 */
	private ProductAdvantageAdapter advantagesAdapter;

	//service data
	private String authToken = "";
	/**
	 * Both ids stay 0 until onActivityCreated copies them from the two products. The loaders take
	 * the id as a parameter and never read these fields.
	 */
	private int productOneId = 0;
    private int productTwoId = 0;

	//user alert dialogs
	private void showDataErrorDialog(){
		// Builds a warning dialog whose only enabled button is the positive one, and that button
		// only dismisses it. Every call creates a new dialog, so several failing requests each
		// open their own dialog.
		final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
		modelAlertDialog.setSuccess(true);
		modelAlertDialog.setInfo(true);
		modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
		modelAlertDialog.setAlertMsg(getResources().getString(R.string.fail_to_get_data));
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
	//product advatanges
	private void loadAdvantagesOne(int productId) {
		// enqueue returns at once, and onResponse or onFailure runs later on Retrofit's Android
		// callback thread, which is the main thread. Views can therefore be touched there
		// directly.
		try {
			// Six requests each set the bar visible. Each response or failure hides it again.
			progressBar.setVisibility(View.VISIBLE);
			Call<List<ModelProductAdvantage>> advantagesCall = apiService.getProfabProductAdvantantages(authToken,productId);
			advantagesCall.enqueue(new Callback<List<ModelProductAdvantage>>() {
				@Override
				public void onResponse(Call<List<ModelProductAdvantage>> call, Response<List<ModelProductAdvantage>> response) {
					progressBar.setVisibility(View.GONE);
					try {
						// Only HTTP 200 fills the list. Any other status, such as 404 or 500,
						// hides the bar and leaves the list unchanged with no dialog, because
						// onFailure runs only for network or conversion errors.
						if(response.code()==200){
							advantagesData =response.body();
							advantagesAdapter = new ProductAdvantageAdapter(getActivity(),advantagesData);
                            // Targets the first product's column; loadAdvantagesTwo is identical
                            // except that it targets advantagesListTwo.
                            advantagesListOne.setAdapter(advantagesAdapter);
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
			// Catches exceptions thrown while building or enqueuing the call, for example when
			// apiService is still null because its setup in onCreateView threw.
			DebugLog.logException(ex);
			showDataErrorDialog();
		}
	}
	private void loadAdvantagesTwo(int productId) {
		try {
			progressBar.setVisibility(View.VISIBLE);
			Call<List<ModelProductAdvantage>> advantagesCall = apiService.getProfabProductAdvantantages(authToken,productId);
			advantagesCall.enqueue(new Callback<List<ModelProductAdvantage>>() {
				@Override
				public void onResponse(Call<List<ModelProductAdvantage>> call, Response<List<ModelProductAdvantage>> response) {
					progressBar.setVisibility(View.GONE);
					try {
						if(response.code()==200){
							advantagesData =response.body();
							advantagesAdapter = new ProductAdvantageAdapter(getActivity(),advantagesData);
							advantagesListTwo.setAdapter(advantagesAdapter);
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

	//product benifits
	private void loadBenefitsOne(int productId) {
		// Requests one product's benefits and binds them to the first column, with the same
		// 200-only handling and error dialog as the advantage loaders.
		try {
			progressBar.setVisibility(View.VISIBLE);
			Call<List<ModelProductBenifits>> benefitslCall = apiService.getProfabProductBenifits(authToken,productId);
			benefitslCall.enqueue(new Callback<List<ModelProductBenifits>>() {
				@Override
				public void onResponse(Call<List<ModelProductBenifits>> call, Response<List<ModelProductBenifits>> response) {
					progressBar.setVisibility(View.GONE);
					try {
						if(response.code()==200){
							benefitsData =response.body();
							benefitsAdapter = new BenefitAdapter(getActivity(),benefitsData);
							benefitsListOne.setAdapter(benefitsAdapter);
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
	 * Same steps as loadBenefitsOne, but for the second column.
	 */
	private void loadBenefitsTwo(int productId) {
		try {
			progressBar.setVisibility(View.VISIBLE);
			Call<List<ModelProductBenifits>> benefitslCall = apiService.getProfabProductBenifits(authToken,productId);
			benefitslCall.enqueue(new Callback<List<ModelProductBenifits>>() {
				@Override
				public void onResponse(Call<List<ModelProductBenifits>> call, Response<List<ModelProductBenifits>> response) {
					progressBar.setVisibility(View.GONE);
					try {
						if(response.code()==200){
							benefitsData =response.body();
							benefitsAdapter = new BenefitAdapter(getActivity(),benefitsData);
							benefitsListTwo.setAdapter(benefitsAdapter);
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

	//product features
	private void loadFeaturesOne(int productId) {
		// Requests one product's features for the first column, with the same 200-only handling as
		// the other loaders.
		try {
			progressBar.setVisibility(View.VISIBLE);
			Call<List<ModelProductFeature>> featuresCall = apiService.getProfabProductFeatures(authToken,productId);
			featuresCall.enqueue(new Callback<List<ModelProductFeature>>() {
				@Override
				public void onResponse(Call<List<ModelProductFeature>> call, Response<List<ModelProductFeature>> response) {
					progressBar.setVisibility(View.GONE);
					try {
						if(response.code()==200){
							featuresData =response.body();
							featuresAdapter = new ProductFeaturesAdapter(getActivity(),featuresData);
							featuresListOne.setAdapter(featuresAdapter);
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
	 * Same steps as loadFeaturesOne, but for the second column.
	 */
	private void loadFeaturesTwo(int productId) {
		try {
			progressBar.setVisibility(View.VISIBLE);
			Call<List<ModelProductFeature>> featuresCall = apiService.getProfabProductFeatures(authToken,productId);
			featuresCall.enqueue(new Callback<List<ModelProductFeature>>() {
				@Override
				public void onResponse(Call<List<ModelProductFeature>> call, Response<List<ModelProductFeature>> response) {
					progressBar.setVisibility(View.GONE);
					try {
						if(response.code()==200){
							featuresData =response.body();
							featuresAdapter = new ProductFeaturesAdapter(getActivity(),featuresData);
							featuresListTwo.setAdapter(featuresAdapter);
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_profab_sub_group, container, false);
		//set frame background
		FrameLayout layout = getActivity().findViewById(R.id.content_profab_frame);
		// Recolours the activity's shared frame, which lies outside this fragment's view. The
		// colour therefore stays after the fragment is replaced, and ProductDetailFragment sets
		// its own colour on the same frame.
		layout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
		//initialize views and components
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
		//initialize views and components
		nameOne = (AppCompatTextView)rootView.findViewById(R.id.prod_name_one);
		nameTwo = (AppCompatTextView)rootView.findViewById(R.id.prod_name_two);
		descriptionOne = (AppCompatTextView)rootView.findViewById(R.id.prod_description_one);
		descriptionTwo = (AppCompatTextView)rootView.findViewById(R.id.prod_description_two);
		imageOne = (AppCompatImageView)rootView.findViewById(R.id.img_prod_one);
		imageTwo = (AppCompatImageView)rootView.findViewById(R.id.img_prod_two);

		featuresListOne = (ListView)rootView.findViewById(R.id.list_features_one);
		featuresListTwo = (ListView)rootView.findViewById(R.id.list_features_two);

		benefitsListOne = (ListView)rootView.findViewById(R.id.list_benifits_one);
		benefitsListTwo = (ListView)rootView.findViewById(R.id.list_benifits_two);

		advantagesListOne = (ListView)rootView.findViewById(R.id.list_advantage_one);
		advantagesListTwo  = (ListView)rootView.findViewById(R.id.list_advantage_two);

		//get fragment arguments
		if(getArguments() !=null){
			// This is an unchecked cast, so the caller must have stored a List of
			// ModelProfabProducts under "productDetails".
			products = (List<ModelProfabProducts>) getArguments().getSerializable("productDetails");
		}
		//set title
		((ActivityProfab)getActivity()).setTitleText("Product Comparision");
		//initialize api and authentication
		try{
			// Both steps share one try block. If the session has no login response, the exception
			// is only printed, apiService may already be set, and authToken keeps its initial
			// value.
			apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
			// The header is the token type and the access token joined by one space. For example,
			// "Bearer" and "x1" give "Bearer x1".
			authToken = AppSession.loginResponse.getToken_type()+" "+AppSession.loginResponse.getAccess_token();
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return rootView;
	}

	/**
	 * Called through ActivityProfab.BackListener; it hands the back press to the activity along
	 * with this fragment's activity.
	 */
	@Override
	public void onBackRequested() {
	    ((ActivityProfab)getActivity()).navigateBack(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//define request option for the image
		com.bumptech.glide.request.RequestOptions opts = new com.bumptech.glide.request.RequestOptions();
		// The same image is used as the placeholder while loading and on error. The else branches
		// below also use it when a product has an empty thumbnail path.
		opts =  opts.placeholder(R.mipmap.swayam_placeholder)
				.error(R.mipmap.swayam_placeholder);
		try{
			// Only exactly two products lead to the comparison. Any other count, such as one or
			// three, goes to the else branch, which opens the detail view for the first product.
			// An empty list makes get(0) throw there, and the catch only logs it.
			if(products.size() == 2){
				ModelProfabProducts product =  products.get(0);
				// A null entry skips this column entirely, leaving its texts empty and its lists
				// without adapters.
				if(product!=null){
                    // The id is stored before the three loaders run. The loaders start independent
                    // requests whose responses may arrive in any order.
                    productOneId  = product.getProductId();
                    nameOne.setText(product.getProductName());
                    descriptionOne.setText(product.getProductDescription());
					//load data
					loadFeaturesOne(productOneId);
					loadBenefitsOne(productOneId);
					loadAdvantagesOne(productOneId);
					//load images
					if(product.getThumbnail().length()>0){
						// The thumbnail is a path relative to the API base URL. A Retrofit base
						// URL ends in "/", so a path such as img/a.png is appended directly. A
						// null thumbnail throws at length(), and the outer catch then skips
						// everything after it, including the second product.
						com.bumptech.glide.Glide
								.with(getActivity())
								.load(ApiClient.getPlainRetrofit().baseUrl() + product.getThumbnail())
								.apply(opts)
								.into(imageOne);
					}else{
                        imageOne.setImageDrawable(getActivity().getDrawable(R.mipmap.swayam_placeholder));
					}
				}
				// Runs after the first product, so any exception while filling the first column
				// leaves this column unfilled.
				ModelProfabProducts productTwo =  products.get(1);
				if(productTwo!=null){
                    productTwoId  = productTwo.getProductId();
                    nameTwo.setText(productTwo.getProductName());
                    descriptionTwo.setText(productTwo.getProductDescription());
                    //load data
					loadFeaturesTwo(productTwoId);
					loadBenefitsTwo(productTwoId);
					loadAdvantagesTwo(productTwoId);
					//load images
					if(productTwo.getThumbnail().length()>0){
						com.bumptech.glide.Glide
								.with(getActivity())
								.load(ApiClient.getPlainRetrofit().baseUrl() + productTwo.getThumbnail())
								.apply(opts)
								.into(imageTwo);
					}else{
                        imageTwo.setImageDrawable(getActivity().getDrawable(R.mipmap.swayam_placeholder));
					}
				}

			}else{
				// Replaces this fragment in the shared frame with the single-product view. It
				// passes the first product under the same "productDetails" key, but as one
				// ModelProfabProducts rather than a list.
				Fragment fragment   = new ProductDetailFragment();
				Bundle bundle       = new Bundle();
				bundle.putSerializable("productDetails",products.get(0));
				fragment.setArguments(bundle);
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.content_profab_frame, fragment);
				fragmentTransaction.setCustomAnimations(R.animator.trans_left_in,R.animator.trans_left_out);
				fragmentTransaction.commit();
			}
		}catch (Exception ex){
			// Any exception during setup is only logged. The screen keeps whatever was filled
			// before the exception.
			DebugLog.logException(ex);
		}
	}
}
