package androidx.appcompat.widget;

import menu.MenuCallback;
import widget.MenuItemClickListener;

public class ActionMenuView {
    public MenuItemClickListener mOnMenuItemClickListener;
    public MenuCallback mMenuBuilderCallback;
}
