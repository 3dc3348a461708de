/*
 * Holds the cryptography of pairing: random bytes and ids, sealing what passes through a
 * rendezvous, and the safety words both phones compare. seal and decrypt are inverses for the same
 * id and key. decrypt expects the nonce that seal puts first, and the GCM tag check throws if the
 * bytes, id or key differ. The pair-response functions are aliases that use the invite id as the
 * rendezvous id. SafetyWords depends only on its three inputs, so both phones show the same words
 * only when they saw the same keys and nonce.
 */
package app.pairing

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Random ids (URL-safe Base64, fit for relay paths) and random bytes. */
object SecureRandomBytes {
    private val random = SecureRandom()

    fun bytes(size: Int): ByteArray = ByteArray(size).also(random::nextBytes)

    /**
     * 24 random bytes encode to exactly 32 characters with no padding, which fits RelayClient's
     * 1-to-128 character id pattern.
     */
    fun string(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes(24))
}

/**
 * Seals what travels through a rendezvous (the invitation, the pair response) with its 32-byte
 * secret: AES-256/GCM under a random 12-byte nonce, which leads the sealed bytes, and the id of the
 * rendezvous as associated data, so sealed bytes don't open under another id.
 */
object InviteCrypto {
    private const val NONCE_BYTES = 12

    fun seal(rendezvousId: String, key: ByteArray, envelope: ByteArray): ByteArray {
        val nonce = SecureRandomBytes.bytes(NONCE_BYTES)
        // The layout is the 12 nonce bytes, then the ciphertext, then a 16-byte tag, so a 100-byte
        // envelope seals to 128 bytes.
        return nonce + cipher(Cipher.ENCRYPT_MODE, rendezvousId, key, nonce).doFinal(envelope)
    }

    fun decrypt(rendezvousId: String, key: ByteArray, sealed: ByteArray): ByteArray {
        // Input that passes this check but is shorter than the 16-byte tag still fails in doFinal.
        require(sealed.size > NONCE_BYTES) { "Die verschlüsselten Daten sind unvollständig." }
        // copyOf takes the leading nonce, and the rest, tag included, goes to doFinal.
        return cipher(Cipher.DECRYPT_MODE, rendezvousId, key, sealed.copyOf(NONCE_BYTES))
            .doFinal(sealed, NONCE_BYTES, sealed.size - NONCE_BYTES)
    }

    /** The joiner's pair response, sealed for the inviter under the invite's rendezvous secret. */
    fun sealPairResponse(inviteId: String, rendezvousSecret: ByteArray, response: ByteArray) = seal(inviteId, rendezvousSecret, response)

    fun decryptPairResponse(inviteId: String, rendezvousSecret: ByteArray, ciphertext: ByteArray) =
        decrypt(inviteId, rendezvousSecret, ciphertext)

    private fun cipher(mode: Int, id: String, key: ByteArray, nonce: ByteArray): Cipher {
        // Only 32-byte keys pass, so AES always runs as AES-256.
        require(key.size == 32)
        return Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
            // The id's UTF-8 bytes are the associated data and must be added before doFinal. A
            // different id shows up only as a failed tag check.
            updateAAD(id.toByteArray())
        }
    }
}

/**
 * The safety words both phones show: six words picked by a SHA-256 over the inviter's identity key,
 * the joiner's identity key and the invite's nonce, in that order.
 */
object SafetyWords {
    private const val COUNT = 6

    // 256 words, so each hash byte picks one.
    private val words = (
        "Adler Ahorn Akte Alpen Ampel Apfel Arena Atlas Auge Bach Bahn Ball Banane Bank Bauer Baum Becher " +
        "Beere Besen Bett Biene Bild Birne Blitz Blume Boden Bogen Brief Brille Brot Brunnen Buch Butter Dach " +
        "Dackel Damm Decke Degen Delfin Deich Dose Draht Dschungel Duft Düne Echo Efeu Ei Eiche Eimer Elch " +
        "Engel Ente Erbse Esel Eule Fabel Fackel Faden Farbe Farn Fass Feder Fels Fenster Ferse Fest Feuer " +
        "Film Finger Fisch Flagge Floh Flosse Flur Flut Fohlen Frosch Fuchs Funke Gabel Garten Geige Geld " +
        "Gipfel Gitarre Glocke Gold Gras Grille Gurt Hafen Hagel Hahn Hai Hand Harfe Hase Haus Hecke Heft " +
        "Held Helm Hemd Herz Heu Himmel Hirsch Hof Honig Horn Hose Huhn Hut Igel Insel Jacke Joghurt Kabel " +
        "Kaffee Kahn Kakao Kamin Kamm Kanal Karte Katze Kegel Keks Kerze Kessel Kiefer Kirche Kirsche Kissen " +
        "Klee Knopf Koch Koffer Komet Kran Kranich Kreis Krone Kugel Kurbel Lachs Lager Lampe Laub Leiter " +
        "Lerche Licht Lineal Lippe Loch Lotse Luchs Lupe Mais Mantel Markt Meer Mehl Messer Milch Mond Motor " +
        "Möwe Muschel Mütze Nagel Nebel Nest Netz Nudel Ofen Ohr Olive Onkel Otter Paket Palme Panda Papier " +
        "Pfanne Pfeffer Pferd Pilz Pirat Planet Pokal Post Puppe Rabe Rad Rahmen Rakete Raupe Regen Reh Reis " +
        "Ring Robbe Rock Rose Rucksack Saal Sack Salz Sand Sattel Schal Schiff Schild Schloss Schrank Schuh " +
        "See Segel Seife Sonne Spiegel Stern Stiefel Strand Stuhl Sturm Tafel Tanne Tasse Teich Teller Tiger " +
        "Tomate Topf Turm Uhr Ufer Vogel Vulkan Waage Wagen Wald Wasser Welle Wiese Wind Wolle Zaun Zebra " +
        "Zelt Zimmer Zitrone Zucker Zug " +
        ""
    ).trim().split(" ")

    fun derive(inviterIdentityKey: ByteArray, joinerIdentityKey: ByteArray, nonce: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256").run {
            // The fixed label keeps this hash apart from other hashes over the same inputs.
            update("love-doves-safety-words-v1".toByteArray())
            listOf(inviterIdentityKey, joinerIdentityKey, nonce).forEach { part ->
                update(part.size.toString().toByteArray())
                update(part)
            }
            digest()
        }
        // Each of the first six digest bytes is read unsigned; for example, byte -1 becomes index
        // 255. The remaining 26 bytes are unused.
        return (0 until COUNT).joinToString(" ") { words[digest[it].toInt() and 0xFF] }
    }
}
