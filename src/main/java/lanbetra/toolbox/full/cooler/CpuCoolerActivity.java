/*
 * Sets up the cooler screen in onCreate, then hands the flow to CpuCoolerHandler by sending it
 * message 0. Two modes share the screen. A hot-app check, chosen by the EXTRA_HOT_APP boolean,
 * shows tip cards. Otherwise a list of running apps is shown with a cool button. The cool action
 * either opens the hot app's settings or passes the listed packages to a ProcessKiller. It then
 * dismisses the tip cards through the animated dismiss adapter and records the cool-down time.
 */
package lanbetra.toolbox.full.cooler;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import base.util.AppPrefs;
import base.util.TimeUpPrefs;
import base.util.ui.titlebar.BaseTitlebarActivity;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

import lanbetra.toolbox.full.command.BaseCommand;
import lanbetra.toolbox.full.command.ProcessKiller;
import lanbetra.toolbox.full.result.ResultHelper;

import util.CpuTemperature;

/**
 * The CPU cooler: it shows the temperature, lists the apps that use the CPU and stops them with its
 * cool button. Opened from the high-CPU notification, it checks that one app and offers its App-Info
 * page instead.
 */
public class CpuCoolerActivity extends BaseTitlebarActivity {

    public static final String TAG = CpuCoolerActivity.class.getSimpleName();

    /**
     * Set by the high-CPU notification: the cooler checks the app it names.
     */
    public static final String EXTRA_HOT_APP = "hot_app";

    CpuCoolerHandler handler;
    /**
     * True in hot-app mode. It decides which views showResult reveals and what onActionClick does.
     */
    boolean tempScanMode;
    CpuTempCheckTask tempCheckTask;
    ScanAppsTask scanAppsTask;
    AppCoolingTask coolingTask;
    CpuUsageAdapter usageAdapter;
    CpuAppAdapter tipAdapter;
    /**
     * The same adapter object as tipAdapter. The two fields never differ after onCreate.
     */
    CpuAppAdapter tempAdapter;
    CoolerAnimateDismissAdapter dismissAdapter;
    BaseCommand scanCommand;
    View resultLayout;
    View scanLayout;
    View tipLayout;
    View appListView;
    CpuScanningAnimLayout scanAnimView;
    CpuTempView tempView;
    /**
     * Read once from CpuCoolerHelper in onCreate, so later changes there are not seen.
     */
    int hotAppPid;
    String hotAppLabel;
    float maxCpuUsage;
    float currentTemp;
    int tempUnit;
    boolean toastShown;
    /**
     * The default result text id. Nothing in this class assigns it.
     */
    int resultTextResId = R.string.cooler_result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_cooler);
        setTitleText(getString(R.string.cooler_entry));
        findViewById(R.id.titlebar_action_ll).setVisibility(View.VISIBLE);
        resultLayout = findViewById(R.id.cooler_result_ll);
        scanLayout = findViewById(R.id.cooler_scan_ll);
        tipLayout = findViewById(R.id.cooler_tip_ll);
        scanAnimView = (CpuScanningAnimLayout) findViewById(R.id.cooler_scan_anim);
        tempView = (CpuTempView) findViewById(R.id.cooler_temp_tv);
        // The unit must be set on the view before the temperature, because setTemp formats with
        // the unit in force.
        tempUnit = AppPrefs.getTempUnit(this);
        currentTemp = CpuTemperature.getTemperatureLevel();
        tempView.setTempUnit(tempUnit);
        tempView.setTemp(currentTemp);
        usageAdapter = new CpuUsageAdapter(this, this);
        ListView appList = (ListView) findViewById(R.id.cooler_app_lv);
        appList.setAdapter(usageAdapter);
        appListView = appList;
        tipAdapter = new CpuAppAdapter(this);
        tempAdapter = tipAdapter;
        ListView tipList = (ListView) findViewById(R.id.cooler_tip_lv);
        // The dismiss adapter wraps the tip adapter and is the one the list shows. It needs the
        // list view for its animations.
        dismissAdapter = new CoolerAnimateDismissAdapter(tipAdapter, new DismissCallback(this));
        dismissAdapter.setAbsListView(tipList);
        tipList.setAdapter(dismissAdapter);
        findViewById(R.id.cooler_cool_btn).setOnClickListener(new CoolerOptionClickListener(this));
        scanCommand = new ProcessKiller(this);
        // A missing extra gives false, so a plain launch scans apps.
        tempScanMode = getIntent().getBooleanExtra(EXTRA_HOT_APP, false);
        hotAppPid = CpuCoolerHelper.getInstance().getHighCpuIndex();
        hotAppLabel = CpuCoolerHelper.getInstance().getHighCpuLabel();
        // The handler is created and sent its message last, after every view and adapter above
        // exists, because it works on this activity.
        handler = new CpuCoolerHandler(this);
        handler.sendEmptyMessage(0);
    }

    /**
     * The title bar's action switches the temperature unit.
     */
    @Override
    public void onTitlebarActionClick(View actionView) {
        new TempUnitMenu(this).show(actionView);
    }

    boolean canScanApps() {
        // Always returns true here.
        return true;
    }

    void setResultVisible(boolean visible) {
        resultLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The hot-app check shows its tip cards, the app scan its list.
     */
    void showResult() {
        tipLayout.setVisibility(tempScanMode ? View.VISIBLE : View.GONE);
        appListView.setVisibility(tempScanMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.cooler_cool_btn).setVisibility(tempScanMode ? View.GONE : View.VISIBLE);
    }

    String formatUsage(float usage) {
        // Formats to one decimal in the default locale: 12.345 gives "12.3", or "12,3" where a
        // comma is the decimal mark.
        return String.format("%.1f", usage);
    }

    /**
     * Nothing uses the CPU much: the cooler's result page tells so.
     */
    void onNothingToCool() {
        // The result page gets code 4 and size 0. The activity then finishes, so Back does not
        // return to an empty cooler.
        ResultHelper.showResult(getContext(), 4, 0L);
        finish();
    }

    /**
     * Cools down: the hot app's App-Info page opens, or the listed apps are stopped; then the
     * cards slide away and the result page shows.
     */
    void onActionClick() {
        if (tempScanMode) {
            CpuCoolerHelper.openAppSettings(getActivity(), CpuCoolerHelper.getInstance().getHighCpuPackage(), new ShowToastRunnable(this));
        } else {
            List<String> packages = new ArrayList<String>();
            for (int i = 0; i < usageAdapter.getCount(); i++) {
                // Every app in the usage list is included.
                packages.add(usageAdapter.getItemAt(i).getPackageName());
            }
            // The list is wrapped in an array because deleteFiles takes varargs of List.
            // ProcessKiller gets the package names as the first list.
            scanCommand.deleteFiles(new List[] {packages});
        }
        // The time is recorded in both modes.
        TimeUpPrefs.markTime(getContext(), "key_cooler_list_cool_down_time");
        ArrayList<Integer> positions = new ArrayList<Integer>();
        for (int i = 0; i < tipAdapter.getCount(); i++) {
            positions.add(i);
        }
        // The dismissal is posted instead of run directly, so it starts after this click has been
        // handled. It gets every tip position from 0 to count-1.
        handler.post(new DismissRunnable(this, positions));
    }
}
