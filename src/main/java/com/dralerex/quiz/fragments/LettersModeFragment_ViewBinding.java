/*
 * Connects LettersModeFragment to its inflated layout. The constructor finds each required view by
 * id, stores it in the fragment's fields, and attaches debouncing click listeners that call the
 * matching handler. It also copies colors and pixel dimensions from resources. unbind reverses
 * this by nulling the view fields and detaching the listeners; it may run only once, because a
 * second call throws.
 */
package com.dralerex.quiz.fragments;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.quiz.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class LettersModeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks a binding that is already cleared.
     */
    public LettersModeFragment target;

    /**
     * These references let unbind remove listeners from the same views after the fragment's fields
     * have been nulled.
     */
    public View continueButtonView;
    public View openHintView;
    public View infoHintView;
    public View wikiButtonView;

    public LettersModeFragment_ViewBinding(LettersModeFragment target, View source) {
        this.target = target;

        // A missing id fails the binding right away; the quoted text names the field and method in
        // that error.
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'mQuestionView'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueClick'");
        target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", Button.class);
        continueButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling the handler, so a
        // double tap reaches onContinueClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onContinueClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.open_hint, "field 'mOpenHint' and method 'onOpenHintClick'");
        target.mOpenHint = Utils.castView(view, R.id.open_hint, "field 'mOpenHint'", Button.class);
        openHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onOpenHintClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.info_hint, "field 'mInfoHint' and method 'onInfoHintClick'");
        target.mInfoHint = Utils.castView(view, R.id.info_hint, "field 'mInfoHint'", Button.class);
        infoHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onInfoHintClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_wiki, "field 'mButtonWiki' and method 'onWikiClick'");
        target.mButtonWiki = Utils.castView(view, R.id.button_wiki, "field 'mButtonWiki'", Button.class);
        wikiButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onWikiClick();
            }
        });
        target.mLetters = Utils.findRequiredViewAsType(source, R.id.letters, "field 'mLetters'", ViewGroup.class);

        // Colors come through ContextCompat, and dimensions are rounded to whole pixels by
        // getDimensionPixelSize to fit the int fields.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mColorGold = ContextCompat.getColor(context, R.color.colorGold);
        target.mColorLetterLabel = ContextCompat.getColor(context, R.color.colorLetterLabel);
        target.mColorLetterUnconfirmed = ContextCompat.getColor(context, R.color.colorLetterHard);
        target.mSmallestFontSize = res.getDimensionPixelSize(R.dimen.smallest_font_size);
        target.mQuestionFontSize = res.getDimensionPixelSize(R.dimen.question_font_size);
        target.mLetterPlaceWidth = res.getDimensionPixelSize(R.dimen.letter_place_width);
        target.mLetterPlaceHeight = res.getDimensionPixelSize(R.dimen.letter_place_height);
        target.mLetterPlaceSpace = res.getDimensionPixelSize(R.dimen.letter_place_space);
        target.mLetterPlaceMinTextSize = res.getDimensionPixelSize(R.dimen.letter_place_min_text_size);
        target.mLetterPlaceMaxTextSize = res.getDimensionPixelSize(R.dimen.letter_place_max_text_size);
    }

    @Override
    public void unbind() {
        LettersModeFragment target = this.target;
        // A second unbind call fails here instead of touching the nulled views.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mQuestionView = null;
        target.mContinueButton = null;
        target.mOpenHint = null;
        target.mInfoHint = null;
        target.mButtonWiki = null;
        target.mLetters = null;

        // Listeners are detached from the stored views so they no longer call into the fragment.
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        openHintView.setOnClickListener(null);
        openHintView = null;
        infoHintView.setOnClickListener(null);
        infoHintView = null;
        wikiButtonView.setOnClickListener(null);
        wikiButtonView = null;
    }
}
