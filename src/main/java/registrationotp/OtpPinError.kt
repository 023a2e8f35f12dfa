package registrationotp

/** Why the entered validation code was refused. */
enum class OtpPinError {
    WRONG_PIN,
    EXPIRED
}
