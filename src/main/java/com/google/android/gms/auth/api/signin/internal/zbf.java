/*
 * Receives sign-in service replies over Binder and passes each one to the pending result that
 * started the call. zba turns transaction codes 101, 102 and 103 into calls to zbd, zbc and zbb.
 * Each of those checks $r8$classId: id 0 serves a zbg, ids 1 and 2 serve a zbi. A reply that
 * reaches the wrong id throws UnsupportedOperationException.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

import androidx.core.app.Person$Builder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzb;

public final class zbf extends zzb implements zbr {
    /**
     * Selects the one live callback: 0 for account replies (code 101), 1 for code 102, 2 for code
     * 103. It must match the concrete type of zba, because each branch casts to that type.
     */
    public final int $r8$classId;
    public final zbl zba;

    public zbf(int i, zbl pendingResult) {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", 1);
        this.$r8$classId = i;
        this.zba = pendingResult;
    }

    @Override // com.google.android.gms.internal.auth.zzb
    public final boolean zba(int i, Parcel parcel, Parcel parcel2) {
        if (i == 101) {
            // The account is read before the status, so this order has to match the order the
            // service writes them in.
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) com.google.android.gms.internal.auth_api.zbc.zba(parcel, GoogleSignInAccount.CREATOR);
            Status status = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
            com.google.android.gms.internal.auth_api.zbc.zbb(parcel);
            zbd(googleSignInAccount, status);
        } else if (i == 102) {
            Status status2 = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
            com.google.android.gms.internal.auth_api.zbc.zbb(parcel);
            zbc(status2);
        } else if (i != 103) {
            // Unknown codes return false and write nothing to the reply parcel.
            return false;
        } else {
            Status status3 = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
            com.google.android.gms.internal.auth_api.zbc.zbb(parcel);
            zbb(status3);
        }
        // Reached only for the three handled codes, after the callback has completed the pending
        // result.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public void zbb(Status status) {
        // Code 103 replies are valid only for id 2, whose zba is a zbi that takes the bare Status
        // as its result.
        switch (this.$r8$classId) {
            case 2:
                ((zbi) this.zba).setResult(status);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void zbc(Status status) {
        // Code 102 replies are valid only for id 1, and also complete a zbi with the Status
        // itself.
        switch (this.$r8$classId) {
            case 1:
                ((zbi) this.zba).setResult(status);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void zbd(GoogleSignInAccount googleSignInAccount, Status status) {
        switch (this.$r8$classId) {
            case 0:
                zbg signInOperation = (zbg) this.zba;
                // A null account skips storage, but the result is still completed, so the caller
                // still receives the status.
                if (googleSignInAccount != null) {
                    Person$Builder builder = Person$Builder.zbc(signInOperation.zba);
                    GoogleSignInOptions googleSignInOptions = signInOperation.zbb;
                    // Holding the lock keeps the saved account and the cached mKey/mIcon pair in
                    // step for other users of the same object.
                    synchronized (builder) {
                        ((Storage) builder.mName).saveDefaultGoogleSignInAccount(googleSignInAccount, googleSignInOptions);
                        builder.mKey = googleSignInAccount;
                        builder.mIcon = googleSignInOptions;
                    }
                }
                signInOperation.setResult(new GoogleSignInResult(googleSignInAccount, status));
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
