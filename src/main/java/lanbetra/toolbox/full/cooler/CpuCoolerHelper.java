/*
 * Finds which non-system, non-whitelisted app is using the most CPU and raises a notification for
 * it. checkCpuAndClean samples overall load from /proc/stat. When the load stays high, it calls
 * findHighCpuApp, which samples each candidate process twice, 200 ms apart. The winner's label is
 * posted as an AppLabelEvent and handled by onEventMainThread, which checks the notification
 * preference. scheduleScanAlarm arranges the periodic CpuCheckService runs, and the shared
 * instance keeps the last winner's package, label and pid for the getters.
 */
package lanbetra.toolbox.full.cooler;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;

import base.util.AppPrefs;
import base.util.TimeUpPrefs;
import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.notifier.NotifierManager;
import lanbetra.toolbox.full.whitelist.WhitelistDbHelper;
import util.os.hardware.CpuStats;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CpuCoolerHelper {

	/**
	 * The three highCpu fields stay null or 0 until findHighCpuApp finds an app at 30% or more and
	 * resolves its label.
	 */
	private String highCpuPackage;
	private String highCpuLabel;
    private int highCpuIndex;

    private static CpuCoolerHelper instance = null;

    /**
     * Registering with EventBus here is what routes AppLabelEvent posts to onEventMainThread.
     * Every instance that is built registers, not only the singleton.
     */
    public CpuCoolerHelper(){
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * For an app process, returns the first package in its list, or its process name when that
     * list is missing or empty. A service yields its component's package, and any other object
     * yields an empty string.
     */
    private String getProcessPackageName(Object processInfo){
        if (processInfo instanceof RunningAppProcessInfo) {
            if (((RunningAppProcessInfo)processInfo).pkgList != null && ((RunningAppProcessInfo)processInfo).pkgList.length>0){
                return ((RunningAppProcessInfo)processInfo).pkgList[0];
            }else {
                return ((RunningAppProcessInfo)processInfo).processName;
            }
        } else if (processInfo instanceof RunningServiceInfo) {
            return ((RunningServiceInfo)processInfo).service.getPackageName();
        }
        else {
            return "";
        }
    }

    /**
     * 提取Process包名
     */
    private String extractAppPackage(String processName) {

        // The lazy group stops at the first slash, so "/data/data/com.example.app/lib" gives
        // "com.example.app"; names without that prefix are returned unchanged.
        String patternStr = "/data/data/(.*?)/";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(processName);

        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return processName;
        }
    }

    /**
     * Any failure to start the activity is swallowed, so callers cannot tell whether it opened.
     */
    private static void startActivitySafely(Context context, Intent intent) {
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //没有new Task无效
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Gingerbread and later open the system app-details screen through a package URI. Older
     * releases target the InstalledAppDetails activity directly, passing the package under "pkg"
     * on Froyo and under "com.android.settings.ApplicationPkgName" before that. whenSucess runs
     * whenever startActivitySafely returns, which it does even when the launch failed.
     */
    public static void openAppSettings(Context context, String packageName, Runnable whenSucess) {
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", packageName, null));
            } else {
                final String appPkgName = Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO ? "pkg" : "com.android.settings.ApplicationPkgName";
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra(appPkgName, packageName);
            }
            startActivitySafely(context, intent);
            if (whenSucess != null) {
                whenSucess.run();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns 0 for any object that is neither an app process nor a service record.
     */
    private int getProcessPid(Object processInfo){
        int pid = 0;
        if (processInfo instanceof RunningAppProcessInfo) {
            pid = ((RunningAppProcessInfo)processInfo).pid;
        } else if (processInfo instanceof RunningServiceInfo) {
            pid = ((RunningServiceInfo)processInfo).pid;
        }
        return pid;
    }

    /**
     * The source depends on the platform level: from M it is the deduplicated service list, from
     * Lollipop MR1 the list from RunningAppsReader, and earlier the running app processes. Any
     * exception or OutOfMemoryError is swallowed, so a failure returns an empty list.
     */
    private ArrayList<Object> getRunningProcesses(Context context){
        ArrayList<Object> processList = new ArrayList<Object>();
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                processList.addAll(getRunningServicesUnique(context));
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                processList.addAll(lanbetra.toolbox.full.command.RunningAppsReader.getRunningApps(context.getApplicationContext()));
            }else{
                processList.addAll(getActivityManager(context).getRunningAppProcesses());
            }

        }catch (Exception e){

        } catch (OutOfMemoryError outOfMemoryError) {

        }
        return processList;
    }

    /**
     * Keeps only the first running service seen for each package, so three services of one package
     * become one entry. servicesTable groups all of them by package, but only the
     * first-per-package list is returned.
     */
    private List<RunningServiceInfo> getRunningServicesUnique(Context context){
        List<RunningServiceInfo> servicesList = new ArrayList<RunningServiceInfo>();
        Hashtable<String, List<RunningServiceInfo>> servicesTable = new Hashtable<>();
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        for (RunningServiceInfo runningServiceInfo : services){
            String pkg = runningServiceInfo.service.getPackageName();
            if(servicesTable.get(pkg) == null){
                servicesList.add(runningServiceInfo);
                List<RunningServiceInfo> pkgServices = new ArrayList<RunningServiceInfo>();
                pkgServices.add(runningServiceInfo);
                servicesTable.put(pkg, pkgServices);
            }else{
                servicesTable.get(pkg).add(runningServiceInfo);
            }

        }
        return servicesList;
    }

	private ActivityManager getActivityManager(Context context) {
		return (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
	}

    public static CpuCoolerHelper getInstance(){
        if(instance == null){
            instance = new CpuCoolerHelper();
        }
        return instance;
    }
    
	/**
	 * Samples the process's CPU time and the total CPU time, sleeps for delay ms, and samples both
	 * again. It returns the process's share of the elapsed total as a percentage clamped to
	 * 0..100, and negative process times count as 0. Example: a process delta of 15 against a
	 * total delta of 60 gives 25. An exception leaves the result at 0.
	 */
	public float getProcessCpuUsage(int pid,long delay) {
		
		float usage = 0;
		
		try{
			
			long cpu1=CpuStats.getProcessCpuTime(pid)>=0?CpuStats.getProcessCpuTime(pid):0;
			long total1=CpuStats.getCpuTotalTime();
			
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {}
			
			long cpu2=CpuStats.getProcessCpuTime(pid)>=0?CpuStats.getProcessCpuTime(pid):0;
			long total2=CpuStats.getCpuTotalTime();
			
			float cpuTime= (cpu2 - cpu1)*100.0f;
			long totalTime= (total2 - total1);
			
			usage=cpuTime/totalTime*1.0f;
			
		}catch(Exception e){};
		
		if(usage<0){
			usage=0;
		}
		else if(usage>100){
			usage=100;
		}
		
		return usage;
        
    };

    /**
     * Reads the aggregate "cpu" line of /proc/stat. stat[0] is user plus nice time, and stat[1]
     * adds system, idle, iowait, irq and softirq to that. Any read or parse failure leaves both
     * values at 0.
     */
    private long[] readCpuStats() {
        long[] stat = { 0, 0 };
        BufferedReader cpuReader = null;
        try {
            cpuReader = new BufferedReader(new FileReader("/proc/stat"));
            String load = cpuReader.readLine();
            // A limit of 9 splits off the label and the first seven counters, and leaves any
            // remaining counters joined in the last token.
            String[] toks = load.split("[ ]+", 9);
            stat[0] = Long.parseLong(toks[1]) + Long.parseLong(toks[2]);
            stat[1] = stat[0] + Long.parseLong(toks[3]) + Long.parseLong(toks[4])
                    + Long.parseLong(toks[5]) + Long.parseLong(toks[6])
                    + Long.parseLong(toks[7]);
        } catch (Exception e) {
        } finally {
            if (cpuReader != null) {
                try {
                    cpuReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stat;
    }

    /**
     * Measures overall load as the growth in busy time divided by the growth in total time across
     * delay ms. Example: busy time rising by 30 while total time rises by 120 gives 25. It returns
     * 0 when the first read is all zeros or the total did not change.
     */
    public float getCpuUsage(long delay) {
        float cpuUsage = 0;

        long[] stat = readCpuStats();
        long busyTime = stat[0];
        long totalTime = stat[1];
        try {
            Thread.sleep(delay);
        } catch (Exception e) {
        }
        stat = readCpuStats();

        if (busyTime != 0 && totalTime != 0 && stat[1] - totalTime != 0) {
            cpuUsage = (stat[0] - busyTime) * 100.0f / (stat[1] - totalTime) * 1.0f;
        }
        if (cpuUsage > 100)
            cpuUsage = 100;
        if (cpuUsage < 0)
            cpuUsage = 0;

        return cpuUsage;

    }

    public void startScan() {
        Thread findHighCpuApp = new Thread(new RefreshCpuRunnable(this));
        findHighCpuApp.start();

    }

    /**
     * Filters the running processes down to candidates, then samples per-pid process time and
     * total CPU time before and after one 200 ms sleep. It computes each process's share and keeps
     * the largest nonzero one.
     */
    public void findHighCpuApp(Context context) {

        SparseArray<Long> processTotals1= new SparseArray<Long>();
        SparseArray<Long> cpuTotals1= new SparseArray<Long>();
        SparseArray<Long> processTotals2= new SparseArray<Long>();
        SparseArray<Long> cpuTotals2= new SparseArray<Long>();
        ArrayList<Object> processList = new ArrayList<Object>();
        float maxUsage = 0;
        String cpuPackage = "";
        int cpuIndex =0;

        ArrayList<Object> runningProcessList = getRunningProcesses(context);

        if (runningProcessList != null && !runningProcessList.isEmpty()) {

            List<String> whiteList = WhitelistDbHelper.getInstance(context).getPackages();

            try {

                int pidCurrent = android.os.Process.myPid();
                int processPid = 0;
                String processName  ="";

                for (Object process : runningProcessList) {

                    try {

                        if (process instanceof RunningAppProcessInfo) {
                            processPid = ((RunningAppProcessInfo) process).pid;
                            processName = ((RunningAppProcessInfo) process).processName;
                        } else if (process instanceof RunningServiceInfo) {
                            processPid = ((RunningServiceInfo) process).pid;
                            processName = ((RunningServiceInfo) process).service.getPackageName();
                        }


                        // if current process, skip.
                        if (pidCurrent == processPid)
                            continue;

                        // A null whitelist skips every process, leaving nothing to measure.
                        if (whiteList == null || whiteList.contains(getProcessPackageName(process)))
                            continue;

                        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(getProcessPackageName(process), PackageManager.GET_ACTIVITIES);
                        // FLAG_SYSTEM is the value 1, so this test skips system apps. A package
                        // that cannot be resolved throws and is dropped by the catch below.
                        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
                            continue;

                        // Rewrites app process names in the "/data/data/pkg/..." form down to the
                        // package alone.
                        if (process instanceof RunningAppProcessInfo) {
                            ((RunningAppProcessInfo) process).processName = extractAppPackage(processName);
                        }

                        processList.add(process);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                for (Object process : processList) {

                    int pid = getProcessPid(process);
                    // All first samples are taken before the single shared sleep, so every process
                    // is measured over roughly the same 200 ms window.
                    cpuTotals1.put(pid, CpuStats.getProcessCpuTime(pid)>=0?CpuStats.getProcessCpuTime(pid):0);
                    processTotals1.put(pid, CpuStats.getCpuTotalTime());
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                for (Object process : processList)
                {

                    int pid = getProcessPid(process);

                    cpuTotals2.put(pid, CpuStats.getProcessCpuTime(pid)>=0?CpuStats.getProcessCpuTime(pid):0);
                    processTotals2.put(pid, CpuStats.getCpuTotalTime());

                }

                float usage = 0;
                long cpuTotal = 0;
                long processTotal = 0;

                for (Object process : processList)
                {
                    int pid = getProcessPid(process);
                    // Example: process time rising from 400 to 430 while total time rises from
                    // 10000 to 10060 gives 30 * 100 / 60 = 50%.
                    cpuTotal = cpuTotals1.get(pid);
                    processTotal = processTotals1.get(pid);
                    usage = ((cpuTotals2.get(pid)) - cpuTotal) * 100.0f / (processTotals2
                            .get(pid) - processTotal) * 1.0f;

                    // Zero usage never wins, so cpuPackage stays empty when every process was
                    // idle.
                    if ((usage != 0) && (usage > maxUsage)) {
                        maxUsage = usage;
                        cpuPackage = getProcessPackageName(process);
                        cpuIndex = pid;
                    }
                }

                // Below 30%, the method returns before touching the stored fields or posting
                // anything.
                if (maxUsage < 30) {
                    return;
                }

                try {
                    // The label is looked up first, so a package that no longer resolves leaves
                    // the stored fields unchanged and posts no event.
                    AppLabelEvent alEvent = new AppLabelEvent();
                    alEvent.label = context.getPackageManager()
                            .getApplicationInfo(cpuPackage, PackageManager.GET_ACTIVITIES)
                            .loadLabel(context.getPackageManager()).toString();
                    highCpuLabel=alEvent.label;
                    highCpuPackage = cpuPackage;
                    highCpuIndex = cpuIndex;
                    // EventBus delivers this event to onEventMainThread methods on the main
                    // thread, whatever thread posts it.
                    de.greenrobot.event.EventBus.getDefault().post(alEvent);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Builds a matching PendingIntent so that AlarmManager can find and remove the scheduled
     * alarm; any error is ignored.
     */
    public void cancelScanAlarm() {
        try {
            PendingIntent scanIntent = createScanIntent();
            ((AlarmManager) App.getInstance()
                    .getSystemService(Context.ALARM_SERVICE))
                    .cancel(scanIntent);
        } catch (Throwable exception) {
        }
    }

    /**
     * Once TimeUpPrefs reports 6 hours since key_check_cpu_useage_time was marked, sets a wake-up
     * alarm that fires immediately and then repeats every 21,600,000 ms. Otherwise the alarm is
     * cancelled.
     */
    public void scheduleScanAlarm() {

        try {

            if(TimeUpPrefs.isTimeUp(App.getInstance(), "key_check_cpu_useage_time", 6L * 3600 * 1000)){
                ((AlarmManager) App.getInstance()
                        .getSystemService(Context.ALARM_SERVICE))
                        .setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 6L * 3600 * 1000, createScanIntent());
            }else{
                cancelScanAlarm();
            }


        } catch (Throwable e) {

        }


    }

    /**
     * Request code 33 and the CpuCheckService intent identify the alarm, and FLAG_CANCEL_CURRENT
     * replaces any existing PendingIntent for them.
     */
    public PendingIntent createScanIntent() {
        Intent scanIntent = new Intent(App.getInstance(), CpuCheckService.class);
        return PendingIntent.getService(App.getInstance(), 33, scanIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }


    /**
     * Marks the check time, then samples load for 1 s and stops if it is below 40%. Otherwise it
     * takes up to ten more 1 s samples with 3 s pauses, counting those at 40% or above. Once four
     * are counted, it stops sampling and searches for the busiest app. Example: if the first four
     * extra samples are all high, the loop breaks at i = 3 after three pauses.
     */
    public void checkCpuAndClean(){

        try{
            TimeUpPrefs.markTime(App.getInstance(), "key_check_cpu_useage_time");

            float usage = getInstance().getCpuUsage(1000);
            int count = 0;
            if(usage >= 40){
                for(int i = 0; i < 10 ; i++){
                    usage = getInstance().getCpuUsage(1000);
                    if(usage >= 40)
                        count++;
                    if(count >= 4)
                        break;
                    Thread.sleep(3000);

                }
            }else{
                return;
            }

            if(count >= 4){
                CpuCoolerHelper.getInstance().findHighCpuApp(lanbetra.toolbox.full.App.getInstance().getApplicationContext());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public String getHighCpuPackage(){
        return highCpuPackage;
    }

    public String getHighCpuLabel(){
        return highCpuLabel;
    }

    public int getHighCpuIndex(){
        return highCpuIndex;
    }

    /**
     * Posts the notification only while the CPU notification preference is enabled, passing the
     * event's label to NotifierManager.
     */
    public void onEventMainThread(AppLabelEvent alEvent){
        if (AppPrefs.isCpuNotifEnabled(App.getInstance())) {
            NotifierManager.getInstance(App.getInstance()
                    .getApplicationContext())
                    .notifyHighCpuApp(App.getInstance()
                                    .getApplicationContext(),
                            alEvent.label);
        }

    }
}
