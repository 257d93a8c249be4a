package com.oblalin.mlmaster.ui.welcome

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R
import app.databinding.WelcomeBinding
import app.ui.immersive.ImmersiveActivity
import com.oblalin.mlmaster.ui.splash.SplashActivity
import app.ui.tools.ToolsViewModel

/**
 * Screen that lets users sign in with Facebook or Google
 */
class WelcomeActivity : ImmersiveActivity() {

    override val checkIfRecreatedActivity: Boolean = false
    /**
     * Distinguishes the Google sign-in result in onActivityResult; any other request code is
     * handed to the Facebook callback manager.
     */
    private val googleSignInRequestCode = 10010
    lateinit var binding: WelcomeBinding
    private lateinit var callbackManager: CallbackManager
    private var credentialToLink: AuthCredential? = null
    val viewModel: ToolsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)
        binding.apply {
            facebookSignInButton.setOnClickListener { signInWithFacebook() }
            googleSignInButton.setOnClickListener { signInWithGoogle() }
        }

        callbackManager = CallbackManager.Factory.create()
        // Registered once per activity instance; it serves both the first sign-in and the linking
        // sign-in.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val credential = FacebookAuthProvider.getCredential(result.accessToken.token)
                    authenticateWithFirebase(credential, credentialToLink)
                }

                override fun onCancel() {
                    hideLoadingIndicator()
                }

                override fun onError(error: FacebookException) {
                    hideLoadingIndicator()
                    App.showToast(R.string.message_facebook_sign_in_failed)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == googleSignInRequestCode) {
            val signInTask = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {
                val account = signInTask.getResult(ApiException::class.java)
                // Only the ID token is passed; the access token argument is null.
                val credential = GoogleAuthProvider.getCredential(account!!.idToken, null)
                // Also used when the Google sign-in was started by the linking dialog.
                authenticateWithFirebase(credential, credentialToLink)
            } catch (e: ApiException) {
                // Google Sign In failed
                App.showToast(R.string.message_google_sign_in_failed)
                hideLoadingIndicator()
            }
        } else {
            // Facebook login results arrive here too, and the FacebookCallback registered in
            // onCreate only fires after they are forwarded.
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Tries to sign into Firebase using the provided AuthCredential
     * If credentialToLink is set, it will be linked to this user
     * once Firebase authentication is successful
     *
     * Parameters:
     * credential - The AuthCredential that will be used for signing in and if successful,
     *              will be used as the user's main login credential
     * linkingCredential - Not used; the credential to link is read from credentialToLink
     **/
    private fun authenticateWithFirebase(
        credential: AuthCredential,
        linkingCredential: AuthCredential? = null
    ) {
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnSuccessListener { result ->
                handleSignInSuccess(result.user!!)
            }.addOnFailureListener { exception ->
                handleSignInFailure(credential, exception)
            }
    }

    private fun handleSignInSuccess(user: FirebaseUser) {
        // Non-null only after startLinkCredentialsFlow has run, so the signed-in user is the
        // existing account and the credential that caused the collision is attached to it.
        if (credentialToLink != null) {
            user.linkWithCredential(credentialToLink!!)
                .addOnSuccessListener {
                    // The loading indicator stays visible until linking finishes, not just until
                    // sign-in does.
                    hideLoadingIndicator()
                    completeLogIn()
                    App.showToast(R.string.message_account_linking_success)
                }.addOnFailureListener {
                    hideLoadingIndicator()
                    App.showToast(R.string.message_general_sign_in_failed)
                }
        } else {
            hideLoadingIndicator()
            completeLogIn()
        }
    }

    private fun handleSignInFailure(credential: AuthCredential, exception: Exception) {
        if (exception is FirebaseAuthUserCollisionException) {
            // The user has logged in before using another login method
            val instance = FirebaseAuth.getInstance()
            // The collision exception carries the email of the existing account, and its sign-in
            // methods decide which provider the linking flow offers.
            instance.fetchSignInMethodsForEmail(exception.email!!).addOnSuccessListener { result ->
                if (result.signInMethods != null) {
                    // Inform user that they have logged in with another method before
                    // and ask them to use any of the previously used method when linking
                    startLinkCredentialsFlow(credential, result.signInMethods!!)
                } else {
                    handleUnknownSignInFailure()
                }
            }.addOnFailureListener {
                handleUnknownSignInFailure()
            }
        } else if (exception is FirebaseAuthInvalidUserException) {
            // The user account is no longer valid, e.g. disabled or not found
            hideLoadingIndicator()
            when (exception.errorCode) {
                "ERROR_INVALID_USER_TOKEN" -> {
                    App.showToast(R.string.message_general_sign_in_failed)
                    App.logOut()
                }
                "ERROR_USER_TOKEN_EXPIRED" -> {
                    App.showToast(R.string.message_general_sign_in_failed)
                    App.logOut()
                }
                "ERROR_USER_NOT_FOUND" -> {
                    App.showToast(R.string.message_general_sign_in_failed)
                    App.logOut()
                }
                "ERROR_USER_DISABLED" -> {
                    App.showToast(R.string.message_account_disabled)
                    App.logOut()
                }
                else -> handleUnknownSignInFailure()
            }
        } else if (exception is FirebaseAuthInvalidCredentialsException) {
            // The login credentials are not valid
            hideLoadingIndicator()
            val dialog = AlertDialog.Builder(this)
            dialog.setMessage(R.string.message_invalid_credential)
            dialog.setPositiveButton(R.string.label_ok, null).create().show()
            App.logOut()
        } else {
            handleUnknownSignInFailure()
        }
    }

    /**
     * Asks the user to sign in with a previously used provider so that
     * credentialToLink can be linked to that account
     *
     * Parameters:
     * credentialToLink - The credential that the user will link to their account
     * supportedSignInMethods - The sign in methods already used for the account's email
     **/
    private fun startLinkCredentialsFlow(
        credentialToLink: AuthCredential,
        supportedSignInMethods: List<String>
    ) {
        // Kept in a field so that handleSignInSuccess links it after the user signs in again with
        // an earlier provider; the sign-in calls never read their linkingCredential argument.
        this.credentialToLink = credentialToLink

        // Not cancelable, so the dialog can only be left through OK, which starts the linking
        // sign-in, or fails as an unknown sign-in failure when no known provider is listed.
        AlertDialog.Builder(this)
            .setMessage(R.string.message_accounts_already_exists)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { dialog, which ->
                // Let users log in to an already existing account using
                // supportedSignInMethods then link their provided credential
                // to that account
                if (supportedSignInMethods.contains(GoogleAuthProvider.PROVIDER_ID)) {
                    signInWithGoogle()
                } else if (supportedSignInMethods.contains(FacebookAuthProvider.PROVIDER_ID)) {
                    signInWithFacebook()
                } else {
                    handleUnknownSignInFailure()
                }
            }).create().show()
    }

    private fun showLoadingIndicator() {
        binding.loadingIndicator.visibility = View.VISIBLE
    }

    private fun hideLoadingIndicator() {
        binding.loadingIndicator.visibility = View.GONE
    }

    private fun completeLogIn() {
        // Removes this screen from the back stack, so Back from the splash screen does not return
        // here.
        finish()
        startActivity(Intent(this, SplashActivity::class.java))
    }

    private fun signInWithFacebook() {
        // Checked before showing the loading indicator, so an offline tap does not leave it
        // visible.
        if (!App.isNetworkConnected()) {
            App.showToast(R.string.message_check_internet)
            return
        }

        showLoadingIndicator()
        // Requests the email and public_profile read permissions.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
    }

    private fun signInWithGoogle() {
        if (!App.isNetworkConnected()) {
            App.showToast(R.string.message_check_internet)
            return
        }

        showLoadingIndicator()
        val client = App.getGoogleSignInClient(this)

        val intent = client.signInIntent
        // The result returns to onActivityResult under googleSignInRequestCode.
        startActivityForResult(intent, googleSignInRequestCode)
    }

    /**
     * Handles generic/undocumented sign in failures by logging the user out
     * and displaying the general fail message.
     */
    private fun handleUnknownSignInFailure() {
        hideLoadingIndicator()
        App.showToast(R.string.message_general_sign_in_failed)
        App.logOut()
    }
}
