package com.evlenex.preinsp.pin_generation;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel constructor must read in the same order writeToParcel writes: resourceId, title,
 * instuction, image Uri. extra is never parcelled, so it is null after a round trip.
 */
public class CommercialCollection implements Parcelable {
	private int resourceId = -1;
	private String title, instuction,extra;
	private Uri imageUri;
	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public CommercialCollection(int resourceId, String title, String instuction) {
		this.resourceId = resourceId;
		this.title = title;
		this.instuction = instuction;
	}

	public String getInstuction() {
		return instuction;
	}

	public Uri getImageUri() {
		return imageUri;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}

	public void setInstuction(String instuction) {
		this.instuction = instuction;
	}

	public int getResourceId() {
		return resourceId;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public static final Parcelable.Creator<CommercialCollection> CREATOR= new Parcelable.Creator<CommercialCollection>() {
		@Override
		public CommercialCollection createFromParcel(Parcel source) {
			return new CommercialCollection(source);
		}

		@Override
		public CommercialCollection[] newArray(int size) {
			return new CommercialCollection[size];
		}
	};

	/**
	 * Writes "" for null, so null title or instuction come back as "" after unparcelling.
	 */
	private String val(String s) {
		return s == null ? "" : s;
	}

	public CommercialCollection(Parcel source){
		/*
		 * Reconstruct from the Parcel
		 */
		resourceId = source.readInt();
		title = source.readString();
		instuction = source.readString();
		// The whole Uri string was written; a null imageUri returns as null.
		String uriString = source.readString();
		imageUri = uriString == null ? null : Uri.parse(uriString);

	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(resourceId);
		dest.writeString(val(title));
		dest.writeString(val(instuction));
		dest.writeString(imageUri==null?null:imageUri.toString());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
