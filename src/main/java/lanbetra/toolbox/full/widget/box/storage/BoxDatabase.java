package lanbetra.toolbox.full.widget.box.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database that contains information about the tool box widget.
 */
public class BoxDatabase extends SQLiteOpenHelper {

    /**
     * Writable handle opened in the constructor and reused by every query and update below.
     */
    private SQLiteDatabase db;

    /**
     * Initializes the database.
     */
    public BoxDatabase(Context context) {
        // Version 1 with an empty onUpgrade, so bumping the version alone keeps the existing table
        // unchanged.
        super(context, "widget_toolbox_db3", null, 1);
        // Opening here runs onCreate on first use, so the table exists before any method below is
        // called.
        db = this.getWritableDatabase();
    }

    public BoxDatabase reopen() {
        db = this.getWritableDatabase();
        return this;
    }

    /**
     * Initializes the database table.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // Nothing makes (_box_id, _tool_index) unique, so inserting the same pair twice gives two
        // rows.
        database.execSQL("create table widget_toolbox_table(_id integer primary key autoincrement, _box_id integer not null,  _tool_index integer not null, _tool_name text not null, _tool_state text) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    /**
     * Closes database resources.
     */
    @Override
    public void close() {
        super.close();
        db.close();
    }

    /**
     * Filter by box identifier.
     */
    public Cursor queryByBoxId(int appWidgetId) {
        // The caller owns the returned cursor and must close it.
        String sql = "SELECT * FROM " + "widget_toolbox_table" +
                " WHERE " + "_box_id" + " = ?";
        String whereArgs[] = new String[]{String.valueOf(appWidgetId)};
        return db.rawQuery(sql, whereArgs);
    }

    /**
     * Insert tool by box identifier, tool position and info.
     */
    public void insertTool(int appWidgetId, int toolId, String toolTag, String toolUri) {
        String sqlInsert = "INSERT INTO " + "widget_toolbox_table" + "(" +
                "'_box_id'" + ", " +
                "'_tool_index'" + ", " +
                "'_tool_name'" + "," +
                "'_tool_state'" + ") values (?, ?, ?, ?)";
        // Values are bound as arguments; a null text is stored as "null"
        db.execSQL(sqlInsert, new Object[]{appWidgetId, toolId,
                String.valueOf(toolTag), String.valueOf(toolUri)});
    }

    /**
     * Update tool by box identifier, tool position and info.
     */
    public void updateTool(int appWidgetId, int toolId, String toolTag, String toolState) {
        // Changes every row matching box and index; if none match, nothing is written and no row
        // is added.
        String sqlUpdate = "UPDATE " + "widget_toolbox_table" +
                " SET " +
                "_tool_name" + " = ?," +
                "_tool_state" + " = ?" +
                " WHERE " +
                "_box_id" + " = ?" +
                " AND " +
                "_tool_index" + " = ?";
        // Values are bound as arguments; a null text is stored as "null"
        db.execSQL(sqlUpdate, new Object[]{String.valueOf(toolTag), String.valueOf(toolState),
                appWidgetId, toolId});
    }

    /**
     * Delete box by identifier.
     */
    public boolean deleteBox(long rowIndex) {
        // True only if at least one row of the box was removed.
        return db.delete("widget_toolbox_table", "_box_id" + "="
                + rowIndex, null) > 0;
    }

    /**
     * Returns the boxes.
     */
    public Cursor queryBoxStates() {
        // DISTINCT applies to the pair, so a box appears once per different _tool_state it holds.
        String sqlQueryBoxes = "SELECT " +
                " DISTINCT " +
                "_box_id" + " ," +
                "_tool_state" +
                " FROM " +
                "widget_toolbox_table" + " ";

        return db.rawQuery(sqlQueryBoxes, new String[]{});
    }
}
