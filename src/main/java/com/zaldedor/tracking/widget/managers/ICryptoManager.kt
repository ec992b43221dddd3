package com.zaldedor.tracking.widget.managers

/**
 * Marker interface that declares no members.
 */
interface ICryptoManager
