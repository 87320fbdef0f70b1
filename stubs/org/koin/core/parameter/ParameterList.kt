// Stand-in for Koin 1.0.x (org.koin.*): the parameters handed to a definition (none are passed here).
package org.koin.core.parameter

class ParameterList
