/*
 * Groups clean items under one key and keeps their summed size and a check ratio from 0 to 1.
 * addChild and removeChild adjust totalSize as items come and go. setRatio and toggleAll push the
 * ratio down to each child's checked flag, and computeRatio rebuilds the ratio from those flags.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;

import base.util.AppPrefs;
import base.util.Logger;
import base.util.ui.listview.ListChild;
import base.util.ui.listview.ListGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组对象
 *
 */
public final class CleanGroup
        implements ListGroup
{
    String id;       // 唯一标识
    String title;    // 标题
    String summary;
    String description;
    long totalSize;                        // 该分组下所有子项大小
    int groupType;                        // 组类型
    List<ListChild> items;                        // 项目列表
    boolean allChecked = false;            // 该分组下项目是否全部选中
    float ratio = 0.0f;            // 记录上次勾选状态
    boolean visible = false;            // 是否可见
    boolean selectable = true;            // 是否可选择

    public CleanGroup(Context context, String id, int groupType, String title, String description, float defaultRatio,
                      String summary)
    {
        this.id = id;
        this.groupType = groupType;
        this.title = title;
        this.description = description;
        this.items = new ArrayList<ListChild>();
        // The starting ratio is read from AppPrefs with the description as key; with no
        // description the given default is used.
        this.ratio = description != null ? AppPrefs.getFloat(context, description, defaultRatio) : defaultRatio;
        this.summary = summary;
    }

    @Override
    public ListChild getChild(int childPosition)
    {
        // Indexes at or past the end give null instead of throwing.
        if (childPosition < items.size())
        {
            return items.get(childPosition);
        }
        else
        {
            return null;
        }
    }

    @Override
    public String getKey()
    {
        return id;
    }

    public void setRatio(float ratio)
    {
        this.ratio = ratio;
        for (int i = 0; i < getChildCount(); i++)
        {
            CleanItem child = (CleanItem) this.getChild(i);
            if (child != null)
            {
                // Only a ratio of exactly 1 checks the children; any other value, such as 0.5,
                // unchecks all of them.
                child.setChecked(this.getRatio() == 1);
            }
        }
    }

    @Override
    public void addChild(ListChild item)
    {
        totalSize += item.getSize();
        items.add(item);
    }

    @Override
    public void setAllChecked(boolean isAllChecked)
    {
        this.allChecked = isAllChecked;
    }

    @Override
    public int getChildCount()
    {
        return items.size();
    }

    @Override
    public ListChild removeChild(int index)
    {
        ListChild item = null;
        try
        {
            // A bad index is caught and logged, which returns null and leaves totalSize unchanged.
            item = items.remove(index);
            totalSize -= item.getSize();
        }
        catch (Exception e)
        {
            Logger.error(AClean.TAG, e);
            item = null;
        }
        return item;
    }

    /**
     * 判断该分组下是否所有项都被勾选
     */
    public boolean isAllChecked()
    {
        // This reads the ratio, not the allChecked field, so it is true only after setRatio(1) or
        // after a computeRatio where every child is checked.
        boolean result  = ratio == 1.0f;
        return result;
    }

    /**
     * @return 被勾选的项总数与全部项总数的比值
     */
    public float computeRatio()
    {
        float checked = 0.0f;
        float count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            CleanItem child = (CleanItem) this.getChild(i);
            if (child != null && child.isChecked())
            {
                checked += 1.0f;
            }
        }
        // The result is also stored in ratio; for example, 3 checked out of 4 gives 0.75.
        ratio = checked / count;
        return ratio;
    }

    /**
     * 勾选/取消勾选该分组下所有项
     */
    public void toggleAll()
    {
        // Only a ratio of 0 becomes 1 and checks everything. Any non-zero ratio, even a partial
        // 0.75, becomes 0 and unchecks all.
        this.setRatio( getRatio() == 0.0f ? 1.0f : 0.0f);
    }

    /**
     * 获取比值
     */
    public float getRatio()
    {
        return ratio;
    }
}
