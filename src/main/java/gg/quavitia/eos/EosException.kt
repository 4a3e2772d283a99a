package gg.quavitia.eos

/** An SDK call answered [result] where the binding needed Success. */
class EosException(val result: EosResult) : RuntimeException("EOS call failed: $result (${result.value})")
