package model;

/** How a bounded layout is placed (BoundedLayoutAttributes.fromState): flags, offset, gravity. */
public final class LayoutSpec {
    /**
     * Plain mutable fields: all flags start false, and offset and gravity start at 0.
     */
    public boolean fixed;
    public boolean floating;
    public boolean hidden;
    public int offset;
    public int gravity;
}
