// Stand-in for the userhub sign-in service, which cannot be reached here: a plain in-memory
// IUserhubManager. It signs in whatever it is sent and keeps the session and the autoplay choice
// in memory.
package com.fenbevex.newsapps.data

import com.fenbevex.newsapps.model.userhub.v4.login.AuthResult
import com.fenbevex.newsapps.model.userhub.v4.login.LoginResponse
import com.fenbevex.newsapps.model.userhub.v4.logout.LogoutResponse
import io.reactivex.Observable
import java.util.UUID

class InMemoryUserhubManager : IUserhubManager {
    override var currentSession: AuthResult? = null
        private set

    /** The autoplay choice last sent to the service, or null if none was sent. */
    var autoplayEnabled: Boolean? = null
        private set

    override fun loginUser(email: String, password: String): Observable<LoginResponse> {
        return Observable.fromCallable {
            val session = AuthResult(UUID.randomUUID().toString(), 3600, "Bearer", UUID.randomUUID().toString(), email)
            currentSession = session
            LoginResponse(false, LoginResponse.Response(session))
        }
    }

    override fun logoutUser(): Observable<LogoutResponse> {
        return Observable.fromCallable {
            currentSession = null
            LogoutResponse(false)
        }
    }

    override fun setAutoplayEnabled(session: AuthResult, enabled: Boolean): Observable<Boolean> {
        return Observable.fromCallable {
            autoplayEnabled = enabled
            enabled
        }
    }
}
