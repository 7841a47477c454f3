package lanbetra.toolbox.full.cooler;

import com.a.a.a_2;
import com.a.a.c;

import java.util.List;

class DismissEndListener extends c {

    final CoolerAnimateDismissAdapter owner;
    final List items;

    DismissEndListener(CoolerAnimateDismissAdapter owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    /**
     * Hands the whole position list, including rows that were never animated, to performDismiss.
     */
    @Override
    public void b(a_2 animation) {
        owner.performDismiss(items);
    }
}
