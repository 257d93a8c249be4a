/*
 * Loads hero, skin and ability data from encrypted JSON assets into shared lists, then links each
 * skin and ability to its hero by matching hero names; initialize must run before the lateinit
 * lists are read.
 */
package app.heroes

import android.content.Context
import app.update.Ability
import app.update.Hero
import app.update.Skin
import com.oblalin.mlmaster.App
import java.io.InputStreamReader

class HeroData {

    /**
     * A subclass with a fixed element type lets Gson read Hero as the element type, so fromJson
     * builds Hero objects rather than maps.
     */
    class HeroList : ArrayList<Hero>()

    class SkinList : ArrayList<Skin>()

    class AbilityList : ArrayList<Ability>()

    companion object {

        var roles = arrayListOf("Assassin", "Fighter", "Mage", "Marksman", "Support", "Tank")

        var specialties = arrayListOf("Burst", "Charge", "Crowd Control", "Damage", "Initiator", "Poke", "Push", "Reap", "Regen")

        lateinit var heroes: HeroList
        lateinit var skins: SkinList
        lateinit var abilities: AbilityList

        fun initialize(context: Context) {
            heroes = App.getGson().fromJson(InputStreamReader(App.getEncryptedAssetStream("data/heroes.json")), HeroList::class.java)
            skins = App.getGson().fromJson(InputStreamReader(App.getEncryptedAssetStream("data/skins.json")), SkinList::class.java)

            // Link each skin to the hero it belongs to
            skins.forEach { skin ->
                val hero = heroes.first { it.name == skin.heroName }
                // The hero comes from first, which throws NoSuchElementException if no hero name
                // equals the skin's heroName, ending initialize early.
                skin.hero = hero
                hero.skins.add(skin)
            }

            abilities = App.getGson().fromJson(InputStreamReader(App.getEncryptedAssetStream("data/abilities.json")), AbilityList::class.java)

            // Link each ability to the hero it belongs to
            abilities.forEach { ability ->
                val hero = heroes.first { it.name == ability.heroName }
                ability.hero = hero
                hero.abilities.add(ability)
            }
        }
    }
}
