/*
 * Exposes a ContentInfo's clip, flags and source, plus the wrapped object itself.
 */
package view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo unwrap();
}
