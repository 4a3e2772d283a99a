/*
 * Checks how product user ids convert to and from text and how the native call layer reacts to bad
 * calls. The first two tests parse strings with fromString and compare validity, equality and both
 * string forms. The third calls Native.invoke and Native.invokeVoid directly to check the errors
 * for a wrong argument count and a missing symbol.
 */
package gg.quavitia.eos

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.foreign.ValueLayout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ProductUserIdTest {
    @Test
    fun `ids round-trip through their string form`() {
        val first = ProductUserId.fromString("00020aed06f0a6958c3c067fb4b73d51")
        val second = ProductUserId.fromString("aaaabbbbccccdddd0000111122223333")
        assertTrue(first.isValid())
        assertTrue(second.isValid())
        // Two valid ids parsed from different strings must not be equal, while parsing the same
        // string twice must give equal ids.
        assertNotEquals(first, second)
        assertEquals("00020aed06f0a6958c3c067fb4b73d51", first.toString())
        // toString and toStringValue must both give back the 32-character input unchanged.
        assertEquals("aaaabbbbccccdddd0000111122223333", second.toStringValue())
        assertEquals(first, ProductUserId.fromString("00020aed06f0a6958c3c067fb4b73d51"))
    }

    @Test
    fun `empty and malformed strings give invalid ids`() {
        val empty = ProductUserId.fromString("")
        // An empty string must yield exactly the Invalid constant, not merely some invalid id.
        assertEquals(ProductUserId.Invalid, empty)
        assertFalse(empty.isValid())
        assertEquals("<invalid>", empty.toString())
        // Malformed text must also be invalid, but here only validity is checked, not equality
        // with Invalid.
        assertFalse(ProductUserId.fromString("not an id!").isValid())
    }

    @Test
    fun `the call layer rejects a wrong argument count and an unknown name`() {
        assertThrows<IllegalArgumentException> {
            // Two argument values are passed against one layout, so the call layer must throw
            // IllegalArgumentException.
            Native.invoke("EOS_ProductUserId_IsValid", listOf(1L, 2L), listOf(ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT)
        }
        val missing = assertThrows<UnsatisfiedLinkError> {
            Native.invokeVoid("EOS_NoSuchFunction", emptyList(), emptyList())
        }
        // The link error's message must name the missing symbol.
        assertTrue("EOS_NoSuchFunction" in missing.message!!)
    }
}
