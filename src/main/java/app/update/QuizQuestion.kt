/*
 * Generates one quiz question per call for a player level, and checks answers against it. generate
 * takes the next hero from a shared shuffled pool and asks pickMode for a question type weighted
 * by level. It then fills in the text, the accepted answers, the time and a shuffled choice list
 * from HeroData. callCount and heroPool are companion state shared by all callers. The pool is
 * reshuffled whenever callCount reaches a multiple of the hero count, so one pass shows each hero
 * once.
 */
package app.update

import app.heroes.HeroData

class QuizQuestion {
    var question = ""
    var answer1 = ""
    var answer2: String? = null
    var incorrectAnswerTimePenalty: Long = 3000
    var givenTime: Long = 10000;
    var choices: ArrayList<String> = ArrayList()
    var image = ""

    /**
     * Rejects an empty answer because answer1 starts empty; answer2 stays null in ability and skin
     * questions.
     */
    fun checkAnswer(answer: String): Boolean {
        return answer.isNotEmpty() && (answer1 == answer || answer2 == answer)
    }

    companion object {
        var callCount = 0
        var heroPool: List<Hero> = ArrayList()

        // Question type: 0 hero name, 1 role, 2 specialty, 3 ability, 4 skin
        private fun pickMode(level: Int): Int {
            // r splits each level band by percentage: level 25 gives hero name for r 1..20, role
            // for 21..60, specialty otherwise.
            val r = (1..100).random()
            return when {
                level in 1..9 -> 0
                level == 10 -> 1
                level in 11..19 -> if (r in 1..50) 0 else 1
                level == 20 -> 2
                level in 21..29 -> if (r in 1..20) 0 else if (r in 21..60) 1 else 2
                level == 30 -> 3
                level in 31..39 -> {
                    if (r in 1..10) 0 else if (r in 21..40) 1 else if (r in 41..60) 2 else 3
                }
                level == 40 -> 4
                level in 41..49 ->
                    if (r in 1..30) 1 else if (r in 31..60) 2 else if (r in 61..90) 3 else 4

                // Every tenth level from 50 on asks for a skin; other levels from 50, and any
                // below 1, use the final mix, which has no hero-name questions.
                level >= 50 && level % 10 == 0 -> 4

                else -> {
                    if (r in 1..20) 1 else if (r in 21..40) 2 else if (r in 41..80) 3 else 4
                }
            }
        }

        fun generate(level: Int): QuizQuestion {
            val quizQuestion = QuizQuestion()
            // Requires a non-empty HeroData.heroes; callCount is 0 on the first call, which
            // triggers the first shuffle into the empty pool.
            val r = callCount % HeroData.heroes.size
            if (r == 0) {
                heroPool = HeroData.heroes.shuffled()
            }
            val hero = heroPool[r]
            // Up to level 15 the hero's first skin is shown, so every hero needs at least one
            // skin.
            val skin = if (level <= 15) hero.skins[0] else hero.skins.random()
            quizQuestion.image = "images/${skin.image}"

            val mode = pickMode(level)
            // Between 4 and 6 choices, growing with the level above the mode's base level
            val choiceCount = minOf(4 + ((level - 10 * (mode + 1)) / 10) * 2, 6).coerceAtLeast(4)

            if (mode == 0) {
                quizQuestion.question = "Name this hero"
                quizQuestion.answer1 = hero.name
                quizQuestion.givenTime = 10000

                val choices = HeroData.heroes
                    .shuffled()
                    .take(choiceCount)
                    .toMutableList()

                // Overwriting a random slot instead of appending keeps the count at choiceCount;
                // contains uses Hero data-class equality.
                if (!choices.contains(hero)) {
                    val i = (0 until choices.size).random()
                    choices[i] = hero
                }

                for (h in choices) {
                    quizQuestion.choices.add(h.name)
                }
            } else if (mode == 1) {
                quizQuestion.question = "Select the role of this hero"
                quizQuestion.answer1 = hero.role1
                quizQuestion.answer2 = hero.role2
                quizQuestion.givenTime = 10000

                val choices = HeroData.roles.shuffled().take(choiceCount).toMutableList()
                // One matching role is enough, so a dual-role hero may show one or both roles;
                // checkAnswer accepts either.
                if (choices.contains(hero.role1) || choices.contains(hero.role2)) {
                    quizQuestion.choices.addAll(choices)
                } else {
                    val i = (0 until choices.size).random()
                    choices[i] =
                        if (hero.role2 == null || hero.role2.isEmpty()) hero.role1 else listOf(
                            hero.role1,
                            hero.role2
                        ).random()
                    quizQuestion.choices.addAll(choices)
                }
            } else if (mode == 2) {
                quizQuestion.question = "Select the specialty of this hero"
                quizQuestion.answer1 = hero.specialty1
                quizQuestion.answer2 = hero.specialty2
                quizQuestion.givenTime = 10000

                val choices = HeroData.specialties.shuffled().take(choiceCount).toMutableList()
                // Same rule as roles: one matching specialty suffices, otherwise one is written
                // over a random slot.
                if (choices.contains(hero.specialty1) || choices.contains(hero.specialty2)) {
                    quizQuestion.choices.addAll(choices)
                } else {
                    val i = (0 until choices.size).random()
                    choices[i] =
                        if (hero.specialty2 == null || hero.specialty2.isEmpty()) hero.specialty1
                        else listOf(
                            hero.specialty1,
                            hero.specialty2
                        ).random()
                    quizQuestion.choices.addAll(choices)
                }
            } else if (mode == 3) {
                quizQuestion.question = "Select an ability of this hero"
                val ability = hero.abilities.random()
                quizQuestion.answer1 = ability.name
                quizQuestion.givenTime = 12000
                val choices = HeroData.abilities
                        .toMutableList()
                        .apply {
                            // Dropping all the hero's abilities keeps its other abilities out of
                            // the choices, since only the picked ability's name is accepted.
                            removeAll(hero.abilities)
                        }
                        .shuffled()
                        .take(choiceCount - 1)
                        .toMutableList()
                choices.add(ability)
                choices.shuffle()

                for (a in choices) {
                    quizQuestion.choices.add(a.name)
                }
            } else {
                quizQuestion.question = "Name this skin"
                quizQuestion.answer1 = skin.name
                quizQuestion.givenTime = 12000

                val choices = HeroData.skins
                    .toMutableList()
                    .apply {
                        // remove drops the first element equal to the shown skin before it is
                        // added back below.
                        remove(skin)
                    }
                    .shuffled()
                    .take(choiceCount - 1)
                    .toMutableList()
                choices.add(skin)
                choices.shuffle()

                for (s in choices) {
                    quizQuestion.choices.add(s.name)
                }
            }
            // Advanced only once a question is built, so the next call takes the next pool slot.
            callCount++

            return quizQuestion
        }
    }
}
