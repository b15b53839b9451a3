package app.menu;

import a1.o0_2;
import a1.z_2;

import android.app.Activity;
import android.content.Context;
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
import androidx.fragment.app.m0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.ItemAdapter;
import app.debug.ResetProgressDialogFragment;
import app.quiz.ui.BaseQuizFragment;
import app.quiz.ui.QuizItemInfo;
import app.quiz.QuizGame;
import binding.MenuBinding;
import com.dralerex.maps.R;
import data.GameMode;
import data.MenuGroup;
import data.MenuRepository;
import diagnostics.DeveloperContact;
import display.LetterViewFiller;
import events.ResetProgressEvent;
import layout.LayoutSpec;
import quiz.main.AnimationSettings;
import quiz.main.SoundPlayer;
import state.MenuState;
import util.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuFragment extends BaseQuizFragment implements QuizItemInfo, MenuPage {
    public MenuBinding binding;
    public LayoutSpec layoutSpec;

    /**
     * The group shown by this fragment; may be null.
     */
    public MenuGroup group;

    public ArrayList menuItems;
    public boolean paused;

    @Override
    public final void P(Bundle bundle) {
        super.P(bundle);
        // Assumes the arguments carry "group-name"; the following loops dereference group, so a
        // lookup that returns null fails here even though later methods tolerate a null group.
        group = MenuRepository.getGroup(w.getString("group-name"));

        // Repeated in R so the state exists whichever lifecycle callback runs first.
        if (AppConfig.menuState == null) {
            AppConfig.menuState = new MenuState(11, 0);
        }

        MenuGroup group = this.group;
        ArrayList items = new ArrayList<>(16);
        ArrayList subgroups = new ArrayList<>();
        for (String name : (List<String>) group.subgroups) {
            subgroups.add(MenuRepository.getGroup(name));
        }
        for (MenuGroup subgroup : (ArrayList<MenuGroup>) subgroups) {
            String resourceName = subgroup.resourceName;
            if (resourceName != null) {
                AppConfig.preload(resourceName);
            }
            items.add(new EntryItem(0, subgroup));
        }
        ArrayList modes = new ArrayList<>();
        for (String name : (List<String>) group.modes) {
            modes.add(MenuRepository.getMode(name));
        }
        for (GameMode mode : (ArrayList<GameMode>) modes) {
            if (mode instanceof QuizGame) {
                items.add(new QuizItem((QuizGame) mode));
                continue;
            }
            items.add(new EntryItem(1, mode));
        }

        // The group may list pairs of positions whose items are swapped
        int size = items.size();
        int[] swaps = group.swaps;
        if (swaps != null) {
            for (int k = 0; k < swaps.length - 1; k += 2) {
                int first = swaps[k];
                int second = swaps[k + 1];
                if (first >= 0 && second >= 0 && first < size && second < size) {
                    Collections.swap(items, first, second);
                }
            }
        }
        // The three extra items are always last; the layout in R depends on this order and count.
        if ("MainMenu".equals(group.name)) {
            items.add(new ExtraItem(0));
            items.add(new ExtraItem(1));
            items.add(new ExtraItem(2));
        }
        menuItems = items;
        p0(true);
    }

    @Override
    public final void Q(Menu menu, MenuInflater inflater) {
        if (group == null || "MainMenu".equals(group.name)) {
            inflater.inflate(R.menu.main_menu_options, menu);
        } else {
            inflater.inflate(R.menu.submenu_options, menu);
        }
    }

    @Override
    public final View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu, container, false);
        // Guidelines may be absent from the layout; only the list is required.
        Guideline guideline1 = (Guideline) AppConfig.findChildViewById(root, R.id.guideline1);
        Guideline guideline2 = (Guideline) AppConfig.findChildViewById(root, R.id.guideline2);
        RecyclerView listModes = (RecyclerView) AppConfig.findChildViewById(root, R.id.list_modes);
        if (listModes == null) {
            String message = "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.list_modes));
            throw new NullPointerException(message);
        }
        binding = new MenuBinding((ConstraintLayout) root, guideline1, guideline2, listModes, 10);

        if (AppConfig.menuState == null) {
            AppConfig.menuState = new MenuState(11, 0);
        }

        MenuGroup group = this.group;
        ArrayList items = this.menuItems;

        boolean landscape = false;
        Activity activity = z();
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (display != null) {
                // Reuses a shared Point, so its contents are overwritten on each call.
                Point displaySize = LetterViewFiller.point;
                display.getSize(displaySize);
                landscape = displaySize.x > displaySize.y;
            }
        }

        boolean mainGroup = group == null || "MainMenu".equals(group.name);
        int nItems = items.size();
        if (mainGroup) {
            // The three extra items at the end of the main menu are laid out separately
            nItems -= 3;
        }

        z_2 onDrag = null;

        // Grid layout applies only when there are items and the group is the main menu or has
        // subgroups; a group with modes only falls through to a single-column list.
        if (nItems > 0 && group != null && !(group.subgroups.isEmpty() && !"MainMenu".equals(group.name))) {
            EmptyItem spacer = EmptyItem.INSTANCE;
            // Number of grid columns
            int spans;

            if (landscape) {
                int[] rows = group.landscapeRows;
                if (rows == null) {
                    // Without row sizes, three items per row; leftover items get spacers so the
                    // grid stays aligned. Example: 7 items gives 7 % 3 = 1, so a spacer goes
                    // before and after item 6.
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
                            // Two leftover items: spacers are added at index nItems and then
                            // nItems - 2, so inserting the later one first keeps the earlier index
                            // valid. Columns double to six so the pair can be centered.
                            items.add(nItems - 2, spacer);
                            onDrag = new ThresholdMapper(nItems, 0);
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
                    int nxt = 0;
                    // Index into spanArray.
                    int nSpans = 0;
                    // List of menu items to display, including spacers.
                    ArrayList newMenuList = new ArrayList<MenuItem2>(3 * nItems + 3);
                    // Each item adds at most three entries (one item between two spacers), plus
                    // three for the main menu extras, so 3 * nItems + 3 bounds both the list and
                    // the span array.
                    int[] spanArray = new int[3 * nItems + 3];

                    while (nShown < nItems) {
                        int spread = (nxt < rows.length) ? rows[nxt] : 3;

                        // A row size is used only when it lies in 1..3 and does not exceed the
                        // items left; otherwise the row takes min(3, remaining), so the loop
                        // always advances and never reads past nItems.
                        if (spread > nItems - nShown || spread > 3 || spread <= 0) {
                            // An invalid row size falls back to rows of up to three items.
                            spread = Math.min(3, nItems - nShown);
                        }
                        switch (spread) {
                            case 3:
                                newMenuList.add(items.get(nShown));
                                newMenuList.add(items.get(nShown + 1));
                                newMenuList.add(items.get(nShown + 2));
                                // Each six-column row must sum to six: three items at 2, or spacer
                                // 1 + 2 + 2 + spacer 1, or spacer 2 + item 2 + spacer 2.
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
                        nxt++;
                    }
                    if (mainGroup) {
                        // Copy the three extra items of the main menu
                        for (int counter = 0; counter < 3; counter++) {
                            newMenuList.add(items.get(nItems + counter));
                            // Extra items each take 2 of 6 columns, so the three fill exactly one
                            // row.
                            spanArray[nSpans] = 2;
                            nSpans++;
                        } // end for counter
                    } // end if mainGroup
                    // The span array is indexed by adapter position and must stay parallel to
                    // newMenuList; any entry added to one needs a matching entry in the other.
                    onDrag = new ArrayIndexMapper(spanArray, 0);
                    items = newMenuList;
                    spans = 6;
                }

            } else {
                int[] rows = group.portraitRows;
                if (rows == null) {
                    // An even count fills two-per-row; an odd count centers the last item between
                    // spacers in a twelve-column grid.
                    if (nItems % 2 == 0) {
                        onDrag = new ThresholdMapper(nItems, 1);
                        spans = 6;
                    } else {
                        // Spacers on both sides center the last item in its row.
                        items = new ArrayList<>(items);
                        items.add(nItems, spacer);
                        items.add(nItems - 1, spacer);
                        onDrag = new ThresholdMapper(nItems, 2);
                        spans = 12;
                    }
                } else {
                    // How many menu items have been placed.
                    int nShown = 0;
                    // Index of the current row.
                    int nxt = 0;
                    // Index into spanArray.
                    int nSpans = 0;
                    // List of menu items to display, including spacers.
                    ArrayList newMenuList = new ArrayList<MenuItem2>(3 * nItems + 3);
                    int[] spanArray = new int[3 * nItems + 3];

                    while (nShown < nItems) {
                        int spread = (nxt < rows.length) ? rows[nxt] : 2;

                        // Portrait rows hold one or two items; any other size, or two with only
                        // one left, becomes a single centered item.
                        if (spread > nItems - nShown || spread > 2 || spread <= 0) {
                            // An invalid row size falls back to a single centered item.
                            spread = 1;
                        }
                        switch (spread) {
                            case 2:
                                newMenuList.add(items.get(nShown));
                                newMenuList.add(items.get(nShown + 1));
                                // Twelve columns: two items at 6 each, or spacer 3 + item 6 +
                                // spacer 3. The three extras take 4 each, 12 in total.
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
                        nxt++;
                    }
                    if (mainGroup) {
                        // Copy the three extra items of the main menu
                        for (int counter = 0; counter < 3; counter++) {
                            newMenuList.add(items.get(nItems + counter));
                            spanArray[nSpans] = 4;
                            nSpans++;
                        } // end for counter
                    } // end if mainGroup
                    onDrag = new ArrayIndexMapper(spanArray, 1);
                    items = newMenuList;
                    spans = 12;
                }
            }
            layoutSpec = new LayoutSpec(spans, items, onDrag);
        } else {
            layoutSpec = new LayoutSpec(1, items, null);
        }

        LayoutSpec spec = layoutSpec;

        LinearLayoutManager layoutManager;
        if (spec.spanCount <= 1) {
            l0();
            layoutManager = new LinearLayoutManager(0);
        } else {
            l0();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(layoutSpec.spanCount);
            layoutManager = gridLayoutManager;

            z_2 spanLookup = (z_2) layoutSpec.spanLookup;
            if (spanLookup != null) {
                gridLayoutManager.K = spanLookup;
            }
        }

        Context context = l0();
        // The adapter receives the laid-out list, spacers included, so positions match the span
        // lookup.
        ItemAdapter adapter = new ItemAdapter(this, context, (List) layoutSpec.items);
        ((RecyclerView) binding.list).setLayoutManager(layoutManager);
        ((RecyclerView) binding.list).setAdapter(adapter);

        // Registered here and unregistered in U, so progress-reset events only reach a fragment
        // that has a view.
        j7.d_2.b().i(this);

        return (ConstraintLayout) binding.root;
    }

    @Override
    public final void a0() {
        U = true;
        paused = false;
    }

    @Override
    public final void U() {
        U = true;
        j7.d_2.b().k(this);
        // Clearing these lets onResetProgress detect that the view is gone and do nothing.
        binding = null;
        layoutSpec = null;
    }

    public final void showDialog(androidx.fragment.app.n_2 dialog) {
        m0_2 fragmentManager = (L()) ? D() : null;

        // Transactions are skipped once the manager has saved state, avoiding a commit after state
        // is saved.
        if (fragmentManager != null && ! fragmentManager.L()) {

            // Ensure that each dialog is instantiated only once; that is, that each is a singleton.
            if (fragmentManager.C("dialog") == null) {
                dialog.t0(fragmentManager);
            }
        }
    }

    @Override
    public final String getMenuName() {
        return (group != null) ? group.name : "MainMenu";
    }

    @Override
    public final int getTitleId() {
        return (group != null) ? group.titleId : R.string.game_name;
    }

    @Override
    public final boolean isGameScreen() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @j7.l_2
    public void onResetProgress (ResetProgressEvent progressEvent) {
        DeveloperContact.log("MenuFragment: Reset progress: " + progressEvent.groupName);
        // Events can arrive between U and a new view; both checks avoid touching a destroyed view.
        if ((layoutSpec != null) && (binding != null)) {
            o0_2 adapter = ((RecyclerView) binding.list).getAdapter();
            if (adapter != null) {
                adapter.a.b();
            }
        }
    }

    public final boolean showFragment(BaseQuizFragment fragment) {
        m0_2 fragmentManager = (L()) ? D() : null;
        boolean switched = false;

        if (fragmentManager != null && ! fragmentManager.L()) {
            // The back-stack name distinguishes whether the transaction started from the main menu
            // or a submenu.
            String transactionName = (group == null || "MainMenu".equals(group.name)) ? "main-menu-transaction" : "submenu-transaction";
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            if (AnimationSettings.enabled) {
                transaction.b = R.anim.slide_in_right;
                transaction.c = R.anim.slide_out_left;
                transaction.d = R.anim.slide_in_left;
                transaction.e = R.anim.slide_out_right;
            }
            transaction.l(
                    R.id.container,
                    fragment,
                    null
            );
            transaction.p = true; // reordering
            transaction.c(transactionName);

            transaction.e(false);
            switched = true;
        } // end if valid fragmentManager

        return switched;
    }

    @Override
    public final boolean X(MenuItem item) {
        // Handles item selections
        boolean handledEvent = false;

        if (item.getItemId() == R.id.menu_reset_progress) {
            if (group != null) {
                ResetProgressDialogFragment dialog = new ResetProgressDialogFragment();
                Bundle bdl = new Bundle();

                bdl.putString("group-name", group.name);
                dialog.o0(bdl);
                showDialog(dialog);
            }
            // The click sound plays and the item counts as handled even when no group is set and
            // no dialog opens.
            SoundPlayer.play(R.raw.button);
            handledEvent = true;
        } // end if "Reset"

        return handledEvent;
    } // end method onOptionsItemSelected

} // end class Menu Fragment
