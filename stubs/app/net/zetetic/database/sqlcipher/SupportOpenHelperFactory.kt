/*
 * Stand-in for SQLCipher for Android's SupportOpenHelperFactory (net.zetetic:sqlcipher-android):
 * its native library is built for Android only and can't load on this machine. This factory hands
 * on to Room's framework SQLite helper, so the database is NOT encrypted under it; the passphrase
 * is kept only as the real factory's constructor takes it.
 */
package net.zetetic.database.sqlcipher

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * The password is never read here, where SQLCipher's factory keys every connection with it.
 */
class SupportOpenHelperFactory(private val password: ByteArray) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
