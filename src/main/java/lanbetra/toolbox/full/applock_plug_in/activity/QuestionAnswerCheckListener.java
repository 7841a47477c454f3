/*
 * Validates or stores the security-question answer typed into QuestionActivity. The answer is kept
 * in the quesion_ans preference as the question index, a dash and the text. For example, index 2
 * with answer blue is stored and compared as "2-blue", using exact, case-sensitive equality. With
 * launch extras, the click verifies the answer for a forgotten password or for a question change.
 * Without extras, it saves a first answer, saves a replacement when the ischange flag is set, or
 * verifies the answer and opens the app list.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.util.ToastHelper;

class QuestionAnswerCheckListener implements View.OnClickListener {

    final QuestionActivity activity;

    /**
     * Index of the question the answer belongs to; it becomes the prefix of the stored value.
     */
    final int questionIndex;


    QuestionAnswerCheckListener(QuestionActivity ctx, int at) {
        activity = ctx;
        questionIndex = at;
    }


    @Override
    public void onClick(View v) {
        // Only an exactly empty input is rejected; whitespace counts as an answer.
        if (activity.answerInput.getText().toString().equals("")) {
            ToastHelper.show(activity, activity.getResources()
                    .getString(R.string.bb), 0).show();
        } else {
            Bundle extras = activity.getIntent().getExtras();
            if (null != extras) { // 忘记密码进来的
                // Both extras are copied to activity fields and checked independently below, so an
                // intent carrying both markers runs both branches.
                activity.questionPasswordExtra = extras.getString("question_password");
                activity.changeQuestionExtra = extras.getString("changequestion");
                if (null != activity.questionPasswordExtra
                        && activity.questionPasswordExtra
                        .equals("question_password")) {
                    // The stored pair must also match the current index, so the right answer under
                    // a different question fails.
                    if (activity.prefs
                            .getString(
                                    "quesion_ans",
                                    "")
                            .equals((questionIndex + "-")
                                    + activity.answerInput.getText()
                                    .toString())) {
                        Intent intent_forgetword = new Intent();
                        intent_forgetword.putExtra(
                                "type_forget",
                                "forgetpassword");
                        // The package name is forwarded only when appsType is set; otherwise only
                        // the forget-password marker is sent.
                        if (activity.appsType != null) {
                            intent_forgetword
                                    .putExtra("apps_tpye_forgetpass",
                                            "apps_tpye_forgetpass");
                            intent_forgetword
                                    .putExtra("pkgName", activity.pkgName);
                        }
                        // Routes by stored lock style: 0, which is also the default when unset,
                        // opens MainActivity, and any other value opens LockPatternActivity. This
                        // is the same split Splash uses.
                        if (activity.prefs.getInt(
                                "password_stytle_position",
                                0) == 0)
                        {
                            intent_forgetword.setClass(
                                    activity,
                                    MainActivity.class);

                        } else {
                            intent_forgetword.setClass(
                                    activity,
                                    LockPatternActivity.class);
                        }
                        // This screen finishes after launching the lock screen, so Back does not
                        // return to it.
                        activity.startActivity(intent_forgetword);

                        activity.finish();
                    } else {
                        // A wrong answer shows the R.string.gs message and empties the input for
                        // another try.
                        ToastHelper.show(
                                activity,
                                activity.getResources().getString(
                                        R.string.gs),
                                0).show();
                        activity.answerInput.setText("");
                    }
                }

                if (null != activity.changeQuestionExtra
                        && activity.changeQuestionExtra
                        .equals("changequestion")) {
                    if (activity.prefs
                            .getString(
                                    "quesion_ans",
                                    "")
                            .equals((questionIndex + "-")
                                    + activity.answerInput.getText()
                                    .toString())) {
                        // finish() only schedules teardown, so starting a fresh QuestionActivity
                        // after it still works. Setting ischange to true then makes the next save
                        // through this listener replace the stored answer instead of verifying it.
                        activity.finish();
                        activity.startActivity(new Intent(
                                activity,
                                QuestionActivity.class));
                        activity.prefs.edit()
                                .putBoolean("ischange", true).commit();

                    } else {
                        activity.prefs
                                .edit();
                        ToastHelper.show(
                                activity,
                                activity.getResources().getString(
                                        R.string.gs),
                                0).show();
                        activity.answerInput.setText("");
                    }
                }

            } else {
                // An empty stored answer means none has been set yet: the typed answer is saved,
                // boolean_forgetword is raised and the app list opens.
                if (activity.prefs.getString("quesion_ans", "").equals("")) {
                    activity.prefs
                            .edit()
                            .putString(
                                    "quesion_ans",
                                    (questionIndex + "-")
                                            + activity.answerInput.getText()
                                            .toString())
                            .commit();
                    activity.prefs.edit()
                            .putBoolean("boolean_forgetword", true)
                            .commit();
                    Intent intent_apps = new Intent(activity,
                            AppListFragmentActivity.class);
                    activity.startActivity(intent_apps);
                    activity.finish();
                } else {
                    // 修改问题
                    if (activity.prefs.getBoolean("ischange", false)) {
                        // In change mode the typed answer replaces the old one without being
                        // checked. The flag is then cleared, so the next submit verifies again.
                        activity.prefs
                                .edit()
                                .putString(
                                        "quesion_ans",
                                        (questionIndex + "-")
                                                + activity.answerInput.getText()
                                                .toString())
                                .commit();
                        activity.prefs.edit()
                                .putBoolean("ischange", false)
                                .commit();// 还原
                        activity.prefs.edit()
                                .putBoolean("boolean_forgetword", true)
                                .commit();

                        // Copies the position QuestionPickListener last wrote into
                        // question_position_temp, keeping it alongside the newly saved answer.
                        activity.prefs
                                .edit()
                                .putInt("question_position_temp",
                                        activity.prefs.getInt("question_position", 0))
                                .commit();
                        ToastHelper
                                .show(activity,
                                        activity.getResources()
                                                .getString(R.string.gr),
                                        0).show();
                        activity.finish();
                    } else {
                        // Normal unlock path: a matching answer opens the app list, and a mismatch
                        // shows the error and clears the input.
                        if (activity.prefs
                                .getString("quesion_ans", "")
                                .equals((questionIndex + "-")
                                        + activity.answerInput.getText()
                                        .toString())) {
                            Intent intent_apps = new Intent(
                                    activity,
                                    AppListFragmentActivity.class);
                            activity.startActivity(intent_apps);
                            activity.finish();

                        } else {
                            ToastHelper.show(
                                    activity,
                                    activity.getResources().getString(
                                            R.string.gs),
                                    0).show();
                            activity.answerInput.setText("");
                        }
                    }

                }

            }
        }

    }
}
