/*
 * Pending result for two status-only sign-in calls, chosen by $r8$classId: 0 sends code 102, and
 * any other value sends code 103. Both build the same parcel layout as zbg, but they take the
 * options from the connected zbe client instead of from this object. Each passes a zbf whose id
 * makes the reply call setResult with the bare Status.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabv;
import com.google.android.gms.internal.auth.zza;

public final class zbi extends zbl {
    public final int $r8$classId;

    public zbi(zabv zabvVar, int i) {
        super(zabvVar);
        this.$r8$classId = i;
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final Result createFailedResult(Status status) {
        int i = this.$r8$classId;
        // The Status is itself the whole result, so a failure is just the given status for either
        // id.
        return status;
    }

    @Override // com.google.android.gms.auth.api.signin.internal.zbl
    public final void doExecute(Api$Client client) throws RemoteException {
        switch (this.$r8$classId) {
            case 0:
                zbe signInClient = (zbe) client;
                zza service = (zbs) signInClient.getService();
                // Id 1 pairs with code 102, because zbf handles 102 replies in zbc, which accepts
                // only id 1.
                zbf callbacks = new zbf(1, this);
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(service.zzb);
                int i = com.google.android.gms.internal.auth_api.zbc.$r8$clinit;
                obtain.writeStrongBinder(callbacks);
                // A client without options still sends a valid parcel, marked 0 in place of the
                // options.
                Parcelable googleSignInOptions = signInClient.zba;
                if (googleSignInOptions == null) {
                    obtain.writeInt(0);
                } else {
                    obtain.writeInt(1);
                    googleSignInOptions.writeToParcel(obtain, 0);
                }
                service.zbb(obtain, 102);
                return;
            // Any id other than 0 ends up here, sending code 103 with a callback of id 2 that
            // answers in zbb.
            default:
                zbe signInClient2 = (zbe) client;
                zza service2 = (zbs) signInClient2.getService();
                zbf callbacks2 = new zbf(2, this);
                Parcel obtain2 = Parcel.obtain();
                obtain2.writeInterfaceToken(service2.zzb);
                int i2 = com.google.android.gms.internal.auth_api.zbc.$r8$clinit;
                obtain2.writeStrongBinder(callbacks2);
                Parcelable googleSignInOptions2 = signInClient2.zba;
                if (googleSignInOptions2 == null) {
                    obtain2.writeInt(0);
                } else {
                    obtain2.writeInt(1);
                    googleSignInOptions2.writeToParcel(obtain2, 0);
                }
                service2.zbb(obtain2, 103);
                return;
        }
    }
}
