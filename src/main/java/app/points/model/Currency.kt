package app.points.model

import sc.c_2

enum class Currency {
    @c_2("CZK")
    CZK,
    @c_2("bod")
    POINT,
}
