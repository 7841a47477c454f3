/*
 * Declares an empty package-private class with no members or behavior.
 */
package lanbetra.toolbox.full.quietnotification_plugin.extractor;

class EmptyStub
{

}
