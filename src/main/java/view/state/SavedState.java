/*
 * Parcelable base for view state that wraps the parent's state. EMPTY_STATE stands for "no parent
 * state": it is kept as null in the field and written as null, and a null read from a parcel
 * becomes EMPTY_STATE again.
 */
package view.state;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SavedStateCreator;

public abstract class SavedState implements Parcelable {
   public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
   public static final Creator<SavedState> CREATOR = new SavedStateCreator(2);
   public final Parcelable superState;

   public SavedState() {
      this.superState = null;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeParcelable(this.superState, flags);
   }

   /**
    * A null argument is rejected; callers pass EMPTY_STATE to mean no parent state.
    */
   public SavedState(Parcelable parcelable) {
      if (parcelable == null) {
         throw new IllegalArgumentException("superState must not be null");
      } else {
         this.superState = parcelable == EMPTY_STATE ? null : parcelable;
      }
   }

   public SavedState(Parcel source, ClassLoader loader) {
      Parcelable superState = source.readParcelable(loader);
      this.superState = superState == null ? EMPTY_STATE : superState;
   }
}
