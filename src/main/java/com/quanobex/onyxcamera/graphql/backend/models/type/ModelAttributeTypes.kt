/*
 * Mirrors the schema's ModelAttributeTypes enum. Constant names equal their raw strings, and
 * safeValueOf maps unmatched strings to UNKNOWN__.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.EnumType

public enum class ModelAttributeTypes(public val rawValue: String) {
  binary("binary"),
  binarySet("binarySet"),
  bool("bool"),
  list("list"),
  map("map"),
  number("number"),
  numberSet("numberSet"),
  string("string"),
  stringSet("stringSet"),
  /**
   * A constant cannot be named null, so this one and its raw string are "_null". Because of that,
   * safeValueOf("null") returns UNKNOWN__.
   */
  _null("_null"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
        name = "ModelAttributeTypes"
    )

    public fun safeValueOf(rawValue: String): ModelAttributeTypes = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__

    public fun knownValues(): Array<ModelAttributeTypes> = arrayOf(
        binary,
        binarySet,
        bool,
        list,
        map,
        number,
        numberSet,
        string,
        stringSet,
        _null,
    )
  }
}
