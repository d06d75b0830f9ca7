/*
 * Actions a home screen offers to the parts it hosts.
 */
package app.ui.core.listener.home;

public interface HomeCallback {

    void onHomeAction();

    void hideTopBarIfNeeded();
}
