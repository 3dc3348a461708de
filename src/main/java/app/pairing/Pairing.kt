/*
 * Chat state that carries a pairing snapshot.
 */
package app.pairing

data class Pairing(val snapshot: PairingSnapshot) : ChatState
