// Stand-in for androidx.appcompat.widget.Toolbar; it holds only the member that this code calls.
package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;

public class Toolbar {
    public final MenuHostHelper menuHostHelper = new MenuHostHelper();
}
