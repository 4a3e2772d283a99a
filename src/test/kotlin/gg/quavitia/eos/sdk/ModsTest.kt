/*
 * Drives the mods interface through its asynchronous install, uninstall and enumerate calls,
 * ticking the test platform until each completion callback fires. The list helper always
 * enumerates before copying the mod info, because the copy fails with NotFound before any
 * enumeration of that type. It reads the copied array by address and releases it afterwards.
 * INSTALLED drops uninstalled mods, while ALLAVAILABLE still lists every mod installed here.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ModsTest {
    private val platform = TestPlatform.create()
    private val mods = platform.getModsInterface()
    private val user = EosSdk.epicAccountIdFromString("modder")

    /**
     * Builds a ModIdentifier in the arena with a fixed namespace and version. The artifact id is
     * derived from the item, so item "A" gets artifact "artA".
     */
    private fun Arena.mod(item: String, title: String) = ModIdentifier(ModIdentifier(this) {
        setNamespaceId(this@mod, "ns1")
        setItemId(this@mod, item)
        setArtifactId(this@mod, "art$item")
        setTitle(this@mod, title)
        setVersion(this@mod, "1.0")
    })

    /** Enumerates mods of that type and copies them as item to title. */
    private fun Arena.list(type: EModEnumerationType): Map<String?, String?> {
        var result: EosResult? = null
        mods.enumerateMods(ModsEnumerateModsOptions(this) { localUserId = user; this.type = type }) { result = it.resultCode }
        platform.tickUntil { result != null }
        val info = mods.copyModInfo(ModsCopyModInfoOptions(this) { localUserId = user; this.type = type })
        // Entries are read as views 48 bytes apart from the array's base, so entry 1 sits at base
        // + 48. The map goes from item id to title, and the info is released only after the map is
        // built.
        return (0 until info.modsCount).map { ModIdentifier(info.mods.address + 48L * it) }
            .associate { it.getItemId(this) to it.getTitle(this) }
            .also { EosSdk.modsModInfoRelease(info.address) }
    }

    @Test
    fun `mods install, enumerate and uninstall`() = Arena.ofConfined().use { arena ->
        val results = mutableListOf<EosResult>()
        mods.installMod(ModsInstallModOptions(arena) { localUserId = user; mod = arena.mod("A", "Map Pack") }) { results += it.resultCode }
        mods.installMod(ModsInstallModOptions(arena) { localUserId = user; mod = arena.mod("B", "Skins") }) { results += it.resultCode }
        platform.tickUntil { results.size == 2 }
        assertEquals(listOf(EosResult.Success, EosResult.Success), results)
        assertEquals(mapOf("A" to "Map Pack", "B" to "Skins"), arena.list(EModEnumerationType.INSTALLED))

        mods.uninstallMod(ModsUninstallModOptions(arena) { localUserId = user; mod = arena.mod("B", "Skins") }) { results += it.resultCode }
        platform.tickUntil { results.size == 3 }
        assertEquals(mapOf("A" to "Map Pack"), arena.list(EModEnumerationType.INSTALLED))
        // After B is uninstalled it is still listed among all available mods; only the installed
        // listing loses it.
        assertEquals(mapOf("A" to "Map Pack", "B" to "Skins"), arena.list(EModEnumerationType.ALLAVAILABLE))
    }

    @Test
    fun `mod info cannot be copied before an enumeration`() = Arena.ofConfined().use { arena ->
        val error = assertThrows<EosException> {
            mods.copyModInfo(ModsCopyModInfoOptions(arena) { localUserId = user; type = EModEnumerationType.INSTALLED })
        }
        assertEquals(EosResult.NotFound, error.result)
    }
}
