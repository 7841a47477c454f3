/*
 * Configure screen for one widget instance. onCreate reads the widget id, returns cancelled by
 * default, lists five fixed tools in order and marks the position stored for this widget. A tap
 * saves the tool's title and target as the widget's box row, stores the position, redraws all
 * widgets and finishes with RESULT_OK.
 */
package lanbetra.toolbox.full.widget.box.ui;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

import lanbetra.toolbox.full.applock_plug_in.Splash;
import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.cooler.CpuCoolerActivity;
import lanbetra.toolbox.full.widget.Widget;
import lanbetra.toolbox.full.widget.box.BoxTool;
import lanbetra.toolbox.full.widget.box.WidgetItem;
import lanbetra.toolbox.full.widget.box.storage.BoxDatabase;
import lanbetra.toolbox.full.widget.box.storage.BoxPreferences;

/**
 * The widget's configure screen: lists the app's tools; the chosen one fills the widget's box.
 */
public class ToolBoxActivity2 extends BaseTitlebarActivity implements AdapterView.OnItemClickListener {

    List<BoxTool> tools = new ArrayList<BoxTool>();

    ToolBoxHandler handler = new ToolBoxHandler(this);

    ToolBoxAdapter adapter;

    LoadTask loadTask;

    private int appWidgetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_list);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Set before anything else, so leaving with back reports cancelled for this id and the
        // host drops a widget whose configure step was cancelled.
        setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        // The order of these calls gives stored positions their meaning: adding, removing or
        // reordering tools makes saved positions point at other tools.
        addTool(R.string.cg, AClean.class.getName());
        addTool(R.string.bt, ABoost2.class.getName());
        addTool(R.string.cooler_entry, CpuCoolerActivity.class.getName());
        addTool(R.string.bg, Splash.class.getName());
        // Named as a string rather than a class reference; Widget later launches it with
        // setClassName under this app's package.
        addTool(R.string.quiet_title, "com.lanbetra.quietnotification_plugin.MainActivity");
        adapter = new ToolBoxAdapter(this, this);
        // Restores the highlight from slot 0 of this widget's saved state.
        adapter.setSelectedPosition(BoxPreferences.getInstance(this).getState(appWidgetId, 0));
        ListView list = (ListView) findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        handler.sendEmptyMessage(2);
    }

    private void addTool(int title, String target) {
        tools.add(new BoxTool(getPackageName(), getString(title), target, WidgetItem.createActionIcon(this, target)));
    }

    /**
     * Stores the chosen tool for the widget's box and draws the widget again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        BoxTool tool = tools.get(position);
        BoxDatabase database = new BoxDatabase(this);
        Cursor saved = database.queryByBoxId(appWidgetId);
        // One row per widget: an existing row is updated, otherwise a new one is inserted, both at
        // box index 0.
        if (saved.getCount() > 0) {
            database.updateTool(appWidgetId, 0, tool.title, tool.target);
        } else {
            database.insertTool(appWidgetId, 0, tool.title, tool.target);
        }
        saved.close();
        database.close();
        // The list index is stored, and onCreate reads it back to mark the chosen tool.
        BoxPreferences.getInstance(this).saveState(appWidgetId, 0, position);
        // Redraws every placed widget, which picks up the new box row through buildViews.
        Widget.update(this);
        // Replaces the cancelled result set in onCreate, so the host keeps the widget.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        finish();
    }
}
