package quiz.main;

/**
 * Whether screen transitions and view effects are animated.
 */
public final class AnimationSettings {
    /**
     * One static value shared by all callers; animations stay on until it is cleared.
     */
    public static boolean enabled = true;
}
