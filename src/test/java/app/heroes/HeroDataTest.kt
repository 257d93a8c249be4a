/*
 * Checks the links HeroData builds between heroes and their skins and abilities, in both
 * directions. Each hero's lists must equal the global lists filtered by its name, in the same
 * order. Each skin and ability must point back to the hero whose name it carries.
 */
package app.heroes

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sample skins and abilities, loaded by App.onCreate, each linked to the hero they name. */
@RunWith(RobolectricTestRunner::class)
class HeroDataTest {

    @Test
    fun skinsAndAbilitiesAreLinkedToTheirHeroes() {
        for (hero in HeroData.heroes) {
            assertEquals(HeroData.skins.filter { it.heroName == hero.name }, hero.skins)
            assertEquals(HeroData.abilities.filter { it.heroName == hero.name }, hero.abilities)
        }
        HeroData.skins.forEach { assertEquals(it.heroName, it.hero.name) }
        HeroData.abilities.forEach { assertEquals(it.heroName, it.hero.name) }
    }
}
