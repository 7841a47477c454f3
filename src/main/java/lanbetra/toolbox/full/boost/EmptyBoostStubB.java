/*
 * Empty public class with no fields, methods or behavior.
 */
package lanbetra.toolbox.full.boost;

public class EmptyBoostStubB {
}
