// Stand-in for Koin 1.0.x (org.koin.*): module {} declares its definitions when startKoin loads it.
package org.koin.dsl.module

import org.koin.core.instance.KoinContext
import org.koin.dsl.context.ModuleDefinition

typealias Module = (KoinContext) -> ModuleDefinition

fun module(declarations: ModuleDefinition.() -> Unit): Module =
        { context -> ModuleDefinition(context).apply(declarations) }
