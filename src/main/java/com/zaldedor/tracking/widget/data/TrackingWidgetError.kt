/*
 * Defines the closed set of error kinds the tracking widget can report, each carrying a name plus
 * optional error text, step type and step id. A single sealed base type holds the shared
 * properties, and each nested data class supplies its own default name and redeclares the other
 * fields so they take part in the generated equality, hashing, printing and copy. Code that
 * receives a TrackingWidgetError can read these four properties without knowing the concrete kind,
 * or match on the kind to react to a specific failure.
 */
package com.zaldedor.tracking.widget.data

/**
 * Being sealed, every subclass is nested here, so a `when` over this type can list all kinds and
 * need no else branch. The properties are open, so reads through the base type reach the
 * subclass's own fields; each subclass passes only name up to this constructor, leaving the base's
 * other fields at their null defaults.
 */
sealed class TrackingWidgetError(
    open val name: String,
    open var error: String? = null,
    open var stepType: String? = null,
    open var stepId: String? = null
) {
    /**
     * Each subclass lists all four properties in its constructor, so they all count in equals,
     * hashCode, toString and copy. For example, ADVANCED_TRACKING_SERIALIZATION_ERROR(error = "x")
     * equals a second instance built the same way, since name defaults alike and both step fields
     * are null.
     */
    data class ADVANCED_TRACKING_SERIALIZATION_ERROR(
        override val name: String = "ADVANCED_TRACKING_SERIALIZATION_ERROR",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class ADVANCED_TRACKING_UPLOAD(
        override val name: String = "ADVANCED_TRACKING_UPLOAD",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class ADVANCED_TRACKING_VALIDATION_ERROR(
        override val name: String = "ADVANCED_TRACKING_VALIDATION_ERROR",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class ASSET_LINK(
        override val name: String = "ASSET_LINK",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class ASSET_UPLOAD(
        override val name: String = "ASSET_UPLOAD",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class CUSTOMER_ID(
        override val name: String = "CUSTOMER_ID",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    /**
     * Unlike the others, this kind does not redeclare stepId, so reading stepId returns the base
     * field. That field starts null because only name reaches the base constructor, and it is left
     * out of this class's equals, hashCode, copy and toString even if set later.
     */
    data class DEVICE_EVENT_ERROR(
        override val name: String = "DEVICE_EVENT_ERROR",
        override var error: String? = null,
        override var stepType: String? = null
    ) : TrackingWidgetError(name = name)

    data class FLOW(
        override val name: String = "FLOW",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class INITIALIZATION_ERROR(
        override val name: String = "INITIALIZATION_ERROR",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class INIT_IDS_ERROR(
        override val name: String = "INIT_IDS_ERROR",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class INIT_OPERATION(
        override val name: String = "INIT_OPERATION",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class NETWORK_CONNECTION(
        override val name: String = "NETWORK_CONNECTION",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    /**
     * Data class equality also compares the concrete class, so a NETWORK_ERROR never equals a
     * NETWORK_CONNECTION even when name, error, stepType and stepId hold the same values.
     */
    data class NETWORK_ERROR(
        override val name: String = "NETWORK_ERROR",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class NO_OPERATION_CREATED_ERROR(
        override val name: String = "NO_OPERATION_CREATED_ERROR",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class OCR_DATA(
        override val name: String = "OCR_DATA",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class OPERATION_ID(
        override val name: String = "OPERATION_ID",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class SESSION_ID(
        override val name: String = "SESSION_ID",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class SIGNATURE_RESULT(
        override val name: String = "SIGNATURE_RESULT",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class STEP_CHANGE(
        override val name: String = "STEP_CHANGE",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    /**
     * error, stepType and stepId are var, so they can be filled in after construction. Because
     * hashCode is built from them, changing one after an instance is stored in a hash-based set or
     * map makes that instance hard to find again.
     */
    data class STEP_RESULT_CANCELLED(
        override val name: String = "STEP_RESULT_CANCELLED",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class STEP_RESULT_ERROR(
        override val name: String = "STEP_RESULT_ERROR",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class STEP_RESULT_EXPIRED(
        override val name: String = "STEP_RESULT_EXPIRED",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class STEP_RESULT_SUCCEEDED(
        override val name: String = "STEP_RESULT_SUCCEEDED",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    data class TENANT_ID_EMPTY_ERROR(
        override val name: String = "TENANT_ID_EMPTY_ERROR",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)

    /**
     * The name default matches the class name, but name is still an ordinary constructor
     * parameter. TOKEN_ERROR(name = "other") reports "other", so a caller that needs the kind
     * should match on the type rather than compare name strings.
     */
    data class TOKEN_ERROR(
        override val name: String = "TOKEN_ERROR",
        override var error: String? = null,
        override var stepType: String? = null,
        override var stepId: String? = null
    ) : TrackingWidgetError(name = name)
}
