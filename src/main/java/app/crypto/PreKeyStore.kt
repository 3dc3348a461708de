package app.crypto

/** The Signal protocol store of one local address. */
class PreKeyStore(keys: IdentityKeys, val ownAddressName: String)
