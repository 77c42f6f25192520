/*
 * Stand-in for the game's native library native-lib: each native method that the Java side
 * declares logs its name through android.util.Log; registerCallBack keeps the callback.
 */
#include <jni.h>

static jobject callback;

static void logName(JNIEnv *env, const char *name) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "native-lib"), (*env)->NewStringUTF(env, name));
}

JNIEXPORT void JNICALL Java_com_ss_fire_SmoSdkApplication_initDex(JNIEnv *env, jobject app, jobject context) {
    logName(env, "initDex");
}

JNIEXPORT void JNICALL Java_com_ss_fire_SmoSdkApplication_initApp(JNIEnv *env, jobject app, jobject application) {
    logName(env, "initApp");
}

JNIEXPORT void JNICALL Java_com_talretix_unitybridge_MainActivity_registerCallBack(JNIEnv *env, jobject activity, jobject obj) {
    if (callback) (*env)->DeleteGlobalRef(env, callback);
    callback = (*env)->NewGlobalRef(env, obj);
    logName(env, "registerCallBack");
}

JNIEXPORT void JNICALL Java_com_talretix_unitybridge_MainActivity_removeAdssucceed(JNIEnv *env, jobject activity) {
    logName(env, "removeAdssucceed");
}

JNIEXPORT void JNICALL Java_com_talretix_unitybridge_MainActivity_rewardAdsCallback(JNIEnv *env, jobject activity) {
    logName(env, "rewardAdsCallback");
}
