/*
 * Declares an empty package-private class with no fields or methods.
 */
package util.ui;

class EmptyHolder {

}
