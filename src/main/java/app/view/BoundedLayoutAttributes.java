package app.view;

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
    public BoundedLayoutAttributes(final int type, final int offset, final int gravity, final int n) {
        switch (n) {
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
    
    public final boolean isFixed() {
        // Type 3 is what fromState gives a fixed spec.
        return this.type == 3;
    }
    
    public BoundedLayoutAttributes(final int type, final int gravity, final int offset) {
        this.type = type;
        this.gravity = gravity;
        this.offset = offset;
    }
    
    /**
     * n is ignored and type stays 0.
     */
    public BoundedLayoutAttributes(final int n) {
        this.gravity = 48;
        this.offset = 0;
    }
    
    public BoundedLayoutAttributes(final Object o) {
    }
}
