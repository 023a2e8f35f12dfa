package one.adastra.sodexo.api.retrofit

/**
 * Error codes the backend sends in the `code` field of an error body.
 */
enum class ErrorCode {
    ACCOUNT_ALREADY_MIGRATED,
    PHONE_CHANGE_EXPIRED,
    SEND_FAIL_CODE,
    VERIFICATION_NEEDED_CODE,
    OLD_PHONE_NUMBER_VERIFIED,
    INVALID_PAN_FOR_NEW_MOBILE,
    CODE_INVALID,
}
