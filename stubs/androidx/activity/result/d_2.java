// Stand-in for androidx.activity.result's shrunk class d_2 (input content before API 25); it holds only the members that this code calls.
package androidx.activity.result;

import android.content.ClipDescription;
import android.net.Uri;

// Input content before API 25: keeps the three parts itself.
public class d_2 {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public d_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
