/*
 * Checks that a fresh app start, with the startup provider run first, lands on the vault screen
 * that offers the set-up button.
 */
package com.ixvario.lovedoves

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val start = appStart()
    private val compose = start.first

    @get:Rule
    val rules = start.second

    @Test
    fun startsToTheVaultPrompt() {
        compose.onNodeWithText("Einrichten").assertIsDisplayed()
    }
}
