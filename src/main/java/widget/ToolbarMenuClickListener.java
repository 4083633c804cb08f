/*
 * Keeps a reference to one androidx Toolbar; it adds no methods to MenuItemClickListener.
 */
package widget;

import androidx.appcompat.widget.Toolbar;

public class ToolbarMenuClickListener implements MenuItemClickListener {
    public final Toolbar toolbar;

    public ToolbarMenuClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
