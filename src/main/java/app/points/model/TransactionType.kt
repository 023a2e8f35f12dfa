package app.points.model

import sc.c_2

enum class TransactionType {
    @c_2("CREDIT")
    CREDIT,
    @c_2("MANUAL_CREDIT")
    MANUAL_CREDIT,
    @c_2("PURCHASE")
    PURCHASE,
    @c_2("REVERSAL")
    REVERSAL,
    @c_2("CLOSE_ACCOUNT")
    CLOSE_ACCOUNT,
    @c_2("MANUAL_DEBIT")
    MANUAL_DEBIT,
    @c_2("CREDIT_EXPIRE")
    CREDIT_EXPIRE,
    @c_2("PAYMENT_COMPLAINT")
    PAYMENT_COMPLAINT,
    @c_2("CREDIT_LOYAL")
    CREDIT_LOYAL
}
