/*
 * Stand-in for the crash reporter's native library (libthemis-*.so, which can't be had here).
 * It implements every native method that com.tds.themis.Themis declares: the init and setting
 * calls record what they are given; each report writes one line to stderr with what is reported,
 * the extra message from Themis.getExtraMessage() and the custom fields so far; each get_proc_*
 * gives the address of this library's own function; get_themis_heartbeat gives a line made from
 * what was recorded. Maven builds it with gcc for the build machine as libthemis-v7.so, the name
 * that Robolectric's ABI (armeabi-v7a) loads.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>

#define FN(name) JNICALL Java_com_tds_themis_Themis_##name

static char key[256], channel[256], player[256], fields[2048], events[2048], startup[1024], tmcr[512];
static char last_report[4096];
static int mode = -1, scene = -1, debug, engine_release = -1, engine_right = -1, reports;
static jlong callback, callback_ctx, tm_ctx;

static void copy(JNIEnv *env, jstring text, char *to, size_t size) {
    if (text == NULL) {
        snprintf(to, size, "null");
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    snprintf(to, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
}

static void append(char *to, size_t size, const char *text) {
    size_t length = strlen(to);
    snprintf(to + length, size - length, "%s%s", length ? ";" : "", text);
}

static void report(JNIEnv *env, jclass themis, const char *what) {
    char extra[1024];
    jmethodID get_extra = (*env)->GetStaticMethodID(env, themis, "getExtraMessage", "()Ljava/lang/String;");
    copy(env, (jstring) (*env)->CallStaticObjectMethod(env, themis, get_extra), extra, sizeof extra);
    reports++;
    snprintf(last_report, sizeof last_report, "themis report %d: %s | extra=%s | fields={%s}",
             reports, what, extra, fields);
    fprintf(stderr, "%s\n", last_report);
    fflush(stderr);
}

JNIEXPORT void FN(InitThemisByKey)(JNIEnv *env, jclass themis, jstring app_key) {
    copy(env, app_key, key, sizeof key);
}

JNIEXPORT void FN(InitThemis)(JNIEnv *env, jclass themis, jstring app_key, jint init_mode, jstring init_channel) {
    copy(env, app_key, key, sizeof key);
    mode = init_mode;
    copy(env, init_channel, channel, sizeof channel);
}

JNIEXPORT void FN(handleException)(JNIEnv *env, jobject handler, jobject thread, jthrowable error) {
    char name[256], text[1024], what[1400];
    jmethodID get_name = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thread), "getName", "()Ljava/lang/String;");
    jmethodID to_string = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, error), "toString", "()Ljava/lang/String;");
    copy(env, (jstring) (*env)->CallObjectMethod(env, thread, get_name), name, sizeof name);
    copy(env, (jstring) (*env)->CallObjectMethod(env, error, to_string), text, sizeof text);
    snprintf(what, sizeof what, "uncaught %s in thread %s", text, name);
    report(env, (*env)->GetObjectClass(env, handler), what);
}

JNIEXPORT void FN(EnableDebugMode)(JNIEnv *env, jclass themis, jboolean flag) {
    debug = flag;
}

JNIEXPORT void FN(ReportExceptionEx)(JNIEnv *env, jclass themis, jstring category, jstring sub_category,
                                     jstring name, jint stack_depth, jboolean save_log, jstring extra_msg,
                                     jint silent_report) {
    char c[256], s[256], n[256], e[512], what[1400];
    copy(env, category, c, sizeof c);
    copy(env, sub_category, s, sizeof s);
    copy(env, name, n, sizeof n);
    copy(env, extra_msg, e, sizeof e);
    snprintf(what, sizeof what, "exception %s/%s/%s depth=%d saveLog=%d extraMsg=%s silent=%d",
             c, s, n, stack_depth, save_log, e, silent_report);
    report(env, themis, what);
}

JNIEXPORT void FN(ReportExceptionWithType)(JNIEnv *env, jclass themis, jstring category, jstring sub_category,
                                           jstring name, jint error_type, jboolean save_log) {
    char c[256], s[256], n[256], what[1000];
    copy(env, category, c, sizeof c);
    copy(env, sub_category, s, sizeof s);
    copy(env, name, n, sizeof n);
    snprintf(what, sizeof what, "exception %s/%s/%s type=%d saveLog=%d", c, s, n, error_type, save_log);
    report(env, themis, what);
}

JNIEXPORT void FN(EventTracking)(JNIEnv *env, jclass themis, jstring category) {
    char c[256];
    copy(env, category, c, sizeof c);
    append(events, sizeof events, c);
}

JNIEXPORT void FN(SetNativeCallback)(JNIEnv *env, jclass themis, jlong cb_addr, jlong ctx_addr) {
    callback = cb_addr;
    callback_ctx = ctx_addr;
}

JNIEXPORT void FN(set_1engine)(JNIEnv *env, jclass themis, jboolean is_release, jboolean right) {
    engine_release = is_release;
    engine_right = right;
}

JNIEXPORT void FN(report_1startup_1plusin)(JNIEnv *env, jclass themis, jstring info, jstring activity_info) {
    char i[512], a[480];
    copy(env, info, i, sizeof i);
    copy(env, activity_info, a, sizeof a);
    snprintf(startup, sizeof startup, "%s/%s", i, a);
}

JNIEXPORT void FN(TMInit)(JNIEnv *env, jclass themis, jlong ctx_addr) {
    tm_ctx = ctx_addr;
}

JNIEXPORT void FN(TMCR)(JNIEnv *env, jclass themis, jstring token, jboolean is_anr) {
    char t[480];
    copy(env, token, t, sizeof t);
    snprintf(tmcr, sizeof tmcr, "%s anr=%d", t, is_anr);
}

JNIEXPORT void FN(setGameScene)(JNIEnv *env, jclass themis, jint game_scene) {
    scene = game_scene;
}

JNIEXPORT void FN(setGamePlayerName)(JNIEnv *env, jclass themis, jstring name) {
    copy(env, name, player, sizeof player);
}

JNIEXPORT void FN(addCustomFieldNative)(JNIEnv *env, jclass themis, jstring field_key, jstring value) {
    char k[256], v[512], field[800];
    copy(env, field_key, k, sizeof k);
    copy(env, value, v, sizeof v);
    snprintf(field, sizeof field, "%s=%s", k, v);
    append(fields, sizeof fields, field);
}

JNIEXPORT jstring FN(get_1themis_1heartbeat)(JNIEnv *env, jclass themis, jint heartbeat_mode, jlong ctx_addr) {
    char line[12288];
    snprintf(line, sizeof line,
             "heartbeat mode=%d ctx=%lld key=%s initMode=%d channel=%s debug=%d scene=%d player=%s "
             "engine=%d/%d callback=%lld/%lld tm=%lld events=[%s] fields={%s} startup=[%s] tmcr=[%s] "
             "reports=%d last=[%s]",
             heartbeat_mode, (long long) ctx_addr, key, mode, channel, debug, scene, player, engine_release,
             engine_right, (long long) callback, (long long) callback_ctx, (long long) tm_ctx, events, fields,
             startup, tmcr, reports, last_report);
    return (*env)->NewStringUTF(env, line);
}

#define PROC(getter, function) \
    JNIEXPORT jlong FN(getter)(JNIEnv *env, jclass themis) { \
        return (jlong) (intptr_t) &Java_com_tds_themis_Themis_##function; \
    }

PROC(get_1proc_1EnableDebugMode, EnableDebugMode)
PROC(get_1proc_1ReportExceptionEx, ReportExceptionEx)
PROC(get_1proc_1ReportExceptionWithType, ReportExceptionWithType)
PROC(get_1proc_1EventTracking, EventTracking)
PROC(get_1proc_1setGameScene, setGameScene)
PROC(get_1proc_1setGamePlayerName, setGamePlayerName)
PROC(get_1proc_1addCustomField, addCustomFieldNative)
