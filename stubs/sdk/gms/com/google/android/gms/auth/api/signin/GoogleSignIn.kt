// Stand-in for Google Sign-In (play-services-auth), which is not served: only the members
// GoogleFitStepsReader calls. No Google account is signed in, so no permission is ever granted.
package com.google.android.gms.auth.api.signin

import android.content.Context
import com.google.android.gms.fitness.FitnessOptions

class GoogleSignInAccount {
    val email: String? = null
    val displayName: String? = null
}

object GoogleSignIn {
    @JvmStatic
    fun getAccountForExtension(context: Context, options: FitnessOptions): GoogleSignInAccount = GoogleSignInAccount()

    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, options: FitnessOptions): Boolean = false
}
