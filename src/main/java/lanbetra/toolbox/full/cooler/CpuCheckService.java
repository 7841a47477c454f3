/*
 * An IntentService: each start runs onHandleIntent on a worker thread, one start at a time.
 * onHandleIntent passes the check to the shared CpuCoolerHelper.
 */
package lanbetra.toolbox.full.cooler;

import android.app.IntentService;
import android.content.Intent;

/**
 * Woken by the 6-hour alarm: checks the CPU use off the main thread and tells of an app that keeps
 * it busy.
 */
public class CpuCheckService extends IntentService {

    public CpuCheckService() {
        super(CpuCheckService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CpuCoolerHelper.getInstance().checkCpuAndClean();
    }
}
