package tv.mobile.football.ui.fragment;

/**
 * Implemented by a host activity whose floating action button its lists show and hide.
 */
public interface FabVisibility {
    void showFab();

    void hideFab();
}
