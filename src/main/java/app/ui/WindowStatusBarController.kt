package app.ui

import android.os.Bundle
import android.view.Window
import androidx.core.content.ContextCompat
import e1.o_2
import e1.t_2
import sodexo.mobile.R

class WindowStatusBarController(private val window: Window): o_2.c_2 {


    private val defaultColor = R.color.slate_gray_1
    private val colorsByDestination = mapOf(
        R.id.fragment_login_sodexo_connect to R.color.primary,
        R.id.fragment_onboarding to R.color.primary,
        R.id.fragment_new_custom to R.color.very_yellow_3,
        )


    override fun a(
        controller: o_2,
        destination: t_2,
        arguments: Bundle?
    ) {
        val color = ContextCompat.getColor(
            window.context,
            colorsByDestination.getOrDefault(destination.u(), defaultColor)
        )
        setStatusBarColor(window, color)
    }
}
