/*
 * Connects OfflineAssessmentActivity's view fields to the views in its layout so that activity's
 * code can use them after binding. ButterKnife finds this class by name when bind is called on the
 * activity and passes the activity and its root view. Each assignment writes straight into an
 * activity field, so those fields must stay non-private and in this package. Every lookup is
 * required: a missing id or a view of another type makes Utils throw an IllegalStateException
 * naming the field from the quoted string. The layout must therefore keep all sixteen ids with
 * matching view types.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class OfflineAssessmentActivity_ViewBinding implements Unbinder {

    public OfflineAssessmentActivity_ViewBinding(OfflineAssessmentActivity activity, View view) {
        activity.mQuestionNumber = Utils.findRequiredViewAsType(view, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
        activity.mQuestionTime = Utils.findRequiredViewAsType(view, R.id.questionTime, "field 'mQuestionTime'", AppCompatTextView.class);
        activity.mQuestionText = Utils.findRequiredViewAsType(view, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
        activity.mListOptions = Utils.findRequiredViewAsType(view, R.id.listOptions, "field 'mListOptions'", ListView.class);
        activity.mButtonSubmit = Utils.findRequiredViewAsType(view, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
        activity.mButtonPrev = Utils.findRequiredViewAsType(view, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
        activity.mButtonNext = Utils.findRequiredViewAsType(view, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
        activity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        // The id is imgQuestion while the field is imageQuestion, so only the id must match the
        // layout.
        activity.imageQuestion = Utils.findRequiredViewAsType(view, R.id.imgQuestion, "field 'imageQuestion'", AppCompatImageView.class);
        // Both the image and the video question views are looked up unconditionally, so the layout
        // must contain each of them.
        activity.mVideoQuestionView = Utils.findRequiredViewAsType(view, R.id.videoQuestion, "field 'mVideoQuestionView'", VideoView.class);
        activity.my_recycler_view = Utils.findRequiredViewAsType(view, R.id.my_recycler_view, "field 'my_recycler_view'", RecyclerView.class);
        activity.mImgPlayAudioVideo = Utils.findRequiredViewAsType(view, R.id.imgPlayAudioVideo, "field 'mImgPlayAudioVideo'", AppCompatImageView.class);
        activity.mLayoutMediaContent = Utils.findRequiredViewAsType(view, R.id.layoutMedia, "field 'mLayoutMediaContent'", RelativeLayout.class);
        // The id is spelled subjectiveassesment, and the count view's id differs from its field
        // name. Lookups match ids exactly, so the layout must use these spellings.
        activity.subjectiveAssessment = Utils.findRequiredViewAsType(view, R.id.subjectiveassesment, "field 'subjectiveAssessment'", AppCompatEditText.class);
        activity.subjectivecountassessment = Utils.findRequiredViewAsType(view, R.id.subjectiveAnsTextCountAssessment, "field 'subjectivecountassessment'", AppCompatTextView.class);
        activity.questionContentType = Utils.findRequiredViewAsType(view, R.id.questionContentType, "field 'questionContentType'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {}
}
