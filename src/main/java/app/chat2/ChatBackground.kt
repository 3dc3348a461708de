package app.chat2

import androidx.compose.ui.graphics.Color

/** The chat's background colours; the settings draw one circle per entry, in this order. */
enum class ChatBackground(val color: Color) {
    CREAM(Color(0xFFFFF8F0)),
    ROSE(Color(0xFFFCE4EC)),
    SKY(Color(0xFFE3F2FD)),
    MINT(Color(0xFFE8F5E9)),
    ;

    /** Its number in the settings' list, from 1 (the tiles' description). */
    val number: Int get() = ordinal + 1
}
