/*
 * Keeps a singleton store of package or process names with the time each was recorded, backed by
 * the cooling_time table. insertProcess stamps a name with the current time, and deleteProcess
 * removes one name. getCoolingProcesses returns the names recorded within the last three hours and
 * deletes older rows as it meets them. Writes and the query share one static lock, and when
 * cooling is switched off the query returns an empty list.
 */
package lanbetra.toolbox.full.clean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import base.util.Logger;
import lanbetra.toolbox.full.App;

import java.util.ArrayList;

/**
 * 记录最近三个小时清理过的进程数据
 */
public class CoolingProcessDao {
    private static CoolingProcessDao instance;
    private static Object lock = new Object();
    private SQLiteDatabase database;
    private boolean coolingEnabled = true;

    private CoolingProcessDao(Context context) {
        this.database = new CoolingDbHelper(context.getApplicationContext()).getWritableDatabase();
    }

    /**
     * The instance is built on the first call from the application context, and the lock makes
     * concurrent first calls create only one.
     */
    public static CoolingProcessDao getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new CoolingProcessDao(App.getContext());
            }
            return instance;
        }
    }

    public void setCoolingEnabled(Boolean enabled) {
        synchronized (lock) {
            coolingEnabled = enabled;
        }
    }

    /**
     * Returns false for an empty name or a failed insert. Because pkg is the primary key,
     * recording a name already present makes insert return -1 and leaves its earlier time in
     * place.
     */
    public boolean insertProcess(String process) {
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(process)) {
            try {
                if (database != null) {
                    synchronized (lock) {
                        if (database.insert("cooling_time", null, buildValues(process)) != -1L) {
                            Logger.debug("ProcessCoolingDbDao", "insertCoolingProcess: " + process);
                            isSuccess = true;
                        }
                    }
                }
            } catch (Exception e) {
                //do nothing
            }
        }
        return isSuccess;
    }

    public boolean isCoolingEnabled() {
        return coolingEnabled;
    }


    /**
     * Returns true once the delete call completes, even if no row matched.
     */
    public boolean deleteProcess(String process) {
        boolean ret = false;
        if (TextUtils.isEmpty(process)) {
            return ret;
        }
        try {
            if (database != null) {
                synchronized (lock) {
                    try {
                        database.delete("cooling_time", "pkg=?", new String[]{process});
                        Logger.debug("ProcessCoolingDbDao", "deleteProcess :" + process);
                    } catch (Exception ex) {
                        return ret;
                    }
                    ret = true;
                }
            }
        } catch (Exception e) {
            //do nothing
        }
        return ret;
    }

    protected ContentValues buildValues(String process) {
        if (TextUtils.isEmpty(process)) {
            return null;
        } else {
            ContentValues val = new ContentValues();
            val.put("pkg", process);
            val.put("time", System.currentTimeMillis());
            return val;
        }
    }

    /**
     * Rows older than 10800000 ms (3 × 3600 × 1000, three hours) are deleted instead of returned.
     * deleteProcess takes the same lock inside this block, which is allowed because Java monitors
     * are reentrant.
     */
    public ArrayList<String> getCoolingProcesses() {
        ArrayList<String> result = new ArrayList<String>();
        Cursor cursor = null;
        synchronized (lock) {
            cursor = this.database.query("cooling_time", null, null, null, null, null, null);
            if (cursor != null) {
                // If the table is empty or cooling is off, the cursor is closed here and set to
                // null so the later close is skipped. The enabled flag is also rechecked after
                // each row, so switching it off stops the scan early.
                if (cursor.moveToFirst() && this.coolingEnabled) {
                    do {
                        long time = cursor.getLong(cursor.getColumnIndex("time"));
                        String process = cursor.getString(cursor.getColumnIndex("pkg"));
                        if (System.currentTimeMillis() - time > 10800000L) {
                            this.deleteProcess(process);
                        } else if (!TextUtils.isEmpty(process)) {
                            result.add(process);
                        }
                    } while (cursor.moveToNext() && this.coolingEnabled);
                } else {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }
}
