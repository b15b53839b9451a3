package app.binding;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

/** View binding of fragment_quiz. */
public final class FragmentQuizBinding {
    /** The root; also the parent of the floating texts (overlay). */
    public final FrameLayout root, overlay;
    public final FragmentContainerView questionContainer;

    /**
     * root and overlay are separate parameters, and a caller may pass the same layout for both.
     */
    public FragmentQuizBinding(FrameLayout root, FragmentContainerView questionContainer, FrameLayout overlay) {
        this.root = root;
        this.questionContainer = questionContainer;
        this.overlay = overlay;
    }
}
