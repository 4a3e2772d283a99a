/*
 * JNI backend of gg.quavitia.eos.internal.NativeBackend: opens the SDK library, finds its
 * functions, calls them through libffi and makes libffi closures that run
 * CallbackStubs.dispatch(id, args) on the calling thread.
 */
#include <jni.h>
#include <dlfcn.h>
#include <ffi.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define MAX_ARGS 32

static JavaVM *vm;
static jclass stubs_class;
static jmethodID dispatch_method;

/* Conversion codes, as gg.quavitia.eos.internal.Native.code gives them. */
static ffi_type *ffi_type_of(int code)
{
    switch (code) {
    case 0: return &ffi_type_sint8;
    case 1: return &ffi_type_sint16;
    case 2: return &ffi_type_uint16;
    case 3: return &ffi_type_sint32;
    case 4: return &ffi_type_sint64;
    case 5: return &ffi_type_float;
    case 6: return &ffi_type_double;
    case 7: return &ffi_type_pointer;
    default: return &ffi_type_void;
    }
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved)
{
    JNIEnv *env;
    vm = jvm;
    if ((*jvm)->GetEnv(jvm, (void **)&env, JNI_VERSION_1_8) != JNI_OK) return JNI_ERR;
    jclass cls = (*env)->FindClass(env, "gg/quavitia/eos/internal/CallbackStubs");
    if (cls == NULL) return JNI_ERR;
    stubs_class = (*env)->NewGlobalRef(env, cls);
    dispatch_method = (*env)->GetStaticMethodID(env, cls, "dispatch", "(J[J)I");
    return dispatch_method == NULL ? JNI_ERR : JNI_VERSION_1_8;
}

JNIEXPORT jlong JNICALL Java_gg_quavitia_eos_internal_NativeBackend_open(JNIEnv *env, jobject self, jstring path)
{
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    void *lib = dlopen(p, RTLD_NOW | RTLD_LOCAL);
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (lib == NULL) {
        jclass err = (*env)->FindClass(env, "java/lang/UnsatisfiedLinkError");
        (*env)->ThrowNew(env, err, dlerror());
        return 0;
    }
    return (jlong)(intptr_t)lib;
}

JNIEXPORT jlong JNICALL Java_gg_quavitia_eos_internal_NativeBackend_symbol(JNIEnv *env, jobject self, jlong lib, jstring name)
{
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    void *sym = dlsym((void *)(intptr_t)lib, n);
    (*env)->ReleaseStringUTFChars(env, name, n);
    return (jlong)(intptr_t)sym;
}

JNIEXPORT jlong JNICALL Java_gg_quavitia_eos_internal_NativeBackend_callNative(JNIEnv *env, jobject self,
    jlong address, jbyteArray codes, jbyte return_code, jlongArray bits)
{
    jsize n = (*env)->GetArrayLength(env, codes);
    if (n > MAX_ARGS) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "too many arguments");
        return 0;
    }
    jbyte code[MAX_ARGS];
    jlong raw[MAX_ARGS];
    (*env)->GetByteArrayRegion(env, codes, 0, n, code);
    (*env)->GetLongArrayRegion(env, bits, 0, n, raw);

    ffi_type *types[MAX_ARGS];
    union { int8_t b; int16_t s; uint16_t c; int32_t i; int64_t l; float f; double d; void *p; } storage[MAX_ARGS];
    void *values[MAX_ARGS];
    for (jsize k = 0; k < n; k++) {
        types[k] = ffi_type_of(code[k]);
        switch (code[k]) {
        case 0: storage[k].b = (int8_t)raw[k]; break;
        case 1: storage[k].s = (int16_t)raw[k]; break;
        case 2: storage[k].c = (uint16_t)raw[k]; break;
        case 3: storage[k].i = (int32_t)raw[k]; break;
        case 5: { int32_t v = (int32_t)raw[k]; memcpy(&storage[k].f, &v, 4); break; }
        case 6: memcpy(&storage[k].d, &raw[k], 8); break;
        case 7: storage[k].p = (void *)(intptr_t)raw[k]; break;
        default: storage[k].l = raw[k]; break;
        }
        values[k] = &storage[k];
    }
    ffi_cif cif;
    if (ffi_prep_cif(&cif, FFI_DEFAULT_ABI, (unsigned)n, ffi_type_of(return_code), types) != FFI_OK) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "ffi_prep_cif failed");
        return 0;
    }
    union { ffi_arg a; int64_t l; float f; double d; void *p; } ret;
    memset(&ret, 0, sizeof ret);
    ffi_call(&cif, FFI_FN((void *)(intptr_t)address), &ret, values);
    switch (return_code) {
    case 0: return (int8_t)ret.a;
    case 1: return (int16_t)ret.a;
    case 2: return (uint16_t)ret.a;
    case 3: return (int32_t)ret.a;
    case 5: { int32_t v; memcpy(&v, &ret.f, 4); return v; }
    case 6: { jlong v; memcpy(&v, &ret.d, 8); return v; }
    case 7: return (jlong)(intptr_t)ret.p;
    case 8: return 0;
    default: return ret.l;
    }
}

struct stub {
    ffi_closure *closure;
    ffi_cif cif;
    ffi_type *types[MAX_ARGS];
    jlong id;
    int returns_int;
};

static void trampoline(ffi_cif *cif, void *ret, void **args, void *user)
{
    /* Read before the call: a stub released from inside its callback is freed before this returns. */
    struct stub *s = user;
    jlong id = s->id;
    int returns_int = s->returns_int;
    JNIEnv *env;
    int attached = 0;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_8) == JNI_EDETACHED) {
        (*vm)->AttachCurrentThreadAsDaemon(vm, (void **)&env, NULL);
        attached = 1;
    }
    jlongArray array = (*env)->NewLongArray(env, (jsize)cif->nargs);
    for (unsigned k = 0; k < cif->nargs; k++) {
        jlong p = (jlong)(intptr_t)*(void **)args[k];
        (*env)->SetLongArrayRegion(env, array, (jsize)k, 1, &p);
    }
    jint r = (*env)->CallStaticIntMethod(env, stubs_class, dispatch_method, id, array);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, array);
    if (returns_int) *(ffi_arg *)ret = (ffi_arg)(ffi_sarg)r;
    if (attached) (*vm)->DetachCurrentThread(vm);
}

JNIEXPORT jlongArray JNICALL Java_gg_quavitia_eos_internal_NativeBackend_closure(JNIEnv *env, jobject self,
    jlong id, jint arg_count, jboolean returns_int)
{
    void *code = NULL;
    struct stub *s = calloc(1, sizeof *s);
    s->closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
    s->id = id;
    s->returns_int = returns_int;
    for (int k = 0; k < arg_count && k < MAX_ARGS; k++) s->types[k] = &ffi_type_pointer;
    if (s->closure == NULL
        || ffi_prep_cif(&s->cif, FFI_DEFAULT_ABI, (unsigned)arg_count, returns_int ? &ffi_type_sint32 : &ffi_type_void, s->types) != FFI_OK
        || ffi_prep_closure_loc(s->closure, &s->cif, trampoline, s, code) != FFI_OK) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "libffi closure failed");
        return NULL;
    }
    jlongArray out = (*env)->NewLongArray(env, 2);
    jlong both[2] = { (jlong)(intptr_t)s, (jlong)(intptr_t)code };
    (*env)->SetLongArrayRegion(env, out, 0, 2, both);
    return out;
}

JNIEXPORT void JNICALL Java_gg_quavitia_eos_internal_NativeBackend_freeClosure(JNIEnv *env, jobject self, jlong handle)
{
    struct stub *s = (struct stub *)(intptr_t)handle;
    ffi_closure_free(s->closure);
    free(s);
}
