/*
 * Parcelable creator that rebuilds a PushMessage from a SafeParcelable-format parcel, keeping only
 * the bundle stored in field 2. The header read gives the end position. The loop then reads each
 * field header and skips unknown fields, and ensureAtEnd checks that reading stopped exactly at
 * that end.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until the parcel position reaches dataSize.
        int dataSize = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        for (int dataPosition = parcel.dataPosition(); dataPosition < dataSize; dataPosition = parcel.dataPosition()) {
            int readInt = parcel.readInt();
            // Field id 2 holds the bundle; every other field is skipped.
            if (SafeParcelReader.getFieldId(readInt) != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, dataSize);
        // When no field 2 is present, the PushMessage is built with a null bundle.
        return new PushMessage(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed as PushMessage so arrays made by the parcel framework match the objects
        // createFromParcel returns.
        return new PushMessage[i];
    }
}
