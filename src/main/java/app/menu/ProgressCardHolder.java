/*
 * Holder for quiz progress cards in two layouts. Both share the icon, count and star positions but
 * differ in the second view. The one-argument constructor reads that view as a scalable title, and
 * the two-argument constructor reads it as a plain subtitle. Each constructor leaves the other
 * field null, so bind code can tell which layout it has.
 */
package app.menu;

import android.widget.ImageView;
import android.widget.TextView;

import com.dralerex.quiz.views.ScalableTextView;

import app.binding.CardBinding;

public final class ProgressCardHolder extends ItemHolder
{
    public final TextView countText;
    
    public final ImageView icon;
    
    public final ImageView starIcon;
    
    public final TextView subtitle;
    
    public final ScalableTextView titleText;
    
    public ProgressCardHolder(final CardBinding binding) {
        super(binding.getRoot(), binding.getRoot());
        this.icon = (ImageView)binding.firstView;
        this.subtitle = null;
        this.titleText = (ScalableTextView)binding.secondView;
        this.countText = (TextView)binding.thirdView;
        this.starIcon = (ImageView)binding.fourthView;
    }
    
    /**
     * Picking this overload alone selects the subtitle layout and leaves titleText null;
     * layoutVariant itself is not read.
     */
    public ProgressCardHolder(final CardBinding binding, final int layoutVariant) {
        super(binding.getRoot(), binding.getRoot());
        this.icon = (ImageView)binding.firstView;
        this.subtitle = (TextView)binding.secondView;
        this.titleText = null;
        this.countText = (TextView)binding.thirdView;
        this.starIcon = (ImageView)binding.fourthView;
    }
}
