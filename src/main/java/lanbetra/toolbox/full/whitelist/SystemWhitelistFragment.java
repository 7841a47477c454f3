/*
 * Sets up the whitelist fragment's system variant: its own stored whitelist key, isSystem
 * returning true, and list type 1.
 */
package lanbetra.toolbox.full.whitelist;

public class SystemWhitelistFragment extends WhitelistUserFragment
{
  public static final String className = SystemWhitelistFragment.class.getSimpleName();

  @Override
  public String getWhitelistKey()
  {
    return "v6_boost_whitelist_system";
  }

  @Override
  public boolean isSystem()
  {
    return true;
  }

  @Override
  protected int getListType()
  {
    return 1;
  }
}
