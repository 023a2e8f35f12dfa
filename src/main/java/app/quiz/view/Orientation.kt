package app.quiz.view

/** Horizontal or vertical orientation. */
enum class Orientation {
    HORIZONTAL,
    VERTICAL
}
