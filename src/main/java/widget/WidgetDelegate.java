/*
 * An empty class declaring no fields or methods.
 */
package widget;

public class WidgetDelegate {
}
