package app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import quiz.main.BoundedLayoutStyleable;

public final class BoundedLayoutParams extends ViewGroup.LayoutParams
{
    public boolean expanded;
    public int index;
    public int position;
    public float weight;
    
    public BoundedLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
        this.index = -1;
        // Indices are positions in boundedLayoutAttrs, so reordering that array remaps every
        // field. Missing attributes give position 0, index -1, not expanded and weight 0.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, BoundedLayoutStyleable.boundedLayoutAttrs);
        this.position = obtainStyledAttributes.getInt(3, 0);
        this.index = obtainStyledAttributes.getInt(0, -1);
        this.expanded = obtainStyledAttributes.getBoolean(2, false);
        this.weight = obtainStyledAttributes.getFloat(1, 0.0f);
        // The TypedArray must not be read after recycle.
        obtainStyledAttributes.recycle();
    }
    
    public BoundedLayoutParams(final int width, final int height, final int position) {
        super(width, height);
        this.index = -1;
        this.position = position;
    }
    
    /**
     * Only width and height are taken; position, expanded and weight stay at 0, false and 0.
     */
    public BoundedLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.index = -1;
    }
    
    public BoundedLayoutParams(final BoundedLayoutParams boundedLayoutParams) {
        super((ViewGroup.LayoutParams)boundedLayoutParams);
        this.index = -1;
        this.position = boundedLayoutParams.position;
        this.index = boundedLayoutParams.index;
        this.expanded = boundedLayoutParams.expanded;
        this.weight = boundedLayoutParams.weight;
    }
}
