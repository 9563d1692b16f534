package shared;

import android.content.Context;

import credentials.CredentialManager;
import credentials.CredentialProvider;
import credentials.GetCredentialRequest;

/** Stand-in for Credential Manager's implementation: its context, and the provider it finds. */
public final class CredentialManagerImpl implements CredentialManager {
    /** The device's provider; a test's own call may take it away (null). */
    public static CredentialProvider provider = new CredentialProvider();

    public final Context context;

    public CredentialManagerImpl(Context context, boolean unused) {
        this.context = context;
    }

    /**
     * Both lookups ignore their arguments and give the one static provider, unlike Credential
     * Manager, which picks by platform level.
     */
    public static CredentialProvider getProviderForRequest(CredentialManagerImpl manager, GetCredentialRequest request) {
        return provider;
    }

    public static CredentialProvider getProviderForType(CredentialManagerImpl manager, String type) {
        return provider;
    }
}
