/*
 * A menu and its presenters. close tells each presenter in list order, and a plain menu is its own
 * root.
 */
package menu;

import java.util.ArrayList;

public class MenuModel {
    public final ArrayList<MenuPresenterCallback> presenters = new ArrayList<>();

    /**
     * SubMenuModel overrides this to climb to the top menu.
     */
    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        for (MenuPresenterCallback presenter : presenters) {
            presenter.onCloseMenu(this, allMenusAreClosing);
        }
    }
}
