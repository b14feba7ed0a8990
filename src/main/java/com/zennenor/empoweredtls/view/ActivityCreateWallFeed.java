/*
 * Lets the user compose a wall post from a caption plus picked photos, videos or documents, and
 * uploads it as one multipart request. Each picker result arrives in onActivityResult, which adds
 * the picked Uri to selectedUris for the preview strip and the resolved file path to
 * selectedDocPaths for the upload; the remove listener relies on the two lists lining up by
 * position. Picking one kind disables the buttons of the other kinds, and a 200 upload response
 * clears both lists and enables every button again. Documents come from the system picker on API
 * 29 and from a file picker library otherwise, each behind a storage permission check.
 */
package com.zennenor.empoweredtls.view;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.MediaPreviewAdapter;
import com.zennenor.empoweredtls.utils.UriFileResolver;
import com.zennenor.karnatak.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCreateWallFeed extends ActivityBase implements EasyPermissions.PermissionCallbacks {

    /**
     * Uris shown in the preview strip; the current mediaAdapter is built over this list and
     * notified after each change. The library document result replaces this list with the picker's
     * own list.
     */
    ArrayList<Uri> selectedUris = new ArrayList<>();
    Toolbar toolbar;
    AppCompatEditText editFeedCaption;
    RecyclerView horizontalRecyclerView;

    AppCompatButton buttonAddPhotos;
    AppCompatButton buttonAddVideos;
    AppCompatButton buttonAddDocs;

    AppCompatButton buttonPostFeed;
    /**
     * Created for each upload and dismissed in every callback path, including an exception inside
     * onResponse.
     */
    ProgressDialog uploadDialog;
    private String authHeader = "";
    private APIInterface apiInterface;
    private String lastDocPath = "";
    /**
     * Null until the first pick and again after a 200 upload. Picking a video or a library
     * document replaces it with a new list, while photo and system-picker document results add to
     * the existing one.
     */
    private List<String> selectedDocPaths;
    MediaPreviewAdapter mediaAdapter;
    private String mediaTypeFilter= "";

    /**
     * Sends each non-empty path as a "fileForUpload" multipart part. A null list sends the caption
     * with null parts. Null or empty paths are skipped.
     */
    private void uploadFeed(List<String> fileToBeUploaded) {
        try {
            // The dialog cannot be cancelled, so the screen stays blocked until a callback
            // dismisses it.
            uploadDialog = new ProgressDialog(ActivityCreateWallFeed.this);
            uploadDialog.setMessage(getResources().getString(R.string.please_wait));
            uploadDialog.setCancelable(false);
            uploadDialog.show();
            List<MultipartBody.Part> parts = new ArrayList<>();
            okhttp3.RequestBody filePart;
            MultipartBody.Part part;
            if (fileToBeUploaded != null) {
                for (int i = 0; i < fileToBeUploaded.size(); i++) {
                    String filePath = fileToBeUploaded.get(i);
                    if (filePath != null && filePath.length() > 0) {// if submit with file,  otherwise no
                        File file = new File(filePath);
                        // The MIME type is guessed from the file name alone, for example
                        // image/jpeg for a name ending in .jpg; an unknown extension gives null,
                        // and the part is then sent without a content type.
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        filePart = okhttp3.RequestBody.create(
                                type != null ? MediaType.parse(type) : null,
                                file);
                        part = MultipartBody.Part.createFormData("fileForUpload", file.getName(), filePart);
                        parts.add(part);
                    }
                    else {
                        // Null or empty paths are skipped.
                        continue;
                    }
                }
            }
            else {
                parts = null;
            }
            // All parts go in one request together with the caption text as it stands at tap time.
            apiInterface.postWallFeed(authHeader, parts, editFeedCaption.getText().toString()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    try {
                        uploadDialog.dismiss();
                        if (response.code() == 200) {
                            Toast.makeText(ActivityCreateWallFeed.this, "File uploaded successfully...", Toast.LENGTH_SHORT).show();
                            editFeedCaption.setText("");
                            // The count is read before clear() because removeRange needs the
                            // number of previews that were showing; with three previews this calls
                            // removeRange(0, 3).
                            int selectedItemsSize = selectedUris.size();
                            selectedUris.clear();
                            // With the path list null, another Post tap sends only the caption
                            // until something new is picked.
                            selectedDocPaths = null;
                            mediaAdapter.removeRange(0,selectedItemsSize);
                            buttonAddDocs.setEnabled(true);
                            buttonAddPhotos.setEnabled(true);
                            buttonAddVideos.setEnabled(true);
                        } else if (response.code() == 412) {
                            // A 412 response and any other failure code leave the caption and the
                            // selection unchanged, so the same files are posted on the next tap.
                            Toast.makeText(ActivityCreateWallFeed.this, R.string.msg_file_upload_restriction_on_feed, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActivityCreateWallFeed.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        uploadDialog.dismiss();
                        Toast.makeText(ActivityCreateWallFeed.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    uploadDialog.dismiss();
                    Toast.makeText(ActivityCreateWallFeed.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * With read permission, opens the image picker allowing several selections, answered in
     * onActivityResult with request code 2. Without it, this asks only for READ_EXTERNAL_STORAGE
     * under code 4, while the button handlers also ask for ACCESS_MEDIA_LOCATION.
     */
    private void openPhotoPicker() {
        if (hasStoragePermission()) {
            Intent photoPickerIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("image/*");
            photoPickerIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            startActivityForResult(photoPickerIntent, 2);
        }
        else {
            ActivityCompat.requestPermissions(ActivityCreateWallFeed.this, new String[]{READ_EXTERNAL_STORAGE}, 4);
        }
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED, so any other result, such as PERMISSION_DENIED (-1),
     * counts as not granted.
     */
    private boolean hasStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(ActivityCreateWallFeed.this, READ_EXTERNAL_STORAGE);
        if (permission != 0) {
            return false;
        }
        return true;
    }

    /**
     * Opens the system document picker limited to Word, PowerPoint, Excel, plain text and PDF
     * types; its result returns with request code 3.
     */
    private void openDocPicker() {
        String[] docFilter = {"application/msword","application/vnd.openxmlformats-officedocument.wordprocessingml.document","application/vnd.ms-powerpoint","application/vnd.openxmlformats-officedocument.presentationml.presentation","application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet","text/plain","application/pdf"};
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("application/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType(docFilter.length == 1 ? docFilter[0] : "*/*");
            if (docFilter.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, docFilter);
            }
        }
        else {
            // Before KitKat the types are joined with | and the trailing bar is cut off, so two
            // types a and b give "a|b".
            String selectedMimeTypes = "";
            for (String mimeType : docFilter) {
                selectedMimeTypes += mimeType + "|";
            }
            selectedMimeTypes = selectedMimeTypes.substring(0, selectedMimeTypes.length() - 1);
            intent.setType(selectedMimeTypes);
        }
        startActivityForResult(intent, 3);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * When any of the denied permissions is marked never to be asked again, only the app settings
     * screen can grant it, so that dialog is shown; otherwise nothing happens.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // deny
        if (EasyPermissions.somePermissionPermanentlyDenied(ActivityCreateWallFeed.this, perms)) {
            new AppSettingsDialog.Builder(ActivityCreateWallFeed.this).build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Only RESULT_OK results are handled; a cancel shows a toast, and any other result code is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 2: photos, 3: document picker, 9: video, 234: file picker library
            switch (requestCode) {
                // The library returns its picks under SELECTED_DOCS, and that list replaces
                // selectedUris; only the first Uri is resolved, in line with the max count of 1
                // set in openFilePicker. A new adapter and remove listener are attached so the
                // preview shows the new list.
                case droidninja.filepicker.FilePickerConst.REQUEST_CODE_DOC: {
                    try {
                        buttonAddVideos.setEnabled(false);
                        buttonAddPhotos.setEnabled(false);
                        // The path list is replaced even when resultData is null, which leaves it
                        // empty while the photo and video buttons stay disabled.
                        selectedDocPaths = new ArrayList<>();
                        if (resultData != null) {
                            selectedUris = resultData.getParcelableArrayListExtra("SELECTED_DOCS");
                            Uri uri = selectedUris.get(0);
                            lastDocPath = droidninja.filepicker.utils.ContentUriUtils.INSTANCE.getFilePath(ActivityCreateWallFeed.this, uri);
                            selectedDocPaths.add(lastDocPath);
                            mediaAdapter = new MediaPreviewAdapter(selectedUris, mediaTypeFilter, ActivityCreateWallFeed.this);
                            horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(ActivityCreateWallFeed.this, RecyclerView.HORIZONTAL, false));
                            horizontalRecyclerView.setAdapter(mediaAdapter);

                            mediaAdapter.setRemoveListener(new MediaPreviewAdapter.RemoveListener() {
                                @Override
                                public void onItemRemoved(Uri uri, int position) {
                                    try {
                                        mediaAdapter.notifyDataSetChanged();
                                        selectedDocPaths.remove(position);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch(Exception e){
                        DebugLog.logException(e);
                    }
                    break;
                }
                // Video result. The path list is replaced before this path is added, so only this
                // video's path is uploaded, while selectedUris keeps any earlier entries.
                case 9: {
                    try {
                        buttonAddPhotos.setEnabled(false);
                        buttonAddVideos.setEnabled(false);
                        selectedDocPaths = new ArrayList<>();
                        // A null resultData leaves the photo and video buttons disabled and the
                        // path list empty.
                        if (resultData == null) {
                            break;
                        }
                        Uri docUri = resultData.getData();
                        lastDocPath = UriFileResolver.getFilePath(ActivityCreateWallFeed.this, docUri);
                        selectedDocPaths.add(lastDocPath);
                        DebugLog.logDebug("ActivityCreateWallFeed", "Doc Path--> " + lastDocPath);
                        selectedUris.add(docUri);
                        mediaAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                       DebugLog.logException(e);
                    }
                    break;
                }
                // Photos. Several picks arrive as ClipData, a single pick as getData(). The
                // preview holds at most 5 Uris; any extra items each raise the toast and are
                // skipped. Each pick adds to selectedDocPaths, so every batch is uploaded.
                case 2:
                    try {
                        buttonAddVideos.setEnabled(false);
                        buttonAddDocs.setEnabled(false);
                        if (resultData.getClipData() != null) {
                            if (selectedDocPaths == null) selectedDocPaths = new ArrayList<>();
                            int size = resultData.getClipData().getItemCount();
                            for (int i = 0; i < size; i++) {
                                // Example: with 3 previews and 4 images picked, items 0 and 1 are
                                // added, and items 2 and 3 each raise the toast.
                                if (selectedUris.size() >= 5) {
                                    Toast.makeText(ActivityCreateWallFeed.this, "You can't select more than 5 pictures.", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    selectedUris.add(resultData.getClipData().getItemAt(i).getUri());
                                    lastDocPath = UriFileResolver.getFilePath(ActivityCreateWallFeed.this,resultData.getClipData().getItemAt(i).getUri());
                                    selectedDocPaths.add(lastDocPath);
                                }
                            }
                            mediaAdapter.notifyDataSetChanged();
                        }
                        else if (resultData.getData() != null) {
                            if (selectedDocPaths == null) selectedDocPaths = new ArrayList<>();
                            Uri uri = resultData.getData();
                            lastDocPath = UriFileResolver.getFilePath(ActivityCreateWallFeed.this, uri);
                            selectedDocPaths.add(lastDocPath);
                            selectedUris.add(uri);
                            mediaAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                    break;
                // Document picker result. The document is added to the upload and preview lists.
                case 3: {
                    try {
                        if (resultData != null) {
                            buttonAddPhotos.setEnabled(false);
                            buttonAddVideos.setEnabled(false);
                            Uri docUri = resultData.getData();
                            lastDocPath = UriFileResolver.getFilePath(ActivityCreateWallFeed.this, docUri);
                            // An existing list is kept, so repeated document picks add up.
                            if (selectedDocPaths == null) selectedDocPaths = new ArrayList<>();
                            selectedDocPaths.add(lastDocPath);
                            selectedUris.add(docUri);
                            mediaAdapter.notifyDataSetChanged();
                            DebugLog.logDebug("ActivityCreateWallFeed", "Doc Path--> " + getExternalFilesDir(String.valueOf(resultData.getData())).getAbsolutePath());
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                    break;
                }
            }
        }
        else if (resultCode == Activity.RESULT_CANCELED) {
            // If user selects the cancel button
            Toast.makeText(ActivityCreateWallFeed.this, "Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_wall_feed);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // A failure here is logged and leaves apiInterface null or authHeader empty.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        // The library document branch of onActivityResult replaces this adapter; all other
        // branches notify whichever adapter is current.
        mediaAdapter = new MediaPreviewAdapter(selectedUris, mediaTypeFilter, ActivityCreateWallFeed.this);
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(ActivityCreateWallFeed.this, RecyclerView.HORIZONTAL, false));
        horizontalRecyclerView.setAdapter(mediaAdapter);

        // Removes the path at the same position as the removed preview, which relies on both lists
        // lining up; while selectedDocPaths is still null, the NullPointerException is caught and
        // printed.
        mediaAdapter.setRemoveListener(new MediaPreviewAdapter.RemoveListener() {
            @Override
            public void onItemRemoved(Uri uri, int position) {
                try {
                    mediaAdapter.notifyDataSetChanged();
                    selectedDocPaths.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Without permission this asks for ACCESS_MEDIA_LOCATION as well as storage read, under
        // request code 4.
        buttonAddPhotos.setOnClickListener(v -> {
            if (hasStoragePermission()) {
                openPhotoPicker();
            } else {
                ActivityCompat.requestPermissions(ActivityCreateWallFeed.this, new String[]{READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION}, 4);
            }
        });

        buttonAddVideos.setOnClickListener(v -> {
            if (hasStoragePermission()) {
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("video/*");
                intent = Intent.createChooser(intent, "Please pick a video");
                startActivityForResult(intent, 9);
            }
            else {
                ActivityCompat.requestPermissions(ActivityCreateWallFeed.this, new String[]{READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION}, 4);
            }
        });

        buttonAddDocs.setOnClickListener(v -> {
            // Only API level 29 exactly uses the system picker behind this permission check; every
            // other level goes through EasyPermissions and the file picker library.
            if (Build.VERSION.SDK_INT == 29) {
                if (hasStoragePermission()) {
                    openDocPicker();
                }
                else {
                    ActivityCompat.requestPermissions(ActivityCreateWallFeed.this, new String[]{READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION}, 4);
                }
            }
            else {
                pickDocClicked();
            }
        });

        // Posts whatever selectedDocPaths holds at tap time, null included when nothing has been
        // picked.
        buttonPostFeed.setOnClickListener(view -> {
            try {
                uploadFeed(selectedDocPaths);
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        });
    }

    @AfterPermissionGranted(3)
    public void pickDocClicked() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openFilePicker();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_doc_picker),
                    3,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    /**
     * Only a selection of exactly one Uri blocks the picker; otherwise it opens with a max count
     * of 1, with selectedUris preselected, and answers with FilePickerConst.REQUEST_CODE_DOC.
     */
    public void openFilePicker() {
        String[] extensionFiles = new String[] { "zip", "rar" };
        String[] extensionMedias = new String[] { "aac"};
        if (selectedUris.size() == 1) {
            Toast.makeText(this, "Cannot select more than 1 items", Toast.LENGTH_SHORT).show();
        } else {
            droidninja.filepicker.FilePickerBuilder filepicker = droidninja.filepicker.FilePickerBuilder.getInstance();
            filepicker.setMaxCount(1);
            filepicker.setSelectedFiles(selectedUris);
            filepicker.enableDocSupport(true);
            filepicker.setActivityTheme(R.style.FilePickerTheme);
            filepicker.pickFile(ActivityCreateWallFeed.this);
        }
    }
}
