/*
 * Maps stub ids to native closures and the Kotlin bodies they run: NativeBackend builds a
 * trampoline per id, and dispatch turns its raw pointer arguments into MemorySegments for the
 * body. Freeing is deferred: release marks a stub and frees its closure at once only when no
 * dispatch is running, otherwise the last dispatch to finish frees it. An exception from a body is
 * parked per thread and rethrown by NativeBackend.call after the native caller returns.
 * Notification ids map to stub ids so that releaseNotification can free the right stub.
 */
package gg.quavitia.eos.internal

import gg.quavitia.eos.internal.foreign.MemorySegment
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** A registered callback: its id for [CallbackStubs.release] and its native function pointer. */
class StubHandle(val id: Long, val segment: MemorySegment)

/**
 * Native function pointers that run Kotlin lambdas on the thread that calls them. [register] makes
 * the `void (*)(const void* data)` form of completion and notification delegates; [registerInt]
 * makes the form of the raw callback fields that take pointers and answer an int.
 */
object CallbackStubs {
    /**
     * running counts dispatches in progress and released marks a stub on its way out; both change
     * only under synchronized(stub).
     */
    private class Stub(val closure: Long, val body: (List<MemorySegment>) -> Int) {
        var running = 0
        var released = false
    }

    private val stubs = ConcurrentHashMap<Long, Stub>()
    /**
     * incrementAndGet starts ids at 1, so 0 is never a stub id.
     */
    private val ids = AtomicLong()
    /**
     * Keeps only the first exception per thread when several callbacks throw during one native
     * call.
     */
    private val pending = ThreadLocal<Throwable?>()
    /**
     * Keyed by family and id together, so equal ids handed out by different interfaces never
     * collide.
     */
    private val notifications = ConcurrentHashMap<Pair<String, Long>, Long>()

    fun register(callback: (MemorySegment) -> Unit): StubHandle =
        make(1, false) { args -> callback(args[0]); 0 }

    fun registerInt(argCount: Int, callback: (List<MemorySegment>) -> Int): StubHandle =
        make(argCount, true, callback)

    private fun make(argCount: Int, returnsInt: Boolean, body: (List<MemorySegment>) -> Int): StubHandle {
        val id = ids.incrementAndGet()
        val (closure, code) = NativeBackend.closure(id, argCount, returnsInt)
        stubs[id] = Stub(closure, body)
        return StubHandle(id, MemorySegment.ofAddress(code))
    }

    /** Frees the stub; called from inside its own callback, the free waits until that returns. */
    fun release(id: Long) {
        // A repeated or unknown id returns here, so releasing twice does nothing.
        val stub = stubs.remove(id) ?: return
        synchronized(stub) {
            stub.released = true
            if (stub.running == 0) NativeBackend.freeClosure(stub.closure)
        }
    }

    /**
     * Keeps stub [stubId] for the notification [id] that [family] (the interface that registered it)
     * handed out, until [releaseNotification]; an id of 0 means nothing was registered, so the stub
     * is freed at once. Returns [id].
     */
    fun keepNotification(family: String, id: Long, stubId: Long): Long {
        if (id == 0L) release(stubId) else notifications[family to id] = stubId
        return id
    }

    /** Frees the stub kept for notification [id] of [family], once the SDK has dropped it. */
    fun releaseNotification(family: String, id: Long) {
        notifications.remove(family to id)?.let(::release)
    }

    /** Called by the native trampoline of stub [id]. */
    @JvmStatic
    fun dispatch(id: Long, args: LongArray): Int {
        // A removed id answers 0 without running anything.
        val stub = stubs[id] ?: return 0
        synchronized(stub) {
            if (stub.released) return 0
            stub.running++
        }
        try {
            return stub.body(args.map { MemorySegment.ofAddress(it) })
        } catch (t: Throwable) {
            // Rethrown by NativeBackend.call once the native caller has returned.
            if (pending.get() == null) pending.set(t)
            return 0
        } finally {
            synchronized(stub) {
                stub.running--
                if (stub.released && stub.running == 0) NativeBackend.freeClosure(stub.closure)
            }
        }
    }

    internal fun rethrowPending() {
        val t = pending.get() ?: return
        pending.remove()
        throw t
    }
}
