package app.chat2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pairing.ScanResult

// Temporary: the QR scanner comes with the scanner branch (app/chat2/EffectFactory.kt), which
// replaces this declaration; the lead deletes this file at that merge.
@Composable
fun QrScanner(onScanned: (ScanResult, String?) -> Unit, modifier: Modifier = Modifier) {}
