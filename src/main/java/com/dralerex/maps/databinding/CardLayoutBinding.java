/*
 * Wraps an already inflated card_layout view and fetches its question text and image by id, once,
 * at bind time.
 */
package com.dralerex.maps.databinding;

import android.view.View;
import android.widget.ImageView;

import com.dralerex.maps.R;
import com.dralerex.quiz.views.ScalableTextView;

/** View binding of layout card_layout. */
public final class CardLayoutBinding {
    public final View root;
    public final ScalableTextView questionText;
    public final ImageView questionImage;

    private CardLayoutBinding(View root) {
        this.root = root;
        questionText = root.findViewById(R.id.question_text);
        questionImage = root.findViewById(R.id.question_image);
    }

    /**
     * bind does not inflate anything. The caller supplies the root and keeps its place in the
     * hierarchy.
     */
    public static CardLayoutBinding bind(View root) {
        return new CardLayoutBinding(root);
    }
}
