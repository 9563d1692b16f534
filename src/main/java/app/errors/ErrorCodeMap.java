/*
 * Builds, once at class load, an insertion-ordered map from FIDO2 ErrorCode constants to
 * ErrorCodeValue wrappers of integer codes, exposed as the static errorMap.
 */
package app.errors;

import codes.ErrorCodeValue;

import pairs.ErrorCodeEntry;

import collections.CollectionUtils;

import com.google.android.gms.fido.fido2.api.common.ErrorCode;

import java.util.LinkedHashMap;

public abstract class ErrorCodeMap {
    public static final LinkedHashMap errorMap;

    static {
        // Twelve entries with distinct enum keys; UNKNOWN_ERR comes first, so iteration starts
        // there, and the integer codes are not in ascending order (26, 0, 16, 1, ...).
        ErrorCodeEntry[] entries = new ErrorCodeEntry[]{new ErrorCodeEntry(ErrorCode.UNKNOWN_ERR, new ErrorCodeValue(26)), new ErrorCodeEntry(ErrorCode.ABORT_ERR, new ErrorCodeValue(0)), new ErrorCodeEntry(ErrorCode.ATTESTATION_NOT_PRIVATE_ERR, new ErrorCodeValue(16)), new ErrorCodeEntry(ErrorCode.CONSTRAINT_ERR, new ErrorCodeValue(1)), new ErrorCodeEntry(ErrorCode.DATA_ERR, new ErrorCodeValue(3)), new ErrorCodeEntry(ErrorCode.INVALID_STATE_ERR, new ErrorCodeValue(10)), new ErrorCodeEntry(ErrorCode.ENCODING_ERR, new ErrorCodeValue(4)), new ErrorCodeEntry(ErrorCode.NETWORK_ERR, new ErrorCodeValue(12)), new ErrorCodeEntry(ErrorCode.NOT_ALLOWED_ERR, new ErrorCodeValue(14)), new ErrorCodeEntry(ErrorCode.NOT_SUPPORTED_ERR, new ErrorCodeValue(17)), new ErrorCodeEntry(ErrorCode.SECURITY_ERR, new ErrorCodeValue(22)), new ErrorCodeEntry(ErrorCode.TIMEOUT_ERR, new ErrorCodeValue(24))};
        // The 12 passed here equals the number of entries in the array above.
        LinkedHashMap map = new LinkedHashMap(CollectionUtils.mapCapacity(12));
        CollectionUtils.putAll(map, entries);
        errorMap = map;
    }
}
