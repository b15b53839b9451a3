package app.binding;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

/** View binding of fragment_quiz. Field letters are the names QuizFragment uses. */
public final class FragmentQuizBinding {
    /** The root; also the parent of the floating texts. */
    public final FrameLayout s, u;
    public final FragmentContainerView questionContainer;

    public FragmentQuizBinding(FrameLayout root, FragmentContainerView questionContainer, FrameLayout overlay) {
        this.s = root;
        this.questionContainer = questionContainer;
        this.u = overlay;
    }
}
