/*
 * Keeps the groups found by the last scan so that a later cooling-mode scan can show them again,
 * and decides whether the app is still within its cooling period. The groups and their
 * key-to-index table live in static fields, so they outlast any single instance and are read and
 * replaced through the static accessors. CleanScanTask loads them into its adapter after
 * pruneEmptyGroups drops children whose files are gone. Cooling is judged from coolingStage plus a
 * timestamp that TimeUpPrefs keeps under coolingTaskKey; resetTimer marks that timestamp and
 * cancelCooling stores -1 in it.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;

import base.util.TimeUpPrefs;
import base.util.ui.listview.ListGroup;
import base.util.Logger;
import lanbetra.toolbox.full.command.ProcessKiller;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CacheCleanManager {

    /**
     * Only one instance exists, and it keeps the Context from the first getInstance call; the
     * context passed on any later call is ignored.
     */
    private static CacheCleanManager instance;
    private static final String TAG = CacheCleanManager.class.getSimpleName();
    private final Context context;
    private int coolingStage = 0;
    private long lastCleanTime = 0;
    private static Hashtable<String, Integer> groupIndexes = new Hashtable<>();
    private static ArrayList<CacheItem> cacheItems = new ArrayList<>();
    private static List<ListGroup> groups = new ArrayList<>();
    /**
     * One preference key shared by every TimeUpPrefs call in this class, so resetTimer,
     * cancelCooling and both elapsed checks all read and write the same timestamp.
     */
    private static final String coolingTaskKey = TAG + "FCleanUpdateTask";

    private CacheCleanManager(Context context){
        this.context = context;
    }

    public static CacheCleanManager getInstance(Context context){
        if(instance == null){
            instance = new CacheCleanManager(context);
        }
        return  instance;
    }

    protected static Hashtable<String,Integer> getGroupIndexes(){
        return  groupIndexes;
    }

    protected static void setGroupIndexes(Hashtable<String,Integer> groupIndexes){
        CacheCleanManager.groupIndexes =  groupIndexes;
    }

    protected static void setGroups(List<ListGroup> groups){
        CacheCleanManager.groups = groups;
    }

    protected static List<ListGroup> getGroups(){
        return groups;
    }

    public static void pruneEmptyGroups(){
        // Walks backwards so that removing group i only shifts groups that have already been
        // visited.
        for(int i= groups.size()-1;i >=0;i--){
            ListGroup group = groups.get(i);
            // The ProcessKiller group is skipped entirely, so it is never pruned, even when it has
            // no children.
            if( group.getKey().equals(ProcessKiller.TAG))
                continue;

            for(int j = group.getChildCount()-1; j >= 0; j--){
                String filePath = group.getChild(j).getPath();
                // The aggregated system-cache entry that CleanScanTask builds under this key is
                // not a real file, so its existence is never checked.
                if( filePath.equals("key_system_cache"))
                    continue;

                File file = new File(filePath);

                if( file== null || !file.exists() ){
                    group.removeChild(j);
                }
            }

            // The group is dropped from both structures together, which keeps groupIndexes in step
            // with groups.
            if( group.getChildCount()==0){
                groupIndexes.remove(group.getKey());
                groups.remove(i);
            }
        }
    }

    /**
     * Returns true once 5 * 60 * 1000 = 300,000 ms have passed since the mark stored under
     * coolingTaskKey.
     */
    private boolean isOneMinuteElapsed(){
        boolean time1min = TimeUpPrefs.isTimeUp(getContext(),
                coolingTaskKey, 5 * 60 * 1000);
        Logger.debug(TAG, "FC::isTimeUp1Min = " + time1min);
        return time1min;
    }

    /**
     * Uses the same mark as the check above, with a 10 * 60 * 1000 = 600,000 ms window.
     */
    private boolean isFiveMinutesElapsed(){
        boolean time5min = TimeUpPrefs.isTimeUp(getContext(),
                coolingTaskKey, 10 * 60 * 1000);
        Logger.debug(TAG, "FC::isTimeUp5Min = " + time5min);
        return time5min;
    }

    public void setCoolingStage(int stage){
        coolingStage = stage;
    }

    public void setLastCleanTime(long time){lastCleanTime = time;}

    public long getLastCleanTime(){return lastCleanTime;}

    public void incrementCoolingStage(){
        setCoolingStage(getCoolingStage() + 1);
    }

    public int getCoolingStage(){
        return coolingStage;
    }

    /**
     * Stage 1 always counts as cooling; otherwise the window is 300,000 ms when groups exist and
     * 600,000 ms when none do. For example, with two saved groups and 2 minutes since resetTimer,
     * the second test is true, so this returns true.
     */
    public boolean isCooling() {
        boolean is1stTimeCooling = getCoolingStage() == 1;
        boolean isCoolingFirstMin = hasCache() &&!isOneMinuteElapsed();
        boolean isCoolingFiveMin = !hasCache() &&!isFiveMinutesElapsed();
        boolean isCooling = is1stTimeCooling || isCoolingFirstMin || isCoolingFiveMin;
        Logger.debug(TAG, "IC:isCooling " + isCooling + " = "
                + is1stTimeCooling + " || "
                + isCoolingFirstMin + " || "
                + isCoolingFiveMin);
        return isCooling;
    }



    /**
     * Returns false when groups is null (for example after setGroups(null)) or when it is empty.
     */
    public boolean hasCache(){
        boolean hasCache = getGroups() != null && getGroups().size() > 0;
        Logger.debug(TAG, "FC::hasCache = " + hasCache);
        return hasCache;
    }

    public Context getContext(){
        return  this.context;
    }

    public void resetTimer() {
        Logger.debug(TAG, "FC::resetTimeUp");
        TimeUpPrefs.markTime(
                getContext(),
                coolingTaskKey);
    }
    public void cancelCooling() {
        Logger.debug(TAG, "FC::cancelCooling");
        TimeUpPrefs.setTime(
                getContext(),
                coolingTaskKey,
                -1);
    }

}
