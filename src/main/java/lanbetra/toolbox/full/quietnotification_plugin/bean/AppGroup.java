/*
 * Groups muted apps under a display name and an int type, both set at construction, with a
 * selection flag that starts false.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bean;

import java.util.ArrayList;

public class AppGroup
{
	private String name;

	private int type;

	/**
	 * Stays null until setItems is called, and getItems returns this same list object, so a
	 * caller's changes to it show here.
	 */
	private ArrayList<MutedApp> items;

	// 该项是否选中
	private boolean isSelected=false;

	public AppGroup(String name,int type)
	{
		this.name = name;
		this.type = type;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setItems(ArrayList<MutedApp> items)
	{
		this.items = items;
	}

	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}

	public boolean isSelected()
	{
		return this.isSelected;
	}

	public int getType()
	{
		return type;
	}

	public String getName()
	{
		return this.name;
	}

	public ArrayList<MutedApp> getItems()
	{
		return this.items;
	}
}
