package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;
import android.view.ViewGroup;

import com.a.a.ao;
import com.a.a.av;

/**
 * a() casts valueAnimator.l() to Integer, writes it into the layout height and reapplies the same
 * params object.
 */
class HeightUpdateListener implements av {
    final DismissTouchListener owner;
    final ViewGroup.LayoutParams params;
    final View view;

    HeightUpdateListener(DismissTouchListener owner, ViewGroup.LayoutParams params, View view) {
        this.owner = owner;
        this.params = params;
        this.view = view;
    }

    @Override
    public void a(ao valueAnimator) {
        params.height = (Integer) valueAnimator.l();
        view.setLayoutParams(params);
    }
}
