/*
 * Declares an empty package-private class with no fields or methods.
 */
package base.android.view;

class EmptyPlaceholder {

}
