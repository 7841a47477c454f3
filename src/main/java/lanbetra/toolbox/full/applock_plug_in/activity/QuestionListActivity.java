/*
 * Hosts a single-choice dialog over applock_questions, preselected at question_position, and
 * QuestionPickListener handles the pick. Every dismissal, whether something was picked or not,
 * reports RESULT_OK and finishes, so the caller's result handler always runs.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.util.LockSecret;

/**
 * Chooses the security question; a tap stores it and closes the chooser.
 */
public class QuestionListActivity extends BaseTitlebarActivity {

    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = LockSecret.prefs(this);
        // No layout is set; the dialog is all the screen shows.
        new MaterialDialog.Builder(this).title(R.string.applock_question).items(R.array.applock_questions)
                .itemsCallbackSingleChoice(prefs.getInt("question_position", 0), new QuestionPickListener(this))
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();
    }
}
