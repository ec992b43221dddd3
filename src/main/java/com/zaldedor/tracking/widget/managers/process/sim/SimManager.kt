/*
 * Declares a manager class that takes a context and has no body.
 */
package com.zaldedor.tracking.widget.managers.process.sim

import android.content.Context

class SimManager(context: Context)
