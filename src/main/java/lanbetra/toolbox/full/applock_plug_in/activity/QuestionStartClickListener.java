/*
 * Decides whether tapping the question starter lets the user choose a question. If it does, the
 * selector is made clickable and QuestionListActivity opens for a result with request code 100. If
 * it does not, the selector is made unclickable and nothing opens. The choice depends on the
 * launch extras, on whether quesion_ans already holds an answer, and on the ischange and
 * IS_VERSION2_1_ABOVE flags.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class QuestionStartClickListener implements View.OnClickListener {

    final QuestionActivity activity;

    QuestionStartClickListener(QuestionActivity questionActivity) {
        activity = questionActivity;
    }


    @Override
    public void onClick(View v) {
        Bundle extras = activity.getIntent().getExtras();
        // No extras at all always opens the list, whatever answer is stored.
        if (null == extras)
        {
            activity.questionSelector.setClickable(true);
            Intent intent_question = new Intent(activity,
                    QuestionListActivity.class);
            activity.startActivityForResult(intent_question, 100);
        } else {
            activity.questionPasswordExtra = extras.getString("question_password");
            if (null != activity.questionPasswordExtra) {
                // Any question_password value other than the forgot-password marker opens the
                // list; the marker itself locks the selector on the current question.
                if (!activity.questionPasswordExtra
                        .equals("question_password")) {
                    Intent intent_question = new Intent(
                            activity,
                            QuestionListActivity.class);
                    activity.startActivityForResult(
                            intent_question, 100);
                    activity.questionSelector.setClickable(true);

                } else {
                    activity.questionSelector.setClickable(false);
                }
            }
            else {
                // Extras without question_password fall back to the stored state, where an empty
                // saved answer allows picking one.
                if (activity.prefs.getString("quesion_ans", "").equals(
                        "")) // 第一次设置问题
                {
                    activity.questionSelector.setClickable(true);

                    Intent intent_question = new Intent(
                            activity,
                            QuestionListActivity.class);
                    activity.startActivityForResult(
                            intent_question, 100);

                } else {
                    // A saved question can be re-picked only when both flags are true, and then
                    // the list receives the changequestion marker.
                    if ((activity.prefs.getBoolean("ischange", false) &&
                            (activity.prefs.getBoolean("IS_VERSION2_1_ABOVE", false)))) { // 修改问题
                        activity.questionSelector.setClickable(true);
                        Intent intent_question = new Intent(
                                activity,
                                QuestionListActivity.class);
                        intent_question.putExtra("changequestion",
                                "changequestion");
                        activity.startActivityForResult(intent_question, 100);

                        activity.prefs.getBoolean("IS_VERSION2_1_ABOVE", true);

                    } else {
                        activity.questionSelector.setClickable(false);
                    }

                }
            }
        }

    }
}
