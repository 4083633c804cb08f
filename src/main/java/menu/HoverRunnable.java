package menu;

import java.util.ArrayList;

import app.core.TaggedAdapter;

// Runs a while after an item of a cascading popup is hovered: the menus shown after the
// hovered one close and the hovered item's submenu opens in their place.
public class HoverRunnable implements Runnable {
    private final TaggedAdapter listener;
    private final MenuEntry next;
    private final MenuItemModel item;

    public HoverRunnable(TaggedAdapter listener, MenuEntry next, MenuItemModel item, MenuModel menu) {
        this.listener = listener;
        this.next = next;
        this.item = item;
    }

    @Override
    public void run() {
        ArrayList<MenuEntry> entries = ((CascadingPopup) listener.target).menuEntries;
        if (next != null) {
            int first = entries.indexOf(next);
            while (first >= 0 && entries.size() > first) {
                entries.remove(entries.size() - 1).menu.close(false);
            }
        }
        if (item.subMenu != null) {
            entries.add(new MenuEntry(item.subMenu));
        }
    }
}
