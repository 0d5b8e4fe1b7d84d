package com.brararix.sudokupro.utilskotlin

import android.content.Context

/**
 * Day/night helper of a screen; FinishActivity only creates it with its context.
 */
class DayNightTools(private val mContext: Context)
