/*
 * Bundles the views of one list row, from the container and text views to the check box, icons and
 * progress bar, together with the owning AClean instance passed at construction. All view fields
 * start null.
 */
package lanbetra.toolbox.full.clean;

import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iconics.view.IconicsTextView;

/**
 * 视图辅助类
 *
 */
class CleanViewHolder
{
    final AClean clean;

    public RelativeLayout container;
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 缓存大小
     */
    public TextView sizeView;
    /**
     * 复选框
     */
    public CheckBox checkBox;
    /**
     * 图标
     */
    public IconicsTextView iconView;
    /**
     * 指针
     */
    public IconicsTextView arrowView;
    /**
     * 进度条
     */
    public ProgressBar progressBar;

    CleanViewHolder( AClean clean)
    {
        this.clean = clean;
    }
}
