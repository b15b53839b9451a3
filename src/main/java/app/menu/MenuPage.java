package app.menu;

/**
 * The screen that owns the menu rows; a row's holder reports its taps here.
 */
public interface MenuPage {
    /**
     * Receives only the tapped row's position, not its view.
     */
    void onItemClick(int position);
}
