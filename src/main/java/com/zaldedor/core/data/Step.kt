package com.zaldedor.core.data

/**
 * The same component steps the tracking widget sends.
 */
typealias Step = com.zaldedor.tracking.widget.data.Step
