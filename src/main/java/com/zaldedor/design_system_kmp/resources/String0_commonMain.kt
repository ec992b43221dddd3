/*
 * Builds the localized string resources of a design-system module and exposes them as extension
 * properties on Res.string. Each entry is a StringResource built on first read through a lazy
 * property of a private holder object. The public getters then read that holder. Each resource
 * lists the slices of the string tables to read for Spanish, for Portuguese and for the default
 * locale. The collector at the end copies every resource into a caller's map under its key. The
 * file-level opt-in lets this code construct ResourceItem and LanguageQualifier, which the library
 * marks as internal API.
 */
@file:OptIn(InternalResourceApi::class)

package com.zaldedor.design_system_kmp.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Holds one lazily built StringResource per key. Being private, it is reachable only through the
 * Res.string getters and the collector below, so those are the only two places that must list a
 * new key. The lazy delegates mean that loading this object creates no StringResource; each one is
 * built the first time its property is read.
 */
private object CommonMainString0 {
  /**
   * Kotlin's lazy is synchronized by default, so if two threads read it first at the same time,
   * the init function still runs once and both get the same instance. Every later read returns
   * that cached object. The other properties follow this same pattern.
   */
  public val fhi_confirmation_continue: StringResource by 
      lazy { init_fhi_confirmation_continue() }

  public val fhi_confirmation_image_captured: StringResource by 
      lazy { init_fhi_confirmation_image_captured() }

  public val fhi_confirmation_retry: StringResource by 
      lazy { init_fhi_confirmation_retry() }

  public val fphi_close: StringResource by 
      lazy { init_fphi_close() }

  public val fphi_exit_alert_cancel: StringResource by 
      lazy { init_fphi_exit_alert_cancel() }

  public val fphi_exit_alert_finish: StringResource by 
      lazy { init_fphi_exit_alert_finish() }

  public val fphi_exit_alert_question: StringResource by 
      lazy { init_fphi_exit_alert_question() }

  public val fphi_exit_alert_title: StringResource by 
      lazy { init_fphi_exit_alert_title() }

  public val fphi_finish: StringResource by 
      lazy { init_fphi_finish() }

  public val fphi_info: StringResource by 
      lazy { init_fphi_info() }

  public val fphi_internal_error_desc: StringResource by 
      lazy { init_fphi_internal_error_desc() }

  public val fphi_internal_error_title: StringResource by 
      lazy { init_fphi_internal_error_title() }

  public val fphi_network_connection_error_desc: StringResource by 
      lazy { init_fphi_network_connection_error_desc() }

  public val fphi_network_connection_error_title: StringResource by 
      lazy { init_fphi_network_connection_error_title() }

  /**
   * Declaration order here does not follow the order of entries inside the string tables. The
   * offsets below place camera_alt before camera in every locale file, so new properties can be
   * added in any order.
   */
  public val fphi_permissions_camera: StringResource by 
      lazy { init_fphi_permissions_camera() }

  public val fphi_permissions_camera_alt: StringResource by 
      lazy { init_fphi_permissions_camera_alt() }

  public val fphi_permissions_confirm: StringResource by 
      lazy { init_fphi_permissions_confirm() }

  public val fphi_permissions_confirm_settings: StringResource by 
      lazy { init_fphi_permissions_confirm_settings() }

  public val fphi_permissions_general: StringResource by 
      lazy { init_fphi_permissions_general() }

  public val fphi_permissions_general_alt: StringResource by 
      lazy { init_fphi_permissions_general_alt() }

  public val fphi_permissions_microphone: StringResource by 
      lazy { init_fphi_permissions_microphone() }

  public val fphi_permissions_microphone_alt: StringResource by 
      lazy { init_fphi_permissions_microphone_alt() }

  public val fphi_permissions_title: StringResource by 
      lazy { init_fphi_permissions_title() }

  public val fphi_retry: StringResource by 
      lazy { init_fphi_retry() }

  public val fphi_timeout_error_desc: StringResource by 
      lazy { init_fphi_timeout_error_desc() }

  public val fphi_timeout_error_title: StringResource by 
      lazy { init_fphi_timeout_error_title() }

  public val fphi_tutorial_finish: StringResource by 
      lazy { init_fphi_tutorial_finish() }

  public val fphi_tutorial_finish_alt: StringResource by 
      lazy { init_fphi_tutorial_finish_alt() }

  public val fphi_tutorial_next: StringResource by 
      lazy { init_fphi_tutorial_next() }

  public val fphi_tutorial_next_alt: StringResource by 
      lazy { init_fphi_tutorial_next_alt() }

  public val fphi_tutorial_previous: StringResource by 
      lazy { init_fphi_tutorial_previous() }

  public val fphi_tutorial_previous_alt: StringResource by 
      lazy { init_fphi_tutorial_previous_alt() }

  public val fphi_tutorial_skip: StringResource by 
      lazy { init_fphi_tutorial_skip() }

  /**
   * Adding a key means adding a property here, a matching Res.string getter, an init function and
   * a map.put line. Omitting any one of them leaves the string unreachable by that route.
   */
  public val fphi_tutorial_skip_alt: StringResource by 
      lazy { init_fphi_tutorial_skip_alt() }
}

/**
 * These getters run on each access but only forward to the holder, so every read of
 * Res.string.fhi_confirmation_continue yields the one cached instance. Being internal, they are
 * visible only inside this module.
 */
internal val Res.string.fhi_confirmation_continue: StringResource
  get() = CommonMainString0.fhi_confirmation_continue

/**
 * The getter name, the holder property and the key string must keep the same spelling. Nothing in
 * this file checks that they agree.
 */
internal val Res.string.fhi_confirmation_image_captured: StringResource
  get() = CommonMainString0.fhi_confirmation_image_captured

internal val Res.string.fhi_confirmation_retry: StringResource
  get() = CommonMainString0.fhi_confirmation_retry

internal val Res.string.fphi_close: StringResource
  get() = CommonMainString0.fphi_close

internal val Res.string.fphi_exit_alert_cancel: StringResource
  get() = CommonMainString0.fphi_exit_alert_cancel

internal val Res.string.fphi_exit_alert_finish: StringResource
  get() = CommonMainString0.fphi_exit_alert_finish

internal val Res.string.fphi_exit_alert_question: StringResource
  get() = CommonMainString0.fphi_exit_alert_question

internal val Res.string.fphi_exit_alert_title: StringResource
  get() = CommonMainString0.fphi_exit_alert_title

internal val Res.string.fphi_finish: StringResource
  get() = CommonMainString0.fphi_finish

internal val Res.string.fphi_info: StringResource
  get() = CommonMainString0.fphi_info

internal val Res.string.fphi_internal_error_desc: StringResource
  get() = CommonMainString0.fphi_internal_error_desc

internal val Res.string.fphi_internal_error_title: StringResource
  get() = CommonMainString0.fphi_internal_error_title

internal val Res.string.fphi_network_connection_error_desc: StringResource
  get() = CommonMainString0.fphi_network_connection_error_desc

internal val Res.string.fphi_network_connection_error_title: StringResource
  get() = CommonMainString0.fphi_network_connection_error_title

/**
 * The camera and microphone permission strings each have an _alt twin. The twins are separate
 * resources with their own table slices, not variants of one resource.
 */
internal val Res.string.fphi_permissions_camera: StringResource
  get() = CommonMainString0.fphi_permissions_camera

internal val Res.string.fphi_permissions_camera_alt: StringResource
  get() = CommonMainString0.fphi_permissions_camera_alt

internal val Res.string.fphi_permissions_confirm: StringResource
  get() = CommonMainString0.fphi_permissions_confirm

internal val Res.string.fphi_permissions_confirm_settings: StringResource
  get() = CommonMainString0.fphi_permissions_confirm_settings

internal val Res.string.fphi_permissions_general: StringResource
  get() = CommonMainString0.fphi_permissions_general

internal val Res.string.fphi_permissions_general_alt: StringResource
  get() = CommonMainString0.fphi_permissions_general_alt

internal val Res.string.fphi_permissions_microphone: StringResource
  get() = CommonMainString0.fphi_permissions_microphone

internal val Res.string.fphi_permissions_microphone_alt: StringResource
  get() = CommonMainString0.fphi_permissions_microphone_alt

internal val Res.string.fphi_permissions_title: StringResource
  get() = CommonMainString0.fphi_permissions_title

internal val Res.string.fphi_retry: StringResource
  get() = CommonMainString0.fphi_retry

internal val Res.string.fphi_timeout_error_desc: StringResource
  get() = CommonMainString0.fphi_timeout_error_desc

internal val Res.string.fphi_timeout_error_title: StringResource
  get() = CommonMainString0.fphi_timeout_error_title

internal val Res.string.fphi_tutorial_finish: StringResource
  get() = CommonMainString0.fphi_tutorial_finish

internal val Res.string.fphi_tutorial_finish_alt: StringResource
  get() = CommonMainString0.fphi_tutorial_finish_alt

internal val Res.string.fphi_tutorial_next: StringResource
  get() = CommonMainString0.fphi_tutorial_next

internal val Res.string.fphi_tutorial_next_alt: StringResource
  get() = CommonMainString0.fphi_tutorial_next_alt

internal val Res.string.fphi_tutorial_previous: StringResource
  get() = CommonMainString0.fphi_tutorial_previous

internal val Res.string.fphi_tutorial_previous_alt: StringResource
  get() = CommonMainString0.fphi_tutorial_previous_alt

internal val Res.string.fphi_tutorial_skip: StringResource
  get() = CommonMainString0.fphi_tutorial_skip

/**
 * This is the last getter and must match the last holder property. A getter that refers to a
 * missing property fails to compile, which catches half-finished renames.
 */
internal val Res.string.fphi_tutorial_skip_alt: StringResource
  get() = CommonMainString0.fphi_tutorial_skip_alt

/**
 * The id is the key with a "string:" prefix, and the key matches the map key used in the
 * collector. Each ResourceItem names a qualifier set, a table file, an offset and a size. The
 * library picks the item whose qualifiers match the current language. The item with an empty set
 * is the fallback for any language other than es or pt. Here all three tables hold this entry at
 * offset 10, size 45, so it spans 10 to 54.
 */
private fun init_fhi_confirmation_continue(): StringResource = StringResource(
  id = "string:fhi_confirmation_continue", 
  key = "fhi_confirmation_continue",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 10, 45),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 10, 45),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 10, 45),
  ),
)

/**
 * The tables are laid out independently. The es and pt entries are 63 long, ending at 118, but the
 * default entry is only 59 long, ending at 114. In each table the next entry starts one past that
 * end, so the offsets drift apart from here on.
 */
private fun init_fhi_confirmation_image_captured(): StringResource = StringResource(
  id = "string:fhi_confirmation_image_captured", 
  key = "fhi_confirmation_image_captured",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 56, 63),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 56, 63),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 56, 59),
  ),
)

/**
 * This shows the drift in numbers. In es and pt the entry starts at 120 (56 + 63 + 1), but in the
 * default table it starts at 116 (56 + 59 + 1). The pt slice is also longer, 54 against 46 for es,
 * which separates those two tables next.
 */
private fun init_fhi_confirmation_retry(): StringResource = StringResource(
  id = "string:fhi_confirmation_retry", 
  key = "fhi_confirmation_retry",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 120, 46),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 120, 54),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 116, 38),
  ),
)

/**
 * The pt offset is 175 (120 + 54 + 1) and the es offset is 167 (120 + 46 + 1), so after this point
 * no table shares an offset with another. If any earlier string in a table changes length, every
 * later offset in that table must change with it, or reads will return cut or overlapping text.
 */
private fun init_fphi_close(): StringResource = StringResource(
  id = "string:fphi_close", 
  key = "fphi_close",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 167, 38),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 175, 38),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 155, 38),
  ),
)

/**
 * The default slice is shorter than the es and pt slices: 38 against 42. The default entry
 * therefore ends at 231, and the next default entry starts at 233.
 */
private fun init_fphi_exit_alert_cancel(): StringResource = StringResource(
  id = "string:fphi_exit_alert_cancel", 
  key = "fphi_exit_alert_cancel",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 206, 42),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 214, 42),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 194, 38),
  ),
)

private fun init_fphi_exit_alert_finish(): StringResource = StringResource(
  id = "string:fphi_exit_alert_finish", 
  key = "fphi_exit_alert_finish",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 249, 42),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 257, 42),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 233, 38),
  ),
)

/**
 * This is one of the longer entries, so the slice sizes differ more between locales: 76 for es, 72
 * for pt and 80 for default. Trace for es: 292 + 76 = 368, and the title entry below starts at
 * 369.
 */
private fun init_fphi_exit_alert_question(): StringResource = StringResource(
  id = "string:fphi_exit_alert_question", 
  key = "fphi_exit_alert_question",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 292, 76),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 300, 72),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 272, 80),
  ),
)

/**
 * In all three tables this entry starts right after the question entry above. For pt: 300 + 72 + 1
 * = 373.
 */
private fun init_fphi_exit_alert_title(): StringResource = StringResource(
  id = "string:fphi_exit_alert_title", 
  key = "fphi_exit_alert_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 369, 57),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 373, 57),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 353, 53),
  ),
)

/**
 * Even short labels get their own es and pt slices rather than sharing the default slice. A
 * language without a slice of its own, such as any outside es and pt, falls back to the default
 * item at 407.
 */
private fun init_fphi_finish(): StringResource = StringResource(
  id = "string:fphi_finish", 
  key = "fphi_finish",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 427, 31),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 431, 31),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 407, 27),
  ),
)

private fun init_fphi_info(): StringResource = StringResource(
  id = "string:fphi_info", 
  key = "fphi_info",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 459, 41),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 463, 41),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 435, 37),
  ),
)

/**
 * The description and title pair for internal errors sits next to each other in each table. For
 * es: 501 + 100 + 1 = 602, where the title entry starts.
 */
private fun init_fphi_internal_error_desc(): StringResource = StringResource(
  id = "string:fphi_internal_error_desc", 
  key = "fphi_internal_error_desc",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 501, 100),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 505, 108),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 473, 92),
  ),
)

private fun init_fphi_internal_error_title(): StringResource = StringResource(
  id = "string:fphi_internal_error_title", 
  key = "fphi_internal_error_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 602, 69),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 614, 69),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 566, 73),
  ),
)

/**
 * The expression wraps onto a second line only because the declaration is long. It builds a
 * StringResource exactly as the other init functions do.
 */
private fun init_fphi_network_connection_error_desc(): StringResource =
    StringResource(
  id = "string:fphi_network_connection_error_desc", 
  key = "fphi_network_connection_error_desc",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 672, 122),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 684, 122),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 640, 110),
  ),
)

/**
 * In the pt table this slice is 95 long, so it ends at 901. The next pt entry,
 * permissions_camera_alt, starts at 903, not at 902 as the one-past-the-end step used so far would
 * give. The offsets therefore cannot be rebuilt by that rule alone; they must be copied from the
 * table.
 */
private fun init_fphi_network_connection_error_title(): StringResource = StringResource(
  id = "string:fphi_network_connection_error_title", 
  key = "fphi_network_connection_error_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 795, 83),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 807, 95),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 751, 83),
  ),
)

/**
 * The offsets put this entry after its _alt twin. For es, camera_alt spans 879 to 1009 and this
 * slice starts at 1011. A lookup depends only on the offset and size stored here, never on the
 * position of this function in the file.
 */
private fun init_fphi_permissions_camera(): StringResource = StringResource(
  id = "string:fphi_permissions_camera", 
  key = "fphi_permissions_camera",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 1011, 135),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 1047, 151),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 955, 123),
  ),
)

/**
 * This function comes second here, yet its slice comes first in all three tables. In the default
 * table it starts at 835, and the default camera entry starts at 955.
 */
private fun init_fphi_permissions_camera_alt(): StringResource = StringResource(
  id = "string:fphi_permissions_camera_alt", 
  key = "fphi_permissions_camera_alt",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 879, 131),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 903, 143),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 835, 119),
  ),
)

/**
 * The same reversal happens here. The settings entry sits before this one in each table; for es,
 * 1147 + 57 + 1 = 1205.
 */
private fun init_fphi_permissions_confirm(): StringResource = StringResource(
  id = "string:fphi_permissions_confirm", 
  key = "fphi_permissions_confirm",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 1205, 48),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 1265, 56),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1141, 40),
  ),
)

/**
 * In the default table this slice is 61 long, longer than the plain confirm slice of 40. The two
 * resources are independent strings, not a base text plus a suffix.
 */
private fun init_fphi_permissions_confirm_settings(): StringResource = StringResource(
  id = "string:fphi_permissions_confirm_settings", 
  key = "fphi_permissions_confirm_settings",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 1147, 57),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 1199, 65),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1079, 61),
  ),
)

/**
 * The pt slice is shorter than the es slice: 140 against 148. Because of this, the es and pt
 * offsets for later entries do not move by a fixed step.
 */
private fun init_fphi_permissions_general(): StringResource = StringResource(
  id = "string:fphi_permissions_general", 
  key = "fphi_permissions_general",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 1395, 148),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 1455, 140),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1315, 140),
  ),
)

/**
 * This entry again comes before its non-alt twin. Default trace: 1182 + 132 + 1 = 1315, where the
 * general entry starts.
 */
private fun init_fphi_permissions_general_alt(): StringResource = StringResource(
  id = "string:fphi_permissions_general_alt", 
  key = "fphi_permissions_general_alt",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 1254, 140),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 1322, 132),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1182, 132),
  ),
)

/**
 * In the default table this entry starts at 1568, right after microphone_alt (1456 + 111 + 1). The
 * es and pt tables show the same order.
 */
private fun init_fphi_permissions_microphone(): StringResource = StringResource(
  id = "string:fphi_permissions_microphone", 
  key = "fphi_permissions_microphone",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 1680, 139),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 1732, 139),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1568, 115),
  ),
)

private fun init_fphi_permissions_microphone_alt(): StringResource = StringResource(
  id = "string:fphi_permissions_microphone_alt", 
  key = "fphi_permissions_microphone_alt",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 1544, 135),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 1596, 135),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1456, 111),
  ),
)

/**
 * This is the title for the permission group. In the default table it follows the microphone entry
 * directly: 1568 + 115 + 1 = 1684.
 */
private fun init_fphi_permissions_title(): StringResource = StringResource(
  id = "string:fphi_permissions_title", 
  key = "fphi_permissions_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 1820, 54),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 1872, 58),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1684, 54),
  ),
)

/**
 * The three slice sizes differ: 34 for es, 30 for pt and 26 for default. The next entries start at
 * 1910, 1962 and 1766, each one past the end of this slice.
 */
private fun init_fphi_retry(): StringResource = StringResource(
  id = "string:fphi_retry", 
  key = "fphi_retry",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 1875, 34),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 1931, 30),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1739, 26),
  ),
)

/**
 * Like the other error pairs, the description and title sit together in each table. For the
 * default table: 1766 + 91 + 1 = 1858, where the title starts.
 */
private fun init_fphi_timeout_error_desc(): StringResource = StringResource(
  id = "string:fphi_timeout_error_desc", 
  key = "fphi_timeout_error_desc",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 1910, 99),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 1962, 103),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1766, 91),
  ),
)

/**
 * This is the only entry in this stretch whose size is 52 in all three tables. Its offsets still
 * differ between tables because of the longer slices before it.
 */
private fun init_fphi_timeout_error_title(): StringResource = StringResource(
  id = "string:fphi_timeout_error_title", 
  key = "fphi_timeout_error_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 2010, 52),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 2066, 52),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1858, 52),
  ),
)

/**
 * The offsets show finish_alt placed before finish in each table. For es: 2063 + 64 + 1 = 2128.
 * For the default table: 1911 + 52 + 1 = 1964.
 */
private fun init_fphi_tutorial_finish(): StringResource = StringResource(
  id = "string:fphi_tutorial_finish", 
  key = "fphi_tutorial_finish",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 2128, 40),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 2180, 40),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1964, 36),
  ),
)

private fun init_fphi_tutorial_finish_alt(): StringResource = StringResource(
  id = "string:fphi_tutorial_finish_alt", 
  key = "fphi_tutorial_finish_alt",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 2063, 64),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 2119, 60),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 1911, 52),
  ),
)

/**
 * The next, previous and skip entries likewise come after their _alt twins. For default: 2001 + 46
 * + 1 = 2048.
 */
private fun init_fphi_tutorial_next(): StringResource = StringResource(
  id = "string:fphi_tutorial_next", 
  key = "fphi_tutorial_next",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 2224, 38),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 2276, 38),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 2048, 34),
  ),
)

private fun init_fphi_tutorial_next_alt(): StringResource = StringResource(
  id = "string:fphi_tutorial_next_alt", 
  key = "fphi_tutorial_next_alt",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 2169, 54),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 2221, 54),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 2001, 46),
  ),
)

/**
 * In the default table this slice is 42 long, the same as in es and pt, so the three offsets
 * differ only by what came before it.
 */
private fun init_fphi_tutorial_previous(): StringResource = StringResource(
  id = "string:fphi_tutorial_previous", 
  key = "fphi_tutorial_previous",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 2322, 42),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 2374, 42),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 2138, 42),
  ),
)

private fun init_fphi_tutorial_previous_alt(): StringResource = StringResource(
  id = "string:fphi_tutorial_previous_alt", 
  key = "fphi_tutorial_previous_alt",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 2263, 58),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 2315, 58),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 2083, 54),
  ),
)

/**
 * In the es table this is the last slice shown, spanning 2416 to 2449. It starts right after
 * skip_alt: 2365 + 50 + 1 = 2416.
 */
private fun init_fphi_tutorial_skip(): StringResource = StringResource(
  id = "string:fphi_tutorial_skip", 
  key = "fphi_tutorial_skip",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 2416, 34),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 2472, 34),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 2228, 34),
  ),
)

/**
 * This is the last init function. Its slices come before the plain skip entries in every table.
 * For pt: 2417 + 54 + 1 = 2472.
 */
private fun init_fphi_tutorial_skip_alt(): StringResource = StringResource(
  id = "string:fphi_tutorial_skip_alt", 
  key = "fphi_tutorial_skip_alt",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zaldedor.design_system_kmp.resources/values-es/strings.commonMain.cvr", 2365, 50),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zaldedor.design_system_kmp.resources/values-pt/strings.commonMain.cvr", 2417, 54),
    ResourceItem(setOf(), "composeResources/com.zaldedor.design_system_kmp.resources/values/strings.commonMain.cvr", 2181, 46),
  ),
)

/**
 * This is marked internal API, so callers outside this file must opt in as well. It fills a
 * caller-owned map from key to resource, and it neither clears nor returns the map. Each holder
 * property is read here, so calling it builds every lazy StringResource at once.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // MutableMap.put replaces any value already stored under the same key. A map already holding one
  // of these keys keeps only the resource from this call.
  map.put("fhi_confirmation_continue", CommonMainString0.fhi_confirmation_continue)
  map.put("fhi_confirmation_image_captured", CommonMainString0.fhi_confirmation_image_captured)
  map.put("fhi_confirmation_retry", CommonMainString0.fhi_confirmation_retry)
  map.put("fphi_close", CommonMainString0.fphi_close)
  map.put("fphi_exit_alert_cancel", CommonMainString0.fphi_exit_alert_cancel)
  map.put("fphi_exit_alert_finish", CommonMainString0.fphi_exit_alert_finish)
  map.put("fphi_exit_alert_question", CommonMainString0.fphi_exit_alert_question)
  map.put("fphi_exit_alert_title", CommonMainString0.fphi_exit_alert_title)
  map.put("fphi_finish", CommonMainString0.fphi_finish)
  map.put("fphi_info", CommonMainString0.fphi_info)
  map.put("fphi_internal_error_desc", CommonMainString0.fphi_internal_error_desc)
  map.put("fphi_internal_error_title", CommonMainString0.fphi_internal_error_title)
  map.put("fphi_network_connection_error_desc", CommonMainString0.fphi_network_connection_error_desc)
  map.put("fphi_network_connection_error_title", CommonMainString0.fphi_network_connection_error_title)
  map.put("fphi_permissions_camera", CommonMainString0.fphi_permissions_camera)
  map.put("fphi_permissions_camera_alt", CommonMainString0.fphi_permissions_camera_alt)
  map.put("fphi_permissions_confirm", CommonMainString0.fphi_permissions_confirm)
  map.put("fphi_permissions_confirm_settings", CommonMainString0.fphi_permissions_confirm_settings)
  map.put("fphi_permissions_general", CommonMainString0.fphi_permissions_general)
  map.put("fphi_permissions_general_alt", CommonMainString0.fphi_permissions_general_alt)
  map.put("fphi_permissions_microphone", CommonMainString0.fphi_permissions_microphone)
  map.put("fphi_permissions_microphone_alt", CommonMainString0.fphi_permissions_microphone_alt)
  map.put("fphi_permissions_title", CommonMainString0.fphi_permissions_title)
  map.put("fphi_retry", CommonMainString0.fphi_retry)
  map.put("fphi_timeout_error_desc", CommonMainString0.fphi_timeout_error_desc)
  map.put("fphi_timeout_error_title", CommonMainString0.fphi_timeout_error_title)
  map.put("fphi_tutorial_finish", CommonMainString0.fphi_tutorial_finish)
  map.put("fphi_tutorial_finish_alt", CommonMainString0.fphi_tutorial_finish_alt)
  map.put("fphi_tutorial_next", CommonMainString0.fphi_tutorial_next)
  map.put("fphi_tutorial_next_alt", CommonMainString0.fphi_tutorial_next_alt)
  map.put("fphi_tutorial_previous", CommonMainString0.fphi_tutorial_previous)
  map.put("fphi_tutorial_previous_alt", CommonMainString0.fphi_tutorial_previous_alt)
  map.put("fphi_tutorial_skip", CommonMainString0.fphi_tutorial_skip)
  // This is the final put, and it must match the last holder property. A key left out here can
  // still be reached through its Res.string getter, but not through a lookup by key in the filled
  // map.
  map.put("fphi_tutorial_skip_alt", CommonMainString0.fphi_tutorial_skip_alt)
}
