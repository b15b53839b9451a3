/*
 * Inflates fragment_flashcards_mode, optionally attaching it to a parent. It resolves the five
 * buttons, the card view and tmpView once, giving the flashcards screen typed fields.
 */
package com.dralerex.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralerex.maps.R;

/** View binding of layout fragment_flashcards_mode. */
public final class FragmentFlashcardsModeBinding {
    public final ConstraintLayout root;
    /**
     * Five buttons are declared on one line, and each is found by its own id in the constructor.
     */
    public final Button buttonNext, buttonShow, buttonNo, buttonYes, buttonWiki;
    public final CardView cardView;
    public final View tmpView;

    private FragmentFlashcardsModeBinding(ConstraintLayout root) {
        this.root = root;
        buttonNext = root.findViewById(R.id.button_next);
        buttonShow = root.findViewById(R.id.button_show);
        buttonNo = root.findViewById(R.id.button_no);
        buttonYes = root.findViewById(R.id.button_yes);
        buttonWiki = root.findViewById(R.id.button_wiki);
        cardView = root.findViewById(R.id.card_view);
        tmpView = root.findViewById(R.id.tmp_view);
    }

    public static FragmentFlashcardsModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The returned view is cast to ConstraintLayout before any lookup, so that type must be
        // what inflate hands back.
        return new FragmentFlashcardsModeBinding(
                (ConstraintLayout) inflater.inflate(R.layout.fragment_flashcards_mode, parent, attach));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
