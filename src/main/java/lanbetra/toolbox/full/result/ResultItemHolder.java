/*
 * Caches the container, icon, title, subtitle and action views of one result row.
 */
package lanbetra.toolbox.full.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ResultItemHolder {

    View container;
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView action;

    ResultItemHolder() {
    }
}
