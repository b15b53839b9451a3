/*
 * Holds one answer letter: its position among the question letters, its text, and whether it is
 * solved. It can be written to and read from an Android Parcel.
 */
package app.quiz.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class LetterSlot implements Parcelable {
    public static final Creator<LetterSlot> CREATOR = new Creator<LetterSlot>() {
        public LetterSlot createFromParcel(Parcel parcel) { return new LetterSlot(parcel); }
        public LetterSlot[] newArray(int size) { return new LetterSlot[size]; }
    };
    public final int index;
    public final String text;
    public boolean solved;

    public LetterSlot(int index, String text) {
        this.index = index;
        this.text = text;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
        parcel.writeInt(this.index);
        parcel.writeByte(this.solved ? (byte)1 : 0);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: text, index, then solved. Any
     * nonzero byte reads back as true.
     */
    public LetterSlot(Parcel parcel) {
        this.text = parcel.readString();
        this.index = parcel.readInt();
        this.solved = parcel.readByte() != 0;
    }
}
