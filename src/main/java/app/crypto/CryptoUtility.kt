/*
 * Encrypts and decrypts byte arrays under a password. The output holds everything decryption needs
 * except the password and the iteration count. encrypt draws a fresh salt and IV on each call and
 * puts them in front of the ciphertext; decrypt slices them back out at the same offsets. Both go
 * through deriveKey, so both sides must use the same password and the same CryptoSpec iterations.
 */
package app.crypto

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Password-based AES. The output is salt (16 bytes), then IV (16 bytes), then the
 * AES/CBC/PKCS5Padding ciphertext under a 256-bit key that PBKDF2WithHmacSHA256 derives from the
 * password and salt with the spec's iteration count.
 */
object CryptoUtility {
	private const val SALT_SIZE = 16
	private const val IV_SIZE = 16
	private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

	/**
	 * The iteration count is not written into the output, so a reader must set the same count as
	 * the writer. UserDataStoreTest, for example, uses 16.
	 */
	class CryptoSpec {
		internal var iterations = 1000

		fun setKeyDerivationIterations(iterations : Int) {
			this.iterations = iterations
		}
	}

	fun encrypt(bytes : ByteArray, password : String?, spec : CryptoSpec) : ByteArray {
		val random = SecureRandom()
		val salt = ByteArray(SALT_SIZE).also { random.nextBytes(it) }
		val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
		val cipher = Cipher.getInstance(TRANSFORMATION)
		cipher.init(Cipher.ENCRYPT_MODE, deriveKey(password, salt, spec), IvParameterSpec(iv))
		// Salt and IV are random on every call, so encrypting the same bytes twice gives different
		// results; the output is always exactly 32 bytes longer than the ciphertext.
		return salt + iv + cipher.doFinal(bytes)
	}

	/** A wrong password or damaged bytes throw (usually BadPaddingException). */
	fun decrypt(bytes : ByteArray, password : String?, spec : CryptoSpec) : ByteArray {
		// Input shorter than 32 bytes fails here, because copyOfRange throws when the range runs
		// past the end.
		val salt = bytes.copyOfRange(0, SALT_SIZE)
		val iv = bytes.copyOfRange(SALT_SIZE, SALT_SIZE + IV_SIZE)
		val cipher = Cipher.getInstance(TRANSFORMATION)
		cipher.init(Cipher.DECRYPT_MODE, deriveKey(password, salt, spec), IvParameterSpec(iv))
		return cipher.doFinal(bytes, SALT_SIZE + IV_SIZE, bytes.size - SALT_SIZE - IV_SIZE)
	}

	// Callers pass a nullable package name only after checking their context, so null is a bug.
	private fun deriveKey(password : String?, salt : ByteArray, spec : CryptoSpec) : SecretKeySpec {
		val keySpec = PBEKeySpec(requireNotNull(password) { "No password" }.toCharArray(), salt, spec.iterations, 256)
		val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(keySpec).encoded
		return SecretKeySpec(key, "AES")
	}
}
