/*
 * Parcelable holder for the image picker's index, used only when the preference isn't persistent.
 * The index follows the base state in the parcel and is read back in the same order.
 */
package pl.garmerex.chess.settings.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

public class ImagePickerSavedState extends Preference.BaseSavedState {
	public static final Parcelable.Creator<ImagePickerSavedState> CREATOR
			= new Parcelable.Creator<ImagePickerSavedState>() {
		@Override
		public ImagePickerSavedState createFromParcel(Parcel in) {
			return new ImagePickerSavedState(in);
		}

		@Override
		public ImagePickerSavedState[] newArray(int size) {
			return new ImagePickerSavedState[size];
		}
	};

	/**
	 * Stays 0 from the Parcelable constructor until the preference assigns it.
	 */
	int currentIndex;

	ImagePickerSavedState(Parcel source) {
		super(source);
		this.currentIndex = source.readInt();
	}

	ImagePickerSavedState(Parcelable source) {
		super(source);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(currentIndex);
	}
}
