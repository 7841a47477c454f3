package lanbetra.toolbox.full.whitelist;

import java.text.Collator;
import java.util.Comparator;

import util.AppNameHelper;

class ItemComparator
  implements Comparator<WhitelistItem>
{
  final WhitelistAdapter adapter;

  ItemComparator(WhitelistAdapter paramWhitelistAdapter)
  {
    this.adapter = paramWhitelistAdapter;
  }

  public int compareItems(WhitelistItem paramWhitelistItem1, WhitelistItem paramWhitelistItem2)
  {
    // Each label is prefixed with the other item's checked text and compared with the default
    // locale's collator. Items with equal states sort by label, and items with differing states
    // sort by flag text in reverse.
    return Collator.getInstance().compare(AppNameHelper.booleanToString(Boolean.valueOf(paramWhitelistItem2.checked)) + paramWhitelistItem1.getLabel(), AppNameHelper.booleanToString(Boolean.valueOf(paramWhitelistItem1.checked)) + paramWhitelistItem2.getLabel());
  }

  @Override
  public int compare(WhitelistItem paramWhitelistItem1, WhitelistItem paramWhitelistItem2)
  {
    return compareItems(paramWhitelistItem1, paramWhitelistItem2);
  }
}
