/*
 * Shows the central library of books and lets the user search, filter by category and open them.
 * When connected, onCreate fetches the categories, then every book; that book list fills both the
 * category spinner and the RecyclerView, and later spinner picks or searches replace the list from
 * the server. Tapping a book opens its local copy from the app's private library directory if it
 * exists. Otherwise DownloadTask saves it there behind a progress dialog and then opens it in
 * PDFOpenerActivity. bookFileName and bookFileExtension are set by openBook and read later by
 * DownloadTask and resolveLocalFile, so they must describe the book being opened.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CentralLibraryAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCentralLibrary;
import com.zennenor.empoweredtls.model.ModelCentralLibraryCategory;
import com.zennenor.empoweredtls.model.ModelSocialMediaContent;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CentralLibraryActivity extends AppCompatActivity
{
    /**
     * View fields are package-private so CentralLibraryActivity_ViewBinding can assign them
     * directly during ButterKnife.bind.
     */
    ProgressBar mProgressBar;
    AppCompatTextView mNoCentralLibrary;
    RecyclerView mRecycleCentralLibrary;
    /**
     * Only checked for null before the book list is loaded; its contents are not read here.
     */
    private List<ModelCentralLibraryCategory> libraryCategories;
    /**
     * Replaced by every successful books response, whether from the full list, a category or a
     * search.
     */
    private List<ModelCentralLibrary> libraryBooks;
    /**
     * authToken is the token type and access token joined by one space; the two book fields start
     * empty and keep the last opened book's values.
     */
    private String authToken, bookFileName = "", bookFileExtension = "";

    /**
     * The running download publishes progress through this field, so it must be assigned before
     * execute is called, as openBook does.
     */
    private DownloadTask downloadTask;
    AppCompatEditText mEditSearchBook;
    AppBarLayout appBar;
    Toolbar toolbar;
    AppCompatSpinner spinnerLibraryBookNames;
    /**
     * Stays null if building it in onCreate threw, and every request method calls it without a
     * check.
     */
    private APIInterface apiInterface;
    /**
     * Index 0 always holds the prompt text, and the real categories follow it.
     */
    private List<String> categoryNames;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_central_library);
        // Must run after setContentView so the views exist, and before anything below uses the
        // bound fields.
        ButterKnife.bind(this);
        if (SubjectIcons.cacheEnabled)
        {
            // FLAG_SECURE keeps the window out of screenshots and screen recordings.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            try
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            }
            catch (Exception exp)
            {
                DebugLog.logException(exp);
            }
        }
        try
        {
            // Needs AppSession.loginResponse to be set; any exception here is only logged and
            // leaves apiInterface unset.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        }
        catch (Exception exp)
        {
            DebugLog.logException(exp);
        }
        // Offline, nothing is requested, and the dialog's OK button closes the activity.
        if (NetworkUtils.isConnected(CentralLibraryActivity.this))
        {
            try
            {
                loadCategories();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            showNoConnectionDialog();
        }
        spinnerLibraryBookNames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The prompt at index 0 is disabled in the drop-down, but setSelection(0) can
                // still select it programmatically. In that case nothing is loaded or cleared.
                if (position == 0)
                {
                    return;
                }
                AppUtils.hideKeyboard(CentralLibraryActivity.this);
                mEditSearchBook.setText("");
                // The selected item's text is sent to the server as the category name.
                String selectedCategory = spinnerLibraryBookNames.getSelectedItem().toString();
                loadCategorizedBooks(selectedCategory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        mEditSearchBook.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Only react to taps on the drawable at the end of the search field
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. With a right
                    // edge of 1000 and a 48-pixel icon, a release at raw x 952 or more counts as a
                    // tap on the icon.
                    if (event.getRawX() >= (mEditSearchBook.getRight() - mEditSearchBook.getCompoundDrawables()[2].getBounds().width()))
                    {
                        AppUtils.hideKeyboard(CentralLibraryActivity.this);
                        String searchedBook = mEditSearchBook.getText().toString();
                        if (!searchedBook.equals(""))
                        {
                            searchBooks(searchedBook);
                        }
                        else
                        {
                            // With an empty search box the current spinner item is reloaded, which
                            // is the prompt text if no category was picked.
                            String category = spinnerLibraryBookNames.getSelectedItem().toString();
                            loadCategorizedBooks(category);
                        }
                        // Resets the spinner to the prompt; the listener returns early for
                        // position 0, so this does not start a second load.
                        spinnerLibraryBookNames.setSelection(0);
                        // Consuming the event stops the field from also handling this tap as a
                        // normal touch.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Fetches the books of one category. A non-empty result rebuilds the list, while an empty,
     * null or failed result hides the list and shows the no-books message.
     */
    private void loadCategorizedBooks(String selectedCategory)
    {
        apiInterface.getSearchedCategorisedLibraryBook(authToken, selectedCategory).enqueue(new Callback<List<ModelCentralLibrary>>()
        {
            @Override
            public void onFailure(Call<List<ModelCentralLibrary>> call, Throwable t)
            {
                mProgressBar.setVisibility(View.GONE);
                mRecycleCentralLibrary.setVisibility(View.GONE);
                mNoCentralLibrary.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<List<ModelCentralLibrary>> call, Response<List<ModelCentralLibrary>> response)
            {
                try
                {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null)
                    {
                       // An empty or null body hides the list and shows the no-books message.
                       libraryBooks = response.body();
                       if (libraryBooks != null && libraryBooks.size()>0)
                       {
                           showBookList(libraryBooks);
                       }
                       else
                       {
                           mRecycleCentralLibrary.setVisibility(View.GONE);
                           mNoCentralLibrary.setVisibility(View.VISIBLE);
                       }
                    }
                    else
                    {
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                        mRecycleCentralLibrary.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    DebugLog.logVerbose("GetCategory", "Err--> " + e.toString());
                }
            }
        });
    }

    /**
     * Builds a new layout manager and adapter on every call, so the shown list is fully replaced
     * rather than merged. Each item click goes to openBook.
     */
    private void showBookList(List<ModelCentralLibrary> books)
    {
        RecyclerView.LayoutManager mLayoutManager;
        CentralLibraryAdapter mAdapter;

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mAdapter = new CentralLibraryAdapter(books, CentralLibraryActivity.this);
        mRecycleCentralLibrary.setLayoutManager(mLayoutManager);
        mRecycleCentralLibrary.setItemAnimator(new DefaultItemAnimator());
        mRecycleCentralLibrary.setAdapter(mAdapter);
        mRecycleCentralLibrary.setVisibility(View.VISIBLE);
        mNoCentralLibrary.setVisibility(View.GONE);

        // Set the click listener for each book item
        mAdapter.setOnBookClickListener(new CentralLibraryAdapter.OnBookClickListener()
        {
            @Override
            public void onBookClick(ModelCentralLibrary book, int position)
            {
                openBook(book);
            }
        });
    }
    /**
     * For a book file such as uploads/books/algebra.pdf, the extension becomes .pdf and the name
     * algebra. The local copy is then looked for at <filesDir>/Central Library/algebra.pdf. An
     * empty file path leaves both fields at their previous values.
     */
    private void openBook(ModelCentralLibrary book)
    {
        String file = book.getBookFile();
        ModelSocialMediaContent socialMediaContent = new ModelSocialMediaContent();
        String filePath = "";
        if (!file.equals(""))
        {
            bookFileExtension = getFileExtension(file);
            bookFileName = getFileNameWithoutExtension(file);
            socialMediaContent.setSocialUrl(file);
        }
        // Uses the shared fields just set, which DownloadTask also reads when it is built.
        filePath = resolveLocalFile(bookFileName, bookFileExtension);
        if (!filePath.equals(""))
        {
            openPdf(Uri.parse(filePath).toString());
        }
        else
        {
            downloadTask = new DownloadTask(CentralLibraryActivity.this);
            // The book's file path is relative, so the server base URL is put in front of it to
            // make the download address.
            downloadTask.execute(ApiClient.baseUrl + file);
        }
    }
    /**
     * Keeps the dot, so a/b/c.pdf gives .pdf; a name with no dot gives null.
     */
    private String getFileExtension(String fileName)
    {
        if (fileName != null && fileName.lastIndexOf('.') != -1)
        {
            return fileName.substring(fileName.lastIndexOf('.'));
        }
        return null;
    }

    private String getFileNameWithoutExtension(String file)
    {
        // Takes the text between the last slash and the last dot, so a/b/c.pdf gives c. The file
        // must contain a dot after its last slash, or substring throws.
        return file.substring(file.lastIndexOf("/") + 1, file.lastIndexOf('.'));
    }

    /**
     * Fetches books matching free text and shows them the same way a category result is shown.
     */
    private void searchBooks(String searchedBook)
    {
        apiInterface.getSearchedLibraryBook(authToken, searchedBook).enqueue(new Callback<List<ModelCentralLibrary>>()
        {
            @Override
            public void onFailure(Call<List<ModelCentralLibrary>> call, Throwable t)
            {
                mProgressBar.setVisibility(View.GONE);
                mRecycleCentralLibrary.setVisibility(View.GONE);
                mNoCentralLibrary.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<List<ModelCentralLibrary>> call, Response<List<ModelCentralLibrary>> response)
            {
                try
                {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null)
                    {
                        libraryBooks = response.body();
                        if (libraryBooks != null && libraryBooks.size() > 0)
                        {
                            showBookList(libraryBooks);
                        }
                        else
                        {
                            mRecycleCentralLibrary.setVisibility(View.GONE);
                            mNoCentralLibrary.setVisibility(View.VISIBLE);
                        }

                    }
                    else
                    {
                        mRecycleCentralLibrary.setVisibility(View.GONE);
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {
                    DebugLog.logVerbose("GetBooksList", "Err--> " + e.toString());
                }
            }
        });
    }

    /**
     * PDFOpenerActivity receives the local file path under the extra key SocialFile.
     */
    private void openPdf(String tpmFileName)
    {
        Intent nextActivity = new Intent(CentralLibraryActivity.this, PDFOpenerActivity.class);
        nextActivity.putExtra("SocialFile", tpmFileName);
        startActivity(nextActivity);
    }

    /**
     * Progress is reported as a pair of bytes read so far and total content length. The result is
     * the local target path, or null when the download failed.
     */
    private class DownloadTask extends AsyncTask<String, Pair<Integer, Long>, String>
    {
        private Context context;
        /**
         * This initializer runs before the constructor body, so the library directory exists,
         * being created if needed, before filePath is built from it.
         */
        File directory = getLibraryDirectory();
        private ProgressDialog progressDialog;
        String filePath;

        public DownloadTask(Context context)
        {
            this.context = context;
            // The target path is fixed when the task is created, so a later openBook call cannot
            // redirect this download.
            filePath = directory + "/" + bookFileName + bookFileExtension;
        }

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                String fileName = directory.getName();
                System.out.println("Downloading");
                // params[0] is the full download address built in openBook.
                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // this will be useful so that you can show a typical 0-100% progress bar
                long fileLength = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = new FileOutputStream(new File(filePath));
                byte data[] = new byte[1024];
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1)
                {
                    total += count;
                    // publishing the progress....
                    Pair<Integer, Long> pairs = new Pair<Integer, Long>((int) total, fileLength);
                    downloadTask.publishDownloadProgress(pairs);
                    output.write(data, 0, count);
                }
                output.flush();

                // Toasts must be shown on the UI thread
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(context, "File Downloaded Successfully.", Toast.LENGTH_SHORT).show();
                    }
                });
                output.close();
                input.close();
            }
            catch (Exception e)
            {
                e.getMessage();
                // Removes any partly written file and returns null, so onPostExecute will not try
                // to open it.
                new File(filePath).delete();
                return null;
            }

            return filePath;
        }

        // Lets the download loop publish its progress to the progress dialog
        public void publishDownloadProgress(Pair<Integer, Long> pairs)
        {
            // publishProgress is protected on AsyncTask, so this wrapper lets the loop reach it
            // through the downloadTask field.
            this.publishProgress(pairs);
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progressDetails)
        {
            // calculating percentage
            if (progressDetails[0].second > 0)
            {
                // Turns bytes into a percentage for the 0 to 100 bar: 512000 of 1024000 bytes
                // gives 0.5 times 100, which is 50.
                int progress = (int) ((double) progressDetails[0].first / (double) progressDetails[0].second * 100);
                // Make progress on progress bar...
                progressDialog.setProgress(progress);
            }
            int progress = progressDetails[0].first;

        }

        /**
         * Opens the file only if the download returned a path and the device is still online. In
         * the other case, if a file with the book's name is found on disk, the file at the given
         * path is deleted.
         */
        @Override
        protected void onPostExecute(String filePath)
        {
            try
            {
                progressDialog.dismiss();
                if (filePath != null && NetworkUtils.isConnected(CentralLibraryActivity.this))
                {
                    openPdf(filePath);
                }
                else
                {
                    String path = resolveLocalFile(bookFileName, bookFileExtension);
                    if (!path.equals("") || !path.isEmpty())
                    {
                        File tempFile = new File(filePath);
                        tempFile.delete();
                    }
                }
            }
            catch (Exception exp)
            {
                DebugLog.logVerbose("ex", exp.getMessage());
            }
        }

        // Below method is to display a progress dialog...
        @Override
        protected void onPreExecute()
        {
            // Code to show a progress dialog box with downloading please wait...
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.msg_downloading_file));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Returns the full path of <library dir>/<name><extension> when that file exists, and the
     * empty string when it does not. openBook relies on the empty string to decide on a download.
     */
    private String resolveLocalFile(String bookFileName, String bookFileExtension)
    {
        File directory = getLibraryDirectory();
        String filePath = "";
        File file = new File(directory + "/" + bookFileName + bookFileExtension);
        if (file.exists())
        {
            filePath = directory + "/" + file.getName();
        }
        return filePath;
    }
    /**
     * First step of the start-up chain: a non-null categories body leads to loadBooks, and a null
     * one only shows a toast. On failure the progress bar is hidden and nothing else is shown.
     */
    private void loadCategories()
    {
        apiInterface.getCentralLibraryCategory(authToken).enqueue(new Callback<List<ModelCentralLibraryCategory>>()
        {
            @Override
            public void onFailure(Call<List<ModelCentralLibraryCategory>> call, Throwable t)
            {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<List<ModelCentralLibraryCategory>> call, Response<List<ModelCentralLibraryCategory>> response)
            {
                try
                {
                    if (response != null)
                    {
                        libraryCategories = response.body();
                        if (libraryCategories != null)
                        {
                            loadBooks();
                        }
                        else
                        {
                            Toast.makeText(CentralLibraryActivity.this, getResources().getString(R.string.no_library_categories), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(CentralLibraryActivity.this, getResources().getString(R.string.no_library_categories), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception exp)
                {
                    DebugLog.logException(exp);
                }
            }
        });
    }
    /**
     * Fetches every book. A non-empty list builds the category spinner and shows the list, while
     * an empty list or a failure shows the no-books message.
     */
    private void loadBooks()
    {
        apiInterface.getCentralBookLibrary(authToken).enqueue(new Callback<List<ModelCentralLibrary>>()
        {
            @Override
            public void onFailure(Call<List<ModelCentralLibrary>> call, Throwable t)
            {
                mProgressBar.setVisibility(View.GONE);
                mNoCentralLibrary.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<List<ModelCentralLibrary>> call, Response<List<ModelCentralLibrary>> response)
            {
                try
                {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null)
                    {
                        libraryBooks = response.body();
                        if (!libraryBooks.isEmpty())
                        {
                            // The spinner is built from this full list, so its categories are
                            // those of every book, not those of later search results.
                            setupCategorySpinner(libraryBooks);
                            showBookList(libraryBooks);
                        }
                        else
                        {
                            mNoCentralLibrary.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {
                    DebugLog.logVerbose("GetLibrary", "--> " + e.toString());
                }
            }
        });
    }

    /**
     * A HashSet removes repeated categories but keeps no order, so categories after the prompt
     * appear in no fixed order. Each call replaces categoryNames and the spinner's adapter.
     */
    private void setupCategorySpinner(List<ModelCentralLibrary> lstCategories)
    {
        // Create a list of category names
        categoryNames = new ArrayList<>();

        // Collect the distinct categories of the books
        Set<String> distinctCategories = new HashSet<>();
        for (ModelCentralLibrary library: lstCategories)
        {
            distinctCategories.add(library.getCategory());
        }
        // Add a dummy entry at index 0 for the default prompt
        categoryNames.add(0, getResources().getString(R.string.select_library_search));
        // Add the distinct categories to the spinner adapter
        for (String category: distinctCategories)
        {
            categoryNames.add(category);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.library_category_spinner_item, categoryNames)
        {
            @Override
            public boolean isEnabled(int position)
            {
                // Disable the first (prompt) item
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getDropDownView(position, convertView, parent);
                // Draw the dummy item in gray
                TextView tv = (TextView) view;
                if (position == 0)
                {
                    tv.setTextColor(Color.GRAY);
                }
                else
                {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(R.layout.library_category_spinner_item);
        //Set the adapter to your spinner
        spinnerLibraryBookNames.setAdapter(adapter);
        // Show the prompt by default
        spinnerLibraryBookNames.setSelection(0);
    }
    /**
     * Returns the Central Library folder inside the app's internal files directory, creating it on
     * first use. Downloads and local lookups both use this folder.
     */
    private File getLibraryDirectory()
    {
        // Get the app's internal files directory
        ContextWrapper cw = new ContextWrapper(CentralLibraryActivity.this);
        File directory = cw.getFilesDir();

        // Library sub-directory inside the files directory
        String fileName = "Central Library";
        File file = new File(directory, fileName);

        if (!file.exists())
        {
            file.mkdirs();
        }
        return file;
    }
    /**
     * Shows an alert with only an OK button, and OK dismisses it and finishes the activity.
     * Closing it with back or a tap outside leaves the activity open without any data.
     */
    private void showNoConnectionDialog()
    {
        ModelAlertDialog alertDialogValues = new ModelAlertDialog();
        alertDialogValues.setSuccess(false);
        alertDialogValues.setInfo(false);
        alertDialogValues.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDialogValues.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDialogValues.setPositiveEnabled(true);
        alertDialogValues.setNegativeEnabled(false);
        alertDialogValues.setNeutralEnabled(false);
        alertDialogValues.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog alertDialog = new CustomAlertDialog(CentralLibraryActivity.this, alertDialogValues);
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener()
        {
            @Override
            public void onPositiveClick()
            {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }
}
