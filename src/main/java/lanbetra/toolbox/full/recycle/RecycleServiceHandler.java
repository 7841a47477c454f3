/*
 * Shows the text of each message's obj as a short toast using the service's context. Messages with
 * a null obj are ignored.
 */
package lanbetra.toolbox.full.recycle;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import base.util.ToastHelper;

class RecycleServiceHandler extends Handler {

    final RecycleService service;

    RecycleServiceHandler(RecycleService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
            ToastHelper.makeText(this.service.getContext(), message.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
