/*
 * Runs LoadEmojiCategoriesJob on the Default dispatcher and stores its result as the produced
 * state's value.
 */
package app.chat2

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun stateUpdateCoroutine(state: ProduceStateScope<Any?>, context: Context) { val result = withContext(Dispatchers.Default, LoadEmojiCategoriesJob(context)); state.value = result }
