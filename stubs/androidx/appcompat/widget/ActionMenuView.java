// Stand-in for androidx.appcompat.widget.ActionMenuView; it holds only the members that this code calls.
package androidx.appcompat.widget;

import menu.MenuCallback;
import widget.MenuItemClickListener;

public class ActionMenuView {
    public MenuItemClickListener mOnMenuItemClickListener;
    public MenuCallback mMenuBuilderCallback;
}
