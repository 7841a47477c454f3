/*
 * Forwards each cleaned amount reported through CleanListener to AClean.access$4000 for the owning
 * AClean instance.
 */
package lanbetra.toolbox.full.clean;

import base.android.view.CleanListener;

class CleanProgressListener implements CleanListener
{
    final AClean owner;

    CleanProgressListener( AClean clean )
    {
        this.owner = clean;
    }

    @Override
    public void clean( long amount )
    {
        AClean.access$4000( owner, amount);
    }
}
