/*
 * BatteryScanTask posts this to the activity's handler after each killed app. On the handler's
 * thread it runs the icon animation, passing the activity's update listener.
 */
package lanbetra.toolbox.full.battery;

class BatteryRefreshRunnable
  implements Runnable
{
  final BatteryScanTask task;

  BatteryRefreshRunnable(BatteryScanTask task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    this.task.activity.iconAnimator.runAnimation(this.task.activity.updateListener);
  }
}
