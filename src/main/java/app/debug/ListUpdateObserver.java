/*
 * Reacts to data changes for a StoreDialog. Kind 0 copies an incoming product list into the
 * product adapter, drops entries whose restriction bit 8 is set, and notifies the adapter; every
 * kind then calls updateViews.
 */
package app.debug;

import androidx.lifecycle.Observer;

import app.billing.ProductEntry;

import java.util.List;

public final class ListUpdateObserver
  implements Observer {
  public final int kind;
  public final StoreDialog target;
  public ListUpdateObserver(StoreDialog host,
                     int kind) {
    this.kind = kind;
    target = host;
  }
  
  @Override
  public void onChanged(Object value) {
    final StoreDialog target = this.target;
    switch (kind) {
    case 0:
      List<ProductEntry> list =
          (List<ProductEntry>) value;
      ItemAdapter ia = target.productAdapter;
      // When the dialog has no product adapter, the new list is ignored, but the views are still
      // updated.
      if (null != ia) {
        @SuppressWarnings("unchecked")
        List<ProductEntry> items = (List) ia.basis;
        items.clear();
        for (ProductEntry pe : list) {
          if (0 != (pe.restrictionFlags &
                    8)) {
            continue;
          }
          items.add(pe);
        }
        ia.notifyDataSetChanged();
      }
      target.updateViews();
      break;
    default:
      {
        target.updateViews();
      }
      break;
    }
  }
}
