/*
 * Holds the handler for delayed hover work and the list of open menus, with the root first and the
 * deepest last.
 */
package menu;

import android.os.Handler;

import java.util.ArrayList;

public class CascadingPopup {
    public final Handler handler;
    public final ArrayList<MenuEntry> menuEntries = new ArrayList<>();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
