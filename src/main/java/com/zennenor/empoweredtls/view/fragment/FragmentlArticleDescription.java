package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.InterestingArticleActivity;
import com.zennenor.karnatak.R;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

/**
 * Sets the activity title from the arguments, shows the article's text and renders its embedded base64 image.
 */
public class FragmentlArticleDescription extends Fragment {
    View rootView;
    @BindView(R.id.articleDescription)
    AppCompatTextView txtArticleDescription;

    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * Non-greedy pattern for a single markup tag, stripped from the article for its text.
     */
    private static final Pattern TAG_REGEX = Pattern.compile("<.+?>");

    /**
     * Defaults to an empty string, so a missing argument still reaches the split below without a
     * null.
     */
    String imageData = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_article_details, container, false);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        // Requires the host to be an InterestingArticleActivity, because the cast fails for any
        // other activity.
        if (getArguments() != null) {
            ((InterestingArticleActivity) getActivity()).setArticleTitle(bundle.getString("articleTopicName"));
            imageData = bundle.getString("image", "");
        }
        txtArticleDescription.setText(TAG_REGEX.matcher(imageData).replaceAll(""));

        // Expects a data-URI-like string in which the base64 payload follows the last comma. Text
        // with no embedded image is left as it is by the check below.
        String[] sImage = imageData.split(",");
        String concat = sImage[sImage.length - 1];

        // Strip the trailing markup from the embedded base64 image before decoding it
        if (concat.contains("\"></p>")) {
            concat = concat.replace("\"></p>", "");
            DebugLog.logDebug("image", concat);
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            byteOut.toByteArray();
            byte[] buffer = Base64.decode(concat, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not a valid image, and passing that
            // null leaves the view blank.
            Bitmap returnedBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            imageView.setImageBitmap(returnedBitmap);

        }
        return rootView;
    }
}
