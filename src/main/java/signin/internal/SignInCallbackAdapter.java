/*
 * A binder callback stub for a remote sign-in service: `mode` decides which status callback it
 * accepts. Mode 0 passes a sign-in status to the pending result, mode 1 passes a sign-out status,
 * and the other callback throws. onTransact reads the Status parcel for codes 102 and 103 and
 * dispatches to the matching callback. Code 101 is read and then rejected, and unknown codes
 * return false so the base stub can handle them.
 */
package signin.internal;

import android.os.Parcel;

import binder.BaseStub;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import parcelio.ParcelCodec;

public final class SignInCallbackAdapter extends BaseStub implements SignInCallbacks {
    public final int mode;
    public final SignInPendingResult pendingResult;

    public SignInCallbackAdapter(SignInPendingResult pendingResult, int mode) {
        // The descriptor must match the interface name the remote side uses for its callback.
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", 2);
        this.mode = mode;
        this.pendingResult = pendingResult;
    }

    @Override // signin.internal.SignInCallbacks
    public void onSignInComplete(Status status) {
        switch (this.mode) {
            case 0:
                this.pendingResult.setResult(status);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // signin.internal.SignInCallbacks
    public void onSignOutComplete(Status status) {
        switch (this.mode) {
            case 1:
                this.pendingResult.setResult(status);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // binder.BaseStub
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 101: {
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelCodec.readTyped(parcel, GoogleSignInAccount.CREATOR);
                Status status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                // Each case checks that the parcel has been fully read before it acts on it.
                ParcelCodec.ensureConsumed(parcel);
                // Account results are not handled by this callback
                throw new UnsupportedOperationException();
            }
            case 102: {
                Status status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.ensureConsumed(parcel);
                onSignInComplete(status);
                break;
            }
            case 103: {
                Status status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.ensureConsumed(parcel);
                onSignOutComplete(status);
                break;
            }
            default:
                return false;
        }
        // The no-exception header is written only after a handled code has dispatched without
        // throwing.
        reply.writeNoException();
        return true;
    }
}
