package app.ui

/**
 * Moves the completable to the app's observe and subscribe schedulers.
 */
fun he.b_2.applyIoSchedulers(): he.b_2 {
    return m(je.a_2.a())
        .s(ef.a_2.c())
}
