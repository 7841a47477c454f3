/*
 * Empty class that declares only its name, with no members.
 */
package lanbetra.luckad.ad.admob;

public class AdPlaceholderOne {
}
