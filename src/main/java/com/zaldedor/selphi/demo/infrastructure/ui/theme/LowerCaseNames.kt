package com.zaldedor.selphi.demo.infrastructure.ui.theme

// Lower-case names the screens import for the theme values of ColorKt.kt and TypeKt.kt
val grey100 = Grey100; val grey300 = Grey300; val grey500 = Grey500
val blue100 = Blue100; val blue400 = Blue400
val error400 = Error400; val white = White
val defaultTextColor = DefaultTextColor; val radioButtonBlue = RadioButtonBlue
val typography = Typography; val poppinsSemiboldFont = PoppinsSemiboldFont
