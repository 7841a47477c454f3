package lanbetra.toolbox.full.cooler;

import android.view.View;

import com.a.a.a_2;
import com.a.a.b_2;

class ItemFadeOutListener implements b_2 {

    final CoolerAnimateDismissAdapter owner;
    final View itemView;

    ItemFadeOutListener(CoolerAnimateDismissAdapter owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public void a(a_2 animation) {

    }

    /**
     * INVISIBLE, unlike GONE, keeps the row's space, so neighbouring rows do not shift before the
     * positions are removed.
     */
    @Override
    public void b(a_2 animation) {
        itemView.setVisibility(View.INVISIBLE);
        com.nineoldandroids.view.ViewHelper.setTranslationX(itemView, 0);
    }

    @Override
    public void c(a_2 animation) {

    }

    @Override
    public void d(a_2 animation) {

    }
}
