/*
 * Extension properties on the empty Res.string object expose each Selphi text as a StringResource,
 * so callers write Res.string.<name> while the resources themselves are held in CommonMainString0.
 * Each getter has no backing field and reads the matching member's value on every access. The
 * member name is the property name without its selphi_ prefix, in camel case, as
 * selphi_tutorial_message_1 maps to tutorialMessage1.
 */
package com.zaldedor.selphi_component.resources

import org.jetbrains.compose.resources.StringResource

val Res.string.selphi_qr_tip_message: StringResource
	get() = CommonMainString0.qrTipMessage.value

val Res.string.selphi_tip_close_button_alt: StringResource
	get() = CommonMainString0.tipCloseButtonAlt.value

val Res.string.selphi_tip_info_button_alt: StringResource
	get() = CommonMainString0.tipInfoButtonAlt.value

val Res.string.selphi_tip_message: StringResource
	get() = CommonMainString0.tipMessage.value

val Res.string.selphi_tip_message_alt: StringResource
	get() = CommonMainString0.tipMessageAlt.value

/**
 * The five tip_move entries follow the same rule, as selphi_tip_move_title maps to tipMoveTitle.
 */
val Res.string.selphi_tip_move_anim_desc: StringResource
	get() = CommonMainString0.tipMoveAnimDesc.value

val Res.string.selphi_tip_move_button: StringResource
	get() = CommonMainString0.tipMoveButton.value

val Res.string.selphi_tip_move_message: StringResource
	get() = CommonMainString0.tipMoveMessage.value

val Res.string.selphi_tip_move_message_alt: StringResource
	get() = CommonMainString0.tipMoveMessageAlt.value

val Res.string.selphi_tip_move_title: StringResource
	get() = CommonMainString0.tipMoveTitle.value

/**
 * timeoutDescriptionResource at the end of the file returns this property, so renaming it means
 * changing that function too.
 */
val Res.string.selphi_component_timeout_desc: StringResource
	get() = CommonMainString0.componentTimeoutDesc.value

val Res.string.selphi_tutorial_close_button_alt: StringResource
	get() = CommonMainString0.tutorialCloseButtonAlt.value

/**
 * Each of the three tutorial messages has a matching anim_desc entry, numbered 1 to 3 in both
 * names.
 */
val Res.string.selphi_tutorial_message_1: StringResource
	get() = CommonMainString0.tutorialMessage1.value

val Res.string.selphi_tutorial_message_1_anim_desc: StringResource
	get() = CommonMainString0.tutorialMessage1AnimDesc.value

val Res.string.selphi_tutorial_message_2: StringResource
	get() = CommonMainString0.tutorialMessage2.value

val Res.string.selphi_tutorial_message_2_anim_desc: StringResource
	get() = CommonMainString0.tutorialMessage2AnimDesc.value

val Res.string.selphi_tutorial_message_3: StringResource
	get() = CommonMainString0.tutorialMessage3.value

val Res.string.selphi_tutorial_message_3_anim_desc: StringResource
	get() = CommonMainString0.tutorialMessage3AnimDesc.value

/**
 * Adding a text means adding a getter here and a matching CommonMainString0 member, since
 * Res.string declares nothing itself.
 */
val Res.string.selphi_tip_button: StringResource
	get() = CommonMainString0.tipButton.value

val Res.string.selphi_tip_button_alt: StringResource
	get() = CommonMainString0.tipButtonAlt.value

val Res.string.selphi_tip_title: StringResource
	get() = CommonMainString0.tipTitle.value

val Res.string.selphi_tip_anim_desc: StringResource
	get() = CommonMainString0.tipAnimDesc.value

/**
 * The bundled description of the timeout diagnostic screen.
 */
fun timeoutDescriptionResource(): StringResource = Res.string.selphi_component_timeout_desc
