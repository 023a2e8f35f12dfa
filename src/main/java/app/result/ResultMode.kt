/*
 * Defines a two-constant enum, Default and WithSuccess, for selecting result modes.
 */
package app.result

enum class ResultMode {
    Default,
    WithSuccess,
}
