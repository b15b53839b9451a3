/*
 * Menu entry that is either a group card (kind 0, with a MenuGroup payload) or a game mode (any
 * other kind, with a GameState payload). bind fills the matching holder type, and getViewType maps
 * kind 0 to view type 0 and every other kind to 1. handleClick builds a new fragment with a name
 * in its arguments and returns the result of the menu's navigateTo. For groups that fragment is a
 * sub-menu, and for table modes it is a table quiz.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.ScalableTextView;
import com.dralerex.quiz.views.StarProgress;

import java.util.Locale;

import app.binding.CardBinding;
import game.GameMode;
import game.GameState;
import game.MenuGroup;
import data.MenuRepository;
import modes.TableState;
import app.quiz.ui.BaseQuizFragment;
import app.quiz.ui.TableFragment;
import app.stats.ProgressCount;
import support.DeveloperContact;

public class ModeItem extends MenuEntry
{
    /**
     * Kind 0 selects the group behaviour and any other value selects the mode behaviour. The
     * payload must match the kind, because it is cast without a check.
     */
    public final int kind;
    
    public final Object payload;
    
    public ModeItem(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
    
    @Override
    public void bind(ItemHolder holder, Context context) {
        switch (kind) {
            default: {
                // Mode rows accept only a StatHolder, and any other holder is rejected before the
                // payload is cast.
                if (!(holder instanceof StatHolder)) {
                    throw new IllegalArgumentException("Bad holder type: " + holder);
                }
                final StatHolder statHolder = (StatHolder)holder;
                final GameState gameState = (GameState)payload;
                final GameMode mode = gameState.mode;
                final int nameRes = mode.titleRes;
                final int iconRes = mode.iconRes;
                final int descriptionRes = mode.descriptionRes;
                statHolder.icon.setImageResource(iconRes);
                // Each StatHolder constructor sets exactly one of modeName and modeText, so the
                // title goes to whichever one exists.
                final TextView textView = statHolder.modeName;
                if (textView != null) {
                    textView.setText(nameRes);
                }
                else {
                    final ScalableTextView modeText = statHolder.modeText;
                    if (modeText != null) {
                        modeText.setText(nameRes);
                    }
                }
                // Only the card-views layout supplies a description view; the label layout leaves
                // it null, so this step is skipped there.
                final ScalableTextView description = statHolder.description;
                if (description != null) {
                    // A description resource of 0 means none, so the view is hidden instead of
                    // left showing stale text.
                    if (descriptionRes != 0) {
                        description.setText(descriptionRes);
                        description.setVisibility(View.VISIBLE);
                    }
                    else {
                        description.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 0: {
                if (!(holder instanceof CardItemHolder)) {
                    throw new IllegalArgumentException("Bad holder type: " + holder);
                }
                // Group cards map binding views by position: the fourth view is the title, the
                // third the icon, the first the count label, and the second the star bar.
                final CardBinding binding = ((CardItemHolder)holder).binding;
                ((ScalableTextView)binding.fourthView).setText(((MenuGroup)payload).titleRes);
                final ImageView imageView = (ImageView)binding.thirdView;
                final MenuGroup menuGroup = (MenuGroup)payload;
                imageView.setImageResource(menuGroup.iconRes);
                // If reading progress fails, the error is logged and the count label is blanked,
                // so binding still completes. In that case the star bar keeps whatever it showed
                // before.
                try {
                    final ProgressCount progress = MenuRepository.getProgress(menuGroup);
                    ((Label)binding.firstView).setText(String.format(Locale.US, "%d / %d", progress.current, progress.total));
                    final StarProgress starProgress = (StarProgress)binding.secondView;
                    final int current = progress.current;
                    starProgress.maxProgress = progress.total;
                    starProgress.setProgress(current);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    DeveloperContact.logError("Error: " + ex.getMessage());
                    ((Label)binding.firstView).setText("");
                }
            }
        }
    }
    
    @Override
    public int getViewType() {
        switch (this.kind) {
            default: {
                return 1;
            }
            case 0: {
                return 0;
            }
        }
    }
    
    @Override
    public boolean handleClick(final MenuFragment menuFragment) {
        switch (kind) {
            default: {
                final GameState gameState = (GameState)payload;
                // Only table modes can open; any other mode is logged and the click
                // reports false.
                BaseQuizFragment fragment;
                if (gameState instanceof TableState) {
                    final TableState tableState = (TableState)gameState;
                    fragment = new TableFragment();
                    final Bundle bundle = new Bundle();
                    // Only the mode's name goes into the arguments bundle, under the key
                    // mode-name.
                    bundle.putString("mode-name", tableState.getName());
                    fragment.setArguments(bundle);
                }
                else {
                    fragment = null;
                }
                if (fragment == null) {
                    DeveloperContact.logError("Unknown mode: %s", new Object[] { gameState });
                    return false;
                }
                // The result of navigateTo becomes the click result.
                return menuFragment.navigateTo(fragment);
            }
            case 0: {
                final MenuGroup menuGroup = (MenuGroup)payload;
                final MenuFragment fragment = new MenuFragment();
                final Bundle bundle = new Bundle();
                String groupName;
                // A null group means the root menu and is passed as the name MainMenu; any other
                // group passes its own name under group-name.
                if (menuGroup == null) {
                    groupName = "MainMenu";
                }
                else {
                    groupName = menuGroup.name;
                }
                bundle.putString("group-name", groupName);
                fragment.setArguments(bundle);
                return menuFragment.navigateTo(fragment);
            }
        }
    }
}
