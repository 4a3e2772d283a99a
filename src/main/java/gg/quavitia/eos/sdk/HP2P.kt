package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.StubHandle
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Interface for P2P sessions and connections.
 */
@JvmInline
public value class HP2P(public val handle: Long) {
    public companion object {
        public val NULL: HP2P = HP2P(0L)
    }

    /** Keeps a notification's stub until its removeNotify call; a refused registration frees it at once. */
    private fun kept(stub: StubHandle, id: Long): Long = CallbackStubs.keepNotification("P2P", id, stub.id)

    /**
     * Send a packet to a peer, using a particular socket.
     *
     * Establish a connection with a peer prior to calling this function.
     */
    @Suppress("UNCHECKED_CAST")
    public fun sendPacket(options: P2PSendPacketOptions): EosResult {
        // options.address is passed as a plain Long. The options object has to stay valid until
        // this call returns.
        val r = Native.invoke(
            "EOS_P2P_SendPacket",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        // Failures come back as an EosResult value and are never thrown.
        return EosResult.fromValue(r)
    }

    /**
     * Returns the size of the next packet in the incoming packet queues.
     *
     * This is used to size output buffers in preparation for a call to [receivePacket].
     *
     * @throws EosException if the call does not return [EosResult.Success]
     */

    public fun getNextReceivedPacketSize(options: P2PGetNextReceivedPacketSizeOptions): Int = Arena.ofConfined().use { alloc ->
        val out = alloc.allocate(8).address()
        // The out buffer lives in a confined arena that is freed when use ends. It must be read
        // inside this block, and only on the calling thread.
        val r = Native.invoke(
            "EOS_P2P_GetNextReceivedPacketSize",
            listOf(handle, options.address, out),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
            ValueLayout.JAVA_INT,
        )
        // The cast to Int matches the JAVA_INT return layout. Any result other than Success is
        // thrown instead of being returned, unlike sendPacket.
        when(val result = EosResult.fromValue(r as Int)) {
            // Only the first 4 of the 8 allocated bytes are read, as an Int. This runs while the
            // arena is still open.
            EosResult.Success -> RawMemory.getInt(out)
            else -> throw EosException(result)
        }
    }

    /**
     * Receive a packet from a remote peer, if any are available. [getNextReceivedPacketSize] can be called first to obtain the necessary output buffer size.
     */

    @Suppress("UNCHECKED_CAST")
    public fun receivePacket(
        options: P2PReceivePacketOptions,
        outPeerId: Long,
        outSocketId: Long,
        outChannel: Long,
        outData: Long,
        outBytesWritten: Long,
    ): EosResult {
        // The five out parameters are raw addresses owned by the caller. They are passed through
        // as JAVA_LONG and must point to writable memory for the whole call. outData should be at
        // least the size reported by getNextReceivedPacketSize.
        val r = Native.invoke(
            "EOS_P2P_ReceivePacket",
            listOf(handle, options.address, outPeerId, outSocketId, outChannel, outData, outBytesWritten),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        // The result is returned rather than thrown, so the caller must check it before trusting
        // the out buffers.
        return EosResult.fromValue(r)
    }

    /**
     * Register to receive notifications about incoming peer connections (connections initiated by the remote peer).
     *
     * @return notification ID for the registered callback
     *
     * @see P2POnIncomingConnectionRequestInfo
     */

    public fun addNotifyPeerConnectionRequest(
        options: P2PAddNotifyPeerConnectionRequestOptions,
        connectionRequestHandler: ((P2POnIncomingConnectionRequestInfo) -> Unit),
    ): Long {
        // This is assigned after register, but this lambda never reads it.
        var stubId = 0L
        // The 0L passed in the call below means no client-data pointer is handed to the SDK. The
        // handler reaches Kotlin state only through what this lambda captures.
        val stub = CallbackStubs.register { data ->
            val info = P2POnIncomingConnectionRequestInfo(data.address())
            connectionRequestHandler(info)
        }
        stubId = stub.id
        // The Long returned here is the notification id. It is the value to pass to
        // removeNotifyPeerConnectionRequest later.
        return kept(stub, Native.invoke(
            "EOS_P2P_AddNotifyPeerConnectionRequest",
            listOf(handle, options.address, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
            ValueLayout.JAVA_LONG,
        ) as Long)
    }

    /**
     * Unregister from receiving notifications about incoming peer connection requests.
     */

    public fun removeNotifyPeerConnectionRequest(notificationId: Long): Unit {
        // notificationId should be a value returned by addNotifyPeerConnectionRequest on this same
        // handle.
        Native.invokeVoid(
            "EOS_P2P_RemoveNotifyPeerConnectionRequest",
            listOf(handle, notificationId),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
        )
        CallbackStubs.releaseNotification("P2P", notificationId)
    }

    /**
     * Register to receive notifications about when an incoming or outgoing peer connection has been established.
     *
     * @return notification ID for the registered callback
     *
     * @see P2POnPeerConnectionEstablishedInfo
     */

    public fun addNotifyPeerConnectionEstablished(
        options: P2PAddNotifyPeerConnectionEstablishedOptions,
        connectionEstablishedHandler: ((P2POnPeerConnectionEstablishedInfo) -> Unit),
    ): Long {
        // This is assigned after register, but this lambda never reads it.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = P2POnPeerConnectionEstablishedInfo(data.address())
            connectionEstablishedHandler(info)
        }
        stubId = stub.id
        // The returned Long is the id for removeNotifyPeerConnectionEstablished.
        return kept(stub, Native.invoke(
            "EOS_P2P_AddNotifyPeerConnectionEstablished",
            listOf(handle, options.address, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
            ValueLayout.JAVA_LONG,
        ) as Long)
    }

    /**
     * Unregister from receiving notifications about established peer connections.
     */

    public fun removeNotifyPeerConnectionEstablished(notificationId: Long): Unit {
        Native.invokeVoid(
            "EOS_P2P_RemoveNotifyPeerConnectionEstablished",
            listOf(handle, notificationId),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
        )
        CallbackStubs.releaseNotification("P2P", notificationId)
    }

    /**
     * Register to receive notifications about when an established or incoming peer connection becomes interrupted.
     *
     * @return notification ID for the registered callback
     *
     * @see P2POnPeerConnectionInterruptedInfo
     */

    public fun addNotifyPeerConnectionInterrupted(
        options: P2PAddNotifyPeerConnectionInterruptedOptions,
        connectionInterruptedHandler: ((P2POnPeerConnectionInterruptedInfo) -> Unit),
    ): Long {
        // This is assigned after register, but this lambda never reads it.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = P2POnPeerConnectionInterruptedInfo(data.address())
            connectionInterruptedHandler(info)
        }
        stubId = stub.id
        // The returned Long is the id for removeNotifyPeerConnectionInterrupted.
        return kept(stub, Native.invoke(
            "EOS_P2P_AddNotifyPeerConnectionInterrupted",
            listOf(handle, options.address, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
            ValueLayout.JAVA_LONG,
        ) as Long)
    }

    /**
     * Unregister from receiving notifications about interrupted peer connections.
     */

    public fun removeNotifyPeerConnectionInterrupted(notificationId: Long): Unit {
        Native.invokeVoid(
            "EOS_P2P_RemoveNotifyPeerConnectionInterrupted",
            listOf(handle, notificationId),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
        )
        CallbackStubs.releaseNotification("P2P", notificationId)
    }

    /**
     * Register to receive notifications about closed peer connections.
     *
     * @return notification ID for the registered callback
     *
     * @see P2POnRemoteConnectionClosedInfo
     */

    public fun addNotifyPeerConnectionClosed(
        options: P2PAddNotifyPeerConnectionClosedOptions,
        connectionClosedHandler: ((P2POnRemoteConnectionClosedInfo) -> Unit),
    ): Long {
        // This is assigned after register, but this lambda never reads it.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = P2POnRemoteConnectionClosedInfo(data.address())
            connectionClosedHandler(info)
        }
        stubId = stub.id
        // The returned Long is the id for removeNotifyPeerConnectionClosed.
        return kept(stub, Native.invoke(
            "EOS_P2P_AddNotifyPeerConnectionClosed",
            listOf(handle, options.address, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
            ValueLayout.JAVA_LONG,
        ) as Long)
    }

    /**
     * Unregister from receiving notifications about closed peer connections.
     */

    public fun removeNotifyPeerConnectionClosed(notificationId: Long): Unit {
        Native.invokeVoid(
            "EOS_P2P_RemoveNotifyPeerConnectionClosed",
            listOf(handle, notificationId),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
        )
        CallbackStubs.releaseNotification("P2P", notificationId)
    }

    /**
     * Accept a connection request from a peer. Connection requests must be accepted in order for a packet to be sent to a peer.
     */

    public fun acceptConnection(options: P2PAcceptConnectionOptions): EosResult {
        // Accepting is required before packets can be sent to the peer. The result is returned
        // rather than thrown.
        val r = Native.invoke(
            "EOS_P2P_AcceptConnection",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(r)
    }

    /**
     * Close a connection that was previously opened with the peer.
     *
     * @return result of the operation
     */

    public fun closeConnection(options: P2PCloseConnectionOptions): EosResult {
        // This closes only the connection described by options. Use closeConnections for every
        // connection with a peer.
        val r = Native.invoke(
            "EOS_P2P_CloseConnection",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(r)
    }

    /**
     * Close all connections with a remote peer.
     *
     * @return result of the operation
     */

    public fun closeConnections(options: P2PCloseConnectionsOptions): EosResult {
        val r = Native.invoke(
            "EOS_P2P_CloseConnections",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(r)
    }

    /**
     * Query the type of NAT on the network. The result is delivered via [P2POnQueryNATTypeCompleteInfo].
     *
     * The callback stub is released once a result other than [EosResult.OperationWillRetry] arrives.
     *
     * @see P2POnQueryNATTypeCompleteInfo
     */

    public fun queryNATType(
        options: P2PQueryNATTypeOptions,
        completionDelegate: ((P2POnQueryNATTypeCompleteInfo) -> Unit),
    ): Unit {
        // This is declared before register so the callback lambda can capture it. The real id is
        // only known once register returns.
        var stubId = 0L
        // The stub's segment address is what the SDK calls back into. The 0L passed alongside it
        // is the client-data pointer, so the callback receives no context of its own.
        val stub = CallbackStubs.register { data ->
            val info = P2POnQueryNATTypeCompleteInfo(data.address())
            completionDelegate(info)
            // OperationWillRetry means the SDK will call this same stub again, so it has to stay
            // registered. Any other result is final, and the stub is released right after the
            // delegate has seen the info.
            if (info.resultCode != EosResult.OperationWillRetry) {
                CallbackStubs.release(stubId)
            }
        }
        // This assignment must happen before the native call below. The lambda reads stubId when
        // it runs rather than when it is created, so if it were still 0 the release would target
        // the wrong id.
        stubId = stub.id
        Native.invokeVoid(
            "EOS_P2P_QueryNATType",
            listOf(handle, options.address, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
        )
    }

    /**
     * Returns the determined NAT type.
     *
     * @throws EosException if the call does not return [EosResult.Success]
     *
     * @see P2POnQueryNATTypeCompleteInfo
     */

    public fun getNATType(options: P2PGetNATTypeOptions): ENATType = Arena.ofConfined().use { alloc ->
        val out = alloc.allocate(8).address()
        // Same pattern as getNextReceivedPacketSize: an 8-byte scratch slot, read as Int only on
        // Success, and freed when use ends.
        val r = Native.invoke(
            "EOS_P2P_GetNATType",
            listOf(handle, options.address, out),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
            ValueLayout.JAVA_INT,
        )
        when(val result = EosResult.fromValue(r as Int)) {
            // The raw Int is wrapped in ENATType without checking it against known values.
            EosResult.Success -> ENATType(RawMemory.getInt(out))
            else -> throw EosException(result)
        }
    }

    /**
     * Set the policy on how to clear ports on peer to peer connections.
     *
     * @return result of the operation
     *
     * @see ERelayControl
     */

    public fun setRelayControl(options: P2PSetRelayControlOptions): EosResult {
        val r = Native.invoke(
            "EOS_P2P_SetRelayControl",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(r)
    }

    /**
     * Get the policy on how to clear ports on peer to peer connections.
     *
     * @throws EosException if the call does not return [EosResult.Success]
     *
     * @see ERelayControl
     */

    public fun getRelayControl(options: P2PGetRelayControlOptions): ERelayControl = Arena.ofConfined().use { alloc ->
        val out = alloc.allocate(8).address()
        // Same scratch-slot pattern. The result is read only on Success, and any other code
        // becomes an EosException.
        val r = Native.invoke(
            "EOS_P2P_GetRelayControl",
            listOf(handle, options.address, out),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
            ValueLayout.JAVA_INT,
        )
        when(val result = EosResult.fromValue(r as Int)) {
            // The raw Int is wrapped in ERelayControl as it stands.
            EosResult.Success -> ERelayControl(RawMemory.getInt(out))
            else -> throw EosException(result)
        }
    }

    /**
     * Set the port range that will be opened and used by the P2P socket.
     *
     * @return result of the operation
     */

    @Suppress("UNCHECKED_CAST")
    public fun setPortRange(options: P2PSetPortRangeOptions): EosResult {
        val r = Native.invoke(
            "EOS_P2P_SetPortRange",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(r)
    }

    /**
     * Get the port range that will be opened and used by the P2P socket.
     *
     * @param outPort receives the port that will be initially attempted to be opened.
     * @param outNumAdditionalPortsToTry receives the number of additional ports above the initial port to attempt to open sockets for.
     *
     * @return result of the operation
     */

    public fun getPortRange(
        options: P2PGetPortRangeOptions,
        outPort: Long,
        outNumAdditionalPortsToTry: Long,
    ): EosResult {
        // outPort and outNumAdditionalPortsToTry are caller-owned addresses that the SDK writes
        // into. Nothing is allocated here.
        val r = Native.invoke(
            "EOS_P2P_GetPortRange",
            listOf(handle, options.address, outPort, outNumAdditionalPortsToTry),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(r)
    }

    /**
     * Set the maximum size of the incoming or outgoing packet queue per socket id.
     *
     * @return result of the operation
     */

    @Suppress("UNCHECKED_CAST")
    public fun setPacketQueueSize(options: P2PSetPacketQueueSizeOptions): EosResult {
        val r = Native.invoke(
            "EOS_P2P_SetPacketQueueSize",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(r)
    }

    /**
     * Retrieve information on how large the incoming and outgoing packet queues are.
     *
     * @return result of the operation
     *
     * @see P2POnIncomingPacketQueueFullInfo
     */

    @Suppress("UNCHECKED_CAST")
    public fun getPacketQueueInfo(options: P2PGetPacketQueueInfoOptions, outPacketQueueInfo: Long): EosResult {
        // outPacketQueueInfo is a caller-owned address. Its contents are only meaningful if the
        // returned result is Success.
        val r = Native.invoke(
            "EOS_P2P_GetPacketQueueInfo",
            listOf(handle, options.address, outPacketQueueInfo),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(r)
    }

    /**
     * Register to receive notifications about when the incoming packet queue is full.
     *
     * @return notification ID for the registered callback
     *
     * @see P2POnIncomingPacketQueueFullInfo
     */

    @Suppress("UNCHECKED_CAST")
    public fun addNotifyIncomingPacketQueueFull(
        options: P2PAddNotifyIncomingPacketQueueFullOptions,
        incomingPacketQueueFullHandler: ((P2POnIncomingPacketQueueFullInfo) -> Unit),
    ): Long {
        // This is assigned after register, but this lambda never reads it.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = P2POnIncomingPacketQueueFullInfo(data.address())
            incomingPacketQueueFullHandler(info)
        }
        stubId = stub.id
        // The returned Long is the id for removeNotifyIncomingPacketQueueFull.
        return kept(stub, Native.invoke(
            "EOS_P2P_AddNotifyIncomingPacketQueueFull",
            listOf(handle, options.address, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
            ValueLayout.JAVA_LONG,
        ) as Long)
    }

    /**
     * Unregister from receiving notifications about incoming packet queue being full.
     */

    public fun removeNotifyIncomingPacketQueueFull(notificationId: Long): Unit {
        Native.invokeVoid(
            "EOS_P2P_RemoveNotifyIncomingPacketQueueFull",
            listOf(handle, notificationId),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
        )
        CallbackStubs.releaseNotification("P2P", notificationId)
    }

    /**
     * Clears all packets from a particular packet queue that match the given options.
     *
     * @return result of the operation
     */

    public fun clearPacketQueue(options: P2PClearPacketQueueOptions): EosResult {
        // Only packets matching the options are cleared. The result is returned rather than
        // thrown.
        val r = Native.invoke(
            "EOS_P2P_ClearPacketQueue",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(r)
    }
}
