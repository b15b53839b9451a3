/*
 * Shows the time left in a countdown as text, measured from a start point, base, on the
 * SystemClock.elapsedRealtime clock together with countdownTime and offsetTime. Ticking runs only
 * while the window is visible, the view is shown and started is true, and updateRunning posts or
 * removes the tick runnable as these change. Each tick calls updateText, which refreshes the text
 * and sets elapsed, and then checkTimeUp, which reads elapsed, ends the quiz round through the
 * listener's fragment and stops the timer. Only base is kept across saved instance state.
 */
package app.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.dralerex.maps.R;

import java.util.Formatter;
import java.util.IllegalFormatException;
import java.util.Locale;

import androidx.appcompat.widget.AppCompatTextView;

import app.observe.ValueObserver;
import quiz.main.SoundPlayer;
import support.DeveloperContact;
import app.quiz.ui.ToolbarObserver;
import app.quiz.ui.QuizFragment;
import app.quiz.ui.QuizScreenViewModel;
import util.TextHelper;

public final class CountdownView extends AppCompatTextView
{
    /**
     * base is an elapsedRealtime value the countdown counts from; a later base means less elapsed
     * time.
     */
    public long base;
    public long countdownTime;
    /**
     * elapsed is written only by updateText, and checkTimeUp reads it, so updateText must run
     * first.
     */
    public long elapsed;
    public final Object[] formatArgs;
    public Formatter formatter;
    public String format;
    public StringBuilder builder;
    public Locale locale;
    public ValueObserver listener;
    public long offsetTime;
    public String lastText;
    /**
     * ticking records whether a tick is posted. started is the caller's request, and ticking
     * follows it only while the view is visible.
     */
    public boolean ticking;
    public final Runnable tickRunnable;
    public long interval;
    public boolean started;
    public boolean windowVisible;
    /** Set when the countdown goes on from a saved start time. */
    public boolean resumed;
    
    public CountdownView(final Context context) {
        super(context, null, 0);
        // Ticks every second. base starts at the current clock, and with countdownTime still 0 and
        // no format the first text is 0.
        this.interval = 1000L;
        this.formatArgs = new Object[1];
        this.tickRunnable = this::tick;
        this.base = SystemClock.elapsedRealtime();
        this.updateText();
    }
    
    public long getBase() {
        return this.base;
    }

    public String getFormat() {
        return this.format;
    }

    public ValueObserver getListener() {
        return this.listener;
    }
    
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching clears windowVisible, so updateRunning removes any pending tick.
        this.windowVisible = false;
        this.updateRunning();
    }
    
    @Override
    public final void onRestoreInstanceState(final Parcelable parcelable) {
        Parcelable superState = parcelable;
        // Only a Bundle from onSaveInstanceState carries start-time; any other state goes to the
        // superclass unchanged, and a missing key keeps the current base. The text is not
        // refreshed here.
        if (parcelable instanceof Bundle) {
            final Bundle bundle = (Bundle)parcelable;
            this.base = bundle.getLong("start-time", this.base);
            superState = bundle.getParcelable("super-state");
        }
        super.onRestoreInstanceState(superState);
    }
    
    @Override
    public final Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("super-state", super.onSaveInstanceState());
        bundle.putLong("start-time", this.base);
        return bundle;
    }
    
    @Override
    public final void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.updateRunning();
    }
    
    @Override
    public final void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.windowVisible = (visibility == View.VISIBLE);
        this.updateRunning();
    }
    
    /**
     * updateText must run before checkTimeUp, because it recomputes the elapsed value that
     * checkTimeUp tests. A base set far enough back ends the round at once.
     */
    public void setBase(final long base) {
        this.base = base;
        this.updateText();
        this.checkTimeUp();
    }
    
    public void setFormat(final String format) {
        this.format = format;
        // The builder is made once, at twice the length of the first non-null format. It is reused
        // for later formats and kept when format goes back to null.
        if (format != null && this.builder == null) {
            this.builder = new StringBuilder(format.length() * 2);
        }
    }
    
    public void setListener(final ValueObserver listener) {
        this.listener = listener;
    }
    
    public void setStarted(final boolean started) {
        this.started = started;
        this.updateRunning();
    }
    
    public final void stopRunning() {
        this.started = false;
        this.updateRunning();
    }
    
    public final void checkTimeUp() {
        // Fires once elapsed reaches countdownTime + offsetTime. The listener must be a
        // ToolbarObserver or the cast throws.
        if (this.listener != null && this.elapsed >= this.countdownTime + this.offsetTime) {
            final QuizFragment fragment = ((ToolbarObserver)this.listener).owner;
            // An already completed round is left alone, with no advance and no sound, but the
            // timer still stops below.
            if (!fragment.viewModel.isCompleted()) {
                final QuizScreenViewModel viewModel = fragment.viewModel;
                viewModel.timeUp = true;
                // timeUp is set before canAdvance runs. canAdvance(true) selects postAdvance(4),
                // and otherwise postAdvance(2) is used.
                if (viewModel.canAdvance(true)) {
                    fragment.postAdvance(4);
                }
                else {
                    fragment.postAdvance(2);
                }
                SoundPlayer.play(R.raw.timer);
            }
            // Stopping clears started, so no further ticks are posted.
            this.stopRunning();
        }
    }
    
    public final void updateRunning() {
        // isShown also requires every ancestor to be visible. The posting or removal below runs
        // only when this result differs from ticking, so repeated calls never post a second tick.
        final boolean running = this.windowVisible && this.started && this.isShown();
        if (running != this.ticking) {
            if (running) {
                this.updateText();
                this.checkTimeUp();
                // If the time is already up, stopRunning calls updateRunning again while ticking
                // is still false, which changes nothing. The return then skips setting ticking, so
                // it stays false.
                if (!this.started) {
                    // checkTimeUp ended the round and stopped the timer, so it must not tick.
                    return;
                }
                this.postDelayed(this.tickRunnable, this.interval);
            }
            else {
                // Removing the runnable cancels the next pending tick, and tick reposts itself
                // only while ticking is true.
                this.removeCallbacks(this.tickRunnable);
            }
            this.ticking = running;
        }
    }
    
    /** One tick: refresh the text, end the round when the time is up, else tick again. */
    public final void tick() {
        this.updateText();
        this.checkTimeUp();
        // checkTimeUp may have stopped the timer, which sets ticking to false through
        // updateRunning, so this check keeps a finished countdown from reposting.
        if (this.ticking) {
            this.postDelayed(this.tickRunnable, this.interval);
        }
    }

    public final void updateText() {
        this.elapsed = SystemClock.elapsedRealtime() - this.base;
        // A base later than the current clock is treated as time already up: elapsed becomes
        // countdownTime + offsetTime, so remaining works out to 0.
        if (this.elapsed < 0L) {
            this.elapsed = this.countdownTime + this.offsetTime;
        }
        final long countdownTime = this.countdownTime;
        final long remaining = countdownTime + this.offsetTime - this.elapsed;
        // Remaining time, clamped to the range [0, countdownTime].
        long shownTime;
        // With countdownTime 30000 and offsetTime 5000, elapsed 2000 leaves 33000, which is shown
        // as 30000, and elapsed 36000 leaves -1000, which is shown as 0. The display stays at full
        // time until elapsed passes offsetTime.
        if (remaining >= 0L && remaining <= countdownTime) {
            shownTime = remaining;
        }
        else if (remaining > countdownTime) {
            shownTime = countdownTime;
        }
        else {
            shownTime = 0L;
        }
        // Dividing by 1000 as a float turns 29500 into 29.5.
        final float seconds = shownTime / 1000.0f;
        try {
            final Locale contextLocale = TextHelper.getLocale(this.getContext());
            Locale locale;
            if (contextLocale != null) {
                locale = contextLocale;
            }
            else {
                locale = Locale.getDefault();
            }
            String s;
            if (this.format != null && locale != null) {
                // The Formatter wraps the shared builder and is rebuilt only when the locale
                // changes; a new Locale equal to the old one keeps it.
                if (this.formatter == null || !locale.equals(this.locale)) {
                    this.locale = locale;
                    this.formatter = new Formatter(this.builder, locale);
                }
                // The builder is cleared first because the Formatter appends to it.
                this.builder.setLength(0);
                this.formatArgs[0] = seconds;
                try {
                    this.formatter.format(this.format, this.formatArgs);
                }
                catch (IllegalFormatException ex) {
                    Log.w("CountdownTimer", "Illegal format string: " + this.format);
                }
                s = this.builder.toString();
            }
            else {
                // Without a format the seconds are truncated, so 29.5 shows as 29.
                s = String.valueOf((long)seconds);
            }
            // setText runs only when the text changes, so a tick that yields the same text does
            // not set it again.
            if (this.lastText == null || !this.lastText.equals(s)) {
                this.setText(s);
                this.lastText = s;
            }
        }
        catch (Exception ex) {
            DeveloperContact.logError("updateText(): " + ex);
        }
    }
}
