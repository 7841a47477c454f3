package lanbetra.toolbox.full.whitelist;

public class WhitelistItem
{
  final WhitelistUserFragment owner;
  public boolean checked;
  public int flags;
  public String label;
  public String packageName;
  public String uri;

  public WhitelistItem(WhitelistUserFragment owner, String packageName, String label)
  {
    this.owner = owner;
    this.packageName = packageName;
    this.label = label;
    this.uri = ("package://" + packageName);
  }

  /**
   * Constructors chain, so every item gets its uri; checked stays false and flags 0 when not
   * given.
   */
  public WhitelistItem(WhitelistUserFragment owner, String packageName, String label, boolean checked)
  {
    this(owner, packageName, label);
    this.checked = checked;
  }

  public WhitelistItem(WhitelistUserFragment owner, String packageName, String label, boolean checked, int flags)
  {
    this(owner, packageName, label, checked);
    this.flags = flags;
  }

  public String getLabel()
  {
    return this.label;
  }

  public String getPackageName()
  {
    return this.packageName;
  }
}
