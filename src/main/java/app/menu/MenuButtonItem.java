/*
 * Base for icon-and-label menu buttons. A static factory inflates the button layout into a
 * MenuButtonHolder, and bind fills that holder's label and icon according to the entry's variant.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.dralerex.maps.R;

import app.databinding.MenuButtonBinding;

public abstract class MenuButtonItem extends MenuEntry
{
    /**
     * Inflates without attaching to the parent, because the RecyclerView attaches the row later.
     * missingId tracks which required lookup failed so the thrown message names it; for example, a
     * layout without the name view reports button_name.
     */
    public static MenuButtonHolder inflate(final LayoutInflater layoutInflater, final ViewGroup recyclerView) {
        final View root = layoutInflater.inflate(R.layout.item_menu_button, recyclerView, false);
        int missingId = R.id.button_icon;
        final ImageView imageView = root.findViewById(R.id.button_icon);
        if (imageView != null) {
            missingId = R.id.button_name;
            final TextView textView = root.findViewById(R.id.button_name);
            if (textView != null) {
                return new MenuButtonHolder(new MenuButtonBinding((LinearLayout)root, imageView, textView, 0));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
    
    @Override
    public final void bind(final ItemHolder itemHolder, final Context context) {
        // Any holder other than MenuButtonHolder skips the switch and reaches the
        // IllegalArgumentException. Each variant case returns, so only a wrong holder type can
        // reach the throw.
        if (itemHolder instanceof MenuButtonHolder) {
            final MenuButtonHolder menuButtonHolder = (MenuButtonHolder)itemHolder;
            // bind casts this to MenuActionItem, so it works only for that subclass. Variant 1
            // gets the Rate label, variant 0 the Promo label, and any other variant the Purchases
            // label.
            final int variant = ((MenuActionItem)this).variant;
            final MenuButtonBinding binding = menuButtonHolder.binding;
            switch (variant) {
                default: {
                    binding.buttonName.setText(R.string.Purchases);
                    binding.buttonIcon.setImageResource(2131231197);
                    return;
                }
                case 1: {
                    binding.buttonName.setText(R.string.Rate);
                    binding.buttonIcon.setImageResource(2131231192);
                    return;
                }
                case 0: {
                    binding.buttonName.setText(R.string.Promo_o);
                    binding.buttonIcon.setImageResource(2131231191);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("Bad holder type: " + itemHolder);
    }
}
