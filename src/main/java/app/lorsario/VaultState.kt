package app.lorsario

/** Was der Tresor gerade zeigt; [Failed] und [Open] stehen in eigenen Dateien. */
sealed interface VaultState

/** The vault is busy (an unlock in progress): only a loading indicator. */
data object Unlocking : VaultState

/** Locked; [biometricEnabled] is true once a wrapped vault key is stored. */
data class Locked(val biometricEnabled: Boolean) : VaultState
