/*
 * A single RecyclerView adapter serves three lists, and the constructor picks which one through
 * kind. Kind 0 is the promo grid of PromoDialogFragment, backed by a PromoApp array. Kind 1 is the
 * product list of StoreDialog, backed by a ProductEntry list that ListUpdateObserver refills. Kind
 * 2 is a MenuFragment's list of MenuEntry objects. Every override switches on kind and casts basis
 * to match, so kind and basis must always agree. onCreateViewHolder inflates and checks the
 * layout, onBindViewHolder fills it from basis, and onViewRecycled resets menu holders.
 */
package app.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingManager;
import app.billing.ProductEntry;
import app.menu.CardItemHolder;
import app.menu.ItemHolder;
import app.menu.MenuButtonItem;
import app.menu.MenuFragment;
import app.menu.MenuEntry;
import app.menu.ModuleGroupHolder;
import app.menu.ProgressCardHolder;
import app.menu.SimpleCardHolder;
import app.menu.StatHolder;
import com.dralerex.maps.R;
import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.ScalableTextView;
import com.dralerex.quiz.views.StarProgress;

import java.util.ArrayList;
import java.util.List;

import bindings.CardLabelBinding;
import bindings.IconLabelBinding;
import bindings.ModuleGroupBinding;
import app.binding.CardBinding;
import app.holders.CardViews;
import game.MenuGroup;
import catalog.PromoApp;
import common.ValueHolder;
import layouts.ProductBinding;
import com.android.billingclient.api.ProductDetails;
import util.TextHelper;
import config.AppConfig;

public final class ItemAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Set only by the constructors to 0 (promo), 1 (store products) or 2 (menu), and read by every
   * override to choose data and layouts.
   */
  public final int kind;
  public final Fragment owner;
  public final LayoutInflater inflater;
  /**
   * Backing data whose type follows kind: a PromoApp array for 0, a List of ProductEntry for 1,
   * and the caller's own list for 2, kept by reference rather than copied.
   */
  public final Object basis;

  /**
   * Promo constructor: basis is the array stored in the shared AppConfig.promoApps holder, which
   * this constructor fills on first use.
   */
  public ItemAdapter(PromoDialogFragment owner,
              Context ctx) {
    kind = 0;
    this.owner = owner;
    inflater = LayoutInflater.from(ctx);
    // the promo list is built once and shared by all instances
    if (AppConfig.promoApps == null) {
      // The array order is the grid order, because onBindViewHolder indexes it directly by
      // position; later adapters reuse the same array.
      AppConfig.promoApps = new ValueHolder(12,
          new PromoApp[]{new PromoApp(R.string.flags_app, 2131231217, "flags"),
              new PromoApp(R.string.capitals_app, 2131231216, "capitals"),
              new PromoApp(R.string.cities_app, 2131231213, "worldcities"),
              new PromoApp(R.string.famouspeople_app, 2131231214, "famouspeople"),
              new PromoApp(R.string.monuments_app, 2131231215, "monuments"),
              new PromoApp(R.string.animals_app, 2131231212, "animals")});
    }
    // The cast assumes promoApps.value holds a PromoApp array; any other value makes it throw
    // ClassCastException.
    basis    = (PromoApp[]) AppConfig.promoApps.value;
  }

  /**
   * Store constructor: the list starts empty with capacity 8, and ListUpdateObserver clears and
   * refills this same object, so basis must keep pointing at it.
   */
  public ItemAdapter(StoreDialog storeDialog,
              Context ctx) {
    kind = 1;
    owner = storeDialog;
    ArrayList<ProductEntry> list =
        new ArrayList<>(8);
    basis = list;
    inflater = LayoutInflater.from(ctx);
  }

  /**
   * Menu constructor: the given list is used directly, and its entries are expected to be
   * MenuEntry objects or null.
   */
  public ItemAdapter(MenuFragment menuFragment,
                            Context ctx,
                            List items) {
    kind = 2;
    owner = menuFragment;
    inflater = LayoutInflater.from(ctx);
    basis = items;
  }

  /**
   * Each layout path looks up its child views one at a time and sets missingId before each lookup.
   * The thrown NullPointerException therefore names the first required view that was not found,
   * for example promo_name when the icon exists but the name does not.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                           int type) {
    switch (kind) {
      default:
      case 0:
      {
        View root = inflater.inflate(R.layout.item_promo, parent, false);
        int missingId = R.id.promo_icon;
        // Promo rows need an icon and a name, and the root must be a LinearLayout for
        // IconLabelBinding.
        ImageView icon = (ImageView) AppConfig.findChildViewById(root, R.id.promo_icon);
        if (icon != null) {
          missingId = R.id.promo_name;
          TextView name = (TextView) AppConfig.findChildViewById(root, R.id.promo_name);
          if (name != null) {
            final IconLabelBinding binding =
                new IconLabelBinding((LinearLayout) root, icon, name, 1);
            return new ModeViewHolder(this, binding);
          }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(missingId)));
      }
      case 1:
      {
        View root = inflater.inflate(R.layout.item_product, parent, false);
        int missingId = R.id.product_icon;
        // Product rows need an icon, a price and a title, checked in that order.
        ImageView icon = (ImageView) AppConfig.findChildViewById(root, R.id.product_icon);
        if (icon != null) {
          missingId = R.id.product_price;
          TextView price = (TextView) AppConfig.findChildViewById(root, R.id.product_price);
          if (price != null) {
            missingId = R.id.product_title;
            TextView title = (TextView) AppConfig.findChildViewById(root, R.id.product_title);
            if (title != null) {
              final ProductBinding binding =
                  new ProductBinding((LinearLayout) root, icon, price, title, 13);
              return new PurchaseViewHolder(this, binding);
            }
          }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(missingId)));
      }
      case 2:
      {
        ItemHolder holder;
        // Only the kind 2 constructor stores a MenuFragment as owner, so this cast holds for menu
        // adapters.
        MenuFragment menuFragment = (MenuFragment) owner;
        MenuGroup group = menuFragment.group;
        // an empty group other than the main menu uses the plain menu layouts
        final boolean mainMenuLayouts;
        // mainMenuLayouts is false only for an existing group that has no items and is not
        // "MainMenu"; a null group, a group with items and the main menu all use the main-menu
        // layouts.
        if (group == null) {
          mainMenuLayouts = true;
        } else if (!group.subgroups.isEmpty()) {
          mainMenuLayouts = true;
        } else mainMenuLayouts = "MainMenu"
            .equals(group.name);
        // The view type comes from MenuEntry.getViewType(). Types 0 to 7 are handled and any other
        // value throws.
        switch (type) {
          default: throw new IllegalArgumentException(
              "Unknown type: " + type);
          // Type 6 needs no layout; a bare Space view in an ItemHolder fills the slot.
          case 6:
            final Space space = new Space(inflater.getContext());
            holder = new ItemHolder(space, null);
            break;
          // Types 4 and 5 share one holder that MenuButtonItem.inflate builds.
          case 4:
          case 5:
          {
            holder = MenuButtonItem.inflate(inflater, parent);
            break;
          }
          // Type 7, the module group card, needs ten child views, from group progress to the
          // install spinner, all found before ModuleGroupBinding is built.
          case 7:
          {
            View root = inflater.inflate(R.layout.item_module_group, parent, false);
            int missingId = R.id.group_progress;
            Label progressLabel = (Label) AppConfig.findChildViewById(root, R.id.group_progress);
            if (progressLabel != null) {
              missingId = R.id.group_progress_layout;
              LinearLayout progressLayout =
                  (LinearLayout) AppConfig.findChildViewById(root, R.id.group_progress_layout);
              if (progressLayout != null) {
                missingId = R.id.group_star_progress;
                StarProgress starProgress =
                    (StarProgress) AppConfig.findChildViewById(root, R.id.group_star_progress);
                if (starProgress != null) {
                  missingId = R.id.mode_icon;
                  ImageView icon = (ImageView) AppConfig.findChildViewById(root, R.id.mode_icon);
                  if (icon != null) {
                    missingId = R.id.mode_name;
                    ScalableTextView name =
                        (ScalableTextView) AppConfig.findChildViewById(root, R.id.mode_name);
                    if (name != null) {
                      missingId = R.id.module_info;
                      TextView info = (TextView) AppConfig.findChildViewById(root, R.id.module_info);
                      if (info != null) {
                        missingId = R.id.module_install_cancel;
                        ImageButton cancel =
                            (ImageButton) AppConfig.findChildViewById(root, R.id.module_install_cancel);
                        if (cancel != null) {
                          missingId = R.id.module_install_progress;
                          Label installProgress =
                              (Label) AppConfig.findChildViewById(root, R.id.module_install_progress);
                          if (installProgress != null) {
                            missingId = R.id.module_install_progress_layout;
                            LinearLayout installLayout = (LinearLayout) AppConfig.findChildViewById(root,
                                R.id.module_install_progress_layout);
                            if (installLayout != null) {
                              missingId = R.id.module_install_spinner;
                              ProgressBar spinner =
                                  (ProgressBar) AppConfig.findChildViewById(root, R.id.module_install_spinner);
                              if (spinner != null) {
                                final ModuleGroupBinding binding = new ModuleGroupBinding((CardView) root,
                                    progressLabel, progressLayout, starProgress, icon, name, info, cancel,
                                    installProgress, installLayout, spinner);
                                holder = new ModuleGroupHolder(binding);
                                // This break leaves the type switch and reaches the shared page
                                // assignment below; control falls through to the throw only when a
                                // lookup fails.
                                break;
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
            throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
          }
          // Type 0, the group card, always uses item_main_menu whatever mainMenuLayouts says.
          case 0:
          {
            View root = inflater.inflate(R.layout.item_main_menu, parent, false);
            int missingId = R.id.group_progress;
            Label progressLabel = (Label) AppConfig.findChildViewById(root, R.id.group_progress);
            if (progressLabel != null) {
              missingId = R.id.group_star_progress;
              StarProgress starProgress =
                  (StarProgress) AppConfig.findChildViewById(root, R.id.group_star_progress);
              if (starProgress != null) {
                missingId = R.id.mode_icon;
                ImageView icon = (ImageView) AppConfig.findChildViewById(root, R.id.mode_icon);
                if (icon != null) {
                  missingId = R.id.mode_name;
                  ScalableTextView name =
                      (ScalableTextView) AppConfig.findChildViewById(root, R.id.mode_name);
                  if (name != null) {
                    final CardBinding binding =
                        new CardBinding((CardView) root, progressLabel, starProgress, icon, name, 1);
                    holder = new CardItemHolder(binding);
                    break;
                  }
                }
              }
            }
            throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
          }
          // Type 1 is a mode row. The main-menu variant uses scalable text and a subtitle, while
          // the plain variant has only an icon and a name; both end in a StatHolder.
          case 1:
          {
            if (mainMenuLayouts) {
              View root = inflater.inflate(R.layout.item_main_menu_mode, parent, false);
              int missingId = R.id.mode_icon;
              ImageView icon = (ImageView) AppConfig.findChildViewById(root, R.id.mode_icon);
              if (icon != null) {
                missingId = R.id.mode_name;
                ScalableTextView name =
                    (ScalableTextView) AppConfig.findChildViewById(root, R.id.mode_name);
                if (name != null) {
                  missingId = R.id.mode_subtitle;
                  ScalableTextView subtitle =
                      (ScalableTextView) AppConfig.findChildViewById(root, R.id.mode_subtitle);
                  if (subtitle != null) {
                    final CardViews binding =
                        new CardViews((CardView) root, icon, name, subtitle, 11);
                    holder = new StatHolder(binding);
                    break;
                  }
                }
              }
              throw new NullPointerException("Missing required view with ID: "
                  .concat(root.getResources().getResourceName(missingId)));
            } else {
              View root = inflater.inflate(R.layout.item_menu_mode, parent, false);
              int missingId = R.id.mode_icon;
              ImageView icon = (ImageView) AppConfig.findChildViewById(root, R.id.mode_icon);
              if (icon != null) {
                missingId = R.id.mode_name;
                TextView name = (TextView) AppConfig.findChildViewById(root, R.id.mode_name);
                if (name != null) {
                  final CardLabelBinding binding =
                      new CardLabelBinding((CardView) root, icon, name, 1);
                  holder = new StatHolder(binding);
                  break;
                }
              }
              throw new NullPointerException("Missing required view with ID: "
                  .concat(root.getResources().getResourceName(missingId)));
            }
          }
          // Type 2 is a quiz row with progress text and a star. The main-menu variant passes 2 as
          // the last CardBinding argument, while the plain variant passes 3 and builds its
          // ProgressCardHolder with an extra 0.
          case 2:
          {
            if (mainMenuLayouts) {
              View root = inflater.inflate(R.layout.item_main_menu_quiz, parent, false);
              int missingId = R.id.mode_icon;
              ImageView icon = (ImageView) AppConfig.findChildViewById(root, R.id.mode_icon);
              if (icon != null) {
                missingId = R.id.mode_name;
                ScalableTextView name =
                    (ScalableTextView) AppConfig.findChildViewById(root, R.id.mode_name);
                if (name != null) {
                  missingId = R.id.mode_progress;
                  TextView progress = (TextView) AppConfig.findChildViewById(root, R.id.mode_progress);
                  if (progress != null) {
                    missingId = R.id.mode_star;
                    ImageView star = (ImageView) AppConfig.findChildViewById(root, R.id.mode_star);
                    if (star != null) {
                      final CardBinding binding =
                          new CardBinding((CardView) root, icon, name, progress, star, 2);
                      holder = new ProgressCardHolder(binding);
                      break;
                    }
                  }
                }
              }
              throw new NullPointerException("Missing required view with ID: "
                  .concat(root.getResources().getResourceName(missingId)));
            } else {
              View root = inflater.inflate(R.layout.item_menu_quiz, parent, false);
              int missingId = R.id.mode_icon;
              ImageView icon = (ImageView) AppConfig.findChildViewById(root, R.id.mode_icon);
              if (icon != null) {
                missingId = R.id.mode_name;
                TextView name = (TextView) AppConfig.findChildViewById(root, R.id.mode_name);
                if (name != null) {
                  missingId = R.id.mode_progress;
                  TextView progress = (TextView) AppConfig.findChildViewById(root, R.id.mode_progress);
                  if (progress != null) {
                    missingId = R.id.mode_star;
                    ImageView star = (ImageView) AppConfig.findChildViewById(root, R.id.mode_star);
                    if (star != null) {
                      final CardBinding binding =
                          new CardBinding((CardView) root, icon, name, progress, star, 3);
                      holder = new ProgressCardHolder(binding, 0);
                      break;
                    }
                  }
                }
              }
              throw new NullPointerException("Missing required view with ID: "
                  .concat(root.getResources().getResourceName(missingId)));
            }
          }
          // Type 3, the reset-progress row, has a LinearLayout root with a separate card_view
          // child, so the card is looked up like the other views.
          case 3:
          {
            View root = inflater.inflate(R.layout.item_menu_reset_progress, parent, false);
            int missingId = R.id.card_view;
            CardView card = (CardView) AppConfig.findChildViewById(root, R.id.card_view);
            if (card != null) {
              missingId = R.id.mode_icon;
              ImageView icon = (ImageView) AppConfig.findChildViewById(root, R.id.mode_icon);
              if (icon != null) {
                missingId = R.id.mode_name;
                TextView name = (TextView) AppConfig.findChildViewById(root, R.id.mode_name);
                if (name != null) {
                  final CardViews binding =
                      new CardViews((LinearLayout) root, card, icon, name, 12);
                  holder = new SimpleCardHolder(binding);
                  break;
                }
              }
            }
            throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
          }
        }
        // Every menu holder gets the fragment as its page before it is returned, including the
        // Space holder.
        holder.page = menuFragment;
        return holder;
      }
    }
  }

  /**
   * The casts here rely on onCreateViewHolder having built the holder type that matches the same
   * kind.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder,
                               int position) {
    switch (kind) {
      default:
      case 0:
      {
        // Icon and label are set from the PromoApp's resource ids; getItemCount returns the array
        // length, which keeps positions in range.
        final ModeViewHolder promoHolder = (ModeViewHolder) holder;
        PromoApp[] items = (PromoApp[]) basis;
        PromoApp item = items[position];
        promoHolder.binding.icon.setImageResource(item.iconRes);
        promoHolder.binding.label.setText(item.nameRes);
        break;
      }
      case 2:
      {
        final ItemHolder menuHolder = (ItemHolder) holder;
        MenuFragment owner = (MenuFragment) this.owner;
        @SuppressWarnings("unchecked")
        List<MenuEntry> items = (List) basis;
        // Each MenuEntry binds itself into the holder that was created for its own view type.
        MenuEntry item = items.get(position);
        if (item != null) {
          // An IllegalStateException thrown here is swallowed so binding goes ahead.
          // requireContext() below is called without that protection.
          try {
            owner.getViewLifecycleOwner();
          } catch (IllegalStateException e) {
            // a failure here does not stop the binding
          }
          item.bind(menuHolder, owner.requireContext());
        }
        break;
      }
      case 1:
      {
        final PurchaseViewHolder productHolder = (PurchaseViewHolder) holder;
        @SuppressWarnings("unchecked")
        List<ProductEntry> items = (List) basis;
        ProductEntry item;
        // An out-of-range position is treated like a null entry, so the row shows the text "null"
        // with an empty price.
        if (position >= 0 && position < items.size()) {
          item = items.get(position);
        } else {
          item = null;
        }
        if (item == null) {
          ((TextView) productHolder.binding.title).setText("null");
          ((TextView) productHolder.binding.price).setText("");
        } else {
          // Hint packs show their amount with the "$" marker, which formatWithIcons turns into the
          // icon text; rank 50 gives "+50$", or "$+50" under RTL.
          if (item.titleRes == R.string.hints) {
            final String name;
            final StoreDialog storeDialog =
                (StoreDialog) this.owner;
            if (TextHelper.isRtl(storeDialog.getContext())) {
              name = "$+" + item.rank;
            } else {
              name = "+" + item.rank + "$";
            }
            final int size = (int) ((TextView) productHolder.binding.title).getTextSize();
            // The title's text size, truncated to int, goes into both size arguments of
            // formatWithIcons. The direction is then forced to LTR so the already ordered text
            // keeps its order, and other titles reset it to INHERIT because the holder may be
            // reused.
            final CharSequence text = TextHelper.formatWithIcons(
                storeDialog.requireContext(), name,
                size,
                size);
            ((TextView) productHolder.binding.title).setTextDirection(View.TEXT_DIRECTION_LTR);
            ((TextView) productHolder.binding.title).setText(text);
          } else {
            ((TextView) productHolder.binding.title).setTextDirection(View.TEXT_DIRECTION_INHERIT);
            ((TextView) productHolder.binding.title).setText(item.titleRes);
          }
          ((ImageView) productHolder.binding.icon).setImageResource(item.iconRes);
          // An item counts as owned if it reports itself purchased. If it does not, and
          // restriction bit 2 is clear, BillingManager is asked for a purchase with the item's
          // capabilityFlags; when bit 2 is set, only the item's own status counts.
          boolean purch = item.isPurchased();
          if (!purch) {
            boolean allowed =
                0 != (item.restrictionFlags & 2);
            if (!allowed) {
              BillingManager bm = BillingManager.getInstance();
              purch = bm.hasPurchaseWithFlags(item.capabilityFlags);
            }
          }
          // Owned items show the Purchased string instead of a price.
          if (purch) {
            ((TextView) productHolder.binding.price).setText(R.string._Purchased_);
          } else {
            // Any missing part of the details leaves the price empty instead of failing. This
            // covers missing details, no subscription offer, no pricing phase and no one-time
            // offer.
            final String priceText;
            // productDetails is read several times below, and holding the item's monitor keeps
            // those reads together against other code that synchronizes on the item.
            synchronized (item) {
              if (item.productDetails == null) {
                priceText = "";
              } else {
                ProductDetails details = item.productDetails;
                // A subscription shows the formatted price of the first pricing phase of its first
                // offer; every other product type shows its one-time offer price.
                if ("subs".equals(details.getProductType())) {
                  List<ProductDetails.SubscriptionOfferDetails> offers = item.productDetails.getSubscriptionOfferDetails();
                  if (offers == null || offers.isEmpty()) {
                    priceText = "";
                  } else {
                    List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
                    if (phases.isEmpty()) {
                      priceText = "";
                    } else {
                      priceText = phases.get(0).getFormattedPrice();
                    }
                  }
                } else {
                  ProductDetails.OneTimePurchaseOfferDetails price = item.productDetails.getOneTimePurchaseOfferDetails();
                  if (price == null) {
                    priceText = "";
                  } else {
                    priceText = price.getFormattedPrice();
                  }
                }
              }
            }
            ((TextView) productHolder.binding.price).setText(priceText);
          }
          // The row, title and price are enabled only for an item that is not owned and has
          // product details; otherwise all three are disabled.
          boolean enabled = false;
          if (!purch) {
            enabled = item.hasProductDetails();
          }
          productHolder.itemView.setEnabled(enabled);
          ((TextView) productHolder.binding.title).setEnabled(enabled);
          ((TextView) productHolder.binding.price).setEnabled(enabled);
        }
        break;
      }
    }
  }

  /**
   * Only menus use several view types; promo and product lists report 0 for every position.
   */
  @Override
  public int getItemViewType(int item) {
    switch (kind) {
      default: return 0;
      case 2:
        @SuppressWarnings("unchecked")
        List<MenuEntry> items = (List) basis;
        // A null entry, which onBindViewHolder leaves unbound, takes the empty type 6 of EmptyItem.
        return items.get(item) == null ? 6 : items.get(item).getViewType();
    }
  }

  /**
   * Each count is read straight from basis, so the product list shows rows only after
   * ListUpdateObserver has filled it and called notifyDataSetChanged.
   */
  @Override
  public int getItemCount() {
    switch (kind) {
      default:
      case 1:
        @SuppressWarnings("unchecked")
        List<ProductEntry> products = (List) basis;
        return products.size();
      case 0:
        PromoApp[] items = (PromoApp[]) basis;
        return items.length;
      case 2:
        @SuppressWarnings("unchecked")
        List<MenuEntry> objects = (List) basis;
        return objects.size();
    }
  }

  /**
   * Menu holders are reset before they are reused for another entry; promo and product holders are
   * simply overwritten by the next bind.
   */
  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    switch (kind) {
      default:
      case 1:
      case 0: break;
      case 2:
        ((ItemHolder) holder).reset();
        break;
    }
  }
}
