/*
 * Holds a layout type together with its gravity and offset. fromState fills it from a LayoutSpec,
 * and the constructors take the values in differing orders.
 */
package app.view;

import android.view.Gravity;

import model.LayoutSpec;

public final class BoundedLayoutAttributes
{
    public int gravity;
    public int offset;
    public int type;
    
    public BoundedLayoutAttributes() {
        this.type = 0;
        this.gravity = 0;
        this.offset = 0;
    }
    
    // Mode 4 takes the gravity before the offset; every other mode takes the offset first.
    public BoundedLayoutAttributes(final int type, final int offset, final int gravity, final int mode) {
        switch (mode) {
            default: {
                this.type = type;
                this.offset = offset;
                this.gravity = gravity;
                break;
            }
            case 4: {
                this.type = type;
                this.gravity = offset;
                this.offset = gravity;
                return;
            }
        }
    }
    
    /**
     * Flags are checked in the order fixed, floating, hidden, so a spec with several set takes the
     * first: fixed gives type 3, floating 2 and hidden 0, each with gravity and offset 0.
     * Otherwise type is 1 and the spec's offset and gravity are kept, and mode 3 keeps the
     * offset-first order.
     */
    public static BoundedLayoutAttributes fromState(final LayoutSpec spec) {
        if (spec.fixed) {
            return new BoundedLayoutAttributes(3, 0, 0, 3);
        }
        if (spec.floating) {
            return new BoundedLayoutAttributes(2, 0, 0, 3);
        }
        if (spec.hidden) {
            return new BoundedLayoutAttributes(0, 0, 0, 3);
        }
        return new BoundedLayoutAttributes(1, spec.offset, spec.gravity, 3);
    }
    
    /**
     * True only for type 3, which fromState sets for a fixed spec.
     */
    public final boolean isFixed() {
        return this.type == 3;
    }
    
    /**
     * Takes gravity before offset, as mode 4 of the four-argument constructor does; (1, 48, 8)
     * gives gravity 48 and offset 8.
     */
    public BoundedLayoutAttributes(final int type, final int gravity, final int offset) {
        this.type = type;
        this.gravity = gravity;
        this.offset = offset;
    }
    
    /**
     * unused is ignored and type stays 0.
     */
    public BoundedLayoutAttributes(final int unused) {
        this.gravity = Gravity.TOP;
        this.offset = 0;
    }
    
    /**
     * Leaves type, gravity and offset all at 0.
     */
    public BoundedLayoutAttributes(final Object o) {
    }
}
