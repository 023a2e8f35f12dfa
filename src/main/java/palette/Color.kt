package palette

/** Preset colours of the stories SDK, named by their RGB value. */
enum class Color(val color: Int) {
    COLOR_AD27FF(android.graphics.Color.parseColor("#AD27FF"))
}
