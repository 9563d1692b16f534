package shared;

import com.google.android.gms.tasks.OnFailureListener;

import integrity.IntegrityApiException;

import jp.jalrito.externalauth.IntegrityErrorCodes;
import jp.jalrito.externalauth.PlayIntegrityHelper;

/**
 * The project's small listeners, picked by kind.
 */
public final class ClickListener implements OnFailureListener {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    /** Kind 14: Play Integrity's request failed; an integrity error is named by its code. */
    @Override
    public void onFailure(Exception exception) {
        PlayIntegrityHelper.nativeOnFailedPlayIntegrityRequest(exception instanceof IntegrityApiException
                ? IntegrityErrorCodes.getStatusCodeString(((IntegrityApiException) exception).getErrorCode())
                : exception.getMessage());
    }
}
