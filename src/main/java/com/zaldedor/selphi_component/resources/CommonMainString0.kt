/*
 * Maps each UI string key to where its text sits inside packed Compose resource files, with one
 * lazily built StringResource per key. Every StringResource holds three ResourceItems: one for
 * Spanish, one for Portuguese, and one with no qualifiers that the Compose resource lookup uses as
 * the fallback. Each item names a .cvr file plus a byte offset and byte length inside it. Nothing
 * here reads a file: callers pass these values to the Compose resource API, which picks the item
 * that matches the environment and reads that byte range. The opt-in is required because the
 * StringResource and ResourceItem constructors are marked InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package com.zaldedor.selphi_component.resources

import com.zaldedor.selphi_component.ResourceQualifiers
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Because the object is internal, its public properties are effectively visible only inside this
 * module. Each property name is its key with the selphi_ prefix dropped and the rest in camel
 * case; for example, selphi_tip_move_title becomes tipMoveTitle.
 */
internal object CommonMainString0 {
  /**
   * The lazy wrapper builds the StringResource and its item set only on the first read of .value,
   * and later reads return that same instance. Kotlin's default lazy mode synchronizes that first
   * build across threads, and every property below follows this pattern.
   */
  public val componentInternalErrorDesc: Lazy<StringResource> = lazy {
    // Every id in this object is its key prefixed with "string:". The three file paths differ only
    // in the values, values-es or values-pt folder, and offsets are counted separately within each
    // file.
    StringResource(
      id = "string:selphi_component_internal_error_desc", 
      key = "selphi_component_internal_error_desc", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 10, 112),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 10, 116),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 10, 104),
      ),
    )
  }

  /**
   * Within a file, each entry starts one byte after the previous one ends, so the next offset is
   * offset + size + 1. For example, the default item of componentInternalErrorDesc is 10 + 104 + 1
   * = 115, and in es it is 10 + 112 + 1 = 123. Editing any string therefore shifts every later
   * offset in that file.
   */
  public val componentInternalErrorTitle: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_component_internal_error_title", 
      key = "selphi_component_internal_error_title", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 123, 81),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 127, 81),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 115, 85),
      ),
    )
  }

  /**
   * The same rule holds in the pt file: componentInternalErrorTitle at 127 with size 81 leads to
   * 127 + 81 + 1 = 209. Sizes differ per language, so es, pt and default offsets drift apart and
   * cannot be shared.
   */
  public val componentTimeoutDesc: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_component_timeout_desc", 
      key = "selphi_component_timeout_desc", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 205, 105),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 209, 121),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 201, 105),
      ),
    )
  }

  /**
   * All three items have size 58. Their offsets (311, 331 and 307) still differ, because the
   * entries before this one have different lengths in each file.
   */
  public val componentTimeoutTitle: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_component_timeout_title", 
      key = "selphi_component_timeout_title", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 311, 58),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 331, 58),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 307, 58),
      ),
    )
  }

  /**
   * On a device whose language is neither es nor pt, the lookup falls back to the empty-qualifier
   * item, here at offset 366 in the default file. That is 307 + 58 + 1, right after
   * componentTimeoutTitle.
   */
  public val componentTutorialButton: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_component_tutorial_button", 
      key = "selphi_component_tutorial_button", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 370, 52),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 390, 52),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 366, 52),
      ),
    )
  }

  /**
   * The es offset is 370 + 52 + 1 = 423, directly after componentTutorialButton. The default item
   * is 4 bytes shorter (121 against 125), so the default offsets run 4 lower here.
   */
  public val componentTutorialMessage: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_component_tutorial_message", 
      key = "selphi_component_tutorial_message", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 423, 125),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 443, 125),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 419, 121),
      ),
    )
  }

  /**
   * In the default file this entry ends at byte 599 (541 + 59 − 1). The next entry there is
   * nextPage at 601, not next, even though next is declared next in this object.
   */
  public val componentTutorialTitle: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_component_tutorial_title", 
      key = "selphi_component_tutorial_title", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 549, 63),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 569, 63),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 541, 59),
      ),
    )
  }

  /**
   * The byte order in the .cvr files does not follow declaration order: next starts at 638, after
   * nextPage at 601. In the default file, 601 + 36 + 1 = 638, so nextPage sits immediately before
   * it.
   */
  public val next: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_next", 
      key = "selphi_next", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 662, 31),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 682, 31),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 638, 27),
      ),
    )
  }

  /**
   * This entry lies between componentTutorialTitle and next in all three files. For es, 549 + 63 +
   * 1 = 613, and 613 + 48 + 1 = 662, which is next's es offset.
   */
  public val nextPage: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_next_page", 
      key = "selphi_next_page", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 613, 48),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 633, 48),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 601, 36),
      ),
    )
  }

  /**
   * As with next, previous comes after previousPage in byte order. In the default file, 666 + 48 +
   * 1 = 715.
   */
  public val previous: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_previous", 
      key = "selphi_previous", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 747, 35),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 767, 35),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 715, 35),
      ),
    )
  }

  /**
   * This entry follows next in every file. In es, 662 + 31 + 1 = 694; in the default file, 638 +
   * 27 + 1 = 666.
   */
  public val previousPage: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_previous_page", 
      key = "selphi_previous_page", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 694, 52),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 714, 52),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 666, 48),
      ),
    )
  }

  /**
   * The offsets continue after previous: 715 + 35 + 1 = 751 in the default file and 767 + 35 + 1 =
   * 803 in pt. The es, pt and default sizes differ (87, 83 and 75).
   */
  public val qrTipAnimDesc: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_qr_tip_anim_desc", 
      key = "selphi_qr_tip_anim_desc", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 783, 87),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 803, 83),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 751, 75),
      ),
    )
  }

  /**
   * The es offset is 783 + 87 + 1 = 871, and the pt offset is 803 + 83 + 1 = 887. The es and pt
   * positions now differ by 16 bytes, against 20 bytes at previous, because the qr entries are
   * shorter in pt.
   */
  public val qrTipButton: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_qr_tip_button", 
      key = "selphi_qr_tip_button", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 871, 40),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 887, 40),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 827, 36),
      ),
    )
  }

  /**
   * The es offset 912 comes from 871 + 40 + 1. The default item (864, size 73) is the shortest of
   * the three.
   */
  public val qrTipMessage: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_qr_tip_message", 
      key = "selphi_qr_tip_message", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 912, 85),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 928, 81),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 864, 73),
      ),
    )
  }

  /**
   * The es offset is 912 + 85 + 1 = 998. In the default file, this entry ends at byte 980 (938 +
   * 43 − 1), and skip starts at 982.
   */
  public val qrTipTitle: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_qr_tip_title", 
      key = "selphi_qr_tip_title", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 998, 55),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 1010, 51),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 938, 43),
      ),
    )
  }

  /**
   * All three items have size 27, the same as next. The es offset 1054 is 998 + 55 + 1.
   */
  public val skip: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_skip", 
      key = "selphi_skip", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 1054, 27),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 1062, 27),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 982, 27),
      ),
    )
  }

  /**
   * This is one of the longest entries, with sizes 296, 292 and 288. It starts right after skip:
   * 1054 + 27 + 1 = 1082 in es, and 982 + 27 + 1 = 1010 in the default file.
   */
  public val tipAnimDesc: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_anim_desc", 
      key = "selphi_tip_anim_desc", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 1082, 296),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 1090, 292),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 1010, 288),
      ),
    )
  }

  /**
   * tipButtonAlt comes before this entry in byte order. In es, 1379 + 65 + 1 = 1445, and in the
   * default file, 1299 + 53 + 1 = 1353.
   */
  public val tipButton: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_button", 
      key = "selphi_tip_button", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 1445, 37),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 1453, 37),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 1353, 33),
      ),
    )
  }

  /**
   * This entry directly follows tipAnimDesc in every file. In es, 1082 + 296 + 1 = 1379, and in
   * pt, 1090 + 292 + 1 = 1383.
   */
  public val tipButtonAlt: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_button_alt", 
      key = "selphi_tip_button_alt", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 1379, 65),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 1383, 69),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 1299, 53),
      ),
    )
  }

  /**
   * All three items have size 43. The offsets follow tipButton: 1445 + 37 + 1 = 1483 in es, and
   * 1353 + 33 + 1 = 1387 in the default file.
   */
  public val tipCloseButtonAlt: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_close_button_alt", 
      key = "selphi_tip_close_button_alt", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 1483, 43),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 1491, 43),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 1387, 43),
      ),
    )
  }

  /**
   * The es offset is 1483 + 43 + 1 = 1527. The pt item is 4 bytes longer than the es and default
   * items (54 against 50).
   */
  public val tipInfoButtonAlt: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_info_button_alt", 
      key = "selphi_tip_info_button_alt", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 1527, 50),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 1535, 54),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 1431, 50),
      ),
    )
  }

  /**
   * tipMessageAlt precedes this entry in the files. In the default file, 1482 + 90 + 1 = 1573, and
   * in es, 1578 + 86 + 1 = 1665.
   */
  public val tipMessage: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_message", 
      key = "selphi_tip_message", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 1665, 82),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 1677, 82),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 1573, 86),
      ),
    )
  }

  /**
   * This entry follows tipInfoButtonAlt. In es, 1527 + 50 + 1 = 1578, and in the default file,
   * 1431 + 50 + 1 = 1482.
   */
  public val tipMessageAlt: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_message_alt", 
      key = "selphi_tip_message_alt", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 1578, 86),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 1590, 86),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 1482, 90),
      ),
    )
  }

  /**
   * The es offset is 1665 + 82 + 1 = 1748, and the pt offset is 1677 + 82 + 1 = 1760. The sizes
   * (349, 337 and 325) are the largest in this object.
   */
  public val tipMoveAnimDesc: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_move_anim_desc", 
      key = "selphi_tip_move_anim_desc", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 1748, 349),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 1760, 337),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 1660, 325),
      ),
    )
  }

  /**
   * The es and pt items share offset 2098 because each is computed within its own file: 1748 + 349
   * + 1 and 1760 + 337 + 1 both give 2098. Matching offsets across files are a coincidence of
   * lengths, not a shared entry.
   */
  public val tipMoveButton: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_move_button", 
      key = "selphi_tip_move_button", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 2098, 42),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 2098, 42),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 1986, 38),
      ),
    )
  }

  /**
   * The es and pt items are identical in offset and size from here through tipTitle. In both
   * files, 2141 + 123 + 1 = 2265.
   */
  public val tipMoveMessage: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_move_message", 
      key = "selphi_tip_move_message", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 2265, 119),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 2265, 119),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 2153, 123),
      ),
    )
  }

  /**
   * This entry comes before tipMoveMessage in byte order. In es and pt, 2098 + 42 + 1 = 2141, and
   * in the default file, 1986 + 38 + 1 = 2025.
   */
  public val tipMoveMessageAlt: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_move_message_alt", 
      key = "selphi_tip_move_message_alt", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 2141, 123),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 2141, 123),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 2025, 127),
      ),
    )
  }

  /**
   * In es and pt, this entry follows tipMoveMessage: 2265 + 119 + 1 = 2385. In the default file,
   * 2153 + 123 + 1 = 2277.
   */
  public val tipMoveTitle: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_move_title", 
      key = "selphi_tip_move_title", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 2385, 57),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 2385, 57),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 2277, 53),
      ),
    )
  }

  /**
   * The es and pt offset is 2385 + 57 + 1 = 2443. The default item at 2331 follows tipMoveTitle:
   * 2277 + 53 + 1.
   */
  public val tipTitle: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tip_title", 
      key = "selphi_tip_title", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 2443, 52),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 2443, 52),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 2331, 48),
      ),
    )
  }

  /**
   * The es and pt offsets are still both 2496 (2443 + 52 + 1), but the sizes split here (76
   * against 80). Every later pt offset is therefore at least 4 above its es counterpart.
   */
  public val tutorialCloseButtonAlt: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tutorial_close_button_alt", 
      key = "selphi_tutorial_close_button_alt", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 2496, 76),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 2496, 80),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 2380, 76),
      ),
    )
  }

  /**
   * This entry follows its anim desc entry in each file. In es, 2573 + 307 + 1 = 2881; in pt, 2577
   * + 323 + 1 = 2901; in the default file, 2457 + 303 + 1 = 2761.
   */
  public val tutorialMessage1: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tutorial_message_1", 
      key = "selphi_tutorial_message_1", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 2881, 113),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 2901, 109),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 2761, 101),
      ),
    )
  }

  /**
   * The es and pt offsets differ by 4 (2573 and 2577), which comes straight from the 76 and 80
   * byte sizes of tutorialCloseButtonAlt.
   */
  public val tutorialMessage1AnimDesc: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tutorial_message_1_anim_desc", 
      key = "selphi_tutorial_message_1_anim_desc", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 2573, 307),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 2577, 323),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 2457, 303),
      ),
    )
  }

  /**
   * This entry comes after tutorialMessage2AnimDesc. In es, 2995 + 383 + 1 = 3379, and in the
   * default file, 2863 + 387 + 1 = 3251.
   */
  public val tutorialMessage2: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tutorial_message_2", 
      key = "selphi_tutorial_message_2", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 3379, 93),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 3403, 93),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 3251, 81),
      ),
    )
  }

  /**
   * This entry follows tutorialMessage1. In es, 2881 + 113 + 1 = 2995, and in pt, 2901 + 109 + 1 =
   * 3011.
   */
  public val tutorialMessage2AnimDesc: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tutorial_message_2_anim_desc", 
      key = "selphi_tutorial_message_2_anim_desc", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 2995, 383),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 3011, 391),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 2863, 387),
      ),
    )
  }

  /**
   * This is the highest-offset entry in each file, placed after tutorialMessage3AnimDesc. In es,
   * 3473 + 343 + 1 = 3817, and the entry ends at byte 3933.
   */
  public val tutorialMessage3: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tutorial_message_3", 
      key = "selphi_tutorial_message_3", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 3817, 117),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 3841, 113),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 3661, 117),
      ),
    )
  }

  /**
   * The es offset is 3379 + 93 + 1 = 3473, and the default offset is 3251 + 81 + 1 = 3333.
   * Although it is declared last, tutorialMessage3 follows it in every file.
   */
  public val tutorialMessage3AnimDesc: Lazy<StringResource> = lazy {
    StringResource(
      id = "string:selphi_tutorial_message_3_anim_desc", 
      key = "selphi_tutorial_message_3_anim_desc", 
      items = setOf(
        ResourceItem(ResourceQualifiers.forLanguage("es"), "composeResources/com.zaldedor.selphi_component.resources/values-es/strings.commonMain.cvr", 3473, 343),
        ResourceItem(ResourceQualifiers.forLanguage("pt"), "composeResources/com.zaldedor.selphi_component.resources/values-pt/strings.commonMain.cvr", 3497, 343),
        ResourceItem(setOf(), "composeResources/com.zaldedor.selphi_component.resources/values/strings.commonMain.cvr", 3333, 327),
      ),
    )
  }
}
