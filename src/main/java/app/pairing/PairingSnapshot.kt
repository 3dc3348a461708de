package app.pairing

/** What the pairing screen shows of a pending pairing; its fields come with the pairing issue. */
class PairingSnapshot
