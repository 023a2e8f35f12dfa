package app.payment.cards

/**
 * How many valid tokens a payment card holds: none, some (renewed up to five), all five, or a
 * count that makes no sense.
 */
enum class TokenState {
    Missing,
    Ok,
    Full,
    Unknown
}

/**
 * A token refresh that failed, with the token state seen before the failure.
 */
class TokenStateException(val state: TokenState?, cause: Throwable) : Throwable(cause)
