/*
 * Immutable pair of a field key and hint text that can travel in an Intent. writeToParcel and the
 * Parcel constructor must handle key and then hint in the same order, or the values arrive swapped
 * or corrupt.
 */
package cn.brimetec.chat.kit.user.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What ChangeMyInfoActivity edits: the field (an EditKey constant) and the hint shown for it.
 */
public class EditInfo implements Parcelable {
    private final int key;
    private final String hint;

    public EditInfo(int key, String hint) {
        this.key = key;
        this.hint = hint;
    }

    /**
     * Reads in the same order writeToParcel writes: the int key first, then the hint.
     */
    protected EditInfo(Parcel in) {
        key = in.readInt();
        hint = in.readString();
    }

    public int getKey() {
        return key;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(key);
        dest.writeString(hint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EditInfo> CREATOR = new Creator<EditInfo>() {
        @Override
        public EditInfo createFromParcel(Parcel in) {
            return new EditInfo(in);
        }

        @Override
        public EditInfo[] newArray(int size) {
            return new EditInfo[size];
        }
    };
}
