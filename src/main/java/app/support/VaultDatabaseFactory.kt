/*
 * Opens the Room VaultDatabase encrypted through SQLCipher with a passphrase from the caller, and
 * registers the migration chain from version 1 to 6.
 */
package app.support

import androidx.room.Room
import com.ixvario.lovedoves.LoveDovesApplication
import com.ixvario.lovedoves.data.VaultDatabase
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

object VaultDatabaseFactory {

  fun buildVaultDatabase(
    application: LoveDovesApplication,
    passphrase: ByteArray
  ): VaultDatabase {
    // SQLCipher's native library has to be loaded before the database is opened
    System.loadLibrary("sqlcipher")
    // The factory gets its own copy, kept apart from the caller's array.
    val safePassphrase = passphrase.copyOf()
    val factory = SupportOpenHelperFactory(safePassphrase)
    val applicationContext = application.applicationContext

    val builder = Room.databaseBuilder(applicationContext, VaultDatabase::class.java, "love-doves-vault.db")
    builder.openHelperFactory(factory)
    builder.addMigrations(
      VaultDatabase.MIGRATION_1_2,
      VaultDatabase.MIGRATION_2_3,
      VaultDatabase.MIGRATION_3_4,
      VaultDatabase.MIGRATION_4_5,
      VaultDatabase.MIGRATION_5_6
    )
    // Room opens the file lazily, so a wrong passphrase only fails on first access.
    return builder.build()
  }
}
