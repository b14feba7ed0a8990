/*
 * Lists ProFAB products, narrows them by a category chosen in a spinner, and lets the user pick up
 * to two products to compare. onCreateView finds the views, sets the host title, registers this
 * fragment as the back listener, and builds the Retrofit interface and authorization header from
 * the session login. onActivityCreated then starts the category and product requests when online,
 * or shows a dialog that closes the activity when offline. Retrofit callbacks fill categories,
 * products and the adapter. Choosing a category sends a new request and swaps the contents of the
 * existing products list in place. Tapping a product opens a detail fragment; the compare button
 * opens a comparison fragment with the chosen products.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.ProfabProductsAdapter;
import com.zennenor.empoweredtls.adapter.StringSpinnerAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.model.ModelProfrabCategories;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListFragment extends Fragment implements ActivityProfab.BackListener {

    private ProfabProductsAdapter productAdapter;
    private StringSpinnerAdapter categoryAdapter;
    private RecyclerView productList;
    private AppCompatButton compareButton;
    private Spinner categorySpinner;
    private ProgressBar progressBar;
    private View rootView;
    /**
     * Filled from the category response. Spinner positions index straight into it.
     */
    List<ModelProfrabCategories> categories;
    /**
     * The list handed to the adapter. Filtered loads refill this same list, so the adapter shows
     * the new items.
     */
    List<ModelProfabProducts> products;
    private int selectedCategoryId = 0;
    APIInterface apiInterface;
    /**
     * Built as token type, a space, then access token; for example "Bearer" and "abc" give "Bearer
     * abc". It stays empty if no login response is available.
     */
    private String authToken = "";
    /**
     * Products picked for comparison, limited to two by onCompareToggled and passed to the
     * comparison fragment.
     */
    List<ModelProfabProducts> compareList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profab, container, false);
        progressBar = rootView.findViewById(R.id.progressBarProFab);
        categorySpinner = rootView.findViewById(R.id.selectCategory);
        productList = rootView.findViewById(R.id.recycleProfabProducts);
        compareButton = rootView.findViewById(R.id.button_compare_products);
        ((ActivityProfab) getActivity()).setTitleText("ProFAB");
        ((ActivityProfab) getActivity()).setBackListener(this);
        // If the client or the session login throws, the trace is printed and the view is still
        // returned. apiInterface or authToken may then be unset, and the later request methods
        // catch and log the resulting exceptions.
        try {
            apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests start together and may return in either order. loadCategories shows the
        // progress bar, and a successful product or filter response hides it.
        if (NetworkUtils.isConnected(getActivity())) {
            loadCategories();
            loadProducts();
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    getActivity().finish();
                }
            });
            alertDialog.show();
        }
        // The listener is attached whether or not the device is online. Spinner normally reports
        // position 0 once an adapter is set, so the first category's products are requested
        // without a tap.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes categories in the same order the spinner names were built. The id goes
                // into the tag as an Integer, and the next line unboxes it into
                // selectedCategoryId.
                categorySpinner.setTag(categories.get(i).getProductCategoryId());
                selectedCategoryId = (int) categorySpinner.getTag();
                loadFilteredProducts(selectedCategoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // compareList is an ArrayList, so the Serializable cast holds and the comparison
                // fragment receives the chosen products under "productDetails".
                Fragment f = new ProductComparisonFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("productDetails", (Serializable) compareList);
                f.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_profab_frame, f);
                fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
                fragmentTransaction.commit();
            }
        });
    }

    /**
     * Asks for the products of one category. On 200 the body replaces the contents of products,
     * and refreshList redraws. If productAdapter is still null because the full list has not
     * arrived, the response is dropped. A null body makes addAll throw, which the inner catch
     * turns into a toast.
     */
    private void loadFilteredProducts(int categoryId) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<List<ModelProfabProducts>> call = apiInterface.getProfabFilteredProducts(authToken, categoryId);
            call.enqueue(new Callback<List<ModelProfabProducts>>() {
                @Override
                public void onResponse(Call<List<ModelProfabProducts>> call, Response<List<ModelProfabProducts>> response) {
                    try {
                        int code = response.code();
                        if (code == 200) {
                            progressBar.setVisibility(View.GONE);
                            // products is the list the adapter holds, so clear and addAll update
                            // what it displays without creating a new adapter.
                            if (productAdapter != null) {
                                products.clear();
                                products.addAll(response.body());
                                productAdapter.refreshList();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // The callback can arrive after the fragment is detached, when
                            // getActivity returns null, so the toast is skipped then.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.logVerbose("Failure", "--> " + e.toString());
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelProfabProducts>> call, Throwable t) {
                    DebugLog.logVerbose("Failure", "--> " + t.toString());
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Fetches the categories for the spinner. A 200 with a non-empty body fills the spinner; any
     * other code or an empty body leaves it unset. The success branch does not hide the progress
     * bar; the product responses do.
     */
    private void loadCategories() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<java.util.List<ModelProfrabCategories>> call = apiInterface.getProfabCategories(authToken);
            call.enqueue(new Callback<List<ModelProfrabCategories>>() {
                @Override
                public void onResponse(Call<List<ModelProfrabCategories>> call, Response<List<ModelProfrabCategories>> response) {
                    try {
                        int code = response.code();
                        if (code == 200 && response.body().size() > 0) {
                            categories = response.body();
                            // Names line up by index with categories. For example, categories A
                            // with id 3 and B with id 7 give ["A","B"], so choosing position 1
                            // selects id 7.
                            String[] category = new String[categories.size()];
                            for (int i = 0; i < categories.size(); i++) {
                                category[i] = categories.get(i).getProductCategoryName();
                            }
                            categoryAdapter = new StringSpinnerAdapter(getActivity(), category);
                            categorySpinner.setAdapter(categoryAdapter);
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelProfrabCategories>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // Failures show a generic toast; nothing is retried.
                    Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }

    }

    /**
     * Fetches the full product list. On a 200 with a non-empty body, products takes the body and
     * the list is set up. An empty body leaves products and productAdapter null, so filtered
     * results are ignored after that.
     */
    private void loadProducts() {
        try {
            Call<List<ModelProfabProducts>> call = apiInterface.getProfabProducts(authToken);
            call.enqueue(new Callback<List<ModelProfabProducts>>() {
                @Override
                public void onResponse(Call<List<ModelProfabProducts>> call, Response<List<ModelProfabProducts>> response) {
                    try {
                        int code = response.code();
                        if (code == 200 && response.body().size() > 0) {
                            products = response.body();
                            progressBar.setVisibility(View.GONE);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            // The adapter and its click handlers are created only once, so repeat
                            // responses keep the existing adapter.
                            if (productAdapter == null) {
                                productList.setLayoutManager(layoutManager);
                                productAdapter = new ProfabProductsAdapter(getActivity(), products);
                                productList.setAdapter(productAdapter);
                                productAdapter.setOnProductClickListener(new ProfabProductsAdapter.OnProductClickListener() {
                                    @Override
                                    public void onProductClicked(ModelProfabProducts product) {
                                        Fragment f = new ProductDetailFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("productDetails", product);
                                        f.setArguments(bundle);
                                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                        fragmentTransaction.replace(R.id.content_profab_frame, f);
                                        fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
                                        fragmentTransaction.commit();
                                    }

                                    @Override
                                    public void onCompareToggled(ModelProfabProducts product, RadioButton radioButton) {
                                        // Once two products are held, a third pick is refused. A
                                        // toast shows, and that radio button is unchecked and made
                                        // unclickable. For example, with A and B chosen, picking C
                                        // leaves compareList as [A,B].
                                        if (compareList.size() == 2) {
                                            Toast.makeText(getActivity(), "Not able to compare more than 2 Products", Toast.LENGTH_SHORT).show();
                                            radioButton.setClickable(false);
                                            radioButton.setChecked(false);
                                        } else {
                                            // The compare button appears as soon as one product is
                                            // chosen.
                                            compareList.add(product);
                                            compareButton.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelProfabProducts>> call, Throwable t) {
                    DebugLog.logVerbose("Failure", "--> " + t.toString());
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Called from the host's onBackPressed. Any exception is printed, for example when the
     * fragment is no longer attached to an ActivityProfab.
     */
    @Override
    public void onBackRequested() {
        try {
            ((ActivityProfab) getActivity()).navigateBack(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
