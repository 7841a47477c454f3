/*
 * Empty package-private class with no members or behavior.
 */
package lanbetra.toolbox.full.boost;

class EmptyBoostStubA {
}
