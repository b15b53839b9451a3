package tabs;

/** Source of the tab count for a TabsView (the pager adapter it follows). */
public interface TabsProvider {
    /**
     * The number of tabs to draw; it follows the pager adapter's item count.
     */
    int getItemCount();
}
