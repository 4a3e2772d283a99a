package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Interface that allows users to send and receive custom invites.
 */
@JvmInline value class HCustomInvites(val handle: Long) {
  companion object {
    /**
     * A zero handle stands for no interface. No method here checks for it; each passes the handle
     * straight to the native call.
     */
    val NULL = HCustomInvites(0)
  }

  /**
   * EOS_CustomInvites_SetCustomInvite is used to set the custom invite ID and payload.
   *
   * @param options structure containing the arguments needed for the function call
   *
   * @return the result of the call
   * See Also EOS_CustomInvites_FinalizeInvite
   */
  fun setCustomInvite(options: Long): gg.quavitia.eos.EosResult = gg.quavitia.eos.EosResult.fromValue(gg.quavitia.eos.internal.Native.invoke("EOS_CustomInvites_SetCustomInvite", listOf(handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)

  /**
   * Sends the custom invite to the specified users.
   *
   * @param options structure containing the arguments needed for this function call
   * @param completionDelegate function that is called with the result of the operation
   *
   * See Also EOS_CustomInvites_AddNotifyCustomInviteReceived
   * See Also EOS_CustomInvites_SetCustomInvite
   */
  fun sendCustomInvite(
    options: Long,
    completionDelegate: (gg.quavitia.eos.sdk.CustomInvitesSendCustomInviteCallbackInfo) -> Unit,
  ) {
    var stubId = 0L
    // The stub must be registered before the native call, because its segment address is the
    // callback pointer the native side receives. The lambda captures completionDelegate, so no
    // client-data pointer is needed to find it again.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesSendCustomInviteCallbackInfo(data.address())
      // This runs only when the native side calls the stub. The info object is built from the
      // native address of the callback data, not from anything the caller passed in.
      completionDelegate.invoke(info)
      gg.quavitia.eos.internal.CallbackStubs.release(stubId)
    }
    stubId = stub.id
    // The arguments are, in order: handle, options address, client data and callback. Client data
    // is 0L because the delegate travels in the closure. Each layout describes the argument at the
    // same position, so reordering one list without the other breaks the call.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_SendCustomInvite", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
  }

  /**
   * Registers to receive updates when a custom invite has been received
   *
   * @param options structure containing the arguments needed for this function call
   * @param notificationFn function that will get called when a custom invite is received by the local user
   *
   * @return Handle representing the registered callback
   * See Also #EOS_CustomInvites_RemoveNotifyCustomInviteReceived
   */
  fun addNotifyCustomInviteReceived(options: Long, notificationFn: (gg.quavitia.eos.sdk.CustomInvitesOnCustomInviteReceivedCallbackInfo) -> Unit): Long {
    var stubId = 0L
    // This is the same registration pattern as sendCustomInvite. Here the stub stays in use after
    // this method returns, since it is called for each received invite until the ID is removed.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesOnCustomInviteReceivedCallbackInfo(data.address())
      notificationFn.invoke(info)
    }
    stubId = stub.id
    // The returned ID is the value removeNotifyCustomInviteReceived expects. The result layout is
    // JAVA_LONG, and the cast to Long must stay in step with it, or the cast fails at run time.
    return gg.quavitia.eos.internal.Native.invoke("EOS_CustomInvites_AddNotifyCustomInviteReceived", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
  }

  /**
   * Unregister from receiving updates for custom invites.
   *
   * @param inId handle representing the registered callback
   *
   * See Also EOS_CustomInvites_AddNotifyCustomInviteReceived
   */
  fun removeNotifyCustomInviteReceived(inId: Long) {
    // inId should be an ID returned by addNotifyCustomInviteReceived on this same handle. Passing
    // an ID from a different add method mixes up unrelated registrations.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_RemoveNotifyCustomInviteReceived", listOf(handle, inId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
  }

  /**
   * Registers to receive updates when a custom invite has been accepted
   *
   * @param options structure containing the arguments needed for this function call
   * @param notificationFn function that will get called when a custom invite is accepted
   *
   * @return Handle representing the registered callback
   * See Also #EOS_CustomInvites_RemoveNotifyCustomInviteAccepted
   */
  fun addNotifyCustomInviteAccepted(options: Long, notificationFn: (gg.quavitia.eos.sdk.CustomInvitesOnCustomInviteAcceptedCallbackInfo) -> Unit): Long {
    var stubId = 0L
    // This follows the same pattern as addNotifyCustomInviteReceived. Only the native function
    // name and the callback info type differ.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesOnCustomInviteAcceptedCallbackInfo(data.address())
      notificationFn.invoke(info)
    }
    stubId = stub.id
    // Keep the returned ID for removeNotifyCustomInviteAccepted.
    return gg.quavitia.eos.internal.Native.invoke("EOS_CustomInvites_AddNotifyCustomInviteAccepted", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
  }

  /**
   * Unregister from receiving updates for accepted custom invites.
   *
   * @param inId handle representing the registered callback
   *
   * See Also EOS_CustomInvites_AddNotifyCustomInviteAccepted
   */
  fun removeNotifyCustomInviteAccepted(inId: Long) {
    // inId should come from addNotifyCustomInviteAccepted.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_RemoveNotifyCustomInviteAccepted", listOf(handle, inId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
  }

  /**
   * Registers to receive updates when a custom invite has been rejected
   *
   * @param options structure containing the arguments needed for this function call
   * @param notificationFn function that will get called when a custom invite is rejected
   *
   * @return Handle representing the registered callback
   * See Also #EOS_CustomInvites_RemoveNotifyCustomInviteRejected
   */
  fun addNotifyCustomInviteRejected(options: Long, notificationFn: (gg.quavitia.eos.sdk.CustomInvitesCustomInviteRejectedCallbackInfo) -> Unit): Long {
    var stubId = 0L
    // This follows the same pattern as the other notification registrations. The callback info
    // type here is CustomInvitesCustomInviteRejectedCallbackInfo.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesCustomInviteRejectedCallbackInfo(data.address())
      notificationFn.invoke(info)
    }
    stubId = stub.id
    // Keep the returned ID for removeNotifyCustomInviteRejected.
    return gg.quavitia.eos.internal.Native.invoke("EOS_CustomInvites_AddNotifyCustomInviteRejected", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
  }

  /**
   * Unregister from receiving updates for rejected custom invites.
   *
   * @param inId handle representing the registered callback
   *
   * See Also EOS_CustomInvites_AddNotifyCustomInviteRejected
   */
  fun removeNotifyCustomInviteRejected(inId: Long) {
    // inId should come from addNotifyCustomInviteRejected.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_RemoveNotifyCustomInviteRejected", listOf(handle, inId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
  }

  /**
   * EOS_CustomInvites_FinalizeInvite allows the game to finalize the invite ID.
   *
   * @param options structure containing the arguments needed for this function call
   *
   * @return the result of the call
   */
  fun finalizeInvite(options: Long): gg.quavitia.eos.EosResult = gg.quavitia.eos.EosResult.fromValue(gg.quavitia.eos.internal.Native.invoke("EOS_CustomInvites_FinalizeInvite", listOf(handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)

  /**
   * Request permission to join the current lobby.
   *
   * @param options - structure containing the arguments needed for this function call
   * @param completionDelegate function that is called with the result of the operation
   *
   * See Also EOS_CustomInvites_AcceptRequestToJoin
   * See Also EOS_CustomInvites_RejectRequestToJoin
   */
  fun sendRequestToJoin(
    options: Long,
    completionDelegate: (gg.quavitia.eos.sdk.CustomInvitesSendRequestToJoinCallbackInfo) -> Unit,
  ) {
    var stubId = 0L
    // As in sendCustomInvite, the stub is registered first so its address can be passed as the
    // completion callback.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesSendRequestToJoinCallbackInfo(data.address())
      completionDelegate.invoke(info)
      gg.quavitia.eos.internal.CallbackStubs.release(stubId)
    }
    stubId = stub.id
    // Client data is 0L for the same reason as in sendCustomInvite. The outcome arrives only
    // through completionDelegate, because this call returns nothing.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_SendRequestToJoin", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
  }

  /**
   * Registers to receive responses to a request to join
   *
   * @param options structure containing the arguments needed for this function call
   * @param notificationFn function that will get called when a response is received
   *
   * @return Handle representing the registered callback
   * See Also #EOS_CustomInvites_RemoveNotifyRequestToJoinResponseReceived
   */
  fun addNotifyRequestToJoinResponseReceived(options: Long,
      notificationFn: (gg.quavitia.eos.sdk.CustomInvitesRequestToJoinResponseReceivedCallbackInfo) -> Unit): Long {
    var stubId = 0L
    // The stub is registered before the native call so that its address can be handed over.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesRequestToJoinResponseReceivedCallbackInfo(data.address())
      notificationFn.invoke(info)
    }
    stubId = stub.id
    // Keep the returned ID for removeNotifyRequestToJoinResponseReceived.
    return gg.quavitia.eos.internal.Native.invoke("EOS_CustomInvites_AddNotifyRequestToJoinResponseReceived", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
  }

  /**
   * Unregister from receiving updates for request to join responses
   *
   * @param inId handle representing the registered callback
   *
   * See Also EOS_CustomInvites_AddNotifyRequestToJoinResponseReceived
   */
  fun removeNotifyRequestToJoinResponseReceived(inId: Long) {
    // inId should come from addNotifyRequestToJoinResponseReceived.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_RemoveNotifyRequestToJoinResponseReceived", listOf(handle, inId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
  }

  /**
   * Registers to receive updates when a request to join message has been received
   *
   * @param options structure containing the arguments needed for this function call
   * @param notificationFn function that will get called when a request is received by the local client
   *
   * @return Handle representing the registered callback
   * See Also #EOS_CustomInvites_RemoveNotifyRequestToJoinReceived
   */
  fun addNotifyRequestToJoinReceived(options: Long,
      notificationFn: (gg.quavitia.eos.sdk.CustomInvitesRequestToJoinReceivedCallbackInfo) -> Unit): Long {
    var stubId = 0L
    // This registration covers incoming requests to join. Responses to this client's own requests
    // go through addNotifyRequestToJoinResponseReceived instead.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesRequestToJoinReceivedCallbackInfo(data.address())
      notificationFn.invoke(info)
    }
    stubId = stub.id
    // Keep the returned ID for removeNotifyRequestToJoinReceived.
    return gg.quavitia.eos.internal.Native.invoke("EOS_CustomInvites_AddNotifyRequestToJoinReceived", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
  }

  /**
   * Unregister from receiving updates for request to join messages
   *
   * @param inId handle representing the registered callback
   *
   * See Also EOS_CustomInvites_AddNotifyRequestToJoinReceived
   */
  fun removeNotifyRequestToJoinReceived(inId: Long) {
    // inId should come from addNotifyRequestToJoinReceived.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_RemoveNotifyRequestToJoinReceived", listOf(handle, inId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
  }

  /**
   * Registers to receive notifications when a custom native invite should be sent.
   *
   * @param options structure containing the arguments needed for this function call
   * @param notificationFn function that will get called when a custom native invite is requested
   *
   * @return Handle representing the registered callback
   * See Also #EOS_CustomInvites_RemoveNotifySendCustomNativeInviteRequested
   */
  fun addNotifySendCustomNativeInviteRequested(options: Long,
      notificationFn: (gg.quavitia.eos.sdk.CustomInvitesSendCustomNativeInviteRequestedCallbackInfo) -> Unit): Long {
    var stubId = 0L
    // This follows the same registration pattern, with
    // CustomInvitesSendCustomNativeInviteRequestedCallbackInfo as the info type.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesSendCustomNativeInviteRequestedCallbackInfo(data.address())
      notificationFn.invoke(info)
    }
    stubId = stub.id
    // Keep the returned ID for removeNotifySendCustomNativeInviteRequested.
    return gg.quavitia.eos.internal.Native.invoke("EOS_CustomInvites_AddNotifySendCustomNativeInviteRequested", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
  }

  /**
   * Unregister from receiving custom native invite requests.
   *
   * @param inId handle representing the registered callback
   *
   * See Also EOS_CustomInvites_AddNotifySendCustomNativeInviteRequested
   */
  fun removeNotifySendCustomNativeInviteRequested(inId: Long) {
    // inId should come from addNotifySendCustomNativeInviteRequested.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_RemoveNotifySendCustomNativeInviteRequested", listOf(handle, inId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
  }

  /**
   * Registers to receive updates when our request to join has been accepted.
   *
   * @param options structure containing the arguments needed for this function call
   * @param notificationFn function that will get called when a request to join is accepted
   *
   * @return Handle representing the registered callback
   * See Also #EOS_CustomInvites_RemoveNotifyRequestToJoinAccepted
   */
  fun addNotifyRequestToJoinAccepted(options: Long,
      notificationFn: (gg.quavitia.eos.sdk.CustomInvitesOnRequestToJoinAcceptedCallbackInfo) -> Unit): Long {
    var stubId = 0L
    // This follows the same registration pattern, with
    // CustomInvitesOnRequestToJoinAcceptedCallbackInfo as the info type.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesOnRequestToJoinAcceptedCallbackInfo(data.address())
      notificationFn.invoke(info)
    }
    stubId = stub.id
    // Keep the returned ID for removeNotifyRequestToJoinAccepted.
    return gg.quavitia.eos.internal.Native.invoke("EOS_CustomInvites_AddNotifyRequestToJoinAccepted", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
  }

  /**
   * Unregister from receiving updates for accepted join requests.
   *
   * @param inId handle representing the registered callback
   *
   * See Also EOS_CustomInvites_AddNotifyRequestToJoinAccepted
   */
  fun removeNotifyRequestToJoinAccepted(inId: Long) {
    // inId should come from addNotifyRequestToJoinAccepted.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_RemoveNotifyRequestToJoinAccepted", listOf(handle, inId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
  }

  /**
   * Registers to receive updates when our request to join has been rejected
   *
   * @param options structure containing the arguments needed for this function call
   * @param notificationFn function that will get called when a request to join is rejected
   *
   * @return Handle representing the registered callback
   * See Also #EOS_CustomInvites_RemoveNotifyRequestToJoinRejected
   */
  fun addNotifyRequestToJoinRejected(options: Long,
      notificationFn: (gg.quavitia.eos.sdk.CustomInvitesOnRequestToJoinRejectedCallbackInfo) -> Unit): Long {
    var stubId = 0L
    // This follows the same registration pattern, with
    // CustomInvitesOnRequestToJoinRejectedCallbackInfo as the info type.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesOnRequestToJoinRejectedCallbackInfo(data.address())
      notificationFn.invoke(info)
    }
    stubId = stub.id
    // Keep the returned ID for removeNotifyRequestToJoinRejected.
    return gg.quavitia.eos.internal.Native.invoke("EOS_CustomInvites_AddNotifyRequestToJoinRejected", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
  }

  /**
   * Unregister from receiving updates for rejected join requests.
   *
   * @param inId handle representing the registered callback
   *
   * See Also EOS_CustomInvites_AddNotifyRequestToJoinRejected
   */
  fun removeNotifyRequestToJoinRejected(inId: Long) {
    // inId should come from addNotifyRequestToJoinRejected.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_RemoveNotifyRequestToJoinRejected", listOf(handle, inId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
  }

  /**
   * Accept the request to join the local lobby.
   *
   * @param options - structure containing the arguments needed for this function call
   * @param completionDelegate function that is called with the result of the operation
   *
   * See Also EOS_CustomInvites_RejectRequestToJoin
   * See Also EOS_CustomInvites_SendRequestToJoin
   */
  fun acceptRequestToJoin(options: Long,
      completionDelegate: (gg.quavitia.eos.sdk.CustomInvitesAcceptRequestToJoinCallbackInfo) -> Unit) {
    var stubId = 0L
    // The stub is registered first so its address can be passed as the completion callback.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesAcceptRequestToJoinCallbackInfo(data.address())
      completionDelegate.invoke(info)
      gg.quavitia.eos.internal.CallbackStubs.release(stubId)
    }
    stubId = stub.id
    // Client data is 0L because completionDelegate is held by the stub's closure.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_AcceptRequestToJoin", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
  }

  /**
   * Reject the request to join the local lobby.
   *
   * @param options - structure containing the arguments needed for this function call
   * @param completionDelegate function that is called with the result of the operation
   *
   * See Also EOS_CustomInvites_AcceptRequestToJoin
   * See Also EOS_CustomInvites_SendRequestToJoin
   */
  fun rejectRequestToJoin(options: Long,
      completionDelegate: (gg.quavitia.eos.sdk.CustomInvitesRejectRequestToJoinCallbackInfo) -> Unit) {
    var stubId = 0L
    // The stub is registered first so its address can be passed as the completion callback.
    val stub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
      val info = gg.quavitia.eos.sdk.CustomInvitesRejectRequestToJoinCallbackInfo(data.address())
      completionDelegate.invoke(info)
      gg.quavitia.eos.internal.CallbackStubs.release(stubId)
    }
    stubId = stub.id
    // The argument order and layouts match acceptRequestToJoin. Only the native function name and
    // the info type differ.
    gg.quavitia.eos.internal.Native.invokeVoid("EOS_CustomInvites_RejectRequestToJoin", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
  }

  /**
   * Disables requests to join.
   *
   * @param options structure containing the arguments needed for this function call
   *
   * @return the result of the call
   * See Also EOS_CustomInvites_SendRequestToJoin
   */
  fun disableRequestToJoin(options: Long): gg.quavitia.eos.EosResult = gg.quavitia.eos.EosResult.fromValue(gg.quavitia.eos.internal.Native.invoke("EOS_CustomInvites_DisableRequestToJoin", listOf(handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
}
