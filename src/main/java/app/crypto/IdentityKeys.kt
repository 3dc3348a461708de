package app.crypto

import messaging.storage.RecordDao

/** The device's Signal identity, kept in the vault database. */
class IdentityKeys {
    companion object {
        fun fromStore(store: RecordDao): IdentityKeys = TODO("issue 7")
    }
}
