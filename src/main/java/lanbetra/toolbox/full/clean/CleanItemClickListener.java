/*
 * Handles a tap on a child row by opening the system app settings for the package named by the
 * child item's key, using the application context of the stored context.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.view.View;

import base.util.AppUtil;

class CleanItemClickListener implements View.OnClickListener
{
    final CleanItem owner;
    final Context context;
    final CleanItem item;

    CleanItemClickListener(CleanItem owner, Context context, CleanItem item)
    {
        this.owner = owner;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        /**
         * 点击跳转到应用设置界面
         */
        final String path = item.getKey();
        final Context applicationContext = context.getApplicationContext();
        AppUtil.openAppSettings( applicationContext, path);
    }
}
