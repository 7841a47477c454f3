/*
 * A Binder that keeps a reference to the AssistService it was created for.
 */
package lanbetra.toolbox.full.splashscreenad;

import android.os.Binder;

public class AssistBinder extends Binder {

    final AssistService service;

    public AssistBinder(AssistService service) {
        this.service = service;
    }
}
