// Stand-in for droidninja Android-FilePicker 2.2.x (not served): collects the picker options and
// starts FilePickerActivity, which opens the system document picker and returns the chosen Uris
// to the caller under FilePickerConst.REQUEST_CODE_DOC / KEY_SELECTED_DOCS.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class FilePickerBuilder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public FilePickerBuilder getInstance() {
            return new FilePickerBuilder();
        }
    }

    private int maxCount = -1;
    private ArrayList<Uri> selectedFiles = new ArrayList<>();
    private boolean docSupport = true;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    /** Most Uris the result may hold; -1 means no limit. */
    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Uris already chosen; they are returned together with the new picks. */
    public FilePickerBuilder setSelectedFiles(ArrayList<Uri> selectedFiles) {
        this.selectedFiles = selectedFiles != null ? selectedFiles : new ArrayList<Uri>();
        return this;
    }

    /** With doc support off only images and videos can be picked. */
    public FilePickerBuilder enableDocSupport(boolean status) {
        this.docSupport = status;
        return this;
    }

    /** The system picker brings its own theme, so the theme is not used by this stand-in. */
    public FilePickerBuilder setActivityTheme(int theme) {
        // The theme argument is dropped here, while the library applies it to its own picker
        // screens, so a caller's style never reaches the picker this stub opens.
        return this;
    }

    public void pickFile(Activity context) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(FilePickerActivity.EXTRA_DOC_SUPPORT, docSupport);
        intent.putParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS, selectedFiles);
        context.startActivityForResult(intent, FilePickerConst.REQUEST_CODE_DOC);
    }
}
