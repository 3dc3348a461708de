package app.lorsario

import theme.Foreground

/** The vault screens' theme values that the compiled chat parts read: [tint], the icons' colour as Color's value. */
object VaultContentHost {
    val tint: Long = Foreground.value.toLong()
}
