/*
 * A marker interface with no methods; ToolbarMenuClickListener implements it.
 */
package widget;

public interface MenuItemClickListener {
}
