/*
 * Builds the menu screen for one group of game modes. onCreate turns the group's subgroups and
 * modes into menu entries, applies the group's swap pairs and, for the main menu, appends three
 * action entries. onCreateView turns that list into a LayoutSpec (a column count, a list that may
 * be padded with spacer entries, and an optional span lookup), then picks a linear or grid layout
 * and attaches an ItemAdapter. Taps reach each entry's handleClick through onItemClick, and
 * entries can call navigateTo to replace the container fragment on the back stack. Progress-reset
 * events from EventBus refresh the list while the fragment has a view.
 */
package app.menu;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.ItemAdapter;
import app.debug.ResetProgressDialogFragment;
import app.quiz.ui.BaseQuizFragment;
import app.quiz.ui.ScreenInfo;
import app.quiz.QuizGame;
import binding.MenuBinding;
import com.dralerex.maps.R;
import game.GameState;
import game.MenuGroup;
import data.MenuRepository;
import support.DeveloperContact;
import util.ViewHelper;
import events.ResetProgressEvent;
import layout.LayoutSpec;
import quiz.main.AnimationSettings;
import quiz.main.SoundPlayer;
import config.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuFragment extends BaseQuizFragment implements ScreenInfo, MenuPage {
    /**
     * Set in onCreateView and cleared in onDestroyView, so null means the fragment has no view.
     */
    public MenuBinding binding;
    /**
     * Holds the exact list given to the adapter, spacers included, so click positions index into
     * it; null while there is no view.
     */
    public LayoutSpec layoutSpec;

    /**
     * The group shown by this fragment; may be null.
     */
    public MenuGroup group;

    /**
     * Built once in onCreate. onCreateView copies it or builds a new list before inserting
     * spacers, so a recreated view starts again from the unpadded entries.
     */
    public ArrayList menuItems;
    /**
     * True once a tap has handed off to another screen; it blocks further taps until onResume.
     */
    public boolean navigating;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The group is looked up by the "group-name" argument and its subgroups are read straight
        // away.
        group = MenuRepository.getGroup(getArguments().getString("group-name"));

        // Subgroup entries are added before mode entries, so swap indices refer to that combined
        // order.
        ArrayList items = new ArrayList<>(16);
        ArrayList subgroups = new ArrayList<>();
        for (String name : group.subgroups) {
            subgroups.add(MenuRepository.getGroup(name));
        }
        for (MenuGroup subgroup : (ArrayList<MenuGroup>) subgroups) {
            items.add(new ModeItem(0, subgroup));
        }
        ArrayList modes = new ArrayList<>();
        for (String name : group.modes) {
            modes.add(MenuRepository.getState(name));
        }
        for (GameState mode : (ArrayList<GameState>) modes) {
            // Quiz modes get a progress entry; every other state gets a ModeItem tagged 1, while
            // subgroups are tagged 0.
            if (mode instanceof QuizGame) {
                items.add(new QuizProgressItem((QuizGame) mode));
                continue;
            }
            items.add(new ModeItem(1, mode));
        }

        // The group may list pairs of positions whose items are swapped
        int size = items.size();
        int[] swaps = group.swaps;
        if (swaps != null) {
            // Pairs are read two at a time, and a trailing odd value is ignored. Pairs with an
            // index out of range are skipped, and pairs apply in order, so later pairs act on the
            // result of earlier ones. Example: swaps {0, 2, 5, 1} with three items swaps entries 0
            // and 2 and skips (5, 1).
            for (int k = 0; k < swaps.length - 1; k += 2) {
                int first = swaps[k];
                int second = swaps[k + 1];
                if (first >= 0 && second >= 0 && first < size && second < size) {
                    Collections.swap(items, first, second);
                }
            }
        }
        // The action entries are appended after the swaps, so swaps never move them; onCreateView
        // relies on their being the last three entries.
        if ("MainMenu".equals(group.name)) {
            items.add(new MenuActionItem(0));
            items.add(new MenuActionItem(1));
            items.add(new MenuActionItem(2));
        }
        menuItems = items;
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (group == null || "MainMenu".equals(group.name)) {
            inflater.inflate(R.menu.main_menu_options, menu);
        } else {
            inflater.inflate(R.menu.submenu_options, menu);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu, container, false);
        Guideline guideline1 = (Guideline) AppConfig.findChildViewById(root, R.id.guideline1);
        Guideline guideline2 = (Guideline) AppConfig.findChildViewById(root, R.id.guideline2);
        RecyclerView listModes = (RecyclerView) AppConfig.findChildViewById(root, R.id.list_modes);
        // Only the list is required; the two guidelines are passed on even if they were not found.
        if (listModes == null) {
            String message = "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.list_modes));
            throw new NullPointerException(message);
        }
        binding = new MenuBinding((ConstraintLayout) root, guideline1, guideline2, listModes, 10);

        ArrayList items = this.menuItems;

        boolean landscape = false;
        Activity activity = getActivity();
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (display != null) {
                // The shared ViewHelper point is filled in place. If there is no activity or
                // display, the layout is treated as portrait.
                Point displaySize = ViewHelper.displaySize;
                display.getSize(displaySize);
                landscape = displaySize.x > displaySize.y;
            }
        }

        // The same main-menu test is used in onCreateOptionsMenu and navigateTo, and a null group
        // counts as the main menu.
        boolean mainGroup = group == null || "MainMenu".equals(group.name);
        int nItems = items.size();
        if (mainGroup) {
            // The three extra items at the end of the main menu are laid out separately
            nItems -= 3;
        }

        GridLayoutManager.SpanSizeLookup sizeLookup = null;

        // A grid is used only when there are items and the group is the main menu or has
        // subgroups. A group with no items, or a non-main group that lists only modes, falls
        // through to the single-column layout.
        if (nItems > 0 && group != null && !(group.subgroups.isEmpty() && !"MainMenu".equals(group.name))) {
            EmptyItem spacer = EmptyItem.INSTANCE;
            // Number of grid columns
            int spans;

            if (landscape) {
                int[] rows = group.landscapeRows;
                if (rows == null) {
                    // Example with nItems 4: a spacer is inserted at 4 and then at 3, giving items
                    // 0, 1, 2 on one row and spacer, item 3, spacer on the next. The higher index
                    // is inserted first so that the lower index still points at the right place.
                    switch (nItems % 3) {
                        case 1:
                            // Spacers on both sides center the last item in its row.
                            items = new ArrayList<>(items);
                            items.add(nItems, spacer);
                            items.add(nItems - 1, spacer);
                            spans = 3;
                            break;
                        case 2:
                            items = new ArrayList<>(items);
                            items.add(nItems, spacer);
                            items.add(nItems - 2, spacer);
                            // Example with nItems 5: spacers land at positions 3 and 6, around
                            // items 3 and 4. Widths in the six-column grid then come from the
                            // ThresholdMapper built from nItems.
                            sizeLookup = new ThresholdMapper(nItems, 0);
                            spans = 6;
                            break;
                        default:
                            // No spacers at all required.
                            spans = 3;
                    }
                } else {
                    // How many menu items have been placed.
                    int nShown = 0;
                    // Index of the current row.
                    int row = 0;
                    // Index into spanArray.
                    int nSpans = 0;
                    // List of menu items to display, including spacers.
                    ArrayList newMenuList = new ArrayList<MenuEntry>(3 * nItems + 3);
                    // The capacity covers the worst case: a one-item row uses three slots per
                    // item, plus three for the action entries. Two-item rows use four slots for
                    // two items, so they never need more.
                    int[] spanArray = new int[3 * nItems + 3];

                    while (nShown < nItems) {
                        // Rows past the end of the array default to three items.
                        int spread = (row < rows.length) ? rows[row] : 3;

                        // Example: five items with rows {3, 3} give a first row of 3; the second
                        // request for 3 exceeds the 2 that remain, so it becomes 2.
                        if (spread > nItems - nShown || spread > 3 || spread <= 0) {
                            // An invalid row size falls back to rows of up to three items.
                            spread = Math.min(3, nItems - nShown);
                        }
                        // Each row's spans add up to the six grid columns: 2+2+2, 1+2+2+1, or
                        // 2+2+2 with the single item between two spacers.
                        switch (spread) {
                            case 3:
                                newMenuList.add(items.get(nShown));
                                newMenuList.add(items.get(nShown + 1));
                                newMenuList.add(items.get(nShown + 2));
                                spanArray[nSpans] = 2;
                                spanArray[nSpans + 1] = 2;
                                spanArray[nSpans + 2] = 2;
                                nShown += 3;
                                nSpans += 3;
                                break;
                            case 2:
                                newMenuList.add(spacer);
                                newMenuList.add(items.get(nShown));
                                newMenuList.add(items.get(nShown + 1));
                                newMenuList.add(spacer);
                                spanArray[nSpans] = 1;
                                spanArray[nSpans + 1] = 2;
                                spanArray[nSpans + 2] = 2;
                                spanArray[nSpans + 3] = 1;
                                nShown += 2;
                                nSpans += 4;
                                break;
                            default:
                                newMenuList.add(spacer);
                                newMenuList.add(items.get(nShown));
                                newMenuList.add(spacer);
                                spanArray[nSpans] = 2;
                                spanArray[nSpans + 1] = 2;
                                spanArray[nSpans + 2] = 2;
                                nShown++;
                                nSpans += 3;
                        }
                        row++;
                    }
                    // items still refers to the unpadded list here, so nItems + counter reaches
                    // the three action entries; they take two columns each and fill one row.
                    if (mainGroup) {
                        // Copy the three extra items of the main menu
                        for (int counter = 0; counter < 3; counter++) {
                            newMenuList.add(items.get(nItems + counter));
                            spanArray[nSpans] = 2;
                            nSpans++;
                        } // end for counter
                    } // end if mainGroup
                    // spanArray entries line up one-to-one with newMenuList positions, and unused
                    // tail slots stay zero.
                    sizeLookup = new ArrayIndexMapper(spanArray, 0);
                    items = newMenuList;
                    spans = 6;
                }

            } else {
                int[] rows = group.portraitRows;
                if (rows == null) {
                    // An even count needs no spacers. Example with an odd nItems of 3: spacers go
                    // at 3 and then 2, giving items 0 and 1, then spacer, item 2, spacer, in a
                    // twelve-column grid.
                    if (nItems % 2 == 0) {
                        sizeLookup = new ThresholdMapper(nItems, 1);
                        spans = 6;
                    } else {
                        // Spacers on both sides center the last item in its row.
                        items = new ArrayList<>(items);
                        items.add(nItems, spacer);
                        items.add(nItems - 1, spacer);
                        sizeLookup = new ThresholdMapper(nItems, 2);
                        spans = 12;
                    }
                } else {
                    // How many menu items have been placed.
                    int nShown = 0;
                    // Index of the current row.
                    int row = 0;
                    // Index into spanArray.
                    int nSpans = 0;
                    // List of menu items to display, including spacers.
                    ArrayList newMenuList = new ArrayList<MenuEntry>(3 * nItems + 3);
                    int[] spanArray = new int[3 * nItems + 3];

                    while (nShown < nItems) {
                        // Rows past the end of the array default to two items.
                        int spread = (row < rows.length) ? rows[row] : 2;

                        // Unlike landscape, any invalid or oversized request becomes a single
                        // centered item. Example: three items with rows {2, 2} give a row of 2 and
                        // then, with one item left, a row of 1.
                        if (spread > nItems - nShown || spread > 2 || spread <= 0) {
                            // An invalid row size falls back to a single centered item.
                            spread = 1;
                        }
                        // Rows add up to twelve columns: 6+6, or 3+6+3 with spacers.
                        switch (spread) {
                            case 2:
                                newMenuList.add(items.get(nShown));
                                newMenuList.add(items.get(nShown + 1));
                                spanArray[nSpans] = 6;
                                spanArray[nSpans + 1] = 6;
                                nShown += 2;
                                nSpans += 2;
                                break;
                            default:
                                newMenuList.add(spacer);
                                newMenuList.add(items.get(nShown));
                                newMenuList.add(spacer);
                                spanArray[nSpans] = 3;
                                spanArray[nSpans + 1] = 6;
                                spanArray[nSpans + 2] = 3;
                                nShown++;
                                nSpans += 3;
                        }
                        row++;
                    }
                    if (mainGroup) {
                        // Copy the three extra items of the main menu
                        for (int counter = 0; counter < 3; counter++) {
                            newMenuList.add(items.get(nItems + counter));
                            // Four columns each puts the three action entries on one twelve-column
                            // row.
                            spanArray[nSpans] = 4;
                            nSpans++;
                        } // end for counter
                    } // end if mainGroup
                    sizeLookup = new ArrayIndexMapper(spanArray, 1);
                    items = newMenuList;
                    spans = 12;
                }
            }
            layoutSpec = new LayoutSpec(spans, items, sizeLookup);
        } else {
            // A single column uses the list as built in onCreate, with no spacers and no span
            // lookup.
            layoutSpec = new LayoutSpec(1, items, null);
        }

        LinearLayoutManager layoutManager;
        // GridLayoutManager extends LinearLayoutManager, so one variable holds either. Without a
        // lookup, every grid cell takes one span.
        if (layoutSpec.spanCount <= 1) {
            layoutManager = new LinearLayoutManager(requireContext());
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), layoutSpec.spanCount);
            layoutManager = gridLayoutManager;

            GridLayoutManager.SpanSizeLookup spanLookup = layoutSpec.spanLookup;
            if (spanLookup != null) {
                gridLayoutManager.setSpanSizeLookup(spanLookup);
            }
        }

        // The adapter shows layoutSpec.items, the padded list, which is the same list onItemClick
        // indexes.
        ItemAdapter adapter = new ItemAdapter(this, requireContext(), (List) layoutSpec.items);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);

        // Registered here and unregistered in onDestroyView, so progress-reset events only reach a
        // fragment that has a view.
        EventBus.getDefault().register(this);

        return binding.root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returning to this menu, for example by popping the back stack, allows taps again.
        navigating = false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Nulling these lets onResetProgress and onItemClick detect that there is no view.
        binding = null;
        layoutSpec = null;
    }

    public final void showDialog(androidx.fragment.app.DialogFragment dialog) {
        // getParentFragmentManager throws when the fragment is not attached, and showing a dialog
        // after state is saved would commit an illegal transaction. In either case the dialog is
        // silently dropped.
        FragmentManager fragmentManager = (isAdded()) ? getParentFragmentManager() : null;

        if (fragmentManager != null && ! fragmentManager.isStateSaved()) {

            // Ensure that each dialog is instantiated only once; that is, that each is a singleton.
            if (fragmentManager.findFragmentByTag("dialog") == null) {
                dialog.show(fragmentManager, "dialog");
            }
        }
    }

    @Override
    public final String getScreenName() {
        // A null group reports the main-menu name and the game title.
        return (group != null) ? group.name : "MainMenu";
    }

    @Override
    public final int getTitleRes() {
        return (group != null) ? group.titleRes : R.string.game_name;
    }

    @Override
    public final boolean keepsToolbarView() {
        return false;
    }

    @Override
    public final boolean showsProgress() {
        return false;
    }

    @Subscribe
    public void onResetProgress (ResetProgressEvent progressEvent) {
        // The whole list is refreshed whatever group the event names, so progress entries redraw
        // with current values.
        DeveloperContact.log("MenuFragment: Reset progress: " + progressEvent.groupName);
        // Events can arrive between onDestroyView and a new view; both checks avoid touching a
        // destroyed view.
        if ((layoutSpec != null) && (binding != null)) {
            RecyclerView.Adapter adapter = binding.list.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        // navigating blocks a second tap from opening two screens; onResume clears it.
        if (!navigating && layoutSpec != null && position >= 0 && position < layoutSpec.items.size()) {
            // The entry's handleClick result becomes the navigating flag. The click sound plays
            // for every accepted tap, even when no navigation happens.
            navigating = ((MenuEntry) layoutSpec.items.get(position)).handleClick(this);
            SoundPlayer.play(R.raw.button);
        }
    }

    /**
     * Returns false, doing nothing, when the fragment is detached or its state is already saved;
     * entries can use the result as their handleClick value.
     */
    public final boolean navigateTo(BaseQuizFragment fragment) {
        FragmentManager fragmentManager = (isAdded()) ? getParentFragmentManager() : null;
        boolean switched = false;

        if (fragmentManager != null && ! fragmentManager.isStateSaved()) {
            String transactionName = (group == null || "MainMenu".equals(group.name)) ? "main-menu-transaction" : "submenu-transaction";
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (AnimationSettings.enabled) {
                // Enter, exit, pop-enter and pop-exit animations, so going back slides the
                // opposite way.
                transaction.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }
            transaction.replace(
                    R.id.container,
                    fragment,
                    null
            );
            transaction.setReorderingAllowed(true); // reordering
            // Adding to the back stack lets back return to this menu, whose onResume then clears
            // navigating.
            transaction.addToBackStack(transactionName);

            transaction.commit();
            switched = true;
        } // end if valid fragmentManager

        return switched;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handles item selections
        boolean handledEvent = false;

        // With a null group no dialog opens, but the tap still plays a sound and counts as
        // handled. Any other item returns false.
        if (item.getItemId() == R.id.menu_reset_progress) {
            if (group != null) {
                ResetProgressDialogFragment dialog = new ResetProgressDialogFragment();
                Bundle bdl = new Bundle();

                bdl.putString("group-name", group.name);
                dialog.setArguments(bdl);
                showDialog(dialog);
            }
            SoundPlayer.play(R.raw.button);
            handledEvent = true;
        } // end if "Reset"

        return handledEvent;
    } // end method onOptionsItemSelected

} // end class Menu Fragment
