/*
 * Robolectric tests of QuizQuestion.generate on the hero data that App loads at start. They check
 * which question modes each level can produce, how many choices a question gets, that the answer
 * is among distinct choices, and that the answers cycle through all heroes. Modes are identified
 * by their question text.
 */
package app.update

import app.heroes.HeroData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** QuizQuestion.generate on the sample data that App.onCreate loads from the encrypted assets. */
@RunWith(RobolectricTestRunner::class)
class QuizQuestionTest {

    private val questions = listOf("Name this hero", "Select the role of this hero",
        "Select the specialty of this hero", "Select an ability of this hero", "Name this skin")

    /**
     * The index in questions is the mode; an unknown question text gives -1, which matches no
     * expected set.
     */
    private fun mode(q: QuizQuestion) = questions.indexOf(q.question)

    @Test
    fun modeFollowsTheLevel() {
        // Each level is sampled 300 times, and the modes seen must equal the set exactly. Levels
        // 10, 20, 30 and 40 give only modes 1, 2, 3 and 4 respectively, while 15, 25 and 35 mix
        // all modes up to theirs.
        mapOf(1 to setOf(0), 9 to setOf(0), 10 to setOf(1), 15 to setOf(0, 1), 20 to setOf(2), 25 to setOf(0, 1, 2),
            30 to setOf(3), 35 to setOf(0, 1, 2, 3), 40 to setOf(4), 45 to setOf(1, 2, 3, 4), 60 to setOf(4),
            75 to setOf(1, 2, 3, 4)
        ).forEach { (level, modes) ->
            assertEquals("level $level", modes, (1..300).map { mode(QuizQuestion.generate(level)) }.toSet())
        }
    }

    @Test
    fun choiceCountGrowsWithTheLevelAboveTheModesBase() {
        // level, mode, choices
        listOf(Triple(1, 0, 4), Triple(25, 0, 6), Triple(25, 1, 4), Triple(35, 2, 4), Triple(55, 3, 6),
            Triple(50, 4, 4), Triple(60, 4, 6)
        ).forEach { (level, mode, count) ->
            val q = generateSequence { QuizQuestion.generate(level) }.first { mode(it) == mode }
            assertEquals("level $level mode $mode", count, q.choices.size)
        }
    }

    @Test
    fun answerIsAmongDistinctChoices() {
        for (level in 1..100) repeat(10) {
            val q = QuizQuestion.generate(level)
            assertEquals(q.choices.distinct(), q.choices)
            assertTrue(q.choices.size in 4..6)
            assertTrue("level $level: ${q.question} ${q.choices}", q.choices.any { q.checkAnswer(it) })
        }
    }

    @Test
    fun everyHeroIsAskedOncePerPass() {
        // Zeroing callCount starts a new pass, so each run of heroes.size calls at level 1 names
        // every hero exactly once.
        QuizQuestion.callCount = 0
        val names = HeroData.heroes.map { it.name }
        repeat(2) {
            assertEquals(names.sorted(), names.map { QuizQuestion.generate(1).answer1 }.sorted())
        }
    }
}
