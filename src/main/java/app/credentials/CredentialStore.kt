/*
 * Keeps saved username and password pairs as one encrypted string in SecureStorage under a single
 * key. Loading decrypts that string with its stored initialization vector and splits it into
 * entries and fields. Saving loads the current list, drops the old entry for the username, appends
 * the new pair, then serializes and encrypts the whole list again. The storage field must be
 * assigned before either method runs.
 */
package app.credentials

import be.evvaria.meridianbet.core.modelui.ChooseUserAccountUI
import app.casino.repository.SecureStorage
import be.evvaria.meridianbet.core.wrapper.SuccessState
import javax.crypto.Cipher

class CredentialStore {

    lateinit var storage: SecureStorage

    fun loadCredentials(): List<ChooseUserAccountUI> {
        try {
            // With nothing saved this returns an empty list, and the catch also turns any decrypt
            // or parse failure, including an unassigned storage, into an empty list.
            val savedCredential = storage.get("ciphertext_wrapper_credentials") ?: return emptyList()
            val cipher = SecureStorage.createDecryptCipher(savedCredential.initializationVector)
            val savedList = arrayListOf<ChooseUserAccountUI>()
            val decryptedCredentials =
                SecureStorage.decrypt(
                    savedCredential.ciphertext,
                    cipher
                )
            // Every entry ends with the entry separator, so the empty piece after the last one is
            // filtered out; pieces with fewer than two fields are skipped, and fields after the
            // second are ignored.
            decryptedCredentials.split(";$###!").filter { it.isNotEmpty() }.forEach {
                val details = it.split(";%$#!")
                if (details.size > 1) {
                    savedList.add(ChooseUserAccountUI(details[0], details[1]))
                }
            }
            return savedList
        } catch (e: Exception) {
            return emptyList()
        }
    }

    /**
     * Stores [username] with [password] among the saved accounts, replacing its earlier entry, the
     * way sign-in stores them. Best effort: without a cipher, or on any failure, nothing changes.
     */
    fun saveCredentials(username: String, password: String) {
        try {
            val cipher = (SecureStorage.getCipher() as? SuccessState<*>)?.data as Cipher? ?: return
            // If loading fails it yields an empty list, so the list written back then holds only
            // the new pair.
            val list = ArrayList(loadCredentials().filter { it.username != username })
            list.add(ChooseUserAccountUI(username, password))
            storage.save(SecureStorage.encrypt(serializeCredentials(list), cipher), "ciphertext_wrapper_credentials")
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun serializeCredentials(credentialList: ArrayList<ChooseUserAccountUI>): String {
            val newCredentials = StringBuilder("")
            credentialList.forEach {
                newCredentials.append(it.username)
                newCredentials.append(";%$#!")
                newCredentials.append(it.password)
                newCredentials.append(";$###!")
            }
            return newCredentials.toString()
        }
    }
}
