/*
 * A minimal key-value store; put reports whether the value was stored.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bitmaploader;

public interface Cache<K,V> {
    V get(K k);

    boolean put(K k, V v);
}
