/*
 * Holds a menu and the callback that its close and open events reach.
 */
package widget;

import menu.MenuModel;
import menu.MenuPresenterCallback;

public class ActionPresenter {
    public MenuPresenterCallback callback;
    public MenuModel menu;
}
