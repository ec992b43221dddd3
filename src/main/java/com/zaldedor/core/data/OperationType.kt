package com.zaldedor.core.data

/**
 * The same operation types the tracking widget sends.
 */
typealias OperationType = com.zaldedor.tracking.widget.data.OperationType
