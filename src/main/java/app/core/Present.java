/*
 * Present case of Optional: it wraps one credential-parameters reference, always reports present,
 * and bases equality, hashing and text on that reference.
 */
package app.core;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.internal.measurement.x1_2;

public final class Present extends Optional {
    public final PublicKeyCredentialParameters reference;

    public Present(PublicKeyCredentialParameters reference) {
        // The reference is stored as given; a null one would make hashCode and toString throw.
        this.reference = reference;
    }

    @Override
    public final Object getValue() {
        return this.reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        // Only another Present can be equal, and then exactly when the references are equal.
        if (object instanceof Present) {
            Present other = (Present) object;
            return this.reference.equals(other.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String obj = this.reference.toString();
        return x1_2.s("Optional.of(", obj, ")");
    }
}
