// Stand-in for droidninja Android-FilePicker 2.2.x (not served): a screenless activity that opens
// the system document picker (ACTION_OPEN_DOCUMENT, else ACTION_GET_CONTENT) and forwards the
// chosen Uris, added to the ones already selected and capped at the max count, as the
// ArrayList<Uri> extra KEY_SELECTED_DOCS.
package droidninja.filepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public class FilePickerActivity extends Activity {
    static final String EXTRA_MAX_COUNT = "droidninja.filepicker.MAX_COUNT";
    static final String EXTRA_DOC_SUPPORT = "droidninja.filepicker.DOC_SUPPORT";
    private static final int REQUEST_PICK = 1;

    private ArrayList<Uri> selected;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected = getIntent().getParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, -1);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("*/*");
        if (!getIntent().getBooleanExtra(EXTRA_DOC_SUPPORT, true)) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount < 0 || maxCount - selected.size() > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            pick.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Adds the system picker's choices to the earlier selection and trims them to the max
        // count afterwards, unlike the library, whose own list stops further picks once the max
        // count is reached.
        ArrayList<Uri> result = new ArrayList<>(selected);
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addUri(result, clip.getItemAt(i).getUri());
            }
        } else {
            addUri(result, data.getData());
        }
        // The newest picks win when the selection is over the max count.
        while (maxCount > 0 && result.size() > maxCount) {
            result.remove(0);
        }
        Intent out = new Intent();
        out.putParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS, result);
        out.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        setResult(RESULT_OK, out);
        finish();
    }

    private static void addUri(ArrayList<Uri> list, Uri uri) {
        if (uri != null && !list.contains(uri)) {
            list.add(uri);
        }
    }
}
