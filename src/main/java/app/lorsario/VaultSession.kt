/*
 * An open vault that bundles its database, media store and key resource, and is closed as one
 * AutoCloseable.
 */
package app.lorsario

import app.crypto.IdentityKeys
import app.crypto.PreKeyStore
import app.keys.MediaStore
import app.keys.VaultResource
import com.ixvario.lovedoves.data.VaultDatabase

/** Ein geöffneter Tresor: Datenbank samt zugehöriger Schlüssel. */
class VaultSession(
    val database: VaultDatabase,
    val mediaStore: MediaStore,
    val resource: VaultResource,
) : AutoCloseable {
    fun preKeyStore(localAddressName: String): PreKeyStore =
        PreKeyStore(IdentityKeys.fromStore(database.recordDao()), localAddressName)

    /**
     * Closes the database first and then the resource; mediaStore is not closed here.
     */
    override fun close() {
        database.close()
        resource.close()
    }
}
