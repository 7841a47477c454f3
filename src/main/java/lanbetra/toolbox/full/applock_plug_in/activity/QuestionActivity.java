/*
 * Shows the question stored at question_position and hands taps on it to
 * QuestionStartClickListener. The answer button ends in onNextClick, which checks or stores the
 * typed answer through QuestionAnswerCheckListener. The forget marker and package name from the
 * lock screen are kept in fields for that step. A result for request code 100 rereads and shows
 * the question.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.util.LockSecret;

/**
 * The security question: set with its answer after the first code, answered to reset a forgotten
 * code, or answered again to change it.
 */
public class QuestionActivity extends BaseTitlebarActivity {

    SharedPreferences prefs;

    EditText answerInput;

    View questionSelector;

    String questionPasswordExtra;

    String changeQuestionExtra;

    String appsType;

    String pkgName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_question);
        setTitleText(getString(R.string.applock_question));
        prefs = LockSecret.prefs(this);
        appsType = getIntent().getStringExtra("apps_tpye_forgetpass");
        pkgName = getIntent().getStringExtra("pkgName");
        answerInput = (EditText) findViewById(R.id.applock_answer_et);
        questionSelector = findViewById(R.id.applock_question_tv);
        questionSelector.setOnClickListener(new QuestionStartClickListener(this));
        findViewById(R.id.applock_answer_btn).setOnClickListener(new QuestionNextClickListener(this));
        showQuestion();
    }

    private void showQuestion() {
        ((TextView) questionSelector).setText(getResources().getStringArray(R.array.applock_questions)[prefs.getInt("question_position", 0)]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            showQuestion();
        }
    }

    /** Checks or stores the answer to the question shown now. */
    void onNextClick() {
        // A new listener per click reads the position saved at that moment, so a question changed
        // in between is the one used; answerInput is passed in as the clicked view.
        new QuestionAnswerCheckListener(this, prefs.getInt("question_position", 0)).onClick(answerInput);
    }
}
