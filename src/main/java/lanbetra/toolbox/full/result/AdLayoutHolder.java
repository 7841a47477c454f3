/*
 * Caches a RelativeLayout reference for an ad row; the field starts null.
 */
package lanbetra.toolbox.full.result;

import android.widget.RelativeLayout;

class AdLayoutHolder {

    RelativeLayout layout;

    AdLayoutHolder() {
    }
}
