/*
 * Click handler that delegates to QuestionActivity.onNextClick(), which keeps the step logic in
 * the activity.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.view.View;

class QuestionNextClickListener implements View.OnClickListener {

    final QuestionActivity activity;


    QuestionNextClickListener(QuestionActivity ctx) {
        activity = ctx;
    }


    @Override
    public void onClick(View v) {
        activity.onNextClick();

    }
}
