/*
 * An empty class with no fields or methods.
 */
package base.util.ui.activity;

public class ActivityMarker {

}
