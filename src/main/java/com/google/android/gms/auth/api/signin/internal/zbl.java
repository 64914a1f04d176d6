/*
 * Base for sign-in pending results. Subclasses send the request over a connected client in
 * doExecute and build an error result in createFailedResult, which setFailedResult uses.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zabv;
import com.google.android.gms.common.internal.zzah;

public abstract class zbl extends BasePendingResult {
    public zbl(zabv zabvVar) {
        super(zabvVar);
        // Both checks run after super, so a null client is rejected only once the base constructor
        // has run.
        zzah.checkNotNull(zabvVar, "GoogleApiClient must not be null");
        zzah.checkNotNull(Auth.GOOGLE_SIGN_IN_API, "Api must not be null");
    }

    public abstract void doExecute(Api$Client client) throws RemoteException;

    public final void setFailedResult(Status status) {
        // A success status is rejected, because a failed result built from it would look
        // successful.
        zzah.checkArgument("Failed result must not be success", !status.isSuccess());
        setResult(createFailedResult(status));
    }
}
