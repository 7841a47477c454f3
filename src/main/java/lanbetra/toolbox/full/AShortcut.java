/*
 * A picker that offers the app's main items as launcher shortcuts. It builds a ShortcutItem per
 * WidgetItem, shows them through ShortcutAdapter and starts ShortcutLoadTask. A tap returns the
 * item's label and icon with an ACTION_MAIN intent for its package and class name, then closes.
 */
package lanbetra.toolbox.full;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

import lanbetra.toolbox.full.widget.box.WidgetItem;

/**
 * The launcher's shortcut picker: lists the app's main screens; the chosen one goes back to the
 * launcher as a shortcut with its name and the app's icon.
 */
public class AShortcut extends BaseTitlebarActivity implements AdapterView.OnItemClickListener {

    ShortcutAdapter adapter;

    List<ShortcutItem> shortcutItems = new ArrayList<ShortcutItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_list);
        for (WidgetItem item : WidgetItem.getMainItems(this)) {
            shortcutItems.add(new ShortcutItem(this, "package://" + item.packageName, item.title, item.target, item.packageName));
        }
        adapter = new ShortcutAdapter(this, this);
        ListView list = (ListView) findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        new ShortcutLoadTask(this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShortcutItem item = adapter.getShortcut(position);
        // Launches the class named by getAction inside the item's package.
        Intent open = new Intent(Intent.ACTION_MAIN).setClassName(item.getPackageName(), item.getAction());
        // These are the standard shortcut extras a launcher reads: the intent to open, the name
        // and the icon.
        setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, open)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, item.getLabel()).putExtra(Intent.EXTRA_SHORTCUT_ICON, item.loadIcon()));
        finish();
    }
}
