/*
 * Holds the six-answer screen's views: six answer frames, a guideline, the scalable question text
 * and tmpView.
 */
package com.dralerex.maps.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dralerex.quiz.views.ScalableTextView;

/** View binding of layout fragment_six_mode. */
public final class FragmentSixModeBinding {
    public final ConstraintLayout root;
    /**
     * The six answers are separate numbered fields rather than an array. Code that loops over them
     * has to gather them in order itself.
     */
    public final FrameLayout answerButton1, answerButton2, answerButton3, answerButton4, answerButton5, answerButton6;
    public final Guideline guideline;
    public final ScalableTextView questionView;
    public final View tmpView;

    /**
     * Only stores references. The caller must inflate the layout and find every view before
     * constructing this.
     */
    public FragmentSixModeBinding(ConstraintLayout root, FrameLayout answerButton1, FrameLayout answerButton2,
            FrameLayout answerButton3, FrameLayout answerButton4, FrameLayout answerButton5,
            FrameLayout answerButton6, Guideline guideline, ScalableTextView questionView, View tmpView) {
        this.root = root;
        this.answerButton1 = answerButton1;
        this.answerButton2 = answerButton2;
        this.answerButton3 = answerButton3;
        this.answerButton4 = answerButton4;
        this.answerButton5 = answerButton5;
        this.answerButton6 = answerButton6;
        this.guideline = guideline;
        this.questionView = questionView;
        this.tmpView = tmpView;
    }
}
