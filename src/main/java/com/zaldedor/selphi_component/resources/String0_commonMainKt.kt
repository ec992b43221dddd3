package com.zaldedor.selphi_component.resources

import org.jetbrains.compose.resources.StringResource

/**
 * Each accessor returns the CommonMainString0 entry with the same name, so UI code refers to
 * strings by these property names. Renaming or removing one breaks every caller that uses it,
 * since the name is the lookup key.
 */
val Res.string.qrTipMessage: StringResource
	get() = CommonMainString0.qrTipMessage

val Res.string.tipCloseButtonAlt: StringResource
	get() = CommonMainString0.tipCloseButtonAlt

val Res.string.tipInfoButtonAlt: StringResource
	get() = CommonMainString0.tipInfoButtonAlt

val Res.string.tipMessage: StringResource
	get() = CommonMainString0.tipMessage

val Res.string.tipMessageAlt: StringResource
	get() = CommonMainString0.tipMessageAlt

val Res.string.tipMoveAnimDesc: StringResource
	get() = CommonMainString0.tipMoveAnimDesc

val Res.string.tipMoveButton: StringResource
	get() = CommonMainString0.tipMoveButton

val Res.string.tipMoveMessage: StringResource
	get() = CommonMainString0.tipMoveMessage

val Res.string.tipMoveMessageAlt: StringResource
	get() = CommonMainString0.tipMoveMessageAlt

val Res.string.tipMoveTitle: StringResource
	get() = CommonMainString0.tipMoveTitle

val Res.string.componentTimeoutDesc: StringResource
	get() = CommonMainString0.componentTimeoutDesc

val Res.string.tutorialCloseButtonAlt: StringResource
	get() = CommonMainString0.tutorialCloseButtonAlt

val Res.string.tutorialMessage1: StringResource
	get() = CommonMainString0.tutorialMessage1

val Res.string.tutorialMessage1AnimDesc: StringResource
	get() = CommonMainString0.tutorialMessage1AnimDesc

val Res.string.tutorialMessage2: StringResource
	get() = CommonMainString0.tutorialMessage2

val Res.string.tutorialMessage2AnimDesc: StringResource
	get() = CommonMainString0.tutorialMessage2AnimDesc

val Res.string.tutorialMessage3: StringResource
	get() = CommonMainString0.tutorialMessage3

val Res.string.tutorialMessage3AnimDesc: StringResource
	get() = CommonMainString0.tutorialMessage3AnimDesc

val Res.string.tipButton: StringResource
	get() = CommonMainString0.tipButton

val Res.string.tipButtonAlt: StringResource
	get() = CommonMainString0.tipButtonAlt

val Res.string.componentMessage: StringResource
	get() = CommonMainString0.componentMessage
