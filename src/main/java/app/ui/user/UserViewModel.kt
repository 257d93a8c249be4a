/*
 * Holds the current UserProfile as LiveData and lets callers make observers run again without
 * changing it.
 */
package app.ui.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.update.UserProfile

class UserViewModel : ViewModel() {
    var user = MutableLiveData<UserProfile>()

    /**
     * Assigning the same value back makes observers receive it again. The null check keeps an
     * unset user unset, and LiveData.setValue must be called on the main thread.
     */
    fun refreshUser() {
        if (user.value != null)
            user.value = user.value
    }
}
