/*
 * Wraps one open MenuModel as an entry in CascadingPopup's list.
 */
package menu;

public class MenuEntry {
    public final MenuModel menu;

    public MenuEntry(MenuModel menu) {
        this.menu = menu;
    }
}
