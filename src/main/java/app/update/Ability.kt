/*
 * Ability record with its hero's name and image; the hero link is set later.
 */
package app.update

data class Ability(val name: String, val heroName: String, val image: String) {
    lateinit var hero: Hero
}
