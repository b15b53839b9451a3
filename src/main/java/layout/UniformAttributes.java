package layout;

import android.view.Gravity;

/** Settings for a UniformLayout built in code. */
public final class UniformAttributes {
    /**
     * Centered unless changed. The spacing comes from the constructor.
     */
    public int gravity = Gravity.CENTER;
    public int spacing;

    public UniformAttributes(int spacing) {
        this.spacing = spacing;
    }
}
