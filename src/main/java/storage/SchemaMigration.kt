package storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One step of VaultDatabase's schema, from [startVersion] to [endVersion]; [index] numbers the
 * steps 0 to 4. The code keeps no schema of the versions before 6, so no step changes a table: a
 * database of an earlier version that already has version 6's tables opens unchanged.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, val index: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) = Unit
}
