// Stand-in for Koin 1.0.x (org.koin.*): the Context that startKoin registered.
package org.koin.android.ext.koin

import android.content.Context
import org.koin.dsl.context.ModuleDefinition

fun ModuleDefinition.androidContext(): Context = get()
