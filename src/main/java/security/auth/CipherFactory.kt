package security.auth

fun create(): KeystoreCipher {
    return AndroidKeystoreCipher()
}
