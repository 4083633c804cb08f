/*
 * Notifications about tasks, by position or id, and about clearing them all.
 */
package widget;

public interface WidgetCallback {
    void onTaskStarted(int position);

    void onPrepared(int id);

    void onReleased(int id);

    void onCleared();
}
