/*
 * Runs a task once, after a delay, when a condition holds; it rechecks the condition every
 * retryIntervalMillis until it passes.
 */
package app.analytics

import com.oblalin.mlmaster.App

class RetryTask(
    val retryIntervalMillis: Long = 30000,
    var task: () -> (Unit)
) {
    var executeCondition: () -> (Boolean) = { true }

    fun start() {
        App.getHandler().postDelayed(object : Runnable {
            override fun run() {
                if (executeCondition()) {
                    task()
                } else {
                    // Reschedules with a fresh delay instead of looping, so the condition is read
                    // again only after another full interval.
                    start()
                }
            }
        }, retryIntervalMillis)
    }

    /**
     * Returns this so it can be chained onto the constructor. The condition is read each time the
     * delay ends, so setting it after start() still takes effect.
     */
    fun withExecuteCondition(condition: () -> (Boolean)): RetryTask {
        this.executeCondition = condition
        return this
    }
}
