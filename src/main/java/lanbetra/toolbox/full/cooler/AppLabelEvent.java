/*
 * Event that carries an application's display label from CpuCoolerHelper's scan to its EventBus
 * notification handler.
 */
package lanbetra.toolbox.full.cooler;

public class AppLabelEvent{

    public String label;

}
