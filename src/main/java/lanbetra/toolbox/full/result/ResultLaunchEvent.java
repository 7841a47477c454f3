/*
 * EventBus message that showResult posts, naming the activity class it then starts.
 */
package lanbetra.toolbox.full.result;

public class ResultLaunchEvent {
    public Class<?> activityClass;

    public ResultLaunchEvent(Class<?> activityClass) {
        this.activityClass = activityClass;
    }
}
