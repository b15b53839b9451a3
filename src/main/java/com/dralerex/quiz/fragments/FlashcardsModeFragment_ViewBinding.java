/*
 * Wires the flashcard screen's views to a FlashcardsModeFragment. The constructor looks up each
 * required view in the inflated layout, stores it on the fragment, and attaches debounced click
 * handlers that call back into the fragment and play a sound. The View fields keep each clickable
 * view so that unbind can detach its listener. unbind must run once, after the constructor, and it
 * clears both the fragment's fields and these references.
 */
package com.dralerex.quiz.fragments;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import quiz.core.app.Ids;
import quiz.core.app.Sounds;
import quiz.core.app.SoundPlayer;
import quiz.core.app.model.FlashCard;

public class FlashcardsModeFragment_ViewBinding implements Unbinder {
  public FlashcardsModeFragment target;

  public View viewButtonWiki;

  public View viewButtonNext;

  public View viewButtonShow;

  public View viewButtonNo;

  public View viewButtonYes;

  public FlashcardsModeFragment_ViewBinding(final FlashcardsModeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using the quoted description in its message;
    // the same View is then cast for the fragment and kept for unbind.
    view = Utils.findRequiredView(source, Ids.button_next, "field 'mButtonNext' and method 'onNextClick'");
    target.mButtonNext = Utils.castView(view, Ids.button_next, "field 'mButtonNext'", Button.class);
    viewButtonNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes an offset of -5 to moveCard; the Yes handler below passes -10 and No passes +10,
        // so these three buttons differ only in the offset and sign.
        target.moveCard(-1 * 5);
        SoundPlayer.play(Sounds.fly);
      }
    });
    view = Utils.findRequiredView(source, Ids.button_show, "field 'mButtonShow' and method 'onShowClick'");
    target.mButtonShow = Utils.castView(view, Ids.button_show, "field 'mButtonShow'", Button.class);
    viewButtonShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Guarded by the deck's answerShown flag, so repeated taps neither reveal the answer again
        // nor replay the sound.
        if (!target.deck.answerShown) {
          target.showAnswer(true);
          SoundPlayer.play(Sounds.right);
        }
      }
    });
    view = Utils.findRequiredView(source, Ids.button_no, "field 'mButtonNo' and method 'onNoClick'");
    target.mButtonNo = Utils.castView(view, Ids.button_no, "field 'mButtonNo'", Button.class);
    viewButtonNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.moveCard(10);
        SoundPlayer.play(Sounds.fly);
      }
    });
    view = Utils.findRequiredView(source, Ids.button_yes, "field 'mButtonYes' and method 'onYesClick'");
    target.mButtonYes = Utils.castView(view, Ids.button_yes, "field 'mButtonYes'", Button.class);
    viewButtonYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.moveCard(-1 * 10);
        SoundPlayer.play(Sounds.fly);
      }
    });
    view = Utils.findRequiredView(source, Ids.button_wiki, "field 'mButtonWiki' and method 'onWikiClick'");
    target.mButtonWiki = Utils.castView(view, Ids.button_wiki, "field 'mButtonWiki'", Button.class);
    viewButtonWiki = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Uses the card at position 0 of the deck; when the URL lookup returns null nothing is
        // opened, but the button sound still plays.
        FlashCard card = target.deck.getCard(0);
        String url = a.b.k.t.f().getWikiUrl(target.requireContext(), card);
        if (url != null) {
          a.b.k.t.a(target.requireActivity(), url);
        }
        SoundPlayer.play(Sounds.button);
      }
    });
    // These two views have no click handler, so they get no View field here and unbind only nulls
    // them on the fragment.
    target.mCardView = Utils.findRequiredViewAsType(source, Ids.card_view, "field 'mCardView'", CardView.class);
    target.mTmpView = Utils.findRequiredView(source, Ids.tmp_view, "field 'mTmpView'");
  }

  @Override
  public void unbind() {
    FlashcardsModeFragment target = this.target;
    // target is cleared before anything else, so a second call throws and unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonNext = null;
    target.mButtonShow = null;
    target.mButtonNo = null;
    target.mButtonYes = null;
    target.mButtonWiki = null;
    target.mCardView = null;
    target.mTmpView = null;

    // Removing the listeners matters because each inline handler holds the fragment through the
    // captured target.
    viewButtonNext.setOnClickListener(null);
    viewButtonNext = null;
    viewButtonShow.setOnClickListener(null);
    viewButtonShow = null;
    viewButtonNo.setOnClickListener(null);
    viewButtonNo = null;
    viewButtonYes.setOnClickListener(null);
    viewButtonYes = null;
    viewButtonWiki.setOnClickListener(null);
    viewButtonWiki = null;
  }
}
