/*
 * Wraps the remote IBinder that SignInPendingResult sends its sign-in and sign-out parcels
 * through; all its behaviour is inherited.
 */
package signin.internal;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

public final class SignInServiceProxy extends x_2 {
    public SignInServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
