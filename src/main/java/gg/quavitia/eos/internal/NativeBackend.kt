/*
 * Declares the natively implemented entry points, and wraps callNative in call so that an
 * exception parked by CallbackStubs during the call surfaces in Kotlin afterwards.
 */
package gg.quavitia.eos.internal

/**
 * The JNI side of the call layer (`src/main/c/eosjni.c`, built into `libeosjni.so` and found
 * through `java.library.path`): opens the SDK library, finds its functions, calls them through
 * libffi and makes callback trampolines.
 */
object NativeBackend {
    /**
     * Runs on first use of the object; if libeosjni is not found, loadLibrary throws
     * UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("eosjni")
    }

    /** dlopen of [path]; throws UnsatisfiedLinkError with dlerror's text when it fails. */
    external fun open(path: String): Long

    /** dlsym of [name] in [library], 0 when it is missing. */
    external fun symbol(library: Long, name: String): Long

    /**
     * Calls the function at [address] with [bits] converted by [codes] (see [Native.code]);
     * [returnCode] 8 means no return value. An exception thrown by a callback that ran during the
     * call is rethrown here, once the native call has returned.
     */
    fun call(address: Long, codes: ByteArray, returnCode: Byte, bits: LongArray): Long {
        val result = callNative(address, codes, returnCode, bits)
        // Must follow callNative on the same thread, since parked exceptions are thread-local;
        // when one is rethrown, result is dropped.
        CallbackStubs.rethrowPending()
        return result
    }

    private external fun callNative(address: Long, codes: ByteArray, returnCode: Byte, bits: LongArray): Long

    /**
     * A native function pointer taking [argCount] pointers and returning an int (or nothing, when
     * [returnsInt] is false) that runs `CallbackStubs.dispatch(id, args)`. Returns the closure
     * handle and the code address.
     */
    external fun closure(id: Long, argCount: Int, returnsInt: Boolean): LongArray

    /**
     * CallbackStubs calls this once a stub is released and no dispatch is running.
     */
    external fun freeClosure(closure: Long)
}
