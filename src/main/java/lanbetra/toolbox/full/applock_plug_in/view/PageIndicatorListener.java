/*
 * Keeps a list of indicator views for a ViewPager and marks exactly one of them as selected. The
 * first view added starts selected; each page change clears every view and selects the one at the
 * new position.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorListener implements ViewPager.OnPageChangeListener {
  private List<View> views = new ArrayList<View>();

  public int getCount() {
    return views.size();
  }

  @Override
  public void onPageSelected(int position) {
    // A position past the end of the list throws here; a negative position fails later in List.get
    // instead.
    if (position >= getCount()) {
      throw new IllegalArgumentException("position should less than size()");
    }
    selectPage(position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  public void addView(View view) {
    // Only the first view is preselected, which matches page 0 before any page event arrives.
    if (getCount() == 0) {
      view.setSelected(true);
    }
    views.add(view);
  }

  public void selectPage(int position) {
    for (int i = 0; i < getCount(); i++) {
      getView(i).setSelected(false);
    }
    getView(position).setSelected(true);
  }

  public View getView(int position) {
    return views.get(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
