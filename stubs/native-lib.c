/*
 * Stand-in for the app's native-lib, built for the host only (not packaged for a device).
 * The real library hands WelcomeActivity hidden values; this one returns an empty string from each
 * of the nine JNI functions so that the class loads and its own checks run on what it gets.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

#define STAND_IN(name) \
    JNIEXPORT jstring JNICALL Java_com_zennenor_empoweredtls_view_WelcomeActivity_##name(JNIEnv *env, jclass cls) { return empty(env); }

STAND_IN(getKEY)
STAND_IN(tableName)
STAND_IN(dataBaseName)
STAND_IN(getAlgorithmMethod)
STAND_IN(decodeKey)
STAND_IN(hexKey)
STAND_IN(getEncryptionDescritionMethod)
STAND_IN(isAllowedToProceed)
STAND_IN(isAllowedToProceedSHA)
