package com.ixvario.lovedoves

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.startup.InitializationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Robolectric

/** What Android does before the launcher activity: the manifest's startup provider starts. */
class StartupProvider : ExternalResource() {
    override fun before() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixvario.lovedoves.androidx-startup")
    }
}

/** The app started as Android starts it, with its launcher activity under a compose test rule. */
fun appStart() = createAndroidComposeRule<MainActivity>().let { it to RuleChain.outerRule(StartupProvider()).around(it) }
