/*
 * Vault state holding the open VaultSession that the vault screen is drawn from.
 */
package app.lorsario

data class Open(val session: VaultSession) : VaultState
