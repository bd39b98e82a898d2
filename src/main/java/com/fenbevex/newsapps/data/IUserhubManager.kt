package com.fenbevex.newsapps.data

import com.fenbevex.newsapps.model.userhub.v4.login.AuthResult
import com.fenbevex.newsapps.model.userhub.v4.login.LoginResponse
import com.fenbevex.newsapps.model.userhub.v4.logout.LogoutResponse
import io.reactivex.Observable

/**
 * The userhub: the user's account and session.
 */
interface IUserhubManager {
    /** The signed-in user's session, or null while nobody is signed in. */
    val currentSession: AuthResult?

    fun loginUser(email: String, password: String): Observable<LoginResponse>

    fun logoutUser(): Observable<LogoutResponse>

    fun setAutoplayEnabled(session: AuthResult, enabled: Boolean): Observable<Boolean>
}
