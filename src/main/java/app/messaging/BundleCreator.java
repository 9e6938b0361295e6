package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.messaging.b_2;

public final class BundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until the parcel position reaches dataSize. The low 16 bits of each
        // header int give the field id.
        int dataSize = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        for (int dataPosition = parcel.dataPosition(); dataPosition < dataSize; dataPosition = parcel.dataPosition()) {
            int readInt = parcel.readInt();
            // Field id 2 holds the bundle; every other field is skipped.
            if ((65535 & readInt) != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                // If field 2 appears more than once, the last one wins. If it never appears,
                // bundle stays null.
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, dataSize);
        return new b_2(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        // Required by the Parcelable.Creator contract for building typed arrays.
        return new b_2[i];
    }
}
