/*
 * Stand-in for the game's C++ side (cocos2d-x, not in this repo): the library named by the
 * manifest's android.app.lib_name. It implements every native method the Java layer declares;
 * each one writes a single line to android.util.Log, tag "native", message "name(arg, arg, ...)"
 * (strings as given, null as null, arrays as [a, b]), so that runs and tests see what the game
 * was told.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct { char *text; size_t length, capacity; } Buffer;

static void append(Buffer *buffer, const char *text) {
    size_t length = strlen(text);
    if (buffer->length + length + 1 > buffer->capacity) {
        buffer->capacity = (buffer->length + length + 1) * 2;
        buffer->text = realloc(buffer->text, buffer->capacity);
    }
    memcpy(buffer->text + buffer->length, text, length + 1);
    buffer->length += length;
}

static void appendString(JNIEnv *env, Buffer *buffer, jstring value) {
    if (value == NULL) {
        append(buffer, "null");
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    append(buffer, chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

/* Logs name(args): each char of types is one argument: s a String, i an int, z a boolean,
   a a String[]. */
static void emit(JNIEnv *env, const char *name, const char *types, ...) {
    Buffer buffer = {NULL, 0, 0};
    char number[16];
    va_list args;
    va_start(args, types);
    append(&buffer, name);
    append(&buffer, "(");
    for (const char *type = types; *type; type++) {
        if (type != types) append(&buffer, ", ");
        if (*type == 's') {
            appendString(env, &buffer, va_arg(args, jstring));
        } else if (*type == 'i') {
            snprintf(number, sizeof number, "%d", va_arg(args, jint));
            append(&buffer, number);
        } else if (*type == 'z') {
            append(&buffer, va_arg(args, int) ? "true" : "false");
        } else {
            jobjectArray array = va_arg(args, jobjectArray);
            if (array == NULL) {
                append(&buffer, "null");
                continue;
            }
            jsize count = (*env)->GetArrayLength(env, array);
            append(&buffer, "[");
            for (jsize index = 0; index < count; index++) {
                if (index > 0) append(&buffer, ", ");
                jstring item = (jstring) (*env)->GetObjectArrayElement(env, array, index);
                appendString(env, &buffer, item);
                (*env)->DeleteLocalRef(env, item);
            }
            append(&buffer, "]");
        }
    }
    va_end(args);
    append(&buffer, ")");
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "native");
    jstring message = (*env)->NewStringUTF(env, buffer.text);
    (*env)->CallStaticIntMethod(env, log, info, tag, message);
    free(buffer.text);
}

#define STORE(name) JNIEXPORT void JNICALL Java_jp_jalrito_cocos2dx_store_IapAndroidStore_##name

STORE(nativeConsumeProductFailure)(JNIEnv *env, jobject self, jint code, jstring message) {
    emit(env, "nativeConsumeProductFailure", "is", code, message);
}

STORE(nativeConsumeProductSuccess)(JNIEnv *env, jobject self, jstring a, jstring b, jstring c, jstring d,
                                   jstring e, jstring f, jstring g, jstring h) {
    emit(env, "nativeConsumeProductSuccess", "ssssssss", a, b, c, d, e, f, g, h);
}

STORE(nativeReloadTransactionSuccess)(JNIEnv *env, jobject self, jstring a, jstring b, jstring c, jstring d,
                                      jstring e, jstring f, jstring g, jstring h) {
    emit(env, "nativeReloadTransactionSuccess", "ssssssss", a, b, c, d, e, f, g, h);
}

STORE(nativeReloadTransactionNone)(JNIEnv *env, jobject self) {
    emit(env, "nativeReloadTransactionNone", "");
}

STORE(nativePurchaseProductFailure)(JNIEnv *env, jobject self, jint code, jstring message) {
    emit(env, "nativePurchaseProductFailure", "is", code, message);
}

STORE(nativePurchaseProductCancel)(JNIEnv *env, jobject self, jint code, jstring message) {
    emit(env, "nativePurchaseProductCancel", "is", code, message);
}

STORE(nativePurchaseProductSuccess)(JNIEnv *env, jobject self, jstring a, jstring b, jstring c, jstring d,
                                    jstring e, jstring f, jstring g, jstring h) {
    emit(env, "nativePurchaseProductSuccess", "ssssssss", a, b, c, d, e, f, g, h);
}

STORE(nativeSetupStoreSuccess)(JNIEnv *env, jobject self) {
    emit(env, "nativeSetupStoreSuccess", "");
}

STORE(nativeSetupStoreFailure)(JNIEnv *env, jobject self, jint code, jstring message) {
    emit(env, "nativeSetupStoreFailure", "is", code, message);
}

STORE(nativeRequestProductsFailure)(JNIEnv *env, jobject self, jint code, jstring message) {
    emit(env, "nativeRequestProductsFailure", "is", code, message);
}

STORE(nativeRequestProductsSuccess)(JNIEnv *env, jobject self, jint size, jobjectArray ids, jobjectArray names,
                                    jobjectArray descriptions, jobjectArray prices, jobjectArray currencies,
                                    jobjectArray nicenPrices) {
    emit(env, "nativeRequestProductsSuccess", "iaaaaaa", size, ids, names, descriptions, prices, currencies,
         nicenPrices);
}

JNIEXPORT void JNICALL Java_jp_jalrito_externalauth_PlayIntegrityHelper_nativeOnReceivedPlayIntegrityResponse(
        JNIEnv *env, jclass type, jstring token) {
    emit(env, "nativeOnReceivedPlayIntegrityResponse", "s", token);
}

JNIEXPORT void JNICALL Java_jp_jalrito_externalauth_PlayIntegrityHelper_nativeOnFailedPlayIntegrityRequest(
        JNIEnv *env, jclass type, jstring message) {
    emit(env, "nativeOnFailedPlayIntegrityRequest", "s", message);
}

JNIEXPORT void JNICALL Java_jp_jalrito_externalauth_SafetyNetHelper_nativeOnReceivedAttestationResponse(
        JNIEnv *env, jclass type, jstring response) {
    emit(env, "nativeOnReceivedAttestationResponse", "s", response);
}

JNIEXPORT void JNICALL Java_jp_jalrito_externalauth_SafetyNetHelper_nativeOnFailedAttestationRequest(
        JNIEnv *env, jclass type, jstring reason) {
    emit(env, "nativeOnFailedAttestationRequest", "s", reason);
}

JNIEXPORT void JNICALL Java_jp_jalrito_ishinclient_CredentialManagerHelper_nativeOnSignInFinished(
        JNIEnv *env, jclass type, jstring token) {
    emit(env, "nativeOnSignInFinished", "s", token);
}

JNIEXPORT void JNICALL Java_jp_jalrito_ishinclient_CredentialManagerHelper_nativeOnSignOutFinished(
        JNIEnv *env, jclass type) {
    emit(env, "nativeOnSignOutFinished", "");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_facebookLoginCallback(JNIEnv *env, jclass type,
                                                                                jboolean success) {
    emit(env, "facebookLoginCallback", "z", success);
}
