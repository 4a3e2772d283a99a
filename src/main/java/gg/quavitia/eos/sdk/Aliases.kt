/*
 * Plain Long aliases give addresses and ids readable names without type checks, so any Long fits
 * where Pointer, LobbyId or another appears; Address and EpicUiEventId are just second names.
 */
package gg.quavitia.eos.sdk

/** A native address, as the builders return it. */
typealias Pointer = Long
typealias Address = Long

/** Client data handed to a call and echoed back in its callback info. */
typealias ClientData = Long

/** An id of a UI event, as the overlay hands it out. */
typealias UiEventId = Long
typealias EpicUiEventId = Long

/** The address of a lobby id string, as the SDK hands it out. */
typealias LobbyId = Long

/** Marks the builders' receiver blocks, so that an outer builder's fields are not set by mistake. */
@DslMarker
annotation class EOSDsl

/** Marks a declaration that generated code uses, so that it is kept though nothing here calls it. */
annotation class UsedByGeneratedCode
