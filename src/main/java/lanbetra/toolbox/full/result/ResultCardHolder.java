/*
 * Caches the icon, title and subtitle views of one result card; each field starts null.
 */
package lanbetra.toolbox.full.result;

import android.widget.ImageView;
import android.widget.TextView;

class ResultCardHolder {

    ImageView icon;
    TextView title;
    TextView subtitle;

    ResultCardHolder() {
    }
}
