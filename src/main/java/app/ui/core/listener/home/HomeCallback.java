package app.ui.core.listener.home;

/**
 * What the home screen offers its fragments.
 */
public interface HomeCallback {

    void onHomeAction();

    void hideTopBarIfNeeded();
}
