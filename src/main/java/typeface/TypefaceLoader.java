/*
 * Shared typeface state: a TaggedAdapter built with 8 and a ConcurrentHashMap cache of loaded
 * typefaces, keyed by createCacheKey, that any thread may read and fill.
 */
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.TaggedAdapter;

public class TypefaceLoader {
    public static final TaggedAdapter impl = new TaggedAdapter(8);
    public static final Map<String, Typeface> cache = new ConcurrentHashMap<>();

    public static String createCacheKey(Resources resources, int resourceId, String fileName, int index, int style) {
        // Package "app", file "a.ttf", index 0, resource 5 and style 1 give "app-a.ttf-0-5-1"; an
        // unknown resource id throws Resources.NotFoundException.
        return resources.getResourcePackageName(resourceId) + '-' + fileName + '-' + index + '-' + resourceId + '-' + style;
    }
}
