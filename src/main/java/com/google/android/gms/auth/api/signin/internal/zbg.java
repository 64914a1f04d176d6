/*
 * Pending result for a sign-in request that carries its own context and sign-in options. doExecute
 * packs a callback binder and the options into a parcel and sends it as code 101. The zbf built
 * with id 0 later saves any returned account through the context and completes this result with a
 * GoogleSignInResult.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabv;
import com.google.android.gms.internal.auth.zza;

public final class zbg extends zbl {
    public final Context zba;
    public final GoogleSignInOptions zbb;

    public zbg(zabv zabvVar, Context context2, GoogleSignInOptions googleSignInOptions) {
        super(zabvVar);
        this.zba = context2;
        this.zbb = googleSignInOptions;
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final Result createFailedResult(Status status) {
        // Failures carry a null account, the same shape zbf delivers when the service returns no
        // account.
        return new GoogleSignInResult(null, status);
    }

    @Override // com.google.android.gms.auth.api.signin.internal.zbl
    public final void doExecute(Api$Client client) throws RemoteException {
        zza service = (zbs) ((zbe) client).getService();
        // Id 0 routes the 101 reply to zbd, which casts zba back to this class.
        zbf callbacks = new zbf(0, this);
        Parcel obtain = Parcel.obtain();
        // The parcel begins with the interface token, then the callback binder, then the options;
        // the remote side reads them in this order.
        obtain.writeInterfaceToken(service.zzb);
        int i = com.google.android.gms.internal.auth_api.zbc.$r8$clinit;
        obtain.writeStrongBinder(callbacks);
        Parcelable googleSignInOptions = this.zbb;
        // A leading 0 marks a missing parcelable, 1 a present one
        if (googleSignInOptions == null) {
            obtain.writeInt(0);
        } else {
            obtain.writeInt(1);
            googleSignInOptions.writeToParcel(obtain, 0);
        }
        service.zbb(obtain, 101);
    }
}
