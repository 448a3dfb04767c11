package fastlogin

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import auth.dialogs.FingerprintDialogFragment
import auth.dialogs.PasswordDialogFragment
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executor
import leftmenu.LeftMenuFragment
import login.LoginFragment
import popups.CustomToastDialog
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import settingsui.SettingsDialogFragment

/**
 * Fast and fingerprint login: a signed-in player turns fingerprint sign-in on in the settings
 * (password confirmed by a sign-in, then a fingerprint scan), the credentials are stored
 * encrypted; logged out, the sign-in screen lists the saved account in the fast login and starts
 * a fingerprint scan, either of which signs the player in again. The device's key store and
 * fingerprint sensor are the test's (Robolectric has no AndroidKeyStore provider, and its prompt
 * shadow drops the crypto object): keys kept in memory, and a scan that the test passes or cancels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FastLoginTest.DeviceBiometricPrompt::class])
class FastLoginTest {

    /**
     * Every test starts its activity against this rule's server, so sign-ins and token refreshes
     * get the stub's answers.
     */
    @get:Rule val server = StubServerRule()

    @Before
    fun installDeviceKeyStore() {
        // Security.addProvider returns -1 and installs nothing when a provider of the same name is
        // already registered, so any earlier one is removed first.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(DeviceKeyStore())
        // The map lives in a companion object and survives between tests; without clearing it, a
        // key generated by an earlier test would still be found under its alias.
        DeviceKeyStore.keys.clear()
        // Waits below of the form "scan != null" would otherwise end at once on a Scan left over
        // from an earlier test.
        DeviceBiometricPrompt.scan = null
    }

    @After
    fun removeDeviceKeyStore() {
        Security.removeProvider("AndroidKeyStore")
    }

    @Test
    fun fingerprintSignInTurnedOnInTheSettingsSignsTheSavedAccountInAgain() {
        val activity = StartLauncher.start(server)
        logIn(activity)
        val settings = openFingerprintDialog(activity)
        click(StartLauncher.shown<FingerprintDialogFragment>(activity).requireView(), 2131362092)
        // The shadow sets scan only when the app calls authenticate, so this waits until the
        // prompt has really been started after the click.
        StartLauncher.run(30_000) { DeviceBiometricPrompt.scan != null }
        // Passing the prompt's own crypto object back lets the app's success callback use that
        // cipher to encrypt the credentials.
        DeviceBiometricPrompt.scan!!.succeed()
        // Both conditions are needed: the ciphertext can be written before the dialog has closed,
        // and the assertions below check the two together.
        StartLauncher.run(30_000) { activity.getSharedPreferences("biometric_prefs", 0).getString("ciphertext_wrapper", null) != null && StartLauncher.fragments(activity.supportFragmentManager.fragments).none { it is FingerprintDialogFragment } }
        // Stored encrypted: the password is nowhere in the stored value, and the switch stays on.
        val stored = activity.getSharedPreferences("biometric_prefs", 0).getString("ciphertext_wrapper", null)
        // The message is the stored value itself, and the check fails if nothing was stored or if
        // the plain password appears inside it.
        assertTrue(stored.toString(), stored != null && "demo1234" !in stored)
        assertTrue(settings.binding!!.switchView.isChecked)
        assertTrue(StartLauncher.fragments(activity.supportFragmentManager.fragments).none { it is FingerprintDialogFragment })
        settings.dismiss()

        // Logged out, the sign-in screen lists the saved account in the fast login and starts a
        // fingerprint scan, which unlocks the stored credentials: signed in with the token server
        // (a new session), the screen closes and the toolbar shows the balance.
        val token = AuthenticationManager.getAccessToken(activity)
        logOut(activity)
        // The scan from the setup step is never reset, so the wait below compares by identity
        // (!==) and only ends on a fresh authenticate call made by the sign-in screen.
        var scan = DeviceBiometricPrompt.scan
        openLogIn(activity)
        val list = StartLauncher.shown<FastLoginFragment>(activity).binding!!.recyclerViewAccounts
        StartLauncher.run(30_000) { DeviceBiometricPrompt.scan !== scan && list.childCount == 1 }
        // Each account row's first child is taken to be the TextView holding the username.
        assertEquals(listOf("demo"), (0 until list.childCount).map { ((list.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() })
        DeviceBiometricPrompt.scan!!.succeed()
        StartLauncher.run(30_000) { signedIn(activity) }
        // A token different from the one before log out shows that a new sign-in took place, not a
        // kept session.
        assertNotEquals(token, AuthenticationManager.getAccessToken(activity))
        assertTrue(StartLauncher.fragments(activity.supportFragmentManager.fragments).none { it is LoginFragment || it is FastLoginFragment })

        // Logged out again, the scan cancelled: the account chosen in the fast login signs in.
        logOut(activity)
        // The same identity trick as above: the previous sign-in's Scan object would otherwise
        // already satisfy the wait.
        scan = DeviceBiometricPrompt.scan
        openLogIn(activity)
        StartLauncher.run(30_000) { DeviceBiometricPrompt.scan !== scan }
        // cancel reports BIOMETRIC_ERROR_USER_CANCELED through the error callback, which leaves
        // the fast login open for the account button.
        DeviceBiometricPrompt.scan!!.cancel()
        StartLauncher.shown<FastLoginFragment>(activity).binding!!.buttonChoose.performClick()
        StartLauncher.run(30_000) { signedIn(activity) }
        assertFalse(activity.findViewById<View>(R.id.button_login).isShown)
    }

    @Test
    fun aCancelledScanStoresNoFingerprintCredentials() {
        val activity = StartLauncher.start(server)
        logIn(activity)
        val settings = openFingerprintDialog(activity)
        click(StartLauncher.shown<FingerprintDialogFragment>(activity).requireView(), 2131362092)
        StartLauncher.run(30_000) { DeviceBiometricPrompt.scan != null }
        DeviceBiometricPrompt.scan!!.cancel()
        // The condition never holds, so this only lets the time budget pass, giving any late
        // callback a chance to write before the check.
        StartLauncher.run(1_000) { false }
        val preferences = activity.getSharedPreferences("biometric_prefs", 0)
        assertNull(preferences.getString("ciphertext_wrapper", null))
        // After a cancelled scan the fingerprint dialog is expected to stay open rather than
        // close.
        assertTrue(StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is FingerprintDialogFragment })
    }

    @Test
    fun eachAccountSavedOnTheDeviceIsListedAndSignsIn() {
        val activity = StartLauncher.start(server)
        logIn(activity, "marko", "marko1234")
        logOut(activity)
        logIn(activity)
        logOut(activity)
        openLogIn(activity)
        val list = StartLauncher.shown<FastLoginFragment>(activity).binding!!.recyclerViewAccounts
        // Each logIn saves its account on the device, so two sign-ins leave two rows; the expected
        // order is the order the accounts were first saved.
        StartLauncher.run(30_000) { list.childCount == 2 }
        assertEquals(listOf("marko", "demo"), (0 until list.childCount).map { ((list.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() })
        // Tapping the first row picks "marko", which the choose button then signs in.
        list.getChildAt(0).performClick()
        StartLauncher.shown<FastLoginFragment>(activity).binding!!.buttonChoose.performClick()
        StartLauncher.run(30_000) { signedIn(activity) }
        assertEquals("marko", AuthenticationManager.getUsername(activity))
    }

    // Signs in from the toolbar's sign-in screen (which also saves the account on the device).
    private fun logIn(activity: HomeActivity, username: String = "demo", password: String = "demo1234") {
        openLogIn(activity)
        val screen = StartLauncher.shown<LoginFragment>(activity).requireView()
        screen.findViewById<EditText>(be.evvaria.meridianbet.R.id.login_username).setText(username)
        screen.findViewById<EditText>(be.evvaria.meridianbet.R.id.login_password).setText(password)
        click(screen, be.evvaria.meridianbet.R.id.login_button)
        // The balance button showing is the signed-in signal used throughout (see signedIn).
        StartLauncher.run(30_000) { signedIn(activity) }
    }

    private fun openLogIn(activity: HomeActivity) {
        click(activity.window.decorView, R.id.button_login)
        // A LoginFragment in the manager's list is not enough; its view must exist before fields
        // are looked up in it.
        StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is LoginFragment && it.view != null } }
        StartLauncher.run(500) { false }
    }

    // The left menu's last row, "Log out".
    private fun logOut(activity: HomeActivity) {
        val menu = StartLauncher.shown<LeftMenuFragment>(activity).requireView() as RecyclerView
        // The log-out row is the adapter's last item and only gets a view once it is scrolled into
        // the bound range.
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        // single() below throws unless exactly one Button child exists, so the wait asks for
        // exactly one.
        StartLauncher.run(30_000) { (0 until menu.childCount).map { menu.getChildAt(it) }.filterIsInstance<Button>().size == 1 }
        (0 until menu.childCount).map { menu.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
        StartLauncher.run(30_000) { activity.findViewById<View>(R.id.button_login).isShown }
    }

    private fun signedIn(activity: HomeActivity) = activity.findViewById<View>(R.id.button_balance).isShown

    @Test
    fun aFingerprintDialogTheSystemRecreatedStillStartsTheScan() {
        val activity = StartLauncher.start(server)
        // Recreated by the system (a rotation), the dialog has its arguments back but nothing its opener set.
        FingerprintDialogFragment().apply { arguments = android.os.Bundle().apply { putString("USERNAME", "demo"); putString("PASSWORD", "demo1234") } }
            .show(activity.supportFragmentManager, "DIALOG_FINGER_PRINT")
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<FingerprintDialogFragment>(activity)?.view != null }
        click(StartLauncher.shown<FingerprintDialogFragment>(activity).requireView(), 2131362092)
        StartLauncher.run(30_000) { DeviceBiometricPrompt.scan != null }
        assertTrue(DeviceBiometricPrompt.scan != null)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndTurnsNothingOn() {
        val activity = StartLauncher.start(server)
        logIn(activity)
        openFingerprintDialog(activity, "wrong")
        val shown = StartLauncher.fragments(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName }
        // The fragments are compared by simple class name, and the message lists every fragment
        // shown.
        assertTrue(shown.toString(), "CustomToastDialog" in shown && "PasswordDialogFragment" in shown && "FingerprintDialogFragment" !in shown)
        // The server's refusal, as the sign-in screen shows it.
        assertEquals("Invalid user credentials", StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<CustomToastDialog>().single().title)
        assertNull(activity.getSharedPreferences("biometric_prefs", 0).getString("ciphertext_wrapper", null))
    }

    // The settings (the casino menu's item 48), the fingerprint switch, and the password confirmed.
    private fun openFingerprintDialog(activity: HomeActivity, typed: String = "demo1234"): SettingsDialogFragment {
        // Fingerprint sign-in is off at the start, so the first tap on the switch is expected to
        // ask for the password.
        activity.mNavigationController.openSettings()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<SettingsDialogFragment>(activity)?.binding?.switchView?.isShown == true }
        val settings = StartLauncher.shown<SettingsDialogFragment>(activity)
        val switch = settings.binding!!.switchView
        // Precondition: the switch is visible and off; a second call in the same test would fail
        // here once fingerprint sign-in is on.
        assertTrue(switch.isShown && !switch.isChecked)
        switch.performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<PasswordDialogFragment>(activity)?.view != null }
        val password = StartLauncher.shown<PasswordDialogFragment>(activity).requireView()
        password.findViewById<View>(R.id.edit_text_password).findViewById<EditText>(be.evvaria.meridianbet.R.id.password_input).setText(typed)
        click(password, 2131362092)
        // Confirmed, the fingerprint dialog follows; refused, the error's toast.
        val awaited = if (typed == "demo1234") "FingerprintDialogFragment" else "CustomToastDialog"
        StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it.javaClass.simpleName == awaited } }
        return settings
    }

    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

    /** A scan the fingerprint sensor is running: the test passes or cancels it. */
    class Scan(val crypto: BiometricPrompt.CryptoObject?, val executor: Executor, val callback: BiometricPrompt.AuthenticationCallback) {
        // Runs on the executor the app handed to authenticate, as a device would, and builds the
        // result through reflection because its constructor is not part of the public API.
        fun succeed() = executor.execute {
            callback.onAuthenticationSucceeded(
                ReflectionHelpers.callConstructor(
                    BiometricPrompt.AuthenticationResult::class.java,
                    ClassParameter.from(BiometricPrompt.CryptoObject::class.java, crypto),
                    ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
                )
            )
        }

        fun cancel() = executor.execute { callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled") }
    }

    /** The device's fingerprint sensor: a scan hands back the prompt's crypto object, as a device does. */
    @Implements(BiometricPrompt::class)
    class DeviceBiometricPrompt {
        /**
         * This overload keeps the crypto object so that succeed can hand it back; each call
         * replaces the Scan stored before it.
         */
        @Implementation
        protected fun authenticate(crypto: BiometricPrompt.CryptoObject, cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
            scan = Scan(crypto, executor, callback)
        }

        @Implementation
        protected fun authenticate(cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
            // Without a crypto object the recorded Scan carries null, and succeed then returns a
            // result with no cipher.
            scan = Scan(null, executor, callback)
        }

        companion object {
            /**
             * Kept static because Robolectric creates the shadow instances itself; the test only
             * reaches them through this field.
             */
            var scan: Scan? = null
        }
    }

    /** The device's key store: AES keys made for an alias and kept in memory. */
    class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "The test device's key store") {
        init {
            // The JCA creates these service classes by reflection from their names, so they are
            // nested, not inner, classes with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }

        class Store : KeyStoreSpi() {
            /**
             * The password is ignored; lookups are by alias alone.
             */
            override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
            override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
            override fun engineGetCertificate(alias: String): Certificate? = null
            override fun engineGetCreationDate(alias: String): Date? = null
            /**
             * Any key is stored under its alias; the certificate chain is dropped, and the
             * certificate getters answer null.
             */
            override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
            override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
            override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
            override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
            override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys)
            override fun engineContainsAlias(alias: String) = alias in keys
            override fun engineSize() = keys.size
            override fun engineIsKeyEntry(alias: String) = alias in keys
            override fun engineIsCertificateEntry(alias: String) = false
            override fun engineGetCertificateAlias(cert: Certificate): String? = null
            /**
             * Load and store do nothing, so the usual load(null) before use succeeds and nothing
             * is persisted.
             */
            override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
            override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        }

        class Generator : KeyGeneratorSpi() {
            private var spec: KeyGenParameterSpec? = null
            override fun engineInit(random: SecureRandom?) = Unit
            /**
             * Precondition for engineGenerateKey: the generator was initialised with a
             * KeyGenParameterSpec; its key size and alias are read from it.
             */
            override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
            override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
            override fun engineGenerateKey(): SecretKey {
                // The key size is given in bits, so e.g. a 256-bit spec yields 32 random bytes.
                val bytes = ByteArray(spec!!.keySize / 8).also { SecureRandom().nextBytes(it) }
                // The new key is also put into the store under the spec's alias, so a later getKey
                // on the key store finds it.
                return SecretKeySpec(bytes, "AES").also { keys[spec!!.keystoreAlias] = it }
            }
        }

        companion object {
            /**
             * Shared by Store and Generator; this sharing is what joins key generation to later
             * lookups.
             */
            val keys = HashMap<String, Key>()
        }
    }
}
