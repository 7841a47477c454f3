/*
 * Wraps a Context so database paths resolve under LOG_DIR on external storage, and a
 * SQLiteOpenHelper given this context looks for its file there.
 */
package lanbetra.toolbox.full.log;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class LogStorageContext extends ContextWrapper
{

    public static final String LOG_DIR = Environment.getExternalStorageDirectory() + "/TopCleaner/logs/";

    public LogStorageContext(Context base)
    {
        super(base);
    }

    @Override
    public File getDatabasePath(String name)
    {
        File folder = null;
        try
        {
            // Without mounted external storage nothing is created and null is returned.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            {
                // 判斷是否有外部存儲設備sdcard
                File dir = new File(LOG_DIR);
                if (!dir.exists())
                {
                    dir.mkdirs();
                }
                File dbFile = new File(LOG_DIR + name);
                // An empty file is created ahead of time; if creation fails or an IOException is
                // thrown, the method returns null.
                if (!dbFile.exists() && !dbFile.createNewFile())
                {
                    return folder;
                }
                folder = dbFile;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return folder;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory)
    {
        // mode, factory and the error handler are ignored; the file is opened or created at the
        // resolved external path.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        return db;

    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler)
    {
        // Same as the three-argument form, and the error handler is ignored too.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        return db;
    }
}
