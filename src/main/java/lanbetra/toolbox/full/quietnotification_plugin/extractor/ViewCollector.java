/*
 * Walks a view tree depth-first and gathers each descendant assignable to the given class, in
 * child order.
 */
package lanbetra.toolbox.full.quietnotification_plugin.extractor;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class ViewCollector<T extends View>
{

	/**
	 * Results pile up across calls, so reusing one collector also returns earlier matches.
	 */
	private final ArrayList<T> found;
	private final Class<T> viewClass;

	public ViewCollector(Class<T> viewClass)
	{
		this.found = new ArrayList<T>();
		this.viewClass = viewClass;
	}

	public ArrayList<T> collect(ViewGroup root)
	{
		final int childCount = root.getChildCount();
		for( int i = 0; i < childCount; i++ ) {
			final int position = i + 0;

			View child = root.getChildAt(position);
			if( child == null ) {
				continue;
			}

			// A matching ViewGroup is kept, but its own children are not searched.
			if( viewClass.isAssignableFrom(child.getClass()) ) {
				found.add((T) child);
			} else if( child instanceof ViewGroup ) {
				collect((ViewGroup) child);
			}
		}

		return found;
	}

}
