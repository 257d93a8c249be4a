/*
 * Names a skin, its hero and its image; hero is set later, and reading it before then throws.
 */
package app.update

data class Skin(val name:String, val heroName :String, val image:String) {

    lateinit var hero: Hero
}
