/*
 * Connects NotificationActivity's view fields to the views in its inflated layout.
 * ButterKnife.bind in onCreate finds this class by name and calls the constructor with the
 * activity and its window's decor view. Each assignment writes straight into a package-private
 * activity field, so this class must stay in the same package. Every lookup is required: a missing
 * id, or a view of another type, makes Utils throw an IllegalStateException. Its message names the
 * field from the quoted string and stops onCreate.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class NotificationActivity_ViewBinding implements Unbinder {

    public NotificationActivity_ViewBinding(NotificationActivity activity, View view) {
        activity.mListNotifications = Utils.findRequiredViewAsType(view, R.id.listNotifications, "field 'mListNotifications'", ListView.class);
        activity.mNoNotification = Utils.findRequiredViewAsType(view, R.id.noNotification, "field 'mNoNotification'", AppCompatTextView.class);
        activity.progressBarNotification = Utils.findRequiredViewAsType(view, R.id.progressNotification, "field 'progressBarNotification'", ProgressBar.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.allNotificationLayout = Utils.findRequiredViewAsType(view, R.id.allNotificationLayout, "field 'allNotificationLayout'", RelativeLayout.class);
        activity.learnTypeLayout = Utils.findRequiredViewAsType(view, R.id.learnTypeLayout, "field 'learnTypeLayout'", RelativeLayout.class);
        activity.surveyTypeLayout = Utils.findRequiredViewAsType(view, R.id.surveyTypeLayout, "field 'surveyTypeLayout'", RelativeLayout.class);
        activity.quizTypeLayout = Utils.findRequiredViewAsType(view, R.id.quizTypeLayout, "field 'quizTypeLayout'", RelativeLayout.class);
        activity.iltTypeLayout = Utils.findRequiredViewAsType(view, R.id.iltTypeLayout, "field 'iltTypeLayout'", RelativeLayout.class);
        activity.allTypeText = Utils.findRequiredViewAsType(view, R.id.allTypeText, "field 'allTypeText'", AppCompatTextView.class);
        activity.textLearn = Utils.findRequiredViewAsType(view, R.id.textLearn, "field 'textLearn'", AppCompatTextView.class);
        activity.textSurvey = Utils.findRequiredViewAsType(view, R.id.textSurvey, "field 'textSurvey'", AppCompatTextView.class);
        activity.textQuiz = Utils.findRequiredViewAsType(view, R.id.textQuiz, "field 'textQuiz'", AppCompatTextView.class);
        // The layout id is textILT while the field is textIlt. The lookup matches ids exactly, so
        // renaming either side must keep the pair matched.
        activity.textIlt = Utils.findRequiredViewAsType(view, R.id.textILT, "field 'textIlt'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {}
}
