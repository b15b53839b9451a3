/*
 * Layout parameters that add percent, gravity, exactSize and weight to width and height. They are
 * read from the BoundedLinearLayout_Layout attributes or given in code, and gravity defaults to
 * -1.
 */
package app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dralerex.maps.R;

public final class BoundedLayoutParams extends ViewGroup.LayoutParams
{
    public boolean exactSize;
    public int gravity;
    public int percent;
    public float weight;
    /** The capped slot onMeasure gave a percent child; onLayout steps by it. */
    public int slot;
    
    public BoundedLayoutParams(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.gravity = -1;
        // Missing attributes give percent 0, gravity -1, not exactSize and weight 0.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoundedLinearLayout_Layout);
        this.percent = a.getInt(R.styleable.BoundedLinearLayout_Layout_layout_percent, 0);
        this.gravity = a.getInt(R.styleable.BoundedLinearLayout_Layout_android_layout_gravity, -1);
        this.exactSize = a.getBoolean(R.styleable.BoundedLinearLayout_Layout_layout_exactSize, false);
        this.weight = a.getFloat(R.styleable.BoundedLinearLayout_Layout_android_layout_weight, 0.0f);
        // The TypedArray is recycled once all four values are read, and nothing reads it
        // afterwards.
        a.recycle();
    }
    
    /**
     * Only percent is set here, so gravity is -1, exactSize is false and weight is 0.
     */
    public BoundedLayoutParams(final int width, final int height, final int percent) {
        super(width, height);
        this.gravity = -1;
        this.percent = percent;
    }
    
    /**
     * Only width and height are taken; percent, exactSize and weight stay at 0, false and 0.
     */
    public BoundedLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.gravity = -1;
    }
    
    /**
     * Copies all four extra fields; the -1 gravity is overwritten at once by the source's value.
     */
    public BoundedLayoutParams(final BoundedLayoutParams boundedLayoutParams) {
        super(boundedLayoutParams);
        this.gravity = -1;
        this.percent = boundedLayoutParams.percent;
        this.gravity = boundedLayoutParams.gravity;
        this.exactSize = boundedLayoutParams.exactSize;
        this.weight = boundedLayoutParams.weight;
    }
}
