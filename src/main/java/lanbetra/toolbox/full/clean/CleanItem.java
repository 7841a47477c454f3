/*
 * Represents one cleanable entry with its key path, icon, size and checked flag, plus optional
 * nested children. Its key is what the delete commands and the settings link receive.
 * buildChildViews turns the children into themed rows, and tapping a row opens settings for that
 * child's key.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.manager.loader.ThemeLoader;
import com.topcleaner.booster.R;

import base.util.format.SizeFormatter;
import base.util.ui.listview.ListChild;
import base.util.ui.loader.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class CleanItem
        implements ListChild
{

    /**
     * 标题
     */
    String title;
    /**
     * 副标题
     */
    String summary;
    /**
     * 应用程序的包名，或者，系统缓存文件夹的唯一标识
     */
    String path;
    /**
     * 该项对应的图标的文件路径（或者应用程序的包名）
     */
    String iconPath;

    String label;
    int sortOrder;
    int level;

    /**
     * 默认是否勾选
     */
    boolean checked = true;
    boolean visible = true;
    /**
     * 占用的大小
     */
    long size;
    String name = null;
    private String sizeText;
    private boolean selected;


    /**
     * 该项目所包含的子项目（如果有）
     */
    List<CleanItem> children;

    public void toggleChecked()
    {
        this.setChecked(!this.isChecked());
    }

    public CleanItem(String path)
    {
        this.path = path;
        this.children = new ArrayList<CleanItem>();
        this.name = path;
    }

    public void setFormattedSize(Context context, long size)
    {
        // Only the display text is stored here; the size field used by getSize and the clean
        // totals is not changed. getSizeText returns null until this runs.
        this.sizeText = SizeFormatter.format(context, size);
    }

    /**
     * 增加子项目
     */
    public void addChild(Context context, CleanItem item)
    {
        children.add(item);
    }

    /**
     * 构造子布局
     */
    private LinearLayout buildChildViews(Context context)
    {
        // A vertical container filling the parent width holds one inflated row per child, and its
        // own click listener is cleared.
        LinearLayout lv = new LinearLayout(context);
        lv.setOnClickListener(null);
        lv.setOrientation(LinearLayout.VERTICAL);
        lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ThemeLoader tl = ThemeLoader.getInstance();

        for (int i = 0; i < children.size(); i++)
        {
            final CleanItem item = children.get(i);
            LinearLayout childView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bf, null);
            // The row background and both text colors come from the current ThemeLoader, so rows
            // follow the active theme.
            childView.setBackgroundColor(tl.getColor(R.color.c6));

            TextView tv_title = (TextView) childView.findViewById(R.id.gt);
            tv_title.setText(item.getTitle());
            tv_title.setTextColor(tl.getColor(R.color.ei));
            TextView tv_size = (TextView) childView.findViewById(R.id.it);
            tv_size.setTextColor(tl.getColor(R.color.eg));
            tv_size.setText(item.getSizeText());
            ImageView iconView = (ImageView) childView.findViewById(R.id.hn);
            // The icon is loaded from iconPath, with a placeholder drawable shown while it has not
            // loaded.
            ImageLoader.with(context).load(item.iconPath).placeholder(R.drawable.kp).into(iconView);
            lv.addView(childView);


            // Tapping a row opens the system app settings for that child's key.
            childView.setOnClickListener( new CleanItemClickListener(this,context,item ) );
        }

        return lv;
    }

    /**
     * A static entry point that lets other classes build the child rows without making
     * buildChildViews public.
     */
    static LinearLayout access$500(CleanItem item, Context context)
    {
        return item.buildChildViews(context);
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSizeText()
    {
        return sizeText;
    }

    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public String getKey()
    {
        // The path doubles as the key used to match the item, delete it or open its settings.
        return path;
    }

    @Override
    public long getSize()
    {
        return size;
    }
}
