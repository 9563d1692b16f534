/*
 * A pending result that sends one request to the connected sign-in service: variant 0 signs in and
 * any other variant signs out. The request carries a SignInCallbackAdapter in the matching mode,
 * and the status that comes back through it completes this result. Failures complete with the
 * Status itself.
 */
package signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import apiclient.ApiClient;

import authapi.AuthApis;

import checks.Checks;

import client.ApiResult;
import client.ConnectedClient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.measurement.x_2;

import parcelio.ParcelCodec;

public final class SignInPendingResult extends BasePendingResult {
    public final int variant;

    public SignInPendingResult(ApiClient apiClient, int variant) {
        super(apiClient);
        this.variant = variant;
        Checks.checkNotNull(apiClient, "GoogleApiClient must not be null");
        Checks.checkNotNull(AuthApis.signInApi, "Api must not be null");
    }

    /**
     * The parcel holds the callback binder and then the client options. Transaction 102 or 103
     * matches the codes the adapter dispatches for the mode it was given.
     */
    public final void doExecute(ConnectedClient connectedClient) throws RemoteException {
        switch (this.variant) {
            case 0: {
                SignInClientImpl signInClient = (SignInClientImpl) connectedClient;
                x_2 service = (SignInServiceProxy) signInClient.getService();
                SignInCallbackAdapter callbacks = new SignInCallbackAdapter(this, 0);
                Parcel parcel = service.c();
                parcel.writeStrongBinder(callbacks);
                ParcelCodec.writeTyped(parcel, signInClient.options);
                service.d(parcel, 102);
                return;
            }
            default: {
                SignInClientImpl signInClient = (SignInClientImpl) connectedClient;
                x_2 service = (SignInServiceProxy) signInClient.getService();
                SignInCallbackAdapter callbacks = new SignInCallbackAdapter(this, 1);
                Parcel parcel = service.c();
                parcel.writeStrongBinder(callbacks);
                ParcelCodec.writeTyped(parcel, signInClient.options);
                service.d(parcel, 103);
                return;
            }
        }
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final ApiResult createFailedResult(Status status) {
        // Status is itself the result type, so a failure is returned unchanged.
        return status;
    }

    public final void setFailedResult(Status status) {
        // The check rejects a status it treats as success before that status completes this
        // result.
        Checks.checkCondition("Failed result must not be success", !(status.c <= 0));
        setResult(createFailedResult(status));
    }
}
