/*
 * Layout parameters carrying a place state, read from the layout_placeState attribute or given in
 * code, with 1 as the default.
 */
package app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dralerex.maps.R;

public final class PlaceLayoutParams extends ViewGroup.LayoutParams
{
    public int state;
    
    public PlaceLayoutParams(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.state = 1;
        // State is 1 when the attribute is absent.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LetterPlacesLayout_Layout);
        this.state = a.getInt(R.styleable.LetterPlacesLayout_Layout_layout_placeState, 1);
        a.recycle();
    }
    
    /**
     * States 3 and 4 match any pair, and states 2 and 5 match only when n equals n2; every other
     * state, the default 1 included, never matches. For example, state 2 with (4, 4) is true and
     * with (4, 5) is false.
     */
    public final boolean matches(final int n, final int n2) {
        final int state = this.state;
        return state == 3 || state == 4 || ((state == 2 || state == 5) && n == n2);
    }
    
    /**
     * True only when n and state are both 0.
     */
    public final boolean isDefault(final int n) {
        return n == 0 && this.state == 0;
    }
    
    public PlaceLayoutParams(final int width, final int height, final int state) {
        super(width, height);
        this.state = 1;
        this.state = state;
    }
    
    public PlaceLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.state = 1;
    }
}
