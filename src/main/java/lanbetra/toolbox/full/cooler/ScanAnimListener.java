package lanbetra.toolbox.full.cooler;

import android.view.View;

import com.a.a.a_2;
import com.a.a.b_2;

class ScanAnimListener implements b_2 {

    final CpuScanningAnimLayout owner;

    ScanAnimListener(CpuScanningAnimLayout owner) { this.owner = owner; }

    @Override
    public void a(a_2 animation) {

    }

    @Override
    public void b(a_2 animation) {

    }

    @Override
    public void c(a_2 animation) {

    }

    /**
     * Only this callback acts, making the scan icon visible; the other three do nothing.
     */
    @Override
    public void d(a_2 animation) {
        owner.iconView.setVisibility(View.VISIBLE);
    }
}
