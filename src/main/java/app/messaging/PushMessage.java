/*
 * A Parcelable holding one Bundle. It is written inside SafeParcelWriter's object header so the
 * bundle travels as field 2, and CREATOR's BundleCreator reads it back. h wraps an intent's extras
 * in it to read the "message" key.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A push message: the bundle of its extras, parcelled as field 2.
 */
public final class PushMessage implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BundleCreator();

    public final Bundle bundle;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        // Reports no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start position lets finishObjectHeader go back and write the object's total length.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null bundle writes no field at all.
        SafeParcelWriter.writeBundle(parcel, 2, bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
