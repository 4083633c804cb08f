/*
 * A menu item whose subMenu stays null until set; HoverRunnable opens it when it is non-null.
 */
package menu;

public class MenuItemModel {
    public SubMenuModel subMenu;
}
