package lanbetra.toolbox.full.whitelist;

/**
 * One app row in the whitelist list. flags is only stored here.
 */
public class WhitelistItem
{
  final WhitelistUserFragment owner;
  public boolean checked;
  public int flags;
  public String label;
  public String packageName;
  public String uri;

  public WhitelistItem(WhitelistUserFragment paramWhitelistUserFragment, String paramString1, String paramString2)
  {
    this.owner = paramWhitelistUserFragment;
    this.packageName = paramString1;
    this.label = paramString2;
    this.uri = ("package://" + paramString1);
  }

  public WhitelistItem(WhitelistUserFragment paramWhitelistUserFragment, String paramString1, String paramString2, boolean paramBoolean)
  {
    this(paramWhitelistUserFragment, paramString1, paramString2);
    this.checked = paramBoolean;
  }

  public WhitelistItem(WhitelistUserFragment paramWhitelistUserFragment, String paramString1, String paramString2, boolean paramBoolean, int paramInt)
  {
    this(paramWhitelistUserFragment, paramString1, paramString2, paramBoolean);
    this.flags = paramInt;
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
