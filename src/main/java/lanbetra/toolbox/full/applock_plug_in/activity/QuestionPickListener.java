/*
 * Saves the index picked in the question dialog to question_position with a synchronous commit,
 * and returns true to accept the choice. QuestionAnswerCheckListener later copies this key.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class QuestionPickListener implements MaterialDialog.ListCallbackSingleChoice {

    final QuestionListActivity activity;


    QuestionPickListener(QuestionListActivity ctx) {
        activity = ctx;
    }


    @Override
    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        activity.prefs.edit()
                .putInt("question_position", i).commit();
        return true;
    }
}
