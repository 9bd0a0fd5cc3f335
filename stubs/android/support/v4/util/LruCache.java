// Stand-in for the Android support library's LruCache: the platform's android.util.LruCache has the same members.
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {

	public LruCache(int maxSize) {
		super(maxSize);
	}
}
