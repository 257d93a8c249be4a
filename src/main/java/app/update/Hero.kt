/*
 * Hero record whose skins and abilities, declared outside the constructor, don't affect equality.
 */
package app.update

data class Hero(
    val name: String,
    val role1: String,
    val role2: String?,
    val specialty1: String,
    val specialty2: String?,
    val image: String
) {
    val skins = ArrayList<Skin>()
    val abilities = ArrayList<Ability>()
}
