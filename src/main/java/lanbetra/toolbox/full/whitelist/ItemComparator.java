/*
 * Orders whitelist items for the adapter's sort. Each label gets the string form of the other
 * item's checked flag as a prefix, and the two strings are compared with the default-locale
 * Collator.
 */
package lanbetra.toolbox.full.whitelist;

import java.text.Collator;
import java.util.Comparator;

import util.AppNameHelper;

class ItemComparator
  implements Comparator<WhitelistItem>
{
  final WhitelistAdapter adapter;

  ItemComparator(WhitelistAdapter adapter)
  {
    this.adapter = adapter;
  }

  public int compareItems(WhitelistItem first, WhitelistItem second)
  {
    return Collator.getInstance().compare(AppNameHelper.booleanToString(Boolean.valueOf(second.checked)) + first.getLabel(), AppNameHelper.booleanToString(Boolean.valueOf(first.checked)) + second.getLabel());
  }

  @Override
  public int compare(WhitelistItem first, WhitelistItem second)
  {
    return compareItems(first, second);
  }
}
