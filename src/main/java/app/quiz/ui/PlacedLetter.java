/*
 * A target place in the letter puzzle with a fixed position and expected text, plus the letter now
 * in it and whether it is final; it is Parcelable so GameState can store it in a Bundle.
 */
package app.quiz.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlacedLetter implements Parcelable
{
	public final int position;
	public final String text;
	public boolean placed;
	public LetterSlot letter;
	
	public PlacedLetter(int position, String text)
	{
		this.position = position;
		this.text = text;
	}
	
	@Override
	public final int describeContents() { return 0; }
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		// The write order here (text, position, placed, letter) must match the read order in the
		// Parcel constructor below, or fields load into the wrong members.
		dest.writeString(text);
		dest.writeInt(position);
		dest.writeByte((byte)(placed ? 1 : 0));
		dest.writeParcelable(letter, flags);
	}
	
	public static final android.os.Parcelable.Creator<PlacedLetter> CREATOR = new android.os.Parcelable.Creator<PlacedLetter>() {
		public PlacedLetter createFromParcel(Parcel src) { return new PlacedLetter(src); }
		public PlacedLetter[] newArray(int size) { return new PlacedLetter[size]; }
	};
	
	public PlacedLetter(Parcel src)
	{
		this.text = src.readString();
		this.position = src.readInt();
		this.placed = src.readByte() != 0;
		// The nested LetterSlot is read with its own class loader so that readParcelable can find
		// its CREATOR.
		this.letter = src.readParcelable(LetterSlot.class.getClassLoader());
	}
}
