package lanbetra.scroll;

/**
 * A page whose list scrolls the screen's header.
 */
public interface Scrollable {
}
