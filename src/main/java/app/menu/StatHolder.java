/*
 * Holder for mode rows built from either a label binding or generic card views. Each constructor
 * fills a different subset of its views and leaves the rest null, and bind code checks for those
 * nulls.
 */
package app.menu;

import android.widget.ImageView;
import android.widget.TextView;


import com.dralerex.quiz.views.ScalableTextView;

import bindings.CardLabelBinding;
import app.holders.CardViews;

public final class StatHolder extends ItemHolder
{
    public final ImageView icon;
    
    public final TextView modeName;
    
    public final ScalableTextView description;
    
    public final ScalableTextView modeText;
    
    public StatHolder(final CardLabelBinding binding) {
        super(binding.root, binding.root);
        this.icon = binding.icon;
        this.modeName = binding.name;
        this.modeText = null;
        this.description = null;
    }
    
    /**
     * Card views map by position: the first view is the icon, the second the title, and the third
     * the description.
     */
    public StatHolder(final CardViews views) {
        super(views.root, views.root);
        this.icon = (ImageView)views.firstView;
        this.modeName = null;
        this.modeText = (ScalableTextView)views.secondView;
        this.description = (ScalableTextView)views.thirdView;
    }
}
