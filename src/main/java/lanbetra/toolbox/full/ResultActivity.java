/*
 * Reads the result type and freed size from the launching intent, picks the title from TITLES by
 * type, and shows the freed size only when it is positive. It then hands the type and its built
 * items to a ResultAdapter for the list. The adapter is kept in a field so onDestroy can release
 * it.
 */
package lanbetra.toolbox.full;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.result.RecommendListView;
import lanbetra.toolbox.full.result.ResultAdapter;
import lanbetra.toolbox.full.result.ResultHelper;

/**
 * The screen a clean, boost, battery save, CPU cool or notification clean ends on: what was done
 * and how much was freed, an ad, and the cards recommending the next step.
 */
public class ResultActivity extends BaseTitlebarActivity {

    /**
     * Indexed by the key_result_type extra; a type outside 0..5 falls back to the home title.
     */
    private static final int[] TITLES = {R.string.result_clean, R.string.result_boost, R.string.result_home, R.string.result_battery, R.string.result_cpu, R.string.result_nc};

    private ResultAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        int type = getIntent().getIntExtra("key_result_type", 0);
        // -1 when the extra is missing; zero or less hides the size line, so freeing 0 bytes shows
        // no freed text.
        long size = getIntent().getLongExtra("key_result_total_size", -1);
        ((TextView) findViewById(R.id.result_title_tv)).setText(type >= 0 && type < TITLES.length ? TITLES[type] : R.string.result_home);
        TextView sizeView = (TextView) findViewById(R.id.result_size_tv);
        if (size > 0) {
            sizeView.setText(getString(R.string.result_freed, Formatter.formatFileSize(this, size)));
        } else {
            sizeView.setVisibility(View.GONE);
        }
        adapter = new ResultAdapter(this, type, ResultHelper.buildResultItems(this, type));
        ((RecommendListView) findViewById(R.id.result_lv)).setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.release();
    }
}
