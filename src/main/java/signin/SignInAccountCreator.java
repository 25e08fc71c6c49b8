/*
 * Rebuilds a GoogleSignInAccount from a Parcel laid out as a sequence of tagged fields. Each loop
 * step reads a header int, takes its low 16 bits as the field id, and hands the header to the
 * SafeParcelReader method for that field's type. Ids 1 to 12 fill the constructor arguments in
 * order. The loop runs while the parcel position is below the bound returned by r, and j is then
 * called with that bound.
 */
package signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int r = SafeParcelReader.r(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        // Fields missing from the parcel keep these defaults: null, 0 or 0L. If an id appears
        // twice, the later value replaces the earlier one.
        long j = 0;
        int i = 0;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, so a header of 0x00040002
            // selects case 2.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.n(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.e(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.e(parcel, readInt);
                    break;
                case 4:
                    str3 = SafeParcelReader.e(parcel, readInt);
                    break;
                case 5:
                    str4 = SafeParcelReader.e(parcel, readInt);
                    break;
                case 6:
                    uri = SafeParcelReader.d(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    str5 = SafeParcelReader.e(parcel, readInt);
                    break;
                case 8:
                    j = SafeParcelReader.o(parcel, readInt);
                    break;
                case 9:
                    str6 = SafeParcelReader.e(parcel, readInt);
                    break;
                case 10:
                    // Field 10 is a typed list built with Scope.CREATOR, and field 6 is likewise
                    // built with Uri.CREATOR.
                    arrayList = SafeParcelReader.i(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    str7 = SafeParcelReader.e(parcel, readInt);
                    break;
                case 12:
                    str8 = SafeParcelReader.e(parcel, readInt);
                    break;
                // Ids outside 1..12 are handed to q along with their header instead of being
                // stored.
                default:
                    SafeParcelReader.q(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.j(parcel, r);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
