/*
 * Receives a menu's close and a submenu's open; onOpenSubMenu answers with a boolean.
 */
package menu;

public interface MenuPresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel subMenu);
}
