package app.login.request

import sc.c_2

internal data class LoginRequest(
        @c_2("username")
        val username: String = "",

        @c_2("password")
        val password: String = ""
)
