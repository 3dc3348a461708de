/*
 * Vault state carrying a message, which the unlock prompt shows as its status.
 */
package app.lorsario

data class Failed(val message: String) : VaultState
